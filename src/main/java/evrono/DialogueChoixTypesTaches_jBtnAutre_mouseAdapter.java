/*
 * Forwards each mouse click on jBtnAutre to its dialog's jBtnAutre_mouseClicked; every other mouse
 * event keeps MouseAdapter's empty default.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueChoixTypesTaches_jBtnAutre_mouseAdapter extends MouseAdapter {
  private DialogueChoixTypesTaches adaptee;

  DialogueChoixTypesTaches_jBtnAutre_mouseAdapter(DialogueChoixTypesTaches adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAutre_mouseClicked(e);
  }
}
