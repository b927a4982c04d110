package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche semaine / mois / Opérations - dossiers menu item to the main window's handler.
 */
class Main_jMenuItemSemaineMoisOpDo_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineMoisOpDo_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Runs on the event dispatch thread, so a long recap blocks the window while it builds.
    adaptee.jMenuItemSemaineMoisOpDo_actionPerformed(e);
  }
}
