/*
 * Relays each activation of the add-charge frame to its this_windowActivated method; other window
 * events keep WindowAdapter's empty defaults.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreDetailChargesFixesPlus_this_windowAdapter extends WindowAdapter {
  private CadreDetailChargesFixesPlus adaptee;
  CadreDetailChargesFixesPlus_this_windowAdapter(CadreDetailChargesFixesPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
