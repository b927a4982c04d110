/*
 * Passes each mouse click on the file-task Modifier button to jBtnModifFichier_mouseClicked of the
 * DialogueGestionTaches given at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueGestionTaches_jBtnModifFichier_mouseAdapter extends MouseAdapter {
  private DialogueGestionTaches adaptee;
  DialogueGestionTaches_jBtnModifFichier_mouseAdapter(DialogueGestionTaches adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnModifFichier_mouseClicked(e);
  }
}
