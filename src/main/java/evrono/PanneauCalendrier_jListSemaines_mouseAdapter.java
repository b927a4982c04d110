/*
 * Sends clicks on the weeks list to PanneauCalendrier.jListSemaines_mouseClicked, which then
 * selects the seven days of the clicked week.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanneauCalendrier_jListSemaines_mouseAdapter extends MouseAdapter {
  private PanneauCalendrier adaptee;
  PanneauCalendrier_jListSemaines_mouseAdapter(PanneauCalendrier adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListSemaines_mouseClicked(e);
  }
}
