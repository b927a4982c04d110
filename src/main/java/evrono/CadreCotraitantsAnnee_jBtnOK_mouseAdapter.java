package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnOK to the frame's handler.
 */
class CadreCotraitantsAnnee_jBtnOK_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsAnnee adaptee;
  CadreCotraitantsAnnee_jBtnOK_mouseAdapter(CadreCotraitantsAnnee adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Clicks of any mouse button arrive here. Nothing checks getButton() before forwarding.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnOK_mouseClicked(e);
  }
}
