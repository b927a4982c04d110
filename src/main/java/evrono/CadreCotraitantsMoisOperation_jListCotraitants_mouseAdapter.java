/*
 * Mouse listener holding one CadreCotraitantsMoisOperation frame; each click event is forwarded to
 * jListCotraitants_mouseClicked, and press, release, enter and exit do nothing.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListCotraitants to the frame's handler.
 */
class CadreCotraitantsMoisOperation_jListCotraitants_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperation adaptee;
  CadreCotraitantsMoisOperation_jListCotraitants_mouseAdapter(CadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListCotraitants_mouseClicked(e);
  }
}
