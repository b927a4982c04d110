/*
 * Forwards the frame's window-activated events to this_windowActivated, so the title and labels
 * are refreshed from the current hour or day mode.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreListeSalairesHorairesPlus_this_windowAdapter
    extends WindowAdapter
{
  private CadreListeSalairesHorairesPlus adaptee;

  CadreListeSalairesHorairesPlus_this_windowAdapter(
      CadreListeSalairesHorairesPlus adaptee)
  {
    this.adaptee = adaptee;
  }

  public void windowActivated(WindowEvent e)
  {
    adaptee.this_windowActivated(e);
  }
}
