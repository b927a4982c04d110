/*
 * Relays only window-closed events to this_windowClosed on the CadreProtectionVerif frame; other
 * window events are ignored.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreProtectionVerif_this_windowAdapter extends WindowAdapter {
  private CadreProtectionVerif adaptee;

  CadreProtectionVerif_this_windowAdapter(CadreProtectionVerif adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosed(WindowEvent e) {
    adaptee.this_windowClosed(e);
  }
}
