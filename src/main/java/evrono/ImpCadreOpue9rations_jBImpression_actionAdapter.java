package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends button actions to the frame; its handler currently does nothing.
 */
class ImpCadreOpue9rations_jBImpression_actionAdapter implements ActionListener
{
  private ImpCadreOpue9rations adaptee;

  ImpCadreOpue9rations_jBImpression_actionAdapter(ImpCadreOpue9rations adaptee)
  {
    this.adaptee = adaptee;
  }

public void actionPerformed(ActionEvent e)
  {
    adaptee.jBImpression_actionPerformed(e);
  }
}
