/*
 * Relays every mouse click it receives to jBAnnuler_mouseClicked on the ImpCadreCotraitants
 * instance passed to its constructor.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitants_jBAnnuler_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitants adaptee;
  ImpCadreCotraitants_jBAnnuler_mouseAdapter(ImpCadreCotraitants adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBAnnuler_mouseClicked(e);
  }
}
