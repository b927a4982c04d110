package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche mensuelle d'une opération menu item to the main window's handler.
 */
class Main_jMenuItemMoisOperation_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemMoisOperation_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged, and any exception from the handler propagates to the code
    // firing it.
    adaptee.jMenuItemMoisOperation_actionPerformed(e);
  }
}
