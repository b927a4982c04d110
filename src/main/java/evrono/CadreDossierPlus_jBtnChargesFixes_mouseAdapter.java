package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks on the fixed-charges button, which opens CadreDetailChargesFixes.
 */
class CadreDossierPlus_jBtnChargesFixes_mouseAdapter extends MouseAdapter {
  private CadreDossierPlus adaptee;
  CadreDossierPlus_jBtnChargesFixes_mouseAdapter(CadreDossierPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only completed clicks are forwarded; a press dragged away before release triggers nothing.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnChargesFixes_mouseClicked(e);
  }
}
