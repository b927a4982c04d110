package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche semaine / mois / Opérations - dossiers (heures) menu item to the main window's handler.
 */
class Main_jMenuItemSemaineMoisOpDoHe_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineMoisOpDoHe_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The adaptee is fixed at construction, so a null Main fails here with NullPointerException.
    adaptee.jMenuItemSemaineMoisOpDoHe_actionPerformed(e);
  }
}
