/*
 * Passes each mouse click to jBtnOpBas_mouseClicked on the stored PanneauOperations; presses,
 * releases, drags and wheel events keep MouseAdapter's empty methods.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanneauOperations_jBtnOpBas_mouseAdapter extends MouseAdapter {
  private PanneauOperations adaptee;
  PanneauOperations_jBtnOpBas_mouseAdapter(PanneauOperations adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnOpBas_mouseClicked(e);
  }
}
