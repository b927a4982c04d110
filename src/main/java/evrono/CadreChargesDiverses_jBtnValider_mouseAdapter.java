/*
 * Forwards each mouse click this listener receives to
 * CadreChargesDiverses.jBtnValider_mouseClicked, unchanged, on the adaptee fixed when the adapter
 * is constructed.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesDiverses_jBtnValider_mouseAdapter extends MouseAdapter {
  private CadreChargesDiverses adaptee;
  CadreChargesDiverses_jBtnValider_mouseAdapter(CadreChargesDiverses adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
