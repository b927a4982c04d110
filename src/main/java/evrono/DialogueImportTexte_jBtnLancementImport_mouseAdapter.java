/*
 * Forwards mouse clicks to jBtnLancementImport_mouseClicked on the dialog it was given when
 * constructed.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueImportTexte_jBtnLancementImport_mouseAdapter extends MouseAdapter {
  private DialogueImportTexte adaptee;
  DialogueImportTexte_jBtnLancementImport_mouseAdapter(DialogueImportTexte adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jBtnLancementImport_mouseClicked(e);
  }
}
