package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche semaine / mois / Semaine (saisie hebdomadaire) menu item to the main window's handler.
 */
class Main_jMenuItemSemaineMoisSemaines_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineMoisSemaines_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Runs on the event dispatch thread, so the window stays unresponsive until Main's handler
    // returns.
    adaptee.jMenuItemSemaineMoisSemaines_actionPerformed(e);
  }
}
