/*
 * Enter in the complement field, the last text field in the chain, moves focus on to the Valider
 * button.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreTachePLus_jTextComplement_actionAdapter implements ActionListener
{
  private CadreTachePLus adaptee;
  CadreTachePLus_jTextComplement_actionAdapter(CadreTachePLus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.jTextComplement_actionPerformed(e);
  }
}
