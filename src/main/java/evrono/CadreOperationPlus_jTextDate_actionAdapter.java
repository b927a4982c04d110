package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jTextDate to the frame's handler.
 */
class CadreOperationPlus_jTextDate_actionAdapter implements ActionListener {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jTextDate_actionAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Receives every ActionEvent of jTextDate; mouse clicks go through the separate mouse adapter.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextDate_actionPerformed(e);
  }
}
