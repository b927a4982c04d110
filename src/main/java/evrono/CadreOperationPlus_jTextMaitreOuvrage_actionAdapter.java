/*
 * Holds the CadreOperationPlus passed in and hands each ActionEvent to its
 * jTextMaitreOuvrage_actionPerformed; the adapter keeps no state beyond that single reference.
 */
package evrono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events on jTextMaitreOuvrage to the frame's handler.
 */
class CadreOperationPlus_jTextMaitreOuvrage_actionAdapter implements ActionListener {
  private CadreOperationPlus adaptee;
  CadreOperationPlus_jTextMaitreOuvrage_actionAdapter(CadreOperationPlus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jTextMaitreOuvrage_actionPerformed(e);
  }
}
