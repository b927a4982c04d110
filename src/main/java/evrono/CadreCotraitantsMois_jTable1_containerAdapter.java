/*
 * Passes only componentAdded events on to CadreCotraitantsMois.jTable1_componentAdded; other
 * container events keep ContainerAdapter's empty defaults.
 */
package evrono;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

class CadreCotraitantsMois_jTable1_containerAdapter extends ContainerAdapter {
  private CadreCotraitantsMois adaptee;
  CadreCotraitantsMois_jTable1_containerAdapter(CadreCotraitantsMois adaptee) {
    this.adaptee = adaptee;
  }
  public void componentAdded(ContainerEvent e) {
    adaptee.jTable1_componentAdded(e);
  }
}
