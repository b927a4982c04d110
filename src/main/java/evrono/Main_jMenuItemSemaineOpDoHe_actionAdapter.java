package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche hebdomadaire / Opérations - dossiers (heures) menu item to the main window's handler.
 */
class Main_jMenuItemSemaineOpDoHe_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineOpDoHe_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Runs on the event dispatch thread, so the window stays unresponsive until Main's handler
    // returns.
    adaptee.jMenuItemSemaineOpDoHe_actionPerformed(e);
  }
}
