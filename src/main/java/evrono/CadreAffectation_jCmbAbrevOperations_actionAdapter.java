/*
 * Relays every action event of the jCmbAbrevOperations combo box to the owning frame's
 * jCmbAbrevOperations_actionPerformed, passing the event on unchanged.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jCmbAbrevOperations to the frame's handler.
 */
class CadreAffectation_jCmbAbrevOperations_actionAdapter implements ActionListener {
  /**
   * Frame that receives the events; assigned only in the constructor and never replaced.
   */
  private CadreAffectation adaptee;
  CadreAffectation_jCmbAbrevOperations_actionAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCmbAbrevOperations_actionPerformed(e);
  }
}
