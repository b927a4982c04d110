/*
 * Passes each mouse click on the list to jListOperationsDossiers_mouseClicked of the
 * CadreOperationsDossiersCotraitantsTaches frame given to the constructor; other mouse events keep
 * MouseAdapter's empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreOperationsDossiersCotraitantsTaches_jListOperationsDossiers_mouseAdapter extends MouseAdapter {
    private CadreOperationsDossiersCotraitantsTaches adaptee;
    CadreOperationsDossiersCotraitantsTaches_jListOperationsDossiers_mouseAdapter(CadreOperationsDossiersCotraitantsTaches adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e){adaptee.jListOperationsDossiers_mouseClicked(e);}
}
