/*
 * Passes window-activated events to this_windowActivated of the
 * CadreOperationsDossiersCotraitantsTachesJour frame it was built with; other window events fall
 * through to WindowAdapter's empty methods.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreOperationsDossiersCotraitantsTachesJour_this_windowAdapter extends WindowAdapter
{
    private CadreOperationsDossiersCotraitantsTachesJour adaptee;
    
        CadreOperationsDossiersCotraitantsTachesJour_this_windowAdapter(CadreOperationsDossiersCotraitantsTachesJour adaptee)
    {
        this.adaptee = adaptee;
    }

    public void windowActivated(WindowEvent e)
    {
        adaptee.this_windowActivated(e);
    }
}
