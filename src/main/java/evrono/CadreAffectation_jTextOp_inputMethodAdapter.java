/*
 * Passes input-method text changes on to jTextOp_inputMethodTextChanged of the CadreAffectation
 * given at construction, while caret-position changes are received and dropped by an empty
 * handler.
 */
package evrono;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

class CadreAffectation_jTextOp_inputMethodAdapter implements InputMethodListener {
  private CadreAffectation adaptee;
  CadreAffectation_jTextOp_inputMethodAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void caretPositionChanged(InputMethodEvent event) {
  }
  public void inputMethodTextChanged(InputMethodEvent event) {
    adaptee.jTextOp_inputMethodTextChanged(event);
  }
}
