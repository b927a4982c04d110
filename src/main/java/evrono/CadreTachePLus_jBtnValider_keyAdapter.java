/*
 * Key presses on the Valider button go to jBtnValider_keyPressed, which reacts only to the Enter
 * key.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CadreTachePLus_jBtnValider_keyAdapter extends KeyAdapter {
  private CadreTachePLus adaptee;
  CadreTachePLus_jBtnValider_keyAdapter(CadreTachePLus adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jBtnValider_keyPressed(e);
  }
}
