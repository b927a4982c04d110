/*
 * Relays only window activation events to this_windowActivated on the frame given at construction;
 * all other window events keep WindowAdapter's empty defaults.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadrePrevisualisationTachesSemaine_this_windowAdapter extends WindowAdapter {
    private CadrePrevisualisationTachesSemaine adaptee;

    CadrePrevisualisationTachesSemaine_this_windowAdapter(CadrePrevisualisationTachesSemaine adaptee) {
        this.adaptee = adaptee;
    }

    public void windowActivated(WindowEvent e) {
        adaptee.this_windowActivated(e);
    }
}
