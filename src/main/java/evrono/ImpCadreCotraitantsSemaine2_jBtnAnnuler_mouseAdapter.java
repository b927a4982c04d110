/*
 * Forwards mouse clicks on the Annuler button to
 * ImpCadreCotraitantsSemaine2.jBtnAnnuler_mouseClicked, which disposes the frame or exits the JVM.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsSemaine2_jBtnAnnuler_mouseAdapter extends MouseAdapter
{
  
	private ImpCadreCotraitantsSemaine2 adaptee;
  
  ImpCadreCotraitantsSemaine2_jBtnAnnuler_mouseAdapter(ImpCadreCotraitantsSemaine2 adaptee)
	{
    this.adaptee = adaptee;
  	}
  
  public void mouseClicked(MouseEvent e)
	{
  	adaptee.jBtnAnnuler_mouseClicked(e);
	}
}
