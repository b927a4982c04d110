/*
 * Relays input-method text changes on jTextOp to the owning frame's
 * jTextOp_inputMethodTextChanged, passing the event on unchanged.
 */
package evrono;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

/**
 * Forwards input-method text changes on jTextOp to the frame's handler.
 */
class CadreAffectationCharges_jTextOp_inputMethodAdapter implements InputMethodListener {
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jTextOp_inputMethodAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Caret moves reported by the input method stop here; only composed-text changes reach the
   * frame.
   */
  public void caretPositionChanged(InputMethodEvent event) {
  }
  public void inputMethodTextChanged(InputMethodEvent event) {
    adaptee.jTextOp_inputMethodTextChanged(event);
  }
}
