/*
 * Forwards clicks on the add-charge frame's Valider button to jBtnValider_mouseClicked, which runs
 * validation; jbInit attaches it there despite the jButton1 name.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreDetailChargesFixesPlus_jButton1_mouseAdapter extends MouseAdapter {
  private CadreDetailChargesFixesPlus adaptee;
  CadreDetailChargesFixesPlus_jButton1_mouseAdapter(CadreDetailChargesFixesPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
