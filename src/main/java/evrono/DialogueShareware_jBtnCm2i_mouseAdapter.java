/*
 * Forwards mouse clicks on the web site button to DialogueShareware.jBtnCm2i_mouseClicked; the
 * site itself is opened by the button's action listener.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueShareware_jBtnCm2i_mouseAdapter extends MouseAdapter
{
  private DialogueShareware adaptee;
  DialogueShareware_jBtnCm2i_mouseAdapter(DialogueShareware adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnCm2i_mouseClicked(e);
  }
}
