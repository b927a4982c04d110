/*
 * Shows a modal, non-resizable progress dialog while a background job runs. A Swing Timer polls
 * every 100 ms and copies the maximum and value from a source progress bar. The static
 * messageDeFin flag picks the source: when false, it polls Main.enregistrementFichierThreadEnCours
 * and Main.jProgressBar1; when true, it polls MessageDeFin.traitementFinEncours and
 * MessageDeFin.jProgressBar1. When the chosen running flag is false, the timer stops and the
 * dialog disposes itself.
 */
package evrono;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class DialogueSauvegardeEnCours extends JDialog {
	/**
	 * Static, so the choice is shared by every instance and must be set before the timer's ticks
	 * read it.
	 */
	static  boolean messageDeFin = false;
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  Timer timer1;
  JProgressBar jProgressBar1 = new JProgressBar();

  public DialogueSauvegardeEnCours(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public DialogueSauvegardeEnCours() {
    this(new Frame(), "DialogueSauvegardeEnCours", false);
  }

  private void jbInit() throws Exception {
    panel1.setLayout(null);
    jLabel1.setText("Sauvegarde en cours... Merci de patienter..");
    jLabel1.setBounds(new Rectangle(25, 18, 338, 23));
    // Forces the dialog to be modal whatever the constructor was given, including the non-modal
    // default constructor.
    setModal(true);
    setResizable(false);
    jProgressBar1.setBounds(new Rectangle(24, 39, 314, 16));
    getContentPane().add(panel1);
    panel1.add(jLabel1);
    panel1.add(jProgressBar1);
    // The Swing Timer fires on the event thread, so ticks keep arriving while a modal setVisible
    // call is blocked.
    timer1 = new Timer(100, new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
    	if (!messageDeFin) {
  	      if (!Main.enregistrementFichierThreadEnCours) {
  	          timer1.stop();
  	          dispose();
  	        }
  	        // This copy still runs on the tick that disposes the dialog, so the bar shows the
  	        // source's last values.
  	        jProgressBar1.setMaximum(Main.jProgressBar1.getMaximum());
  	        jProgressBar1.setValue(Main.jProgressBar1.getValue());
    	}else{
        	     if (!MessageDeFin.traitementFinEncours) {
        	          timer1.stop();
        	          dispose();
        	        }
        	        jProgressBar1.setMaximum(MessageDeFin.jProgressBar1.getMaximum());
        	        jProgressBar1.setValue(MessageDeFin.jProgressBar1.getValue());

    	}
      }
    });
    timer1.start();
    // Each close attempt shows an information message asking the user to wait for the save to
    // finish.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
      JOptionPane.showMessageDialog(null,
      		  "Merci d'attendre la fin de l'enregistrement !", "Attention !",
      		  JOptionPane.INFORMATION_MESSAGE);
      }

    });
  }
}
