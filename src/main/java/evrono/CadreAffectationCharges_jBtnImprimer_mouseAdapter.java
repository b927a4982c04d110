package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnImprimer to the frame's handler.
 */
class CadreAffectationCharges_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jBtnImprimer_mouseAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // A click whose press and release are separated by a drag is not forwarded.
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
