package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnAnnee to the frame's handler.
 */
class CadreCotraitantsMois_jBtnAnnee_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMois adaptee;
  CadreCotraitantsMois_jBtnAnnee_mouseAdapter(CadreCotraitantsMois adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Fires only if press and release happen without the pointer moving in between.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnee_mouseClicked(e);
  }
}
