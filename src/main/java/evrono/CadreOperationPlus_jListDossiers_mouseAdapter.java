package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jListDossiers to the frame's handler.
 */
class CadreOperationPlus_jListDossiers_mouseAdapter extends MouseAdapter {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jListDossiers_mouseAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * A double click arrives twice, first with clickCount 1 then 2; getClickCount tells them apart.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jListDossiers_mouseClicked(e);
  }
}
