/*
 * Mouse listener for a CadreCotraitantsMoisOperationToutes frame; clicks are handed unchanged to
 * jBtnOK_mouseClicked, and other mouse events are ignored.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnOK to the frame's handler.
 */
class CadreCotraitantsMoisOperationToutes_jBtnOK_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperationToutes adaptee;
  CadreCotraitantsMoisOperationToutes_jBtnOK_mouseAdapter(CadreCotraitantsMoisOperationToutes adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnOK_mouseClicked(e);
  }
}
