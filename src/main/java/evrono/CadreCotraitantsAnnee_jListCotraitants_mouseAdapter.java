/*
 * Mouse listener tied to one CadreCotraitantsAnnee frame; only clicks reach
 * jListCotraitants_mouseClicked, while press, release, enter and exit keep MouseAdapter's empty
 * defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListCotraitants to the frame's handler.
 */
class CadreCotraitantsAnnee_jListCotraitants_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsAnnee adaptee;
  CadreCotraitantsAnnee_jListCotraitants_mouseAdapter(CadreCotraitantsAnnee adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListCotraitants_mouseClicked(e);
  }
}
