/*
 * Sends mouse clicks on the file-task + button to jBtnPlusFichier_mouseClicked, which opens an
 * empty editor of type "FG".
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueGestionTaches_jBtnPlusFichier_mouseAdapter extends MouseAdapter {
  private DialogueGestionTaches adaptee;
  DialogueGestionTaches_jBtnPlusFichier_mouseAdapter(DialogueGestionTaches adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnPlusFichier_mouseClicked(e);
  }
}
