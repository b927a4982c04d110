/*
 * Relays every action event, unchanged, to jTextField2_actionPerformed on the
 * CadreAgenceCoordonnees instance supplied to the constructor, which holds the handling logic.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreAgenceCoordonnees_jTextField2_actionAdapter implements ActionListener
{
	private CadreAgenceCoordonnees adaptee;
	CadreAgenceCoordonnees_jTextField2_actionAdapter(CadreAgenceCoordonnees adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jTextField2_actionPerformed(e);
	}
}
