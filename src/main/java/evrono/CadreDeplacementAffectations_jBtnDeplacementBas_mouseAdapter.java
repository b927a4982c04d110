/*
 * Passes each mouse click it receives on to jBtnDeplacementBas_mouseClicked of the
 * CadreDeplacementAffectations instance given to the constructor, which runs the one-day shift
 * toward later days.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreDeplacementAffectations_jBtnDeplacementBas_mouseAdapter extends MouseAdapter {
	private CadreDeplacementAffectations adaptee;
	CadreDeplacementAffectations_jBtnDeplacementBas_mouseAdapter(CadreDeplacementAffectations adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jBtnDeplacementBas_mouseClicked(e);
	}
}
