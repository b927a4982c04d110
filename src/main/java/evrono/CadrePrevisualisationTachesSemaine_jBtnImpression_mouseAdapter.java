/*
 * Relays each mouse click to the adaptee's jBtnImpression_mouseClicked on the tasks preview. All
 * other mouse events keep MouseAdapter's empty, do-nothing methods.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePrevisualisationTachesSemaine_jBtnImpression_mouseAdapter
    extends MouseAdapter {
  private CadrePrevisualisationTachesSemaine adaptee;

  CadrePrevisualisationTachesSemaine_jBtnImpression_mouseAdapter(
      CadrePrevisualisationTachesSemaine adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImpression_mouseClicked(e);
  }
}
