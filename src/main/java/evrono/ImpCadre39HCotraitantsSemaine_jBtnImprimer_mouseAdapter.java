/*
 * Passes clicks on the Imprimer button to jBtnImprimer_mouseClicked of the frame given at
 * construction, which prints and opens the next page.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadre39HCotraitantsSemaine_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private ImpCadre39HCotraitantsSemaine adaptee;
  ImpCadre39HCotraitantsSemaine_jBtnImprimer_mouseAdapter(ImpCadre39HCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
