/*
 * Passes each mouse click on the Imprimer button to jBtnImprimer_mouseClicked, which prints the
 * frame and then closes it.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsNew_jBtnImprimer_mouseAdapter extends MouseAdapter
{
  private ImpCadreCotraitantsNew adaptee;
  ImpCadreCotraitantsNew_jBtnImprimer_mouseAdapter(ImpCadreCotraitantsNew
    adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
