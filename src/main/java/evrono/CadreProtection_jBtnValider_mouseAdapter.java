/*
 * Passes each mouse click it receives to jBtnValider_mouseClicked on the CadreProtection frame
 * supplied to its constructor.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreProtection_jBtnValider_mouseAdapter extends MouseAdapter {
  private CadreProtection adaptee;
  CadreProtection_jBtnValider_mouseAdapter(CadreProtection adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
