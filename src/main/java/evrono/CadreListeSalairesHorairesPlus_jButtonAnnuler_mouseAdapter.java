/*
 * Forwards mouse clicks on the Annuler button to the frame's jButtonAnnuler_mouseClicked, which
 * disposes the frame without saving.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreListeSalairesHorairesPlus_jButtonAnnuler_mouseAdapter
    extends MouseAdapter
{
  private CadreListeSalairesHorairesPlus adaptee;

  CadreListeSalairesHorairesPlus_jButtonAnnuler_mouseAdapter(
      CadreListeSalairesHorairesPlus adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jButtonAnnuler_mouseClicked(e);
  }
}
