/*
 * Forwards mouse clicks on the Annuler button to jBAnnuler_mouseClicked, which closes the
 * CadreCotraitantPlus window without saving.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreCotraitantPlus_jBAnnuler_mouseAdapter extends MouseAdapter {
	private CadreCotraitantPlus adaptee;

	CadreCotraitantPlus_jBAnnuler_mouseAdapter(CadreCotraitantPlus adaptee) {
	  this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
	  adaptee.jBAnnuler_mouseClicked(e);
	}
}
