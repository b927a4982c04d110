/*
 * Passes each action event from its source on to jMenuItemModeSimplifie_actionPerformed of the
 * CadreAffectation given at construction, adding no handling of its own.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreAffectation_jMenuItemModeSimplifie_actionAdapter implements ActionListener {
  private CadreAffectation adaptee;
  CadreAffectation_jMenuItemModeSimplifie_actionAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemModeSimplifie_actionPerformed(e);
  }
}
