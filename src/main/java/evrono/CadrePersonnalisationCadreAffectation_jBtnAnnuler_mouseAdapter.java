/*
 * Forwards each click on the assignment-frame Annuler button to the window's
 * jBtnAnnuler_mouseClicked, which closes it without saving anything.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePersonnalisationCadreAffectation_jBtnAnnuler_mouseAdapter
    extends MouseAdapter {
    private CadrePersonnalisationCadreAffectation adaptee;

    CadrePersonnalisationCadreAffectation_jBtnAnnuler_mouseAdapter(
        CadrePersonnalisationCadreAffectation adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnAnnuler_mouseClicked(e);
    }
}
