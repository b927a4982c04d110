/*
 * Forwards mouse clicks on the Valider button to DialogueAntiCopie2.jBtnValider_mouseClicked,
 * passing the event through unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueAntiCopie2_jBtnValider_mouseAdapter extends MouseAdapter 
{
  private DialogueAntiCopie2 adaptee;
  
  DialogueAntiCopie2_jBtnValider_mouseAdapter(DialogueAntiCopie2 adaptee) 
  {
    this.adaptee = adaptee;
  }


  public void mouseClicked(MouseEvent e) 
  {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
