/*
 * Forwards mouse clicks on the Annuler button to
 * ImpCadreCotraitantsSemaine3.jBtnAnnuler_mouseClicked, which disposes the frame or exits the JVM.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsSemaine3_jBtnAnnuler_mouseAdapter extends MouseAdapter
{
  
	private ImpCadreCotraitantsSemaine3 adaptee;
  
  ImpCadreCotraitantsSemaine3_jBtnAnnuler_mouseAdapter(ImpCadreCotraitantsSemaine3 adaptee)
	{
    this.adaptee = adaptee;
  	}
  
  public void mouseClicked(MouseEvent e)
	{
  	adaptee.jBtnAnnuler_mouseClicked(e);
	}
}
