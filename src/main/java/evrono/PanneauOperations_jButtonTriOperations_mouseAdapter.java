/*
 * Forwards each mouse click it receives, unchanged, to jButtonTriOperations_mouseClicked on the
 * PanneauOperations given at construction, while every other mouse event does nothing.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanneauOperations_jButtonTriOperations_mouseAdapter extends MouseAdapter {
  private PanneauOperations adaptee;
  PanneauOperations_jButtonTriOperations_mouseAdapter(PanneauOperations adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButtonTriOperations_mouseClicked(e);
  }
}
