package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jButton1 to the frame's handler.
 */
class CadreCotraitantPlus_jButton1_mouseAdapter extends MouseAdapter {
  private CadreCotraitantPlus adaptee;
  CadreCotraitantPlus_jButton1_mouseAdapter(CadreCotraitantPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // If the action adapter is registered too, one click runs both handlers.
    adaptee.jButton1_mouseClicked(e);
  }
}
