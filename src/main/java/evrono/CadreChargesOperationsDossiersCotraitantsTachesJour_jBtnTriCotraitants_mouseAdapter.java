/*
 * Forwards each mouse click to
 * CadreChargesOperationsDossiersCotraitantsTachesJour.jBtnTriCotraitants_mouseClicked, passing the
 * event unchanged to the adaptee fixed when this adapter is constructed.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesOperationsDossiersCotraitantsTachesJour_jBtnTriCotraitants_mouseAdapter extends MouseAdapter {
  private CadreChargesOperationsDossiersCotraitantsTachesJour adaptee;
  CadreChargesOperationsDossiersCotraitantsTachesJour_jBtnTriCotraitants_mouseAdapter(CadreChargesOperationsDossiersCotraitantsTachesJour adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnTriCotraitants_mouseClicked(e);
  }
}
