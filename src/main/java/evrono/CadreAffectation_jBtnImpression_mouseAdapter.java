package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnImpression to the frame's handler.
 */
class CadreAffectation_jBtnImpression_mouseAdapter extends MouseAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jBtnImpression_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Keyboard activation of jBtnImpression never reaches this; only a mouse click does.
    adaptee.jBtnImpression_mouseClicked(e);
  }
}
