/*
 * Mouse listener bound to a CadreCotraitantsMoisChargesD frame; clicks are passed unchanged to
 * jBtnImprimer_mouseClicked, and other mouse events do nothing here.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnImprimer to the frame's handler.
 */
class CadreCotraitantsMoisChargesD_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisChargesD adaptee;
  CadreCotraitantsMoisChargesD_jBtnImprimer_mouseAdapter(CadreCotraitantsMoisChargesD adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
