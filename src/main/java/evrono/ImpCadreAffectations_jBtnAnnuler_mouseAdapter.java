/*
 * Forwards a click on the Annuler button to jBtnAnnuler_mouseClicked of the window passed to the
 * constructor.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreAffectations_jBtnAnnuler_mouseAdapter extends MouseAdapter {
    private ImpCadreAffectations adaptee;

    ImpCadreAffectations_jBtnAnnuler_mouseAdapter(ImpCadreAffectations adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnAnnuler_mouseClicked(e);
    }
}
