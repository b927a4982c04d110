/*
 * Relays mouse clicks to jBtnOK_mouseClicked on the held CadreAgenceCoordonnees instance; the
 * other mouse callbacks keep MouseAdapter's empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreAgenceCoordonnees_jBtnOK_mouseAdapter extends MouseAdapter
{
	private CadreAgenceCoordonnees adaptee;
	CadreAgenceCoordonnees_jBtnOK_mouseAdapter(CadreAgenceCoordonnees adaptee)
	{
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e)
	{
		adaptee.jBtnOK_mouseClicked(e);
	}
}
