/*
 * Handles only the dialog's windowClosing event, forwarding it to this_windowClosing. Every other
 * window event keeps the empty WindowAdapter behavior.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogueGestionTaches_this_windowAdapter extends WindowAdapter {
  private DialogueGestionTaches adaptee;
  DialogueGestionTaches_this_windowAdapter(DialogueGestionTaches adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
