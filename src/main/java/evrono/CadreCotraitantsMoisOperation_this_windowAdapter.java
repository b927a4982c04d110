package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window events of the frame to its handler.
 */
class CadreCotraitantsMoisOperation_this_windowAdapter extends WindowAdapter {
  private CadreCotraitantsMoisOperation adaptee;
  CadreCotraitantsMoisOperation_this_windowAdapter(CadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Runs on each focus gain, for example after another window closes, not only once.
   */
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
