/*
 * Mouse listener for a CadreCotraitantsMoisChargesD frame; clicks are handed to
 * jListMois2_mouseClicked, and every other mouse event keeps MouseAdapter's empty default.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListMois2 to the frame's handler.
 */
class CadreCotraitantsMoisChargesD_jListMois2_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisChargesD adaptee;
  CadreCotraitantsMoisChargesD_jListMois2_mouseAdapter(CadreCotraitantsMoisChargesD adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListMois2_mouseClicked(e);
  }
}
