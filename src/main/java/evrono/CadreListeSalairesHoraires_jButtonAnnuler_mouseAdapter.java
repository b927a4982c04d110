/*
 * Keeps the CadreListeSalairesHoraires given at construction and passes each click event,
 * unchanged, to its jButtonAnnuler_mouseClicked; presses, releases and moves fall to
 * MouseAdapter's empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jButtonAnnuler to the frame's handler.
 */
class CadreListeSalairesHoraires_jButtonAnnuler_mouseAdapter extends MouseAdapter {
  private CadreListeSalairesHoraires adaptee;
  CadreListeSalairesHoraires_jButtonAnnuler_mouseAdapter(CadreListeSalairesHoraires adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButtonAnnuler_mouseClicked(e);
  }
}
