/*
 * Relays only window-closed events to this_windowClosed on the CadreProtectionRecapitulatifsVerif
 * frame; other window events keep WindowAdapter's empty defaults.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreProtectionRecapitulatifsVerif_this_windowAdapter extends WindowAdapter {
  private CadreProtectionRecapitulatifsVerif adaptee;

  CadreProtectionRecapitulatifsVerif_this_windowAdapter(CadreProtectionRecapitulatifsVerif adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosed(WindowEvent e) {
    adaptee.this_windowClosed(e);
  }
}
