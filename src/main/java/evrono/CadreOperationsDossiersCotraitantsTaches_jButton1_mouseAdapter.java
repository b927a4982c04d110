/*
 * Forwards each mouse click to jButton1_mouseClicked of the held frame; jbInit registers it on the
 * Ok button, whose handler disposes the frame.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreOperationsDossiersCotraitantsTaches_jButton1_mouseAdapter extends MouseAdapter
{
    private CadreOperationsDossiersCotraitantsTaches adaptee;
   CadreOperationsDossiersCotraitantsTaches_jButton1_mouseAdapter(CadreOperationsDossiersCotraitantsTaches adaptee)
    {
        this.adaptee = adaptee;
    }
   
    public void mouseClicked(MouseEvent e)
    {
     adaptee.jButton1_mouseClicked(e);
    }
}
