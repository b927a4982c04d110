package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Prévisionnel / réalisé / Opérations - dossiers : charges et marges menu item to the main window's handler.
 */
class Main_jMenuItemPrevSemaineOpDoCfCvM_actionAdapter implements ActionListener {
  /**
   * Assigned only by the constructor and never reassigned, so every action from this listener
   * reaches the same Main.
   */
  private Main adaptee;
  Main_jMenuItemPrevSemaineOpDoCfCvM_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemPrevSemaineOpDoCfCvM_actionPerformed(e);
  }
}
