/*
 * Relays Valider action events to jBtnValider_actionPerformed on the CadreProtectionRecapitulatifs
 * frame given at construction, passing the event unchanged.
 */
package evrono;

import java.awt.event.ActionEvent;

class CadreProtectionRecapitulatifs_jBtnValider_actionAdapter implements java.awt.event.ActionListener {
  private CadreProtectionRecapitulatifs adaptee;

  CadreProtectionRecapitulatifs_jBtnValider_actionAdapter(CadreProtectionRecapitulatifs adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnValider_actionPerformed(e);
  }
}
