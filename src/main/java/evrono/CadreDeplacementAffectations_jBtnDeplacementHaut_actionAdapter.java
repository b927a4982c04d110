/*
 * Implements ActionListener directly and passes each action event on to
 * CadreDeplacementAffectations.jBtnDeplacementHaut_actionPerformed, whose body is empty, so these
 * events have no effect.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreDeplacementAffectations_jBtnDeplacementHaut_actionAdapter implements ActionListener {
  private CadreDeplacementAffectations adaptee;
  CadreDeplacementAffectations_jBtnDeplacementHaut_actionAdapter(CadreDeplacementAffectations adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnDeplacementHaut_actionPerformed(e);
  }
}
