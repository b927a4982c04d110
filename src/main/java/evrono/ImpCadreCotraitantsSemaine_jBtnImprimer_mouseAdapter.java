/*
 * Relays every mouse click it receives to jBtnImprimer_mouseClicked on the
 * ImpCadreCotraitantsSemaine instance passed to its constructor.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsSemaine_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitantsSemaine adaptee;
  ImpCadreCotraitantsSemaine_jBtnImprimer_mouseAdapter(ImpCadreCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
