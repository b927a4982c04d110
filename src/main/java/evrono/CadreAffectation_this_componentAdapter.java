/*
 * Forwards two component events of the watched component, shown and resized, to
 * this_componentShown and this_componentResized of the CadreAffectation given at construction;
 * other component events are ignored.
 */
package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CadreAffectation_this_componentAdapter extends ComponentAdapter {
  private CadreAffectation adaptee;
  CadreAffectation_this_componentAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
