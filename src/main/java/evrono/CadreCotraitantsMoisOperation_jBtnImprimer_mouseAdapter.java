/*
 * Mouse listener tied to a CadreCotraitantsMoisOperation frame; clicks go to
 * jBtnImprimer_mouseClicked, while other mouse events keep MouseAdapter's empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnImprimer to the frame's handler.
 */
class CadreCotraitantsMoisOperation_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperation adaptee;
  CadreCotraitantsMoisOperation_jBtnImprimer_mouseAdapter(CadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
