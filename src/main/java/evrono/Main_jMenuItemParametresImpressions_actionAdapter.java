package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Outils / Paramètres impressions menu item to the main window's handler.
 */
class Main_jMenuItemParametresImpressions_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemParametresImpressions_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged, and any exception from the handler propagates to the code
    // firing it.
    adaptee.jMenuItemParametresImpressions_actionPerformed(e);
  }
}
