/*
 * Forwards each mouse click it receives to jBtnAnnuler_mouseClicked of the CadreProtection frame
 * it was built with.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreProtection_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private CadreProtection adaptee;
  CadreProtection_jBtnAnnuler_mouseAdapter(CadreProtection adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
