/*
 * Relays each mouse click to the adaptee's jBtnImprimer_mouseClicked. Presses, releases, moves and
 * the other mouse events are ignored.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePrevisualisationSemaine_jBtnImprimer_mouseAdapter
    extends MouseAdapter {
  private CadrePrevisualisationSemaine adaptee;

  CadrePrevisualisationSemaine_jBtnImprimer_mouseAdapter(
      CadrePrevisualisationSemaine adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
