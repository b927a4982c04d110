/*
 * Passes each mouse click it receives to jBtnImprimer_mouseClicked of the ImpCadreCotraitantsMois
 * instance given at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsMois_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitantsMois adaptee;

  ImpCadreCotraitantsMois_jBtnImprimer_mouseAdapter(ImpCadreCotraitantsMois adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
