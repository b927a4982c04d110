package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jBOK to the frame's handler.
 */
class CadreOperationPlus_jBOK_actionAdapter implements ActionListener {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jBOK_actionAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * When a click also fires an action, both this handler and jBOK_mouseClicked run.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jBOK_actionPerformed(e);
  }
}
