/*
 * Sends mouse clicks on the general-task + button to jBtnPlusGenerale_mouseClicked, which opens an
 * empty editor of type "G".
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueGestionTaches_jBtnPlusGenerale_mouseAdapter extends MouseAdapter {
  private DialogueGestionTaches adaptee;
  DialogueGestionTaches_jBtnPlusGenerale_mouseAdapter(DialogueGestionTaches adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnPlusGenerale_mouseClicked(e);
  }
}
