package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Outils / Déplacement des affectations menu item to the main window's handler.
 */
class Main_jMenuItemDeplacementAffectations_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemDeplacementAffectations_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Forwards straight to Main on the firing thread, with no filtering or state kept in this
    // adapter.
    adaptee.jMenuItemDeplacementAffectations_actionPerformed(e);
  }
}
