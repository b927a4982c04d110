package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Fichier / Importer un fichier texte menu item to the main window's handler.
 */
class Main_jMenuItemImporterTexte_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemImporterTexte_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged, and any handler exception propagates to the code firing
    // it.
    adaptee.jMenuItemImporterTexte_actionPerformed(e);
  }
}
