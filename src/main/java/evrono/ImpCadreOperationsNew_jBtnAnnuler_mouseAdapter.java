/*
 * Relays every mouse click to jBtnAnnuler_mouseClicked on the ImpCadreOperationsNew frame given to
 * the constructor, which disposes that frame.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreOperationsNew_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private ImpCadreOperationsNew adaptee;
  ImpCadreOperationsNew_jBtnAnnuler_mouseAdapter(ImpCadreOperationsNew adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
