/*
 * Passes only windowActivated events on to CadreCotraitantsSemaine.this_windowActivated; every
 * other window event keeps WindowAdapter's empty default.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreCotraitantsSemaine_this_windowAdapter extends WindowAdapter {
  private CadreCotraitantsSemaine adaptee;
  CadreCotraitantsSemaine_this_windowAdapter(CadreCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
