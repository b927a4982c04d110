/*
 * Forwards each mouse click this listener receives to CadreComptesPlus.jBtnAnnuler_mouseClicked,
 * unchanged, on the adaptee fixed when the adapter is constructed.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreComptesPlus_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private CadreComptesPlus adaptee;
  CadreComptesPlus_jBtnAnnuler_mouseAdapter(CadreComptesPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
