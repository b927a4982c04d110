/*
 * Mouse listener bound to a CadreCotraitantsMoisOperation frame; clicks go to
 * jListMois2_mouseClicked, and other mouse events keep MouseAdapter's empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListMois2 to the frame's handler.
 */
class CadreCotraitantsMoisOperation_jListMois2_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperation adaptee;
  CadreCotraitantsMoisOperation_jListMois2_mouseAdapter(CadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListMois2_mouseClicked(e);
  }
}
