/*
 * Forwards each mouse click to jBtnActiver_mouseClicked on the dialog given to the constructor;
 * other mouse events keep MouseAdapter's empty defaults.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueActivation_jBtnActiver_mouseAdapter extends MouseAdapter {
    private DialogueActivation adaptee;
    DialogueActivation_jBtnActiver_mouseAdapter(DialogueActivation adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.jBtnActiver_mouseClicked(e);
    }
}
