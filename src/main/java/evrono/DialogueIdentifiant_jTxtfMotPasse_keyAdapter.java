/*
 * Forwards each key press in the password field to its dialog's jTxtfMotPasse_keyPressed; other
 * key events do nothing.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DialogueIdentifiant_jTxtfMotPasse_keyAdapter extends KeyAdapter {
  private DialogueIdentifiant adaptee;

  DialogueIdentifiant_jTxtfMotPasse_keyAdapter(DialogueIdentifiant adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jTxtfMotPasse_keyPressed(e);
  }
}
