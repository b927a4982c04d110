/*
 * Forwards mouse clicks on the Annuler button of CadreParametres to jBtnAnnuler_mouseClicked,
 * which closes the window without writing settings.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreParametres_jBtnAnnuler_mouseAdapter extends MouseAdapter {
    private CadreParametres adaptee;
    CadreParametres_jBtnAnnuler_mouseAdapter(CadreParametres adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e)
    {
    	adaptee.jBtnAnnuler_mouseClicked(e);
    }
}
