/*
 * Relays every mouse click to jBtnAnnuler_mouseClicked on the ImpCadreCotraitantsSemaineMois frame
 * given to the constructor, which closes that frame or ends the JVM.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsSemaineMois_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private ImpCadreCotraitantsSemaineMois adaptee;
  ImpCadreCotraitantsSemaineMois_jBtnAnnuler_mouseAdapter(ImpCadreCotraitantsSemaineMois adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
