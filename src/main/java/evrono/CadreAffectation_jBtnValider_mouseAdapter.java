package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnValider to the frame's handler.
 */
class CadreAffectation_jBtnValider_mouseAdapter extends MouseAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jBtnValider_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // If the action adapter is also registered, one click runs both handlers.
    adaptee.jBtnValider_mouseClicked(e);
  }
}
