package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Réseau / Mode serveur menu item to the main window's handler.
 */
class Main_jMenuItemServeur_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemServeur_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged; switching to server mode is handled in Main.
    adaptee.jMenuItemServeur_actionPerformed(e);
  }
}
