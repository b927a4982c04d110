/*
 * Passes only windowActivated events on to CadreCotraitantsMois.this_windowActivated; every other
 * window event keeps WindowAdapter's empty default.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreCotraitantsMois_this_windowAdapter extends WindowAdapter {
  private CadreCotraitantsMois adaptee;
  CadreCotraitantsMois_this_windowAdapter(CadreCotraitantsMois adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
