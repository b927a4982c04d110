/*
 * Pressing Enter in the code field is forwarded here, making the abbreviation field focusable and
 * moving focus onto it.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreTachePLus_jTextCode_actionAdapter implements ActionListener {
  private CadreTachePLus adaptee;
  CadreTachePLus_jTextCode_actionAdapter(CadreTachePLus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.jTextCode_actionPerformed(e);
  }
}
