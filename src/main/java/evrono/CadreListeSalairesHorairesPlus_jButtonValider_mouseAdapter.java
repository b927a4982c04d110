/*
 * Forwards mouse clicks on the Valider button to the frame's empty jButtonValider_mouseClicked;
 * saving runs through the button's action listener instead.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreListeSalairesHorairesPlus_jButtonValider_mouseAdapter
    extends MouseAdapter
{
  private CadreListeSalairesHorairesPlus adaptee;

  CadreListeSalairesHorairesPlus_jButtonValider_mouseAdapter(
      CadreListeSalairesHorairesPlus adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jButtonValider_mouseClicked(e);
  }
}
