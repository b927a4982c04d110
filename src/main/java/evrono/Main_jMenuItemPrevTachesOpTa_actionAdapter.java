package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Prévisionnel / réalisé par tâches / Opérations - tâches menu item to the main window's handler.
 */
class Main_jMenuItemPrevTachesOpTa_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemPrevTachesOpTa_actionAdapter(Main adaptee) {
    // A null Main is accepted here; the NullPointerException only comes when an action fires, not
    // at construction.
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemPrevTachesOpTa_actionPerformed(e);
  }
}
