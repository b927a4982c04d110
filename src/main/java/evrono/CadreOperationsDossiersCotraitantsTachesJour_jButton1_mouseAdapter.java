/*
 * Forwards each mouse click on the component it is registered on to jButton1_mouseClicked of the
 * CadreOperationsDossiersCotraitantsTachesJour frame given at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreOperationsDossiersCotraitantsTachesJour_jButton1_mouseAdapter extends MouseAdapter
{
    private CadreOperationsDossiersCotraitantsTachesJour adaptee;
   CadreOperationsDossiersCotraitantsTachesJour_jButton1_mouseAdapter(CadreOperationsDossiersCotraitantsTachesJour adaptee)
    {
        this.adaptee = adaptee;
    }
   
    public void mouseClicked(MouseEvent e)
    {
     adaptee.jButton1_mouseClicked(e);
    }
}
