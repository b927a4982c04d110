/*
 * Passes clicks on the Annuler button to jBtnAnnuler_mouseClicked of the frame given at
 * construction, which disposes that frame or exits.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadre39HCotraitantsSemaine_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private ImpCadre39HCotraitantsSemaine adaptee;
  ImpCadre39HCotraitantsSemaine_jBtnAnnuler_mouseAdapter(ImpCadre39HCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
