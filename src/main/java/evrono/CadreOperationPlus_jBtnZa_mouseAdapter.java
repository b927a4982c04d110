package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnZa to the frame's handler.
 */
class CadreOperationPlus_jBtnZa_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jBtnZa_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Keyboard activation yields no MouseEvent, so it never reaches this handler.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnZa_mouseClicked(e);
  }
}
