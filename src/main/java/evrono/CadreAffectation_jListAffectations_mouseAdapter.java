package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListAffectations to the frame's handler.
 */
class CadreAffectation_jListAffectations_mouseAdapter extends MouseAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jListAffectations_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Each click of a double click arrives separately, with getClickCount() 1 and then 2.
    adaptee.jListAffectations_mouseClicked(e);
  }
}
