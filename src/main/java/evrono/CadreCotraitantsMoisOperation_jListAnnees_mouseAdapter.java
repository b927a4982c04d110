/*
 * Mouse listener for a CadreCotraitantsMoisOperation frame; clicks are passed unchanged to
 * jListAnnees_mouseClicked, and the remaining mouse events are ignored.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListAnnees to the frame's handler.
 */
class CadreCotraitantsMoisOperation_jListAnnees_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperation adaptee;
  CadreCotraitantsMoisOperation_jListAnnees_mouseAdapter(CadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListAnnees_mouseClicked(e);
  }
}
