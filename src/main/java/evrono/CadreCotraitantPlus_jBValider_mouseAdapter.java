/*
 * Forwards mouse clicks on the Valider button to jBValider_mouseClicked of the CadreCotraitantPlus
 * window it was built with.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreCotraitantPlus_jBValider_mouseAdapter extends MouseAdapter {
	private CadreCotraitantPlus adaptee;

	CadreCotraitantPlus_jBValider_mouseAdapter(CadreCotraitantPlus adaptee) {
	  this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
	  adaptee.jBValider_mouseClicked(e);
	}
}
