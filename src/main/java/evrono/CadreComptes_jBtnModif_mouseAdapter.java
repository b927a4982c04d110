/*
 * Relays each mouse click it receives to jBtnModif_mouseClicked on the CadreComptes given at
 * construction; other mouse events do nothing.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreComptes_jBtnModif_mouseAdapter extends MouseAdapter {
  private CadreComptes adaptee;

  CadreComptes_jBtnModif_mouseAdapter(CadreComptes adaptee) {
    this.adaptee = adaptee;
  }
	public void mouseClicked(MouseEvent e) {
		adaptee.jBtnModif_mouseClicked(e);
	}
}
