/*
 * Relays every action event from jTextnoOperation to the owning frame's
 * jTextnoOperation_actionPerformed, passing the event on unchanged.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jTextnoOperation to the frame's handler.
 */
class CadreAffectationCharges_jTextnoOperation_actionAdapter implements ActionListener {
  /**
   * Frame that receives the events; assigned only in the constructor and never reassigned
   * afterwards.
   */
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jTextnoOperation_actionAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextnoOperation_actionPerformed(e);
  }
}
