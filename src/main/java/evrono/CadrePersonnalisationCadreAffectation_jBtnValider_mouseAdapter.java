/*
 * Forwards each click on the assignment-frame Valider button to jBtnValider_mouseClicked, which
 * stores the seven masking flags and then closes.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePersonnalisationCadreAffectation_jBtnValider_mouseAdapter
    extends MouseAdapter {
    private CadrePersonnalisationCadreAffectation adaptee;

    CadrePersonnalisationCadreAffectation_jBtnValider_mouseAdapter(
        CadrePersonnalisationCadreAffectation adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnValider_mouseClicked(e);
    }
}
