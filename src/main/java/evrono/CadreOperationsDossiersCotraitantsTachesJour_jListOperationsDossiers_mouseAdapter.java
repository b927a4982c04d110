/*
 * Forwards each mouse click on the list it is registered on to
 * jListOperationsDossiers_mouseClicked of the CadreOperationsDossiersCotraitantsTachesJour frame
 * given at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreOperationsDossiersCotraitantsTachesJour_jListOperationsDossiers_mouseAdapter extends MouseAdapter
{
    private CadreOperationsDossiersCotraitantsTachesJour adaptee;
   CadreOperationsDossiersCotraitantsTachesJour_jListOperationsDossiers_mouseAdapter(CadreOperationsDossiersCotraitantsTachesJour adaptee)
    {
        this.adaptee = adaptee;
    }
   
    public void mouseClicked(MouseEvent e)
    {
     adaptee.jListOperationsDossiers_mouseClicked(e);
    }
}
