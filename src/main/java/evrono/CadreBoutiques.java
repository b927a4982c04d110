/*
 * Builds a small fixed-layout frame with four shop buttons and a Quitter button. Every shop
 * button, whatever its label, opens the same message dialog built from
 * Application.boutiqueShareware, and Quitter disposes the frame.
 */
package evrono;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Boutiques en ligne. Aucun navigateur n'est lance : l'adresse de la boutique est affichee.
 */
public class CadreBoutiques extends JFrame
{
  /**
   * Any exception from jbInit is only printed, so the frame is still returned, possibly with only
   * part of its components added.
   */
  public CadreBoutiques() {
    try {
      jbInit();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // With a null layout, each component's place comes only from its setBounds rectangle, so
    // moving one means editing its coordinates by hand.
    this.getContentPane().setLayout(null);
    setTitle("Boutiques");
    // Style 1 is Font.BOLD for the heading; the buttons use 0, Font.PLAIN.
    jLabel1.setFont(new java.awt.Font("Times New Roman", 1, 12));
    jLabel1.setText("Choisissez votre boutique :");
    jLabel1.setBounds(new Rectangle(30, 15, 340, 22));
    jButton2.setBounds(new Rectangle(30, 45, 340, 22));
    jButton2.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jButton2.setText("Licence PC");
    // Wired through a mouse listener, so the handler runs on mouse clicks, not when the button is
    // activated from the keyboard.
    jButton2.addMouseListener(new CadreBoutiques_jButton2_mouseAdapter(this));
    jButton3.setBounds(new Rectangle(30, 75, 340, 22));
    jButton3.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jButton3.setText("Licence Mac");
    jButton3.addMouseListener(new CadreBoutiques_jButton3_mouseAdapter(this));
    jButton4.setBounds(new Rectangle(30, 105, 340, 22));
    jButton4.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jButton4.setText("Licence PC et Mac");
    jButton4.addMouseListener(new CadreBoutiques_jButton4_mouseAdapter(this));
    jBtnBoutiqueLicencesSup.setBounds(new Rectangle(30, 135, 340, 22));
    jBtnBoutiqueLicencesSup.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnBoutiqueLicencesSup.setText("Licences suppl\351mentaires");
    jBtnBoutiqueLicencesSup.addMouseListener(new CadreBoutiques_jBtnBoutiqueLicencesSup_mouseAdapter(this));
    // Centred under the 340-pixel buttons: 155 + 90/2 = 200 = 30 + 340/2.
    jBtnQuitter.setBounds(new Rectangle(155, 180, 90, 20));
    jBtnQuitter.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnQuitter.setText("Quitter");
    jBtnQuitter.addMouseListener(new CadreBoutiques_jBtnQuitter_mouseAdapter(this));
    this.getContentPane().add(jLabel1);
    this.getContentPane().add(jButton2);
    this.getContentPane().add(jButton3);
    this.getContentPane().add(jButton4);
    this.getContentPane().add(jBtnBoutiqueLicencesSup);
    this.getContentPane().add(jBtnQuitter);
  }

  /**
   * Field initializers run before the constructor body, so these components already exist when
   * jbInit configures them.
   */
  JLabel jLabel1 = new JLabel();
  JButton jButton2 = new JButton();
  JButton jButton3 = new JButton();
  JButton jButton4 = new JButton();
  JButton jBtnBoutiqueLicencesSup = new JButton();
  JButton jBtnQuitter = new JButton();

  /**
   * The dialog is modal and owned by this frame; Application.boutiqueShareware is read afresh on
   * each call.
   */
  void afficheBoutique() {
    JOptionPane.showMessageDialog(this, "Boutique en ligne :\n" + Application.boutiqueShareware, "Boutiques",
        JOptionPane.INFORMATION_MESSAGE);
  }

  public void jButton2_mouseClicked(MouseEvent e) {
    afficheBoutique();
  }

  public void jButton3_mouseClicked(MouseEvent e) {
    afficheBoutique();
  }

  public void jButton4_mouseClicked(MouseEvent e) {
    afficheBoutique();
  }

  public void jBtnBoutiqueLicencesSup_mouseClicked(MouseEvent e) {
    afficheBoutique();
  }

  public void jBtnQuitter_mouseClicked(MouseEvent e) {
    // Frees only this window's resources; it does not call System.exit.
    this.dispose();
  }
}
