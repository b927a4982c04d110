/*
 * Shows a fixed-size wait window, centered on screen, with an indeterminate progress bar that
 * animates without needing any progress value. The user cannot close it, and whenever it loses
 * activation its window adapter calls this_windowDeactivated, which brings it back in front of
 * other windows.
 */
package evrono;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Fenetre "Merci de patienter" affichee pendant un traitement long.
 */
public class CadrePatience extends JFrame
{
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JProgressBar jProgressBar1 = new JProgressBar();

  public CadrePatience() {
    try {
      // Closing from the title bar does nothing, so the window goes away only when code hides or
      // disposes it.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      jbInit();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    panel1.setLayout(null);
    setTitle("Traitement en cours");
    setResizable(false);
    setSize(380, 110);
    setLocationRelativeTo(null);
    jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel1.setText("Traitement en cours... Merci de patienter..");
    jLabel1.setBounds(new Rectangle(25, 18, 338, 23));
    jProgressBar1.setBounds(new Rectangle(24, 39, 314, 16));
    jProgressBar1.setIndeterminate(true);
    this.getContentPane().add(panel1);
    panel1.add(jLabel1);
    panel1.add(jProgressBar1);
    this.addWindowListener(new CadrePatience_this_windowAdapter(this));
  }

  public void this_windowDeactivated(WindowEvent e) {
    // La fenetre reste au premier plan tant que le traitement dure.
    toFront();
  }
}
