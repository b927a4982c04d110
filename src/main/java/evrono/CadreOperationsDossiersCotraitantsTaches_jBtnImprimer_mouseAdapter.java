/*
 * Forwards each mouse click to jBtnImprimer_mouseClicked of the held frame; jbInit registers it on
 * the Imprimer button, so a click builds the print file and preview.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreOperationsDossiersCotraitantsTaches_jBtnImprimer_mouseAdapter extends MouseAdapter
{
    private CadreOperationsDossiersCotraitantsTaches adaptee;
   CadreOperationsDossiersCotraitantsTaches_jBtnImprimer_mouseAdapter(CadreOperationsDossiersCotraitantsTaches adaptee)
    {
        this.adaptee = adaptee;
    }
   
    public void mouseClicked(MouseEvent e)
    {
    adaptee.jBtnImprimer_mouseClicked(e);
    }
}
