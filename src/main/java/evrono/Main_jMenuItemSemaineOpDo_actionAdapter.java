package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche hebdomadaire / Opérations - dossiers menu item to the main window's handler.
 */
class Main_jMenuItemSemaineOpDo_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineOpDo_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged, so the handler can still read its source and modifiers.
    adaptee.jMenuItemSemaineOpDo_actionPerformed(e);
  }
}
