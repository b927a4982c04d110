/*
 * Action listener tied to one CadreCotraitantPlus frame; every action event it receives is handed
 * unchanged, on the same thread, to that frame's jTextSalaireHoraire_actionPerformed handler.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jTextSalaireHoraire to the frame's handler.
 */
class CadreCotraitantPlus_jTextSalaireHoraire_actionAdapter implements ActionListener {
  private CadreCotraitantPlus adaptee;
  CadreCotraitantPlus_jTextSalaireHoraire_actionAdapter(CadreCotraitantPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextSalaireHoraire_actionPerformed(e);
  }
}
