/*
 * Passes each mouse click on the Annuler button to the frame's jBtnAnnuler_mouseClicked, which
 * closes the frame.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsNew_jBtnAnnuler_mouseAdapter extends MouseAdapter
{
  private ImpCadreCotraitantsNew adaptee;
  ImpCadreCotraitantsNew_jBtnAnnuler_mouseAdapter(ImpCadreCotraitantsNew
    adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }

}
