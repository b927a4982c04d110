package evrono;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

/**
 * Forwards components added on jTable1 to the frame's handler.
 */
class CadreCotraitantsAnnee_jTable1_containerAdapter extends ContainerAdapter {
  private CadreCotraitantsAnnee adaptee;
  CadreCotraitantsAnnee_jTable1_containerAdapter(CadreCotraitantsAnnee adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only additions are forwarded. componentRemoved is inherited from ContainerAdapter and does
   * nothing.
   */
  public void componentAdded(ContainerEvent e) {
    adaptee.jTable1_componentAdded(e);
  }
}
