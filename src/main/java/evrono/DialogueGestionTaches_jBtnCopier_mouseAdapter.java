/*
 * Forwards mouse clicks on the Copier button to DialogueGestionTaches.jBtnCopier_mouseClicked,
 * keeping only a reference to the dialog it serves.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueGestionTaches_jBtnCopier_mouseAdapter extends MouseAdapter {
  private DialogueGestionTaches adaptee;
  DialogueGestionTaches_jBtnCopier_mouseAdapter(DialogueGestionTaches adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnCopier_mouseClicked(e);
  }
}
