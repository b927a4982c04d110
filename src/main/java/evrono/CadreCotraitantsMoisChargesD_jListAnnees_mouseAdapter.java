/*
 * Mouse listener for a CadreCotraitantsMoisChargesD frame; only clicks are forwarded, to
 * jListAnnees_mouseClicked, while the remaining mouse events keep empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListAnnees to the frame's handler.
 */
class CadreCotraitantsMoisChargesD_jListAnnees_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisChargesD adaptee;
  CadreCotraitantsMoisChargesD_jListAnnees_mouseAdapter(CadreCotraitantsMoisChargesD adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListAnnees_mouseClicked(e);
  }
}
