/*
 * Swing window for recording which person spends which charges on which operation and dossier, for
 * the day number held in jLblJour, either in units or as a free amount. Entries are picked from
 * combo boxes or found by typing a prefix in the text fields, whose key handlers put a one-based
 * number into the disabled number fields. boutonPlus reads the combo indexes first and falls back
 * to those numbers. Each day's entries are read and written through Main.lectureJourneeAffectation
 * and Main.ecritureJourneeAffectation as a chargesD array whose slot 0 also holds the entry count
 * nbAf. remplitListe redraws the table after every add or delete, and imprimer copies the entries
 * to ImpCadreAffectations and to a serialized file for printing.
 */
package evrono;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;


/**
 * Frame laid out with absolute bounds. The day being edited is the text of jLblJour, parsed as an
 * int every time it is needed, so that label must hold a number before the window is first
 * activated.
 */
public class CadreAffectationCharges extends JFrame {
	/**
	 * Row last clicked in the table, or -1 when none. On first activation it is selected again if
	 * the table has rows.
	 */
	int selectionLigneTable = -1;
	/**
	 * Shared two-decimal format for units and free amounts, for example 1.5 becomes "1.50". It
	 * uses the default locale's decimal separator.
	 */
	static DecimalFormat Decimale = new DecimalFormat("0.00");
	/**
	 * True until the first windowActivated call, which clears it so the one-time setup runs only
	 * once.
	 */
	boolean bPremierDemarrage = true;

	/**
	 * Any exception while building the components is printed, and the frame is still returned,
	 * possibly half set up.
	 */
	public CadreAffectationCharges() {
		try {
			jbInit();
		}

		catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// With a null layout, every component needs the explicit bounds set below or it does not
		// show.
		this.getContentPane().setLayout(null);

		// Validating only closes the window. Each entry is already written through Main as it is
		// added or deleted, so nothing is left to save here.
		jBtnValider.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		jBtnValider.setBounds(new Rectangle(359, 537, 110, 23));
		jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnValider.setText("Valider");
		jBtnValider.addMouseListener(new CadreAffectationCharges_jBtnValider_mouseAdapter(this));

		// The icon is loaded from seq1.png, resolved next to this class. An IOException is printed
		// and the default icon stays.
		URL url;
		try {
			url = this.getClass().getResource("seq1.png");
			BufferedImage image = ImageIO.read(url);
			this.setIconImage(image);
		} catch (IOException e) {
			e.printStackTrace();
		}

		this.addWindowListener(new CadreAffectationCharges_this_windowAdapter(this));
		this.addMouseListener(new CadreAffectationCharges_this_mouseAdapter(this));
		jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 17));
		jLabel2.setText("Jour année  :");
		jLabel2.setBounds(new Rectangle(227, 3, 104, 19));
		jLblJour.setFont(new java.awt.Font("Times New Roman", 0, 11));
		jLblJour.setText("Jour");
		jLblJour.setBounds(new Rectangle(393, 4, 30, 19));
		jLblTypeAffectation.setFont(new java.awt.Font("Times New Roman", 0, 11));
		jLblTypeAffectation.setText("jLblTypeAffectation");
		jLblTypeAffectation.setBounds(new Rectangle(422, 4, 30, 19));
		jLblJour2.setFont(new java.awt.Font("Times New Roman", 0, 17));
		jLblJour2.setText("Jour2");
		jLblJour2.setBounds(new Rectangle(328, 3, 51, 19));
		jLblDate.setFont(new java.awt.Font("Times New Roman", 0, 17));
		jLblDate.setText("Date");
		jLblDate.setBounds(new Rectangle(12, 3, 259, 19));
		jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel1.setText("Dossiers :");
		jLabel1.setBounds(new Rectangle(421, 42, 106, 15));
		// The number fields are disabled because only code fills them, with one-based indexes.
		// boutonPlus reads them back when a combo has no selection.
		jTextnoDossier.setEnabled(false);
		jTextnoDossier.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextnoDossier.setText("jTextnoDossier");
		jTextnoDossier.setBounds(new Rectangle(515, 86, 27, 25));
		jLblTache.setBackground(Color.white);
		jLblTache.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLblTache.setOpaque(true);
		jLblTache.setText("jLblCharge");
		jLblTache.setBounds(new Rectangle(547, 114, 126, 25));
		jCmbDossiers.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jCmbDossiers.setBounds(new Rectangle(421, 58, 121, 25));
		jCmbDossiers.addActionListener(new CadreAffectationCharges_jCmbDossiers_actionAdapter(this));
		jLblDossier.setBackground(Color.white);
		jLblDossier.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLblDossier.setOpaque(true);
		jLblDossier.setText("jLblDossier");
		jLblDossier.setBounds(new Rectangle(421, 114, 121, 25));
		jLblCotraitant.setBackground(Color.white);
		jLblCotraitant.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLblCotraitant.setOpaque(true);
		jLblCotraitant.setText("jLblCotraitant");
		jLblCotraitant.setBounds(new Rectangle(13, 114, 235, 25));
		jBtnM.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boutonMoins();
			}
		});
		jBtnM.setBounds(new Rectangle(728, 170, 59, 23));
		jBtnM.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnM.setToolTipText("Supprimer l'affectation sélectionnée.");
		jBtnM.setText("-");
		jBtnM.addMouseListener(new CadreAffectationCharges_jBtnM_mouseAdapter(this));
		jLabel6.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel6.setText("Unités :");
		jLabel6.setBounds(new Rectangle(690, 88, 44, 21));
		jTextNbUnites.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextNbUnites.setBounds(new Rectangle(735, 86, 52, 24));
		jTextNbUnites.addKeyListener(new CadreAffectationCharges_jTextNbUnites_keyAdapter(this));
		jLabel7.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel7.setText("Opérations / clients :");
		jLabel7.setBounds(new Rectangle(252, 40, 164, 18));
		jBtnPlus.setBounds(new Rectangle(728, 142, 59, 23));
		jBtnPlus.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnPlus.setToolTipText("Ajouter l'affectation");
		jBtnPlus.setActionCommand("jBtnAdd");
		jBtnPlus.setText("+");
		jBtnPlus.addActionListener(new CadreAffectationCharges_jBtnPlus_actionAdapter(this));
		jBtnPlus.addMouseListener(new CadreAffectationCharges_jBtnPlus_mouseAdapter(this));
		jTextnoOperation.setEnabled(false);
		jTextnoOperation.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextnoOperation.setText("jTextnoOperation");
		jTextnoOperation.setBounds(new Rectangle(391, 86, 27, 25));
		jTextnoOperation.addActionListener(new CadreAffectationCharges_jTextnoOperation_actionAdapter(this));
		jCmbCotraitants.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jCmbCotraitants.setBounds(new Rectangle(13, 58, 235, 25));
		jCmbCotraitants.addActionListener(new CadreAffectationCharges_jCmbCotraitants_actionAdapter(this));
		jCmbCharges.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jCmbCharges.setBounds(new Rectangle(547, 58, 126, 25));
		jCmbCharges.addActionListener(new CadreAffectationCharges_jCmbCharges_actionAdapter(this));
		jTextnoCotraitant.setEnabled(false);
		jTextnoCotraitant.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextnoCotraitant.setText("jTextnoCotraitant");
		jTextnoCotraitant.setBounds(new Rectangle(220, 86, 27, 25));
		jTextnoCharge.setEnabled(false);
		jTextnoCharge.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextnoCharge.setText("jTextnoTache");
		jTextnoCharge.setBounds(new Rectangle(646, 86, 27, 25));
		jCmbOperations.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jCmbOperations.setBounds(new Rectangle(252, 58, 166, 25));
		jCmbOperations.addActionListener(new CadreAffectationCharges_jCmbOperations_actionAdapter(this));
		jTextOp.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextOp.setToolTipText("Saisissez les premières lettres de l'opération, puis validez avec ENTREE");
		jTextOp.setText("jTextOp");
		jTextOp.setBounds(new Rectangle(252, 86, 136, 25));
		jTextOp.addPropertyChangeListener(new CadreAffectationCharges_jTextOp_propertyChangeAdapter(this));
		jTextOp.addKeyListener(new CadreAffectationCharges_jTextOp_keyAdapter(this));
		jTextOp.addInputMethodListener(new CadreAffectationCharges_jTextOp_inputMethodAdapter(this));
		jTextOp.addActionListener(new CadreAffectationCharges_jTextOp_actionAdapter(this));
		jLblOperation.setBackground(Color.white);
		jLblOperation.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLblOperation.setOpaque(true);
		jLblOperation.setText("jLblOperation");
		jLblOperation.setBounds(new Rectangle(252, 114, 166, 25));
		jLabel9.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel9.setText("Co-traitants / personnels :");
		jLabel9.setBounds(new Rectangle(13, 43, 145, 12));
		jTextCo.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextCo.setToolTipText("Saisissez les premières lettres du co-traitant, puis validez avec ENTREE");
		jTextCo.setText("jTextCo");
		jTextCo.setBounds(new Rectangle(13, 86, 204, 25));
		jTextCo.addKeyListener(new CadreAffectationCharges_jTextCo_keyAdapter(this));
		jTextCo.addActionListener(new CadreAffectationCharges_jTextCo_actionAdapter(this));
		jTextCh.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextCh.setToolTipText("Saisissez les premières lettres de la tâche, puis validez avec ENTREE");
		jTextCh.setText("jTextCh");
		jTextCh.setBounds(new Rectangle(547, 86, 97, 25));
		jTextCh.addKeyListener(new CadreAffectationCharges_jTextCh_keyAdapter(this));
		jTextCh.addActionListener(new CadreAffectationCharges_jTextCh_actionAdapter(this));
		jTextDo.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextDo.setToolTipText("Saisissez les premières lettres du dossier, puis validez avec ENTREE");
		jTextDo.setText("jTextDo");
		jTextDo.setBounds(new Rectangle(421, 86, 91, 25));
		jLabel10.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel10.setText("Ou Charges diverses :");
		jLabel10.setBounds(new Rectangle(547, 42, 154, 14));
		// The list is placed but hidden at the end of jbInit. The table in the scroll pane is what
		// the user sees, while remplitListe still fills the list model with one text line per
		// entry.
		jListAffectationCharges.setBounds(new Rectangle(13, 344, 713, 124));
		jScrollPaneTableAffectations.setBounds(new Rectangle(12, 141, 715, 390));
		jBtnImprimer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimer();
			}
		});
		jBtnImprimer.setBounds(new Rectangle(617, 537, 110, 23));
		jBtnImprimer.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnImprimer.setText("Imprimer");
		jBtnImprimer.addMouseListener(new CadreAffectationCharges_jBtnImprimer_mouseAdapter(this));
		jButtonModification.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boutonModif();
			}
		});
		jButtonModification.setBounds(new Rectangle(728, 197, 59, 23));
		jButtonModification.setFont(new java.awt.Font("Times New Roman", 0, 9));
		jButtonModification.setToolTipText("Supprimer l'affectation sélectionnée.");
		jButtonModification.setText("M");
		jButtonModification.addMouseListener(new CadreAffectationCharges_jButtonModification_mouseAdapter(this));
		jTfChargeLibreLibelle.setBounds(new Rectangle(547, 18, 126, 20));
		jLabel3.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel3.setText("Libellé charge libre :");
		jLabel3.setBounds(new Rectangle(547, 2, 131, 14));
		jTfChargeLibreMontant.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTfChargeLibreMontant.setBounds(new Rectangle(695, 18, 92, 20));
		jTfChargeLibreMontant.addKeyListener(new CadreAffectationCharges_jTfChargeLibreMontant_keyAdapter(this));
		jLabel4.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel4.setText("Montant libre :");
		jLabel4.setBounds(new Rectangle(695, 3, 86, 12));
		jCmbAbrevOperations.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jCmbAbrevOperations.setBounds(new Rectangle(252, 22, 166, 19));
		jCmbAbrevOperations.addActionListener(new CadreAffectationCharges_jCmbAbrevOperations_actionAdapter(this));
		jBtnChargesDiverses.addActionListener(new CadreAffectationCharges_jBtnChargesDiverses_actionAdapter(this));
		jTableAffectations.addMouseListener(new CadreAffectationCharges_jTableAffectations_mouseAdapter(this));

		this.getContentPane().add(jBtnValider);
		this.getContentPane().add(jListAffectationCharges);
		this.getContentPane().add(jScrollPaneTableAffectations);
		this.getContentPane().add(jBtnPlus);
		this.getContentPane().add(jBtnM);
		this.getContentPane().add(jBtnImprimer);
		this.getContentPane().add(jButtonModification);
		this.getContentPane().add(jLblJour);
		this.getContentPane().add(jLblJour2);
		this.getContentPane().add(jLblDate);
		this.getContentPane().add(jLabel2);
		this.getContentPane().add(jLblTypeAffectation);
		this.getContentPane().add(jLblDossier);
		this.getContentPane().add(jLblTache);
		this.getContentPane().add(jLblOperation);
		this.getContentPane().add(jLblCotraitant);
		this.getContentPane().add(jTextCo);
		this.getContentPane().add(jCmbCotraitants);
		this.getContentPane().add(jCmbOperations);
		this.getContentPane().add(jTextOp);
		this.getContentPane().add(jTextDo);
		this.getContentPane().add(jTextnoOperation);
		this.getContentPane().add(jTextnoCotraitant);
		this.getContentPane().add(jTextnoDossier);
		this.getContentPane().add(jCmbDossiers);
		this.getContentPane().add(jCmbCharges);
		this.getContentPane().add(jTextCh);
		this.getContentPane().add(jTextnoCharge);
		this.getContentPane().add(jLabel6);
		this.getContentPane().add(jTextNbUnites);
		this.getContentPane().add(jLabel10);
		this.getContentPane().add(jLabel1);
		this.getContentPane().add(jLabel7);
		this.getContentPane().add(jLabel9);
		this.getContentPane().add(jTfChargeLibreLibelle);
		this.getContentPane().add(jLabel3);
		this.getContentPane().add(jTfChargeLibreMontant);
		this.getContentPane().add(jLabel4);
		this.getContentPane().add(jCmbAbrevOperations);
		jScrollPaneTableAffectations.setViewportView(jTableAffectations);
		jBtnChargesDiverses.setToolTipText("Ajouter l'affectation");
		jBtnChargesDiverses.setText("+ Charges");
		jBtnChargesDiverses.setFont(new java.awt.Font("Times New Roman", 0, 12));
		// The bounds are set twice, and the second call below wins, placing the button beside the
		// charges combo.
		jBtnChargesDiverses.setBounds(new Rectangle(728, 142, 59, 23));
		jBtnChargesDiverses.setActionCommand("jBtnAdd");
		jBtnChargesDiverses.setBounds(683, 59, 104, 23);
		this.getContentPane().add(jBtnChargesDiverses);
		// The headings for person, operation and dossier come from Main.nper with an "s" appended,
		// so they follow whatever labels Main supplies. The last two headings are fixed.
		model.addColumn(Main.nper(4) + "s");
		model.addColumn(Main.nper(2) + "s");
		model.addColumn(Main.nper(3) + "s");
		model.addColumn("Charges");
		model.addColumn("Unités");
		// colModel was taken from the table when the fields were created, before any column
		// existed. It works here because a JTable by default creates its columns from the model as
		// addColumn adds them.
		colModel.getColumn(0).setPreferredWidth(120);
		colModel.getColumn(1).setPreferredWidth(140);
		colModel.getColumn(2).setPreferredWidth(140);
		jListAffectationCharges.setVisible(false);
		// The units column (index 4) is right-aligned so decimal values line up.
		TableColumnModel colmodel = jTableAffectations.getColumnModel();
		TableColumn col5 = colmodel.getColumn(4);
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		col5.setCellRenderer(renderer);


	}

	/**
	 * These fields are initialized before the constructor body runs, so they already exist when
	 * jbInit uses them.
	 */
	JButton jBtnValider = new JButton();
	JLabel jLabel2 = new JLabel();
	JLabel jLblJour = new JLabel();
	JLabel jLblTypeAffectation = new JLabel();
	JLabel jLblJour2 = new JLabel();
	JLabel jLblDate = new JLabel();
	JLabel jLabel1 = new JLabel();
	JTextField jTextnoDossier = new JTextField();
	JLabel jLblTache = new JLabel();
	JComboBox jCmbDossiers = new JComboBox();
	JLabel jLblDossier = new JLabel();
	JLabel jLblCotraitant = new JLabel();
	JButton jBtnM = new JButton();
	JLabel jLabel6 = new JLabel();
	JTextField jTextNbUnites = new JTextField();
	JLabel jLabel7 = new JLabel();
	JButton jBtnPlus = new JButton();
	JTextField jTextnoOperation = new JTextField();
	JComboBox jCmbCotraitants = new JComboBox();
	JComboBox jCmbCharges = new JComboBox();
	JTextField jTextnoCotraitant = new JTextField();
	JTextField jTextnoCharge = new JTextField();
	JComboBox jCmbOperations = new JComboBox();
	JTextField jTextOp = new JTextField();
	JLabel jLblOperation = new JLabel();
	JLabel jLabel9 = new JLabel();
	JTextField jTextCo = new JTextField();
	JTextField jTextCh = new JTextField();
	JTextField jTextDo = new JTextField();
	JLabel jLabel10 = new JLabel();
	JList jListAffectationCharges = new JList();
	/**
	 * Table model with five string columns per row, emptied and refilled wholesale by
	 * remplitListe.
	 */
	DefaultTableModel model = new DefaultTableModel();
	JTable jTableAffectations = new JTable(model);
	JScrollPane jScrollPaneTableAffectations = new JScrollPane();
	TableColumnModel colModel = jTableAffectations.getColumnModel();
	JButton jBtnImprimer = new JButton();
	JButton jButtonModification = new JButton();
	JTextField jTfChargeLibreLibelle = new JTextField();
	JLabel jLabel3 = new JLabel();
	JTextField jTfChargeLibreMontant = new JTextField();
	JLabel jLabel4 = new JLabel();
	JComboBox jCmbAbrevOperations = new JComboBox();
	JButton jBtnChargesDiverses = new JButton();

	public void this_mouseClicked(MouseEvent e) {
	}

	/**
	 * The mouse adapter and the action listener on jBtnValider both end in dispose.
	 */
	public void jBtnValider_mouseClicked(MouseEvent e) {
		this.dispose();

	}

	/**
	 * Picking a person clears the fields, then stores the one-based index (index 0 shows "1"). It
	 * copies the name into jTextCo and moves focus on to the operation field.
	 */
	public void jCmbCotraitants_actionPerformed(ActionEvent e) {
		jTextnoCotraitant.setText("");
		jTextCo.setText("");
		jLblCotraitant.setText("");
		int numCotraitant = jCmbCotraitants.getSelectedIndex();
		numCotraitant++;
		jTextnoCotraitant.setText(String.valueOf(numCotraitant));
		jTextCo.setText((String) jCmbCotraitants.getSelectedItem());
		jTextOp.setFocusable(true);
		jTextOp.requestFocus();
	}

	/**
	 * Enter in the person field moves on to the operation field. The Enter keys step through
	 * person, operation, dossier, charge and units in that order.
	 */
	public void jTextCo_actionPerformed(ActionEvent e) {
		jTextOp.setFocusable(true);
		jTextOp.requestFocus();
	}

	/**
	 * keyPressed fires before the typed character reaches the field, so for keys whose code is
	 * above VK_ENTER the character is appended by hand; Backspace and Enter are not. For example,
	 * field "DU" plus key P gives "DUP". The match is case-insensitive and scans every entry, so
	 * when several names start with the text the last one wins.
	 */
	public void jTextCo_keyPressed(KeyEvent e) {
		String recherche;
		if (e.getKeyCode() > KeyEvent.VK_ENTER)
			recherche = jTextCo.getText() + e.getKeyChar();
		else
			recherche = jTextCo.getText();
		recherche = recherche.toUpperCase();
		if (recherche.length() > 0) {
			DefaultListModel<String> listModel = new DefaultListModel<String>();
			for (int i = 0; i < jCmbCotraitants.getModel().getSize(); i++) {
				String elementListe = jCmbCotraitants.getModel().getElementAt(i).toString();
				elementListe = elementListe.toUpperCase();
				if (elementListe.startsWith(recherche)) {
					jTextnoCotraitant.setText(String.valueOf(i + 1));
					jLblCotraitant.setText(elementListe);
				}
			}
		} else {
			jTextnoCotraitant.setText("");
			jLblCotraitant.setText("");
		}
	}

	/**
	 * Selecting an operation rebuilds the dossier combo from that operation's dossiersclientB
	 * array, whose size is read from element 0's nbDo. For example, nbDo 3 lists the first three
	 * dossier names. No dossier is preselected, then the one-based operation number and its name
	 * are copied to the fields.
	 */
	public void jCmbOperations_actionPerformed(ActionEvent e) {
		int numOperation = jCmbOperations.getSelectedIndex();
		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		int nbOpMax = Main.opTab[numOperation].dossiersclientB[0].nbDo;
		for (int i = 0; i < nbOpMax; i++)
			ComboBoxModel.addElement(Main.opTab[numOperation].dossiersclientB[i].nomDossier);
		ComboBoxModel.setSelectedItem(null);
		jCmbDossiers.setModel(ComboBoxModel);
		jCmbDossiers.setEditable(false);
		numOperation++;
		jTextnoOperation.setText(String.valueOf(numOperation));
		jTextOp.setText((String) jCmbOperations.getSelectedItem());
	}

	/**
	 * Enter in the operation field loads that operation's dossiers, using the number the key
	 * handler stored.
	 */
	public void jTextOp_actionPerformed(ActionEvent e) {
		miseEnPlaceDossiers();
	}

	public void jTextOp_inputMethodTextChanged(InputMethodEvent event) {
		jTextOp.getText();
	}

	/**
	 * Same prefix search as for persons, over the operations combo. A null entry in the model
	 * makes toString throw NullPointerException, which is caught, so that entry is skipped.
	 */
	public void jTextOp_keyPressed(KeyEvent e) {
		String recherche;
		if (e.getKeyCode() > KeyEvent.VK_ENTER)
			recherche = jTextOp.getText() + e.getKeyChar();
		else
			recherche = jTextOp.getText();
		recherche = recherche.toUpperCase();
		if (recherche.length() > 0) {
			DefaultListModel<String> listModel = new DefaultListModel<String>();
			for (int i = 0; i < jCmbOperations.getModel().getSize(); i++) {
				String elementListe = "";
				try {
					elementListe = jCmbOperations.getModel().getElementAt(i).toString();
					elementListe = elementListe.toUpperCase();
					if (elementListe.startsWith(recherche)) {
						jTextnoOperation.setText(String.valueOf(i + 1));
						jLblOperation.setText(elementListe);
					}
				} catch (NullPointerException e1) {
				}
			}
		} else {
			jTextnoOperation.setText("");
			jLblOperation.setText("");
		}
	}

	public void jTextOp_propertyChange(PropertyChangeEvent evt) {
		jTextOp.getText();
	}

	/**
	 * Needs jTextnoOperation to hold a one-based number, as set by the key handler or the combo.
	 * Integer.parseInt throws NumberFormatException on anything else, including empty text. Focus
	 * has already moved to the dossier field when that happens.
	 */
	void miseEnPlaceDossiers() {
		jTextDo.setFocusable(true);
		jTextDo.requestFocus();
		int numOperation = Integer.parseInt(jTextnoOperation.getText());
		numOperation--;
		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		int nbOpMax = Main.opTab[numOperation].dossiersclientB[0].nbDo;
		int i;
		for (i = 0; i < nbOpMax; i++)
			ComboBoxModel.addElement(Main.opTab[numOperation].dossiersclientB[i].nomDossier);
		ComboBoxModel.setSelectedItem(null);
		jCmbDossiers.setModel(ComboBoxModel);
		jCmbDossiers.setEditable(false);
		// After the loop, i equals the dossier count. With exactly one dossier (nbDo 1 gives i 1,
		// so dossier 0), it is filled in automatically as number "1" and focus skips on to the
		// charge field.
		if (i == 1) {
			i--;
			jTextDo.setText(Main.opTab[numOperation].dossiersclientB[i].nomDossier);
			jTextnoDossier.setText("1");
			jTextCh.setFocusable(true);
			jTextCh.requestFocus();
		}
	}

	public void jTextnoOperation_actionPerformed(ActionEvent e) {
		jTextnoDossier.setFocusable(true);
		jTextnoDossier.requestFocus();
	}

	/**
	 * Picking a charge stores its one-based number, copies the shown "name tariff" text and moves
	 * focus to the units field.
	 */
	public void jCmbCharges_actionPerformed(ActionEvent e) {
		int numTache = jCmbCharges.getSelectedIndex();
		numTache++;
		jTextnoCharge.setText(String.valueOf(numTache));
		jTextCh.setText((String) jCmbCharges.getSelectedItem());
		jTextNbUnites.setFocusable(true);
		jTextNbUnites.requestFocus();
	}

	public void jTextCh_actionPerformed(ActionEvent e) {
		jTextNbUnites.setFocusable(true);
		jTextNbUnites.requestFocus();
	}

	/**
	 * The first pass is a case-insensitive prefix match over all charges, and the last match wins.
	 * trouve records whether any prefix matched, which decides whether the second pass runs.
	 */
	public void jTextCh_keyPressed(KeyEvent e) {
		String recherche = "";
		boolean trouve = false;
		if (e.getKeyCode() > KeyEvent.VK_ENTER)
			recherche = jTextCh.getText() + e.getKeyChar();
		else
			recherche = jTextCh.getText();
		recherche = recherche.toUpperCase();
		int longueurRecherche = recherche.length();
		if (longueurRecherche > 0) {
			int i = 0;
			DefaultListModel<String> listModel = new DefaultListModel<String>();

			while (i < jCmbCharges.getModel().getSize()) {
				String elementListe = jCmbCharges.getModel().getElementAt(i).toString();
				elementListe = elementListe.toUpperCase();
				if (elementListe.startsWith(recherche)) {
					jTextnoCharge.setText(String.valueOf(i + 1));
					jLblTache.setText(elementListe);
					trouve = true;
				}
				i++;
			}
			// No prefix match: search the text anywhere inside the charge names
			if (!trouve) {
				String elementListeSub = "";

				for (i = 0; i < jCmbCharges.getModel().getSize(); i++) {
					String elementListe = jCmbCharges.getModel().getElementAt(i).toString();
					elementListe = elementListe.toUpperCase();
					// Only names longer than the search text are tested, since an equal-length
					// name could only match as a prefix, which the first pass already tried. The
					// inner loop slides a window of the search length: for a 4-letter search in a
					// 10-letter name, n runs 0 to 6. Setting n to the name length stops it at the
					// first hit. The outer loop goes on, so the last matching name wins.
					if (elementListe.length() > recherche.length()) {
						for (int n = 0; n + recherche.length() < elementListe.length() + 1; n++) {
							elementListeSub = elementListe.substring(n, n + recherche.length());
							if (elementListeSub.startsWith(recherche)) {
								jTextnoCharge.setText(String.valueOf(i + 1));
								jLblTache.setText(elementListe);
								n = elementListe.length();
							}
						}
					}
				}
			}
		} else {
			jTextnoCharge.setText("");
			jLblTache.setText("");
		}
	}

	public void jTextNbUnites_keyPressed(KeyEvent e) {
		int touche = e.getKeyCode();
		if (touche == KeyEvent.VK_ENTER)
			jBtnPlus_mouseClicked(null);
	}

	/**
	 * Redraws the table and the hidden list from the stored entries of the day in jLblJour. Slot
	 * 0's nbAf gives the count, so the loop below visits slots 0 to nbAf-1.
	 */
	void remplitListe() {
		int jour = Integer.parseInt(jLblJour.getText());
		int numAffectation = Main.lectureJourneeAffectation(jour).chargesD[0].nbAf - 1;
		DefaultListModel listModel = new DefaultListModel<String>();

		boolean flag = false;
		// Rows are removed by ascending index while later rows shift down, so one pass removes
		// only some of them. Passes repeat until one finds the table empty. With 5 rows, the
		// passes leave 2, then 1, then 0, and a fourth pass finds none and ends the loop.
		while (!flag) {
			flag = true;
			for (int i = 0; i < jTableAffectations.getModel().getRowCount(); i++) {
				model.removeRow(i);
				flag = false;
			}
		}
		String affectation;
		String heure;
		String operation;
		String cotraitant;
		String dossier;
		String tache;
		int numCotraitant;
		int numOperation;
		int numDossier;
		int numCharge;
		for (int i = 0; i < numAffectation + 1; i++) {
			cotraitant = "";
			numCotraitant = Main.lectureJourneeAffectation(jour).chargesD[i].numCotraitant;
			// Entries whose person index is -1 produce no row and no list line.
			if (numCotraitant != -1) {
				cotraitant = Main.coTab[numCotraitant].nom;
				numOperation = Main.lectureJourneeAffectation(jour).chargesD[i].numOperation;
				operation = Main.opTab[numOperation].nomOperation;
				numDossier = 0;
				// The stored dossier index is used only when the operation has dossiers.
				// Otherwise, or when the dossier data is null, index 0 and an empty dossier name
				// are used.
				try {
					if (Main.opTab[numOperation].dossiersclientB[0].nbDo > 0)
						numDossier = Main.lectureJourneeAffectation(jour).chargesD[i].numDossier;
				} catch (NullPointerException npe) {
					numDossier = 0;
				}
				dossier = "";
				try {
					if (Main.opTab[numOperation].dossiersclientB[0].nbDo > 0)
						dossier = Main.opTab[numOperation].dossiersclientB[numDossier].nomDossier;
				} catch (NullPointerException npe) {
					dossier = "";
				}
				// The charge column shows the catalogue name followed by its unit tariff. This
				// happens only when the catalogue is non-empty and the entry has a charge index
				// above -1.
				numCharge = Main.lectureJourneeAffectation(jour).chargesD[i].numCharge;
				try {
					tache = "";
					if (Main.chargesD[0].nbChargesDi > 0 && numCharge > -1)
						tache = Main.chargesD[numCharge].sNomCharge + " " + Main.chargesD[numCharge].dTarifUnitaire;
				} catch (NullPointerException npe) {
					tache = "";
				}
				// A positive free amount replaces the charge text with the free label and the
				// units with the amount. A free-charge row therefore shows its own label and, say,
				// "12.50" in the units column.
				heure = Decimale.format(Main.lectureJourneeAffectation(jour).chargesD[i].nbUnites);
				if (Main.lectureJourneeAffectation(jour).chargesD[i].dMontantChargeLibre > 0.0) {
					tache = Main.lectureJourneeAffectation(jour).chargesD[i].sLibelleChargeLibre;
					heure = Decimale.format(Main.lectureJourneeAffectation(jour).chargesD[i].dMontantChargeLibre);
				}
				affectation = cotraitant + " " + operation + " Dossier : " + dossier + " Charge : " + tache + " -> "
						+ heure + " unités";
				// An empty row is appended, then its five cells are set using the slot index i as
				// the row number.
				model.addRow(new Object[] {});
				jTableAffectations.getModel().setValueAt(new String(cotraitant), i, 0);
				jTableAffectations.getModel().setValueAt(new String(operation), i, 1);
				jTableAffectations.getModel().setValueAt(new String(dossier), i, 2);
				jTableAffectations.getModel().setValueAt(new String(tache), i, 3);
				jTableAffectations.getModel().setValueAt(new String(heure), i, 4);
				listModel.addElement(affectation);
			}
		}
		jListAffectationCharges.setModel(listModel);
	}

	/**
	 * Adds one entry for the day from the current inputs. Indexes come from the combo selections,
	 * and units and free amount are parsed from text. A new chargesD slot is then written through
	 * Main and the table redrawn. Inputs are cleared only when the entry is accepted, so a
	 * rejected attempt keeps what was typed.
	 */
	public void boutonPlus() {
		double nbUnites;
		String cotraitant = (String) jCmbCotraitants.getSelectedItem();
		int numCotraitant = jCmbCotraitants.getSelectedIndex();
		String operation = (String) jCmbOperations.getSelectedItem();
		int numOperation = jCmbOperations.getSelectedIndex();
		String charge = (String) jCmbCharges.getSelectedItem();
		int numDossier = jCmbDossiers.getSelectedIndex();
		String dossier = (String) jCmbDossiers.getSelectedItem();
		int numCharge = jCmbCharges.getSelectedIndex();
		String unites = jTextNbUnites.getText();
		try {
			// "1,5" fails here and gives 1.5 on the retry below. Text that fails both ways,
			// including empty text, counts as 0 units.
			nbUnites = Double.valueOf(jTextNbUnites.getText().trim()).doubleValue();
		} catch (NumberFormatException ex) {
			// Retry with the decimal separators ',' and '.' swapped
			String texteNormalise = "";
			int d = 0;
			int f = 1;
			while (texteNormalise.length() < unites.length()) {
				String lettre = unites.substring(d, f);
				if (lettre.compareTo(",") == 0)
					lettre = ".";
				else if (lettre.compareTo(".") == 0)
					lettre = ",";
				texteNormalise += lettre;
				d++;
				f++;
			}
			try {
				nbUnites = Double.valueOf(texteNormalise.trim()).doubleValue();
			} catch (NumberFormatException ex2) {
				nbUnites = 0;
			}
		}
		// A non-empty free label can stand in for a catalogue charge in the acceptance test below.
		String sLibelleChargeLibre = jTfChargeLibreLibelle.getText();
		int llcl = sLibelleChargeLibre.length();
		String sMontantChargeLibre = jTfChargeLibreMontant.getText();
		double dMontantChargeLibre = 0.0;
		try {
			// The free amount gets the same retry as the units, and text that still fails gives 0.
			dMontantChargeLibre = Double.valueOf(sMontantChargeLibre.trim()).doubleValue();
		} catch (NumberFormatException ex) {
			String texteNormalise = "";
			int d = 0;
			int f = 1;
			while (texteNormalise.length() < sMontantChargeLibre.length()) {
				String lettre = sMontantChargeLibre.substring(d, f);
				if (lettre.compareTo(",") == 0)
					lettre = ".";
				else if (lettre.compareTo(".") == 0)
					lettre = ",";
				texteNormalise += lettre;
				d++;
				f++;
			}
			try {
				dMontantChargeLibre = Double.valueOf(texteNormalise.trim()).doubleValue();
			} catch (NumberFormatException ex2) {
				dMontantChargeLibre = 0;
			}
		}

		// When any combo has no selection, for instance because the user typed prefixes instead of
		// picking, all four indexes are taken from the one-based number fields, each minus one.
		// For example, jTextnoOperation "3" gives operation 2. Unparsable or out-of-range numbers
		// become -1 and their field is emptied.
		if (numDossier == -1 || numOperation == -1 || numCharge == -1 || numCotraitant == -1) {
			try {
				numOperation = Integer.valueOf(jTextnoOperation.getText().trim()).intValue();
				numOperation--;
			} catch (NumberFormatException ex) {
				numOperation = -1;
			}
			if (numOperation >= jCmbOperations.getItemCount())
				numOperation = -1;

			try {
				numDossier = Integer.valueOf(jTextnoDossier.getText().trim()).intValue();
				numDossier--;
			} catch (NumberFormatException ex) {
				numDossier = -1;
			}
			// The dossier bound comes from the chosen operation, so this check is skipped when the
			// operation is -1.
			if (numOperation != -1 && numDossier >= Main.opTab[numOperation].dossiersclientB[0].nbDo)
				numDossier = -1;

			try {
				numCharge = Integer.valueOf(jTextnoCharge.getText().trim()).intValue();
				numCharge--;
			} catch (NumberFormatException ex) {
				numCharge = -1;
			}
			try {
				numCotraitant = Integer.valueOf(jTextnoCotraitant.getText().trim()).intValue();
				numCotraitant--;
			} catch (NumberFormatException ex) {
				numCotraitant = -1;
			}
			if (numCharge >= jCmbCharges.getItemCount())
				numCharge = -1;

			if (numOperation == -1)
				jTextnoOperation.setText("");
			if (numDossier == -1)
				jTextnoDossier.setText("");
			if (numCharge == -1)
				jTextnoCharge.setText("");
			if (numCotraitant == -1)
				jTextnoCotraitant.setText("");
		}
		// An entry is accepted only when all of these hold: a nonzero unit count or a positive
		// free amount; a dossier, person and operation; and either a catalogue charge or a free
		// label. The person fields are not cleared afterwards, so several entries can follow for
		// the same person.
		if ((nbUnites != 0 || dMontantChargeLibre > 0) && numDossier != -1 && numCotraitant != -1 && numOperation != -1
				&& (numCharge != -1 || llcl > 0)) {
			jTextnoOperation.setText("");
			jTextnoDossier.setText("");
			jTextnoCharge.setText("");
			jTextOp.setText("");
			jTextDo.setText("");
			jTextCh.setText("");
			jLblOperation.setText("");
			jLblDossier.setText("");
			jLblTache.setText("");
			jTfChargeLibreLibelle.setText("");
			jTfChargeLibreMontant.setText("");
			jTextOp.setFocusable(true);
			jTextOp.requestFocus();
			int jour = Integer.parseInt(jLblJour.getText());
			// The entry count lives in slot 0's nbAf, and the new entry goes into the slot with
			// that index. For example, count 2 writes slot 2 and the count becomes 3.
			int numAffectation = Main.lectureJourneeAffectation(jour).chargesD[0].nbAf;
			if (numAffectation != -1) {
				affectationChargeDTableau af = new affectationChargeDTableau();
				// When the count is 0 the new object replaces slot 0 itself, so the count is
				// copied into it first. That keeps nbAf for the increment below.
				if (numAffectation == 0)
					af.nbAf = Main.lectureJourneeAffectation(jour).chargesD[0].nbAf;
				journeeAnnee ja1 = new journeeAnnee();
				ja1 = Main.lectureJourneeAffectation(jour);
				ja1.chargesD[numAffectation] = af;
				ja1.chargesD[numAffectation].numCotraitant = numCotraitant;
				ja1.chargesD[numAffectation].numOperation = numOperation;
				ja1.chargesD[numAffectation].numDossier = numDossier;
				ja1.chargesD[numAffectation].numCharge = numCharge;
				ja1.chargesD[numAffectation].nbUnites = nbUnites;
				ja1.chargesD[numAffectation].typeAffectation = jLblTypeAffectation.getText();
				ja1.chargesD[numAffectation].sLibelleChargeLibre = sLibelleChargeLibre;
				ja1.chargesD[numAffectation].dMontantChargeLibre = dMontantChargeLibre;
				// A free-amount entry stores zero units, so its value comes only from
				// dMontantChargeLibre.
				if (dMontantChargeLibre > 0)
					ja1.chargesD[numAffectation].nbUnites = 0;
				ja1.chargesD[0].nbAf++;
				Main.ecritureJourneeAffectation(jour, ja1);
				remplitListe();
			} else {
				journeeAnnee ja1 = new journeeAnnee();
				ja1 = Main.lectureJourneeAffectation(jour);
				ja1.chargesD[0].nbAf = 0;
				Main.ecritureJourneeAffectation(jour, ja1);
			}
			jTextNbUnites.setText("");

			// The operation and charge combos are rebuilt with nothing selected, and the dossier
			// combo is reduced to one blank item. The next entry therefore starts with no
			// selections, and boutonPlus falls back to the number fields unless the user picks
			// again.
			DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
			int nbOpMax = Main.opTab[0].nbOperations;
			int i;
			for (i = 0; i < nbOpMax; i++)
				ComboBoxModel.addElement(Main.opTab[i].nomOperation);
			ComboBoxModel.setSelectedItem(null);
			jCmbOperations.setModel(ComboBoxModel);
			jCmbOperations.setEditable(false);

			DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
			int nbChMax = Main.chargesD[0].nbChargesDi;
			for (i = 0; i < nbChMax; i++) {
				String contenu = Main.chargesD[i].sNomCharge + " " + Main.chargesD[i].dTarifUnitaire;
				ComboBoxModel3.addElement(contenu);
			}
			ComboBoxModel3.setSelectedItem(null);
			jCmbCharges.setModel(ComboBoxModel3);
			jCmbCharges.setEditable(false);

			DefaultComboBoxModel ComboBoxModel4 = new DefaultComboBoxModel();
			ComboBoxModel4.addElement(" ");
			ComboBoxModel4.setSelectedItem(null);
			jCmbDossiers.setModel(ComboBoxModel4);
			jCmbDossiers.setEditable(false);
		}

	}

	public void jBtnPlus_mouseClicked(MouseEvent e) {

	}

	/**
	 * Deletes the selected entry after confirmation. The selected table row is used directly as
	 * the chargesD slot index.
	 */
	public void boutonMoins() {
		int selection = jTableAffectations.getSelectedRow();
		int reponse, jour;
		jour = Integer.parseInt(jLblJour.getText());
		if (selection == -1)
			JOptionPane.showMessageDialog(null, "Vous devez sélectionner l'affectation à supprimer !", "Attention !",
					JOptionPane.INFORMATION_MESSAGE);
		else {
			reponse = JOptionPane.showConfirmDialog(null,
					"Etes-vous sûr(e) de vouloir supprimer l'affectation sélectionnée ?", "Attention : suppression",
					JOptionPane.YES_NO_OPTION);
			// 0 is YES_OPTION. Entries after the deleted one are shifted down one slot, reading
			// and writing the day through Main at every step.
			if (reponse == 0) {
				int src = 0;
				int numAffectation = Main.lectureJourneeAffectation(jour).chargesD[0].nbAf;
				// From the deleted slot onwards, src runs one ahead of i. With 3 entries and row 1
				// deleted, slot 0 is copied onto itself and slot 2 into slot 1. Slot 2, now past
				// the end, has its indexes and units zeroed, and the count then drops to 2.
				for (int i = 0; i < numAffectation; i++) {
					if (i == selection)
						src++;
					if (src < numAffectation) {
						affectationChargeDTableau at = new affectationChargeDTableau();
						at.numCotraitant = Main.lectureJourneeAffectation(jour).chargesD[src].numCotraitant;
						at.numOperation = Main.lectureJourneeAffectation(jour).chargesD[src].numOperation;
						at.numCharge = Main.lectureJourneeAffectation(jour).chargesD[src].numCharge;
						at.numDossier = Main.lectureJourneeAffectation(jour).chargesD[src].numDossier;
						at.nbUnites = Main.lectureJourneeAffectation(jour).chargesD[src].nbUnites;
						at.typeAffectation = Main.lectureJourneeAffectation(jour).chargesD[src].typeAffectation;
						at.sLibelleChargeLibre = Main.lectureJourneeAffectation(jour).chargesD[src].sLibelleChargeLibre;
						at.dMontantChargeLibre = Main.lectureJourneeAffectation(jour).chargesD[src].dMontantChargeLibre;
						// Slot 0 always takes slot 0's own count, even when slot 0 is the one
						// removed, because the count is kept only there.
						if (i == 0)
							at.nbAf = Main.lectureJourneeAffectation(jour).chargesD[0].nbAf;
						else
							at.nbAf = Main.lectureJourneeAffectation(jour).chargesD[src].nbAf;
						journeeAnnee ja1 = new journeeAnnee();
						ja1 = Main.lectureJourneeAffectation(jour);
						ja1.chargesD[i] = at;
						Main.ecritureJourneeAffectation(jour, ja1);
					}
					else {
						// Only the indexes and units of the freed last slot are zeroed. Its type,
						// free label and free amount are left as they were.
						journeeAnnee ja1 = new journeeAnnee();
						ja1 = Main.lectureJourneeAffectation(jour);
						ja1.chargesD[i].numCotraitant = 0;
						ja1.chargesD[i].numOperation = 0;
						ja1.chargesD[i].nbUnites = 0;
						ja1.chargesD[i].numDossier = 0;
						ja1.chargesD[i].numCharge = 0;
						Main.ecritureJourneeAffectation(jour, ja1);
					}
					src++;
				}
				journeeAnnee ja1 = new journeeAnnee();
				ja1 = Main.lectureJourneeAffectation(jour);
				ja1.chargesD[0].nbAf--;
				Main.ecritureJourneeAffectation(jour, ja1);
				remplitListe();
				JOptionPane.showMessageDialog(null, "La suppression a été effectuée correctement...", "Attention !",
						JOptionPane.INFORMATION_MESSAGE);
			}
			// 1 is NO_OPTION. Closing the dialog returns neither value, and then no message is
			// shown.
			if (reponse == 1)
				JOptionPane.showMessageDialog(null, "La suppression a été abandonnée...", "Attention !",
						JOptionPane.INFORMATION_MESSAGE);
		}
	}

	public void jBtnM_mouseClicked(MouseEvent e) {
	}

	/**
	 * Runs on every activation. The charge combo is rebuilt each time from Main.chargesD, so it
	 * matches the catalogue as it stands when the window regains focus, for example after the
	 * window opened by jBtnChargesDiverses.
	 */
	public void this_windowActivated(WindowEvent e) {

		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
		int nbChMax = Main.chargesD[0].nbChargesDi;
		int i;
		for (i = 0; i < nbChMax; i++) {
			String contenu = Main.chargesD[i].sNomCharge + " " + Main.chargesD[i].dTarifUnitaire;
			ComboBoxModel3.addElement(contenu);
		}
		ComboBoxModel3.setSelectedItem(null);
		jCmbCharges.setModel(ComboBoxModel3);
		jCmbCharges.setEditable(false);

		// The rest runs only once: labels from Main.nper, the operation and person combos, cleared
		// inputs, the first table fill and focus on the person field.
		if (bPremierDemarrage) {
			bPremierDemarrage = false;
			jLabel1.setText(Main.nper(3) + "s :");
			jLabel7.setText(Main.nper(0) + " :");
			jLabel9.setText(Main.nper(1) + " :");
			jTextCo.setToolTipText(
					"Saisissez les premières lettres du " + Main.nper(4) + ", puis validez avec " + "ENTREE");

			DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel<String>();
			int nbOpMax = Main.opTab[0].nbOperations;
			for (i = 0; i < nbOpMax; i++)
				ComboBoxModel.addElement(Main.opTab[i].nomOperation);
			ComboBoxModel.setSelectedItem(null);
			jCmbOperations.setModel(ComboBoxModel);
			jCmbOperations.setEditable(false);


			DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel<String>();
			int nbCoMax = Main.coTab[0].nbCotraitants;
			for (i = 0; i < nbCoMax; i++)
				ComboBoxModel2.addElement(Main.coTab[i].nom);
			ComboBoxModel2.setSelectedItem(null);
			jCmbCotraitants.setModel(ComboBoxModel2);
			jCmbCotraitants.setEditable(false);

			jTextnoOperation.setText("");
			jTextnoDossier.setText("");
			jTextnoCharge.setText("");
			jTextnoCotraitant.setText("");
			jTextOp.setText("");
			jTextDo.setText("");
			jTextCh.setText("");
			jTextCo.setText("");
			jLblOperation.setText("");
			jLblDossier.setText("");
			jLblTache.setText("");
			jLblCotraitant.setText("");
			remplitListe();
			jTextCo.setFocusable(true);
			jTextCo.requestFocus();
			jLblJour.setVisible(true);
			jLblJour2.setVisible(true);

			// Reselects the remembered row, but only if the table has rows.
			if (selectionLigneTable > -1) {
				int nbLignes = jTableAffectations.getRowCount();
				if (nbLignes > 0)
					jTableAffectations.setRowSelectionInterval(selectionLigneTable, selectionLigneTable);
			}

			Application.nouveauLookAndfeel();
		}
	}

	public void jBtnPlus_actionPerformed(ActionEvent e) {
		boutonPlus();
	}

	public void jBtnChargesDiverses_actionPerformed(ActionEvent e) {
		Main.afficheFenetreChargesDiverses(this);
	}

	/**
	 * Prepares print data. It puts the paging values in static fields of ImpCadreAffectations and
	 * the day's rows into its contTable, and writes a serialized copy to a file. It then shows the
	 * preview or starts an external print program, depending on Main.paramGeneraux.impressionMac.
	 */
	public void imprimer() {
		int nblignes = 0;
		Application.ancienLookAndfeel();
		ImpCadreAffectations dlgImpression = new ImpCadreAffectations();
		ImpCadreAffectations.nbLignes = jTableAffectations.getRowCount();
		// A page holds 45 lines. The first page ends at the smaller of the row count and 45. The
		// loop counts pages in steps of 45, so 100 rows give 3 pages and 0 rows give 0.
		if (ImpCadreAffectations.nbLignes > 45)
			ImpCadreAffectations.nbLignesFin = 45;
		else
			ImpCadreAffectations.nbLignesFin = ImpCadreAffectations.nbLignes;
		ImpCadreAffectations.nbLignesDebut = 0;
		nblignes = 0;
		ImpCadreAffectations.noPage = 1;
		ImpCadreAffectations.nbPages = 0;
		while (nblignes < ImpCadreAffectations.nbLignes) {
			nblignes += 45;
			ImpCadreAffectations.nbPages++;
		}
		dlgImpression.setSize(new Dimension(420, 594));
		Dimension dlgSize = dlgImpression.getSize();
		Dimension frmSize = this.getSize();
		Point loc = this.getLocation();
		// Centres the preview over this window. boutonModif uses the same formula for its dialog.
		dlgImpression.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
				(frmSize.height - dlgSize.height) / 2 + loc.y);
		dlgImpression.jLblJour.setText(jLblJour.getText());
		dlgImpression.jLblDate.setText(jLblDate.getText());
		String contenu = "(" + String.valueOf(ImpCadreAffectations.noPage) + "/";
		contenu += String.valueOf(ImpCadreAffectations.nbPages) + ")";
		dlgImpression.setTitle("Prévisualisation avant impression  " + contenu);
		int jour = Integer.parseInt(jLblJour.getText());
		// nbLignes, first set to the table row count for paging, is overwritten below with this
		// last slot index, nbAf - 1, before it is written out.
		int numAffectation = Main.lectureJourneeAffectation(jour).chargesD[0].nbAf - 1;

		ImpCadreAffectations.nbLignes = numAffectation;
		ImpCadreAffectations.annee = jLblDate.getText();
		String affectation;
		String heure;
		String operation;
		String cotraitant;
		String dossier;
		String tache;
		int numCotraitant;
		int numOperation;
		int numDossier;
		int numTache;
		// Uses the same lookups as remplitListe, but the charge column gets only the catalogue
		// name with no tariff, and free labels and amounts are not substituted.
		for (int i = 0; i < numAffectation + 1; i++) {
			cotraitant = "";
			numCotraitant = Main.lectureJourneeAffectation(jour).chargesD[i].numCotraitant;
			if (numCotraitant != -1) {
				cotraitant = Main.coTab[numCotraitant].nom;
				numOperation = Main.lectureJourneeAffectation(jour).chargesD[i].numOperation;
				operation = Main.opTab[numOperation].nomOperation;
				numDossier = 0;

				try {
					if (Main.opTab[numOperation].dossiersclientB[0].nbDo > 0)
						numDossier = Main.lectureJourneeAffectation(jour).chargesD[i].numDossier;
				} catch (NullPointerException npe) {
					numDossier = 0;
				}

				dossier = "";
				try {
					if (Main.opTab[numOperation].dossiersclientB[0].nbDo > 0)
						dossier = Main.opTab[numOperation].dossiersclientB[numDossier].nomDossier;
				} catch (NullPointerException npe) {
					dossier = "";
				}

				numTache = Main.lectureJourneeAffectation(jour).chargesD[i].numCharge;
				try {
					tache = "";
					if (Main.chargesD[0].nbChargesDi > 0)
						tache = "";
					// The charge name is read from the catalogue whenever the entry has a charge index.
					if (numTache > -1)
						tache = Main.chargesD[numTache].sNomCharge + " ";
				} catch (NullPointerException npe) {
					tache = "";
				}

				// Units are written with String.valueOf rather than the two-decimal format, so 2
				// gives "2.0".
				heure = String.valueOf(Main.lectureJourneeAffectation(jour).chargesD[i].nbUnites);
				affectation = cotraitant + " " + operation + " Dossier : " + dossier + " Tâche : " + tache + " -> "
						+ heure + " heures";
				// contTable rows are indexed by slot, and column 5 carries the person index as
				// text.
				ImpCadreAffectations.contTable[i][0] = cotraitant;
				ImpCadreAffectations.contTable[i][1] = operation;
				ImpCadreAffectations.contTable[i][2] = dossier;
				ImpCadreAffectations.contTable[i][3] = tache;
				ImpCadreAffectations.contTable[i][4] = heure;
				ImpCadreAffectations.contTable[i][5] = String.valueOf(numCotraitant);
			}
		}
		ImpCadreAffectations.typeRecapitulatif = 2;
		try {
			// The file Start.javaHome + "implist" receives, in this order: the summary type 2,
			// person, month, salary, year, line count, the table and "OUI"/"NON" for external
			// printing. Whatever reads it must use the same order and types.
			FileOutputStream f = new FileOutputStream(Start.javaHome + "implist");
			ObjectOutputStream o = new ObjectOutputStream(f);
			o.writeObject(String.valueOf(ImpCadreAffectations.typeRecapitulatif));
			o.writeObject(ImpCadreAffectations.cotraitant);
			o.writeObject(ImpCadreAffectations.mois);
			o.writeObject(ImpCadreAffectations.salaire);
			o.writeObject(ImpCadreAffectations.annee);
			o.writeObject(String.valueOf(ImpCadreAffectations.nbLignes));
			o.writeObject(ImpCadreAffectations.contTable);
			String impExterne = "";
			// The external-print flag of the dialog simply mirrors
			// Main.paramGeneraux.impressionMac.
			if (Main.paramGeneraux.impressionMac == true)
				dlgImpression.impressionExterne = true;
			if (Main.paramGeneraux.impressionMac == false)
				dlgImpression.impressionExterne = false;
			if (dlgImpression.impressionExterne == true)
				impExterne = "OUI";
			if (dlgImpression.impressionExterne == false)
				impExterne = "NON";
			o.writeObject(impExterne);
			o.close();
			f.close();
		} catch (
		IOException ioe) {
			// An IOException while writing the file is caught, and the method still goes on to the
			// preview or external printing.
			int i = 1;

		}

		if (!Main.paramGeneraux.impressionMac)
			dlgImpression.show();
		if (Main.paramGeneraux.impressionMac) {
			// With external printing, the choice rests on the first letter of os.name. "M" runs
			// "open IMPLIST.jar" and "W" runs IMPLISTW.exe. Any other system gets neither, and no
			// preview either.
			String s = System.getProperty("os.name");
			String pl = s.substring(0, 1);
			if (pl.compareTo("M") == 0)
				try {
					dlgImpression.dispose();
					Process child = Runtime.getRuntime().exec("open IMPLIST.jar");
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(null, "Erreur Mac");
				}

			if (pl.compareTo("W") == 0)
				try {
					dlgImpression.dispose();
					Process child = Runtime.getRuntime().exec("IMPLISTW.exe");
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(null, "Erreur PC");
				}
		}
	}

	public void jBtnImprimer_mouseClicked(MouseEvent e) {

	}

	public void jBtnChargesDiverses_mouseClicked(MouseEvent e) {

	}

	/**
	 * Opens CadreAffectationModif for the selected row. Its combos list all operations, persons
	 * and charge names without tariffs, and its labels show the stored entry. The numeric labels
	 * carry the zero-based indexes as stored. Without a selection only a message is shown.
	 */
	public void boutonModif() {
		CadreAffectationModif dlg = new CadreAffectationModif();
		dlg.jLabelModif.setText("AC");
		dlg.jLabelHeures.setText("Unités :");
		DefaultComboBoxModel ComboBoxModel;
		int i;
		int selection = jTableAffectations.getSelectedRow();
		if (selection != -1) {
			dlg.jLblNoAffectation.setText(Integer.toString(selection));
			dlg.setSize(new Dimension(600, 485));
			Dimension dlgSize = dlg.getSize();
			Dimension frmSize = this.getSize();
			Point loc = this.getLocation();
			dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
			dlg.setTitle("Modification de l'affectation de charges");
			ComboBoxModel = new DefaultComboBoxModel();
			int nbOpMax = Main.opTab[0].nbOperations;
			for (i = 0; i < nbOpMax; i++)
				ComboBoxModel.addElement(Main.opTab[i].nomOperation);
			ComboBoxModel.setSelectedItem(null);
			dlg.jCmbOperations.setModel(ComboBoxModel);
			dlg.jCmbOperations.setEditable(false);

			ComboBoxModel = new DefaultComboBoxModel();
			int nbCoMax = Main.coTab[0].nbCotraitants;
			for (i = 0; i < nbCoMax; i++)
				ComboBoxModel.addElement(Main.coTab[i].nom);
			ComboBoxModel.setSelectedItem(null);
			dlg.jCmbCotraitants.setModel(ComboBoxModel);
			dlg.jCmbCotraitants.setEditable(false);

			String contenu;
			ComboBoxModel = new DefaultComboBoxModel();
			int nbtaMax = Main.chargesD[0].nbChargesDi;
			for (i = 0; i < nbtaMax; i++) {
				contenu = Main.chargesD[i].sNomCharge;
				ComboBoxModel.addElement(contenu);
			}
			ComboBoxModel.setSelectedItem(null);
			dlg.jCmbTaches.setModel(ComboBoxModel);
			dlg.jCmbTaches.setEditable(false);
			dlg.jLblDate.setText(jLblDate.getText());
			dlg.jLblJour.setText(jLblJour.getText());

			int jour = Integer.parseInt(jLblJour.getText());
			int numCotraitant = Main.lectureJourneeAffectation(jour).chargesD[selection].numCotraitant;
			int numOperation = Main.lectureJourneeAffectation(jour).chargesD[selection].numOperation;
			int numTache = Main.lectureJourneeAffectation(jour).chargesD[selection].numCharge;
			int numDossier = Main.lectureJourneeAffectation(jour).chargesD[selection].numDossier;
			double nbHeures = Main.lectureJourneeAffectation(jour).chargesD[selection].nbUnites;

			dlg.jLblCotraitants.setText(Main.coTab[numCotraitant].nom);
			dlg.jLblOperations.setText(Main.opTab[numOperation].nomOperation);
			// The dossier name comes from the operation's dossiersclientB at the stored dossier
			// index.
			dlg.jLblDossiers.setText(Main.opTab[numOperation].dossiersclientB[numDossier].nomDossier);

			contenu = "";
			try {
				if (numTache != -1)
					contenu = Main.chargesD[numTache].sNomCharge;
			} catch (NullPointerException e) {
			}
			dlg.jLblTaches.setText(contenu);
			dlg.jLblHeures.setText(Double.toString(nbHeures));
			dlg.jLblnCotraitants.setText(Integer.toString(numCotraitant));
			dlg.jLblnDossiers.setText(Integer.toString(numDossier));
			dlg.jLblnOperations.setText(Integer.toString(numOperation));
			dlg.jLblnTaches.setText(Integer.toString(numTache));

			// The flat-rate controls are hidden for charge entries. The free label and free amount
			// go into the dialog's two text fields instead.
			dlg.jLabelForfait.setVisible(false);
			dlg.jTextForfait.setVisible(false);
			dlg.jBtnModifForfait.setVisible(false);
			dlg.jLblForfait.setVisible(false);
			dlg.jTextField1.setText(Main.lectureJourneeAffectation(jour).chargesD[selection].sLibelleChargeLibre);
			dlg.jTextField2
					.setText(Double.toString(Main.lectureJourneeAffectation(jour).chargesD[selection].dMontantChargeLibre));

			dlg.setVisible(true);
		} else
			JOptionPane.showMessageDialog(null, "Vous devez sélectionner l'affectation à modifier !", "Attention !",
					JOptionPane.INFORMATION_MESSAGE);
	}

	public void jButtonModification_mouseClicked(MouseEvent e) {
	}

	/**
	 * Selecting a dossier copies its name and its one-based number. With no selection, the index
	 * -1 yields "0".
	 */
	public void jCmbDossiers_actionPerformed(ActionEvent e) {
		int numDossier = jCmbDossiers.getSelectedIndex();
		jTextDo.setText((String) jCmbDossiers.getSelectedItem());
		numDossier++;
		jTextnoDossier.setText(String.valueOf(numDossier));
		jTextDo.setText((String) jCmbDossiers.getSelectedItem());
	}

	public void jTfChargeLibreMontant_keyPressed(KeyEvent e) {
		int touche = e.getKeyCode();
		if (touche == KeyEvent.VK_ENTER)
			jBtnPlus_mouseClicked(null);
	}

	/**
	 * Same steps as jCmbOperations_actionPerformed, but the operation index is the position in
	 * jCmbAbrevOperations. That combo must therefore list operations in opTab order.
	 */
	public void jCmbAbrevOperations_actionPerformed(ActionEvent e) {
		int numOperation = jCmbAbrevOperations.getSelectedIndex();
		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		int nbOpMax = Main.opTab[numOperation].dossiersclientB[0].nbDo;
		for (int i = 0; i < nbOpMax; i++)
			ComboBoxModel.addElement(Main.opTab[numOperation].dossiersclientB[i].nomDossier);
		ComboBoxModel.setSelectedItem(null);
		jCmbDossiers.setModel(ComboBoxModel);
		jCmbDossiers.setEditable(false);
		numOperation++;
		jTextnoOperation.setText(String.valueOf(numOperation));
		jTextOp.setText((String) jCmbAbrevOperations.getSelectedItem());

	}

	public void jTableAffectations_mouseClicked(MouseEvent e) {
		// Stores the clicked row, which windowActivated reselects in its one-time block.
		selectionLigneTable = jTableAffectations.getSelectedRow();
		jButtonModification_mouseClicked(null);
	}
}
