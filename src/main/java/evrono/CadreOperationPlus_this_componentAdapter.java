package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards component events of the frame to its handler.
 */
class CadreOperationPlus_this_componentAdapter extends ComponentAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_this_componentAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only resizes are forwarded; moves, shows and hides of the frame are ignored.
   */
  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
