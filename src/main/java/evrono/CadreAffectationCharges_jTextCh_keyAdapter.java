package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key events on jTextCh to the frame's handler.
 */
class CadreAffectationCharges_jTextCh_keyAdapter extends KeyAdapter {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jTextCh_keyAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    // This runs before the typed character enters the field's text.
    adaptee.jTextCh_keyPressed(e);
  }
}
