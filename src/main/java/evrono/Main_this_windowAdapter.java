package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards closing and activation of the main window to its handlers.
 */
class Main_this_windowAdapter extends WindowAdapter {
  private Main adaptee;
  Main_this_windowAdapter(Main adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
  /**
   * Called each time the window becomes active again, not only on first display.
   */
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
