/*
 * Forwards mouse clicks on the Haut button to jBtnHaut_mouseClicked, which moves the selected
 * charge one row up and renumbers daily assignments.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreChargesDiverses_jBtnHaut_mouseAdapter extends MouseAdapter {
    private CadreChargesDiverses adaptee;

    CadreChargesDiverses_jBtnHaut_mouseAdapter(CadreChargesDiverses adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnHaut_mouseClicked(e);
    }
}
