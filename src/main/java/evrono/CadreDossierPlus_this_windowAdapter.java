package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window activation, where the dossier is loaded on the first activation.
 */
class CadreDossierPlus_this_windowAdapter extends WindowAdapter {
  private CadreDossierPlus adaptee;
  CadreDossierPlus_this_windowAdapter(CadreDossierPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Fires on every activation, not only the first, for example whenever focus returns from another
   * window.
   */
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
