/*
 * Relays Valider mouse clicks to jBtnValider_mouseClicked on the CadreProtectionVerif frame, where
 * the password is checked.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreProtectionVerif_jBtnValider_mouseAdapter extends MouseAdapter {
  private CadreProtectionVerif adaptee;

  CadreProtectionVerif_jBtnValider_mouseAdapter(CadreProtectionVerif adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
