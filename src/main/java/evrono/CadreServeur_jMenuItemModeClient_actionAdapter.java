/*
 * Passes each action event it receives, unchanged, to jMenuItemModeClient_actionPerformed on the
 * CadreServeur frame supplied to its constructor.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreServeur_jMenuItemModeClient_actionAdapter implements ActionListener {
  private CadreServeur adaptee;
  CadreServeur_jMenuItemModeClient_actionAdapter(CadreServeur adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemModeClient_actionPerformed(e);
  }
}
