/*
 * Passes each key press on its component on to jTextDo_keyPressed of the CadreAffectation given at
 * construction.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreAffectation_jTextDo_keyAdapter extends KeyAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jTextDo_keyAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jTextDo_keyPressed(e);
  }
}
