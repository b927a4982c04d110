/*
 * Relays every mouse click on the jTableAffectations table to the owning frame's
 * jTableAffectations_mouseClicked, passing the event on unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jTableAffectations to the frame's handler.
 */
class CadreAffectationCharges_jTableAffectations_mouseAdapter extends MouseAdapter {
  /**
   * Frame that handles the clicks; assigned only in the constructor and never replaced.
   */
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jTableAffectations_mouseAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jTableAffectations_mouseClicked(e);
  }
}
