/*
 * Holds the CadreListeSalairesHoraires passed in and calls its jButtonPlus_mouseClicked with each
 * click event; only mouseClicked is overridden, so other mouse events do nothing here.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jButtonPlus to the frame's handler.
 */
class CadreListeSalairesHoraires_jButtonPlus_mouseAdapter extends MouseAdapter {
  private CadreListeSalairesHoraires adaptee;
  CadreListeSalairesHoraires_jButtonPlus_mouseAdapter(CadreListeSalairesHoraires adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButtonPlus_mouseClicked(e);
  }
}
