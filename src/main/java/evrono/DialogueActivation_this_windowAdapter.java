/*
 * Forwards window activation to this_windowActivated on the given DialogueActivation; every other
 * WindowAdapter callback stays empty.
 */
package evrono;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogueActivation_this_windowAdapter extends WindowAdapter {
    private DialogueActivation adaptee;
    DialogueActivation_this_windowAdapter(DialogueActivation adaptee) {
        this.adaptee = adaptee;
    }
    public void windowActivated(WindowEvent e) {
        adaptee.this_windowActivated(e);
    }
}
