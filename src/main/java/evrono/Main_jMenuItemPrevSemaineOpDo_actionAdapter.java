package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Prévisionnel / réalisé / Opérations - dossiers menu item to the main window's handler.
 */
class Main_jMenuItemPrevSemaineOpDo_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemPrevSemaineOpDo_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged, and any exception from the handler propagates to the code
    // firing it.
    adaptee.jMenuItemPrevSemaineOpDo_actionPerformed(e);
  }
}
