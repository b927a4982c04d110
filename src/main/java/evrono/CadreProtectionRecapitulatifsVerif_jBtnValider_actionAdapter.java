/*
 * Relays Valider button action events to jBtnValider_actionPerformed on the
 * CadreProtectionRecapitulatifsVerif frame given at construction, passing the event unchanged.
 */
package evrono;

import java.awt.event.ActionEvent;

class CadreProtectionRecapitulatifsVerif_jBtnValider_actionAdapter implements java.awt.event.ActionListener {
  private CadreProtectionRecapitulatifsVerif adaptee;

  CadreProtectionRecapitulatifsVerif_jBtnValider_actionAdapter(CadreProtectionRecapitulatifsVerif adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnValider_actionPerformed(e);
  }
}
