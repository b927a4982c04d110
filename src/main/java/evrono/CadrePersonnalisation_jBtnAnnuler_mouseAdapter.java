/*
 * Forwards each click on the customization window's Annuler button to jBtnAnnuler_mouseClicked,
 * which closes without saving the table.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadrePersonnalisation_jBtnAnnuler_mouseAdapter
    extends MouseAdapter {
  private CadrePersonnalisation adaptee;

  CadrePersonnalisation_jBtnAnnuler_mouseAdapter(CadrePersonnalisation adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnAnnuler_mouseClicked(e);
  }
}
