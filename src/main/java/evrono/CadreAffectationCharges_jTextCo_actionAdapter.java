package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jTextCo to the frame's handler.
 */
class CadreAffectationCharges_jTextCo_actionAdapter implements ActionListener {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jTextCo_actionAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // This fires when Enter is pressed in jTextCo, not on each edit.
    adaptee.jTextCo_actionPerformed(e);
  }
}
