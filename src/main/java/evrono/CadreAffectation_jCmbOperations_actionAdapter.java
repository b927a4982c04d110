package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jCmbOperations to the frame's handler.
 */
class CadreAffectation_jCmbOperations_actionAdapter implements ActionListener {
  private CadreAffectation adaptee;
  CadreAffectation_jCmbOperations_actionAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // With an editable combo, pressing Enter in the editor fires this as well.
    adaptee.jCmbOperations_actionPerformed(e);
  }
}
