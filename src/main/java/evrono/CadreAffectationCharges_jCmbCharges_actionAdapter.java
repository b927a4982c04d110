/*
 * Relays every action event of the jCmbCharges combo box to the owning frame's
 * jCmbCharges_actionPerformed, passing the event on unchanged.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jCmbCharges to the frame's handler.
 */
class CadreAffectationCharges_jCmbCharges_actionAdapter implements ActionListener {
  /**
   * Frame that receives the events; assigned only in the constructor and never replaced.
   */
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jCmbCharges_actionAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCmbCharges_actionPerformed(e);
  }
}
