package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche mensuelle menu item to the main window's handler.
 */
class Main_jMenuItemMois_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemMois_actionAdapter(Main adaptee) {
    // A null Main is accepted; the NullPointerException comes only when an action fires.
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemMois_actionPerformed(e);
  }
}
