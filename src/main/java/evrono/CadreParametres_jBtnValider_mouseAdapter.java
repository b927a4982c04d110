/*
 * Forwards mouse clicks on the Valider button of CadreParametres to jBtnValider_mouseClicked,
 * which is empty; saving happens in that button's ActionListener.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreParametres_jBtnValider_mouseAdapter extends MouseAdapter {
    private CadreParametres adaptee;
    CadreParametres_jBtnValider_mouseAdapter(CadreParametres adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e){adaptee.jBtnValider_mouseClicked(e);}
}
