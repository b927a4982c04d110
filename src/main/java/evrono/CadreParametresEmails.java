/*
 * Edits the email sending settings held in the shared static Main.cEmail through a fixed-layout
 * form. jbInit builds the labels, text fields, combo and password field, then copies each
 * Main.cEmail value into its field. Valider writes the edited values back into Main.cEmail, calls
 * MessageDeFin.ecriture_params, then disposes the frame; Annuler disposes it and leaves
 * Main.cEmail unchanged. A new instance therefore always shows the values currently held in
 * Main.cEmail.
 */
package evrono;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Paramètres d'envoi des emails (Main.cEmail), gardés avec les paramètres du poste.
 */
public class CadreParametresEmails extends JFrame
{
  /**
   * The component fields are created by their initializers before this constructor body runs, so
   * jbInit can use them. Any exception from jbInit is printed, and the steps after it are skipped.
   */
  public CadreParametresEmails() {
    try {
      jbInit();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * With a null layout, each component appears only at the absolute bounds given by setBounds and
   * only if it is added to the content pane.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel1.setText("Serveur SMTP :");
    jLabel1.setBounds(new Rectangle(20, 20, 120, 20));
    jTextHote.setBounds(new Rectangle(140, 20, 220, 20));
    jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel2.setText("Port :");
    jLabel2.setBounds(new Rectangle(20, 50, 120, 20));
    jTextPort.setBounds(new Rectangle(140, 50, 60, 20));
    jLabel3.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel3.setText("Sécurité :");
    jLabel3.setBounds(new Rectangle(20, 80, 120, 20));
    jCmbSecurite.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jCmbSecurite.setBounds(new Rectangle(140, 80, 150, 20));
    jLabel4.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel4.setText("Expéditeur :");
    jLabel4.setBounds(new Rectangle(20, 110, 120, 20));
    jTextExpediteur.setBounds(new Rectangle(140, 110, 220, 20));
    jLabel5.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel5.setText("Mot de passe :");
    jLabel5.setBounds(new Rectangle(20, 140, 120, 20));
    jPasswordMotPasse.setBounds(new Rectangle(140, 140, 220, 20));
    jLabel6.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel6.setText("Destinataire :");
    jLabel6.setBounds(new Rectangle(20, 170, 120, 20));
    jTextDestinataire.setBounds(new Rectangle(140, 170, 220, 20));
    jLabel7.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel7.setText("Objet :");
    jLabel7.setBounds(new Rectangle(20, 200, 120, 20));
    jTextObjet.setBounds(new Rectangle(140, 200, 220, 20));
    jBtnValider.setBounds(new Rectangle(100, 245, 87, 20));
    jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnValider.setText("Valider");
    jBtnValider.addActionListener(new CadreParametresEmails_jBtnValider_actionAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(195, 245, 87, 20));
    jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addActionListener(new CadreParametresEmails_jBtnAnnuler_actionAdapter(this));
    this.getContentPane().add(jLabel1);
    this.getContentPane().add(jTextHote);
    this.getContentPane().add(jLabel2);
    this.getContentPane().add(jTextPort);
    this.getContentPane().add(jLabel3);
    this.getContentPane().add(jCmbSecurite);
    this.getContentPane().add(jLabel4);
    this.getContentPane().add(jTextExpediteur);
    this.getContentPane().add(jLabel5);
    this.getContentPane().add(jPasswordMotPasse);
    this.getContentPane().add(jLabel6);
    this.getContentPane().add(jTextDestinataire);
    this.getContentPane().add(jLabel7);
    this.getContentPane().add(jTextObjet);
    this.getContentPane().add(jBtnValider);
    this.getContentPane().add(jBtnAnnuler);

    // rang de la liste = ClassEmail.iTypeAutorisation (TSL 1, HTTPS 2)
    jCmbSecurite.addItem("Aucune");
    // The items must exist before setSelectedIndex below, because the stored number is a list
    // position: 0 Aucune, 1 TLS, 2 SSL. A value outside 0..2 makes JComboBox throw
    // IllegalArgumentException, which ends jbInit early.
    jCmbSecurite.addItem("TLS (STARTTLS)");
    jCmbSecurite.addItem("SSL");
    jTextHote.setText(Main.cEmail.sHostName);
    jTextPort.setText(Main.cEmail.sPortNumber);
    jCmbSecurite.setSelectedIndex(Main.cEmail.iTypeAutorisation);
    jTextExpediteur.setText(Main.cEmail.sSendersEmail);
    jPasswordMotPasse.setText(Main.cEmail.password);
    jTextDestinataire.setText(Main.cEmail.reciever);
    jTextObjet.setText(Main.cEmail.sObjet);

    try {
      // getResource looks the name up relative to this class's package. If it returns null,
      // ImageIO.read throws IllegalArgumentException, which is not caught here and reaches the
      // constructor's catch.
      URL resource = getClass().getResource("seq1.png");
      BufferedImage image = ImageIO.read(resource);
      this.setIconImage(image);
    }
    catch(IOException e) {
      e.printStackTrace();
    }
  }

  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JTextField jTextHote = new JTextField();
  JTextField jTextPort = new JTextField();
  JComboBox jCmbSecurite = new JComboBox();
  JTextField jTextExpediteur = new JTextField();
  JPasswordField jPasswordMotPasse = new JPasswordField();
  JTextField jTextDestinataire = new JTextField();
  JTextField jTextObjet = new JTextField();
  JButton jBtnValider = new JButton();
  JButton jBtnAnnuler = new JButton();

  /**
   * Nothing is written back, so edits typed into the fields are dropped with the frame.
   */
  public void jBtnAnnuler_actionPerformed(ActionEvent e)
  {
    this.dispose();
  }

  public void jBtnValider_actionPerformed(ActionEvent e)
  {
    // trim strips leading and trailing spaces. The port is kept as text and is not checked as a
    // number here.
    Main.cEmail.sHostName = jTextHote.getText().trim();
    Main.cEmail.sPortNumber = jTextPort.getText().trim();
    // getSelectedIndex returns the list position, so a choice of SSL stores 2.
    Main.cEmail.iTypeAutorisation = jCmbSecurite.getSelectedIndex();
    Main.cEmail.sSendersEmail = jTextExpediteur.getText().trim();
    // getPassword returns a char array, turned into a String here without trimming, so spaces
    // inside the password are kept.
    Main.cEmail.password = new String(jPasswordMotPasse.getPassword());
    Main.cEmail.reciever = jTextDestinataire.getText().trim();
    Main.cEmail.sObjet = jTextObjet.getText();
    // Called only after every Main.cEmail field has been set, so ecriture_params sees the new
    // values. dispose comes last.
    MessageDeFin.ecriture_params();
    this.dispose();
  }
}
