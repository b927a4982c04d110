/*
 * Passes mouse clicks on to CadreDeplacementAffectations.jBtnOk_mouseClicked; jbInit registers it
 * on the Ok button, so a click there disposes the window without touching any affectation.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//******************************************************************
//
//                       Listener
//
//******************************************************************
class CadreDeplacementAffectations_jBtnOk_mouseAdapter extends MouseAdapter {
	private CadreDeplacementAffectations adaptee;
	CadreDeplacementAffectations_jBtnOk_mouseAdapter(CadreDeplacementAffectations adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jBtnOk_mouseClicked(e);
	}
}
