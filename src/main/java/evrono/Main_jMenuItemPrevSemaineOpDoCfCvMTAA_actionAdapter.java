package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Prévisionnel / réalisé / Opérations - dossiers : charges, marges et taux menu item to the main window's handler.
 */
class Main_jMenuItemPrevSemaineOpDoCfCvMTAA_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemPrevSemaineOpDoCfCvMTAA_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged, and any exception from the handler propagates back to the
    // code firing it.
    adaptee.jMenuItemPrevSemaineOpDoCfCvMTAA_actionPerformed(e);
  }
}
