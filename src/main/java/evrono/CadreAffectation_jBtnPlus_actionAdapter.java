package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jBtnPlus to the frame's handler.
 */
class CadreAffectation_jBtnPlus_actionAdapter implements ActionListener {
  private CadreAffectation adaptee;
  CadreAffectation_jBtnPlus_actionAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // This covers both mouse and keyboard activation of jBtnPlus, unlike its mouse adapter.
    adaptee.jBtnPlus_actionPerformed(e);
  }
}
