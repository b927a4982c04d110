/*
 * Forwards mouse clicks on the AutoFormations button to
 * DialogueShareware.jBtnAutoformations_mouseClicked, which opens the training page through an OS
 * command.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueShareware_jBtnAutoformations_mouseAdapter extends MouseAdapter
{
  private DialogueShareware adaptee;
  DialogueShareware_jBtnAutoformations_mouseAdapter(DialogueShareware adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnAutoformations_mouseClicked(e);
  }
}
