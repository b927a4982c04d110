/*
 * Stores the frame reference once, in the constructor, and sends every mouseClicked event to
 * jButtonMoins_mouseClicked as received; other mouse events keep MouseAdapter's empty bodies.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jButtonMoins to the frame's handler.
 */
class CadreListeSalairesHoraires_jButtonMoins_mouseAdapter extends MouseAdapter {
  private CadreListeSalairesHoraires adaptee;
  CadreListeSalairesHoraires_jButtonMoins_mouseAdapter(CadreListeSalairesHoraires adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButtonMoins_mouseClicked(e);
  }
}
