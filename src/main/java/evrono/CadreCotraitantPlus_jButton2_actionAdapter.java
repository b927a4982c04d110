package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jButton2 to the frame's handler.
 */
class CadreCotraitantPlus_jButton2_actionAdapter implements ActionListener {
  /**
   * A null frame is accepted here; the failure comes only when the first event is dispatched.
   */
  private CadreCotraitantPlus adaptee;
  CadreCotraitantPlus_jButton2_actionAdapter(CadreCotraitantPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
