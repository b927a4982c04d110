/*
 * Relays each window activation it receives to this_windowActivated on the CadreComptes given at
 * construction; other window events do nothing.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CadreComptes_this_windowAdapter extends WindowAdapter {
  private CadreComptes adaptee;

  CadreComptes_this_windowAdapter(CadreComptes adaptee) {
    this.adaptee = adaptee;
  }
	public void windowActivated(WindowEvent e) {
		adaptee.this_windowActivated(e);
	}
}
