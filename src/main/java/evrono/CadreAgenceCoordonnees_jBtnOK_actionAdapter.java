/*
 * Relays every action event, unchanged, to jBtnOK_actionPerformed on the CadreAgenceCoordonnees
 * instance supplied to the constructor, which holds the handling logic.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreAgenceCoordonnees_jBtnOK_actionAdapter implements ActionListener
{
	private CadreAgenceCoordonnees adaptee;
	CadreAgenceCoordonnees_jBtnOK_actionAdapter(CadreAgenceCoordonnees adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jBtnOK_actionPerformed(e);
	}
}
