package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnInitialisation to the frame's handler.
 */
class CadreAffectation_jBtnInitialisation_mouseAdapter extends MouseAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jBtnInitialisation_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // A double click calls the handler twice, once for each click.
    adaptee.jBtnInitialisation_mouseClicked(e);
  }
}
