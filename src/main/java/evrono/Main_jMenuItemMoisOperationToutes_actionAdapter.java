package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche mensuelle de toutes les opérations menu item to the main window's handler.
 */
class Main_jMenuItemMoisOperationToutes_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemMoisOperationToutes_actionAdapter(Main adaptee) {
    // A null Main is accepted here; the NullPointerException only comes when an action fires, not
    // at construction.
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemMoisOperationToutes_actionPerformed(e);
  }
}
