package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the annuler button to the e-mail settings frame's handler.
 */
class CadreParametresEmails_jBtnAnnuler_actionAdapter implements ActionListener {
  private CadreParametresEmails adaptee;
  CadreParametresEmails_jBtnAnnuler_actionAdapter(CadreParametresEmails adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Each action event is passed unchanged to CadreParametresEmails.jBtnAnnuler_actionPerformed.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jBtnAnnuler_actionPerformed(e);
  }
}
