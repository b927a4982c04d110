/*
 * Forwards each activation of the window to this_windowActivated, which rebuilds both task combo
 * models from Main.taTab.
 */
package evrono;

import java.awt.event.WindowEvent;

class CadreTransfertTaches_this_windowAdapter extends java.awt.event.WindowAdapter {
    private CadreTransfertTaches adaptee;
    CadreTransfertTaches_this_windowAdapter(CadreTransfertTaches adaptee) {
        this.adaptee = adaptee;
    }
    public void windowActivated(WindowEvent e) {
        adaptee.this_windowActivated(e);
    }
}
