/*
 * Forwards mouse clicks on the Fermer button to the dialog's jBtnFermer_mouseClicked, which
 * updates the task panel and disposes the dialog.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueGestionTaches_jBtnFermer_mouseAdapter extends MouseAdapter {
  private DialogueGestionTaches adaptee;
  DialogueGestionTaches_jBtnFermer_mouseAdapter(DialogueGestionTaches adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnFermer_mouseClicked(e);
  }
}
