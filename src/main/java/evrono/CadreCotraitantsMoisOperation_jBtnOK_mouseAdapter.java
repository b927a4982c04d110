package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnOK to the frame's handler.
 */
class CadreCotraitantsMoisOperation_jBtnOK_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperation adaptee;
  CadreCotraitantsMoisOperation_jBtnOK_mouseAdapter(CadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Any mouse button triggers this. The adapter forwards the event without checking getButton().
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnOK_mouseClicked(e);
  }
}
