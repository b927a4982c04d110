package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Fichier / Quitter menu item to the main window's handler.
 */
class Main_jMenuItemQuitter_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemQuitter_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged; any exit or save logic stays in Main.
    adaptee.jMenuItemQuitter_actionPerformed(e);
  }
}
