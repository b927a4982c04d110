/*
 * Forwards mouse clicks on the Transfert button to jBtnTransfert_mouseClicked, which confirms and
 * then rewrites task numbers in every day.
 */
package evrono;

import java.awt.event.MouseEvent;

class CadreTransfertTaches_jBtnTransfert_mouseAdapter extends java.awt.event.MouseAdapter {
    private CadreTransfertTaches adaptee;
    CadreTransfertTaches_jBtnTransfert_mouseAdapter(CadreTransfertTaches adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnTransfert_mouseClicked(e);
    }
}
