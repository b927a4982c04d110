/*
 * Passes each mouse click it receives on to jListCotraitants_mouseClicked of the
 * CadreCotraitantsSemaine instance given to the constructor, with the event unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreCotraitantsSemaine_jListCotraitants_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsSemaine adaptee;
  CadreCotraitantsSemaine_jListCotraitants_mouseAdapter(CadreCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListCotraitants_mouseClicked(e);
  }
}
