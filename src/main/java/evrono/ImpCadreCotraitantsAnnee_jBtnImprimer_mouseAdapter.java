/*
 * Forwards each mouse click to jBtnImprimer_mouseClicked on the given frame; printing itself
 * starts from the button's action listener.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsAnnee_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitantsAnnee adaptee;
  ImpCadreCotraitantsAnnee_jBtnImprimer_mouseAdapter(ImpCadreCotraitantsAnnee adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
