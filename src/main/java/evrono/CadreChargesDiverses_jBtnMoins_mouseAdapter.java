/*
 * Forwards each mouse click this listener receives to CadreChargesDiverses.jBtnMoins_mouseClicked,
 * unchanged, on the adaptee fixed when the adapter is constructed.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesDiverses_jBtnMoins_mouseAdapter extends MouseAdapter {
  private CadreChargesDiverses adaptee;
  CadreChargesDiverses_jBtnMoins_mouseAdapter(CadreChargesDiverses adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnMoins_mouseClicked(e);
  }
}
