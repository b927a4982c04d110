package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jTextOperation to the frame's handler.
 */
class CadreOperationPlus_jTextOperation_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jTextOperation_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * A double click calls the handler twice, with clickCount 1 then 2.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jTextOperation_mouseClicked(e);
  }
}
