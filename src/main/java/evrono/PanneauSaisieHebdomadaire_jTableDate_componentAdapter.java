/*
 * Only componentShown is overridden, passing the event unchanged to the adaptee given at
 * construction; resize, move and hide notifications are left to ComponentAdapter's empty defaults.
 */
package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards component events on jTableDate to the frame's handler.
 */
class PanneauSaisieHebdomadaire_jTableDate_componentAdapter extends ComponentAdapter {
  private PanneauSaisieHebdomadaire adaptee;
  PanneauSaisieHebdomadaire_jTableDate_componentAdapter(PanneauSaisieHebdomadaire adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.jTableDate_componentShown(e);
  }
}
