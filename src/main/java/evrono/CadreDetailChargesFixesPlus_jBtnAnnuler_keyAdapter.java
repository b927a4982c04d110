/*
 * Routes every key press on the add-charge frame's Annuler button to its jBtnAnnuler_keyPressed
 * handler; jbInit registers this adapter on that button.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreDetailChargesFixesPlus_jBtnAnnuler_keyAdapter extends KeyAdapter {
  private CadreDetailChargesFixesPlus adaptee;
  CadreDetailChargesFixesPlus_jBtnAnnuler_keyAdapter(CadreDetailChargesFixesPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jBtnAnnuler_keyPressed(e);
  }
}
