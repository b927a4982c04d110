package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Prévisionnel / réalisé / Tâches menu item to the main window's handler.
 */
class Main_jMenuItemPrevSemaineTaches_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemPrevSemaineTaches_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemPrevSemaineTaches_actionPerformed(e);
  }
}
