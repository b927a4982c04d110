/*
 * Forwards mouse clicks on the Bas button to jBtnBas_mouseClicked, which moves the selected charge
 * one row down and renumbers daily assignments.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesDiverses_jBtnBas_mouseAdapter extends MouseAdapter {
    private CadreChargesDiverses adaptee;

    CadreChargesDiverses_jBtnBas_mouseAdapter(CadreChargesDiverses adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnBas_mouseClicked(e);
    }
}
