package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks on Valider, which stores the dossier and closes the frame.
 */
class CadreDossierPlus_jBtnValider_mouseAdapter extends MouseAdapter {
  private CadreDossierPlus adaptee;
  CadreDossierPlus_jBtnValider_mouseAdapter(CadreDossierPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only mouseClicked is overridden; press or release events alone never reach the handler.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
