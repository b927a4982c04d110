/*
 * Passes each action event it receives, unchanged, to jBtnValider_actionPerformed of the
 * CadreProtection frame given to its constructor.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CadreProtection_jBtnValider_actionAdapter implements ActionListener {
  private CadreProtection adaptee;
  CadreProtection_jBtnValider_actionAdapter(CadreProtection adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.jBtnValider_actionPerformed(e);
  }
}
