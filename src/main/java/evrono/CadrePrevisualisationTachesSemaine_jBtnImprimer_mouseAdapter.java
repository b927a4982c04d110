/*
 * Relays each mouse click to the adaptee's jBtnImprimer_mouseClicked on the tasks preview. Any
 * other mouse event is left to MouseAdapter's empty default methods.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePrevisualisationTachesSemaine_jBtnImprimer_mouseAdapter
    extends MouseAdapter {
  private CadrePrevisualisationTachesSemaine adaptee;

  CadrePrevisualisationTachesSemaine_jBtnImprimer_mouseAdapter(
      CadrePrevisualisationTachesSemaine adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
