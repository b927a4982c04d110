/*
 * Passes each componentResized event to this_componentResized of the
 * ImpCadreCotraitantsMoisOperation instance given at construction, its only handler.
 */
package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ImpCadreCotraitantsMoisOperation_this_componentAdapter extends ComponentAdapter {
  private ImpCadreCotraitantsMoisOperation adaptee;

  ImpCadreCotraitantsMoisOperation_this_componentAdapter(ImpCadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
