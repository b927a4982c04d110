package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListMois2 to the frame's handler.
 */
class CadreCotraitantsAnnee_jListMois2_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsAnnee adaptee;
  CadreCotraitantsAnnee_jListMois2_mouseAdapter(CadreCotraitantsAnnee adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Changes made from the keyboard produce no MouseEvent, so they bypass this handler.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jListMois2_mouseClicked(e);
  }
}
