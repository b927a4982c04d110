/*
 * Forwards mouse clicks on the Valider button to DialogueShareware.jBtnValider_mouseClicked; the
 * key check itself runs from the button's action listener.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueShareware_jBtnValider_mouseAdapter extends MouseAdapter
{
  private DialogueShareware adaptee;
  DialogueShareware_jBtnValider_mouseAdapter(DialogueShareware adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
