/*
 * Relays only resize events to the adaptee's this_componentResized. Moves, shows and hides use
 * ComponentAdapter's empty methods and so are ignored.
 */
package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CadrePrevisualisationSemaine_this_componentAdapter
    extends ComponentAdapter {
  private CadrePrevisualisationSemaine adaptee;

  CadrePrevisualisationSemaine_this_componentAdapter(CadrePrevisualisationSemaine
      adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
