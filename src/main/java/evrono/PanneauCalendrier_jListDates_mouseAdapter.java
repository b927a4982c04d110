/*
 * Sends clicks on the dates list to PanneauCalendrier.jListDates_mouseClicked, which acts only on
 * double-clicks to open a day.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanneauCalendrier_jListDates_mouseAdapter extends MouseAdapter {
  private PanneauCalendrier adaptee;
  PanneauCalendrier_jListDates_mouseAdapter(PanneauCalendrier adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListDates_mouseClicked(e);
  }
}
