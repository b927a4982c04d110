/*
 * Only componentResized is overridden, handing the event unchanged to the adaptee given at
 * construction; shown, hidden and moved notifications stay with ComponentAdapter's empty defaults.
 */
package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards component events of the frame to its handler.
 */
class PanneauSaisieHebdomadaire_this_componentAdapter extends ComponentAdapter {
  private PanneauSaisieHebdomadaire adaptee;
  PanneauSaisieHebdomadaire_this_componentAdapter(PanneauSaisieHebdomadaire adaptee) {
    this.adaptee = adaptee;
  }
  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
