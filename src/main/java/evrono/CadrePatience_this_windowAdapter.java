/*
 * Forwards each windowDeactivated event of a CadrePatience frame to its this_windowDeactivated
 * method; other window events keep WindowAdapter's empty defaults.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadrePatience_this_windowAdapter extends WindowAdapter {
    private CadrePatience adaptee;
    CadrePatience_this_windowAdapter(CadrePatience adaptee)
    {
        this.adaptee = adaptee;
    }
    public void windowDeactivated(WindowEvent e) {adaptee.this_windowDeactivated(e);}
}
