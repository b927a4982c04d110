package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jCmbSemaine to the frame's handler.
 */
class CadreAffectation_jCmbSemaine_actionAdapter implements ActionListener {
  private CadreAffectation adaptee;
  CadreAffectation_jCmbSemaine_actionAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // A selection set from code, for example with setSelectedIndex, also reaches this handler.
    adaptee.jCmbSemaine_actionPerformed(e);
  }
}
