/*
 * Relays each click to the adaptee's jListSemaines_mouseClicked. A drag does not produce
 * mouseClicked in AWT, so it never reaches the handler.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePrevisualisationSemaine_jListSemaines_mouseAdapter
    extends MouseAdapter {
  private CadrePrevisualisationSemaine adaptee;

  CadrePrevisualisationSemaine_jListSemaines_mouseAdapter(
      CadrePrevisualisationSemaine adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jListSemaines_mouseClicked(e);
  }
}
