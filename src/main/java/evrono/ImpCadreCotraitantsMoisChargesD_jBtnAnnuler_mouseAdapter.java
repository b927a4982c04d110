/*
 * Forwards mouse clicks on the Annuler button to jBtnAnnuler_mouseClicked of the
 * ImpCadreCotraitantsMoisChargesD instance given at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsMoisChargesD_jBtnAnnuler_mouseAdapter extends MouseAdapter{
	private ImpCadreCotraitantsMoisChargesD adaptee;
	ImpCadreCotraitantsMoisChargesD_jBtnAnnuler_mouseAdapter(ImpCadreCotraitantsMoisChargesD adaptee){
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e){
		adaptee.jBtnAnnuler_mouseClicked(e);
	}
}
