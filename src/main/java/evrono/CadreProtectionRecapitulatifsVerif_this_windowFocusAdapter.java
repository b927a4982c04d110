/*
 * Relays window focus gains to this_windowGainedFocus on the CadreProtectionRecapitulatifsVerif
 * frame given at construction; focus losses are ignored because windowLostFocus is empty.
 */
package evrono;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class CadreProtectionRecapitulatifsVerif_this_windowFocusAdapter implements WindowFocusListener {
  private CadreProtectionRecapitulatifsVerif adaptee;

  CadreProtectionRecapitulatifsVerif_this_windowFocusAdapter(CadreProtectionRecapitulatifsVerif adaptee) {
    this.adaptee = adaptee;
  }

  public void windowGainedFocus(WindowEvent e) {
    adaptee.this_windowGainedFocus(e);
  }

  public void windowLostFocus(WindowEvent e) {
  }
}
