package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jTextPrenom to the frame's handler.
 */
class CadreCotraitantPlus_jTextPrenom_actionAdapter implements ActionListener {
  private CadreCotraitantPlus adaptee;
  CadreCotraitantPlus_jTextPrenom_actionAdapter(CadreCotraitantPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * The event is passed on unchanged. No filtering or validation happens in this adapter.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextPrenom_actionPerformed(e);
  }
}
