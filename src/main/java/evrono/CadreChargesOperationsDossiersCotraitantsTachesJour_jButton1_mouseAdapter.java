/*
 * Forwards each mouse click to
 * CadreChargesOperationsDossiersCotraitantsTachesJour.jButton1_mouseClicked, passing the event
 * unchanged to the adaptee fixed when this adapter is constructed.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesOperationsDossiersCotraitantsTachesJour_jButton1_mouseAdapter
    extends MouseAdapter {
  private CadreChargesOperationsDossiersCotraitantsTachesJour adaptee;

  CadreChargesOperationsDossiersCotraitantsTachesJour_jButton1_mouseAdapter(CadreChargesOperationsDossiersCotraitantsTachesJour adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.jButton1_mouseClicked(e);
  }
}
