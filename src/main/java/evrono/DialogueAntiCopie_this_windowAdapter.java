/*
 * Relays only windowActivated to the adaptee's this_windowActivated; every other window event
 * keeps WindowAdapter's empty default.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogueAntiCopie_this_windowAdapter extends WindowAdapter 
{
  private DialogueAntiCopie adaptee;


  DialogueAntiCopie_this_windowAdapter(DialogueAntiCopie adaptee)
  {
    this.adaptee = adaptee;
  }


  public void windowActivated(WindowEvent e) 
  {
    adaptee.this_windowActivated(e);
  }
}
