/*
 * Forwards each mouse click to jBtnAnnuler_mouseClicked on the given dialog, which disposes it;
 * other mouse events keep MouseAdapter's empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueActivation_jBtnAnnuler_mouseAdapter extends MouseAdapter {
    private DialogueActivation adaptee;
    DialogueActivation_jBtnAnnuler_mouseAdapter(DialogueActivation adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnAnnuler_mouseClicked(e);
    }
}
