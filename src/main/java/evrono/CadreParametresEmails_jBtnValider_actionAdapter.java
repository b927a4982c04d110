package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the valider button to the e-mail settings frame's handler.
 */
class CadreParametresEmails_jBtnValider_actionAdapter implements ActionListener {
  private CadreParametresEmails adaptee;
  CadreParametresEmails_jBtnValider_actionAdapter(CadreParametresEmails adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Each action event is passed unchanged to CadreParametresEmails.jBtnValider_actionPerformed.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnValider_actionPerformed(e);
  }
}
