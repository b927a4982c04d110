/*
 * Passes mouse clicks on the Imprimer button to
 * ImpCadreSalariesCotraitants.jBtnImprimer_mouseClicked, which runs the print dialog and then
 * closes the frame.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreSalariesCotraitants_jBtnImprimer_mouseAdapter extends MouseAdapter
{
  private ImpCadreSalariesCotraitants adaptee;

  ImpCadreSalariesCotraitants_jBtnImprimer_mouseAdapter(ImpCadreSalariesCotraitants adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
