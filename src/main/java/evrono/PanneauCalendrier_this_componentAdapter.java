/*
 * Sends resize events of the calendar panel to this_componentResized, which recomputes both list
 * heights and the dates list width.
 */
package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PanneauCalendrier_this_componentAdapter extends ComponentAdapter {
  private PanneauCalendrier adaptee;
  PanneauCalendrier_this_componentAdapter(PanneauCalendrier adaptee) {
    this.adaptee = adaptee;
  }
  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
