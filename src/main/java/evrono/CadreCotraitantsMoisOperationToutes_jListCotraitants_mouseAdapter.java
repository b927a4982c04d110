/*
 * Mouse listener holding one CadreCotraitantsMoisOperationToutes frame; only click events are
 * forwarded, unchanged, to jListCotraitants_mouseClicked, and the rest do nothing.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListCotraitants to the frame's handler.
 */
class CadreCotraitantsMoisOperationToutes_jListCotraitants_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperationToutes adaptee;
  CadreCotraitantsMoisOperationToutes_jListCotraitants_mouseAdapter(CadreCotraitantsMoisOperationToutes adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListCotraitants_mouseClicked(e);
  }
}
