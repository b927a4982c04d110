/*
 * Passes each mouse click it receives on to jListCotraitants_mouseClicked of the
 * CadreCotraitantsMois instance given to the constructor, with the event unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreCotraitantsMois_jListCotraitants_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMois adaptee;
  CadreCotraitantsMois_jListCotraitants_mouseAdapter(CadreCotraitantsMois adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListCotraitants_mouseClicked(e);
  }
}
