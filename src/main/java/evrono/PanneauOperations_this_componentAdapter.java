/*
 * Passes component shown and resized events to this_componentShown and this_componentResized on
 * the PanneauOperations given at construction; moved and hidden events keep ComponentAdapter's
 * empty defaults.
 */
package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PanneauOperations_this_componentAdapter extends ComponentAdapter {
  private PanneauOperations adaptee;
  PanneauOperations_this_componentAdapter(PanneauOperations adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
