/*
 * Relays Valider mouse clicks to jBtnValider_mouseClicked on the
 * CadreProtectionRecapitulatifsVerif frame, where the password comparison and the Main.validation
 * update happen.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreProtectionRecapitulatifsVerif_jBtnValider_mouseAdapter extends MouseAdapter {
  private CadreProtectionRecapitulatifsVerif adaptee;

  CadreProtectionRecapitulatifsVerif_jBtnValider_mouseAdapter(CadreProtectionRecapitulatifsVerif adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
