package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on jBtnOK to the frame's handler.
 */
class Cadre35HCotraitantsSemaine_jBtnOK_mouseAdapter extends MouseAdapter {
  private Cadre35HCotraitantsSemaine adaptee;
  Cadre35HCotraitantsSemaine_jBtnOK_mouseAdapter(Cadre35HCotraitantsSemaine adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Pressing space on the focused button does not reach this handler.
    adaptee.jBtnOK_mouseClicked(e);
  }
}
