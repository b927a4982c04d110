/*
 * Forwards only window-activation events to this_windowActivated on the held
 * CadreAgenceCoordonnees instance; the other WindowAdapter callbacks keep their empty defaults.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreAgenceCoordonnees_this_windowAdapter extends WindowAdapter
{
	private CadreAgenceCoordonnees adaptee;
	CadreAgenceCoordonnees_this_windowAdapter(CadreAgenceCoordonnees adaptee)
	{
		this.adaptee = adaptee;
	}
	public void windowActivated(WindowEvent e)
	{
		adaptee.this_windowActivated(e);
	}
}
