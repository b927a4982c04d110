package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnBas to the frame's handler.
 */
class CadreOperationPlus_jBtnBas_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jBtnBas_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Keyboard activation yields no MouseEvent, so it bypasses this handler.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnBas_mouseClicked(e);
  }
}
