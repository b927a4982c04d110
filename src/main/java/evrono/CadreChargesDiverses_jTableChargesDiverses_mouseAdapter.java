/*
 * Forwards each mouse click to CadreChargesDiverses.jTableChargesDiverses_mouseClicked; click
 * count and position stay in the event for that handler to inspect.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesDiverses_jTableChargesDiverses_mouseAdapter extends MouseAdapter {
  private CadreChargesDiverses adaptee;
  CadreChargesDiverses_jTableChargesDiverses_mouseAdapter(CadreChargesDiverses adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jTableChargesDiverses_mouseClicked(e);
  }
}
