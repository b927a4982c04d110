/*
 * Of all window events, only activation is forwarded, to this_windowActivated on the CadreServeur
 * frame given at construction.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreServeur_this_windowAdapter extends WindowAdapter {
  private CadreServeur adaptee;
  CadreServeur_this_windowAdapter(CadreServeur adaptee) {
    this.adaptee = adaptee;
  }
  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
   }
}
