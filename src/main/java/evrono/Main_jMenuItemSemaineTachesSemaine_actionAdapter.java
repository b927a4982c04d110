package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche hebdomadaire / Tâches par semaine menu item to the main window's handler.
 */
class Main_jMenuItemSemaineTachesSemaine_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineTachesSemaine_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The adaptee is fixed at construction, so a null Main fails here with NullPointerException.
    adaptee.jMenuItemSemaineTachesSemaine_actionPerformed(e);
  }
}
