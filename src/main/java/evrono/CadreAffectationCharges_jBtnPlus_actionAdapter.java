package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jBtnPlus to the frame's handler.
 */
class CadreAffectationCharges_jBtnPlus_actionAdapter implements ActionListener {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jBtnPlus_actionAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // This fires for both mouse and keyboard activation of jBtnPlus, unlike the mouse adapter.
    adaptee.jBtnPlus_actionPerformed(e);
  }
}
