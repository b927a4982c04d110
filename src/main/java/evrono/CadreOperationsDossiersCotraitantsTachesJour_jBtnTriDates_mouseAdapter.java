/*
 * Forwards each mouse click on the component it is registered on to jBtnTriDates_mouseClicked of
 * the CadreOperationsDossiersCotraitantsTachesJour frame given at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreOperationsDossiersCotraitantsTachesJour_jBtnTriDates_mouseAdapter extends MouseAdapter
{
    private CadreOperationsDossiersCotraitantsTachesJour adaptee;
   CadreOperationsDossiersCotraitantsTachesJour_jBtnTriDates_mouseAdapter(CadreOperationsDossiersCotraitantsTachesJour adaptee)
    {
        this.adaptee = adaptee;
    }
   
    public void mouseClicked(MouseEvent e)
    {
    adaptee.jBtnTriDates_mouseClicked(e);
    }
}
