/*
 * Forwards each mouse click it receives to jBtnAnnuler_mouseClicked on the
 * ImpCadreCotraitantsAnnee given at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsAnnee_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitantsAnnee adaptee;
  ImpCadreCotraitantsAnnee_jBtnAnnuler_mouseAdapter(ImpCadreCotraitantsAnnee adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
