/*
 * Only mouseClicked is overridden, so presses, releases, drags and wheel events fall through to
 * MouseAdapter's empty methods, and the click event object is handed on unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Registered on jListSemaines; forwards its mouse clicks to jListSemaines_mouseClicked.
 */
class PanneauSaisieHebdomadaire_jList1_mouseAdapter extends MouseAdapter {
  private PanneauSaisieHebdomadaire adaptee;
  PanneauSaisieHebdomadaire_jList1_mouseAdapter(PanneauSaisieHebdomadaire adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListSemaines_mouseClicked(e);
  }
}
