/*
 * Mouse listener bound to a CadreCotraitantsMoisOperationToutes frame; each click goes to
 * jListAnnees_mouseClicked, and press, release, enter and exit keep empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListAnnees to the frame's handler.
 */
class CadreCotraitantsMoisOperationToutes_jListAnnees_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperationToutes adaptee;
  CadreCotraitantsMoisOperationToutes_jListAnnees_mouseAdapter(CadreCotraitantsMoisOperationToutes adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListAnnees_mouseClicked(e);
  }
}
