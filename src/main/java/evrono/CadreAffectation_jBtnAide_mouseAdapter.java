package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnAide to the frame's handler.
 */
class CadreAffectation_jBtnAide_mouseAdapter extends MouseAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jBtnAide_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // A press that is dragged before release produces no click and no call.
    adaptee.jBtnAide_mouseClicked(e);
  }
}
