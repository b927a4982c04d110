/*
 * Forwards each mouse click on the print button to jBtnImprimer_mouseClicked of the frame given at
 * construction, which opens the printer dialog and advances the page.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsMoisOperationCommentaires_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitantsMoisOperationCommentaires adaptee;

  ImpCadreCotraitantsMoisOperationCommentaires_jBtnImprimer_mouseAdapter(ImpCadreCotraitantsMoisOperationCommentaires adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
