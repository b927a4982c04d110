/*
 * Passes mouse clicks on the Annuler button to
 * ImpCadreSalariesCotraitants.jBtnAnnuler_mouseClicked, which disposes of the frame without
 * printing.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreSalariesCotraitants_jBtnAnnuler_mouseAdapter extends MouseAdapter
{
  private ImpCadreSalariesCotraitants adaptee;

  ImpCadreSalariesCotraitants_jBtnAnnuler_mouseAdapter(ImpCadreSalariesCotraitants adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
