/*
 * Relays every action event, such as a button press by mouse or keyboard, to
 * CadreChargesDiverses.jBtnValider_actionPerformed on the adaptee given at construction.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreChargesDiverses_jBtnValider_actionAdapter implements ActionListener {
  private CadreChargesDiverses adaptee;
  CadreChargesDiverses_jBtnValider_actionAdapter(CadreChargesDiverses adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnValider_actionPerformed(e);
  }
}
