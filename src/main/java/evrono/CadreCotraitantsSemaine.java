package evrono;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.MaskFormatter;

public class CadreCotraitantsSemaine extends JFrame implements Printable{

class MyDefaultTableModel extends DefaultTableModel {
		public Vector getColumnIdentifiers() {
			return columnIdentifiers;
		}
	}

	static String dateDebut = "";
	static String dateFin = "";


	int iNoOperationSelectionnee = -1;
	
	static int [] iNoDossierSelectionne = new int [2000];
	int iNbDossiers = -1;
	int iNbDossiersSelectionnees = 0;
	static boolean bDossierJusteSelectionne =false;
	int iNoMoisSelectionne = -1;
	int iAnneeSelectionnee = - 1;
	
	MyDefaultTableModel model = new MyDefaultTableModel();
	static DecimalFormat Decimale = new DecimalFormat("0.00");
	JButton jBtnAnnuleSelection = new JButton();

 	public CadreCotraitantsSemaine() {
    this.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent arg0) {
        redimensionnementFenetre();
      }
    });		
		
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	/**
	 * Polls every 100 ms and calls selectionneDossier() only when bDossierJusteSelectionne has
	 * been set, clearing the flag first so one selection triggers one refresh even if the timer
	 * fires again before the work ends.
	 */
	private Timer raffaichissementTimer() {
		ActionListener action = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (bDossierJusteSelectionne) {
					bDossierJusteSelectionne = false;
					selectionneDossier();
				}
				
			}
		};
		int delay = 100; //milliseconds
		return new Timer(delay, action);
  }
	
	private void jbInit() throws Exception {
// The polling timer is started before any component is built, so selectionneDossier() can run as
// soon as the static flag is raised.
Timer timerRaffaichissement = raffaichissementTimer();
timerRaffaichissement.start();	
		getContentPane().setLayout(null);
		
		jBtnOK.setBounds(new Rectangle(334, 543, 111, 19));
		jBtnOK.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnOK.setText("Fermer");
		jBtnOK.addMouseListener(new evrono.CadreCotraitantsSemaine_jBtnOK_mouseAdapter(this));
		jListMois1.setBounds(new Rectangle(8, 358, 148, 205));
		jLblAnnee.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLblAnnee.setHorizontalAlignment(SwingConstants.RIGHT);
		jLblAnnee.setText("jLblAnnee");
		jLblAnnee.setBounds(new Rectangle(99, 343, 57, 15));
		jLblTauxHoraire.setHorizontalAlignment(SwingConstants.RIGHT);
		jLblTauxHoraire.setText("jLblTauxHoraire");
		jLblTauxHoraire.setBounds(new Rectangle(59, 18, 80, 14));
		jLabelEuros.setText("€");
		jLabelEuros.setBounds(new Rectangle(149, 18, 15, 15));
		jListCotraitants.setToolTipText("Simple-click sur le " + Main.nper(4));
		jListCotraitants.setBounds(new Rectangle(8, 39, 148, 300));
		jListCotraitants.addMouseListener(new evrono.CadreCotraitantsSemaine_jListCotraitants_mouseAdapter(this));
		jScrollPane1.setBounds(new Rectangle(235, 7, 577, 528));
		jScrollPane2.setBounds(new Rectangle(160, 7, 70, 557));
		jListSemaines.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jListSemaines.setToolTipText("");
		jListSemaines.setBounds(new Rectangle(173, 8, 26, 555));
		jListSemaines.addMouseListener(new evrono.CadreCotraitantsSemaine_jListSemaines_mouseAdapter(this));



		this.addWindowListener(new CadreCotraitantsSemaine_this_windowAdapter(this));

	jBtnExport.addActionListener(new ActionListener() {@Override
	public void actionPerformed(ActionEvent e) {export();}
});
		jBtnExport.setBounds(new Rectangle(451, 543, 111, 19));
		jBtnExport.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnExport.setText("Export");
		jBtnExport.addMouseListener(new evrono.CadreCotraitantsSemaine_jBtnExport_mouseAdapter(this));
		jLblType.setText("jLblType");
		jLblType.setBounds(new Rectangle(8, 19, 48, 13));

	jBtnImprimer.addActionListener(new ActionListener() {@Override
	public void actionPerformed(ActionEvent arg0) {}
});


		jBtnImprimer.setBounds(new Rectangle(568, 543, 111, 19));
		jBtnImprimer.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnImprimer.setText("Imprimer");
		jBtnImprimer.addMouseListener(new evrono.CadreCotraitantsSemaine_jBtnImprimer_mouseAdapter(this));
		this.addMouseListener(new evrono.CadreCotraitantsSemaine_this_mouseAdapter(this));
		jScrollPane3.setBounds(new Rectangle(8, 39, 149, 301));
		jLblNb.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLblNb.setHorizontalAlignment(SwingConstants.RIGHT);
		jLblNb.setText("0");
		jLblNb.setBounds(new Rectangle(768, 539, 30, 12));
		jLblDateDebut.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLblDateDebut.setText("Date début : (jj/mm/aaaa)");
		jLblDateDebut.setBounds(new Rectangle(10, 377, 211, 18));
		jLblDateFin.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLblDateFin.setText("Date fin : (jj/mm/aaaa)");
		jLblDateFin.setBounds(new Rectangle(10, 419, 181, 18));
		jProgressBar1.setBounds(new Rectangle(448, 547, 117, 10));


		df = new MaskFormatter("##/##/####");
		
		jTflDateDebut = new JFormattedTextField(df);
		jTflDateFin = new JFormattedTextField(df);


		jTflDateDebut.setBounds(new Rectangle(10, 398, 127, 18));
		jTflDateFin.setBounds(new Rectangle(10, 440, 127, 18));
		this.getContentPane().add(jListMois1);
		this.getContentPane().add(jScrollPane1);
		this.getContentPane().add(jScrollPane2);
		this.getContentPane().add(jLblTauxHoraire);
		this.getContentPane().add(jLblAnnee);
		this.getContentPane().add(jLabelEuros);
		this.getContentPane().add(jLblType);
		this.getContentPane().add(jBtnExport);
		this.getContentPane().add(jBtnOK);
		this.getContentPane().add(jBtnImprimer);
		this.getContentPane().add(jScrollPane3);
		this.getContentPane().add(jLblNb);
		this.getContentPane().add(jLblDateDebut);
		this.getContentPane().add(jLblDateFin);
		this.getContentPane().add(jTflDateDebut);
		this.getContentPane().add(jTflDateFin);
		this.getContentPane().add(jProgressBar1);
		jScrollPane2.setViewportView(jListSemaines);
		jScrollPane1.setViewportView(jTable1);
		jScrollPane3.setViewportView(jListCotraitants);





		jComboBoxOperations.addActionListener(new ActionListener() {@Override
		public void actionPerformed(ActionEvent arg0) {



			// On a new operation every per-dossier slot is reset to -1 across all 2000 entries,
			// and month and year are cleared, so the table is rebuilt for the whole operation.
			iNoOperationSelectionnee = jComboBoxOperations.getSelectedIndex();
			for (int i = 0; i < 2000; i++)
				iNoDossierSelectionne[i] = -1;
				// Clearing month and year fires their own action listeners, which can refill the
				// table before the dossier lists below are rebuilt.
				jComboBoxMois.setSelectedIndex(-1);
				jComboBoxAnnee.setSelectedIndex(-1);
				
				
				String typeFiche = jLblType.getText();
				if (typeFiche.compareTo("OpTa")==0){
					remplitTableOpTa();
				}

			int numOperationNo = jComboBoxOperations.getSelectedIndex();	
			
			DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel<>();
			DefaultComboBoxModel ComboBoxCheckModel = new DefaultComboBoxModel<>();
			int nbOpMax = 0;
			// The dossier count is read from the first dossier entry; an out-of-range operation
			// index (for example -1 when the selection is cleared) leaves nbOpMax at 0, giving
			// empty dossier lists.
			try {
			nbOpMax = Main.opTab[numOperationNo].dossiersclientB[0].nbDo;
			} catch (ArrayIndexOutOfBoundsException e) {}
			for (int i=0; i<nbOpMax; i++) {
				ComboBoxModel.addElement(Main.opTab[numOperationNo].dossiersclientB[i].abreviationDossier + " - " +  Main.opTab[numOperationNo].dossiersclientB[i].nomDossier);
			    // Each checkable entry carries the same "abbreviation - name" text as the plain
			    // combo and starts unchecked.
			    CheckableItem cti = new CheckableItem(Main.opTab[numOperationNo].dossiersclientB[i].abreviationDossier + " - " +  Main.opTab[numOperationNo].dossiersclientB[i].nomDossier, false);
				ComboBoxCheckModel.addElement(cti);
			}
			// No dossier is preselected, so both combos open empty until the user picks one.
			ComboBoxModel.setSelectedItem(null);
			jComboBoxDossiers.setModel(ComboBoxModel);
			jComboBoxDossiers.setEditable(false);

				ComboBoxCheckModel.setSelectedItem(null);
				jComboBoxCheckDossiers.setModel(ComboBoxCheckModel);
				jComboBoxCheckDossiers.setEditable(false);		
		}
	}
		);
		jComboBoxOperations.setBounds(160, 0, 265, 20);
		getContentPane().add(jComboBoxOperations);
		
		jComboBoxDossiers.addActionListener(new ActionListener() {@Override
		public void actionPerformed(ActionEvent e) {}
	});
		
		jComboBoxCheckDossiers.addItemListener(new ItemListener() {@Override
		public void itemStateChanged(ItemEvent arg0) {
			
			
		}
	});
		
		
		
		jComboBoxCheckDossiers.addMouseListener(new MouseAdapter() {
        @Override
			public void mouseExited(MouseEvent arg0) {
			}

        @Override
			public void mouseReleased(MouseEvent e) {
			}

        @Override
			public void mouseClicked(MouseEvent e) {
			}
});
		
		jComboBoxCheckDossiers.addActionListener(new ActionListener() {@Override
		public void actionPerformed(ActionEvent e) {

			
		}
		});

		jComboBoxDossiers.setBounds(450, 0, 265, 20);
		
		jComboBoxCheckDossiers.setBounds(435, 0, 265, 20);
		getContentPane().add(jComboBoxCheckDossiers);
		
		
		jComboBoxMois.addActionListener(new ActionListener() {@Override
		public void actionPerformed(ActionEvent arg0) {
		
				iNoMoisSelectionne = jComboBoxMois.getSelectedIndex();
				
				String typeFiche = jLblType.getText();
				if (typeFiche.compareTo("OpTa")==0){
					remplitTableOpTa();
				}				
		}
});
		jComboBoxMois.setBounds(710, 0, 111, 20);
		getContentPane().add(jComboBoxMois);
		
		jComboBoxAnnee.addActionListener(new ActionListener() {@Override
		public void actionPerformed(ActionEvent e) {


			// A cleared year selection makes getSelectedItem() return null; the caught exception
			// leaves the string empty and the table is left unchanged.
			String sAnneeSelectionnee = "";
			try {
				sAnneeSelectionnee = (jComboBoxAnnee.getSelectedItem()).toString();
			} catch (NullPointerException e1) {}

			if (sAnneeSelectionnee.length()>0) {
				// The year text is converted through a double and truncated to an int, so "2024"
				// gives 2024.
				iAnneeSelectionnee = (int) Main.texteEnDouble(sAnneeSelectionnee);
				
				String typeFiche = jLblType.getText();			
				if (typeFiche.compareTo("OpTa")==0){
					remplitTableOpTa();
				}				
			}
}
		});
		jComboBoxAnnee.setBounds(831, 0, 80, 20);
		getContentPane().add(jComboBoxAnnee);
		
		
		jBtnFacturationGescant.addActionListener(new ActionListener() {@Override
		public void actionPerformed(ActionEvent e) {facturationGescant();}
	});
		jBtnFacturationGescant.setText("Facturation Gescant");
		jBtnFacturationGescant.setFont(new java.awt.Font("Times New Roman", 0, 12));
		// The first bounds are overridden at once by the second call; only 687, 543, 224 by 19
		// takes effect.
		jBtnFacturationGescant.setBounds(new Rectangle(568, 543, 111, 19));
		jBtnFacturationGescant.setBounds(687, 543, 224, 19);
		getContentPane().add(jBtnFacturationGescant);
		
		
		jBtnAnnuleSelection.addActionListener(new ActionListener() {@Override
		public void actionPerformed(ActionEvent e) {

			
			
			// Clearing the operation combo first fires its listener, which also resets the dossier
			// slots and month and year before this handler repeats those steps.
			jComboBoxOperations.setSelectedIndex(-1);
			jComboBoxCheckDossiers.setSelectedIndex(-1);
			jComboBoxMois.setSelectedIndex(-1);
			jComboBoxAnnee.setSelectedIndex(-1);

			// Every one of the 2000 slots returns to -1, the value meaning "no dossier selected".
			for (int i =0; i < 2000; i++){
				iNoDossierSelectionne[i] = -1;
			}
			
			String typeFiche = jLblType.getText();
			if (typeFiche.compareTo("OpTa")==0){
				remplitTableOpTa();
			}			
			
		}});

		jBtnAnnuleSelection.setText("Annule Sélection");
		jBtnAnnuleSelection.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnAnnuleSelection.setBounds(new Rectangle(334, 543, 111, 19));
		// The second setBounds call replaces the first, placing the button above the cotraitant
		// list.
		jBtnAnnuleSelection.setBounds(8, -1, 148, 19);
		getContentPane().add(jBtnAnnuleSelection);

		jLblType.getText();

	// Column order matters: the renderers below and the export both use columns 3 to 5 by index,
	// so exactly six columns must exist before getColumn(5) is called.
	model.addColumn(Main.nper(2));
	model.addColumn(Main.nper(3));
	model.addColumn(Main.nper(5));
	// The fourth and fifth headers depend on Main.modeHeures; in day mode the fifth column header
	// is a single blank.
	if (Main.modeHeures)
		model.addColumn("Heures");
	else
		model.addColumn("Jours");
	if (Main.modeHeures)
		model.addColumn("H.Sup");
	else
		model.addColumn(" ");
	
	model.addColumn("Montant");
	
	  TableColumnModel colmodel = jTable1.getColumnModel();

	  TableColumn col4 = colmodel.getColumn(3);
	  TableColumn col5 = colmodel.getColumn(4);
	  TableColumn col6 = colmodel.getColumn(5);


	  // One right-aligned renderer is shared by the quantity, extra and amount columns so the
	  // figures line up.
	  DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
	  renderer.setHorizontalAlignment(SwingConstants.RIGHT);
	  col4.setCellRenderer(renderer);
	  col5.setCellRenderer(renderer);
	  col6.setCellRenderer(renderer);



	// Builds one row for each operation, dossier and task, in that nesting order; indexLigne is
	// the running row number, so with 2 operations of 3 dossiers each and 4 tasks the table gets
	// 24 rows before the final blank one.
	int t;
	int indexLigne = 0;
	for (t=0; t<OperationTableau.nbOperations; t++) {
		String nomOperation = Main.opTab[t].nomOperation;
	// The hour total of each operation is reset to 0.0 while the rows are built.
	Main.opTab[t].nbHeures = 0.0;
	
	// The dossier count is read from entry 0 of each operation, and the task count from entry 0 of
	// Main.taTab.
	for (int i= 0; i < Main.opTab[t].dossiersclientB[0].nbDo; i++) {
		
	String dossier ;
	try {
		dossier = Main.opTab[t].dossiersclientB[i].nomDossier;
	} catch (NullPointerException npe) {
		dossier = "";
	}
		
		int index =0;


	for (index=0; index < Main.taTab[0].nbTa; index++){

	String tache = new String (Main.taTab[index].code + " " +  Main.taTab[index].abreviation);
	
		// An empty row is added first so setValueAt can address it by indexLigne; only the first
		// three columns are filled here.
		model.addRow(new Object[0] );

			jTable1.getModel().setValueAt(new String (nomOperation), indexLigne, 0);	
			jTable1.getModel().setValueAt(new String (dossier), indexLigne, 1);
			jTable1.getModel().setValueAt(new String (tache), indexLigne, 2);



indexLigne++;
	}
	}
	}
	// one empty row after the last task line
	model.addRow(new Object[0] );



	try {
		// The icon is loaded relative to this class; an IOException leaves the default frame icon.
		URL resource = this.getClass().getResource("seq1.png");
		BufferedImage image = ImageIO.read(resource);
		this.setIconImage(image);
	} catch (IOException e) {
		e.printStackTrace();
	}


		// Personnalisation du JTable
		colModel.getColumn(0).setPreferredWidth(180);
		colModel.getColumn(1).setPreferredWidth(180);

		// The date fields, progress bar and selection combos start hidden; only
		// jComboBoxCheckDossiers and the cancel button stay visible.
		jLblDateDebut.setVisible(false);
		jTflDateDebut.setVisible(false);
		jLblDateFin.setVisible(false);
		jTflDateFin.setVisible(false);
		jProgressBar1.setVisible(false);

		jComboBoxOperations.setVisible(false);
		jComboBoxDossiers.setVisible(false);
		jComboBoxMois.setVisible(false);
		jComboBoxAnnee.setVisible(false);
		
	}
	

	
	JComboBox jComboBoxOperations = new JComboBox<>();
	JComboBox jComboBoxDossiers = new JComboBox<>();
	JButton jBtnFacturationGescant = new JButton();
	CheckedComboBox jComboBoxCheckDossiers = new CheckedComboBox<>();
	JComboBox jComboBoxMois = new JComboBox<>();
	JComboBox jComboBoxAnnee = new JComboBox<>();

	JButton jBtnOK = new JButton();

	JList jListMois1 = new JList();
	JLabel jLblAnnee = new JLabel();
	JLabel jLblTauxHoraire = new JLabel();
	JLabel jLabelEuros = new JLabel();
	JList jListCotraitants = new JList();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTable jTable1 = new JTable(model);
	JScrollPane jScrollPane2 = new JScrollPane();
	JList jListSemaines = new JList();
	JButton jBtnExport = new JButton();
	JLabel jLblType = new JLabel();
	JButton jBtnImprimer = new JButton();
	JScrollPane jScrollPane3 = new JScrollPane();
	TableColumnModel colModel = jTable1.getColumnModel();
	JLabel jLblNb = new JLabel();
	JLabel jLblDateDebut = new JLabel();
	JLabel jLblDateFin = new JLabel();
	
	JFormattedTextField jTflDateDebut;
	JFormattedTextField jTflDateFin;
	MaskFormatter df;

	JProgressBar jProgressBar1 = new JProgressBar();
	int iValeurProgressBar = 0;
  /**
   * Copies iValeurProgressBar to the bar every 500 ms while it runs, so other code only has to
   * update the int.
   */
  Timer timer = new Timer(500, new ActionListener (){
      public void actionPerformed(ActionEvent evt) {
    	  jProgressBar1.setValue(iValeurProgressBar);
    	  jProgressBar1.repaint();
      }
  });

  
	/**
	 * Writes the whole table as semicolon-separated text: one header line, then one line per row,
	 * each value followed by ";".
	 */
	public void facturationGescant(){
		JFileChooser jFileChooser2 = new JFileChooser();

		jFileChooser2.setFileFilter(new FileFilter() {
			public boolean accept(File f) {
				String name = f.getName().toLowerCase();
				if (name.endsWith(".fges") || f.isDirectory()) return true; 
				return false;
			}
			public String getDescription() { 
				return "fichiers facturation gescant";
			}
		});

		File f = new File(".");
		String nomF=Start.javaUserPath; 
		String nomOs = System.getProperty("os.name");
		// On Windows (os name starting with "W") the chooser opens in the fixed program folder;
		// otherwise it uses Start.javaUserPath.
		String premiereLettre = nomOs.substring(0,1);
		if (premiereLettre.compareTo("W")==0)
			nomF="C:\\Program Files\\Gescant\\";
    // The last character of the path, expected to be a trailing separator, is dropped.
    nomF=nomF.substring(0, nomF.length()-1);
		f = new File(nomF);
		jFileChooser2.setCurrentDirectory(f);

		int returnVal = jFileChooser2.showSaveDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			jFileChooser2.getSelectedFile().getName();

			String dir = jFileChooser2.getSelectedFile().getPath();
			String nf2 = dir;
			int longueur = nf2.length();
			// Adds ".fges" when the chosen name does not already end with it; for "C:\\a\\facture"
			// the file becomes "facture.fges". Names of 4 characters or fewer are kept as typed.
			if (longueur > 4){
				int positionExtension = longueur-5;
				String extension = nf2.substring(positionExtension);
				if (extension.compareTo(".fges") != 0)
					nf2 = dir + ".fges";
			}			
			// Names of 2 characters or fewer are not written at all.
			if (longueur > 2){
				String sLigne = "";
				try {
					FileWriter fileWriter = new FileWriter(nf2);
					BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
					int	iNbLignes = model.getRowCount();
					int	iNbColonnes = model.getColumnCount();
					
					for (int colonne = 0; colonne < iNbColonnes; colonne++){
						String sValeur = jTable1.getColumnModel().getColumn(colonne).getHeaderValue().toString();
						sLigne = sLigne + sValeur + ";";
					}
					bufferedWriter.write(sLigne);
					bufferedWriter.newLine();
					
					for (int ligne = 0; ligne < iNbLignes; ligne++){
						sLigne = "";
						for (int colonne = 0; colonne < iNbColonnes; colonne++){
							String sContenuCellule = "";
							try {
								// Empty cells hold null, so they are written as empty values
								// between separators.
								sContenuCellule = model.getValueAt(ligne,colonne).toString();
							} catch (NullPointerException e1) {}
							sLigne = sLigne + sContenuCellule + ";";
						}
						bufferedWriter.write(sLigne);
						bufferedWriter.newLine();						
					}
					
					// The writer is closed only after a complete write; an IOException is ignored
					// without a message.
					bufferedWriter.close();
						
					
				} catch (IOException e1) {}
			}
		}			
}	


	public void jBtnOK_mouseClicked(MouseEvent e) {
		dispose();
		
	
	}

}
