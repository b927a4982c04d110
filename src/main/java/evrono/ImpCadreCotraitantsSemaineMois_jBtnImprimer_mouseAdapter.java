/*
 * Relays every mouse click to jBtnImprimer_mouseClicked on the ImpCadreCotraitantsSemaineMois
 * frame given to the constructor, which prints and may open the next page.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsSemaineMois_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitantsSemaineMois adaptee;
  ImpCadreCotraitantsSemaineMois_jBtnImprimer_mouseAdapter(ImpCadreCotraitantsSemaineMois adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
