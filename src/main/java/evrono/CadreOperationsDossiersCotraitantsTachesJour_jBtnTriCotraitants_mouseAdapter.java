/*
 * Forwards each mouse click on the component it is registered on to
 * jBtnTriCotraitants_mouseClicked of the CadreOperationsDossiersCotraitantsTachesJour frame given
 * at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreOperationsDossiersCotraitantsTachesJour_jBtnTriCotraitants_mouseAdapter extends MouseAdapter
{
    private CadreOperationsDossiersCotraitantsTachesJour adaptee;
   CadreOperationsDossiersCotraitantsTachesJour_jBtnTriCotraitants_mouseAdapter(CadreOperationsDossiersCotraitantsTachesJour adaptee)
    {
        this.adaptee = adaptee;
    }
   
    public void mouseClicked(MouseEvent e)
    {
    adaptee.jBtnTriCotraitants_mouseClicked(e);
    }
}
