/*
 * Forwards mouse clicks on the Annuler button to
 * ImpCadreCotraitantsMois2.jBtnAnnuler_mouseClicked, which closes the window or exits the program.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsMois2_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitantsMois2 adaptee;
  ImpCadreCotraitantsMois2_jBtnAnnuler_mouseAdapter(ImpCadreCotraitantsMois2 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
