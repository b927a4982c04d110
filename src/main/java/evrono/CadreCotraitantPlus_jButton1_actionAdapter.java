package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jButton1 to the frame's handler.
 */
class CadreCotraitantPlus_jButton1_actionAdapter implements ActionListener {
  private CadreCotraitantPlus adaptee;
  CadreCotraitantPlus_jButton1_actionAdapter(CadreCotraitantPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // This covers keyboard activation of jButton1, which the mouse adapter does not see.
    adaptee.jButton1_actionPerformed(e);
  }
}
