/*
 * Relays every mouse click it receives to jBImpression_mouseClicked on the ImpCadreCotraitants
 * instance passed to its constructor.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitants_jButton2_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitants adaptee;
  ImpCadreCotraitants_jButton2_mouseAdapter(ImpCadreCotraitants adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBImpression_mouseClicked(e);
  }
}
