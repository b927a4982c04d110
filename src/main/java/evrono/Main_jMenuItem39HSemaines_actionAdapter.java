package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche 39 heures / Semaine (saisie hebdomadaire) menu item to the main window's handler.
 */
class Main_jMenuItem39HSemaines_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItem39HSemaines_actionAdapter(Main adaptee) {
    // A null Main is accepted here; the NullPointerException only comes when an action fires, not
    // now.
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem39HSemaines_actionPerformed(e);
  }
}
