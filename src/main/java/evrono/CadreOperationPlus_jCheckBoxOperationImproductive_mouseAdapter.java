/*
 * Keeps the CadreOperationPlus given to the constructor and passes each click event to its
 * jCheckBoxOperationImproductive_mouseClicked; presses, releases and moves keep MouseAdapter's
 * empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jCheckBoxOperationImproductive to the frame's handler.
 */
class CadreOperationPlus_jCheckBoxOperationImproductive_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jCheckBoxOperationImproductive_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jCheckBoxOperationImproductive_mouseClicked(e);
  }
}
