/*
 * Relays every mouse click it receives to jBtnImprimer_mouseClicked on the ImpListeDossiers
 * instance passed to its constructor.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreDossiers_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private ImpListeDossiers adaptee;
  ImpCadreDossiers_jBtnImprimer_mouseAdapter(ImpListeDossiers adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
