/*
 * Relays every mouse click on jButtonModification to the owning frame's
 * jButtonModification_mouseClicked, passing the event on unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jButtonModification to the frame's handler.
 */
class CadreAffectationCharges_jButtonModification_mouseAdapter extends MouseAdapter {
  /**
   * Frame that handles the clicks; assigned only in the constructor and never replaced.
   */
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jButtonModification_mouseAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButtonModification_mouseClicked(e);
  }
}
