package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnAZ to the frame's handler.
 */
class CadreOperationPlus_jBtnAZ_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jBtnAZ_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * A double click calls the handler twice, with clickCount 1 then 2.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAZ_mouseClicked(e);
  }
}
