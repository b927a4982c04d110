package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Outils / Paramètres généraux menu item to the main window's handler.
 */
class Main_jMenuItemParametres_actionAdapter implements ActionListener {
  /**
   * Assigned only by the constructor, so every action from this listener reaches the same Main.
   */
  private Main adaptee;
  Main_jMenuItemParametres_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemParametres_actionPerformed(e);
  }
}
