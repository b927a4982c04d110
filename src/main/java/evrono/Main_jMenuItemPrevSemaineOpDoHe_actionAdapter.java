package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Prévisionnel / réalisé / Opérations - dossiers (heures) menu item to the main window's handler.
 */
class Main_jMenuItemPrevSemaineOpDoHe_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemPrevSemaineOpDoHe_actionAdapter(Main adaptee) {
    // A null Main is accepted here; the NullPointerException only comes when an action fires, not
    // at construction time.
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemPrevSemaineOpDoHe_actionPerformed(e);
  }
}
