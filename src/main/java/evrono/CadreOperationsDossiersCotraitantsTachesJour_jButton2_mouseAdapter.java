package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks on jButton2 to CadreOperationsDossiersCotraitantsTachesJour.
 * Printing itself is triggered by the ActionListener registered in jbInit.
 */
class CadreOperationsDossiersCotraitantsTachesJour_jButton2_mouseAdapter extends MouseAdapter
{
    private CadreOperationsDossiersCotraitantsTachesJour adaptee;
   CadreOperationsDossiersCotraitantsTachesJour_jButton2_mouseAdapter(CadreOperationsDossiersCotraitantsTachesJour adaptee)
    {
        this.adaptee = adaptee;
    }
   
    public void mouseClicked(MouseEvent e)
    {
    adaptee.jButton2_mouseClicked(e);
    }
}
