package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jCmbTaches to the frame's handler.
 */
class CadreAffectation_jCmbTaches_actionAdapter implements ActionListener {
  private CadreAffectation adaptee;
  CadreAffectation_jCmbTaches_actionAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // This runs on each selection, including ones made from code during setup.
    adaptee.jCmbTaches_actionPerformed(e);
  }
}
