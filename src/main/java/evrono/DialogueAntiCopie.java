/*
 * Shows a fixed-layout activation dialog that displays a serial number and asks the user to type
 * an activation key, then checks that key and records the activation. Validating by the button, by
 * the Enter key or by closing the window runs fin(), which compares the typed key with a value
 * derived from two digits of the serial. On a match it records activation in the registry on
 * Windows or in serialized files elsewhere; on a mismatch it shows a failure message and exits the
 * JVM. A second path, run when the window is activated while Application.etapeActivation is 1,
 * records activation through activationLogiciel() without checking any key. The dialog reads and
 * writes static state held in Main, Application and Start.
 */
package evrono;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DialogueAntiCopie extends JDialog {

    JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
	 JLabel jLabel4 = new JLabel();
  /**
   * Despite its name this is a plain label; it holds the prompt asking for the key received by
   * email.
   */
  JLabel jLlblsNumSerie = new JLabel();
  /**
   * Starts with placeholder text; fin() parses whatever this field contains as a number.
   */
  JTextField jTextFieldCleActivation = new JTextField();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JButton jBtnValider = new JButton();
  JButton jBtnBoutiques = new JButton();
  JButton jBtnActivationAutomatiquement = new JButton();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  /**
   * A text field, not a label, showing the serial number; nothing in this class sets its text, and
   * fin() needs its characters at indexes 2 and 6 to be digits.
   */
  JTextField jLabelNumSerie = new JTextField();
  
  JLabel jLabel11 = new JLabel();

  /**
   * Any exception thrown while building the components is printed and swallowed, so the dialog is
   * still constructed.
   */
  public DialogueAntiCopie(Frame frame, String title, boolean modal) {
	  super(frame, title, modal);
    	try {
      // This close operation is replaced by DO_NOTHING_ON_CLOSE at the end of jbInit, so closing
      // is handled only by the windowClosing listener added there.
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Uses a new hidden Frame as owner, a title built from Main's name and version, and a non-modal
   * dialog.
   */
  public DialogueAntiCopie() {
    this(new Frame(),Main.nomLogiciel + " V " +Main.numVersion,false);
  }
  private void jbInit() throws Exception {
    // Every panel uses a null layout, so each component appears only where its setBounds rectangle
    // places it, in pixels.
    panel1.setLayout(null);
    // When Main.bNdf is true the title set by the constructor is replaced with the alternate name
    // and version.
    if (Main.bNdf!=false){
    	String sTitle= Main.sNomLogicielNdf + " V " +Main.sNumVersionNdf;
    	this.setTitle(sTitle);
    }
    getContentPane().setLayout(null);
    jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel1.setToolTipText("");
    jLabel1.setText("Pour terminer l\'installation du logiciel, rendez-vous");
    jLabel1.setBounds(new Rectangle(22, 15, 311, 15));
    jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel2.setText("ou contactez ");
    jLabel2.setBounds(new Rectangle(22, 272, 323, 14));
    jLabel3.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel3.setText("et indiquez le num"+"\u00E9"+"ro de s"+"\u00E9"+"rie ci-dessus.");
    jLabel3.setBounds(new Rectangle(22, 293, 337, 17));
    jLabel4.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel4.setText("Num"+"\u00E9"+"ro de s"+"\u00E9"+"rie :");
    jLabel4.setBounds(new java.awt.Rectangle(22, 117, 188, 15));
    jTextFieldCleActivation.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jTextFieldCleActivation.setText("jTextFieldCleActivation");
    jTextFieldCleActivation.setBounds(new java.awt.Rectangle(22, 196, 314, 20));
    // Releasing Enter in the key field validates exactly as the Valider button does.
    jTextFieldCleActivation.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        jTextFieldCleActivation_keyReleased(e);
      }
    });
    jTextFieldCleActivation.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jTextFieldCleActivation_mouseClicked(e);
      }
    });
    jLabel6.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel6.setText("24h/24 ");
    jLabel6.setBounds(new Rectangle(22, 37, 177, 18));
    jLabel7.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel7.setText("et 7j/7, sur notre site https://www.editeur.example");
    jLabel7.setBounds(new Rectangle(57, 37, 288, 17));
    jLabel8.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel8.setText("Cliquez en haut sur le menu Support puis sur Cl"+"\u00E9"+"s d'activation");
    jLabel8.setBounds(new Rectangle(22, 62, 383, 15));
    // fin() runs before dispose(); on a wrong key fin() calls System.exit, so dispose() is never
    // reached.
    jBtnValider.addActionListener( new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          fin();
          dispose();
        }
      });
    jBtnValider.setBounds(new java.awt.Rectangle(126, 355, 84, 18));
    jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnValider.setText("Valider");
    jBtnValider.addMouseListener(new DialogueAntiCopie_jBtnValider_mouseAdapter(this));
    this.addWindowListener(new DialogueAntiCopie_this_windowAdapter(this));
    this.setResizable(false);
    // The automatic activation button, its panel jPanel2 and the label jLabel9 all start hidden,
    // leaving only manual key entry visible.
    jBtnActivationAutomatiquement.setVisible(false);
    jBtnActivationAutomatiquement.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        bouttonActivationAutomatique();
      }
    });
    jBtnActivationAutomatiquement.setBounds(new java.awt.Rectangle(101, 18, 147, 23));
	
    jBtnActivationAutomatiquement.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnActivationAutomatiquement.setText("Activation automatique");
    jBtnActivationAutomatiquement.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jBtnActivationAutomatiquement_mouseClicked(e);
      }
    });
    jPanel1.setBackground(SystemColor.control);
    jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanel1.setBounds(new Rectangle(13, 34, 356, 406));
    jPanel1.setLayout(null);
    jPanel2.setVisible(false);
    jPanel2.setBackground(SystemColor.control);
    jPanel2.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanel2.setBounds(new Rectangle(13, 381, 356, 59));

    jPanel2.setLayout(null);
    jLabel5.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jLabel5.setText("Activation manuelle :");
    jLabel5.setBounds(new java.awt.Rectangle(13, 18, 140, 16));
    jLabel9.setVisible(false);
    jLabel9.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jLabel9.setText("Activation automatique :");
    jLabel9.setBounds(new java.awt.Rectangle(13, 365, 150, 14));
    jLabel10.setFont(new java.awt.Font("Times New Roman", 1, 11));
    jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel10.setText("Ou");
    jLabel10.setBounds(new Rectangle(164, 341, 48, 20));
    jLabel10.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jLabel10_mouseClicked(e);
      }
    });
    jLabelNumSerie.setBackground(Color.green);
    jLabelNumSerie.setFont(new java.awt.Font("Times New Roman", 1, 14));
    jLabelNumSerie.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelNumSerie.setBounds(new Rectangle(22, 138, 314, 20));
    
    jLabel11.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel11.setText("ou contactez");
    jLabel11.setBounds(new Rectangle(22, 250, 266, 14));
    panel1.add(jPanel1);
    jPanel1.add(jLabelNumSerie);
    jPanel1.add(jTextFieldCleActivation);
    jPanel1.add(jLabel7);
    jPanel1.add(jLabel3);
    jPanel1.add(jLabel8);
    jPanel1.add(jLabel1);
    jPanel1.add(jLabel4);
    jPanel1.add(jLabel6);
    jPanel1.add(jLabel11);
    jPanel1.add(jLabel2);
    
    jPanel1.add(jBtnValider);
    jBtnBoutiques.setBounds(10, 355, 84, 18);
    jPanel1.add(jBtnBoutiques);
    jBtnBoutiques.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnBoutiques.setText("Boutiques");
    jLlblsNumSerie.setBounds(22, 169, 294, 16);
    jPanel1.add(jLlblsNumSerie);
    jLlblsNumSerie.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLlblsNumSerie.setText("Entrez votre cl"+"\u00E9"+" d'activation re"+"\u00E7"+"ue par email :");
    
    JLabel lblEnsuiteChoisissezIniquez = new JLabel();
    lblEnsuiteChoisissezIniquez.setText("Ensuite indiquez votre logiciel et sa version");
    lblEnsuiteChoisissezIniquez.setFont(new Font("Times New Roman", Font.PLAIN, 12));
    lblEnsuiteChoisissezIniquez.setBounds(new Rectangle(22, 62, 383, 15));
    // This second setBounds replaces the first, placing the line at y=88, just below jLabel8 at
    // y=62.
    lblEnsuiteChoisissezIniquez.setBounds(22, 88, 383, 15);
    jPanel1.add(lblEnsuiteChoisissezIniquez);
    jBtnBoutiques.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jBtnBoutiques_mouseClicked(e);
      }
    });
    jBtnBoutiques.setVisible(false);

    panel1.add(jLabel5);
    panel1.add(jPanel2);
    jPanel2.add(jBtnActivationAutomatiquement);
    panel1.add(jLabel9);
    panel1.add(jLabel10);
    this.getContentPane().add(panel1, null);
    panel1.setBounds(new Rectangle(13, 2, 386, 456));
    
    Toolkit.getDefaultToolkit().getImage("cal2.gif"); 
  // The contact line depends on Application.pays; for any country other than these two, jLabel2
  // keeps its text "ou contactez ".
  if (Application.pays.compareTo("Belgique") == 0)
      jLabel2.setText("Contactez Editeur Exemple au "+Application.sTel +",");
    if (Application.pays.compareTo("France") == 0)
        jLabel2.setText("contactez Editeur Exemple au 00 00 00 00 00 ou au "+Application.sTel2 +",");
    // With DO_NOTHING_ON_CLOSE, closing the window only runs fin(): an empty or wrong key ends the
    // program, while a correct key records activation but leaves the dialog undisposed.
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        fin();
      }
    });
  }
  /**
   * Runs the Windows attrib command to set the hidden attribute on the file and blocks until the
   * process ends.
   */
  void setHiddenProperty(File file) throws InterruptedException, IOException {
	    Process p = Runtime.getRuntime().exec("attrib +H " + file.getPath());
	    p.waitFor();
	}

  /**
   * Records activation without any key check; it is reached from this_windowActivated when
   * etapeActivation is 1.
   */
  void activationLogiciel()
  {
      // systemType "W" selects the Windows branch: the relative file start\c is deleted and
      // Application.ecritureBaseRegistre() writes the registry entry.
      if(Application.systemType.compareTo("W")==0) 
      {
          JOptionPane.showMessageDialog(null, "L'activation de votre logiciel S"+"\u00E9"+"quora est termin"+"\u00E9"+"e.");
          String clef="start\\c";
          File fclef=new File(clef); 
          if (fclef.exists()) 
          {
              fclef.delete();
          }
          Application.ecritureBaseRegistre();
      }
      else
      {
        JOptionPane.showMessageDialog(null, "L'activation de votre logiciel S"+"\u00E9"+"quora est termin"+"\u00E9"+"e.");
        // Moving the dialog far off screen and shrinking it to 1x1 keeps it out of sight while the
        // files are written.
        setLocation(-10000,-10000);
        setSize(1,1);
        // Five Application values are serialized in a fixed order (cosName, cosArch, cosVersion,
        // cuserName, cuserHome), so any reader must deserialize them in that same order.
        String clefJava=Start.javaHome+ "start/seq37.gif";
        FileOutputStream f=null;
        ObjectOutputStream o;
        try
        {
            f=new FileOutputStream(clefJava);
            o=new ObjectOutputStream(f);
            o.writeObject(Application.cosName);
            o.writeObject(Application.cosArch);
            o.writeObject(Application.cosVersion);
            o.writeObject(Application.cuserName);
            o.writeObject(Application.cuserHome);
            o.close();
            f.close();
            setVisible(false);
        } 
        catch (IOException e)
        {
            setVisible(false);
            dispose();
        }
        try
        {
            // The "maj" file holds only cuserDir and is written in its own try block, so it is
            // still attempted when the first file fails.
            f=new FileOutputStream(Start.javaHome+ "maj");
            o=new ObjectOutputStream(f);
            o.writeObject(Application.cuserDir);
            o.close();
            f.close();
            setVisible(false);
        } 
        catch (IOException e)
        {
            setVisible(false);
            dispose();
        }
        dispose();
      }
      dispose();
  }
  void fin()
  {
    // An empty field becomes "0" so that Double.parseDouble gets a number rather than an empty
    // string.
    String sClefActivation=jTextFieldCleActivation.getText();
    if (sClefActivation.compareTo("")==0)
    {
        sClefActivation="0";
    }
    String sNumSerie = jLabelNumSerie.getText();
    // These are the third and seventh characters of the serial; a serial shorter than 7 characters
    // throws StringIndexOutOfBoundsException, and a non-digit there throws NumberFormatException.
    String c1=sNumSerie.substring(2,3);
    String c2=sNumSerie.substring(6,7);
    double dC1=Double.parseDouble(c1);
    double dC2=Double.parseDouble(c2);
    double dClefActivation=Double.parseDouble(sClefActivation);
    // The expected key is the product of the two serial digits plus a fixed sum of constants; for
    // example, digits 3 and 4 add 12 to that sum, and the product ranges from 0 to 81.
    double dClefActivationCalculee=((dC1*dC2)+24071-2008-2009-2010+1011-2012+2013+4102+4030-2222+3333+2121+7108+2020+2021+2022+2023+2024+2025);
    // Both sides are compared as doubles, so a typed "12.0" matches an expected 12 just as "12"
    // does.
    if(dClefActivation==dClefActivationCalculee) //---------------------controle
    {
        JOptionPane.showMessageDialog(null, "L'activation de votre logiciel S"+"\u00E9"+"quora est termin"+"\u00E9"+"e.");
        // The non-Windows branch writes the same two files as activationLogiciel, but it ignores
        // write errors and neither hides nor disposes the dialog itself.
        if(Application.systemType.compareTo("W")==0) Application.ecritureBaseRegistre();
        else
        {
            String clefJava=".seq";
            setLocation(-10000,-10000);
            setSize(1,1);
            clefJava=Start.javaHome+ "start/seq37.gif";
            try
            {
                FileOutputStream f=new FileOutputStream(clefJava);
                ObjectOutputStream o=new ObjectOutputStream(f);
                o.writeObject(Application.cosName);
                o.writeObject(Application.cosArch);
                o.writeObject(Application.cosVersion);
                o.writeObject(Application.cuserName);
                o.writeObject(Application.cuserHome);
                o.close();
                f.close();
            } catch (IOException e) {}
            try
            {
                FileOutputStream f=new FileOutputStream(Start.javaHome+ "maj");
                ObjectOutputStream o=new ObjectOutputStream(f);
                o.writeObject(Application.cuserDir);
                o.close();
                f.close();
            }catch(IOException e2) {}
        }
    }
    else
    {
        JOptionPane.showMessageDialog(null, "L'activation de votre logiciel S"+"\u00E9"+"quora a "+"\u00E9"+"chou"+"\u00E9"+".");
        // On failure the relative file .seq is deleted before the JVM exits with status 0.
        File ACTIV=new File(".seq");
        if (ACTIV.exists()) ACTIV.delete();
        System.exit(0);
    }
  }
  public void jBtnValider_mouseClicked(MouseEvent e)
  {
  }

  public void this_windowActivated(WindowEvent e)
  {
    // The flag is reset to -1 before the call, so later activation events, such as when the
    // message box closes and focus returns, do not record activation again.
    if (Application.etapeActivation==1)
    {
        Application.etapeActivation=-1;
        activationLogiciel();
    }
  }

  public void this_windowOpened(WindowEvent e) {
  }




  /**
   * Centers the shop window over this dialog: for a dialog 420 wide at x=100, x = (420 - 412) / 2
   * + 100 = 104; the same is done for height.
   */
  public void jBtnBoutiques_mouseClicked(MouseEvent e) {
    CadreBoutiques msg=new CadreBoutiques();
    msg.setSize(412, 250);
    Dimension dlgSize = msg.getSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    msg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    msg.setVisible(true);
  }

  public void jTextFieldCleActivation_mouseClicked(MouseEvent e) {

  }

  public void jTextFieldCleActivation_keyReleased(KeyEvent e) {
    if (e.getKeyCode()==e.VK_ENTER){
      fin();
      dispose();
    }
  }

  /**
   * Clears etapeActivation, then opens a modal DialogueActivation with its email field prefilled.
   */
  public void bouttonActivationAutomatique()
  {
    Application.etapeActivation=-1;

    {
        DialogueActivation dlg=new DialogueActivation();
        dlg.setSize(400,150);
        dlg.setTitle("Activation");
      //Centre la boite de dialogue avant de l'afficher
        Dimension dlgSize = dlg.getSize();
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the dialog on screen: on a 1920x1080 screen a 400x150 dialog is placed at (760,
        // 465).
        dlg.setLocation((int)((dim.getWidth() - dlgSize.width) / 2),(int)(dim.getHeight() - dlgSize.height) / 2);
        dlg.setModal(true);
        // Parameters are reloaded first so that Application.activation.email is current when it is
        // copied into the field.
        Main.lecture_params();
        dlg.jTxtFEmail.setText(Application.activation.email);
        dlg.setVisible(true);
    }

  }

  public void jBtnActivationAutomatiquement_mouseClicked(MouseEvent e) {


  }
  /**
   * Clicking the "Ou" label resets activation by deleting a marker file relative to the working
   * directory, start\c on Windows or start/.c elsewhere, then exits the JVM.
   */
  public void jLabel10_mouseClicked(MouseEvent e)
  {
    if(Application.systemType.compareTo("W")==0) 
    {
          String clef="start\\c";
          File fclef=new File(clef); 
          if (fclef.exists()) 
          {
              fclef.delete();
          }
          JOptionPane.showMessageDialog(null,"Activation r"+"\u00E9"+"initialis"+"\u00E9"+"e...");
          System.exit(0);
      }
      else
      {
          String clef="start/.c";
          File fclef=new File(clef); 
          if (fclef.exists()) 
          {
              fclef.delete();
          }
          JOptionPane.showMessageDialog(null,"Activation r"+"\u00E9"+"initialis"+"\u00E9"+"e...");
          System.exit(0);
      }
  }

}
