package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche hebdomadaire / Opérations - tâches menu item to the main window's handler.
 */
class Main_jMenuItemSemaineOpTa_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineOpTa_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The adaptee is fixed at construction, so a null Main fails here with NullPointerException.
    adaptee.jMenuItemSemaineOpTa_actionPerformed(e);
  }
}
