package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks on Annuler, which closes the frame without saving.
 */
class CadreDossierPlus_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private CadreDossierPlus adaptee;
  CadreDossierPlus_jBtnAnnuler_mouseAdapter(CadreDossierPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Keyboard activation of the button produces no MouseEvent, so it never reaches this handler.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
