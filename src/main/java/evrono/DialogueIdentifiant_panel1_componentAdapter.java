/*
 * Forwards the panel's componentShown event to its dialog's panel1_componentShown; other component
 * events keep ComponentAdapter's empty defaults.
 */
package evrono;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DialogueIdentifiant_panel1_componentAdapter extends ComponentAdapter {
  private DialogueIdentifiant adaptee;

  DialogueIdentifiant_panel1_componentAdapter(DialogueIdentifiant adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.panel1_componentShown(e);
  }
}
