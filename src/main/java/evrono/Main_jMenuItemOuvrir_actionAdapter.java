package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Fichier / Ouvrir menu item to the main window's handler.
 */
class Main_jMenuItemOuvrir_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemOuvrir_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event goes through unchanged; handler exceptions propagate to the code firing it.
    adaptee.jMenuItemOuvrir_actionPerformed(e);
  }
}
