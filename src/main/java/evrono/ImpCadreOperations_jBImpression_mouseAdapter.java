/*
 * Passes mouse clicks on the Impression button to ImpCadreOperations.jBImpression_mouseClicked,
 * which hides the buttons and runs the print dialog.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreOperations_jBImpression_mouseAdapter extends MouseAdapter
{
  private ImpCadreOperations adaptee;

  ImpCadreOperations_jBImpression_mouseAdapter(ImpCadreOperations adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBImpression_mouseClicked(e);
  }
}
