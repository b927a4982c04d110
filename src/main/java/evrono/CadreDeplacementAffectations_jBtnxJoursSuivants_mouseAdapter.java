/*
 * Relays each mouse click on the component it is registered with to
 * CadreDeplacementAffectations.jBtnxJoursSuivants_mouseClicked, passing the event through
 * unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreDeplacementAffectations_jBtnxJoursSuivants_mouseAdapter extends MouseAdapter {
  private CadreDeplacementAffectations adaptee;
  CadreDeplacementAffectations_jBtnxJoursSuivants_mouseAdapter(CadreDeplacementAffectations adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnxJoursSuivants_mouseClicked(e);
  }
}
