/*
 * Forwards each resize of the frame to this_componentResized, which repositions the buttons and
 * rescales the preview panel.
 */
package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ImpCadreCotraitantsAnnee_this_componentAdapter extends ComponentAdapter {
  private ImpCadreCotraitantsAnnee adaptee;
  ImpCadreCotraitantsAnnee_this_componentAdapter(ImpCadreCotraitantsAnnee adaptee) {
    this.adaptee = adaptee;
  }
  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
