package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Protection / Comptes utilisateurs menu item to the main window's handler.
 */
class Main_jMenuItemComptes_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jMenuItemComptes_actionAdapter(Main adaptee) {
    // A null Main is accepted here; the NullPointerException only comes when an action fires.
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuItemComptes_actionPerformed(e);
  }
}
