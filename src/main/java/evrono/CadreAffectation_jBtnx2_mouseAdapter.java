package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnx2 to the frame's handler.
 */
class CadreAffectation_jBtnx2_mouseAdapter extends MouseAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jBtnx2_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Only a completed click is forwarded; drags and keyboard activation are not.
    adaptee.jBtnx2_mouseClicked(e);
  }
}
