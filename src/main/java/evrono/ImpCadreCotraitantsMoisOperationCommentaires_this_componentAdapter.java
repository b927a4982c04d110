/*
 * Forwards each resize of the frame to its this_componentResized, which repositions the buttons
 * and rescales the panel and the static scale factors.
 */
package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ImpCadreCotraitantsMoisOperationCommentaires_this_componentAdapter extends ComponentAdapter {
  private ImpCadreCotraitantsMoisOperationCommentaires adaptee;

  ImpCadreCotraitantsMoisOperationCommentaires_this_componentAdapter(ImpCadreCotraitantsMoisOperationCommentaires adaptee) {
    this.adaptee = adaptee;
  }
  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
