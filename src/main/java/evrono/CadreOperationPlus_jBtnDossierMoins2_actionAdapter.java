/*
 * Keeps the CadreOperationPlus given at construction and calls its
 * jBtnDossierMoins2_actionPerformed with each ActionEvent as received; the adapter holds no state
 * beyond that one reference.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jBtnDossierMoins2 to the frame's handler.
 */
class CadreOperationPlus_jBtnDossierMoins2_actionAdapter implements ActionListener {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jBtnDossierMoins2_actionAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnDossierMoins2_actionPerformed(e);
  }
}
