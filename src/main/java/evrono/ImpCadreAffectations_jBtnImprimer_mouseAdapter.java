/*
 * Forwards a click on the Imprimer button to jBtnImprimer_mouseClicked of the window passed to the
 * constructor.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpCadreAffectations_jBtnImprimer_mouseAdapter extends MouseAdapter {
    private ImpCadreAffectations adaptee;

    ImpCadreAffectations_jBtnImprimer_mouseAdapter(ImpCadreAffectations adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnImprimer_mouseClicked(e);
    }
}
