package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Fichier / Exporter des mois menu item to the main window's handler.
 */
class Main_jMenuItemExporterMois_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemExporterMois_actionAdapter(Main adaptee) {
    // A null Main is accepted here; the NullPointerException only comes when an action fires.
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemExporterMois_actionPerformed(e);
  }
}
