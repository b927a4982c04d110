package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnCopier to the frame's handler.
 */
class CadreAffectation_jBtnCopier_mouseAdapter extends MouseAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jBtnCopier_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Space on the focused button does not trigger this mouse handler.
    adaptee.jBtnCopier_mouseClicked(e);
  }
}
