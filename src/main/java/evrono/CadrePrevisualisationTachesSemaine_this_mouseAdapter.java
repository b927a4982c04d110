/*
 * Relays each mouse click it receives to this_mouseClicked on the
 * CadrePrevisualisationTachesSemaine frame given at construction, passing the event on unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePrevisualisationTachesSemaine_this_mouseAdapter extends MouseAdapter {
    private CadrePrevisualisationTachesSemaine adaptee;

    CadrePrevisualisationTachesSemaine_this_mouseAdapter(CadrePrevisualisationTachesSemaine adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.this_mouseClicked(e);
    }
}
