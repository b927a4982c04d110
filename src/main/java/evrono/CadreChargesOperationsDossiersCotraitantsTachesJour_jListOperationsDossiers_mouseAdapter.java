/*
 * Forwards each mouse click to
 * CadreChargesOperationsDossiersCotraitantsTachesJour.jListOperationsDossiers_mouseClicked; the
 * click count stays in the event, so the handler can tell single from double clicks.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesOperationsDossiersCotraitantsTachesJour_jListOperationsDossiers_mouseAdapter
    extends MouseAdapter {
  private CadreChargesOperationsDossiersCotraitantsTachesJour adaptee;

  CadreChargesOperationsDossiersCotraitantsTachesJour_jListOperationsDossiers_mouseAdapter(CadreChargesOperationsDossiersCotraitantsTachesJour adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.jListOperationsDossiers_mouseClicked(e);
  }
}
