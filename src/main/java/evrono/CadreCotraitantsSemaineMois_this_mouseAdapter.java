/*
 * Passes each mouse click it receives on to this_mouseClicked of the CadreCotraitantsSemaineMois
 * instance given to the constructor, with the event unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreCotraitantsSemaineMois_this_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsSemaineMois adaptee;
  CadreCotraitantsSemaineMois_this_mouseAdapter(CadreCotraitantsSemaineMois adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}
