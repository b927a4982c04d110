/*
 * Forwards mouse clicks on the Imprimer button to
 * ImpCadreCotraitantsSemaine3.jBtnImprimer_mouseClicked, which prints page 3 and then closes it.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsSemaine3_jBtnImprimer_mouseAdapter extends MouseAdapter
{
  
	private ImpCadreCotraitantsSemaine3 adaptee;
  
  ImpCadreCotraitantsSemaine3_jBtnImprimer_mouseAdapter(ImpCadreCotraitantsSemaine3 adaptee)
	{
    this.adaptee = adaptee;
  	}
  
  public void mouseClicked(MouseEvent e)
	{
  	adaptee.jBtnImprimer_mouseClicked(e);
	}
}
