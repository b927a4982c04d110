/*
 * Lets the Annuler button close the task dialog: the forwarded action disposes the CadreTachePLus
 * frame without saving any field.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreTachePLus_jBtnAnnuler_actionAdapter implements ActionListener {
  private CadreTachePLus adaptee;
  CadreTachePLus_jBtnAnnuler_actionAdapter(CadreTachePLus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.jBtnAnnuler_actionPerformed(e);
  }
}
