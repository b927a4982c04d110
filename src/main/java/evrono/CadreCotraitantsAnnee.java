/*
 * Shows a Swing window that totals hours (or days) and euro amounts per operation from the daily
 * assignments. It covers either a whole year across every co-contractor, or one selected
 * co-contractor for a year and optionally one month. A click on the co-contractor list fills the
 * year list and resets the table; a click on a year stores it in jLblAnnee and recomputes through
 * cotraitantMois, while jBtnAnnee recomputes the all-contractor year view. Both computations zero
 * and then refill the nbHeures and montantEuros fields of the shared Main.opTab entries, and the
 * table is rebuilt from them right after. The table can be exported to CSV, printed as a scaled
 * image of the frame, or handed through a serialized file to a preview dialog or an external print
 * program.
 */
package evrono;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.KeyEvent;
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
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Frame whose components are placed at fixed pixel positions; it is also its own Printable, so
 * print(Graphics, PageFormat, int) can render the window onto one page.
 */
public class CadreCotraitantsAnnee extends JFrame implements Printable
{

  /**
   * Number of years offered in jListAnnees, counted from sAnneeDepart; both must be set before a
   * co-contractor is clicked, because sAnneeDepart is parsed with Integer.parseInt there.
   */
  int iNbAnnees;
  String sAnneeDepart;
  /**
   * Single model behind jTable1: column 0 holds row labels and columns 1 and 2 hold already
   * formatted strings, which the CSV export and the empty-row cleanup read back with String casts.
   */
  DefaultTableModel model = new DefaultTableModel();
  JTable jTable1 = new JTable(model);
  JScrollPane scrollPane = new JScrollPane(jTable1);
  /**
   * Set true by a co-contractor click and at the start of cotraitantMois; only cotraitantMois
   * tests it, right after setting it.
   */
  boolean moisClique = false;
  TableColumnModel colModel = jTable1.getColumnModel();
  /**
   * Shared two-decimal formatter whose decimal separator follows the default locale, so 8.5 prints
   * as "8,50" under a French locale or "8.50" under an English one, which is why the empty-row
   * checks accept both forms.
   */
  static DecimalFormat Decimale = new DecimalFormat("0.00");
  
  
  /**
   * Builds the whole window; any exception from jbInit is only printed, so the frame may open
   * partly built.
   */
  public CadreCotraitantsAnnee()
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

  //Component initialization
  @SuppressWarnings("unchecked")
  private void jbInit() throws Exception  
  {
    // With a null layout every component needs explicit pixel bounds, which the setBounds calls
    // below supply.
    this.getContentPane().setLayout(null);
    jBtnOK.setBounds(new Rectangle(346, 666, 111, 19));
    jBtnOK.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnOK.setText("Fermer");
    jBtnOK.addMouseListener(new CadreCotraitantsAnnee_jBtnOK_mouseAdapter(this));
    jListCotraitants.setToolTipText(new StringBuilder("Simple-click sur le ").append(Main.nper(4)).toString());
    jListCotraitants.setBounds(new Rectangle(8, 39, 161, 492));
    jListCotraitants.addMouseListener(new CadreCotraitantsAnnee_jListCotraitants_mouseAdapter(this));
    scrollPane.setBounds(new Rectangle(183, 20, 683, 635));
    jTable1.setBounds(new Rectangle(183, 20, 489, 511));
    jTable1.addContainerListener(new CadreCotraitantsAnnee_jTable1_containerAdapter(this));
    jLblAnnee.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblAnnee.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblAnnee.setText("jLblAnnee");
    jLblAnnee.setBounds(new Rectangle(981, 258, 57, 15));
    jLblTauxHoraire.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblTauxHoraire.setText("jLblTauxHoraire");
    jLblTauxHoraire.setBounds(new Rectangle(76, 18, 80, 14));
    jListMois.setBounds(new Rectangle(11, 352, 164, 203));
    jListMois.addMouseListener(new CadreCotraitantsAnnee_jList1_mouseAdapter(this));
    jList1.setBounds(new Rectangle(14, 355, 157, 204));
    jList1.addMouseListener(new CadreCotraitantsAnnee_jList1_mouseAdapter(this));
    jListCotraitants.addMouseListener(new CadreCotraitantsAnnee_jListCotraitants_mouseAdapter(this));
    jBtnAnnee.setBounds(new Rectangle(938, 255, 101, 20));
    jBtnAnnee.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnAnnee.setText("jButton1");
    jBtnAnnee.addKeyListener(new CadreCotraitantsAnnee_jBtnAnnee_keyAdapter(this));
    jBtnAnnee.addMouseListener(new CadreCotraitantsAnnee_jBtnAnnee_mouseAdapter(this));
    jBtnImpression.setBounds(new Rectangle(471, 666, 111, 19));
    jBtnImpression.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnImpression.setText("Imprimer écran");
    jBtnImpression.addMouseListener(new CadreCotraitantsAnnee_jBtnImpression_mouseAdapter(this));
    jLabelEuros.setText("€");
    jLabelEuros.setBounds(new Rectangle(163, 18, 15, 15));
    this.addMouseListener(new CadreCotraitantsAnnee_this_mouseAdapter(this));
    this.addWindowListener(new CadreCotraitantsAnnee_this_windowAdapter(this));
    jListMois2.setToolTipText("Simple-click sur le mois");
    jListMois2.setBounds(new Rectangle(939, 321, 99, 228));
    jListMois2.addMouseListener(new CadreCotraitantsAnnee_jListMois2_mouseAdapter(this));
    jBtnImprimer.setBounds(new Rectangle(595, 666, 111, 19));
    jBtnImprimer.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new CadreCotraitantsAnnee_jBtnImprimer_mouseAdapter(this));
    jScrollPane1.setBounds(new Rectangle(8, 39, 161, 616));
    jListAnnees.setBounds(new Rectangle(939, 29, 99, 222));
    jListAnnees.addMouseListener(new CadreCotraitantsAnnee_jListAnnees_mouseAdapter(this));
    jLblChoixAnnee.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblChoixAnnee.setText("Choix année :");
    jLblChoixAnnee.setBounds(new Rectangle(939, 11, 114, 18));
    jLblChoixMois.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblChoixMois.setText("Choix mois :");
    jLblChoixMois.setBounds(new Rectangle(940, 305, 102, 14));
    jLblHeuresSup.setBorder(BorderFactory.createEtchedBorder());
    jLblHeuresSup.setBounds(new Rectangle(183, 2, 490, 17));
    // The scroll pane, not jTable1 itself, is added to the content pane, so the viewport controls
    // the table's size and the bounds set on jTable1 earlier do not decide its final size.
    this.getContentPane().add(scrollPane, null);
    this.getContentPane().add(jLabelEuros, null);
    this.getContentPane().add(jLblTauxHoraire, null);
    this.getContentPane().add(jBtnOK, null);
    this.getContentPane().add(jBtnImprimer, null);
    this.getContentPane().add(jBtnImpression,null);
    this.getContentPane().add(jScrollPane1, null);
    this.getContentPane().add(jListMois2, null);
    this.getContentPane().add(jListAnnees, null);
    this.getContentPane().add(jLblChoixAnnee, null);
    this.getContentPane().add(jLblChoixMois, null);
    this.getContentPane().add(jBtnAnnee, null);
    this.getContentPane().add(jLblAnnee, null);
    this.getContentPane().add(jLblHeuresSup, null);

    // Columns are added before the renderers below are set, because getColumn(1) and getColumn(2)
    // need those columns to exist.
    model.addColumn("Nom "+Main.nper(2));
    
    // Main.modeHeures only changes this header; the values filled in later come from nbHeures
    // either way.
    if (Main.modeHeures)
    	model.addColumn("Nombre Heures");
     else
     {
    	model.addColumn("Nombre Jours");
     }
    model.addColumn("Montant Euros");
           
    jScrollPane1.setViewportView(jListCotraitants);
    
    // The icon is loaded relative to this class's package; a read error is printed and the frame
    // keeps the default icon.
    try 
    {
        //image pour le cadre (en haut à gauche)
      URL resource = getClass().getResource("seq1.png");  
      BufferedImage image = ImageIO.read(resource);
      setIconImage(image);
    } catch (IOException e) {
      e.printStackTrace();
    }
    
    TableColumnModel colmodel = jTable1.getColumnModel();
    TableColumn col2 = colmodel.getColumn(1);
    TableColumn col3 = colmodel.getColumn(2);
    // One right-aligned renderer is shared by the hours and amount columns so the figures line up.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(SwingConstants.RIGHT);
    col2.setCellRenderer(renderer);
    col3.setCellRenderer(renderer);
    
    // Starts hidden; jBtnImpression_mouseClicked is the only place that sets it visible again.
    this.jBtnImpression.setVisible(false);
    // Initial table: one row per operation in opTab order, each operation's nbHeures reset to 0,
    // plus a TOTAUX row; columns 1 and 2 stay null until a computation fills them.
    int i = 0;
    for (i=0;i<OperationTableau.nbOperations;i++)
    {
      model.addRow(new Object[]{});
      String s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0;
      jTable1.getModel().setValueAt(new String(s), i, 0);
    }
    
    String s = "TOTAUX";
    model.addRow(new Object[]{});
    // After the loop i equals nbOperations, so TOTAUX lands in the row just added.
    jTable1.getModel().setValueAt(new String(s), i, 0);
      
    DefaultListModel listeMois = new DefaultListModel();
    listeMois.addElement("JANVIER");
    listeMois.addElement("FEVRIER");
    listeMois.addElement("MARS");
    listeMois.addElement("AVRIL");
    listeMois.addElement("MAI");
    listeMois.addElement("JUIN");
    listeMois.addElement("JUILLET");
    listeMois.addElement("AOUT");
    listeMois.addElement("SEPTEMBRE");
    listeMois.addElement("OCTOBRE");
    listeMois.addElement("NOVEMBRE");
    listeMois.addElement("DECEMBRE");      
    // Indices 0 to 11 of this list line up with Calendar.MONTH values, which cotraitantMois
    // compares with the selected index.
    jListMois2.setModel(listeMois);

    colModel.getColumn(0).setPreferredWidth(200);
    
    
        // While the month list is disabled the user cannot pick a month, so cotraitantMois
        // normally sees index -1 and covers the whole year.
        jLblChoixMois.setEnabled(false);
        jListMois2.setEnabled(false);
        
        //1er bouton : on cree un nouveau bouton
        JButton jBtnExport = new JButton();
        
        //listener sur ce bouton
        jBtnExport.addActionListener(new java.awt.event.ActionListener() 
        {
          public void actionPerformed(java.awt.event.ActionEvent e) 
          {
            export_csv();       //export CSV du contenu de la table
          }
                         
        }
        );
        
        
        jBtnExport.setText("Export CSV");
        jBtnExport.setFont(new java.awt.Font("Times New Roman", 0, 12));
        jBtnExport.setBounds(new Rectangle(346, 666, 111, 19));  
        jBtnExport.setBounds(218, 666, 111, 19);
        getContentPane().add(jBtnExport,null);


        javax.swing.JTextPane textPane = new JTextPane();
        textPane.setBounds(299, 666, 6, 20);

        getContentPane().add(textPane);

        
  }
  
  JButton jBtnOK = new JButton();
  
  /**
   * Its selected index is used directly as an index into Main.coTab and compared with each
   * assignment's numCotraitant.
   */
  JList jListCotraitants = new JList();
  
  /**
   * Holds the chosen year as text; jBtnAnnee_mouseClicked and jListMois2_mouseClicked parse it, so
   * it must hold digits, which jListAnnees_mouseClicked provides.
   */
  JLabel jLblAnnee = new JLabel();
  /**
   * Shows the co-contractor's hourly rate; cotraitantMois compares its text with "MENSUEL" to
   * decide whose assignments count.
   */
  JLabel jLblTauxHoraire = new JLabel();
  
  JList jListMois = new JList();
  
  /**
   * jListMois and jList1 get bounds and listeners in jbInit but are never added to the content
   * pane, so they do not appear on screen.
   */
  JList jList1 = new JList();
  
  JButton jBtnAnnee = new JButton();
  
  //2eme bouton : on cree un autre bouton
  JButton jBtnImpression = new JButton();
  
  JLabel jLabelEuros = new JLabel();
  
  JList jListMois2 = new JList();
  
  JButton jBtnImprimer = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();

  /**
   * Element 0 is the first year of the range and serves as the base for day numbering in both
   * computations.
   */
  JList jListAnnees = new JList();
  JLabel jLblChoixAnnee = new JLabel();
  JLabel jLblChoixMois = new JLabel();
  JLabel jLblHeuresSup = new JLabel();

  /**
   * Closes only this frame.
   */
  public void jBtnOK_mouseClicked(MouseEvent e) 
  {
   dispose();
  }
  
  //Procédure d'export du contenu du TABLEAU au format CSV :
  
  //EXPORT CSV
   public void export_csv()
    {
        // Writes the table model to a semicolon-separated file chosen in a save dialog: the header
        // row first, then every row in model order; afterwards it opens the file with the
        // desktop's default application when the platform allows it.
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileFilter()
        {
          // Directories are accepted so the user can browse; file names are lowercased first, so
          // ".CSV" is listed as well.
          public boolean accept(File f)
          {    
            // Accept only .csv files and directories
            String name = f.getName().toLowerCase();
            if (name.endsWith(".csv") ||
            (f.isDirectory())) return true;    
            return false;          
          }            
          public String getDescription()
          {   
            return "fichiers export csv";
          }
        }
        );
        
        File dir = new File(".");    
        String nomF = Start.javaUserPath;
        // The last character of Start.javaUserPath is dropped before it becomes the starting
        // folder; a value of "/home/u/" would give "/home/u".
        nomF = nomF.substring(0, nomF.length()-1);
        File dossier = new File( nomF );   
        chooser.setCurrentDirectory( dossier);
        
        if(chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
        { 
          String nomFichier = chooser.getSelectedFile().getName();
          String dir2 = chooser.getSelectedFile().getPath();
       
          String nomFichier2 = dir2;
          int longueur = nomFichier2.length();
          // Appends ".csv" when the last four characters of the full path are not exactly ".csv":
          // "C:\docs\recap" becomes "C:\docs\recap.csv", while "recap.CSV" becomes "recap.CSV.csv"
          // because compareTo is case-sensitive; paths of four characters or fewer are kept as
          // typed.
          if (longueur > 4)            //seulement si le chemin comporte plus de 4 caracteres
          {            
            int indexExtension = longueur - 4;
            String extension = nomFichier2.substring(indexExtension);
            if (extension.compareTo(".csv") != 0) nomFichier2 = new StringBuilder(String.valueOf(dir2)).append(".csv").toString();
          }
          
          // Nothing is written unless the path has more than two characters; longueur is the
          // length before ".csv" was appended.
          if (longueur > 2)            //seulement si le chemin comporte plus de 2 caracteres
          {
            String sLigne = "";
          
            try
            {          
              FileWriter fileWriter = new FileWriter(nomFichier2);
              BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
             
              //premiere ligne avec les noms des colonnes
              int iNbLignes = model.getRowCount();
              int iNbColonnes = model.getColumnCount();
      
              // Header cells come from the column model, so they follow the header texts set in
              // jbInit; every cell, the last included, is followed by ";", so each line ends with
              // a semicolon.
              for (int colonne = 0; colonne < iNbColonnes; colonne++) 
              {
                String sValeur = jTable1.getColumnModel().getColumn(colonne).getHeaderValue().toString();
                sLigne = new StringBuilder(String.valueOf(sLigne)).append(sValeur).append(";").toString();
 
              }
              bufferedWriter.write(sLigne);
              bufferedWriter.newLine();
              
              for (int ligne = 0; ligne < iNbLignes; ligne++) 
              {
                sLigne = "";
                for (int colonne = 0; colonne < iNbColonnes; colonne++) 
                {
                  String sContenuCellule = "";
                  // A null cell, such as one in the blank separator row, throws
                  // NullPointerException on toString and is written as an empty field instead.
                  try {sContenuCellule = model.getValueAt(ligne, colonne).toString();}
             
                  catch (NullPointerException ex) {}             
                  
                  sLigne = new StringBuilder(String.valueOf(sLigne)).append(sContenuCellule).append(";").toString();
                }
                bufferedWriter.write(sLigne);
                bufferedWriter.newLine();
                
              }
              
              // Closing flushes the buffered text, so it has to happen before the file is handed
              // to the desktop below.
              bufferedWriter.close();
              
              //ouvre automatiquement le fichier csv
              if (Desktop.isDesktopSupported()) {
     
                    try {
                         File myFile = new File(nomFichier2);
                         Desktop.getDesktop().open(myFile);
                         return;
                        } catch (IOException ex) {JOptionPane.showMessageDialog(null,"Attention, le fichier est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau fichier");
                                                                                     return;
                    }
              }
              
          
            } catch (IOException ex) {
                                   JOptionPane.showMessageDialog(null, "Erreur lors de l'export du fichier : " + ex.getMessage(), "Attention !", JOptionPane.ERROR_MESSAGE);
                                   return;
                                     }
          } 
        }
    }
  
  /**
   * Registered on jTable1 in jbInit, but does nothing.
   */
  public void jTable1_componentAdded(ContainerEvent e) 
  {
   
  }

  public void jListMois_mouseClicked(MouseEvent e)
  {
    
  }

  
  /**
   * Rebuilds the year list from sAnneeDepart, so "2020" with iNbAnnees 3 gives 2020, 2021 and
   * 2022. It then shows the selected person's hourly rate, resets the month list and redraws the
   * table as one empty row per operation plus TOTAUX; totals appear only once a year is chosen.
   */
  public void jListCotraitants_mouseClicked(MouseEvent e)
  {
      
    int iAnnee = Integer.parseInt(sAnneeDepart);
    int i = 0;
    DefaultListModel listMod = new DefaultListModel();
    while (i < iNbAnnees) 
    {
      String sAnnee = String.valueOf(iAnnee);
      listMod.addElement(sAnnee);
      iAnnee++;
      i++;
    }
    jListAnnees.setModel(listMod);
    
    moisClique = true;
    // Precondition: an item is selected, because the index goes straight into Main.coTab.
    int numCotraitant = jListCotraitants.getSelectedIndex();
    double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;

    jLblTauxHoraire.setText(String.valueOf( salaireHoraire ));
    
    jLabelEuros.setVisible(true);

    DefaultListModel listeMois = new DefaultListModel();
    listeMois.addElement("JANVIER");
    listeMois.addElement("FEVRIER");
    listeMois.addElement("MARS");
    listeMois.addElement("AVRIL");
    listeMois.addElement("MAI");
    listeMois.addElement("JUIN");
    listeMois.addElement("JUILLET");
    listeMois.addElement("AOUT");
    listeMois.addElement("SEPTEMBRE");
    listeMois.addElement("OCTOBRE");
    listeMois.addElement("NOVEMBRE");
    listeMois.addElement("DECEMBRE");      

    jListMois2.setModel(listeMois);
    
    
    // i never changes in this loop, so row 0 is removed again and again until the model is empty.
    i = 0;
    //supprime toutes les lignes de la table
    while (i < jTable1.getModel().getRowCount())
    {
      model.removeRow(i);    
    }
    
    for (i=0;i<OperationTableau.nbOperations;i++)
    {
      model.addRow(new Object[]{});
      String s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0;
      jTable1.getModel().setValueAt(new String(s), i, 0);
    }
            
    String s = "TOTAUX";
    model.addRow(new Object[]{});
    jTable1.getModel().setValueAt(new String(s), i, 0);
      
    s = "";
          
    // Puts empty strings in columns 1 and 2 of every operation row and, with i left at
    // nbOperations, of TOTAUX.
    for (i=0;i<OperationTableau.nbOperations;i++)
    {
      jTable1.getModel().setValueAt(new String(s), i, 1);
      jTable1.getModel().setValueAt(new String(s), i, 2);
    }
    jTable1.getModel().setValueAt(new String(s), i, 1);
    jTable1.getModel().setValueAt(new String(s), i, 2);
    
  }

  public void jList1_mouseClicked(MouseEvent e)
  {
    
  }

  /**
   * Year recap over every assignment of the selected year, whoever made it. The table is rebuilt
   * as productive operations, TOTAL PARTIEL CLIENTS, a blank row, the OPERATIONS IMPRODUCTIVES
   * header, unproductive operations, TOTAL PARTIEL IMPRODUCTIVES and TOTAL GLOBAL. Main.opTab then
   * accumulates hours and amounts day by day before the rows are filled in opTab order. Without a
   * year selection only a message is shown.
   */
  public void jBtnAnnee_mouseClicked(MouseEvent e)
  {
    int selection = jListAnnees.getSelectedIndex();
    if (selection != -1)
    {
      int i = 0;
      double totalHeuresGlobal = 0.0;
      double totalMontantsGlobal = 0.0;
      double totalHeuresClients = 0.0;
      double totalMontantsClients = 0.0;
      double totalHeuresImproductives = 0.0;
      double totalMontantsImproductives = 0.0;
      int nbImproductives;
      int posClient = 0;
      int posTotalClient = 0;
      int posImprod = 0;
      int posTotalImprod = 0;
      int posTotalGlobal = 0;
      int iLigne;


     //supprime toutes les lignes de la table
     while (i < jTable1.getModel().getRowCount())
     {
       model.removeRow(i);    
     }

     i=0;

     // Layout example: with two productive operations and one unproductive one, rows 0–1 are
     // productive, 2 is TOTAL PARTIEL CLIENTS, 3 is blank, 4 is the header, 5 is the unproductive
     // operation, 6 is TOTAL PARTIEL IMPRODUCTIVES and 7 is TOTAL GLOBAL; so posTotalClient is 2,
     // posImprod 5, posTotalImprod 6 and posTotalGlobal 7.
     iLigne = 0;
     //ajout des operations productives
     posClient = iLigne;
     for (i=0;i<OperationTableau.nbOperations;i++)
     {
        if (Main.opTab[i].operationImproductive == false)
        {
          model.addRow(new Object[]{});
          String s = Main.opTab[i].nomOperation;
          Main.opTab[i].nbHeures = 0;
          jTable1.getModel().setValueAt(new String(s), iLigne, 0);  
          iLigne++;      
        }
     }  
     String s = "TOTAL PARTIEL CLIENTS";
     model.addRow(new Object[]{});
     jTable1.getModel().setValueAt(new String(s), iLigne, 0); 
     posTotalClient = iLigne;
     iLigne++;

     // ajout operations improductives
     model.addRow(new Object[]{});
     iLigne++;
     s = "OPERATIONS IMPRODUCTIVES :";
     model.addRow(new Object[]{});
     jTable1.getModel().setValueAt(new String(s), iLigne, 0);
     i = 0;
     iLigne++;
     posImprod = iLigne;
     for (i=0;i<OperationTableau.nbOperations;i++)
     {
        if (Main.opTab[i].operationImproductive == true)
        {
          model.addRow(new Object[]{});
          s = Main.opTab[i].nomOperation;
          Main.opTab[i].nbHeures = 0;
          jTable1.getModel().setValueAt(new String(s), iLigne, 0);  
          iLigne++;      
        }
     }

     s = "TOTAL PARTIEL IMPRODUCTIVES";
     model.addRow(new Object[]{});
     jTable1.getModel().setValueAt(new String(s), iLigne, 0);
     posTotalImprod = iLigne;
     // Count of unproductive rows, 1 in the example above; a count of 0 removes the whole
     // unproductive block further down.
     nbImproductives = posTotalImprod - posImprod;


     iLigne++;
     s = "TOTAL GLOBAL";
     model.addRow(new Object[]{});
     jTable1.getModel().setValueAt(new String(s), iLigne, 0);
     posTotalGlobal = iLigne;




      s = "";

     // Writes empty strings by row index from 0 to nbOperations, not by operation, so which rows
     // are touched depends on the layout; rows beyond index nbOperations keep null value cells.
     for (i=0;i<OperationTableau.nbOperations;i++)
     {
       jTable1.getModel().setValueAt(new String(s), i, 1);
       jTable1.getModel().setValueAt(new String(s), i, 2);
     }
     jTable1.getModel().setValueAt(new String(s), i, 1);
     jTable1.getModel().setValueAt(new String(s), i, 2);

     int moisClick = 0;
     int numCotraitant = 0;
     numCotraitant = jListCotraitants.getSelectedIndex();
     //première année de la liste : les jours sont numérotés à partir du 1er janvier de cette année
     String nomAnnee = (String)jListAnnees.getModel().getElementAt(0);
     // The selected year comes from jLblAnnee, not from the list selection, so the label must hold
     // a number or parseInt throws.
     int iAnneeSelection = Integer.parseInt(jLblAnnee.getText());
     String monDebut = new StringBuilder("01/01/").append(nomAnnee).toString();
     String tauxHoraire = jLblTauxHoraire.getText();
     int annee = 0;

     DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
     int isdate = 0;

     i = 0;
     // Both accumulators on every operation are zeroed before the day loop, so results never carry
     // over from an earlier click.
     for (i=0;i<(OperationTableau.nbOperations);i++)
     {
        Main.opTab[i].nbHeures = 0.0;      
        Main.opTab[i].montantEuros = 0;
     }

     // The base year must parse and lie between 1980 and 2100 inclusive; otherwise the day loop is
     // skipped, operation and total rows show zeros, and the cleanup below removes them.
     try
     {
         annee = Integer.parseInt( nomAnnee );
         isdate = 1;
     }
     catch (Exception ex)
     {
         isdate = 0;
     }

     if ((isdate == 1)&&(annee < 1980 || (annee > 2100)))
     {
         isdate = 0;
     }        
     if (isdate==1)
     {  
      int numJour = 0;
      annee = Integer.parseInt( nomAnnee );
      // Walks one day at a time from 1 January of the base year until the calendar reaches year
      // annee + Main.nbAnnees, so the whole range is visited even though only the selected year is
      // summed; setMinimalDaysInFirstWeek only affects week fields, which are not read here.
      GregorianCalendar calendrier = new GregorianCalendar(annee,0,1);
      calendrier.setMinimalDaysInFirstWeek(4);    
      int an = calendrier.get(Calendar.YEAR);
      i = 0;
      int jour,mois,jourAnnee;
      String nomMois = "";

      DefaultListModel mdl = new DefaultListModel();

      while (an < (annee + Main.nbAnnees))
      {
       jour = calendrier.get(Calendar.DAY_OF_MONTH);
       mois = calendrier.get(Calendar.MONTH);
       jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
       // The DAY_OF_YEAR just read is replaced by a running count from the base year: with a 2023
       // base, 1 January 2024 is day 366 and 1 January 2025 is day 732, since 2024 has 366 days.
       jourAnnee = numJour+1;
        if (an == iAnneeSelection)
        {  
          // The number of assignments for the day is read from entry 0 of affectationJournee, and
          // entries 0 up to that count are visited; each field read calls
          // lectureJourneeAffectation again for the same day.
          for (i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++)
          {
            int numCotraitantJour = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
            int numOperationJour = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
            double heureJour = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
            double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;    
            // Main.tauxHoraire receives the calendar positioned on the current day and the
            // co-contractor of this assignment.
            double salaireHoraire = Main.tauxHoraire(calendrier, numCotraitantJour);         
            double montant = 0.0;
            // A positive flat fee replaces the hourly amount: 3 hours at 20.00 give 60.00, but
            // with dForfait 50 the amount is 50.00; when neither value is positive the amount
            // stays 0.
            if (heureJour > 0) montant = salaireHoraire * heureJour;
            if (forfait > 0) montant = forfait;
            // Assignments whose operation is -1 add nothing.
            if (numOperationJour != -1)
            {
              Main.opTab[numOperationJour].nbHeures = Main.opTab[numOperationJour].nbHeures + heureJour;     
              Main.opTab[numOperationJour].montantEuros = Main.opTab[numOperationJour].montantEuros + montant;
            }
          }
        }

        calendrier.add(Calendar.DAY_OF_YEAR,1);
        an = calendrier.get(Calendar.YEAR);
        numJour++; 
      }//FIN WHILE         
     }        

     //calcul des heures et montants totaux pour productives et improductives

     i = 0;
     // posC and posI step through the productive and unproductive rows in opTab order, the same
     // order in which the rows were created, so each operation's values land beside its own label;
     // after the loop they point at the partial total rows.
     int posC = posClient;
     int posI = posImprod; 
     for (i=0;i<OperationTableau.nbOperations;i++)
     {
        if (Main.opTab[i].operationImproductive == true)
        {
          totalHeuresImproductives = totalHeuresImproductives + Main.opTab[i].nbHeures;
        }
        if (Main.opTab[i].operationImproductive == false)
        {
          totalHeuresClients = totalHeuresClients + Main.opTab[i].nbHeures;
        }
        totalHeuresGlobal = totalHeuresGlobal + Main.opTab[i].nbHeures;
        s = Decimale.format(Main.opTab[i].nbHeures);
        if (Main.opTab[i].operationImproductive == true)
        {
          jTable1.getModel().setValueAt(new String(s), posI, 1);  
        }
        if (Main.opTab[i].operationImproductive == false)
        {
          jTable1.getModel().setValueAt(new String(s), posC, 1);  
        }
          // Totals add the unrounded amount, so a total can differ by a cent from the sum of the
          // rounded rows displayed.
          double montant = Main.opTab[i].montantEuros ;                           
          if (Main.opTab[i].operationImproductive == true) totalMontantsImproductives = totalMontantsImproductives + montant;
          if (Main.opTab[i].operationImproductive == false) totalMontantsClients = totalMontantsClients + montant;
          totalMontantsGlobal = totalMontantsGlobal + montant;
          // Rounds half up to cents for positive values: 12.3456 × 100 + 0.5 = 1235.06, cast to
          // 1235, giving 12.35.
          double arrondi = montant*100;
          arrondi = (int)(arrondi+0.5);
          arrondi = arrondi/100;
          montant = arrondi;                        
          s = Decimale.format(montant);
          if (Main.opTab[i].operationImproductive == true) 
          {
            jTable1.getModel().setValueAt(new String(s), posI, 2); 
            posI++;
          }
          if (Main.opTab[i].operationImproductive == false)
          {
            jTable1.getModel().setValueAt(new String(s), posC, 2);  
            posC++;
          }
     }

     //Affichage

     s = Decimale.format(totalHeuresClients);
     // posC and posI now equal posTotalClient and posTotalImprod, so these hours go on the partial
     // total rows.
     jTable1.getModel().setValueAt(new String(s), posC, 1);
     s = Decimale.format(totalHeuresImproductives);
     jTable1.getModel().setValueAt(new String(s), posI, 1);  
     s = Decimale.format(totalHeuresGlobal);
     jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 1);

     double arrondi = totalMontantsGlobal*100;
     arrondi = (int)(arrondi+0.5);
     arrondi = arrondi/100;
     totalMontantsGlobal = arrondi;

     arrondi = totalMontantsClients*100;
     arrondi = (int)(arrondi+0.5);
     arrondi = arrondi/100;
     totalMontantsClients = arrondi;

     arrondi = totalMontantsImproductives*100;
     arrondi = (int)(arrondi+0.5);
     arrondi = arrondi/100;
     totalMontantsImproductives = arrondi;

     s = Decimale.format(totalMontantsClients);
     jTable1.getModel().setValueAt(new String(s), posTotalClient, 2);
     s = Decimale.format(totalMontantsImproductives);
     jTable1.getModel().setValueAt(new String(s), posTotalImprod, 2);
     s = Decimale.format(totalMontantsGlobal);
     jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 2);

     // With no unproductive operation, the four rows from TOTAL PARTIEL CLIENTS to TOTAL PARTIEL
     // IMPRODUCTIVES are removed highest index first, so each removal leaves the lower indices in
     // place; with three productive operations, rows 6, 5, 4 and 3 go, leaving the operations and
     // TOTAL GLOBAL.
     if (nbImproductives == 0) 
     {
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient + 2);
      model.removeRow(posTotalClient + 1);
      model.removeRow(posTotalClient);
     }


     //efface les opérations sans heures travaillées (lignes vides)
     boolean lignevide = false;
     // Drops rows with no hours and no amount; after a removal the next row moves into index i and
     // is passed over by i++, so the pass repeats until one pass removes nothing. Here, rows whose
     // two value cells are both null, such as the separator, are removed as well, while rows
     // holding empty strings stay.
     while (lignevide == false) 
     {  
           lignevide = true;
           i = 0;
           for (i=0;i<jTable1.getModel().getRowCount();i++)
           {  
             String cont =(String)jTable1.getModel().getValueAt(i,1);
             String cont2 = (String)jTable1.getModel().getValueAt(i,2);
             if (cont == null && cont2 == null)
             {
                model.removeRow(i);    
                lignevide = false;
             } 
             else if ((cont.compareTo("0,00") == 0)||(cont.compareTo("0.00") == 0)) 
             {  
               if ((cont2.compareTo("0,00") == 0)||(cont2.compareTo("0.00") == 0))
                  {  
                  model.removeRow(i);    
                  lignevide = false;
                  }
             }
        } 
     }



//fin ANNEE
     }
       else
       {
           JOptionPane.showMessageDialog(null,"Il faut d'abord sélectionner l'année !");
       }
    
  }

  /**
   * Prints the frame itself: the three buttons are hidden so they stay off the page, then shown
   * again whether the user printed, cancelled or printing failed; print errors are not reported.
   */
  public void jBtnImpression_mouseClicked(MouseEvent e) 
  {
    PrinterJob job = PrinterJob.getPrinterJob();
    jBtnImpression.setVisible(false);
    jBtnImprimer.setVisible(false);
    jBtnOK.setVisible(false);
    job.setPrintable(this);
  
    if (job.printDialog())
    {
      try
      {
        job.print();                                         //imprime la frame
      }
      catch(Exception pe)
      {
          
      }
    }
    jBtnImpression.setVisible(true);
    jBtnOK.setVisible(true);
    jBtnImprimer.setVisible(true);
  }

  
  /**
   * Only page 0 exists. The frame is scaled by the smaller of the width and height ratios so it
   * fits the printable area without distortion: a 1080×720 frame on a 468×648 area gives ratios
   * 0.433 and 0.9, so 0.433 is used.
   */
  public int print(java.awt.Graphics g, PageFormat pf, int pageIndex)
    throws PrinterException
  {
    if(pageIndex >= 1)                                 //la fiche ne comporte qu'une page
    {
      return Printable.NO_SUCH_PAGE;
    }
    
    Graphics2D g2D = (Graphics2D)g;
    
    double scaleX = pf.getImageableWidth()/this.getWidth();
    double scaleY = pf.getImageableHeight()/this.getHeight();
    double scale = Math.min(scaleX, scaleY);
    g2D.translate(pf.getImageableX(), pf.getImageableY());
    g2D.scale(scale, scale);
    this.print(g2D);
        
    return Printable.PAGE_EXISTS;
  }
  
  public void this_mouseClicked(MouseEvent e)
  {

  }

  /**
   * Runs each time the frame becomes the active window: it calls Application.nouveauLookAndfeel
   * and appends an "Ouverture récapitulatif" history line with the frame title through
   * CadreAffectation, so a line is added on every reactivation, not only on opening.
   */
  public void this_windowActivated(WindowEvent e) 
  {
      Application.nouveauLookAndfeel();
      String sLigneHistorique = new StringBuilder("Ouverture récapitulatif : ").append(this.getTitle()).toString();
      CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
  }
  
  
  //Récapitulatif du cotraitant sélectionné pour l'année donnée
  void cotraitantMois(int iAnnee)
  {
      // Recap for iAnnee, limited to the selected month or covering the whole year when no month
      // is selected. The layout and totals follow jBtnAnnee_mouseClicked, but only the selected
      // co-contractor's assignments count unless jLblTauxHoraire reads "MENSUEL", in which case
      // every co-contractor's assignments count. It also writes hours above two thresholds to
      // jLblHeuresSup.
      moisClique = true;
      int i = 0;
      double totalHeuresGlobal = 0.0;
      double totalMontantsGlobal = 0.0;
      double totalHeuresClients = 0.0;
      double totalMontantsClients = 0.0;
      double totalHeuresImproductives = 0.0;
      double totalMontantsImproductives = 0.0;
      int nbImproductives;
      int posClient = 0;
      int posTotalClient = 0;
      int posImprod = 0;
      int posTotalImprod = 0;
      int posTotalGlobal = 0;

      double totalHeuresClientsProductives = 0.0;
      double totalMontantsClientsProductives = 0.0;
      double totalHeuresClientsImproductives = 0.0;
      double totalMontantsClientsImproductives = 0.0;
      double totalHeuresSupClientsProductives = 0.0;
      double totalHeuresSupClientsImproductives = 0.0;

      int posClientProductive = 0;
      int posClientImproductive = 0;
      int posTotalClientProductive = 0;
      int posTotalClientImproductive = 0;

      //supprime toutes les lignes de la table
      while (i < jTable1.getModel().getRowCount())
      {
        model.removeRow(i);    
      }

      i=0;
      int iLigne = 0;

      //ajout des operations productives
      posClient = iLigne;
      for (i=0;i<OperationTableau.nbOperations;i++)
      {
          if (Main.opTab[i].operationImproductive == false)
          {
            model.addRow(new Object[]{});
            String s = Main.opTab[i].nomOperation;
            // nbUnitesC and nbUnitesD are zeroed along with nbHeures, but only nbHeures and
            // montantEuros are refilled below.
            Main.opTab[i].nbHeures = 0;
            Main.opTab[i].nbUnitesC = 0;
            Main.opTab[i].nbUnitesD = 0;
            jTable1.getModel().setValueAt(new String(s), iLigne, 0);  
            iLigne++;      
          }
      }  
      String s = "TOTAL PARTIEL CLIENTS";

      model.addRow(new Object[]{});
      jTable1.getModel().setValueAt(new String(s), iLigne, 0); 
      posTotalClient = iLigne;
      iLigne++;
      // ajout operations improductives
      model.addRow(new Object[]{});
      iLigne++;
      s = "OPERATIONS IMPRODUCTIVES :";
      model.addRow(new Object[]{});
      jTable1.getModel().setValueAt(new String(s), iLigne, 0);
      i = 0;
      iLigne++;
      posImprod = iLigne;
      for (i=0;i<OperationTableau.nbOperations;i++)
      {
          if (Main.opTab[i].operationImproductive == true)
          {
            model.addRow(new Object[]{});
            s = Main.opTab[i].nomOperation;
            Main.opTab[i].nbHeures = 0.0;
            Main.opTab[i].nbUnitesC = 0;
            Main.opTab[i].nbUnitesD = 0;
            jTable1.getModel().setValueAt(new String(s), iLigne, 0);  
            iLigne++;      
          }
      }

      s = "TOTAL PARTIEL IMPRODUCTIVES";
      model.addRow(new Object[]{});
      jTable1.getModel().setValueAt(new String(s), iLigne, 0);
      posTotalImprod = iLigne;
      nbImproductives = posTotalImprod - posImprod;
      iLigne++;
      s = "TOTAL GLOBAL";
      model.addRow(new Object[]{});
      jTable1.getModel().setValueAt(new String(s), iLigne, 0);
      posTotalGlobal = iLigne;


      s = "";

      // Unlike the yearly recap, only rows whose index matches a productive operation's opTab
      // index get empty strings, plus row nbOperations after the loop.
      for (i=0;i<OperationTableau.nbOperations;i++)
      {
        if (Main.opTab[i].operationImproductive == false)
        {  
          jTable1.getModel().setValueAt(new String(s), i, 1);
          jTable1.getModel().setValueAt(new String(s), i, 2);
        }
      }
      jTable1.getModel().setValueAt(new String(s), i, 1);
      jTable1.getModel().setValueAt(new String(s), i, 2);

   
   
      // The flag is set true just before the test, so the block always runs; it is cleared on
      // entry.
      moisClique = true;
      if (moisClique)
      {
        moisClique = false;
        //Récupération du mois sélectionné
        int moisClick = 0;
        // -1 when nothing is picked, which lets every month through the filter below.
        moisClick = jListMois2.getSelectedIndex();
        //Récupération du cotraitant sélectionné
        
        int numCotraitant = 0;
        numCotraitant = jListCotraitants.getSelectedIndex();
        
        
        //Récupération de l'année de départ
        String nomAnnee = (String)jListAnnees.getModel().getElementAt(0);
        String monDebut = new StringBuilder("01/01/").append(nomAnnee).toString();
        String tauxHoraire = jLblTauxHoraire.getText();
        
        
        int annee = 0;
      
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        int isdate = 0;
        
        i = 0;
        double montant;
        for (i=0;i<(OperationTableau.nbOperations);i++)
        {
           Main.opTab[i].nbHeures = 0.0;      
           Main.opTab[i].montantEuros = 0.0;
        }
 
        try
        {
            annee = Integer.parseInt( nomAnnee );
            isdate = 1;
        }
        catch (Exception ex)
        {
            isdate = 0;
        }
        
        if ((isdate == 1)&&(annee < 1980 || (annee > 2100)))
        {
            isdate = 0;
        }        
        if (isdate==1)
        {  
         int numJour = 0;
         annee = Integer.parseInt( nomAnnee );
         GregorianCalendar calendrier = new GregorianCalendar(annee,0,1);
          calendrier.setMinimalDaysInFirstWeek(4);    
         int an = calendrier.get(Calendar.YEAR);
         i = 0;
         int jour,mois,jourAnnee;
         String nomMois = "";
         
         DefaultListModel mdl = new DefaultListModel();
         
         while (an < (annee + Main.nbAnnees))
         {
          jour = calendrier.get(Calendar.DAY_OF_MONTH);
          mois = calendrier.get(Calendar.MONTH);
          jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
          jourAnnee = numJour+1;
           // A day counts when its calendar year equals iAnnee and either no month is selected or
           // its MONTH (0 for January) equals the list index, so picking MARS (index 2) keeps only
           // March days.
           if ((iAnnee == an)&&((moisClick == -1)||(mois == moisClick)))
           {  
             for (i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++)
             {
               int numCotraitantJour = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
               int numOperationJour = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
               double heureJour = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
               double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;    
               double salaireHoraire = Main.tauxHoraire(calendrier, numCotraitantJour);
               
               
               montant = 0.0;
               if (heureJour > 0) montant = salaireHoraire * heureJour;
               if (forfait > 0) montant = forfait;
               
               
               // Any rate label other than "MENSUEL" limits the sums to the selected
               // co-contractor's assignments; with "MENSUEL", everyone's assignments for the
               // period are summed.
               if (tauxHoraire.compareTo("MENSUEL") != 0)
               {  
                 if ((numOperationJour !=-1)&&(numCotraitant == numCotraitantJour)) 
                 {
                   Main.opTab[numOperationJour].nbHeures = Main.opTab[numOperationJour].nbHeures + heureJour;
                   Main.opTab[numOperationJour].montantEuros += montant;
                 } 
               }
               if (tauxHoraire.compareTo("MENSUEL") == 0)
               { 
                 if (numOperationJour !=-1)
                 { 
                   Main.opTab[numOperationJour].nbHeures = Main.opTab[numOperationJour].nbHeures + heureJour;
                   Main.opTab[numOperationJour].montantEuros += montant;
                 }
               }          
             }
           }
           calendrier.add(Calendar.DAY_OF_YEAR,1);
           an = calendrier.get(Calendar.YEAR);
           numJour++; 
         }//FIN WHILE         
        }        
        
      //calcul des heures et montants totaux pour productives et improductives

      i = 0;
      int posC = posClient;
      int posI = posImprod; 
      for (i=0;i<OperationTableau.nbOperations;i++)
      {
          s = Decimale.format(Main.opTab[i].nbHeures);
          if (Main.opTab[i].operationImproductive == true)
          {
            totalHeuresImproductives = totalHeuresImproductives + Main.opTab[i].nbHeures;
          }
          if (Main.opTab[i].operationImproductive == false)
          {
            totalHeuresClients = totalHeuresClients + Main.opTab[i].nbHeures;
          }
          totalHeuresGlobal = totalHeuresGlobal + Main.opTab[i].nbHeures;
          if (Main.opTab[i].operationImproductive == true)
          {
            jTable1.getModel().setValueAt(new String(s), posI, 1);  
          }
          if (Main.opTab[i].operationImproductive == false)
          {
            jTable1.getModel().setValueAt(new String(s), posC, 1);  
          }
          // Both branches add montantEuros to the totals and round it to cents the same way; the
          // rate label only matters in the accumulation loop above.
          if (tauxHoraire.compareTo("MENSUEL") != 0)
          {
            try
            {
              double salaireHoraire = Double.valueOf(jLblTauxHoraire.getText().trim()).doubleValue();
            }
            catch(NumberFormatException ex)
            {
              montant = 0.0;
            }
            montant = Main.opTab[i].montantEuros;                            
            totalMontantsGlobal = totalMontantsGlobal + montant;
            if (Main.opTab[i].operationImproductive == true) totalMontantsImproductives = totalMontantsImproductives + montant;
            if (Main.opTab[i].operationImproductive == false) totalMontantsClients = totalMontantsClients + montant;
            double arrondi = montant*100;
            arrondi = (int)(arrondi+0.5);
            arrondi = arrondi/100;
            montant = arrondi;                        
            s = Decimale.format(montant);
          }
          if (tauxHoraire.compareTo("MENSUEL") == 0)
          {
              montant = Main.opTab[i].montantEuros;
              totalMontantsGlobal = totalMontantsGlobal + montant;
              if (Main.opTab[i].operationImproductive == true) 
              {
              totalMontantsImproductives = totalMontantsImproductives + montant;
              }
              if (Main.opTab[i].operationImproductive == false) 
              {
              totalMontantsClients = totalMontantsClients + montant;
              }
              double arrondi = montant*100;
              arrondi = (int)(arrondi+0.5);
              arrondi = arrondi/100;
              montant = arrondi;
              s = Decimale.format(montant);
           }
          if (Main.opTab[i].operationImproductive == true) 
          {
            jTable1.getModel().setValueAt(new String(s), posI, 2); 
            posI++;
          }
          if (Main.opTab[i].operationImproductive == false)
          {
            jTable1.getModel().setValueAt(new String(s), posC, 2);  
            posC++;
          }
        
      }

      //Affichage

      s = Decimale.format(totalHeuresClients);
      jTable1.getModel().setValueAt(new String(s), posTotalClient, 1);
      s = Decimale.format(totalHeuresImproductives);
      jTable1.getModel().setValueAt(new String(s), posTotalImprod, 1);  
      s = Decimale.format(totalHeuresGlobal);
      jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 1);
      //heures supplémentaires totales
      String sHeuresSup = new StringBuilder(String.valueOf(s)).append(" heures travaillées").toString();
      // The formatted global total is followed by the hours above 151.6666667 and above
      // 173.3333333, each rounded to cents and shown only when positive: 160 hours give sup35 =
      // 8.33 and a negative sup40, so only "8.33 HSup/35" is appended; String.valueOf always uses
      // a point, whatever the locale.
      double trentecinqheures = 151.6666667;
      double quaranteheures = 173.3333333;
      double sup35 = totalHeuresGlobal-trentecinqheures;
      double sup40 = totalHeuresGlobal-quaranteheures;
      
      double arrondi = sup35*100;
      arrondi = (int)(arrondi+0.5);
      arrondi = arrondi/100;
      sup35 = arrondi;
      
      if ((sup35 >0)) sHeuresSup = new StringBuilder(String.valueOf(sHeuresSup)).append("  ").append(String.valueOf(sup35)).append(" HSup/35").toString();
      arrondi = sup40*100;
      arrondi = (int)(arrondi+0.5);
      arrondi = arrondi/100;
      sup40 = arrondi;
      if ((sup40 >0)) sHeuresSup = new StringBuilder(String.valueOf(sHeuresSup)).append("  ").append(String.valueOf(sup40)).append(" HSup/40").toString();

      // jBtnAnnee_mouseClicked never updates this label, so after a yearly recap it still shows
      // the last text written here.
      jLblHeuresSup.setText(sHeuresSup);


      arrondi = totalMontantsGlobal*100;
      arrondi = (int)(arrondi+0.5);
      arrondi = arrondi/100;
      totalMontantsGlobal = arrondi;

        arrondi = totalMontantsImproductives*100;
        arrondi = (int)(arrondi+0.5);
        arrondi = arrondi/100;
        totalMontantsImproductives = arrondi;

        arrondi = totalMontantsClients*100;
        arrondi = (int)(arrondi+0.5);
        arrondi = arrondi/100;
        totalMontantsClients = arrondi;

        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 2);
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 2);
        s = Decimale.format(totalMontantsGlobal);
        jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 2);
      // Same removal of the empty unproductive block as in the yearly recap, highest index first.
      if (nbImproductives == 0) 
      {
        model.removeRow(posTotalImprod);
        model.removeRow(posTotalClient + 2);
        model.removeRow(posTotalClient + 1);
        model.removeRow(posTotalClient);
      }
      //efface les opérations sans heures travaillées (lignes vides)

      boolean lignevide = false;
      while (lignevide == false) 
      {  
           lignevide = true;
           i = 0;
           for (i=0;i<jTable1.getModel().getRowCount();i++)
           {  
             String cont =(String)jTable1.getModel().getValueAt(i,1);
             String cont2 = (String)jTable1.getModel().getValueAt(i,2);
             // Here rows with both value cells null are kept; a row goes only when both cells hold
             // a zero in either separator form, and the repeated pass covers the index shift after
             // each removal.
             if (cont == null && cont2 == null){} else 
             {
                if ((cont.compareTo("0,00") == 0)||(cont.compareTo("0.00") == 0)) 
                {  
               if ((cont2.compareTo("0,00") == 0)||(cont2.compareTo("0.00") == 0))
                  {  
                      model.removeRow(i);    
                      lignevide = false;
                    } 
                }
             } 
        } 
     }

      lignevide = false;
//fin MOISCLIQUE
      }
 
//fin COTRAITANTMOIS
  }



  /**
   * Runs cotraitantMois for the year held in jLblAnnee, or warns when the label is empty;
   * jListAnnees_mouseClicked calls it with a null event, which works because e is never read.
   */
  public void jListMois2_mouseClicked(MouseEvent e)
  {
      String sAnnee = jLblAnnee.getText();
      if (sAnnee.compareTo("") != 0)
      {
       int iAnnee = Integer.parseInt(sAnnee);
       cotraitantMois(iAnnee);
      }
      else JOptionPane.showMessageDialog(null,"Il faut d'abord sélectionner l'année...","Attention !",JOptionPane.INFORMATION_MESSAGE);
  }



  /**
   * Prepares the print preview: it fills the static fields of ImpCadreCotraitantsAnnee, copies the
   * table into contTable and serializes both to a file under Start.javaHome. It then either shows
   * the dialog or, when Main.paramGeneraux.impressionMac is set, launches an external program
   * chosen by operating system.
   */
  public void jBtnImprimer_mouseClicked(MouseEvent e)
  {
    
    // The old look and feel is applied before the dialog is built; this_windowActivated calls
    // nouveauLookAndfeel when this frame becomes active again.
    Application.ancienLookAndfeel();
    ImpCadreCotraitantsAnnee dlg = new ImpCadreCotraitantsAnnee();                          
    Dimension dlgSize = new Dimension(423,620);
    dlg.setSize(dlgSize);
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    dlgSize = dlg.getSize();    
    // The centred position computed here is replaced by setBounds below, which gives the dialog
    // the whole usable screen area.
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,(frmSize.height - dlgSize.height) / 2 + loc.y);
    
    Rectangle usableRect = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    dlg.setBounds(usableRect);
    
    
    // typeRecapitulatif is 1 when the co-contractor list is visible (co-contractor, month, rate
    // and year are passed), 2 when only the month list is visible, and 3 when neither is; no year
    // selection gives an empty annee string.
    if (jListCotraitants.isVisible())
    {
      ImpCadreCotraitantsAnnee.typeRecapitulatif = 1;
      ImpCadreCotraitantsAnnee.cotraitant = (String)jListCotraitants.getSelectedValue();
      ImpCadreCotraitantsAnnee.mois = (String)jListMois2.getSelectedValue();
      ImpCadreCotraitantsAnnee.salaire = jLblTauxHoraire.getText();
      int selection = jListAnnees.getSelectedIndex();
      String sAnnee = "";
      ImpCadreCotraitantsAnnee.annee = "";
      if (selection != -1) 
      {
         sAnnee = (String)jListAnnees.getSelectedValue();
      }
      ImpCadreCotraitantsAnnee.annee = sAnnee;
    }
    if (jListCotraitants.isVisible() == false)
    {
      if (jListMois2.isVisible() == true)
      {
        ImpCadreCotraitantsAnnee.typeRecapitulatif = 2;
        ImpCadreCotraitantsAnnee.mois = (String)jListMois2.getSelectedValue();
        int selection = jListAnnees.getSelectedIndex();
        ImpCadreCotraitantsAnnee.annee = "";
        if (selection != -1) 
        {
          ImpCadreCotraitantsAnnee.annee = (String)jListAnnees.getSelectedValue();
        }
      }
    } 
    if (jListCotraitants.isVisible() == false)
    {
      if (jListMois2.isVisible() == false)
      {
        ImpCadreCotraitantsAnnee.typeRecapitulatif = 3;
        int selection = jListAnnees.getSelectedIndex();
        ImpCadreCotraitantsAnnee.annee = "";
        if (selection != -1) 
        {
          ImpCadreCotraitantsAnnee.annee = (String)jListAnnees.getSelectedValue();
        }
      } 
    }  
    
    // Pages hold 45 rows: nbLignesFin is the last row of page 1, at most 45, and the loop counts
    // pages in steps of 45, so 100 rows give 3 pages, 45 rows give 1 and 0 rows give 0.
    int i = 0;
    ImpCadreCotraitantsAnnee.nbLignes = jTable1.getModel().getRowCount();
    if (ImpCadreCotraitantsAnnee.nbLignes > 45)
    {
      ImpCadreCotraitantsAnnee.nbLignesFin = 45;
    }
    else
    {
      ImpCadreCotraitantsAnnee.nbLignesFin = ImpCadreCotraitantsAnnee.nbLignes;
    }
    ImpCadreCotraitantsAnnee.nbLignesDebut = 0;
    int nblignes = 0;
    ImpCadreCotraitantsAnnee.noPage = 1;
    ImpCadreCotraitantsAnnee.nbPages = 0;
    while (nblignes < ImpCadreCotraitantsAnnee.nbLignes)
    {
      nblignes = nblignes + 45;
      ImpCadreCotraitantsAnnee.nbPages++;
    }
    // Copies all three columns as strings, nulls included, into contTable row by row.
    for (i=0;i<jTable1.getModel().getRowCount();i++)
    {
      String cont =(String)jTable1.getModel().getValueAt(i,0);
      ImpCadreCotraitantsAnnee.contTable[i][0] = cont;
      cont =(String)jTable1.getModel().getValueAt(i,1);
      ImpCadreCotraitantsAnnee.contTable[i][1] = cont;
      cont =(String)jTable1.getModel().getValueAt(i,2);
      ImpCadreCotraitantsAnnee.contTable[i][2] = cont;
    }
    try
    {
      //enregistrement des informations a afficher et mettre en tableaux
      FileOutputStream f;
    
      // The file name is Start.javaHome followed by "impcom". Objects are written in a fixed order
      // (type as text, co-contractor, month, rate, year, row count as text, the table, then "OUI"
      // or "NON"), and a reader must take them in that order. A write error is caught and the
      // preview still opens.
      String nomF = String.valueOf(Start.javaHome);                
      nomF = new StringBuilder(String.valueOf(nomF)).append("impcom").toString();
      f = new FileOutputStream(nomF);
      ObjectOutputStream o = new ObjectOutputStream(f);
      o.writeObject(String.valueOf(ImpCadreCotraitantsAnnee.typeRecapitulatif));
      o.writeObject(ImpCadreCotraitantsAnnee.cotraitant);
      o.writeObject(ImpCadreCotraitantsAnnee.mois);
      o.writeObject(ImpCadreCotraitantsAnnee.salaire);
      o.writeObject(ImpCadreCotraitantsAnnee.annee);
      o.writeObject(String.valueOf(ImpCadreCotraitantsAnnee.nbLignes));
      o.writeObject(ImpCadreCotraitantsAnnee.contTable);
        String impExterne = "";
        // impressionExterne mirrors Main.paramGeneraux.impressionMac, and "OUI" is written when it
        // is set.
        if (Main.paramGeneraux.impressionMac) dlg.impressionExterne = true;
        if (!Main.paramGeneraux.impressionMac) dlg.impressionExterne = false;
        if (dlg.impressionExterne) impExterne = "OUI";
        if (!dlg.impressionExterne) impExterne = "NON";
      o.writeObject(impExterne);
      o.close();
      f.close();
    }
    catch (IOException ex)
    {
      int iErreur = 1;
    }
    dlg.setTitle("Prévisualisation récapitulatif");
    if (!Main.paramGeneraux.impressionMac) dlg.show();
    if (Main.paramGeneraux.impressionMac)
    {
      // The first letter of os.name picks the launcher: "M" runs "open IMPCOMOIS.jar" and "W" runs
      // IMPCOMOISW.exe, each after disposing the dialog; for any other letter nothing more
      // happens, and the dialog is neither shown nor disposed.
      String s = System.getProperty("os.name" );
      String pl = s.substring(0, 1);
      if (pl.compareTo("M") == 0)
        {  
          try
          {
            dlg.dispose();
            //LANCEMENT IMPRESSION SOUS MAC
            Runtime.getRuntime().exec( "open IMPCOMOIS.jar" );
          }
          catch (Exception ex)
          {
           JOptionPane.showMessageDialog(null,"Erreur Mac");
            // If launching the external print fails, only the message is shown.
          }
      }
      if (pl.compareTo("W") == 0)
        {  
          try
          {
            dlg.dispose();
            //LANCEMENT IMPRESSION SOUS PC
            Runtime.getRuntime().exec( "IMPCOMOISW.exe" );
          }
          catch (Exception ex)
          {
           JOptionPane.showMessageDialog(null,"Erreur PC");
          }
      }
    }
  }

  /**
   * Stores the picked year in jLblAnnee and relabels jBtnAnnee, so "2021" gives "Récap. 2021",
   * then recomputes through jListMois2_mouseClicked; with no selection the label keeps its earlier
   * text and the recompute still runs.
   */
  public void jListAnnees_mouseClicked(MouseEvent e)
  {
    //GESTION DU CHOIX ANNEE
    int selection = jListAnnees.getSelectedIndex();
    if (selection != -1) 
    {
       String sAnnee = (String)jListAnnees.getModel().getElementAt(selection);
       jLblAnnee.setText(sAnnee);
       jBtnAnnee.setText(new StringBuilder("Récap. ").append(sAnnee).toString());
    }
    jListMois2_mouseClicked(null);
  }

  public void jBtnAnnee_keyTyped(KeyEvent e)
  {

  }
  public void jBtnAnnee_keyReleased(KeyEvent e)
  {

  }


}
