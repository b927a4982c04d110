package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Prévisionnel / réalisé / Semaine (saisie hebdomadaire) menu item to the main window's handler.
 */
class Main_jMenuItemPrevSemaineSemaines_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemPrevSemaineSemaines_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemPrevSemaineSemaines_actionPerformed(e);
  }
}
