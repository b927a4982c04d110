/*
 * Relays resize events of the list frame to this_componentResized, which enforces the minimum
 * height and repositions the buttons and the table.
 */
package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CadreDetailChargesFixes_this_componentAdapter extends ComponentAdapter {
  private CadreDetailChargesFixes adaptee;
  CadreDetailChargesFixes_this_componentAdapter(CadreDetailChargesFixes adaptee) {
    this.adaptee = adaptee;
  }
  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
