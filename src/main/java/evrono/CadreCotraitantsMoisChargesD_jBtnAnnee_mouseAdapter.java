/*
 * Mouse listener for a CadreCotraitantsMoisChargesD frame; each click, meaning a press and release
 * at one spot, is handed to jBtnAnnee_mouseClicked and nothing else.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnAnnee to the frame's handler.
 */
class CadreCotraitantsMoisChargesD_jBtnAnnee_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisChargesD adaptee;
  CadreCotraitantsMoisChargesD_jBtnAnnee_mouseAdapter(CadreCotraitantsMoisChargesD adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnee_mouseClicked(e);
  }
}
