package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jCmbDossiers to the frame's handler.
 */
class CadreAffectation_jCmbDossiers_actionAdapter implements ActionListener {
  private CadreAffectation adaptee;
  CadreAffectation_jCmbDossiers_actionAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The handler should allow getSelectedItem() to be null, as it is on an empty combo.
    adaptee.jCmbDossiers_actionPerformed(e);
  }
}
