package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnImprimer to the frame's handler.
 */
class CadreCotraitantsAnnee_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsAnnee adaptee;
  CadreCotraitantsAnnee_jBtnImprimer_mouseAdapter(CadreCotraitantsAnnee adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * A double click calls the handler twice, with getClickCount() returning 1 and then 2.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
