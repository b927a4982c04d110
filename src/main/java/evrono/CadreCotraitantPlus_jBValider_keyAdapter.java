/*
 * Forwards key presses on the Valider button to CadreCotraitantPlus.jBValider_keyPressed, which
 * reacts only to the Enter key.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreCotraitantPlus_jBValider_keyAdapter extends KeyAdapter {
	private CadreCotraitantPlus adaptee;

	CadreCotraitantPlus_jBValider_keyAdapter(CadreCotraitantPlus adaptee) {
	  this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
	adaptee.jBValider_keyPressed(e);
	}
}
