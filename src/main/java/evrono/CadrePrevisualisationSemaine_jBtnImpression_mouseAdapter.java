/*
 * Relays each mouse click to the adaptee's jBtnImpression_mouseClicked. Every other mouse event
 * keeps MouseAdapter's empty handler and does nothing.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePrevisualisationSemaine_jBtnImpression_mouseAdapter
    extends MouseAdapter {
  private CadrePrevisualisationSemaine adaptee;

  CadrePrevisualisationSemaine_jBtnImpression_mouseAdapter(
      CadrePrevisualisationSemaine adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImpression_mouseClicked(e);
  }
}
