/*
 * Relays each mouse click it receives to jListSemaines_mouseClicked on the
 * CadrePrevisualisationTachesSemaine frame given at construction, passing the event on unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePrevisualisationTachesSemaine_jListSemaines_mouseAdapter extends MouseAdapter {
    private CadrePrevisualisationTachesSemaine adaptee;

    CadrePrevisualisationTachesSemaine_jListSemaines_mouseAdapter(CadrePrevisualisationTachesSemaine adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jListSemaines_mouseClicked(e);
    }
}
