package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jCmbCotraitants to the frame's handler.
 */
class CadreAffectation_jCmbCotraitants_actionAdapter implements ActionListener {
  private CadreAffectation adaptee;
  CadreAffectation_jCmbCotraitants_actionAdapter(CadreAffectation adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Selection changes made from code call this handler too, not only user choices.
    adaptee.jCmbCotraitants_actionPerformed(e);
  }
}
