/*
 * Relays each click on the list it is attached to, to the adaptee's jListCotraitants_mouseClicked.
 * AWT sends a click only when press and release happen at the same point.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePrevisualisationSemaine_jListCotraitants_mouseAdapter
    extends MouseAdapter {
  private CadrePrevisualisationSemaine adaptee;

  CadrePrevisualisationSemaine_jListCotraitants_mouseAdapter(
      CadrePrevisualisationSemaine adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jListCotraitants_mouseClicked(e);
  }
}
