package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key events on jTextNbUnites to the frame's handler.
 */
class CadreAffectationCharges_jTextNbUnites_keyAdapter extends KeyAdapter {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jTextNbUnites_keyAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    // The pressed character is not yet in the field's text when this runs.
    adaptee.jTextNbUnites_keyPressed(e);
  }
}
