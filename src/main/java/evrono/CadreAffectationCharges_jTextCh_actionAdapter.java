package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jTextCh to the frame's handler.
 */
class CadreAffectationCharges_jTextCh_actionAdapter implements ActionListener {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jTextCh_actionAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // A JTextField fires this only on Enter; typing and losing focus do not.
    adaptee.jTextCh_actionPerformed(e);
  }
}
