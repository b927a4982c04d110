/*
 * Checks a typed password against Main.param.motPasse. jbInit shows the frame itself and registers
 * focus and window adapters, and each focus gain calls Main.supprimeFichierReseau and sets
 * Main.validation to false. On Valider, a match sets Main.validation to true, calls Main.lec(2)
 * and disposes the frame. A mismatch shows a message, calls Main.supprimeFichierReseau,
 * Main.lec(2) twice and Main.eec(2), then ends the JVM with System.exit(0). The other window
 * handlers are empty.
 */
package evrono;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class CadreProtectionVerif extends JFrame
{

  public CadreProtectionVerif() {
    // Exceptions from jbInit are printed and swallowed; since jbInit shows the frame early, a
    // partly built window may remain on screen.
    try {
      jbInit();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    jLabel1.setFont(new java.awt.Font("Times New Roman", 1, 12));
    jLabel1.setText("Ce fichier est prot\351g\351 par un mot de passe.");
    jLabel1.setBounds(new Rectangle(22, 27, 235, 17));
    jBtnValider.setBounds(new Rectangle(97, 144, 98, 20));
    jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnValider.setText("Valider");
    jBtnValider.addActionListener(new CadreProtectionVerif_jBtnValider_actionAdapter(this));
    jBtnValider.addMouseListener(new CadreProtectionVerif_jBtnValider_mouseAdapter(this));
    jTextMotPasse.setText("jTextMotPasse");
    jTextMotPasse.setBounds(new Rectangle(22, 92, 222, 25));
        
    // Icon and menu bar are cleared and resizing is disabled before showing; the real icon is set
    // at the end if the image loads.
    this.setIconImage(null);

    this.setJMenuBar(null);
    this.setResizable(false);
    
       // Visible from inside jbInit, before the components are added, so building this frame is
       // enough to display it.
       this.setVisible(true);
       this.addWindowFocusListener(new CadreProtectionVerif_this_windowFocusAdapter(this));
       this.addWindowListener(new CadreProtectionVerif_this_windowAdapter(this));
    this.getContentPane().add(jLabel1);
    this.getContentPane().add(jLabel2);
    this.getContentPane().add(jTextMotPasse);
    this.getContentPane().add(jBtnValider);
    jLabel2.setFont(new java.awt.Font("Times New Roman", 1, 12));
    jLabel2.setText("Saisissez votre mot de passe :");
    jLabel2.setBounds(new Rectangle(22, 58, 259, 17));
    
    try {            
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
  JTextField jTextMotPasse = new JTextField();
  JButton jBtnValider = new JButton();

  
  public void jBtnValider_mouseClicked(MouseEvent e)
    {
    // Main.modif becomes true on every click, before the password is even compared.
    Main.modif = true;
    String mp = jTextMotPasse.getText();
    String mpVrai = Main.param.motPasse;
    // compareTo gives 0 only for identical strings, so the match is exact and case-sensitive; a
    // stored abc rejects Abc and takes this branch.
    if (mp.compareTo(mpVrai) != 0)
      {
      JOptionPane.showMessageDialog(null, "Mot de passe erron\351 ! Sortie du programme...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
      // These calls run in this order after the message is dismissed; System.exit(0) then ends the
      // whole process, so no code after it in this method or its callers runs.
      Main.supprimeFichierReseau();
      Main.lec(2);
      Main.lec(2);
      Main.eec(2);
      System.exit(0);
      }
    else
      {
      // The flag is set before Main.lec(2) and dispose, so it is already true by the time the
      // frame closes.
      Main.validation = true;
      Main.lec(2);  
      this.dispose();  
      }
    
    }

  public void jBtnValider_actionPerformed(ActionEvent e)
    {
    
    }

  public void this_windowClosed(WindowEvent e)
    {


  }

  public void this_windowOpened(WindowEvent e)
    {


  }

  public void this_windowActivated(WindowEvent e)
    {



  }

  /**
   * Every focus gain resets Main.validation to false, so it is true only between a matching click
   * and the next time this window regains focus.
   */
  public void this_windowGainedFocus(WindowEvent e)
    {
    Main.supprimeFichierReseau();
    Main.validation = false;
  }

  public void this_windowDeactivated(WindowEvent e)
    {


  }

  }
