/*
 * Forwards mouse clicks on the transfer button to jBtnLancerTransfert_mouseClicked; keyboard
 * activation of the button produces no mouse event.
 */
package evrono;

import java.awt.event.MouseEvent;

class CadreTransfertOperation_jBtnLancerTransfert_mouseAdapter extends java.awt.event.MouseAdapter {
    private CadreTransfertOperation adaptee;
    CadreTransfertOperation_jBtnLancerTransfert_mouseAdapter(CadreTransfertOperation adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnLancerTransfert_mouseClicked(e);
    }
}
