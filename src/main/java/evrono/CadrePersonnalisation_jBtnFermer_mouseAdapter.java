/*
 * Despite its name, forwards clicks to jBtnValider_mouseClicked, so the button it is attached to
 * saves the table and then closes.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePersonnalisation_jBtnFermer_mouseAdapter
    extends MouseAdapter {
  private CadrePersonnalisation adaptee;

  CadrePersonnalisation_jBtnFermer_mouseAdapter(CadrePersonnalisation adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnValider_mouseClicked(e);
  }
}
