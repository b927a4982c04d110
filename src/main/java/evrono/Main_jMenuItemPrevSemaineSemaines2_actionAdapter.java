package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Prévisionnel / réalisé / Semaine (saisie quotidienne) menu item to the main window's handler.
 */
class Main_jMenuItemPrevSemaineSemaines2_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemPrevSemaineSemaines2_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemPrevSemaineSemaines2_actionPerformed(e);
  }
}
