/*
 * Forwards mouse clicks on the dialog's Annuler button to jBtnAnnuler_mouseClicked, which closes
 * the charge-entry window without saving.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesDiversesPlus_jBtnAnnuler_mouseAdapter extends
    MouseAdapter {
  private CadreChargesDiversesPlus adaptee;
  CadreChargesDiversesPlus_jBtnAnnuler_mouseAdapter(
      CadreChargesDiversesPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
