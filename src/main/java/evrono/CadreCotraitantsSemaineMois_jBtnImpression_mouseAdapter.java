/*
 * Passes each mouse click it receives on to jBtnImpression_mouseClicked of the
 * CadreCotraitantsSemaineMois instance given to the constructor, with the event unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreCotraitantsSemaineMois_jBtnImpression_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsSemaineMois adaptee;
  CadreCotraitantsSemaineMois_jBtnImpression_mouseAdapter(CadreCotraitantsSemaineMois adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImpression_mouseClicked(e);
  }
}
