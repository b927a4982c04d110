/*
 * Relays every mouse click on jBtnAffectationCharges to the owning frame's
 * jBtnAffectationCharges_mouseClicked, passing the event on unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnAffectationCharges to the frame's handler.
 */
class CadreAffectation_jBtnAffectationCharges_mouseAdapter extends MouseAdapter {
  /**
   * Frame that handles the clicks; assigned only in the constructor and never replaced.
   */
  private CadreAffectation adaptee;
  CadreAffectation_jBtnAffectationCharges_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAffectationCharges_mouseClicked(e);
  }
}
