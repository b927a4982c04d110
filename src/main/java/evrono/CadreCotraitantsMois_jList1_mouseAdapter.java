/*
 * Passes each mouse click it receives on to jList1_mouseClicked of the CadreCotraitantsMois
 * instance given to the constructor, with the event unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreCotraitantsMois_jList1_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMois adaptee;
  CadreCotraitantsMois_jList1_mouseAdapter(CadreCotraitantsMois adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jList1_mouseClicked(e);
  }
}
