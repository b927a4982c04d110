/*
 * Forwards only window activation to this_windowActivated of the CadreAffectation given at
 * construction; every other window event is ignored.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreAffectation_this_windowAdapter extends WindowAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_this_windowAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
