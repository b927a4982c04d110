package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window events of the frame to its handler.
 */
class CadreListeSalairesHoraires_this_windowAdapter extends WindowAdapter {
  private CadreListeSalairesHoraires adaptee;
  CadreListeSalairesHoraires_this_windowAdapter(CadreListeSalairesHoraires adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Fires on each activation, including every return of focus, not only when the frame opens.
   */
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
