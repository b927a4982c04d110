package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Récapitulatifs / Charges diverses du mois menu item to the main window's handler.
 */
class Main_jMenuItemMoisChargesD_actionAdapter implements ActionListener {
  /**
   * Assigned only by the constructor, so every action from this listener reaches the same Main.
   */
  private Main adaptee;
  Main_jMenuItemMoisChargesD_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemMoisChargesD_actionPerformed(e);
  }
}
