/*
 * Despite its name, forwards the Valider action to jBtnValider_actionPerformed, which runs
 * bouttonValider to check and save the task.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreTachePLus_jButton2_actionAdapter implements ActionListener  {
  private CadreTachePLus adaptee;
  CadreTachePLus_jButton2_actionAdapter(CadreTachePLus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.jBtnValider_actionPerformed(e);
  }
}
