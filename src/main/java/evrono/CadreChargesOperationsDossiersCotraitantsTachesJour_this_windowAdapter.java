/*
 * Forwards only window activation to
 * CadreChargesOperationsDossiersCotraitantsTachesJour.this_windowActivated; the other
 * WindowAdapter callbacks keep their empty inherited bodies.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreChargesOperationsDossiersCotraitantsTachesJour_this_windowAdapter
    extends WindowAdapter {
  private CadreChargesOperationsDossiersCotraitantsTachesJour adaptee;

  CadreChargesOperationsDossiersCotraitantsTachesJour_this_windowAdapter(CadreChargesOperationsDossiersCotraitantsTachesJour adaptee) {
    this.adaptee = adaptee;
  }

  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
