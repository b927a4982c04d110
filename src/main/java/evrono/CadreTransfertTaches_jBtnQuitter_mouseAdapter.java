/*
 * Forwards mouse clicks on the Quitter button to jBtnQuitter_mouseClicked, which disposes the
 * window; keyboard activation is not handled.
 */
package evrono;

import java.awt.event.MouseEvent;

class CadreTransfertTaches_jBtnQuitter_mouseAdapter extends java.awt.event.MouseAdapter {
    private CadreTransfertTaches adaptee;
    CadreTransfertTaches_jBtnQuitter_mouseAdapter(CadreTransfertTaches adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnQuitter_mouseClicked(e);
    }
}
