/*
 * Container listener bound to a CadreCotraitantsMoisOperationToutes frame; each componentAdded
 * event is handed to jTable1_componentAdded, and removals keep ContainerAdapter's empty default.
 */
package evrono;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

/**
 * Forwards components added on jTable1 to the frame's handler.
 */
class CadreCotraitantsMoisOperationToutes_jTable1_containerAdapter extends ContainerAdapter {
  private CadreCotraitantsMoisOperationToutes adaptee;
  CadreCotraitantsMoisOperationToutes_jTable1_containerAdapter(CadreCotraitantsMoisOperationToutes adaptee) {
    this.adaptee = adaptee;
  }
  public void componentAdded(ContainerEvent e) {
    adaptee.jTable1_componentAdded(e);
  }
}
