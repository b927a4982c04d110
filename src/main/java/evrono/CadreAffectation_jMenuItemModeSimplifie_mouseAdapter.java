/*
 * Passes every mouse click on the component it listens to straight on to
 * jMenuItemModeSimplifie_mouseClicked of the CadreAffectation it was built with.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreAffectation_jMenuItemModeSimplifie_mouseAdapter extends MouseAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_jMenuItemModeSimplifie_mouseAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jMenuItemModeSimplifie_mouseClicked(e);
  }
}
