/*
 * Passes mouse clicks on the Imprimer button to ImpCadreTaches.jBtnImprimer_mouseClicked, which
 * prints the frame and then closes it.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreTaches_jBtnImprimer_mouseAdapter extends MouseAdapter
{
  private ImpCadreTaches adaptee;

  ImpCadreTaches_jBtnImprimer_mouseAdapter(ImpCadreTaches adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
