package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jTextDate to the frame's handler.
 */
class CadreOperationPlus_jTextDate_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jTextDate_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * A double click calls the handler twice, with clickCount 1 then 2.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jTextDate_mouseClicked(e);
  }
}
