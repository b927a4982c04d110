package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Prévisionnel / réalisé par tâches / Semaine (saisie quotidienne) menu item to the main window's handler.
 */
class Main_jMenuItemPrevTachesSemaines2_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemPrevTachesSemaines2_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged, and any exception from the handler propagates back to the
    // code firing it.
    adaptee.jMenuItemPrevTachesSemaines2_actionPerformed(e);
  }
}
