package evrono;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Main window for entering and listing assignments. It also implements Printable, so it can be
 * handed to a print job directly.
 */
public class CadreAffectation extends JFrame implements Printable
{
	
	/**
	 * Created and started at the very end of jbInit, after every component exists, so its
	 * callbacks never see a half-built window.
	 */
	Timer timer;
	/**
	 * Counter reset to 0 in jbInit before the timer starts.
	 */
	int iNbAffichageErreurs = 0;

	/**
	 * Static, so every instance of this frame shares one date label. Text set through one frame
	 * shows in all of them.
	 */
	static JLabel jLblDate = new JLabel();
	JComboBox jCmbCotraitants = new JComboBox();
	JComboBox jCmbOperations = new JComboBox();
	JLabel jLabel1 = new JLabel();
	JTextField jTextHeures = new JTextField();
	JButton jBtnPlus = new JButton();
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
	JTextField jTextnoOperation = new JTextField();
	JTextField jTextnoDossier = new JTextField();
	JTextField jTextnoTache = new JTextField();
	JLabel jLblOperation = new JLabel();
	JLabel jLblDossier = new JLabel();
	JLabel jLblTache = new JLabel();
	 JTextField jTextOp = new JTextField ();
	 JTextField jTextDo = new JTextField();
	 JTextField jTextTa = new JTextField();
	JLabel jLblCotraitant = new JLabel();
	JTextField jTextnoCotraitant = new JTextField();
	 JTextField jTextCo = new JTextField();
	 JLabel jLblCotraitants = new JLabel();
	JScrollPane jScrollPaneAffectations = new JScrollPane();
	JLabel jLblTypeAffectation = new JLabel();
	JButton jBtnValider = new JButton();
	JLabel jLblJour2 = new JLabel();
	JButton jBtnAffectationCharges = new JButton();
	 /**
	  * Table model that refuses edits in every cell. Changes go through the buttons, the popup
	  * menu and the listeners instead of in-place editing.
	  */
	 DefaultTableModel model = new DefaultTableModel() {
	        @Override
	        public boolean isCellEditable(int row, int column) {
	            //all cells false
	           return false;
	        }
	    };
	 /**
	  * Built on the model above. Columns are added to the model later in jbInit, so the table
	  * starts with none.
	  */
	 JTable jTableAffectations =  new JTable(model);
	
	 JScrollPane jScrollPaneTableAffectations = new JScrollPane();
	 /**
	  * Taken before any column exists. This works because a JTable keeps the same column model
	  * object and fills it in as the model gains columns. Indexes 0 to 7 are only valid once
	  * jbInit has added all eight columns.
	  */
	 TableColumnModel colModel = jTableAffectations.getColumnModel();
	 JButton jBtnModif = new JButton();
	JButton jBtnAnnuler = new JButton();
	 JCheckBox jCheckBoxTachesEstimations = new JCheckBox();
	 JTextField jTextForfait = new JTextField();
	JLabel jLabel6 = new JLabel();
	JComboBox jCmbAbrevOperations = new JComboBox();
	JLabel jLabel7 = new JLabel();
	 JTextField jTextHeuresSup = new JTextField();
	JComboBox jCmbSemaine = new JComboBox();
	 JComboBox jCmbJours = new JComboBox();
	 JTextField jTextHeureFin = new JTextField();
	 JTextField jTextHeureDebut = new JTextField();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLblNbHeuresT = new JLabel();
	
	JButton jBtnImpressionCotraitant = new JButton();
	JButton jBtnExportCSV = new JButton();
	
	JComboBox jCmbCotraitantsImpression = new JComboBox();
	JButton jBtnx2 = new JButton();
	JCheckBox jCheckBoxConserverDossier = new JCheckBox();
	JButton jBtnx2Demain = new JButton();
	JButton jBtnx2Hier = new JButton();
	JButton jBtnCopier = new JButton();
	JButton jBtnColler = new JButton();
	JButton jBtnAide = new JButton();
	
	JPopupMenu jPopupMenu1 = new JPopupMenu();
	JMenuItem jMenuItemModifier = new JMenuItem();
	JMenuItem jMenuItemSupprimer = new JMenuItem();
	JMenuItem jMenuItemDupliquer = new JMenuItem();
	JComboBox jCmbDossiersNo = new JComboBox();
	JButton jBtnInitialisation = new JButton();
	 JMenuBar jMenuBar = new JMenuBar();
	 JMenu jMenuMode = new JMenu();
	 JMenuItem jMenuItemModeNormal = new JMenuItem();
	 JMenuItem jMenuItemModeSimplifie = new JMenuItem();
	JComboBox jCmbOperationsNo = new JComboBox();
	 JLabel jLabelMentionValidation = new JLabel();
	JComboBox jCmbCotraitantsNo = new JComboBox();
	private final JLabel jLblNbHeuresT2 = new JLabel();
	 JComboBox jCmbLignesNoAffectations = new JComboBox();
	
	   
	   /**
	    * Builds the whole window: positions, fonts, listeners, table columns and the timer. The
	    * order matters at the end. The columns must exist before their widths and renderers are
	    * set, and the timer starts last.
	    */
	   private void jbInit() throws Exception {
		   
		   // Null layout, so every component is placed by its setBounds rectangle. A component
		   // added without bounds has zero size and does not show.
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
		   // One shared listener instance serves the four combo boxes. Its constructor flags are
		   // passed exactly as they stand here.
		   BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
		   jCmbOperations.addPopupMenuListener(listener );
		   jCmbCotraitants.addPopupMenuListener(listener );
		   jCmbDossiers.addPopupMenuListener(listener );
		   jCmbTaches.addPopupMenuListener(listener );
		   
		   // The renderer reads jTextnoOperation each time a row is drawn. Changing the operation
		   // number changes dossier colours on the next repaint, even though the dossier list
		   // itself stays the same.
		   jCmbDossiers.setRenderer(new DefaultListCellRenderer() {
	 
				private static final long serialVersionUID = 1L;

				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				   Component c  = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				   // colour each dossier with the text colour of the selected operation's dossier
				  String nb = jTextnoOperation.getText();
				   // An empty operation number leaves the default colours alone.
				   if (nb.compareTo ("") != 0)
				   {
					   int n = -1 ;
					   try 
					   {
						   // A non-numeric value, such as the field's initial text
						   // "jTextnoOperation", makes nb empty. The colour step below is then
						   // skipped.
						   n = Integer.parseInt (nb);
						   
					   }  
					   
					   catch (NumberFormatException nfe) {nb = "";
					   }
					   // Converts the displayed number, which starts at 1, into an array index
					   // that starts at 0. For example, "3" becomes opTab[2]. A parsed 0 gives -1
					   // and is rejected by the next check.
					   n--;
					   // index is -1 when the combo box paints its closed, selected value rather
					   // than a list row. That case keeps the default colour.
					   if (nb.compareTo ("") != 0  && n > -1 && index > -1)
					   	try
					   	{ 
					   		// Uses the row's position in the combo box as the position in
					   		// dossiersclientB. The two lists must stay in the same order, or rows
					   		// get another dossier's colour. A missing entry throws
					   		// NullPointerException, which is swallowed, so the row keeps its
					   		// default colour. An index past the end of either array is not caught
					   		// here.
					   		setForeground (Main.opTab [n].dossiersclientB [index].cColorTexte) ;
							}
						catch (NullPointerException e) {} 
				   }
				   
				   // setForeground is called on the renderer itself. That is the same object that
				   // super returned as c, so the colour set above applies to the returned
				   // component.
				   return c;
				}              
			});
		   
		   jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
		   jLabel1.setText("Heures Sup");
		   jLabel1.setBounds(new Rectangle(677, 112, 65, 21));
		   
		   // Hours entry. The tooltip shows that it accepts sums such as 1.5+2+0.3. Any parsing
		   // happens in the key adapter, not here.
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
		   
		   // The number fields are disabled. They only display values that the matching combo
		   // boxes and text fields fill in, and other code reads them, like the dossier renderer
		   // reading jTextnoOperation.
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
		   // The four jText* search fields take the first letters of an item and confirm with
		   // ENTER, as their tooltips say. The actual lookup is in the adapters attached here.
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
		   
		   // The table's scroll pane occupies the area given to jListAffectations. That list is
		   // only placed in jScrollPaneAffectations, which is never added to the content pane, so
		   // the table is what shows.
		   jScrollPaneTableAffectations.setBounds(new Rectangle(13, 135, 715, 386));
		   
		   jTableAffectations.addMouseListener(new CadreAffectation_jTableAffectations_mouseAdapter(this));
		   jTableAffectations.addKeyListener(new CadreAffectation_jTableAffectations_keyAdapter(this));
		   
		   // Passes -1 and an empty string, whatever boutonModif uses them for. The double-click
		   // and popup paths may call it with other values.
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
		   
		   // Annuler closes the window with dispose() alone. It does not go through the
		   // windowClosing listener, so finVerrouillage is not called on this path.
		   jBtnAnnuler.addActionListener(new ActionListener() {
			   public void actionPerformed(ActionEvent e) {
				   dispose();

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
		   // Hidden at start. It stays on the content pane so other code can still fill and read
		   // it.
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

		   // Both the action listener and mouseClicked call boutonX2Demain. A mouse click on the
		   // button fires both, so the method runs twice per click. The same holds for jBtnx2Hier
		   // below.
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
				   boutonX2Demain();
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
				   boutonX2Hier();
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
		   // Menu bar with a Mode menu offering Normal and Simplifié layouts. Each item has both
		   // an action adapter and a mouse adapter attached.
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
		   // Components are added with no z-order set, so where rectangles overlap, the one added
		   // earlier is drawn on top.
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
		   // The second setBounds overrides the first, so the label sits at the top right, at
		   // (730, 6).
		   jLblNbHeuresT2.setFont(new java.awt.Font("Times New Roman", 1, 26));
		   jLblNbHeuresT2.setBounds(new Rectangle(727, 497, 149, 27));
		   jLblNbHeuresT2.setBackground(Color.GRAY);
		   jLblNbHeuresT2.setBounds(new Rectangle(730, 6, 149, 27));
		   getContentPane().add(jLblNbHeuresT2);
		   jCmbLignesNoAffectations.setBounds(new Rectangle(799, 49, 77, 20));
		   getContentPane().add(jCmbLignesNoAffectations);
		   
		   
			// The icon comes from seq1.png next to this class. An IOException is only printed, and
			// the window opens with the default icon. A missing resource makes getResource return
			// null, and ImageIO.read then throws IllegalArgumentException, which is not caught
			// here and aborts jbInit.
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
		 
		   
		   // Closing the window from its title bar releases the lock through finVerrouillage. This
		   // is registered in addition to the window adapter added earlier, so both run on close.
		   addWindowListener(new WindowAdapter() {
			   public void windowClosing(WindowEvent e) {
				   finVerrouillage();
					
			   }
		   });
		   
		   // Column headers are built from Main.nper with "s" appended. Their order, 0 to 3, must
		   // match the order in which rows are filled in elsewhere.
		   model.addColumn(Main.nper (4)+"s");
		   model.addColumn(Main.nper (2)+"s");
		   model.addColumn(Main.nper (3)+"s");
		   model.addColumn (Main.nper (5)+"s");
		   
		   // Main.modeHeures decides the units. Column 4 holds hours or days, and column 6 is "H.
		   // Sup" in hours mode or blank otherwise. The column count stays at eight either way, so
		   // the indexes below remain valid.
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
		   
		   // Preferred widths only; the table may still resize columns. These calls need the eight
		   // columns added above, otherwise getColumn throws ArrayIndexOutOfBoundsException.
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
		   // One right-aligned renderer is shared by the numeric columns 4, 5 and 6 (quantity,
		   // Forfait, H. Sup). Column 7, the comment, keeps default alignment.
		   DefaultTableCellRenderer renderer = new DefaultTableCellRenderer ();
		   renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		   col5.setCellRenderer (renderer);
		   col6.setCellRenderer (renderer);
		   col7.setCellRenderer (renderer);
		  
		   
		   
		   // In day mode the overtime field and its label are hidden, and the quantity label
		   // becomes "Jours". The labels are set again here after their initial text.
		   if (Main.modeHeures)
			   this.jLabel7.setText("ou Heures");
		   else
		   {
			   jLabel7.setText("Jours"); 
			   jTextHeuresSup.setVisible (false);
			   jLabel1.setVisible (false);
		   }
		   // These helper combo boxes, and the validation hint, start hidden. They are still on
		   // the content pane, so other code can fill them or show them.
		   jCmbDossiersNo.setVisible (false);
		  
		   iNbAffichageErreurs = 0;
		   jCmbOperationsNo.setVisible (false);
			jCmbCotraitantsNo.setVisible (false);
			jLabelMentionValidation.setVisible (false);
		   
		   // Started last, so the first tick finds the table columns and all components already in
		   // place.
		   timer = createTimer();
		    timer.start();

		    
	   }
	   
	   }
