package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jTextOp to the frame's handler.
 */
class CadreAffectationCharges_jTextOp_actionAdapter implements ActionListener {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jTextOp_actionAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Enter in jTextOp triggers this; editing without Enter does not.
    adaptee.jTextOp_actionPerformed(e);
  }
}
