/*
 * Relays mouse clicks to jButton3_mouseClicked on the held CadreBoutiques instance; the other
 * mouse callbacks keep MouseAdapter's empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreBoutiques_jButton3_mouseAdapter extends MouseAdapter
{
	private CadreBoutiques adaptee;
	CadreBoutiques_jButton3_mouseAdapter(CadreBoutiques adaptee)
	{
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e)
	{
		adaptee.jButton3_mouseClicked(e);
	}
}
