package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key events on jTextOp to the frame's handler.
 */
class CadreAffectationCharges_jTextOp_keyAdapter extends KeyAdapter {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jTextOp_keyAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    // keyReleased and keyTyped keep KeyAdapter's empty defaults and are not forwarded.
    adaptee.jTextOp_keyPressed(e);
  }
}
