/*
 * Relays every action event of the jCmbDossiers combo box to the owning frame's
 * jCmbDossiers_actionPerformed, passing the event on unchanged.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jCmbDossiers to the frame's handler.
 */
class CadreAffectationCharges_jCmbDossiers_actionAdapter implements ActionListener {
  /**
   * Frame that receives the events; assigned only in the constructor and never replaced.
   */
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jCmbDossiers_actionAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCmbDossiers_actionPerformed(e);
  }
}
