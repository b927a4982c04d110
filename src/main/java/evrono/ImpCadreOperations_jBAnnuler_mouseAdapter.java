/*
 * Passes mouse clicks on the Annuler button to ImpCadreOperations.jBAnnuler_mouseClicked, which
 * closes that frame.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreOperations_jBAnnuler_mouseAdapter extends MouseAdapter
{
  private ImpCadreOperations adaptee;

  ImpCadreOperations_jBAnnuler_mouseAdapter(ImpCadreOperations adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBAnnuler_mouseClicked(e);
  }
}
