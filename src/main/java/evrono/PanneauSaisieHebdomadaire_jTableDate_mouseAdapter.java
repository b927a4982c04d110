package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jTableDate to the frame's handler.
 */
class PanneauSaisieHebdomadaire_jTableDate_mouseAdapter extends MouseAdapter {
  private PanneauSaisieHebdomadaire adaptee;
  PanneauSaisieHebdomadaire_jTableDate_mouseAdapter(PanneauSaisieHebdomadaire adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only clicks are forwarded; presses and releases keep MouseAdapter's empty defaults and never
   * reach the handler.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jTableDate_mouseClicked(e);
  }
}
