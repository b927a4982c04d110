/*
 * Routes clicks on the list frame's plus button to jBtnPlus_mouseClicked, which opens the
 * add-charge frame centred over the list.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreDetailChargesFixes_jBtnPlus_mouseAdapter extends MouseAdapter {
  private CadreDetailChargesFixes adaptee;
  CadreDetailChargesFixes_jBtnPlus_mouseAdapter(CadreDetailChargesFixes adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnPlus_mouseClicked(e);
  }
}
