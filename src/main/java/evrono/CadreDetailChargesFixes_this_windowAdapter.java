/*
 * Relays activation of the list frame to this_windowActivated, where a charge left pending by the
 * add frame is appended and shown.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreDetailChargesFixes_this_windowAdapter extends WindowAdapter {
  private CadreDetailChargesFixes adaptee;
  CadreDetailChargesFixes_this_windowAdapter(CadreDetailChargesFixes adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
