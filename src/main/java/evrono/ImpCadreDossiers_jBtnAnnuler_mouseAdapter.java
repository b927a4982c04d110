/*
 * Relays every mouse click it receives to jBtnAnnuler_mouseClicked on the ImpListeDossiers
 * instance passed to its constructor.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreDossiers_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private ImpListeDossiers adaptee;
  ImpCadreDossiers_jBtnAnnuler_mouseAdapter(ImpListeDossiers adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
