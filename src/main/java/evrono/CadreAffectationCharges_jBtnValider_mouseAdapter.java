package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnValider to the frame's handler.
 */
class CadreAffectationCharges_jBtnValider_mouseAdapter extends MouseAdapter {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jBtnValider_mouseAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Keyboard activation of jBtnValider never reaches this handler; only mouse clicks do.
    adaptee.jBtnValider_mouseClicked(e);
  }
}
