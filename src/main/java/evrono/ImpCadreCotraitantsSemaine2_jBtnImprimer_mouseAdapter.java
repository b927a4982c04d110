/*
 * Forwards mouse clicks on the Imprimer button to
 * ImpCadreCotraitantsSemaine2.jBtnImprimer_mouseClicked, which prints the preview and then closes
 * it.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreCotraitantsSemaine2_jBtnImprimer_mouseAdapter extends MouseAdapter
{
  
	private ImpCadreCotraitantsSemaine2 adaptee;
  
  ImpCadreCotraitantsSemaine2_jBtnImprimer_mouseAdapter(ImpCadreCotraitantsSemaine2 adaptee)
	{
    this.adaptee = adaptee;
  	}
  
  public void mouseClicked(MouseEvent e)
	{
  	adaptee.jBtnImprimer_mouseClicked(e);
	}
}
