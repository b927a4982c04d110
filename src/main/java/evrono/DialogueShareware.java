/*
 * Shows a modal shareware dialog that lets the user either keep testing the software or enter an
 * activation key tied to a random serial number. It also has buttons that open web pages through
 * operating-system commands. The serial is drawn when the window is first activated.
 * bouttonValider derives two expected keys from three of the serial's digits; a match either
 * activates the product through activationLogiciel or restarts the trial dates. Results reach the
 * rest of the program by copying poursuiteTests into Main.poursuiteTests and by saving Main.sha
 * through Main.enregistreShareware. A rejected key or an ended trial stops the JVM with
 * System.exit.
 */
package evrono;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DialogueShareware extends JDialog
{
  /**
   * True once the user may go on using the software. It is copied into Main.poursuiteTests on a
   * close attempt, after key entry and when the test button is used.
   */
  boolean poursuiteTests = false;
  /**
   * When true, the test button ends the program instead of closing the dialog. Code in this class
   * only ever sets it to false.
   */
  boolean finTests = false;
  /**
   * These fields and aujourdhui form the trial start date that an extension key writes into
   * Main.sha. This class reads them but never assigns them.
   */
  int jour;
  int mois;
  int annee;
  Calendar aujourdhui;
  JPanel panel1 = new JPanel();
  JLabel jLblNumSerie = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel1 = new JLabel();
  JTextField jTextFieldClefActivation = new JTextField();
  JButton jBtnValider = new JButton();
  JLabel jLabel3 = new JLabel();
  JLabel jLblMessageTest = new JLabel();
  JButton jBtnPoursuiteTest = new JButton();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JLabel jLabel12 = new JLabel();
  JButton jBtnAcheter = new JButton();
  JButton jBtnCm2i = new JButton();
  JButton jBtnAutoformations = new JButton();

  /**
   * jbInit later replaces the DISPOSE_ON_CLOSE set here with DO_NOTHING_ON_CLOSE, so the close box
   * does not dismiss the dialog. Exceptions while building the UI are only printed, which leaves a
   * partly built dialog.
   */
  public DialogueShareware(Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
    try
    {
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
  }

  /**
   * Creates a modal dialog owned by a new Frame. jbInit then replaces this title.
   */
  public DialogueShareware()
  {
    this(new Frame(), "DialogueShareware - " + Main.nomLogiciel + " V" + Main.numVersion, true);
  }
  private void jbInit() throws Exception
  {
    // A close attempt only copies poursuiteTests to Main and the dialog stays open, so the user
    // has to leave through one of the buttons.
    this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        Main.poursuiteTests = poursuiteTests;
      } });

    this.setResizable(false);
    this.setTitle("Protection shareware - " + Main.nomLogiciel + " - V" + Main.numVersion);
    // When Main.bNdf is true, the title is rebuilt from the alternative name and version fields.
    if(Main.bNdf == true)
    {
      String sTitle = "Protection shareware - " + Main.sNomLogicielNdf+ " V " + Main.sNumVersionNdf;
      this.setTitle(sTitle);
    }
    // With a null layout, every component is placed by the absolute Rectangle bounds set below.
    panel1.setLayout(null);
    jLblNumSerie.setFont(new java.awt.Font("Times New Roman", 0, 14));
    jLblNumSerie.setBounds(new Rectangle(171, 201, 103, 20));
    jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel2.setText("Votre num\u00e9ro de s\u00e9rie est le :");
    jLabel2.setBounds(new Rectangle(21, 201, 159, 20));
    // This adapter draws the serial number when the window is activated.
    this.addWindowListener(new DialogueShareware_this_windowAdapter(this));
    jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel1.setText("Entrez votre clef d'activation :");
    jLabel1.setBounds(new Rectangle(21, 222, 240, 17));
    jTextFieldClefActivation.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jTextFieldClefActivation.setBounds(new Rectangle(21, 240, 231, 23));
    // Key checking runs from this action listener. The mouse adapter added below forwards to a
    // handler with an empty body.
    jBtnValider.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        bouttonValider();
      }
    });
    jBtnValider.setBounds(new Rectangle(261, 240, 121, 23));
    jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnValider.setText("Valider");
    jBtnValider.addMouseListener(new DialogueShareware_jBtnValider_mouseAdapter(this));
    jLabel3.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel3.setText("ou contactez Soci\u00e9t\u00e9 Exemple au 01 23 45 67 89 ou au 01 98 76 54 32.");
    jLabel3.setBounds(new Rectangle(21, 149, 390, 20));
    jLblMessageTest.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblMessageTest.setText("Vous pouvez encore tester Application durant x jours.");
    jLblMessageTest.setBounds(new Rectangle(21, 65, 388, 19));
    jBtnPoursuiteTest.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        bouttonPoursuiteTests();
      }
    });
    jBtnPoursuiteTest.setBounds(new Rectangle(21, 31, 363, 34));
    jBtnPoursuiteTest.setFont(new java.awt.Font("Times New Roman", 0, 14));
    jBtnPoursuiteTest.setText("Cliquez-ici pour tester gratuitement le logiciel");
    jBtnPoursuiteTest.addMouseListener(new DialogueShareware_jBtnPoursuiteTest_mouseAdapter(this));
    jBtnPoursuiteTest.addKeyListener(new DialogueShareware_jBtnPoursuiteTest_keyAdapter(this));
    jLabel4.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel4.setText("Pour obtenir votre logiciel d\u00e9finitoif,");
    jLabel4.setBounds(new Rectangle(21, 109, 361, 17));
    jLabel5.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel5.setText("cliquer sur le boutoin promotion ci-contre");
    jLabel5.setBounds(new Rectangle(21, 130, 371, 14));
    jLabel6.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel6.setText("Une fois votre logiciel transform\u00e9 en version d\u00e9finitive,");
    jLabel6.setBounds(new Rectangle(21, 280, 376, 14));
    jLabel7.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel7.setText("vous pouvez continuer \u00e0 utiliser vos fichiers S\u00e9quora commenc\u00e9s.");
    jLabel7.setBounds(new Rectangle(21, 302, 376, 14));
    jLabel8.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel8.setText("Test gratuit de S\u00e9quora :");
    jLabel8.setBounds(new Rectangle(21, 16, 354, 15));
    jLabel12.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel12.setText("jLabel12");
    jLabel12.setBounds(new Rectangle(21, 84, 320, 13));
    jBtnAcheter.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        bouttonPromotion();
      }
    });
    jBtnAcheter.setBounds(new Rectangle(261, 120, 121, 23));
    jBtnAcheter.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnAcheter.setText("Promotion");
    jBtnAcheter.addMouseListener(new DialogueShareware_jBtnAcheter_mouseAdapter(this));
    jBtnCm2i.addActionListener(new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        bouttonSiteWeb();
      }
    });
    jBtnCm2i.setBounds(new Rectangle(261, 213, 121, 23));
    jBtnCm2i.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnCm2i.setText("Site Web S\u00e9quora");
    jBtnCm2i.addMouseListener(new DialogueShareware_jBtnCm2i_mouseAdapter(this));
    jBtnAutoformations.setBounds(new Rectangle(261, 186, 121, 23));
    jBtnAutoformations.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnAutoformations.setText("AutoFormations");
    jBtnAutoformations.addMouseListener(new DialogueShareware_jBtnAutoformations_mouseAdapter(this));
    panel1.add(jLblNumSerie, null);
    panel1.add(jBtnPoursuiteTest, null);
    panel1.add(jLblMessageTest, null);
    panel1.add(jLabel12, null);
    panel1.add(jLabel4, null);
    panel1.add(jLabel3, null);
    panel1.add(jLabel5, null);
    panel1.add(jBtnAcheter, null);
    panel1.add(jBtnAutoformations, null);
    panel1.add(jLabel7, null);
    panel1.add(jLabel6, null);
    panel1.add(jTextFieldClefActivation, null);
    panel1.add(jLabel1, null);
    panel1.add(jLabel2, null);
    panel1.add(jBtnValider, null);
    panel1.add(jBtnCm2i, null);
    panel1.add(jLabel8, null);
    this.getContentPane().add(panel1, BorderLayout.CENTER);
    Toolkit.getDefaultToolkit().getImage("cal2.gif");
    // Marks the shareware window as shown. bouttonPoursuiteTests clears the flag again when the
    // trial continues.
    Application.fenetreSherewareAffichee = true;
    // The AutoFormations button starts hidden, so its click handler cannot be reached until it is
    // shown.
    jBtnAutoformations.setVisible(false);
  }

  /**
   * Runs on every activation but draws a serial only while the label is empty. The number
   * therefore stays the same for the life of the dialog, and bouttonValider always checks against
   * the serial the user saw.
   */
  public void this_windowActivated(WindowEvent e)
  {
    if(jLblNumSerie.getText().compareTo("") == 0)
    {
      DecimalFormat fText = new DecimalFormat("0 0 0 0 0 0 0 0");
      // A value in [0, 123456789) is formatted with the spaced pattern and trimmed. It is then
      // padded on the right with '5' up to eight characters and cut to eight, so the label ends up
      // with exactly eight characters.
      double dAleatoire = Math.random();
      dAleatoire *= 123456789;
      String sAleatoire = fText.format(dAleatoire);
      sAleatoire = sAleatoire.trim();
      while(sAleatoire.length() < 8)
      {
        sAleatoire += "5";
      }
      if(sAleatoire.length() > 8)
      {
        sAleatoire = sAleatoire.substring(0,8);
      }
      jLblNumSerie.setText(sAleatoire);

    }
  }

  /**
   * Finishes activation in a platform-specific way and always disposes the dialog. On systemType
   * "W" it deletes start\c, resolved against the working directory, if that file exists, then
   * calls Application.ecritureBaseRegistre. On any other system it writes two serialized files
   * under Start.javaHome.
   */
  void activationLogiciel()
  {
    if(Application.systemType.compareTo("W") == 0)
    {
      JOptionPane.showMessageDialog(null, "L'activation de votre logiciel S\u00e9quora est termin\u00e9e.");

      String clef = "start\\c";
      File fclef = new File(clef);
      if(fclef.exists())
      {
        fclef.delete();
      }
      Application.ecritureBaseRegistre();
    }
    else
    {
      JOptionPane.showMessageDialog(null, "L'activation de votre logiciel S\u00e9quora est termin\u00e9e.");

      this.setLocation(-10000, -10000);
      this.setSize(1, 1);

      // Serializes five Application system and user values into start/seq37.gif, and a reader must
      // read them back in this same order. On an IOException the dialog is hidden and disposed,
      // and the second write below is still attempted.
      String clefJava = Start.javaHome + "start/seq37.gif";
      try
      {
        FileOutputStream f = new FileOutputStream(clefJava);
        ObjectOutputStream o = new ObjectOutputStream(f);
        o.writeObject(Application.cosName);
        o.writeObject(Application.cosArch);
        o.writeObject(Application.cosVersion);
        o.writeObject(Application.cuserName);
        o.writeObject(Application.cuserHome);
        o.close();
        f.close();
        this.setVisible(false);
      }
      catch(IOException e)
      {
        this.setVisible(false);
        this.dispose();
      }
      try
      {
        // The second file, maj, holds only Application.cuserDir.
        FileOutputStream f = new FileOutputStream(Start.javaHome + "maj");
        ObjectOutputStream o = new ObjectOutputStream(f);
        o.writeObject(Application.cuserDir);
        o.close();
        f.close();
        this.setVisible(false);
      }
      catch(IOException e)
      {
        this.setVisible(false);
        this.dispose();
      }
      this.dispose();
    }
    this.dispose();
  }


  /**
   * Checks the typed key against the serial shown in jLblNumSerie. Empty input or a non-numeric
   * key only shows a message and leaves the dialog open. A key that parses to zero or less is
   * ignored silently, because it fails the dClef > 0 test.
   */
  public void bouttonValider()
  {
    String sClef = jTextFieldClefActivation.getText();
    String sNumSerie = jLblNumSerie.getText();
    if(sClef.compareTo("") == 0)
    {
      JOptionPane.showMessageDialog(null, "Il faut saisir une clef d'activation !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
    }
    else
    {
      double dClef = 0;
      try
      {
        dClef = Double.parseDouble(sClef);
      }
      catch(NumberFormatException nfe)
      {
        JOptionPane.showMessageDialog(null, "La clef d'activation n'est pas num\u00e9rique !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
      }
      if(dClef > 0)
      {
        // Uses the characters at indices 2, 4 and 6 of the eight-character serial. Each must parse
        // as a number, or parseDouble throws NumberFormatException.
        String sGauche = sNumSerie.substring(2,3);
        String sMilieu = sNumSerie.substring(4,5);
        String sDroit = sNumSerie.substring(6,7);
        double dGauche = Double.parseDouble(sGauche);
        double dMilieu = Double.parseDouble(sMilieu);
        double dDroit = Double.parseDouble(sDroit);
        // Both keys share the product term and differ only in their base constant. Example: serial
        // 12345678 gives digits 3, 5 and 7, so the product is 5*9*7 = 315. That makes dCode =
        // 213871 + 315 - 4017 = 210169 and dCodeProlong = 224782 + 315 - 4017 = 221080.
        double dCode = 213871 + (dGauche + 2) * (dDroit + 2) * (dMilieu + 2) - 2008 - 2009;
        double dCodeProlong= 224782 + (dGauche + 2) * (dDroit + 2) * (dMilieu + 2) - 2008 - 2009;
        // Exact double comparison works here because both sides are whole numbers, far inside the
        // range a double holds exactly.
        if(dCode == dClef)
        {
          // activationLogiciel disposes the dialog before the success message appears. The flags
          // below are still set on this object afterwards and saved through
          // Main.enregistreShareware.
          activationLogiciel();

          JOptionPane.showMessageDialog(null,                                 "La clef est valid\u00e9e !\nVotre logiciel est transform\u00e9 "+                                "en version d\u00e9finitive.", "F\u00e9licitations !", JOptionPane.INFORMATION_MESSAGE);
          poursuiteTests = true;
          Main.sha.activation = true;
          finTests = false;
          Main.enregistreShareware();
          jBtnPoursuiteTest_mouseClicked(null);
        }
        else if(dCodeProlong != dClef)
        {
          // A positive key that matches neither code shows two messages and then ends the JVM.
          JOptionPane.showMessageDialog(null, "La clef n'est pas valide !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
          poursuiteTests = false;
          JOptionPane.showMessageDialog(null, "Votre clef n'est pas valide. Contactez-nous au 01 23 45 67 89 ou au 01 98 76 54 32...", "Sortie du logiciel !", JOptionPane.INFORMATION_MESSAGE);
          System.exit(0);
        }
        // The extension key restarts the trial. The start date becomes jour, mois, annee and
        // aujourdhui, the use count is reset to 1, and the record is saved before Main is updated.
        if(dCodeProlong == dClef)
        {
          Main.sha.jourDebutTests = jour;
          Main.sha.moisDebutTests = mois;
          Main.sha.anneeDebutTests = annee;
          Main.sha.nbUtilisations = 1;
          Main.sha.dateDebutTests = aujourdhui;
          poursuiteTests = true;
          Main.enregistreShareware();
          finTests = false;
          Main.poursuiteTests = poursuiteTests;
          JOptionPane.showMessageDialog(null, "Votre p\u00e9riode d'essai a \u00e9t\u00e9 "+                                        "prolong\u00e9e de 4 jours et/ou 4 utilisations !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
          jBtnPoursuiteTest_mouseClicked(null);
        }
      // Reached only after one of the two accepted keys, because a rejected key has already
      // exited.
      Main.poursuiteTests = poursuiteTests;
        dispose();
      }
    }
  }

  public void jBtnValider_mouseClicked(MouseEvent e)
  {
  }

  public void jBtnPoursuiteTest_keyPressed(KeyEvent e)
  {
  }

  /**
   * Lets the user keep testing unless finTests is true. In that case it shows the end-of-trial
   * message, opens the shop page through bouttonPromotion and exits the JVM, so the lines after
   * the if run only while the trial is still open.
   */
  public void bouttonPoursuiteTests()
  {
    poursuiteTests = true;
    if(finTests == true)
    {
      poursuiteTests = false;
      JOptionPane.showMessageDialog(null, "Votre p\u00e9riode de test est termin\u00e9e. "+                                                "Contactez-nous au 01 23 45 67 89 ou au "+                                    "01 98 76 54 32 afin d'acqu\u00e9rir \n"+ "la version d\u00e9finitive ou de poursuivre vos tests avec une clef de prolongation.", "Sortie du logiciel !", JOptionPane.INFORMATION_MESSAGE);
      bouttonPromotion();
      System.exit(0);
    }
    Application.fenetreSherewareAffichee = false;
    Main.poursuiteTests = poursuiteTests;
    dispose();
  }

  public void jBtnPoursuiteTest_mouseClicked(MouseEvent e)
  {
  }

  /**
   * Opens Application.boutiqueShareware by spawning an OS command. On systemType "W" it runs "cmd
   * /c start" followed by a bare "start". Elsewhere it uses "open" when os.name ends in "X", as
   * "Mac OS X" does, and "start" otherwise. Any IOException from exec is swallowed, so a failed
   * launch shows nothing to the user.
   */
  public void bouttonPromotion()
  {

    Properties sys = System.getProperties();
    String os = sys.getProperty("os.name");
    Runtime r = Runtime.getRuntime();
    String url = Application.boutiqueShareware;
    if(Application.systemType.compareTo("W") == 0)
    {
      try
      {
        // Windows
        r.exec("cmd /c start " + url);
        r.exec("start " + url);
      }
      catch(IOException e)
      {
      }
    }
    else
    {
      try
      {
        if(os.endsWith("X"))
        {
          String cmd = "open " + url;
          Runtime.getRuntime().exec(cmd);
        }
        else
        {
          r.exec("start " + url);
        }
      }
      catch(IOException e)
      {
      }
    }
  }

  public void jBtnAcheter_mouseClicked(MouseEvent e)
  {
  }

  /**
   * Uses the same launch logic as bouttonPromotion, applied to the fixed product web site address.
   */
  public void bouttonSiteWeb()
  {

    Properties sys = System.getProperties();
    String os = sys.getProperty("os.name");
    Runtime r = Runtime.getRuntime();
    String url = "http://www.produit.example/";
    if(Application.systemType.compareTo("W") == 0)
    {
      try
      {
        // Windows
        r.exec("cmd /c start " + url);
        r.exec("start " + url);
      }
      catch(IOException e)
      {
      }
    }
    else
    {
      try
      {
        if(os.endsWith("X"))
        {
          String cmd = "open " + url;
          Runtime.getRuntime().exec(cmd);
        }
        else
        {
          r.exec("start " + url);
        }
      }
      catch(IOException e)
      {
      }
    }
  }

  public void jBtnCm2i_mouseClicked(MouseEvent e)
  {
  }

  /**
   * Uses the same launch logic as bouttonPromotion for the fixed training page address. It runs
   * from the mouse adapter rather than an action listener, so only a mouse click triggers it.
   */
  public void jBtnAutoformations_mouseClicked(MouseEvent e)
  {
    Properties sys = System.getProperties();
    String os = sys.getProperty("os.name");
    Runtime r = Runtime.getRuntime();
    String url = "http://produit.example/index.php?p=1_4_Vid-os-pr-sentation-formation";
    if(Application.systemType.compareTo("W") == 0)
    {
      try
      {
        // Windows
        r.exec("cmd /c start " + url);
        r.exec("start " + url);
      }
      catch(IOException ioe)
      {
      }
    }
    else
    {
      try
      {
        if(os.endsWith("X"))
        {
          String cmd = "open " + url;
          Runtime.getRuntime().exec(cmd);
        }
        else
        {
          r.exec("start " + url);
        }
      }
      catch(IOException e1)
      {
      }
    }
  }
}
