/*
 * Provides a Swing window for creating or editing one co-traitant record held in Main.coTab.
 * jLabelNum holds the 1-based record number, or an empty string for a new record, and jLblMode
 * holds "M" or "C". chargeTauxHoraires fills the shared Main.tauxHoraire with the record's 20 rate
 * slots, and each window activation copies the record into the fields. Pressing Enter in a text
 * field moves focus to the next field, and the list button opens CadreListeSalairesHoraires over
 * this window. Valider checks the name, saves the window geometry, stores the record with the
 * current Main.tauxHoraire slots, refreshes the list and closes, so chargeTauxHoraires has to run
 * before Valider is pressed.
 */
package evrono;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CadreCotraitantPlus extends JFrame {
	/**
	 * If building the layout throws, the exception is only printed and the window may open partly
	 * built.
	 */
	public CadreCotraitantPlus() {
		try {
		  jbInit();
		}
		catch (Exception e) {
		  e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		addWindowListener(new CadreCotraitantPlus_this_windowAdapter(this));
		this.addWindowListener(new CadreCotraitantPlus_this_windowAdapter(this));
		GridBagLayout gridBagLayout = new GridBagLayout();
		// These are minimum sizes and weights per column and row; the weightx and weighty set on
		// individual components below are combined with them to share out extra space when the
		// window is resized.
		gridBagLayout.columnWidths = new int[] {0, 105, 2, 102, 68, 50};
		gridBagLayout.rowHeights = new int[] {0, 25, 20, 20, 20, 20, 26, 23, 24, 0};
		gridBagLayout.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		getContentPane().setLayout(gridBagLayout);
		jTextSalaireHoraire.addActionListener(new CadreCotraitantPlus_jTextSalaireHoraire_actionAdapter(this));
		jTextDate.addActionListener(new CadreCotraitantPlus_jTextDate_actionAdapter(this));
		jTextPrenom.addActionListener(new CadreCotraitantPlus_jTextPrenom_actionAdapter(this));
		GridBagConstraints gbc_lblNewLabel_1 = new GridBagConstraints();
		gbc_lblNewLabel_1.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_1.gridx = 1;
		gbc_lblNewLabel_1.gridy = 0;
		// A blank label keeps row 0 open above the number line.
		getContentPane().add(lblNewLabel_1, gbc_lblNewLabel_1);
		jLabel6.setFont(new java.awt.Font("Times New Roman",0, 12));
		// The caption text comes from Main.nper(4) and is set again on every activation.
		jLabel6.setText("Numéro "+Main.nper(4)+" :");
		GridBagConstraints gbc_jLabel6 = new GridBagConstraints();
		gbc_jLabel6.weighty = 0.1;
		gbc_jLabel6.fill = GridBagConstraints.BOTH;
		gbc_jLabel6.insets = new Insets(0, 0, 5, 5);
		gbc_jLabel6.gridwidth = 2;
		gbc_jLabel6.gridx = 1;
		gbc_jLabel6.gridy = 1;
		getContentPane().add(jLabel6, gbc_jLabel6);
		jLabelNum2.setText("jLabelNum2");
		GridBagConstraints gbc_jLabelNum2 = new GridBagConstraints();
		gbc_jLabelNum2.anchor = GridBagConstraints.WEST;
		gbc_jLabelNum2.fill = GridBagConstraints.VERTICAL;
		gbc_jLabelNum2.insets = new Insets(0, 0, 5, 5);
		gbc_jLabelNum2.gridwidth = 2;
		gbc_jLabelNum2.gridx = 2;
		gbc_jLabelNum2.gridy = 1;
		getContentPane().add(jLabelNum2, gbc_jLabelNum2);
		// This placeholder must be replaced with a record number or an empty string before the
		// window is used, because enregistre, this_windowActivated and chargeTauxHoraires pass any
		// non-empty text to Integer.parseInt.
		jLabelNum.setText("jLabelNum");
		GridBagConstraints gbc_jLabelNum = new GridBagConstraints();
		gbc_jLabelNum.anchor = GridBagConstraints.WEST;
		gbc_jLabelNum.fill = GridBagConstraints.VERTICAL;
		gbc_jLabelNum.insets = new Insets(0, 0, 5, 5);
		gbc_jLabelNum.gridx = 3;
		gbc_jLabelNum.gridy = 1;
		getContentPane().add(jLabelNum,gbc_jLabelNum);
		jTextNom.addActionListener(new CadreCotraitantPlus_jTextNom_actionAdapter(this));
		jLblMode.setFont(new java.awt.Font("Times New Roman",0, 11));
		jLblMode.setHorizontalAlignment(SwingConstants.RIGHT);
		// chargeTauxHoraires reads this text as the mode; the placeholder matches neither "M" nor
		// "C", so with it the rate slots stay as they were.
		jLblMode.setText("jLabelNu");
		GridBagConstraints gbc_jLblMode = new GridBagConstraints();
		gbc_jLblMode.fill = GridBagConstraints.BOTH;
		gbc_jLblMode.insets = new Insets(0, 0, 5, 0);
		gbc_jLblMode.gridx = 4;
		gbc_jLblMode.gridy = 1;
		getContentPane().add(jLblMode,gbc_jLblMode);
		jLabel2.setFont(new java.awt.Font("Times New Roman",0, 12));
		jLabel2.setText("Nom :");
		GridBagConstraints gbc_jLabel2 = new GridBagConstraints();
		gbc_jLabel2.weightx = 0.3;
		gbc_jLabel2.weighty = 0.1;
		gbc_jLabel2.fill = GridBagConstraints.BOTH;
		gbc_jLabel2.insets = new Insets(0, 0, 5, 5);
		gbc_jLabel2.gridx = 1;
		gbc_jLabel2.gridy = 2;
		getContentPane().add(jLabel2,gbc_jLabel2);
		GridBagConstraints gbc_jTextNom = new GridBagConstraints();
		
		gbc_jTextNom.weightx = 0.7;
		gbc_jTextNom.anchor = GridBagConstraints.NORTH;
		gbc_jTextNom.fill = GridBagConstraints.HORIZONTAL;
		gbc_jTextNom.insets = new Insets(0, 0, 5, 0);
		gbc_jTextNom.gridwidth = 2;
		gbc_jTextNom.gridx = 3;
		gbc_jTextNom.gridy = 2;
		getContentPane().add(jTextNom,gbc_jTextNom);
		jLabel3.setFont(new java.awt.Font("Times New Roman",0, 12));
		jLabel3.setText("Prénom :");
		GridBagConstraints gbc_jLabel3 = new GridBagConstraints();
		gbc_jLabel3.weighty = 0.1;
		gbc_jLabel3.fill = GridBagConstraints.HORIZONTAL;
		gbc_jLabel3.insets = new Insets(0, 0, 5, 5);
		gbc_jLabel3.gridx = 1;
		gbc_jLabel3.gridy = 3;
		getContentPane().add(jLabel3,gbc_jLabel3);
		GridBagConstraints gbc_jTextPrenom = new GridBagConstraints();
		
		gbc_jTextPrenom.anchor = GridBagConstraints.NORTH;
		gbc_jTextPrenom.fill = GridBagConstraints.HORIZONTAL;
		gbc_jTextPrenom.insets = new Insets(0, 0, 5, 0);
		gbc_jTextPrenom.gridwidth = 2;
		gbc_jTextPrenom.gridx = 3;
		gbc_jTextPrenom.gridy = 3;
		getContentPane().add(jTextPrenom,gbc_jTextPrenom);
		jLabel4.setFont(new java.awt.Font("Times New Roman",0, 12));
		jLabel4.setText("Date de création :");
		GridBagConstraints gbc_jLabel4 = new GridBagConstraints();
		gbc_jLabel4.weighty = 0.1;
		gbc_jLabel4.fill = GridBagConstraints.HORIZONTAL;
		gbc_jLabel4.insets = new Insets(0, 0, 5, 5);
		gbc_jLabel4.gridwidth = 2;
		gbc_jLabel4.gridx = 1;
		gbc_jLabel4.gridy = 4;
		getContentPane().add(jLabel4,gbc_jLabel4);
		GridBagConstraints gbc_jTextDate = new GridBagConstraints();
		
		gbc_jTextDate.anchor = GridBagConstraints.NORTH;
		gbc_jTextDate.fill = GridBagConstraints.HORIZONTAL;
		gbc_jTextDate.insets = new Insets(0, 0, 5, 0);
		gbc_jTextDate.gridwidth = 2;
		gbc_jTextDate.gridx = 3;
		gbc_jTextDate.gridy = 4;
		getContentPane().add(jTextDate,gbc_jTextDate);
		jLabel1.setFont(new java.awt.Font("Times New Roman",0, 12));
		jLabel1.setText("Salaire horaire :");
		GridBagConstraints gbc_jLabel1 = new GridBagConstraints();
		gbc_jLabel1.weighty = 0.1;
		gbc_jLabel1.fill = GridBagConstraints.BOTH;
		gbc_jLabel1.insets = new Insets(0, 0, 5, 5);
		gbc_jLabel1.gridx = 1;
		gbc_jLabel1.gridy = 5;
		getContentPane().add(jLabel1,gbc_jLabel1);
		GridBagConstraints gbc_jTextSalaireHoraire = new GridBagConstraints();
		
		gbc_jTextSalaireHoraire.anchor = GridBagConstraints.NORTH;
		gbc_jTextSalaireHoraire.fill = GridBagConstraints.HORIZONTAL;
		gbc_jTextSalaireHoraire.insets = new Insets(0, 0, 5, 0);
		gbc_jTextSalaireHoraire.gridwidth = 2;
		gbc_jTextSalaireHoraire.gridx = 3;
		gbc_jTextSalaireHoraire.gridy = 5;
		getContentPane().add(jTextSalaireHoraire,gbc_jTextSalaireHoraire);
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel.gridx = 0;
		gbc_lblNewLabel.gridy = 6;
		getContentPane().add(lblNewLabel, gbc_lblNewLabel);
		jLabel5.setText("Charge Horaire :");
		GridBagConstraints gbc_jLabel5 = new GridBagConstraints();
		gbc_jLabel5.weighty = 0.1;
		gbc_jLabel5.fill = GridBagConstraints.HORIZONTAL;
		gbc_jLabel5.insets = new Insets(0, 0, 5, 5);
		gbc_jLabel5.gridx = 1;
		gbc_jLabel5.gridy = 6;
		getContentPane().add(jLabel5,gbc_jLabel5);
		jLabel5.setVisible(false);
		jButton1.setFont(new java.awt.Font("Times New Roman",0, 12));
		jButton1.setBorder(null);
		jButton1.setText("Liste salaires horaires");
		jButton1.addActionListener(new CadreCotraitantPlus_jButton1_actionAdapter(this));
		jButton1.addMouseListener(new CadreCotraitantPlus_jButton1_mouseAdapter(this));
		GridBagConstraints gbc_jButton1 = new GridBagConstraints();
		
		gbc_jButton1.fill = GridBagConstraints.BOTH;
		gbc_jButton1.insets = new Insets(0, 0, 5, 0);
		gbc_jButton1.gridwidth = 2;
		gbc_jButton1.gridx = 3;
		gbc_jButton1.gridy = 6;
		getContentPane().add(jButton1,gbc_jButton1);
		jCheckBoxFicheDesactivee.setFont(new java.awt.Font("Times New Roman",0, 12));
		jCheckBoxFicheDesactivee.setText("fiche désactivée");
		GridBagConstraints gbc_jCheckBoxFicheDesactivee = new GridBagConstraints();
		gbc_jCheckBoxFicheDesactivee.weighty = 0.1;
		gbc_jCheckBoxFicheDesactivee.anchor = GridBagConstraints.NORTH;
		gbc_jCheckBoxFicheDesactivee.fill = GridBagConstraints.HORIZONTAL;
		gbc_jCheckBoxFicheDesactivee.insets = new Insets(0, 0, 5, 0);
		gbc_jCheckBoxFicheDesactivee.gridwidth = 4;
		gbc_jCheckBoxFicheDesactivee.gridx = 1;
		gbc_jCheckBoxFicheDesactivee.gridy = 7;
		getContentPane().add(jCheckBoxFicheDesactivee,gbc_jCheckBoxFicheDesactivee);
		jBValider.addActionListener(new CadreCotraitantPlus_jButton2_actionAdapter(this));
		jBValider.addMouseListener(new CadreCotraitantPlus_jBValider_mouseAdapter(this));
		jBValider.setFont(new java.awt.Font("Times New Roman",0, 12));
		jBValider.setBorder(null);
		jBValider.setText("Valider");
		jBValider.addKeyListener(new CadreCotraitantPlus_jBValider_keyAdapter(this));
		// The placeholder only matters for a new record: it does not parse as a number, so
		// enregistre stores a charge of 0.0.
		jTextChargeHoraire.setText("jTextChargeHoraire");
		GridBagConstraints gbc_jTextChargeHoraire = new GridBagConstraints();
		
		gbc_jTextChargeHoraire.fill = GridBagConstraints.BOTH;
		gbc_jTextChargeHoraire.insets = new Insets(0, 0, 5, 0);
		gbc_jTextChargeHoraire.gridwidth = 2;
		gbc_jTextChargeHoraire.gridx = 3;
		gbc_jTextChargeHoraire.gridy = 7;
		getContentPane().add(jTextChargeHoraire,gbc_jTextChargeHoraire);
		// The charge field and its label stay hidden; they carry the record's value through the
		// window so that enregistre writes back what this_windowActivated loaded.
		jTextChargeHoraire.setVisible(false);
		GridBagConstraints gbc_jBValider = new GridBagConstraints();
		
		gbc_jBValider.weighty = 0.1;
		gbc_jBValider.fill = GridBagConstraints.HORIZONTAL;
		gbc_jBValider.insets = new Insets(0, 0, 0, 5);
		gbc_jBValider.gridx = 1;
		gbc_jBValider.gridy = 8;
		getContentPane().add(jBValider,gbc_jBValider);
		// Annuler closes without touching Main.coTab or Main.modif, and any text typed into the
		// fields is lost.
		jBAnnuler.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e) {dispose(); } } );
		jBAnnuler.addMouseListener(new CadreCotraitantPlus_jBAnnuler_mouseAdapter(this));
		jBAnnuler.setFont(new java.awt.Font("Times New Roman",0, 12));
		GridBagConstraints gbc_jBAnnuler = new GridBagConstraints();
		
		gbc_jBAnnuler.fill = GridBagConstraints.HORIZONTAL;
		gbc_jBAnnuler.insets = new Insets(0, 0, 0, 5);
		gbc_jBAnnuler.gridx = 3;
		gbc_jBAnnuler.gridy = 8;
		getContentPane().add(jBAnnuler,gbc_jBAnnuler);
		jBAnnuler.setBorder(null);
		jBAnnuler.setText("Annuler");
		try {
			// The image is looked up relative to this class's package; an IOException while
			// reading it is printed and the window keeps the default icon.
			URL url = this.getClass().getResource("seq1.png");
			BufferedImage img = ImageIO.read(url);
			setIconImage(img);
			} catch (IOException e) {
			e.printStackTrace();    }
		// When the program works in days, this replaces the captions set above; only the wording
		// changes, and the amount is still stored in salaireHoraire.
		if (Main.modeHeures) {
			jLabel1.setText("Salaire horaire :");
			jButton1.setText("Liste salaires horaires");
			}
		else {
			jLabel1.setText("Salaire journalier :");
			jButton1.setText("Liste salaires journaliers");
			}
	}
			
	/**
	 * This field holds the record number as text, 1-based, where an empty string means a new
	 * record.
	 */
	JLabel jLabelNum = new JLabel();
	JButton jBAnnuler = new JButton();
	JTextField jTextNom = new JTextField();
	JLabel jLabel2 = new JLabel();
	JTextField jTextPrenom = new JTextField();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabelNum2 = new JLabel();
	JButton jBValider = new JButton();
	JLabel jLabel6 = new JLabel();
	JTextField jTextDate = new JTextField();
	JTextField jTextSalaireHoraire = new JTextField();
	JTextField jTextChargeHoraire = new JTextField();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JButton jButton1 = new JButton();
	JLabel jLblMode = new JLabel();
	/**
	 * The check box mirrors bCotraitantDesactive of the record.
	 */
	JCheckBox jCheckBoxFicheDesactivee = new JCheckBox();
	private final JLabel lblNewLabel = new JLabel("          ");
	private final JLabel lblNewLabel_1 = new JLabel("            ");
	// Number (jLabelNum) of the co-traitant whose values are shown in the fields.
	private String sCotraitantAffiche = "";
	public void jButton2_actionPerformed(ActionEvent e) {
		boutonValider();
	}
	
	/**
	 * Builds a new Cotraitant from the fields and stores it in Main.coTab, then calls
	 * Main.afficheListeCotraitant. The name is not checked here; boutonValider does that before
	 * calling it.
	 */
	public void enregistre() {
		Cotraitant coProvisoire = new Cotraitant();	
		coProvisoire.nom = jTextNom.getText();
		coProvisoire.prenom = jTextPrenom.getText();
		coProvisoire.dateCreation = jTextDate.getText();
		// The raw text is kept untrimmed for the comma and dot retry below.
		String salaire = jTextSalaireHoraire.getText();
		double salaireHoraire;
		try {
			// The first attempt parses the trimmed text as it is, so "12.5" gives 12.5.
			salaireHoraire = Double.valueOf(jTextSalaireHoraire.getText().trim()).doubleValue();
			}
		catch (NumberFormatException ex) {
			// Nouvel essai en échangeant virgules et points
			String heure2 = "";
			// Walks the text one character at a time, turning each comma into a dot and each dot
			// into a comma: "12,5" becomes "12.5" and parses as 12.5, while "1.234,5" becomes
			// "1,234.5" and still fails.
			int d = 0; int f =1;
			while (heure2.length()<salaire.length()) {
				String lettre = salaire.substring(d,f);
				if (lettre.compareTo(",")==0) lettre = ".";
				else if (lettre.compareTo(".")==0) lettre = ",";
				heure2 = heure2 + lettre;
				d++; f++;
				}
			// Text that is still not a number, including an empty field, is stored as 0.0 without
			// any message.
			try {salaireHoraire = Double.valueOf(heure2.trim()).doubleValue();}
			catch (NumberFormatException ex2) {salaireHoraire = 0.0;}
		     	}	    	
		coProvisoire.salaireHoraire = salaireHoraire;
		try {
			// The hidden charge field gets no comma retry, so a value such as "2,5" is stored as
			// 0.0.
			coProvisoire.chargeHoraire = Double.valueOf(jTextChargeHoraire.getText().trim()).doubleValue();
			}
		catch (NumberFormatException ex) {
			coProvisoire.chargeHoraire = 0.0;
			}
		// Reprend les 20 tranches de Main.tauxHoraire, chargées à l'ouverture de la fenêtre
		// (chargeTauxHoraires) : celles de ce co-traitant, ou des tranches neuves.
		for (int j=0;j<20;j++) {
			ClassTauxHoraire provi = new ClassTauxHoraire();
			// Only the reference is stored, so the record and Main.tauxHoraire share the same slot
			// objects. coProvisoire.tauxHoraire must hold at least 20 entries.
			provi = Main.tauxHoraire[j];
			coProvisoire.tauxHoraire[j] = provi;
			};
		coProvisoire.bCotraitantDesactive = jCheckBoxFicheDesactivee.isSelected();
		String nb = jLabelNum.getText();
		int n;
		// A number such as "3" targets Main.coTab[2] and keeps that record's
		// signatureElectronique, which has to be read before that slot is overwritten below. An
		// empty number appends the record at the current count and gives it a new signature.
		if (nb.compareTo("")!=0) {n = (Integer.parseInt(nb));
			n = n - 1;
			coProvisoire.signatureElectronique=Main.coTab[n].signatureElectronique;} 
		else {n = CotraitantTableau.nbCotraitants; CotraitantTableau.nbCotraitants++;
		coProvisoire.signatureElectronique=Main.signatureElectronique();
		};
		// The whole record is replaced, so any Cotraitant field not set above takes the value a
		// new Cotraitant holds.
		Main.coTab[n] = coProvisoire;
		DefaultListModel listModel = new DefaultListModel();
		int nbOpMax = CotraitantTableau.nbCotraitants;
		for (int i = 0; i<nbOpMax;i++) {listModel.addElement(Main.coTab[i].nom + " " + Main.coTab[i].prenom);}
		
		Main.afficheListeCotraitant();
		}
 		
	/**
	 * Only an exactly empty name blocks saving, so a name made of spaces passes. On success the
	 * window size and position go into Main.parCadreCotraitants, Main.modif is set to true, the
	 * record is stored and the window closes. On failure a dialog appears and the window stays
	 * open with its input.
	 */
	public void boutonValider(){
		String nom = jTextNom.getText();
		if (nom.compareTo("") !=0 ) {
			Main.parCadreCotraitants.l = (int) this.getSize().getWidth();
			Main.parCadreCotraitants.h = (int) this.getSize().getHeight();
			Main.parCadreCotraitants.xPos = (int) this.getLocation().getX();
			Main.parCadreCotraitants.yPos = (int) this.getLocation().getY();
			Main.modif = true;
			enregistre();
			dispose(); }
		else JOptionPane.showMessageDialog(null, "La saisie du nom est obligatoire ! La validation est annulée...","Attention !",JOptionPane.INFORMATION_MESSAGE);
		
	}
	public void jBValider_mouseClicked(MouseEvent e) {
	}
	public void jBAnnuler_mouseClicked(MouseEvent e) {
		this.dispose(); 
	  return;
		}
	
	/**
	 * Runs on every activation, including the return from the salary list dialog. Editing mode
	 * loads the fields from Main.coTab only when the record number changes, keeping unsaved input.
	 */
	public void this_windowActivated(WindowEvent e) {
		String nb ="";
		int n= -1;
		nb = jLabelNum.getText();
		// The 1-based number maps to index n-1; an empty number, meaning a new record, loads
		// nothing. The salary is shown through String.valueOf, so 12.5 appears as "12.5", which
		// enregistre parses back on its first attempt.
		if (nb.compareTo("")!=0 && nb.compareTo(sCotraitantAffiche)!=0) { n = (Integer.parseInt(nb)); n = n-1;
			sCotraitantAffiche = nb;
			jTextNom.setText(Main.coTab[n].nom);
			jTextPrenom.setText(Main.coTab[n].prenom);
			jTextSalaireHoraire.setText(String.valueOf(Main.coTab[n].salaireHoraire));
			jTextChargeHoraire.setText(String.valueOf(Main.coTab[n].chargeHoraire));
			jCheckBoxFicheDesactivee.setSelected(Main.coTab[n].bCotraitantDesactive);
			jTextDate.setText(Main.coTab[n].dateCreation);
			}
		// The caption is refreshed on every activation, unlike the fields.
		jLabel6.setText("Numéro "+Main.nper(4)+" :");
		// setFocusable(true) comes before requestFocus because a component that is not focusable
		// cannot take focus; the Enter handlers below follow the same pattern.
		jTextNom.setFocusable(true);
		jTextNom.requestFocus();
		}
	public void jTextNom_actionPerformed(ActionEvent e) {
		// ENTER validation du nom et placement dans le champ prénom
		 jTextPrenom.setFocusable(true);
		 jTextPrenom.requestFocus();
	}

	public void jTextPrenom_actionPerformed(ActionEvent e) {
		// ENTER validation du prénom et placement dans le champ date
		 jTextDate.setFocusable(true);
		 jTextDate.requestFocus();
	}

	public void jTextDate_actionPerformed(ActionEvent e) {
		// ENTER validation de la date et placement dans le champ salaire
			 jTextSalaireHoraire.setFocusable(true);
			 jTextSalaireHoraire.requestFocus();
	}

	public void jTextSalaireHoraire_actionPerformed(ActionEvent e) {
		// ENTER validation du salaire et placement sur le bouton Valider

		 jBValider.setFocusable(true);
		 jBValider.requestFocus();		
		}
	
	public void jBValider_keyPressed(KeyEvent e) {
		 int touche = e.getKeyCode();
		 if (touche == KeyEvent.VK_ENTER) jBValider_mouseClicked(null);
		}

	/**
	 * Loads Main.tauxHoraire when this window opens. "M" loads the edited record's 20
	 * slots, or empty slots if it has none; "C" resets them to empty. Any other mode leaves them
	 * unchanged.
	 */
	public void chargeTauxHoraires() {		
		String mode = jLblMode.getText();
		if (mode.compareTo("M")==0) {
			int n= -1;
			String nb = jLabelNum.getText();
			// In mode "M" with an empty number, Main.tauxHoraire is left untouched.
			if (nb.compareTo("")!=0) {
				n = (Integer.parseInt(nb)); n = n-1;
				// References are copied, not the slot objects, so any in-place change to these
				// slots is visible in Main.coTab[n] at once, even if the window is later
				// cancelled.
				if (Main.coTab[n].tauxHoraire != null) {
				for (int i = 0;i<20;i++) {
					ClassTauxHoraire provi = new ClassTauxHoraire();
					provi = Main.coTab[n].tauxHoraire[i];
					Main.tauxHoraire[i] = provi;
					}
				}
				else {
					for (int j = 0; j<20;j++) {
						ClassTauxHoraire proviTauxHoraire= new ClassTauxHoraire();
						// Each fresh slot starts with nbTauxHoraire set to 0.
						proviTauxHoraire.nbTauxHoraire = 0;
					Main.tauxHoraire[j] = proviTauxHoraire ;
					}
				}
			}
		}
		// Mode "C" always starts from 20 fresh slots, whatever jLabelNum holds.
		if (mode.compareTo("C")==0) {
			for (int j = 0; j<20;j++) {
				ClassTauxHoraire proviTauxHoraire= new ClassTauxHoraire();
				proviTauxHoraire.nbTauxHoraire = 0;
			Main.tauxHoraire[j] = proviTauxHoraire ;
			}
		}
	}
	public void bouton1ListeSalaires() {
		CadreListeSalairesHoraires dlg = new CadreListeSalairesHoraires();			
		dlg.setSize(new Dimension(515,630));
		Dimension dlgSize = dlg.getSize();
		Dimension frmSize = this.getSize();
		Point loc = this.getLocation();
		// Centres the 515 by 630 dialog over this window. For example, a 400 by 300 frame at (100,
		// 100) gives x = (400 - 515) / 2 + 100 = 43 and y = (300 - 630) / 2 + 100 = -65, so a
		// small frame yields negative coordinates.
		dlg.setLocation((frmSize.width-dlgSize.width)/2+loc.x,(frmSize.height-dlgSize.height)/2+loc.y);
		DefaultListModel listModel = new DefaultListModel();
		dlg.retourDlgPlus = true;
		dlg.setVisible(true);
		}

	public void jButton1_mouseClicked(MouseEvent e) {

	}

	public void jButton1_actionPerformed(ActionEvent e) {
		// boutons liste salaires horaires / journaliers
		bouton1ListeSalaires();
		}
}
