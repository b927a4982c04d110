package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListAnnees to the frame's handler.
 */
class CadreCotraitantsAnnee_jListAnnees_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsAnnee adaptee;
  CadreCotraitantsAnnee_jListAnnees_mouseAdapter(CadreCotraitantsAnnee adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Event coordinates are relative to jListAnnees, not to the frame, when the handler reads them.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jListAnnees_mouseClicked(e);
  }
}
