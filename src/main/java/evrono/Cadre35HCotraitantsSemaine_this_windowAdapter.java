package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window events of the frame to its handler.
 */
class Cadre35HCotraitantsSemaine_this_windowAdapter extends WindowAdapter {
  private Cadre35HCotraitantsSemaine adaptee;
  Cadre35HCotraitantsSemaine_this_windowAdapter(Cadre35HCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    // This runs every time the frame becomes the active window, not just when it is first shown.
    adaptee.this_windowActivated(e);
  }
}
