package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks of the frame to its handler.
 */
class CadreAffectationCharges_this_mouseAdapter extends MouseAdapter {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_this_mouseAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // This keeps a strong reference to the frame for as long as it is registered.
    adaptee.this_mouseClicked(e);
  }
}
