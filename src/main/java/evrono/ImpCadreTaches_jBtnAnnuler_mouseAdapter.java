/*
 * Passes mouse clicks on the Annuler button to ImpCadreTaches.jBtnAnnuler_mouseClicked, which
 * disposes of the frame.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreTaches_jBtnAnnuler_mouseAdapter extends MouseAdapter
{
  private ImpCadreTaches adaptee;

  ImpCadreTaches_jBtnAnnuler_mouseAdapter(ImpCadreTaches adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
