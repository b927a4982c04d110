/*
 * Entry form for one fixed charge, with a name field, an amount field and Valider and Annuler
 * buttons. Valider, or Enter in the amount field, calls validation, which parses the amount and
 * refuses zero or unreadable text. Otherwise enregistre wraps the name and amount in a new
 * ClassChargeFixe, places it in the static CadreDossierPlus.cf and raises
 * CadreDossierPlus.newChargeFixe, and the frame closes. The frame never touches the charge list
 * itself; the list frame that opened it reads cf and the flag when it regains focus.
 */
package evrono;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class CadreDetailChargesFixesPlus
    extends JFrame {
  public CadreDetailChargesFixesPlus() {
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }

  }

  private void jbInit() throws Exception {
    // Null layout: every label, field and button is positioned absolutely with setBounds, inside a
    // frame whose size is set by its opener.
    this.getContentPane().setLayout(null);
    jLlbEstimation.setText("Montant € pour cette charge fixe  :");
    jLlbEstimation.setBounds(new Rectangle(40, 80, 239, 14));
    jTextFieldEstimation.setBounds(new Rectangle(40, 108, 257, 21));
    jTextFieldEstimation.addKeyListener(new CadreDetailChargesFixesPlus_jTextFieldEstimation_keyAdapter(this));
    jBtnValider.setBounds(new Rectangle(66, 179, 94, 21));
    jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnValider.setBorder(BorderFactory.createRaisedBevelBorder());
    jBtnValider.setContentAreaFilled(false);
    jBtnValider.setText("Valider");
    // The Valider button gets the adapter named after jButton1, which forwards to
    // jBtnValider_mouseClicked.
    jBtnValider.addMouseListener(new CadreDetailChargesFixesPlus_jButton1_mouseAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(179, 179, 94, 21));
    jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnAnnuler.setBorder(BorderFactory.createRaisedBevelBorder());
    jBtnAnnuler.setContentAreaFilled(false);
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new CadreDetailChargesFixesPlus_jBtnAnnuler_mouseAdapter(this));
    jBtnAnnuler.addKeyListener(new CadreDetailChargesFixesPlus_jBtnAnnuler_keyAdapter(this));
    addWindowListener(new CadreDetailChargesFixesPlus_this_windowAdapter(this));
    jTextFieldNomChargeFixe.setBounds(new Rectangle(40, 46, 257, 21));
    this.getContentPane().add(jLlblSelection);
    this.getContentPane().add(jTextFieldNomChargeFixe);
    this.getContentPane().add(jLlbEstimation);
    this.getContentPane().add(jTextFieldEstimation);
    this.getContentPane().add(jBtnAnnuler);
    this.getContentPane().add(jBtnValider);
    jLlblSelection.setText("Entrez le nom de la charge fixe :");
    jLlblSelection.setBounds(new Rectangle(40, 18, 255, 14));
    try
    {
      URL imgURL = getClass().getResource("seq1.png");
      BufferedImage img = ImageIO.read(imgURL);
      this.setIconImage(img);


    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }
  JLabel jLlblSelection = new JLabel();
  JLabel jLlbEstimation = new JLabel();
  JTextField jTextFieldEstimation = new JTextField();
  JButton jBtnValider = new JButton();
  JButton jBtnAnnuler = new JButton();
  JTextField jTextFieldNomChargeFixe = new JTextField();

  public void jButton1_mouseClicked(MouseEvent e) {

  }

  public void this_windowActivated(WindowEvent e) {
    DefaultListModel listModel = new DefaultListModel();
    int nbTaches = Main.pan2.jListTaches.getModel().getSize();
    for(int i=0 ; i<nbTaches ; i++)
    {
      String tache = (String)Main.pan2.jListTaches.getModel().getElementAt(i);
      listModel.addElement(tache);
    }
  }
  /**
   * Parses the amount again on its own rather than reusing validation's value, and stores the name
   * as typed, even when it is empty. cf is set before the flag, and the list frame reads both on
   * its next activation.
   */
  void enregistre()
  {
    ClassChargeFixe cf = new ClassChargeFixe();
    int tacheSelectionnee = 0;
    String nomTache = jTextFieldNomChargeFixe.getText();
    double estimation = 0;
    try {
      estimation = Double.parseDouble(jTextFieldEstimation.getText());
    } catch (NumberFormatException nfe)
    {
      estimation = 0;
    }
    cf.dTarifCharge=estimation;
    cf.sNomCharge = nomTache;
    CadreDossierPlus.cf = cf;
    CadreDossierPlus.newChargeFixe = true;

  }
  /**
   * Empty or unparsable amount text becomes 0 and is refused with a message, leaving the frame
   * open; any other value, negatives included, is saved. Double.parseDouble wants a dot, so 12.5
   * passes while 12,5 becomes 0.
   */
  void validation()
  {
    int tacheSelectionnee = 0;

    double estimation = 0;
    try
    {
      estimation = Double.parseDouble(jTextFieldEstimation.getText());
    }
    catch (NumberFormatException nfe)
    {
      estimation = 0;
    }
    if (tacheSelectionnee != -1)
    {
      if (estimation != 0)
      {
        enregistre();
        this.dispose();
      }
      else
      {
        JOptionPane.showMessageDialog(null, "Il faut indiquer un montant valide !", "Attention !",
                                      JOptionPane.INFORMATION_MESSAGE);
      }
    }
    else
    {
      JOptionPane.showMessageDialog(null,
                                    "Vous devez sélectionner la tâche pour laquelle vous souhaitez faire une estimation !",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
    }


  }
  public void jBtnValider_mouseClicked(MouseEvent e) {
    validation();
  }

  public void jBtnAnnuler_keyPressed(KeyEvent e) {

  }

  /**
   * Clears CadreDossierPlus.es and closes; cf and newChargeFixe are not set, so the list frame
   * adds nothing.
   */
  public void jBtnAnnuler_mouseClicked(MouseEvent e) {
    CadreDossierPlus.es=null;
    this.dispose();
  }

  /**
   * Enter in the amount field validates exactly like a click on Valider; other keys are ignored
   * here.
   */
  public void jTextFieldEstimation_keyPressed(KeyEvent e) {

    if (e.getKeyCode()==KeyEvent.VK_ENTER)
    {
      validation();
    }

  }
}
