package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Registered on jBtnBasCotraitant; forwards its mouse clicks to jBtnBasCotraitant_mouseClicked.
 */
class PanneauSalaries_jButtonBas_mouseAdapter extends MouseAdapter {
  private PanneauSalaries adaptee;
  PanneauSalaries_jButtonBas_mouseAdapter(PanneauSalaries adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only completed clicks are forwarded; presses and releases on the button are ignored.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnBasCotraitant_mouseClicked(e);
  }
}
