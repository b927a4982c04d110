package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche 35 heures / Opérations - dossiers menu item to the main window's handler.
 */
class Main_jMenuItem35HOpDo_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItem35HOpDo_actionAdapter(Main adaptee) {
    // A null Main is accepted here; the NullPointerException only comes when an action fires.
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItem35HOpDo_actionPerformed(e);
  }
}
