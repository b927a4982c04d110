/*
 * Passes each activation of a CadreOperationsDossiersCotraitantsTaches window to that frame's
 * this_windowActivated method; every other window event falls to WindowAdapter's empty defaults.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreOperationsDossiersCotraitantsTaches_this_windowAdapter extends WindowAdapter {
    private CadreOperationsDossiersCotraitantsTaches adaptee;
    CadreOperationsDossiersCotraitantsTaches_this_windowAdapter(CadreOperationsDossiersCotraitantsTaches adaptee)
    {
        this.adaptee = adaptee;
    }
    public void windowActivated(WindowEvent e) {adaptee.this_windowActivated(e);}
}
