/*
 * Shows a login dialog that checks an identifier and password against the account table
 * Main.comptes and allows three failed attempts before ending the program. Validation runs from
 * the Valider button's action listener or from Enter in the password field. A match records the
 * user and account index in Main, keeps the identifier in Main.persoMasquageLocal for the next
 * prefill and disposes the dialog. A third failure shows a message, logs a history line and calls
 * System.exit. Window activation moves focus to the password field once Main.user is set.
 */
package evrono;

import java.awt.AWTEvent;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class DialogueIdentifiant extends JDialog {
  /**
   * Remaining attempts for this dialog instance; a new dialog starts again at 3.
   */
  int iNbEssais = 3;
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField jTxtfIdentifiant = new JTextField();
  JLabel jLabel2 = new JLabel();
  JPasswordField jTxtfMotPasse = new JPasswordField();
  JButton jBtnValider = new JButton();
  public DialogueIdentifiant(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      // Enabling window events makes processWindowEvent below receive this dialog's closing event.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  public DialogueIdentifiant() {
    this(new Frame(), "DialogueIdentifiant", false);
  }

  private void jbInit() throws Exception {
    panel1.setLayout(null);
    getContentPane().setLayout(null);
    panel1.setBounds(new Rectangle( -1, 0, 289, 199));
    panel1.addComponentListener(new DialogueIdentifiant_panel1_componentAdapter(this));
    jLabel1.setFont(new Font("Times New Roman", 0, 12));
    jLabel1.setText("Identifiant :");
    jLabel1.setBounds(new Rectangle(30, 33, 272, 13));
    panel1.setBackground(SystemColor.control);
    jTxtfIdentifiant.setFont(new Font("Times New Roman", 0, 12));
    jTxtfIdentifiant.setBounds(new Rectangle(30, 52, 206, 20));
    jLabel2.setFont(new Font("Times New Roman", 0, 12));
    jLabel2.setText("Mot de passe :");
    jLabel2.setBounds(new Rectangle(30, 92, 272, 13));
    jTxtfMotPasse.setFont(new Font("Times New Roman", 0, 12));
    jTxtfMotPasse.setBounds(new Rectangle(30, 111, 206, 20));
    jTxtfMotPasse.addKeyListener(new DialogueIdentifiant_jTxtfMotPasse_keyAdapter(this));
    jTxtfMotPasse.setEchoChar('*');
    jBtnValider.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {validation();
      }
    }


  );
    jBtnValider.setBounds(new Rectangle(93, 158, 77, 22));
    jBtnValider.setFont(new Font("Times New Roman", 0, 12));
    jBtnValider.setText("Valider");
    jBtnValider.addMouseListener(new DialogueIdentifiant_jBtnValider_mouseAdapter(this));
    setResizable(false);
    this.addWindowStateListener(new DialogueIdentifiant_this_windowStateAdapter(this));
    this.addWindowListener(new DialogueIdentifiant_this_windowAdapter(this));
    getContentPane().add(panel1, null);
    panel1.add(jBtnValider, null);
    panel1.add(jTxtfIdentifiant, null);
    panel1.add(jLabel1, null);
    panel1.add(jTxtfMotPasse, null);
    panel1.add(jLabel2, null);
    // Prefills the identifier saved by the last successful validation, so a returning user only
    // types the password.
    jTxtfIdentifiant.setText(Main.persoMasquageLocal.sNomIdentifiant);
  }

  /**
   * Closing disposes the dialog without validating, so Main.validationIdentifiant keeps whatever
   * value it had; the event still goes on to default handling.
   */
  protected void processWindowEvent(WindowEvent wE)
  {if (wE.getID() == WindowEvent.WINDOW_CLOSING)
  {dispose();
}

super.processWindowEvent(wE);
}

public void validation() {
 Main.validationIdentifiant = false;
   String identifiant = jTxtfIdentifiant.getText();
   // Main.user takes the typed identifier even when validation fails, and this_windowActivated
   // later tests its length.
   Main.user = identifiant;
   String motPasse = "";

   motPasse = String.valueOf(jTxtfMotPasse.getPassword());

   // The account count is read through element 0, and entries 0 to nbComptes - 1 are scanned.
   int nbComptes = Main.comptes[0].nbComptes;
   int i = 0;
   Main.comptes[1].ecritureComptes = true;
   Main.comptes[1].lectureComptes = true;
 // Matching is exact and case-sensitive through compareTo; the loop never breaks, so if several
 // accounts match, Main.indexIdentifiant ends on the last one.
 for (; i < nbComptes; ++i) // Parcours de tous les comptes
 {if ((identifiant.compareTo(Main.comptes[i].identifiant) == 0) &&
      (motPasse.compareTo(Main.comptes[i].motPasse) == 0))
 {Main.validationIdentifiant = true;
  Main.indexIdentifiant = i;
  Main.jLblIdentifiant.setText("Utilisateur : " + identifiant);
}
}


//Si l'identifiant et le mot de passe n'ont pas été validés
if (Main.validationIdentifiant == false)
{iNbEssais--;
// Example: the first failure leaves 2 and says so, the second leaves 1, the third drops to 0 and
// takes the exit branch.
if (iNbEssais > 0)
{JOptionPane.showMessageDialog(null, "La validation est incorrecte. Vous n'avez plus droit qu'à " + String.valueOf(iNbEssais) + " essai(s)");
}
 else
 {JOptionPane.showMessageDialog(null, "La validation est incorrecte. Sortie du logiciel.");
  Main.lec(2);
  Main.lec(2);
  Main.eec(2);
  // Records the failed exit in the history with the text from CadreAffectation.sTousLesIntitules()
  // before the JVM stops.
  CadreAffectation.ajouteLigneHistorique("validation_incorrecte_exit;" + CadreAffectation.sTousLesIntitules());
  System.exit(0);
  }
  }
  else
  {Main.persoMasquageLocal.sNomIdentifiant = identifiant;
   Main.lec(2);
   dispose();
  }
}

public void jBtnValider_mouseClicked(MouseEvent e) {

}

/**
 * Enter in the password field submits exactly as the button does.
 */
public void jTxtfMotPasse_keyPressed(KeyEvent e)
{if (e.getKeyCode() == KeyEvent.VK_ENTER)
{validation();
}
}

public void panel1_componentShown(ComponentEvent e) {



}

/**
 * Requires Main.user to be non-null. Focus goes to the identifier first and moves on to the
 * password when an identifier is already known, for example after an earlier failed attempt.
 */
public void this_windowActivated(WindowEvent e)
{jTxtfIdentifiant.setFocusable(true);
 jTxtfIdentifiant.requestFocus();
 if (Main.user.length() > 0)
 {jTxtfMotPasse.setFocusable(true);
  jTxtfMotPasse.requestFocus();
 }
}

/**
 * Reuses the activation focus logic; the null event is never read.
 */
public void this_windowOpened(WindowEvent e)
{this_windowActivated(null);
}

public void this_windowStateChanged(WindowEvent e)
{this_windowActivated(null);
}
}
