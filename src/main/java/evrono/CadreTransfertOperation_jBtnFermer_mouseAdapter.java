/*
 * Forwards mouse clicks on the close button to jBtnFermer_mouseClicked, which disposes the frame;
 * keyboard activation produces no mouse event.
 */
package evrono;

import java.awt.event.MouseEvent;

class CadreTransfertOperation_jBtnFermer_mouseAdapter extends java.awt.event.MouseAdapter {
    private CadreTransfertOperation adaptee;
    CadreTransfertOperation_jBtnFermer_mouseAdapter(CadreTransfertOperation adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnFermer_mouseClicked(e);
    }
}
