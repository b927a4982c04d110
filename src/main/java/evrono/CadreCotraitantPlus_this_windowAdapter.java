/*
 * Window listener for a CadreCotraitantPlus frame: the opening event, sent only on first display,
 * runs chargeTauxHoraires, and each activation runs this_windowActivated; other window events do
 * nothing.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window events of the frame to its handler.
 */
class CadreCotraitantPlus_this_windowAdapter extends WindowAdapter {
  private CadreCotraitantPlus adaptee;
  CadreCotraitantPlus_this_windowAdapter(CadreCotraitantPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void windowOpened(WindowEvent e) {
    adaptee.chargeTauxHoraires();
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
