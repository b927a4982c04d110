/*
 * Relays each mouse click on the component it is registered with to the adaptee's
 * this_mouseClicked. Presses, releases and motion are ignored here.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePrevisualisationSemaine_this_mouseAdapter
    extends MouseAdapter {
  private CadrePrevisualisationSemaine adaptee;

  CadrePrevisualisationSemaine_this_mouseAdapter(CadrePrevisualisationSemaine
                                                 adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}
