/*
 * Relays each mouse click it receives to jBtnValider_mouseClicked on the CadreComptesPlus given at
 * construction; other mouse events do nothing.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreComptesPlus_jBtnValider_mouseAdapter extends MouseAdapter {
  private CadreComptesPlus adaptee;

  CadreComptesPlus_jBtnValider_mouseAdapter(CadreComptesPlus adaptee) {
    this.adaptee = adaptee;
  }
	public void mouseClicked(MouseEvent e) {
		adaptee.jBtnValider_mouseClicked(e);
	}
}
