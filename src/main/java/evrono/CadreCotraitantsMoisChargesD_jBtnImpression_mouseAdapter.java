/*
 * Mouse listener bound to a CadreCotraitantsMoisChargesD frame; clicks go to
 * jBtnImpression_mouseClicked, and every other mouse event keeps MouseAdapter's empty default.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnImpression to the frame's handler.
 */
class CadreCotraitantsMoisChargesD_jBtnImpression_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisChargesD adaptee;
  CadreCotraitantsMoisChargesD_jBtnImpression_mouseAdapter(CadreCotraitantsMoisChargesD adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImpression_mouseClicked(e);
  }
}
