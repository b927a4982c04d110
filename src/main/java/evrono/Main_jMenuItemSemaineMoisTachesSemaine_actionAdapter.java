package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche semaine / mois / Tâches par semaine menu item to the main window's handler.
 */
class Main_jMenuItemSemaineMoisTachesSemaine_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineMoisTachesSemaine_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged, so the handler can still read its source and modifiers.
    adaptee.jMenuItemSemaineMoisTachesSemaine_actionPerformed(e);
  }
}
