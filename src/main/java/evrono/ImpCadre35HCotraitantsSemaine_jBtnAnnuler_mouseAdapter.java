/*
 * Passes clicks on the Annuler button to jBtnAnnuler_mouseClicked of the frame given at
 * construction, which then disposes that frame or exits.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadre35HCotraitantsSemaine_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private ImpCadre35HCotraitantsSemaine adaptee;
  ImpCadre35HCotraitantsSemaine_jBtnAnnuler_mouseAdapter(ImpCadre35HCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
