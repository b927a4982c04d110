/*
 * Key listener for a CadreCotraitantsMois frame: typed and released key events go to the jBtnAnnee
 * handlers of the same kind, and key presses keep KeyAdapter's empty default.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key events on jBtnAnnee to the frame's handlers.
 */
class CadreCotraitantsMois_jBtnAnnee_keyAdapter extends KeyAdapter {
  private CadreCotraitantsMois adaptee;
  CadreCotraitantsMois_jBtnAnnee_keyAdapter(CadreCotraitantsMois adaptee) {
    this.adaptee = adaptee;
  }
  public void keyTyped(KeyEvent e) {
    adaptee.jBtnAnnee_keyTyped(e);
  }
  public void keyReleased(KeyEvent e) {
    adaptee.jBtnAnnee_keyReleased(e);
  }
}
