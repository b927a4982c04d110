package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks of the frame to its handler.
 */
class CadreCotraitantsMoisOperation_this_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperation adaptee;
  CadreCotraitantsMoisOperation_this_mouseAdapter(CadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Clicks over a child that has its own mouse listener go to the child, not here.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}
