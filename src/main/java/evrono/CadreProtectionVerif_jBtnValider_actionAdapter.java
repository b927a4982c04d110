/*
 * Relays Valider action events to jBtnValider_actionPerformed on the CadreProtectionVerif frame,
 * passing each event unchanged.
 */
package evrono;

import java.awt.event.ActionEvent;

class CadreProtectionVerif_jBtnValider_actionAdapter implements java.awt.event.ActionListener {
  private CadreProtectionVerif adaptee;

  CadreProtectionVerif_jBtnValider_actionAdapter(CadreProtectionVerif adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnValider_actionPerformed(e);
  }
}
