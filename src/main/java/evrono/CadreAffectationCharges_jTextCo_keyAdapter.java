package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key events on jTextCo to the frame's handler.
 */
class CadreAffectationCharges_jTextCo_keyAdapter extends KeyAdapter {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jTextCo_keyAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    // Held keys auto-repeat, so this can run many times for one key.
    adaptee.jTextCo_keyPressed(e);
  }
}
