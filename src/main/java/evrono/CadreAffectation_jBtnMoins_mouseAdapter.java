package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnMoins to the frame's handler.
 */
class CadreAffectation_jBtnMoins_mouseAdapter extends MouseAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jBtnMoins_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Only completed mouse clicks reach the handler, not keyboard presses.
    adaptee.jBtnMoins_mouseClicked(e);
  }
}
