/*
 * Passes each mouse click it receives to jBtnAnnuler_mouseClicked of the
 * ImpCadreCotraitantsMoisOperation instance given at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsMoisOperation_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitantsMoisOperation adaptee;

  ImpCadreCotraitantsMoisOperation_jBtnAnnuler_mouseAdapter(ImpCadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
