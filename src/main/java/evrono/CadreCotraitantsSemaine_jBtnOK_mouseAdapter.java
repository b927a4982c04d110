/*
 * Passes each mouse click it receives on to jBtnOK_mouseClicked of the CadreCotraitantsSemaine
 * instance given to the constructor, with the event unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreCotraitantsSemaine_jBtnOK_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsSemaine adaptee;
  CadreCotraitantsSemaine_jBtnOK_mouseAdapter(CadreCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnOK_mouseClicked(e);
  }
}
