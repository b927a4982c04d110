/*
 * Passes every mouse click on the component it listens to straight on to
 * jMenuItemModeNormal_mouseClicked of the CadreAffectation it was built with.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreAffectation_jMenuItemModeNormal_mouseAdapter extends MouseAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jMenuItemModeNormal_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jMenuItemModeNormal_mouseClicked(e);
  }
}
