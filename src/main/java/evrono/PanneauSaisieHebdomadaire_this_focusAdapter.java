package evrono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gains of the frame to its handler.
 */
class PanneauSaisieHebdomadaire_this_focusAdapter extends FocusAdapter {
  private PanneauSaisieHebdomadaire adaptee;
  PanneauSaisieHebdomadaire_this_focusAdapter(PanneauSaisieHebdomadaire adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Focus loss keeps FocusAdapter's empty default, so the handler only learns when focus arrives.
   */
  public void focusGained(FocusEvent e) {
    adaptee.this_focusGained(e);
  }
}
