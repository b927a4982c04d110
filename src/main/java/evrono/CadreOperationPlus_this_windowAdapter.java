/*
 * Two window events reach the frame: windowOpened, sent when the window is first made visible, and
 * windowActivated, sent whenever it becomes the active window.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window events of the frame to its handlers.
 */
class CadreOperationPlus_this_windowAdapter extends WindowAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_this_windowAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void windowOpened(WindowEvent e) {
    adaptee.this_windowOpened(e);
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
