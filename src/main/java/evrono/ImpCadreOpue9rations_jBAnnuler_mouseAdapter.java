package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse clicks on the cancel button to the frame, which closes the window.
 */
class ImpCadreOpue9rations_jBAnnuler_mouseAdapter extends MouseAdapter
{
  private ImpCadreOpue9rations adaptee;

  ImpCadreOpue9rations_jBAnnuler_mouseAdapter(ImpCadreOpue9rations adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBAnnuler_mouseClicked(e);
  }
}
