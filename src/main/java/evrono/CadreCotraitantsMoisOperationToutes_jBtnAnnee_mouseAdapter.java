/*
 * Mouse listener bound to a CadreCotraitantsMoisOperationToutes frame; each click is passed
 * unchanged to jBtnAnnee_mouseClicked, and the other mouse events do nothing.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnAnnee to the frame's handler.
 */
class CadreCotraitantsMoisOperationToutes_jBtnAnnee_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperationToutes adaptee;
  CadreCotraitantsMoisOperationToutes_jBtnAnnee_mouseAdapter(CadreCotraitantsMoisOperationToutes adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnee_mouseClicked(e);
  }
}
