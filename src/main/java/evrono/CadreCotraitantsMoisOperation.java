/*
 * Builds a Swing window that reads the per-day assignments through Main and sums, for each
 * operation, the hours or days and the euro amounts, then shows them in a three-column table. A
 * year clicked in jListAnnees is copied into jLblAnnee, and the year button then rebuilds the
 * table with one row per operation. Those rows are grouped into a client block and an unproductive
 * block, each with a partial total, followed by a global total. Choosing a cotraitant, an
 * operation in the combo and a month instead lists that cotraitant's dated entries for the
 * operation, adds a total row, and reports overtime above monthly bases of 35 and 40 hours. Both
 * views reset and refill the nbHeures and montantEuros accumulators in the shared Main.opTab
 * array, so the table reflects the last view computed. The table can be exported as
 * semicolon-separated text, printed as a scaled snapshot of the window, or passed to a preview
 * dialog and a serialised file for printing.
 */
package evrono;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

// Cadre récapitulatif heures et euros mensuels par opération
public class CadreCotraitantsMoisOperation extends JFrame implements Printable {
  /**
   * Backing model for jTable1. Every handler edits rows through it, and row indices are positions
   * in this model, which match operation indices only in the initial layout.
   */
  DefaultTableModel model = new DefaultTableModel();
  JTable jTable1 = new JTable(model);
  JScrollPane scrollPane = new JScrollPane(jTable1);
  /**
   * Set to true on a cotraitant click; cotraitantMois sets it to true, tests it and clears it
   * before computing the month.
   */
  boolean moisClique = false;
  /**
   * Captured while the field initialisers run, before any column exists; the same column model
   * later receives the columns, which is why jbInit can widen the first column through it at the
   * end.
   */
  TableColumnModel colModel = jTable1.getColumnModel();     // colonnes
  /**
   * Shared two-decimal pattern. DecimalFormat takes its decimal separator from the default locale,
   * so the same value may print as 12.50 or 12,50; this is why the row cleanups test both "0.00"
   * and "0,00".
   */
  static DecimalFormat Decimale = new DecimalFormat("0.00");
  
  /**
   * Any exception from jbInit is only printed, so construction still completes and the frame keeps
   * whatever components were set up before the failure.
   */
  public CadreCotraitantsMoisOperation() {
    try {
      jbInit();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }
  
  /**
   * Places every component with absolute bounds, adds the three table columns and the first rows,
   * and registers the listeners; it runs once, from the constructor.
   */
  private void jbInit() throws Exception {
    // With a null layout each component appears only where its setBounds places it; a component
    // added without bounds keeps a zero size and stays invisible.
    this.getContentPane().setLayout(null);
    jBtnOK.setBounds(new Rectangle(361, 656, 111, 19));
    jBtnOK.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnOK.setText("Ok");
    jBtnOK.addMouseListener(new CadreCotraitantsMoisOperation_jBtnOK_mouseAdapter(this));
    jListCotraitants.setToolTipText("Simple-click sur le "+Main.nper(4));
    jListCotraitants.addMouseListener(new CadreCotraitantsMoisOperation_jListCotraitants_mouseAdapter(this));
    scrollPane.setBounds(new Rectangle(183, 20, 689, 625));
    jTable1.setBounds(new Rectangle(183, 20, 489, 511));
    jTable1.addContainerListener(new CadreCotraitantsMoisOperation_jTable1_containerAdapter(this));
    jLblAnnee.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblAnnee.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblAnnee.setText("jLblAnnee");
    jLblAnnee.setBounds(new Rectangle(924, 267, 57, 15));
    jLblTauxHoraire.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblTauxHoraire.setText("jLblTauxHoraire");
    jLblTauxHoraire.setBounds(new Rectangle(76, 18, 80, 14));
    jListMois.setBounds(new Rectangle(11, 352, 164, 203));
    jListMois.addMouseListener(new CadreCotraitantsMoisOperation_jList1_mouseAdapter(this));
    jList1.setBounds(new Rectangle(14, 355, 157, 204));
    jList1.addMouseListener(new CadreCotraitantsMoisOperation_jList1_mouseAdapter(this));
    jListCotraitants.addMouseListener(new CadreCotraitantsMoisOperation_jListCotraitants_mouseAdapter(this));
    jBtnAnnee.setBounds(new Rectangle(881, 264, 101, 20));
    jBtnAnnee.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnAnnee.setText("jButton1");
    jBtnAnnee.addKeyListener(new CadreCotraitantsMoisOperation_jBtnAnnee_keyAdapter(this));
    jBtnAnnee.addMouseListener(new CadreCotraitantsMoisOperation_jBtnAnnee_mouseAdapter(this));
    jBtnImpression.setBounds(new Rectangle(486, 656, 111, 19));
    jBtnImpression.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnImpression.setText("Imprimer écran");
    jBtnImpression.addMouseListener(new CadreCotraitantsMoisOperation_jBtnImpression_mouseAdapter(this));
    jLabelEuros.setText("€");
    jLabelEuros.setBounds(new Rectangle(163, 18, 15, 15));
    this.addMouseListener(new CadreCotraitantsMoisOperation_this_mouseAdapter(this));
    this.addWindowListener(new CadreCotraitantsMoisOperation_this_windowAdapter(this));
    jListMois2.setToolTipText("Simple-click sur le mois");
    jListMois2.setBounds(new Rectangle(882, 330, 99, 228));
    jListMois2.addMouseListener(new CadreCotraitantsMoisOperation_jListMois2_mouseAdapter(this));
    jBtnImprimer.setBounds(new Rectangle(610, 656, 111, 19));
    jBtnImprimer.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new CadreCotraitantsMoisOperation_jBtnImprimer_mouseAdapter(this));
    jScrollPane1.setBounds(new Rectangle(8, 39, 163, 552));
    jListAnnees.setBounds(new Rectangle(882, 38, 99, 222));
    jListAnnees.addMouseListener(new CadreCotraitantsMoisOperation_jListAnnees_mouseAdapter(this));
    jLblChoixAnnee.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblChoixAnnee.setText("Choix année :");
    jLblChoixAnnee.setBounds(new Rectangle(882, 20, 114, 18));
    jLblChoixMois.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblChoixMois.setText("Choix mois :");
    jLblChoixMois.setBounds(new Rectangle(883, 314, 102, 14));
    jLblHeuresSup.setBorder(BorderFactory.createEtchedBorder());
    jLblHeuresSup.setBounds(new Rectangle(183, 2, 490, 17));
    jLabelChoixOperation.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabelChoixOperation.setText("Choix opération :");
    jLabelChoixOperation.setBounds(new Rectangle(10, 602, 114, 18));
    jComboBoxOperations.setBounds(new Rectangle(12, 626, 161, 19));
    this.getContentPane().add(scrollPane);
    this.getContentPane().add(jLabelEuros);
    this.getContentPane().add(jLblTauxHoraire);
    this.getContentPane().add(jBtnOK);
    this.getContentPane().add(jBtnImprimer);
    this.getContentPane().add(jBtnImpression);
    this.getContentPane().add(jListMois2);
    this.getContentPane().add(jListAnnees);
    this.getContentPane().add(jLblChoixAnnee);
    this.getContentPane().add(jLblChoixMois);
    this.getContentPane().add(jBtnAnnee);
    this.getContentPane().add(jLblAnnee);
    this.getContentPane().add(jLblHeuresSup);
    this.getContentPane().add(jScrollPane1);
    jScrollPane1.setViewportView(jListCotraitants);
    this.getContentPane().add(jLabelChoixOperation);
    this.getContentPane().add(jComboBoxOperations);
    
// Initialiser les colonnes
    model.addColumn("Date");
    // Main.modeHeures is read only here, at construction, so changing the mode later does not
    // rename the second column of a window that is already open.
    if (Main.modeHeures == true)
      model.addColumn("Nombre Heures");
    else
      model.addColumn("Nombre Jours");
    model.addColumn("Montant Euros");
    jScrollPane1.setViewportView(jListCotraitants);

    // Set iconImage
    try {
        // The icon is looked up next to this class on the class path. If the resource is missing,
        // getResource returns null and ImageIO.read throws IllegalArgumentException. This catch
        // does not handle that exception, so it reaches the constructor's catch and stops jbInit
        // at this point.
        java.net.URL imgURL = this.getClass().getResource("seq1.png");
        BufferedImage image = ImageIO.read(imgURL);
        this.setIconImage(image);
    } catch (IOException e) {
        e.printStackTrace();
    }
    
    // Aligner à droite les données des colonnes
    TableColumnModel colmodel = jTable1.getColumnModel();
    // Columns 1 and 2 exist only after the addColumn calls above, so this alignment must stay
    // after them; getColumn(1) on a model with fewer columns would throw.
    TableColumn col2 = colmodel.getColumn(1);
    TableColumn col3 = colmodel.getColumn(2);
    // A single right-aligned renderer instance serves both the hours column and the amount column.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(SwingConstants.RIGHT);
    col2.setCellRenderer(renderer);
    col3.setCellRenderer(renderer);
    
    // The screen-print button starts hidden; jBtnImpression_mouseClicked sets it visible again
    // after a print.
    jBtnImpression.setVisible(false); 
    int i = 0;
    // Seeds one row per operation, in Main.opTab order, and clears each operation's nbHeures. Here
    // the row index equals the operation index, and the row at index nbOperations holds TOTAUX;
    // for example, with 3 operations the names fill rows 0 to 2 and TOTAUX is row 3.
    while (i < OperationTableau.nbOperations) {
      // addRow with an empty array pads the new row with nulls, and setValueAt then fills its
      // first cell.
      model.addRow(new Object[] { });
      String s = new String(Main.opTab[i].nomOperation);
      Main.opTab[i].nbHeures = 0;
      jTable1.getModel().setValueAt(new String(s), i, 0);
      i++;
    }
    String s = new String("TOTAUX");
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), i, 0);

// Case du jListMois2 : Janvier à Décembre
    DefaultListModel listModel2 = new DefaultListModel();
    // The order must stay January to December, because cotraitantMois compares the selected index
    // with Calendar.MONTH, where 0 is January.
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
    jListMois2.setModel(listModel2);

    // The export button is local to jbInit; its listener calls exportCSVExcel on the Swing event
    // thread.
    JButton jBtnExport = new JButton();
    jBtnExport.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        exportCSVExcel();
      }
    });
    jBtnExport.setText("Export");
    jBtnExport.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnExport.setBounds(new Rectangle(245, 546, 111, 19));
    // This second setBounds replaces the one just above and moves the button into the bottom row
    // of buttons, beside Imprimer.
    jBtnExport.setBounds(734, 656, 111, 19);
    this.getContentPane().add(jBtnExport);

    // Ajuster la largeur de la colonne 1
    colModel.getColumn(0).setPreferredWidth(200);
    
  }  // fin jbInit
  
  JButton jBtnOK = new JButton();
  /**
   * Its selected index is used as a cotraitant index, both into Main.coTab and in comparisons with
   * each assignment's numCotraitant.
   */
  JList jListCotraitants = new JList();
  /**
   * Holds the chosen year as text; the year button and the month list both parse it with
   * Integer.parseInt.
   */
  JLabel jLblAnnee = new JLabel();
  /**
   * Shows the selected cotraitant's rate. cotraitantMois reads it back, and the exact text MENSUEL
   * switches that method to summing every cotraitant.
   */
  JLabel jLblTauxHoraire = new JLabel();
  JList jListMois = new JList();
  JList jList1 = new JList();
  JButton jBtnAnnee = new JButton();
  JButton jBtnImpression = new JButton();
  JLabel jLabelEuros = new JLabel();
  /**
   * Month names in calendar order; the selected index is matched against Calendar.MONTH.
   */
  JList jListMois2 = new JList();
  JButton jBtnImprimer = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Year entries stored as strings. Element 0 fixes the start of the day numbering, while a
   * clicked entry sets the year that is summed.
   */
  JList jListAnnees = new JList();
  JLabel jLblChoixAnnee = new JLabel();
  JLabel jLblChoixMois = new JLabel();
  /**
   * Receives the month's hours and any overtime text written by cotraitantMois.
   */
  JLabel jLblHeuresSup = new JLabel();
  JLabel jLabelChoixOperation = new JLabel();
  /**
   * Its selected index is passed as the operation index into Main.opTab.
   */
  JComboBox jComboBoxOperations = new JComboBox();
  
  // Methode: arrondissement
  public double roundit(double Num, int Places) {
    // Rounds only when the decimal text of Num has more than Places digits after the point. For
    // 3.14159 with Places 2, the text length 7 minus the point's index 1 gives 6, which is above
    // 3, so Math.round(314.159)/100 returns 3.14. For 2.5 the difference 2 is not above 3, so 2.5
    // is returned unchanged. A Places of zero or less rounds to the nearest whole number.
    if (Places > 0) {
      if (String.valueOf(Num).length() -
         String.valueOf(Num).lastIndexOf('.')
               > Places+1) {
          double Rounder = Math.pow(10, Places);
          return Math.round(Num * Rounder) / Rounder;
      } else {
          return Num;
      }
    } else {
    return (double)Math.round(Num);
    }
  } 
  
    /**
     * Asks for a target file, writes the table model as lines of semicolon-terminated fields (a
     * line of column titles, then one line per row), and then asks the desktop to open the written
     * file.
     */
    public void exportCSVExcel() {
      JFileChooser jFileChooser = new JFileChooser();
      // The filter lower-cases each name, so it lists folders and names ending in .csv in any
      // letter case.
      jFileChooser.setFileFilter(
        new FileFilter() {
        @Override
        public boolean accept(File fichier) 
        {
          String name = fichier.getName().toLowerCase() ;
          if (name.endsWith(".csv") || fichier.isDirectory())
            return true ;
          return false;
        }
        @Override
        public String getDescription() 
        {
          return "fichiers export csv";
        }
      }
      );

      File nomFicDefaut = new File(".");

      // The starting folder is Start.javaUserPath with its last character removed; the path needs
      // at least one character for substring to succeed.
      String nomF = Start.javaUserPath;
      nomF = nomF.substring(0, nomF.length()-1);
      File dossier = new File(nomF);
      jFileChooser.setCurrentDirectory(dossier);

      // The save dialog is modal. Anything other than APPROVE_OPTION, such as Cancel or closing
      // the dialog, leaves every file untouched.
      int iretourFichierSelectionne = jFileChooser.showSaveDialog(this);
      if (iretourFichierSelectionne == JFileChooser.APPROVE_OPTION) {
        String nomFichierSelectionne = jFileChooser.getSelectedFile().getName();
        // getPath gives the full path, and that full path becomes the output file name.
        String dir = jFileChooser.getSelectedFile().getPath();

        // Tester si nommé avec l'extension .csv
        String nomFichier = dir;
        int longueur = nomFichier.length(); 
        // Appends .csv unless the path already ends with exactly ".csv". The test is
        // case-sensitive, so "recap" becomes "recap.csv" and "recap.CSV" becomes "recap.CSV.csv".
        // A path of four characters or fewer is kept as typed.
        if (longueur > 4) {
          int longueurExt = longueur - 4;
          String extension = nomFichier.substring(longueurExt);
          if (extension.compareTo(".csv") != 0)
            nomFichier = dir + ".csv";
        }

        // Tests the length measured before any extension was added, so a path of one or two
        // characters is not written.
        if (longueur > 2) {  
          // specification du format de fichier
          String sLigne = "";

          try {
            // FileWriter replaces any existing file of that name and encodes the text with the
            // platform default charset.
            FileWriter fileWriter = new FileWriter(nomFichier);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

            // récupération du nombre de lignes et de colonnes du tableau
            int iNbLignes = model.getRowCount();
            int iNbColonnes = model.getColumnCount();

            // boucle sur les colonnes puis sur les lignes
            // pour écrire les données du tableau

            for (int colonne = 0; colonne < iNbColonnes; colonne++) {
              // The first line holds the column titles, each followed by a semicolon, for example
              // "Date;Nombre Heures;Montant Euros;".
              String sValeur = jTable1.getColumnModel().getColumn(colonne).getHeaderValue().toString();
              sLigne += sValeur + ";";
            }
            bufferedWriter.write(sLigne);
            bufferedWriter.newLine();

            for (int ligne = 0; ligne < iNbLignes; ligne++) {
              sLigne = "";
              for (int colonne = 0; colonne < iNbColonnes; colonne++) {
                String sContenuCellule = "";
                try {
                  // A cell that was never set holds null, and calling toString on it throws
                  // NullPointerException; the catch turns that into an empty field, so a fully
                  // blank row is written as ";;;".
                  sContenuCellule = model.getValueAt(ligne, colonne).toString();
                } catch (NullPointerException npe) {
                  sContenuCellule = "";
                }
                sLigne += sContenuCellule + ";";
              }
              bufferedWriter.write(sLigne);
              bufferedWriter.newLine();
            }
            // Closing flushes the buffered text to disk before the file is opened; opening it
            // earlier could show an empty or truncated file.
            bufferedWriter.close();

            // Desktop.open hands the file to whatever application the system associates with it.
            // Any IOException it raises shows the same "already open" message, whatever the actual
            // cause.
            if(Desktop.isDesktopSupported()) {
              // Le bureau est supporté
              File myFile = null;
              try {                
                myFile = new File(nomFichier);
                Desktop.getDesktop().open(myFile);
              } catch (IOException ex) {
                  JOptionPane.showMessageDialog(null, "Attention, le fichier est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau fichier");
              }
            }
          } 
          catch (IOException ioe) {
            // erreurs d'écriture signalées à l'utilisateur
            JOptionPane.showMessageDialog(null, "Erreur lors de l'écriture du fichier : " + ioe.getMessage(), "Attention !", JOptionPane.ERROR_MESSAGE);
          }
        } // fin (longueur > 2)
      }  // fin (iRetourFichierSelectionne == JFileChooser.APPROVE_OPTION)  
    } // fin exportCSVExcel
    
  /**
   * Closes and releases the window. The sums already stored in Main.opTab keep the values of the
   * last view computed.
   */
  public void jBtnOK_mouseClicked(MouseEvent e) {
    this.dispose();
  }
  
  /**
   * Empty handler for the table's container events.
   */
  public void jTable1_componentAdded(ContainerEvent e) {
    
  }
  
  public void jListMois_mouseClicked(MouseEvent e) {
  }
  
  // Selection cotraitant (et choix du mois sera dans jListMois2)
  public void jListCotraitants_mouseClicked(MouseEvent e) {
    
    // Expects a selected cotraitant, because the index is used directly in Main.coTab. Shows that
    // cotraitant's rate, reloads the month names (setModel clears the old month selection, so a
    // month must be chosen again) and resets the table to one blank row per operation plus TOTAUX.
    moisClique = true;  // utilisé dans cotraitantMois

    int numCotraitant = jListCotraitants.getSelectedIndex();
    double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    // String.valueOf gives text such as "12.5"; cotraitantMois later compares this text with
    // "MENSUEL".
    jLblTauxHoraire.setText(String.valueOf(salaireHoraire));
    jLabelEuros.setVisible(true);
    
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

    jListMois2.setModel(listModel2);

    int i = 0;
    // Lignes vidées
    while (i < jTable1.getModel().getRowCount()) {
      model.removeRow(i);    
    }

    i = 0;
// Remplir la jTable1
    while (i < OperationTableau.nbOperations) {
      model.addRow(new Object[] { }); // Nouvelle ligne vide
      String s = new String(Main.opTab[i].nomOperation);
      // This clears the accumulator in the shared Main.opTab array, so any other code that reads
      // nbHeures afterwards sees 0 until a recap is run again.
      Main.opTab[i].nbHeures = 0;
      jTable1.getModel().setValueAt(new String(s), i, 0);

      i++;
    }
    String s = new String("TOTAUX");
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), i, 0);
    s = new String("");
    i = 0;
    // Blanks columns 1 and 2 of each operation row, and the loop leaves i on the TOTAUX row so the
    // two lines after it blank that row as well.
    while (i < OperationTableau.nbOperations) {
      // Mettre à blanc les colonnes data et euros dans le cas où les données remplies sont supérieures
      // aux données actuelles
      jTable1.getModel().setValueAt(new String(s), i, 1);
      jTable1.getModel().setValueAt(new String(s), i, 2);
      i++;
    }
    jTable1.getModel().setValueAt(new String(s), i, 1);
    jTable1.getModel().setValueAt(new String(s), i, 2);
  }  // fin cotraitant
  
  public void jList1_mouseClicked(MouseEvent e) {
  }
  
  // Récapitulatif pour une année donnée
  public void jBtnAnnee_mouseClicked(MouseEvent e) {
      
    // Builds the yearly recap for the year held in jLblAnnee and requires a year selected in
    // jListAnnees. It lays out client rows, a client subtotal, a blank line, a heading, the
    // unproductive rows, their subtotal and a global total. It then adds every assignment of that
    // year into Main.opTab, writes the figures for each operation and each total, and removes the
    // empty rows.
    int selection = jListAnnees.getSelectedIndex();
    if (selection != -1) {
      int i = 0;
      int iNoLigne = 0;
      double totalHeuresGlobal = 0.0;
      double totalMontantsGlobal = 0.0;
      double totalHeuresClients = 0.0;
      double totalMontantsClients = 0.0;
      double totalHeuresImproductives = 0.0;
      double totalMontantsImproductives = 0.0;

      int posClient = 0;
      int posTotalClient = 0;
      int posImprod = 0;
      int posTotalImprod = 0;
      int posTotalGlobal = 0;

      // Lignes vidées
      while (i < jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        }

      i = 0;
      iNoLigne = 0;
      // The pos variables record where each block sits so the figures can be written after the
      // accumulation. For example, with 3 client and 2 unproductive operations: clients take rows
      // 0 to 2, the client subtotal is row 3, the blank line row 4, the heading row 5, the
      // unproductive operations rows 6 and 7, their subtotal row 8 and the global total row 9.
      posClient = iNoLigne;
      while (i < OperationTableau.nbOperations) {
        // Phase 1 -- lignes des opérations clients
          if (Main.opTab[i].operationImproductive == false) {
          model.addRow(new Object[] {});
          String s = new String(Main.opTab[i].nomOperation);
          Main.opTab[i].nbHeures = 0;
          jTable1.getModel().setValueAt(new String(s), iNoLigne, 0);
          iNoLigne++;
        }
        i++;
      }
      String s = new String("TOTAL PARTIEL CLIENTS");
      model.addRow(new Object[] { });
      jTable1.getModel().setValueAt(new String(s), iNoLigne, 0);
      posTotalClient = iNoLigne;
      iNoLigne++;
      model.addRow(new Object[] { });
      iNoLigne++;
      s = new String("OPERATIONS IMPRODUCTIVES :");
      model.addRow(new Object[] { });
      jTable1.getModel().setValueAt(new String(s), iNoLigne, 0);
      // Phase 1' -- lignes des opérations improductives
      i = 0;
      iNoLigne++;
      posImprod = iNoLigne;
      while (i < OperationTableau.nbOperations) {
        if (Main.opTab[i].operationImproductive == true) {
          model.addRow(new Object[] { });
          s = new String(Main.opTab[i].nomOperation);
          Main.opTab[i].nbHeures = 0;
          jTable1.getModel().setValueAt(new String(s), iNoLigne, 0);
          iNoLigne++;
        }
        i++;
      }
      s = new String("TOTAL PARTIEL IMPRODUCTIVES");
      posTotalImprod = iNoLigne;
      // Counts the unproductive rows just added; when it is 0, the whole unproductive block is
      // removed further down.
      int nbImproductives = posTotalImprod - posImprod;
      model.addRow(new Object[] {});
      jTable1.getModel().setValueAt(new String(s), iNoLigne, 0);
      iNoLigne++;
      s = new String("TOTAL GLOBAL");
      model.addRow(new Object[] {});
      jTable1.getModel().setValueAt(new String(s), iNoLigne, 0);
      posTotalGlobal = iNoLigne;
      s = new String("");

      i = 0;
      // RAZ des colonnes heures et montants
      while (i < OperationTableau.nbOperations) {
        jTable1.getModel().setValueAt(new String(s), i, 1);
        jTable1.getModel().setValueAt(new String(s), i, 2);
        i++;
      }
      jTable1.getModel().setValueAt(new String(s), i, 1);
      jTable1.getModel().setValueAt(new String(s), i, 2);
      int moisClick = 0;
      int cotraitantListe = jListCotraitants.getSelectedIndex();
      // Lecture de l'année
      String nomAnnee = (String)jListAnnees.getModel().getElementAt(0);
      // Needs jLblAnnee to hold digits, which jListAnnees_mouseClicked writes when a year is
      // clicked.
      int iAnneeSelection = Integer.parseInt(jLblAnnee.getText());
      String sAnneeDate = "01/01/" + nomAnnee;
      String tauxHoraire = jLblTauxHoraire.getText();

      int annee = 0;
      DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
      int isdate = 0;
      i = 0;
      // RAZ des cumuls de chaque opération
      while (i < OperationTableau.nbOperations) {
        Main.opTab[i].nbHeures = 0.0;
        Main.opTab[i].montantEuros = 0.0;
        i++;
      }
      // Tester si le champ de l'année (agenda) est une date valide
      try { 
        // Element 0 is accepted only if it parses as an int from 1980 to 2100. Otherwise no day is
        // read, every figure stays 0.00, and the cleanup then removes those rows.
        annee = Integer.parseInt(nomAnnee);
        isdate = 1;
      } catch (Exception ex) {
          isdate = 0;
      }

      // Le champ date est une date si un nombre entre 1980 et 2100
      if (isdate == 1) {
        if (annee < 1980 || annee > 2100)
          isdate = 0;
      }
      if (isdate == 1) {
        int numJour = 0;
        annee = Integer.parseInt(nomAnnee);
        GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
        // This setting affects week numbering only; the DAY_OF_MONTH, MONTH and YEAR fields read
        // below do not depend on it.
        calendrier.setMinimalDaysInFirstWeek(4);	// norme ISO 8601 est de 4
        int an = calendrier.get(Calendar.YEAR);     // Année
        i = 0;
        String nomMois = "";
        DefaultListModel listModel = new DefaultListModel();

        // Walks day by day through Main.nbAnnees years from the start date. numJour counts the
        // days walked, so jourAnnee = numJour + 1 is the day's number in the whole period. For
        // example, starting on 1 January 2020, a leap year of 366 days, 1 January 2021 is day 367.
        while (an < annee + Main.nbAnnees) {
          // Lecture des composantes de la date
          int jour = calendrier.get(Calendar.DAY_OF_MONTH);         // Jour du mois
          int mois = calendrier.get(Calendar.MONTH);                // janvier 0 à décembre 11
          int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
          // Numéro de la journée dans la période
          jourAnnee = numJour + 1;
          // Si l'année courante du calendrier est égale à l'année sélectionnée dans l'agenda, c'est utile
          if (an == iAnneeSelection) { 
            // Affectations de la journée
            i = 0;
            // Only days whose calendar year equals the selected year are summed. The number of
            // assignments for the day is read from nbAf of entry 0, and each field is fetched by a
            // new Main.lectureJourneeAffectation call for the same day number.
            while (i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf) {
              int numCotraitantJour = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
              int numOperationJour = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
              double heuresJour = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
              double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
              // The rate is looked up through Main.tauxHoraire for each assignment, using the
              // current calendar date and the assignment's cotraitant.
              double salaireHoraire = Main.tauxHoraire(calendrier, numCotraitantJour);
              double montant = 0;
              // Calcul du montant de l'occuppation de la journée
              if (heuresJour > 0) {
                montant = salaireHoraire * heuresJour;
              } 
              if (forfait > 0) {
                montant = forfait;
              }
              // Cumul par opération sur l'année
              if (numOperationJour != -1) {
                Main.opTab[numOperationJour].nbHeures = Main.opTab[numOperationJour].nbHeures + heuresJour;
                Main.opTab[numOperationJour].montantEuros = Main.opTab[numOperationJour].montantEuros + montant;
              }
              i++;
            }
          } // fin de l'année

          // Advancing one day and re-reading the year is what ends the walk after the last day of
          // the final year.
          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);             // Année
          numJour++;
        }  
      } // isdate

      // Mettre ici l'inscription des montants de chaque opération
      i = 0;
      int posC = posClient;
      int posI = posImprod;
      // Writes each operation's figures into its own block: posC walks the client rows and posI
      // the unproductive rows, in opTab order, which is the order the rows were created in. When
      // the loop ends, posC equals posTotalClient and posI equals posTotalImprod, so the hour
      // subtotals below land on the subtotal rows.
      while (i < OperationTableau.nbOperations) {
        s = Decimale.format(Main.opTab[i].nbHeures);
        if (Main.opTab[i].operationImproductive == true) {
          totalHeuresImproductives += Main.opTab[i].nbHeures;
        }
        if (Main.opTab[i].operationImproductive == false) {
          totalHeuresClients += Main.opTab[i].nbHeures;
        }
        
        totalHeuresGlobal += Main.opTab[i].nbHeures;
        if (Main.opTab[i].operationImproductive == true){ 
          jTable1.getModel().setValueAt(new String(s), posI, 1);
        }
        if (Main.opTab[i].operationImproductive == false){
          jTable1.getModel().setValueAt(new String(s), posC, 1);
        }
        double montant = Main.opTab[i].montantEuros;
        if (Main.opTab[i].operationImproductive == true) {
          totalMontantsImproductives += montant;
        }
        if (Main.opTab[i].operationImproductive == false) {
          totalMontantsClients += montant;
        }
        // Totals add the unrounded amounts, so a total can differ by a cent from the sum of the
        // rounded values shown in the rows.
        totalMontantsGlobal += montant;

        // Arrondir à deux décimales
        double a = montant;
        // Rounds half up to cents by adding 0.5 and truncating: 12.346 becomes 1234.6, then
        // 1235.1, which the cast turns into 1235, giving 12.35. The cast truncates toward zero, so
        // this rounds half up only for amounts that are not negative.
        a *= 100.0;
        a = (int)(a + 0.5);
        a /= 100.0;
        montant = a;
        s = Decimale.format(montant);
        if (Main.opTab[i].operationImproductive == true){
          jTable1.getModel().setValueAt(new String(s), posI, 2);
          posI++;
        }
        if (Main.opTab[i].operationImproductive == false){
          jTable1.getModel().setValueAt(new String(s), posC, 2);
          posC++;
        }
        i++;
      }
      s = Decimale.format(totalHeuresClients);
      jTable1.getModel().setValueAt(new String(s), posC, 1);
      s = Decimale.format(totalHeuresImproductives);
      jTable1.getModel().setValueAt(new String(s), posI, 1);
      s = Decimale.format(totalHeuresGlobal);
      // The global hour total goes on the TOTAL GLOBAL row, whose position was recorded while
      // building the layout.
      jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 1);

        // Arrondir les totaux à deux décimales
        double a = totalMontantsGlobal;
        a *= 100.0;
        a = (int)(a + 0.5);
        a /= 100.0;
        totalMontantsGlobal = a;
        a = totalMontantsClients;
        a *= 100.0;
        a = (int)(a + 0.5);
        a /= 100.0;
        totalMontantsClients = a;
        a = totalMontantsImproductives;
        a *= 100.0;
        a = (int)(a + 0.5);
        a /= 100.0;
        totalMontantsImproductives = a;
        
        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 2);
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 2);
        s = Decimale.format(totalMontantsGlobal);
        jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 2);
        // With no unproductive operation, the empty unproductive block is dropped. Rows are
        // removed from the highest index down, so each removal leaves the indices still to be
        // removed unchanged. For example, with 3 client operations, rows 6, 5, 4 and 3 go, and the
        // global total moves from row 7 to row 3.
        if (nbImproductives == 0) {
          model.removeRow(posTotalImprod);        // Total partiel improductives
          model.removeRow(posTotalClient + 2);    // Opérations improductives
          model.removeRow(posTotalClient + 1);    // Ligne blanche
          model.removeRow(posTotalClient);        // Total partiel clients
        }
        boolean verify = false;
        // Removes rows whose two figure cells are both null, or both read 0.00 or 0,00. A removal
        // shifts the next row into index i, which the i++ then skips, so the outer loop repeats
        // the whole scan until a full pass removes nothing.
        while (!verify) {
          i = 0;
          verify = true;
          // Supprimer les lignes ayant des cellules col 1 et col 2 vides 
          while (i < jTable1.getModel().getRowCount()) {
            // Supprimer la ligne si heures et montant valent 0,00 ou 0.00
            String cont = (String)jTable1.getModel().getValueAt(i, 1);
            String cont2 = (String)jTable1.getModel().getValueAt(i, 2);
            if (cont == null && cont2 == null) {
              model.removeRow(i);
              verify = false;
            } else if (cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0)
                if (cont2.compareTo("0.00") == 0 || cont2.compareTo("0,00") == 0) {
                    model.removeRow(i);
                    verify = false;
                }
            i++;
          }
        }
        
      } else {
        JOptionPane.showMessageDialog(null, "Il faut d'abord sélectionner l'année !");
      }
  }
  
  // Impression de la page
  public void jBtnImpression_mouseClicked(MouseEvent e) {
    // Prints a snapshot of the window through the printer dialog. The three buttons are hidden
    // first so they are not drawn, then shown again afterwards, including jBtnImpression, which
    // jbInit had hidden.
    PrinterJob job = PrinterJob.getPrinterJob();
    jBtnImpression.setVisible(false);
    jBtnImprimer.setVisible(false);
    jBtnOK.setVisible(false);
    job.setPrintable(this);
    // printDialog returns false when the user cancels, and then nothing is printed.
    boolean ok = job.printDialog();
    if (ok) {
      try {
        job.print();
      } catch (Exception ex) {
        
      }
    }
    jBtnImpression.setVisible(true);
    jBtnOK.setVisible(true);
    jBtnImprimer.setVisible(true);
  }
  
  /**
   * Renders the whole frame on a single page: page 0 prints, and any later index reports
   * NO_SUCH_PAGE so the job stops. The scale is the smaller of the width and height ratios, so the
   * frame fits without distortion. For example, an imageable area of 468 by 648 points and a 1000
   * by 700 frame give ratios 0.468 and about 0.926, so 0.468 is used.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
    if (pageIndex >= 1) {
      return Printable.NO_SUCH_PAGE;
    }
    final Graphics2D g2D = (Graphics2D)g;
    // Get size available for printing.
    final double scaleX = pf.getImageableWidth() / this.getWidth();
    final double scaleY = pf.getImageableHeight() / this.getHeight();
    // The translation is applied before the scaling, so the imageable offset stays in page units;
    // in the other order, the margin would also shrink by the scale factor.
    final double scale = Math.min(scaleX, scaleY);
    // Translate origin of graphics to upper left of imageable area.
    g2D.translate(pf.getImageableX(), pf.getImageableY());
    // Scale output.
    g2D.scale(scale, scale);
    // Print.
    this.print(g2D);

    return Printable.PAGE_EXISTS;

  }

  /**
   * Empty handler for clicks on the frame itself.
   */
  public void this_mouseClicked(MouseEvent e) {
    
  }

  /**
   * Reapplies the application's look and feel and appends to the history kept by CadreAffectation
   * a line naming this window's title; this happens once per call.
   */
  public void this_windowActivated(WindowEvent e) {
    Application.nouveauLookAndfeel();
    
    String sLigneHistorique = "Ouverture récapitulatif : " + getTitle();
    CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
  }
  

  // Récapitulatif mensuel d'une opération par cotraitant
  void cotraitantMois(int iAnnee, int iOperation) {
    
    // Builds the month detail for operation iOperation. For each day of the month selected in
    // jListMois2 in year iAnnee, it adds a dated row for every assignment of that operation by the
    // cotraitant selected in jListCotraitants. It then adds a Total row and writes the month's
    // hours and overtime into jLblHeuresSup. When the rate label reads MENSUEL, it sums the
    // operation over every cotraitant and adds no dated rows.
    moisClique = true;
    int i = 0;
    int iNoLigne = 0;
    double totalHeuresGlobal = 0.0;
    double totalMontantsGlobal = 0.0;
    double totalHeuresClients = 0.0;
    double totalMontantsClients = 0.0;
    double totalHeuresImproductives = 0.0;
    double totalMontantsImproductives = 0.0;
    double totalHeuresClientsProductives = 0.0;
    double totalMontantsClientsProductives = 0.0;
    double totalHeuresClientsImproductives = 0.0;
    double totalMontantsClientsImproductives = 0.0;
    double totalHeuresSupClientsProductives = 0.0;
    double totalHeuresSupClientsImproductives = 0.0;

    int posClient = 0;
    int posTotalClient = 0;
    int posImprod = 0;
    int posTotalImprod = 0;
    int posTotalGlobal = 0;
    int posClientProductive = 0;
    int posTotalClientProductive = 0;
    int posClientImproductive = 0;
    int posTotalClientImproductive = 0;

    // Lignes vidées
    while (i < jTable1.getModel().getRowCount()) {
      model.removeRow(i);
    }

    i = 0;
    iNoLigne = 0;
    posClient = iNoLigne;
    // Unlike the yearly view, these loops add no rows. They only reset nbHeures, nbUnitesC and
    // nbUnitesD and count positions, because the dated rows are appended from row 0 through
    // iNoLigne2.
    while (i < OperationTableau.nbOperations) {
      // Phase 1 -- RAZ des opérations clients et comptage des lignes
        if (Main.opTab[i].operationImproductive == false) {
        String s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        Main.opTab[i].nbUnitesC = 0.0;
        Main.opTab[i].nbUnitesD = 0.0;
        iNoLigne++;
      }
      i++;
    }  // Phase 1
    String s = new String("TOTAL PARTIEL CLIENTS");
    posTotalClient = iNoLigne;
    iNoLigne++;
    iNoLigne++;
    s = new String("OPERATIONS IMPRODUCTIVES :");
    // Phase 1' -- RAZ des opérations improductives et comptage des lignes
    i = 0;
    iNoLigne++;
    posImprod = iNoLigne;
    while (i < OperationTableau.nbOperations) {
      if (Main.opTab[i].operationImproductive == true) {
        s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        Main.opTab[i].nbUnitesC = 0.0;
        Main.opTab[i].nbUnitesD = 0.0;
        iNoLigne++;
      }
      i++;
    }
    s = new String("TOTAL PARTIEL IMPRODUCTIVES");
    posTotalImprod = iNoLigne;
    int nbImproductives = posTotalImprod - posImprod;
    iNoLigne++;
    s = new String("TOTAL GLOBAL");
    // Index of the next dated row; it starts at 0 because the table has just been emptied.
    int iNoLigne2 = 0;
    posTotalGlobal = iNoLigne;
    s = new String("");
    i = 0;
    while (i < OperationTableau.nbOperations) {
      boolean siImproductif = Main.opTab[i].operationImproductive;
      i++;
    }
    // Selection du cotraitant et du mois
    moisClique = true;
    if (moisClique == true) {
      moisClique = false;
      int moisClick = 0;
      // Month index 0 is January, as in Calendar.MONTH. With no month selected the index is -1,
      // which matches no day, so only a Total row of zeros is produced.
      moisClick = jListMois2.getSelectedIndex();
      int cotraitantListe = jListCotraitants.getSelectedIndex();
      // Lecture de l'année
      String nomAnnee = (String)jListAnnees.getModel().getElementAt(0);
      String sAnneeDate = "01/01/" + nomAnnee;
      // The rate label sets the mode: any text other than MENSUEL lists only the selected
      // cotraitant's entries, while exactly MENSUEL sums every cotraitant's entries without
      // listing them.
      String tauxHoraire = jLblTauxHoraire.getText();

      int annee = 0;
      DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
      int isdate = 0;
      i = 0;
      // RAZ des cumuls de chaque opération
      while (i < OperationTableau.nbOperations) {
        Main.opTab[i].nbHeures = 0.0;
        Main.opTab[i].montantEuros = 0.0;
        i++;
      }
            // Tester si le champ de l'année (agenda) est une date valide
            try { 
              annee = Integer.parseInt(nomAnnee);
              isdate = 1;
            } catch (Exception ex) {
                isdate = 0;
            }
  
            
            // Le champ date est une date si un nombre entre 1980 et 2100
            if (isdate == 1) {
              if (annee < 1980 || annee > 2100)
                isdate = 0;
            }
            if (isdate == 1) {
              int numJour = 0;
              annee = Integer.parseInt(nomAnnee);
              GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
              calendrier.setMinimalDaysInFirstWeek(4);	// norme ISO 8601 est de 4
              int an = calendrier.get(Calendar.YEAR);     // Année

              i = 0;
              String nomMois = "";
              DefaultListModel listModel = new DefaultListModel();

              // Same day walk as the yearly recap: numJour must advance on every day, read or not,
              // so that day numbers stay aligned with the start of the period.
              while (an < annee + Main.nbAnnees) {
                // Récupération des informations de la nouvelle journée
                int jour = calendrier.get(Calendar.DAY_OF_MONTH);  // Jour du mois
                int mois = calendrier.get(Calendar.MONTH);         // janvier 0 à décembre 11
                int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
                // Numéro de la journée dans la période
                jourAnnee = numJour + 1;
                // Only days that fall in the chosen month of iAnnee are read; every other day only
                // advances the calendar.
                if (moisClick == mois && iAnnee == an) { 
                  // Affectations de la journée
                  i = 0;
                  while (i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf) {
                    int numCotraitantJour = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                    int numOperationJour = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                    double heuresJour = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                    double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                    double salaireHoraire = Main.tauxHoraire(calendrier, numCotraitantJour);
                    double montant = 0;
                    // Calcul du montant de l'occuppation de la journée
                    if (iOperation == numOperationJour) {
                      if (heuresJour > 0) {
                        montant = salaireHoraire * heuresJour;
                      } 
                      if (forfait > 0) {
                        montant = forfait;
                      }
                      // A dated row is added only when the rate is not MENSUEL and the assignment
                      // belongs to the selected cotraitant. For example, 7.5 h at 20.0 on 5 March
                      // 2024 gives the cells "05/03/2024", "7.5" and "150.0"; these use
                      // String.valueOf, not Decimale.
                      if (tauxHoraire.compareTo("MENSUEL") != 0 && numOperationJour != -1 && cotraitantListe == numCotraitantJour) {
                         Main.opTab[numOperationJour].nbHeures = Main.opTab[numOperationJour].nbHeures + heuresJour;
                        Main.opTab[numOperationJour].montantEuros = Main.opTab[numOperationJour].montantEuros + montant;
                        
                        // INSCRIPTION CELLULE JOUR
                        String sJour = "";
                        // Pads the day to two digits, so 5 becomes "05". The month is shifted by
                        // one and padded, so index 2 becomes "03".
                        if (jour < 10)
                          sJour = "0";
                        sJour = sJour + String.valueOf(jour);
                        String sMois = "";
                        if(mois + 1 < 10)
                          sMois = "0";
                        sMois = sMois + String.valueOf(mois + 1);
                        String sDate = "";
                        sDate = sJour + "/" + sMois + "/" + String.valueOf(iAnnee);
                        model.addRow(new Object[] { });
                        jTable1.getModel().setValueAt(new String(sDate), iNoLigne2, 0);
                        String sHeures = String.valueOf(heuresJour);
                        jTable1.getModel().setValueAt(new String(sHeures), iNoLigne2, 1);
                        String sMontant = String.valueOf(montant);
                        jTable1.getModel().setValueAt(new String(sMontant), iNoLigne2, 2);
                        iNoLigne2++;
                      }
                      // In MENSUEL mode every cotraitant's hours and amounts for the operation are
                      // added, without dated rows.
                      if (tauxHoraire.compareTo("MENSUEL") == 0 && numOperationJour != -1) {
                        Main.opTab[numOperationJour].nbHeures = Main.opTab[numOperationJour].nbHeures + heuresJour;
                        Main.opTab[numOperationJour].montantEuros = Main.opTab[numOperationJour].montantEuros + montant;
                        
                      }
                    }
                    i++;
                  }
                } // fin du mois

                calendrier.add(Calendar.DAY_OF_YEAR, 1);
                an = calendrier.get(Calendar.YEAR);             // Année
                numJour++;
              }  // fin du year
            } // isdate

            // Cumul des heures et montants de chaque opération
            i = 0;
            int posC = posClient;
            int posI = posImprod;
            // After the reset, only iOperation received any hours, so these sums equal that
            // operation's figures for the month.
            while (i < OperationTableau.nbOperations) {
              s = Decimale.format(Main.opTab[i].nbHeures);
              if (Main.opTab[i].operationImproductive == true) {
                totalHeuresImproductives += Main.opTab[i].nbHeures;
              }
              if (Main.opTab[i].operationImproductive == false) {
                totalHeuresClients += Main.opTab[i].nbHeures;
              }
              totalHeuresGlobal += Main.opTab[i].nbHeures;
              
              boolean siImproductif = Main.opTab[i].operationImproductive;
              boolean siProductifPourCent = Main.opTab[i].operationImproductive;

          
              double montant = 0.0;
              if (tauxHoraire.compareTo("MENSUEL") != 0) {
                if (jLblTauxHoraire.getText().trim().equals("")) {
                  montant = 0.0;
                } else {
                  double doubleCotraitant = 0.0;
                  try {
                    doubleCotraitant = Double.valueOf(jLblTauxHoraire.getText().trim()).doubleValue();
                  } catch (NumberFormatException ex) {
                    montant = 0.0;
                  }
                }
                 montant = Main.opTab[i].montantEuros;

                 totalMontantsGlobal += montant;

                 if (Main.opTab[i].operationImproductive == true) {
                   totalMontantsImproductives += montant;
                 }
                 if (Main.opTab[i].operationImproductive == false) {
                   totalMontantsClients += montant;
                 }

                // Arrondir à deux décimales
                 double a = montant;
                 a *= 100.0;
                 a = (int)(a + 0.5);
                 a /= 100.0;
                 montant = a;
                 s = Decimale.format(montant);
              }
              if (tauxHoraire.compareTo("MENSUEL") == 0 ) {
                montant = Main.opTab[i].montantEuros;

                 totalMontantsGlobal += montant;

                 if (Main.opTab[i].operationImproductive == true) {
                   totalMontantsImproductives += montant;
                 }
                 if (Main.opTab[i].operationImproductive == false) {
                   totalMontantsClients += montant;
                 }

                // Arrondir à deux décimales
                 double a = montant;
                 a *= 100.0;
                 a = (int)(a + 0.5);
                 a /= 100.0;
                 montant = a;
                 s = Decimale.format(montant);
              }
                                                                                                                                                                               
              boolean siImproductifs = Main.opTab[i].operationImproductive;
              boolean siProductifPourCents = Main.opTab[i].operationImproductive;
              i++;
            }
            s = Decimale.format(totalHeuresClients);
            s = Decimale.format(totalHeuresImproductives);
            s = Decimale.format(totalHeuresGlobal);

            // Total des heures supplémentaires
            s = s + " heures travaillées";
            double trentecinqheures = 151.6666667;   // 35 h x 52 semaines / 12 mois
            double quaranteheures = 173.3333333;     // 40 h x 52 semaines / 12 mois
            // The month's hours are compared with both bases. For example, 160 h gives 8.3333333
            // over the 35-hour base, rounded to 8.33, and about -13.33 over the 40-hour base, so
            // the label reads "160.00 heures travaillées  8.33 HSup/35" (or 160,00 in a comma
            // locale).
            double sup35 = totalHeuresGlobal - trentecinqheures;
            double sup40 = totalHeuresGlobal - quaranteheures;
            double a = sup35;
            a *= 100.0;
            a = (int)(a + 0.5);
            a /= 100.0;
            sup35 = a;
            // An overtime figure appears only when it is positive after rounding to cents.
            if (sup35 > 0) {
              s = s + "  " + String.valueOf(sup35) + " HSup/35";
            }
            a = sup40;
            a *= 100.0;
            a = (int)(a + 0.5);
            a /= 100.0;
            sup40 = a;
            if (sup40 > 0) {
              s = s + "  " + String.valueOf(sup40) + " HSup/40";
            }
            jLblHeuresSup.setText(s);

            // Arrondir les totaux à deux décimales
            a = totalMontantsGlobal;
            a *= 100.0;
            a = (int)(a + 0.5);
            a /= 100.0;
            totalMontantsGlobal = a;
            a = totalMontantsImproductives;
            a *= 100.0;
            a = (int)(a + 0.5);
            a /= 100.0;
            totalMontantsImproductives = a;
            a = totalMontantsClients;
            a *= 100.0;
            a = (int)(a + 0.5);
            a /= 100.0;
            totalMontantsClients = a;

            s = Decimale.format(totalMontantsClients);
            s = Decimale.format(totalMontantsImproductives);
            s = Decimale.format(totalMontantsGlobal);
            
            // Ligne des totaux de l'opération
            model.addRow(new Object[] { });
            jTable1.getModel().setValueAt(new String("Total"), iNoLigne2, 0);
            String sHeures = String.valueOf(Main.opTab[iOperation].nbHeures);
            jTable1.getModel().setValueAt(new String(sHeures), iNoLigne2, 1);
            String sMontant = String.valueOf(Main.opTab[iOperation].montantEuros);
            jTable1.getModel().setValueAt(new String(sMontant), iNoLigne2, 2);            
            
            boolean verify = false;
            // Only cells reading exactly 0.00 or 0,00 match, so values written with
            // String.valueOf, such as 0.0, stay. As in the yearly view, the scan repeats until a
            // pass removes nothing.
            while (!verify) {
              i = 0;
              verify = true;
              // Supprimer les lignes dont heures et montant valent 0,00 ou 0.00
              while (i < jTable1.getModel().getRowCount()) {
                String cont = (String)jTable1.getModel().getValueAt(i, 1);
                String cont2 = (String)jTable1.getModel().getValueAt(i, 2);
                if (cont != null || cont2 != null) {
                  if (cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0) {
                    if (cont2.compareTo("0.00") == 0 || cont2.compareTo("0,00") == 0) {
                        model.removeRow(i);
                        verify = false;
                    }
                      
                  }
                }
                i++;
              }
            }
            
            verify = false;
    }
  }  // Fin Récap cotraitant - mois
  
  /**
   * Runs the month detail once an operation and a year are known: the combo index is passed as the
   * operation index and jLblAnnee's text as the year. If either choice is missing, a notice is
   * shown instead.
   */
  public void jListMois2_mouseClicked(MouseEvent e) {
    // Récupérer le numéro de l'opération
    int iOperationSelectionee = jComboBoxOperations.getSelectedIndex();
    if (iOperationSelectionee != -1) {
      // Récupérer le numéro de l'année
      String sAnnee = jLblAnnee.getText(); 
      // Only the empty string is rejected here; any other text goes straight to Integer.parseInt.
      if (sAnnee.compareTo("") != 0) {
        // Conversion
        int iAnnee = Integer.parseInt(sAnnee);
        cotraitantMois(iAnnee, iOperationSelectionee);
      } else {
        JOptionPane.showMessageDialog(null, "Il faut d'abord sélectionner l'année...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
      }
    } else {
      JOptionPane.showMessageDialog(null, "Il faut d'abord sélectionner l'opération...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
    }

  }
  
  // Imprimer
  public void jBtnImprimer_mouseClicked(MouseEvent e) {
    // Prepares printing. It switches to the older look and feel and fills an
    // ImpCadreCotraitantsMoisOperation dialog with the table and the current choices. It writes
    // the same data to the impcom file, then either shows the dialog or, when
    // Main.paramGeneraux.impressionMac is set, starts an external print program chosen by
    // operating system.
    Application.ancienLookAndfeel();
    ImpCadreCotraitantsMoisOperation dlg = new ImpCadreCotraitantsMoisOperation();
    dlg.setSize(new Dimension(423, 620));
    Dimension dlgSize = dlg.getSize();
    Dimension frmSize = this.getSize();
    java.awt.Point loc = this.getLocation();
    // The centred location is replaced by the next setBounds, which gives the dialog the full
    // usable screen area returned by getMaximumWindowBounds.
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    Rectangle usableRect = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    dlg.setBounds(usableRect);
    dlg.iNoOperation = jComboBoxOperations.getSelectedIndex();
    // The recap type follows which lists are visible. Type 1 applies when the cotraitant list
    // shows and carries the cotraitant, month, rate and year; type 2 applies when only the month
    // list shows; type 3 applies when neither shows and carries only the year. If no year is
    // selected, annee stays empty.
    if (jListCotraitants.isVisible() ) {   // typeRecapitulatif == 1
      dlg.typeRecapitulatif = 1;
      dlg.cotraitant = (String)jListCotraitants.getSelectedValue();
      dlg.mois = (String)jListMois2.getSelectedValue();
      dlg.salaire = jLblTauxHoraire.getText();
      int selection = jListAnnees.getSelectedIndex();
      dlg.annee = "";
      if (selection != -1)
        dlg.annee = (String)jListAnnees.getSelectedValue();
    } 
    if (jListCotraitants.isVisible() == false && jListMois2.isVisible() == true) {  // typeRecapitulatif == 2 
      dlg.typeRecapitulatif = 2;
      dlg.mois = (String)jListMois2.getSelectedValue();
      int selection = jListAnnees.getSelectedIndex();
      dlg.annee = "";
      if (selection != -1)
        dlg.annee = (String)jListAnnees.getSelectedValue();
    } 
    if (jListCotraitants.isVisible() == false && jListMois2.isVisible() == false) { // typeRecapitulatif == 3
      dlg.typeRecapitulatif = 3;
      int selection = jListAnnees.getSelectedIndex();
      dlg.annee = "";
      if (selection != -1)
        dlg.annee = (String)jListAnnees.getSelectedValue();
    } 
    
    int i = 0;
    dlg.nbLignes = jTable1.getModel().getRowCount();
    // Pages hold 45 rows. nbLignesFin is the end of page 1 (at most 45), and the loop counts pages
    // in steps of 45, so 46 rows give 2 pages, 45 rows give 1 and an empty table gives 0.
    if (dlg.nbLignes > 45) {
      dlg.nbLignesFin = 45;
    } else
      dlg.nbLignesFin = dlg.nbLignes;
    dlg.nbLignesDebut = 0;
    int nblignes = 0;
    dlg.noPage = 1;
    dlg.nbPages = 0;
    while (nblignes < dlg.nbLignes) {
      nblignes = nblignes + 45;
      dlg.nbPages++;
    }
    String cont = "";
    // Copies every cell into dlg.contTable, so that array needs at least as many rows as the
    // table. The String casts hold because every cell written in this class is a String or null.
    while (i < jTable1.getModel().getRowCount()) {
      cont = (String) jTable1.getModel().getValueAt(i, 0);
      dlg.contTable[i][0] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 1);
      dlg.contTable[i][1] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 2);
      dlg.contTable[i][2] = cont;
      i++;
    } 

    // Copie des données dans le fichier impcom pour le programme d'impression externe
    try {
      // Writes eight objects in a fixed order: type, cotraitant, month, rate, year, row count as
      // text, the cell array, then OUI or NON for external printing; a reader must take them back
      // in this same order. The file name is Start.javaHome joined directly to impcom.
      FileOutputStream fichier = new FileOutputStream(Start.javaHome + "impcom");
      ObjectOutputStream flux = new ObjectOutputStream(fichier);

      flux.writeObject(String.valueOf(dlg.typeRecapitulatif));
      flux.writeObject(dlg.cotraitant);
      flux.writeObject(dlg.mois);
      flux.writeObject(dlg.salaire);
      flux.writeObject(dlg.annee);
      flux.writeObject(String.valueOf(dlg.nbLignes));
      flux.writeObject(dlg.contTable);
   
      String impExterne = "";
      // impressionExterne simply mirrors Main.paramGeneraux.impressionMac, and it decides whether
      // OUI or NON is stored.
      if (Main.paramGeneraux.impressionMac == true) 
          dlg.impressionExterne = true;
      if (Main.paramGeneraux.impressionMac == false) 
          dlg.impressionExterne = false;  
      if (dlg.impressionExterne == true)
          impExterne = "OUI";
      if (dlg.impressionExterne == false)
          impExterne = "NON";
      flux.writeObject(impExterne);
      flux.close();
      fichier.close();
    } catch (IOException ioe) {
        int iErreur = 1;
    }
    
    dlg.setTitle("Prévisualisation récapitulatif");

    if (Main.paramGeneraux.impressionMac == false) 
      dlg.show(); 
    if (Main.paramGeneraux.impressionMac == true) {
      // Only the first letter of os.name is tested: M runs IMPCOMOIS.jar through the open command,
      // and W runs IMPCOMOISW.exe. Both names are relative, so they resolve against the process's
      // working directory. Any other letter starts nothing, and the dialog is then neither shown
      // nor disposed.
      String s = System.getProperty("os.name");
      String pl = s.substring(0, 1);
      if (pl.compareTo("M") == 0) {
        try {   
          dlg.dispose();
          // A failure to start the external program shows a message.
          Runtime.getRuntime().exec("open IMPCOMOIS.jar");
        } catch (Exception ex) {
          JOptionPane.showMessageDialog(null, "Erreur Mac");
        }
      }

      if (pl.compareTo("W") == 0) {
        try {   
          dlg.dispose();
          Runtime.getRuntime().exec("IMPCOMOISW.exe");
        } catch (Exception ex) {
          JOptionPane.showMessageDialog(null, "Erreur PC");
        }
      }
    }
    

  }
   
  // Lecture de l'année
  public void jListAnnees_mouseClicked(MouseEvent e) {
    // Copies the clicked year into jLblAnnee, which the year button and the month list read, and
    // into the year button's caption; for example, clicking 2023 sets the caption to "Récap.
    // 2023". A click that leaves no selection changes nothing.
    int selection = jListAnnees.getSelectedIndex();
    if (selection != -1) {
      String sAnnee = (String)jListAnnees.getModel().getElementAt(selection);
      jLblAnnee.setText(sAnnee);
      jBtnAnnee.setText("Récap. " + sAnnee);
    }  
  }

  /**
   * Left empty, so typing on the year button does nothing here.
   */
  public void jBtnAnnee_keyTyped(KeyEvent e) {
  }

  public void jBtnAnnee_keyReleased(KeyEvent e) {
  }
}
