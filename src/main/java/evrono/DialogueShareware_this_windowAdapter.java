/*
 * Forwards window activation to DialogueShareware.this_windowActivated, which draws the serial
 * number the first time the dialog becomes active.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogueShareware_this_windowAdapter extends WindowAdapter
{
  private DialogueShareware adaptee;
  DialogueShareware_this_windowAdapter(DialogueShareware adaptee)
  {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e)
  {
    adaptee.this_windowActivated(e);
  }
}
