package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Registered on jListMois, jList1; forwards its mouse clicks to jListMois_mouseClicked.
 */
class CadreCotraitantsMoisOperationToutes_jList1_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperationToutes adaptee;
  CadreCotraitantsMoisOperationToutes_jList1_mouseAdapter(CadreCotraitantsMoisOperationToutes adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Calls jListMois_mouseClicked, not a jList1 handler, so clicks on both lists end in one method.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jListMois_mouseClicked(e);
  }
}
