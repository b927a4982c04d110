/*
 * Relays key presses in jTfChargeLibreMontant to the owning frame's
 * jTfChargeLibreMontant_keyPressed, passing the event on unchanged.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key events on jTfChargeLibreMontant to the frame's handler.
 */
class CadreAffectationCharges_jTfChargeLibreMontant_keyAdapter extends KeyAdapter {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jTfChargeLibreMontant_keyAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only presses are forwarded; releases and typed characters fall to KeyAdapter's empty defaults.
   */
  public void keyPressed(KeyEvent e) {
    adaptee.jTfChargeLibreMontant_keyPressed(e);
  }
}
