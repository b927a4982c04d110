/*
 * Forwards each mouse click it receives, unchanged, to jListOperations_mouseClicked on the
 * PanneauOperations given at construction; other mouse events do nothing.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanneauOperations_jListOperations_mouseAdapter extends MouseAdapter {
  private PanneauOperations adaptee;
  PanneauOperations_jListOperations_mouseAdapter(PanneauOperations adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListOperations_mouseClicked(e);
  }
}
