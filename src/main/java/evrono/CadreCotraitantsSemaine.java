package evrono;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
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

// ************************************************************************
// CLASSE     CADRE COTRAITANTS SEMAINE
// *************************************************************************
/**
 * Weekly sheet for one co-contractor: one row per operation, folder and task, grouped into client
 * productive, client unproductive and unproductive operations, each group followed by its total
 * row, then a global total row.
 *
 * Weekly table of hours, overtime and amounts for one selected cotraitant, grouped into client
 * operations, then unproductive operations, then a global total row.
 *
 * Window listing, for the selected cotraitant, the hours, overtime hours and amounts per
 * operation, dossier and task over a date range. It can also be printed.
 *
 * Window listing one collaborator's hours and amounts per operation and client file, with partial
 * totals for client and non-productive operations and a grand total.
 */
public class CadreCotraitantsSemaine extends JFrame implements Printable{

/**
 * Gives removeColumnAndData the protected columnIdentifiers vector itself, so a header can be
 * deleted in place. The model behind jTable1 must be this class for that method's cast to succeed.
 */
class MyDefaultTableModel extends DefaultTableModel {
		public Vector getColumnIdentifiers() {
			return columnIdentifiers;
		}
	}

	// première et dernière date d'affectation trouvées dans la période
	static String dateDebut = "";
	/**
	 * Static, so every window of this class shares the two dates. The fills that track them reset
	 * both before walking the days and set them through Main.dateString. jBtnImprimer_mouseClicked
	 * then passes them to the preview dialog.
	 */
	static String dateFin = "";


	/**
	 * Index chosen in jComboBoxOperations, or -1 for no operation filter. remplitTableOpTa
	 * compares it directly with each assignment's operation number, so the combo's item order must
	 * follow Main.opTab.
	 */
	int iNoOperationSelectionnee = -1;
	
	/**
	 * Per-file selection slots, shared by every window because the array is static, with -1
	 * meaning not chosen. selectionneDossier counts slots above -1 among the first iNbDossiers.
	 * remplitTableOpTa lets a file through only when its slot equals 1, comparing the slot index
	 * with the assignment's file number. The reset loops clear all 2000 slots.
	 */
	static int [] iNoDossierSelectionne = new int [2000];
	/**
	 * Size of the checked file list when selectionneDossier last ran; -1 until it has run once.
	 */
	int iNbDossiers = -1;
	/**
	 * Slots counted as chosen by selectionneDossier. At 0, the OpTa file filter lets every file
	 * through.
	 */
	int iNbDossiersSelectionnees = 0;
	/**
	 * Set to request a file-filter refresh. The 100 ms timer built by raffaichissementTimer clears
	 * the flag and calls selectionneDossier on the event dispatch thread.
	 */
	static boolean bDossierJusteSelectionne =false;
	/**
	 * Month and year filters of remplitTableOpTa, where -1 means all. The month is compared with
	 * Calendar.MONTH, which counts from 0, and the year with the calendar year of each day walked.
	 */
	int iNoMoisSelectionne = -1;
	int iAnneeSelectionnee = - 1;
	
	/**
	 * The single model behind jTable1. Every fill empties and rebuilds it, and export, the billing
	 * file, printing and the preview all read from it.
	 */
	MyDefaultTableModel model = new MyDefaultTableModel();
	/**
	 * Two decimals with the default locale's separator, so a zero prints as 0.00 or 0,00. This is
	 * why the zero-row tests accept both spellings.
	 */
	static DecimalFormat Decimale = new DecimalFormat("0.00");
	JButton jBtnAnnuleSelection = new JButton();

 	/**
 	 * Registers the resize handler before building the components. An exception from jbInit is
 	 * only printed, so the constructor still completes.
 	 */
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
	 * Builds, but does not start, a Swing timer that fires on the event dispatch thread; jbInit
	 * starts it. Because bDossierJusteSelectionne is static, the first window whose timer fires
	 * after the flag is set consumes it.
	 */
	private Timer raffaichissementTimer() {
		ActionListener action = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The flag is cleared before the refresh, so a request raised while
				// selectionneDossier runs waits for the next tick instead of being lost.
				if (bDossierJusteSelectionne) {
					bDossierJusteSelectionne = false;
					selectionneDossier();
				}
				
			}
		};
		// 100 ms between polls; a Swing timer repeats until it is stopped.
		int delay = 100; //milliseconds
		return new Timer(delay, action);
  }
	
	private void jbInit() throws Exception {
// The polling timer starts before any component is set up; its action only reads the flag until
// something sets it.
Timer timerRaffaichissement = raffaichissementTimer();
timerRaffaichissement.start();	
		// No layout manager: every component gets absolute bounds below, and
		// redimensionnementFenetre moves or resizes some of them when the frame changes size.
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

	// The Export button calls export(), which asks for a file name and writes the table as
	// semicolon-separated text.
	jBtnExport.addActionListener(new ActionListener() {@Override
	public void actionPerformed(ActionEvent e) {export();}
});
		jBtnExport.setBounds(new Rectangle(451, 543, 111, 19));
		jBtnExport.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnExport.setText("Export");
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


		// The mask ##/##/#### accepts only digits in the day, month and year positions.
		// MaskFormatter's constructor declares ParseException, which jbInit's throws clause passes
		// on.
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
		// The week list, the table and the co-contractor list are shown through their scroll panes
		// rather than being added directly to the content pane.
		jScrollPane2.setViewportView(jListSemaines);
		jScrollPane1.setViewportView(jTable1);
		jScrollPane3.setViewportView(jListCotraitants);





		// Choosing an operation restarts the file and period filters, rebuilds the OpTa sheet and
		// reloads both file lists from the chosen operation.
		jComboBoxOperations.addActionListener(new ActionListener() {@Override
		public void actionPerformed(ActionEvent arg0) {



			// getSelectedIndex returns -1 when the selection is cleared, which turns the operation
			// filter off.
			iNoOperationSelectionnee = jComboBoxOperations.getSelectedIndex();
			// Only the next statement is inside this loop. The combo resets and the refill below
			// run once, after all 2000 slots are back to -1.
			for (int i = 0; i < 2000; i++)
				iNoDossierSelectionne[i] = -1;
				// Clearing the month combo fires its own listener, which sets iNoMoisSelectionne
				// to -1 and rebuilds an OpTa sheet. Clearing the year combo reaches a listener
				// that ignores a null selection.
				jComboBoxMois.setSelectedIndex(-1);
				jComboBoxAnnee.setSelectedIndex(-1);
				
				
				// The OpTa sheet is rebuilt with the new operation filter before the file lists
				// are replaced.
				String typeFiche = jLblType.getText();
				if (typeFiche.compareTo("OpTa")==0){
					remplitTableOpTa();
				}

			int numOperationNo = jComboBoxOperations.getSelectedIndex();	
			
			DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel<>();
			DefaultComboBoxModel ComboBoxCheckModel = new DefaultComboBoxModel<>();
			int nbOpMax = 0;
			// With no operation selected the index is -1 and the array access throws. The catch
			// leaves nbOpMax at 0, so both file lists come out empty.
			try {
			nbOpMax = Main.opTab[numOperationNo].dossiersclientB[0].nbDo;
			} catch (ArrayIndexOutOfBoundsException e) {}
			// Each file appears as abbreviation - name in the plain combo and as an unchecked
			// entry in the checkable one, in file order. Entry i therefore stands for
			// dossiersclientB[i], the index the file filter compares.
			for (int i=0; i<nbOpMax; i++) {
				ComboBoxModel.addElement(Main.opTab[numOperationNo].dossiersclientB[i].abreviationDossier + " - " +  Main.opTab[numOperationNo].dossiersclientB[i].nomDossier);
			    CheckableItem cti = new CheckableItem(Main.opTab[numOperationNo].dossiersclientB[i].abreviationDossier + " - " +  Main.opTab[numOperationNo].dossiersclientB[i].nomDossier, false);
				ComboBoxCheckModel.addElement(cti);
			}
			// Neither list starts with a file selected.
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
		
		
		// A cleared month combo gives index -1, which disables the month filter before the OpTa
		// refill.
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


			// A cleared combo returns null. The NullPointerException is swallowed and the empty
			// string skips the update, so iAnneeSelectionnee keeps its last value.
			String sAnneeSelectionnee = "";
			try {
				sAnneeSelectionnee = (jComboBoxAnnee.getSelectedItem()).toString();
			} catch (NullPointerException e1) {}

			if (sAnneeSelectionnee.length()>0) {
				// Main.texteEnDouble converts the year text, and the int cast drops any fraction
				// before the value is compared with calendar years.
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
		
		
		// Billing button: facturationGescant writes the same table to a .fges file.
		jBtnFacturationGescant.addActionListener(new ActionListener() {@Override
		public void actionPerformed(ActionEvent e) {facturationGescant();}
	});
		jBtnFacturationGescant.setText("Facturation Gescant");
		jBtnFacturationGescant.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnFacturationGescant.setBounds(new Rectangle(568, 543, 111, 19));
		// The second setBounds call decides the button's final place and width.
		jBtnFacturationGescant.setBounds(687, 543, 224, 19);
		getContentPane().add(jBtnFacturationGescant);
		
		
		// Clears the operation, file, month and year choices and every file slot, then rebuilds an
		// OpTa sheet.
		jBtnAnnuleSelection.addActionListener(new ActionListener() {@Override
		public void actionPerformed(ActionEvent e) {

			
			
			// Each setSelectedIndex(-1) fires that combo's own listener. The operations listener
			// rebuilds the file lists and, on an OpTa sheet, the table as well, so the table may
			// be rebuilt more than once.
			jComboBoxOperations.setSelectedIndex(-1);
			jComboBoxCheckDossiers.setSelectedIndex(-1);
			jComboBoxMois.setSelectedIndex(-1);
			jComboBoxAnnee.setSelectedIndex(-1);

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
		jBtnAnnuleSelection.setBounds(8, -1, 148, 19);
		getContentPane().add(jBtnAnnuleSelection);

		jLblType.getText();

	// Six columns: three label columns named through Main.nper, then hours or days, overtime
	// (blank header in day mode) and amount. Every fill writes by column number 0 to 5, so this
	// order is fixed.
	model.addColumn(Main.nper(2));
	model.addColumn(Main.nper(3));
	model.addColumn(Main.nper(5));
	if (Main.modeHeures)
		model.addColumn("Heures");
	else
		model.addColumn("Jours");
	if (Main.modeHeures)
		model.addColumn("H.Sup");
	else
		model.addColumn(" ");
	
	model.addColumn("Montant");
	
	  // A JTable built on this model creates its columns from the model, so columns 3 to 5 already
	  // exist here and can receive the right-aligned renderer for figures.
	  TableColumnModel colmodel = jTable1.getColumnModel();

	  TableColumn col4 = colmodel.getColumn(3);
	  TableColumn col5 = colmodel.getColumn(4);
	  TableColumn col6 = colmodel.getColumn(5);


	  DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
	  renderer.setHorizontalAlignment(SwingConstants.RIGHT);
	  col4.setCellRenderer(renderer);
	  col5.setCellRenderer(renderer);
	  col6.setCellRenderer(renderer);



	// Placeholder rows, one per operation, file and task, shown before a co-contractor is picked;
	// the first fill clears them. Unlike the fills, this loop keeps client and unproductive
	// operations together and adds no total rows.
	int t;
	int indexLigne = 0;
	for (t=0; t<OperationTableau.nbOperations; t++) {
		String nomOperation = Main.opTab[t].nomOperation;
	// Resets each operation's hour counter while the rows are listed.
	Main.opTab[t].nbHeures = 0.0;
	
	// The file count of operation t is read from entry 0 of its file array, in the same way the
	// task count is read from taTab[0] and the operation count from entry 0 in the fills.
	for (int i= 0; i < Main.opTab[t].dossiersclientB[0].nbDo; i++) {
		
	String dossier ;
	// A missing file entry raises NullPointerException, and the file column is then left empty for
	// that row.
	try {
		dossier = Main.opTab[t].dossiersclientB[i].nomDossier;
	} catch (NullPointerException npe) {
		dossier = "";
	}
		
		int index =0;


	for (index=0; index < Main.taTab[0].nbTa; index++){

	String tache = new String (Main.taTab[index].code + " " +  Main.taTab[index].abreviation);
	
		// addRow with an empty array gives a row padded with nulls up to the six columns. The
		// labels are then written by row number, which indexLigne tracks.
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



	// The window icon is read from seq1.png, found next to this class. An IOException is printed
	// and no icon is set.
	try {
		URL resource = this.getClass().getResource("seq1.png");
		BufferedImage image = ImageIO.read(resource);
		this.setIconImage(image);
	} catch (IOException e) {
		e.printStackTrace();
	}


		// Personnalisation du JTable
		colModel.getColumn(0).setPreferredWidth(180);
		colModel.getColumn(1).setPreferredWidth(180);

		// The period fields and progress bar start hidden; this_windowActivated shows them only
		// for a Taches sheet.
		jLblDateDebut.setVisible(false);
		jTflDateDebut.setVisible(false);
		jLblDateFin.setVisible(false);
		jTflDateFin.setVisible(false);
		jProgressBar1.setVisible(false);

		// The filter combos are placed and wired above but start hidden.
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
	
	/**
	 * Created in jbInit rather than here, because they need the MaskFormatter, whose constructor
	 * can throw the checked ParseException.
	 */
	JFormattedTextField jTflDateDebut;
	JFormattedTextField jTflDateFin;
	MaskFormatter df;

	JProgressBar jProgressBar1 = new JProgressBar();
	/**
	 * Percentage from 0 to 100, written by the background Taches fill and read every 500 ms by
	 * timer on the event thread.
	 */
	int iValeurProgressBar = 0;
  /**
   * Pushes iValeurProgressBar into the progress bar every 500 ms. The instance initializer further
   * down assigns an equivalent timer to this field again before the constructor body runs.
   */
  Timer timer = new Timer(500, new ActionListener (){
      public void actionPerformed(ActionEvent evt) {
    	  jProgressBar1.setValue(iValeurProgressBar);
    	  jProgressBar1.repaint();
      }
  });

  
	/**
	 * Writes the table as semicolon-separated text to a file ending in .fges. A header line comes
	 * from the column headers, then one line per model row, with each value followed by ';'. Write
	 * errors are shown in a dialog.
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

		// The starting folder is Start.javaUserPath with its last character cut. On a system whose
		// os.name begins with W, a fixed folder under Program Files is used instead, with its
		// trailing backslash cut.
		File f = new File(".");
		String nomF=Start.javaUserPath; 
		String nomOs = System.getProperty("os.name");
		String premiereLettre = nomOs.substring(0,1);
		if (premiereLettre.compareTo("W")==0)
			nomF="C:\\Program Files\\Gescant\\";
    nomF=nomF.substring(0, nomF.length()-1);
		f = new File(nomF);
		jFileChooser2.setCurrentDirectory(f);

		// Nothing is written unless the user confirms the save dialog.
		int returnVal = jFileChooser2.showSaveDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			jFileChooser2.getSelectedFile().getName();

			String dir = jFileChooser2.getSelectedFile().getPath();
			String nf2 = dir;
			int longueur = nf2.length();
			// .fges is appended unless the last five characters already are .fges. For example,
			// "recap" (five characters) becomes "recap.fges". A path of four characters or fewer
			// keeps its name, and one of two characters or fewer is not written at all.
			if (longueur > 4){
				int positionExtension = longueur-5;
				String extension = nf2.substring(positionExtension);
				if (extension.compareTo(".fges") != 0)
					nf2 = dir + ".fges";
			}			
			if (longueur > 2){
				String sLigne = "";
				try {
					// FileWriter uses the platform's default encoding and replaces any existing
					// file of that name.
					FileWriter fileWriter = new FileWriter(nf2);
					BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
					int	iNbLignes = model.getRowCount();
					int	iNbColonnes = model.getColumnCount();
					
					// Header cells come from the view's column headers, taken by the same index as
					// the model cells below. Three columns A, B and C give the line "A;B;C;".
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
								// Label, spacer and total rows hold nulls in cells a fill never
								// set. The caught NullPointerException writes those cells as empty
								// text between the separators.
								sContenuCellule = model.getValueAt(ligne,colonne).toString();
							} catch (NullPointerException e1) {}
							sLigne = sLigne + sContenuCellule + ";";
						}
						bufferedWriter.write(sLigne);
						bufferedWriter.newLine();						
					}
					
					// The writer is closed only after a complete write; an IOException is reported.
					bufferedWriter.close();
						
					
				} catch (IOException e1) { JOptionPane.showMessageDialog(null, "Erreur lors de l'export du fichier : " + e1.getMessage(), "Attention !", JOptionPane.ERROR_MESSAGE); }
			}
		}			
}	


	/**
	 * Closes this window and releases its native resources.
	 */
	public void jBtnOK_mouseClicked(MouseEvent e) {
		dispose();
		
	
	}


	//  selection dossiers
	public void selectionneDossier()
	{
		// Recounts the chosen files from iNoDossierSelectionne, looking only at as many slots as
		// the checked file list has entries, so slots beyond the current operation's files are
		// ignored.
		iNbDossiersSelectionnees = 0;
		iNbDossiers = jComboBoxCheckDossiers.getModel().getSize();
		String sDossiersSelectionnes  = "";
		for(int i = 0; i < iNbDossiers; i++)
		{
			if (iNoDossierSelectionne[i] > -1)
			{
				iNbDossiersSelectionnees++;
				sDossiersSelectionnes = sDossiersSelectionnes + " " + String.valueOf(i) ;
			}
		}
		// Re-Creation Ficher affiche
		String typeFiche = jLblType.getText();
		// Only OpTa sheets apply the file filter, so only they are rebuilt after the count
		// changes.
		if(typeFiche.compareTo("OpTa") == 0)
				remplitTableOpTa();
		return;
	}

	// export csv de la table
	public void export()
	{
		// Same output as the billing file: a header line, then one line per model row, every value
		// followed by ';', with null cells written empty. Only the file extension differs.
		JFileChooser jFileChooser2 = new JFileChooser();
		jFileChooser2.setFileFilter(new FileFilter()
		{
			public boolean accept(File f)
			{
				String name = f.getName().toLowerCase();
				if (name.endsWith(".csv") || f.isDirectory())
				{
					return true;
				} 
				else
				{ 
					return false;
				}				
			}
			public String getDescription()
			{ 
				return "fichiers export csv"; 
			} 
		});
		
		new File(".");
		String nomF = Start.javaUserPath;
		// The chooser opens in Start.javaUserPath with its last character cut.
		nomF = nomF.substring(0, nomF.length() - 1);
		File f2 = new File(nomF);
		jFileChooser2.setCurrentDirectory(f2);
		int returnVal = jFileChooser2.showSaveDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) 
		{
			jFileChooser2.getSelectedFile().getName();
			String dir = jFileChooser2.getSelectedFile().getPath();
			String extension ;
			String nf2 = dir;
			int l = nf2.length();
			// .csv has four characters, so the last four are checked. "table" becomes "table.csv"
			// and "table.csv" is kept. A name of three or four characters, such as "data", is
			// written without an extension, and one of two characters or fewer is not written.
			if(l > 4)
			{
				int l2 = l-4;
				extension = nf2.substring(l2);
				if(extension.compareTo(".csv") != 0)
					nf2 = dir+".csv";
			}
			if(l > 2)
			{
				String sLigne = "";
				String sValeur;
				String sContenuCellule;
				try
				{
					FileWriter fileWriter =  new FileWriter(nf2);
					BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
					int iNbLignes 	= model.getRowCount();
					int iNbColonnes = model.getColumnCount();
					// ecriture en-tete
					for(int colonne=0; colonne < iNbColonnes; colonne++)
					{
						sValeur = jTable1.getColumnModel().getColumn(colonne).getHeaderValue().toString();
						sLigne = sLigne + sValeur + ";";
					}
					bufferedWriter.write(sLigne);
					bufferedWriter.newLine();
					// ecriture des donnees
					for(int ligne=0; ligne < iNbLignes; ligne++)
					{
						sLigne = "";
						for(int colonne=0; colonne < iNbColonnes; colonne++)
						{
							sContenuCellule = "";
							try
							{
								sContenuCellule = model.getValueAt(ligne,colonne).toString();
							}
							catch (NullPointerException ex)
							{}
							sLigne = sLigne + sContenuCellule + ";";
						}
						bufferedWriter.write(sLigne);
						bufferedWriter.newLine();			
					}
					bufferedWriter.close();
				}
				catch(IOException e)
				{ JOptionPane.showMessageDialog(null, "Erreur lors de l'export du fichier : " + e.getMessage(), "Attention !", JOptionPane.ERROR_MESSAGE); }
			}
		}
		return;
	}

	public void redimensionnementFenetre()
	{
		  double dLargeur;
		  double dHauteur;
		  double x;
		  double y;

		  // The table pane stretches to 20 pixels short of the right edge and 60 short of the
		  // bottom. For a 940 by 640 frame with the pane at (235, 7), it becomes 685 by 573. The
		  // buttons keep their x position and move to y = 585.
		  dLargeur = this.getWidth();		
		  dHauteur = this.getHeight();
		  x = jScrollPane1.getX();
		  y = jScrollPane1.getY();
		  jScrollPane1.setSize((int) (dLargeur-20-x),(int) (dHauteur-60-y));
		  x = jBtnOK.getX();
		  jBtnOK.setLocation((int)x,(int)(dHauteur-55));	
		  x = jBtnExport.getX();
		  jBtnExport.setLocation((int)x,(int)(dHauteur-55));	
		  x = jBtnImprimer.getX();
		  jBtnImprimer.setLocation((int)x,(int)(dHauteur-55));	
		  x = jBtnFacturationGescant.getX();
		  jBtnFacturationGescant.setLocation((int)x,(int)(dHauteur-55));	
		  // Keeps the row-count label flush with the table pane's right edge, on the button row.
		  x = jScrollPane1.getX()+jScrollPane1.getWidth() - jLblNb.getWidth();
		  jLblNb.setLocation((int)x,(int)(dHauteur-55));	
		  // The week list pane follows the table pane's new height, so both lists end at the same
		  // line.
		  jScrollPane2.setSize(jScrollPane2.getWidth(),jScrollPane1.getHeight());
		  
		  return;
	}

	public void removeColumnAndData(JTable table,int vColIndex)
	{
		// The cast needs MyDefaultTableModel, whose getColumnIdentifiers hands back the identifier
		// vector itself. Deleting from that vector changes the model's headers directly.
		MyDefaultTableModel model2 = (MyDefaultTableModel) table.getModel();
		TableColumn col = table.getColumnModel().getColumn(vColIndex);
		// The view index vColIndex and the model index can differ once view columns have been
		// moved or removed. Everything below works on the model index.
		int columnModelIndex = col.getModelIndex();
		Vector data = model2.getDataVector();
		Vector colIds = model2.getColumnIdentifiers();
		// Remove the column from the table
		table.removeColumn(col);
		// Remove the column header from the table model
		colIds.removeElementAt(columnModelIndex);
		// Every row vector loses the element at the same position, so each row stays as long as
		// the shortened identifier list.
		for (int r = 0; r < data.size(); r++)
		{
			Vector row = (Vector)data.get(r);
			row.removeElementAt(columnModelIndex);
		}
		// setDataVector installs the trimmed rows and headers and notifies the table that the
		// structure changed.
		model2.setDataVector(data, colIds);
		// Correct the model indices in the TableColumn objects by decrementing those that follow the deletion
		Enumeration colonnes = table.getColumnModel().getColumns();
		while (colonnes.hasMoreElements())
		{
			TableColumn c = (TableColumn)colonnes.nextElement();
			// Example: removing model column 2 of six turns the model indexes 3, 4 and 5 of the
			// remaining view columns into 2, 3 and 4. The removed column is no longer in the
			// column model, so it is not touched.
			if (c.getModelIndex() >= columnModelIndex)
			{
				c.setModelIndex(c.getModelIndex()-1);
			}
		}
		model2.fireTableStructureChanged();
		
		return;
	}	

	//	liste des Cotraitants
	public void jListCotraitants_mouseClicked(MouseEvent e)
	{
		// With a null event the rate label is not updated, which lets this method be called
		// directly to rebuild the sheet for the current selection.
		if(e != null)
		{
			// Needs a selected co-contractor. With no selection the index is -1 and the coTab
			// access throws.
			int numCotraitant = jListCotraitants.getSelectedIndex();
			double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
			jLblTauxHoraire.setText(String.valueOf(salaireHoraire));
			jLabelEuros.setVisible(true);
		}
		// The month list is rebuilt on every click, January first, although this_windowActivated
		// keeps it hidden.
		DefaultListModel listModel2 = new DefaultListModel();
		listModel2.addElement("JANVIER");
		listModel2.addElement("FEVRIER");
		listModel2.addElement("MARS");
		listModel2.addElement("AVRIL");
		listModel2.addElement("MAI");
		listModel2.addElement("JUIN");
		listModel2.addElement("JUILLET");
		listModel2.addElement("AOUT");
		listModel2.addElement("SEPTEMBRE");
		listModel2.addElement("OCTOBRE");
		listModel2.addElement("NOVEMBRE");
		listModel2.addElement("DECEMBRE");
		jListMois1.setModel(listModel2); 
		String s = "";
		int i = 0;
		boolean flag = false;
		// vidage de la table
		while( ! flag )
		{
			// The inner loop keeps removing row 0 until the model is empty. The outer loop then
			// makes one more pass, finds nothing to remove and stops.
			i = 0;
			flag = true;
			while( i < jTable1.getModel().getRowCount())
			{
				model.removeRow(i);
				flag = false;
			}
			i++;
		}	 
		// this_windowActivated disables the week list, so a co-contractor click is what makes
		// weeks clickable.
		jListSemaines.setEnabled(true);
		String typeFiche = jLblType.getText();
		// Taches starts the fill on a separate thread and returns at once.
		if(typeFiche.compareTo("Taches") == 0)
			 remplitTableTaches();
		// TachesSemaine only reveals the week list here; its table is filled when a week is
		// clicked.
		if(typeFiche.compareTo("TachesSemaine") == 0)
			{
				jListSemaines.setVisible(true);
				jScrollPane2.setVisible(true);
			}
		// OpTa and OpDo are filled synchronously on the event thread.
		if(typeFiche.compareTo("OpTa") == 0)
			 remplitTableOpTa();
		if(typeFiche.compareTo("OpDo") == 0)
			 remplitTableOpDo();
		if(typeFiche.compareTo("OpDoHe") == 0)
		{
			 // the column removed by the previous fill comes back first, as jbInit names it
			 model.setColumnIdentifiers(new Object[] {Main.nper(2), Main.nper(3), Main.nper(5), Main.modeHeures ? "Heures" : "Jours", Main.modeHeures ? "H.Sup" : " ", "Montant"});
			 // remplitTableOpDoHe writes six columns by number, so the task column must exist
			 // again before it runs. Afterwards removeColumnAndData drops model column 2 (the task
			 // column) from model and view, leaving five columns for export and printing.
			 remplitTableOpDoHe();
			 jTable1.setEnabled(true);
			 removeColumnAndData(jTable1,2);
		};
		// For Taches the fill may still be running on its own thread, so this count reflects the
		// table at the moment of the call.
		jLblNb.setText(String.valueOf(jTable1.getRowCount()));
		return;
	}

	/**
	 * Fills the Semaines2 sheet for the week picked in jListSemaines. It lists client operations
	 * split into productive and unproductive tasks, then unproductive operations, and sums the
	 * selected co-contractor's assignments on every day of that week. The days counted are those
	 * whose week number matches and whose Saturday falls in the selected year. Rows whose hours,
	 * overtime and amount are all zero are then removed.
	 */
	void remplitTableSemaineSaisieQuotidienne()
	{
		double totalHeures = 0.0D;
		double totalHeuresSup = 0.0D;
		boolean flag = false;
		int jourAnnee = 0;

		// semaineCliquee stays 0 unless the week search below finds the selected week. No
		// WEEK_OF_YEAR value is 0, so then no day is summed.
		int semaineCliquee = 0;
		flag = false;
		// Empties the table: row 0 is removed until no row is left
		while (!flag)
		{
			int i = 0;
			flag = true;
			while (i < this.jTable1.getModel().getRowCount())
			{
				this.model.removeRow(i);
				flag = false;
			}
			i++;
		}

		int i = 0;
		int k = 0;

		double totalHeuresGlobal = 0.0D;
		double totalMontantsGlobal = 0.0D;

		double totalHeuresClientsProductives = 0.0D;
		double totalMontantsClientsProductives = 0.0D;

		double totalHeuresClientsImproductives = 0.0D;
		double totalMontantsClientsImproductives = 0.0D;
		double totalHeuresSupClientsProductives = 0.0D;
		double totalHeuresSupClientsImproductives = 0.0D;

		double totalHeuresClients = 0.0D;
		double totalMontantsClients = 0.0D;

		double totalHeuresImproductives = 0.0D;
		double totalMontantsImproductives = 0.0D;
		double totalHeuresSupGlobal = 0.0D;
		double totalHeuresSupClients = 0.0D;
		double totalHeuresSupImproductives = 0.0D;

		int posClient = 0;
		int posTotalClient = 0;
		int posImprod = 0;
		int posTotalImprod = 0;
		int posTotalGlobal = 0;

		int posClientProductive = 0;
		int posClientImproductive = 0;
		int posTotalClientProductive = 0;
		int posTotalClientImproductive = 0;

		// Row order: client operations with productive tasks, their total, the same operations
		// with unproductive tasks, their total, the client total, a blank row, a heading, every
		// task of the unproductive operations, their total, then the grand total.
		i = 0;
		int i2 = 0;
		posClient = i2;
		posClientProductive = i2;
		// Productive tasks of the client operations
		for (i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			// operationImproductive separates client from unproductive operations. Within client
			// operations, tacheImproductive decides which of the two client blocks a task row goes
			// into.
			if (!(Main.opTab[i].operationImproductive))
			{
				String operation = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0.0D;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
				{
					String client = Main.opTab[i].dossiersclientB[j].nomDossier;
					for (int l = 0; l < Main.taTab[0].nbTa; l++)
					{
						boolean bImproductive = false;
						bImproductive = Main.taTab[l].tacheImproductive;
						if (!(bImproductive))
						{
							String tache = new StringBuilder()
									.append(Main.taTab[l].code)
									.append(" ")
									.append(Main.taTab[l].abreviation)
									.toString();

							// Each task of each file gets a row even with no hours. The pos
							// variables recorded here are row indexes fixed before any removal,
							// and the zero rows are removed at the very end.
							this.model.addRow(new Object[0]);
							this.jTable1.getModel().setValueAt(
									new String(operation), i2, 0);
							this.jTable1.getModel().setValueAt(
									new String(client), i2, 1);
							this.jTable1.getModel().setValueAt(
									new String(tache), i2, 2);
							i2++;
							k++;
						}
					}
				}
			}
		}

		String s = "Total t\u00e2ches productives";
		this.model.addRow(new Object[0]);
		this.jTable1.getModel().setValueAt(new String(s), i2, 0);
		// Remembers this total row so its figures can be written after the fill.
		posTotalClientProductive = i2;
		i2++;
		i = 0;
		// The unproductive-task block of client operations starts right after the productive
		// total.
		posClientImproductive = i2;

		// Unproductive tasks of the client operations
		for (i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			if (!(Main.opTab[i].operationImproductive))
			{
				String operation = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0.0D;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
				{
					String client = Main.opTab[i].dossiersclientB[j].nomDossier;
					for (int l = 0; l < Main.taTab[0].nbTa; l++)
					{
						boolean bImproductive = false;
						bImproductive = Main.taTab[l].tacheImproductive;
						if (bImproductive)
						{
							String tache = new StringBuilder()
									.append(Main.taTab[l].code)
									.append(" ")
									.append(Main.taTab[l].abreviation)
									.toString();

							this.model.addRow(new Object[0]);
							this.jTable1.getModel().setValueAt(
									new String(operation), i2, 0);
							this.jTable1.getModel().setValueAt(
									new String(client), i2, 1);
							this.jTable1.getModel().setValueAt(
									new String(tache), i2, 2);
							i2++;
							k++;
						}
					}
				}
			}
		}

		s = "Total t\u00e2ches improductives";
		this.model.addRow(new Object[0]);
		this.jTable1.getModel().setValueAt(new String(s), i2, 0);
		posTotalClientImproductive = i2;
		i2++;
		s = "TOTAL PARTIEL CLIENTS";
		this.model.addRow(new Object[0]);
		this.jTable1.getModel().setValueAt(new String(s), i2, 0);
		posTotalClient = i2;
		i2++;
		this.model.addRow(new Object[0]);
		i2++;
		s = "OPERATIONS IMPRODUCTIVES :";
		this.model.addRow(new Object[0]);
		this.jTable1.getModel().setValueAt(new String(s), i2, 0);
		i = 0;
		i2++;
		posImprod = i2;

		// All tasks of the unproductive operations
		for (i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			// Unproductive operations list every task, whatever the task's own flag.
			if (!(Main.opTab[i].operationImproductive)) continue; 
			String operation = Main.opTab[i].nomOperation;
			Main.opTab[i].nbHeures = 0.0D;
			for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
			{
				String client = Main.opTab[i].dossiersclientB[j].nomDossier;
				int l = 0;
				while (l < Main.taTab[0].nbTa)
				{
					String tache = new StringBuilder()
							.append(Main.taTab[l].code).append(" ")
							.append(Main.taTab[l].abreviation).toString();

					this.model.addRow(new Object[0]);
					this.jTable1.getModel().setValueAt(
							new String(operation), i2, 0);
					this.jTable1.getModel().setValueAt(
							new String(client), i2, 1);
					this.jTable1.getModel().setValueAt(
							new String(tache), i2, 2);
					i2++;
					l++;
					k++;
				}
			}
		}

		s = "TOTAL PARTIEL IMPRODUCTIVES";
		this.model.addRow(new Object[0]);
		this.jTable1.getModel().setValueAt(new String(s), i2, 0);
		posTotalImprod = i2;
		// Counts the rows of unproductive operations, one per file and task. When the count is
		// zero, the two total rows are dropped further down.
		int nbImproductives = posTotalImprod - posImprod;
		i2++;
		s = "TOTAL GLOBAL";
		this.model.addRow(new Object[0]);
		this.jTable1.getModel().setValueAt(new String(s), i2, 0);
		posTotalGlobal = i2;
		// Columns 3 and 4 start empty on every row. Column 5 stays null on rows the fill does not
		// reach, such as labels and the blank row.
		for (i = 0; i < this.jTable1.getModel().getRowCount(); i++)
		{
			this.jTable1.getModel().setValueAt(new String(""), i, 3);
			this.jTable1.getModel().setValueAt(new String(""), i, 4);
		}
		// Needs a selected co-contractor. The rate read here is replaced for each assignment by
		// Main.tauxHoraire.
		int numCotraitant = this.jListCotraitants.getSelectedIndex();
		double dTauxHoraire = Main.coTab[numCotraitant].salaireHoraire;

		int numJour = 0;
		int jour = 0;
		String dateAffichage = "";

		boolean jourOk = false;
		int numSemaine = 0;
		String str1 = "";

		String typeFiche = this.jLblType.getText();

		// The selected entry holds the week number at 1..3 and the year at 4..8
		str1 = this.jListSemaines.getSelectedValue().toString();
		// Throws NumberFormatException if those characters are not digits, and
		// NullPointerException if no week is selected.
		String sAnneeSelectionnee = str1.substring(4, 8);
		str1 = str1.substring(1, 3);
		numSemaine = Integer.parseInt(str1);
		int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);

		int moisClick = 0;
		// The week search takes its year from Main.jTextAnnee, copied into Main.param.annee. The
		// summing pass further down takes its year from jLblAnnee.
		Main.param.annee = Main.jTextAnnee.getText();
		String d = "01/01/" + Main.param.annee;
		int annee = 0;
		DateFormat fmt = DateFormat.getDateInstance(3, Locale.FRANCE);

		int isdate = 0;
		try
		{
			annee = Integer.parseInt(Main.param.annee);
			isdate = 1;
		}
		catch (Exception exception)
		{
			isdate = 0;
		}
		// Non-numeric text or a year outside 1980 to 2100 skips the search, which leaves
		// semaineCliquee at 0.
		if ((isdate == 1) && ((annee < 1980) || (annee > 2100))) isdate = 0;
		if (isdate == 1)
		{
			annee = Integer.parseInt(Main.param.annee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			// Requiring at least four days in week 1 makes a year's first week the first one that
			// holds four or more January days. The first weekday of a week comes from the default
			// locale.
			calendrier.setMinimalDaysInFirstWeek(4);

			int an = calendrier.get(Calendar.YEAR);
			i = 0;
			String nomMois = "";
			DefaultListModel MonModele = new DefaultListModel();
			// Looks for the first day of the selected week
			while ((an < (annee + Main.nbAnnees)) && (!(jourOk)))
			{
				jour = calendrier.get(Calendar.DAY_OF_MONTH);

				int mois = calendrier.get(Calendar.MONTH);
				// Days in late December can belong to week 1 of the next year, and days in early
				// January to week 52 or 53 of the previous one. This is why the week number alone
				// does not identify a week.
				int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);

				int jours = calendrier.get(Calendar.DAY_OF_WEEK);

				switch (mois) {
				case 0:
					nomMois = "janvier";
					break;
				case 1:
					nomMois = "f\u00e9vrier";
					break;
				case 2:
					nomMois = "mars";
					break;
				case 3:
					nomMois = "avril";
					break;
				case 4:
					nomMois = "mai";
					break;
				case 5:
					nomMois = "juin";
					break;
				case 6:
					nomMois = "juillet";
					break;
				case 7:
					nomMois = "ao\u00fbt";
					break;
				case 8:
					nomMois = "septembre";
					break;
				case 9:
					nomMois = "octobre";
					break;
				case 10:
					nomMois = "novembre";
					break;
				case 11:
					nomMois = "d\u00e9cembre";
				}

				String contenu = new StringBuilder()
						.append(String.valueOf(jour)).append(" ")
						.append(nomMois).append(" ").append(String.valueOf(an))
						.toString();
				MonModele.addElement(contenu);

				typeFiche = this.jLblType.getText();
				// Stops at the first day of the selected week whose calendar year is the selected
				// year. Only semaineCliquee is used afterwards.
				if ((numSemaine == semaine) && (an == iAnneeSelectionnee))
				{
					jourOk = true;
					dateAffichage = contenu;
					jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
					semaineCliquee = numSemaine;

					// jourAnnee is replaced by the rank counted in numJour from 1 January of the
					// search year. That rank keeps growing across year ends, whereas DAY_OF_YEAR
					// restarts at 1 each January.
					jourAnnee = numJour + 1;
				}

				// Days advance one at a time across year ends until Main.nbAnnees years have
				// passed or the week is found.
				calendrier.add(Calendar.DAY_OF_YEAR, 1);
				an = calendrier.get(Calendar.YEAR);
				numJour++;
			}
		}

		DefaultComboBoxModel MonModeleCombo = new DefaultComboBoxModel();
		int nbOpMax = Main.opTab[0].nbOperations;

		for (i = 0; i < nbOpMax; i++)
		{
			MonModeleCombo.addElement(Main.opTab[i].nomOperation);
		}
		DefaultComboBoxModel MonModeleCombo2 = new DefaultComboBoxModel();
		int nbCoMax = Main.coTab[0].nbCotraitants;
		for (i = 0; i < nbCoMax; i++)
		{
			MonModeleCombo2.addElement(Main.coTab[i].nom);
		}
		DefaultComboBoxModel MonModeleCombo3 = new DefaultComboBoxModel();
		int nbtaMax = Main.taTab[0].nbTa;
		for (i = 0; i < nbtaMax; i++)
		{
			String tache = new StringBuilder()
					.append(Main.taTab[i].code).append(" ")
					.append(Main.taTab[i].abreviation).toString();
			MonModeleCombo3.addElement(tache);
		}

		int jourclick = jourAnnee;

		moisClick = 0;
		moisClick = this.jListMois1.getSelectedIndex();
		numCotraitant = this.jListCotraitants.getSelectedIndex();
		// The summing pass takes its year from jLblAnnee. Non-numeric text or a year outside 1980
		// to 2100 skips summing and filling, leaving every figure empty.
		String nomAnnee = this.jLblAnnee.getText();
		d = "01/01/" + nomAnnee;
		String tauxHoraire = this.jLblTauxHoraire.getText();
		annee = 0;
		fmt = DateFormat.getDateInstance(3, Locale.FRANCE);

		isdate = 0;
		for (i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			// Clears every operation's hour and amount totals before summing.
			Main.opTab[i].nbHeures = 0.0D;
			Main.opTab[i].montantEuros = 0.0D;
		}

		try
		{
			annee = Integer.parseInt(nomAnnee);
			isdate = 1;
		}
		catch (Exception exception)
		{
			isdate = 0;
		}
		if ((isdate == 1) && ((annee < 1980) || (annee > 2100))) isdate = 0;
		if (isdate == 1)
		{
			numJour = 0;

			annee = Integer.parseInt(nomAnnee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);

			int an = calendrier.get(Calendar.YEAR);
			i = 0;
			String nomMois = "";
			// Resets the per-co-contractor counters of every task
			while (i < Main.opTab[0].nbOperations)
			{
				for (int jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++)
				{
					int kk = 0;

					// A fresh task array for each file, with per-co-contractor arrays sized from
					// coTab[0].nbCotraitants. Co-contractor numbers in assignments index these
					// arrays, so they must stay below that count.
					tachesNbHeuresTableau[] b = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
					while (kk < Main.taTab[0].nbTa)
					{
						tachesNbHeuresTableau b2 = new tachesNbHeuresTableau();
						b2.nbHeuresPhase = 0.0D;
						b2.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
						b2.nbHeuresSupPhase2 = new double[Main.coTab[0].nbCotraitants];
						b2.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
						b[kk] = b2;
						// The same array is attached again at each task step, so after the loop
						// the file holds all nbTa entries.
						Main.opTab[i].dossiersclientB[jj].tachesHeures = b;
						int mm = 0;
						while (mm < Main.coTab[0].nbCotraitants)
						{
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0D;
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresSupPhase2[mm] = 0.0D;
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0D;

							mm++;
						}

						kk++;
					}
				}

				i++;
			}

			i = 0;
			int posC = posClient;
			int posI = posImprod;

			// Adds up the assignments of the days of the selected week
			while (an < (annee + Main.nbAnnees))
			{
				jour = calendrier.get(Calendar.DAY_OF_MONTH);

				int mois = calendrier.get(Calendar.MONTH);
				jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
				int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);

				// Rank from 1 January of the summing year, starting at 1. It keeps counting past
				// year ends: the next 1 January has rank 366 after a common year and 367 after a
				// leap year.
				jourAnnee = numJour + 1;

				GregorianCalendar samedi = (GregorianCalendar) calendrier.clone();
				samedi.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); // la liste nomme une semaine par l'année de son samedi
				// Example: with week 1 selected, a week that begins on the last Monday of December
				// but whose Saturday is in January of the selected year counts with all seven
				// days, including the December ones.
				if ((semaineCliquee == semaine) && (samedi.get(Calendar.YEAR) == iAnneeSelectionnee))
				{
					// The assignments of a day are fetched by rank, and entry 0 of the returned
					// array carries that day's assignment count.
					for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++)
					{
						int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
						int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
						int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
						int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
						double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
						double dForfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
						double heureSup = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeuresSup;
						// The rate comes from Main.tauxHoraire for this day's calendar and the
						// assignment's co-contractor, not from the coTab value read before the
						// loop.
						dTauxHoraire = Main.tauxHoraire(calendrier, numCotraitant2);

						// A positive flat fee replaces the hourly amount. For example, 7.5 h at
						// 20.00 gives 150.00, but a fee of 90.00 on the same line gives 90.00.
						double montant2 = 0.0D;
						if (heure2 > 0.0D)
							montant2 = dTauxHoraire * heure2;
						if (dForfait > 0.0D)
							montant2 = dForfait;
						// Only the selected co-contractor's assignments feed the per-task
						// counters, each into that co-contractor's slot.
						if (numCotraitant == numCotraitant2)
						{
							Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] += heure2;
							Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] += montant2;
							Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2] += heureSup;
						}

						if (numCotraitant == numCotraitant2)
						{
							Main.opTab[numOperation2].nbHeures += heure2;
						}
						totalHeures += heure2;
						totalHeuresSup += heureSup;
					}
				}

				calendrier.add(Calendar.DAY_OF_YEAR, 1);
				an = calendrier.get(Calendar.YEAR);
				numJour++;
			}

			totalHeures = 0.0D;
			int mm = 0;
			int kk = 0;
			int ii = 0;
			int jj = 0;
			int ll = 0;
			posC = posClient;
			posI = posImprod;
			// Fills the table rows in the order they were created above
			for (mm = 0; mm < Main.opTab[0].nbOperations; mm++)
			{
				String operation2 = Main.opTab[mm].nomOperation;
				Main.opTab[mm].nbHeures = 0.0D;

				for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++)
				{
					String client2 = Main.opTab[mm].dossiersclientB[jj].nomDossier;
					ll = 0;
					while (ll < Main.taTab[0].nbTa)
					{
						// Only the selected co-contractor's slot is read when filling the rows.
						double heure2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
						double heureSup2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresSupPhase2[numCotraitant];
						totalHeures += heure2;
						totalHeuresSup = (totalHeures + heureSup2);

						String sheure2 = Decimale.format(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant]);

						String sheureSup2 = Decimale.format(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresSupPhase2[numCotraitant]);
						double montant2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[numCotraitant];
						// Rounds half up to the cent for positive amounts. For example, 123.456
						// becomes 12345.6, plus 0.5 gives 12346.1, truncated to 12346, which gives
						// 123.46.
						double a = montant2;
						a *= 100.0D;

						a = (int)(a + 0.5D);
						a /= 100.0D;
						montant2 = a;
						String smontant2 = Decimale.format(montant2);

						boolean bTacheImproductive = Main.taTab[ll].tacheImproductive;

						// For a client operation, a productive task writes into the next row of
						// the first block and an unproductive task into the next row of the
						// second. Both counters advance in the order the rows were created.
						if (!(Main.opTab[mm].operationImproductive))
						{
							if (!(bTacheImproductive))
							{
								this.jTable1.getModel().setValueAt(
										new String(sheure2),
										posClientProductive, 3);
								this.jTable1.getModel().setValueAt(
										new String(sheureSup2), posClientProductive,
										4);
								this.jTable1.getModel().setValueAt(
										new String(smontant2), posClientProductive,
										5);
							}
							if ((bTacheImproductive))
							{
								this.jTable1.getModel().setValueAt(
										new String(sheure2),
										posClientImproductive, 3);
								this.jTable1.getModel().setValueAt(
										new String(sheureSup2),
										posClientImproductive, 4);
								this.jTable1.getModel().setValueAt(
										new String(smontant2),
										posClientImproductive, 5);
							}
						}

						// Unproductive operations use every task, so posI moves one row per task
						// whatever the task's flag.
						if ((Main.opTab[mm].operationImproductive))
						{
							this.jTable1.getModel().setValueAt(
									new String(sheure2), posI, 3);
							this.jTable1.getModel().setValueAt(
									new String(sheureSup2), posI, 4);
							this.jTable1.getModel()
							.setValueAt(new String(smontant2), posI, 5);
						}
						// Each task's figures feed the client or unproductive totals, and for
						// client operations also the productive or unproductive client block
						// total.
						if (!(Main.opTab[mm].operationImproductive))
						{
							totalHeuresClients += heure2;
							totalHeuresSupClients += heureSup2;
							totalMontantsClients += montant2;

							if (!(bTacheImproductive))
							{
								totalHeuresClientsProductives += heure2;
								totalHeuresSupClientsProductives += heureSup2;
								totalMontantsClientsProductives += montant2;
							}
							if ((bTacheImproductive))
							{
								totalHeuresClientsImproductives += heure2;
								totalHeuresSupClientsImproductives += heureSup2;
								totalMontantsClientsImproductives += montant2;
							}
						}
						if ((Main.opTab[mm].operationImproductive))
						{
							totalHeuresImproductives += heure2;
							totalHeuresSupImproductives += heureSup2;
							totalMontantsImproductives += montant2;
						}
						totalHeuresGlobal += heure2;
						totalHeuresSupGlobal += heureSup2;
						totalMontantsGlobal += montant2;
						// Example: one client operation, one file and tasks P, U, P, where U is
						// unproductive. Rows 0 and 1 hold the two P tasks, row 2 the productive
						// total and row 3 the U task. The walk writes the first P to row 0, U to
						// row 3 and the second P to row 1.
						if (!(Main.opTab[mm].operationImproductive))
						{
							posC++;
							if (!(bTacheImproductive))
								posClientProductive++;
							if ((bTacheImproductive))
								posClientImproductive++;
						}
						if ((Main.opTab[mm].operationImproductive))
							posI++;
						ll++;
						kk++;
					}

				}

			}
		}

		String stotalHeuresClientsProductives = Decimale.format(totalHeuresClientsProductives);

		String stotalMontantsClientsProductives = Decimale.format(totalMontantsClientsProductives);

		String stotalHeuresClientsImproductives = Decimale.format(totalHeuresClientsImproductives);

		String stotalMontantsClientsImproductives = Decimale.format(totalMontantsClientsImproductives);

		String stotalHeuresSupClientsProductives = Decimale.format(totalHeuresSupClientsProductives);

		String stotalHeuresSupClientsImproductives = Decimale.format(totalHeuresSupClientsImproductives);

		String stotalHeures = Decimale.format(totalHeuresGlobal);
		String stotalHeuresSup = Decimale.format(totalHeuresSupGlobal);
		// The three main totals are rounded to the cent in the same way as the cells before
		// formatting.
		double a = totalMontantsGlobal;
		a *= 100.0D;
		a = (int)(a + 0.5D);
		a /= 100.0D;
		totalMontantsGlobal = a;
		a = totalMontantsClients;
		a *= 100.0D;
		a = (int)(a + 0.5D);
		a /= 100.0D;
		totalMontantsClients = a;
		a = totalMontantsImproductives;
		a *= 100.0D;
		a = (int)(a + 0.5D);
		a /= 100.0D;
		totalMontantsImproductives = a;

		String stotalMontant = Decimale.format(totalMontantsGlobal);

		// The last row is the grand total added last, and its task column receives TOTAUX.
		i = this.jTable1.getModel().getRowCount() - 1;

		this.jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
		this.jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
		this.jTable1.getModel()
		.setValueAt(new String(stotalHeuresSup), i, 4);
		this.jTable1.getModel().setValueAt(new String(stotalMontant), i, 5);

		// The partial totals go to the rows recorded while the layout was built.
		s = Decimale.format(totalHeuresImproductives);
		this.jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
		s = Decimale.format(totalHeuresSupImproductives);
		this.jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);
		s = Decimale.format(totalMontantsImproductives);
		this.jTable1.getModel().setValueAt(new String(s), posTotalImprod, 5);
		s = Decimale.format(totalHeuresClients);
		this.jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
		s = Decimale.format(totalHeuresSupClients);
		this.jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);
		s = Decimale.format(totalMontantsClients);
		this.jTable1.getModel().setValueAt(new String(s), posTotalClient, 5);

		this.jTable1.getModel().setValueAt(stotalHeuresClientsProductives,
				posTotalClientProductive, 3);
		this.jTable1.getModel().setValueAt(
				stotalHeuresSupClientsProductives,
				posTotalClientProductive, 4);
		this.jTable1.getModel().setValueAt(
				stotalMontantsClientsProductives,
				posTotalClientProductive, 5);

		this.jTable1.getModel().setValueAt(
				stotalHeuresClientsImproductives,
				posTotalClientImproductive, 3);
		this.jTable1.getModel().setValueAt(
				stotalHeuresSupClientsImproductives,
				posTotalClientImproductive, 4);
		this.jTable1.getModel().setValueAt(
				stotalMontantsClientsImproductives,
				posTotalClientImproductive, 5);

		// posTotalImprod lies below posTotalClient and is removed first. Removing the upper row
		// first would shift the lower one up by one. For example, with the rows at 10 and 13, row
		// 13 goes before row 10.
		if (nbImproductives == 0)
		{
			this.model.removeRow(posTotalImprod);
			this.model.removeRow(posTotalClient);
		}

		// Removes the rows whose hours, overtime and amount are all zero
		flag = false;
		while (!flag)
		{
			i = 0;
			flag = true;
			// A removal moves the next row into index i, which the loop then skips. The outer loop
			// repeats passes until one removes nothing.
			for (; i < this.jTable1.getModel().getRowCount(); i++)
			{
				String cont = (String)this.jTable1.getModel().getValueAt(i, 3);
				String cont2 = (String)this.jTable1.getModel().getValueAt(i, 5);
				String cont3 = (String)this.jTable1.getModel().getValueAt(i, 4);
				// Column 3 is tested first, so a row whose column 3 is empty never reaches the
				// column 5 test. Label and blank rows, which may hold null there, are therefore
				// left alone.
				if (((cont.compareTo("0.00") == 0) || (cont.compareTo("0,00") == 0))
						&& ((cont2.compareTo("0.00") == 0) || (cont2.compareTo("0,00") == 0))
						&& ((cont3.compareTo("0.00") == 0) || (cont3.compareTo("0,00") == 0)))
				{
					this.model.removeRow(i);
					flag = false;
				}
			}
		}
	}

	/**
	 * Fills the Semaines sheet for the week picked in jListSemaines. It lists client operations,
	 * their total, a blank row, a heading, unproductive operations, their total and the grand
	 * total. It then finds the Saturday of the selected week and reads the assignments of that one
	 * day. Each assignment goes into its co-contractor's slot, and the table shows the selected
	 * co-contractor's slot.
	 */
	void remplitTable() {
		// efface contenu de la table
		boolean flag = false;
		int jourAnnee = 0;
		while (flag == false) {
			int i = 0;
			flag = true;
			while (i < jTable1.getModel().getRowCount()) {
				model.removeRow(i);
				flag = false;
			}
			i++;
		}
		// remplit les colonnes
		int ligne = 0, k = 0;
		double totalHeuresGlobal = 0, totalMontantsGlobal = 0;
		double totalHeuresClients = 0, totalMontantsClients = 0;
		double totalHeuresImproductives = 0, totalMontantsImproductives = 0;
		double totalHeuresSupGlobal = 0;
		double totalHeuresSupClients = 0, totalHeuresSupImproductives = 0;
		int posClient = 0;
		int posTotalClient = 0, posImprod = 0, posTotalImprod = 0, posTotalGlobal = 0;
		// pour chaque operation productive
		int nbImproductives = 0;
		for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == false) {
				String operation = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					for (int l = 0; l < Main.taTab[0].nbTa; l++) {
						String tache = ("" + Main.taTab[l].code + " " + Main.taTab[l].abreviation);
						model.addRow(new Object[] {});
						jTable1.getModel().setValueAt(new String(operation), k, 0);
						jTable1.getModel().setValueAt(new String(dossier), k, 1);
						jTable1.getModel().setValueAt(new String(tache), k, 2);
						ligne++;
						k++;
					}
				}
			}
		}
		String s = "TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[] {});
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		posTotalClient = ligne;
		ligne++;
		model.addRow(new Object[] {});
		ligne++;
		s = "OPERATIONS IMPRODUCTIVES :";
		model.addRow(new Object[] {});
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		ligne++;
		// Unproductive operation rows start right after the heading row.
		posImprod = ligne;
		for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == true) {
				String operation = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					for (int l = 0; l < Main.taTab[0].nbTa; l++) {
						String tache = ("" + Main.taTab[l].code + " " + Main.taTab[l].abreviation);
						model.addRow(new Object[] {});
						jTable1.getModel().setValueAt(new String(operation), ligne, 0);
						jTable1.getModel().setValueAt(new String(dossier), ligne, 1);
						jTable1.getModel().setValueAt(new String(tache), ligne, 2);
						ligne++;
					}
				}
			}
		}
		s = "TOTAL PARTIEL IMPRODUCTIVES";
		model.addRow(new Object[] {});
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		posTotalImprod = ligne;
		// Counts the unproductive task rows; at zero, the two total rows are dropped at the end.
		nbImproductives = posTotalImprod - posImprod;
		ligne++;
		s = "TOTAL GLOBAL";
		model.addRow(new Object[] {});
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		posTotalGlobal = ligne;
		// efface les colonnes heures et heures sup
		for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
			jTable1.getModel().setValueAt(new String(""), i, 3);
			jTable1.getModel().setValueAt(new String(""), i, 4);
		}
		// determine le cotraitant et les parametres de date
		int numCotraitant = this.jListCotraitants.getSelectedIndex();
		// A -1 selection is caught here and gives a rate of 0. The rate is later taken per
		// assignment from Main.tauxHoraire.
		double salaireHoraire = 0;
		try {
			salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
		} catch (ArrayIndexOutOfBoundsException ee) {
			salaireHoraire = 0;
		}
		int numJour = 0, mois = 0, jour = 0;
		String dateAffichage = "";
		boolean jourOk = false;

		String nomMois = new String("");
		String numSemaine = new String("");
		numSemaine = jListSemaines.getSelectedValue().toString();
		String sAnneeSelectionnee = numSemaine.substring(4, 8);
		numSemaine = numSemaine.substring(1, 3);
		// Throws NumberFormatException if the extracted characters are not digits, and
		// NullPointerException if no week is selected.
		int numSemaineSelectionee = Integer.parseInt(numSemaine);
		int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);
		int moisClick = 0;
		Main.param.annee = Main.jTextAnnee.getText();
		String d = new String(("01/01/" + Main.param.annee));
		int annee = 0;
		DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT,
				Locale.FRANCE);
		int isdate = 0;
		try {
			annee = Integer.parseInt(Main.param.annee);
			isdate = 1;
		} catch (Exception ex1) {
			isdate = 0;
		}
		if (isdate == 1) {
			if ((annee < 1980) || (annee > 2100))
				isdate = 0;
		}

		if (isdate == 1) {
			annee = Integer.parseInt(Main.param.annee);
			java.util.GregorianCalendar calendrier = new java.util.GregorianCalendar(
					annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);

			int an = calendrier.get(calendrier.YEAR);
			nomMois = "";
			DefaultListModel listModel = new DefaultListModel();
			while ((an < (annee + Main.nbAnnees)) && !jourOk) {
				jour = calendrier.get(calendrier.DAY_OF_MONTH);
				mois = calendrier.get(calendrier.MONTH);
				int semaine = calendrier.get(calendrier.WEEK_OF_YEAR);
				int jourSemaine = calendrier.get(calendrier.DAY_OF_WEEK);

				switch (mois) {
				case Calendar.JANUARY:
					nomMois = "janvier";
					break;
				case Calendar.FEBRUARY:
					nomMois = "février";
					break;
				case Calendar.MARCH:
					nomMois = "mars";
					break;
				case Calendar.APRIL:
					nomMois = "avril";
					break;
				case Calendar.MAY:
					nomMois = "mai";
					break;
				case Calendar.JUNE:
					nomMois = "juin";
					break;
				case Calendar.JULY:
					nomMois = "juillet";
					break;
				case Calendar.AUGUST:
					nomMois = "août";
					break;
				case Calendar.SEPTEMBER:
					nomMois = "septembre";
					break;
				case Calendar.OCTOBER:
					nomMois = "octobre";
					break;
				case Calendar.NOVEMBER:
					nomMois = "novembre";
					break;
				case Calendar.DECEMBER:
					nomMois = "décembre";
					break;
				}
				String contenu = (("" + jour) + " " + nomMois + " " + an);
				listModel.addElement(contenu);
				String typeFiche = this.jLblType.getText();
				// samedi de la semaine selectionnee
				if (numSemaineSelectionee == semaine && jourSemaine == 7
						&& an == iAnneeSelectionnee) {
					jourOk = true;
					dateAffichage = contenu;
					// Saturday is DAY_OF_WEEK 7. jourAnnee becomes that Saturday's rank from 1
					// January of the search year. It stays 0 when no Saturday matches, and no day
					// has rank 0.
					jourAnnee = numJour + 1;
				}
				// incremente le jour
				calendrier.add(calendrier.DATE, 1);
				an = calendrier.get(calendrier.YEAR);
				numJour++;
			} // fin while(an<annee+nbAnnees)
		}// fin if testedate

		// remplit le model de ComboBox avec les noms des operations
		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		int nbOpMax = Main.opTab[0].nbOperations;
		for (int i = 0; i < nbOpMax; i++)
			ComboBoxModel.addElement(Main.opTab[i].nomOperation);
		// remplit la ComboBox et le model des cotraitants avec les noms des
		// cotraitants;
		DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
		int nbCoMax = Main.coTab[0].nbCotraitants;
		for (int i = 0; i < nbCoMax; i++)
			ComboBoxModel2.addElement(Main.coTab[i].nom);
		// remplit la ComboBox des taches
		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
		int nbtaMax;
		String contenu;
		nbtaMax = Main.taTab[0].nbTa;
		for (int i = 0; i < nbtaMax; i++) {
			contenu = (("" + Main.taTab[i].code) + " "
					+ Main.taTab[i].abreviation);
			ComboBoxModel3.addElement(contenu);
		}
		// determine le jour selectionne
		int jourclick = jourAnnee;
		moisClick = 0;
		moisClick = jListMois1.getSelectedIndex();
		numCotraitant = jListCotraitants.getSelectedIndex();
		// The summing pass takes its year from jLblAnnee. Non-numeric text or a year outside 1980
		// to 2100 skips summing, but the fill below still writes zeros.
		String nomAnnee = new String(this.jLblAnnee.getText());
		d = new String("01/01/" + nomAnnee);
		jLblTauxHoraire.getText();
		annee = 0;
		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		isdate = 0;
		for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
			Main.opTab[i].nbHeures = 0;
			Main.opTab[i].montantEuros = 0;
		}
		try {
			annee = Integer.parseInt(nomAnnee);
			isdate = 1;
		} catch (Exception ex1) {
			isdate = 0;
		}
		if (isdate == 1) {
			if ((annee < 1980) || (annee > 2100))
				isdate = 0;
		}

		if (isdate == 1) {
			numJour = 0;
			annee = Integer.parseInt(nomAnnee);
			java.util.GregorianCalendar calendrier = new java.util.GregorianCalendar(
					annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);

			int an = calendrier.get(calendrier.YEAR);
			nomMois = "";
			DefaultListModel listModel = new DefaultListModel();
			// pour tous les operations
			for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
				// Fresh zeroed counters for every operation, file, task and co-contractor.
				for (int indexDossier = 0; indexDossier < Main.opTab[i].dossiersclientB[0].nbDo; indexDossier++) {
					tachesNbHeuresTableau[] taches = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
					for (int indexTache = 0; indexTache < Main.taTab[0].nbTa; indexTache++) {
						tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
						tacheHeures.nbHeuresPhase = 0;
						tacheHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
						tacheHeures.nbHeuresSupPhase2 = new double[Main.coTab[0].nbCotraitants];
						tacheHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
						taches[indexTache] = tacheHeures;
						Main.opTab[i].dossiersclientB[indexDossier].tachesHeures = taches;
						for (int indexCo = 0; indexCo < Main.coTab[0].nbCotraitants; indexCo++) {
							Main.opTab[i].dossiersclientB[indexDossier].tachesHeures[indexTache].nbHeuresPhase2[indexCo] = 0;
							Main.opTab[i].dossiersclientB[indexDossier].tachesHeures[indexTache].nbHeuresSupPhase2[indexCo] = 0;
							Main.opTab[i].dossiersclientB[indexDossier].tachesHeures[indexTache].montantPhase2[indexCo] = 0;
						}
					}
				}
			}
			while ((an < (annee + Main.nbAnnees))) {
				jour = calendrier.get(calendrier.DAY_OF_MONTH);
				mois = calendrier.get(calendrier.MONTH);
				jourAnnee = calendrier.get(calendrier.DAY_OF_YEAR);
				jourAnnee = numJour + 1;
				// Only the day whose rank equals the Saturday found above is read; every other day
				// is stepped over.
				if (jourclick == jourAnnee)
					for (int i = 0; i < Main.lectureJourneeAffectation(
							jourAnnee).affectationJournee[0].nbAf; i++) {
						int numCotraitant2 = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
						int numOperation2 = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
						int numDossier2 = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
						int numTache2 = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
						double heure2 = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
						double forfait = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
						double heureSup2 = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeuresSup;
						salaireHoraire = Main.tauxHoraire(calendrier,
								numCotraitant2);
						double montant = 0;
						if (heure2 > 0)
							montant = salaireHoraire * heure2;
						if (forfait > 0)
							montant = forfait;
						// ajoute les heures multiples
						Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] += heure2;
						Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2] += heureSup2;
						Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] += montant;
						// Operation hour and overtime totals follow only the selected
						// co-contractor, while the task counters above take every co-contractor.
						if (numCotraitant == numCotraitant2) {
							Main.opTab[numOperation2].nbHeures += heure2;
							Main.opTab[numOperation2].nbHeuresSup += heureSup2;
						}
					}
				// incremente le jour
				calendrier.add(calendrier.DATE, 1);
				an = calendrier.get(calendrier.YEAR);
				numJour++;

			} // fin while(an<annee+nbAnnees)

		}// fin if testedate
		// remplit les colonnes heures, heures sup et montants de la table
		ligne = posClient;
		// posC and posI start at the first client row and the first unproductive row, and advance
		// in the order the rows were created.
		int posC = posClient;
		int posI = posImprod;
		for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
			s = Main.opTab[i].nomOperation;
			Main.opTab[i].nbHeures = 0;
			for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
				String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
				for (int l = 0; l < Main.taTab[0].nbTa; l++) {
					double heure2 = Main.opTab[i].dossiersclientB[j].tachesHeures[l].nbHeuresPhase2[numCotraitant];
					double heureSup2 = Main.opTab[i].dossiersclientB[j].tachesHeures[l].nbHeuresSupPhase2[numCotraitant];
					String sheure2 = Decimale
							.format((Main.opTab[i].dossiersclientB[j].tachesHeures[l].nbHeuresPhase2[numCotraitant]));
					String sheureSup2 = Decimale
							.format((Main.opTab[i].dossiersclientB[j].tachesHeures[l].nbHeuresSupPhase2[numCotraitant]));
					double montant2 = Main.opTab[i].dossiersclientB[j].tachesHeures[l].montantPhase2[numCotraitant];
					// Half-up rounding to the cent. For example, 45.6749 becomes 4567.49, plus 0.5
					// gives 4567.99, truncated to 4567, which gives 45.67.
					montant2 *= 100;
					montant2 = (int) (montant2 + 0.5);
					montant2 /= 100;
					String smontant2 = Decimale.format(montant2);
					if (Main.opTab[i].operationImproductive == true) {
						jTable1.getModel().setValueAt(new String(sheure2),
								posI, 3);
						jTable1.getModel().setValueAt(
								new String(sheureSup2), posI, 4);
						jTable1.getModel().setValueAt(
								new String(smontant2), posI, 5);
					}
					if (Main.opTab[i].operationImproductive == false) {
						jTable1.getModel().setValueAt(new String(sheure2),
								posC, 3);
						jTable1.getModel().setValueAt(
								new String(sheureSup2), posC, 4);
						jTable1.getModel().setValueAt(
								new String(smontant2), posC, 5);
					}
					// calcule les totaux
					if (Main.opTab[i].operationImproductive == true) {
						totalHeuresImproductives += heure2;
						totalHeuresSupImproductives += heureSup2;
						totalMontantsImproductives += montant2;
					}
					if (Main.opTab[i].operationImproductive == false) {
						totalHeuresClients += heure2;
						totalHeuresSupClients += heureSup2;
						totalMontantsClients += montant2;
					}
					totalHeuresGlobal += heure2;
					totalHeuresSupGlobal += heureSup2;
					totalMontantsGlobal += montant2;
					ligne++;
					if (Main.opTab[i].operationImproductive == true)
						posI++;
					if (Main.opTab[i].operationImproductive == false)
						posC++;
				}
			}
		}
		// remplir les totaux
		String stotalHeures = Decimale.format(totalHeuresGlobal);
		String stotalHeuresSup = Decimale.format(totalHeuresSupGlobal);
		double arrondi = totalMontantsGlobal;
		arrondi *= 100;
		arrondi = (int) (arrondi + 0.5);
		arrondi /= 100;
		totalMontantsGlobal = arrondi;
		arrondi = totalMontantsClients;
		arrondi *= 100;
		arrondi = (int) (arrondi + 0.5);
		arrondi /= 100;
		totalMontantsClients = arrondi;
		arrondi = totalMontantsImproductives;
		arrondi *= 100;
		arrondi = (int) (arrondi + 0.5);
		arrondi /= 100;

		totalMontantsImproductives = arrondi;
		String stotalMontant = Decimale.format(totalMontantsGlobal);
		// The last row is the grand total, and its task column receives TOTAUX.
		int i = jTable1.getModel().getRowCount() - 1;
		jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
		jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
		jTable1.getModel().setValueAt(new String(stotalHeuresSup), i, 4);
		jTable1.getModel().setValueAt(new String(stotalMontant), i, 5);
		s = Decimale.format(totalHeuresImproductives);
		jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
		s = Decimale.format(totalHeuresSupImproductives);
		jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);
		s = Decimale.format(totalMontantsImproductives);
		jTable1.getModel().setValueAt(new String(s), posTotalImprod, 5);
		s = Decimale.format(totalHeuresClients);
		jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
		s = Decimale.format(totalHeuresSupClients);
		jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);
		s = Decimale.format(totalMontantsClients);
		jTable1.getModel().setValueAt(new String(s), posTotalClient, 5);
		// The lower total row goes first so that posTotalClient still points at its row.
		if (nbImproductives == 0) {
			model.removeRow(posTotalImprod);
			model.removeRow(posTotalClient);
		}
		// efface les lignes sans heures
		flag = false;
		// The task rows always hold formatted numbers. Column 3 is tested first, so label rows
		// with empty column 3 are never tested on column 5.
		while (flag == false) {
			flag = true;
			for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
				String cont = (String) jTable1.getModel().getValueAt(i, 3);
				String cont2 = (String) jTable1.getModel().getValueAt(i, 5);
				String cont3 = (String) jTable1.getModel().getValueAt(i, 4);
				if ((cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0)
						&& (cont2.compareTo("0.00") == 0 || cont2
								.compareTo("0,00") == 0)
						&& (cont3.compareTo("0.00") == 0 || cont3
								.compareTo("0,00") == 0)) {
					model.removeRow(i);
					flag = false;
				}
			}
		}
	}

	/**
	 * Runs fonctionRemplitTableTaches off the calling thread. Swing components touched from it are
	 * not on the event dispatch thread; the fills run one at a time.
	 */
	class TheadExcuteBouton extends Thread {
		@Override
		public void run() {
			fonctionRemplitTableTaches();
		}
	}

	void remplitTableTaches() {
		TheadExcuteBouton teb = new TheadExcuteBouton();
		teb.start();
	}

	/**
	 * Fills the Taches sheet for the period typed in the two date fields. It walks every day of
	 * Main.nbAnnees years, keeps the days inside the period, and for the selected co-contractor
	 * sums hours, overtime and amounts per operation, file and task. Each touched row is rewritten
	 * with the running sum, the progress percentage is published as it goes, and the rows left
	 * empty are removed. Being synchronized, a second fill waits for the first to finish.
	 */
	synchronized void fonctionRemplitTableTaches() {
		iValeurProgressBar = 0;
		// Both static dates are reset so the walk records the first and last booked days afresh.
		dateDebut="";
		dateFin="";
		int iNbJoursTotal=0;

		// The typed period bounds as dd/mm/yyyy text from the masked fields. Each walked day is
		// compared with them through Main.nbJoursEcart.
		String sDateDebut = jTflDateDebut.getText();
		String sDateFin = jTflDateFin.getText();

		boolean ffff2 = false;
		// efface les lignes existantes dans le tableau
		while (!ffff2) {
			ffff2 = true;
			int ll = 0;
			while (ll<jTable1.getModel().getRowCount()) {
				model.removeRow(ll);
				ffff2 = false;
			}
		}

		int i = 0;
		int k = 0;
		String libelle = "";
		double totalHeures = 0;
		double totalMontants = 0;
		double totalHeuresClients = 0;
		double totalMontantsClients = 0;
		double totalHeuresImproductives = 0;
		double totalMontantsImproductives = 0;
		double totalHeuresSup = 0;
		double totalHeuresSupClients = 0;
		double totalHeuresSupImproductives = 0;

		int posClient = 0;
		int posTotalClient = 0;
		int posImprod = 0;
		int posTotalImprod = 0;
		int posTotalGlobal = 0;
		int numLigne = 0;
		posClient = numLigne;

		// lignes des opérations clients
		for (i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			if (!Main.opTab[i].operationImproductive) {
				libelle = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for(int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
				{
					String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					for(int l = 0; l < Main.taTab[0].nbTa; l++)
					{
						String tache = Main.taTab[l].code +" "+Main.taTab[l].abreviation;
						model.addRow(new Object[]{});
						jTable1.getModel().setValueAt(new String(libelle), k, 0);
						jTable1.getModel().setValueAt(new String(dossier), k, 1);
						jTable1.getModel().setValueAt(new String(tache), k, 2);
						numLigne++;
						k++;
					}
				}
			}
		}

		libelle = "TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[]{});
		jTable1.getModel().setValueAt(new String(libelle), numLigne, 0);
		posTotalClient = numLigne;
		numLigne++;
		model.addRow(new Object[]{});
		numLigne++;
		libelle = "OPERATIONS IMPRODUCTIVES :";
		model.addRow(new Object[]{});
		jTable1.getModel().setValueAt(new String(libelle), numLigne, 0);
		numLigne++;
		posImprod = numLigne;

		// lignes des opérations improductives
		for (i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			if (Main.opTab[i].operationImproductive) {
				libelle = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for(int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
				{
					String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					for(int l = 0; l < Main.taTab[0].nbTa; l++)
					{
						String tache = Main.taTab[l].code +" "+Main.taTab[l].abreviation;
						model.addRow(new Object[]{});
						jTable1.getModel().setValueAt(new String(libelle), numLigne, 0);
						jTable1.getModel().setValueAt(new String(dossier), numLigne, 1);
						jTable1.getModel().setValueAt(new String(tache), numLigne, 2);
						numLigne++;
						k++;
					}
				}
			}
		}

		libelle = "TOTAL PARTIEL IMPRODUCTIVES";
		model.addRow(new Object[]{});
		jTable1.getModel().setValueAt(new String(libelle), numLigne, 0);
		posTotalImprod = numLigne;
		int nbImproductives = posTotalImprod - posImprod;
		numLigne++;
		libelle = "TOTAL GLOBAL";
		model.addRow(new Object[]{});
		jTable1.getModel().setValueAt(new String(libelle), numLigne, 0);
		posTotalGlobal = numLigne;

		// efface le contenu du tableau
		for (i = 0; i<jTable1.getModel().getRowCount(); i++) {
			jTable1.getModel().setValueAt(new String(""), i, 3);
			jTable1.getModel().setValueAt(new String(""), i, 4);
			jTable1.getModel().setValueAt(new String(""), i, 5);
		}

		// Needs a selected co-contractor; -1 makes the coTab access throw.
		int numCotraitant = jListCotraitants.getSelectedIndex();
		double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
		int numJour = 0;

		// cherche si la semaine correspond bien à celle sélectionnée
		int jour = 0;
		String nomMois = "";
		String dateAffichage = "";
		boolean jourOk = false;
		String numSemaine = "";

		String typeFiche = jLblType.getText();

		// numSemaine must end up numeric. Semaines uses the whole selected entry and Taches uses
		// 0. Any other sheet type leaves the string empty, and the parseInt below throws
		// NumberFormatException.
		if (typeFiche.compareTo("Semaines")==0) {
			Object obj = jListSemaines.getSelectedValue();
			String m = obj.toString();
			numSemaine = m;

		}
		if (typeFiche.compareTo("Taches")==0) {
			numSemaine = "0";
		}
		int numSemaineSelectionee = Integer.parseInt(numSemaine);

		int moisClick = 0;
		Main.param.annee = Main.jTextAnnee.getText();
		String dateAnneeDebut = "01/01/"+Main.param.annee;
		int annee = 0;
		DateFormat formatDate = DateFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
		int isdate = 0;
		try {
			annee = Integer.parseInt(Main.param.annee);
			isdate = 1;
		} catch (Exception ex) {
			isdate = 0;
		}
		if (isdate==1&&(annee<1980||annee>2100)) {
			isdate = 0;
		}
		if (isdate==1) {
			annee = Integer.parseInt(Main.param.annee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);
			// on compte le nombre de jours de la période
			int an = calendrier.get(Calendar.YEAR);
			// This first walk only counts the days of Main.nbAnnees years, for example 365 + 366 =
			// 731 for a common year followed by a leap year. The count is the divisor of the
			// progress percentage.
			while (an < annee + Main.nbAnnees)
			{
				calendrier.add(Calendar.DAY_OF_YEAR, 1);
				an = calendrier.get(Calendar.YEAR);
				iNbJoursTotal++;
			}

			annee = Integer.parseInt(Main.param.annee);
			calendrier = new GregorianCalendar(annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);
			an = calendrier.get(Calendar.YEAR);
			i = 0;
			nomMois = "";
			DefaultListModel listModel = new DefaultListModel<>();
			while (an < annee + Main.nbAnnees && !jourOk)
			{
				jour = calendrier.get(Calendar.DAY_OF_MONTH);
				int mois = calendrier.get(Calendar.MONTH);
				int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
				int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
				switch (mois) {
					case 0:
						nomMois = "janvier";
						break;
					case 1:
						nomMois = "f\u00e9vrier";
						break;
					case 2:
						nomMois = "mars";
						break;
					case 3:
						nomMois = "avril";
						break;
					case 4:
						nomMois = "mai";
						break;
					case 5:
						nomMois = "juin";
						break;
					case 6:
						nomMois = "juillet";
						break;
					case 7:
						nomMois = "ao\u00fbt";
						break;
					case 8:
						nomMois = "septembre";
						break;
					case 9:
						nomMois = "octobre";
						break;
					case 10:
						nomMois = "novembre";
						break;
					case 11:
						nomMois = "d\u00e9cembre";
						break;
					default:
						break;
				}
				String contenu = String.valueOf(jour)+" "+nomMois+" "+String.valueOf(an);
				listModel.addElement(contenu);
				calendrier.add(Calendar.DAY_OF_YEAR, 1);
				an = calendrier.get(Calendar.YEAR);
				typeFiche = jLblType.getText();
				if (typeFiche.compareTo("Taches")==0) {
					jourOk = true;
					dateAffichage = contenu;
				}
				if (typeFiche.compareTo("Semaines")==0&&numSemaineSelectionee==semaine&&jourSemaine==7) {
					jourOk = true;
					dateAffichage = contenu;
				}
				numJour++;
			}
		}

		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel<>();
		int nbOpMax = Main.opTab[0].nbOperations;
		for (i = 0; i < nbOpMax; i++) {
			ComboBoxModel.addElement(Main.opTab[i].nomOperation);
		}
		DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel<>();
		int nbCoMax = Main.coTab[0].nbCotraitants;
		for (i = 0; i < nbCoMax; i++) {
			ComboBoxModel2.addElement(Main.coTab[i].nom);
		}
		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel<>();
		int nbtaMax = Main.taTab[0].nbTa;
		for (i = 0; i < nbtaMax; i++) {
			String contenu = Main.taTab[i].code+" "+Main.taTab[i].abreviation;
			ComboBoxModel3.addElement(contenu);
		}

		int jourclick = jour;
		// gére le remplissage du tableau
		moisClick = 0;
		moisClick = jListMois1.getSelectedIndex();

		numCotraitant = jListCotraitants.getSelectedIndex();
		String nomAnnee = jLblAnnee.getText();
		dateAnneeDebut = "01/01/"+nomAnnee;
		String tauxHoraire = jLblTauxHoraire.getText();
		annee = 0;
		formatDate = DateFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
		isdate = 0;
		// Clears every operation's hour and amount totals before summing.
		for(i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			Main.opTab[i].nbHeures = 0;
			Main.opTab[i].montantEuros = 0;
		}
		try {
			annee = Integer.parseInt(nomAnnee);
			isdate = 1;
		} catch (Exception ex) {
			isdate = 0;
		}
		if (isdate==1&&(annee<1980||annee>2100)) {
			isdate = 0;
		}
		if (isdate==1) {

			numJour = 0;

			annee = Integer.parseInt(nomAnnee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);
			int an = calendrier.get(Calendar.YEAR);
			i = 0;
			nomMois = "";
			new DefaultListModel<>();

			// remet à zéro les heures, heures supplémentaires et montants de chaque tâche
			for (i = 0; i < Main.opTab[0].nbOperations; i++)
			{
				// Each file gets a fresh task array with zeroed per-co-contractor arrays sized
				// from coTab[0].nbCotraitants.
				for (int jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++)
				{
					tachesNbHeuresTableau[] tachesHeures = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
					for (int kk = 0; kk < Main.taTab[0].nbTa; kk++)
					{
						tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
						tacheHeures.nbHeuresPhase = 0;
						tacheHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
						tacheHeures.nbHeuresSupPhase2 = new double[Main.coTab[0].nbCotraitants];
						tacheHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
						tachesHeures[kk] = tacheHeures;
						Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesHeures;
						for (int mm = 0; mm < Main.coTab[0].nbCotraitants; mm++)
						{
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresSupPhase2[mm] = 0;
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0;
						}
					}
				}
			}

			i = 0;
			int posC = posClient;
			int posI = posImprod;
			// on parcourt la base des affectations
			while (an < annee + Main.nbAnnees)
			{
				// traitement de la date du jour
				jour = calendrier.get(Calendar.DAY_OF_MONTH);
				int mois = calendrier.get(Calendar.MONTH);
				int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);

				String sJour = "";
				if (jour < 10) sJour = "0";
				sJour = sJour+String.valueOf(jour);
				String sMois = "";
				if (mois+1 < 10) sMois = "0";
				sMois = sMois+String.valueOf(mois+1);
				String sAnnee = String.valueOf(an);
				String sDate = sJour+"/"+sMois+"/"+sAnnee;

				// sDate is built as dd/MM/yyyy with leading zeros, for example 05/03/2024, to
				// match the typed dates. A day counts as inside the period when its offset from
				// the start is not negative and its offset from the end is at most zero.
				String sNb1 = Main.nbJoursEcart(sDate, sDateDebut);
				String sNb2 = Main.nbJoursEcart(sDate, sDateFin);
				int iNb1 = Integer.parseInt(sNb1);
				int iNb2 = Integer.parseInt(sNb2);

				// le jour est dans la période demandée
				if (iNb1>-1&&iNb2<1) {
					// Assignments are read by rank from 1 January of the year in jLblAnnee, the
					// count that numJour keeps across year ends.
					jourAnnee = numJour+1;
					for(i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++)
					{
						int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
						int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
						int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
						int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
						double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
						double heureSup2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeuresSup;
						double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
						// The rate comes from Main.tauxHoraire for this day and the assignment's
						// co-contractor, and a positive flat fee replaces the hourly amount.
						salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
						double montant = 0;
						if (heure2>0) {
							montant = salaireHoraire * heure2;
						}
						if (forfait>0) {
							montant = forfait;
						}

						// si la rémunération n'est pas mensuelle
						if (tauxHoraire.compareTo("MENSUEL")!=0)
						{
						
							// When the rate label does not read MENSUEL, operation totals follow
							// only the selected co-contractor. With MENSUEL they take every
							// co-contractor. An operation number of -1 adds nothing.
							if (numCotraitant==numCotraitant2&&numOperation2!=-1) {
								Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures+heure2;
								Main.opTab[numOperation2].nbHeuresSup = Main.opTab[numOperation2].nbHeuresSup+heureSup2;
								Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros+montant;
							}
						}
						// si on est en mensuel pour la rémunération 
						if (tauxHoraire.compareTo("MENSUEL")==0) {
							if (numOperation2!=-1) {
								Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures+heure2;
								Main.opTab[numOperation2].nbHeuresSup = Main.opTab[numOperation2].nbHeuresSup+heureSup2;
								Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros+montant;								
							}
						}
					
						// Only assignments with hours or a flat fee touch the table. The walk
						// finds the row of the assignment's operation, file and task by replaying
						// the order in which the rows were created.
						if (heure2>0||forfait>0) {
							int mm=0;
							int kk=0;
							int ii = 0;
							int jj = 0;
							int ll = 0;
							// posC and posI restart at their block starts for each assignment
							// walked.
							posC = posClient;
							posI = posImprod;
							for(mm = 0; mm < Main.opTab[0].nbOperations; mm++)
							{
								libelle = Main.opTab[mm].nomOperation;
								Main.opTab[mm].nbHeures = 0;
								for(jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++)
								{
									String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;		
									for(ll = 0; ll < Main.taTab[0].nbTa; ll++)
									{
										// Matches only an assignment of the selected
										// co-contractor. The counter then holds the running sum
										// since the start of the period, and the cell is rewritten
										// with it. For example, 3 h on one day and 2 h on a later
										// day leave 5.00 or 5,00.
										if (numCotraitant==numCotraitant2&&mm==numOperation2&&jj==numDossier2&&ll==numTache2) {
												// Days are walked in increasing order, so dateDebut
												// keeps the first matching day and dateFin ends on
												// the last. Between them they bracket the selected
												// co-contractor's booked days in the period.
												if (dateDebut.compareTo("")==0) {
													dateDebut = Main.dateString(calendrier);
												}
												dateFin = Main.dateString(calendrier);
							
												Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]=
												heure2+
												Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2];
												Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2]=
												heureSup2+
												Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2];
												Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2]=
													montant+Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2];											
												heure2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2];
												heureSup2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2];										
												String sheure2 = Decimale.format(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]);
												String sheureSup2 = Decimale.format(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2]);
												double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2];	
												double arrondi = montant2;
												arrondi*=100;
												arrondi=(int) (arrondi+0.5);
												arrondi/=100;
												montant2 = arrondi;
												String smontant2 = Decimale.format(montant2);
												// Client operations write to the posC row and
												// unproductive ones to the posI row.
												if (Main.opTab[mm].operationImproductive==true) {
													jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
													jTable1.getModel().setValueAt(new String(sheureSup2), posI, 4);
													jTable1.getModel().setValueAt(new String(smontant2), posI, 5);
												}
												if (Main.opTab[mm].operationImproductive==false) {
													jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
													jTable1.getModel().setValueAt(new String(sheureSup2), posC, 4);
													jTable1.getModel().setValueAt(new String(smontant2), posC, 5);
												}
										}
										kk++;
										if (Main.opTab[mm].operationImproductive==true) {
											posI++;
										}
										if (Main.opTab[mm].operationImproductive==false) {
											posC++;
										}
									} //ll
								} //jj
							}// mm
						}		
					} // i
				} // if plage de dates
					
				calendrier.add(Calendar.DAY_OF_YEAR, 1);
				an=calendrier.get(Calendar.YEAR);
				// Whole-number percentage; for example, day 183 of 366 gives 50. The timer copies
				// it into the progress bar every 500 ms.
				iValeurProgressBar = (numJour*100)/iNbJoursTotal;
				numJour++;
			} // boucle sur les jours
		}

		// calcul des totaux des heures et des montants du cotraitant sélectionné
		int mm = 0;
		int kk = 0;
		int ii = 0;
		int jj = 0;
		int ll = 0;
		for(ii = 0; ii < Main.opTab[0].nbOperations; ii++)
		{	
				libelle = Main.opTab[ii].nomOperation;
				Main.opTab[ii].nbHeures = 0;
				for(jj = 0; jj < Main.opTab[ii].dossiersclientB[0].nbDo; jj++)
				{
					String dossier = Main.opTab[ii].dossiersclientB[jj].nomDossier;
					for(ll = 0; ll < Main.taTab[0].nbTa; ll++)
					{
						// The loop over co-contractors adds only the selected one's figures; the
						// others contribute zero to the totals.
						for (kk = 0;kk<Main.coTab[0].nbCotraitants;kk++) {
							double heure2 = 0;
							double heureSup2 = 0;
							double montant2 = 0;
							if (numCotraitant==kk) {
								heure2 = Main.opTab[ii].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk];
								heureSup2 = Main.opTab[ii].dossiersclientB[jj].tachesHeures[ll].nbHeuresSupPhase2[kk];
								String sheure2 = Double.toString(Main.opTab[ii].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk]);										
								String sheureSup2 = Double.toString(Main.opTab[ii].dossiersclientB[jj].tachesHeures[ll].nbHeuresSupPhase2[kk]);
								montant2 = Main.opTab[ii].dossiersclientB[jj].tachesHeures[ll].montantPhase2[kk];
							}	
							double arrondi = montant2;
							arrondi*=100;
							arrondi=(int) (arrondi+0.5);
							arrondi/=100;
							montant2 = arrondi;
							String smontant2 = Double.toString(montant2);
							if (Main.opTab[ii].operationImproductive) {
									totalHeuresImproductives = totalHeuresImproductives+heure2;
									totalHeuresSupImproductives = totalHeuresSupImproductives+heureSup2;
									totalMontantsImproductives = totalMontantsImproductives+montant2;
							}
							if (!Main.opTab[ii].operationImproductive) {
									totalHeuresClients = totalHeuresClients+heure2;
									totalHeuresSupClients = totalHeuresSupClients+heureSup2;
									totalMontantsClients = totalMontantsClients+montant2;
							}
							totalHeures = totalHeures+heure2;
							totalHeuresSup = totalHeuresSup+heureSup2;
							totalMontants = totalMontants+montant2;
							}
					}
				}
		}	// ii
		String stotalHeures = Decimale.format(totalHeures);
		String stotalHeuresSup = Decimale.format(totalHeuresSup);
		// The grand and partial amount totals are rounded to the cent half up before formatting.
		double arrondi = totalMontants;
		arrondi*=100;
		arrondi=(int) (arrondi+0.5);
		arrondi/=100;
		totalMontants = arrondi;
		arrondi = totalMontantsClients;
		arrondi*=100;
		arrondi=(int) (arrondi+0.5);
		arrondi/=100;
		totalMontantsClients = arrondi;
		arrondi = totalMontantsImproductives;
		arrondi*=100;
		arrondi=(int) (arrondi+0.5);
		arrondi/=100;
		totalMontantsImproductives = arrondi;
		String stotalMontant = Decimale.format(totalMontants);
		
		// The last row is the grand total added last.
		i = jTable1.getModel().getRowCount();
		i--;
		jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
		jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
		jTable1.getModel().setValueAt(new String(stotalHeuresSup), i, 4);
		jTable1.getModel().setValueAt(new String(stotalMontant), i, 5);
		
		libelle = Decimale.format(totalHeuresImproductives);
		jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 3);
		libelle = Decimale.format(totalHeuresSupImproductives);
		jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 4);
		libelle = Decimale.format(totalMontantsImproductives);
		jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 5);

		libelle = Decimale.format(totalHeuresClients);
		jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 3);
		libelle = Decimale.format(totalHeuresSupClients);
		jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 4);
		libelle = Decimale.format(totalMontantsClients);
		jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 5);
		// The lower total row is removed first so that posTotalClient stays valid.
		if (nbImproductives==0) {
			model.removeRow(posTotalImprod);
			model.removeRow(posTotalClient);
		}
		// supprime les lignes qui n'ont pas d'heures, pas de montant et pas d'heures supplémentaires
		ffff2 = false;
		while (!ffff2) {
			ffff2 = true;
			// Removes rows whose three figure cells are still empty: task rows with no assignment,
			// the blank spacer and the unproductive heading. A removal moves the next row into the
			// current index, and the outer loop repeats until a pass removes nothing.
			for (int ligne = 0; ligne<jTable1.getModel().getRowCount(); ligne++) {
				String cont = (String)jTable1.getModel().getValueAt(ligne, 3);
				String cont2 = (String)jTable1.getModel().getValueAt(ligne, 5);
				String cont3 = (String)jTable1.getModel().getValueAt(ligne, 4);
				if (cont.compareTo("")==0&&cont2.compareTo("")==0&&cont3.compareTo("")==0) {
					model.removeRow(ligne);
					ffff2 = false;
				}
			}
		}
	}

    /**
     * Fills the TachesSemaine sheet for the week picked in jListSemaines. Each day whose week
     * number matches and whose week's Saturday lies in the selected year is read. Assignments of
     * the selected co-contractor with hours or a flat fee are summed per operation, file and task.
     * Each touched row shows the running sum, and rows left empty are removed.
     */
    void remplitTableTachesSemaine() {
        String tache, s, dossier;
        int i, j, l, k, ii, jj, kk, ll, mm;

        int nbCotraitantsDossier, nbOp;
        //////////////////////////////////////////////////////////
//relevé des heures pour la semaine selectionnée
        int annee;
        int moisClick;
        int isdate;
        DateFormat fmt;
        String dateTextMois;
        int jourclick;
        int semaineCliquee = 0;
        //////////////////////////////////////////////////////////////////
        int numCotraitant;
        int jour = 0;
        int numSemaineSelectionee = 0;
        double totalHeuresGlobal = 0;
        double totalMontantsGlobal = 0;
        double totalHeuresClients = 0;
        double totalMontantsClients = 0;
        double totalHeuresImproductives = 0;
        double totalMontantsImproductives = 0;
        double totalHeuresSupGlobal = 0;
        double totalHeuresSupClients = 0;
        double totalHeuresSupImproductives = 0;
        String numSemaine = "";
        ////////////////////////////////////////////////////////
        int pos2 = 0;
        int posClient = 0;
        int posTotal = 0;
        int posImprod = 0;
        int posTotalImprod = 0;
        int posTotalGlobal = 0;
        ////////////////////////////////////////////////

        numSemaine = jListSemaines.getSelectedValue().toString();
        // Throws NumberFormatException if the selected entry's characters 4 to 7 are not digits,
        // and NullPointerException if no week is selected.
        int iAnneeSelectionnee = Integer.parseInt(numSemaine.substring(4, 8));
        numSemaine = numSemaine.substring(1, 3);
        numSemaineSelectionee = Integer.parseInt(numSemaine);
        k = 0;
        boolean flag = false;

        // vide la table
        while (flag == false) {
            // Row 0 is removed while any row is left; the outer loop then confirms with a pass
            // that removes nothing.
            i = 0;
            flag = true;
            while (i < jTable1.getModel().getRowCount()) {
                model.removeRow(i);
                flag = false;
            }
            i++;
        }
        i = 0;
        j = 0;
        k = 0;
        pos2 = 0;
        posClient = pos2;
        // Client operation rows first; pos2 is the row index of each new row.
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (!Main.opTab[i].operationImproductive) {
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;

                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    l = 0;

                    while (l < Main.taTab[0].nbTa) {
                        tache = "" + Main.taTab[l].code + " " + Main.taTab[l].abreviation;

                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(s), pos2, 0);
                        jTable1.getModel().setValueAt(new String(dossier), pos2, 1);
                        jTable1.getModel().setValueAt(new String(tache), pos2, 2);
                        pos2++;
                        l++;
                        k++;
                    }
                }
            }
        }
        String s1 = "TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s1), pos2, 0);
        posTotal = pos2;
        pos2++;
        model.addRow(new Object[]{});
        pos2++;
        s1 = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s1), pos2, 0);
        i = 0;
        pos2++;
        posImprod = pos2;
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (Main.opTab[i].operationImproductive) {
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;

                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    l = 0;

                    while (l < Main.taTab[0].nbTa) {
                        tache = "" + Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(s), pos2, 0);
                        jTable1.getModel().setValueAt(new String(dossier), pos2, 1);
                        jTable1.getModel().setValueAt(new String(tache), pos2, 2);
                        pos2++;
                        l++;
                        k++;
                    }
                }
            }

        }
        s1 = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s1), pos2, 0);
        posTotalImprod = pos2;
        // Counts the unproductive task rows; at zero, the two total rows are dropped at the end.
        int nbImproductives = posTotalImprod - posImprod;
        pos2++;
        s1 = "TOTAL GLOBAL";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s1), pos2, 0);
        posTotalGlobal = pos2;

        // All three figure columns start empty, so untouched rows can be found by empty text at
        // the end.
        for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
            jTable1.getModel().setValueAt(new String(""), i, 3);
            jTable1.getModel().setValueAt(new String(""), i, 4);
            jTable1.getModel().setValueAt(new String(""), i, 5);
        }
        // Needs a selected co-contractor. The rate read here is replaced per assignment.
        numCotraitant = jListCotraitants.getSelectedIndex();
        ////////////////////////////////////////////////////////
        double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
        int numCotraitant2 = 0;
        int numOperation2 = 0;
        int numDossier2 = 0;
        int numTache2 = 0;
        double heure2 = 0, heureSup2 = 0;
        double dForfait = 0, montant = 0;
        double a = 0;
        //////////////////////////////////////////////////////////////////////
        int jourAnnee = 0;
        int mois = 0;
        String heures = "", heuressup = "", montants = "";
        String typeFiche = jLblType.getText();
        ////////////////////////////////////////////////////////////
        int jourSemaine;
        int semaine;
        int numJour = 0;
        String dateAffichage = "";
        boolean jourOk = false;
        String nomMois = "";
        DefaultListModel listModel;
        ////////////////////////////////////////////////////////////
        moisClick = 0;
        Main.param.annee = Main.jTextAnnee.getText();
        dateTextMois = "01/01/" + Main.param.annee;

        annee = 0;
        fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        ////
        isdate = 0;
        try {
            annee = Integer.parseInt(Main.param.annee);
            isdate = 1;
        } catch (Exception ex) {
            isdate = 0;
        }
        if (isdate == 1 && (annee < 1980 || annee > 2100)) {
            isdate = 0;
        }
        ////
        if (isdate == 1) {
            annee = Integer.parseInt(Main.param.annee);
            GregorianCalendar calendar = new GregorianCalendar(annee, 0, 1);
            calendar.setMinimalDaysInFirstWeek(4);
            int an = calendar.get(Calendar.YEAR);

            i = 0;
            nomMois = "";
            listModel = new DefaultListModel();

            while (an < annee + Main.nbAnnees && jourOk == false) {
                jour = calendar.get(Calendar.DAY_OF_MONTH);
                mois = calendar.get(Calendar.MONTH);
                semaine = calendar.get(Calendar.WEEK_OF_YEAR);
                jourSemaine = calendar.get(Calendar.DAY_OF_WEEK);

//nom du mois pour listview
                switch (mois) {
                    case 0:
                        nomMois = "janvier";
                        break;
                    case 1:
                        nomMois = "février";
                        break;
                    case 2:
                        nomMois = "mars";
                        break;
                    case 3:
                        nomMois = "avril";
                        break;
                    case 4:
                        nomMois = "mai";
                        break;
                    case 5:
                        nomMois = "juin";
                        break;
                    case 6:
                        nomMois = "juillet";
                        break;
                    case 7:
                        nomMois = "août";
                        break;
                    case 8:
                        nomMois = "septembre";
                        break;
                    case 9:
                        nomMois = "octobre";
                        break;
                    case 10:
                        nomMois = "novembre";
                        break;
                    case 11:
                        nomMois = "décembre";
                        break;
                }
                String contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);

                listModel.addElement(contenu);

                calendar.add(Calendar.DAY_OF_YEAR, 1);
                an = calendar.get(Calendar.YEAR);

////teste si taches
                typeFiche = jLblType.getText();
                if (typeFiche.compareTo("Taches") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
////teste si taches semaine
                if (typeFiche.compareTo("TachesSemaine") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }

                if (typeFiche.compareTo("Semaines") == 0
                        && numSemaineSelectionee == semaine && jourSemaine == Calendar.SATURDAY) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                numJour++;
            }
        }

        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
        nbOp = Main.opTab[0].nbOperations;
        for (i = 0; i < nbOp; i++) {
            ComboBoxModel.addElement(Main.opTab[i].nomOperation);
        }
        ////////////////////////////////////////////////////////////
//remplissage combo cotraitants
        DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
        nbCotraitantsDossier = Main.coTab[0].nbCotraitants;

        for (i = 0; i < nbCotraitantsDossier; i++) {
            ComboBoxModel2.addElement(Main.coTab[i].nom);
        }

////////////////////////////////////////////////////////////
//remplissage combobox taches /////////////
        DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
        int nbtaMax = Main.taTab[0].nbTa;
        for (i = 0; i < nbtaMax; i++) {
            String contenu = "" + Main.taTab[i].code + " " + Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
        }
        ////////////////////////////////////////////////////
        jourclick = jour;
        moisClick = 0;
        moisClick = jListMois1.getSelectedIndex();
        // avoir le cotraitant demandé par utilisateur
        numCotraitant = jListCotraitants.getSelectedIndex();
        String nomAnnee = jLblAnnee.getText();
        dateTextMois = "01/01/" + nomAnnee;
        // The text of the rate label decides the MENSUEL rule for operation totals below.
        String tauxHoraire = jLblTauxHoraire.getText();
////
        annee = 0;
        fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        isdate = 0;

////remise a zero des montants et heures pour toutes les operations
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            // Clears every operation's hour and amount totals before summing.
            Main.opTab[i].nbHeures = 0;
            Main.opTab[i].montantEuros = 0;
        }
///////////////////////////
        try {
            annee = Integer.parseInt(nomAnnee);
            isdate = 1;
        } catch (Exception ex) {
            isdate = 0;
        }
        if (isdate == 1 && (annee < 1980 || annee > 2100)) {
            isdate = 0;
        }
////
        if (isdate == 1) {
            numJour = 0;
            annee = Integer.parseInt(nomAnnee);
            GregorianCalendar calendar = new GregorianCalendar(annee, 0, 1);
            calendar.setMinimalDaysInFirstWeek(4);
            int an = calendar.get(Calendar.YEAR);

            i = 0;
            nomMois = "";
            listModel = new DefaultListModel();

            // nouveaux tableaux d'heures a zero par tache, dossier et cotraitant
            for (i = 0; i < Main.opTab[0].nbOperations; i++) {
                // Fresh zeroed counters for every file, task and co-contractor.
                for (jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++) {
                    tachesNbHeuresTableau[] b = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    for (kk = 0; kk < Main.taTab[0].nbTa; kk++) {
                        tachesNbHeuresTableau b2 = new tachesNbHeuresTableau();
                        b2.nbHeuresPhase = 0.0;
                        b2.nbHeuresSupPhase2 = new double[Main.coTab[0].nbCotraitants];
                        b2.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                        b2.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                        b[kk] = b2;
                        Main.opTab[i].dossiersclientB[jj].tachesHeures = b;
                        for (mm = 0; mm < Main.coTab[0].nbCotraitants; mm++) {
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresSupPhase2[mm] = 0.0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                        }
                    }
                }
            }
            i = 0;
            int posC = posClient;
            int posI = posImprod;

            while (an < annee + Main.nbAnnees) {
                jour = calendar.get(Calendar.DAY_OF_MONTH);

//construction de la date après incrément
                mois = calendar.get(Calendar.MONTH);
                jourAnnee = calendar.get(Calendar.DAY_OF_YEAR);
                // Rank from 1 January of the jLblAnnee year, counted by numJour across year ends,
                // used to fetch the day's assignments.
                jourAnnee = numJour + 1;
                semaine = calendar.get(Calendar.WEEK_OF_YEAR);

                // A day counts when its week has the selected number and its Saturday falls in the
                // selected year, as the week list names it.
                GregorianCalendar samedi = (GregorianCalendar) calendar.clone();
                samedi.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                if (numSemaineSelectionee == semaine && samedi.get(Calendar.YEAR) == iAnneeSelectionnee) {
                    // The day's assignment count comes from entry 0 of the array returned for this
                    // rank.
                    for (int ff = 0; ff < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; ff++) {
                        numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].numCotraitant;
                        numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].numOperation;
                        numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].numDossier;
                        numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].numTache;
                        heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].nbHeures;
                        heureSup2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].nbHeuresSup;
                        dForfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].dForfait;

                        // Per-day rate for the assignment's co-contractor; a positive flat fee
                        // replaces rate times hours.
                        salaireHoraire = Main.tauxHoraire(calendar, numCotraitant2);
                        montant = 0;
                        if (heure2 > 0) {
                            montant = salaireHoraire * heure2;
                        }
                        if (dForfait > 0) {
                            montant = dForfait;
                        }
                        // Operation totals follow only the selected co-contractor unless the rate
                        // label reads MENSUEL, in which case they take everyone. An operation
                        // number of -1 adds nothing.
                        if (tauxHoraire.compareTo("MENSUEL") != 0 && numCotraitant == numCotraitant2 && numOperation2 != -1) {
                            Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                            Main.opTab[numOperation2].nbHeuresSup = Main.opTab[numOperation2].nbHeuresSup + heureSup2;
                            Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                        }
                        if (tauxHoraire.compareTo("MENSUEL") == 0 && numOperation2 != -1) {
                            Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                            Main.opTab[numOperation2].nbHeuresSup = Main.opTab[numOperation2].nbHeuresSup + heureSup2;
                            Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                        }
                        // Only assignments with hours or a flat fee walk the rows; the walk
                        // replays the creation order to find the target row.
                        if (heure2 > 0 || dForfait > 0) {
                            mm = 0;
                            kk = 0;
                            ii = 0;
                            jj = 0;
                            ll = 0;
                            // Both row cursors restart at their block starts for each assignment.
                            posC = posClient;
                            posI = posImprod;
                            for (mm = 0; mm < Main.opTab[0].nbOperations; mm++) {
                                s = Main.opTab[mm].nomOperation;
                                Main.opTab[mm].nbHeures = 0;
                                for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
                                    dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;

                                    ll = 0;
                                    while (ll < Main.taTab[0].nbTa) {
                                        //mouv d'affectation POUR LE COTRAITANT SELECTIONNE
                                        if (numCotraitant == numCotraitant2 && mm == numOperation2
                                                && jj == numDossier2 && ll == numTache2) {
                                            // Adds the assignment to the selected co-contractor's
                                            // slot, then rereads the cumulated values. The cell
                                            // therefore shows the running total for the week, not
                                            // just this assignment.
                                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] + heure2;
                                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2] = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2] + heureSup2;
                                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] + montant;

                                            // From here heure2 and montant hold cumulated values;
                                            // the next assignment reloads its own figures.
                                            heure2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2];
                                            heureSup2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2];
//arrondir les centimes
                                            heures = Decimale.format(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]);
                                            heuressup = Decimale.format(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2]);
                                            montant = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2];
                                            a = montant;
                                            a *= 100;
                                            a = (int) (a + 0.5); //integer arrondi
                                            a /= 100;
                                            montant = a;
                                            montants = Decimale.format(montant);

                                            // Client operations write to the posC row and
                                            // unproductive ones to the posI row.
                                            if (Main.opTab[mm].operationImproductive == true) {
                                                jTable1.getModel().setValueAt(new String(heures), posI, 3);
                                                jTable1.getModel().setValueAt(new String(heuressup), posI, 4);
                                                jTable1.getModel().setValueAt(new String(montants), posI, 5);
                                            }
                                            if (Main.opTab[mm].operationImproductive == false) {
                                                jTable1.getModel().setValueAt(new String(heures), posC, 3);
                                                jTable1.getModel().setValueAt(new String(heuressup), posC, 4);
                                                jTable1.getModel().setValueAt(new String(montants), posC, 5);
                                            }
                                        }

                                        ll++;
                                        kk++;
                                        if (Main.opTab[mm].operationImproductive == true) {
                                            posI++;
                                        }
                                        if (Main.opTab[mm].operationImproductive == false) {
                                            posC++;
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

                calendar.add(Calendar.DAY_OF_YEAR, 1);
                an = calendar.get(Calendar.YEAR);
                numJour++;
            }
        }

////////////////////////////////////////////
//d'abord calculer les totaux partiels et globaux
        mm = 0;
        kk = 0;
        ii = 0;
        jj = 0;
        ll = 0;
        for (mm = 0; mm < Main.opTab[0].nbOperations; mm++) {
            s = Main.opTab[mm].nomOperation;
            Main.opTab[mm].nbHeures = 0;
            for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
                dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                ll = 0;
                while (ll < Main.taTab[0].nbTa) {
                    // The loop over co-contractors adds only the selected one's figures; the
                    // others add zero.
                    for (kk = 0; kk < Main.coTab[0].nbCotraitants; kk++) {
                        heure2 = 0.0;
                        heureSup2 = 0.0;
                        montant = 0.0;
                        if (numCotraitant == kk) {
                            heure2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk];
                            heureSup2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresSupPhase2[kk];
                            heures = "" + Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk];
                            heuressup = "" + Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresSupPhase2[kk];
                            montant = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[kk];
                        }
                        double a1 = montant;
                        a1 *= 100;
                        //integer arrondi au centime
                        a1 = (int) (a1 + 0.5);
                        a1 /= 100;
                        montant = a1;
                        montants = "" + montant;

                        if (Main.opTab[mm].operationImproductive == true) {
                            totalHeuresImproductives = totalHeuresImproductives + heure2;
                            totalHeuresSupImproductives = totalHeuresSupImproductives + heureSup2;
                            totalMontantsImproductives = totalMontantsImproductives + montant;
                        }
                        if (Main.opTab[mm].operationImproductive == false) {
                            totalHeuresClients = totalHeuresClients + heure2;
                            totalHeuresSupClients = totalHeuresSupClients + heureSup2;
                            totalMontantsClients = totalMontantsClients + montant;
                        }
                        totalHeuresGlobal = totalHeuresGlobal + heure2;
                        totalHeuresSupGlobal = totalHeuresSupGlobal + heureSup2;
                        totalMontantsGlobal = totalMontantsGlobal + montant;
                    }
                    ll++;
                }
            }
        }
        heures = Decimale.format(totalHeuresGlobal);
        heuressup = Decimale.format(totalHeuresSupGlobal);
        //arrondir les centimes ->*100+0.5-> partie entiere ->/100
        double a1 = totalMontantsGlobal;
        a1 *= 100;
        //integer arrondi au centime
        a1 = (int) (a1 + 0.5);
        a1 /= 100;
        totalMontantsGlobal = a1;
        a1 = totalMontantsClients;
        a1 *= 100;
        a1 = (int) (a1 + 0.5);
        a1 /= 100;
        totalMontantsClients = a1;
        a1 = totalMontantsImproductives;
        a1 *= 100;
        a1 = (int) (a1 + 0.5);
        a1 /= 100;
        totalMontantsImproductives = a1;
        montants = Decimale.format(totalMontantsGlobal);

        // The last row is the grand total added last.
        i = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(heures), i, 3);
        jTable1.getModel().setValueAt(new String(heuressup), i, 4);
        jTable1.getModel().setValueAt(new String(montants), i, 5);

        s = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
        s = Decimale.format(totalHeuresSupImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 5);
        s = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(s), posTotal, 3);
        s = Decimale.format(totalHeuresSupClients);
        jTable1.getModel().setValueAt(new String(s), posTotal, 4);
        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(s), posTotal, 5);

        // The lower total row is removed first so that posTotal still points at its row.
        if (nbImproductives == 0) {
            model.removeRow(posTotalImprod);
            model.removeRow(posTotal);
        }
///////////////////////////////////////////////
        // supprime les lignes sans heures ni montant
        flag = false;
        while (flag == false) {
            i = 0;
            flag = true;
            // This loop advances i even after a removal, so the row that moved into i is only
            // checked on the next pass. Passes repeat until one removes nothing.
            while (i < jTable1.getModel().getRowCount()) {
                String cont = (String) jTable1.getModel().getValueAt(i, 3);
                String cont2 = (String) jTable1.getModel().getValueAt(i, 5);
                String cont3 = (String) jTable1.getModel().getValueAt(i, 4);
                if (cont.compareTo("") == 0 && cont2.compareTo("") == 0 && cont3.compareTo("") == 0) {
                    model.removeRow(i);
                    flag = false;
                }
                i++;
            }
        }
    }

    /*
     * Rebuilds the table of the co-contractors: clears the table, totals the hours
     * and amounts per operation, folder and task, and fills the rows and totals.
     */
    void remplitTableOpTa() {
        String cont, cont2, cont3;
        // Both static dates are reset so the walk records the first and last matching days afresh.
        dateDebut = "";
        dateFin = "";
        // Vide la table
        boolean flag = false;
        // Each pass removes every other row because a removal shifts the rest up. For example,
        // with rows A B C D E the first pass removes A, C and E, the second B, the third D, and a
        // fourth finds the model empty and stops.
        while (!flag) {
            flag = true;
            for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
                model.removeRow(i);
                flag = false;
            }
        }
        int n = 0;
        String s, sDossier, tache, s2, s3;
        int i, j, jj, l;
        int numOperation;
        int numTache;
        int numCotraitant;
        int nmDossier2;
        double nbHeures;
        double nbHeuresSup;
        double montant;
        double salaireHoraire;
        int k = 0;
        double totalHeuresGlobal = 0;
        double totalMontantsGlobal = 0;
        double totalHeuresClients = 0;
        double totalMontantsClients = 0;
        double totalHeuresImproductives = 0;
        double totalMontantsImproductives = 0;
        double totalHeuresSupGlobal = 0;
        double totalHeuresSupClients = 0;
        double totalHeuresSupImproductives = 0;
        int posClient = 0;
        int posTotalClient = 0;
        int posImprod = 0;
        int posTotalImprod = 0;
        int posTotalGlobal = 0;
        // les opérations clients
        posClient = n;
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (Main.opTab[i].operationImproductive != true) {
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    // Files are labelled abbreviation-name on this sheet, while the other sheets
                    // show the name only.
                    sDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier + "-"
                            + Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (l = 0; l < Main.taTab[0].nbTa; l++) {
                        tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                        model.addRow(new Object[] {});
                        jTable1.getModel().setValueAt((new String(s)), n, 0);
                        jTable1.getModel().setValueAt((new String(sDossier)), n, 1);
                        jTable1.getModel().setValueAt((new String(tache)), n, 2);
                        n++;
                        k++;
                    }
                }
            }
        }
        s = "TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[] {});
        jTable1.getModel().setValueAt((new String(s)), n, 0);
        posTotalClient = n;
        n++;
        model.addRow(new Object[] {});
        n++;
        s = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[] {});
        jTable1.getModel().setValueAt((new String(s)), n, 0);
        n++;
        posImprod = n;
        // les opérations improductives
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (Main.opTab[i].operationImproductive == true) {
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    sDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier + "-"
                            + Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (l = 0; l < Main.taTab[0].nbTa; l++) {
                        tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                        model.addRow(new Object[] {});
                        jTable1.getModel().setValueAt((new String(s)), n, 0);
                        jTable1.getModel().setValueAt((new String(sDossier)), n, 1);
                        jTable1.getModel().setValueAt((new String(tache)), n, 2);
                        n++;
                        k++;
                    }
                }
            }
        }
        s = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[] {});
        jTable1.getModel().setValueAt((new String(s)), n, 0);
        posTotalImprod = n;
        // Counts the unproductive task rows; at zero, the two total rows are dropped at the end.
        int nbImproductives = posTotalImprod - posImprod;
        n++;
        s = "TOTAL GLOBAL";
        model.addRow(new Object[] {});
        jTable1.getModel().setValueAt((new String(s)), n, 0);
        posTotalGlobal = n;
        // All three figure columns start empty, so untouched rows can be found by empty text at
        // the end.
        for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
            jTable1.getModel().setValueAt((new String("")), i, 3);
            jTable1.getModel().setValueAt((new String("")), i, 4);
            jTable1.getModel().setValueAt((new String("")), i, 5);
        }
        numCotraitant = jListCotraitants.getSelectedIndex();
        salaireHoraire = 0;
        // With no co-contractor selected the rate stays 0. It is replaced per assignment anyway.
        if (numCotraitant != -1) {
            salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
        }
        int numJour = 0;
        int jour = 0;
        int jourclick = 0;
        int moisClick = 0;
        String dateAffichage = "";
        boolean jourOk = false;
        String numSemaine = "";
        String typeFiche = jLblType.getText();
        if (typeFiche.compareTo("Semaines") == 0) {
            numSemaine = jListSemaines.getSelectedValue().toString();
        }
        if (typeFiche.compareTo("Taches") == 0) {
            numSemaine = "0";
        }
        if (typeFiche.compareTo("OpTa") == 0) {
            numSemaine = "0";
        }
        // numSemaine is numeric for Semaines, Taches and OpTa. Other sheet types leave it empty,
        // and parseInt throws NumberFormatException.
        int numSemaineSelectionee = Integer.parseInt(numSemaine);
        moisClick = 0;
        Main.param.annee = Main.jTextAnnee.getText();
        String d = "";
        d = "01/01/" + Main.param.annee;
        int annee = 0;
        DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        int isdate = 0;
        try {
            annee = Integer.parseInt(Main.param.annee);
            isdate = 1;
        } catch (Exception ex) {
            isdate = 0;
        }
        if (isdate == 1) {
            if (annee < 1980 || annee > 2100) {
                isdate = 0;
            }
        }
        if (isdate == 1) {
            annee = Integer.parseInt(Main.param.annee);
            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            calendrier.setMinimalDaysInFirstWeek(4);
            int an = calendrier.get(GregorianCalendar.YEAR);
            i = 0;
            String nomMois = "";
            DefaultListModel listModel = new DefaultListModel();
            int mois;
            int semaine;
            int jourSemaine;
            while (an < (annee + Main.nbAnnees) && !jourOk) {
                jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH); // Pour la
                // date

                mois = calendrier.get(GregorianCalendar.MONTH);
                semaine = calendrier.get(GregorianCalendar.WEEK_OF_YEAR);
                jourSemaine = calendrier.get(GregorianCalendar.DAY_OF_WEEK);
                switch (mois) {
                case 0:

                    nomMois = "janvier";
                    break;
                case 1:

                    nomMois = "février";
                    break;
                case 2:

                    nomMois = "mars";
                    break;
                case 3:

                    nomMois = "avril";
                    break;
                case 4:

                    nomMois = "mai";
                    break;
                case 5:

                    nomMois = "juin";
                    break;
                case 6:

                    nomMois = "juillet";
                    break;
                case 7:

                    nomMois = "août";
                    break;
                case 8:

                    nomMois = "septembre";
                    break;
                case 9:

                    nomMois = "octobre";
                    break;
                case 10:

                    nomMois = "novembre";
                    break;
                case 11:

                    nomMois = "décembre";
                    break;

                }
                String contenu = (String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an));

                listModel.addElement(contenu);
                calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                an = calendrier.get(GregorianCalendar.YEAR);
                typeFiche = jLblType.getText();
                if (typeFiche.compareTo("Taches") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                if (typeFiche.compareTo("OpTa") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                if (typeFiche.compareTo("Semaines") == 0) {
                    if (numSemaineSelectionee == semaine) {
                        if (jourSemaine == 7) {
                            jourOk = true;
                            dateAffichage = contenu;
                        }
                    }
                }
                numJour++;
            }
        }

        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
        int nbOpMax = Main.opTab[0].nbOperations;
        for (i = 0; i < nbOpMax; i++) {
            ComboBoxModel.addElement(Main.opTab[i].nomOperation);
        }

        DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
        int nbCoMax = Main.coTab[0].nbCotraitants;
        for (i = 0; i < nbCoMax; i++) {
            ComboBoxModel2.addElement(Main.coTab[i].nom);
        }

        DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
        int nbtaMax = Main.taTab[0].nbTa;
        for (i = 0; i < nbtaMax; i++) {
            String contenu = (String.valueOf(Main.taTab[i].code) + " " + Main.taTab[i].abreviation);
            ComboBoxModel3.addElement(contenu);
        }

        jourclick = jour;

        moisClick = 0;

        moisClick = jListMois1.getSelectedIndex();

        numCotraitant = jListCotraitants.getSelectedIndex();
        // The selection is kept here because numCotraitant is overwritten further down with each
        // assignment's co-contractor.
        int numCotraitantSelectionne = numCotraitant;

        String nomAnnee = jLblAnnee.getText();
        d = "01/01/" + nomAnnee;
        String tauxHoraire = jLblTauxHoraire.getText();
        annee = 0;
        fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        isdate = 0;
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            Main.opTab[i].nbHeures = 0;
            Main.opTab[i].montantEuros = 0;
        }
        try {
            annee = Integer.parseInt(nomAnnee);
            isdate = 1;
        } catch (Exception ex) {
            isdate = 0;
        }
        if (isdate == 1) {
            if (annee < 1980 || annee > 2100) {
                isdate = 0;
            }
        }
        if (isdate == 1) {
            numJour = 0;
            annee = Integer.parseInt(nomAnnee);
            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            calendrier.setMinimalDaysInFirstWeek(4);
            int an = calendrier.get(GregorianCalendar.YEAR);
            i = 0;
            String nomMois = "";
            DefaultListModel listModel = new DefaultListModel();
            int mois, jourannee;

            // Fresh zeroed counters for every file and task. This sheet sums into the shared
            // fields nbHeuresPhase, nbHeuresSupPhase and montantPhase.
            for (i = 0; i < Main.opTab[0].nbOperations; i++) { // Dossiers
                for (jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++) { // Taches
                    k = 0;
                    tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    while (k < Main.taTab[0].nbTa) {
                        tachesNbHeuresTableau tachesNb = new tachesNbHeuresTableau();
                        tachesNb.nbHeuresPhase = 0;
                        tachesNb.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                        tachesNb.nbHeuresSupPhase2 = new double[Main.coTab[0].nbCotraitants];
                        tachesNb.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                        tachesTab[k] = tachesNb;
                        Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesTab;
                        for (int iCo = 0; iCo < Main.coTab[0].nbCotraitants; iCo++) {
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[k].nbHeuresPhase2[iCo] = 0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[k].nbHeuresSupPhase2[iCo] = 0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[k].montantPhase2[iCo] = 0;
                        }
                        k++;
                    }
                }
            }
            int posC = posClient;
            int posI = posImprod;
            // Walks every day of Main.nbAnnees years from 1 January of the jLblAnnee year.
            while (an < (annee + Main.nbAnnees)) {
                // Recherche du total du jour
                jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH); // Pour la
                // date

                mois = calendrier.get(GregorianCalendar.MONTH);
                jourannee = calendrier.get(GregorianCalendar.DAY_OF_YEAR);
                // A day is read only when its calendar year and month match the chosen ones; -1 in
                // either lets every value through.
                if (iAnneeSelectionnee == -1 || iAnneeSelectionnee == an) {
                    if (iNoMoisSelectionne == -1 || iNoMoisSelectionne == mois) {
                        // Rank of the day from 1 January, counted by numJour across year ends,
                        // used to fetch its assignments.
                        int iiduJour = numJour + 1;

                        for (int iiu = 0; iiu < Main.lectureJourneeAffectation(iiduJour).affectationJournee[0].nbAf; iiu++) {
                            numCotraitant = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].numCotraitant;
                            numOperation = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].numOperation;
                            nmDossier2 = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].numDossier;
                            numTache = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].numTache;
                            nbHeures = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].nbHeures;
                            nbHeuresSup = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].nbHeuresSup;
                            double forfait = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].dForfait;
                            // Per-day rate for the assignment's co-contractor; a positive flat fee
                            // replaces rate times hours.
                            salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant);
                            montant = 0;
                            if (nbHeures > 0) {
                                montant = salaireHoraire * nbHeures;
                            }
                            if (forfait > 0) {
                                montant = forfait;
                            }
                            if (iNoOperationSelectionnee == -1 || iNoOperationSelectionnee == numOperation) {
                                boolean bDossierSelectionneCorrespond = false;
                                // With some files chosen, an assignment passes only if the slot of
                                // its file number equals 1. With none chosen, every file passes.
                                if (iNbDossiersSelectionnees > 0) {
                                    for (int iNoD = 0; iNoD < iNbDossiers; iNoD++) {
                                        if (iNoDossierSelectionne[iNoD]==1) {
                                            if (iNoD == nmDossier2) {
                                                bDossierSelectionneCorrespond = true;
                                            }
                                        }
                                    }
                                }
                                if (iNbDossiersSelectionnees == 0 || bDossierSelectionneCorrespond==true) {
                                    // Operation number -1 skips the task counters. A
                                    // NullPointerException from a missing entry is ignored, and
                                    // the assignment then adds nothing at that place.
                                    if(numOperation!=-1) {
                                        try {
                                            // These counters are not split by co-contractor. Every
                                            // assignment that passes the operation, file, month
                                            // and year filters adds to its task, so this sheet
                                            // covers all co-contractors.
                                            Main.opTab[numOperation].dossiersclientB[nmDossier2].tachesHeures[numTache].nbHeuresPhase += nbHeures;
                                        } catch (NullPointerException e) {

                                        }
                                        try {
                                            Main.opTab[numOperation].dossiersclientB[nmDossier2].tachesHeures[numTache].nbHeuresSupPhase += nbHeuresSup;
                                        } catch (NullPointerException e) {

                                        }
                                        try {
                                            Main.opTab[numOperation].dossiersclientB[nmDossier2].tachesHeures[numTache].montantPhase += montant;
                                        } catch (NullPointerException e) {

                                        }
                                    }
                                    // When the rate label does not read MENSUEL, operation totals
                                    // follow only the co-contractor kept in
                                    // numCotraitantSelectionne. With MENSUEL they take everyone.
                                    if (tauxHoraire.compareTo("MENSUEL") != 0) {
                                        if (numCotraitant == numCotraitantSelectionne) {
                                            Main.opTab[numOperation].nbHeures += nbHeures;
                                            Main.opTab[numOperation].nbHeuresSup += nbHeuresSup;
                                            Main.opTab[numOperation].montantEuros += montant;
                                        }
                                    }
                                    if (tauxHoraire.compareTo("MENSUEL") == 0) {
                                        Main.opTab[numOperation].nbHeures += nbHeures;
                                        Main.opTab[numOperation].nbHeuresSup += nbHeuresSup;
                                        Main.opTab[numOperation].montantEuros += montant;
                                    }
                                    // Only assignments with hours or a flat fee walk the rows to
                                    // find their target row.
                                    if (nbHeures > 0 || forfait > 0) {
                                        int mm = 0;
                                        int kk = 0;
                                        int ii = 0;
                                        jj = 0;
                                        int ll = 0;
                                        posC = posClient;
                                        posI = posImprod;
                                        for (mm = 0; mm < Main.opTab[0].nbOperations; mm++) {
                                            s = Main.opTab[mm].nomOperation;
                                            Main.opTab[mm].nbHeures = 0;
                                            for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
                                                String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                                                for (ll = 0; ll < Main.taTab[0].nbTa; ll++) {
                                                    if (mm == numOperation && jj == nmDossier2
                                                            && ll == numTache) {

                                                        // dateDebut keeps the first matching day and dateFin
                                                        // moves to every later one, so they bracket the days
                                                        // shown.
                                                        if (dateDebut.compareTo("") == 0) {
                                                            dateDebut = Main.dateString(calendrier);
                                                        }
                                                        dateFin = Main.dateString(calendrier);
                                                        // The cell shows the cumulated counters, while the
                                                        // totals below add only this assignment's own
                                                        // figures. Each assignment is thus counted once in
                                                        // the totals.
                                                        s2 = Decimale.format(Main.opTab[numOperation].dossiersclientB[nmDossier2].tachesHeures[numTache].nbHeuresPhase);
                                                        s3 = Decimale.format(Main.opTab[numOperation].dossiersclientB[nmDossier2].tachesHeures[numTache].nbHeuresSupPhase);
                                                        double montant2 = Main.opTab[numOperation].dossiersclientB[nmDossier2].tachesHeures[numTache].montantPhase;
                                                        double montantArrondi = montant2;
                                                        montantArrondi = montantArrondi * 100;
                                                        montantArrondi = (int) (montantArrondi + .50);
                                                        montantArrondi = montantArrondi / 100;
                                                        montant2 = montantArrondi;
                                                        String smontant = Decimale.format(montant2);
                                                        if (Main.opTab[mm].operationImproductive == true) {
                                                            jTable1.getModel().setValueAt((new String(s2)), posI, 3);
                                                            jTable1.getModel().setValueAt((new String(s3)), posI, 4);
                                                            jTable1.getModel().setValueAt((new String(smontant)), posI, 5);
                                                        }
                                                        if (Main.opTab[mm].operationImproductive != true) {
                                                            jTable1.getModel().setValueAt((new String(s2)), posC, 3);
                                                            jTable1.getModel().setValueAt((new String(s3)), posC, 4);
                                                            jTable1.getModel().setValueAt((new String(smontant)), posC, 5);
                                                        }

                                                        if (Main.opTab[mm].operationImproductive == true) {
                                                            totalHeuresImproductives += nbHeures;
                                                            totalHeuresSupImproductives += nbHeuresSup;
                                                            totalMontantsImproductives += montant;
                                                        }
                                                        if (Main.opTab[mm].operationImproductive != true) {
                                                            totalHeuresClients += nbHeures;
                                                            totalHeuresSupClients += nbHeuresSup;
                                                            totalMontantsClients += montant;
                                                        }
                                                        totalHeuresGlobal += nbHeures;
                                                        totalHeuresSupGlobal += nbHeuresSup;
                                                        totalMontantsGlobal += montant;

                                                    }

                                                    kk++;
                                                    if (Main.opTab[mm].operationImproductive == true) {
                                                        posI++;
                                                    }
                                                    if (Main.opTab[mm].operationImproductive != true) {
                                                        posC++;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                an = calendrier.get(GregorianCalendar.YEAR);

                numJour++;
            }

        }
        String stotalHeures = Decimale.format(totalHeuresGlobal);
        String stotalHeuresSup = Decimale.format(totalHeuresSupGlobal);
        double montantArrondi = totalMontantsGlobal;
        montantArrondi = montantArrondi * 100;
        montantArrondi = (int) (montantArrondi + .50);
        montantArrondi = montantArrondi / 100;
        totalMontantsGlobal = montantArrondi;
        montantArrondi = totalMontantsClients;
        montantArrondi = montantArrondi * 100;
        montantArrondi = (int) (montantArrondi + .50);
        montantArrondi = montantArrondi / 100;
        totalMontantsClients = montantArrondi;
        montantArrondi = totalMontantsImproductives;
        montantArrondi = montantArrondi * 100;
        montantArrondi = (int) (montantArrondi + .50);
        montantArrondi = montantArrondi / 100;
        totalMontantsImproductives = montantArrondi;
        String stotalMontant = Decimale.format(totalMontantsGlobal);
        // The last row is the grand total added last.
        i = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt((new String("TOTAUX")), i, 2);
        jTable1.getModel().setValueAt((new String(stotalHeures)), i, 3);
        jTable1.getModel().setValueAt((new String(stotalHeuresSup)), i, 4);
        jTable1.getModel().setValueAt((new String(stotalMontant)), i, 5);

        s = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt((new String(s)), posTotalImprod, 3);
        s = Decimale.format(totalHeuresSupImproductives);
        jTable1.getModel().setValueAt((new String(s)), posTotalImprod, 4);
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt((new String(s)), posTotalImprod, 5);

        s = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt((new String(s)), posTotalClient, 3);
        s = Decimale.format(totalHeuresSupClients);
        jTable1.getModel().setValueAt((new String(s)), posTotalClient, 4);
        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt((new String(s)), posTotalClient, 5);
        // The lower total row is removed first so that posTotalClient stays valid.
        if (nbImproductives == 0) {
            model.removeRow(posTotalImprod);
            model.removeRow(posTotalClient);
        }
        // Supprime les lignes dont tous les montants et le total des heures sont
        // vides ou égaux à 0
        flag = false;
        while (!flag) {
            flag = true;
            for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
                cont = (String) jTable1.getModel().getValueAt(i, 3);
                cont2 = (String) jTable1.getModel().getValueAt(i, 5);
                cont3 = (String) jTable1.getModel().getValueAt(i, 4);
                if (cont.compareTo("") == 0 && cont2.compareTo("") == 0 && cont3.compareTo("") == 0) {
                    model.removeRow(i);
                    flag = false;
                }
                // Rows are removed when all three cells are empty or all three read 0,00. As in
                // the clearing above, a removal skips the next row until the next pass.
                if (cont.compareTo("0,00") == 0 && cont2.compareTo("0,00") == 0 && cont3.compareTo("0,00") == 0) {
                    model.removeRow(i);
                    flag = false;
                }
            }
        }
    }

	/**
	 * Fills the OpDo sheet. It lists client and unproductive operations per file and task and
	 * walks every day of Main.nbAnnees years with no date or co-contractor filter. Task hours and
	 * amounts are summed across all co-contractors. Only hours and amounts are shown; the overtime
	 * column stays empty.
	 */
	void remplitTableOpDo()
	{
			
		// efface le contenu de la table
		int i;
		int j;
		int k;
		int kk;
		int ll;
		int mm;
		int moisClick;
		int row = 0;
		String code;
		// période de l'impression : du premier au dernier jour qui a des heures
		dateDebut = ""; dateFin = "";
		
		
	    boolean fin =false;
        while(fin==false )
        {
        	 // Row 0 is removed while any row is left; the outer loop then confirms with a pass
        	 // that removes nothing.
        	 i=0;
        	 fin=true;
        	 // la premiere ligne est retiree tant que la table n'est pas vide
        	 while(i<jTable1.getModel().getRowCount())
             {
              model.removeRow(i);	
              fin=false;
             }
        }
        
		
		double totalHeuresGlobal = 0;
		double totalMontantsGlobal = 0;
		double totalHeuresClients = 0;
		double totalMontantsClients = 0;
		double totalHeuresImproductives = 0;
		double totalMontantsImproductives = 0;
		j=0;
		i=0;
		k=0;
		
		String s;
		int posClient=0;
		int posTotalClient=0;
		int posImprod=0;
		int posTotalImprod=0;
		int posTotalGlobal=0;
		
		kk=0;
		ll=0;
		mm=0;
	 	int nbOpMax;
	 	int nbCoMax;
	 	int nbtaMax;
	 	int nbImproductives;
	    
		row=0;
		posClient=row;
//		recherche les opérations clients		
		for(i=0;i<Main.opTab[0].nbOperations;i++)
		{
			if(Main.opTab[i].operationImproductive == false)
			{
				
			s=Main.opTab[i].nomOperation;
			Main.opTab[i].nbHeures=0;

			for(j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
			{
			 final String dossier=Main.opTab[i].dossiersclientB[j].nomDossier; 
			 for(k=0;k<Main.taTab[0].nbTa;k++)
			 {

			code=Main.taTab[k].code+" "+Main.taTab[k].abreviation;
			
			
			// One row per operation, file and task, in the order the fill below walks them.
			model.addRow(new Object[0]);
			
			jTable1.getModel().setValueAt(new String(s), row, 0);
			jTable1.getModel().setValueAt(new String(dossier), row, 1);
			jTable1.getModel().setValueAt(new String(code), row, 2);
			row++;
			
			 }
			}
			}
		}     
		
		
		 s="TOTAL PARTIEL CLIENTS";
		 model.addRow(new Object[0]);
		 jTable1.getModel().setValueAt(new String(s), row, 0);
    	 posTotalClient=row;
    	 	 
		row++;
		model.addRow(new Object[0]);
		row++;
		
		s="OPERATIONS IMPRODUCTIVES :";
		 model.addRow(new Object[0]);
		 jTable1.getModel().setValueAt(new String(s), row, 0);
		row++;
		posImprod=row;
		
//		 recherche les opérations improductives	
		 
		 for(i=0;i<Main.opTab[0].nbOperations;i++)
		 {
		 if(Main.opTab[i].operationImproductive == true)
		 {
		 	s=Main.opTab[i].nomOperation;
			Main.opTab[i].nbHeures=0;

			for(j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
			{
			 	final String dossier=Main.opTab[i].dossiersclientB[j].nomDossier; 
				for(k=0;k<Main.taTab[0].nbTa;k++)
				{
			        		
				code=Main.taTab[k].code+" "+Main.taTab[k].abreviation;
				model.addRow(new Object[0]);
				jTable1.getModel().setValueAt(new String(s), row, 0);
				jTable1.getModel().setValueAt(new String(dossier), row, 1);
				jTable1.getModel().setValueAt(new String(code), row, 2);
				row++;
				}
			}
		 }
		 }     
			
			
		 s="TOTAL PARTIEL IMPRODUCTIVES";
		 model.addRow(new Object[0]);
		 jTable1.getModel().setValueAt(new String(s), row, 0);
    	 posTotalImprod=row;
    	 // Counts the unproductive task rows; at zero, the two total rows are dropped at the end.
    	 nbImproductives  = posTotalImprod-posImprod;
		 
		 row++;
		 s="TOTAL GLOBAL";
		 model.addRow(new Object[0]);
		 jTable1.getModel().setValueAt(new String(s), row, 0);
    	 posTotalGlobal=row;
	 	
			// Columns 3 and 4 start empty. This sheet never writes column 4, so the final removal
			// in practice keys on column 3.
			for (i=0;i<jTable1.getModel().getRowCount();i++)
			{
				jTable1.getModel().setValueAt(new String(""),i,3);
				jTable1.getModel().setValueAt(new String(""),i,4);

			}		
        
		int annee;
		String stotalHeures;
		String stotalMontant;
		
		int numCotraitant=jListCotraitants.getSelectedIndex();
		
        double salaireHoraire=0;
      
		// With no co-contractor selected the rate stays 0; it is replaced per assignment below.
		if(numCotraitant != -1)
		{
			salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
		}
       
        int numTache=0;
        int numOperation=0;
        int numDossier=0;
        int numCotraitant2=0;
        int jourSemaine;
        double heure;
        double forfait;
    	double montant;
    	double montant2;
    	int numJour=0;
    	String smontant2;
    	double arrondi;
    	String sheure;
    	int jourAnnee;
    	int jj;
    	int jour=0;
    	String dateAffichage="";
        
    	boolean jourOk=false;
      	String numSemaine  ="";
      	
      	String typeFiche;
  		
  		typeFiche = jLblType.getText();	
  		
		if(typeFiche.compareTo("Semaines")==0)
		{
		numSemaine =  jListSemaines.getSelectedValue().toString();
		}
		
		if(typeFiche.compareTo("Taches")==0)
		{
		numSemaine =  "0";
		}
		
		if(typeFiche.compareTo("OpTa")==0)
		{
		numSemaine =  "0";
		}
		
		if(typeFiche.compareTo("OpDo")==0)
		{
		numSemaine =  "0";
		}
		
		

		// numSemaine is numeric for Semaines, Taches, OpTa and OpDo. Any other type leaves it
		// empty, and parseInt throws NumberFormatException.
		int numSemaineSelectionee=Integer.parseInt(numSemaine);
  		
  		
        moisClick =0;
		
		Main.param.annee = Main.jTextAnnee.getText();

		String d = "01/01/" + Main.param.annee;
		annee = 0;
		DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		boolean isdate = false;
		try {
			annee = Integer.parseInt(Main.param.annee);
			isdate = true;
		} catch (Exception ex) {
			isdate = false;
		}
		if (isdate == true) {
			if (annee < 1980 || annee > 2100) {
				isdate = false;
			}
		}

		if (isdate == true) {
			annee = Integer.parseInt(Main.param.annee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);
			int week;
			int mois;
			int an;
			an = calendrier.get(GregorianCalendar.YEAR);
			i = 0;
			String nomMois = "";
			String contenu;
			final DefaultListModel listModel = new DefaultListModel();
			while (an < annee + Main.nbAnnees && jourOk==false) {
				
				
				jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
				mois = calendrier.get(GregorianCalendar.MONTH);
				week = calendrier.get(GregorianCalendar.WEEK_OF_YEAR);
				jourSemaine = calendrier.get(GregorianCalendar.DAY_OF_WEEK);
				
				
				switch (mois) {
				case 0:
					nomMois = "janvier";
					break;
				case 1:
					nomMois = "février";
					break;
				case 2:
					nomMois = "mars";
					break;
				case 3:
					nomMois = "avril";
					break;
				case 4:
					nomMois = "mai";
					break;
				case 5:
					nomMois = "juin";
					break;
				case 6:
					nomMois = "juillet";
					break;
				case 7:
					nomMois = "août";
					break;
				case 8:
					nomMois = "septembre";
					break;
				case 9:
					nomMois = "octobre";
					break;
				case 10:
					nomMois = "novembre";
					break;
				case 11:
					nomMois = "décembre";
					break;
				}
				contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
				
				listModel.addElement(contenu);
				calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
				
				an = calendrier.get(GregorianCalendar.YEAR);
				
				typeFiche = jLblType.getText();	
				
				if(typeFiche.compareTo("Taches")==0)
				{
					jourOk=true;
					dateAffichage = contenu;
				}
				
				
				if(typeFiche.compareTo("OpTa")==0)
				{
					jourOk=true;
					dateAffichage = contenu;
				}
				
				
				if(typeFiche.compareTo("OpDo")==0)
				{
					jourOk=true;
					dateAffichage = contenu;
				}
				
				
				if(typeFiche.compareTo("Semaines")==0 && numSemaineSelectionee==week && jourSemaine ==7)
				{
					jourOk=true;
					dateAffichage = contenu;
					
				}
				
				numJour++;
			}
		}
		

		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		nbOpMax = Main.opTab[0].nbOperations;
		for (i = 0; i < nbOpMax; i++)
		{
			ComboBoxModel.addElement(Main.opTab[i].nomOperation);
		} 
    	
		 
		DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
		nbCoMax = Main.coTab[0].nbCotraitants;
		for (i = 0; i < nbCoMax; i++)
		{
			ComboBoxModel2.addElement(Main.coTab[i].nom);
		} 
		 
		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
		nbtaMax = Main.taTab[0].nbTa;
		for (i = 0; i < nbtaMax; i++)
		{
			String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
			ComboBoxModel3.addElement(contenu);
		}  

        // posC and posI start at the first client and the first unproductive row; the walk resets
        // them for each assignment with hours.
        int jourclick = jour;
        int posC = posClient;
        int posI = posImprod;
		
		moisClick=jListMois1.getSelectedIndex();
		numCotraitant=jListCotraitants.getSelectedIndex();		
		
		String nomAnnee;
		
		nomAnnee=jLblAnnee.getText();

		d = "01/01/" + nomAnnee;
		
		// The text of the rate label decides the MENSUEL rule for operation totals.
		String tauxHoraire = jLblTauxHoraire.getText();
		
		
		annee = 0;
		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		isdate = false;
		for (i = 0; i < Main.opTab[0].nbOperations; i++) {
			Main.opTab[i].nbHeures = 0;
			Main.opTab[i].montantEuros=0;
	    }
		
		try {
			annee = Integer.parseInt(nomAnnee);
			isdate = true;
		} catch (Exception ex) {
			isdate = false;
		}
		if (isdate == true) {
			if (annee < 1980 || annee > 2100) {
				isdate = false;
			}
		}

		if (isdate == true) {
			numJour=0;
			annee = Integer.parseInt(nomAnnee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);
			int mois;
			int an;
			an = calendrier.get(GregorianCalendar.YEAR);
			i = 0;
			String nomMois = "";
			final DefaultListModel listModel2 = new DefaultListModel();
				// Only nbHeuresPhase2 and montantPhase2 get per-co-contractor arrays here. This
				// sheet sums into the shared nbHeuresPhase and montantPhase fields.
				for (i = 0; i < Main.opTab[0].nbOperations; i++) {
					for(jj=0;jj<Main.opTab[i].dossiersclientB[0].nbDo;jj++)
					{
					        kk=0;
					        tachesNbHeuresTableau tachesTab[] = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
					        while(kk<Main.taTab[0].nbTa)
					        {
					        	tachesNbHeuresTableau nouvelleTache = new tachesNbHeuresTableau();
					        	nouvelleTache.nbHeuresPhase=0;
					        	nouvelleTache.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
					        	nouvelleTache.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
					    		tachesTab[kk] = nouvelleTache;
					        	Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesTab;
					        	mm=0;
					        	while(mm<Main.coTab[0].nbCotraitants)
					        	{
					        		Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
					        		Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0;
					            mm++;
					        	} 
						
							kk++;
					        
						} 
						
					}
					
				}
				
				i = 0;
				posC = posClient;
				posI = posImprod;
				
				// Walks every day of Main.nbAnnees years from 1 January of the jLblAnnee year,
				// with no period filter.
				while (an < annee + Main.nbAnnees) {
					jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
					mois = calendrier.get(GregorianCalendar.MONTH);
					
					jourAnnee = calendrier.get(GregorianCalendar.DAY_OF_YEAR);
					// les journees d'affectation sont lues par rang depuis le debut de la periode
					jourAnnee=numJour+1;
						
						for (i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++)
						{
							 numCotraitant2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
				             numOperation=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
				             numDossier=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
				             numTache=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
				             heure=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
				             forfait=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
				             
							 // Per-day rate for the assignment's co-contractor; a positive flat
							 // fee replaces rate times hours.
							 salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
			        		
	                    	 montant = 0;
	                    	 if(heure > 0)
		            			{
			                     montant  = salaireHoraire * heure;
		            			}	
	                    	 
	                    	 if(forfait > 0)
		            			{
			                     montant  = forfait;
		            			}
		
				    		
				    		// Task counters take every co-contractor's assignment, with no
				    		// co-contractor filter on this sheet.
				    		Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase 
	        					= Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase 
	        					+ heure;
	        				
	        				Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase 
    							= Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase 
    							+ montant;
												       			
					    	// When the rate label does not read MENSUEL, only the selected
					    	// co-contractor's hours go to the operation total. With MENSUEL,
					    	// everyone's hours and amounts do.
					    	if(tauxHoraire.compareTo("MENSUEL") != 0 && numCotraitant==numCotraitant2)
				             {
							 Main.opTab[numOperation].nbHeures=Main.opTab[numOperation].nbHeures+heure;
				             }
					    	if(tauxHoraire.compareTo("MENSUEL") == 0 )
				             {
							 Main.opTab[numOperation].nbHeures=Main.opTab[numOperation].nbHeures+heure;
						     Main.opTab[numOperation].montantEuros=Main.opTab[numOperation].montantEuros+montant;
				             }
					    	
					    	// Only assignments with hours update the dates and cells here; a flat
					    	// fee with no hours is counted in the task amount but does not reach
					    	// the table.
					    	if(heure > 0)
				        	{	
						             if (dateDebut.compareTo("") == 0) dateDebut = Main.dateString(calendrier);
						             dateFin = Main.dateString(calendrier);
						             int mm2=0;
						             kk=0;
						             jj=0;
						             ll=0;
						             posC = posClient;
						             posI = posImprod;
						             // Replays the row order to find the row of the assignment's
						             // operation, file and task.
						             for(mm2=0;mm2<Main.opTab[0].nbOperations;mm2++)
						             {
				    					s=Main.opTab[mm2].nomOperation;
				    					Main.opTab[mm2].nbHeures=0;
				    					
				    					for(jj=0;jj<Main.opTab[mm2].dossiersclientB[0].nbDo;jj++)
				    					{
				    						String dossier=Main.opTab[mm2].dossiersclientB[jj].nomDossier; 
				    						
				    						ll=0;
				    						while(ll<Main.taTab[0].nbTa)
				    		        		{
				                             
				    		        		if( mm2==numOperation && jj==numDossier && ll==numTache)
				    		        		{
//				  zone de remplissage de la table    		        
				        	
					        					sheure = Decimale.format(Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase);
					
					        					// Montants
					        					montant2=Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase;
					        		        	arrondi=montant2;
					        		        	arrondi=arrondi*100;
					        	    			arrondi=(int) (arrondi+0.5);
					        	    			arrondi=arrondi /100;
					        	    			montant2=arrondi;
					        					
					        					smontant2 = Decimale.format(montant2);
				    		        	    	        					
					        			// The cell shows the cumulated task figures; the totals
					        			// below add only this assignment's own hours and amount.
					        			if(Main.opTab[mm2].operationImproductive==true)
		          				        	{
					        					 jTable1.getModel().setValueAt(new String(sheure), posI, 3);
					        					 jTable1.getModel().setValueAt(new String(smontant2), posI, 5);  
		          				        	}
					        			if(Main.opTab[mm2].operationImproductive==false)	    		
					        			{
					        				 jTable1.getModel().setValueAt(new String(sheure), posC, 3); 
					        				 jTable1.getModel().setValueAt(new String(smontant2), posC, 5); 
					        			}
		                    		
		                    		if(Main.opTab[mm2].operationImproductive==true)
		                    		{	
		                    			totalHeuresImproductives = totalHeuresImproductives + heure;
		                    			totalMontantsImproductives = totalMontantsImproductives + montant;
		                    		}										
                		        	
		                    		if(Main.opTab[mm2].operationImproductive==false)
		                    		{
		                    			totalHeuresClients = totalHeuresClients + heure;
		                    			totalMontantsClients = totalMontantsClients + montant;
		                    		}	
				                    totalHeuresGlobal = totalHeuresGlobal + heure;
				                	totalMontantsGlobal = totalMontantsGlobal + montant;
				                	
				    		        		}
	
	                  ll++;
	                  kk++;
	                  
	                  // Both cursors advance once per task of each file, matching the
	                  // one-row-per-task layout.
	                  if(Main.opTab[mm2].operationImproductive == true)                
				        	 posI++;
				        	if(Main.opTab[mm2].operationImproductive==false)
				        	 posC++;
	
				    	}
				    	}
						}
				    
				    	}
						        
						} 
						calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
						
				
					an = calendrier.get(GregorianCalendar.YEAR);
					
					numJour++;
					
				}
			}
		
		 stotalHeures = Decimale.format(totalHeuresGlobal);
		 
		// Amount totals are rounded half up to the cent before formatting.
		arrondi=totalMontantsGlobal;
	 	arrondi=arrondi*100;
 		arrondi=(int) (arrondi+0.5);
 		arrondi=arrondi /100;
 		totalMontantsGlobal=arrondi;

		arrondi=totalMontantsClients;
		arrondi=arrondi*100;
		arrondi=(int) (arrondi+0.5);
		arrondi=arrondi /100;
		totalMontantsClients=arrondi;
		
		arrondi=totalMontantsImproductives;
		arrondi=arrondi*100;
		arrondi=(int) (arrondi+0.5);
		arrondi=arrondi /100;
		totalMontantsImproductives=arrondi;
		
		stotalMontant = Decimale.format(totalMontantsGlobal);
				
		// The last row is the grand total; no overtime figure is written on this sheet.
		i=jTable1.getModel().getRowCount()-1;
		jTable1.getModel().setValueAt(new String("TOTAUX"),i,2);
	    jTable1.getModel().setValueAt(new String(stotalHeures),i,3);
	    jTable1.getModel().setValueAt(new String(stotalMontant),i,5);
	    
	    
	    s=Decimale.format(totalHeuresImproductives);
		jTable1.getModel().setValueAt(new String(s),posTotalImprod,3);
	    s=Decimale.format(totalMontantsImproductives);
		jTable1.getModel().setValueAt(new String(s),posTotalImprod,5);
	    
		 s=Decimale.format(totalHeuresClients);
			
		 jTable1.getModel().setValueAt(new String(s), posTotalClient, 3); 
	    
		 s=Decimale.format(totalMontantsClients);
			
		 jTable1.getModel().setValueAt(new String(s), posTotalClient, 5);
	    
	    
	    // The lower total row is removed first so that posTotalClient stays valid.
	    if(nbImproductives == 0)
    	 {
    	 model.removeRow(posTotalImprod);
    	 model.removeRow(posTotalClient);
    	 }
	    
		
		 // Column 4 is always empty here, so a row goes whenever its hours cell is empty:
		 // untouched task rows, the spacer and the heading.
		 fin = false;
		 while(fin == false)
		{
			 fin = true;
		 for (i=0;i<jTable1.getModel().getRowCount();i++)
        {
         code  = (String) jTable1.getModel().getValueAt(i, 3);
         String dossier = (String) jTable1.getModel().getValueAt(i, 4);
         
         if(code.compareTo("")== 0  && dossier.compareTo("")== 0)
         {
          	model.removeRow(i);
          	fin=false;
         }
		}
		}
		
	}

// *************************************************************************
//   REMPLISSAGE TABLE PAR OPERATION (DO)
// *************************************************************************

	void remplitTableOpDoHe()
	{
		// période de l'impression, du premier au dernier jour qui a des heures (les champs de la classe : dateDebut est aussi une variable locale ici)
		CadreCotraitantsSemaine.dateDebut = ""; dateFin = "";
		//=================================================================
		// nettoyage de la table à chaque action
		//=================================================================
		boolean fini = false;
		// Row 0 is removed while any row is left; the outer loop then confirms with a pass that
		// removes nothing.
		while (fini == false) {
			int i = 0;
			fini = true;
			while (i < jTable1.getModel().getRowCount()) {model.removeRow(i); fini = false;}
			i++;
		}

		//=================================================================
		// reconstruction de la table
		//=================================================================
		String dossier = "", tache;
		String libelle;
		double totalHeuresGlobal = 0, totalMontantsGlobal = 0, totalHeuresClients = 0, totalMontantsClients = 0, totalHeuresImproductives = 0, totalMontantsImproductives = 0;
		int rowNum = 0, posClient = 0, posTotalClient = 0, posImprod = 0, posTotalImprod = 0, posTotalGlobal = 0, nbImproductives;
		// Client operation rows start at row 0; rowNum is the index of each new row.
		rowNum = posClient = 0;
		for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == false) {
				libelle = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					for (int l = 0; l < Main.taTab[0].nbTa; l++) {
						tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
						model.addRow(new Object[0]);
						jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
						jTable1.getModel().setValueAt(new String(dossier), rowNum, 1);
						jTable1.getModel().setValueAt(new String(tache), rowNum, 2);
						rowNum++;
					}
				}
			}
		}
		libelle = "TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
		posTotalClient = rowNum;

		rowNum++;model.addRow(new Object[0]);
        rowNum++;libelle = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
        posImprod = ++rowNum; // position de la premiere ligne improductive

        for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
        	if (Main.opTab[i].operationImproductive == true) {
        		libelle = Main.opTab[i].nomOperation;
        		Main.opTab[i].nbHeures = 0;
        		for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
        			dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
        			for (int l = 0; l < Main.taTab[0].nbTa; l++) {
        				tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
        				model.addRow(new Object[0]);
        				jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
        				jTable1.getModel().setValueAt(new String(dossier), rowNum, 1);
        				jTable1.getModel().setValueAt(new String(tache), rowNum, 2);
        				rowNum++;
        			}
        		}
        	}
        }
        libelle = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
        posTotalImprod = rowNum;
        // Counts the unproductive task rows; at zero, the two total rows are dropped at the end.
        nbImproductives = posTotalImprod - posImprod;
        rowNum++;libelle = "TOTAL GLOBAL";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
        posTotalGlobal = rowNum;

		// Columns 3 and 4 start empty. The final removal tests these two, and this sheet never
		// writes column 4.
		for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
			jTable1.getModel().setValueAt(new String(""), i, 3);
			jTable1.getModel().setValueAt(new String(""), i, 4);
		}

        int numCotraitant = jListCotraitants.getSelectedIndex();
        double montant = 0, forfait = 0;
        int mm = 0, jj = 0, kk = 0, ll = 0, ii = 0;
        double heure2 = 0, salaireHoraire = 0, arrondi = 0;
        // With no co-contractor selected the rate stays 0; it is replaced per assignment below.
        if (numCotraitant != -1) {salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;}

        int numDossier = 0;
        int numJourJanvier = 0, jour = 0;
        int numOperation = 0, numTache = 0;
        String dateAffichage = "", numSemaine = "";
        boolean jourOk = false;
        String typeFiche = jLblType.getText();
        if (typeFiche.compareTo("Semaines") == 0) {
        	numSemaine = jListSemaines.getSelectedValue().toString();}
        if (typeFiche.compareTo("Taches") == 0) {numSemaine = "0";}
        if (typeFiche.compareTo("OpTa") == 0) {numSemaine = "0";}
        if (typeFiche.compareTo("OpDoHe") == 0) {numSemaine = "0";}
        // numSemaine is numeric for Semaines, Taches, OpTa and OpDoHe. Any other type leaves it
        // empty, and parseInt throws NumberFormatException.
        int numSemaineSelectionee = Integer.parseInt(numSemaine);
        int moisClick = 0, semaine;

        Main.param.annee = Main.jTextAnnee.getText();
        String contenu, dateDebut = "01/01/" + Main.param.annee;
        int annee = 0;
        DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        GregorianCalendar calendrier;
        boolean dateValide = false; String nomMois = "";
        try {annee = Integer.parseInt(Main.param.annee); dateValide = true;} catch (Exception ex) {dateValide = false;}
        if (dateValide == true) {if ((annee < 1980) || (annee > 2100)) {dateValide = false;}}
        if (dateValide == true) {
        	numJourJanvier = 0; annee = Integer.parseInt(Main.param.annee);
        	calendrier = new GregorianCalendar(annee, 0, 1);
            calendrier.setMinimalDaysInFirstWeek(4);
            int an = calendrier.get(Calendar.YEAR);
            nomMois = ""; DefaultListModel listModel = new DefaultListModel();
            while ((an < (annee + Main.nbAnnees)) && (jourOk == false)) {
        	   jour = calendrier.get(Calendar.DAY_OF_MONTH);
   			   int mois = calendrier.get(Calendar.MONTH);
   			   semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
   			   int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
   			   switch (mois) {
   			   case 0: nomMois = "janvier"; break;
   			   case 1: nomMois = "février"; break;
   			   case 2: nomMois = "mars"; break;
   			   case 3: nomMois = "avril"; break;
   			   case 4: nomMois = "mai"; break;
   			   case 5: nomMois = "juin"; break;
   			   case 6: nomMois = "juillet"; break;
   			   case 7: nomMois = "août"; break;
   			   case 8: nomMois = "septembre"; break;
   			   case 9: nomMois = "octobre"; break;
   			   case 10: nomMois = "novembre"; break;
   			   case 11: nomMois = "décembre"; break;
   			   default: break;}
   			   contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
   			   listModel.addElement(contenu);
   			   calendrier.add(Calendar.DAY_OF_YEAR, 1); // date suivante
   			   an = calendrier.get(Calendar.YEAR);
   			   typeFiche = jLblType.getText();
   	           if (typeFiche.compareTo("Taches") == 0) {jourOk = true; dateAffichage = contenu;}
   	           if (typeFiche.compareTo("OpTa") == 0) {jourOk = true; dateAffichage = contenu;}
   	           if (typeFiche.compareTo("OpDoHe") == 0) {jourOk = true; dateAffichage = contenu;}
   	           if ((typeFiche.compareTo("Semaines") == 0) && (numSemaineSelectionee == semaine) && (jourSemaine == 7)) {jourOk = true; dateAffichage = contenu;}
   	           numJourJanvier++;}}

     	// construction model pour combo opérations
        DefaultComboBoxModel comboModel1 = new DefaultComboBoxModel();
          for (int i = 0; i < Main.opTab[0].nbOperations; i++) {comboModel1.addElement(Main.opTab[i].nomOperation);}
        // construction model pour combo cotraitants
          DefaultComboBoxModel comboModel2 = new DefaultComboBoxModel();
          for (int i = 0; i < Main.coTab[0].nbCotraitants; i++) {comboModel2.addElement(Main.coTab[i].nom);}
        // construction model pour combo taches ta
          DefaultComboBoxModel comboModel3 = new DefaultComboBoxModel();
          for (int i = 0; i < Main.taTab[0].nbTa; i++) {
  		    contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
  		    comboModel3.addElement(contenu); }

          int jourclick = jour;
   		  moisClick = 0;
   		  moisClick = jListMois1.getSelectedIndex();
   		  numCotraitant = jListCotraitants.getSelectedIndex();

   		  String nomAnnee = jLblAnnee.getText();
   		  dateDebut = "01/01/" + nomAnnee;
   		  // The text of the rate label decides the MENSUEL rule for operation totals.
   		  String tauxHoraire = jLblTauxHoraire.getText();
   		  annee = 0; fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
   		  dateValide = false;
   		  for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
			 Main.opTab[i].nbHeures = 0; Main.opTab[i].montantEuros = 0; // reinitialisations
		  }

   		  try {annee = Integer.parseInt(nomAnnee); dateValide = true;} catch (Exception ex) {dateValide = false; }
   		  if (dateValide == true) {if ((annee < 1980) || (annee > 2100)) {dateValide = false;}}
   		  if (dateValide == true) {
   			  numJourJanvier = 0; annee = Integer.parseInt(nomAnnee);
   			  calendrier = new GregorianCalendar(annee, 0, 1);
   			  calendrier.setMinimalDaysInFirstWeek(4);
   			  int an = calendrier.get(Calendar.YEAR);
   			  nomMois = ""; DefaultListModel listModel = new DefaultListModel();
   			  // Fresh counters for every file and task, with per-co-contractor arrays for hours
   			  // and amounts only.
   			  for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
   				  for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) { // dossiers
   					  kk = 0; tachesNbHeuresTableau[] tachesNbHeures = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
   					  while (kk < Main.taTab[0].nbTa) {
   						  tachesNbHeuresTableau tacheNbHeures = new tachesNbHeuresTableau(); tacheNbHeures.nbHeuresPhase = 0;
   						  tacheNbHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
   						  tacheNbHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
   						  tachesNbHeures[kk] = tacheNbHeures; Main.opTab[i].dossiersclientB[j].tachesHeures = tachesNbHeures;
   						  for (int m = 0; m < Main.coTab[0].nbCotraitants; m++) {
   							  Main.opTab[i].dossiersclientB[j].tachesHeures[kk].nbHeuresPhase2[m] = 0; Main.opTab[i].dossiersclientB[j].tachesHeures[kk].montantPhase2[m] = 0;
   						  }
   						  kk++;
   				   }}}
   			  int posC = posClient, posI = posImprod;
   			  // Walks every day of Main.nbAnnees years from 1 January of the jLblAnnee year, with
   			  // no period filter.
   			  while ((an < (annee + Main.nbAnnees))) {
				   jour = calendrier.get(Calendar.DAY_OF_MONTH);
				   int mois2 = calendrier.get(Calendar.MONTH);
				   int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
				   jourAnnee = numJourJanvier + 1; // numero du jour lu dans les affectations
				   // The day's assignment count comes from entry 0 of the array returned for this
				   // rank.
				   for (int i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
					   int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
					   numOperation = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
					   numDossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier; numTache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
					   heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
					   forfait =  Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
					   salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
					   montant = 0; if (heure2 > 0) {montant = salaireHoraire * heure2;}
   	           	   if (forfait > 0) {montant = forfait;}
   	           	   // Operation number -1 adds nothing to the task counters. Counters take every
   	           	   // co-contractor's assignment.
   	           	   if (numOperation != -1) {
   	           		   Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase + heure2;
   	           		   Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase + montant;
   	           	   }
   	           	   // Outside MENSUEL, only the selected co-contractor's hours go to the operation
   	           	   // total. With MENSUEL, everyone's hours and amounts do.
   	           	   if ((tauxHoraire.compareTo("MENSUEL") != 0) && (numCotraitant == numCotraitant2) ) {Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure2;}
   	           	   if (tauxHoraire.compareTo("MENSUEL") == 0) { Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure2;   Main.opTab[numOperation].montantEuros = Main.opTab[numOperation].montantEuros + montant;}
   	           	   //*******************************************
   	           	   // Remplit colonnes heures et montants
   	           	   //*******************************************
   				   if (heure2 > 0) {
   					   // Only assignments with hours reach this point. The static start date keeps
   					   // the first such day and dateFin moves to every later one.
   					   if (CadreCotraitantsSemaine.dateDebut.compareTo("") == 0) CadreCotraitantsSemaine.dateDebut = Main.dateString(calendrier);
   					   dateFin = Main.dateString(calendrier);
   					   mm = 0; kk = 0; ii = 0; jj = 0; ll = 0; posC = posClient; posI = posImprod;
   					   String sheure2;
   					   // Replays the row order to find the row of the assignment's operation, file
   					   // and task; both cursors restart for each assignment.
   					   while (mm < Main.opTab[0].nbOperations) {
   						   libelle = Main.opTab[mm].nomOperation; Main.opTab[mm].nbHeures = 0;
   						   for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
   							   dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
   							   ll = 0;
   							   while (ll < Main.taTab[0].nbTa) {
   	           	   				   if ((mm == numOperation) && (jj == numDossier) && (ll == numTache)) {
   	           	   					   sheure2 = Decimale.format(Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase);
   	           	   					   // The cell shows the cumulated task amount rounded half up
   	           	   					   // to the cent; the totals add only this assignment's own
   	           	   					   // amount.
   	           	   					   double montant2 = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase; arrondi = montant2; arrondi = arrondi * 100; arrondi = (int) (arrondi + 0.5); arrondi = arrondi / 100; montant2 = arrondi;
   	           	   					   String smontant2 = Decimale.format(montant2);
   	           	   					   if (Main.opTab[mm].operationImproductive == true) {jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                              									    		  jTable1.getModel().setValueAt(new String(smontant2), posI, 5);}
   	           	   					   if (Main.opTab[mm].operationImproductive == false) {jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
   	           	   					   																   jTable1.getModel().setValueAt(new String(smontant2), posC, 5);}
   	           	   					   if (Main.opTab[mm].operationImproductive == true) { totalHeuresImproductives = totalHeuresImproductives + heure2; totalMontantsImproductives = totalMontantsImproductives + montant;}
   	           	   					   if (Main.opTab[mm].operationImproductive == false) { totalHeuresClients = totalHeuresClients + heure2; totalMontantsClients = totalMontantsClients + montant;}
   	           	   					   totalHeuresGlobal = totalHeuresGlobal + heure2; totalMontantsGlobal = totalMontantsGlobal + montant;
   	           	   				   }
   	           	   				   ll++;kk++;
   	           	   				   if (Main.opTab[mm].operationImproductive == true) {posI++;}
   	           	   				   if (Main.opTab[mm].operationImproductive == false) {posC++;
   	           	   			    }}}
   	           	   		mm++;}}
   				   //*******************************************
   	                  }
   			  calendrier.add(Calendar.DAY_OF_YEAR, 1); // date suivante
   			  an = calendrier.get(Calendar.YEAR);
   			  numJourJanvier++;}}
		// FIN    boucle jours

		// traitement totaux
		String stotalHeures = Decimale.format(totalHeuresGlobal);
		// The three amount totals are rounded half up to the cent before formatting.
		arrondi = totalMontantsGlobal; arrondi = arrondi * 100; arrondi = (int) (arrondi + 0.5); arrondi = arrondi / 100; totalMontantsGlobal = arrondi;
		arrondi = totalMontantsClients; arrondi = arrondi * 100; arrondi = (int) (arrondi + 0.5); arrondi = arrondi / 100; totalMontantsClients = arrondi;
		arrondi = totalMontantsImproductives; arrondi = arrondi * 100; arrondi = (int) (arrondi + 0.5); arrondi = arrondi / 100; totalMontantsImproductives = arrondi;
		String stotalMontant = Decimale.format(totalMontantsGlobal);
		// The last row is the grand total; no overtime figure is written.
		int i = jTable1.getModel().getRowCount() - 1;
		jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
		jTable1.getModel().setValueAt(new String(stotalHeures), i, 3); jTable1.getModel().setValueAt(new String(stotalMontant), i, 5);

		libelle = Decimale.format(totalHeuresImproductives);
		jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 3);
		libelle = Decimale.format(totalMontantsImproductives);
		jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 5);
		libelle = Decimale.format(totalHeuresClients);
		jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 3);
		libelle = Decimale.format(totalMontantsClients);
  		jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 5);

  		// The lower total row is removed first so that posTotalClient stays valid.
  		if (nbImproductives == 0) {model.removeRow(posTotalImprod);
  		                           model.removeRow(posTotalClient);}
  		//*******************************************************************
  		//	Suppression des lignes vides
  		//*******************************************************************
		String cont, cont2;
 				fini = false;
 				while (fini == false) {
 					fini = true;
 					// A row goes when both its hours cell and its column 4 cell are empty. A
 					// removal moves the next row into index i, which is then skipped until the
 					// next pass.
 					for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
 						cont = (String) jTable1.getModel().getValueAt(i, 3); cont2 = (String) jTable1.getModel().getValueAt(i, 4);
 						if ((cont.compareTo("") == 0) && (cont2.compareTo("") == 0)) { model.removeRow(i); fini = false;}}
 						}
      }

// ************************************************************************
// LISTE SEMAINES (remplit la table selon le type de fiche)
// *************************************************************************
	public void jListSemaines_mouseClicked(MouseEvent e)
	{
	     // A week click rebuilds Semaines2, Semaines or TachesSemaine sheets; other sheet types
	     // ignore it apart from the row count.
	     String typeFiche = jLblType.getText();
	     if (typeFiche.compareTo("Semaines2") == 0) {remplitTableSemaineSaisieQuotidienne(); }
	     if (typeFiche.compareTo("Semaines") == 0) {remplitTable(); }
	     if (typeFiche.compareTo("TachesSemaine") == 0) {remplitTableTachesSemaine(); }
	     jLblNb.setText(String.valueOf(jTable1.getRowCount()));
	}

  public void this_windowActivated(WindowEvent e) {
    // Runs on every activation, not only the first. Each return to the window disables the week
    // list until a co-contractor is clicked, hides the month list and logs another history line.
    CadreCotraitantsSemaine.this.jListSemaines.setEnabled(false);
    jListMois1.setVisible(false);
    String typeFiche = jLblType.getText();
    // Only a Taches sheet shows the period fields and the progress bar, reset to 0, and starts the
    // 500 ms timer.
    if (typeFiche.compareTo("Taches") == 0){

      jLblDateDebut.setVisible(true);
      jTflDateDebut.setVisible(true);
      jLblDateFin.setVisible(true);
      jTflDateFin.setVisible(true);
      jProgressBar1.setValue(0);
      jProgressBar1.setVisible(true);
      timer.start();
    }
    Application.nouveauLookAndfeel();
    String sLigneHistorique = "Ouverture récapitulatif : "+this.getTitle();
    // The history line records the window title on each activation.
    CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
  }

  {
    // Refreshes the progress bar every 500 ms with the current progress value
    timer = new Timer(500, new ActionListener() {
        // This replacement timer is the one this_windowActivated starts. Instance initializers run
        // in textual order before the constructor body, so it replaces the timer from the field
        // declaration.
        public void actionPerformed(ActionEvent evt) {
          jProgressBar1.setValue(iValeurProgressBar);
          jProgressBar1.repaint();

        }
      });
  }

  /**
   * Prints the window itself. Export and OK are hidden while the job renders so they stay off the
   * paper, then shown again. Cancelling the print dialog skips printing, and print errors are not
   * reported.
   */
  public void jBtnExport_mouseClicked(MouseEvent e) {
    PrinterJob job = PrinterJob.getPrinterJob();
    jBtnExport.setVisible(false);
    jBtnOK.setVisible(false);
    job.setPrintable(this);
    if (job.printDialog()) {
      try {
        job.print();
      }
      catch (Exception e1) {
      }
    }
    jBtnExport.setVisible(true);
    jBtnOK.setVisible(true);
  }

  /**
   * Only page index 0 exists. The frame is scaled uniformly to fit the imageable area; for
   * example, a 940 by 620 frame on a 468 by 648 area gives min(0.498, 1.045) = 0.498.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) throws  PrinterException {
    if (pageIndex >= 1) {
      return Printable.NO_SUCH_PAGE;
    }
    java.awt.Graphics2D g2D = (java.awt.Graphics2D)g;
    double scaleX = pf.getImageableWidth() / getWidth();
    double scaleY = pf.getImageableHeight() / getHeight();
    double scale = Math.min(scaleX, scaleY);
    // The origin moves to the imageable corner before scaling, so the margins are not scaled.
    g2D.translate(pf.getImageableX(), pf.getImageableY());
    g2D.scale(scale, scale);
    print(g2D);
    return Printable.PAGE_EXISTS;
  }

  public void jBtnImprimer_mouseClicked(MouseEvent e) {
    Application.ancienLookAndfeel();
    // The preview dialog is centred over this frame at 430 by 620.
    ImpCadreCotraitantsSemaine dlg = new ImpCadreCotraitantsSemaine();
    Dimension dlgSize = new Dimension(430, 620);
    dlg.setSize(dlgSize);
    dlgSize = dlg.getSize();
    final Dimension frmSize = getSize();
    final Point loc = getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);

    // A visible week list means a weekly sheet: type 1, with the selected week.
    if (jListSemaines.isVisible()) {
      dlg.typeRecapitulatif = 1;
      dlg.cotraitant = (String) jListCotraitants.getSelectedValue();
      dlg.semaine = (String) jListSemaines.getSelectedValue();
      dlg.salaire = jLblTauxHoraire.getText();
    }
    // Otherwise a period sheet: type 2, with the period dates passed along.
    if (!jListSemaines.isVisible()) {
      dlg.typeRecapitulatif = 2;
      dlg.cotraitant = (String) jListCotraitants.getSelectedValue();
      dlg.salaire = jLblTauxHoraire.getText();
      String sDateDebut = jTflDateDebut.getText();
      String sDateFin = jTflDateFin.getText();
      // les dates tapées ne remplacent celles relevées par le remplissage que si leurs champs sont
      // affichés (mode "Taches") : cachés, ils ne donnent que le masque vide "  /  /    "
      if (jTflDateDebut.isVisible() && sDateDebut.length() > 0 && sDateFin.length() > 0) {
        dateDebut = sDateDebut;
        dateFin = sDateFin;
      }
      dlg.dateDebut = dateDebut;
      dlg.dateFin = dateFin;
    }
    if (jLblType.getText()=="OpTa"){
      dlg.typeRecapitulatif = 3;
      dlg.dateDebut = dateDebut;
      dlg.dateFin = dateFin;
    }
    int i;
    i = 0;
    dlg.nbLignes = jTable1.getRowCount();
    // Up to 45 rows per page. nbLignesFin is the end of the first page and the loop counts pages;
    // for example, 100 rows give 3 pages.
    if (dlg.nbLignes > 45) {
      dlg.nbLignesFin = 45;
    }
    else {
      dlg.nbLignesFin = dlg.nbLignes;
    }
    dlg.nbLignesDebut = 0;
    int nblignes = 0;
    dlg.noPage = 1;
    dlg.nbPages = 0;
    while (nblignes < dlg.nbLignes) {
      nblignes = nblignes + 45;
      dlg.nbPages++;
    }
    String cont;
    // "OpDoHe" ôte du modèle la colonne des tâches : elle s'imprime vide, les suivantes se lisent une colonne plus tôt
    int ote = 6 - jTable1.getModel().getColumnCount();
    // ote is 0 with six model columns and 1 with five, so on an OpDoHe sheet the hours come from
    // model column 2.
    while (i < jTable1.getRowCount()) {
      cont = (String) jTable1.getModel().getValueAt(i, 0);
      dlg.contTable[i][0] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 1);
      dlg.contTable[i][1] = cont;
      cont = ote > 0 ? "" : (String) jTable1.getModel().getValueAt(i, 2);
      try {
        // Task text is cut to 15 characters; a null cell skips the cut.
        if (cont.length() > 15) {
          cont = cont.substring(0, 15);
        }
      }
      catch (NullPointerException e1) {

      }
      dlg.contTable[i][2] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 3 - ote);
      dlg.contTable[i][3] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 4 - ote);
      dlg.contTable[i][4] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 5 - ote);
      dlg.contTable[i][5] = cont;
      i = i + 1;
    }
    try {
      // The order of the writeObject calls fixes the record layout that any reader must follow:
      // type as text, co-contractor, month, rate, year, row count as text, the cell table, OUI or
      // NON for external printing, and the week. Write errors are ignored.
      FileOutputStream f = new FileOutputStream(Start.javaHome + "impcos");
      ObjectOutputStream o = new ObjectOutputStream(f);
      o.writeObject( String.valueOf(dlg.typeRecapitulatif));
      o.writeObject(dlg.cotraitant);
      o.writeObject(dlg.mois);
      o.writeObject(dlg.salaire);
      o.writeObject(dlg.annee);
      o.writeObject( String.valueOf(dlg.nbLignes));
      o.writeObject(dlg.contTable);
      String impExterne = "";
      // External printing follows Main.paramGeneraux.impressionMac.
      if (Main.paramGeneraux.impressionMac) {
        dlg.impressionExterne = true;
      }
      if (!Main.paramGeneraux.impressionMac) {
        dlg.impressionExterne = false;
      }
      if (dlg.impressionExterne == true) {
        impExterne = "OUI";
      }
      if (dlg.impressionExterne == false) {
        impExterne = "NON";
      }
      o.writeObject(impExterne);
      o.writeObject(dlg.semaine);
      o.close();
      f.close();
    }
    catch (IOException e2) {
       int i1 = 1;
    }
    dlg.setTitle("Prévisualisation récapitulatif");
    // With external printing the preview is never shown. Instead it is disposed and a separate
    // program is launched.
    if (Main.paramGeneraux.impressionMac){}
    else {
    dlg.show();
    }
    if (Main.paramGeneraux.impressionMac) {
      String s = System.getProperty("os.name");
      String pl = s.substring(0, 1);
      // The program is chosen by the first letter of os.name, M or W; on other systems nothing is
      // launched.
      if (pl.compareTo("M") == 0) {
        try {
          dlg.dispose();
          // The program path is relative, so it is resolved from the process's working directory.
          // A launch failure shows a short error dialog.
          Runtime.getRuntime().exec("open IMPCOSEM.jar"); //Mac
        }
         catch (Exception ex) {
          JOptionPane.showMessageDialog(null, "Erreur Mac");
        }
      }
      if (pl.compareTo("W") == 0) {
        try {
          dlg.dispose();
          Runtime.getRuntime().exec("IMPCOSEMW.exe"); //PC
        }
         catch (Exception ex) {
          JOptionPane.showMessageDialog(null, "Erreur PC");
        }
      }
    }
  }

  public void this_mouseClicked(MouseEvent e) {
  }
}
