/*
 * Forwards key presses on the test button to DialogueShareware.jBtnPoursuiteTest_keyPressed,
 * through the dialog held in adaptee.
 */
package evrono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DialogueShareware_jBtnPoursuiteTest_keyAdapter extends KeyAdapter
{
  private DialogueShareware adaptee;
  DialogueShareware_jBtnPoursuiteTest_keyAdapter(DialogueShareware adaptee)
  {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e)
  {
    adaptee.jBtnPoursuiteTest_keyPressed(e);
  }
}
