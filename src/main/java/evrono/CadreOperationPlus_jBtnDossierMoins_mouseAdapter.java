/*
 * Only mouseClicked is overridden, so presses, releases and drags never reach the frame; each
 * click goes unchanged to the frame stored by the constructor.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Registered on jBtnDossierMoins2; forwards its mouse clicks to jBtnDossierMoins2_mouseClicked.
 */
class CadreOperationPlus_jBtnDossierMoins_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jBtnDossierMoins_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnDossierMoins2_mouseClicked(e);
  }
}
