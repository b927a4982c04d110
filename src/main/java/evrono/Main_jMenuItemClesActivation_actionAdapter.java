package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Support / Clés d'activation menu item to the main window's handler.
 */
class Main_jMenuItemClesActivation_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemClesActivation_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The event is passed on unchanged, and any handler exception propagates to the code firing
    // it.
    adaptee.jMenuItemClesActivation_actionPerformed(e);
  }
}
