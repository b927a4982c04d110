/*
 * Forwards mouse clicks on the Imprimer button to jBtnImprimer_mouseClicked of the
 * ImpCadreCotraitantsMoisChargesD instance given at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

	class ImpCadreCotraitantsMoisChargesD_jBtnImprimer_mouseAdapter extends MouseAdapter{
		private ImpCadreCotraitantsMoisChargesD adaptee;
		ImpCadreCotraitantsMoisChargesD_jBtnImprimer_mouseAdapter(ImpCadreCotraitantsMoisChargesD adaptee){
			this.adaptee = adaptee;
		}
		public void mouseClicked(MouseEvent e){
			adaptee.jBtnImprimer_mouseClicked(e);
		}
	}
