/*
 * Relays every mouse click on the general-task list to jListTachesGenerales_mouseClicked, which
 * opens the editor only on a double click over a selection.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueGestionTaches_jListTachesGenerales_mouseAdapter extends MouseAdapter {
  private DialogueGestionTaches adaptee;
  DialogueGestionTaches_jListTachesGenerales_mouseAdapter(DialogueGestionTaches adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListTachesGenerales_mouseClicked(e);
  }
}
