/*
 * Forwards each mouse click on jBtnValider to its dialog's jBtnValider_mouseClicked; other mouse
 * events keep MouseAdapter's empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueIdentifiant_jBtnValider_mouseAdapter extends MouseAdapter {
  private DialogueIdentifiant adaptee;

  DialogueIdentifiant_jBtnValider_mouseAdapter(DialogueIdentifiant adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
