package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jTextMaitreOuvrage to the frame's handler.
 */
class CadreOperationPlus_jTextMaitreOuvrage_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jTextMaitreOuvrage_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only completed clicks are forwarded; a press dragged before release reaches no handler.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jTextMaitreOuvrage_mouseClicked(e);
  }
}
