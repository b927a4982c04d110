/*
 * Mouse listener tied to one CadreCotraitantsMoisOperationToutes frame; clicks go to
 * jBtnImprimer_mouseClicked, while other mouse events keep MouseAdapter's empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnImprimer to the frame's handler.
 */
class CadreCotraitantsMoisOperationToutes_jBtnImprimer_mouseAdapter extends MouseAdapter {
  private CadreCotraitantsMoisOperationToutes adaptee;
  CadreCotraitantsMoisOperationToutes_jBtnImprimer_mouseAdapter(CadreCotraitantsMoisOperationToutes adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}
