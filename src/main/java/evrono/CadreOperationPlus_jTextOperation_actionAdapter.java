package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jTextOperation to the frame's handler.
 */
class CadreOperationPlus_jTextOperation_actionAdapter implements ActionListener {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jTextOperation_actionAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Receives every ActionEvent of jTextOperation; clicks are routed through the separate mouse
   * adapter.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextOperation_actionPerformed(e);
  }
}
