/*
 * Routes mouse clicks on the add-charge frame's Annuler button to jBtnAnnuler_mouseClicked, which
 * clears CadreDossierPlus.es and closes the frame.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreDetailChargesFixesPlus_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private CadreDetailChargesFixesPlus adaptee;
  CadreDetailChargesFixesPlus_jBtnAnnuler_mouseAdapter(CadreDetailChargesFixesPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
