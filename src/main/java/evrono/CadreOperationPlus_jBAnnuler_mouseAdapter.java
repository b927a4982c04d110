package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBAnnuler to the frame's handler.
 */
class CadreOperationPlus_jBAnnuler_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jBAnnuler_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Keyboard activation yields no MouseEvent and so never reaches this handler.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jBAnnuler_mouseClicked(e);
  }
}
