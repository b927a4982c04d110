/*
 * Passes each mouse click it receives to jBtnImprimer_mouseClicked of the
 * ImpCadreCotraitantsMoisOperation instance given at construction, its only handler.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsMoisOperation_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitantsMoisOperation adaptee;

  ImpCadreCotraitantsMoisOperation_jBtnImprimer_mouseAdapter(ImpCadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
