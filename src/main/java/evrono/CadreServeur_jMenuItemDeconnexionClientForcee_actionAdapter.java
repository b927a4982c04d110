/*
 * Passes each action event it receives straight to
 * jMenuItemDeconnexionClientForcee_actionPerformed on the CadreServeur frame supplied to its
 * constructor, adding no logic.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreServeur_jMenuItemDeconnexionClientForcee_actionAdapter implements ActionListener {
  private CadreServeur adaptee;
  CadreServeur_jMenuItemDeconnexionClientForcee_actionAdapter(CadreServeur adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemDeconnexionClientForcee_actionPerformed(e);
  }
}
