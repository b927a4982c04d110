/*
 * Passes each key press on its component on to jTextHeures_keyPressed of the CadreAffectation it
 * holds since construction.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreAffectation_jTextHeures_keyAdapter extends KeyAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jTextHeures_keyAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jTextHeures_keyPressed(e);
  }
}
