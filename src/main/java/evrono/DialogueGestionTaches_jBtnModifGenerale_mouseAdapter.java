/*
 * Passes each mouse click on the general-task Modifier button to jBtnModifGenerale_mouseClicked of
 * the DialogueGestionTaches given at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueGestionTaches_jBtnModifGenerale_mouseAdapter extends MouseAdapter {
  private DialogueGestionTaches adaptee;
  DialogueGestionTaches_jBtnModifGenerale_mouseAdapter(DialogueGestionTaches adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnModifGenerale_mouseClicked(e);
  }
}
