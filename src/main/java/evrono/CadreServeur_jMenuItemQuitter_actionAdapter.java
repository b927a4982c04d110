/*
 * Passes each action event it receives, unchanged, to jMenuItemQuitter_actionPerformed on the
 * CadreServeur frame supplied to its constructor.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreServeur_jMenuItemQuitter_actionAdapter implements ActionListener {
  private CadreServeur adaptee;
  CadreServeur_jMenuItemQuitter_actionAdapter(CadreServeur adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemQuitter_actionPerformed(e);
  }
}
