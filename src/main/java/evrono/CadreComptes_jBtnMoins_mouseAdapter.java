/*
 * Relays each mouse click it receives to jBtnMoins_mouseClicked on the CadreComptes given at
 * construction; other mouse events do nothing.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreComptes_jBtnMoins_mouseAdapter extends MouseAdapter {
  private CadreComptes adaptee;

  CadreComptes_jBtnMoins_mouseAdapter(CadreComptes adaptee) {
    this.adaptee = adaptee;
  }
	public void mouseClicked(MouseEvent e) {
		adaptee.jBtnMoins_mouseClicked(e);
	}
}
