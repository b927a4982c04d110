/*
 * Forwards each mouse click on jBtnArchitecture to its dialog's jBtnArchitecture_mouseClicked;
 * every other mouse event keeps MouseAdapter's empty default.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueChoixTypesTaches_jBtnArchitecture_mouseAdapter extends MouseAdapter {
  private DialogueChoixTypesTaches adaptee;

  DialogueChoixTypesTaches_jBtnArchitecture_mouseAdapter(DialogueChoixTypesTaches adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnArchitecture_mouseClicked(e);
  }

}
