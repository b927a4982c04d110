package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Outils / Transferts de tâches menu item to the main window's handler.
 */
class Main_jMenuItemTransfertTaches_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemTransfertTaches_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Runs on the event dispatch thread, so the window stays unresponsive until the transfer
    // handler returns.
    adaptee.jMenuItemTransfertTaches_actionPerformed(e);
  }
}
