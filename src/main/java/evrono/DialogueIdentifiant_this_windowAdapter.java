/*
 * Forwards only windowActivated to its dialog's this_windowActivated; all other window events keep
 * WindowAdapter's empty defaults.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogueIdentifiant_this_windowAdapter extends WindowAdapter {
  private DialogueIdentifiant adaptee;

  DialogueIdentifiant_this_windowAdapter(DialogueIdentifiant adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
