/*
 * Passes each action event from its source on to jTextDo_actionPerformed of the CadreAffectation
 * given at construction, adding no handling itself.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreAffectation_jTextDo_actionAdapter implements ActionListener {
  private CadreAffectation adaptee;
  CadreAffectation_jTextDo_actionAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextDo_actionPerformed(e);
  }
}
