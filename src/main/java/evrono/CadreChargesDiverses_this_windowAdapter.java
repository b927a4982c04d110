/*
 * Forwards only window activation to CadreChargesDiverses.this_windowActivated; the other
 * WindowAdapter callbacks keep their empty inherited bodies and do nothing.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreChargesDiverses_this_windowAdapter extends WindowAdapter {
  private CadreChargesDiverses adaptee;
  CadreChargesDiverses_this_windowAdapter(CadreChargesDiverses adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
