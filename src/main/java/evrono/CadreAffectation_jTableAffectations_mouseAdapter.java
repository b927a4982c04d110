/*
 * Passes each mouse click on the component it listens to on to jTableAffectations_mouseClicked of
 * the CadreAffectation given at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreAffectation_jTableAffectations_mouseAdapter extends MouseAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jTableAffectations_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jTableAffectations_mouseClicked(e);
  }
}
