/*
 * Forwards each mouse click on the cancel button to jBtnAnnuler_mouseClicked of the frame given at
 * construction, which exits the JVM or disposes the frame.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsMoisOperationCommentaires_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitantsMoisOperationCommentaires adaptee;

  ImpCadreCotraitantsMoisOperationCommentaires_jBtnAnnuler_mouseAdapter(ImpCadreCotraitantsMoisOperationCommentaires adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
