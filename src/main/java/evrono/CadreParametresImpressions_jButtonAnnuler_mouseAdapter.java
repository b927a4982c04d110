/*
 * Sends each mouse click on the Annuler button of CadreParametresImpressions to
 * jButtonAnnuler_mouseClicked, which closes that window without saving.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreParametresImpressions_jButtonAnnuler_mouseAdapter extends MouseAdapter {
    private CadreParametresImpressions adaptee;
    CadreParametresImpressions_jButtonAnnuler_mouseAdapter(CadreParametresImpressions adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e)
    {
    	adaptee.jButtonAnnuler_mouseClicked(e);
    }
}
