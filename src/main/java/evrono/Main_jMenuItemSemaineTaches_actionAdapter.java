package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Fiche hebdomadaire / Tâches sur une période menu item to the main window's handler.
 */
class Main_jMenuItemSemaineTaches_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemSemaineTaches_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Runs on the event dispatch thread, so the window stays unresponsive until Main's handler
    // returns.
    adaptee.jMenuItemSemaineTaches_actionPerformed(e);
  }
}
