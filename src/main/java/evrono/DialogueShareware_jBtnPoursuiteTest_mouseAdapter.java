/*
 * Forwards mouse clicks on the test button to DialogueShareware.jBtnPoursuiteTest_mouseClicked;
 * continuing the trial is handled by the button's action listener.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueShareware_jBtnPoursuiteTest_mouseAdapter extends MouseAdapter
{
  private DialogueShareware adaptee;
  DialogueShareware_jBtnPoursuiteTest_mouseAdapter(DialogueShareware adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnPoursuiteTest_mouseClicked(e);
  }
}
