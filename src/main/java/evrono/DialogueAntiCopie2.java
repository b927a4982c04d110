/*
 * Shows a fixed-layout activation dialog that displays a serial number, reads an activation key
 * and checks the key against a value computed from two digits of the serial. Every check goes
 * through fin(). fin() is reached from a click on Valider, from Enter in the key field, or from
 * the window close button. A match records activation: a registry write when
 * Application.systemType is "W", otherwise a serialized file. A mismatch deletes a local file and
 * ends the JVM. The caller must set the serial label's text before fin() runs.
 */
package evrono;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DialogueAntiCopie2 extends JDialog 
{

  JPanel panel1 = new JPanel();

  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  /**
   * Holds the serial number. fin() reads its characters at indexes 2 and 6, so the text needs at
   * least seven characters with digits at those two places.
   */
  JLabel jLabelNumSerie = new JLabel();
  /**
   * Despite the name, this label only carries the prompt above the key field; the serial itself is
   * in jLabelNumSerie.
   */
  JLabel jLlblsNumSerie = new JLabel();
  JTextField jTextFieldCleActivation = new JTextField();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JButton jBtnValider = new JButton();


  public DialogueAntiCopie2(Frame owner, String title, boolean modal) 
  {
    super(owner, title, modal);
    try 
    {
      // jbInit later replaces this with DO_NOTHING_ON_CLOSE, so the close button leads to fin()
      // instead of disposing the dialog.
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);      
      jbInit();
    }
    catch(Exception exception) 
    {
      // A failure in jbInit is only printed, leaving a partly built dialog.
      exception.printStackTrace();
    }
  }


  public DialogueAntiCopie2() 
  {
    // Uses a new, never-shown Frame as owner and builds the title from Main; the dialog is
    // non-modal.
    this(new Frame(), Main.nomLogiciel + " V " + Main.numVersion, false);
  }


  private void jbInit() throws Exception 
  {
    // Null layouts position every component by the absolute pixel rectangles below, so longer
    // texts need their bounds widened by hand.
    panel1.setLayout(null);
    getContentPane().setLayout(null);

    jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel1.setToolTipText("");
    jLabel1.setText(" Pour terminer l'installation du logiciel, contactez");               
    jLabel1.setBounds(new Rectangle(28, 19, 267, 15));

    jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel2.setText("Nordalis au 01 00 00 00 01 ou au 01 00 00 00 02,");
    jLabel2.setBounds(new Rectangle(28, 45, 268, 14));

    jLabel3.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel3.setText("et indiquez le num\u00e9ro de s\u00e9rie ci-dessous :");
    jLabel3.setBounds(new Rectangle(28, 69, 221, 17));

    jLabel4.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel4.setText("Num\u00e9ro de s\u00e9rie :");
    jLabel4.setBounds(new Rectangle(28, 97, 105, 13));

    jLabelNumSerie.setBackground(Color.green);
    jLabelNumSerie.setFont(new java.awt.Font("Times New Roman", 1, 14));
    jLabelNumSerie.setOpaque(true);
    jLabelNumSerie.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelNumSerie.setText("jLlblsNumSerie");
    jLabelNumSerie.setBounds(new Rectangle(28, 120, 232, 20));

    jLlblsNumSerie.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLlblsNumSerie.setText("Entrez votre cl\u00e9 d'activation :");
    jLlblsNumSerie.setBounds(new Rectangle(28, 151, 151, 16));

    jTextFieldCleActivation.setFont(new java.awt.Font("Times New Roman", 0, 12));
    // Placeholder text; if the user leaves it, parseDouble in fin() throws NumberFormatException.
    jTextFieldCleActivation.setText("jTextFieldCleActivation");
    jTextFieldCleActivation.setBounds(new Rectangle(28, 178, 232, 20));
    jTextFieldCleActivation.addKeyListener(new KeyAdapter() 
      {
        public void keyReleased(KeyEvent e) 
        {
          jTextFieldCleActivation_keyReleased(e);
        }
      });

    jLabel6.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel6.setText("Vous pouvez aussi activer votre logiciel 24H/24 ");
    jLabel6.setBounds(new Rectangle(28, 208, 242, 18));

    jLabel7.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel7.setText("par internet, sur notre site www.nordalis.example,");
    jLabel7.setBounds(new Rectangle(28, 237, 221, 17));

    jLabel8.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel8.setText("Cliquez sur le menu Support puis Cl\u00e9s d'activation");
    jLabel8.setBounds(new Rectangle(28, 264, 302, 15));

    jBtnValider.setBounds(new Rectangle(103, 296, 84, 18));
    jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnValider.setText("Valider");
    // mouseClicked fires only for a real mouse press and release, so activating the button from
    // the keyboard does not validate.
    jBtnValider.addMouseListener(new DialogueAntiCopie2_jBtnValider_mouseAdapter(this));
    // This adapter forwards only windowActivated, whose handler is empty.
    addWindowListener(new DialogueAntiCopie2_this_windowAdapter(this));

    setResizable(false);
    panel1.add(jLabel1);
    panel1.add(jLabel2);
    panel1.add(jLabel3);
    panel1.add(jLabel4);   
    panel1.add(jLabelNumSerie);
    panel1.add(jLlblsNumSerie);
    panel1.add(jTextFieldCleActivation);
    panel1.add(jLabel6);
    panel1.add(jLabel7);
    panel1.add(jLabel8);
    panel1.add(jBtnValider);
    getContentPane().add(panel1, null);

    panel1.setBounds(new Rectangle(8, 0, 291, 329));

    Toolkit.getDefaultToolkit().getImage("cal2.gif");
    
    if (Application.pays.compareTo("Belgique") == 0)
      jLabel2.setText("Nordalis au " + Application.sTel + ",");

    // Closing the window runs fin() without dispose, so on success the dialog is not disposed by
    // this path.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() 
    {
      public void windowClosing(WindowEvent e) 
      {
        fin();
      }
    });
  }


  void fin()
  {
    String sClefActivation = jTextFieldCleActivation.getText();
    // An empty key becomes "0", so parseDouble does not throw and the key is compared as zero.
    if(sClefActivation.compareTo("") == 0)
      sClefActivation = "0";
    
    String sNumSerie = jLabelNumSerie.getText();

    // These are the third and seventh characters; a serial "AB3CDE7" gives c1 "3" and c2 "7". A
    // shorter serial throws StringIndexOutOfBoundsException, and a non-numeric character throws
    // NumberFormatException.
    String c1 = sNumSerie.substring(2,3);
    String c2 = sNumSerie.substring(6,7);  
    
    double dC1 = Double.parseDouble(c1);
    double dC2 = Double.parseDouble(c2);
    // The key is parsed as a double, so "12", "12.0" and "1.2e1" all give the same value.
    double dClefActivation = Double.parseDouble(sClefActivation);
    // The expected key is the product of the two serial digits, from 0 to 81, plus a fixed sum of
    // constants.
    double dClefActivationCalculee = dC1 * dC2 + 24071D - 2008D - 2009D - 2010D + 1011D - 2012D + 2013D + 4102D;

    // Exact double equality works here because every operand is a small whole number that a double
    // holds exactly.
    if(dClefActivation == dClefActivationCalculee)
    {
      String clefJava = ".seq";
      JOptionPane.showMessageDialog(null, "L'activation de votre logiciel Séquora est terminée.");                
      // "W" selects the registry path; any other system type stores the serialized file instead.
      if(Application.systemType.compareTo("W")==0)
      {
        Application.ecritureBaseRegistre();
      } 
      else
      {
        // SI C EST PAS WINDOWS, E SAUVEGARDE DES TRUCS POUR POUVOIR VERIFIER LA VALIDITER
        setLocation(-10000, -10000);
        // Together with the off-screen move just before, this hides the dialog without disposing
        // it.
        setSize(1, 1);
        
        try 
        {
          // Writes six values by Java serialization into Start.javaHome plus ".seq". A reader must
          // call readObject in the same order. IOException is swallowed, so activation is still
          // reported as complete when the write fails.
          FileOutputStream f = new FileOutputStream(Start.javaHome + clefJava);
          ObjectOutputStream o = new ObjectOutputStream(f);
          o.writeObject(Application.cosName);
          o.writeObject(Application.cosArch);
          o.writeObject(Application.cosVersion);
          o.writeObject(Application.cuserName);
          o.writeObject(Application.cuserHome);
          o.writeObject(Application.cuserDir);
          o.close();
          f.close();
        }
        catch(IOException e)  
        { 
        }       
      }
    }
    else
    {
      JOptionPane.showMessageDialog(null, "L'activation de votre logiciel Séquora a échoué.");
      // This relative path resolves against the process working directory, not against
      // Start.javaHome.
      File ACTIV = new File(".seq");
      if(ACTIV.exists())
        ACTIV.delete();
      // Ends the whole application with status 0 right after the failure message.
      System.exit(0);
    }
  }
  

  /**
   * On a failed check, fin() exits the JVM, so dispose is reached only after success.
   */
  public void jBtnValider_mouseClicked(MouseEvent e) 
  {
    fin();
    dispose();
  }


  /**
   * Called on each activation through DialogueAntiCopie2_this_windowAdapter; it does nothing.
   */
  public void this_windowActivated(WindowEvent e) 
  {
    
  }


  public void this_windowOpened(WindowEvent e) 
  {
    
  }


  public void jTextFieldCleActivation_keyReleased(KeyEvent e) 
  {
    // Only Enter triggers validation; other released keys are ignored.
    if(e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      fin();
      dispose();
    }
  }
}
