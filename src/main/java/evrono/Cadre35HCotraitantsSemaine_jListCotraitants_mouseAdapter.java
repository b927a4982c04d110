/*
 * Relays every mouse click on the jListCotraitants list to the owning frame's
 * jListCotraitants_mouseClicked, passing the event on unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListCotraitants to the frame's handler.
 */
class Cadre35HCotraitantsSemaine_jListCotraitants_mouseAdapter extends MouseAdapter {
  /**
   * Frame that handles the clicks; assigned only in the constructor and never replaced.
   */
  private Cadre35HCotraitantsSemaine adaptee;
  Cadre35HCotraitantsSemaine_jListCotraitants_mouseAdapter(Cadre35HCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListCotraitants_mouseClicked(e);
  }
}
