/*
 * Relays each mouse click it receives to jBtnOK_mouseClicked on the
 * CadrePrevisualisationTachesSemaine frame passed to its constructor, which it keeps for its
 * lifetime.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePrevisualisationTachesSemaine_jBtnOK_mouseAdapter extends MouseAdapter {
    private CadrePrevisualisationTachesSemaine adaptee;

    CadrePrevisualisationTachesSemaine_jBtnOK_mouseAdapter(CadrePrevisualisationTachesSemaine adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnOK_mouseClicked(e);
    }
}
