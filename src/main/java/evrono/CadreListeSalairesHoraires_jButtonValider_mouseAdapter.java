/*
 * Holds the frame given to the constructor and relays each click event unchanged to
 * jButtonValider_mouseClicked; all other MouseAdapter callbacks stay empty and reach no handler.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jButtonValider to the frame's handler.
 */
class CadreListeSalairesHoraires_jButtonValider_mouseAdapter extends MouseAdapter {
  private CadreListeSalairesHoraires adaptee;
  CadreListeSalairesHoraires_jButtonValider_mouseAdapter(CadreListeSalairesHoraires adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButtonValider_mouseClicked(e);
  }
}
