package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jBtnValider to the frame's handler.
 */
class CadreAffectation_jBtnValider_actionAdapter implements ActionListener {
  private CadreAffectation adaptee;
  CadreAffectation_jBtnValider_actionAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // This runs for keyboard activation too, which the mouse adapter of jBtnValider misses.
    adaptee.jBtnValider_actionPerformed(e);
  }
}
