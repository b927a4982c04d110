package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jTextDate to the frame's handler.
 */
class CadreCotraitantPlus_jTextDate_actionAdapter implements ActionListener {
  /**
   * Keeps the frame reachable for as long as this listener stays registered on a component.
   */
  private CadreCotraitantPlus adaptee;
  CadreCotraitantPlus_jTextDate_actionAdapter(CadreCotraitantPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextDate_actionPerformed(e);
  }
}
