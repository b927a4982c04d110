/*
 * Relays clicks to jBtnDossierPLus2_mouseClicked on the frame stored at construction; every other
 * mouse callback keeps MouseAdapter's empty default and reaches no handler.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Registered on jBtnDossierPLus2; forwards its mouse clicks to jBtnDossierPLus2_mouseClicked.
 */
class CadreOperationPlus_jBtnDossierPLus_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jBtnDossierPLus_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnDossierPLus2_mouseClicked(e);
  }
}
