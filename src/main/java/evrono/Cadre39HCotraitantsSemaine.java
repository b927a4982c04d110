/*
 * Shows, in a Swing frame, a table of hours and amounts taken from daily assignments, grouped by
 * operation, file and task, with a client section, an unproductive section, their subtotals and a
 * global total. Clicking the co-contractor list empties the table and, according to the text of
 * jLblType, fills it over the whole period; clicking the week list fills it for the chosen week.
 * Every fill rebuilds the row layout from Main's operation and task tables, replaces the per-task
 * accumulators stored on Main.opTab, replays each day's entries from
 * Main.lectureJourneeAffectation, then writes the totals and drops rows left empty or at zero. The
 * frame can also print itself scaled onto one page, or serialize the table to a file for a preview
 * dialog or an external viewer. The adapter classes at the end each forward one listener callback
 * to the matching handler of the frame.
 */
package evrono;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Frame whose single table model is rebuilt in place by every fill method. Printable lets the
 * screen-print button hand the whole frame to a PrinterJob, which calls print below.
 */
public class Cadre39HCotraitantsSemaine extends JFrame implements Printable
{  
   /**
    * Backing model of jTable1. It is declared before jTable1 because field initializers run in
    * source order, so the JTable receives a non-null model when it is constructed. The fill
    * methods edit rows through both this reference and jTable1.getModel(), which refer to the same
    * object here.
    */
   DefaultTableModel model = new DefaultTableModel();   
   /**
    * Static, so one formatter is shared by every instance. The '0.00' pattern always prints two
    * decimals with the default locale's separator, which is why the zero checks in the weekly
    * fills accept either a point or a comma.
    */
   static DecimalFormat Decimale = new DecimalFormat("0.00");
   
  /**
   * Builds the whole interface through jbInit. Any exception thrown there is printed and the
   * constructor still returns, so the frame can exist with only part of its components set up.
   */
  public Cadre39HCotraitantsSemaine()
  {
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
   * Lays out components with absolute bounds, wires the listeners, defines the five table columns
   * and pre-fills one row per operation, file and task. It runs in the constructor body, after
   * every field initializer, so all component fields declared further down already exist when they
   * are positioned here.
   */
  private void jbInit() throws Exception
  {
    
    // With a null layout each component keeps exactly the Rectangle given to it, and resizing the
    // frame moves nothing.
    getContentPane().setLayout(null);
    jBtnOK.setBounds(new Rectangle(334, 543, 111, 19));
    jBtnOK.setFont(new Font("Times New Roman",Font.PLAIN, 12));
    jBtnOK.setText("Ok");
    jBtnOK.addMouseListener(new Cadre39HCotraitantsSemaine_jBtnOK_mouseAdapter(this));
    jListMois1.setBounds(new Rectangle(8, 358, 148, 205));
    jLblAnnee.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblAnnee.setText("jLblAnnee");        
    jLblAnnee.setBounds(new Rectangle(99,343, 57, 15));
    jLblTauxHoraire.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblTauxHoraire.setText("jLblTauxHoraire");
    jLblTauxHoraire.setBounds(new Rectangle(59, 18, 80, 14));
    jLabelEuros.setText("" + (char) 8364);
    jLabelEuros.setBounds(new Rectangle(149, 18, 15, 15));
    jListCotraitants.setToolTipText("Simple-click sur le co-traitant");
    jListCotraitants.setBounds(new Rectangle(8, 39, 148, 300));
    jListCotraitants.addMouseListener(new Cadre39HCotraitantsSemaine_jListCotraitants_mouseAdapter(this));
    jScrollPane1.setBounds(new Rectangle(235, 7, 577, 528));

   
    jScrollPane2.setBounds(new Rectangle(160, 7, 70, 557));
    jListSemaines.setFont(new Font("Times New Roman",Font.PLAIN, 12));
    jListSemaines.setToolTipText("");
    jListSemaines.setBounds(new Rectangle(173, 8, 26, 555));
    jListSemaines.addMouseListener(new Cadre39HCotraitantsSemaine_jListSemaines_mouseAdapter(this));
    // windowActivated fires each time the frame regains focus, not only on first display, so
    // this_windowActivated reruns after every dialog closes.
    this.addWindowListener(new Cadre39HCotraitantsSemaine_this_windowAdapter(this));
    
    jBtnImpression.setBounds(new Rectangle(451, 543, 111, 19));
    jBtnImpression.setFont(new Font("Times New Roman",Font.PLAIN, 12));
    jBtnImpression.setText("Imprimer écran");
    jBtnImpression.addMouseListener(new Cadre39HCotraitantsSemaine_jBtnImpression_mouseAdapter(this));
    jLblType.setText("jLblType");
    jLblType.setBounds(new Rectangle(8, 19, 48, 13));
    jBtnImprimer.setBounds(new Rectangle(568, 543, 111, 19));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new Cadre39HCotraitantsSemaine_jBtnImprimer_mouseAdapter(this));
    // Frame-level click listener; its handler body is empty, so clicks on the frame itself change
    // nothing.
    this.addMouseListener(new Cadre39HCotraitantsSemaine_this_mouseAdapter(this));
    jScrollPane3.setBounds(new Rectangle(8, 39, 149, 301));
    jLblNb.setFont(new Font("Times New Roman",Font.PLAIN, 12));
    jLblNb.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblNb.setText("0");
    jLblNb.setBounds(new Rectangle(768, 539, 30, 12));
    getContentPane().add(jListMois1, null);
    getContentPane().add(jListCotraitants, null);
    getContentPane().add(jScrollPane1, null);
    getContentPane().add(jScrollPane2, null);
    getContentPane().add(jLblTauxHoraire, null);
    getContentPane().add(jLblAnnee, null);
    getContentPane().add(jLabelEuros, null);
    getContentPane().add(jLblType, null);
    getContentPane().add(jBtnImpression, null);
    getContentPane().add(jBtnOK, null);
    getContentPane().add(jBtnImprimer, null);
    getContentPane().add(jScrollPane3, null);
    getContentPane().add(jLblNb, null);
    jScrollPane2.getViewport().add(jListSemaines, null);
    jScrollPane1.getViewport().add(jTable1, null);
    
    
    // A Swing component has one parent, so adding the list to this viewport takes it out of the
    // content pane where it was added above. The co-contractor and week lists end up displayed
    // only inside their scroll panes.
    jScrollPane3.getViewport().add(jListCotraitants, null);
    

    // Column indexes used by every fill: 0 operation name, 1 file name, 2 task, 3 hours or days, 4
    // amount. The fill methods address cells by these numbers, so inserting a column would shift
    // every write.
    model.addColumn("CLIENTS");
    model.addColumn("DOSSIERS");
    model.addColumn("TACHES");
    
    // Only the header of column 3 depends on Main.modeHeures; the values written into it later
    // come from the same hour accumulators in both modes.
    if (Main.modeHeures)
    	model.addColumn("HEURES");
    else
    	model.addColumn("JOURS");
    model.addColumn("MONTANT");
   

    // JTable creates its columns from the model by default, so after the five addColumn calls the
    // column model holds indexes 0 to 4 and getColumn(3) and getColumn(4) exist.
    TableColumnModel colmodel = jTable1.getColumnModel();

    TableColumn col4 = colmodel.getColumn(3);
    TableColumn col5 = colmodel.getColumn(4);
       

    // One renderer instance is shared by both numeric columns so hours and amounts are
    // right-aligned.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

    renderer.setHorizontalAlignment(SwingConstants.RIGHT);

    col4.setCellRenderer(renderer);
    col5.setCellRenderer(renderer);
    
    // i walks the operations and k is the next table row. One row is added per operation, file and
    // task, so for example 2 operations with 3 files each and 4 tasks give 2 × 3 × 4 = 24 rows.
    int i = 0; int k = 0;
    
    // Counts are read from element 0 of each Main array (opTab[0].nbOperations,
    // dossiersclientB[0].nbDo, taTab[0].nbTa); every fill method in this class relies on that
    // layout.
    while (i<Main.opTab[0].nbOperations)
    {  	 
      String s = Main.opTab[i].nomOperation;
      // Side effect on shared state: opening the frame resets the hour total of every operation in
      // Main.opTab.
      Main.opTab[i].nbHeures = 0.00;     
    
      for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++)
      {
        String dossier = "";        
        // A missing file entry raises NullPointerException here and gives an empty file name
        // instead of stopping the pre-fill. The fill methods read nomDossier directly, so they
        // need every file entry up to nbDo to exist.
        try
        {
          dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
        }
        catch(NullPointerException npe)
        {
          dossier = "";         
        }            

        for (int l=0; l<Main.taTab[0].nbTa; l++)
           {           
		     String tache  = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
		     // addRow with an empty array adds a row padded with nulls to the five columns. Only
		     // the first three cells are set in this pre-fill, so columns 3 and 4 stay null until
		     // a fill method runs.
		     model.addRow(new Object[0]);
             jTable1.getModel().setValueAt(new String(s), k, 0);
             jTable1.getModel().setValueAt(new String(dossier), k, 1);
             jTable1.getModel().setValueAt(new String(tache), k, 2);
             k++;
	       }
      }
      
      i ++;
    } 

    
    // A trailing blank row follows the pre-filled rows; no totals exist until a fill method
    // replaces the whole content.
    model.addRow(new Object[0]);

    try 
    {
      // getResource resolves the name relative to this class's package. An IOException while
      // reading is printed and the frame keeps its default icon.
      URL codebase = this.getClass().getResource("seq1.png");
      BufferedImage image = ImageIO.read(codebase);  
      this.setIconImage(image);
    }
    
    catch(IOException e)
    {
        e.printStackTrace();
    }

    // colModel is the column model taken from jTable1 at field initialisation, the same object
    // used above. The client and file columns are widened to 180 pixels.
    colModel.getColumn(0).setPreferredWidth(180);
    colModel.getColumn(1).setPreferredWidth(180);     
  }
 
  JButton jBtnOK = new JButton();
  JList jListMois1 = new JList();
  /**
   * Its text is parsed as the start year by the second calendar scan of every fill method; the
   * first scan reads Main.jTextAnnee instead.
   */
  JLabel jLblAnnee = new JLabel();
  /**
   * Shows the rate of the clicked co-contractor. Several fills compare its text with 'MENSUEL' to
   * decide how operation totals are kept.
   */
  JLabel jLblTauxHoraire = new JLabel();
  JLabel jLabelEuros = new JLabel();
  /**
   * The selected index of this list is used directly as an index into Main.coTab and into the
   * per-co-contractor accumulator arrays, so the list order must follow that array.
   */
  JList jListCotraitants = new JList();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Built on model, so rows added to or removed from model appear here at once.
   */
  JTable jTable1 = new JTable(model);
  JScrollPane jScrollPane2 = new JScrollPane();
  /**
   * Week list: its selected entry is parsed by character position in the weekly fills, so its text
   * format is part of their contract.
   */
  JList jListSemaines = new JList();
  JButton jBtnImpression = new JButton();
  /**
   * Its text selects the sheet: 'Taches', 'OpTa' or 'OpDo' on co-contractor clicks, 'Semaines' or
   * 'Semaines2' on week clicks. jbInit sets a placeholder that matches none of them, so until
   * another value is set the clicks leave the table empty.
   */
  JLabel jLblType = new JLabel();
  JButton jBtnImprimer = new JButton();
  JScrollPane jScrollPane3 = new JScrollPane();
  /**
   * Initialised after jTable1, which is declared above; the order matters because the initializer
   * dereferences jTable1.
   */
  TableColumnModel colModel = jTable1.getColumnModel();
  /**
   * Receives the table's row count after each fill.
   */
  JLabel jLblNb = new JLabel();

  
  
  /**
   * Closes and releases the frame; the accumulators in Main.opTab keep what the last fill wrote.
   */
  public void jBtnOK_mouseClicked(MouseEvent e)
  {
    dispose();
  }
  
  /**
   * Co-contractor click: shows that co-contractor's rate, rebuilds the month list, enables the
   * week list, empties the table and runs one of the three whole-period fills chosen by jLblType.
   */
  public void jListCotraitants_mouseClicked(MouseEvent e)
  {
    // Called with a null event the rate label is left as it is. Otherwise a selection must exist,
    // because the selected index goes straight into Main.coTab; with nothing selected it is -1.
    if (e != null)
    {
       int numCotraitant = jListCotraitants.getSelectedIndex();
       double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;       
       jLblTauxHoraire.setText(String.valueOf(salaireHoraire));
       jLabelEuros.setVisible(true);
    }

    // The twelve month names are rebuilt on every click. The month list is hidden by
    // this_windowActivated, and the fills read its selected index.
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
    int i = 0; boolean flag = false;


    
    // Empties the table. With i at 0 the inner loop removes row 0 until no rows remain and sets
    // flag to false; i becomes 1, the next pass finds 1 < 0 false, keeps flag true and ends. Each
    // fill method repeats this block before rebuilding.
    while (!flag)
      {
        flag = true;
        while (i<jTable1.getModel().getRowCount())
        {
          model.removeRow(i);
          flag = false;          
        }
        i++;
      }

    // The week list becomes usable only once a co-contractor has been chosen, since both weekly
    // fills read that selection.
    jListSemaines.setEnabled(true);
    String typeFiche = jLblType.getText();

    // At most one of the three whole-period fills runs, chosen by an exact match on the label
    // text; 'Semaines' and 'Semaines2' are handled by the week list instead.
    if (typeFiche.compareTo("Taches") == 0)
    {                     
      remplitTableTaches();
    }

    if (typeFiche.compareTo("OpTa") == 0)
    {                    
      remplitTableOpTa();
    }

    if (typeFiche.compareTo("OpDo") == 0)
    {                     
      remplitTableOpDo();
    }
       
    // JTable.getRowCount gives the view's row count. It equals the model's here because no sorter
    // is installed on the table.
    jLblNb.setText(String.valueOf(jTable1.getRowCount()));
  }
  

  /**
   * Weekly fill for the 'Semaines2' label: sums every day of the selected week for the selected
   * co-contractor, writes each task cell and the three totals, removes zero rows, then appends the
   * rows for hours above 39.
   */
  void remplitTableSemaineSaisieQuotidienne()
  {    
    double totalHeures = 0.0; 
    double heuresSupplementaires = 0.0; 
    double heuresSup3639 = 0.0; 
    double heuresSup4043 = 0.0;
    double heuresSup43 = 0.0;  
    boolean flag = false;    
  
    int i=0;
    int jour = 0; 
    int jourAnnee = 0;
    int semaine = 0;
    int semaineCliquee= 0;

    int mois = 0;

    // Same emptying loop as in jListCotraitants_mouseClicked.
    while (!flag)
      {
        flag = true;
        while (i<jTable1.getModel().getRowCount())
        {
          model.removeRow(i);
          flag = false;          
        }
        i++;
      }

    i = 0;

    int k = 0;    
  

    double totalHeuresGlobal = 0.0;
    double totalMontantsGlobal = 0.0;  
   
    double totalHeuresClients = 0.0;
    double totalMontantsClients = 0.0;

    double totalHeuresImproductives = 0.0;
    double totalMontantsImproductives = 0.0;

    int posClient=0;
    int posTotalClient=0;
    
    int posImprod=0;
    int posTotalImprod=0;

    int posTotalGlobal = 0;


    // The layout starts at row 0 with the client operations. nextRow counts the rows added so far,
    // and during the first pass k holds the same value.
    i = 0;
    int nextRow = 0;
    posClient = nextRow;
    
    // First pass: only operations not flagged unproductive get rows, in opTab order, one per file
    // and task. The display pass later walks opTab in the same order, and that shared order is
    // what puts each value on its own row.
    while (i<Main.opTab[0].nbOperations)
    {
      if (Main.opTab[i].operationImproductive == false)
      {      
	      String s = Main.opTab[i].nomOperation;
	      Main.opTab[i].nbHeures = 0.00;     
	    
	      for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++)
	      {
	        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;           
	            
	             for (int l=0; l<Main.taTab[0].nbTa; l++)
	             {    
	               String tache  = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
			       model.addRow(new Object[0]);
	               jTable1.getModel().setValueAt(new String(s), k, 0);
	               jTable1.getModel().setValueAt(new String(dossier), k, 1);
	               jTable1.getModel().setValueAt(new String(tache), k, 2);
	                    
	               k++;
	               nextRow++;
	             }
	      }
      }
      i ++;
    } 

    
    
    // Section footer rows: the client subtotal, one blank separator, then the unproductive header.
    // Their positions are kept so the totals can be written into them after the day scan.
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalClient = nextRow;
    nextRow++;

    model.addRow(new Object[0]);
    nextRow++;
    
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);

    i = 0;
    nextRow++;
    // posImprod is the first unproductive task row. For example, with 6 client rows the subtotal
    // is row 6, the blank row 7, the header 8, and posImprod 9.
    posImprod = nextRow;
    
    // Second pass adds the unproductive operations the same way. Rows are addressed by nextRow
    // here, because k was not advanced for the three footer rows.
    while (i<Main.opTab[0].nbOperations)
    {  	
      if (Main.opTab[i].operationImproductive)
      {
      	      
	      s = Main.opTab[i].nomOperation;
	      Main.opTab[i].nbHeures = 0.00;     
	    
	      for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++)
	      {
	        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;           
	            
	             for (int l=0; l<Main.taTab[0].nbTa; l++)
	             {    
	               String tache  = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
			       model.addRow(new Object[0]);
	               jTable1.getModel().setValueAt(new String(s), nextRow, 0);
	               jTable1.getModel().setValueAt(new String(dossier), nextRow, 1);
	               jTable1.getModel().setValueAt(new String(tache), nextRow, 2);
	               nextRow++;     
	               k++;
	             }
	      }
      }	
      i ++;
    } 

    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalImprod = nextRow;
    // Number of unproductive task rows. For example, rows 9 to 14 give posTotalImprod 15 and
    // nbImproductives 6. It is 0 when no operation is unproductive or none has files and tasks,
    // and that value later removes both subtotal rows.
    int nbImproductives = posTotalImprod - posImprod; 
    nextRow++;

    // TOTAL GLOBAL is the last row added, and the totals step addresses it as rowCount - 1 before
    // any row is removed.
    s = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalGlobal = nextRow;


      // Columns 3 and 4 start as empty strings in every row, so the String casts and compareTo
      // calls in the filtering loops always meet a string, never null.
      for (i=0; i<jTable1.getModel().getRowCount(); i++)
      {
        jTable1.getModel().setValueAt(new String(""), i, 3); 
        jTable1.getModel().setValueAt(new String(""), i, 4);       
      }

       // The selected co-contractor index is used directly, so a selection must exist for
       // Main.coTab to be indexed.
       int numCotraitant = jListCotraitants.getSelectedIndex();
       double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
       
       int numJour = 0;
       String dateAffichage = "";
       boolean jourOk = false;
       String numSemaine = "";           

       String typeFiche = jLblType.getText();


       // The week entry is parsed by position: characters 1 and 2 give the week number and
       // characters 4 to 7 the year; for example '07' in positions 1 and 2 gives week 7. A week
       // must be selected, and an entry shorter than 8 characters or with non-digits there throws.
       numSemaine = jListSemaines.getSelectedValue().toString();
       String sAnneeSelectionnee = numSemaine.substring(4,8);
       numSemaine = numSemaine.substring(1,3);
       int numSemaineSelectionee = Integer.parseInt(numSemaine);
       int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);      
       
       int moisClick = 0;      
       // Copies the main window's year text into the shared Main.param.annee before using it, so
       // other code reading that field sees the same year.
       Main.param.annee = Main.jTextAnnee.getText();
       String d = "01/01/" + Main.param.annee;           
       int annee=0;

       DateFormat fmt = DateFormat. getDateInstance(DateFormat.SHORT, Locale.FRANCE);
       int isdate = 0;

        try
        {
        	annee = Integer.parseInt(Main.param.annee);
          isdate = 1;
        }
        
        catch(Exception ex)
        {
          isdate = 0;
        }
       
       if (isdate == 1)
      {
         // A parsed year outside 1980 to 2100 inclusive is treated like unparsable text, and the
         // calendar search below does not run.
         if ((annee < 1980) || (annee > 2100))
        isdate = 0;
      }

       if (isdate == 1)
       {       
         annee = Integer.parseInt(Main.param.annee);
         // The scan starts on 1 January of that year. With at least four days required in week 1,
         // days in a week holding fewer than four January days are numbered in the previous year's
         // last week, 52 or 53.
         GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
		
 		calendrier.setMinimalDaysInFirstWeek(4);
  		
  		int an = calendrier.get(Calendar.YEAR); 
  		i=0; 
        String nomMois = "";
        DefaultListModel listModel = new DefaultListModel();                         
  		
        // Stops at the first day whose week number and Saturday year match the selection, or after
        // the last day of year annee + Main.nbAnnees - 1. numJour counts days from the start, so
        // numJour + 1 is the running day index passed to Main.lectureJourneeAffectation.
        while ((an < (annee+Main.nbAnnees)) && (!jourOk))
        { 
  		 jour = calendrier.get(Calendar.DAY_OF_MONTH); 
         mois = calendrier.get(Calendar.MONTH); 
         semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
         calendrier.get(Calendar.DAY_OF_WEEK); 
         // Calendar.MONTH is zero-based, so case 0 is January; the name only feeds the day text in
         // contenu.
         switch (mois)
         {
           case 0 : nomMois = "janvier"; break;
           case 1 : nomMois = "février"; break;
           case 2 : nomMois = "mars"; break;
           case 3 : nomMois = "avril"; break;
           case 4 : nomMois = "mai"; break;
           case 5 : nomMois = "juin"; break;
           case 6 : nomMois = "juillet"; break;
           case 7 : nomMois = "août"; break;
           case 8 : nomMois = "septembre"; break;
           case 9 : nomMois = "octobre"; break;
           case 10 : nomMois = "novembre"; break;
           case 11 : nomMois = "décembre"; break;
         }

  	     
  	     String contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
  	     listModel.addElement(contenu);
         typeFiche = jLblType.getText();
       
           // When the selected year is 2006 the computed week number is lowered by one before the
           // comparison, so for example a computed week 12 then matches list week 11.
           if (iAnneeSelectionnee == 2006)
             semaine--;
           
         GregorianCalendar samedi = (GregorianCalendar) calendrier.clone();
         samedi.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); // la liste nomme une semaine par l'année de son samedi
         if ((numSemaineSelectionee == semaine) && (samedi.get(Calendar.YEAR) == iAnneeSelectionnee))
         {
           jourOk = true;         
           dateAffichage = contenu;
           // DAY_OF_YEAR is replaced just below by the running index numJour + 1, which keeps
           // counting past 31 December instead of restarting at 1.
           jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
           	// semaineCliquee carries the matched week number into the accumulation scan; it stays
           	// 0 when no day matched.
           	semaineCliquee = numSemaineSelectionee;
            jourAnnee = numJour + 1;             
         }
        
        
         calendrier.add(Calendar.DAY_OF_YEAR, 1);  
         an = calendrier.get(Calendar.YEAR);
         numJour++;
        }
              
       }
    
      DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();  

      for ( i=0; i<Main.opTab[0].nbOperations; i++)
         ComboBoxModel.addElement(Main.opTab[i].nomOperation);


      DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();  

      for ( i=0; i<Main.coTab[0].nbCotraitants; i++)
         ComboBoxModel2.addElement(Main.coTab[i].nom);


      DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();  
      for ( i=0; i<Main.taTab[0].nbTa; i++)
      {
        String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;          
        ComboBoxModel3.addElement(contenu);
      }
           
       int jourclick;
       
       jourclick = jourAnnee;
       moisClick = 0; 
       moisClick = jListMois1.getSelectedIndex();
             
       numCotraitant = jListCotraitants.getSelectedIndex();
       
       String nomAnnee = jLblAnnee.getText();
       d = "01/01/" + nomAnnee;           
       String tauxHoraire = jLblTauxHoraire.getText();
       annee=0;
       fmt = DateFormat. getDateInstance(DateFormat.SHORT, Locale.FRANCE);
       isdate = 0;

       // Operation totals nbHeures and montantEuros in Main.opTab are reset before the scan, so
       // each fill starts from zero on the shared data.
       for (i=0; i<Main.opTab[0].nbOperations; i++)
       {
         Main.opTab[i].nbHeures = 0.00;
         Main.opTab[i].montantEuros = 0.00;  
       }
       
        try
        {
        	// This second scan reads the year from jLblAnnee rather than Main.jTextAnnee. Running
        	// day indexes from the two scans line up only when both texts hold the same year.
        	annee = Integer.parseInt(nomAnnee);
          isdate = 1;
        }
        
        catch(Exception ex)
        {
          isdate = 0;
        }
       
       if (isdate == 1)
      {
         if ((annee < 1980) || (annee > 2100))
        isdate = 0;
      }

       if (isdate == 1)
       {       	  
         
         // numJour restarts at 0 so running indexes again begin at 1 on 1 January.
         numJour = 0;

         annee = Integer.parseInt(nomAnnee);
         GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
  		 		
 		 calendrier.setMinimalDaysInFirstWeek(4);
  		
  		 int an = calendrier.get(Calendar.YEAR); 
  		 i=0; 
         String nomMois = "";
         DefaultListModel listModel = new DefaultListModel();  
         
         // For every operation and file, replaces the per-task accumulator array with fresh
         // objects whose hour and amount arrays hold one slot per co-contractor. This discards
         // whatever an earlier fill left, and it means the task and co-contractor numbers read
         // from assignments must fall within those sizes.
         while (i<Main.opTab[0].nbOperations)
         {
           for (int jj=0; jj<Main.opTab[i].dossiersclientB[0].nbDo; jj++)
           {
             int kk = 0;
             // nbH is allocated once per file and stored into tachesHeures on each pass of the
             // inner loop; every store puts the same array, so after the loop the file holds nbTa
             // fresh entries.
             tachesNbHeuresTableau nbH[] = new tachesNbHeuresTableau[Main.taTab[0].nbTa];

			 while (kk<Main.taTab[0].nbTa)
               {
                tachesNbHeuresTableau nb = new tachesNbHeuresTableau();
                nb.nbHeuresPhase = 0.0;
                nb.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                nb.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                nbH[kk] = nb;
				Main.opTab[i].dossiersclientB[jj].tachesHeures = nbH;
			   
			   for (int mm=0; mm<Main.coTab[0].nbCotraitants; mm++)
                 {
                   Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                   Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                 }
                               
                kk++;
                                              
			   }
							  
		    }
           
           i++;             
         }
         
         

        // Accumulation scan over every day of the period; only days whose week number and Saturday
        // year equal the selected week contribute, so all days of that week are summed.
        while (an < (annee+Main.nbAnnees))
        {	
  		 jour = calendrier.get(Calendar.DAY_OF_MONTH); 
  	     mois = calendrier.get(Calendar.MONTH); 
  	     
  	    jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
        semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
        jourAnnee = numJour + 1;  
        
        if (iAnneeSelectionnee == 2006)
             semaine--;

        GregorianCalendar samedi = (GregorianCalendar) calendrier.clone();
        samedi.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); // la liste nomme une semaine par l'année de son samedi
        if ((semaineCliquee == semaine) && (samedi.get(Calendar.YEAR) == iAnneeSelectionnee))
        {
  	     
        // The day's entries come from Main.lectureJourneeAffectation(jourAnnee), whose element 0
        // holds the count nbAf. Each field read calls it again, so it has to return the same day
        // data on every call within this loop.
        for (i=0; i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++)
        {
        	int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
        	int numOperation = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
    	    int numDossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
    	    int numTache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
    	    double heure = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
            double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
            // The rate is looked up with the current day's calendar and that entry's
            // co-contractor, so each day is priced with the rate Main.tauxHoraire gives for that
            // date.
            salaireHoraire = Main.tauxHoraire(calendrier , numCotraitant2);
            double montant = 0.0;  
            
            // Amount rule: hours times rate, replaced by the flat fee whenever the fee is
            // positive. For example, 7.5 h at 12.00 give 90.00; with a fee of 50.00 the amount is
            // 50.00; an entry with neither stays 0.
            if (heure > 0.0)
              montant = salaireHoraire * heure;

            if (forfait > 0.0)
              montant = forfait;

    		// Only entries of the co-contractor selected in the list reach the per-task
    		// accumulators and the operation hours; entries of other co-contractors are read but
    		// left out of those sums.
    		if (numCotraitant == numCotraitant2)
    		{	  
            Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] + heure;
            Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] + montant;
    		}
    		if (numCotraitant == numCotraitant2)
    		     Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure;
    	    totalHeures = totalHeures + heure;                             
                
        }
        }
  	      		
  		calendrier.add(Calendar.DAY_OF_YEAR, 1);   
  		an = calendrier.get(Calendar.YEAR);

  		
  		numJour++;
        
        }        
          
         totalHeures = 0.0;
         
         int mm = 0; 
         
         int kk = 0;
         int ii = 0;
         int jj = 0;
         int ll = 0;

         // Display pass: posC and posI start at the first client and first unproductive rows. Each
         // task advances the cursor of its own section in the same order the rows were built, so
         // the value for operation mm, file jj and task ll lands on its row.
         int posC = posClient;
         int posI = posImprod;

         while (mm < Main.opTab[0].nbOperations)
        {    
         s = Main.opTab[mm].nomOperation;
         
         Main.opTab[mm].nbHeures = 0.00;

         for ( jj=0; jj<Main.opTab[mm].dossiersclientB[0].nbDo; jj++)
         {
           String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;

           for (ll=0; ll<Main.taTab[0].nbTa; ll++)
           {
        	totalHeures = totalHeures + Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];         	   
        	   
        	String sheure = Decimale.format(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant]);
        	double montant = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[numCotraitant];
                     
            // Cent rounding used for every amount: multiply by 100, add 0.5, truncate with the int
            // cast, divide by 100. For example, 90.126 gives 9012.6 + 0.5 = 9013.1, so 90.13,
            // while 90.124 gives 90.12. The int cast limits results to at most 21474836.47.
            double a = montant;	
            a = a * 100;
            a = (int) (a + 0.5);
            a = a / 100;
            montant = a;
        	String smontant = Decimale.format(montant);
        	    
        	// Unproductive operations write to the posI row and others to the posC row; the sums
        	// below feed the matching subtotal, always with the rounded amount.
        	if (Main.opTab[mm].operationImproductive)
        	{
        	  jTable1.getModel().setValueAt(new String(sheure), posI, 3);
              jTable1.getModel().setValueAt(new String(smontant), posI, 4);
        	}

        	if (!Main.opTab[mm].operationImproductive)
        	{
        	  jTable1.getModel().setValueAt(new String(sheure), posC, 3);
              jTable1.getModel().setValueAt(new String(smontant), posC, 4);
        	}
        	    
        	if (Main.opTab[mm].operationImproductive)
        	{
        	  totalHeuresImproductives = totalHeuresImproductives + Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
        	  totalMontantsImproductives = totalMontantsImproductives + montant;
        	}      
             
        	if (!Main.opTab[mm].operationImproductive)
        	{
        	  totalHeuresClients = totalHeuresClients + Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
        	  totalMontantsClients = totalMontantsClients + montant;
        	}

        	// The global totals take every task of every operation for the selected co-contractor,
        	// so they equal clients plus unproductive up to floating-point residue.
        	totalHeuresGlobal = totalHeuresGlobal + Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
        	totalMontantsGlobal = totalMontantsGlobal + montant;
        	
            kk++;
            
            if (Main.opTab[mm].operationImproductive)
            	posI++;

        	if (!Main.opTab[mm].operationImproductive)
        	   posC++;
             
           }
         }               
         
        mm ++; 
            
        }
       }

 
        
        // Overtime is everything above 39 hours in the global total, unproductive hours included,
        // floored at 0. For example, 45.5 hours give 6.5 extra hours: 4 in the first band and 2.5
        // in the second. With 41 hours, the 2 extra hours all go to the first band.
        heuresSupplementaires = totalHeuresGlobal - 39.00;        
       
        if (heuresSupplementaires < 0.00)
          heuresSupplementaires = 0.00;
        String sHeuresSupplementaires = Decimale.format(heuresSupplementaires);


        // Past 4 extra hours the first band is capped at 4 and the second band takes the rest,
        // whether or not the excess exceeds 8.
        if (heuresSupplementaires > 4.00)
        {
          heuresSup3639 = 4.00;        

          if (heuresSupplementaires > 8.00)
          heuresSup4043 = heuresSupplementaires - 4.00;
            
          else
          {
            heuresSup4043 = heuresSupplementaires - 4.00;
          }  
        }
        
        else
            heuresSup3639 = heuresSupplementaires;                    
       
              
        String stotalHeures = Decimale.format(totalHeuresGlobal);
       

        // The totals were summed from amounts already rounded to cents; rounding once more removes
        // floating-point residue before formatting.
        double a = totalMontantsGlobal;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsGlobal = a;
        
        a = totalMontantsClients;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsClients = a;

        a = totalMontantsImproductives;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsImproductives = a;
        
        String stotalMontant = Decimale.format(totalMontantsGlobal);

        // At this point the last row is still TOTAL GLOBAL, since rows are removed only after the
        // totals are written; column 2 receives 'TOTAUX'.
        i = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);        

        s = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
        
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);

        s = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
        
        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);

        
        
        // With no unproductive task rows both subtotal rows are removed, the higher index first,
        // so posTotalClient still points to the client subtotal when its turn comes. The blank
        // separator and the unproductive header stay.
        if (nbImproductives == 0)
        {
          model.removeRow(posTotalImprod);
          model.removeRow(posTotalClient);
        }

        
        flag = false;

        // Removes every row whose hours and amount are both zero in either decimal style. After a
        // removal the next row shifts into index i and i++ skips it, so the outer loop repeats
        // whole passes until one pass removes nothing. Rows holding empty strings, such as the
        // header and separator, are kept.
        while (!flag)
          {
            flag = true;    
            i = 0;
            while (i<jTable1.getModel().getRowCount())
            {
               String cont = (String) jTable1.getModel().getValueAt(i, 3);  
               String cont2 = (String) jTable1.getModel().getValueAt(i, 4);  

              if (((cont.compareTo("0.00") == 0) ||(cont.compareTo("0,00") == 0)) && ((cont2.compareTo("0.00") == 0) ||(cont2.compareTo("0,00") == 0)))
              {
                 model.removeRow(i);
                 flag = false;                     
              }

              i++;
            }
          }


        // The overtime rows are added after filtering, so they are never removed: the extra-hours
        // row always appears, even at '0.00', formatted with Decimale.
        model.addRow(new Object[0]);
        i = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt(new String("HEURES SUPPLEMENTAIRES"), i, 0);

        jTable1.getModel().setValueAt(new String(sHeuresSupplementaires), i, 3);
        

        // The band rows use String.valueOf, so they print like '4.0' or '2.5' rather than two
        // decimals, and each band row appears only when its value is positive.
        if (heuresSup3639 > 0.00)
        {
          model.addRow(new Object[0]);
          i = jTable1.getModel().getRowCount() - 1;
          jTable1.getModel().setValueAt(new String("HEURES SUPP. 40 A 43 "), i, 0);
          jTable1.getModel().setValueAt(new String(String.valueOf(heuresSup3639)), i, 3);

          if (heuresSup4043 > 0.00)
          {
            model.addRow(new Object[0]);
            i = jTable1.getModel().getRowCount() - 1;
            jTable1.getModel().setValueAt(new String("HEURES SUPP. > 43 "), i, 0);
            jTable1.getModel().setValueAt(new String(String.valueOf(heuresSup4043)), i, 3);
         
            if (heuresSup43 > 0.00)
            {
            	model.addRow(new Object[0]);
                i = jTable1.getModel().getRowCount() - 1;
                jTable1.getModel().setValueAt(new String("HEURES SUPP. > 43 "), i, 0);
                jTable1.getModel().setValueAt(new String(String.valueOf(heuresSup43)), i, 3);              
            }
          }
        }
    
  }

  
    /**
     * Weekly fill for the 'Semaines' label: builds the same layout and totals as the 'Semaines2'
     * fill, but accumulates only one day, the Saturday of the selected week in the selected year.
     */
    void remplitTable()
    {          
      double heuresSupplementaires = 0.00; 
      double heuresSup3639 = 0.00; 
      double heuresSup4043 = 0.00;  
      double heuresSup43 = 0.00;  
      boolean flag = false;    
  
      int i=0;
      int jour = 0; 
      int jourAnnee = 0;
      int semaine = 0;
      int jourSemaine=0;

      int mois = 0;

      // Same emptying loop as in the other fills: row 0 is removed until none remain.
      while (!flag)
      {
        flag = true;
        while (i<jTable1.getModel().getRowCount())
        {
          model.removeRow(i);
          flag = false;          
        }
        i++;
      }

      i = 0;

    int k = 0;

    double totalHeuresGlobal = 0.0;
    double totalMontantsGlobal = 0.0;  
   
    double totalHeuresClients = 0.0;
    double totalMontantsClients = 0.0;

    double totalHeuresImproductives = 0.0;
    double totalMontantsImproductives = 0.0;

    int posClient=0;
    int posTotalClient=0;
    
    int posImprod=0;
    int posTotalImprod=0;

    int posTotalGlobal = 0;


    i = 0;
    int nextRow = 0;
    posClient = nextRow;
    
    
    
    // Client operations first, in opTab order, one row per file and task; the display pass below
    // relies on this exact order.
    while (i<Main.opTab[0].nbOperations)
    {
      if (Main.opTab[i].operationImproductive == false)
      {      
	      String s = Main.opTab[i].nomOperation;
	      Main.opTab[i].nbHeures = 0.00;     
	    
	      for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++)
	      {
	        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;           
	            
	            
	             for (int l=0; l<Main.taTab[0].nbTa; l++)
	             {
	               String tache  = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
			       model.addRow(new Object[0]);
	               jTable1.getModel().setValueAt(new String(s), k, 0);
	               jTable1.getModel().setValueAt(new String(dossier), k, 1);
	               jTable1.getModel().setValueAt(new String(tache), k, 2);
	               k++;
	               nextRow++;
	             }
	                    

	      }
      }
      i ++;
    } 

    
    
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalClient = nextRow;
    nextRow++;

    model.addRow(new Object[0]);
    nextRow++;
    
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);

    i = 0;
    nextRow++;
    // First unproductive row, just below the client subtotal, the blank separator and the
    // unproductive header.
    posImprod = nextRow;
    
    while (i<Main.opTab[0].nbOperations)
    {  	
      if (Main.opTab[i].operationImproductive)
      {
      	      
	      s = Main.opTab[i].nomOperation;
	      Main.opTab[i].nbHeures = 0.00;     
	    
	      for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++)
	      {
	        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;           
	            
	             for (int l=0; l<Main.taTab[0].nbTa; l++)
	             {
	               String tache  = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
	               
	               model.addRow(new Object[0]);	               
	               
	               jTable1.getModel().setValueAt(new String(s), nextRow, 0);
	               jTable1.getModel().setValueAt(new String(dossier), nextRow, 1);
	               jTable1.getModel().setValueAt(new String(tache), nextRow, 2);
	               nextRow++;
	               k++;
	               
	             }	                         
	      }
      }	
      i ++;
    } 
    
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalImprod = nextRow;
    // Count of unproductive task rows; 0 removes both subtotal rows after the totals are written.
    int nbImproductives = posTotalImprod - posImprod; 
    nextRow++;

    s = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalGlobal = nextRow;

       
      // Blank strings in columns 3 and 4 keep the later casts and compareTo calls on non-null
      // values.
      for (i=0; i<jTable1.getModel().getRowCount(); i++)
      {
        jTable1.getModel().setValueAt(new String(""), i, 3); 
        jTable1.getModel().setValueAt(new String(""), i, 4);       
      }
      
      
       // The selected index feeds Main.coTab directly, so a co-contractor must be selected.
       int numCotraitant = jListCotraitants.getSelectedIndex();
       double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
       
       int numJour = 0;
       String dateAffichage = "";
       boolean jourOk = false;
       String numSemaine = "";

       String typeFiche = jLblType.getText();


       // A week must be selected; characters 1 and 2 give the week number and characters 4 to 7
       // the year.
       numSemaine = jListSemaines.getSelectedValue().toString();
       String sAnneeSelectionnee = numSemaine.substring(4,8);
       numSemaine = numSemaine.substring(1,3);
       int numSemaineSelectionee = Integer.parseInt(numSemaine);
       int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);      
       
       int moisClick = 0; 
       Main.param.annee = Main.jTextAnnee.getText();
       String d = "01/01/" + Main.param.annee;           
       int annee=0;

       DateFormat fmt = DateFormat. getDateInstance(DateFormat.SHORT, Locale.FRANCE);
       int isdate = 0;

        try
        {
        	annee = Integer.parseInt(Main.param.annee);
          isdate = 1;
        }
        
        catch(Exception ex)
        {
          isdate = 0;
        }
       
       if (isdate == 1)
      {
         // Years outside 1980 to 2100 inclusive skip the Saturday search, leaving jourAnnee at 0.
         if ((annee < 1980) || (annee > 2100))
        isdate = 0;
      }

       if (isdate == 1)
       {       
         annee = Integer.parseInt(Main.param.annee);
         GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
		
 		calendrier.setMinimalDaysInFirstWeek(4);
  		
  		int an = calendrier.get(Calendar.YEAR); 
  		i=0; 
        String nomMois = "";
        DefaultListModel listModel = new DefaultListModel();                         
  		
        // Day search: stops at the first day that has the selected week number, is a Saturday
        // (Calendar.SATURDAY is 7) and lies in the selected year. If none is found jourAnnee stays
        // 0, and the scan below adds nothing, because running indexes start at 1.
        while ((an < (annee+Main.nbAnnees)) && (!jourOk))
        { 
  		 jour = calendrier.get(Calendar.DAY_OF_MONTH); 
         mois = calendrier.get(Calendar.MONTH); 
         semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
         jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK); 
         switch (mois)
         {
           case 0 : nomMois = "janvier"; break;
           case 1 : nomMois = "février"; break;
           case 2 : nomMois = "mars"; break;
           case 3 : nomMois = "avril"; break;
           case 4 : nomMois = "mai"; break;
           case 5 : nomMois = "juin"; break;
           case 6 : nomMois = "juillet"; break;
           case 7 : nomMois = "août"; break;
           case 8 : nomMois = "septembre"; break;
           case 9 : nomMois = "octobre"; break;
           case 10 : nomMois = "novembre"; break;
           case 11 : nomMois = "décembre"; break;
         }

  	     
  	     String contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
  	     listModel.addElement(contenu);
         typeFiche = jLblType.getText();

         // For the selected year 2006 the computed week is lowered by one, as in the 'Semaines2'
         // fill.
         if (iAnneeSelectionnee == 2006)
           semaine--;

         // the selected week is identified by its Saturday
         if (((numSemaineSelectionee == semaine) && (jourSemaine == 7)) && (an == iAnneeSelectionnee))
         {
           jourOk = true;         
           dateAffichage = contenu;
           jourAnnee = numJour + 1;
         }

  	     calendrier.add(Calendar.DAY_OF_YEAR, 1);  
         an = calendrier.get(Calendar.YEAR);
         numJour++;
        }
              
       }
    
      DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();  

      for ( i=0; i<Main.opTab[0].nbOperations; i++)
         ComboBoxModel.addElement(Main.opTab[i].nomOperation);


      DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();  

      for ( i=0; i<Main.coTab[0].nbCotraitants; i++)
         ComboBoxModel2.addElement(Main.coTab[i].nom);


      DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();  
      for ( i=0; i<Main.taTab[0].nbTa; i++)
      {
        String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;          
        ComboBoxModel3.addElement(contenu);
      }


      
           
       int jourclick;
       
       // jourclick carries the running index of that Saturday into the accumulation scan.
       jourclick = jourAnnee;
       moisClick = 0; 
       moisClick = jListMois1.getSelectedIndex();
             
       numCotraitant = jListCotraitants.getSelectedIndex();
       
       String nomAnnee = jLblAnnee.getText();
       d = "01/01/" + nomAnnee;           
       String tauxHoraire = jLblTauxHoraire.getText();
       annee=0;
       fmt = DateFormat. getDateInstance(DateFormat.SHORT, Locale.FRANCE);
       isdate = 0;

       // Operation totals in Main.opTab are reset before the scan.
       for (i=0; i<Main.opTab[0].nbOperations; i++)
       {
         Main.opTab[i].nbHeures = 0.00;
         Main.opTab[i].montantEuros = 0.00;  
       }
       
        try
        {
        	// The second scan takes its start year from jLblAnnee; the Saturday index found above
        	// matches only if both year texts agree.
        	annee = Integer.parseInt(nomAnnee);
          isdate = 1;
        }
        
        catch(Exception ex)
        {
          isdate = 0;
        }
       
       if (isdate == 1)
      {
         if ((annee < 1980) || (annee > 2100))
        isdate = 0;
      }

       if (isdate == 1)
       {       	  
         
         numJour = 0;

         annee = Integer.parseInt(nomAnnee);
         GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
  		 		
 		 calendrier.setMinimalDaysInFirstWeek(4);
  		
  		 int an = calendrier.get(Calendar.YEAR); 
  		 i=0; 
         String nomMois = "";
         DefaultListModel listModel = new DefaultListModel();  
         
         // Fresh per-task accumulators with one slot per co-contractor replace those left by any
         // earlier fill.
         while (i<Main.opTab[0].nbOperations)
         {
           for (int jj=0; jj<Main.opTab[i].dossiersclientB[0].nbDo; jj++)
           {
             int kk = 0;
             tachesNbHeuresTableau nbH[] = new tachesNbHeuresTableau[Main.taTab[0].nbTa];

			 while (kk<Main.taTab[0].nbTa)
               {
                tachesNbHeuresTableau nb = new tachesNbHeuresTableau();
                nb.nbHeuresPhase = 0.0;
                nb.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                nb.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                nbH[kk] = nb;
				Main.opTab[i].dossiersclientB[jj].tachesHeures = nbH;
			   
			   for (int mm=0; mm<Main.coTab[0].nbCotraitants; mm++)
                 {
                   Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                   Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                 }
                               
                kk++;
                                              
			   }
							  
		    }
           
           i++;             
         }
         
         

        while (an < (annee+Main.nbAnnees))
        {	
  		 jour = calendrier.get(Calendar.DAY_OF_MONTH); 
  	     mois = calendrier.get(Calendar.MONTH); 
  	    jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
        jourAnnee = numJour + 1;    
        
        // Only the day whose running index equals jourclick is read. For example, a Saturday found
        // at numJour 12 gives jourclick 13, and only day 13 of this scan contributes.
        if (jourclick == jourAnnee)
        {
  	     
        for (i=0; i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++)
        {
        	int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
        	int numOperation = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
    	    int numDossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
    	    int numTache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
    	    double heure = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
            double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
            // Rate for that day and the entry's own co-contractor; a positive flat fee replaces
            // the hours-times-rate amount just below.
            salaireHoraire = Main.tauxHoraire(calendrier , numCotraitant2);
            double montant = 0.0;  
            
            if (heure > 0.0)
              montant = salaireHoraire * heure;

            if (forfait > 0.0)
              montant = forfait;
                
            // Hours and amounts are added for every co-contractor's entry here; the display pass
            // then reads only the selected co-contractor's slot.
            Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] + heure;
            Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] + montant;
                          
            
    		// Operation hours count only the selected co-contractor.
    		if (numCotraitant == numCotraitant2)
              Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure;                
   		
        }
        }
  	      		
  		calendrier.add(Calendar.DAY_OF_YEAR, 1);   
  		an = calendrier.get(Calendar.YEAR);

  		
  		numJour++;
        
        }        
       }
          
        
         // Display cursors start at the first row of each section and advance one task at a time
         // in build order.
         int posC = posClient;
         int posI = posImprod;

         int mm = 0; 
         
         int kk = 0;
         int ii = 0;
         int jj = 0;
         int ll = 0;

         while (mm < Main.opTab[0].nbOperations)
        {    
         s = Main.opTab[mm].nomOperation;
         
         Main.opTab[mm].nbHeures = 0.00;

         for ( jj=0; jj<Main.opTab[mm].dossiersclientB[0].nbDo; jj++)
         {
           String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;

           for (ll=0; ll<Main.taTab[0].nbTa; ll++)
           {
        	String sheure = Decimale.format(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant]);
        	double montant = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[numCotraitant];
                     
            // Amounts are rounded to cents before display and before they enter the totals.
            double a = montant;	
            a = a * 100;
            a = (int) (a + 0.5);
            a = a / 100;
            montant = a;
        	String smontant = Decimale.format(montant);
        	    
        	if (Main.opTab[mm].operationImproductive)
        	{
        	  jTable1.getModel().setValueAt(new String(sheure), posI, 3);
              jTable1.getModel().setValueAt(new String(smontant), posI, 4);
        	}

        	if (!Main.opTab[mm].operationImproductive)
        	{
        	  jTable1.getModel().setValueAt(new String(sheure), posC, 3);
              jTable1.getModel().setValueAt(new String(smontant), posC, 4);
        	}
        	    
        	if (Main.opTab[mm].operationImproductive)
        	{
        	  totalHeuresImproductives = totalHeuresImproductives + Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
        	  totalMontantsImproductives = totalMontantsImproductives + montant;
        	}      
             
        	if (!Main.opTab[mm].operationImproductive)
        	{
        	  totalHeuresClients = totalHeuresClients + Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
        	  totalMontantsClients = totalMontantsClients + montant;
        	}

        	// The global totals cover both sections for the selected co-contractor.
        	totalHeuresGlobal = totalHeuresGlobal + Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
        	totalMontantsGlobal = totalMontantsGlobal + montant;
        	
            kk++;
            
            if (Main.opTab[mm].operationImproductive)
            	posI++;

        	if (!Main.opTab[mm].operationImproductive)
        	   posC++;
             
           }
         }               
         
        mm ++; 
            
        }        
 
        
        // Hours above 39 in the global total, floored at 0, split as in the 'Semaines2' fill: up
        // to 4 in the first band, the rest in the second.
        heuresSupplementaires = totalHeuresGlobal - 39.00;        
       
        if (heuresSupplementaires < 0.00)
          heuresSupplementaires = 0.00;
        String sHeuresSupplementaires = Decimale.format(heuresSupplementaires);


        if (heuresSupplementaires > 4.00)
        {
          heuresSup3639 = 4.00;        

          if (heuresSupplementaires > 8.00)
          heuresSup4043 = heuresSupplementaires - 4.00;
            
          else
          {
            heuresSup4043 = heuresSupplementaires - 4.00;
          }  
        }
        
        else
            heuresSup3639 = heuresSupplementaires;                    
       
              
        String stotalHeures = Decimale.format(totalHeuresGlobal);
       
    
        // Sums of already rounded amounts are rounded again to drop floating-point residue.
        double a = totalMontantsGlobal;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsGlobal = a;
        
        a = totalMontantsClients;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsClients = a;

        a = totalMontantsImproductives;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsImproductives = a;
        
        String stotalMontant = Decimale.format(totalMontantsGlobal);

        // The last row is still TOTAL GLOBAL here; column 2 is labelled 'TOTAUX'.
        i = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);        

        s = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
        
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);

        s = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
        
        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);
                
        // Both subtotals go when there are no unproductive task rows, the higher index first so
        // the lower one stays valid.
        if (nbImproductives == 0)
        {
          model.removeRow(posTotalImprod);
          model.removeRow(posTotalClient);
        }

        
        flag = false;

        // Repeats whole passes until nothing is removed, since each removal shifts the next row
        // into the index that i++ then skips. Only rows zero in both hours and amount go.
        while (!flag)
          {
            flag = true;    
            i = 0;
            while (i<jTable1.getModel().getRowCount())
            {
              String cont = (String) jTable1.getModel().getValueAt(i, 3);              
              String cont2 = (String) jTable1.getModel().getValueAt(i, 4);

              if (((cont.compareTo("0.00") == 0) || (cont.compareTo("0,00") == 0)) && ((cont2.compareTo("0.00") == 0) ||(cont2.compareTo("0,00") == 0)))
              {
                 model.removeRow(i);
                 flag = false;                     
              }

              i++;
            }
          }

        
        // The overtime row is appended after filtering, so it always remains.
        model.addRow(new Object[0]);
        i = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt(new String("HEURES SUPPLEMENTAIRES"), i, 0);

        jTable1.getModel().setValueAt(new String(sHeuresSupplementaires), i, 3);
        

        if (heuresSup3639 > 0.00)
        {
          model.addRow(new Object[0]);
          i = jTable1.getModel().getRowCount() - 1;
          jTable1.getModel().setValueAt(new String("HEURES SUPP. 40 A 43 "), i, 0);
          jTable1.getModel().setValueAt(new String(String.valueOf(heuresSup3639)), i, 3);

          if (heuresSup4043 > 0.00)
          {
            model.addRow(new Object[0]);
            i = jTable1.getModel().getRowCount() - 1;
            jTable1.getModel().setValueAt(new String("HEURES SUPP. > 43 "), i, 0);
            jTable1.getModel().setValueAt(new String(String.valueOf(heuresSup4043)), i, 3);
         
            if (heuresSup43 > 0.00)
            {
              model.addRow(new Object[0]);
              i = jTable1.getModel().getRowCount() - 1;
              jTable1.getModel().setValueAt(new String("HEURES SUPP. > 43 "), i, 0);
              jTable1.getModel().setValueAt(new String(String.valueOf(heuresSup43)), i, 3);              
            }
          }
        }
   }
  

  /**
   * Whole-period fill for the 'Taches' label: replays every day of the period, updates the
   * selected co-contractor's task cell as each entry is met, sums the totals from the accumulators
   * afterwards, and removes rows that never received a value.
   */
  void remplitTableTaches()
  {          
     boolean flag = false;    
 
     int i=0;

     // Empties the table by repeatedly removing row 0.
     while (!flag)
     {
        flag = true;
        while (i<jTable1.getModel().getRowCount())
        {
          model.removeRow(i);
          flag = false;          
        }
        i++;
     }

    i = 0;
    int k = 0;


    double totalHeuresGlobal = 0.0;
    double totalMontantsGlobal = 0.0;  
   
    double totalHeuresClients = 0.0;
    double totalMontantsClients = 0.0;

    double totalHeuresImproductives = 0.0;
    double totalMontantsImproductives = 0.0;

    int posClient=0;
    int posTotalClient=0;
    
    int posImprod=0;
    int posTotalImprod=0;

    int posTotalGlobal = 0;


    i = 0;
    int nextRow = 0;
    posClient = nextRow;
    
    // Same layout as the weekly fills: client rows, client subtotal, blank separator, unproductive
    // header, unproductive rows, their subtotal and the global total.
    while (i<Main.opTab[0].nbOperations)
    {
      if (Main.opTab[i].operationImproductive == false)
      {
      
      String s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0.00;     
    
      for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++)
      {
        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;           
            
            
             for (int l=0; l<Main.taTab[0].nbTa; l++)
             {
               String tache  = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
		       model.addRow(new Object[0]);
               jTable1.getModel().setValueAt(new String(s), k, 0);
               jTable1.getModel().setValueAt(new String(dossier), k, 1);
               jTable1.getModel().setValueAt(new String(tache), k, 2);
               k++;
               nextRow++;
             }
                    

      }
      }
      i ++;
    } 

    
    
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalClient = nextRow;
    nextRow++;

    model.addRow(new Object[0]);
    nextRow++;
    
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);

    i = 0;
    nextRow++;
    posImprod = nextRow;
    
    while (i<Main.opTab[0].nbOperations)
    {  	
      if (Main.opTab[i].operationImproductive)
      {
      	      
	      s = Main.opTab[i].nomOperation;
	      Main.opTab[i].nbHeures = 0.00;     
	    
	      for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++)
	      {
	        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;           
	            
	             for (int l=0; l<Main.taTab[0].nbTa; l++)
	             {
	               String tache  = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
	               
	               model.addRow(new Object[0]);	               
	               
	               jTable1.getModel().setValueAt(new String(s), nextRow, 0);
	               jTable1.getModel().setValueAt(new String(dossier), nextRow, 1);
	               jTable1.getModel().setValueAt(new String(tache), nextRow, 2);
	               nextRow++;
	               k++;
	               
	             }	                         
	      }
      }	
      i ++;
    } 
    
    
    
    
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalImprod = nextRow;
    // 0 here removes both subtotal rows after the totals are written.
    int nbImproductives = posTotalImprod - posImprod; 
    nextRow++;
    
    s = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalGlobal = nextRow;

       
      // Columns 3 and 4 start as empty strings; in this fill a row still empty after the scan is
      // removed at the end.
      for (i=0; i<jTable1.getModel().getRowCount(); i++)
      {
        jTable1.getModel().setValueAt(new String(""), i, 3); 
        jTable1.getModel().setValueAt(new String(""), i, 4);       
      }
      
      
       // The selected index is used directly on Main.coTab, so a co-contractor must be selected.
       int numCotraitant = jListCotraitants.getSelectedIndex();
       double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
       
       int numJour = 0;
       int jour = 0;
       String dateAffichage = "";
       boolean jourOk = false;
       String numSemaine = "";

       String typeFiche = jLblType.getText();

       // The week number is only needed for the 'Semaines' label; with 'Taches' it is '0'. Any
       // other label text leaves an empty string and Integer.parseInt throws
       // NumberFormatException.
       if (typeFiche.compareTo("Semaines") == 0)
         numSemaine = jListSemaines.getSelectedValue().toString();
	   
       if (typeFiche.compareTo("Taches") == 0)
         numSemaine = "0";

       int numSemaineSelectionee = Integer.parseInt(numSemaine);
       int moisClick = 0; 
       Main.param.annee = Main.jTextAnnee.getText();
       String d = "01/01/" + Main.param.annee;           
       int annee=0;

       DateFormat fmt = DateFormat. getDateInstance(DateFormat.SHORT, Locale.FRANCE);
       int isdate = 0;

        try
        {
        	annee = Integer.parseInt(Main.param.annee);
          isdate = 1;
        }
        
        catch(Exception ex)
        {
          isdate = 0;
        }
       
       if (isdate == 1)
      {
         if ((annee < 1980) || (annee > 2100))
        isdate = 0;
      }

       if (isdate == 1)
       {       
         annee = Integer.parseInt(Main.param.annee);
         GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
		
 		calendrier.setMinimalDaysInFirstWeek(4);
  		
  		int an = calendrier.get(Calendar.YEAR); 
  		i=0; 
        String nomMois = "";
        DefaultListModel listModel = new DefaultListModel();                         
  		
        // With the 'Taches' label this search ends after its first day, 1 January.
        while ((an < (annee+Main.nbAnnees)) && (!jourOk))
        { 
  		 jour = calendrier.get(Calendar.DAY_OF_MONTH); 
         int mois = calendrier.get(Calendar.MONTH); 
         int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
         int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK); 
         switch (mois)
         {
           case 0 : nomMois = "janvier"; break;
           case 1 : nomMois = "février"; break;
           case 2 : nomMois = "mars"; break;
           case 3 : nomMois = "avril"; break;
           case 4 : nomMois = "mai"; break;
           case 5 : nomMois = "juin"; break;
           case 6 : nomMois = "juillet"; break;
           case 7 : nomMois = "août"; break;
           case 8 : nomMois = "septembre"; break;
           case 9 : nomMois = "octobre"; break;
           case 10 : nomMois = "novembre"; break;
           case 11 : nomMois = "décembre"; break;
         }

  	     
  	     String contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
  	     listModel.addElement(contenu);
       
  	     calendrier.add(Calendar.DAY_OF_YEAR, 1);  
         an = calendrier.get(Calendar.YEAR);


         typeFiche = jLblType.getText();
         
         if (typeFiche.compareTo("Taches") == 0)
         {
           jourOk = true;         
           dateAffichage = contenu;
         }

         if ((typeFiche.compareTo("Semaines") == 0) && (numSemaineSelectionee == semaine) &&  (jourSemaine == 7))
         {
           jourOk = true;         
           dateAffichage = contenu;
         }

         numJour++;
        }
              
       }
    
      DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();  

      for ( i=0; i<Main.opTab[0].nbOperations; i++)
         ComboBoxModel.addElement(Main.opTab[i].nomOperation);


      DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();  

      for ( i=0; i<Main.coTab[0].nbCotraitants; i++)
         ComboBoxModel2.addElement(Main.coTab[i].nom);


      DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();  
      for ( i=0; i<Main.taTab[0].nbTa; i++)
      {
        String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;          
        ComboBoxModel3.addElement(contenu);
      }


      
           
       int jourclick;
       
       jourclick = jour;
       moisClick = 0; 
       moisClick = jListMois1.getSelectedIndex();
             
       numCotraitant = jListCotraitants.getSelectedIndex();
       
       String nomAnnee = jLblAnnee.getText();
       d = "01/01/" + nomAnnee;           
       String tauxHoraire = jLblTauxHoraire.getText();
       annee=0;
       fmt = DateFormat. getDateInstance(DateFormat.SHORT, Locale.FRANCE);
       isdate = 0;

       // Operation totals in Main.opTab restart at zero.
       for (i=0; i<Main.opTab[0].nbOperations; i++)
       {
         Main.opTab[i].nbHeures = 0.00;
         Main.opTab[i].montantEuros = 0.00;  
       }
       
        try
        {
        	annee = Integer.parseInt(nomAnnee);
          isdate = 1;
        }
        
        catch(Exception ex)
        {
          isdate = 0;
        }
       
       if (isdate == 1)
      {
         if ((annee < 1980) || (annee > 2100))
        isdate = 0;
      }

       // The accumulation below runs only when jLblAnnee holds a year from 1980 to 2100; otherwise
       // no cell is written, and the final filter removes every task row.
       if (isdate == 1)
       {       	  
         
         numJour = 0;

         annee = Integer.parseInt(nomAnnee);
         GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
  		 		
 		 calendrier.setMinimalDaysInFirstWeek(4);
  		
  		 int an = calendrier.get(Calendar.YEAR); 
  		 i=0; 
         String nomMois = "";
         DefaultListModel listModel = new DefaultListModel();  
         
         // Fresh per-task accumulators, one slot per co-contractor, so cumulative cell values
         // start from zero.
         while (i<Main.opTab[0].nbOperations)
         {
           for (int jj=0; jj<Main.opTab[i].dossiersclientB[0].nbDo; jj++)
           {
             int kk = 0;
             tachesNbHeuresTableau nbH[] = new tachesNbHeuresTableau[Main.taTab[0].nbTa];

			 while (kk<Main.taTab[0].nbTa)
               {
                tachesNbHeuresTableau nb = new tachesNbHeuresTableau();
                nb.nbHeuresPhase = 0.0;
                nb.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                nb.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                nbH[kk] = nb;
				Main.opTab[i].dossiersclientB[jj].tachesHeures = nbH;
			   
			   for (int mm=0; mm<Main.coTab[0].nbCotraitants; mm++)
                 {
                   Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                   Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                 }
                               
                kk++;
                                              
			   }
							  
		    }
           
           i++;             
         }
         
         
        int posC = posClient;
        int posI = posImprod;

        // Scans every day from 1 January of the start year to the end of the last year of the
        // period, with no week filter.
        while (an < (annee+Main.nbAnnees))
        {	
  		 jour = calendrier.get(Calendar.DAY_OF_MONTH); 
  	     calendrier.get(Calendar.MONTH); 
  	    int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
        jourAnnee = numJour + 1;             
        
        // Element 0 of the day's assignment array carries the entry count nbAf.
        for (i=0; i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++)
        {
        	int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
        	int numOperation = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
    	    int numDossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
    	    int numTache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
    	    double heure = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures; 
    	    double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
            salaireHoraire = Main.tauxHoraire(calendrier , numCotraitant2);
            double montant = 0.0;    
            
            if (heure > 0.0)
              montant = salaireHoraire * heure;

            if (forfait > 0.0)
              montant = forfait;

            // Operation totals: when the rate label is not 'MENSUEL', hours of the selected
            // co-contractor's entries are added; with 'MENSUEL', hours and amounts of every entry
            // are added. Entries whose operation number is -1 are left out of both.
            if (tauxHoraire.compareTo("MENSUEL") != 0)
            {  
              if (numCotraitant == numCotraitant2)
              {  
            	if (numOperation != -1)
                {	 	 
                  Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure;                
                }
              }
            } 
                        
            
    		if (tauxHoraire.compareTo("MENSUEL") == 0)
    		{   		
    			if (numOperation != -1)
                {	 
    		      Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure;
               
    		    
    		      Main.opTab[numOperation].montantEuros = Main.opTab[numOperation].montantEuros + montant;
                }
    		}
    	    
    		// Only entries with hours or a flat fee touch the table; an entry with neither changes
    		// no cell.
    		if ((heure > 0.0) || (forfait > 0.0))
    		{	      	    
    		  int mm = 0; 
         
              int kk = 0;
              int ii = 0;
              int jj = 0;
              int ll = 0;

              posC = posClient;
              posI = posImprod;

              // The walk visits every operation, file and task in build order, advancing posC or
              // posI per task, until it meets the entry's own cell. Only if the entry belongs to
              // the selected co-contractor does that cell take the entry into the accumulator and
              // show the running values, so a task worked on several days shows its cumulative
              // figure. An entry with operation -1 never matches mm.
              while (mm < Main.opTab[0].nbOperations)
              {    
                s = Main.opTab[mm].nomOperation;
         
                Main.opTab[mm].nbHeures = 0.00;

                for ( jj=0; jj<Main.opTab[mm].dossiersclientB[0].nbDo; jj++)
                {
                  String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;

                  for (ll=0; ll<Main.taTab[0].nbTa; ll++)
                  {
                	
                	if ((numCotraitant == numCotraitant2) && ((mm == numOperation) && (jj == numDossier) && (ll == numTache) ))
                	{
                        Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] + heure;
                        Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] + montant;

        	            heure = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2];
        	            String sheure = Decimale.format(Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2]);
        	            montant = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2];
                     
        	            double a = montant;	
                        a = a * 100;
                        a = (int) (a + 0.5);
                        a = a / 100;
                        montant = a;
        	            // The displayed amount is the cumulative one rounded to cents, while the
        	            // accumulator keeps the unrounded sum.
        	            String smontant = Decimale.format(montant);
        	    
        	            if (Main.opTab[mm].operationImproductive)
        	            {
        	              jTable1.getModel().setValueAt(new String(sheure), posI, 3);
        	              jTable1.getModel().setValueAt(new String(smontant), posI, 4);
        	            }

        	            if (!Main.opTab[mm].operationImproductive)
        	            {
        	              jTable1.getModel().setValueAt(new String(sheure), posC, 3);
        	              jTable1.getModel().setValueAt(new String(smontant), posC, 4);
        	            }
        	}
        	                      

            kk++;
            
            if (Main.opTab[mm].operationImproductive)
            	posI++;

        	if (!Main.opTab[mm].operationImproductive)
        	   posC++;
             
           }
         }               
         
        mm ++; 
            
        }  
        
        
    		
   		}
    		
        }
        
  		calendrier.add(Calendar.DAY_OF_YEAR, 1);   
  		an = calendrier.get(Calendar.YEAR);

  		
  		numJour++;
        
        }        
       }

        // Totals are computed after the scan from the accumulators, not while cells are written,
        // so each entry counts once however many cells the walks touched.
        int mm = 0;
        int kk = 0;
        int ii = 0;
        int jj = 0;
        int ll = 0;

        while (mm < Main.opTab[0].nbOperations)
        {
          s = Main.opTab[mm].nomOperation;

          Main.opTab[mm].nbHeures = 0.00;

          for ( jj=0; jj<Main.opTab[mm].dossiersclientB[0].nbDo; jj++)
          {
            String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;

            for (ll=0; ll<Main.taTab[0].nbTa; ll++)
            {
              for (kk=0; kk<Main.coTab[0].nbCotraitants; kk++)
              {
                double heure = 0.0;
                double montant = 0.0;

                // only the selected co-contractor counts in the totals
                if (numCotraitant == kk)
                {
                  heure = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk];
                  Double.toString(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk]);
                  montant = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[kk];
                }

                // Each slot is rounded to cents before summing; slots of other co-contractors
                // carry 0 and add nothing.
                double a = montant;
                a = a * 100;
                a = (int) (a + 0.5);
                a = a / 100;
                montant = a;
                Double.toString(montant);

                if (Main.opTab[mm].operationImproductive)
                {
                  totalHeuresImproductives = totalHeuresImproductives + heure;
                  totalMontantsImproductives = totalMontantsImproductives + montant;
                }

                if (!Main.opTab[mm].operationImproductive)
                {
                  totalHeuresClients = totalHeuresClients + heure;
                  totalMontantsClients = totalMontantsClients + montant;
                }

                totalHeuresGlobal = totalHeuresGlobal + heure;
                totalMontantsGlobal = totalMontantsGlobal + montant;
              }
            }
          }

          mm ++;
        }
       
        
        // Total hours are formatted unrounded; only amounts go through the cent rounding.
        String stotalHeures = Decimale.format(totalHeuresGlobal);
       
        double a = totalMontantsGlobal;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsGlobal = a;
        
        a = totalMontantsClients;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsClients = a;

        a = totalMontantsImproductives;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsImproductives = a;
        
        String stotalMontant = Decimale.format(totalMontantsGlobal);

        // The last row is TOTAL GLOBAL, since no row has been removed yet.
        i = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);        

        s = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
        
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);

        s = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
        
        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);

        // With no unproductive task rows both subtotals are removed, the higher index first.
        if (nbImproductives == 0)
        {
          model.removeRow(posTotalImprod);
          model.removeRow(posTotalClient);
        }

        
        flag = false;

        // Removes every row whose hours cell is still an empty string: task rows no entry reached,
        // the blank separator and the unproductive header. Rows with a written value stay, even at
        // '0.00'. Whole passes repeat until one removes nothing, because each removal shifts the
        // next row into the index that i++ skips.
        while (!flag)
          {
            flag = true;    
            i = 0;
            while (i<jTable1.getModel().getRowCount())
            {
              String cont = (String) jTable1.getModel().getValueAt(i, 3);              

              if ((cont.compareTo("") == 0)) 
              {
                 model.removeRow(i);
                 flag = false;                     
              }

              i++;
            }
          }
    
  }
    
  
  
  /**
   * Whole-period fill for the 'OpTa' label: per-task totals over all co-contractors. Every entry
   * with an operation adds to nbHeuresPhase and montantPhase of its task, the matching row shows
   * the running value, and the totals add each entry once.
   */
  void remplitTableOpTa()
  {          
     boolean flag = false;    
 
     int i=0;

     // Empties the table by repeatedly removing row 0.
     while (!flag)
     {
        flag = true;
        while (i<jTable1.getModel().getRowCount())
        {
          model.removeRow(i);
          flag = false;          
        }
        i++;
     }

    i = 0;
    int k = 0;


    double totalHeuresGlobal = 0.0;
    double totalMontantsGlobal = 0.0;  
   
    double totalHeuresClients = 0.0;
    double totalMontantsClients = 0.0;

    double totalHeuresImproductives = 0.0;
    double totalMontantsImproductives = 0.0;

    int posClient=0;
    int posTotalClient=0;
    
    int posImprod=0;
    int posTotalImprod=0;

    int posTotalGlobal = 0;


    i = 0;
    int nextRow = 0;
    posClient = nextRow;
    
    // Rows are built in opTab order, client operations first, so the cursor walk below can find a
    // task's row by counting.
    while (i<Main.opTab[0].nbOperations)
    {
      if (Main.opTab[i].operationImproductive == false)
      {
      
      String s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0.00;     
    
      for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++)
      {
        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;           
            
            
             for (int l=0; l<Main.taTab[0].nbTa; l++)
             {
               String tache  = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
		       model.addRow(new Object[0]);
               jTable1.getModel().setValueAt(new String(s), k, 0);
               jTable1.getModel().setValueAt(new String(dossier), k, 1);
               jTable1.getModel().setValueAt(new String(tache), k, 2);
               k++;
               nextRow++;
             }
                    

      }
      }
      i ++;
    } 

    
    
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalClient = nextRow;
    nextRow++;

    model.addRow(new Object[0]);
    nextRow++;
    
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);

    i = 0;
    nextRow++;
    posImprod = nextRow;
    
    while (i<Main.opTab[0].nbOperations)
    {  	
      if (Main.opTab[i].operationImproductive)
      {
      	      
	      s = Main.opTab[i].nomOperation;
	      Main.opTab[i].nbHeures = 0.00;     
	    
	      for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++)
	      {
	        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;           
	            
	             for (int l=0; l<Main.taTab[0].nbTa; l++)
	             {
	               String tache  = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
	               
	               model.addRow(new Object[0]);	               
	               
	               jTable1.getModel().setValueAt(new String(s), nextRow, 0);
	               jTable1.getModel().setValueAt(new String(dossier), nextRow, 1);
	               jTable1.getModel().setValueAt(new String(tache), nextRow, 2);
	               nextRow++;
	               k++;
	               
	             }	                         
	      }
      }	
      i ++;
    } 
    
    
    
    
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalImprod = nextRow;
    // Unproductive task row count; 0 removes both subtotal rows later.
    int nbImproductives = posTotalImprod - posImprod; 
    nextRow++;

    s = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalGlobal = nextRow;

       
      // Blank strings in columns 3 and 4 mark rows that no entry reached; the final filter removes
      // them.
      for (i=0; i<jTable1.getModel().getRowCount(); i++)
      {
        jTable1.getModel().setValueAt(new String(""), i, 3); 
        jTable1.getModel().setValueAt(new String(""), i, 4);       
      }
      
      
       int numCotraitant = jListCotraitants.getSelectedIndex();       
       double salaireHoraire = 0.0;
       
       // This fill works without a selection: with index -1 the rate stays 0.0. Amounts are priced
       // per entry from Main.tauxHoraire.
       if (numCotraitant != -1)
         salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
         
       int numJour = 0;
       int jour = 0;
       String dateAffichage = "";
       boolean jourOk = false;
       String numSemaine = "";

       String typeFiche = jLblType.getText();

       if (typeFiche.compareTo("Semaines") == 0)
         numSemaine = jListSemaines.getSelectedValue().toString();
	   
       if (typeFiche.compareTo("Taches") == 0)
         numSemaine = "0";

       // The 'OpTa' label gives week '0'; the value only matters for the 'Semaines' test in the
       // search below.
       if (typeFiche.compareTo("OpTa") == 0)
         numSemaine = "0";

       int numSemaineSelectionee = Integer.parseInt(numSemaine);
       int moisClick = 0; 
       Main.param.annee = Main.jTextAnnee.getText();
       String d = "01/01/" + Main.param.annee;

       int annee=0;

       DateFormat fmt = DateFormat. getDateInstance(DateFormat.SHORT, Locale.FRANCE);
       int isdate = 0;

        try
        {
        	annee = Integer.parseInt(Main.param.annee);
          isdate = 1;
        }
        
        catch(Exception ex)
        {
          isdate = 0;
        }
       
       if (isdate == 1)
      {
         if ((annee < 1980) || (annee > 2100))
        isdate = 0;
      }

       if (isdate == 1)
       {       
         annee = Integer.parseInt(Main.param.annee);
         GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
		
 		calendrier.setMinimalDaysInFirstWeek(4);
  		
  		int an = calendrier.get(Calendar.YEAR); 
  		i=0; 
        String nomMois = "";
        DefaultListModel listModel = new DefaultListModel();                         
  		
        while ((an < (annee+Main.nbAnnees)) && (!jourOk))
        { 
  		 jour = calendrier.get(Calendar.DAY_OF_MONTH); 
         int mois = calendrier.get(Calendar.MONTH); 
         int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
         int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK); 
         switch (mois)
         {
           case 0 : nomMois = "janvier"; break;
           case 1 : nomMois = "février"; break;
           case 2 : nomMois = "mars"; break;
           case 3 : nomMois = "avril"; break;
           case 4 : nomMois = "mai"; break;
           case 5 : nomMois = "juin"; break;
           case 6 : nomMois = "juillet"; break;
           case 7 : nomMois = "août"; break;
           case 8 : nomMois = "septembre"; break;
           case 9 : nomMois = "octobre"; break;
           case 10 : nomMois = "novembre"; break;
           case 11 : nomMois = "décembre"; break;
         }

  	     
  	     String contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
  	     listModel.addElement(contenu);
       
  	     calendrier.add(Calendar.DAY_OF_YEAR, 1);  
         an = calendrier.get(Calendar.YEAR);


         typeFiche = jLblType.getText();
         
         if (typeFiche.compareTo("Taches") == 0)
         {
           jourOk = true;         
           dateAffichage = contenu;
         }
         
         // With 'OpTa' the search ends after its first day.
         if (typeFiche.compareTo("OpTa") == 0)
         {
           jourOk = true;         
           dateAffichage = contenu;
         }
         
         
         if ((typeFiche.compareTo("Semaines") == 0) && (numSemaineSelectionee == semaine) &&  (jourSemaine == 7))
         {
           jourOk = true;         
           dateAffichage = contenu;
         }

         numJour++;
        }
              
       }
    
      DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();  

      for ( i=0; i<Main.opTab[0].nbOperations; i++)
         ComboBoxModel.addElement(Main.opTab[i].nomOperation);


      DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();  

      for ( i=0; i<Main.coTab[0].nbCotraitants; i++)
         ComboBoxModel2.addElement(Main.coTab[i].nom);


      DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();  
      for ( i=0; i<Main.taTab[0].nbTa; i++)
      {
        String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;          
        ComboBoxModel3.addElement(contenu);
      }


      
           
       int jourclick;
       
       jourclick = jour;
       moisClick = 0; 
       moisClick = jListMois1.getSelectedIndex();
             
       numCotraitant = jListCotraitants.getSelectedIndex();
       
       String nomAnnee = jLblAnnee.getText();
       d = "01/01/" + nomAnnee;           
       String tauxHoraire = jLblTauxHoraire.getText();
       annee=0;
       fmt = DateFormat. getDateInstance(DateFormat.SHORT, Locale.FRANCE);
       isdate = 0;

       // Operation totals in Main.opTab restart at zero.
       for (i=0; i<Main.opTab[0].nbOperations; i++)
       {
         Main.opTab[i].nbHeures = 0.00;
         Main.opTab[i].montantEuros = 0.00;  
       }
       
        try
        {
        	annee = Integer.parseInt(nomAnnee);
          isdate = 1;
        }
        
        catch(Exception ex)
        {
          isdate = 0;
        }
       
       if (isdate == 1)
      {
         if ((annee < 1980) || (annee > 2100))
        isdate = 0;
      }

       // The scan below runs only for a year from 1980 to 2100 in jLblAnnee; otherwise the filter
       // leaves only rows that hold a value, the subtotals and the global total.
       if (isdate == 1)
       {       	  
         
         numJour = 0;

         annee = Integer.parseInt(nomAnnee);
         GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
  		 		
 		 calendrier.setMinimalDaysInFirstWeek(4);
  		
  		 int an = calendrier.get(Calendar.YEAR); 
  		 i=0; 
         String nomMois = "";
         DefaultListModel listModel = new DefaultListModel();  
         
         // Fresh per-task objects reset nbHeuresPhase to 0.0 along with the per-co-contractor
         // arrays.
         while (i<Main.opTab[0].nbOperations)
         {
           for (int jj=0; jj<Main.opTab[i].dossiersclientB[0].nbDo; jj++)
           {
             int kk = 0;
             tachesNbHeuresTableau nbH[] = new tachesNbHeuresTableau[Main.taTab[0].nbTa];

			 while (kk<Main.taTab[0].nbTa)
               {
                tachesNbHeuresTableau nb = new tachesNbHeuresTableau();
                nb.nbHeuresPhase = 0.0;
                nb.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                nb.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                nbH[kk] = nb;
				Main.opTab[i].dossiersclientB[jj].tachesHeures = nbH;
			   
			   for (int mm=0; mm<Main.coTab[0].nbCotraitants; mm++)
                 {
                   Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                   Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                 }
                               
                kk++;
                                              
			   }
							  
		    }
           
           i++;             
         }
         
         
        int posC = posClient;
        int posI = posImprod;

        // Every day of the period is replayed, with no week or co-contractor filter on the task
        // sums.
        while (an < (annee+Main.nbAnnees))
        {	
  		 jour = calendrier.get(Calendar.DAY_OF_MONTH); 
  	     calendrier.get(Calendar.MONTH); 
  	    int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
        jourAnnee = numJour + 1;             
        
        for (i=0; i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++)
        {
        	int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
        	int numOperation = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
    	    int numDossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
    	    int numTache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
    	    double heure = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
    	    double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
            // Rate for that date and the entry's co-contractor; a positive flat fee replaces hours
            // times rate.
            salaireHoraire = Main.tauxHoraire(calendrier , numCotraitant2);
            double montant = 0.0;   
            
            if (heure > 0.0)
              montant = salaireHoraire * heure;

            if (forfait > 0.0)
              montant = forfait;    		
    		
    		// Entries with operation -1 are skipped for the task sums; all others add their hours
    		// and amount whatever the co-contractor, so a task row shows the figure for all
    		// co-contractors together.
    		if (numOperation != -1)
            {	     
    		  Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase + heure;               	
    		  Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase + montant;
            }
            // Operation hours: only the selected co-contractor unless the rate label reads
            // 'MENSUEL', in which case every entry adds hours and amount.
            if (tauxHoraire.compareTo("MENSUEL") != 0)
            {  
              if (numCotraitant == numCotraitant2)
              {  
            	if (numOperation != -1)
                {	 	 
                  Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure;                
                }
              }
            } 
                        
            
    		if (tauxHoraire.compareTo("MENSUEL") == 0)
    		{   		
    			if (numOperation != -1)
                {	 
    		      Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure;
               
    		      Main.opTab[numOperation].montantEuros = Main.opTab[numOperation].montantEuros + montant;
                }
    		}
    	    
    		// For each entry with hours or a fee, the row of its task is found by walking the
    		// cursors in build order; the cell shows the accumulated nbHeuresPhase and the rounded
    		// montantPhase.
    		if ((heure > 0.0) || (forfait > 0.0))
    		{	      	    
    		  int mm = 0; 
         
              int kk = 0;
              int ii = 0;
              int jj = 0;
              int ll = 0;

              posC = posClient;
              posI = posImprod;

              while (mm < Main.opTab[0].nbOperations)
              {    
                s = Main.opTab[mm].nomOperation;
         
                Main.opTab[mm].nbHeures = 0.00;

                for ( jj=0; jj<Main.opTab[mm].dossiersclientB[0].nbDo; jj++)
                {
                  String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;

                  for (ll=0; ll<Main.taTab[0].nbTa; ll++)
                  {
            		// Exactly one cell matches a valid entry, so the totals below add that entry's
            		// own hours and amount once; an entry with operation -1 matches none and adds
            		// nothing.
            		if ((mm == numOperation) && (jj == numDossier) && (ll == numTache) )
                	{
        	            String sheure = Decimale.format(Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase);
        	            double montant2 = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase;
                     
        	            double a = montant2;	
                        a = a * 100;
                        a = (int) (a + 0.5);
                        a = a / 100;
                        montant2 = a;
        	            String smontant = Decimale.format(montant2);
        	    
        	            if (Main.opTab[mm].operationImproductive)
        	            {
        	              jTable1.getModel().setValueAt(new String(sheure), posI, 3);
        	              jTable1.getModel().setValueAt(new String(smontant), posI, 4);
        	            }

        	            if (!Main.opTab[mm].operationImproductive)
        	            {
        	              jTable1.getModel().setValueAt(new String(sheure), posC, 3);
        	              jTable1.getModel().setValueAt(new String(smontant), posC, 4);
        	            }
        	    
                      
        	            // Totals take the entry's unrounded amount; they are rounded to cents once
        	            // after the scan.
        	            if (Main.opTab[mm].operationImproductive)
        	            {
        	              totalHeuresImproductives = totalHeuresImproductives + heure;
        	              totalMontantsImproductives = totalMontantsImproductives + montant;
        	            }      
             
        	            if (!Main.opTab[mm].operationImproductive)
        	            {
        	              totalHeuresClients = totalHeuresClients + heure;
        	              totalMontantsClients = totalMontantsClients + montant;
        	            }

        	            totalHeuresGlobal = totalHeuresGlobal + heure;
        	            totalMontantsGlobal = totalMontantsGlobal + montant;
                    }
        	                      

            kk++;
            
            if (Main.opTab[mm].operationImproductive)
            	posI++;

        	if (!Main.opTab[mm].operationImproductive)
        	   posC++;
             
           }
         }               
         
        mm ++; 
            
        }  
        
        
    		
   		}
    		
        }
        
  		calendrier.add(Calendar.DAY_OF_YEAR, 1);   
  		an = calendrier.get(Calendar.YEAR);

  		
  		numJour++;
        
        }        
       }
          
       
        
        // Hours are formatted as summed; amounts go through the cent rounding first.
        String stotalHeures = Decimale.format(totalHeuresGlobal);
       
        double a = totalMontantsGlobal;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsGlobal = a;
        
        a = totalMontantsClients;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsClients = a;

        a = totalMontantsImproductives;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsImproductives = a;
        
        String stotalMontant = Decimale.format(totalMontantsGlobal);

        // TOTAL GLOBAL is still the last row, and column 2 is labelled 'TOTAUX'.
        i = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);        

        s = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
        
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);

        s = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
        
        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);

        // The higher subtotal index is removed first so the client subtotal index stays valid.
        if (nbImproductives == 0)
        {
          model.removeRow(posTotalImprod);
          model.removeRow(posTotalClient);
        }

        
        flag = false;

        // Rows whose hours cell is still empty are removed in repeated passes until none remain;
        // rows showing a value, including '0.00', stay.
        while (!flag)
          {
            flag = true;    
            i = 0;
            while (i<jTable1.getModel().getRowCount())
            {
              String cont = (String) jTable1.getModel().getValueAt(i, 3);              

              if ((cont.compareTo("") == 0)) 
              {
                 model.removeRow(i);
                 flag = false;                     
              }

              i++;
            }
          }
    
  }
  
  /**
   * Whole-period sheet per operation and file ("OpDo"): one row per task of each file.
   */
  void remplitTableOpDo()
  {        
     // The table is emptied, then rebuilt and filled as in the 'OpTa' fill: per-task sums over all
     // co-contractors and a running value in each reached row.
     boolean flag = false;    
 
     int i=0;

     while (!flag)
     {
        flag = true;
        while (i<jTable1.getModel().getRowCount())
        {
          model.removeRow(i);
          flag = false;          
        }
        i++;
     }

    i = 0;
    int k = 0;


    double totalHeuresGlobal = 0.0;
    double totalMontantsGlobal = 0.0;  
   
    double totalHeuresClients = 0.0;
    double totalMontantsClients = 0.0;

    double totalHeuresImproductives = 0.0;
    double totalMontantsImproductives = 0.0;

    int posClient=0;
    int posTotalClient=0;
    
    int posImprod=0;
    int posTotalImprod=0;

    int posTotalGlobal = 0;


    i = 0;
    int nextRow = 0;
    posClient = nextRow;
    
    // Client operations first in opTab order, then the footer rows, then the unproductive ones;
    // the walk below counts rows in this order.
    while (i<Main.opTab[0].nbOperations)
    {
      if (Main.opTab[i].operationImproductive == false)
      {
      
      String s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0.00;     
    
      for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++)
      {
        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;           
        for (int l = 0; l<Main.taTab[0].nbTa; l++) {
        String tache  = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(s), k, 0);
        jTable1.getModel().setValueAt(new String(dossier), k, 1);
        jTable1.getModel().setValueAt(new String(tache), k, 2);
        k++;
        nextRow++;
        }
      }
      }
      i ++;
    } 

    
    
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalClient = nextRow;
    nextRow++;

    model.addRow(new Object[0]);
    nextRow++;
    
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);

    i = 0;
    nextRow++;
    posImprod = nextRow;
    
    while (i<Main.opTab[0].nbOperations)
    {  	
      if (Main.opTab[i].operationImproductive)
      {
      	      
	      s = Main.opTab[i].nomOperation;
	      Main.opTab[i].nbHeures = 0.00;     
	    
	      for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++)
	      {
	        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;           
	        for (int l = 0; l<Main.taTab[0].nbTa; l++) {
	        String tache  = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
	               
	        model.addRow(new Object[0]);	               
	               
	        jTable1.getModel().setValueAt(new String(s), nextRow, 0);
	        jTable1.getModel().setValueAt(new String(dossier), nextRow, 1);
	        jTable1.getModel().setValueAt(new String(tache), nextRow, 2);
	        nextRow++;
	        k++;
	        }
	      }
      }	
      i ++;
    } 
    
    
    
    
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalImprod = nextRow;
    // 0 here removes both subtotal rows after the totals are written.
    int nbImproductives = posTotalImprod - posImprod; 
    nextRow++;

    s = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), nextRow, 0);
    posTotalGlobal = nextRow;

       
      // Empty strings mark rows no entry reached; the final filter removes them.
      for (i=0; i<jTable1.getModel().getRowCount(); i++)
      {
        jTable1.getModel().setValueAt(new String(""), i, 3); 
        jTable1.getModel().setValueAt(new String(""), i, 4);       
      }
      
      
       int numCotraitant = jListCotraitants.getSelectedIndex();       
       double salaireHoraire = 0.0;
       
       // Works with no co-contractor selected; amounts are priced per entry from Main.tauxHoraire
       // anyway.
       if (numCotraitant != -1)
         salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
         
       int numJour = 0;
       int jour = 0;
       String dateAffichage = "";
       boolean jourOk = false;
       String numSemaine = "";

       String typeFiche = jLblType.getText();

       if (typeFiche.compareTo("Semaines") == 0)
         numSemaine = jListSemaines.getSelectedValue().toString();
	   
       if (typeFiche.compareTo("Taches") == 0)
         numSemaine = "0";

       if (typeFiche.compareTo("OpTa") == 0)
         numSemaine = "0";

       // The 'OpDo' label gives week '0'; only the 'Semaines' test in the search below reads it.
       if (typeFiche.compareTo("OpDo") == 0)
         numSemaine = "0";

       int numSemaineSelectionee = Integer.parseInt(numSemaine);
       int moisClick = 0; 
       Main.param.annee = Main.jTextAnnee.getText();
       String d = "01/01/" + Main.param.annee;

       int annee=0;

       DateFormat fmt = DateFormat. getDateInstance(DateFormat.SHORT, Locale.FRANCE);
       int isdate = 0;

        try
        {
        	annee = Integer.parseInt(Main.param.annee);
          isdate = 1;
        }
        
        catch(Exception ex)
        {
          isdate = 0;
        }
       
       if (isdate == 1)
      {
         if ((annee < 1980) || (annee > 2100))
        isdate = 0;
      }

       if (isdate == 1)
       {       
         annee = Integer.parseInt(Main.param.annee);
         GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
		
 		calendrier.setMinimalDaysInFirstWeek(4);
  		
  		int an = calendrier.get(Calendar.YEAR); 
  		i=0; 
        String nomMois = "";
        DefaultListModel listModel = new DefaultListModel();                         
  		
        while ((an < (annee+Main.nbAnnees)) && (!jourOk))
        { 
  		 jour = calendrier.get(Calendar.DAY_OF_MONTH); 
         int mois = calendrier.get(Calendar.MONTH); 
         int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
         int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK); 
         switch (mois)
         {
           case 0 : nomMois = "janvier"; break;
           case 1 : nomMois = "février"; break;
           case 2 : nomMois = "mars"; break;
           case 3 : nomMois = "avril"; break;
           case 4 : nomMois = "mai"; break;
           case 5 : nomMois = "juin"; break;
           case 6 : nomMois = "juillet"; break;
           case 7 : nomMois = "août"; break;
           case 8 : nomMois = "septembre"; break;
           case 9 : nomMois = "octobre"; break;
           case 10 : nomMois = "novembre"; break;
           case 11 : nomMois = "décembre"; break;
         }

  	     
  	     String contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
  	     listModel.addElement(contenu);
       
  	     calendrier.add(Calendar.DAY_OF_YEAR, 1);  
         an = calendrier.get(Calendar.YEAR);


         typeFiche = jLblType.getText();
         
         if (typeFiche.compareTo("Taches") == 0)
         {
           jourOk = true;         
           dateAffichage = contenu;
         }
         
         if (typeFiche.compareTo("OpTa") == 0)
         {
           jourOk = true;         
           dateAffichage = contenu;
         }
         
         // With 'OpDo' the search ends after its first day.
         if (typeFiche.compareTo("OpDo") == 0)
         {
           jourOk = true;         
           dateAffichage = contenu;
         }
                 
         if ((typeFiche.compareTo("Semaines") == 0) && (numSemaineSelectionee == semaine) &&  (jourSemaine == 7))
         {
           jourOk = true;         
           dateAffichage = contenu;
         }

         numJour++;
        }
              
       }
    
      DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();  

      for ( i=0; i<Main.opTab[0].nbOperations; i++)
         ComboBoxModel.addElement(Main.opTab[i].nomOperation);


      DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();  

      for ( i=0; i<Main.coTab[0].nbCotraitants; i++)
         ComboBoxModel2.addElement(Main.coTab[i].nom);


      DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();  
      for ( i=0; i<Main.taTab[0].nbTa; i++)
      {
        String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;          
        ComboBoxModel3.addElement(contenu);
      }


      
           
       int jourclick;
       
       jourclick = jour;
       moisClick = 0; 
       moisClick = jListMois1.getSelectedIndex();
             
       numCotraitant = jListCotraitants.getSelectedIndex();
       
       String nomAnnee = jLblAnnee.getText();
       d = "01/01/" + nomAnnee;           
       String tauxHoraire = jLblTauxHoraire.getText();
       annee=0;
       fmt = DateFormat. getDateInstance(DateFormat.SHORT, Locale.FRANCE);
       isdate = 0;

       // Operation totals in Main.opTab restart at zero before the scan.
       for (i=0; i<Main.opTab[0].nbOperations; i++)
       {
         Main.opTab[i].nbHeures = 0.00;
         Main.opTab[i].montantEuros = 0.00;  
       }
       
        try
        {
        	annee = Integer.parseInt(nomAnnee);
          isdate = 1;
        }
        
        catch(Exception ex)
        {
          isdate = 0;
        }
       
       if (isdate == 1)
      {
         if ((annee < 1980) || (annee > 2100))
        isdate = 0;
      }

       if (isdate == 1)
       {       	  
         
         numJour = 0;

         // The start year comes from jLblAnnee; running day indexes begin at 1 on its 1 January.
         annee = Integer.parseInt(nomAnnee);
         GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
  		 		
 		 calendrier.setMinimalDaysInFirstWeek(4);
  		
  		 int an = calendrier.get(Calendar.YEAR); 
  		 i=0; 
         String nomMois = "";
         DefaultListModel listModel = new DefaultListModel();  
         
         // Fresh per-task objects, with nbHeuresPhase reset to 0.0, replace any accumulators from
         // an earlier fill.
         while (i<Main.opTab[0].nbOperations)
         {
           for (int jj=0; jj<Main.opTab[i].dossiersclientB[0].nbDo; jj++)
           {
             int kk = 0;
             tachesNbHeuresTableau nbH[] = new tachesNbHeuresTableau[Main.taTab[0].nbTa];

			 while (kk<Main.taTab[0].nbTa)
               {
                tachesNbHeuresTableau nb = new tachesNbHeuresTableau();
                nb.nbHeuresPhase = 0.0;
                nb.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                nb.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                nbH[kk] = nb;
				Main.opTab[i].dossiersclientB[jj].tachesHeures = nbH;
			   
			   for (int mm=0; mm<Main.coTab[0].nbCotraitants; mm++)
                 {
                   Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                   Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                 }
                               
                kk++;
                                              
			   }
							  
		    }
           
           i++;             
         }
         
         
        int posC = posClient;
        int posI = posImprod;

        // Every day of the period is replayed; each entry's hours are priced with the rate for
        // that date.
        while (an < (annee+Main.nbAnnees))
        {	
  		 jour = calendrier.get(Calendar.DAY_OF_MONTH); 
  	     calendrier.get(Calendar.MONTH); 
  	    int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
        jourAnnee = numJour + 1;             
        
        for (i=0; i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++)
        {
        	int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
        	int numOperation = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
    	    int numDossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
    	    int numTache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
    	    double heure = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;  
    	    double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
            // A positive flat fee replaces hours times rate just below.
            salaireHoraire = Main.tauxHoraire(calendrier , numCotraitant2);
            double montant = 0.0;       
            
            if (heure > 0.0)
              montant = salaireHoraire * heure;

            if (forfait > 0.0)
              montant = forfait;

    		// An operation number of -1 marks an assignment with no operation. As in the "OpTa"
    		// fill, it is skipped.
    		if (numOperation == -1)
    		  continue;
    		// Task sums take every co-contractor's entries, as in the 'OpTa' fill.
    		Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase + heure;       	
    		Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase + montant;
            
            // Operation hours count the selected co-contractor only, unless the rate label reads
            // 'MENSUEL', where every entry adds hours and amount.
            if (tauxHoraire.compareTo("MENSUEL") != 0)
            {  
              if (numCotraitant == numCotraitant2)
                Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure;                
            } 
                        
            
    		if (tauxHoraire.compareTo("MENSUEL") == 0)
    		{   		
    		  Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure;
               
    		  Main.opTab[numOperation].montantEuros = Main.opTab[numOperation].montantEuros + montant;
    		}
    	    
    		// Cells and totals are updated when an entry has hours or a flat fee.
    		if ((heure > 0.0) || (forfait > 0.0))
    		{	      	    
    		  int mm = 0; 
         
              int kk = 0;
              int ii = 0;
              int jj = 0;
              int ll = 0;

              posC = posClient;
              posI = posImprod;

              while (mm < Main.opTab[0].nbOperations)
              {    
                s = Main.opTab[mm].nomOperation;
         
                Main.opTab[mm].nbHeures = 0.00;

                for ( jj=0; jj<Main.opTab[mm].dossiersclientB[0].nbDo; jj++)
                {
                  String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;

                  for (ll=0; ll<Main.taTab[0].nbTa; ll++)
                  {
                	                              	
            		// The walk advances posC or posI per task in build order; only the entry's own
            		// cell matches, and it shows the cumulative hours and rounded amount of that
            		// task.
            		if ((mm == numOperation) && (jj == numDossier) && (ll == numTache) )
                	{
        	            String sheure = Decimale.format(Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase);
        	            double montant2 = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase;
                     
        	            double a = montant2;	
                        a = a * 100;
                        a = (int) (a + 0.5);
                        a = a / 100;
                        montant2 = a;
        	            String smontant = Decimale.format(montant2);
        	    
        	            if (Main.opTab[mm].operationImproductive)
        	            {
        	              jTable1.getModel().setValueAt(new String(sheure), posI, 3);
        	              jTable1.getModel().setValueAt(new String(smontant), posI, 4);
        	            }

        	            if (!Main.opTab[mm].operationImproductive)
        	            {
        	              jTable1.getModel().setValueAt(new String(sheure), posC, 3);
        	              jTable1.getModel().setValueAt(new String(smontant), posC, 4);
        	            }
        	    
                      
        	            // Only the matching cell reaches this point, so each entry is added to the
        	            // totals once, unrounded; rounding happens after the scan.
        	            if (Main.opTab[mm].operationImproductive)
        	            {
        	              totalHeuresImproductives = totalHeuresImproductives + heure;
        	              totalMontantsImproductives = totalMontantsImproductives + montant;
        	            }      
             
        	            if (!Main.opTab[mm].operationImproductive)
        	            {
        	              totalHeuresClients = totalHeuresClients + heure;
        	              totalMontantsClients = totalMontantsClients + montant;
        	            }

        	            totalHeuresGlobal = totalHeuresGlobal + heure;
        	            totalMontantsGlobal = totalMontantsGlobal + montant;
        	
                    }
        	                      

                    kk++;
            
                    if (Main.opTab[mm].operationImproductive)
            	         posI++;

        	        if (!Main.opTab[mm].operationImproductive)
        	           posC++;
             
                  }
                }               
         
                mm ++; 
            
              }        
    		}          		
        }
        
  		calendrier.add(Calendar.DAY_OF_YEAR, 1);   
  		an = calendrier.get(Calendar.YEAR);

  		
  		numJour++;
        
        }        
       }
          
       
        
        // Hours are shown as summed; the three amount totals are rounded to cents below.
        String stotalHeures = Decimale.format(totalHeuresGlobal);
       
        double a = totalMontantsGlobal;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsGlobal = a;
        
        a = totalMontantsClients;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsClients = a;

        a = totalMontantsImproductives;
        a = a * 100;
        a = (int) (a + 0.5);
        a = a / 100;
        totalMontantsImproductives = a;
        
        String stotalMontant = Decimale.format(totalMontantsGlobal);

        // The last row is TOTAL GLOBAL at this point; column 2 is labelled 'TOTAUX'.
        i = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);        

        s = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
        
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);

        s = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
        
        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);

        // Without unproductive task rows both subtotals are removed, the higher index first.
        if (nbImproductives == 0)
        {
          model.removeRow(posTotalImprod);
          model.removeRow(posTotalClient);
        }

        
        flag = false;

        // Rows whose hours cell is still empty, including the separator and the header, are
        // removed in repeated passes until a pass removes nothing.
        while (!flag)
          {
            flag = true;    
            i = 0;
            while (i<jTable1.getModel().getRowCount())
            {
              String cont = (String) jTable1.getModel().getValueAt(i, 3);              

              if ((cont.compareTo("") == 0)) 
              {
                 model.removeRow(i);
                 flag = false;                     
              }

              i++;
            }
          }
    
  }
  
 

  
  
  /**
   * Week list click: refills the table for the selected week, with 'Semaines2' summing every day
   * of the week and 'Semaines' reading its Saturday only. Any other label text leaves the table as
   * it is, but the row count label is still refreshed.
   */
  public void jListSemaines_mouseClicked(MouseEvent e)
  {
    String typeFiche = jLblType.getText();
    
    if (typeFiche.compareTo("Semaines2") == 0)
    {
      remplitTableSemaineSaisieQuotidienne();
    } 
    
    if (typeFiche.compareTo("Semaines") == 0)
    {
      remplitTable();
    }   
    
    jLblNb.setText(String.valueOf(jTable1.getRowCount()));
  }
  
  /**
   * Runs on every activation: the week list is disabled until the next co-contractor click enables
   * it again, the month list is hidden, and Application.nouveauLookAndfeel is called, which pairs
   * with the ancienLookAndfeel call made before the print preview opens.
   */
  public void this_windowActivated(WindowEvent e)
  {
    jListSemaines.setEnabled(false);
    jListMois1.setVisible(false);
    Application.nouveauLookAndfeel();
  }


  /**
   * Prints the frame as shown on screen. The two buttons are hidden so they stay off the paper,
   * the print dialog is shown, and the buttons are shown again whether printing ran, was cancelled
   * or failed.
   */
  public void jBtnImpression_mouseClicked(MouseEvent e)
  {


    PrinterJob job = PrinterJob.getPrinterJob();
    jBtnImpression. setVisible(false);
    jBtnOK.setVisible(false);
    job.setPrintable(this );        

    // printDialog returns false when the user cancels, and then nothing is printed.
    if (job.printDialog())
    {
      try {
      job.print();
      } catch( Exception printEx ) { }
    }
    jBtnImpression. setVisible(true);
      jBtnOK.setVisible(true);
  }


  /**
   * Printable callback: only page index 0 exists, so the frame always prints on a single page.
   */
  public int print( Graphics g, PageFormat pf, int pageIndex ) throws PrinterException 
  {

    if (pageIndex >= 1)
      return Printable.NO_SUCH_PAGE;


    Graphics2D g2D = (Graphics2D)g;

    // cale le composant sur la feuille
    double scaleX = pf.getImageableWidth() / getWidth();
    double scaleY = pf.getImageableHeight() / getHeight();
    // The smaller ratio wins so neither dimension overflows the paper. For example, a 468 × 648
    // imageable area and an 830 × 600 frame give 0.564 and 1.08, so 0.564.
    double scale = Math.min(scaleX,scaleY);
    // Translating to the imageable origin before scaling keeps the margin offset itself unscaled.
    g2D.translate(pf.getImageableX(), pf.getImageableY());

    // The one-argument print call that follows is the painting method inherited from Container,
    // not this Printable callback, so it does not recurse.
    g2D.scale(scale, scale);

    // affiche le composant
    print(g2D);

    return Printable.PAGE_EXISTS;
  }
  
  /**
   * Builds the print preview: copies the table into an ImpCadre39HCotraitantsSemaine dialog,
   * serializes the dialog's data to a file, then shows the dialog or launches an external viewer.
   */
  public void jBtnImprimer_mouseClicked(MouseEvent e)
{
  // The look and feel is switched before the dialog is created, so the dialog is built under it;
  // this_windowActivated switches back when this frame is active again.
  Application.ancienLookAndfeel();
  
  ImpCadre39HCotraitantsSemaine dlg = new ImpCadre39HCotraitantsSemaine();
  Dimension dimDlg = new Dimension(423,620);
            
  dlg.setSize(dimDlg);
  Dimension dlgSize = dlg.getSize();
  Dimension frmSize = this.getSize();
  Point loc = this.getLocation();
  // Centres the dialog over this frame. For example, an 830 × 600 frame at (100, 50) and the 423 ×
  // 620 dialog give x = 407 / 2 + 100 = 303 and y = -20 / 2 + 50 = 40.
  dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
  
  // Summary type 1 carries the selected week and type 2 leaves it out; an 'OpTa' label then
  // overrides either with type 3.
  if (jListSemaines.isVisible()) 
  {
    dlg.typeRecapitulatif = 1;    
    dlg.cotraitant = (String) jListCotraitants.getSelectedValue();   
    dlg.semaine = (String) jListSemaines.getSelectedValue();
    dlg.salaire = (String) jLblTauxHoraire.getText();
  }


  if (!jListSemaines.isVisible()) 
  {
    dlg.typeRecapitulatif = 2;    
    dlg.cotraitant = (String) jListCotraitants.getSelectedValue();   
    dlg.salaire = (String) jLblTauxHoraire.getText();    
  }
  
  if (jLblType.getText().compareTo("OpTa") == 0)
  {
    dlg.typeRecapitulatif = 3;
  }
  
  
  
  int i = 0;
  dlg.nbLignes = jTable1.getRowCount();

  // The first page covers rows 0 up to the smaller of the row count and 45.
  if (dlg.nbLignes > 45)
    dlg.nbLignesFin = 45;
  else
    dlg.nbLignesFin = dlg.nbLignes;
  
  dlg.nbLignesDebut = 0;
  int nblignes = 0;
  dlg.noPage = 1;
  dlg.nbPages = 0;

      // The page count is the row count rounded up to pages of 45. For example, 100 rows reach 45,
      // 90, 135, so 3 pages; 0 rows give 0 pages.
      while (nblignes<dlg.nbLignes)
      {
        nblignes += 45;
        dlg.nbPages++;
      }


  // Copies every cell, as a String, into dlg.contTable row by row; the dialog's array must have at
  // least as many rows as the table.
  while (i<jTable1.getRowCount())
   {
        String cont = (String) jTable1.getModel().getValueAt(i, 0);                      
        dlg.contTable[i][0] = cont;                    
        cont = (String) jTable1.getModel().getValueAt(i, 1);
        dlg.contTable[i][1] = cont;
        cont = (String) jTable1.getModel().getValueAt(i, 2);
        dlg.contTable[i][2] = cont;
        cont = (String) jTable1.getModel().getValueAt(i, 3);
        dlg.contTable[i][3] = cont;
        cont = (String) jTable1.getModel().getValueAt(i, 4);
        dlg.contTable[i][4] = cont;                             
        i++;
   }

  try
  {
    // The objects are written in a fixed order (type, co-contractor, month, rate, year, line
    // count, table, external flag, week), and an ObjectInputStream reader has to read them back in
    // that same order and with the same types.
    FileOutputStream f = new FileOutputStream(Start.javaHome + "impcos");
    ObjectOutputStream o = new ObjectOutputStream(f);
  // Write objects to file
    o.writeObject(String.valueOf(dlg.typeRecapitulatif));
    o.writeObject(dlg.cotraitant);
    o.writeObject(dlg.mois);
    o.writeObject(dlg.salaire);
    o.writeObject(dlg.annee);
    o.writeObject(String.valueOf(dlg.nbLignes));
    o.writeObject(dlg.contTable);
    
    String impExterne = "";
    
    // impressionExterne mirrors Main.paramGeneraux.impressionMac and is written as 'OUI' or 'NON'.
    if (Main.paramGeneraux.impressionMac)
      dlg.impressionExterne = true;

    if (!Main.paramGeneraux.impressionMac)
      dlg.impressionExterne = false;

    if (dlg.impressionExterne)
      impExterne = "OUI";
    if (!dlg.impressionExterne)
      impExterne = "NON";
    
    o.writeObject(impExterne);
    o.writeObject(dlg.semaine);
    
    // When no exception occurs, the file is closed before the dialog is shown or a viewer
    // launched, so its content is complete by then.
    o.close();
    f.close();
  }

  catch(IOException ioe)
  {
    // A write failure is not reported to the user; the rest of the method still runs.
    int errorCode = 1;
  }
  
  dlg.setTitle("Prévisualisation récapitulatif");

  // The dialog is shown only when external printing is off.
  if (!Main.paramGeneraux.impressionMac)
  dlg.show();


// In external-print mode the first letter of os.name picks the viewer to launch: "M" runs open on
// a jar and "W" runs an executable. Any other system launches nothing. A launch failure shows a
// message.
if (Main.paramGeneraux.impressionMac)
{
  String s = System.getProperty("os.name");
  
  String pl = s.substring(0,1);
 

  if (pl.compareTo("M") == 0)
  {  
    
   try
   {
     // In external mode the dialog is disposed without being shown, and only the launched program
     // is left to display the preview.
     dlg.dispose();
     Runtime.getRuntime().exec("open IMPCOSEM.jar");
   }
   catch (Exception ex)
   {
     
     JOptionPane.showMessageDialog(null, "Erreur Mac");
   
     
   } // catch
  }
  
  if (pl.compareTo("W") == 0)
  {  
    
   try
   {
     dlg.dispose();
     Runtime.getRuntime().exec("IMPCOSEMW.exe");
   }
   catch (Exception ex)
   {
    
     JOptionPane.showMessageDialog(null, "Erreur PC");
     
   } // catch
  }
}  
  
}

  /**
   * Registered on the frame in jbInit; the empty body means clicks on the frame have no effect.
   */
  public void this_mouseClicked(MouseEvent e)
{


}



  
}


/**
 * Forwards OK-button clicks to jBtnOK_mouseClicked of the frame passed at construction.
 */
class Cadre39HCotraitantsSemaine_jBtnOK_mouseAdapter extends java.awt.event.MouseAdapter
{
  Cadre39HCotraitantsSemaine adaptee;

  Cadre39HCotraitantsSemaine_jBtnOK_mouseAdapter(Cadre39HCotraitantsSemaine adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnOK_mouseClicked(e);
  }
}

/**
 * Forwards clicks on the co-contractor list to the frame, which then refills the table.
 */
class Cadre39HCotraitantsSemaine_jListCotraitants_mouseAdapter extends java.awt.event.MouseAdapter
{
  Cadre39HCotraitantsSemaine adaptee;

  Cadre39HCotraitantsSemaine_jListCotraitants_mouseAdapter(Cadre39HCotraitantsSemaine adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jListCotraitants_mouseClicked(e);
  }
}

/**
 * Forwards clicks on the week list to the frame, which runs the weekly fill matching jLblType.
 */
class Cadre39HCotraitantsSemaine_jListSemaines_mouseAdapter extends java.awt.event.MouseAdapter
{
  Cadre39HCotraitantsSemaine adaptee;

  Cadre39HCotraitantsSemaine_jListSemaines_mouseAdapter(Cadre39HCotraitantsSemaine adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jListSemaines_mouseClicked(e);
  }
}

/**
 * Forwards every window activation to this_windowActivated.
 */
class Cadre39HCotraitantsSemaine_this_windowAdapter extends java.awt.event.WindowAdapter
{
  Cadre39HCotraitantsSemaine adaptee;

  Cadre39HCotraitantsSemaine_this_windowAdapter(Cadre39HCotraitantsSemaine adaptee)
  {
    this.adaptee = adaptee;
  }

  public void windowActivated(WindowEvent e)
  {
    adaptee.this_windowActivated(e);
  }
}

/**
 * Forwards clicks on the screen-print button to jBtnImpression_mouseClicked.
 */
class Cadre39HCotraitantsSemaine_jBtnImpression_mouseAdapter extends java.awt.event.MouseAdapter
{
  Cadre39HCotraitantsSemaine adaptee;

  Cadre39HCotraitantsSemaine_jBtnImpression_mouseAdapter(Cadre39HCotraitantsSemaine adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnImpression_mouseClicked(e);
  }
}

/**
 * Forwards clicks on the print button to jBtnImprimer_mouseClicked.
 */
class Cadre39HCotraitantsSemaine_jBtnImprimer_mouseAdapter extends java.awt.event.MouseAdapter
{
  Cadre39HCotraitantsSemaine adaptee;

  Cadre39HCotraitantsSemaine_jBtnImprimer_mouseAdapter(Cadre39HCotraitantsSemaine adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnImprimer_mouseClicked(e);
  }
}

/**
 * Forwards clicks on the frame itself to this_mouseClicked.
 */
class Cadre39HCotraitantsSemaine_this_mouseAdapter extends java.awt.event.MouseAdapter
{
  Cadre39HCotraitantsSemaine adaptee;

  Cadre39HCotraitantsSemaine_this_mouseAdapter(Cadre39HCotraitantsSemaine adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.this_mouseClicked(e);
  }
}
