package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Outils / Transfert d'opération menu item to the main window's handler.
 */
class Main_jMenuItemTransfertOperation_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemTransfertOperation_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The adaptee is fixed at construction, so a null Main fails here with NullPointerException.
    adaptee.jMenuItemTransfertOperation_actionPerformed(e);
  }
}
