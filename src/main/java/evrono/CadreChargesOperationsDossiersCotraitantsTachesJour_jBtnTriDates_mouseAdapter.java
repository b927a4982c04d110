/*
 * Forwards each mouse click to
 * CadreChargesOperationsDossiersCotraitantsTachesJour.jBtnTriDates_mouseClicked, passing the event
 * unchanged to the adaptee fixed when this adapter is constructed.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesOperationsDossiersCotraitantsTachesJour_jBtnTriDates_mouseAdapter extends MouseAdapter {
  private CadreChargesOperationsDossiersCotraitantsTachesJour adaptee;
  CadreChargesOperationsDossiersCotraitantsTachesJour_jBtnTriDates_mouseAdapter(CadreChargesOperationsDossiersCotraitantsTachesJour adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnTriDates_mouseClicked(e);
  }
}
