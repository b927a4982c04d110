/*
 * Passes each componentResized event to this_componentResized of the ImpCadreCotraitantsMois
 * instance given at construction.
 */
package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ImpCadreCotraitantsMois_this_componentAdapter extends ComponentAdapter {
  private ImpCadreCotraitantsMois adaptee;

  ImpCadreCotraitantsMois_this_componentAdapter(ImpCadreCotraitantsMois adaptee) {
    this.adaptee = adaptee;
  }
  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
