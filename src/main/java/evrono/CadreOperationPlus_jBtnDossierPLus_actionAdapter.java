/*
 * Holds the CadreOperationPlus passed in and hands every ActionEvent it receives to
 * jBtnDossierPLus_actionPerformed; it holds no other state and does no filtering.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jBtnDossierPLus to the frame's handler.
 */
class CadreOperationPlus_jBtnDossierPLus_actionAdapter implements ActionListener {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jBtnDossierPLus_actionAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnDossierPLus_actionPerformed(e);
  }
}
