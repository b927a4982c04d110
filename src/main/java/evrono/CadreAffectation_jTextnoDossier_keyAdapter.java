/*
 * Passes each key press on its component on to jTextnoDossier_keyPressed of the CadreAffectation
 * it holds since construction.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreAffectation_jTextnoDossier_keyAdapter extends KeyAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jTextnoDossier_keyAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jTextnoDossier_keyPressed(e);
  }
}
