package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnPlus to the frame's handler.
 */
class CadreAffectationCharges_jBtnPlus_mouseAdapter extends MouseAdapter {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jBtnPlus_mouseAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // If the action adapter is also registered, a single mouse click runs both handlers.
    adaptee.jBtnPlus_mouseClicked(e);
  }
}
