/*
 * Relays mouse clicks to jBtnQuitter_mouseClicked on the held CadreBoutiques instance; the other
 * mouse callbacks keep MouseAdapter's empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreBoutiques_jBtnQuitter_mouseAdapter extends MouseAdapter
{
	private CadreBoutiques adaptee;
	CadreBoutiques_jBtnQuitter_mouseAdapter(CadreBoutiques adaptee)
	{
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e)
	{
		adaptee.jBtnQuitter_mouseClicked(e);
	}
}
