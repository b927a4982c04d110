/*
 * Pressing Enter in the abbreviation field lands here and moves focus on to the denomination
 * field, chaining field entry.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreTachePLus_jTextAbreviation_actionAdapter implements ActionListener {
  private CadreTachePLus adaptee;
  CadreTachePLus_jTextAbreviation_actionAdapter(CadreTachePLus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.jTextAbreviation_actionPerformed(e);
  }
}
