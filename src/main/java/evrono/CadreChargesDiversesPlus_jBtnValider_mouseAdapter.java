/*
 * Forwards mouse clicks on the dialog's Valider button to jBtnValider_mouseClicked, which parses
 * the fields and stores the charge.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesDiversesPlus_jBtnValider_mouseAdapter extends
    MouseAdapter {
  private CadreChargesDiversesPlus adaptee;
  CadreChargesDiversesPlus_jBtnValider_mouseAdapter(
      CadreChargesDiversesPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
