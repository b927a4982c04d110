/*
 * Swing frame for entering, listing, changing and deleting the entries of one day: each entry
 * links a cotraitant, an operation, a dossier and a task to hours, overtime or a forfait. Entries
 * are read through Main.lectureJourneeAffectation. They sit in affectationJournee, slot 0's nbAf
 * holds the day's entry count, and new entries are appended at that index. Each visible combo has
 * a hidden "No" combo at the same positions holding storage indexes. jCmbLignesNoAffectations maps
 * each table row to its entry index once remplitListe has filtered the rows. Adds and deletes
 * write history lines through ajouteLigneHistorique, and a 100 ms timer reloads the table whenever
 * the static flag bRetourAffectationModif is raised.
 */
package evrono;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Main window for entering and listing assignments. It also implements Printable, so it can be
 * handed to a print job directly.
 *
 * Window listing one day's affectations. Cells open the cotraitant's monthly or weekly sheet, edit
 * fields or enter a comment.
 *
 * @Description : cadre d'affectation du salarié
 *
 * @description Classe permettant d'affecter des activités à un salarié donné
 */
public class CadreAffectation extends JFrame implements Printable {

    private static final long serialVersionUID = 1L;

    /**
     * Swing timer built by createTimer and started at the end of jbInit. Annuler, Valider and
     * window closing all stop it before the frame goes away, so its 100 ms poll no longer calls
     * remplitListe on a disposed frame.
     */
    Timer timer;

    /**
     * Static, so another window can ask for a refresh by raising it: the timer clears it and
     * rebuilds the table on its next tick. Because the flag is shared, it is consumed by the first
     * open CadreAffectation whose timer fires.
     */
    static boolean bRetourAffectationModif = false ;

    /**
     * Row and column under the last right-click in the table, recorded by
     * jTableAffectations_mouseClicked just before the popup menu is shown.
     */
    int rowClicDroit = 0;
    int colClicDroit = 0;

    static int nbHeuresSupSaisies = 0;
    /**
     * Counts entries of the shown day whose cotraitant could not be read in remplitListe. Only the
     * first four raise a message dialog, so a damaged day does not flood the user with popups; it
     * is reset to 0 only in jbInit.
     */
    int iNbAffichageErreurs = 0 ;
    /**
     * Set from the clicked row by the table handler. this_windowActivated uses it to select that
     * row again after the table is rebuilt, provided it is still below the row count.
     */
    int selectionLigneTable = -1; // valeur -1 pour indiquer pas de sélection

    /**
     * Static because the static supprimeAffectation reads it for the history line and the print
     * thread copies it into ImpCadreAffectations.annee. jCmbSemaine_actionPerformed sets it to the
     * label of the chosen day.
     */
    static JLabel jLblDate = new JLabel();
    /**
     * Lists only active cotraitants as "nom prenom". The hidden jCmbCotraitantsNo holds, at the
     * same position, the index into Main.coTab, so a selection is translated through it rather
     * than used directly.
     */
    JComboBox jCmbCotraitants = new JComboBox();
    JComboBox jCmbOperations = new JComboBox();
    JLabel jLabel1 = new JLabel();
    /**
     * Hours entry. It may hold a sum such as 1.5+2, which boutonPlus resolves through
     * traitementheureAddition; Enter here adds the entry.
     */
    JTextField jTextHeures = new JTextField();
    JButton jBtnPlus = new JButton();
    /**
     * Text list rebuilt by remplitListe alongside the table, one line per shown entry; jbInit
     * places it in jScrollPaneAffectations.
     */
    JList jListAffectations = new JList();
    JLabel jLblJour = new JLabel();
    JButton jBtnImpression = new JButton();
    JLabel jLabel2 = new JLabel();
    JComboBox jCmbTaches = new JComboBox();
    JComboBox jCmbDossiers = new JComboBox();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JButton jBtnMoins = new JButton();

    /**
     * Holds the 1-based number of the chosen operation (storage index + 1). It is disabled, so
     * only the operation handlers fill it, and readers subtract 1. jTextnoDossier, jTextnoTache
     * and jTextnoCotraitant follow the same 1-based rule.
     */
    JTextField jTextnoOperation = new JTextField();

    JTextField jTextnoDossier = new JTextField();

    JTextField jTextnoTache = new JTextField();

    ButtonGroup buttonGroup1 = new ButtonGroup();
    ButtonGroup buttonGroup2 = new ButtonGroup();
    ButtonGroup buttonGroup3 = new ButtonGroup();
    ButtonGroup buttonGroup4 = new ButtonGroup();
    JLabel jLblOperation = new JLabel();
    JLabel jLblDossier = new JLabel();
    JLabel jLblTache = new JLabel();
    /**
     * Prefix search over the operation combo: jTextOp_keyPressed resolves the text into
     * jTextnoOperation, and Enter then loads the dossiers.
     */
    JTextField jTextOp = new JTextField();
    JTextField jTextDo = new JTextField();
    JTextField jTextTa = new JTextField();
    JLabel jLblCotraitant = new JLabel();
    JTextField jTextnoCotraitant = new JTextField();
    JTextField jTextCo = new JTextField();
    JLabel jLblCotraitants = new JLabel();
    JScrollPane jScrollPaneAffectations = new JScrollPane();
    /**
     * Its text is stored as typeAffectation of each entry added by boutonPlus and is copied into
     * the charges dialog.
     */
    JLabel jLblTypeAffectation = new JLabel();
    JButton jBtnValider = new JButton();
    JLabel jLblJour2 = new JLabel();
    JButton jBtnAffectationCharges = new JButton();

    // pour la table des affectations
    DefaultTableModel model = new DefaultTableModel(){
        // Every cell is read-only, so values change only through the modification dialog or the
        // comment prompt, never by typing into the table.
        public boolean isCellEditable(int row, int column){
            return false;
        }
    };
    /**
     * Eight columns are added in jbInit: cotraitant, operation, dossier, task, hours (or days),
     * forfait, overtime and comment. jTableAffectations_mouseClicked switches on positions 0, 1
     * and 4 to 7, so reordering the addColumn calls changes which action each click starts.
     */
    JTable jTableAffectations = new JTable( model );
    JScrollPane jScrollPaneTableAffectations = new JScrollPane();
    TableColumnModel colModel = jTableAffectations.getColumnModel();

    JButton jBtnModif = new JButton();

    JButton jBtnAnnuler = new JButton();
    JCheckBox jCheckBoxTachesEstimations = new JCheckBox();

    /**
     * Pattern 0.00 formats hours, forfait and overtime for the table, e.g. 7.5 becomes 7.50, with
     * the decimal sign of the default locale.
     */
    static DecimalFormat Decimale = new DecimalFormat("0.00");

    /**
     * Forfait entry. When boutonPlus reads a value above 0 here, the stored hours of that entry
     * are forced to 0; Enter here adds the entry.
     */
    JTextField jTextForfait = new JTextField();
    JLabel jLabel6 = new JLabel();
    JComboBox jCmbAbrevOperations = new JComboBox();
    JLabel jLabel7 = new JLabel();
    JTextField jTextHeuresSup = new JTextField();
    /**
     * Labels of the selectable days. jCmbJours holds the day-of-year number at the same position,
     * and jCmbSemaine_actionPerformed reads both combos by the same index.
     */
    JComboBox jCmbSemaine = new JComboBox();
    /**
     * Hidden list of day numbers, aligned position by position with jCmbSemaine.
     */
    JComboBox jCmbJours = new JComboBox();

    /**
     * End time of a start/end pair. Enter in this field computes the hours with calculeNbHeures
     * and then adds the entry.
     */
    JTextField jTextHeureFin = new JTextField();
    JTextField jTextHeureDebut = new JTextField();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    /**
     * Sum of hours plus overtime over the shown rows, written by remplitListe; jLblNbHeuresT2
     * repeats it near the top of the window.
     */
    JLabel jLblNbHeuresT = new JLabel();
    JButton jBtnImpressionCotraitant = new JButton();
    JButton jBtnExportCSV = new JButton();

    /**
     * Filled with active cotraitants in this_windowActivated. Its selected text becomes the filter
     * handed to the print thread for a single-person printout.
     */
    JComboBox jCmbCotraitantsImpression = new JComboBox();

    JButton jBtnx2 = new JButton();
    /**
     * When ticked, boutonPlus keeps the dossier number and text after an entry is added, so
     * several entries in a row can use the same dossier.
     */
    JCheckBox jCheckBoxConserverDossier = new JCheckBox();
    JButton jBtnx2Demain = new JButton();
    JButton jBtnx2Hier = new JButton();

    /**
     * Copier stores the current selection in Main and shows the count on the button; Coller
     * appends those entries to the day currently shown.
     */
    JButton jBtnCopier = new JButton();
    JButton jBtnColler = new JButton();
    JButton jBtnAide = new JButton();

    JPopupMenu jPopupMenu1 = new JPopupMenu();
    JMenuItem jMenuItemModifier = new JMenuItem();
    JMenuItem jMenuItemSupprimer = new JMenuItem();
    JMenuItem jMenuItemDupliquer = new JMenuItem();

    /**
     * Hidden and aligned with jCmbDossiers. It holds each listed dossier's index in the
     * operation's dossiersclientB array, because dossiers with afficherDossier false are left out
     * of the visible combo.
     */
    JComboBox jCmbDossiersNo = new JComboBox();
    JButton jBtnInitialisation = new JButton();

    JMenuBar jMenuBar = new JMenuBar();
    JMenu jMenuMode = new JMenu();
    JMenuItem jMenuItemModeNormal = new JMenuItem();
    JMenuItem jMenuItemModeSimplifie = new JMenuItem();

    /**
     * Hidden and aligned with jCmbOperations; it holds the Main.opTab index of each listed
     * operation, since deactivated operations are skipped. Example: with operation 1 deactivated,
     * the visible combo lists operations 0 and 2 and this combo holds "0" and "2".
     */
    JComboBox jCmbOperationsNo = new JComboBox();

    JLabel jLabelMentionValidation = new JLabel();

    /**
     * Hidden; holds the Main.coTab index of the cotraitant shown at the same position in
     * jCmbCotraitants.
     */
    JComboBox jCmbCotraitantsNo = new JComboBox();
    /**
     * Hidden; holds the Main.taTab index for each position of jCmbTaches. With the full task list
     * it equals the position; with the estimation list it is each estimated task's noTache.
     */
    JComboBox jCmbTachesNo = new JComboBox();
    private final JLabel jLblNbHeuresT2 = new JLabel();

    /**
     * Hidden key of the table: position r holds the affectationJournee index shown at table row r.
     * The account filter in remplitListe can skip entries, so every handler that acts on a
     * selected row translates it through this combo before reading or changing stored data.
     */
    JComboBox jCmbLignesNoAffectations = new JComboBox();

    //Construct the frame
    public CadreAffectation() {
	// Any exception during layout is only printed, so the frame may open partly built.
	try {
	    jbInit();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

	   private void jbInit() throws Exception {
		   
		   // Absolute positioning: every component gets explicit bounds here, and
		   // this_componentResized moves the bottom row, the right-hand buttons and the table
		   // itself when the window is resized.
		   getContentPane().setLayout(null);
		   
		   jLblDate.setFont(new java.awt.Font("Times New Roman", 0, 14));
		   jLblDate.setBorder(BorderFactory.createEtchedBorder());
		   jLblDate.setBounds(new Rectangle(11, 30, 235, 20));
		   jLblDate.setText("Date");
		  
		   jCmbCotraitants.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jCmbCotraitants.setBounds(new Rectangle(12, 68, 235, 20));
		   jCmbCotraitants.addActionListener(new CadreAffectation_jCmbCotraitants_actionAdapter(this));
		   
		   jCmbOperations.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jCmbOperations.setBounds(new Rectangle(251, 68, 166, 20));
		   jCmbOperations.addActionListener(new CadreAffectation_jCmbOperations_actionAdapter(this));
		   // One popup listener instance is shared by the four main combos.
		   BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
		   jCmbOperations.addPopupMenuListener(listener );
		   jCmbCotraitants.addPopupMenuListener(listener );
		   jCmbDossiers.addPopupMenuListener(listener );
		   jCmbTaches.addPopupMenuListener(listener );
		   
		   jCmbDossiers.setRenderer(new DefaultListCellRenderer() {
	 
				private static final long serialVersionUID = 1L;

				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				   Component c  = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				   // colour each dossier with the text colour of the selected operation's dossier
				  String nb = jTextnoOperation.getText();
				   // An empty operation number leaves the default colour. Otherwise the number is
				   // parsed, made 0-based and used with the row index to look up the dossier's
				   // text colour.
				   if (nb.compareTo ("") != 0)
				   {
					   // n stays -1 when parsing fails, and nb is emptied so the colouring step
					   // below is skipped.
					   int n = -1 ;
					   try 
					   {
						   n = Integer.parseInt (nb);
						   
					   }  
					   
					   catch (NumberFormatException nfe) {nb = "";
					   }
					   // Shown operation numbers are 1-based, so subtracting 1 gives the opTab
					   // index, e.g. "3" selects opTab[2].
					   n--;
					   // index is -1 when the renderer paints the closed combo's current value, so
					   // only the rows of the open popup are coloured.
					   if (nb.compareTo ("") != 0  && n > -1 && index > -1)
					   	try
					   	{ 
					   		setForeground (Main.opTab [n].dossiersclientB [index].cColorTexte) ;
							}
						catch (NullPointerException e) {} 
				   }
				   
				   // DefaultListCellRenderer returns itself from super, so the setForeground call
				   // above applies to the component returned here.
				   return c;
				}              
			});
		   
		   jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLabel1.setText("Heures Sup");
		   jLabel1.setBounds(new Rectangle(677, 112, 65, 21));
		   
		   jTextHeures.setBounds(new Rectangle(677, 90, 54, 20));
		   jTextHeures.addKeyListener(new CadreAffectation_jTextHeures_keyAdapter(this));
		   jTextHeures.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextHeures.setToolTipText("ex : 1.5+2+0.3");
		   jTextHeures.setText("");
		   
		   jBtnPlus.setBounds(new Rectangle(735, 134, 52, 20));
		   jBtnPlus.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jBtnPlus.setToolTipText("Ajouter l'affectation");
		   jBtnPlus.setActionCommand("jBtnAdd");
		   jBtnPlus.setText("+");
		   jBtnPlus.addActionListener(new CadreAffectation_jBtnPlus_actionAdapter(this));
		   jBtnPlus.addMouseListener(new CadreAffectation_jBtnPlus_mouseAdapter(this));
		   
		   jListAffectations.setToolTipText("Double-click sur la liste pour modifier une affectation");
		   jListAffectations.setBounds(new Rectangle(14, 329, 712, 187));
		   jListAffectations.addMouseListener(new CadreAffectation_jListAffectations_mouseAdapter(this));
		   
		   jLblJour.setFont(new java.awt.Font("Times New Roman", 0, 11));
		   jLblJour.setText("Jour");
		   jLblJour.setBounds(new Rectangle(690, 4, 30, 19));
		   jBtnPlus.addActionListener(new CadreAffectation_jBtnPlus_actionAdapter(this));
		   jBtnImpression.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   boutonImpression();
			   }
		   });
		   jBtnImpression.setBounds(new Rectangle(484, 526, 117, 20));
		   jBtnImpression.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jBtnImpression.setText("Tout imprimer");
		   jBtnImpression.addMouseListener(new CadreAffectation_jBtnImpression_mouseAdapter(this));
		   jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 14));
		   jLabel2.setText("Jour année  :");
		   jLabel2.setBounds(new Rectangle(250, 8, 77, 20));
		   jBtnPlus.addMouseListener(new CadreAffectation_jBtnPlus_mouseAdapter(this));
		   jCmbTaches.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jCmbTaches.setBounds(new Rectangle(546, 68, 126, 20));
		   jCmbTaches.addActionListener(new CadreAffectation_jCmbTaches_actionAdapter(this));
		   jCmbDossiers.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jCmbDossiers.setBounds(new Rectangle(420, 68, 121, 20));
		   jCmbDossiers.addActionListener(new CadreAffectation_jCmbDossiers_actionAdapter(this));
		   jLabel3.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLabel3.setText("Opérations - Clients");
		   jLabel3.setBounds(new Rectangle(251, 50, 164, 18));
		   jLabel4.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLabel4.setText("Dossiers");
		   jLabel4.setBounds(new Rectangle(420, 52, 106, 15));
		   jLabel5.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLabel5.setText("Tâches");
		   jLabel5.setBounds(new Rectangle(546, 52, 86, 14));
		   // This adapter and the anonymous WindowAdapter added further down both receive window
		   // events; the anonymous one is the one that stops the timer and removes the lock on
		   // closing.
		   addWindowListener(new CadreAffectation_this_windowAdapter(this));
		   jBtnMoins.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   boutonMoins();
			   }
		   });
		   jBtnMoins.setBounds(new Rectangle(735, 159, 52, 20));
		   jBtnMoins.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jBtnMoins.setToolTipText("Supprimer l'affectation sélectionnée");
		   jBtnMoins.setText("-");
		   jBtnMoins.addMouseListener(new CadreAffectation_jBtnMoins_mouseAdapter(this));
		   
		   // The number fields are disabled, so their values come only from the combo and search
		   // handlers, never from typing.
		   jTextnoOperation.setEnabled(false);
		   jTextnoOperation.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextnoOperation.setText("jTextnoOperation");
		   jTextnoOperation.setBounds(new Rectangle(390, 90, 27, 20));
		   jTextnoOperation.addActionListener(new CadreAffectation_jTextnoOperation_actionAdapter(this));
		   
		   jTextnoDossier.setEnabled(false);
		   jTextnoDossier.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextnoDossier.setText("jTextnoDossier");
		   jTextnoDossier.setBounds(new Rectangle(514, 90, 27, 20));
		   jTextnoDossier.addKeyListener(new CadreAffectation_jTextnoDossier_keyAdapter(this));
		   jTextnoDossier.addActionListener(new CadreAffectation_jTextnoDossier_actionAdapter(this));
		   jTextnoTache.setEnabled(false);
		   jTextnoTache.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextnoTache.setText("jTextnoTache");
		   jTextnoTache.setBounds(new Rectangle(645, 90, 27, 20));
		   jTextnoTache.addActionListener(new CadreAffectation_jTextnoTache_actionAdapter(this));
		   jLblOperation.setBackground(Color.white);
		   jLblOperation.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLblOperation.setOpaque(true);
		   jLblOperation.setText("jLblOperation");
		   jLblOperation.setBounds(new Rectangle(251, 112, 166, 20));
		   jLblDossier.setBackground(Color.white);
		   jLblDossier.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLblDossier.setOpaque(true);
		   jLblDossier.setText("jLblDossier");
		   jLblDossier.setBounds(new Rectangle(420, 112, 121, 20));
		   jLblTache.setBackground(Color.white);
		   jLblTache.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLblTache.setOpaque(true);
		   jLblTache.setText("jLblTache");
		   jLblTache.setBounds(new Rectangle(546, 112, 126, 20));
		   jTextOp.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextOp.setToolTipText("Saisissez les premières lettres de l'opération, puis validez avec ENTREE");
		   jTextOp.setText("jTextOp");
		   jTextOp.setBounds(new Rectangle(251, 90, 136, 20));
		   jTextOp.addPropertyChangeListener(new CadreAffectation_jTextOp_propertyChangeAdapter(this));
		   jTextOp.addInputMethodListener(new CadreAffectation_jTextOp_inputMethodAdapter(this));
		   jTextOp.addKeyListener(new CadreAffectation_jTextOp_keyAdapter(this));
		   jTextOp.addActionListener(new CadreAffectation_jTextOp_actionAdapter(this));
		   jTextDo.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextDo.setToolTipText("Saisissez les premières lettres du dossier, puis validez avec ENTREE");
		   jTextDo.setText("jTextDo");
		   jTextDo.setBounds(new Rectangle(420, 90, 91, 20));
		   jTextDo.addKeyListener(new CadreAffectation_jTextDo_keyAdapter(this));
		   jTextDo.addActionListener(new CadreAffectation_jTextDo_actionAdapter(this));
		   jTextTa.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextTa.setToolTipText("Saisissez les premières lettres de la tâche, puis validez avec ENTREE");
		   jTextTa.setText("jTextTa");
		   jTextTa.setBounds(new Rectangle(546, 90, 97, 20));
		   jTextTa.addKeyListener(new CadreAffectation_jTextTa_keyAdapter(this));
		   jTextTa.addActionListener(new CadreAffectation_jTextTa_actionAdapter(this));
		   
		   jLblCotraitant.setBackground(Color.white);
		   jLblCotraitant.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLblCotraitant.setOpaque(true);
		   jLblCotraitant.setText("jLblCotraitant");
		   jLblCotraitant.setBounds(new Rectangle(12, 112, 235, 20));
		   jTextnoCotraitant.setEnabled(false);
		   jTextnoCotraitant.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextnoCotraitant.setText("jTextnoCotraitant");
		   jTextnoCotraitant.setBounds(new Rectangle(219, 90, 27, 20));
		   jTextCo.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextCo.setToolTipText("Saisissez les premières lettres du co-traitant, puis validez avec ENTREE");
		   jTextCo.setText("jTextCo");
		   jTextCo.setBounds(new Rectangle(12, 90, 204, 20));
		   jTextCo.addActionListener(new CadreAffectation_jTextCo_actionAdapter(this));
		   jTextCo.addKeyListener(new CadreAffectation_jTextCo_keyAdapter(this));
		   jLblCotraitants.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLblCotraitants.setText("Co-traitants - Personnels");
		   jLblCotraitants.setBounds(new Rectangle(12, 53, 145, 12));
		   jLblTypeAffectation.setFont(new java.awt.Font("Times New Roman", 0, 11));
		   jLblTypeAffectation.setText("jLblTypeAffectation");
		   jLblTypeAffectation.setBounds(new Rectangle(753, 4, 30, 19));
		   addComponentListener(new CadreAffectation_this_componentAdapter(this));
		   jBtnValider.setBounds(new Rectangle(234, 526, 117, 20));
		   jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jBtnValider.setText("Valider");
		   jBtnValider.addActionListener(new CadreAffectation_jBtnValider_actionAdapter(this));
		   jBtnValider.addMouseListener(new CadreAffectation_jBtnValider_mouseAdapter(this));
		   jLblJour2.setFont(new java.awt.Font("Times New Roman", 0, 14));
		   jLblJour2.setText("Jour2");
		   jLblJour2.setBounds(new Rectangle(339, 8, 33, 20));
		   jBtnAffectationCharges.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent arg0) {
				   boutonAffectationCharges();
			   }
		   });
		   jBtnAffectationCharges.setBounds(new Rectangle(12, 526, 214, 20));
		   jBtnAffectationCharges.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jBtnAffectationCharges.setText("Affectation des charges");
		   jBtnAffectationCharges.addMouseListener(new CadreAffectation_jBtnAffectationCharges_mouseAdapter(this));
		   jScrollPaneTableAffectations.addMouseListener(new MouseAdapter() {
			   public void mouseClicked(MouseEvent arg0) {
				   
			   }
		   });
		   
		   // Initial table area; this_componentResized later recomputes its width and height from
		   // the window size.
		   jScrollPaneTableAffectations.setBounds(new Rectangle(13, 135, 715, 386));
		   
		   jTableAffectations.addMouseListener(new CadreAffectation_jTableAffectations_mouseAdapter(this));
		   jTableAffectations.addKeyListener(new CadreAffectation_jTableAffectations_keyAdapter(this));
		   
		   jBtnModif.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
	    			boutonModif(-1, "");
			   }
		   });
		   jBtnModif.setBounds(new Rectangle(735, 184, 52, 20));
		   jBtnModif.setFont(new java.awt.Font("Times New Roman", 0, 9));
		   jBtnModif.setToolTipText("Modifier l'affectation sélectionnée");
		   jBtnModif.setText("M");
		   jBtnModif.addMouseListener(new MouseAdapter() {
			   public void mouseClicked(MouseEvent e) {
				  
			   }
		   });
		   
		   // Annuler closes the window with dispose(). It does not go through the
		   // windowClosing listener, so finVerrouillage is called here directly.
		   jBtnAnnuler.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   // Stopping the timer first keeps its 100 ms poll from calling remplitListe
				   // after dispose.
				   timer.stop();
				   dispose();
				   finVerrouillage();

			   }
		   });
		   jBtnAnnuler.setBounds(new Rectangle(359, 526, 117, 20));
		   jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jBtnAnnuler.setText("Annuler");
		   jBtnAnnuler.addMouseListener(new MouseAdapter() {
			   public void mouseClicked(MouseEvent e) {
				   jBtnAnnuler_mouseClicked(e);
			   }
		   });
		   jCheckBoxTachesEstimations.setFont(new java.awt.Font("Times New Roman", 0, 11));
		   jCheckBoxTachesEstimations.setText("Tâches estimations");
		   jCheckBoxTachesEstimations.setBounds(new Rectangle(544, 30, 132, 20));
		   jCheckBoxTachesEstimations.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   jCheckBoxTachesEstimations_actionPerformed(e);
			   }
		   });
		   
		   jTextForfait.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextForfait.setBounds(new Rectangle(735, 90, 54, 20));
		   jTextForfait.addKeyListener(new CadreAffectation_jTextForfait_keyAdapter(this));
		   jLabel6.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLabel6.setText("ou Forfait");
		   jLabel6.setBounds(new Rectangle(735, 71, 55, 21));
		   
		   jCmbAbrevOperations.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jCmbAbrevOperations.setBounds(new Rectangle(250, 30, 166, 20));
		   jCmbAbrevOperations.addActionListener(new CadreAffectation_jCmbAbrevOperations_actionAdapter(this));
		   jLabel7.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLabel7.setText("ou Heures");
		   jLabel7.setBounds(new Rectangle(677, 71, 54, 21));
		   jTextHeuresSup.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextHeuresSup.setBounds(new Rectangle(735, 113, 54, 20));
		   jTextHeuresSup.addKeyListener(new CadreAffectation_jTextHeuresSup_keyAdapter(this));
		   jCmbSemaine.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jCmbSemaine.setBounds(new Rectangle(11, 8, 235, 20));
		   jCmbSemaine.addActionListener(new CadreAffectation_jCmbSemaine_actionAdapter(this));
		   jCmbJours.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jCmbJours.setBounds(new Rectangle(420, 3, 121, 20));
		   // Kept invisible; it serves only as the day-number list aligned with jCmbSemaine.
		   jCmbJours.setVisible(false);
		   jTextHeureFin.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextHeureFin.setBounds(new Rectangle(735, 49, 54, 20));
		   jTextHeureFin.addKeyListener(new KeyAdapter() {
			   public void keyPressed(KeyEvent e) {
				   jTextHeureFin_keyPressed(e);
			   }
		   });
		   jTextHeureDebut.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jTextHeureDebut.setBounds(new Rectangle(677, 49, 54, 20));
		   // Any key in the start field sets Main.bHeureDebutHeureFin, so after a task is chosen,
		   // focus goes to the start time instead of the hours field.
		   jTextHeureDebut.addKeyListener(new KeyAdapter() {
			   public void keyPressed(KeyEvent e) {
				   jTextHeureDebut_keyPressed(e);
			   }
		   });
		   jTextHeureDebut.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   jTextHeureDebut_actionPerformed(e);
			   }
		   });
		   jLabel8.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLabel8.setText("H. Début");
		   jLabel8.setBounds(new Rectangle(677, 30, 56, 21));
		   jLabel9.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLabel9.setText("H. Fin");
		   jLabel9.setBounds(new Rectangle(735, 30, 54, 21));
		   jLblNbHeuresT.setBackground(Color.GRAY);
		   jLblNbHeuresT.setFont(new java.awt.Font("Times New Roman", 1, 26));
		   jLblNbHeuresT.setBounds(new Rectangle(727, 497, 149, 27));
		   
		   jBtnExportCSV.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {

				   boutonExportCSV();
			   }
		   });
		   jBtnExportCSV.setBounds(new Rectangle(860, 526, 117, 20));
		   jBtnExportCSV.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jBtnExportCSV.setText("Export CSV");
		  
		   
		   jBtnImpressionCotraitant.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {

				   boutonImpressionCotraitant();
			   }
		   });
		   jBtnImpressionCotraitant.setBounds(new Rectangle(740, 526, 117, 20));
		   jBtnImpressionCotraitant.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jBtnImpressionCotraitant.setText("Imprimer ");
		   jBtnImpressionCotraitant.addMouseListener(new MouseAdapter() {
			   public void mouseClicked(MouseEvent e) {
				   jBtnImpressionCotraitant_mouseClicked(e);
			   }
		   });
		   
		   jCmbCotraitantsImpression.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jCmbCotraitantsImpression.setBounds(new Rectangle(609, 526, 123, 20));
		   jCmbCotraitantsImpression.addMouseListener(new MouseAdapter() {
			   public void mouseClicked(MouseEvent e) {
				   jCmbCotraitantsImpression_mouseClicked(e);
			   }
		   });
		   jCmbCotraitantsImpression.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   jCmbCotraitantsImpression_actionPerformed(e);
			   }
		   });
		   
		   jBtnx2.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   boutonX2();
			   }
		   });
		   jBtnx2.setBounds(new Rectangle(735, 209, 52, 20));
		   jBtnx2.setFont(new java.awt.Font("Times New Roman", 0, 9));
		   jBtnx2.setToolTipText("Dupliquer l'affectation sélectionnée");
		   jBtnx2.setText("x2");
		   jBtnx2.addMouseListener(new CadreAffectation_jBtnx2_mouseAdapter(this));
		   
		   jCheckBoxConserverDossier.setFont(new java.awt.Font("Times New Roman", 0, 11));
		   jCheckBoxConserverDossier.setText("Conserver dossier");
		   jCheckBoxConserverDossier.setBounds(new Rectangle(418, 30, 128, 20));
		   jCheckBoxConserverDossier.addMouseListener(new MouseAdapter() {
			   public void mouseClicked(MouseEvent e) {
				   jCheckBoxConserverDossier_mouseClicked(e);
			   }
		   });

		   // The action listener calls boutonX2Demain; mouseClicked goes to the empty
		   // jBtnx2Demain_mouseClicked, since a mouse click also fires the action. The same holds
		   // for jBtnx2Hier below.
		   jBtnx2Demain.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   boutonX2Demain();
			   }
		   });
		   jBtnx2Demain.setBounds(new Rectangle(735, 259, 83, 20));
		   jBtnx2Demain.setFont(new java.awt.Font("Times New Roman", 0, 9));
		   jBtnx2Demain.setToolTipText("Dupliquer l'affectation sélectionnée demain");
		   jBtnx2Demain.setText("x2  j+1");
		   jBtnx2Demain.addMouseListener(new MouseAdapter() {
			   public void mouseClicked(MouseEvent e) {
				   jBtnx2Demain_mouseClicked(e);
			   }
		   });
		   
		   jBtnx2Hier.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   boutonX2Hier();
			   }
		   });
		   jBtnx2Hier.setBounds(new Rectangle(735, 234, 84, 20));
		   jBtnx2Hier.setFont(new java.awt.Font("Times New Roman", 0, 9));
		   jBtnx2Hier.setToolTipText("Dupliquer l'affectation sélectionnée hier");
		   jBtnx2Hier.setText("x2  j-1");
		   jBtnx2Hier.addMouseListener(new MouseAdapter() {
			   public void mouseClicked(MouseEvent e) {
				   jBtnx2Hier_mouseClicked(e);
			   }
		   });
		   
		   jBtnCopier.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   boutonCopier();
			   }
		   });
		   jBtnCopier.setBounds(new Rectangle(735, 283, 84, 20));
		   jBtnCopier.setFont(new java.awt.Font("Times New Roman", 0, 9));
		   jBtnCopier.setToolTipText("Copier les affectations sélectionnées");
		   jBtnCopier.setText("Copier");
		   jBtnCopier.addMouseListener(new CadreAffectation_jBtnCopier_mouseAdapter(this));
		   
		   jBtnColler.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   boutonColler();
			   }
		   });
		   jBtnColler.setBounds(new Rectangle(735, 307, 84, 20));
		   jBtnColler.setFont(new java.awt.Font("Times New Roman", 0, 9));
		   jBtnColler.setToolTipText("Coller les affectations sélectionnées");
		   jBtnColler.setText("Coller");
		   jBtnColler.addMouseListener(new CadreAffectation_jBtnColler_mouseAdapter(this));
		   
		   jBtnAide.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   boutonAide();
			   }
		   });
		   jBtnAide.setBounds(new Rectangle(735, 336, 84, 20));
		   jBtnAide.setFont(new java.awt.Font("Times New Roman", 0, 9));
		   jBtnAide.setToolTipText("Aide");
		   jBtnAide.setText("Aide ?");
		   jBtnAide.addMouseListener(new CadreAffectation_jBtnAide_mouseAdapter(this));
		   
		   jMenuItemModifier.setText("Modifier");
		   jMenuItemModifier.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   jMenuItemModifier_actionPerformed(e);
			   }
		   });
		   
		   jMenuItemSupprimer.setText("Supprimer");
		   jMenuItemSupprimer.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   jMenuItemSupprimer_actionPerformed(e);
			   }
		   });
		   
		   jMenuItemDupliquer.setText("Dupliquer");
		   jMenuItemDupliquer.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   jMenuItemDupliquer_actionPerformed(e);
			   }
		   });
		   // Placed here but hidden later in jbInit, as are jCmbOperationsNo and
		   // jCmbCotraitantsNo; only their models are read by the handlers.
		   jCmbDossiersNo.setBounds(new Rectangle(423, 7, 108, 18));
		   jBtnInitialisation.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   boutonInitialisation();
			   }
		   });
		   jBtnInitialisation.setBounds(new Rectangle(738, 412, 84, 20));
		   jBtnInitialisation.setFont(new java.awt.Font("Times New Roman", 0, 9));
		   jBtnInitialisation.setToolTipText("Initialisation");
		   jBtnInitialisation.setText("Initialisation");
		   jBtnInitialisation.addMouseListener(new CadreAffectation_jBtnInitialisation_mouseAdapter(this));
		   this.setJMenuBar(jMenuBar);
		   jMenuBar.setToolTipText("");
		   jMenuMode.setText("Mode");
		   jMenuItemModeNormal.setText("Normal");
		   jMenuItemModeNormal.addActionListener(new CadreAffectation_jMenuItemModeNormal_actionAdapter(this));
		   jMenuItemModeNormal.addMouseListener(new CadreAffectation_jMenuItemModeNormal_mouseAdapter(this));
		   jMenuItemModeSimplifie.setText("Simplifié");
		   jMenuItemModeSimplifie.addActionListener(new CadreAffectation_jMenuItemModeSimplifie_actionAdapter(this));
		   jMenuItemModeSimplifie.addMouseListener(new CadreAffectation_jMenuItemModeSimplifie_mouseAdapter(this));
		   jCmbOperationsNo.setBounds(new Rectangle(546, 4, 70, 18));
		   jLabelMentionValidation.setFont(new java.awt.Font("Times New Roman", 1, 12));
		   jLabelMentionValidation.setText("Validez les heures avec la touche ENTREE");
		   jLabelMentionValidation.setBounds(new Rectangle(796, 89, 281, 22));
		   jCmbCotraitantsNo.setBounds(new Rectangle(630, 4, 51, 19));
		   getContentPane().add(jLblTypeAffectation);
		   getContentPane().add(jLblJour);
		   getContentPane().add(jScrollPaneTableAffectations);
		   jScrollPaneTableAffectations.setViewportView(jTableAffectations);
		   getContentPane().add(jBtnAffectationCharges);
		   getContentPane().add(jBtnPlus);
		   getContentPane().add(jBtnMoins);
		   getContentPane().add(jBtnModif);
		   getContentPane().add(jCmbDossiers);
		   getContentPane().add(jCmbTaches);
		   getContentPane().add(jCmbOperations);
		   getContentPane().add(jTextCo);
		   getContentPane().add(jTextnoDossier);
		   getContentPane().add(jTextnoTache);
		   getContentPane().add(jTextnoOperation);
		   getContentPane().add(jTextOp);
		   getContentPane().add(jTextDo);
		   getContentPane().add(jTextTa);
		   getContentPane().add(jTextnoCotraitant);
		   getContentPane().add(jLblCotraitant);
		   getContentPane().add(jLblOperation);
		   getContentPane().add(jLblDossier);
		   getContentPane().add(jLblTache);
		   getContentPane().add(jTextForfait);
		   getContentPane().add(jLabel1);
		   getContentPane().add(jTextHeuresSup);
		   getContentPane().add(jLabel6);
		   getContentPane().add(jLabel5);
		   getContentPane().add(jLblCotraitants);
		   getContentPane().add(jLabel4);
		   getContentPane().add(jLabel3);
		   getContentPane().add(jCmbAbrevOperations);
		   getContentPane().add(jLblDate);
		   getContentPane().add(jCmbCotraitants);
		   getContentPane().add(jLblJour2);
		   getContentPane().add(jLabel2);
		   getContentPane().add(jCmbJours);
		   getContentPane().add(jCmbSemaine);
		   getContentPane().add(jTextHeures);
		   getContentPane().add(jTextHeureFin);
		   getContentPane().add(jLabel9);
		   getContentPane().add(jCheckBoxTachesEstimations);
		   getContentPane().add(jLabel7);
		   getContentPane().add(jLabel8);
		   getContentPane().add(jLblNbHeuresT);
		   getContentPane().add(jTextHeureDebut);
		   getContentPane().add(jBtnAnnuler);
		   getContentPane().add(jBtnValider);
		   getContentPane().add(jBtnImpression);
		   getContentPane().add(jCmbCotraitantsImpression);
		   getContentPane().add(jBtnImpressionCotraitant);
		   getContentPane().add(jBtnExportCSV);
		   getContentPane().add(jCheckBoxConserverDossier);
		   getContentPane().add(jBtnx2);
		   getContentPane().add(jBtnx2Demain);
		   getContentPane().add(jBtnx2Hier);
		   getContentPane().add(jBtnCopier);
		   getContentPane().add(jBtnColler);
		   getContentPane().add(jCmbDossiersNo);
		   getContentPane().add(jBtnInitialisation);
		   getContentPane().add(jBtnAide);
		   getContentPane().add(jCmbOperationsNo);
		   getContentPane().add(jLabelMentionValidation);
		   getContentPane().add(jCmbCotraitantsNo);
		   jLblNbHeuresT2.setFont(new java.awt.Font("Times New Roman", 1, 26));
		   jLblNbHeuresT2.setBounds(new Rectangle(727, 497, 149, 27));
		   jLblNbHeuresT2.setBackground(Color.GRAY);
		   // This second setBounds replaces the first, so the copy of the total sits at the top
		   // right instead of next to jLblNbHeuresT.
		   jLblNbHeuresT2.setBounds(new Rectangle(730, 6, 149, 27));
		   getContentPane().add(jLblNbHeuresT2);
		   jCmbLignesNoAffectations.setBounds(new Rectangle(799, 49, 77, 20));
		   getContentPane().add(jCmbLignesNoAffectations);
		   
		   
			// The icon is loaded from seq1.png next to this class. Only IOException is caught
			// here, while ImageIO.read rejects a null URL with IllegalArgumentException, so the
			// resource must be present.
			try {
				URL    resource = this.getClass().getResource ("seq1.png") 	;
				BufferedImage image = ImageIO.read(resource);
				setIconImage(image);
			} 
			catch (IOException e) 
			{
				e.printStackTrace ();
			}
		    
		   jScrollPaneAffectations.setViewportView(jListAffectations);
		   jPopupMenu1.add(jMenuItemModifier);
		   jPopupMenu1.add(jMenuItemSupprimer);
		   jPopupMenu1.add(jMenuItemDupliquer);	
		   jMenuBar.add(jMenuMode);
		   jMenuMode.add(jMenuItemModeNormal);
		   jMenuMode.add(jMenuItemModeSimplifie);
		 
		   
		   // Window closing path: like Annuler and Valider, it stops the timer and deletes the day
		   // lock.
		   addWindowListener(new WindowAdapter() {
			   public void windowClosing(WindowEvent e) {
				   timer.stop();
				   finVerrouillage();
					
			   }
		   });
		   
		   // Headers for columns 0 to 3 come from Main.nper with a plural s. remplitListe fills
		   // them with cotraitant, operation, dossier and task, in that order.
		   model.addColumn(Main.nper (4)+"s");
		   model.addColumn(Main.nper (2)+"s");
		   model.addColumn(Main.nper (3)+"s");
		   model.addColumn (Main.nper (5)+"s");
		   
		   // In day mode the quantity column is headed as days and the overtime column gets an
		   // empty header, so there are eight columns in both modes.
		   if (Main.modeHeures)
			   model.addColumn ("Nb Heures");
		   else
			   model.addColumn ("Nb Jours");
		   
		   model.addColumn ("Forfait");
		   if (Main.modeHeures)
			   model.addColumn ("H. Sup");
		   else
			   model.addColumn("");
		   
		   model.addColumn ("Comment.");
		   
		   // Preferred widths for the eight columns; the numeric and comment columns start narrow.
		   colModel.getColumn (0).setPreferredWidth(120);
		   colModel.getColumn (1).setPreferredWidth(140);
		   colModel.getColumn (2).setPreferredWidth(110);
		   colModel.getColumn (3).setPreferredWidth(30);
		   colModel.getColumn (4).setPreferredWidth(30);
		   colModel.getColumn (5).setPreferredWidth(30);
		   colModel.getColumn (6).setPreferredWidth(30);
		   colModel.getColumn (7).setPreferredWidth(30);
		   
		   TableColumnModel colmodel =jTableAffectations.getColumnModel();
		   TableColumn col5 = colmodel.getColumn (4);
		   TableColumn col6 = colmodel.getColumn (5);
		   TableColumn col7 = colmodel.getColumn(6) ;
		   // One right-aligned renderer is shared by the hours, forfait and overtime columns so
		   // their 0.00 values line up.
		   DefaultTableCellRenderer renderer = new DefaultTableCellRenderer ();
		   renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		   col5.setCellRenderer (renderer);
		   col6.setCellRenderer (renderer);
		   col7.setCellRenderer (renderer);
		  
		   
		   
		   // Day mode hides the overtime field and its label. boutonPlus then reads empty overtime
		   // text, which its fallback parse turns into 0.
		   if (Main.modeHeures)
			   this.jLabel7.setText("ou Heures");
		   else
		   {
			   jLabel7.setText("Jours"); 
			   jTextHeuresSup.setVisible (false);
			   jLabel1.setVisible (false);
		   }
		   jCmbDossiersNo.setVisible (false);
		  
		   iNbAffichageErreurs = 0;
		   jCmbOperationsNo.setVisible (false);
			jCmbCotraitantsNo.setVisible (false);
			jLabelMentionValidation.setVisible (false);
		   
		   // The timer is created and started last, once jLblJour and the table exist, because any
		   // tick may call remplitListe.
		   timer = createTimer();
		    timer.start();

		    
	   }

    private
    javax.swing.Timer createTimer()
    {
        // javax.swing.Timer fires on the event dispatch thread, so remplitListe runs there like
        // the other handlers. The flag is cleared before the refresh, so a flag raised during
        // remplitListe triggers one more refresh on a later tick.
        ActionListener action = new ActionListener()
        {
            public
            void actionPerformed(ActionEvent event)
            {
                if (CadreAffectation.bRetourAffectationModif)
                {
                    CadreAffectation.bRetourAffectationModif = false;
                    remplitListe();
                }
            }
        };
        // 100 ms between checks; a Swing timer repeats until it is stopped.
        return (new javax.swing.Timer(100, action));
    }

    static String sTousLesIntitules()
    {
        // Joins the texts of three counter labels from other panels with semicolons, e.g.
        // "12;5;40" for labels showing 12, 5 and 40.
        String sTousLesIntitules = "";
        String sNbOperationsDossiers = Main.pan1.jLabel8.getText();
        String sNbSalaries = Main.pan3.jLabel8.getText();
        String sNbAffectations = Main.pan4.jLblNbAffectations.getText();
        sTousLesIntitules = sNbOperationsDossiers + ";" + sNbSalaries + ";" + sNbAffectations;
        return (sTousLesIntitules);
    }

    static
    void ajouteLigneHistorique(String sLigne)
    {
        // Each history line is prefixed with the current date, time, version, computer name, OS
        // user and application user, separated by semicolons, before the caller's fields.
        sLigne = Main.dateCourante() + ";" + Main.heureCourante() + ";" + Main.numVersion
                + ";" + Application.computerName + ";" + Application.userName + ";" + Main.user + ";" + sLigne;
        // With Main.bNdf set, a second prefix carrying sNumVersionNdf is placed in front of the
        // one just built.
        if (Main.bNdf)
        {
            sLigne = Main.dateCourante() + ";" + Main.heureCourante() + ";" + Main.sNumVersionNdf
                    + ";" + Application.computerName + ";" + Application.userName + ";" + Main.user + ";" + sLigne;
        }
        BufferedWriter bufferWritter;
        FileWriter fileWritter;
        // Platform line separator, so each appended line ends the way the local OS expects.
        String sNewline = System.getProperty("line.separator");
        try
        {
            // The same line is appended to several files in turn. An IOException ends the whole
            // block silently, so the files after the failing one do not receive the line.
            File file = null;
            // hiStorique
            file = new File(Start.javaHome + "histo");
            // The file is created only when absent; the FileWriter below opens it in append mode
            // (second argument true) instead of truncating it.
            if (!file.exists())
            {
                file.createNewFile();
            }
            // file.getName() keeps only the last path element, so this writer opens that name
            // relative to the working directory.
            fileWritter = new FileWriter(file.getName(), true);
            bufferWritter = new BufferedWriter(fileWritter);
            bufferWritter.write(sLigne);
            bufferWritter.write(sNewline);
            bufferWritter.close();
            fileWritter.close();

            // Lines containing +aff, -aff or mAff are also appended to a second file, so entry
            // events can be read apart from other history.
            if ((sLigne.indexOf("+aff") > -1) || (sLigne.indexOf("-aff") > -1) || (sLigne.indexOf("mAff") > -1))
            {
                file = new File(Start.javaHome + "histo.aff");
                if (!file.exists())
                {
                    file.createNewFile();
                }
                fileWritter = new FileWriter(file.getName(), true);
                bufferWritter = new BufferedWriter(fileWritter);
                bufferWritter.write(sLigne);
                bufferWritter.write(sNewline);
                bufferWritter.close();
                fileWritter.close();
            }

            // hiStorique
            file = new File(Start.javaHome + "param" + ".par");
            // Same append pattern for the .par pair under Start.javaHome.
            if (!file.exists())
            {
                file.createNewFile();
            }

            fileWritter = new FileWriter(file.getName(), true);
            bufferWritter = new BufferedWriter(fileWritter);
            bufferWritter.write(sLigne);
            bufferWritter.write(sNewline);
            bufferWritter.close();
            fileWritter.close();

            if ((sLigne.indexOf("+aff") > -1) || (sLigne.indexOf("-aff") > -1) || (sLigne.indexOf("mAff") > -1))
            {
                file = new File(Start.javaHome + "paramaff" + ".par");
                if (!file.exists())
                {
                    file.createNewFile();
                }

                fileWritter = new FileWriter(file.getName(), true);
                bufferWritter = new BufferedWriter(fileWritter);

                bufferWritter.write(sLigne);
                bufferWritter.write(sNewline);
                bufferWritter.close();
                fileWritter.close();
            }

            // sFichierO
            file = new File(Start.javaHome + "sFichierO/" + "client.ges");
            // This pair lives in the sFichierO subdirectory of Start.javaHome and is opened by
            // absolute path.
            if (!file.exists())
            {
                file.createNewFile();
            }
            fileWritter = new FileWriter(file.getAbsolutePath(), true);
            bufferWritter = new BufferedWriter(fileWritter);
            bufferWritter.write(sLigne);
            bufferWritter.write(sNewline);
            bufferWritter.close();
            fileWritter.close();

            if ((sLigne.indexOf("+aff") > -1) || (sLigne.indexOf("-aff") > -1) || (sLigne.indexOf("mAff") > -1))
            {
                file = new File(Start.javaHome + "sFichierO/" + "clientaff.ges");
                if (!file.exists())
                {
                    file.createNewFile();
                }
                fileWritter = new FileWriter(file.getAbsolutePath(), true);
                bufferWritter = new BufferedWriter(fileWritter);

                bufferWritter.write(sLigne);
                bufferWritter.write(sNewline);
                bufferWritter.close();
                fileWritter.close();
            }

            // serveur.par
            file = new File(Main.nomRepertoireServeurPar + "/" + "serveur.par");
            // The last pair goes to the directory named by Main.nomRepertoireServeurPar.
            if (!file.exists())
            {
                file.createNewFile();
            }
            fileWritter = new FileWriter(file.getAbsolutePath(), true);
            bufferWritter = new BufferedWriter(fileWritter);
            bufferWritter.write(sLigne);
            bufferWritter.write(sNewline);
            bufferWritter.close();
            fileWritter.close();

            if ((sLigne.indexOf("+aff") > -1) || (sLigne.indexOf("-aff") > -1) || (sLigne.indexOf("mAff") > -1))
            {
                file = new File(Main.nomRepertoireServeurPar + "/" + "serveuraff.par");
                if (!file.exists())
                {
                    file.createNewFile();
                }

                fileWritter = new FileWriter(file.getAbsolutePath(), true);
                bufferWritter = new BufferedWriter(fileWritter);

                bufferWritter.write(sLigne);
                bufferWritter.write(sNewline);
                bufferWritter.close();
                fileWritter.close();
            }
        }
        catch (IOException e)
        {
        }
    }

    /**
     * Deletes the lock file named after the day number, e.g. "45.ver" for day 45, in the working
     * directory. It is called on each close path after dispose.
     */
    void finVerrouillage()
    {

        String nomFichier;
        String jourAffectation = jLblJour.getText();
        nomFichier = jourAffectation + ".ver";
        File fichier = new File(nomFichier);
        if (fichier.exists())
        {
            fichier.delete();
            // affectation.ver is removed only together with a day lock; if the day lock is already
            // gone, it stays.
            nomFichier = "affectation.ver";
            File fichier2 = new File(nomFichier);
            if (fichier2.exists())
            {
                fichier2.delete();
            }
        }
    }

    /**
     * Rebuilds the table, the text list, the row-to-entry map and both totals for the day in
     * jLblJour. Entries 0 to nbAf-1 are read, with nbAf taken from slot 0. Entries with
     * numCotraitant -1 are skipped, and when the account is tied to a cotraitant only that
     * cotraitant's entries are shown.
     */
    void remplitListe()
    {

        double heuresTotales = 0;

        // jLblJour holds the day-of-year number; non-numeric text throws NumberFormatException
        // here.
        int jour = Integer.parseInt(jLblJour.getText());
        // Index of the last entry: slot 0's nbAf minus 1, e.g. 3 entries give 2, and an empty day
        // gives -1 so the loop below does not run.
        int numAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf - 1;

        DefaultListModel listModel = new DefaultListModel<>();

        int i = 0;

        // vide le tableau jusqu'à ce qu'il ne reste aucune ligne
        boolean flag = false;
        // Each pass removes row i and then steps i, so it skips the row that slid into place;
        // passes repeat until one removes nothing. Example with rows A, B, C, D: pass 1 removes A
        // and C, pass 2 removes B, pass 3 removes D, and pass 4 finds the table empty.
        while (!flag)
        {
            i = 0;
            flag = true;
            while (i < jTableAffectations.getModel().getRowCount())
            {
                model.removeRow(i);
                flag = false;
                i++;
            }
        }

        // Collects the entry index of each shown row, in row order, for jCmbLignesNoAffectations.
        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel<Object>();

        String cotraitant2, operation2, dossier2, heure2, tache2, commentaire, affectation, forfait2, nbHeuresSup;
        int numCotraitant2, numDossier2, numOperation2, numTache2;
        int j = 0;

        for (i = 0; i < numAffectation + 1; i++)
        {

            cotraitant2 = "";
            numCotraitant2 = -1;
            try
            {
                // A null entry throws NullPointerException here; numCotraitant then stays -1, so
                // the entry is treated as absent after an optional warning.
                numCotraitant2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numCotraitant;
            }
            catch (NullPointerException npe)
            {
                // Only the first four failures show a dialog; the counter keeps rising, so later
                // failures stay silent.
                if (iNbAffichageErreurs < 4)
                {
                    String sMessage = new StringBuilder("Erreur ligne n° ").append(String.valueOf(jour)).append("\nAffectation n° ").append(String.valueOf(i)).toString();
                    JOptionPane.showMessageDialog(null, sMessage, "Attention", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                }
                iNbAffichageErreurs++;
            }

            // -1 marks an empty or unreadable entry, which is neither listed nor counted in the
            // total.
            if (numCotraitant2 != -1)
            {
                try
                {
                    cotraitant2 = Main.coTab[numCotraitant2].nom;
                }
                catch (NullPointerException e)
                {
                }
                numOperation2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numOperation;
                operation2 = "";
                if (numOperation2 != -1)
                {
                    try
                    {
                        operation2 = Main.opTab[numOperation2].nomOperation;
                    }
                    catch (NullPointerException e)
                    {
                    }
                }
                // The stored dossier index is used only when the operation has dossiers (slot 0 of
                // dossiersclientB holds the count nbDo); otherwise the index stays 0 and the name
                // stays empty.
                numDossier2 = 0;
                if (numOperation2 != -1)
                {
                    try
                    {
                        if (Main.opTab[numOperation2].dossiersclientB[0].nbDo > 0)
                        {
                            numDossier2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numDossier;
                        }
                    }
                    catch (NullPointerException npe)
                    {
                        numDossier2 = 0;
                    }
                }
                dossier2 = "";
                if (numOperation2 != -1)
                {
                    try
                    {
                        if (Main.opTab[numOperation2].dossiersclientB[0].nbDo > 0)
                        {
                            dossier2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].nomDossier;
                        }
                    }
                    catch (NullPointerException npe)
                    {
                        dossier2 = "";
                    }
                }
                // The task label is "code abreviation"; a task of -1 or an empty task table leaves
                // it blank.
                numTache2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numTache;
                tache2 = "";
                try
                {
                    if ((Main.taTab[0].nbTa > 0) && (numTache2 > -1))
                    {
                        tache2 = new StringBuilder(String.valueOf(Main.taTab[numTache2].code)).append(" ").append(Main.taTab[numTache2].abreviation).toString();
                    }
                }
                catch (NullPointerException npe)
                {
                    tache2 = "";
                }
                // Values are formatted with Decimale for display, while the total below adds the
                // raw doubles.
                heure2 = Decimale.format(Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeures);
                forfait2 = Decimale.format(Main.lectureJourneeAffectation(jour).affectationJournee[i].dForfait);
                nbHeuresSup = "";
                try
                {
                    nbHeuresSup = Decimale.format(Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeuresSup);
                }
                catch (NullPointerException npe)
                {
                    nbHeuresSup = "";
                }
                commentaire = Main.lectureJourneeAffectation(jour).affectationJournee[i].commentaire;

                // Text form for jListAffectations: cotraitant, operation, " Dossier : ", dossier,
                // " Tâche : ", task, " -> ", then formatted hours followed by " heures".
                affectation = new StringBuilder(String.valueOf(cotraitant2))
                  .append(" ")
                  .append(operation2)
                  .append(" Dossier : ")
                  .append(dossier2)
                  .append(" Tâche : ")
                  .append(tache2)
                  .append(" -> ")
                  .append(heure2)
                  .append(" heures")
                  .toString();

                boolean bAjouteLigne = true;

                // With identifier validation on and the logged-in account tied to a cotraitant,
                // rows of other cotraitants are hidden and left out of the total; their stored
                // entries are not touched.
                if (Main.validationIdentifiant == true)
                {
                    int iNoIdentifiant = Main.indexIdentifiant;

                    if (Main.comptes[iNoIdentifiant].bSalarieCotraitantAssocie == true)
                    {
                        int iNumeroCotraitantSalarie = Main.comptes[iNoIdentifiant].iNoSalarieCotraitant;
                        String sNomCotraitantSalarie = Main.comptes[iNoIdentifiant].sNomSalarieCotraitant;

                        if (iNumeroCotraitantSalarie != numCotraitant2)
                        {
                            bAjouteLigne = false;
                        }
                    }
                }

                // Only shown rows count toward the total, hours plus overtime, e.g. 7.5 h and 1 h
                // overtime add 8.5.
                if (bAjouteLigne == true)
                {
                    heuresTotales += Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeures;
                    heuresTotales += Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeuresSup;
                    // The entry index i is stored, not the row number, so row j maps back to entry
                    // i even when earlier entries were hidden.
                    String sNoLigne = String.valueOf(i);
                    ComboBoxModel.addElement(sNoLigne);

                    // An empty row is added first and then filled cell by cell at row j, which
                    // counts shown rows only.
                    model.addRow(new Object[]
                    {
                    });
                    jTableAffectations.getModel().setValueAt(new String(cotraitant2), j, 0);
                    jTableAffectations.getModel().setValueAt(new String(operation2), j, 1);
                    jTableAffectations.getModel().setValueAt(new String(dossier2), j, 2);
                    jTableAffectations.getModel().setValueAt(new String(tache2), j, 3);
                    jTableAffectations.getModel().setValueAt(new String(heure2), j, 4);
                    jTableAffectations.getModel().setValueAt(new String(forfait2), j, 5);
                    jTableAffectations.getModel().setValueAt(new String(nbHeuresSup), j, 6);
                    // A null comment makes new String throw; the comment cell then stays empty.
                    try
                    {
                        jTableAffectations.getModel().setValueAt(new String(commentaire), j, 7);
                    }
                    catch (NullPointerException e)
                    {
                    }

                    listModel.addElement(affectation);

                    j++;
                }
            }
        }

        jListAffectations.setModel(listModel);
        jCmbLignesNoAffectations.setModel(ComboBoxModel);
        // The total is shown unformatted with an " h" suffix, e.g. "8.5 h".
        jLblNbHeuresT.setText(new StringBuilder(String.valueOf(String.valueOf(heuresTotales))).append(" h").toString());
        jLblNbHeuresT2.setText(new StringBuilder(String.valueOf(String.valueOf(heuresTotales))).append(" h").toString());
    }

    /**
     * Adds up to four hour terms separated by '+', converting each with stringHeureEnDouble, and
     * returns the sum as text. Text with no '+' after its first character is returned unchanged.
     * Example: "1.5+2" gives "3.5" and "1,5+1" gives "2.5".
     */
    public
    String traitementheureAddition(String heure)
    {
        String heureFinale = "";
        int pos = heure.indexOf("+");
        // pos must be above 0, so a leading '+' as in "+2" is not treated as a separator and the
        // text is returned as is.
        if (pos > 0)
        {
            int pos2 = heure.indexOf("+", pos + 1);
            if (pos2 > 0)
            {
                int pos3 = heure.indexOf("+", pos2 + 1);
                if (pos3 > 0)
                {
                    //les 4 heures
                    String h1 = heure.substring(0, pos);
                    String h2 = heure.substring(pos + 1, pos2);
                    String h3 = heure.substring(pos2 + 1, pos3);
                    // Everything after the third '+' is the fourth term; with five terms it still
                    // contains a '+', cannot be parsed and counts as 0.
                    String h4 = heure.substring(
                            pos3 + 1,
                            heure.length());

                    //je transforme en double temporairement
                    double dh1 = stringHeureEnDouble(h1);
                    double dh2 = stringHeureEnDouble(h2);
                    double dh3 = stringHeureEnDouble(h3);
                    double dh4 = stringHeureEnDouble(h4);

                    //j'additione
                    dh1 = dh1 + dh2 + dh3 + dh4;

                    //je repasse en string
                    heureFinale = String.valueOf(dh1);
                }
                else
                {
                    //les 3 heures
                    String h1 = heure.substring(0, pos);
                    String h2 = heure.substring(pos + 1, pos2);
                    String h3 = heure.substring(
                            pos2 + 1,
                            heure.length());

                    //je transforme en double temporairement
                    double dh1 = stringHeureEnDouble(h1);
                    double dh2 = stringHeureEnDouble(h2);
                    double dh3 = stringHeureEnDouble(h3);

                    //j'additione
                    dh1 = dh1 + dh2 + dh3;

                    //je repasse en string
                    heureFinale = String.valueOf(dh1);
                }

            }
            else
            {
                String h1 = heure.substring(0, pos);
                String h2 = heure.substring(
                        pos + 1,
                        heure.length());

                //je transforme en double temporairement
                double dh1 = stringHeureEnDouble(h1);
                double dh2 = stringHeureEnDouble(h2);

                //j'additione
                dh1 = dh1 + dh2;

                //je repasse en string
                heureFinale = String.valueOf(dh1);
            }

        }
        else
        {
            // No addition: the raw text goes back to the caller, which parses it itself.
            heureFinale = heure;
        }

        return heureFinale;
    }

    /**
     * Parses a decimal written with either separator: the text is tried as is, and on failure
     * commas and points are swapped and it is tried again. Example: "1,5" fails, becomes "1.5" and
     * gives 1.5; text that fails both times, such as empty text, gives 0.0.
     */
    public
    double stringHeureEnDouble(String heure)
    {

        double nbHeures = 0.0;
        try
        {
            nbHeures = Double.valueOf(heure.trim());
        }
        catch (NumberFormatException ex)
        {
            // échange virgule et point puis réessaie
            String heure2 = "";
            int d = 0;
            int f = 1;
            // Copies one character per step, so heure2 ends up as long as heure.
            while (heure2.length() < heure.length())
            {
                String lettre = heure.substring(d, f);
                if (lettre.compareTo(",") == 0)
                {
                    lettre = ".";
                }
                else if (lettre.compareTo(".") == 0)
                {
                    lettre = ",";
                }
                heure2 += lettre;
                d++;
                f++;
            }
            try
            {
                nbHeures = Double.valueOf(heure2.trim());
            }
            catch (NumberFormatException ex2)
            {
                nbHeures = 0.0;
            }

        }

        return nbHeures;
    }

		/**
		 * Builds a new entry from the form and appends it to the shown day. The cotraitant,
		 * operation, dossier and task indexes must all resolve to valid 0-based values, and at
		 * least one of hours, overtime or forfait must be non-zero; otherwise nothing is stored.
		 * On success it writes the day, marks it modified, logs a +aff history line, refreshes the
		 * table and, in client mode, also serializes the entry to a per-user file.
		 */
		public void boutonPlus() {
			// ajout d'une affectation journalière aux données
			jLabelMentionValidation.setVisible(false);
			// The combo texts are kept only for the history line; the stored indexes come from the
			// number fields.
			String cotraitant = (String)jCmbCotraitants.getSelectedItem();
			String noCotraitant = jTextCo.getText();
			int numCotraitant = -1;
			String sNoCotraitant = jTextnoCotraitant.getText();
			// Field values are 1-based, so 1 is subtracted; an empty or non-numeric field leaves
			// -1.
			if (sNoCotraitant.length() > 0) {
				try {
					numCotraitant = Integer.parseInt(sNoCotraitant);
					numCotraitant--;
				} catch (NumberFormatException e) {
					numCotraitant = -1;
				}
			}
			String operation = (String)jCmbOperations.getSelectedItem();
			int numOperation = -1;
			try {
				numOperation = Integer.valueOf(jTextnoOperation.getText().trim()).intValue();
				numOperation--;
			} catch (NumberFormatException e) {
			}
			String tache = (String)jCmbTaches.getSelectedItem();
			int numDossier = jCmbDossiers.getSelectedIndex();
			String dossier = (String)jCmbDossiers.getSelectedItem();
			int numDossier2 = -1;
			try {
				numDossier2 = Integer.parseInt(jTextnoDossier.getText());
				numDossier2--;
			} catch (NumberFormatException e) {
			}

			// The dossier index is taken from jTextnoDossier, replacing the combo position read
			// above, because the combo lists only displayed dossiers.
			numDossier = numDossier2;
			String dossier2 = jTextDo.getText();
		 	int numTache = -1;
			try {
			numTache = Integer.valueOf(jTextnoTache.getText().trim()).intValue();
			numTache--;
			} catch (NumberFormatException ex) {
		 		numTache = -1;
			}
			String heure = jTextHeures.getText();
			// Sums such as 1.5+2 are resolved first; the result is then parsed with the
			// comma/point swap fallback.
			heure = traitementheureAddition(heure);
			String heureSup = jTextHeuresSup.getText();
			double nbHeures;
			try {
				nbHeures = Double.valueOf(heure.trim()).doubleValue();
			} catch (NumberFormatException ex) {
					String heure2 = "";
					int d = 0;
					int f = 1;
					while (heure2.length() < heure.length()) {
						String lettre = heure.substring(d,f);
						if (lettre.compareTo(",") == 0) {
							lettre = ".";
						} else if (lettre.compareTo(".") == 0) {
							lettre=",";
						}
						heure2 += lettre;
						d++;
						f++;
					}
					try {
					nbHeures = Double.valueOf(heure2.trim()).doubleValue();
					} catch (NumberFormatException ex2) {
						nbHeures = 0;
					}
			}
			// nbHeuresSup
			double nbHeuresSup;
			// Overtime uses the same two-step parse, and empty text gives 0.
			try {
				nbHeuresSup = Double.valueOf(jTextHeuresSup.getText().trim()).doubleValue();
			} catch (NumberFormatException ex) {
					String heure2 = "";
					int d = 0;
					int f = 1;
					while (heure2.length() < heureSup.length()) {
						String lettre = heureSup.substring(d,f);
						if (lettre.compareTo(",") == 0) {
							lettre = ".";
						} else if (lettre.compareTo(".") == 0) {
							lettre=",";
						}
						heure2 += lettre;
						d++;
						f++;
					}
					try {
					nbHeuresSup = Double.valueOf(heure2.trim()).doubleValue();
					} catch (NumberFormatException ex2) {
						nbHeuresSup = 0;
					}
			}
			// fin de nbHeuresSup
			heure = jTextForfait.getText();
			// heure now holds the forfait text, which the swap fallback below walks through.
			double forfait;
			try {
				forfait = Double.valueOf(jTextForfait.getText().trim()).doubleValue();
			} catch (NumberFormatException ex) {
					String forfait2 = "";
					int d = 0;
					int f = 1;
					while (forfait2.length() < heure.length()) {
						String lettre = heure.substring(d,f);
						if (lettre.compareTo(",") == 0) {
							lettre = ".";
						} else if (lettre.compareTo(".") == 0) {
							lettre=",";
						}
						forfait2 += lettre;
						d++;
						f++;
					}
					try {
					forfait = Double.valueOf(forfait2.trim()).doubleValue();
					} catch (NumberFormatException ex2) {
						forfait = 0;
					}
			}


			// verification que saisie est correcte, sinon numDossier = -1 ....
			// verifier si entres dans les zones multimap
			if (numDossier == -1 || numOperation == -1 || numTache == -1 || numCotraitant == -1) {
				// Fallback when any index is missing: every number is read again and
				// range-checked, and fields found invalid are emptied so the user sees which one
				// to redo.
				try {
					numOperation = Integer.valueOf(jTextnoOperation.getText().trim()).intValue();
					numOperation--;	// Attention il y a décalage car dans la partie 2 sur les donnees les operations commencent a 0 mais dans la partie client c'est 1
				} catch (NumberFormatException ex) {
					numOperation = -1;
				}
				// An operation number beyond the combo's item count counts as invalid.
				if (numOperation >= jCmbOperations.getItemCount()) {
					numOperation = -1;
				}
				try {
					numDossier = Integer.valueOf(jTextnoDossier.getText().trim()).intValue();
					numDossier--;	// Attention il y a décalage car dans la partie 2 sur les donnees les DOssiers commencent a 0 mais dans la partie client c'est 1
				} catch (NumberFormatException ex) {
					numDossier = -1;
				}
				// A dossier index at or above the operation's nbDo counts as invalid, e.g. "4"
				// (index 3) for an operation with 3 dossiers.
				if (numOperation != -1 && numDossier >= Main.opTab[numOperation].dossiersclientB[0].nbDo) {
					numDossier = -1;
				}
				try {
					numTache = Integer.valueOf(jTextnoTache.getText().trim()).intValue();
					numTache--;	// Attention il y a décalage car dans la partie 2 sur les donnees les taches commencent a 0 mais dans la partie client c'est 1
				} catch (NumberFormatException ex) {
					numTache = -1;
				}
				try {
					numCotraitant = Integer.valueOf(jTextnoCotraitant.getText().trim()).intValue();
					numCotraitant--;	// Attention il y a décalage car dans la partie 2 sur les donnees les cotraitants commencent a 0 mais dans la partie client c'est 1
				} catch (NumberFormatException ex) {
					numCotraitant = -1;
				}

				if (numOperation == -1) {
					jTextnoOperation.setText("");
				}
				if (numDossier == -1) {
					jTextnoDossier.setText("");
				}
				if (numTache == -1) {
					jTextnoTache.setText("");
				}
				if (numCotraitant == -1) {
					jTextnoCotraitant.setText("");
				}
			}
			// The entry is stored only with a non-zero quantity and all four indexes valid;
			// otherwise the method ends with the quantity fields unchanged.
			if ((nbHeures != 0 || forfait != 0 || nbHeuresSup != 0) && numDossier != -1 && numCotraitant != -1 && numOperation != -1 && numTache != -1) {
				jTextnoOperation.setText("");
				// The dossier fields survive when Conserver dossier is ticked.
				if (!jCheckBoxConserverDossier.isSelected()) {
					jTextnoDossier.setText("");
				}
				if (!jCheckBoxConserverDossier.isSelected()) {
					jTextDo.setText("");
				}
				jTextnoTache.setText("");
				jTextOp.setText("");
				jTextTa.setText("");
				jLblOperation.setText("");
				jLblDossier.setText("");
				jLblTache.setText("");
				jTextOp.setFocusable(true);
				jTextOp.requestFocus();
				int jour = Integer.parseInt(jLblJour.getText());
				// Slot 0's nbAf is the current count and also the free index for the new entry,
				// e.g. 3 entries occupy slots 0 to 2 and the new one lands in slot 3.
				int numAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;	/* je sais que autant de lignes que d'affectation */
				journeeAnnee ja1 = new journeeAnnee();
				affectation af = new affectation();
				if (numAffectation != -1) {
					// On an empty day the new entry becomes slot 0 itself, which carries the
					// count, so it is seeded with the current count before the increment below.
					if (numAffectation == 0) {
						af.nbAf = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
					}
					ja1 = Main.lectureJourneeAffectation(jour);
					// The day slot and af are now the same object, so the two blocks of
					// assignments that follow set the same fields.
					ja1.affectationJournee[numAffectation] = af;	/* ajout d'une affectation à la liste des affectations */
					ja1.affectationJournee[numAffectation].numCotraitant = numCotraitant;
					ja1.affectationJournee[numAffectation].numOperation = numOperation;
					ja1.affectationJournee[numAffectation].numDossier = numDossier;
					ja1.affectationJournee[numAffectation].numTache = numTache;
					// A forfait above 0 replaces hours: the stored hours are set to 0.
					if (forfait > 0) {
						nbHeures = 0;
					}
					ja1.affectationJournee[numAffectation].nbHeures = nbHeures;
					ja1.affectationJournee[numAffectation].nbHeuresSup = nbHeuresSup;
					ja1.affectationJournee[numAffectation].dForfait = forfait;
					ja1.affectationJournee[numAffectation].typeAffectation = jLblTypeAffectation.getText();	/* types : jours, horaires, différences d'horaires */
					String sNoAffectation = String.valueOf(numAffectation);
					af.numCotraitant = numCotraitant;
					af.numOperation = numOperation;
					af.numDossier = numDossier;
					af.numTache = numTache;
					af.nbHeures = nbHeures;
					af.nbHeuresSup = nbHeuresSup;
					af.dForfait = forfait;
					af.typeAffectation = jLblTypeAffectation.getText();	/* types : jours, horaires, différences d'horaires */
					// The signature from Main.signatureElectronique is set on the entry before the
					// day is written.
					af.signatureElectronique = Main.signatureElectronique();
					/* ecriture de l'affectation à jour j sur disque */
					ja1.affectationJournee[0].nbAf++;	/* nombre d'affectations */
					// The count in slot 0 is incremented before this write, so the saved day
					// includes the new entry.
					Main.ecritureJourneeAffectation(jour, ja1);
					// The modified-days list uses 0-based day numbers, hence jour-1.
					ajouteUneJourneeModifee(jour-1);
					// ajout à l'historique
					// +aff;date;jour;noaff:numAffectation;numCotraitant;CoTraitant;;numOperation;Opération;numDossier;Dossier;numTache;Tache;Heures;HeuresSup;Forfait
					String sLigneHistorique = "";
					// Fields: +aff, date label, day, noaff:index, cotraitant number and name, an
					// empty field, operation number and name, dossier number and text, task number
					// and label, hours, overtime and forfait. The dossier number logged is
					// numDossier2, the 0-based value read from jTextnoDossier.
					sLigneHistorique = "+aff;" +
					jLblDate.getText() + ";" +
					String.valueOf(jour) + ";" +
					"noaff:" + sNoAffectation + ";" +
					String.valueOf(numCotraitant) + ";" + cotraitant + ";" +
					";" +
					String.valueOf(numOperation) + ";" + operation + ";" +
					String.valueOf(numDossier2) + ";" +
					dossier2 + ";" +
					String.valueOf(numTache) + ";" + tache + ";" +
					String.valueOf(nbHeures) + ";" +
					String.valueOf(nbHeuresSup) + ";" +
					String.valueOf(forfait);
					ajouteLigneHistorique(sLigneHistorique);
					// fin de ajout à l'historique
					// mettre à jour le tableau affichage dans le cadre
					remplitListe();
					// en mode client, enregistrement de l'affectation dans un fichier
					if (Application.client) {
						// Client mode writes the entry to
						// nomRepertoire/Affectations/computer.user/day_index. A write failure is
						// reported, but the entry already stored locally remains.
						try {
							String nomFichier = "";	// ici je dois partir du repertoire servant aux pointages et a la requete pour savoir ou est enregistrees les affectations
							nomFichier = Main.nomRepertoire + "/Affectations/" + Application.computerName + "." + Application.userName + "/" + String.valueOf(jour) + "_" + String.valueOf(numAffectation);
							FileOutputStream fa = new FileOutputStream(nomFichier);
							ObjectOutputStream oa = new ObjectOutputStream(fa);
							oa.writeObject(af);
							oa.close();
							fa.close();
						} catch (IOException e) {
							e.printStackTrace();
							JOptionPane.showMessageDialog(this, "Affectation non enregistr\u00E9e sur le serveur : " + e.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
						}
					}
					// fin d'enregistrement fichier
				} else {
					// probleme ?
					ja1 = Main.lectureJourneeAffectation(jour);
					// When the count reads -1 it is reset to 0 and the day written, and no entry
					// is added.
					ja1.affectationJournee[0].nbAf = 0;	/* nombre d'affectations */
					Main.ecritureJourneeAffectation(jour, ja1);
				}
				/* vidage des zones saisies */
				jTextHeures.setText("");
				// The quantity and time fields are cleared in both branches.
				jTextHeuresSup.setText("");
				jTextForfait.setText("");
				jTextHeureDebut.setText("");
				jTextHeureFin.setText("");
				// il faut remplir à nouveau les listes car une disparait
				DefaultComboBoxModel ComboBoxModel= new DefaultComboBoxModel();
				// The operation combo and its index map are rebuilt together from active
				// operations only, so their positions stay aligned.
				DefaultComboBoxModel ComboBoxModelNo= new DefaultComboBoxModel();
				//------------------------------------------------------------------------
				// boucler sur toutes les Opérations
				//------------------------------------------------------------------------
				OperationTableau tableau = Main.opTab[0];
				// nbOperations is static in OperationTableau, so the loop bound does not depend on
				// opTab[0].
				int nbOpMax = OperationTableau.nbOperations;
				for (int i=0;i<nbOpMax;i++) {
					if (!Main.opTab[i].bAffaireDesactivee) {	// une affaire non desactivée
						ComboBoxModel.addElement(Main.opTab[i].nomOperation);
						ComboBoxModelNo.addElement(String.valueOf(i));
					}
				}
				ComboBoxModel.setSelectedItem(null);
				jCmbOperations.setModel(ComboBoxModel);
				jCmbOperationsNo.setModel(ComboBoxModelNo);
				jCmbOperations.setEditable(false);
				/* remplissage taches */
				remplitListeTaches();
				/* remplissage dossiers */
				DefaultComboBoxModel ComboBoxModel4= new DefaultComboBoxModel();
				// The dossier combo is reset to one blank item until an operation is chosen.
				ComboBoxModel4.addElement(" ");	// en cas d'éffacement
				ComboBoxModel4.setSelectedItem(null);
				jCmbDossiers.setModel(ComboBoxModel4);
				jCmbDossiers.setEditable(false);
				return;
			}
	    }

		/**
		 * Fills jCmbTaches with every task as "code abreviation denomination" and jCmbTachesNo
		 * with the matching index, position for position; a null denomination is shown as empty.
		 */
		public void remplitListeTaches() {
			/* remplissage taches */
			DefaultComboBoxModel ComboBoxModel3= new DefaultComboBoxModel();
			DefaultComboBoxModel ComboBoxModelNo= new DefaultComboBoxModel();
			//------------------------------------------------------------------------
			// boucler sur toutes les Taches
			//------------------------------------------------------------------------
			int nbtaMax = Main.taTab[0].nbTa;
			// The task count is read from slot 0 of Main.taTab.
			for (int i=0;i<nbtaMax;i++) {
				String sDenomination = "";
				if (Main.taTab[i].denomination != null) {
					sDenomination = Main.taTab[i].denomination;
				}
				String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation + " " + sDenomination;
				ComboBoxModel3.addElement(contenu);
				ComboBoxModelNo.addElement(String.valueOf(i));
			}
			ComboBoxModel3.setSelectedItem(null);
			jCmbTaches.setModel(ComboBoxModel3);
			jCmbTaches.setEditable(false);
			jCmbTachesNo.setModel(ComboBoxModelNo);
		}

		public void jBtnPlus_mouseClicked(MouseEvent e) {

		}

		public void jBtnPlus_actionPerformed(ActionEvent e) {
			boutonPlus();
	    }

		//-----------------------
		// Impression
		//-----------------------
	class impressionThread extends Thread {
	   /**
	    * 1 prints every entry of the day; 2 prints only those of the cotraitant named in
	    * sCotraitantSelectionne.
	    */
	   int typeImpression = 1;
	   String sCotraitantSelectionne = "";
	   impressionThread(int type, String cotraitantSelectionne) {
		 typeImpression = type;
		 sCotraitantSelectionne = cotraitantSelectionne;
	   }
	   /**
	    * Fills the static tables of ImpCadreAffectations from the stored day and writes them to
	    * the implist file under Start.javaHome. Depending on Main.paramGeneraux.impressionMac, it
	    * then shows the preview dialog or starts an external print program.
	    */
	   public void run() {
		// Application.ancienLookAndfeel is called before the preview dialog is built;
		// this_windowActivated calls Application.nouveauLookAndfeel when this frame is activated
		// again.
		Application.ancienLookAndfeel();
		ImpCadreAffectations dlgImpression = new ImpCadreAffectations();
		ImpCadreAffectations.nbLignes = jTableAffectations.getRowCount();
		ImpCadreAffectations.nbLignesDebut = 0;
		// calcul du nombre de pages (45 lignes par page)
		int nblignes = 0;
		ImpCadreAffectations.noPage = 1;
		ImpCadreAffectations.nbPages = 0;
		// Pages of 45 lines, rounded up from the table row count, e.g. 46 rows give 2 pages and 0
		// rows give 0.
		while (nblignes < ImpCadreAffectations.nbLignes) {
			nblignes+=45;
			ImpCadreAffectations.nbPages++;
		}
		dlgImpression.setSize(new Dimension(420, 594));
		Dimension dlgSize = dlgImpression.getSize();
		Dimension frmSize = getSize();
		Point loc = getLocation();
		// Centres the preview dialog on this frame.
		dlgImpression.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		dlgImpression.jLblJour.setText(jLblJour.getText());
		dlgImpression.jLblDate.setText(jLblDate.getText());
		String contenu = "(" + String.valueOf(ImpCadreAffectations.noPage) + "/";
		contenu += String.valueOf(ImpCadreAffectations.nbPages) + ")";
		dlgImpression.setTitle("Prévisualisation avant impression  " + contenu);
		// dec counts entries skipped by the cotraitant filter, so kept entries are packed at the
		// top of contTable.
		int dec = 0;
		// composer lignes pour prévisualisation et impression
		int jour = Integer.parseInt(jLblJour.getText());
		// Unlike remplitListe, this reads every stored entry, without the account filter.
		int numAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf - 1;
		int i;
				ImpCadreAffectations.annee = CadreAffectation.jLblDate.getText();	// annee reçoit la date affichée
				for (i=0;i<numAffectation+1;i++) {
					//i = boucle sur les affectations quel que soit le filtrage
					String cotraitant2 = "";
					int numCotraitant2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numCotraitant;
					if (numCotraitant2 != -1) {
						cotraitant2 = Main.coTab[numCotraitant2].nom;
						int numOperation2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numOperation;
						String operation2 = Main.opTab[numOperation2].nomOperation;
						int numDossier2 = 0;	/* si pas de dossier alors dossier est = 0 par defaut car il faut toujours en avoir 1 */
						try {
							if (Main.opTab[numOperation2].dossiersclientB[0].nbDo > 0) {
								numDossier2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numDossier;
							}
						} catch (NullPointerException npe) {
							numDossier2 = 0;
						}
						String dossier2 = "";
						try {
							if (Main.opTab[numOperation2].dossiersclientB[0].nbDo > 0) {
								dossier2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].nomDossier;
							}
						} catch (NullPointerException npe) {
							dossier2 = "";
						}
						int numTache2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numTache;
						String tache2;
						try {
							if (Main.taTab[0].nbTa > 0) {
							  tache2 = "";
							} else {
							  tache2 = "";
							}
							tache2 = Main.taTab[numTache2].code + " " + Main.taTab[numTache2].abreviation;
						} catch (NullPointerException npe) {
							tache2 = "";
						}
						String heure2 = String.valueOf(Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeures);
						String heureSup2 = String.valueOf(Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeuresSup);
						contenu = cotraitant2 + " " + operation2 + " Dossier : " + dossier2 + " Tâche : " + tache2 + " -> " +heure2 + " heures";
						// Filter mode writes a match at i-dec. Example with five entries where
						// only 1 and 3 match: dec becomes 1 at entry 0, entry 1 goes to row 0, dec
						// becomes 2 at entry 2, entry 3 goes to row 1, and dec ends at 3.
						if (typeImpression == 2 && sCotraitantSelectionne.compareTo(cotraitant2) == 0) {
							// avec filtrage de cotraitant
							ImpCadreAffectations.contTable[i-dec][0] = cotraitant2;
							ImpCadreAffectations.contTable[i-dec][1] = operation2;
							ImpCadreAffectations.contTable[i-dec][2] = dossier2;
							ImpCadreAffectations.contTable[i-dec][3] = tache2;
							ImpCadreAffectations.contTable[i-dec][4] = heure2;
							ImpCadreAffectations.contTable[i-dec][5] = String.valueOf(numCotraitant2);
							ImpCadreAffectations.contTable[i-dec][6] = heureSup2;
						} else {
							if (typeImpression == 2) {
								dec++;
							}
						}
						// Unfiltered mode writes each entry at its own index.
						if (typeImpression == 1) {
							ImpCadreAffectations.contTable[i][0] = cotraitant2;
							ImpCadreAffectations.contTable[i][1] = operation2;
							ImpCadreAffectations.contTable[i][2] = dossier2;
							ImpCadreAffectations.contTable[i][3] = tache2;
							ImpCadreAffectations.contTable[i][4] = heure2;
							ImpCadreAffectations.contTable[i][5] = String.valueOf(numCotraitant2);
							ImpCadreAffectations.contTable[i][6] = heureSup2;
						}
					}
			}
			// sans filtrage
			if (typeImpression == 1) {
				// After the loop, i equals the entry count, so nbLignes is that count, or the
				// count minus dec when filtered (5-3=2 in the example above).
				numAffectation = i;
			}
			// avec filtrage de cotraitant
			if (typeImpression == 2) {
				numAffectation = i - dec;
			}
			ImpCadreAffectations.nbLignes = numAffectation;
			// The first page shows at most 45 lines.
			if (ImpCadreAffectations.nbLignes > 45) {
				ImpCadreAffectations.nbLignesFin = 45;
			} else {
				ImpCadreAffectations.nbLignesFin = ImpCadreAffectations.nbLignes;
			}
		// lancement du cadre et envoi d'informations
		ImpCadreAffectations.typeRecapitulatif = 1;
		// Objects are written in this fixed order: type, cotraitant, mois, salaire, annee, line
		// count, table and the OUI/NON external flag. A write failure is swallowed.
		try {
			FileOutputStream f  = new FileOutputStream(Start.javaHome + "implist");
			ObjectOutputStream o = new ObjectOutputStream(f);
			o.writeObject(String.valueOf(ImpCadreAffectations.typeRecapitulatif));
			o.writeObject(ImpCadreAffectations.cotraitant);
			o.writeObject(ImpCadreAffectations.mois);
			o.writeObject(ImpCadreAffectations.salaire);
			o.writeObject(ImpCadreAffectations.annee);
			o.writeObject(String.valueOf(ImpCadreAffectations.nbLignes));
			o.writeObject(ImpCadreAffectations.contTable);
			String impExterne = "";
			if (Main.paramGeneraux.impressionMac) {
				dlgImpression.impressionExterne = true;
			}
			if (!Main.paramGeneraux.impressionMac) {
				dlgImpression.impressionExterne = false;
			}
			if (dlgImpression.impressionExterne) {
				impExterne = "OUI";
			}
			if (!dlgImpression.impressionExterne) {
				impExterne = "NON";
			}
			o.writeObject(impExterne);
			o.close();
			f.close();
		} catch (IOException e) {
		}
		// Without impressionMac the preview dialog is shown. With it, the dialog is disposed and
		// an external program is started according to the first letter of os.name, M or W; other
		// systems get neither.
		if (!Main.paramGeneraux.impressionMac) {
			dlgImpression.show();
		}
		if (Main.paramGeneraux.impressionMac) {
			String s = System.getProperty("os.name");
			String pl = s.substring(0,1);
			if (pl.compareTo("M") == 0) {
				try {
					dlgImpression.dispose();
					Runtime.getRuntime().exec("open IMPLIST.jar");
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(null,"Erreur Mac");
				}
			}
			if (pl.compareTo("W") == 0) {
				try {
					dlgImpression.dispose();
					Runtime.getRuntime().exec("IMPLISTW.exe");
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(null,"Erreur PC");
				}
			}
		}
	   }
   }

  //impression
  public void boutonImpression()
  {
    // impressionThread is passed as a Runnable to a new Thread, whose start runs
    // impressionThread.run.
    impressionThread it = new impressionThread(1, "");
    new Thread(it).start();
  }

  public void jBtnImpression_mouseClicked(MouseEvent e)
  {
  }

  //choix opération

  public void jCmbOperations_actionPerformed(ActionEvent e)
  {
    // -------- DOSSIERS

    int numOperationNo = jCmbOperations.getSelectedIndex();
    // The visible position is mirrored onto the hidden index map, and the opTab index is read from
    // there.
    jCmbOperationsNo.setSelectedIndex(numOperationNo);
    int i = 0;
    int numOperation = Integer.parseInt(jCmbOperationsNo.getSelectedItem().toString());
    DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
    DefaultComboBoxModel ComboBoxModelno = new DefaultComboBoxModel();
    // The dossier count comes from slot 0 of the operation's dossiersclientB. Only dossiers with
    // afficherDossier set are listed, as "abreviation - nom", with their array index in
    // jCmbDossiersNo.
    int nbDoMax = Main.opTab[numOperation].dossiersclientB[0].nbDo;

    for (i = 0; i < nbDoMax; i++)
    {
      if (Main.opTab[numOperation].dossiersclientB[i].afficherDossier)
      {
        ComboBoxModel.addElement(Main.opTab[numOperation].dossiersclientB[i].abreviationDossier + " - " +
                                 Main.opTab[numOperation].dossiersclientB[i].nomDossier);
        ComboBoxModelno.addElement(String.valueOf(i));
      }
    }

    ComboBoxModel.setSelectedItem(null);
    jCmbDossiers.setModel(ComboBoxModel);
    jCmbDossiersNo.setModel(ComboBoxModelno);
    jCmbDossiers.setEditable(false);
    jTextOp.setText((String) jCmbOperations.getSelectedItem());
    // The shown number is index + 1; numOperation stays 1-based for the rest of the method, hence
    // numOperation - 1 below.
    numOperation += 1;
    jTextnoOperation.setText(String.valueOf(numOperation));

    // remplissage si 1 dossier

    if (i == 1)
    {
      // i equals nbDoMax after the loop, so this branch runs when the operation has exactly one
      // dossier: it is filled in as dossier 1 and the task list is reloaded.
      jTextDo.setText( (String) jCmbDossiers.getItemAt(0));
      jTextnoDossier.setText("1");

      // Per-dossier flag restricting tasks to the estimation list; a missing dossier leaves it
      // false, which loads the full list.
      boolean bNafficherQueLesTachesDeLestimation = false;
      try
      {
        bNafficherQueLesTachesDeLestimation = Main.opTab[numOperation -
            1].dossiersclientB[0].
            bNafficherQueLesTachesDeLestimation;
      }
      catch (NullPointerException e1)
      {
        ;
      }

      if (bNafficherQueLesTachesDeLestimation)
      {
        remplitListeTachesEstimations();
      }
      else
      {
        remplitListeTaches();
      }

    }

    //limite dossiers

    DefaultListCellRenderer dlcr = new DefaultListCellRenderer();
    // The sample text only measures the height of one rendered row.
    dlcr.setText("one of my combo items");

    // Number of rows that fit in the window height minus 68 pixels, e.g. a 600 pixel window with
    // 16 pixel rows gives 33; capped below at the number of dossiers.
    int numRowsMax = (int) ( (1.0F * getHeight() - 68.0F) /
                            dlcr.getPreferredSize().height);
    int numRows = numRowsMax;
    numRows = numRowsMax;
    int iNb = jCmbDossiers.getItemCount();

    if (numRows > iNb)
    {
      numRows = iNb;
    }

    jCmbDossiers.setMaximumRowCount(numRows);

  }

  /**
   * Adds a 0-based day number to Main.iJoursModifiesRetourAffectations unless it is already there,
   * raising Main.iNbJoursModifiesRetourAffectations by one per new day. Callers pass jour-1 for
   * the day-of-year shown in jLblJour.
   */
  public static void ajouteUneJourneeModifee(int iNoJour)
  {
    // regarde si le jour existe déjà
    int iNb = Main.iNbJoursModifiesRetourAffectations;
    boolean bJourExisteDeja = false;
    for (int i = 0; i < iNb; i++)
    {
      if (Main.iJoursModifiesRetourAffectations[i] == iNoJour)
      {
        bJourExisteDeja = true;
        // Setting i to iNb ends the search at the first match.
        i = iNb;
      }
    }

    // ajoute le jour dans le tableau des jours
    if (!bJourExisteDeja)
    {
      Main.iJoursModifiesRetourAffectations[iNb] = iNoJour;
      Main.iNbJoursModifiesRetourAffectations++;
    }
  }

  /**
   * Runs on each activation. It refreshes labels, rebuilds the operation, cotraitant and task
   * combos with their index maps, clears every entry field and reloads the table. It then restores
   * the last clicked row and the last chosen cotraitant, and locks the cotraitant choice when the
   * account is tied to one.
   */
  public void this_windowActivated(WindowEvent e)
  {
    // Main.bRetourAffectations is raised on every activation.
    Main.bRetourAffectations = true;
    jCheckBoxTachesEstimations.setSelected(Main.tachesEstimations);
    jLabel3.setText(String.valueOf(Main.nper(0)));
    jLabel4.setText(String.valueOf(Main.nper(3)) + "s");
    jLabel5.setText(String.valueOf(Main.nper(5)) + "s");
    jLblCotraitants.setText(String.valueOf(Main.nper(1)));
    jCheckBoxTachesEstimations.setText(String.valueOf(Main.nper(5)) + "s estimations");

    // -------- OPERATIONS
    DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
    DefaultComboBoxModel ComboBoxModelNo = new DefaultComboBoxModel();
    OperationTableau tableau = Main.opTab[0];
    int nbOpMax = OperationTableau.nbOperations;
    int i;
    for (i = 0; i < nbOpMax; i++)
    {
      // Deactivated operations are left out, and the hidden map keeps the real indexes so
      // positions still translate.
      if (!Main.opTab[i].bAffaireDesactivee)
      {
        ComboBoxModel.addElement(Main.opTab[i].nomOperation);
        ComboBoxModelNo.addElement(String.valueOf(i));
      }
    }
    ComboBoxModel.setSelectedItem(null);
    jCmbOperations.setModel(ComboBoxModel);
    jCmbOperationsNo.setModel(ComboBoxModelNo);
    jCmbOperations.setEditable(false);

    // -------- COTRAITANTS
    DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
    DefaultComboBoxModel ComboBoxModel22 = new DefaultComboBoxModel();
    DefaultComboBoxModel ComboBoxModel22No = new DefaultComboBoxModel();
    CotraitantTableau tableau1 = Main.coTab[0];
    int nbCoMax = CotraitantTableau.nbCotraitants;
    for (i = 0; i < nbCoMax; i++)
    {
      // Deactivated cotraitants are left out of all three cotraitant combos.
      if (!Main.coTab[i].bCotraitantDesactive)
      {
        ComboBoxModel2.addElement(Main.coTab[i].nom + " " + Main.coTab[i].prenom);
        // The print filter combo gets the same texts as the main combo.
        ComboBoxModel22.addElement(Main.coTab[i].nom + " " + Main.coTab[i].prenom);
        ComboBoxModel22No.addElement(String.valueOf(i));
      }
    }
    ComboBoxModel2.setSelectedItem(null);
    ComboBoxModel22.setSelectedItem(null);
    jCmbCotraitants.setModel(ComboBoxModel2);
    jCmbCotraitantsNo.setModel(ComboBoxModel22No);
    jCmbCotraitants.setEditable(false);
    jCmbCotraitantsImpression.setModel(ComboBoxModel22);
    jCmbCotraitantsImpression.setEditable(false);

    remplitListeTaches();

    // All number, text and label fields start empty on each activation, so an entry half-typed
    // before switching windows is cleared.
    jTextnoOperation.setText("");
    jTextnoDossier.setText("");
    jTextnoTache.setText("");
    jTextnoCotraitant.setText("");
    jTextOp.setText("");
    jTextDo.setText("");
    jTextTa.setText("");
    jTextCo.setText("");
    jLblOperation.setText("");
    jLblDossier.setText("");
    jLblTache.setText("");
    jLblCotraitant.setText("");

    // Day data may have changed while another window was active, so the table is rebuilt.
    remplitListe();

    jTextCo.setFocusable(true);
    jTextCo.requestFocus();
    jLblJour.setVisible(true);
    jLblJour2.setVisible(true);

    // resélectionne la ligne de la table
    if (selectionLigneTable > -1)
    {
      // The row is selected again only if it still exists after the rebuild.
      int nbLignes = jTableAffectations.getRowCount();
      if ( (nbLignes > 0) && (selectionLigneTable < nbLignes))
      {
        jTableAffectations.setRowSelectionInterval(selectionLigneTable, selectionLigneTable);
      }
    }

    // Restores the cotraitant last chosen through the combo or the search field.
    if (Main.indexCotraitantSelectionnePourAffectation > -1)
    {
      selectionneCotraitant(Main.indexCotraitantSelectionnePourAffectation);
    }

    // compte associé à un salarié : le cotraitant est imposé
    if (Main.validationIdentifiant)
    {
      int iNoIdentifiant = Main.indexIdentifiant;
      if (Main.comptes[iNoIdentifiant].bSalarieCotraitantAssocie)
      {
        int iNumeroCotraitantSalarie = Main.comptes[iNoIdentifiant].iNoSalarieCotraitant;
        String sNomCotraitantSalarie = Main.comptes[iNoIdentifiant].sNomSalarieCotraitant;
        int iNbCotraitantsActifs = jCmbCotraitantsNo.getItemCount();
        // Looks for the account's cotraitant among the active ones and selects its position; the
        // name and number fields are then set from the account. Setting j past the end stops the
        // loop.
        for (int j = 0; j < iNbCotraitantsActifs; j++)
        {
          String sNoCotraitantActif = jCmbCotraitantsNo.getItemAt(j).toString();
          int iNoCotraitantActif = Integer.parseInt(sNoCotraitantActif);
          if (iNoCotraitantActif == iNumeroCotraitantSalarie)
          {
            jCmbCotraitants.setSelectedIndex(j);
            j = iNbCotraitantsActifs + 1;
          }
        }
        jTextCo.setText(sNomCotraitantSalarie);
        jTextnoCotraitant.setText(String.valueOf(iNumeroCotraitantSalarie + 1));
        // With both controls disabled, the user cannot pick another cotraitant.
        jCmbCotraitants.setEnabled(false);
        jTextCo.setEnabled(false);
      }
      else
      {
        jCmbCotraitants.setEnabled(true);
        jTextCo.setEnabled(true);
      }
    }

    Application.nouveauLookAndfeel();
  }

  //suppression dans base
  public static void supprimeAffectation(int jour, int noAffectationAsupprimer)
  {
    String cotraitant = "";
    String cotraitant2 = "";
    int numCotraitant = -1;
    String operation = "";
    int numOperation = -1;
    String tache = "";
    int numDossier = -1;
    String dossier = "";
    int numDossier2 = -1;
    String dossier2 = "";
    int numTache = -1;
    String heure = "";
    String heureSup = "";
    double nbHeures = 0;
    double nbHeuresSup = 0;
    double dForfait = 0;
    int selection = noAffectationAsupprimer;
    // Count before the deletion, read from slot 0.
    int numAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;

    int i = 0;
    int iSource = 0;
    // The entry is copied before the shift, so the history line can still describe it.
    affectationTableau afSupprimee = recupereAffectation(jour, selection);

    // Shifts entries down over the deleted one: i is the target slot and iSource the slot copied
    // into it, and at i == selection iSource jumps one ahead. Example with 3 entries, deleting
    // entry 1: slot 0 is copied onto itself, slot 2 moves to slot 1, slot 2 is cleared, and the
    // count then drops to 2.
    while (i < numAffectation)
    {
      if (i == selection)
      {
        iSource++;
      }

      if (iSource < numAffectation)
      {

        int nbAf = 0;

        // Slot 0 must keep the day's count, so it takes nbAf from the current slot 0 rather than
        // from the source. This matters when entry 0 is deleted and entry 1 moves into slot 0.
        if (i == 0)
        {
          nbAf = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
        }
        else
        {
          // Other slots carry over the source's own nbAf value.
          nbAf = Main.lectureJourneeAffectation(jour).affectationJournee[iSource].nbAf;
        }

        journeeAnnee journee = new journeeAnnee();
        journee = Main.lectureJourneeAffectation(jour);

        // recupereAffectation builds a new object, so the target slot does not share the source
        // object that a later step clears.
        journee.affectationJournee[i] = recupereAffectation(jour,iSource); //recopie
        journee.affectationJournee[i].nbAf = nbAf;

        // The whole day is written after each moved slot.
        Main.ecritureJourneeAffectation(jour, journee);

        // ajoute le jour dans le tableau des jours
        ajouteUneJourneeModifee(jour - 1);

      }
      else
      {
        // Only the last slot, left over after the shift, reaches this branch; its fields are read
        // and then zeroed.
        journeeAnnee journee = new journeeAnnee();
        journee = Main.lectureJourneeAffectation(jour);

        numCotraitant = journee.affectationJournee[i].numCotraitant;
        journee.affectationJournee[i].numCotraitant = 0;

        numOperation = journee.affectationJournee[i].numOperation;
        journee.affectationJournee[i].numOperation = 0;

        nbHeures = journee.affectationJournee[i].nbHeures;
        journee.affectationJournee[i].nbHeures = 0;

        dForfait = journee.affectationJournee[i].dForfait;

        journee.affectationJournee[i].dForfait = 0.0;

        numDossier = journee.affectationJournee[i].numDossier;
        journee.affectationJournee[i].numDossier = 0;

        numTache = journee.affectationJournee[i].numTache;
        journee.affectationJournee[i].numTache = 0;

        nbHeuresSup = journee.affectationJournee[i].nbHeuresSup;
        journee.affectationJournee[i].nbHeuresSup = 0;

        Main.ecritureJourneeAffectation(jour, journee);
      }
      i+=1;
      iSource +=1;
    } // fin TANT QUE

    journeeAnnee journee = new journeeAnnee();
    journee = Main.lectureJourneeAffectation(jour);
    // The count drops by one once the shift is done.
    journee.affectationJournee[0].nbAf -= 1;

    Main.ecritureJourneeAffectation(jour, journee);

    //historique
    String sLigneHistorique = "";
    // The history line takes its numbers from the entry picked by the caller, and the name
    // fields stay empty strings.
    sLigneHistorique = "-aff;" + jLblDate.getText() + ";" + String.valueOf(jour) + ";" +
        String.valueOf(afSupprimee.numCotraitant) + ";" + cotraitant + ";" + ";" + String.valueOf(afSupprimee.numOperation) + ";" +
        operation + ";" + String.valueOf(afSupprimee.numDossier) + ";" + dossier + ";" + String.valueOf(afSupprimee.numTache) +
        ";" + tache + ";" + String.valueOf(afSupprimee.nbHeures) + ";" + String.valueOf(afSupprimee.nbHeuresSup) + ";" +
        String.valueOf(afSupprimee.dForfait);
    ajouteLigneHistorique(sLigneHistorique);
  }

  /**
   * Deletes the selected row's entry after a yes/no confirmation. The row is mapped to its entry
   * index, a copy of the entry is recorded for the server in client mode, the entry is removed by
   * supprimeAffectation, and the table is rebuilt.
   */
  public void boutonMoins()
  {
    String cotraitant = "";
    String cotraitant2 = "";
    int numCotraitant = -1;
    String operation = "";
    int numOperation = -1;
    String tache = "";
    int numDossier = -1;
    String dossier = "";
    int numDossier2 = -1;
    String dossier2 = "";
    int numTache = -1;
    String heure = "";
    String heureSup = "";
    double nbHeures = 0;
    double nbHeuresSup = 0;
    double dForfait = 0;
    int selection = -1;
    // With no row selected, getItemAt(-1) returns null and toString throws; the caught exception
    // leaves selection at -1.
    try
    {
      selection = Integer.parseInt(jCmbLignesNoAffectations.getItemAt(jTableAffectations.
          getSelectedRow()).
                                   toString());
    }
    catch (NullPointerException e)
    {
      ;
    }

    int jour = Integer.parseInt(jLblJour.getText());

    if (selection == -1)
    {
      JOptionPane.showMessageDialog(null,
                                    "Vous devez sélectionner l'affectation à supprimer !",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);

    }
    else
    {
      // The names in the confirmation text are read from the table row, not from storage.
      cotraitant = (model.getValueAt(jTableAffectations.getSelectedRow(), 0)).
          toString();
      operation = (model.getValueAt(jTableAffectations.getSelectedRow(), 1)).
          toString();
      dossier = (model.getValueAt(jTableAffectations.getSelectedRow(), 2)).
          toString();
      tache = (model.getValueAt(jTableAffectations.getSelectedRow(), 3)).
          toString();

      int reponse = JOptionPane.
          showConfirmDialog(null,
                            "Etes-vous sûr(e) de vouloir supprimer l'affectation sélectionnée ?\n" + cotraitant + " " + operation + " " + dossier,
                            "Attention : suppression",
                            JOptionPane.YES_NO_OPTION);

      // 0 is YES_OPTION and 1 is NO_OPTION; closing the dialog returns -1, and then nothing is
      // done or shown.
      if (reponse == 0)
      {
        journeeAnnee journee = new journeeAnnee();
        journee = Main.lectureJourneeAffectation(jour);
        // The entry is read before supprimeAffectation shifts the slots, so the server copy is the
        // entry being deleted.
        affectation af = recupereAffectationAf(jour, selection);

        supprimeAffectationServeur(jour, selection, journee, af);
        supprimeAffectation(jour, selection);

        remplitListe();

        JOptionPane.showMessageDialog(null,
                                      "La suppression a été effectuée correctement...\n" + cotraitant + " " + operation + " " + dossier,
                                      "Attention !", JOptionPane.INFORMATION_MESSAGE);
      }

      if (reponse == 1)
      {
        JOptionPane.showMessageDialog(null,
                                      "La suppression a été abandonnée...\n" + cotraitant + " " + operation + " " + dossier,
                                      "Attention !", JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

  /**
   * In client mode, serializes the removed entry to the supp subfolder of the per-user
   * Affectations folder, named day_index. A failure is reported, and the caller goes on with the
   * local deletion.
   */
  public void supprimeAffectationServeur(int jour, int numAffectation,
                                         journeeAnnee journee, affectationTableau af)
  {
    if (Application.client)
    {
      try
      {
        //SERVEUR : enregistre l'affectation supprimée dans le dossier "supp"
        String nomFichier = "";
        nomFichier = Main.nomRepertoire + "/" + "Affectations" + "/" +
            Application.computerName +
            "." + Application.userName + "/" + "supp" + "/" + String.valueOf(jour)
            + "_" + String.valueOf(numAffectation);
        FileOutputStream fa = new FileOutputStream(nomFichier);
        ObjectOutputStream oa = new ObjectOutputStream(fa);
        oa.writeObject(af);
        oa.close();
        fa.close();
      }
      catch (IOException e1)
      {
        e1.printStackTrace();
        JOptionPane.showMessageDialog(this, "Suppression non enregistr\u00E9e sur le serveur : " + e1.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
      }
    } // fin si client
  }

  public void jBtnMoins_mouseClicked(MouseEvent e)
  {
  }

  public void jListAffectations_mouseClicked(MouseEvent e)
  {
  }

  /**
   * Typing in the hours field clears Main.bHeureDebutHeureFin, so task selection sends focus back
   * here; it also shows the Enter reminder, and Enter adds the entry.
   */
  public void jTextHeures_keyPressed(KeyEvent e)
  {
    Main.bHeureDebutHeureFin = false;
    jLabelMentionValidation.setVisible(true);

    int touche = e.getKeyCode();
    // 10 : touche Entrée

    if (touche == KeyEvent.VK_ENTER)
    {
      boutonPlus();
    }
  }

  /**
   * Enter moves focus to the dossier number field.
   */
  public void jTextnoOperation_actionPerformed(ActionEvent e)
  {
    jTextnoDossier.setFocusable(true);
    jTextnoDossier.requestFocus();
  }

  /**
   * Loads into jCmbTaches only the tasks estimated for the chosen dossier, with their taTab
   * indexes in jCmbTachesNo. Operation and dossier come from the 1-based number fields. If either
   * is missing or out of range, or the dossier has no estimations, the task combos keep their
   * current lists.
   */
  public void remplitListeTachesEstimations()
  {
    int numOperation = -1;
    try
    {
      numOperation = jCmbOperations.getSelectedIndex();
    }
    catch (NullPointerException e)
    {
      ;
    }

    int numDossier = -1;
    try
    {
      numDossier = jCmbDossiers.getSelectedIndex();
    }
    catch (NullPointerException e)
    {
      ;
    }

    // The combo positions read above are replaced by the values of the number fields.
    try
    {
      numOperation = Integer.valueOf(jTextnoOperation.getText().trim()).
          intValue();
      numOperation -= 1;
    }
    catch (NumberFormatException ex)
    {
      numOperation = -1;
    }
    if (numOperation >= jCmbOperations.getItemCount())
    {
      numOperation = -1;
    }

    try
    {
      numDossier = Integer.valueOf(jTextnoDossier.getText().trim()).intValue();
      numDossier -= 1;
    }
    catch (NumberFormatException ex)
    {
      numDossier = -1;
    }

    // With numOperation at -1 the array access throws, and the dossier is treated as missing.
    try
    {
      if (numDossier >= Main.opTab[numOperation].dossiersclientB[0].nbDo)
      {
        numDossier = -1;
      }
    }
    catch (ArrayIndexOutOfBoundsException aioobe)
    {
      numDossier = -1;
    }

    if ( (numOperation != -1) && (numDossier != -1))
    {

      // remplit ici le combo box
      int nbTachesEstimations = 0;
      // The estimation count sits in slot 0 of tachesEstimations; a null list leaves 0.
      try
      {
        nbTachesEstimations = Main.opTab[numOperation].
            dossiersclientB[numDossier].
            tachesEstimations[0].nbEstimation;
      }
      catch (NullPointerException e)
      {
        ;
      }

      //si liste tache existe
      if (nbTachesEstimations > 0)
      {
        DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
        DefaultComboBoxModel ComboBoxModelNo = new DefaultComboBoxModel();

        for (int i = 0; i < nbTachesEstimations; i++)
        {
          int noTache = -1;
          noTache = Main.opTab[numOperation].
              dossiersclientB[numDossier].
              tachesEstimations[i].noTache;

          String contenu = Main.taTab[noTache].code + " " +
              Main.taTab[noTache].abreviation;
          ComboBoxModel3.addElement(contenu);
          // The map stores the task's taTab index, so choosing position k still resolves to the
          // right task.
          ComboBoxModelNo.addElement(String.valueOf(noTache));
        }

        ComboBoxModel3.setSelectedItem(null);
        jCmbTaches.setModel(ComboBoxModel3);
        jCmbTachesNo.setModel(ComboBoxModelNo);

      }

    }

  }

  //tâches

  public void jTextnoDossier_actionPerformed(ActionEvent e)
  {
    // Enter moves to the task number; with the estimations option on, the task list is narrowed to
    // the dossier's estimations.
    jTextnoTache.setFocusable(true);
    jTextnoTache.requestFocus();

    if (Main.tachesEstimations)
    {
      remplitListeTachesEstimations();
    }

  }

  /**
   * Enter moves to the hours field.
   */
  public void jTextnoTache_actionPerformed(ActionEvent e)
  {
    jTextHeures.setFocusable(true);
    jTextHeures.requestFocus();
  }

    /**
     * Maps the selected dossier through jCmbDossiersNo, writes its 1-based number and label, and
     * reloads the tasks according to the dossier's estimation flag.
     */
    public void jCmbDossiers_actionPerformed(ActionEvent e) {
    
        int numDossier = jCmbDossiers.getSelectedIndex();
        
        // Position -1 occurs when a model with no selection is installed; nothing is done then.
        if (numDossier == -1)
        	return;
        
        	String sNumDossier = "";
        // getItemAt returns null for an out-of-range position; the caught exception leaves the
        // number empty, and the method stops there.
        try {
        	sNumDossier = jCmbDossiersNo.getItemAt(numDossier).toString();
        } catch (NullPointerException n) {
        }
        
        	if (sNumDossier.length() > 0)
        	   {
	        	numDossier = Integer.parseInt(sNumDossier);
	
	        	jTextDo.setText((String) jCmbDossiers.getSelectedItem());
	        	// numDossier becomes 1-based for display, and numDossier - 1 below returns to the
	        	// array index.
	        	numDossier = numDossier + 1;
        		jTextnoDossier.setText(String.valueOf(numDossier)); 
        		if (Main.tachesEstimations)
        			remplitListeTachesEstimations();

        	// The operation number must already be set; empty text makes parseInt throw here.
        	String sNoOperation = jTextnoOperation.getText();
        	int numOperation = Integer.parseInt (sNoOperation);
        	numOperation = numOperation - 1;
        	
        	boolean bNafficherQueLesTachesDeLestimation = false;
        	try {
			// A true flag limits tasks to estimations; otherwise the full task list is loaded,
			// which replaces any estimation list loaded just above.
			bNafficherQueLesTachesDeLestimation = Main.opTab[numOperation].dossiersclientB[numDossier - 1].bNafficherQueLesTachesDeLestimation;
		} catch (NullPointerException e1) {
		}
        	
        	if (bNafficherQueLesTachesDeLestimation)
        		remplitListeTachesEstimations();
        	else
        		remplitListeTaches ();
        }
        }

    /**
     * Maps the task position through jCmbTachesNo, which holds taTab indexes for both the full and
     * the estimation list. Focus then goes to hours or to the start time, according to
     * Main.bHeureDebutHeureFin.
     */
    public void jCmbTaches_actionPerformed(ActionEvent e) {
        int numTache = jCmbTaches.getSelectedIndex();
        String sNoTacheFichier = jCmbTachesNo.getModel().getElementAt(numTache).toString();
        numTache = Integer.parseInt(sNoTacheFichier);
        jTextTa.setText((String) jCmbTaches.getSelectedItem());
        numTache = numTache + 1;
        jTextnoTache.setText(String.valueOf(numTache));
        if (!Main.bHeureDebutHeureFin)
        {
        	jTextHeures.setFocusable(true);
        	jTextHeures.requestFocus();	
        }
        else
        {
        	jTextHeureDebut.setFocusable(true);
        	jTextHeureDebut.requestFocus();	
        }
    	}

    /**
     * Only in client mode: compares the local "nom prenom" of the selected cotraitant with the one
     * from the server table at the same index, and exits the whole application when they differ.
     */
    public void verifServeur()
    {
    	if (Application.client == true)
    	{
    		boolean bDifferenceDetectee = false;
    		// The cotraitant number field must hold a number here; it is made 0-based to index
    		// both the local and the server tables.
    		String sNoCotraitant = jTextnoCotraitant.getText();
    		  int iNoCotraitant = Integer.parseInt(sNoCotraitant);
    		  iNoCotraitant--;
    		String sNomCotraitantServeur = Main.coTabServeur[iNoCotraitant].nom + " "+ Main.coTabServeur[iNoCotraitant].prenom;
			if (sNomCotraitantServeur.compareTo(Main.coTab[iNoCotraitant].nom + " " + Main.coTab[iNoCotraitant].prenom) !=0)
				bDifferenceDetectee = true;
			
    		if (bDifferenceDetectee)
    		{
    			Main.eec(2);
    			Main.lec(2);
    			JOptionPane.showMessageDialog(null,
        				"Une différence entre les données du serveur et celle de ce client a été détectée. "+ "\n"+
        				"Il est nécessaire de redémarrer le serveur."+ "\n"+
        				"En attendant que ce redémarrage soit effectué, ce client Séquora va être fermé.");
    				// The program ends right after the message, without going through the frame's
    				// close path.
    				System.exit(0);
    		}
    		}
    }

    /**
     * Clears the cotraitant fields, maps the combo position through jCmbCotraitantsNo and stores
     * both the coTab index and the combo position in Main for selectionneCotraitant. It then fills
     * the 1-based number and the name, moves focus to the operation search and checks against the
     * server.
     */
    public void jCmbCotraitants_actionPerformed(ActionEvent e) {
        jTextnoCotraitant.setText("");
        jTextCo.setText("");
        jLblCotraitant.setText("");
        int numCotraitantNo = jCmbCotraitants.getSelectedIndex();
        // Example: with coTab entry 1 deactivated, position 1 maps to "2", which is stored as
        // index 2 and shown as 3.
        jCmbCotraitantsNo.setSelectedIndex(numCotraitantNo);
        int numCotraitant = Integer.parseInt(jCmbCotraitantsNo.getSelectedItem().toString());
        Main.indexCotraitantSelectionnePourAffectation = numCotraitant;
        Main.indexCMBCotraitantSelectionnePourAffectation = numCotraitantNo;
        
        jTextCo.setText((String) jCmbCotraitants.getSelectedItem());
        numCotraitant = numCotraitant + 1;
        jTextnoCotraitant.setText(String.valueOf(numCotraitant));
        
        jTextOp.setFocusable(true);
    	jTextOp.requestFocus();	
    	verifServeur();
    	}

    /**
     * Lists the dossiers of the operation in jTextnoOperation and fills in the only one when there
     * is exactly one. Empty or non-numeric text leaves -1, which becomes -2 after the shift and
     * ends the method here.
     */
    void miseEnPlaceDossiers ()
    {
    	
        
        jTextDo.setFocusable(true);
    	jTextDo.requestFocus();
    	
    	int numOperation = -1;
        
        try
        {
        String sNumOperation = jTextnoOperation.getText();
        numOperation = Integer.parseInt(sNumOperation);
        }
        catch (NumberFormatException e)
        {
        }
        numOperation = numOperation - 1;
        if (numOperation == -2)
        	return;
        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
        DefaultComboBoxModel ComboBoxModelno = new DefaultComboBoxModel();
    	int i;
    	// The dossier count comes from slot 0; only displayed dossiers are listed, with their
    	// array index in the hidden map.
    	int nbOpMax = Main.opTab[numOperation].dossiersclientB[0].nbDo;
		for (i = 0; i<nbOpMax; i++)
    	{
			if (Main.opTab[numOperation].dossiersclientB[i].afficherDossier == true)
				{
				ComboBoxModel.addElement(Main.opTab[numOperation].dossiersclientB[i].nomDossier + " - "+ Main.opTab[numOperation].dossiersclientB[i].nomDossier);
    			ComboBoxModelno.addElement(String.valueOf(i));
				}
    	}
    	ComboBoxModel.setSelectedItem(null);
    	
    	jCmbDossiers.setModel(ComboBoxModel);
        jCmbDossiersNo.setModel(ComboBoxModelno);        
    	jCmbDossiers.setEditable(false);
    	
    	// i equals the dossier count after the loop, so exactly one dossier is filled in as number
    	// 1 and focus skips to the task search.
    	if (i == 1)
    	{
    		i = i -1;
    		jTextDo.setText (Main.opTab[numOperation].dossiersclientB[i].nomDossier);
    		jTextnoDossier.setText ("1");
        	if (Main.tachesEstimations) 
        		remplitListeTachesEstimations();
    
    		jTextTa.setFocusable(true);
        	jTextTa.requestFocus();	
    	}	
    }

    public void jTextOp_actionPerformed(ActionEvent e) {
    }

    public void jTextnoDossier_keyPressed(KeyEvent e) {
    	}

    /**
     * Enter in the dossier search moves to tasks and reloads the task list, restricted to
     * estimations only when the global option is on.
     */
    public void jTextDo_actionPerformed(ActionEvent e) {
    	jTextTa.setFocusable(true);
    	jTextTa.requestFocus();
    	if (Main.tachesEstimations == true )
    		remplitListeTachesEstimations();
    	else
    		remplitListeTaches();
    	}

    /**
     * Enter in the task search goes to hours, or to the start time if the user last typed a start
     * time.
     */
    public void jTextTa_actionPerformed(ActionEvent e) {
	    if (!Main.bHeureDebutHeureFin)
	    {
        	jTextHeures.setFocusable(true);
        	jTextHeures.requestFocus();	
	    }
	    else
	    {
    	jTextHeureDebut.setFocusable(true);
    	jTextHeureDebut.requestFocus();	
	    }
    	}

    /**
     * keyPressed fires before the typed character reaches the field, so the character is appended
     * by hand to search with what the user sees. Key codes up to 17 (Backspace 8, Enter 10, Shift
     * 16, Ctrl 17) add nothing.
     */
    public void jTextOp_keyPressed(KeyEvent e) {
       jTextnoOperation.setText("");
        String recherche = jTextOp.getText(); 
        int iCodeTouche = e.getKeyCode();
        if (iCodeTouche > 17 )
        	recherche = jTextOp.getText() + e.getKeyChar();
        recherche = recherche.toUpperCase(); 
       int iLongRecherche = recherche.length();
        if (iLongRecherche > 0) {
            int i;
            DefaultListModel listModelfm = new DefaultListModel();
            // Case-insensitive prefix search over all listed operations; the loop does not stop at
            // a match, so the last matching operation wins. Example: typing B with "a" in the
            // field searches "AB".
            for ( i= 0; i < jCmbOperations.getModel().getSize(); i++) {
            String elementListe = "";
            try{
            	elementListe = jCmbOperations.getModel().getElementAt(i).toString(); 
            	elementListe = elementListe.toUpperCase();
            	// The matching position is mirrored onto the hidden map to get the opTab index,
            	// which is shown 1-based.
            	if (elementListe.startsWith(recherche)) {
                int numOperationNo = i;
                jCmbOperationsNo.setSelectedIndex(numOperationNo);
                int numOperation = Integer.parseInt(jCmbOperationsNo.getSelectedItem().toString());
                jTextnoOperation.setText(String.valueOf(numOperation + 1));
                jLblOperation.setText(elementListe);                
            }
            } catch (NullPointerException n) {}
        }
        	// Enter, with text and a resolved number, loads the dossiers of the matched operation.
        	if (iCodeTouche==10 && jTextOp.getText().length()>0 && jTextnoOperation.getText().length()>0)
        	{
        		miseEnPlaceDossiers();
        	}
        }
        else
        	{
        		// An empty search clears the resolved number and the label.
        		jTextnoOperation.setText("");
        		jLblOperation.setText("");
        	}
    }

    public void jTextOp_inputMethodTextChanged(InputMethodEvent event) {
        jTextOp.getText(); 
    }

    public void jTextOp_keyReleased(KeyEvent e) {
    }

    public void jTextOp_keyTyped(KeyEvent e) {
        jTextOp.getText();
    }

    public void jTextOp_propertyChange(PropertyChangeEvent evt) {
        jTextOp.getText();
    }

    /**
     * The dossier search matches anywhere in the label (indexOf), not only at the start. The last
     * matching dossier wins, and each match reloads the task list for that dossier.
     */
    public void jTextDo_keyPressed(KeyEvent e) {
    	
        String recherche;
        
        // Codes above 13 append the typed character, since the field has not received it yet.
        if (e.getKeyCode() > 13 )
        	recherche = jTextDo.getText() + e.getKeyChar();
        else
        	recherche = jTextDo.getText(); 
        recherche = recherche.toUpperCase(); 
        if (recherche.length() > 0) {
            int i;
            DefaultListModel listModelfm = new DefaultListModel();
            for ( i= 0; i < jCmbDossiers.getModel().getSize(); i++) {
            String elementListe = jCmbDossiers.getModel().getElementAt(i).toString(); 
            elementListe = elementListe.toUpperCase();
            if (elementListe.indexOf(recherche)>-1) {
                 int noDossier = Integer.parseInt(jCmbDossiersNo.getItemAt(i).toString());
                jTextnoDossier.setText(String.valueOf(noDossier + 1));
                jLblDossier.setText(elementListe);
                
                String sNoOperation = jTextnoOperation.getText();
            	int numOperation = Integer.parseInt (sNoOperation);
            	numOperation = numOperation - 1;
            	boolean bNafficherQueLesTachesDeLestimation = false;
            	try {
            		// noDossier is the array index from the hidden map; its flag chooses between
            		// the estimation and the full task list.
            		bNafficherQueLesTachesDeLestimation = Main.opTab[numOperation].dossiersclientB[noDossier].bNafficherQueLesTachesDeLestimation;
            	} catch (NullPointerException e1) {}
        	if (bNafficherQueLesTachesDeLestimation)
        		remplitListeTachesEstimations();
        	else
        		remplitListeTaches ();
                
            	}
        }}
        else 
        	{
        		jTextnoDossier.setText("");
        		jLblDossier.setText("");
        	}
    }

    /**
     * The task search has two stages: a prefix pass over all labels and, only when nothing
     * matched, a pass looking for the text anywhere in each label. Later matches replace earlier
     * ones within the prefix pass.
     */
    public void jTextTa_keyPressed(KeyEvent e) {
    	String recherche = "";
    	boolean trouve = false;
        if (e.getKeyCode() > 13 )
        	recherche = jTextTa.getText() + e.getKeyChar();
        else
        	recherche = jTextTa.getText(); 
        recherche = recherche.toUpperCase(); 
        int longueurRecherche = recherche.length();
        if (longueurRecherche > 0) {
            int i= 0;
            DefaultListModel listModelfm = new DefaultListModel();
            // The loop runs until i reaches the item count; the return there ends the method after
            // the optional second stage.
            while (true){
            if (i >= jCmbTaches.getModel().getSize())
            	{
            	// Aucun libellé ne commence par la saisie : recherche de la saisie à l'intérieur des libellés
            	if (!trouve)
            		{
            		for (i= 0; i < jCmbTaches.getModel().getSize(); i++) 
            		    {
            			String elementListe = jCmbTaches.getModel().getElementAt(i).toString(); 
            		    elementListe = elementListe.toUpperCase();
            		    String elementListeSub = "";
            		    if (elementListe.length() >  recherche.length())
            		    	{
            		    	// Slides a window of the search's length along the label while it
            		    	// fits, e.g. a 6-character label and a 2-character search give n = 0
            		    	// to 4.
            		    	for (int n = 0; n + recherche.length() < elementListe.length()+1; n++)
                		    {
            		    	elementListeSub = elementListe.substring(n, n + recherche.length());
            		    	// The window has the search's length, so startsWith here means
            		    	// equality.
            		    	if (elementListeSub.startsWith(recherche)) 
            		    		{
            			        String sNoTacheFichier = jCmbTachesNo.getModel().getElementAt(i).toString();
            			        int numTache = Integer.parseInt(sNoTacheFichier);
            			        jTextnoTache.setText(String.valueOf(numTache + 1));
            			        jLblTache.setText(elementListe);
            			        // Setting n to the label length ends the scan of this label after
            			        // its first hit.
            			        n= elementListe.length() ;
            		    		}
                		    	}                                                     
            		        }
            		       }
            		    }
                return;
            	}
               
            String elementListe = jCmbTaches.getModel().getElementAt(i).toString();
            elementListe = elementListe.toUpperCase();                                                     
                if (elementListe.startsWith(recherche)) 
                	{
                    // In the prefix stage the shown number is the combo position + 1.
                    jTextnoTache.setText(String.valueOf(i + 1));
                    jLblTache.setText(elementListe);
                    trouve = true;
                	}
                i++;
            }
        }
        else 
            {
        		jTextnoTache.setText("");
        		jLblTache.setText("");
            }
    }

    /**
     * Cotraitant prefix search. Each match updates the label, the hidden map selection, both Main
     * indexes and the 1-based number, and runs verifServeur, so in client mode a detected mismatch
     * can end the program while the user types.
     */
    public void jTextCo_keyPressed(KeyEvent e) {
       String recherche;
       
       // Same threshold of 13 as in the dossier and task searches.
       if (e.getKeyCode() > 13 )
       	  recherche = jTextCo.getText() + e.getKeyChar();
       else
       	  recherche = jTextCo.getText(); 
       
       recherche = recherche.toUpperCase(); 
       if (recherche.length() > 0) {
           int i;
           DefaultListModel listModelfm = new DefaultListModel();
           for ( i= 0; i < jCmbCotraitants.getModel().getSize(); i++) {
           String elementListe = jCmbCotraitants.getModel().getElementAt(i).toString(); 
           elementListe = elementListe.toUpperCase();
           if (elementListe.startsWith(recherche)) {                
                    jLblCotraitant.setText(elementListe);
                jCmbCotraitantsNo.setSelectedIndex (i);
                    int numCotraitant = Integer.parseInt(jCmbCotraitantsNo.getSelectedItem().toString());
                    Main.indexCotraitantSelectionnePourAffectation = numCotraitant;
                    Main.indexCMBCotraitantSelectionnePourAffectation = i;
                    jTextnoCotraitant.setText(String.valueOf(numCotraitant + 1));
          	verifServeur();       
       }}}
       else
       	{
       		jTextnoCotraitant.setText("");
       		jLblCotraitant.setText("");
       	}
        
   }

    /**
     * Applies a cotraitant chosen earlier: noCot is the coTab index, and the visible combo is set
     * from Main.indexCMBCotraitantSelectionnePourAffectation, the combo position stored alongside
     * it.
     */
    public void selectionneCotraitant (int noCot)
    {
    	jTextnoCotraitant.setText(String.valueOf(noCot + 1));
    	// The label gets the name only, without the first name.
    	String elementListe = Main.coTab[noCot].nom;
    	jLblCotraitant.setText(elementListe);
    	jCmbCotraitants.setSelectedIndex(Main.indexCMBCotraitantSelectionnePourAffectation);
    	verifServeur();
        
    	   jTextOp.setFocusable(true);
           jTextOp.requestFocus();
    }

    /**
     * Enter moves to the operation search and checks the cotraitant against the server.
     */
    public void jTextCo_actionPerformed(ActionEvent e) {
    	jTextOp.setFocusable(true);
        jTextOp.requestFocus();
        verifServeur();;
    }      

/******************************************************************************
* Impression
******************************************************************************/
    public int print(Graphics g, PageFormat pf, int pageIndex)
            throws PrinterException {
        return 0;
    }

    public void this_windowClosing(WindowEvent e) {
    }

    public void this_windowOpened(WindowEvent e) {
    }    

    public void this_componentShown(ComponentEvent e) {
    }

    public void this_windowClosed(WindowEvent e) {
    }

    public void jButtonOk_mouseClicked(MouseEvent e) {
    }

    /******************************************************************************
     * Boutons :
     *  - Valider
     *  - Affectations de charges
     ******************************************************************************/

    /**
     * Bouton Valider une saisie.
     *
     */
     public void boutonValider ()
     {    	 
        	 // A pending entry in the form is added first; boutonPlus stores nothing if the form
        	 // is incomplete, and the window closes anyway.
        	 boutonPlus();
        	 
        	 // The window's size and position are saved in Main.parCadreAffectations.
        	 Main.parCadreAffectations.l = (int) getSize().getWidth();
        	 Main.parCadreAffectations.h = (int) getSize().getHeight();
        	 Main.parCadreAffectations.xPos = (int) getLocation().getX();
        	 Main.parCadreAffectations.yPos = (int) getLocation().getY();
        	   
        	 // Main.modif is set to true before the window closes.
        	 Main.modif = true;
        	 timer.stop();
        	 
        	   dispose();
        	   
        	   // The lock file is removed last, after dispose.
        	   finVerrouillage();
     }

    public void jBtnValider_mouseClicked(MouseEvent e) {
         }

    /**
     * Affectations des charges.
     *
     */
    public void boutonAffectationCharges ()
    {
    	// charges non disponibles si mode client
			  if (Application.client == false)
			  {
				   // Not available in client mode. Fills the charges dialog with every operation,
				   // abbreviation and cotraitant, deactivated ones included so combo positions
				   // equal storage indexes, and with each charge as "name tariff". It then copies
				   // the day labels and shows the dialog.
				   CadreAffectationCharges dlg ;
		    	   dlg = new CadreAffectationCharges();
				   dlg.setSize(new Dimension(800, 600 ));
				   //Centre la boîte de dialogue.
				   Dimension dlgSize = dlg.getSize();
				   Dimension frmSize = this.getSize();
				   Point loc = this.getLocation();
				   dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
				                    (frmSize.height - dlgSize.height) / 2 + loc.y);
				   dlg.setTitle("Affectation des charges");
				   DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
				   int i;
				   int nbOpMax = OperationTableau.nbOperations;
	    		   for (i= 0; i < nbOpMax; i++) {
	    			   ComboBoxModel.addElement(Main.opTab[i].nomOperation);
	    		   }
	    	       ComboBoxModel.setSelectedItem (null);
	               dlg.jCmbOperations.setModel(ComboBoxModel);
	               dlg.jCmbOperations.setEditable(false);
	               
	               DefaultComboBoxModel ComboBoxModela = new DefaultComboBoxModel();
	    		   
	    		   nbOpMax = OperationTableau.nbOperations;
	    		   for (i= 0; i < nbOpMax; i++) {
	    			   ComboBoxModela.addElement(Main.opTab[i].abreviation);
	    		   }
	    	       ComboBoxModela.setSelectedItem (null);
	               dlg.jCmbAbrevOperations.setModel(ComboBoxModela);
	               dlg.jCmbAbrevOperations.setEditable(false);               
	               
	               DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
				   int nbCoMax = CotraitantTableau.nbCotraitants;
	    		   for (i= 0; i < nbCoMax; i++) {
	    			   ComboBoxModel2.addElement(Main.coTab[i].nom + " "+Main.coTab[i].prenom);
	    		   }
		           ComboBoxModel2.setSelectedItem (null);
			       dlg.jCmbCotraitants.setModel(ComboBoxModel2);	 
			       dlg.jCmbCotraitants.setEditable(false);
	               
			       DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
	    		   // The charge count is kept in slot 0 of Main.chargesD.
	    		   int nbChMax = Main.chargesD[0].nbChargesDi;
	    		   for (i= 0; i < nbChMax; i++) {
	    			   String contenu = Main.chargesD[i].sNomCharge + " "+String.valueOf(Main.chargesD[i].dTarifUnitaire);
	    			   ComboBoxModel3.addElement(contenu);}
	    		   ComboBoxModel3.setSelectedItem (null);			   
	    		   dlg.jCmbCharges.setModel(ComboBoxModel3);	 
	    		   dlg.jCmbCharges.setEditable(false);
	    		   dlg.jLabel2.setText(jLabel2.getText());	 
	    		   dlg.jLblDate.setText(jLblDate.getText());	 
	    		   dlg.jLblJour.setText(jLblJour.getText());	 
	    		   dlg.jLblJour2.setText(jLblJour2.getText());	 
	    		   dlg.jLblTypeAffectation.setText(jLblTypeAffectation.getText());
	    		   
	    		   // dlg.remplitListe is called after the day and type labels have been copied
	    		   // into the dialog.
	    		   dlg.remplitListe();
				   dlg.setVisible(true);
				   
			 }
			 else
			 {
					// Client mode only shows a locked message naming Main.nomServeurUtilisateur.
					JOptionPane.showMessageDialog(null,
			        		"La fonction est actuellement verrouillée par "+Main.nomServeurUtilisateur,
							"Attention !", JOptionPane.INFORMATION_MESSAGE);					 
			 }
       
    }

    public void jBtnAffectationCharges_mouseClicked(MouseEvent e) {
     }    

    public void jBtnValider_actionPerformed(ActionEvent e) {
    	boutonValider ();
    }

    /**
     * Opens the monthly sheet for the cotraitant of entry i of the shown day. Access needs either
     * no accounts at all or the current account's lectureRécapitulatifs right, plus the recap
     * password when one is set.
     */
    public void afficheCotraitantMois(Dimension frmSize,Point loc,int i) {
// Contrôle des droits de lecture des récapitulatifs
       if ((Main.comptes[0].nbComptes == 0) || ((Main.comptes[0].nbComptes>0)&& (Main.comptes[Main.indexIdentifiant].lectureRécapitulatifs))) {
               boolean récapOk = true;
               // A null or empty password skips the prompt.
               if (Main.param.motPasseRecapitulatif != null) {
                   if (Main.param.motPasseRecapitulatif.compareTo("") != 0) {
                       //Lecture mdp prédéfini
                       String value = new String();
                       value = JOptionPane.showInputDialog("Saisissez le mot de passe de visualisation des récapitulatifs :");
                       if (Main.param.motPasseRecapitulatif.compareTo(value) != 0) {
                           récapOk = false;
                           JOptionPane.showMessageDialog(null, "Mot de passe erroné !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
                       }
                   }
               }
               if (récapOk) {
                   Dimension dlgSize;
                   // i is an entry index, already mapped from the table row by the caller.
                   int indexselect=i;

                   CadreCotraitantsMois dlg = new CadreCotraitantsMois();

                   dlg.setSize(new Dimension(1000, 740));
                   dlgSize = dlg.getSize();
                   dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
                   dlg.setTitle("Fiche mensuelle d'un " + Main.nper(4) );

                   int max = CotraitantTableau.nbCotraitants;
                   DefaultListModel listMod2 = new DefaultListModel();
                   for (int t = 0; t < CotraitantTableau.nbCotraitants; t++) {
                       listMod2.addElement(Main.coTab[t].nom+" "+Main.coTab[t].prenom);
                   }

                   dlg.jListCotraitants.setVisible(true);
                   dlg.jListCotraitants.setModel(listMod2);
                   // The year list starts at the year in Main.jTextAnnee and holds Main.nbAnnees
                   // consecutive years.
                   String sannee = Main.jTextAnnee.getText();
                   int anneejour = Integer.parseInt(sannee);

                   int t=0;
                   DefaultListModel listMod = new DefaultListModel();
                   while (t < Main.nbAnnees) {
                       sannee = String.valueOf(anneejour);
                       listMod.addElement(sannee);
                       anneejour++;
                       t++;
                   }
                   dlg.jListAnnees.setModel(listMod);

                   dlg.jLblAnnee.setText("");
                   dlg.jLblTauxHoraire.setText("");
                   dlg.jBtnAnnee.setVisible(false);
                   dlg.jLabelEuros.setVisible(false);
                   dlg.show();

                   //Ajuste à l'affectation :
                   int jour=Integer.parseInt(jLblJour.getText());
                   // The cotraitant's coTab index is also its position in the dialog list, which
                   // lists every cotraitant.
                   int numcotraitant=Main.lectureJourneeAffectation(jour).affectationJournee[indexselect].numCotraitant;
                   String sdate=jLblDate.getText();
                   // jLblDate is split on spaces: the third word is the month name and the fourth
                   // the year, so the text needs at least four spaces.
                   int pos1=sdate.indexOf(" ");
                   int pos2=sdate.indexOf(" ",pos1+1);
                   int pos3=sdate.indexOf(" ",pos2+1);
                   int pos4=sdate.indexOf(" ",pos3+1);
                   String smois=sdate.substring(pos2+1,pos3);
                   String sannees=sdate.substring(pos3+1,pos4);
                   // French month names map to 0 to 11; an unknown name leaves 0.
                   int imois=0;
                   if (smois.compareTo("janvier")==0) imois=0;
                   if (smois.compareTo("février")==0) imois=1;
                   if (smois.compareTo("mars")==0) imois=2;
                   if (smois.compareTo("avril")==0) imois=3;
                   if (smois.compareTo("mai")==0) imois=4;
                   if (smois.compareTo("juin")==0) imois=5;
                   if (smois.compareTo("juillet")==0) imois=6;
                   if (smois.compareTo("août")==0) imois=7;
                   if (smois.compareTo("septembre")==0) imois=8;
                   if (smois.compareTo("octobre")==0) imois=9;
                   if (smois.compareTo("novembre")==0) imois=10;
                   if (smois.compareTo("décembre")==0) imois=11;

                   dlg.jListCotraitants.setSelectedIndex(numcotraitant);
                   dlg.jListAnnees.setSelectedValue(sannees, true);
                   dlg.jListMois2.setSelectedIndex(imois);
                   dlg.jLblAnnee.setText(sannees);
                   dlg.jBtnAnnee.setText("Récap. "+sannees);
                   // Calling the month list handler directly loads the sheet for the selected
                   // month.
                   dlg.jListMois2_mouseClicked(null);
               }
       }
       else{  JOptionPane.showMessageDialog(null, "Limitation de compte...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
       }

}

    /**
     * Opens the weekly sheet for entry indexselect, with the same access checks as the monthly
     * sheet.
     */
    public void afficheCotraitantSemaine(Dimension frmSize,Point loc,int indexselect) {
// Contrôle des droits de lecture des récapitulatifs
       if ((Main.comptes[0].nbComptes == 0) || ((Main.comptes[0].nbComptes>0)&& (Main.comptes[Main.indexIdentifiant].lectureRécapitulatifs))) {
               boolean récapOk = true;
               if (Main.param.motPasseRecapitulatif != null) {
                   if (Main.param.motPasseRecapitulatif.compareTo("") != 0) {
                       //Lecture mdp prédéfini
                       String value = new String();
                       value = JOptionPane.showInputDialog("Saisissez le mot de passe de visualisation des récapitulatifs :");
                       if (Main.param.motPasseRecapitulatif.compareTo(value) != 0) {
                           récapOk = false;
                           JOptionPane.showMessageDialog(null, "Mot de passe erroné !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
                       }
                   }
               }
               if (récapOk) {
                   //Cherche numéro semaine de la liste semaines :
                   Dimension dlgSize;
                   CadreCotraitantsSemaine dlg;
                   // The week is read from the first item of jCmbSemaine, not from the selected
                   // one.
                   String maSemaine=jCmbSemaine.getModel().getElementAt(0).toString();
                   // Takes the word beginning with S that follows " - ", e.g. "S12" from "... -
                   // S12 ..."; a space must follow that word.
                   int poss=maSemaine.indexOf(" - S");
                   int posss=maSemaine.indexOf(" ",poss+4);
                   String semaine=maSemaine.substring(poss+3,posss);
                   int jour = Integer.parseInt(jLblJour.getText());
                   int numcotraitant = Main.lectureJourneeAffectation(jour).affectationJournee[indexselect].numCotraitant;
                   String sdate = jLblDate.getText();

                   int pos1 = sdate.indexOf(" ");
                   int pos2 = sdate.indexOf(" ", pos1 + 1);
                   int pos3 = sdate.indexOf(" ", pos2 + 1);
                   int pos4 = sdate.indexOf(" ", pos3 + 1);

                   String smois = sdate.substring(pos2 + 1, pos3);
                   String sannees = sdate.substring(pos3 + 1, pos4);

                   // The year from jLblDate is appended, e.g. "S12-" plus the year, to match the
                   // entries of the week list.
                   semaine=semaine+"-"+sannees;
                   // Semaine sélectionnée récupérée

                   dlg = new CadreCotraitantsSemaine();
                   dlg.jLblType.setVisible(false);
                   dlg.jLblType.setText("Semaines2");
                   dlg.setSize(new Dimension(830, 600));
                   dlgSize = dlg.getSize();
                   frmSize = this.getSize();
                   loc = this.getLocation();
                   dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
                   dlg.setTitle("Fiche hebdomadaire d'un " + Main.nper(4)+ " (Saisie quotidienne)");

                   int max = CotraitantTableau.nbCotraitants;
                   DefaultListModel listMod2 = new DefaultListModel();
                   for (int t = 0; t < CotraitantTableau.nbCotraitants; t++) {
                       listMod2.addElement(Main.coTab[t].nom+" "+Main.coTab[t].prenom);
                   }

                   dlg.jListCotraitants.setModel(listMod2);
                   dlg.jLblAnnee.setText(Main.jTextAnnee.getText());
                   dlg.jLblTauxHoraire.setText("");
                   dlg.jLabelEuros.setVisible(false);

                   DefaultListModel listMod3 = new DefaultListModel();
                   // The week entries are copied from Main.pan5.jListSemaines.
                   for (int t = 0; t < Main.pan5.jListSemaines.getModel().getSize(); t++) {
                       listMod3.addElement(Main.pan5.jListSemaines.getModel().getElementAt(t));
                   }
                   dlg.jListSemaines.setModel(listMod3);

                   dlg.show(); // Attention, affichage fait avant la sélection dans les listes

                   //Ajuste à l'affectation :
                   dlg.jListCotraitants.setSelectedIndex(numcotraitant);

                   // Looks for the exact week label; when none matches, no week is selected and
                   // the sheet is not loaded.
                   int numselect=-1;
                   int ttotal=dlg.jListSemaines.getModel().getSize();
                   for(int t=0;t<ttotal;t++){
                       String m=dlg.jListSemaines.getModel().getElementAt(t).toString();
                       if(semaine.compareTo(m)==0){numselect=t;t=ttotal+1;}
                   }

                   if(numselect>-1){
                   dlg.jListSemaines.setSelectedIndex(numselect);
                   dlg.jListSemaines.ensureIndexIsVisible(numselect);
                   dlg.jListSemaines_mouseClicked(null);
                   }
               }
           }

               else{  JOptionPane.showMessageDialog(null, "Limitation de compte...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
               }
}

    /**
     * Button 3 (right) selects the row under the pointer and opens the popup. Other buttons act on
     * the selected column: 0 opens the monthly sheet, 1 the weekly sheet, 4 to 6 the modification
     * dialog preset with the clicked value, and 7 a comment prompt. Each path maps the row through
     * jCmbLignesNoAffectations.
     */
    public void jTableAffectations_mouseClicked(MouseEvent e) {
      int col=-1;
      int row=-1;
      if(e.getButton()==3){ //Clic droit : menu contextuel
         Point p=new Point(e.getX(),e.getY());
          col=jTableAffectations.columnAtPoint(p);
          row=jTableAffectations.rowAtPoint(p);
          rowClicDroit=row;
          colClicDroit=col;
          jTableAffectations.setRowSelectionInterval(row,row);
          // The popup is placed relative to the frame, shifted down by the table's y position plus
          // 40 pixels.
          jPopupMenu1.show(this,e.getX(),(this.jScrollPaneTableAffectations.getY()+e.getY()+40));
     }
     else{
          int selection=-1;
          int selectioncol=jTableAffectations.getSelectedColumn();

          if (selectioncol==0){ //clic sur le cotraitant : fiche mensuelle
          selection=Integer.parseInt(CadreAffectation.this.jCmbLignesNoAffectations.getItemAt(CadreAffectation.this.jTableAffectations.getSelectedRow()).toString());
          Dimension frmSize = this.getSize();
          Point loc = this.getLocation();
          this.afficheCotraitantMois(frmSize,loc,selection);
       }

          if (selectioncol==1){ //clic sur le cotraitant : fiche hebdomadaire
          selection=Integer.parseInt(CadreAffectation.this.jCmbLignesNoAffectations.getItemAt(CadreAffectation.this.jTableAffectations.getSelectedRow()).toString());
          Dimension frmSize = this.getSize();
          Point loc = this.getLocation();
          this.afficheCotraitantSemaine(frmSize,loc,selection);
      }

          // A single click on hours, forfait or overtime remembers the row for later reselection
          // and opens the dialog with that cell's text.
          if (e.getClickCount() == 1 && selectioncol==4) {
               selectionLigneTable=jTableAffectations.getSelectedRow();
               String valeur=jTableAffectations.getModel().getValueAt(selectionLigneTable,selectioncol).toString();
               boutonModif(4,valeur);
          }

         if (e.getClickCount() == 1 && selectioncol==5) {
               selectionLigneTable=jTableAffectations.getSelectedRow();
               String valeur=jTableAffectations.getModel().getValueAt(selectionLigneTable,selectioncol).toString();
               boutonModif(5,valeur);
          }

         if (e.getClickCount() == 1 && selectioncol==6) {
               selectionLigneTable=jTableAffectations.getSelectedRow();
               String valeur=jTableAffectations.getModel().getValueAt(selectionLigneTable,selectioncol).toString();
               boutonModif(6,valeur);
          }  else{ //Fin du contrôle des colonnes d'affectation
       // Modification affectation
         if (e.getClickCount() == 55 && selectioncol != 7){
           CadreAffectationModif dlg = new CadreAffectationModif();
           selection=Integer.parseInt(CadreAffectation.this.jCmbLignesNoAffectations.getItemAt(CadreAffectation.this.jTableAffectations.getSelectedRow()).toString());
           dlg.jLblNoAffectation.setText(Integer.toString(selection));

           Dimension dlgSize;
           Dimension frmSize = this.getSize();
           Point loc = this.getLocation();
           dlg.setSize(new Dimension(600, 475));
           dlgSize = dlg.getSize();

           dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
           dlg.setTitle("Modification de l'affectation");

           //Liste des opérations :
           int i=0;
           DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
           int max=OperationTableau.nbOperations;
           for(i=0;i<max;i++){
                 ComboBoxModel.addElement(Main.opTab[i].nomOperation);
           }
           ComboBoxModel.setSelectedItem(null);
           dlg.jCmbOperations.setModel(ComboBoxModel);
           dlg.jCmbOperations.setEditable(false);

          //Liste des cotraitants

           DefaultComboBoxModel listeCotraitants = new DefaultComboBoxModel();
           int max2=CotraitantTableau.nbCotraitants;
           for(i=0;i<max2;i++){
                 listeCotraitants.addElement(Main.coTab[i].nom+" "+Main.coTab[i].prenom);
           }
           listeCotraitants.setSelectedItem(null);
           dlg.jCmbCotraitants.setModel(listeCotraitants);
           dlg.jCmbCotraitants.setEditable(false);
           dlg.jLblDate.setText(jLblDate.getText());
           dlg.jLblJour.setText(jLblJour.getText());

           int jour=Integer.parseInt(jLblJour.getText());
           int numcotraitant=Main.lectureJourneeAffectation(jour).affectationJournee[selection].numCotraitant;
           int numoperation=Main.lectureJourneeAffectation(jour).affectationJournee[selection].numOperation;
           int numtache=Main.lectureJourneeAffectation(jour).affectationJournee[selection].numTache;
           int numdossier=Main.lectureJourneeAffectation(jour).affectationJournee[selection].numDossier;
           double nbheures=Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbHeures;
           dlg.jLblCotraitants.setText(Main.coTab[numcotraitant].nom);
           dlg.jLblOperations.setText(Main.opTab[numoperation].nomOperation);
           dlg.jLblDossiers.setText(Main.opTab[numoperation].dossiersclientB[numdossier].nomDossier);
           String p=Main.taTab[numtache].code+" "+Main.taTab[numtache].abreviation;
           dlg.jLblTaches.setText(p);
           dlg.jLblHeures.setText(Double.toString(nbheures));
           dlg.jLblnCotraitants.setText(Integer.toString(numcotraitant));
           dlg.jLblnDossiers.setText(Integer.toString(numdossier));
           dlg.jLblnOperations.setText(Integer.toString(numoperation));
           dlg.jLblnTaches.setText(Integer.toString(numtache));

           dlg.setVisible(true);
         } //Fin modification

         // Saisie d'un commentaire
         if (e.getClickCount() == 1 && selectioncol==7){ //Sur une ligne de tableau
           // The comment is set on the day object returned by Main.lectureJourneeAffectation and
           // the table is rebuilt; cancelling (null) keeps the old comment. The row is then
           // selected again and the modification dialog opened for column 7.
           int noLigneSelectionne = jTableAffectations.getSelectedRow();
           selection=Integer.parseInt(CadreAffectation.this.jCmbLignesNoAffectations.getItemAt(CadreAffectation.this.jTableAffectations.getSelectedRow()).toString());
           int jour=Integer.parseInt(jLblJour.getText());
           String commentaire=Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire;
           commentaire = JOptionPane.showInputDialog("Saisissez le commentaire :", commentaire);
           if(commentaire!=null){
             Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire=commentaire;
             this.remplitListe();
           }

          selectionLigneTable=jTableAffectations.getSelectedRow();
          // A rebuild removes every row and so clears the selection; selecting the row again lets
          // boutonModif find it.
          jTableAffectations.setRowSelectionInterval(noLigneSelectionne,noLigneSelectionne);
          boutonModif(7, "");
        }

        if (e.getClickCount() == 55 && selectioncol==7){ //Sur une ligne de tableau
          int noLigneSelectionne = jTableAffectations.getSelectedRow();
          selection=Integer.parseInt(CadreAffectation.this.jCmbLignesNoAffectations.getItemAt(CadreAffectation.this.jTableAffectations.getSelectedRow()).toString());
          int jour=Integer.parseInt(jLblJour.getText());
          String commentaire=Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire;
          commentaire = JOptionPane.showInputDialog("Saisissez le commentaire :", commentaire);
          if(commentaire!=null){
            Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire=commentaire;
            this.remplitListe();
          }

         selectionLigneTable=jTableAffectations.getSelectedRow();
         jTableAffectations.setRowSelectionInterval(noLigneSelectionne,noLigneSelectionne);
         boutonModif(7, "");
       }

    } //Fin du ELSE des colonnes modif affectation
  }



  }

  // Neutralise la saisie clavier dans la table
   public void jTableAffectations_keyTyped(KeyEvent e) {
     e.setKeyCode(0);

   }

   public void jTableAffectations_keyPressed(KeyEvent e) {
     e.setKeyCode(0);
   }

	/**
	 * Opens CadreAffectationModif for the selected row's entry. The dialog lists every operation,
	 * cotraitant and task, deactivated ones included, so combo positions equal storage indexes.
	 * After the dialog is shown, hours (col 4), forfait (5) or overtime (6) are preset with
	 * sValeur. An account tied to a cotraitant may open only that cotraitant's entries.
	 */
	public void boutonModif(int col, String sValeur){
		// col = colonne de la table sur laquelle on a cliqué
		// sValeur = valeur que l'on va placer dans le champ Heures, Forfait ou Heures sup selon la colonne cliquée
		if(Application.client == true
				&& Application.client == false){			
			JOptionPane.showMessageDialog(null, "La fonction est actuellement verrouillée par "+Main.nomServeurUtilisateur, "Attention !", JOptionPane.INFORMATION_MESSAGE);
		}else{			
			// The table row is mapped to its entry index; with no row selected, getItemAt returns
			// null and this line throws.
			int Selection = Integer.parseInt(jCmbLignesNoAffectations.getItemAt(jTableAffectations.getSelectedRow()).toString());		
			int NjJour = Integer.parseInt(jLblJour.getText());
			int Valeur = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].numCotraitant;

			boolean bOuvertureOk = true;

			if(Main.validationIdentifiant){
				// Saisie des heures uniquement par l'utilisateur + n° salarié cotraitant
				int iNoIdentifiant = Main.indexIdentifiant;				
				if(Main.comptes[iNoIdentifiant].bSalarieCotraitantAssocie){
					int iNumeroCotraitantSalarie = Main.comptes[iNoIdentifiant].iNoSalarieCotraitant;
					String sNomCotraitantSalarie = Main.comptes[iNoIdentifiant].sNomSalarieCotraitant;					
					if(Valeur!=iNumeroCotraitantSalarie) bOuvertureOk = false;
				}
			}
		
			
			if(bOuvertureOk){
				CadreAffectationModif dlg = new CadreAffectationModif();
				dlg.jLabelModif.setText("AH");
				dlg.jLabelHeures.setText("Heures :");
				if(Selection != -1){
					dlg.jLblNoAffectation.setText(Integer.toString(Selection));
					// Gestion de la position dans l'écran :
					dlg.setSize(new Dimension(600, 485));
					Dimension dlgSize = dlg.getSize();
					Dimension frmSize = getSize();
					Point loc = getLocation();
					dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
					dlg.setTitle("Modification de l'affectation horaire");

					DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
					int i = 0;
					int nbOpMax = Main.opTab[0].nbOperations;
					for(i=0; i<nbOpMax;i++)
						ComboBoxModel.addElement(Main.opTab[i].nomOperation);
					ComboBoxModel.setSelectedItem(null);
					dlg.jCmbOperations.setModel(ComboBoxModel);
					dlg.jCmbOperations.setEditable(false);                                // blocages clavier

					DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
					int nbCoMax = Main.coTab[0].nbCotraitants;
					for(i = 0; i < nbCoMax; i++)
						ComboBoxModel2.addElement(Main.coTab[i].nom+" "+Main.coTab[i].prenom);
					ComboBoxModel2.setSelectedItem(null);
					dlg.jCmbCotraitants.setModel(ComboBoxModel2);
					dlg.jCmbCotraitants.setEditable(false);                                // blocages clavier

					DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
					i = 0;
					String contenu = "";
					int nbtaMax = Main.taTab[0].nbTa;
					for(i=0; i<nbtaMax;i++){
						contenu = Main.taTab[i].code+" "+Main.taTab[i].abreviation;
						ComboBoxModel3.addElement(contenu);
					}
					ComboBoxModel3.setSelectedItem(null);
					dlg.jCmbTaches.setModel(ComboBoxModel3);
					dlg.jCmbTaches.setEditable(false);                                // blocages clavier

					dlg.jLblDate.setText(jLblDate.getText());
					dlg.jLblJour.setText(jLblJour.getText());

					// The day is marked modified as soon as the dialog opens, whether or not
					// anything changes.
					ajouteUneJourneeModifee(NjJour - 1);

					// Maintenant que le cadre modifié est redimensionné et centré, on peut afficher les valeurs :
					int numOperation = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].numOperation;
					int numTache = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].numTache;
					int numDossier = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].numDossier;
					double nbHeures = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].nbHeures;
					double nbHeuresSup = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].nbHeuresSup;
					double forfait = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].dForfait;

					dlg.jLblCotraitants.setText(Main.coTab[Valeur].nom);
					dlg.jLblOperations.setText(Main.opTab[numOperation].nomOperation);
					dlg.jLblDossiers.setText(Main.opTab[numOperation].dossiersclientB[numDossier].nomDossier);
					
					contenu = Main.taTab[numTache].code+" "+Main.taTab[numTache].abreviation;
					dlg.jLblTaches.setText(contenu);

					dlg.jLblHeures.setText(Double.toString(nbHeures));
					dlg.jLblHeuresSup.setText(Double.toString(nbHeuresSup));
					dlg.jLblForfait.setText(Double.toString(forfait));

					dlg.jLblnCotraitants.setText(Integer.toString(Valeur));				
					dlg.jLblnDossiers.setText(Integer.toString(numDossier));
					dlg.jLblnOperations.setText(Integer.toString(numOperation));
					dlg.jLblnTaches.setText(Integer.toString(numTache));

					dlg.jLabelLibelleChargeLibre.setVisible(false);
					dlg.jTextField1.setVisible(false);
					dlg.jLabel6.setVisible(false);
					dlg.jTextField2.setVisible(false);
				
					// For the comment column, the dialog is told through the static
					// bFermetureAutomatique to close by itself.
					if(col==7) CadreAffectationModif.bFermetureAutomatique = true;
					
					// The presets below are applied after the setVisible call returns.
					dlg.setVisible(true);

					if(col==4){
						dlg.jTextHeures.setText(sValeur);
						dlg.jTextHeures.setFocusable(true);
						dlg.jTextHeures.requestFocus();
					}
					if(col==5){
						dlg.jTextForfait.setText(sValeur);
						dlg.jTextForfait.setFocusable(true);
						dlg.jTextForfait.requestFocus();
					}				
					if(col==6){
						dlg.jTextHeuresSup.setText(sValeur);
						dlg.jTextHeuresSup.setFocusable(true);
						dlg.jTextHeuresSup.requestFocus();
					}

				}else{
					JOptionPane.showMessageDialog(null,
							"Vous devez sélectionner l'affectation à modifier !\nPour cela cliquez dans la colonne Dossiers ou Tâches ...\n... de la ligne contenant les valeurs à modifier.",
							"Attention !", JOptionPane.INFORMATION_MESSAGE);        	
				}
			}else{
				JOptionPane.showMessageDialog(null, "Il n'est pas possible de modifier les heures d'un autre utilisateur que soi-même.", "Attention !", JOptionPane.INFORMATION_MESSAGE);

			}
		}
	}

	public void jBtnModif_mouseClicked(MouseEvent e) {
		;
	}

	public void jBtnAnnuler_mouseClicked(MouseEvent e) {
		dispose();
	}

	public void jCheckBoxTachesEstimations_actionPerformed(ActionEvent e) {
		// Turning the option on narrows tasks to the dossier's estimations; turning it off leaves
		// the current task list until it is next reloaded.
		Main.tachesEstimations = jCheckBoxTachesEstimations.isSelected();
		// Rechargement des tableaux saisie charges :
		if(Main.tachesEstimations) remplitListeTachesEstimations();

	}

	/**
	 * Keeps the window at least 500 pixels high and moves the bottom buttons to height-74. It
	 * scales the right-hand button column and the table width by width/800, resizes the table to
	 * height-215, and caps each combo's popup rows to what fits.
	 */
	public void this_componentResized(ComponentEvent e) {
		double largeur = getWidth();
		if(getHeight()<500){
			setSize((int)largeur,500);
		}
		// Example: a 700 pixel high window puts the bottom row at y 626.
		double hauteur = getHeight() - 74;
		double x,y;
		//Valid.jBtnAffectationCharges
		x =	jBtnAffectationCharges.getX();
		y = jBtnAffectationCharges.getY();
		jBtnAffectationCharges.setLocation((int)x, (int)hauteur);
		//Valid.jBtnValider
		x =	jBtnValider.getX();
		jBtnValider.setLocation((int)x,(int)hauteur);
		//Valid.jBtnAnnuler
		x =	jBtnAnnuler.getX();
		jBtnAnnuler.setLocation((int)x,(int)hauteur);
		//impression
		x =	jBtnImpression.getX();
		jBtnImpression.setLocation((int)x,(int)hauteur);

		//impression
		x =	jCmbCotraitantsImpression.getX();
		jCmbCotraitantsImpression.setLocation((int)x,(int)hauteur);
		
		//impression cotraitant
		x =	jBtnImpressionCotraitant.getX();
		jBtnImpressionCotraitant.setLocation((int)x,(int)hauteur);
		
		//Exportation CSV
		x =	jBtnExportCSV.getX();
		jBtnExportCSV.setLocation((int)x,(int)hauteur);

		// Repositionnement des boutons de droite :
		double xBoutonsDroite = 735 * largeur/800;
		// x = 735*width/800, e.g. 918 for a 1000 pixel wide window.
		jBtnPlus.setBounds(new Rectangle((int)xBoutonsDroite, 135, 52, 20));		
		jBtnMoins.setBounds(new Rectangle((int)xBoutonsDroite, 158, 52, 20));
		jBtnModif.setBounds(new Rectangle((int)xBoutonsDroite, 181, 52, 20));
		jBtnx2.setBounds(new Rectangle((int)xBoutonsDroite, 204, 52, 20));
		jBtnx2Hier.setBounds(new Rectangle((int)xBoutonsDroite, 227, 83, 20));
		jBtnx2Demain.setBounds(new Rectangle((int)xBoutonsDroite, 250, 83, 20));
		jBtnCopier.setBounds(new Rectangle((int)xBoutonsDroite, 273, 83, 20));
		jBtnColler.setBounds(new Rectangle((int)xBoutonsDroite, 296, 83, 20));
		jBtnAide.setBounds(new Rectangle((int)xBoutonsDroite, 319, 83, 20));
		jBtnInitialisation.setBounds(new Rectangle((int)xBoutonsDroite, 388, 83, 20));

		// Etirement de la table
		double lTable = 715 * largeur/800;
		// Width is 715*width/800 (893 at 1000 pixels); the height of 410 is replaced just below by
		// height-215.
		jScrollPaneTableAffectations.setBounds(new Rectangle(13, 135, (int)lTable, 410));
		hauteur = getHeight() - 195 - 20;
		largeur = jScrollPaneTableAffectations.getWidth();
		jScrollPaneTableAffectations.setSize((int)largeur,(int)hauteur);
		largeur = jTableAffectations.getWidth();
		jTableAffectations.setSize((int)largeur,(int)hauteur);

		// Repositionnement de l'affichage Nb heures :
		int yTable = jScrollPaneTableAffectations.getY();
		// The total label sits on the table's bottom edge, in the right-hand column.
		jLblNbHeuresT.setBounds(new Rectangle((int)xBoutonsDroite, (int)(yTable + hauteur - jLblNbHeuresT.getHeight()), 130, 18));

		int yy = jLblNbHeuresT2.getY();
		jLblNbHeuresT2.setBounds(new Rectangle((int)xBoutonsDroite, yy, 130, 18));

		// Ajustement du nombre de lignes susceptibles d'être affichées dans les listes déroulantes :
		// Nombre de lignes maximales :
		DefaultListCellRenderer dlcr = new DefaultListCellRenderer();
		dlcr.setText("one of my combo items");
		// Same row estimate as in jCmbOperations_actionPerformed, applied to each of the four main
		// combos.
		int numRowsMax = (int)((1.0f*(getHeight()-68))/dlcr.getPreferredSize().height);
		int numRows = numRowsMax;
		int iNb = jCmbOperations.getItemCount();		
		if(numRows>iNb) numRows = iNb;
		jCmbOperations.setMaximumRowCount(numRows);

		numRows = numRowsMax;
		iNb = jCmbCotraitants.getItemCount();
		if(numRows>iNb) numRows = iNb;
		jCmbCotraitants.setMaximumRowCount(numRows);

		numRows = numRowsMax;
		iNb = jCmbDossiers.getItemCount();
		if(numRows>iNb) numRows = iNb;
		jCmbDossiers.setMaximumRowCount(numRows);

		numRows = numRowsMax;
		iNb = jCmbTaches.getItemCount();
		if(numRows>iNb) numRows = iNb;
		jCmbTaches.setMaximumRowCount(numRows);				 
	}

	/**
	 * Typing shows the Enter reminder, and Enter adds the entry.
	 */
	public void jTextForfait_keyPressed(KeyEvent e) {
		jLabelMentionValidation.setVisible(true);
		int touche = e.getKeyCode();
		if(touche==KeyEvent.VK_ENTER){ // touche Entree de validation			
			boutonPlus();
		}
	}

	/**
	 * Uses the abbreviation combo's position directly as the opTab index and lists every dossier
	 * of that operation, hidden ones included, with its index in the hidden map. When the
	 * operation has exactly one dossier, it is filled in as number 1.
	 */
	public void jCmbAbrevOperations_actionPerformed(ActionEvent e) {

		// Détermination de l'index de l'opération correspondante::
		int numOperation = jCmbAbrevOperations.getSelectedIndex();

		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		int i = 0;
		int nbOpMax = Main.opTab[numOperation].dossiersclientB[0].nbDo;
		String contenu = "";
		DefaultComboBoxModel ComboBoxModelno = new DefaultComboBoxModel();
		for(i=0; i<nbOpMax;i++){
			contenu = Main.opTab[numOperation].dossiersclientB[i].nomDossier+" - "+Main.opTab[numOperation].dossiersclientB[i].nomDossier;
			ComboBoxModel.addElement(contenu);
			ComboBoxModelno.addElement(String.valueOf(i));
		}
		ComboBoxModel.setSelectedItem(null);
		jCmbDossiers.setModel(ComboBoxModel);
		jCmbDossiersNo.setModel(ComboBoxModelno);
		jCmbDossiers.setEditable(false);

		jTextOp.setText((String)jCmbAbrevOperations.getSelectedItem());

		int noOperation = numOperation+1;
		jTextnoOperation.setText(String.valueOf(noOperation));

		// S'il n'y a qu'un seul dossier dans l'opération, choix par défaut :
		if(i==1){
			jTextDo.setText((String)jCmbDossiers.getItemAt(0));
			jTextnoDossier.setText("1");
		}
	}

	public void jTextHeuresSup_keyPressed(KeyEvent e) {
		jLabelMentionValidation.setVisible(true);
		int touche = e.getKeyCode();
		if(touche==KeyEvent.VK_ENTER){ // touche Entree de validation			
			boutonPlus();
		}
	}

	/**
	 * Reads the label and the day number at the same position of the two aligned combos. The day
	 * is shown as listed in Main.pan4.jListDates2 at index day - 1, and the table is then rebuilt.
	 */
	public void jCmbSemaine_actionPerformed(ActionEvent e) {
		int index = jCmbSemaine.getSelectedIndex();
		String sJourAffiche = jCmbSemaine.getItemAt(index).toString();
		String sJours = jCmbJours.getItemAt(index).toString();
		jLblJour.setText(sJours); // date au format année
		jLblDate.setText(sJourAffiche); // date au format jj/mm/aa

		// On va afficher la vraie date dans le format choisi : jours/mois/année : 
		int selection = Integer.parseInt(sJours)-1;		
		String sJourAnnee = (String)Main.pan4.jListDates2.getModel().getElementAt(selection);
		jLblJour2.setText(String.valueOf(sJourAnnee));

		remplitListe();
	}

	// Arrondi à un nombre de décimales données :
	public double roundit(double Num,int Places) {
		// Rounds to Places decimals only when the printed value has more decimals than that;
		// otherwise Num is returned unchanged. Example: 3.756 with 2 becomes Math.round(375.6)/100
		// = 3.76, while 3.75 is returned as is. Places of 0 or less rounds to a whole number.
		double Rounder;
		if (Places > 0) {
			// Digits after the point = string length minus the point's position minus 1, e.g.
			// 5-1-1 = 3 for "3.756".
			if (String.valueOf(Num).length()-String.valueOf(Num).lastIndexOf((int)'.') > Places+1)
				Rounder=Math.pow(10,Places);
			else
				return Num;
		} else {
			Places=0;
			Rounder=1;
		}
		return Math.round(Num * Rounder) / Rounder;
	}

	/**
	 * The separator found at pos in HeureDebut is looked up again in HeureFin, so each time is
	 * split at its own separator. Example: "8h30" and "12h15" give 510 and 735 minutes, so
	 * (735-510)/60 = 3.75.
	 */
	public double nbHeures(String HeureDebut, String HeureFin, int pos){
		////Conversion en valeur double des heures et minutes :		
		String heuresd=HeureDebut.substring(0, pos);
		// The minutes are whatever follows the separator, so they must be present: "14h" leaves an
		// empty string, which parseDouble rejects with a NumberFormatException that is not caught
		// here.
		String minutesd=HeureDebut.substring(pos+1, HeureDebut.length());		

		double dheuresd=Double.parseDouble(heuresd);
		double dminutesd=Double.parseDouble(minutesd);
		dminutesd=dheuresd*60+dminutesd;
		// The end time is split at the same separator character, looked up again in HeureFin; if
		// HeureFin lacks it, indexOf gives -1 and substring throws.
		pos=HeureFin.indexOf(HeureDebut.charAt(pos));

		String heuresf=HeureFin.substring(0, pos);
		String minutesf=HeureFin.substring(pos+1, HeureFin.length());		
		////Calcul du nombre d'heures :
		double dheuresf=Double.parseDouble(heuresf);
		double dminutesf=Double.parseDouble(minutesf);
		dminutesf=dheuresf*60+dminutesf;

		// An end before the start gives a negative result, e.g. 12h00 to 8h00 gives -4.0.
		double heure=(dminutesf-dminutesd)/60;
		heure = roundit(heure, 2);
		
		return heure;
	}

	public void calculeNbHeures(){
		// Results above -1 are written to jTextHeures, so 0.0 is written when no separator is
		// found, while -4.0 from reversed times leaves the field as it was.
		double heure = 0.0;
		String HeureDebut = jTextHeureDebut.getText();
		String HeureFin = jTextHeureFin.getText();
		int pos = -1;

		// Recherche du format de saisie :
		heure = 0.0;
		// Each separator is tried in turn (., h, H, :); a later match overwrites an earlier
		// result.
		pos = HeureDebut.indexOf(".");
		if(pos>-1){
			heure = nbHeures(HeureDebut, HeureFin, pos);
		}

		pos = HeureDebut.indexOf("h"); // lettre minuscule h pour heures
		if(pos>-1){
			heure = nbHeures(HeureDebut, HeureFin, pos);
		}

		pos = HeureDebut.indexOf("H"); // lettre majuscule h pour heures
		if(pos>-1){
			heure = nbHeures(HeureDebut, HeureFin, pos);
		}

		pos = HeureDebut.indexOf(":");
		if(pos>-1){
			heure = nbHeures(HeureDebut, HeureFin, pos);
		}
		// Affectation de l'heure calculée dans la textField heures
		if(heure>-1) jTextHeures.setText(String.valueOf(heure));

	}

	public void jTextHeureFin_keyPressed(KeyEvent e) {
		// Rentrer dans la textfield heures une fois les heures de fin et de début renseignées
		// = appel du calcul du nombre d'heures
		int touche = e.getKeyCode();
		// Enter in the end field computes the hours first; boutonPlus then reads them from
		// jTextHeures.
		if(touche==KeyEvent.VK_ENTER){ // touche Entree de validation			
			calculeNbHeures();
			boutonPlus();
		}
	}

	/**
	 * Enter in the start field moves to the end field.
	 */
	public void jTextHeureDebut_actionPerformed(ActionEvent e) {
		jTextHeureFin.setFocusable(true);
		jTextHeureFin.requestFocus();
	}

	public void jTextHeureDebut_keyPressed(KeyEvent e) {
		Main.bHeureDebutHeureFin = true;
	}

	public void boutonImpressionCotraitant(){
		String sCotraitantSelectionne = (String)jCmbCotraitantsImpression.getSelectedItem();
		// With nothing selected the combo gives null, and the user is prompted instead of
		// printing.
		if(sCotraitantSelectionne!=null){
			impressionThread it = new impressionThread(2,sCotraitantSelectionne);	
			Thread t = new Thread(it);
			t.start();
		}else{
			JOptionPane.showMessageDialog(null,"Vous devez d'abord sélectionner la personne pour qui imprimer les heures saisies...");
		}
	}

	/**
	 * Saves the table as semicolon-separated text: a header row from the column headers, then each
	 * row's cells, each followed by ';' so lines end with ';'. The file is then opened with the
	 * desktop's default program.
	 */
	public void boutonExportCSV() {
		JFileChooser jFileChooser2 = new JFileChooser();

		jFileChooser2.setFileFilter(new FileFilter() {

			@Override
			public boolean accept(File f) {
				String name = f.getName().toLowerCase();
				// Directories stay visible so the user can browse to a folder.
				if (name.endsWith(".csv") || f.isDirectory()) {
					return true;
				}
				return false;
			}

			@Override
			public String getDescription() {
				return "fichiers export csv";
			}
		});

		File dossierCourant = new File(".");

		String nomF = Start.javaUserPath;
		// The last character of Start.javaUserPath is dropped before the path is used as the
		// starting folder.
		nomF = nomF.substring(0, nomF.length() - 1);

		File f2 = new File(nomF);
		jFileChooser2.setCurrentDirectory(f2);

		int returnVal2 = jFileChooser2.showSaveDialog(this);

		if (returnVal2 == JFileChooser.APPROVE_OPTION) {
			String nom = jFileChooser2.getSelectedFile().getName();
			String dir = jFileChooser2.getSelectedFile().getPath();
			String nf2 = dir;

			// .csv is appended when the path is longer than four characters and does not already
			// end with it; paths of four characters or fewer are used as typed.
			int l = nf2.length();
			if (l > 4) {
				int l2 = l - 4;

				String extension = nf2.substring(l2);
				if (extension.compareTo(".csv") != 0) {
					nf2 = dir + ".csv";
				}
			}

			// Paths of two characters or fewer are not written.
			if (l > 2) {
				// Exportation csv

				String sLigne = "";

				try {
					// A failure creating or writing the file is caught at the end without any
					// message.
					FileWriter fileWriter = new FileWriter(nf2);
					BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

					int iNbLignes = model.getRowCount();
					int iNbColonnes = model.getColumnCount();

					for (int colonne = 0; colonne < iNbColonnes; colonne++) {
						String sValeur = jTableAffectations.getColumnModel().getColumn(colonne).getHeaderValue().toString();
						sLigne += sValeur + ";";

					}
					bufferedWriter.write(sLigne);
					bufferedWriter.newLine();

					for (int ligne = 0; ligne < iNbLignes; ligne++) {
						sLigne = "";

						for (int colonne = 0; colonne < iNbColonnes; colonne++)
						{
							String sContenuCellule = "";
							// Null cells are written as empty fields.
							try {

								sContenuCellule = model.getValueAt(ligne, colonne).toString();
							} catch (java.lang.NullPointerException e1) {
								// rien
							}
							sLigne += sContenuCellule + ";";
						}
						bufferedWriter.write(sLigne);
						bufferedWriter.newLine();
					}

					bufferedWriter.close();

					// Ouverture automatique du fichier exporté
					if (Desktop.isDesktopSupported()) {

						// An IOException while opening is reported to the user as the file being
						// already open.
						try {
							File myFile = new File(nf2);
							Desktop.getDesktop().open(myFile);
						} catch (IOException ex) {
							JOptionPane.showMessageDialog(null,
									"Attention, le fichier est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau fichier");

						}
					}

				} catch (IOException e1) {
				}

			}

		}
	}

	public void jBtnImpressionCotraitant_mouseClicked(MouseEvent e) {
	}

	public void jCmbCotraitantsImpression_actionPerformed(ActionEvent e) {
	}

	public void jCmbCotraitantsImpression_mouseClicked(MouseEvent e) {
	}

	public void boutonX2() {

		// Duplicates each selected row's entry into the same day: each copy goes to the free index
		// nbAf, the count is raised, and the table is rebuilt after each copy.
		int ligneSelectionnee = jTableAffectations.getSelectedRow();
		// The first selected row only decides whether anything is selected; the loop below maps
		// every selected row.
		int selection = ligneSelectionnee == -1 ? -1
				: Integer.parseInt(jCmbLignesNoAffectations.getItemAt(ligneSelectionnee).toString());

		int jour = Integer.parseInt(jLblJour.getText());

		int nbLignesSelectionnees = jTableAffectations.getSelectedRowCount();
		int jNumero = Integer.parseInt(jLblJour.getText());
		int[] lignesSelectionnees = jTableAffectations.getSelectedRows();

		if (selection != -1)

		{
			for (int i = 0; i < nbLignesSelectionnees; i++) {
				selection = Integer.parseInt(jCmbLignesNoAffectations.getItemAt(lignesSelectionnees[i]).toString());

				int nbAffectations = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
				// Copies are appended after all existing entries, so the rows captured in
				// lignesSelectionnees still point to the same entries after each rebuild.
				Main.lectureJourneeAffectation(jour).affectationJournee[nbAffectations] = recupereAffectation(jour, selection);
				nbAffectations++;
				Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf = nbAffectations;

				ajouteUneJourneeModifee(jour - 1);

				remplitListe();

			}
		} else {
			JOptionPane.showMessageDialog(null, "Vous devez sélectionner l'affectation à dupliquer !", "Attention !",
					JOptionPane.INFORMATION_MESSAGE);
		}

	}

	public void jBtnx2_mouseClicked(MouseEvent e) {
	}

	/**
	 * Unticking clears the kept dossier number and text at once.
	 */
	public void jCheckBoxConserverDossier_mouseClicked(MouseEvent e) {
		if (jCheckBoxConserverDossier.isSelected() == false) {
			jTextnoDossier.setText("");
		}

		if (jCheckBoxConserverDossier.isSelected() == false) {
			jTextDo.setText("");
		}

	}

	/**
	 * Same duplication as boutonX2, but each copy is appended to the previous day (jour - 1) and a
	 * confirmation is shown per copy; the shown day's table is not rebuilt.
	 */
	public void boutonX2Hier() {

		int ligneSelectionnee = jTableAffectations.getSelectedRow();
		int selection = ligneSelectionnee == -1 ? -1
				: Integer.parseInt(jCmbLignesNoAffectations.getItemAt(ligneSelectionnee).toString());

		int jour = Integer.parseInt(jLblJour.getText());

		int nbLignesSelectionnees = jTableAffectations.getSelectedRowCount();
		int jNumero = Integer.parseInt(jLblJour.getText());
		int[] lignesSelectionnees = jTableAffectations.getSelectedRows();

		if (selection != -1)

		{
			for (int i = 0; i < nbLignesSelectionnees; i++) {
				selection = Integer.parseInt(jCmbLignesNoAffectations.getItemAt(lignesSelectionnees[i]).toString());

				int nbAffectations = Main.lectureJourneeAffectation(jour - 1).affectationJournee[0].nbAf;
				Main.lectureJourneeAffectation(jour - 1).affectationJournee[nbAffectations] = recupereAffectation(jour, selection);
				nbAffectations++;
				Main.lectureJourneeAffectation(jour - 1).affectationJournee[0].nbAf = nbAffectations;

				JOptionPane.showMessageDialog(null, "L'affectation a bien été dupliquée à la date j-1 !", "Attention !",
						JOptionPane.INFORMATION_MESSAGE);
				// The modified-days list is 0-based, so the previous day is recorded as jour - 2.
				ajouteUneJourneeModifee(jour - 1 - 1);
			}
		} else {
			JOptionPane.showMessageDialog(null, "Vous devez sélectionner l'affectation à dupliquer à la date j-1 !",
					"Attention !", JOptionPane.INFORMATION_MESSAGE);
		}

	}

	public void jBtnx2Hier_mouseClicked(MouseEvent e) {
	}

	/**
	 * Builds a new affectation with the same field values as entry selection of day jour;
	 * boutonMoins uses it for the server copy of a deleted entry.
	 */
	public static affectation recupereAffectationAf(int jour, int selection) {

		affectation at = new affectation();

		String commentaire = Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire;
		String commentaire2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire2;
		String commentaire3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire3;
		double dblReserve1 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dblReserve1;
		double dblReserve2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dblReserve2;
		double dblReserve3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dblReserve3;
		double dForfait = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dForfait;
		int intReserve1 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].intReserve1;
		int intReserve2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].intReserve2;
		int intReserve3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].intReserve3;
		int nbAf = Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbAf;
		double nbHeures = Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbHeures;
		double nbHeuresSup = Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbHeuresSup;
		int numCotraitant = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numCotraitant;
		int numDossier = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numDossier;

		int numOperation = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numOperation;

		int numTache = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numTache;

		String strReserve1 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].strReserve1;
		String strReserve2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].strReserve2;
		String strReserve3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].strReserve3;
		String typeAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[selection].typeAffectation;

		at.commentaire = commentaire;
		at.commentaire2 = commentaire2;
		at.commentaire3 = commentaire3;
		at.dblReserve1 = dblReserve1;
		at.dblReserve2 = dblReserve2;
		at.dblReserve3 = dblReserve3;
		at.dForfait = dForfait;
		at.intReserve1 = intReserve1;
		at.intReserve2 = intReserve2;
		at.intReserve3 = intReserve3;
		at.nbAf = nbAf;
		at.nbHeures = nbHeures;
		at.nbHeuresSup = nbHeuresSup;
		at.numCotraitant = numCotraitant;
		at.numDossier = numDossier;
		at.numOperation = numOperation;
		at.numTache = numTache;
		at.strReserve1 = strReserve1;
		at.strReserve2 = strReserve2;
		at.strReserve3 = strReserve3;
		at.typeAffectation = typeAffectation;

		return at;
	}

	/**
	 * Same field-by-field copy into a new affectationTableau, used to duplicate, paste and shift
	 * entries; the copy and the original are separate objects. nbAf is copied too, though only
	 * slot 0's value serves as the count.
	 */
	public static affectationTableau recupereAffectation(int jour, int selection) {

		affectationTableau at = new affectationTableau();

		String commentaire = Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire;
		String commentaire2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire2;
		String commentaire3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire3;
		double dblReserve1 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dblReserve1;
		double dblReserve2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dblReserve2;
		double dblReserve3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dblReserve3;
		double dForfait = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dForfait;
		int intReserve1 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].intReserve1;
		int intReserve2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].intReserve2;
		int intReserve3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].intReserve3;
		int nbAf = Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbAf;
		double nbHeures = Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbHeures;
		double nbHeuresSup = Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbHeuresSup;
		int numCotraitant = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numCotraitant;
		int numDossier = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numDossier;

		int numOperation = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numOperation;

		int numTache = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numTache;

		String strReserve1 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].strReserve1;
		String strReserve2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].strReserve2;
		String strReserve3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].strReserve3;
		String typeAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[selection].typeAffectation;

		at.commentaire = commentaire;
		at.commentaire2 = commentaire2;
		at.commentaire3 = commentaire3;
		at.dblReserve1 = dblReserve1;
		at.dblReserve2 = dblReserve2;
		at.dblReserve3 = dblReserve3;
		at.dForfait = dForfait;
		at.intReserve1 = intReserve1;
		at.intReserve2 = intReserve2;
		at.intReserve3 = intReserve3;
		at.nbAf = nbAf;
		at.nbHeures = nbHeures;
		at.nbHeuresSup = nbHeuresSup;
		at.numCotraitant = numCotraitant;
		at.numDossier = numDossier;
		at.numOperation = numOperation;
		at.numTache = numTache;
		at.strReserve1 = strReserve1;
		at.strReserve2 = strReserve2;
		at.strReserve3 = strReserve3;
		at.typeAffectation = typeAffectation;

		return at;
	}

	/**
	 * Duplicates into the next day. Here the selected row's position itself is tested against -1,
	 * and then every selected row is mapped to its entry index.
	 */
	public void boutonX2Demain() {

		int selection = jTableAffectations.getSelectedRow();

		int jour = Integer.parseInt(jLblJour.getText());

		int nbLignesSelectionnees = jTableAffectations.getSelectedRowCount();
		int jNumero = Integer.parseInt(jLblJour.getText());
		int[] lignesSelectionnees = jTableAffectations.getSelectedRows();

		if (selection != -1)

		{
			for (int i = 0; i < nbLignesSelectionnees; i++) {
				selection = Integer.parseInt(jCmbLignesNoAffectations.getItemAt(lignesSelectionnees[i]).toString());

				int nbAffectations = Main.lectureJourneeAffectation(jour + 1).affectationJournee[0].nbAf;
				Main.lectureJourneeAffectation(jour + 1).affectationJournee[nbAffectations] = recupereAffectation(jour, selection);
				nbAffectations++;
				Main.lectureJourneeAffectation(jour + 1).affectationJournee[0].nbAf = nbAffectations;

				JOptionPane.showMessageDialog(null, "L'affectation a bien été dupliquée à la date j+1 !", "Attention !",
						JOptionPane.INFORMATION_MESSAGE);
				// jour + 1 - 1 is the next day in 0-based form.
				ajouteUneJourneeModifee(jour + 1 - 1);
			}
		} else {
			JOptionPane.showMessageDialog(null, "Vous devez sélectionner l'affectation à dupliquer à la date j+1 !",
					"Attention !", JOptionPane.INFORMATION_MESSAGE);
		}

	}

	public void jBtnx2Demain_mouseClicked(MouseEvent e) {
	}

	/**
	 * Remembers the shown day and the selected table row positions in Main, where a later Coller
	 * reads them.
	 */
	public void boutonCopier() {
		// Permet de copier les valeurs de la table affectation

		int nbLignesSelectionnees = jTableAffectations.getSelectedRowCount();
		int jourSelectionne = Integer.parseInt(jLblJour.getText());
		int[] lignesSelectionnees = jTableAffectations.getSelectedRows();

		Main.jourSelectionne = jourSelectionne;
		Main.lignesSelectionnees = lignesSelectionnees;
		Main.nbLignesSelectionnees = nbLignesSelectionnees;

		// The button label shows the count, e.g. "Copier 3".
		jBtnCopier.setText("Copier " + String.valueOf(nbLignesSelectionnees));

	}

	public void jBtnCopier_mouseClicked(MouseEvent e) {
	}

	/**
	 * Appends a copy of each remembered entry of the copied day to the day shown, reading each
	 * remembered number as an entry index of that day; one table rebuild follows.
	 */
	public void boutonColler() {

		int jour = Integer.parseInt(jLblJour.getText());
		int jourAColler = Main.jourSelectionne;
		int nbLignesSelectionnees = Main.nbLignesSelectionnees;

		for (int i = 0; i < nbLignesSelectionnees; i++) {
			// lecture ligne N° qui va être collée
			int ligneAColler = Main.lignesSelectionnees[i];

			int nbAffectations = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
			Main.lectureJourneeAffectation(jour).affectationJournee[nbAffectations] = recupereAffectation(jourAColler, ligneAColler);
			nbAffectations++;
			Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf = nbAffectations;

			ajouteUneJourneeModifee(jour - 1);
		}

		remplitListe();

	}

	public void jBtnColler_mouseClicked(MouseEvent e) {
	}

	public void boutonAide() {
		JOptionPane.showMessageDialog(null,
				"Un clic sur la première colonne ouvre le récapitulatif mensuel du salarié sélectionné.\n\n"
					+ "Un clic sur la deuxième colonne ouvre le récapitulatif hebdomadaire du salarié sélectionné.\n\n"
					+ "Avant d'utiliser les boutons ci-dessus sélectionner une ou plusieurs ligne(s) de la troisième colonne de la table ci-contre...",
				"Aide", JOptionPane.INFORMATION_MESSAGE);

	}

	public void jBtnAide_mouseClicked(MouseEvent e) {
	}

	public void jMenuItemModifier_actionPerformed(ActionEvent e) {
		// Modification affectation (menu)
		boutonModif(-1, "");
	}

	public void jMenuItemSupprimer_actionPerformed(ActionEvent e) {
		// Supprime une affectation (menu)
		boutonMoins();
	}

	public void jMenuItemDupliquer_actionPerformed(ActionEvent e) {
		// Duplique une affectation (menu)
		boutonX2();

	}

	/**
	 * Resets the shown day after a notice, a yes/no confirmation and a password prompt; cancelling
	 * the prompt gives null, which counts as a wrong password.
	 */
	public void boutonInitialisation() {
		JOptionPane.showMessageDialog(null, "Vous allez réinitialiser les affectations du jour !", "Attention !",
				JOptionPane.INFORMATION_MESSAGE);

		int reponse = JOptionPane.showConfirmDialog(null, "Etes-vous sûr(e) de vouloir réinitialiser les affectations du jour ?",
				"Attention : suppression", JOptionPane.YES_NO_OPTION); // réponse = 0 si oui, 1 si non

		if (reponse == 0) {
			String sNoJour = jLblJour.getText();
			int iNoJour;
			iNoJour = Integer.parseInt(sNoJour);

			String value = " ";
			value = JOptionPane.showInputDialog("Saisissez le mot de passe de réinitialisation des affectations du jour :");

			// le mot de passe attendu est le numéro de version multiplié par 100, arrondi
			double numVersion = Main.texteEnDouble(Main.param.numVersionEvrono);
			numVersion = numVersion * 100;
			double arrondi = numVersion;
			arrondi = arrondi * 1;
			arrondi = (int) (arrondi + 0.5);
			arrondi = arrondi / 1;
			numVersion = arrondi;

			int i = iNoJour;

			String raz = (String.valueOf((int) numVersion));
			if (value != null && value.compareTo(raz) == 0) {
				// Slots 0 to 99 each get a new empty entry with nbAf 0, so slot 0 reports an empty
				// day; the day is written after each slot.
				for (int j = 0; j < 100; j++) {
					affectationTableau aj = new affectationTableau();
					aj.nbHeures = 0.0;
					aj.numCotraitant = 0;
					aj.numOperation = 0;
					aj.nbAf = 0;
					journeeAnnee ja1 = new journeeAnnee();
					ja1 = Main.lectureJourneeAffectation(i);
					ja1.affectationJournee[j] = aj;
					Main.ecritureJourneeAffectation(i, ja1);

				}

				// The calendar panel is redrawn after the reset.
				Main.pan4.insereCalendrier(true);
				JOptionPane.showMessageDialog(null, "La réinitialisation a été correctement effectuée !", "Attention !",
						JOptionPane.INFORMATION_MESSAGE);

				remplitListeTaches();

			}

			else {
				JOptionPane.showMessageDialog(null, "La réinitialisation a été abandonnée !", "Attention !",
						JOptionPane.INFORMATION_MESSAGE);

			}

		}
	}

	public void jBtnInitialisation_mouseClicked(MouseEvent e) {
	}

	public void jMenuItemModeSimplifie_mouseClicked(MouseEvent e) {

	}

	public void jMenuItemModeNormal_mouseClicked(MouseEvent e) {
	}

	/**
	 * Only the mode flags in Main.paramGeneraux change; this window's layout is not touched here.
	 */
	public void jMenuItemModeNormal_actionPerformed(ActionEvent e) {
		Main.paramGeneraux.bModeAffectationsNormal = true;
		Main.paramGeneraux.bModeAffectationsSimplifie = false;

		JOptionPane.showMessageDialog(null, "Vous venez de basculer en mode normal", "Attention !",
				JOptionPane.INFORMATION_MESSAGE);
	}

	public void jMenuItemModeSimplifie_actionPerformed(ActionEvent e) {
		Main.paramGeneraux.bModeAffectationsNormal = false;
		Main.paramGeneraux.bModeAffectationsSimplifie = true;

		JOptionPane.showMessageDialog(null, "Vous venez de basculer en mode simplifié", "Attention !",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Masque les composants choisis par Outils > Personnalisation fenêtre affectation ; appelé par
	 * les panneaux qui ouvrent cette fenêtre (Calendrier, saisie hebdomadaire).
	 */
	public void masquagePersonnalise() {
		// Each ticked option hides its components; nothing here makes them visible again.
		if (Main.persoMasquage.cadreAffectationMasquageHeureDebut) {jLabel8.setVisible(false); jTextHeureDebut.setVisible(false);}
		if (Main.persoMasquage.cadreAffectationMasquageHeureFin) {jLabel9.setVisible(false); jTextHeureFin.setVisible(false);}
		if (Main.persoMasquage.cadreAffectationMasquageImpression) jBtnImpression.setVisible(false);
		if (Main.persoMasquage.cadreAffectationMasquageHeureCharges) jBtnAffectationCharges.setVisible(false);
		if (Main.persoMasquage.cadreAffectationMasquageEstimationTache) jCheckBoxTachesEstimations.setVisible(false);
		if (Main.persoMasquage.cadreAffectationMasquageModificationTache) jBtnModif.setVisible(false);
		if (Main.persoMasquage.cadreAffectationMasquageAbreviationOperation) jCmbAbrevOperations.setVisible(false);
	}
}
