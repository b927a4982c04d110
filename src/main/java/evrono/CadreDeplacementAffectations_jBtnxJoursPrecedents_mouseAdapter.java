/*
 * Relays each mouse click on the component it is registered with to
 * CadreDeplacementAffectations.jBtnxJoursPrecedents_mouseClicked, passing the event through
 * unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreDeplacementAffectations_jBtnxJoursPrecedents_mouseAdapter extends MouseAdapter {
  private CadreDeplacementAffectations adaptee;
  CadreDeplacementAffectations_jBtnxJoursPrecedents_mouseAdapter(CadreDeplacementAffectations adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnxJoursPrecedents_mouseClicked(e);
  }
}
