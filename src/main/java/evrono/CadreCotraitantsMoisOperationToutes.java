/*
 * Shows, in a Swing frame, a table of hours (or days) and euro amounts per operation, built from
 * the daily assignment records read through Main. Selecting a year and pressing the year button
 * builds an annual recap over all co-contractors, split into client and unproductive operations
 * with subtotals. Clicking a co-contractor and then a month lists each dated assignment of that
 * co-contractor, grouped by operation, with per-operation totals and a grand total. Both paths
 * empty the shared table model, accumulate into the hour and amount fields of Main.opTab, then
 * drop rows whose figures read zero. The table can then be exported to a semicolon-separated file,
 * printed as an image of the frame, or handed to a preview dialog through static fields and a
 * serialized file.
 */
package evrono;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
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
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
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

/**
 * The frame is its own Printable, so print can draw the whole window onto one page; the table
 * model is the single store of displayed rows, shared by both builders, the export and the print
 * copy.
 */
public class CadreCotraitantsMoisOperationToutes extends JFrame implements Printable {

  /**
   * Single model behind jTable1. Each builder empties it row by row and refills it. Export and the
   * print copy read from it, so every cell is a String or null.
   */
  DefaultTableModel model = new DefaultTableModel();
  JTable jTable1 = new JTable(model);
  JScrollPane scrollPane = new JScrollPane(jTable1);
  /**
   * Set by the co-contractor click and by cotraitantMois. cotraitantMois sets it to true just
   * before testing it and then clears it, so the test there always passes.
   */
  boolean moisClique = false;
  TableColumnModel colModel = jTable1.getColumnModel();
  /**
   * Shared two-decimal pattern. DecimalFormat uses the default locale's separator, so zero comes
   * out as 0.00 or 0,00, which is why the zero-row cleanups check both forms.
   */
  static DecimalFormat Decimale = new DecimalFormat("0.00");
  /**
   * Year list. Its first element is the year the day-by-day calendar scans start from, and its
   * selection is copied into jLblAnnee.
   */
  JList jListAnnees = new JList();

  /**
   * Any exception raised while building the components is printed, and the frame is still
   * returned, possibly only partly laid out.
   */
  public CadreCotraitantsMoisOperationToutes() {
    try {
      jbInit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Null layout: every component is placed by the absolute bounds set below, so resizing the
    // frame moves nothing.
    this.getContentPane().setLayout(null);
    jBtnOK.setBounds(new Rectangle(351, 657, 111, 19));
    jBtnOK.setFont(new Font("Times New Roman", 0, 12));
    jBtnOK.setText("Ok");
    jBtnOK.addMouseListener(new CadreCotraitantsMoisOperationToutes_jBtnOK_mouseAdapter(this));
    jListCotraitants.setToolTipText("Simple-click sur le " + Main.nper(4));
    jListCotraitants.addMouseListener(new CadreCotraitantsMoisOperationToutes_jListCotraitants_mouseAdapter(this));
    // The table is shown through scrollPane, which wraps jTable1 from its field initializer; the
    // viewport lays out its view, so the bounds set on jTable1 itself have no lasting effect.
    scrollPane.setBounds(new Rectangle(183, 20, 718, 626));
    jTable1.setBounds(new Rectangle(183, 20, 489, 511));
    jTable1.addContainerListener(new CadreCotraitantsMoisOperationToutes_jTable1_containerAdapter(this));
    jLblAnnee.setFont(new Font("Times New Roman", 0, 12));
    jLblAnnee.setHorizontalAlignment(4);
    jLblAnnee.setText("jLblAnnee");
    jLblAnnee.setBounds(new Rectangle(953, 267, 57, 15));
    jLblTauxHoraire.setHorizontalAlignment(4);
    jLblTauxHoraire.setText("jLblTauxHoraire");
    jLblTauxHoraire.setBounds(new Rectangle(76, 18, 80, 14));
    jListMois.setBounds(new Rectangle(11, 352, 164, 203));
    jListMois.addMouseListener(new CadreCotraitantsMoisOperationToutes_jList1_mouseAdapter(this));
    jList1.setBounds(new Rectangle(14, 355, 157, 204));
    jList1.addMouseListener(new CadreCotraitantsMoisOperationToutes_jList1_mouseAdapter(this));
    jListCotraitants.addMouseListener(new CadreCotraitantsMoisOperationToutes_jListCotraitants_mouseAdapter(this));
    jBtnAnnee.setBounds(new Rectangle(910, 264, 101, 20));
    jBtnAnnee.setFont(new Font("Times New Roman", 0, 11));
    jBtnAnnee.setText("jButton1");
    jBtnAnnee.addKeyListener(new CadreCotraitantsMoisOperationToutes_jBtnAnnee_keyAdapter(this));
    jBtnAnnee.addMouseListener(new CadreCotraitantsMoisOperationToutes_jBtnAnnee_mouseAdapter(this));
    jBtnImpression.setBounds(new Rectangle(476, 657, 111, 19));
    jBtnImpression.setFont(new Font("Times New Roman", 0, 12));
    jBtnImpression.setText("Imprimer écran");
    jBtnImpression.addMouseListener(new CadreCotraitantsMoisOperationToutes_jBtnImpression_mouseAdapter(this));
    jLabelEuros.setText("€");
    jLabelEuros.setBounds(new Rectangle(163, 18, 15, 15));
    this.addMouseListener(new CadreCotraitantsMoisOperationToutes_this_mouseAdapter(this));
    this.addWindowListener(new CadreCotraitantsMoisOperationToutes_this_windowAdapter(this));
    jListMois2.setToolTipText("Simple-click sur le mois");
    jListMois2.setBounds(new Rectangle(911, 330, 99, 228));
    jListMois2.addMouseListener(new CadreCotraitantsMoisOperationToutes_jListMois2_mouseAdapter(this));
    jBtnImprimer.setBounds(new Rectangle(600, 657, 111, 19));
    jBtnImprimer.setFont(new Font("Times New Roman", 0, 12));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new CadreCotraitantsMoisOperationToutes_jBtnImprimer_mouseAdapter(this));
    jScrollPane1.setBounds(new Rectangle(8, 39, 163, 548));
    jListAnnees.setBounds(new Rectangle(911, 38, 99, 222));
    jListAnnees.addMouseListener(new CadreCotraitantsMoisOperationToutes_jListAnnees_mouseAdapter(this));
    jLblChoixAnnee.setFont(new Font("Times New Roman", 0, 12));
    jLblChoixAnnee.setText("Choix année :");
    jLblChoixAnnee.setBounds(new Rectangle(911, 20, 114, 18));
    jLblChoixMois.setFont(new Font("Times New Roman", 0, 12));
    jLblChoixMois.setText("Choix mois :");
    jLblChoixMois.setBounds(new Rectangle(912, 314, 102, 14));
    jLblHeuresSup.setBorder(BorderFactory.createEtchedBorder());
    jLblHeuresSup.setBounds(new Rectangle(183, 2, 718, 17));
    jLabelChoixOperation.setFont(new Font("Times New Roman", 0, 12));
    jLabelChoixOperation.setText("Choix opération :");
    jLabelChoixOperation.setBounds(new Rectangle(10, 598, 114, 18));
    jComboBoxOperations.setBounds(new Rectangle(12, 627, 161, 19));
    this.getContentPane().add(scrollPane);
    this.getContentPane().add(jLabelEuros);
    this.getContentPane().add(jLblTauxHoraire);
    this.getContentPane().add(jBtnOK);
    this.getContentPane().add(jBtnImprimer);
    this.getContentPane().add(jBtnImpression);
    this.getContentPane().add(jListMois2);
    this.getContentPane().add(jLblChoixAnnee);
    this.getContentPane().add(jLblChoixMois);
    this.getContentPane().add(jBtnAnnee);
    this.getContentPane().add(jLblAnnee);
    this.getContentPane().add(jLblHeuresSup);
    this.getContentPane().add(jScrollPane1);
      jScrollPane1.setViewportView(jListCotraitants);
    this.getContentPane().add(jLabelChoixOperation);
    this.getContentPane().add(jComboBoxOperations);
    // Three columns: label or date, quantity, amount. The middle header reads hours or days
    // depending on Main.modeHeures, while the builders always fill it from the nbHeures values.
    model.addColumn("Date");
    if (Main.modeHeures) {
      model.addColumn("Nombre Heures");
    } else {
      model.addColumn("Nombre Jours");
    }
    model.addColumn("Montant Euros");
      jScrollPane1.setViewportView(jListCotraitants);

    try {
      // The icon is read from the class's own resource location. An IOException is only printed,
      // and the frame keeps its default icon.
      URL url = this.getClass().getResource("seq1.png");
      BufferedImage img = ImageIO.read(url);
      this.setIconImage(img);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Columns 1 and 2 share one renderer that right-aligns the figures; column 0 keeps the default
    // left alignment.
    TableColumnModel colmodel = jTable1.getColumnModel();
    TableColumn col2 = colmodel.getColumn( 1 );
    TableColumn col3 = colmodel.getColumn( 2 );
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

    renderer.setHorizontalAlignment( SwingConstants.RIGHT );
    col2.setCellRenderer( renderer );
    col3.setCellRenderer( renderer );
    // The screen-print button and the operation chooser start hidden. jBtnImprimer still reads the
    // combo's selected index, which is -1 while the combo holds no item.
    jBtnImpression.setVisible(false);
    jComboBoxOperations.setVisible(false);
    jLabelChoixOperation.setVisible(false);
    for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
    }
    // Month names in calendar order, so list index 0 to 11 equals the Calendar.MONTH value that
    // cotraitantMois compares against.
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
    // The export button calls exportCSVExcel. Its first setBounds call is replaced by the second
    // one just below.
    jBtnExport.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        exportCSVExcel();
		}
	  });
	  jBtnExport.setText("Export");
	  jBtnExport.setFont(new Font("Times New Roman", 0, 12));
	  jBtnExport.setBounds(new Rectangle(245, 546, 111, 19));
      jBtnExport.setBounds(719, 657, 111, 19);
	  getContentPane().add(jBtnExport);
      // jListAnnees is shown through a new scroll pane that replaces the field's initial instance;
      // the list itself is not added to the content pane directly.
      scrollPaneAnnees = new JScrollPane(jListAnnees);
      scrollPaneAnnees.setBounds(911, 38, 100, 222);
      getContentPane().add(scrollPaneAnnees);
      colModel.getColumn(0).setPreferredWidth(200);
  }

  /**
   * These components are declared after jbInit, but as instance field initializers they are
   * created before the constructor body runs, so jbInit never finds them null.
   */
  JButton jBtnOK = new JButton();
  JList jListCotraitants = new JList();
  JLabel jLblAnnee = new JLabel();
  JLabel jLblTauxHoraire = new JLabel();
  JList jListMois = new JList();
  JList jList1 = new JList();
  JButton jBtnAnnee = new JButton();
  JButton jBtnImpression = new JButton();
  JLabel jLabelEuros = new JLabel();
  JList jListMois2 = new JList();
  JButton jBtnImprimer = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JLabel jLblChoixAnnee = new JLabel();
  JLabel jLblChoixMois = new JLabel();
  JLabel jLblHeuresSup = new JLabel();
  JLabel jLabelChoixOperation = new JLabel();
  JComboBox jComboBoxOperations = new JComboBox();
private final JButton jBtnExport = new JButton();
  JScrollPane scrollPaneAnnees = new JScrollPane();

  /**
   * Writes the current table model to a semicolon-separated text file picked in a save dialog,
   * header row first, then asks the system to open that file.
   */
  public void exportCSVExcel() {
    JFileChooser jFileChooser2 = new JFileChooser();
    // The dialog lists directories and files whose name ends in .csv in any letter case.
    jFileChooser2.setFileFilter(new FileFilter() {
			public boolean accept(File f) {
    		final String name = f.getName().toLowerCase();
    		if (name.endsWith(".csv") || f.isDirectory()) {
        	return true;
    		}
    		return false;
			}
			public String getDescription() {
    		return "fichiers export csv";
			}
		});
		new File(".");
		String nomF = Start.javaUserPath;
    // The dialog starts in Start.javaUserPath with its last character removed.
    nomF = nomF.substring(0, nomF.length() - 1 );
    File f2 = new File(nomF);
    jFileChooser2.setCurrentDirectory(f2);
    if ( jFileChooser2.showSaveDialog(this) == JFileChooser.APPROVE_OPTION ) {
      String nomFichier = jFileChooser2.getSelectedFile().getName();
      String dir = jFileChooser2.getSelectedFile().getPath();
      String nf2 = dir;
      int l = nf2.length();
      // .csv is appended unless the path already ends with it, so a chosen path ending in recap
      // becomes recap.csv. Paths of four characters or fewer are left unchanged.
      if (l > 4) {
        int l2 = l - 4;
        String extension = nf2.substring(l2);
        if (extension.compareTo(".csv") != 0) {
          nf2 = dir + ".csv";

        }
      }
      // Nothing is written unless the path is longer than two characters.
      if (l > 2) {
      try {
        String sLigne = "";
        FileWriter fileWriter = new FileWriter(nf2);
        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
        int iNbLignes = model.getRowCount();
        int iNbColonnes = model.getColumnCount();
        // Ecriture du nom des colonnes dans la première ligne et passage à la ligne suivante
        for (int colonne = 0 ; colonne < iNbColonnes ; colonne++) {
          String sValeur = jTable1.getColumnModel().getColumn(colonne).getHeaderValue().toString();
          // Each value gets a trailing semicolon, so the three-column header becomes Date;Nombre
          // Heures;Montant Euros; with a final separator.
          sLigne = sLigne + sValeur + ";";
        }
        bufferedWriter.write(sLigne);
        bufferedWriter.newLine();
        // Boucle permettant de lire les lignes puis les colonnes
        for (int ligne = 0 ; ligne < iNbLignes ; ligne++) {
          sLigne = "";
          for (int colonne = 0 ; colonne < iNbColonnes ; colonne++) {
            String sContenuCellule = "";
            try {
              // A null cell, such as column 0 of the blank spacer row, throws on toString and is
              // written as an empty field.
              sContenuCellule = model.getValueAt(ligne, colonne).toString();
            }
            catch (NullPointerException e) {
            }
            sLigne = sLigne + sContenuCellule + ";";
          }
          bufferedWriter.write(sLigne);
          bufferedWriter.newLine();
        }
        // The writer is closed before the open request, so all of the content is flushed to disk
        // first.
        bufferedWriter.close();
        // Ouverture du fichier CSV avec l'application associée
        if (Desktop.isDesktopSupported()) {
          try {
            File myFile = new File(nf2);
            // Desktop.open hands the file to the program the system associates with it; an
            // IOException at this point is reported as the file being already open.
            Desktop.getDesktop().open(myFile);
            }
            catch (IOException ex) {
              JOptionPane.showMessageDialog(null, "Attention, le fichier est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau fichier");
            }
        }
      }
      catch (IOException e) { JOptionPane.showMessageDialog(null, "Erreur lors de l'export du fichier : " + e.getMessage(), "Attention !", JOptionPane.ERROR_MESSAGE); }
      }
    }
  }

  /**
   * Ok closes the frame by disposing it.
   */
  public void jBtnOK_mouseClicked(MouseEvent e) {
    this.dispose();
  }

  public void jTable1_componentAdded(ContainerEvent e) {
  }

  public void jListMois_mouseClicked(MouseEvent e) {

  }

  /**
   * Prepares the table for a monthly detail. It shows the co-contractor's rate, resets the month
   * list, and lists every operation name plus a TOTAUX row, with blank figures.
   */
  public void jListCotraitants_mouseClicked(MouseEvent e) {
    int i;
    moisClique = true;
    // The selected index is used as it stands to index Main.coTab, so the list order must match
    // that array.
    int numCotraitant = jListCotraitants.getSelectedIndex();

    double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    // The rate is kept as label text. cotraitantMois later compares it with MENSUEL and parses it
    // as a number.
    jLblTauxHoraire.setText(String.valueOf(salaireHoraire));
    jLabelEuros.setVisible(true);

    // Rebuilding the month model also clears any month selection made earlier.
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

    // Vidage complet de la table
    i = 0;
    // i never advances, so row 0 is removed repeatedly until the model is empty.
    while (i < jTable1.getModel().getRowCount()) {
      model.removeRow(i);
    }
    // One row per operation, showing its name. The count is read from element 0 of Main.opTab, and
    // the operation index also serves as the row index.
    for (i=0; i < Main.opTab[0].nbOperations; i++) {
      model.addRow(new Object[]{});
      String s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0;
      jTable1.getModel().setValueAt(new String(s), i, 0);
    }
    // After the loop i equals nbOperations, so the TOTAUX row and the blanks written after the
    // second loop land on the last row.
    String s = "TOTAUX";
    model.addRow(new Object[]{});
    jTable1.getModel().setValueAt(new String(s), i, 0);
    s = "";
    for (i=0; i < Main.opTab[0].nbOperations; i++) {
      jTable1.getModel().setValueAt(new String(s), i, 1);
      jTable1.getModel().setValueAt(new String(s), i, 2);
    }
    jTable1.getModel().setValueAt(new String(s), i, 1);
    jTable1.getModel().setValueAt(new String(s), i, 2);
  }

  public void jList1_mouseClicked(MouseEvent e) {
  }

  /**
   * Builds the annual recap for the selected year. It lays out the rows, sums every assignment of
   * that year into Main.opTab, writes the figures and subtotals, then removes rows that read zero.
   */
  public void jBtnAnnee_mouseClicked(MouseEvent e) {
    int selection = jListAnnees.getSelectedIndex();
    if (selection != -1) {
      int i;
      double totalHeuresGlobal = 0;
      double totalMontantsGlobal = 0;
      double totalHeuresClients = 0;
      double totalMontantsClients = 0;
      double totalHeuresImproductives = 0;
      double totalMontantsImproductives = 0;
      int posClient = 0;
      int posTotalClient = 0;
      int posImprod = 0;
      int posTotalImprod = 0;
      int posTotalGlobal = 0;
      // Vidage complet de la table
      i = 0;
      while (i < jTable1.getModel().getRowCount()) {
        model.removeRow(i);
      }

      // Layout trace with 3 client and 2 unproductive operations: rows 0 to 2 clients,
      // posTotalClient 3, row 4 blank, row 5 heading, posImprod 6, rows 6 and 7 unproductive,
      // posTotalImprod 8, nbImproductives 2, posTotalGlobal 9.
      int iLigne = 0;
      posClient = iLigne;
      for (i=0; i < Main.opTab[0].nbOperations; i++) {
        if (Main.opTab[i].operationImproductive == false) {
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
      // Empty spacer row between the two groups. Its cells stay null unless the blanking loop
      // below reaches its index.
      model.addRow(new Object[]{});
      iLigne++;
      s = "OPERATIONS IMPRODUCTIVES :";
      model.addRow(new Object[]{});
      jTable1.getModel().setValueAt(new String(s), iLigne, 0);
      iLigne++;
      posImprod = iLigne;
      for (i=0; i < Main.opTab[0].nbOperations; i++) {
        if (Main.opTab[i].operationImproductive == true) {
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
      int nbImproductives = posTotalImprod - posImprod;
      iLigne++;
      s = "TOTAL GLOBAL";
      model.addRow(new Object[]{});
      jTable1.getModel().setValueAt(new String(s), iLigne, 0);
      posTotalGlobal = iLigne;
      s = "";
      // Blanks columns 1 and 2 of rows 0 to nbOperations, counting by operation index rather than
      // by layout position. Rows past that index keep null until the figures are written.
      for (i=0; i < Main.opTab[0].nbOperations; i++) {
        jTable1.getModel().setValueAt(new String(s), i, 1);
        jTable1.getModel().setValueAt(new String(s), i, 2);
      }
      jTable1.getModel().setValueAt(new String(s), i, 1);
      jTable1.getModel().setValueAt(new String(s), i, 2);

      // Total des différents types de travail

      int moisClick = 0;
      // The scan below adds the assignments of every co-contractor; the selected co-contractor
      // index is not used to filter them.
      int numCotraitant = jListCotraitants.getSelectedIndex();
      // The calendar scan starts at the first year in the list, not the selected one. The selected
      // year comes from jLblAnnee and only decides which days are summed.
      String nomAnnee = (String)jListAnnees.getModel().getElementAt(0);
      int iAnneeSelection = Integer.parseInt(jLblAnnee.getText());
      String dateDebutString = "01/01/" + nomAnnee;
      String sTauxHoraire = jLblTauxHoraire.getText();
      int annee = 0;
      DateFormat defaultDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
      int isdate = 0;
      // The per-operation accumulators are zeroed before the scan, so repeated clicks do not add
      // up.
      for (i=0; i < Main.opTab[0].nbOperations; i++) {
        Main.opTab[i].nbHeures = 0;
        Main.opTab[i].montantEuros = 0;
      }
      // The start year must parse and lie between 1980 and 2100. Otherwise isdate stays 0, no day
      // is summed and every figure is zero.
      try
          {
             annee = Integer.parseInt(nomAnnee);
             isdate = 1;
          }

        catch(Exception ex)
          {
            isdate=0 ;
          }
        if (!(isdate==0)) {
          if (annee < 1980 || annee > 2100) {
            isdate=0;
          }
        }
        if (!(isdate==0)) {
          int numJour = 0;
          int iJourSuivant = 0;
          annee = Integer.parseInt(nomAnnee);
          // setMinimalDaysInFirstWeek only affects week numbering, and no week field is read here.
          GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
          calendrier.setMinimalDaysInFirstWeek(4);
          int an = calendrier.get(calendrier.YEAR);
          i = 0;
          String nomMois = "";
          DefaultListModel listModel2 = new DefaultListModel();

          // Walks day by day across Main.nbAnnees years from January 1 of the start year. numJour
          // counts days from 0 there, so day k is read as lectureJourneeAffectation(k + 1);
          // January 2 of the start year is day 2.
          while (an < annee + Main.nbAnnees) {
            int jour = calendrier.get(calendrier.DATE);
            int mois = calendrier.get(calendrier.MONTH);
            int jourAnnee = calendrier.get(calendrier.DAY_OF_YEAR);
            iJourSuivant = numJour + 1;
            if (an == iAnneeSelection) {
              // The assignment count nbAf is read from element 0 of the day's array, and each
              // access goes through Main.lectureJourneeAffectation again.
              for (i = 0; i < Main.lectureJourneeAffectation(iJourSuivant).affectationJournee[0].nbAf; i++) {
                int numCotraitant2 = Main.lectureJourneeAffectation(iJourSuivant).affectationJournee[i].numCotraitant;
                int numOperation = Main.lectureJourneeAffectation(iJourSuivant).affectationJournee[i].numOperation;
                double heure2 = Main.lectureJourneeAffectation(iJourSuivant).affectationJournee[i].nbHeures;
                double forfait = Main.lectureJourneeAffectation(iJourSuivant).affectationJournee[i].dForfait;
                // The rate is looked up through Main.tauxHoraire with the current date and the
                // assignment's co-contractor.
                double salaireHoraire = Main.tauxHoraire(calendrier,numCotraitant2);
                double montant = 0;
                // The amount is hours times rate, so 7.5 h at 20.00 gives 150.00. A positive flat
                // fee replaces it, so the same 7.5 h with a 200.00 fee counts 200.00. Zero hours
                // and no fee count 0.
                if (heure2 > 0) {
                  montant = salaireHoraire * heure2;
                }
                if (forfait > 0) {
                  montant = forfait;
                }
                // Assignments with operation -1 add neither hours nor amount.
                if (numOperation != -1) {


                  Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure2;

                  Main.opTab[numOperation].montantEuros = Main.opTab[numOperation].montantEuros + montant;

                }



              }//fin de la boucle sur i
            }//fin de la condition sur an == iAnneeSelection
            // Adding one day past December 31 rolls into the next year, which updates an and ends
            // the loop after the last year.
            calendrier.add(calendrier.DAY_OF_YEAR, 1);
            an = calendrier.get(calendrier.YEAR);
            numJour = numJour + 1;
          }//fin de la boucle sur while
        }//fin de la condition sur isdate


      i = 0;
      // posC and posI walk the client rows and the unproductive rows in the same opTab order used
      // to build them, so each operation's figures land beside its name.
      int posC = posClient;
      int posI = posImprod;
      for (i=0; i < Main.opTab[0].nbOperations; i++) {
        if (Main.opTab[i].operationImproductive == true) {
          totalHeuresImproductives += Main.opTab[i].nbHeures;
        }
        if (Main.opTab[i].operationImproductive == false) {
          totalHeuresClients += Main.opTab[i].nbHeures;
        }
        totalHeuresGlobal += Main.opTab[i].nbHeures;
        s = Decimale.format(Main.opTab[i].nbHeures);
        if (Main.opTab[i].operationImproductive == true) {
          jTable1.getModel().setValueAt(new String(s), posI, 1);
        }
        if (Main.opTab[i].operationImproductive == false) {
          jTable1.getModel().setValueAt(new String(s), posC, 1);
        }

        double montant = Main.opTab[i].montantEuros;

        if (Main.opTab[i].operationImproductive == true) {
          totalMontantsImproductives += montant;
        }
        if (Main.opTab[i].operationImproductive == false) {
          totalMontantsClients += montant;
        }
        totalMontantsGlobal += montant;
        // Rounds half up to cents. 12.346 becomes 1234.6; adding 0.5 gives 1235.1, truncated to
        // 1235, so 12.35.
        double arrondi = montant;
      arrondi = arrondi * 100;
      arrondi = (int)(arrondi + 0.5);
      arrondi = arrondi / 100;
      montant = arrondi;
      s = Main.Monetaire.format(montant);
      if (Main.opTab[i].operationImproductive == true) {
          jTable1.getModel().setValueAt(new String(s), posI, 2);
          posI = posI + 1;
        }
        if (Main.opTab[i].operationImproductive == false) {
          jTable1.getModel().setValueAt(new String(s), posC, 2);
          posC = posC + 1;
        }
      }
      // Hour totals use the two-decimal pattern; amount totals use Main.Monetaire.
      s = Decimale.format(totalHeuresClients);
      jTable1.getModel().setValueAt(new String(s), posTotalClient, 1);
      s = Decimale.format(totalHeuresImproductives);
      jTable1.getModel().setValueAt(new String(s), posTotalImprod, 1);
      s = Decimale.format(totalHeuresGlobal);
      jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 1);

      // Totals are summed from unrounded amounts and rounded only here. Two rows of 1.004
      // therefore show 1.00 each, while their total shows 2.01.
      double arrondi = totalMontantsGlobal;
      arrondi = arrondi * 100;
      arrondi = (int)(arrondi + 0.5);
      arrondi = arrondi / 100;
      totalMontantsGlobal = arrondi;
      arrondi = totalMontantsClients;
      arrondi = arrondi * 100;
      arrondi = (int)(arrondi + 0.5);
      arrondi = arrondi / 100;
      totalMontantsClients = arrondi;
      arrondi = totalMontantsImproductives;
      arrondi = arrondi * 100;
      arrondi = (int)(arrondi + 0.5);
      arrondi = arrondi / 100;
      totalMontantsImproductives = arrondi;
      s = Main.Monetaire.format(totalMontantsClients);
      jTable1.getModel().setValueAt(new String(s), posTotalClient, 2);
      s = Main.Monetaire.format(totalMontantsImproductives);
      jTable1.getModel().setValueAt(new String(s), posTotalImprod, 2);
      s = Main.Monetaire.format(totalMontantsGlobal);
      jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 2);

      // With no unproductive operation, four rows are dropped, highest index first so the lower
      // indices stay valid. With 3 client operations this removes rows 6, 5, 4 and 3, leaving the
      // three operations and TOTAL GLOBAL.
      if (nbImproductives == 0 ) {
        model.removeRow(posTotalImprod);
        model.removeRow(posTotalClient + 2);
        model.removeRow(posTotalClient + 1);
        model.removeRow(posTotalClient);
      }

      // Removes rows whose two figures are both null or both zero with either separator. Removing
      // row i shifts the next row into i while the loop moves on, so passes repeat until one pass
      // removes nothing.
      boolean flag = false;
      while (flag == false) {
        flag = true;
        for (i=0; i < jTable1.getModel().getRowCount(); i ++) {
          String cont = (String)jTable1.getModel().getValueAt(i, 1);
          String cont2 = (String)jTable1.getModel().getValueAt(i, 2);
          if (cont == null && cont2 == null) {
            model.removeRow(i); flag = false;
          } else {
            if ((cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0) &&
                (cont2.compareTo("0.00") == 0 || cont2.compareTo("0,00") == 0)) {
              model.removeRow(i);
              flag = false;
            }
          }
        }
      }
    } else {
      JOptionPane.showMessageDialog(null, "Il faut d'abord sélectionner l'année !");
    }
  }
  /**
   * The three buttons are hidden so the printed image of the frame leaves them out. Print errors
   * are ignored, and the buttons reappear either way.
   */
  public void jBtnImpression_mouseClicked(MouseEvent e) {
    PrinterJob job = PrinterJob.getPrinterJob();
    jBtnImpression.setVisible(false);
    jBtnImprimer.setVisible(false);
    jBtnOK.setVisible(false);
    job.setPrintable(this);
    if (job.printDialog()) {
      try {
        job.print();
      }
      catch (Exception e2) {}
    }
    jBtnImpression.setVisible(true);
    jBtnOK.setVisible(true);
    jBtnImprimer.setVisible(true);
  }

  /**
   * Only page 0 exists. The frame is scaled uniformly to fit the printable area: a 1030 by 700
   * frame on a 468 by 648 area uses min(0.454, 0.926), which is 0.454.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
    if(pageIndex >= 1) {
      return Printable.NO_SUCH_PAGE;
    }
    Graphics2D g2D = (Graphics2D)g;
    double scaleX = pf.getImageableWidth() / this.getWidth();
    double scaleY = pf.getImageableHeight() / this.getHeight();
    double scale = Math.min(scaleX, scaleY);
    g2D.translate(pf.getImageableX(), pf.getImageableY());
    g2D.scale(scale, scale);
    this.print(g2D);
    return Printable.PAGE_EXISTS;
  }

  public void this_mouseClicked(MouseEvent e) {
  }

/**
 * Runs on every activation, not only the first. Each return to the window therefore calls
 * Application.nouveauLookAndfeel again and logs another history line.
 */
public void this_windowActivated(WindowEvent e) {
    Application.nouveauLookAndfeel();
    String sLigneHistorique = "Ouverture récapitulatif : " + getTitle();
    CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
  }
  /**
   * Rounds to the given number of decimals, but only when the decimal text of the value shows more
   * digits than that.
   */
  public double roundit(double Num, int Places) { if(Places > 0) {

      // Counts the characters after the last dot of the decimal text. For 7.456 this gives 5 - 1 =
      // 4, which exceeds 3 for Places 2, so the result is round(745.6) / 100 = 7.46. For 7.5 it
      // gives 2, and the value is returned unchanged.
      if((String.valueOf(Num).length() -String.valueOf(Num).lastIndexOf('.'))

      >(Places + 1))

       {

            double Rounder = Math.pow(10.0, Places);

            return Math.round(Num * Rounder)/Rounder;

       }

      return Num;

  }

  // With Places 0 or less, the value is rounded to a whole number, so 2.5 gives 3.
  return Math.round(Num);

  }

/**
 * Builds the monthly detail for the selected co-contractor and month of iAnnee. It writes, per
 * operation, a name row, one dated row per assignment and a Total row, then a Total global row,
 * and sets the overtime label.
 */
void cotraitantMois(int iAnnee) {
  moisClique = true;

  int i;
  double totalHeuresGlobal = 0;
  double totalMontantsGlobal = 0;
  double totalHeuresClients = 0;
  double totalMontantsClients = 0;
  double totalHeuresImproductives = 0;
  double totalMontantsImproductives = 0;
  int posClient = 0;
  int posTotalClient = 0;
  int posImprod = 0;
  int posTotalImprod = 0;
  int posTotalGlobal = 0;
  double totalHeuresClientsProductives = 0;
    double totalMontantsClientsProductives = 0;
    double totalHeuresClientsImproductives = 0;
    double totalMontantsClientsImproductives = 0;
  double totalHeuresSupClientsProductives = 0;
    double totalHeuresSupClientsImproductives = 0;
    int posClientProductive = 0;
    int posClientImproductive = 0;
    int posTotalClientProductive = 0;
    int posTotalClientImproductive = 0;

  // Vidage complet de la table
  i = 0;
  while (i < jTable1.getModel().getRowCount()) {
    model.removeRow(i);
  }
  int iLigne = 0;
  posClient = iLigne;
  // These two passes only zero each operation's counters and count layout positions; they add no
  // rows.
  for (i=0; i < Main.opTab[0].nbOperations; i++) {
    if (Main.opTab[i].operationImproductive == false) {
        String s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        Main.opTab[i].nbUnitesC = 0;
        Main.opTab[i].nbUnitesD = 0;
        iLigne++;
    }
  }
  String s = "TOTAL PARTIEL CLIENTS";
        posTotalClient = iLigne;
        iLigne++;
        iLigne++;
        s = "OPERATIONS IMPRODUCTIVES :";
        iLigne++;
        posImprod = iLigne;
        for (i=0; i < Main.opTab[0].nbOperations; i++) {
          if (Main.opTab[i].operationImproductive == true) {
             s = Main.opTab[i].nomOperation;
             Main.opTab[i].nbHeures = 0;
             Main.opTab[i].nbUnitesC = 0;
             Main.opTab[i].nbUnitesD = 0;
             iLigne++;
          }
        }
        s = "TOTAL PARTIEL IMPRODUCTIVES";
   posTotalImprod = iLigne;
   int nbImproductives = posTotalImprod - posImprod;
   iLigne++;
   s = "TOTAL GLOBAL";
        int iNoLigne = 0;
        posTotalGlobal = iLigne;
        s = "";

        for (i=0; i < Main.opTab[0].nbOperations; i++) {
          boolean operationImproductive = Main.opTab[i].operationImproductive;
        }

  // Lecture des journées travaillées

          moisClique = true;
          if (moisClique) {
            moisClique = false;
          int moisClick = 0;
        // The month index runs 0 to 11, like Calendar.MONTH. With no month selected it is -1, and
        // no day matches.
        moisClick = jListMois2.getSelectedIndex();
        int numCotraitant = jListCotraitants.getSelectedIndex();
        // As in the annual recap, the scan starts from the first listed year, while iAnnee picks
        // which year's month is kept.
        String nomAnnee = (String)jListAnnees.getModel().getElementAt(0);
    String dateDebutString = "01/01/" + nomAnnee;
    String sTauxHoraire = jLblTauxHoraire.getText();
    int annee = 0;
    java.text.DateFormat defaultDate = java.text.DateFormat.getDateInstance( java.text.DateFormat.SHORT, Locale.FRANCE);
    int isdate = 0;
    for (i=0; i < Main.opTab[0].nbOperations; i++) {
        Main.opTab[i].nbHeures = 0;
        Main.opTab[i].montantEuros = 0;
    }
    int iNbAffectationsTrouvees = 0;
    double dTotalHeures = 0;
    double dTotalMontants = 0;
    // Boucle sur les opérations
    for (int ii = 0; ii < Main.opTab[0].nbOperations; ii++) {
      // Reset for each operation, so a name row is written before that operation's first dated
      // row.
      iNbAffectationsTrouvees = 0;
    try
          {
             annee = Integer.parseInt(nomAnnee);
             isdate = 1;
          }
        catch(Exception ex)
          {
            isdate=0 ;

          }
        if (!(isdate==0)) {
    if (annee < 1980 || annee > 2100) {
        isdate=0;

    }
  }
  if (!(isdate==0)) {
          int numJour = 0;
          int iJourSuivant = 0;
          annee = Integer.parseInt(nomAnnee);
        GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1 );
        calendrier.setMinimalDaysInFirstWeek(4);
        int an = calendrier.get(calendrier.YEAR);
          i = 0;
          String nomMois = "";
          DefaultListModel listModel2 = new DefaultListModel();
          while (an < annee + Main.nbAnnees) {
            int jour = calendrier.get(calendrier.DATE);
                int mois = calendrier.get(calendrier.MONTH);
          int jourAnnee = calendrier.get(calendrier.DAY_OF_YEAR);
          iJourSuivant = numJour + 1;
        // Only days in the selected month of the year passed in are read.
        if ( (moisClick == mois) && (iAnnee == an) ) {
          for (i = 0; i < Main.lectureJourneeAffectation(iJourSuivant).affectationJournee[0].nbAf; i++) {
                int numCotraitant2 = Main.lectureJourneeAffectation(iJourSuivant).affectationJournee[i].numCotraitant;
                int numOperation2 = Main.lectureJourneeAffectation(iJourSuivant).affectationJournee[i].numOperation;

                double heure2 = Main.lectureJourneeAffectation(iJourSuivant).affectationJournee[i].nbHeures;
                double forfait = Main.lectureJourneeAffectation(iJourSuivant).affectationJournee[i].dForfait;
                double salaireHoraire = Main.tauxHoraire(calendrier,numCotraitant2);
                double montant = 0;
                if ( ii == numOperation2 ) {
                if (heure2 > 0) {
                  montant = salaireHoraire * heure2;
                }
                if (forfait > 0) {
                  montant = forfait;
                }
                // Unless the rate label reads MENSUEL, only the selected co-contractor's
                // assignments are accumulated, and each one gets a dated row and counts toward the
                // grand total.
                if ( (sTauxHoraire.compareTo("MENSUEL") != 0) && (numOperation2 != -1)  &&
                (numCotraitant == numCotraitant2)) {


                             Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;

                             Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                                       String sJour = "";
                                       // Day and month are zero-padded: day 5 and month index 2
                                       // give 05 and 03. The year written is iAnnee.
                                       if (jour < 10) {
                                         sJour = "0";
                                       }
                                       sJour = sJour + String.valueOf(jour);
                                       String sMois = "";
                                       if ( (mois + 1) < 10) {
                                         sMois = "0";
                                       }
                                       sMois = sMois + String.valueOf(mois + 1);
                                       String sDate = "";
                                       sDate = sJour + "/" + sMois + "/" + String.valueOf(iAnnee);


                                       // The first match for an operation adds a row with the
                                       // operation's name and blank figures above its dated rows.
                                       if (iNbAffectationsTrouvees == 0) {
                                         model.addRow(new Object[]{});
                                         String sNomOperation = Main.opTab[ii].nomOperation;
                                         jTable1.getModel().setValueAt(new String(sNomOperation), iNoLigne, 0);
                                         jTable1.getModel().setValueAt(new String(""), iNoLigne, 1);
                                         jTable1.getModel().setValueAt(new String(""), iNoLigne, 2);
                                         iNoLigne++;
                                       }
                                       iNbAffectationsTrouvees++;
                                       model.addRow(new Object[]{});
                                       jTable1.getModel().setValueAt(new String(sDate), iNoLigne, 0);
                                       // Hours are written with String.valueOf, so 7.5 stays 7.5
                                       // rather than 7.50; amounts go through Main.Monetaire.
                                       String sHeures = String.valueOf(heure2);
                                       jTable1.getModel().setValueAt(new String(sHeures), iNoLigne, 1);
                                       String sMontant = Main.Monetaire.format(montant);
                                       jTable1.getModel().setValueAt(new String(sMontant), iNoLigne, 2);
                                       dTotalHeures += heure2;
                                       dTotalMontants += montant;
                                       iNoLigne++;

                             }
                             // With MENSUEL, the per-operation sums take the assignments of every
                             // co-contractor, but no dated row is added and nothing goes into the
                             // grand total.
                             if ( (sTauxHoraire.compareTo("MENSUEL") == 0) && (numOperation2 != -1) )  {


                             Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;

                             Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;

                         }
                         }
              } // Fin de la boucle sur i
            }
          calendrier.add(calendrier.DAY_OF_YEAR, 1);
            an = calendrier.get(calendrier.YEAR);
          numJour = numJour + 1;
         } // fin du while sur an
  }

     // Recomputes the overall hours and amounts from opTab after each operation pass. Only the
     // overtime label uses the result, and the running totals are zeroed again below.
     for (i=0; i < Main.opTab[0].nbOperations; i++) {
        s = Decimale.format(Main.opTab[i].nbHeures);
        if (Main.opTab[i].operationImproductive == true) {
          totalHeuresImproductives += Main.opTab[i].nbHeures;
        }
        if (Main.opTab[i].operationImproductive == false) {
          totalHeuresClients += Main.opTab[i].nbHeures;
        }
        totalHeuresGlobal += Main.opTab[i].nbHeures;
        boolean isProductive = Main.opTab[i].operationImproductive;
        isProductive = Main.opTab[i].operationImproductive;
                 double montant = 0;
        if (sTauxHoraire.compareTo("MENSUEL") != 0) {
          double salaireHoraire = 0;
          try {
            salaireHoraire  = Double.valueOf(jLblTauxHoraire.getText().trim()).doubleValue();
          }
          catch (NumberFormatException ex) {
            salaireHoraire = 0;
          }
          montant = Main.opTab[i].montantEuros;
          totalMontantsGlobal += montant;
          if (Main.opTab[i].operationImproductive == true) {
            totalMontantsImproductives += montant;
          }
          if (Main.opTab[i].operationImproductive == false) {
            totalMontantsClients += montant;
          }


             double arrondi = montant;
          arrondi = arrondi * 100;
        arrondi =(int)(arrondi + 0.5);
        arrondi = arrondi / 100;
        montant = arrondi;
          s = Decimale.format(montant);
        }
        if (sTauxHoraire.compareTo("MENSUEL") == 0) {
           montant = Main.opTab[i].montantEuros;
           totalMontantsGlobal += montant;
           if (Main.opTab[i].operationImproductive == true) {
             totalMontantsImproductives += montant;
           }
           if (Main.opTab[i].operationImproductive == false) {
             totalMontantsClients += montant;
           }
           double arrondi = montant;
           arrondi = arrondi * 100;
           arrondi =(int)(arrondi + 0.5);
           arrondi = arrondi / 100;
           montant = arrondi;
           s = Decimale.format(montant);


        }

         isProductive = Main.opTab[i].operationImproductive;
         isProductive = Main.opTab[i].operationImproductive;
     }

   	s = Decimale.format(totalHeuresClients);
    s = Decimale.format(totalHeuresImproductives);
    s = Decimale.format(totalHeuresGlobal);
    String sHeuresSup = s + " heures travaillées";
    // Overtime is the hours above each reference value. 160 hours gives 8.33 HSup/35 after
    // rounding to cents, while 160 - 173.3333333 is negative, so no HSup/40 part is added.
    double trentecinqheures = 151.6666667;
    double quaranteheures = 173.3333333;
    double sup35 = totalHeuresGlobal - trentecinqheures;
     double sup40 = totalHeuresGlobal - quaranteheures;
     double arrondi = sup35;
    arrondi = arrondi * 100;
     arrondi =(int)(arrondi + 0.5);
     arrondi = arrondi / 100;
     sup35 = arrondi;
     if (sup35 > 0) {
    sHeuresSup = sHeuresSup + "  " + String.valueOf(sup35) + " HSup/35";
  }
  arrondi = sup40;
  arrondi = arrondi * 100;
  arrondi =(int)(arrondi + 0.5);
  arrondi = arrondi / 100;
  sup40 = arrondi;
     if (sup40 > 0) {
    sHeuresSup = sHeuresSup + "  " + String.valueOf(sup40) + " HSup/40";
  }
         // The label is rewritten on every operation pass. After the last pass opTab holds every
         // operation's sums, so the label ends up showing the month's overall hours.
         jLblHeuresSup.setText(sHeuresSup);

    arrondi = totalMontantsGlobal;
    arrondi = arrondi * 100;
    arrondi =(int)(arrondi + 0.5);
      arrondi = arrondi / 100;
      totalMontantsGlobal = arrondi;
      arrondi = totalMontantsImproductives;
      arrondi = arrondi * 100;
      arrondi =(int)(arrondi + 0.5);
      arrondi = arrondi / 100;
      totalMontantsImproductives = arrondi;
      arrondi = totalMontantsClients;
      arrondi = arrondi * 100;
      arrondi =(int)(arrondi + 0.5);
      arrondi = arrondi / 100;
      totalMontantsClients = arrondi;
    s = Decimale.format(totalMontantsClients);
    s = Decimale.format(totalMontantsImproductives);
    s = Decimale.format(totalMontantsGlobal);
    // Les totaux sont recalculés à chaque opération
    totalHeuresGlobal = 0;
    totalMontantsGlobal = 0;
    totalHeuresClients = 0;
    totalMontantsClients = 0;
    totalHeuresImproductives = 0;
    totalMontantsImproductives = 0;

      // An operation with at least one dated row gets a Total row. Its hours and amount are
      // rounded to two places by roundit, and the rounded values are written back into opTab.
      if (iNbAffectationsTrouvees > 0) {
      model.addRow(new Object[]{});
      jTable1.getModel().setValueAt(new String("Total"), iNoLigne, 0);
      Main.opTab[ii].nbHeures = roundit(Main.opTab[ii].nbHeures, 2);
      String sHeures = String.valueOf(Main.opTab[ii].nbHeures);
      jTable1.getModel().setValueAt(new String(sHeures), iNoLigne, 1);
      Main.opTab[ii].montantEuros = roundit(Main.opTab[ii].montantEuros, 2);
      String sMontant = Main.Monetaire.format(Main.opTab[ii].montantEuros);
      jTable1.getModel().setValueAt(new String(sMontant), iNoLigne, 2);
      iNoLigne++;
    }
    } // fin de la boucle sur les opérations

      // The Total global row is always added. Its figures sum only the dated rows written above.
      model.addRow(new Object[]{});
      jTable1.getModel().setValueAt(new String("Total global"), iNoLigne, 0);
      dTotalHeures = roundit(dTotalHeures, 2);
      String sHeures = String.valueOf(dTotalHeures);
      jTable1.getModel().setValueAt(new String(sHeures), iNoLigne, 1);
      dTotalMontants = roundit(dTotalMontants, 2);
      String sMontant = Main.Monetaire.format(dTotalMontants);
      jTable1.getModel().setValueAt(new String(sMontant), iNoLigne, 2);
      // Repeated passes, as in the annual recap, remove rows whose two figures read zero with
      // either separator.
      boolean flag = false;
      while (flag == false) {
        flag = true;
        for (i = 0; i < jTable1.getModel().getRowCount(); i++) {

          String cont = (String)jTable1.getModel().getValueAt(i, 1);
          String cont2 = (String)jTable1.getModel().getValueAt(i, 2);
          if (cont != null || cont2 != null) {
            if ( (cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0) &&
                 (cont2.compareTo("0.00") == 0 || cont2.compareTo("0,00") == 0)) {
              model.removeRow(i);
              flag = false;
            }
          }
        }
      }
      flag = false;

  }  //fin de la boucle sur if (moisClique
}
/**
 * The year comes from jLblAnnee, which a click in the year list sets; an empty label shows a
 * warning instead.
 */
public void jListMois2_mouseClicked(MouseEvent e) {
  String sAnnee = jLblAnnee.getText();
  if (sAnnee.compareTo("") != 0) {
    int iAnnee = Integer.parseInt(sAnnee);
    cotraitantMois(iAnnee);
  } else {
    JOptionPane.showMessageDialog(null, "Il faut d'abord sélectionner l'année...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
  }
}

  /**
   * Hands the current table to the preview dialog. The inputs go into the dialog's static fields
   * and into a serialized file, then the dialog is shown or an outside program is started.
   */
  public void jBtnImprimer_mouseClicked(MouseEvent e) {
    // Application.ancienLookAndfeel is called before the dialog is built, while window activation
    // calls nouveauLookAndfeel.
    Application.ancienLookAndfeel();
    ImpCadreCotraitantsMoisOperation dlg = new ImpCadreCotraitantsMoisOperation();
    Dimension dlgSize = new Dimension(423,620);
    dlg.setSize(dlgSize);
    dlgSize = dlg.getSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x,
        (frmSize.height - dlgSize.height) / 2 + loc.y);
    // The centred location computed above is replaced by the full usable screen area.
    Rectangle usableRect = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    dlg.setBounds(usableRect);

    // The preview reads its inputs from static fields, so they are all set before the dialog is
    // shown.
    ImpCadreCotraitantsMoisOperation.iNoOperation = jComboBoxOperations.getSelectedIndex();
    // Type 1 when the co-contractor list is visible, 2 when only the month list is, 3 when neither
    // is. The year is left empty when none is selected.
    if (jListCotraitants.isVisible() ) {
      ImpCadreCotraitantsMoisOperation.typeRecapitulatif = 1;
      ImpCadreCotraitantsMoisOperation.cotraitant = (String)jListCotraitants.getSelectedValue();
      ImpCadreCotraitantsMoisOperation.mois = (String)jListMois2.getSelectedValue();
      ImpCadreCotraitantsMoisOperation.salaire = jLblTauxHoraire.getText();
      int selection = jListAnnees.getSelectedIndex();
      ImpCadreCotraitantsMoisOperation.annee = "";
      if (selection!= -1) {
      ImpCadreCotraitantsMoisOperation.annee = (String)jListAnnees.getSelectedValue();
      }
    }
    if (!(jListCotraitants.isVisible()) && jListMois2.isVisible()) {
      ImpCadreCotraitantsMoisOperation.typeRecapitulatif = 2;
      ImpCadreCotraitantsMoisOperation.mois = (String)jListMois2.getSelectedValue();
      int selection = jListAnnees.getSelectedIndex();
      ImpCadreCotraitantsMoisOperation.annee = "";
      if (selection!= -1) {
      ImpCadreCotraitantsMoisOperation.annee = (String)jListAnnees.getSelectedValue();
      }
    }
    if (!(jListCotraitants.isVisible()) && !(jListMois2.isVisible())) {
      ImpCadreCotraitantsMoisOperation.typeRecapitulatif = 3;
      int selection = jListAnnees.getSelectedIndex();
      ImpCadreCotraitantsMoisOperation.annee = "";
      if (selection!= -1) {
      ImpCadreCotraitantsMoisOperation.annee = (String)jListAnnees.getSelectedValue();
      }
    }
    int nblignes = 0;
    String cont;
    ImpCadreCotraitantsMoisOperation.nbLignes = jTable1.getModel().getRowCount();
    // Pages hold 45 rows. nbLignesFin is the last row of page 1, and nbPages is the row count
    // divided by 45, rounded up: 100 rows give 3 pages, and an empty table gives 0.
    if (ImpCadreCotraitantsMoisOperation.nbLignes > 45) {
      ImpCadreCotraitantsMoisOperation.nbLignesFin = 45;
    }
    else {
      ImpCadreCotraitantsMoisOperation.nbLignesFin = ImpCadreCotraitantsMoisOperation.nbLignes;
    }
    ImpCadreCotraitantsMoisOperation.nbLignesDebut = 0;
    nblignes = 0;
    ImpCadreCotraitantsMoisOperation.noPage = 1;
    ImpCadreCotraitantsMoisOperation.nbPages = 0;
    while (nblignes < ImpCadreCotraitantsMoisOperation.nbLignes) {
      nblignes = nblignes + 45;
      ImpCadreCotraitantsMoisOperation.nbPages = ImpCadreCotraitantsMoisOperation.nbPages + 1;
    }
    // Recopie de la table pour l'impression
    for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
      cont = (String)jTable1.getModel().getValueAt(i, 0);
      ImpCadreCotraitantsMoisOperation.contTable[i][0] = cont;
      cont = (String)jTable1.getModel().getValueAt(i, 1);
      ImpCadreCotraitantsMoisOperation.contTable[i][1] = cont;
      cont = (String)jTable1.getModel().getValueAt(i, 2);
      ImpCadreCotraitantsMoisOperation.contTable[i][2] = cont;
    }
    try{
      // The same values go to the file impcom under Start.javaHome, in a fixed order: type,
      // co-contractor, month, rate, year, row count, table, then OUI or NON for external printing.
      // Whatever reads the file must take them back in that order. Write errors are ignored.
      FileOutputStream f = new FileOutputStream(Start.javaHome + "impcom");
      ObjectOutputStream o = new ObjectOutputStream(f);
      o.writeObject(String.valueOf(ImpCadreCotraitantsMoisOperation.typeRecapitulatif));
      o.writeObject(ImpCadreCotraitantsMoisOperation.cotraitant);
      o.writeObject(ImpCadreCotraitantsMoisOperation.mois);
      o.writeObject(ImpCadreCotraitantsMoisOperation.salaire);
      o.writeObject(ImpCadreCotraitantsMoisOperation.annee);
      o.writeObject(String.valueOf(ImpCadreCotraitantsMoisOperation.nbLignes));
      o.writeObject(ImpCadreCotraitantsMoisOperation.contTable);
      String impExterne = "";
      if (Main.paramGeneraux.impressionMac == true) {
        dlg.impressionExterne = true;
      }
      if (Main.paramGeneraux.impressionMac == false) {
        dlg.impressionExterne = false;
      }
      if (dlg.impressionExterne == true) {
        impExterne = "OUI";
      }
      if (dlg.impressionExterne == false) {
        impExterne = "NON";
      }
      o.writeObject(impExterne);
      o.close();
      f.close();
    }catch(IOException e2){int i1 = 1;}

    dlg.setTitle("Prévisualisation récapitulatif");
    // Without external printing, the preview dialog is shown. Otherwise the dialog is disposed and
    // an outside program is launched, chosen by the first letter of os.name, M or W. Any other
    // first letter does nothing.
    if (Main.paramGeneraux.impressionMac == false) {
    dlg.show();
    }
    if (Main.paramGeneraux.impressionMac == true) {
    String s = System.getProperty("os.name");
    String ch = s;
    String pl = ch.substring(0, 1);
    if (pl.compareTo("M") == 0) {
      try {
        dlg.dispose();
        Runtime.getRuntime().exec ("open IMPCOMOIS.jar");
      } catch(Exception ex)
      { JOptionPane.showMessageDialog(null, "Erreur Mac"); }
    }
    if (pl.compareTo("W") == 0) {
      try {
        dlg.dispose();
        Runtime.getRuntime().exec ("IMPCOMOISW.exe");
      } catch(Exception ex)
      { JOptionPane.showMessageDialog(null, "Erreur PC"); }
    }
    }
  }

  /**
   * Copies the selected year into jLblAnnee and into the annual button's caption, Récap. followed
   * by the year. The annual recap and month clicks read the year from there.
   */
  public void jListAnnees_mouseClicked(MouseEvent e) {
    int selection = jListAnnees.getSelectedIndex();
    if (selection!= -1) {
      String sAnnee = (String)this.jListAnnees.getModel().getElementAt(selection);
      jLblAnnee.setText(sAnnee);
      jBtnAnnee.setText("Récap. " + sAnnee);
    }
  }

  public void jBtnAnnee_keyTyped(KeyEvent e) {

  }

  public void jBtnAnnee_keyReleased(KeyEvent e) {

  }
}
