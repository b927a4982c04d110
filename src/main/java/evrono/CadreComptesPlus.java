/*
 * Edits one user account in a Swing window and writes it back into the shared Main.comptes array.
 * The constructor installs a resize listener that rescales the widget fonts, then jbInit builds a
 * GridBag form and fills the cotraitant combo from Main.coTab. afficheCompte copies a stored
 * account into the widgets. validation reads them back into a new ClassComptes, chooses its slot
 * from the text of jLblNum, and closes the frame. The account count lives on the object in slot 0
 * of Main.comptes, so validation reads and updates it there, and validation also sets Main.modif.
 */
package evrono;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;


/**
 * Window holding the account form. Its widgets are package-visible fields, so jLblNum, which
 * steers where validation stores the account, can be set from elsewhere in the package.
 */
public class CadreComptesPlus extends JFrame
{

   
  /**
   * The resize listener is registered before jbInit runs. It can reach the widgets because field
   * initializers run before the constructor body, so every widget already exists.
   */
  public CadreComptesPlus()
  {
	  // On each resize, derives one font size from the frame width. It applies that size to the
	  // form widgets and to the option-pane defaults used by later dialogs.
	  this.addComponentListener(new ComponentAdapter() {
		  @Override
		  public void componentResized(ComponentEvent arg0) {
			    // Only the width drives the font size.
			    double largeur = getSize().getWidth();
			    getSize().getHeight();
			    
			    // The three steps amount to width × 0.015 + 1. At 800 pixels this gives 12 − 12 +
			    // 13 = 13; at 1200 pixels it gives 18 − 12 + 13 = 19.
			    double dPolice = largeur * 12d / 800d;
			    dPolice = dPolice-12d;
			    dPolice = dPolice+13d;
			    // The cast truncates, and the clamp keeps sizes between 14 and 20. So 800 pixels
			    // (13) becomes 14, and 1500 pixels (23.5, then 23) becomes 20. Any width below 867
			    // is raised to 14, and any width from 1267 up gives 20.
			    int iPolice = (int) dPolice;
			    if (iPolice < 14 ) iPolice = 14;
			    if (iPolice > 20 ) iPolice = 20; 

			    // UIManager defaults are application-wide, so these keys change the fonts of every
			    // JOptionPane created afterwards, not only this frame. That includes the messages
			    // shown by validation.
			    UIManager.put("OptionPane.messageFont", new Font("Times New Roman", Font.PLAIN, iPolice));
			    UIManager.put("OptionPane.buttonFont", new Font("Times New Roman", Font.PLAIN, iPolice));
			    UIManager.put("OptionPane.font", new Font("Times New Roman", Font.PLAIN, iPolice));
			    
				// A new Font object is built for each widget; all use the same family, style and
				// size computed above.
				jLabel1.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jLbmIdentifiant.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jTxtfIdentifiant.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jLabelMotDePasse.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jTxtfMotPasse.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jLabelRetaperMotDePasse.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jTxtfMotPasse2.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jLabel4.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jTxtfEmail.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jLabel6.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbComptesEcriture.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbOperationLecture.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbTacheEcriture.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbCotraitantEcriture.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbAffectationsEcritures.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbRecapitulatifsLecture.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbComptesLecture.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbOperationEcriture.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbTacheLecture.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbCotraitantLecture.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbAffectationsLecture.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbRecapitulatifsLecture.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChbxAssocierSalarie.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbNafficherQueLaSaisieDesAffectations.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbModeClientUniquement.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jChkbDesactiveSaisieHebdomadaire.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				
				jBtnAnnuler.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				jBtnValider.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));

				// The combo is resized too, so its entries keep the same size as the rest of the
				// form.
				jCmbSalariesCotraitants.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
		  }
	  });
    // Any exception while building the form is only printed. The frame is still constructed,
    // possibly with an incomplete layout.
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  /**
   * Lays the form out on a GridBagLayout of seven columns and 25 rows. Labels and main inputs go
   * in column 1 and the second control of a pair in column 3. It then wires the two buttons, sets
   * the title and icon, and loads the combo.
   */
  private void jbInit() throws Exception
  {
  
	  jLabel1.setText("Identifiant :");
	    jLabel1.setBounds(new Rectangle(47, 23, 430, 19));
	    jTextField2.setText("jTextField1");
	    jTextField2.setBounds(new Rectangle(47, 44, 456, 19));
	    GridBagLayout gridBagLayout = new GridBagLayout();
	    // Minimum column and row sizes in pixels. The trailing 0 sizes and Double.MIN_VALUE
	    // weights are the usual GridBag filler entries that take up leftover space.
	    gridBagLayout.columnWidths = new int[]{41, 267, 31, 113, 64, 43, 0};
	    gridBagLayout.rowHeights = new int[]{19, 19, 19, 37, 19, 19, 19, 20, 19, 19, 19, 19, 19, 19, 20, 19, 19, 19, 19, 20, 20, 20, 20, 0, 0};
	    gridBagLayout.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
	    gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
	    getContentPane().setLayout(gridBagLayout);
	    jLblNum.setToolTipText("");
	    GridBagConstraints gbc_jLblNum = new GridBagConstraints();
	    gbc_jLblNum.fill = GridBagConstraints.BOTH;
	    gbc_jLblNum.insets = new Insets(0, 0, 5, 5);
	    gbc_jLblNum.gridx = 4;
	    gbc_jLblNum.gridy = 0;
	    // Row 0 holds only jLblNum and jLblType, at columns 4 and 5, above the form itself.
	    getContentPane().add(jLblNum, gbc_jLblNum);
	    jLblType.setFont(new Font("Dialog", Font.BOLD, 11));
	    GridBagConstraints gbc_jLblType = new GridBagConstraints();
	    gbc_jLblType.fill = GridBagConstraints.BOTH;
	    gbc_jLblType.insets = new Insets(0, 0, 5, 0);
	    gbc_jLblType.gridx = 5;
	    gbc_jLblType.gridy = 0;
	    getContentPane().add(jLblType, gbc_jLblType);
	    jLbmIdentifiant.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jLbmIdentifiant.setText("Identifiant :");
	    GridBagConstraints gbc_jLbmIdentifiant = new GridBagConstraints();
	    // Each row whose component has weighty 0.05 takes an equal share of extra height when the
	    // frame grows taller, instead of all of it going below the last row.
	    gbc_jLbmIdentifiant.weighty = 0.05;
	    gbc_jLbmIdentifiant.fill = GridBagConstraints.BOTH;
	    gbc_jLbmIdentifiant.insets = new Insets(0, 0, 5, 5);
	    gbc_jLbmIdentifiant.gridwidth = 3;
	    gbc_jLbmIdentifiant.gridx = 1;
	    gbc_jLbmIdentifiant.gridy = 1;
	    getContentPane().add(jLbmIdentifiant, gbc_jLbmIdentifiant);
	    jTxtfIdentifiant.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    GridBagConstraints gbc_jTxtfIdentifiant = new GridBagConstraints();
	    gbc_jTxtfIdentifiant.weighty = 0.05;
	    // This is the only non-zero weightx in the form, so the columns this field spans take the
	    // extra width when the frame widens.
	    gbc_jTxtfIdentifiant.weightx = 1.0;
	    gbc_jTxtfIdentifiant.fill = GridBagConstraints.HORIZONTAL;
	    gbc_jTxtfIdentifiant.insets = new Insets(0, 0, 5, 5);
	    gbc_jTxtfIdentifiant.gridwidth = 4;
	    gbc_jTxtfIdentifiant.gridx = 1;
	    gbc_jTxtfIdentifiant.gridy = 2;
	    getContentPane().add(jTxtfIdentifiant, gbc_jTxtfIdentifiant);
	    jLabelMotDePasse.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jLabelMotDePasse.setText("Mot de passe :");
	    GridBagConstraints gbc_jLabelMotDePasse = new GridBagConstraints();
	    gbc_jLabelMotDePasse.weighty = 0.05;
	    gbc_jLabelMotDePasse.fill = GridBagConstraints.BOTH;
	    gbc_jLabelMotDePasse.insets = new Insets(0, 0, 5, 5);
	    gbc_jLabelMotDePasse.gridwidth = 3;
	    gbc_jLabelMotDePasse.gridx = 1;
	    gbc_jLabelMotDePasse.gridy = 3;
	    getContentPane().add(jLabelMotDePasse, gbc_jLabelMotDePasse);
	    jTxtfMotPasse.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    GridBagConstraints gbc_jTxtfMotPasse = new GridBagConstraints();
	    gbc_jTxtfMotPasse.weighty = 0.05;
	    gbc_jTxtfMotPasse.fill = GridBagConstraints.HORIZONTAL;
	    gbc_jTxtfMotPasse.insets = new Insets(0, 0, 5, 5);
	    gbc_jTxtfMotPasse.gridwidth = 4;
	    gbc_jTxtfMotPasse.gridx = 1;
	    gbc_jTxtfMotPasse.gridy = 4;
	    getContentPane().add(jTxtfMotPasse, gbc_jTxtfMotPasse);
	    jLabelRetaperMotDePasse.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jLabelRetaperMotDePasse.setText("Retaper le mot de passe :");
	    GridBagConstraints gbc_jLabelRetaperMotDePasse = new GridBagConstraints();
	    gbc_jLabelRetaperMotDePasse.weighty = 0.05;
	    // The label sits at the bottom of its cell and fills only horizontally, keeping its text
	    // close to the field on the next row.
	    gbc_jLabelRetaperMotDePasse.anchor = GridBagConstraints.SOUTH;
	    gbc_jLabelRetaperMotDePasse.fill = GridBagConstraints.HORIZONTAL;
	    gbc_jLabelRetaperMotDePasse.insets = new Insets(0, 0, 5, 5);
	    gbc_jLabelRetaperMotDePasse.gridwidth = 3;
	    gbc_jLabelRetaperMotDePasse.gridx = 1;
	    gbc_jLabelRetaperMotDePasse.gridy = 5;
	    getContentPane().add(jLabelRetaperMotDePasse, gbc_jLabelRetaperMotDePasse);
	    jTxtfMotPasse2.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jTxtfMotPasse2.setToolTipText("");
	    GridBagConstraints gbc_jTxtfMotPasse2 = new GridBagConstraints();
	    gbc_jTxtfMotPasse2.weighty = 0.05;
	    gbc_jTxtfMotPasse2.fill = GridBagConstraints.HORIZONTAL;
	    gbc_jTxtfMotPasse2.insets = new Insets(0, 0, 5, 5);
	    gbc_jTxtfMotPasse2.gridwidth = 4;
	    gbc_jTxtfMotPasse2.gridx = 1;
	    gbc_jTxtfMotPasse2.gridy = 6;
	    getContentPane().add(jTxtfMotPasse2, gbc_jTxtfMotPasse2);
	    jLabel4.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jLabel4.setText("Email :");
	    GridBagConstraints gbc_jLabel4 = new GridBagConstraints();
	    gbc_jLabel4.weighty = 0.05;
	    gbc_jLabel4.fill = GridBagConstraints.BOTH;
	    gbc_jLabel4.insets = new Insets(0, 0, 5, 5);
	    gbc_jLabel4.gridwidth = 3;
	    gbc_jLabel4.gridx = 1;
	    gbc_jLabel4.gridy = 7;
	    getContentPane().add(jLabel4, gbc_jLabel4);
	    jTxtfEmail.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    GridBagConstraints gbc_jTxtfEmail = new GridBagConstraints();
	    gbc_jTxtfEmail.weighty = 0.05;
	    gbc_jTxtfEmail.fill = GridBagConstraints.BOTH;
	    gbc_jTxtfEmail.insets = new Insets(0, 0, 5, 5);
	    gbc_jTxtfEmail.gridwidth = 4;
	    gbc_jTxtfEmail.gridx = 1;
	    gbc_jTxtfEmail.gridy = 8;
	    getContentPane().add(jTxtfEmail, gbc_jTxtfEmail);
	    jLabel6.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jLabel6.setText("Accès :");
	    GridBagConstraints gbc_jLabel6 = new GridBagConstraints();
	    gbc_jLabel6.weighty = 0.05;
	    gbc_jLabel6.fill = GridBagConstraints.BOTH;
	    gbc_jLabel6.insets = new Insets(0, 0, 5, 5);
	    gbc_jLabel6.gridx = 1;
	    gbc_jLabel6.gridy = 9;
	    getContentPane().add(jLabel6, gbc_jLabel6);
	    jChkbComptesEcriture.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jChkbComptesEcriture.setText("Lecture/Ecriture Comptes d'utilisateurs");
	    GridBagConstraints gbc_jChkbComptesEcriture = new GridBagConstraints();
	    gbc_jChkbComptesEcriture.weighty = 0.05;
	    gbc_jChkbComptesEcriture.fill = GridBagConstraints.BOTH;
	    gbc_jChkbComptesEcriture.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbComptesEcriture.gridx = 1;
	    gbc_jChkbComptesEcriture.gridy = 10;
	    getContentPane().add(jChkbComptesEcriture, gbc_jChkbComptesEcriture);
	    // Write checkboxes in column 1 are the visible controls for each right. The matching read
	    // checkbox in column 3 is hidden for most areas.
	    jChkbComptesEcriture.setEnabled(true);
	    jChkbComptesLecture.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jChkbComptesLecture.setText("Lecture/Ecriture Comptes d'utilisateurs");
	    GridBagConstraints gbc_jChkbComptesLecture = new GridBagConstraints();
	    gbc_jChkbComptesLecture.fill = GridBagConstraints.BOTH;
	    gbc_jChkbComptesLecture.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbComptesLecture.gridx = 3;
	    gbc_jChkbComptesLecture.gridy = 10;
	    getContentPane().add(jChkbComptesLecture, gbc_jChkbComptesLecture);
	    // Hidden, because validation copies the comptes write right into the read right. This box
	    // only receives the loaded value from afficheCompte.
	    jChkbComptesLecture.setVisible(false);
	    jChkbOperationLecture.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    // Operations/clients is the one area with both boxes shown: the read box in column 1 and
	    // the write box in column 3 of row 11.
	    jChkbOperationLecture.setText("Lecture Operations / Clients");
	    GridBagConstraints gbc_jChkbOperationLecture = new GridBagConstraints();
	    gbc_jChkbOperationLecture.weighty = 0.05;
	    gbc_jChkbOperationLecture.anchor = GridBagConstraints.WEST;
	    gbc_jChkbOperationLecture.fill = GridBagConstraints.VERTICAL;
	    gbc_jChkbOperationLecture.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbOperationLecture.gridx = 1;
	    gbc_jChkbOperationLecture.gridy = 11;
	    getContentPane().add(jChkbOperationLecture, gbc_jChkbOperationLecture);
	    jChkbOperationEcriture.setText("Ecriture Operations / Clients");
	    jChkbOperationEcriture.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    GridBagConstraints gbc_jChkbOperationEcriture = new GridBagConstraints();
	    gbc_jChkbOperationEcriture.fill = GridBagConstraints.BOTH;
	    gbc_jChkbOperationEcriture.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbOperationEcriture.gridwidth = 2;
	    gbc_jChkbOperationEcriture.gridx = 3;
	    gbc_jChkbOperationEcriture.gridy = 11;
	    getContentPane().add(jChkbOperationEcriture, gbc_jChkbOperationEcriture);
	    jChkbOperationEcriture.setEnabled(true);
	    jChkbTacheEcriture.setText("Lecture/Ecriture Tâches");
	    jChkbTacheEcriture.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    GridBagConstraints gbc_jChkbTacheEcriture = new GridBagConstraints();
	    gbc_jChkbTacheEcriture.weighty = 0.05;
	    gbc_jChkbTacheEcriture.fill = GridBagConstraints.BOTH;
	    gbc_jChkbTacheEcriture.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbTacheEcriture.gridx = 1;
	    gbc_jChkbTacheEcriture.gridy = 12;
	    getContentPane().add(jChkbTacheEcriture, gbc_jChkbTacheEcriture);
	    jChkbTacheEcriture.setEnabled(true);
	    jChkbTacheLecture.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jChkbTacheLecture.setText("Lecture/Ecriture Tâches");
	    GridBagConstraints gbc_jChkbTacheLecture = new GridBagConstraints();
	    gbc_jChkbTacheLecture.fill = GridBagConstraints.BOTH;
	    gbc_jChkbTacheLecture.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbTacheLecture.gridx = 3;
	    gbc_jChkbTacheLecture.gridy = 12;
	    getContentPane().add(jChkbTacheLecture, gbc_jChkbTacheLecture);
	    // Hidden for the same reason as the comptes read box: the tâches read right is derived
	    // from its write box.
	    jChkbTacheLecture.setVisible(false);
	    jChkbCotraitantEcriture.setText("Lecture/Ecriture Cotraitants / Salariés / Intervenants");
	    jChkbCotraitantEcriture.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    GridBagConstraints gbc_jChkbCotraitantEcriture = new GridBagConstraints();
	    gbc_jChkbCotraitantEcriture.weighty = 0.05;
	    gbc_jChkbCotraitantEcriture.fill = GridBagConstraints.BOTH;
	    gbc_jChkbCotraitantEcriture.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbCotraitantEcriture.gridwidth = 2;
	    gbc_jChkbCotraitantEcriture.gridx = 1;
	    gbc_jChkbCotraitantEcriture.gridy = 13;
	    getContentPane().add(jChkbCotraitantEcriture, gbc_jChkbCotraitantEcriture);
	    jChkbCotraitantEcriture.setEnabled(true);
	    jChkbCotraitantLecture.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jChkbCotraitantLecture.setText("Lecture/Ecriture Cotraitants / Salariés / Intervenants");
	    GridBagConstraints gbc_jChkbCotraitantLecture = new GridBagConstraints();
	    gbc_jChkbCotraitantLecture.fill = GridBagConstraints.BOTH;
	    gbc_jChkbCotraitantLecture.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbCotraitantLecture.gridwidth = 2;
	    gbc_jChkbCotraitantLecture.gridx = 3;
	    gbc_jChkbCotraitantLecture.gridy = 13;
	    getContentPane().add(jChkbCotraitantLecture, gbc_jChkbCotraitantLecture);
	    // Hidden; the cotraitants read right follows the write box in validation.
	    jChkbCotraitantLecture.setVisible(false);
	    jChkbAffectationsEcritures.setText("Lecture/Ecriture Affectations");
	    jChkbAffectationsEcritures.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    GridBagConstraints gbc_jChkbAffectationsEcritures = new GridBagConstraints();
	    gbc_jChkbAffectationsEcritures.weighty = 0.05;
	    gbc_jChkbAffectationsEcritures.fill = GridBagConstraints.BOTH;
	    gbc_jChkbAffectationsEcritures.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbAffectationsEcritures.gridx = 1;
	    gbc_jChkbAffectationsEcritures.gridy = 14;
	    getContentPane().add(jChkbAffectationsEcritures, gbc_jChkbAffectationsEcritures);
	    jChkbAffectationsEcritures.setEnabled(true);
	    jChkbAffectationsLecture.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jChkbAffectationsLecture.setText("Lecture/Ecriture Affectations");
	    GridBagConstraints gbc_jChkbAffectationsLecture = new GridBagConstraints();
	    gbc_jChkbAffectationsLecture.anchor = GridBagConstraints.WEST;
	    gbc_jChkbAffectationsLecture.fill = GridBagConstraints.VERTICAL;
	    gbc_jChkbAffectationsLecture.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbAffectationsLecture.gridx = 3;
	    gbc_jChkbAffectationsLecture.gridy = 14;
	    getContentPane().add(jChkbAffectationsLecture, gbc_jChkbAffectationsLecture);
	    // Hidden; the affectations read right follows the write box in validation.
	    jChkbAffectationsLecture.setVisible(false);
	    // The récapitulatifs right has only this read box and no write counterpart, so its value
	    // is saved as ticked.
	    jChkbRecapitulatifsLecture.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jChkbRecapitulatifsLecture.setText("Lecture Récapitulatifs");
	    GridBagConstraints gbc_jChkbRecapitulatifsLecture = new GridBagConstraints();
	    gbc_jChkbRecapitulatifsLecture.weighty = 0.05;
	    gbc_jChkbRecapitulatifsLecture.fill = GridBagConstraints.BOTH;
	    gbc_jChkbRecapitulatifsLecture.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbRecapitulatifsLecture.gridwidth = 4;
	    gbc_jChkbRecapitulatifsLecture.gridx = 1;
	    gbc_jChkbRecapitulatifsLecture.gridy = 15;
	    getContentPane().add(jChkbRecapitulatifsLecture, gbc_jChkbRecapitulatifsLecture);
	    jChbxAssocierSalarie.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jChbxAssocierSalarie.setText("Limiter ce compte à un utilisateur pour la saisie");
	    GridBagConstraints gbc_jChbxAssocierSalarie = new GridBagConstraints();
	    gbc_jChbxAssocierSalarie.weighty = 0.05;
	    gbc_jChbxAssocierSalarie.fill = GridBagConstraints.BOTH;
	    gbc_jChbxAssocierSalarie.insets = new Insets(0, 0, 5, 5);
	    gbc_jChbxAssocierSalarie.gridwidth = 2;
	    gbc_jChbxAssocierSalarie.gridx = 1;
	    gbc_jChbxAssocierSalarie.gridy = 16;
	    getContentPane().add(jChbxAssocierSalarie, gbc_jChbxAssocierSalarie);
	    // The combo sits beside the "limit to one user" checkbox on row 16. Its selected index is
	    // what validation stores as the linked cotraitant number.
	    GridBagConstraints gbc_jCmbSalariesCotraitants = new GridBagConstraints();
	    gbc_jCmbSalariesCotraitants.anchor = GridBagConstraints.NORTH;
	    gbc_jCmbSalariesCotraitants.fill = GridBagConstraints.HORIZONTAL;
	    gbc_jCmbSalariesCotraitants.insets = new Insets(0, 0, 5, 5);
	    gbc_jCmbSalariesCotraitants.gridwidth = 2;
	    gbc_jCmbSalariesCotraitants.gridx = 3;
	    gbc_jCmbSalariesCotraitants.gridy = 16;
	    getContentPane().add(jCmbSalariesCotraitants, gbc_jCmbSalariesCotraitants);
	    jChkbNafficherQueLaSaisieDesAffectations.setText("N'afficher que la liste des dates et des affectations sur l'écran principal de Séquora");
	    jChkbNafficherQueLaSaisieDesAffectations.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    GridBagConstraints gbc_jChkbNafficherQueLaSaisieDesAffectations = new GridBagConstraints();
	    gbc_jChkbNafficherQueLaSaisieDesAffectations.weighty = 0.05;
	    gbc_jChkbNafficherQueLaSaisieDesAffectations.fill = GridBagConstraints.BOTH;
	    gbc_jChkbNafficherQueLaSaisieDesAffectations.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbNafficherQueLaSaisieDesAffectations.gridwidth = 4;
	    gbc_jChkbNafficherQueLaSaisieDesAffectations.gridx = 1;
	    gbc_jChkbNafficherQueLaSaisieDesAffectations.gridy = 17;
	    getContentPane().add(jChkbNafficherQueLaSaisieDesAffectations, gbc_jChkbNafficherQueLaSaisieDesAffectations);
	    jChkbModeClientUniquement.setText("Mode client uniquement (Client / Serveur)");
	    jChkbModeClientUniquement.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    GridBagConstraints gbc_jChkbModeClientUniquement = new GridBagConstraints();
	    gbc_jChkbModeClientUniquement.weighty = 0.05;
	    gbc_jChkbModeClientUniquement.fill = GridBagConstraints.BOTH;
	    gbc_jChkbModeClientUniquement.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbModeClientUniquement.gridwidth = 4;
	    gbc_jChkbModeClientUniquement.gridx = 1;
	    gbc_jChkbModeClientUniquement.gridy = 18;
	    getContentPane().add(jChkbModeClientUniquement, gbc_jChkbModeClientUniquement);
	    jChkbDesactiveSaisieHebdomadaire.setText("Saisie hebdomadaire désactivée");
	    jChkbDesactiveSaisieHebdomadaire.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    GridBagConstraints gbc_jChkbDesactiveSaisieHebdomadaire = new GridBagConstraints();
	    gbc_jChkbDesactiveSaisieHebdomadaire.weighty = 0.05;
	    gbc_jChkbDesactiveSaisieHebdomadaire.fill = GridBagConstraints.BOTH;
	    gbc_jChkbDesactiveSaisieHebdomadaire.insets = new Insets(0, 0, 5, 5);
	    gbc_jChkbDesactiveSaisieHebdomadaire.gridwidth = 4;
	    gbc_jChkbDesactiveSaisieHebdomadaire.gridx = 1;
	    gbc_jChkbDesactiveSaisieHebdomadaire.gridy = 19;
	    getContentPane().add(jChkbDesactiveSaisieHebdomadaire, gbc_jChkbDesactiveSaisieHebdomadaire);
	    jBtnValider.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    // Clicking Valider runs validation, which closes the frame only when both password fields
	    // match and are non-empty.
	    jBtnValider.addActionListener(new ActionListener() 
	  		{
	  			public void actionPerformed(ActionEvent e)
	  			{
	  				validation();
	  			}
	  		});
	    jBtnValider.setText("Valider");
	    jBtnValider.addMouseListener(new CadreComptesPlus_jBtnValider_mouseAdapter(this));
	    jBtnAnnuler.setFont(new Font("Times New Roman", Font.PLAIN, 12));
	    jBtnAnnuler.addActionListener(new ActionListener() 
	  		{
	  			public void actionPerformed(ActionEvent e)
	  			{
	  			// Closes the frame without touching Main.comptes, so any edits in the form are
	  			// discarded.
	  			dispose();
	  			}
	  		});
	    jBtnAnnuler.setText("Annuler");
	    jBtnAnnuler.addMouseListener(new CadreComptesPlus_jBtnAnnuler_mouseAdapter(this));
	    GridBagConstraints gbc_jBtnAnnuler = new GridBagConstraints();
	    gbc_jBtnAnnuler.weighty = 0.05;
	    gbc_jBtnAnnuler.anchor = GridBagConstraints.WEST;
	    gbc_jBtnAnnuler.fill = GridBagConstraints.VERTICAL;
	    gbc_jBtnAnnuler.insets = new Insets(0, 0, 5, 5);
	    gbc_jBtnAnnuler.gridx = 1;
	    // Buttons go on row 21. Rows 20, 22 and 23 hold nothing and stay at their minimum heights.
	    gbc_jBtnAnnuler.gridy = 21;
	    getContentPane().add(jBtnAnnuler, gbc_jBtnAnnuler);
	    GridBagConstraints gbc_jBtnValider = new GridBagConstraints();
	    gbc_jBtnValider.fill = GridBagConstraints.HORIZONTAL;
	    gbc_jBtnValider.insets = new Insets(0, 0, 5, 5);
	    gbc_jBtnValider.gridx = 3;
	    gbc_jBtnValider.gridy = 21;
	    getContentPane().add(jBtnValider, gbc_jBtnValider);
	this.setTitle("Comptes d'utilisateurs");
	
	Image icone;
	// getImage with a relative name is resolved against the process working directory and loaded
	// lazily. A missing file does not throw here.
	icone = Toolkit.getDefaultToolkit().getImage("cal2.gif");
	this.setIconImage(icone);
	
	// This local model shadows the field of the same name. Entries go into the local model, which
	// then becomes the combo's model.
	DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
    int i,nbCoMax;
    // The cotraitant count is read from the first element of Main.coTab, which therefore must
    // exist. Entry i of the combo is the text "nom prenom" of Main.coTab[i], so combo indices
    // equal coTab indices.
    nbCoMax=Main.coTab[0].nbCotraitants;

    for(i=0;i<nbCoMax;i++)
    	ComboBoxModel.addElement(Main.coTab[i].nom+" "+Main.coTab[i].prenom);
    jCmbSalariesCotraitants.setModel( ComboBoxModel );
  }
   
  	JCheckBox jChkbModeClientUniquement = new JCheckBox( );
  	JLabel jLbmIdentifiant = new JLabel();
  	JTextField jTxtfIdentifiant = new JTextField();
  	
  	JLabel jLabel1 = new JLabel();
  	JLabel jLabelMotDePasse = new JLabel();
  	JTextField jTextField2 = new JTextField();
  	JPasswordField jTxtfMotPasse = new JPasswordField();
  	JLabel jLabelRetaperMotDePasse = new JLabel();
  	JPasswordField jTxtfMotPasse2 = new JPasswordField();
  	JLabel jLabel4 = new JLabel();
  	JTextField jTxtfEmail = new JTextField();
  	JLabel jLabel6 = new JLabel();
  	
  	/**
  	 * Read/write checkbox pairs, one per area. afficheCompte and validation map each box to the
  	 * ClassComptes boolean for the same area.
  	 */
  	JCheckBox jChkbOperationLecture = new JCheckBox();
  	JCheckBox jChkbOperationEcriture = new JCheckBox();
  	JCheckBox jChkbTacheLecture = new JCheckBox();
  	JCheckBox jChkbTacheEcriture = new JCheckBox();
  	JCheckBox jChkbCotraitantLecture = new JCheckBox();
  	JCheckBox jChkbCotraitantEcriture = new JCheckBox();
  	JCheckBox jChkbAffectationsLecture = new JCheckBox();
  	JCheckBox jChkbAffectationsEcritures = new JCheckBox();
  	JCheckBox jChkbRecapitulatifsLecture = new JCheckBox();

  	JButton jBtnAnnuler = new JButton();
  	JButton jBtnValider = new JButton();
  	
  	JCheckBox jChkbComptesEcriture = new JCheckBox();
  	JCheckBox jChkbComptesLecture = new JCheckBox();
  	/**
  	 * Bold label at column 5 of row 0; nothing in this class sets its text.
  	 */
  	JLabel jLblType = new JLabel();
  	/**
  	 * Its text is the 1-based position of the account being edited, or empty to append a new
  	 * account. validation parses it to choose the slot.
  	 */
  	JLabel jLblNum = new JLabel();
  	
  	JCheckBox jChbxAssocierSalarie= new JCheckBox();
  	/**
  	 * Raw combo whose entries are loaded from Main.coTab at the end of jbInit.
  	 */
  	JComboBox jCmbSalariesCotraitants = new JComboBox();
  	JCheckBox jChkbNafficherQueLaSaisieDesAffectations = new JCheckBox();
  	private final JCheckBox jChkbDesactiveSaisieHebdomadaire = new JCheckBox();
  	DefaultComboBoxModel ComboBoxModel= new DefaultComboBoxModel();

  	
  	
  /**
   * Closes the frame, as the Annuler action listener does.
   */
  public void jBtnAnnuler_mouseClicked(MouseEvent e)
  	{
  		dispose();
  	}
  
  /**
   * Copies entry index of Main.comptes into the widgets. The index is 0-based and must refer to a
   * non-null entry. The password goes into both fields, so validation's match check passes unless
   * the user edits one of them.
   */
  public void afficheCompte(int index)
	{
	  	jTxtfMotPasse.setText(Main.comptes[index].motPasse);
	    jTxtfMotPasse2.setText(Main.comptes[index].motPasse);
	  	jTxtfIdentifiant.setText(Main.comptes[index].identifiant);
	  	jTxtfEmail.setText(Main.comptes[index].email);
	  	
	  	
	  	jChkbComptesEcriture.setSelected(Main.comptes[index].ecritureComptes);
		jChkbOperationEcriture.setSelected(Main.comptes[index].ecritureOperationClient);
		jChkbTacheEcriture.setSelected(Main.comptes[index].ecritureTache);
		jChkbCotraitantEcriture.setSelected(Main.comptes[index].ecritureCotraitantSalarie);
		jChkbAffectationsEcritures.setSelected(Main.comptes[index].ecritureAffectations);
		
		// The hidden read boxes are still set here, although validation later overrides four of
		// them from the write boxes.
		jChkbComptesLecture.setSelected(Main.comptes[index].lectureComptes);
	    jChkbOperationLecture.setSelected(Main.comptes[index].lectureOperationClient);
		jChkbTacheLecture.setSelected(Main.comptes[index].lectureTache);
		jChkbCotraitantLecture.setSelected(Main.comptes[index].lectureCotraitantSalarie);
		jChkbAffectationsLecture.setSelected(Main.comptes[index].lectureAffectations);
		jChkbRecapitulatifsLecture.setSelected(Main.comptes[index].lectureRécapitulatifs);
		jChbxAssocierSalarie.setSelected(Main.comptes[index].bSalarieCotraitantAssocie);
		jChkbDesactiveSaisieHebdomadaire.setSelected(Main.comptes[index].bDesactiveSaisieHebdomadaire);
	  	// setSelectedIndex throws IllegalArgumentException when the stored number is below -1 or
	  	// not below the item count. That exception is swallowed, so the combo keeps its previous
	  	// selection. A stored -1 simply clears the selection.
	  	try
	  	{
	  		jCmbSalariesCotraitants.setSelectedIndex(Main.comptes[index].iNoSalarieCotraitant);
	  	} catch (IllegalArgumentException e)
	  	{}
		jChkbNafficherQueLaSaisieDesAffectations.setSelected(Main.comptes[index].bNafficherQueLaSaisieDesAffectations);
		jChkbModeClientUniquement.setSelected(Main.comptes[index].bModeClientUniquement);
	}	  

  /**
   * Builds a fresh ClassComptes from the widgets and stores it in Main.comptes, replacing the
   * entry numbered by jLblNum or appending one. It then warns if no account holds every read
   * right, and closes the frame. On a mismatched or empty password it only shows a message and
   * keeps the frame open.
   */
  public void validation()
  {	
    // Set before the password check, so even a rejected attempt marks the data as changed.
    Main.modif=true;
	 // getPassword returns a char array; converting it to a String allows the compareTo below.
	 String motPasse = String.valueOf(jTxtfMotPasse.getPassword());
    String motPasse2 = String.valueOf(jTxtfMotPasse2.getPassword());
    
    
    // compareTo returns 0 only for identical strings. With the length test, an empty first field
    // always falls through to the else branch.
    if((motPasse.compareTo(motPasse2)==0)&&(motPasse.length()>0))
    {   
    	ClassComptes compte = new ClassComptes();
	    compte.identifiant = jTxtfIdentifiant.getText();
	    compte.motPasse = motPasse;
	    
	    compte.email = jTxtfEmail.getText();
	    
	  	compte.ecritureComptes=jChkbComptesEcriture.isSelected();
	  	compte.ecritureOperationClient=jChkbOperationEcriture.isSelected();
	  	compte.ecritureTache=jChkbTacheEcriture.isSelected();
	  	compte.ecritureCotraitantSalarie=jChkbCotraitantEcriture.isSelected();
	  	compte.ecritureAffectations=jChkbAffectationsEcritures.isSelected();
	  	
	  	// These read values are overwritten just below for four of the areas.
	  	compte.lectureComptes=jChkbComptesLecture.isSelected();
	  	compte.lectureOperationClient=jChkbOperationLecture.isSelected();
	  	compte.lectureTache=jChkbTacheLecture.isSelected();
	  	compte.lectureCotraitantSalarie=jChkbCotraitantLecture.isSelected();
	  	compte.lectureAffectations=jChkbAffectationsLecture.isSelected();
	  	compte.lectureRécapitulatifs=jChkbRecapitulatifsLecture.isSelected();
	  	
	    // Read rights for comptes, tâches, cotraitants and affectations follow their write boxes,
	    // since those read boxes are hidden. Operations keeps its own visible read box, and
	    // récapitulatifs keeps the value read above.
	    compte.lectureComptes=compte.ecritureComptes; 					 			 
	    compte.lectureOperationClient=jChkbOperationLecture.isSelected(); 
	    compte.lectureTache=compte.ecritureTache;						 			
	    compte.lectureCotraitantSalarie=compte.ecritureCotraitantSalarie;
	    compte.lectureAffectations=compte.ecritureAffectations;			 		
	  	
	    compte.bDesactiveSaisieHebdomadaire=jChkbDesactiveSaisieHebdomadaire.isSelected();
	    compte.bSalarieCotraitantAssocie=jChbxAssocierSalarie.isSelected();
	    compte.bNafficherQueLaSaisieDesAffectations=jChkbNafficherQueLaSaisieDesAffectations.isSelected();
	    
	    // getSelectedIndex returns -1 when nothing is selected, and that -1 is stored as it is.
	    int iNoSalarieCotraitantSelectionne = jCmbSalariesCotraitants.getSelectedIndex();
	    compte.bModeClientUniquement = jChkbModeClientUniquement.isSelected();
	
	    
	    // Stays empty when no item is selected: getSelectedItem then returns null, and the
	    // resulting NullPointerException is caught.
	    String sNoSalarieCotraitantSelectionne="";
	    try
	    {
	     sNoSalarieCotraitantSelectionne=jCmbSalariesCotraitants.getSelectedItem().toString();
	    } catch (NullPointerException e)
	    {}
	    
	    // The index is stored both as an int and as its decimal text, for example 2 and "2", with
	    // the display name "nom prenom" alongside.
	    compte.iNoSalarieCotraitant = iNoSalarieCotraitantSelectionne;
	    compte.sNoSalarieCotraitant = String.valueOf(iNoSalarieCotraitantSelectionne);
	    compte.sNomSalarieCotraitant = sNoSalarieCotraitantSelectionne;
	    
		    
	    // Empty text means a new account; otherwise the text is the 1-based slot to replace. A
	    // non-numeric value makes parseInt throw NumberFormatException out of this method.
	    String nb=jLblNum.getText();
	    int n;
	    
	   
		    // Main.comptes[0] must exist here even when adding the first account, because the
		    // count is read from it.
		    int nbComptes=Main.comptes[0].nbComptes;
		    if(nb.compareTo("")!=0)
		    {
			    n= Integer.parseInt(nb);
			    
			    // Converts to 0-based, so "3" replaces Main.comptes[2].
			    n--;
			    // The count is held on slot 0, so when that slot is replaced the new object must
			    // carry the current count, or the count would be lost.
			    if(n==0)compte.nbComptes=nbComptes;
		    }
			else
			{
				// Appends at the current count. With 5 accounts, the new one goes to index 5 and
				// the count on slot 0 becomes 6.
				n=Main.comptes[0].nbComptes;
				Main.comptes[0].nbComptes++;
				
				// When appending at index 0, the object whose count was just raised is the one
				// being replaced. So the new object raises its own count too.
				if(n==0)compte.nbComptes++;
			}
	    
	   
	    // The array must already be large enough for index n.
	    Main.comptes[n]=compte;
  
	    // Becomes true when at least one stored account has every read right; null slots are
	    // skipped.
	    boolean bCompteAdministrateur=false;
	    	
	    // Looks for at least one account holding every read right
	    for(int i=0;i<Main.comptes[0].nbComptes;i++)
	    	if(  
	    		Main.comptes[i] != null &&
	    		Main.comptes[i].lectureComptes && 
	    		Main.comptes[i].lectureOperationClient &&
	    		Main.comptes[i].lectureTache &&
	    		Main.comptes[i].lectureCotraitantSalarie &&
	    		Main.comptes[i].lectureAffectations &&
	    		Main.comptes[i].lectureRécapitulatifs )
	    	bCompteAdministrateur=true;
	    
	    	// The warning does not block saving, because the account has already been stored.
	    	if(!bCompteAdministrateur)
	    		JOptionPane.showMessageDialog(
	    				null,
	    				"Attention de bien penser à créer un utilisateur administrateur avec tous les droits...");
	           
	    // The frame closes only on this successful path, so after an error the form stays open for
	    // correction.
	    dispose();
    }
    else
    {
    	// A non-empty but different pair clears both fields so the user retypes them. An empty
    	// first field only shows the mandatory-password message and leaves both fields as typed.
    	if(motPasse.length()>0)
	       {
	           JOptionPane.showMessageDialog(null, "Les mots de passe ne correspondent pas.","Attention !", JOptionPane.INFORMATION_MESSAGE );
	           jTxtfMotPasse.setText("");
	           jTxtfMotPasse2.setText("");
	       }
	       else JOptionPane.showMessageDialog(null, "Le mot de passe est obligatoire","Attention !", JOptionPane.INFORMATION_MESSAGE );
    }
 
  }

  
  /**
   * Has an empty body; validation runs through the action listener installed on jBtnValider in
   * jbInit.
   */
  public void jBtnValider_mouseClicked(MouseEvent e)
	{
  
	}
  
}
