package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Prévisionnel / réalisé par tâches / Opérations - dossiers menu item to the main window's handler.
 */
class Main_jMenuItemPrevTachesOpDo_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemPrevTachesOpDo_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Forwards straight to Main on the firing thread, passing the event unchanged, with no
    // filtering here.
    adaptee.jMenuItemPrevTachesOpDo_actionPerformed(e);
  }
}
