/*
 * Every activation of the task frame reaches this_windowActivated, which refills the fields only
 * when the shown type and number have changed.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreTachePLus_this_windowAdapter extends WindowAdapter {
  private CadreTachePLus adaptee;
  CadreTachePLus_this_windowAdapter(CadreTachePLus adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
