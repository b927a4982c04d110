/*
 * Relays each mouse click it receives to jListCotraitants_mouseClicked on the
 * CadrePrevisualisationTachesSemaine frame given at construction, passing the event on unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePrevisualisationTachesSemaine_jListCotraitants_mouseAdapter extends MouseAdapter {
    private CadrePrevisualisationTachesSemaine adaptee;

    CadrePrevisualisationTachesSemaine_jListCotraitants_mouseAdapter(CadrePrevisualisationTachesSemaine adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jListCotraitants_mouseClicked(e);
    }
}
