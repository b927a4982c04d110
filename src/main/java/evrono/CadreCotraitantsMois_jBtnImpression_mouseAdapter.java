package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnImpression to the frame's handler.
 */
class CadreCotraitantsMois_jBtnImpression_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMois adaptee;
  CadreCotraitantsMois_jBtnImpression_mouseAdapter(CadreCotraitantsMois adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Keyboard input never produces a MouseEvent, so only real mouse clicks reach this handler.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImpression_mouseClicked(e);
  }
}
