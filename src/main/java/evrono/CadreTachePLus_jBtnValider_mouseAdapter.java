/*
 * Relays mouse clicks on the Valider button to jBtnValider_mouseClicked of the CadreTachePLus
 * frame supplied at construction.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreTachePLus_jBtnValider_mouseAdapter extends MouseAdapter {
  private CadreTachePLus adaptee;
  CadreTachePLus_jBtnValider_mouseAdapter(CadreTachePLus adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
