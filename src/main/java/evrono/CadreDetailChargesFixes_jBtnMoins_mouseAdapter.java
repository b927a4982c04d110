/*
 * Routes clicks on the list frame's minus button to jBtnMoins_mouseClicked, which asks for
 * confirmation and then deletes the selected fixed charge.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreDetailChargesFixes_jBtnMoins_mouseAdapter extends MouseAdapter {
  private CadreDetailChargesFixes adaptee;
  CadreDetailChargesFixes_jBtnMoins_mouseAdapter(CadreDetailChargesFixes adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnMoins_mouseClicked(e);
  }
}
