/*
 * Forwards each mouse click this listener receives to CadreChargesDiverses.jBtnPlus_mouseClicked,
 * unchanged, on the adaptee fixed when the adapter is constructed.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesDiverses_jBtnPlus_mouseAdapter extends MouseAdapter {
  private CadreChargesDiverses adaptee;
  CadreChargesDiverses_jBtnPlus_mouseAdapter(CadreChargesDiverses adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnPlus_mouseClicked(e);
  }
}
