package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window events of the frame to its handler.
 */
class CadreAffectationCharges_this_windowAdapter extends WindowAdapter {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_this_windowAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    // This fires again each time the user returns to this frame from another window.
    adaptee.this_windowActivated(e);
  }
}
