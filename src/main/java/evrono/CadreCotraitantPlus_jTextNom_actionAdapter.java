package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jTextNom to the frame's handler.
 */
class CadreCotraitantPlus_jTextNom_actionAdapter implements ActionListener {
  private CadreCotraitantPlus adaptee;
  CadreCotraitantPlus_jTextNom_actionAdapter(CadreCotraitantPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Runs on the event dispatch thread, so the handler may update Swing components directly.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextNom_actionPerformed(e);
  }
}
