/*
 * Passes each mouse click to jBtnModif_mouseClicked on the stored PanneauOperations; presses,
 * releases, drags and wheel events keep MouseAdapter's empty methods.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanneauOperations_jBtnModif_mouseAdapter extends MouseAdapter {
  private PanneauOperations adaptee;
  PanneauOperations_jBtnModif_mouseAdapter(PanneauOperations adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnModif_mouseClicked(e);
  }
}
