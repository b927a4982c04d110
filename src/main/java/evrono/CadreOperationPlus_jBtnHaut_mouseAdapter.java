package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnHaut to the frame's handler.
 */
class CadreOperationPlus_jBtnHaut_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jBtnHaut_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * A press dragged away before release is not a click and is ignored.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnHaut_mouseClicked(e);
  }
}
