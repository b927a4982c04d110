/*
 * Relays every action event of the jCmbCotraitants combo box to the owning frame's
 * jCmbCotraitants_actionPerformed, passing the event on unchanged.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jCmbCotraitants to the frame's handler.
 */
class CadreAffectationCharges_jCmbCotraitants_actionAdapter implements ActionListener {
  /**
   * Frame that receives the events; assigned only in the constructor and never replaced
   * afterwards.
   */
  private CadreAffectationCharges adaptee;
  CadreAffectationCharges_jCmbCotraitants_actionAdapter(CadreAffectationCharges adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCmbCotraitants_actionPerformed(e);
  }
}
