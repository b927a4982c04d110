/*
 * Enter in the denomination field is forwarded to CadreTachePLus, which moves focus on to the
 * complement field next.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreTachePLus_jTextDenomination_actionAdapter implements ActionListener
{
  private CadreTachePLus adaptee;
  CadreTachePLus_jTextDenomination_actionAdapter(CadreTachePLus adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.jTextDenomination_actionPerformed(e);
  }
}
