/*
 * Mouse listener holding one CadreCotraitantsMoisChargesD frame; each click event goes unchanged
 * to jListCotraitants_mouseClicked, and press, release, enter and exit are ignored.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListCotraitants to the frame's handler.
 */
class CadreCotraitantsMoisChargesD_jListCotraitants_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisChargesD adaptee;
  CadreCotraitantsMoisChargesD_jListCotraitants_mouseAdapter(CadreCotraitantsMoisChargesD adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListCotraitants_mouseClicked(e);
  }
}
