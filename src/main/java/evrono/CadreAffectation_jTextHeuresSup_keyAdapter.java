/*
 * Passes each key press on its component on to jTextHeuresSup_keyPressed of the CadreAffectation
 * it holds since construction.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreAffectation_jTextHeuresSup_keyAdapter extends KeyAdapter {
  private CadreAffectation adaptee;

  CadreAffectation_jTextHeuresSup_keyAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.jTextHeuresSup_keyPressed(e);
  }
}
