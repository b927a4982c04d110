/*
 * Relays each click on the month list to DialogueChoixMois.jListMois_mouseClicked, whose body is
 * empty, passing the event unchanged.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogueChoixMois_jListMois_mouseAdapter extends MouseAdapter
{
  private DialogueChoixMois adaptee;

  DialogueChoixMois_jListMois_mouseAdapter(DialogueChoixMois adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jListMois_mouseClicked(e);
  }
}
