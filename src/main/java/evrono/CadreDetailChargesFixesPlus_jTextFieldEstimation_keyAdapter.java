/*
 * Forwards key presses in the amount field to jTextFieldEstimation_keyPressed, where only Enter
 * matters and triggers the same validation as Valider.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreDetailChargesFixesPlus_jTextFieldEstimation_keyAdapter extends KeyAdapter {
  private CadreDetailChargesFixesPlus adaptee;
  CadreDetailChargesFixesPlus_jTextFieldEstimation_keyAdapter(CadreDetailChargesFixesPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jTextFieldEstimation_keyPressed(e);
  }
}
