/*
 * Passes each mouse click it receives on to jBtnOK_mouseClicked of the CadreCotraitantsSemaineMois
 * instance given to the constructor, with the event unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreCotraitantsSemaineMois_jBtnOK_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsSemaineMois adaptee;
  CadreCotraitantsSemaineMois_jBtnOK_mouseAdapter(CadreCotraitantsSemaineMois adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnOK_mouseClicked(e);
  }
}
