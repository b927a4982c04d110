/*
 * Passes the Impression button's action events to ImpCadreOperations.jBImpression_actionPerformed;
 * printing itself is started by the separate mouse adapter.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImpCadreOperations_jBImpression_actionAdapter implements ActionListener
{
  private ImpCadreOperations adaptee;

  ImpCadreOperations_jBImpression_actionAdapter(ImpCadreOperations adaptee)
  {
    this.adaptee = adaptee;
  }

public void actionPerformed(ActionEvent e)
  {
    adaptee.jBImpression_actionPerformed(e);
  }
}
