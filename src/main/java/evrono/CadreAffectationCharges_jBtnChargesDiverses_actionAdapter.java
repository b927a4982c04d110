/*
 * Relays every action event from jBtnChargesDiverses to the owning frame's
 * jBtnChargesDiverses_actionPerformed, passing the event on unchanged.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jBtnChargesDiverses to the frame's handler.
 */
class CadreAffectationCharges_jBtnChargesDiverses_actionAdapter implements ActionListener {
  /**
   * Frame that receives the events; assigned only in the constructor and never reassigned
   * afterwards.
   */
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jBtnChargesDiverses_actionAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnChargesDiverses_actionPerformed(e);
  }
}
