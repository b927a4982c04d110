package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Prévisionnel / réalisé / Opérations - dossiers : charges fixes et variables menu item to the main window's handler.
 */
class Main_jMenuItemPrevSemaineOpDoCfCv_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemPrevSemaineOpDoCfCv_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Forwards straight to Main on the firing thread, passing the event unchanged, with no
    // filtering or state kept here.
    adaptee.jMenuItemPrevSemaineOpDoCfCv_actionPerformed(e);
  }
}
