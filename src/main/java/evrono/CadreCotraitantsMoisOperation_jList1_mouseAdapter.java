package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Registered on jListMois, jList1; forwards its mouse clicks to jListMois_mouseClicked.
 */
class CadreCotraitantsMoisOperation_jList1_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperation adaptee;
  CadreCotraitantsMoisOperation_jList1_mouseAdapter(CadreCotraitantsMoisOperation adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Goes to jListMois_mouseClicked rather than a jList1 handler, so clicks on both lists share it.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jListMois_mouseClicked(e);
  }
}
