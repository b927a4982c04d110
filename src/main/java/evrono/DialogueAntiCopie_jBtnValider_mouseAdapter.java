/*
 * Relays mouse clicks to the adaptee's jBtnValider_mouseClicked method, passing each MouseEvent
 * through unchanged, and does nothing else.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueAntiCopie_jBtnValider_mouseAdapter extends MouseAdapter 
{
  private DialogueAntiCopie adaptee;
  
  DialogueAntiCopie_jBtnValider_mouseAdapter(DialogueAntiCopie adaptee) 
  {
    this.adaptee = adaptee;
  }


  public void mouseClicked(MouseEvent e) 
  {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
