package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche hebdomadaire / Semaine (saisie hebdomadaire) menu item to the main window's handler.
 */
class Main_jMenuItemSemaineSemaines_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineSemaines_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged, so the handler can still read its source and modifiers.
    adaptee.jMenuItemSemaineSemaines_actionPerformed(e);
  }
}
