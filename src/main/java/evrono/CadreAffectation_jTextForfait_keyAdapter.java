/*
 * Passes each key press on its component on to jTextForfait_keyPressed of the CadreAffectation it
 * holds since construction.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreAffectation_jTextForfait_keyAdapter extends KeyAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jTextForfait_keyAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jTextForfait_keyPressed(e);
  }
}
