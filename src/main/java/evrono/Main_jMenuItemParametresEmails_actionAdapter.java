package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Outils / Paramètres d'emails menu item to the main window's handler.
 */
class Main_jMenuItemParametresEmails_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemParametresEmails_actionAdapter(Main adaptee) {
    // A null Main is accepted here; the NullPointerException only comes when an action fires.
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemParametresEmails_actionPerformed(e);
  }
}
