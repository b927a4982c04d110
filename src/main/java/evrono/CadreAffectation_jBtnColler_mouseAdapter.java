package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnColler to the frame's handler.
 */
class CadreAffectation_jBtnColler_mouseAdapter extends MouseAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jBtnColler_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Press and release events alone are ignored; only the completed click is forwarded.
    adaptee.jBtnColler_mouseClicked(e);
  }
}
