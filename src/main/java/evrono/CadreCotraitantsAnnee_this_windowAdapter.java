package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window events of the frame to its handler.
 */
class CadreCotraitantsAnnee_this_windowAdapter extends WindowAdapter {
  private CadreCotraitantsAnnee adaptee;
  CadreCotraitantsAnnee_this_windowAdapter(CadreCotraitantsAnnee adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Fires on every focus gain, including a return from another window, not only on first show.
   */
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
