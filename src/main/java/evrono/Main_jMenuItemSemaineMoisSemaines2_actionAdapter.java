package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche semaine / mois / Mois (saisie quotidienne) menu item to the main window's handler.
 */
class Main_jMenuItemSemaineMoisSemaines2_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineMoisSemaines2_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The adaptee is fixed at construction, so a null Main fails here with NullPointerException on
    // click.
    adaptee.jMenuItemSemaineMoisSemaines2_actionPerformed(e);
  }
}
