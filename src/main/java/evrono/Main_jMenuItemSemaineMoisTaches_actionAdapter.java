package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche semaine / mois / Tâches menu item to the main window's handler.
 */
class Main_jMenuItemSemaineMoisTaches_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineMoisTaches_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The adaptee is fixed at construction, so a null Main fails here with NullPointerException.
    adaptee.jMenuItemSemaineMoisTaches_actionPerformed(e);
  }
}
