/*
 * Passes each key press on the component it listens to on to jTableAffectations_keyPressed of the
 * CadreAffectation given at construction.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreAffectation_jTableAffectations_keyAdapter extends KeyAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jTableAffectations_keyAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jTableAffectations_keyPressed(e);
  }
}
