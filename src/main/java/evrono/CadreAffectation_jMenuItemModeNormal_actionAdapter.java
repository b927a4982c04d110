/*
 * Relays every action event of the jMenuItemModeNormal menu item to the owning frame's
 * jMenuItemModeNormal_actionPerformed, passing the event on unchanged.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jMenuItemModeNormal to the frame's handler.
 */
class CadreAffectation_jMenuItemModeNormal_actionAdapter implements ActionListener {
  /**
   * Frame that receives the events; assigned only in the constructor and never replaced.
   */
  private CadreAffectation adaptee;
  CadreAffectation_jMenuItemModeNormal_actionAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemModeNormal_actionPerformed(e);
  }
}
