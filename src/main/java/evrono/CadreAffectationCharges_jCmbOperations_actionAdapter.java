/*
 * Relays every action event of the jCmbOperations combo box to the owning frame's
 * jCmbOperations_actionPerformed, passing the event on unchanged.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jCmbOperations to the frame's handler.
 */
class CadreAffectationCharges_jCmbOperations_actionAdapter implements ActionListener {
  /**
   * Frame that receives the events; assigned only in the constructor and never replaced.
   */
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jCmbOperations_actionAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCmbOperations_actionPerformed(e);
  }
}
