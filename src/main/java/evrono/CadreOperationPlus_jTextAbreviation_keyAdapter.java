package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key events on jTextAbreviation to the frame's handler.
 */
class CadreOperationPlus_jTextAbreviation_keyAdapter extends KeyAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jTextAbreviation_keyAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only keyPressed is forwarded, so the character being typed is not yet in the text.
   */
  public void keyPressed(KeyEvent e) {
    adaptee.jTextAbreviation_keyPressed(e);
  }
}
