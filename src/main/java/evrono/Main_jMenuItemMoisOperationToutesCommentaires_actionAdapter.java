package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche mensuelle de toutes les opérations avec commentaires menu item to the main window's handler.
 */
class Main_jMenuItemMoisOperationToutesCommentaires_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemMoisOperationToutesCommentaires_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Forwards straight to Main on the firing thread, passing the event unchanged, with no
    // filtering or state kept here.
    adaptee.jMenuItemMoisOperationToutesCommentaires_actionPerformed(e);
  }
}
