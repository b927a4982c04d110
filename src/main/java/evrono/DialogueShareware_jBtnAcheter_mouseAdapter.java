/*
 * Forwards mouse clicks on the Promotion button to DialogueShareware.jBtnAcheter_mouseClicked; the
 * button's action listener opens the shop page instead.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueShareware_jBtnAcheter_mouseAdapter extends MouseAdapter
{
  private DialogueShareware adaptee;
  DialogueShareware_jBtnAcheter_mouseAdapter(DialogueShareware adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnAcheter_mouseClicked(e);
  }
}
