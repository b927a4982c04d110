package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Protection / Mot de passe des récapitulatifs menu item to the main window's handler.
 */
class Main_jMenuItemMotPasseRecapitulatifs_actionAdapter implements ActionListener {
  /**
   * Assigned only by the constructor and never reassigned, so every action from this listener
   * reaches the same Main.
   */
  private Main adaptee;
  Main_jMenuItemMotPasseRecapitulatifs_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemMotPasseRecapitulatifs_actionPerformed(e);
  }
}
