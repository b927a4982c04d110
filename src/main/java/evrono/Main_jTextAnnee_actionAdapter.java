package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Enter in the year field to the main window's handler.
 */
class Main_jTextAnnee_actionAdapter implements ActionListener {
  private Main adaptee;
  Main_jTextAnnee_actionAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Fired only by Enter in the field, not by each keystroke typed.
    adaptee.jTextAnnee_actionPerformed(e);
  }
}
