/*
 * Passes each mouse click it receives on to this_mouseClicked of the CadreCotraitantsMois instance
 * given to the constructor.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreCotraitantsMois_this_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMois adaptee;
  CadreCotraitantsMois_this_mouseAdapter(CadreCotraitantsMois adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}
