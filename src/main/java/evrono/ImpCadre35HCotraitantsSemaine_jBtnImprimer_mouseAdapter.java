/*
 * Passes clicks on the Imprimer button to jBtnImprimer_mouseClicked of the frame given at
 * construction, which prints and moves to the next page.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadre35HCotraitantsSemaine_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private ImpCadre35HCotraitantsSemaine adaptee;
  ImpCadre35HCotraitantsSemaine_jBtnImprimer_mouseAdapter(ImpCadre35HCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
