/*
 * Forwards only window-activation events to DialogueAntiCopie2.this_windowActivated; every other
 * window event keeps WindowAdapter's empty default.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogueAntiCopie2_this_windowAdapter extends WindowAdapter 
{
  private DialogueAntiCopie2 adaptee;


  DialogueAntiCopie2_this_windowAdapter(DialogueAntiCopie2 adaptee)
  {
    this.adaptee = adaptee;
  }


  public void windowActivated(WindowEvent e) 
  {
    adaptee.this_windowActivated(e);
  }
}
