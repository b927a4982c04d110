/*
 * Routes clicks on the list frame's Annuler button to jBtnAnnuler_mouseClicked, which closes the
 * frame without saving its size or position.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreDetailChargesFixes_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private CadreDetailChargesFixes adaptee;
  CadreDetailChargesFixes_jBtnAnnuler_mouseAdapter(CadreDetailChargesFixes adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
