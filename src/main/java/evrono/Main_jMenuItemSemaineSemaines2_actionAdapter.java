package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche hebdomadaire / Semaine (saisie quotidienne) menu item to the main window's handler.
 */
class Main_jMenuItemSemaineSemaines2_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineSemaines2_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Runs on the event dispatch thread, so the window stays unresponsive until Main's handler
    // returns.
    adaptee.jMenuItemSemaineSemaines2_actionPerformed(e);
  }
}
