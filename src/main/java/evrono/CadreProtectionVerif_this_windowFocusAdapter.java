/*
 * Relays window focus events to a CadreProtectionVerif frame, passing only focus gains on to its
 * this_windowGainedFocus method.
 */
package evrono;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class CadreProtectionVerif_this_windowFocusAdapter implements WindowFocusListener {
  private CadreProtectionVerif adaptee;
  CadreProtectionVerif_this_windowFocusAdapter(CadreProtectionVerif adaptee) {
    this.adaptee = adaptee;
  }
  public void windowGainedFocus(WindowEvent e) 
  {
    adaptee.this_windowGainedFocus(e);
  }

  /**
   * Losing focus is ignored and reaches nothing in the frame.
   */
  public void windowLostFocus(WindowEvent e) {
  }
}
