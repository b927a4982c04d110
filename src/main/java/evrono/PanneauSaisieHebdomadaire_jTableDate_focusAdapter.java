package evrono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gains on jTableDate to the frame's handler.
 */
class PanneauSaisieHebdomadaire_jTableDate_focusAdapter extends FocusAdapter {
  private PanneauSaisieHebdomadaire adaptee;
  PanneauSaisieHebdomadaire_jTableDate_focusAdapter(PanneauSaisieHebdomadaire adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Focus loss is not forwarded; focusLost keeps FocusAdapter's empty default, so nothing runs.
   */
  public void focusGained(FocusEvent e) {
    adaptee.jTableDate_focusGained(e);
  }
}
