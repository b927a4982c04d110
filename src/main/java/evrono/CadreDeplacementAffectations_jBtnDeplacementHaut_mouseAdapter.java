/*
 * Passes each mouse click it receives on to jBtnDeplacementHaut_mouseClicked of the
 * CadreDeplacementAffectations instance given to the constructor, which runs the one-day shift
 * toward earlier days.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreDeplacementAffectations_jBtnDeplacementHaut_mouseAdapter extends MouseAdapter {
	private CadreDeplacementAffectations adaptee;
	CadreDeplacementAffectations_jBtnDeplacementHaut_mouseAdapter(CadreDeplacementAffectations adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jBtnDeplacementHaut_mouseClicked(e);
	}
}
