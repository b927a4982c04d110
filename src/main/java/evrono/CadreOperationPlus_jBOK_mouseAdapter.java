package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBOK to the frame's handler.
 */
class CadreOperationPlus_jBOK_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jBOK_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Runs independently of jBOK_actionPerformed, so one click may trigger both handlers.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBOK_mouseClicked(e);
  }
}
