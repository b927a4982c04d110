/*
 * Forwards mouse clicks on the list window's Annuler button to jBtnAnnuler_mouseClicked, which
 * disposes the window without saving table edits.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesDiverses_jBtnAnnuler_mouseAdapter extends
    MouseAdapter {
  private CadreChargesDiverses adaptee;
  CadreChargesDiverses_jBtnAnnuler_mouseAdapter(
      CadreChargesDiverses adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
