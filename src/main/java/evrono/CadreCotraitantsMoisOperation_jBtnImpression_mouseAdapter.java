/*
 * Mouse listener for a CadreCotraitantsMoisOperation frame; only a click, meaning a press and
 * release at one spot, reaches jBtnImpression_mouseClicked.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnImpression to the frame's handler.
 */
class CadreCotraitantsMoisOperation_jBtnImpression_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperation adaptee;
  CadreCotraitantsMoisOperation_jBtnImpression_mouseAdapter(CadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImpression_mouseClicked(e);
  }
}
