/*
 * Forwards each mouse click on jBtnChantier to its dialog's jBtnChantier_mouseClicked; every other
 * mouse event keeps MouseAdapter's empty default.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueChoixTypesTaches_jBtnChantier_mouseAdapter extends MouseAdapter {
  private DialogueChoixTypesTaches adaptee;

  DialogueChoixTypesTaches_jBtnChantier_mouseAdapter(DialogueChoixTypesTaches adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnChantier_mouseClicked(e);
  }
}
