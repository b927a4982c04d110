/*
 * Window listener for a CadreCotraitantsMoisOperationToutes frame; each activation goes to
 * this_windowActivated, and every other window event keeps WindowAdapter's empty default.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window events of the frame to its handler.
 */
class CadreCotraitantsMoisOperationToutes_this_windowAdapter extends WindowAdapter {
  private CadreCotraitantsMoisOperationToutes adaptee;
  CadreCotraitantsMoisOperationToutes_this_windowAdapter(CadreCotraitantsMoisOperationToutes adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
