/*
 * Builds a small window where the user types a password for protecting the file and stores it on
 * Valider. The constructor runs jbInit, which places labels, a text field and two buttons at fixed
 * pixel positions and wires the buttons to adapter classes that call back into this frame.
 * Clicking Valider sets Main.modif, writes the text to Main.param.motPasse and passes it to
 * Main.enregistreAction before closing; Annuler just closes. Neither the constructor nor jbInit
 * makes the frame visible, so the caller has to show it.
 */
package evrono;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CadreProtection extends JFrame
{
  public CadreProtection() {
    // Any exception during layout is printed and swallowed, so the frame is still returned,
    // possibly only partly built.
    try {
      jbInit();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // With a null layout each component sits exactly at its setBounds rectangle (x, y, width,
    // height); for example the field at y 155 is 34 px below its label at y 121, so moving one
    // means editing these numbers by hand.
    this.getContentPane().setLayout(null);
    // Style 1 is Font.BOLD and 0 is Font.PLAIN, so the warning labels are bold and the buttons
    // plain.
    jLabel1.setFont(new java.awt.Font("Times New Roman", 1, 12));
    jLabel1.setText("Attention ! En cas de perte de votre mot de passe, ");
    jLabel1.setBounds(new Rectangle(34, 53, 353, 25));
    jLabel3.setFont(new java.awt.Font("Times New Roman", 1, 12));
    jLabel3.setText("votre fichier sera d\351finitivement verrouill\351.");
    jLabel3.setBounds(new Rectangle(34, 79, 353, 25));
    jLabel4.setText("Mot de passe :");
    jLabel4.setBounds(new Rectangle(34, 121, 183, 21));
    jTextMotPasse.setText("");
    jTextMotPasse.setBounds(new Rectangle(34, 155, 287, 22));
    jBtnValider.setBounds(new Rectangle(98, 216, 87, 20));
    jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnValider.setText("Valider");
    // Both an action listener and a mouse listener are attached; the action handler is empty, so
    // the password is stored only through the mouse-click path.
    jBtnValider.addActionListener(new CadreProtection_jBtnValider_actionAdapter(this));
    jBtnValider.addMouseListener(new CadreProtection_jBtnValider_mouseAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(192, 216, 87, 20));
    jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new CadreProtection_jBtnAnnuler_mouseAdapter(this));
    this.getContentPane().add(jLabel2);
    this.getContentPane().add(jLabel1);
    this.getContentPane().add(jLabel3);
    this.getContentPane().add(jLabel4);
    this.getContentPane().add(jBtnAnnuler);
    this.getContentPane().add(jBtnValider);
    this.getContentPane().add(jTextMotPasse);
    jLabel2.setFont(new java.awt.Font("Times New Roman", 1, 12));
    jLabel2.setText("Saisissez un mot de passe de protection de votre fichier. ");
    jLabel2.setBounds(new Rectangle(34, 28, 333, 25));
    
    try {            
    	// The icon is looked up relative to this class's package; if reading it throws IOException
    	// the trace is printed and the window keeps its default icon.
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
  JTextField jTextMotPasse = new JTextField();
  JButton jBtnValider = new JButton();
  JButton jBtnAnnuler = new JButton();

  /**
   * Closes the frame without touching Main.param or Main.modif.
   */
  public void jBtnAnnuler_mouseClicked(MouseEvent e)
    {
    this.dispose();  
    }

  /**
   * Main.modif is set first, then the typed text is copied as is into Main.param.motPasse; the
   * action name and that same value go to Main.enregistreAction before the frame is disposed.
   */
  public void jBtnValider_mouseClicked(MouseEvent e)
    {
    Main.modif = true;
    Main.param.motPasse = jTextMotPasse.getText();
    Main.enregistreAction("protectionMotPasse",Main.param.motPasse);
    this.dispose(); 
    }

  public void jBtnValider_actionPerformed(ActionEvent e)
    {
 
    
    }

  }
