/*
 * Relays every mouse click on the file-task list to jListTachesFichier_mouseClicked, which acts
 * only on a double click over a selection.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueGestionTaches_jListTachesFichier_mouseAdapter extends MouseAdapter {
  private DialogueGestionTaches adaptee;
  DialogueGestionTaches_jListTachesFichier_mouseAdapter(DialogueGestionTaches adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListTachesFichier_mouseClicked(e);
  }
}
