/*
 * Forwards key releases in the price field to jTextFieldTarifEuros_keyReleased, where Enter
 * triggers the same validation as the Valider button.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreChargesDiversesPlus_jTextFieldTarifEuros_keyAdapter extends
    KeyAdapter {
  private CadreChargesDiversesPlus adaptee;
  CadreChargesDiversesPlus_jTextFieldTarifEuros_keyAdapter(
      CadreChargesDiversesPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void keyReleased(KeyEvent e) {
    adaptee.jTextFieldTarifEuros_keyReleased(e);
  }
}
