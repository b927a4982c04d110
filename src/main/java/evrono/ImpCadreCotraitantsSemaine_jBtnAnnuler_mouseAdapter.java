/*
 * Relays every mouse click it receives to jBtnAnnuler_mouseClicked on the
 * ImpCadreCotraitantsSemaine instance passed to its constructor.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsSemaine_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitantsSemaine adaptee;
  ImpCadreCotraitantsSemaine_jBtnAnnuler_mouseAdapter(ImpCadreCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
