/*
 * Mouse listener bound to a CadreCotraitantsMoisOperation frame; each click is handed unchanged to
 * jBtnAnnee_mouseClicked, and other mouse events do nothing.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnAnnee to the frame's handler.
 */
class CadreCotraitantsMoisOperation_jBtnAnnee_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperation adaptee;
  CadreCotraitantsMoisOperation_jBtnAnnee_mouseAdapter(CadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnee_mouseClicked(e);
  }
}
