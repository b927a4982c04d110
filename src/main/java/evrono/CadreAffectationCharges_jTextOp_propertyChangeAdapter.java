/*
 * Relays each property change of jTextOp to the owning frame's jTextOp_propertyChange, passing the
 * event on unchanged.
 */
package evrono;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property changes on jTextOp to the frame's handler.
 */
class CadreAffectationCharges_jTextOp_propertyChangeAdapter implements PropertyChangeListener {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jTextOp_propertyChangeAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * No filtering by property name happens here, so the handler sees every change this listener
   * receives.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    adaptee.jTextOp_propertyChange(evt);
  }
}
