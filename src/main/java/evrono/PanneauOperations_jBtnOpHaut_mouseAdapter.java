/*
 * Forwards each mouse click it receives, unchanged, to jBtnOpHaut_mouseClicked on the
 * PanneauOperations given at construction; other mouse events do nothing.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanneauOperations_jBtnOpHaut_mouseAdapter extends MouseAdapter {
  private PanneauOperations adaptee;
  PanneauOperations_jBtnOpHaut_mouseAdapter(PanneauOperations adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnOpHaut_mouseClicked(e);
  }
}
