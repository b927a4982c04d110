/*
 * Relays every mouse click to jBtnImprimer_mouseClicked on the ImpCadreOperationsNew frame given
 * to the constructor, which prints and then disposes the frame.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreOperationsNew_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private ImpCadreOperationsNew adaptee;
  ImpCadreOperationsNew_jBtnImprimer_mouseAdapter(ImpCadreOperationsNew adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
