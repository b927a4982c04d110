package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse clicks on the print button to the frame, which runs the print dialog.
 */
class ImpCadreOpue9rations_jBImpression_mouseAdapter extends MouseAdapter
{
  private ImpCadreOpue9rations adaptee;

  ImpCadreOpue9rations_jBImpression_mouseAdapter(ImpCadreOpue9rations adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBImpression_mouseClicked(e);
  }
}
