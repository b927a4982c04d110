package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Fichier / Nouveau menu item to the main window's handler.
 */
class Main_jMenuItemNouveau_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemNouveau_actionAdapter(Main adaptee) {
    // A null Main is accepted; the NullPointerException comes only when an action fires.
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemNouveau_actionPerformed(e);
  }
}
