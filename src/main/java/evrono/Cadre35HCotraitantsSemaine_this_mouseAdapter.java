package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks of the frame to its handler.
 */
class Cadre35HCotraitantsSemaine_this_mouseAdapter extends MouseAdapter {
  private Cadre35HCotraitantsSemaine adaptee;
  Cadre35HCotraitantsSemaine_this_mouseAdapter(Cadre35HCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // This holds the frame strongly, so the frame stays reachable while this adapter is
    // registered.
    adaptee.this_mouseClicked(e);
  }
}
