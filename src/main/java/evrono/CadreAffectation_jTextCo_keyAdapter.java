/*
 * Passes each key press on its component on to jTextCo_keyPressed of the CadreAffectation given at
 * construction.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreAffectation_jTextCo_keyAdapter extends KeyAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jTextCo_keyAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jTextCo_keyPressed(e);
  }
}
