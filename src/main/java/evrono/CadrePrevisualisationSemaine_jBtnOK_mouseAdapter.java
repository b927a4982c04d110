/*
 * Relays each mouse click to the adaptee's jBtnOK_mouseClicked. All other mouse events fall
 * through to MouseAdapter's empty methods.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePrevisualisationSemaine_jBtnOK_mouseAdapter
    extends MouseAdapter {
  private CadrePrevisualisationSemaine adaptee;

  CadrePrevisualisationSemaine_jBtnOK_mouseAdapter(
      CadrePrevisualisationSemaine adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnOK_mouseClicked(e);
  }
}
