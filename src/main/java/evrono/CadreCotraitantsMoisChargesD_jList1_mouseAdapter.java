package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Registered on jListMois, jList1; forwards its mouse clicks to jListMois_mouseClicked.
 */
class CadreCotraitantsMoisChargesD_jList1_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisChargesD adaptee;
  CadreCotraitantsMoisChargesD_jList1_mouseAdapter(CadreCotraitantsMoisChargesD adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Goes to jListMois_mouseClicked rather than a jList1 handler, so clicks on both lists share it.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jListMois_mouseClicked(e);
  }
}
