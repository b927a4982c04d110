/*
 * Only keyPressed is overridden, so keyReleased and keyTyped do nothing here; each pressed-key
 * event goes unchanged to the frame stored at construction.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key events on jCheckBoxOperationImproductive to the frame's handler.
 */
class CadreOperationPlus_jCheckBoxOperationImproductive_keyAdapter extends KeyAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jCheckBoxOperationImproductive_keyAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jCheckBoxOperationImproductive_keyPressed(e);
  }
}
