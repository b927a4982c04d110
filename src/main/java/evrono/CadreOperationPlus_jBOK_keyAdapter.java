package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key events on jBOK to the frame's handler.
 */
class CadreOperationPlus_jBOK_keyAdapter extends KeyAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jBOK_keyAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only keyPressed is forwarded; keyTyped and keyReleased go unhandled.
   */
  public void keyPressed(KeyEvent e) {
    adaptee.jBOK_keyPressed(e);
  }
}
