/*
 * Passes each action event from its source on to jTextnoTache_actionPerformed of the
 * CadreAffectation given at construction, adding no handling.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreAffectation_jTextnoTache_actionAdapter implements ActionListener {
  private CadreAffectation adaptee;
  CadreAffectation_jTextnoTache_actionAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextnoTache_actionPerformed(e);
  }
}
