/*
 * Passes each key press on its component on to jTextOp_keyPressed of the CadreAffectation given at
 * construction.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreAffectation_jTextOp_keyAdapter extends KeyAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jTextOp_keyAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jTextOp_keyPressed(e);
  }
}
