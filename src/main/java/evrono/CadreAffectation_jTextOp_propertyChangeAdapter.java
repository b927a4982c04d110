/*
 * Passes every bound-property change it is notified of on to jTextOp_propertyChange of the
 * CadreAffectation given at construction, without filtering by property name.
 */
package evrono;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CadreAffectation_jTextOp_propertyChangeAdapter implements PropertyChangeListener {
  private CadreAffectation adaptee;
  CadreAffectation_jTextOp_propertyChangeAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent evt) {
    adaptee.jTextOp_propertyChange(evt);
  }
}
