/*
 * Relays only window activation to the adaptee's this_windowActivated, so the handler runs each
 * time the window becomes active again, not just on first opening.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadrePrevisualisationSemaine_this_windowAdapter
    extends WindowAdapter {
  private CadrePrevisualisationSemaine adaptee;

  CadrePrevisualisationSemaine_this_windowAdapter(CadrePrevisualisationSemaine
                                                  adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
