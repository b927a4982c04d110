/*
 * Builds an AWT dialog holding a single "Valider" button at a fixed position on a null-layout
 * panel. No action is attached to the button here. Closing the window disposes the dialog through
 * processWindowEvent.
 */
package evrono;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

public class DialogueProtectionVerif extends Dialog {
  Panel panel1 = new Panel();
  JButton jBtnValider = new JButton();

  public DialogueProtectionVerif(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      // Without this mask, processWindowEvent would not receive window events when no window
      // listener is registered.
      this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      jbInit();
      pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  public DialogueProtectionVerif() {
    this(new Frame(), "DialogueProtectionVerif", false);
  }
  private void jbInit() throws Exception {
    panel1.setLayout(null);
    jBtnValider.setBounds(new Rectangle(158, 272, 85, 21));
    jBtnValider.setText("Valider");
    this.add(panel1);
    panel1.add(jBtnValider);
  }
  /**
   * On WINDOW_CLOSING the dialog disposes before normal dispatch to listeners continues.
   */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
    super.processWindowEvent(e);
  }
}
