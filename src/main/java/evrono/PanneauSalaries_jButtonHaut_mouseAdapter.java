package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Registered on jBtnHautCotraitant; forwards its mouse clicks to jBtnHautCotraitant_mouseClicked.
 */
class PanneauSalaries_jButtonHaut_mouseAdapter extends MouseAdapter {
  private PanneauSalaries adaptee;
  PanneauSalaries_jButtonHaut_mouseAdapter(PanneauSalaries adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only completed clicks are forwarded; presses and releases on the button never reach the
   * handler.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnHautCotraitant_mouseClicked(e);
  }
}
