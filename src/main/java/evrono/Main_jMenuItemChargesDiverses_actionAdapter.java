package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Outils / Charges diverses menu item to the main window's handler.
 */
class Main_jMenuItemChargesDiverses_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemChargesDiverses_actionAdapter(Main adaptee) {
    // A null Main is accepted here; the NullPointerException only comes when an action fires.
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemChargesDiverses_actionPerformed(e);
  }
}
