/*
 * Relays every mouse click on the jListSemaines list to the owning frame's
 * jListSemaines_mouseClicked, passing the event on unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListSemaines to the frame's handler.
 */
class Cadre35HCotraitantsSemaine_jListSemaines_mouseAdapter extends MouseAdapter {
  /**
   * Frame that handles the clicks; assigned only in the constructor and never replaced.
   */
  private Cadre35HCotraitantsSemaine adaptee;
  Cadre35HCotraitantsSemaine_jListSemaines_mouseAdapter(Cadre35HCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListSemaines_mouseClicked(e);
  }
}
