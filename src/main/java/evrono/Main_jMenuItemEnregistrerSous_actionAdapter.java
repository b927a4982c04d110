package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Fichier / Enregistrer sous menu item to the main window's handler.
 */
class Main_jMenuItemEnregistrerSous_actionAdapter implements ActionListener {
  /**
   * Assigned only by the constructor, so every action from this listener reaches the same Main.
   */
  private Main adaptee;
  Main_jMenuItemEnregistrerSous_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemEnregistrerSous_actionPerformed(e);
  }
}
