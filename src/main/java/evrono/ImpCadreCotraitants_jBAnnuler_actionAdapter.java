/*
 * Relays every action event it receives to jBAnnuler_actionPerformed on the ImpCadreCotraitants
 * instance passed to its constructor.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImpCadreCotraitants_jBAnnuler_actionAdapter implements ActionListener {
  private ImpCadreCotraitants adaptee;
  ImpCadreCotraitants_jBAnnuler_actionAdapter(ImpCadreCotraitants adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jBAnnuler_actionPerformed(e);
  }
}
