/*
 * Stores the frame once and relays every ActionEvent unchanged to
 * jTextAbreviation_actionPerformed; it holds no state beyond that reference and does no filtering.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jTextAbreviation to the frame's handler.
 */
class CadreOperationPlus_jTextAbreviation_actionAdapter implements ActionListener {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jTextAbreviation_actionAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextAbreviation_actionPerformed(e);
  }
}
