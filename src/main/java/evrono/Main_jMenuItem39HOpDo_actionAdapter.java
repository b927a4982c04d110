package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche 39 heures / Opérations - dossiers menu item to the main window's handler.
 */
class Main_jMenuItem39HOpDo_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItem39HOpDo_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged, and any handler exception propagates to the code firing
    // it.
    adaptee.jMenuItem39HOpDo_actionPerformed(e);
  }
}
