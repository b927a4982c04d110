package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks of the frame to its handler.
 */
class CadreCotraitantsMoisChargesD_this_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisChargesD adaptee;
  CadreCotraitantsMoisChargesD_this_mouseAdapter(CadreCotraitantsMoisChargesD adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Clicks over a child that has its own mouse listener go to the child, not to this frame.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}
