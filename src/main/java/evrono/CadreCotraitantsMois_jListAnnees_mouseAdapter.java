/*
 * Passes each mouse click it receives on to jListAnnees_mouseClicked of the CadreCotraitantsMois
 * instance given to the constructor, with the event unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreCotraitantsMois_jListAnnees_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMois adaptee;
  CadreCotraitantsMois_jListAnnees_mouseAdapter(CadreCotraitantsMois adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListAnnees_mouseClicked(e);
  }
}
