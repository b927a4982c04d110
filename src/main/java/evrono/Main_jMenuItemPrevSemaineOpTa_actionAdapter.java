package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Prévisionnel / réalisé / Opérations - tâches menu item to the main window's handler.
 */
class Main_jMenuItemPrevSemaineOpTa_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemPrevSemaineOpTa_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemPrevSemaineOpTa_actionPerformed(e);
  }
}
