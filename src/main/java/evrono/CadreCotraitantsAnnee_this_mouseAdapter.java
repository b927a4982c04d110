package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks of the frame to its handler.
 */
class CadreCotraitantsAnnee_this_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsAnnee adaptee;
  CadreCotraitantsAnnee_this_mouseAdapter(CadreCotraitantsAnnee adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Clicks over a child that has its own mouse listener go to that child instead.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}
