package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Protection / Mot de passe du fichier menu item to the main window's handler.
 */
class Main_jMenuItemMotPasse_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemMotPasse_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged, and any handler exception propagates to the code firing
    // it.
    adaptee.jMenuItemMotPasse_actionPerformed(e);
  }
}
