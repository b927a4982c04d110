/*
 * Routes clicks on the list frame's Valider button to jBtnValider_mouseClicked, which records the
 * frame's size and position and then closes it.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreDetailChargesFixes_jBtnValider_mouseAdapter extends MouseAdapter {
  private CadreDetailChargesFixes adaptee;
  CadreDetailChargesFixes_jBtnValider_mouseAdapter(CadreDetailChargesFixes adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
