package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnM to the frame's handler.
 */
class CadreAffectationCharges_jBtnM_mouseAdapter extends MouseAdapter {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jBtnM_mouseAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Other mouse events, such as presses and releases, fall to MouseAdapter's empty defaults.
    adaptee.jBtnM_mouseClicked(e);
  }
}
