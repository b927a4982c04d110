/*
 * Shows a form of labelled text fields at fixed positions and copies their contents into
 * Main.agTab when the OK button is clicked with the mouse. The constructor builds the whole form
 * through jbInit, which also attaches listener objects built around this frame that lead to the
 * public handler methods below. Pressing Enter in a field moves focus to the field on the next
 * row, so the form can be filled from the keyboard in one pass. A mouse click on OK writes each
 * field into the champ of one agTab entry and then disposes the frame, and each activation of the
 * window sets Main.modif to true.
 */
package evrono;

import java.awt.Font;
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
import javax.swing.JTextField;

public class CadreAgenceCoordonnees extends JFrame {

   /**
    * Any exception thrown while building the form is printed and swallowed, so the frame is still
    * returned, holding whatever jbInit finished before the failure.
    */
   public CadreAgenceCoordonnees()  {
      try  {
         jbInit();
      }
      catch (Exception exception)  {
         exception.printStackTrace();
      }
   }

   private void jbInit() throws Exception  {
      // With a null layout nothing is sized automatically: every component below needs its own
      // setBounds, otherwise it is added with zero size and does not show.
      getContentPane().setLayout(null);
      jBtnOK.setBounds(new Rectangle(261, 538, 69, 19));
      // Style 0 is Font.PLAIN; the same plain 12-point face is set on the button and on every
      // label.
      jBtnOK.setFont(new Font("Times New Roman", 0, 12));
      jBtnOK.setText("OK");
      // Two listeners go on the button; the copy into Main.agTab is in jBtnOK_mouseClicked, while
      // jBtnOK_actionPerformed has an empty body.
      jBtnOK.addActionListener(
          new CadreAgenceCoordonnees_jBtnOK_actionAdapter(this));
      jBtnOK.addMouseListener(
          new CadreAgenceCoordonnees_jBtnOK_mouseAdapter(this));
      try {
        // getResource resolves the name relative to this class's package, so seq1.png has to sit
        // beside the class on the classpath.
        URL adresseImg= getClass().getResource("seq1.png");
        BufferedImage image = ImageIO.read(adresseImg);
        this.setIconImage(image);
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      this.addWindowListener(
          new CadreAgenceCoordonnees_this_windowAdapter(this));
      jLabel1.setFont(new Font("Times New Roman", 0, 12));
      jLabel1.setText("Nom Agence :");
      jLabel1.setBounds(new Rectangle(28, 73, 93, 21));
      jLabel2.setFont(new Font("Times New Roman", 0, 12));
      jLabel2.setText("Adresse :");
      jLabel2.setBounds(new Rectangle(28, 108, 95, 19));
      jLabel3.setFont(new Font("Times New Roman", 0, 12));
      jLabel3.setText("Code Postal :");
      jLabel3.setBounds(new Rectangle(28, 175, 90, 18));
      jLabel4.setFont(new Font("Times New Roman", 0, 12));
      jLabel4.setText("Cplt Adresse :");
      jLabel4.setBounds(new Rectangle(28, 143, 92, 17));
      jLabel5.setFont(new Font("Times New Roman", 0, 12));
      jLabel5.setText("Ville :");
      jLabel5.setBounds(new Rectangle(28, 208, 134, 18));
      jLabel6.setFont(new Font("Times New Roman", 0, 12));
      jLabel6.setText("Téléphone :");
      jLabel6.setBounds(new Rectangle(28, 239, 126, 20));
      jLabel7.setFont(new Font("Times New Roman", 0, 12));
      jLabel7.setText("Télécopie :");
      jLabel7.setBounds(new Rectangle(28, 269, 92, 21));
      jLabel8.setFont(new Font("Times New Roman", 0, 12));
      jLabel8.setText("Email :");
      jLabel8.setBounds(new Rectangle(28, 301, 158, 23));
      jLabel9.setFont(new Font("Times New Roman", 0, 12));
      jLabel9.setText("RCS :");
      jLabel9.setBounds(new Rectangle(28, 336, 124, 21));
      jLabel10.setFont(new Font("Times New Roman", 0, 12));
      jLabel10.setText("SIRET :");
      jLabel10.setBounds(new Rectangle(28, 370, 119, 20));
      jLabel11.setFont(new Font("Times New Roman", 0, 12));
      jLabel11.setText("TVA :");
      jLabel11.setBounds(new Rectangle(28, 402, 66, 21));
      // Each field starts out holding the text "jTextField1", and a field left unedited hands that
      // same text to Main.agTab on OK.
      jTextField4.setText("jTextField1");
      jTextField4.setBounds(new Rectangle(116, 21, 431, 20));
      jTextField1.setText("jTextField1");
      // The fields sit at x 130, one row per label, matched by height: for example jTextField3 at
      // y 138 lines up with "Cplt Adresse" at 143, and jTextField5 at y 171 with "Code Postal" at
      // 175.
      jTextField1.setBounds(new Rectangle(130, 72, 425, 22));
      jTextField1.addActionListener(
          new CadreAgenceCoordonnees_jTextField1_actionAdapter(this));
      jTextField2.setText("jTextField1");
      jTextField2.setBounds(new Rectangle(130, 105, 425, 22));
      jTextField2.addActionListener(
          new CadreAgenceCoordonnees_jTextField2_actionAdapter(this));
      jTextField3.setText("jTextField1");
      jTextField3.setBounds(new Rectangle(130, 138, 425, 22));
      jTextField3.addActionListener(
          new CadreAgenceCoordonnees_jTextField3_actionAdapter(this));
      jTextField5.setText("jTextField1");
      jTextField5.setBounds(new Rectangle(130, 171, 425, 22));
      jTextField5.addActionListener(
          new CadreAgenceCoordonnees_jTextField5_actionAdapter(this));
      jTextField6.setText("jTextField1");
      jTextField6.setBounds(new Rectangle(130, 204, 425, 22));
      jTextField6.addActionListener(
          new CadreAgenceCoordonnees_jTextField6_actionAdapter(this));
      jTextField7.setText("jTextField1");
      jTextField7.setBounds(new Rectangle(130, 237, 425, 22));
      jTextField7.addActionListener(
          new CadreAgenceCoordonnees_jTextField7_actionAdapter(this));
      jTextField8.setText("jTextField1");
      jTextField8.setBounds(new Rectangle(130, 268, 425, 22));
      jTextField8.addActionListener(
          new CadreAgenceCoordonnees_jTextField8_actionAdapter(this));
      jTextField9.setText("jTextField1");
      jTextField9.setBounds(new Rectangle(130, 302, 425, 22));
      jTextField9.addActionListener(
          new CadreAgenceCoordonnees_jTextField9_actionAdapter(this));
      jTextField10.setText("jTextField1");
      jTextField10.setBounds(new Rectangle(130, 335, 425, 22));
      jTextField10.addActionListener(
          new CadreAgenceCoordonnees_jTextField10_actionAdapter(this));
      jTextField11.setText("jTextField1");
      jTextField11.setBounds(new Rectangle(130, 368, 425, 22));
      jTextField11.addActionListener(
          new CadreAgenceCoordonnees_jTextField11_actionAdapter(this));
      // Last field of the Enter chain: it gets no action listener, so Enter here does not move
      // focus.
      jTextField12.setText("jTextField1");
      jTextField12.setBounds(new Rectangle(130, 401, 425, 22));
      // The order of these add calls does not change where anything appears, since every position
      // comes from setBounds.
      getContentPane().add(jLabel1);
      getContentPane().add(jLabel2);
      getContentPane().add(jLabel3);
      getContentPane().add(jLabel4);
      getContentPane().add(jLabel5);
      getContentPane().add(jLabel6);
      getContentPane().add(jLabel9);
      getContentPane().add(jLabel10);
      getContentPane().add(jLabel11);
      getContentPane().add(jTextField2);
      getContentPane().add(jTextField1);
      getContentPane().add(jTextField3);
      getContentPane().add(jTextField5);
      getContentPane().add(jTextField6);
      getContentPane().add(jTextField7);
      getContentPane().add(jTextField9);
      getContentPane().add(jTextField10);
      getContentPane().add(jTextField11);
      getContentPane().add(jTextField12);
      getContentPane().add(jLabel8);
      getContentPane().add(jBtnOK);
      getContentPane().add(jLabel7);
      getContentPane().add(jTextField8);
   }

   /**
    * Instance field initializers run before the constructor body, so every component already
    * exists when jbInit configures it.
    */
   JButton jBtnOK = new JButton();
   JLabel jLabel1 = new JLabel();
   JLabel jLabel2 = new JLabel();
   JLabel jLabel3 = new JLabel();
   JLabel jLabel4 = new JLabel();
   JLabel jLabel5 = new JLabel();
   JLabel jLabel6 = new JLabel();
   JLabel jLabel7 = new JLabel();
   JLabel jLabel8 = new JLabel();
   JLabel jLabel9 = new JLabel();
   JLabel jLabel10 = new JLabel();
   JLabel jLabel11 = new JLabel();
   JTextField jTextField4 = new JTextField();
   JTextField jTextField1 = new JTextField();
   JTextField jTextField2 = new JTextField();
   JTextField jTextField3 = new JTextField();
   JTextField jTextField5 = new JTextField();
   JTextField jTextField6 = new JTextField();
   JTextField jTextField7 = new JTextField();
   JTextField jTextField8 = new JTextField();
   JTextField jTextField9 = new JTextField();
   JTextField jTextField10 = new JTextField();
   JTextField jTextField11 = new JTextField();
   JTextField jTextField12 = new JTextField();



  /**
   * Main.agTab needs at least 12 entries, none of them null, or an exception stops the copy
   * part-way, before dispose is reached.
   */
  public void jBtnOK_mouseClicked(MouseEvent e)
{
  // Indexes 0 to 2 take the fields beside Nom Agence, Adresse and Cplt Adresse; index 4 takes Code
  // Postal; 5 to 11 take Ville, Téléphone, Télécopie, Email, RCS, SIRET and TVA, in screen order.
  Main.agTab[0].champ = jTextField1.getText();
  Main.agTab[1].champ = jTextField2.getText();
  Main.agTab[2].champ = jTextField3.getText();
  Main.agTab[3].champ = jTextField4.getText();
  Main.agTab[4].champ = jTextField5.getText();
  Main.agTab[5].champ = jTextField6.getText();
  Main.agTab[6].champ = jTextField7.getText();
  Main.agTab[7].champ = jTextField8.getText();
  Main.agTab[8].champ = jTextField9.getText();
  Main.agTab[9].champ = jTextField10.getText();
  Main.agTab[10].champ = jTextField11.getText();
  Main.agTab[11].champ = jTextField12.getText();
  // dispose comes last so that all texts are read while the fields still exist; it closes the
  // frame after the values are stored.
  this.dispose();

}

  public void jBtnOK_actionPerformed(ActionEvent e)
{

}

  /**
   * Enter in a JTextField fires an ActionEvent; each of these handlers passes focus to the field
   * on the next row, giving the order 1, 2, 3, 5, 6 up to 12.
   */
  public void jTextField1_actionPerformed(ActionEvent e)
{
  // setFocusable(true) comes before requestFocus so the target can take focus, since a
  // non-focusable component refuses the request.
  jTextField2.setFocusable(true);
  jTextField2.requestFocus();
}

  public void jTextField2_actionPerformed(ActionEvent e)
{
  jTextField3.setFocusable(true);
  jTextField3.requestFocus();
}

  /**
   * The chain jumps from jTextField3 to jTextField5 because jTextField5 is the field on the next
   * row, beside "Code Postal".
   */
  public void jTextField3_actionPerformed(ActionEvent e)
{
  jTextField5.setFocusable(true);
  jTextField5.requestFocus();
}

  public void jTextField5_actionPerformed(ActionEvent e)
{
  jTextField6.setFocusable(true);
  jTextField6.requestFocus();
}

  public void jTextField6_actionPerformed(ActionEvent e)
{
  jTextField7.setFocusable(true);
  jTextField7.requestFocus();
}

  public void jTextField7_actionPerformed(ActionEvent e)
{
  jTextField8.setFocusable(true);
  jTextField8.requestFocus();
}

  public void jTextField8_actionPerformed(ActionEvent e)
{
  jTextField9.setFocusable(true);
  jTextField9.requestFocus();
}

  public void jTextField9_actionPerformed(ActionEvent e)
{
  jTextField10.setFocusable(true);
  jTextField10.requestFocus();
}

  public void jTextField10_actionPerformed(ActionEvent e)
{
  jTextField11.setFocusable(true);
  jTextField11.requestFocus();
}

  public void jTextField11_actionPerformed(ActionEvent e)
{
  jTextField12.setFocusable(true);
  jTextField12.requestFocus();
}

  /**
   * Runs each time the window becomes active, including when it is first shown, so Main.modif
   * becomes true even if no field is edited.
   */
  public void this_windowActivated(WindowEvent e)
{
  Main.modif = true;
}
}
