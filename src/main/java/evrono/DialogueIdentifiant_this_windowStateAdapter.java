/*
 * Implements WindowStateListener directly and forwards every window state change to its dialog's
 * this_windowStateChanged.
 */
package evrono;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

class DialogueIdentifiant_this_windowStateAdapter implements WindowStateListener {
  private DialogueIdentifiant adaptee;

  DialogueIdentifiant_this_windowStateAdapter(DialogueIdentifiant adaptee) {
    this.adaptee = adaptee;
  }
  public void windowStateChanged(WindowEvent e) {
    adaptee.this_windowStateChanged(e);
  }
}
