/*
 * Passes each mouse click to jBtnMoins_mouseClicked on the stored PanneauOperations; presses,
 * releases, drags and wheel events keep MouseAdapter's empty methods.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanneauOperations_jBtnMoins_mouseAdapter extends MouseAdapter {
  private PanneauOperations adaptee;
  PanneauOperations_jBtnMoins_mouseAdapter(PanneauOperations adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnMoins_mouseClicked(e);
  }
}
