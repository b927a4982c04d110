/*
 * Shows a three-column table (label, units, euro amount) of the charges booked on operations. The
 * charges can be totalled for a year, totalled for one month, or listed day by day for one month.
 * Choosing a year in jListAnnees fills jLblAnnee, which both the annual button and the month list
 * read; the month list then runs the monthly total or the day detail depending on the text of
 * jLblTauxHoraire. Each computation zeroes the accumulators nbUnitesD and montantEurosD in the
 * shared Main.opTab, walks every day from January 1 of the first listed year through Main.nbAnnees
 * years, reads each day's charges through Main.lectureJourneeAffectation, sums them into
 * Main.opTab, then rebuilds the table rows. The Print button copies the table into static fields
 * of ImpCadreCotraitantsMoisChargesD and also writes them to the file impcom.
 */
package evrono;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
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
 * A frame that is also its own Printable, so the screen-print handler can hand this object to a
 * PrinterJob.
 */
public class CadreCotraitantsMoisChargesD extends JFrame implements Printable {
  /**
   * Backing model of jTable1; handlers add and remove rows through it, while cells are written
   * through jTable1.getModel(), which returns this same object.
   */
  DefaultTableModel model = new DefaultTableModel();
  JTable jTable1 = new JTable(model);
  JScrollPane scrollPane = new JScrollPane(jTable1);
  /**
   * Set true by the cotraitant list handler and by both month computations; cotraitantMois and
   * cotraitantMoisDetail set it true just before testing it, so their month block runs on every
   * call.
   */
  boolean moisClique = false;
  /**
   * Captured at field initialisation, before jbInit adds any column; it is the table's live column
   * model, so getColumn(0) works once addColumn has run, because JTable creates its columns from
   * the model by default.
   */
  TableColumnModel colModel = jTable1.getColumnModel();

  // Format décimal
  static DecimalFormat Decimale = new DecimalFormat("0.00");

  /** Constructeur */
  public CadreCotraitantsMoisChargesD() {
    // Any exception while building the components is printed, and the frame is still constructed,
    // possibly only partly built.
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  /** Composants */
  private void jbInit() throws Exception {
    // With a null layout every component is placed by its own setBounds rectangle; a component
    // given no bounds would have zero size.
    getContentPane().setLayout(null);
    jBtnOK.setBounds(new Rectangle(347, 664, 111, 19));
    jBtnOK.setFont(new Font("Times New Roman", 0, 12));
    jBtnOK.setText("Ok");
    jBtnOK.addMouseListener(new CadreCotraitantsMoisChargesD_jBtnOK_mouseAdapter(this));
    jListCotraitants.setToolTipText("Simple-click sur le " + Main.nper(4));
    jListCotraitants.setBounds(new Rectangle(8, 39, 161, 492));
    jListCotraitants.addMouseListener(new CadreCotraitantsMoisChargesD_jListCotraitants_mouseAdapter(this));
    scrollPane.setBounds(new Rectangle(183, 20, 714, 633));
    jTable1.setBounds(new Rectangle(183, 20, 489, 511));
    jTable1.addContainerListener(new CadreCotraitantsMoisChargesD_jTable1_containerAdapter(this));
    jLblAnnee.setFont(new Font("Times New Roman", 0, 12));
    jLblAnnee.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblAnnee.setText("jLblAnnee");
    jLblAnnee.setBounds(new Rectangle(955, 284, 57, 15));
    jLblTauxHoraire.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblTauxHoraire.setText("jLblTauxHoraire");
    jLblTauxHoraire.setBounds(new Rectangle(76, 18, 80, 14));
    jListMois.setBounds(new Rectangle(11, 352, 164, 203));
    jListMois.addMouseListener(new CadreCotraitantsMoisChargesD_jList1_mouseAdapter(this));
    jList1.setBounds(new Rectangle(14, 355, 157, 204));
    jList1.addMouseListener(new CadreCotraitantsMoisChargesD_jList1_mouseAdapter(this));
    jListCotraitants.addMouseListener(new CadreCotraitantsMoisChargesD_jListCotraitants_mouseAdapter(this));
    jBtnAnnee.setBounds(new Rectangle(8, 21, 162, 20));
    jBtnAnnee.setText("jButton1");
    jBtnAnnee.addKeyListener(new CadreCotraitantsMoisChargesD_jBtnAnnee_keyAdapter(this));
    jBtnAnnee.addMouseListener(new CadreCotraitantsMoisChargesD_jBtnAnnee_mouseAdapter(this));
    jBtnImpression.setBounds(new Rectangle(472, 664, 111, 19));
    jBtnImpression.setFont(new Font("Times New Roman", 0, 12));
    jBtnImpression.setText("Imprimer écran");
    jBtnImpression.addMouseListener(new CadreCotraitantsMoisChargesD_jBtnImpression_mouseAdapter(this));
    jLabelEuros.setText("€");
    jLabelEuros.setBounds(new Rectangle(163, 18, 15, 15));
    addMouseListener(new CadreCotraitantsMoisChargesD_this_mouseAdapter(this));
    addWindowListener(new CadreCotraitantsMoisChargesD_this_windowAdapter(this));
    jListMois2.setToolTipText("Simple-click sur le mois");
    jListMois2.setBounds(new Rectangle(913, 328, 99, 228));
    jListMois2.addMouseListener(new CadreCotraitantsMoisChargesD_jListMois2_mouseAdapter(this));
    jBtnImprimer.setBounds(new Rectangle(596, 664, 111, 19));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new CadreCotraitantsMoisChargesD_jBtnImprimer_mouseAdapter(this));
    jScrollPane1.setBounds(new Rectangle(8, 39, 161, 614));
    jListAnnees.setBounds(new Rectangle(913, 36, 99, 245));
    jListAnnees.addMouseListener(new CadreCotraitantsMoisChargesD_jListAnnees_mouseAdapter(this));
    jLblChoixAnnee.setFont(new Font("Times New Roman", 0, 12));
    jLblChoixAnnee.setText("Choix année :");
    jLblChoixAnnee.setBounds(new Rectangle(913, 18, 114, 18));
    jLblChoixMois.setFont(new Font("Times New Roman", 0, 12));
    jLblChoixMois.setText("Choix mois :");
    jLblChoixMois.setBounds(new Rectangle(914, 312, 102, 14));
    // The table is shown through scrollPane and the cotraitant list through jScrollPane1, whose
    // viewport is set below, so neither is added to the content pane directly.
    getContentPane().add(scrollPane);
    getContentPane().add(jLabelEuros);
    getContentPane().add(jLblTauxHoraire);
    getContentPane().add(jBtnOK);
    getContentPane().add(jBtnImprimer);
    getContentPane().add(jBtnImpression);
    getContentPane().add(jScrollPane1);
    getContentPane().add(jBtnAnnee);
    getContentPane().add(jListMois2);
    getContentPane().add(jListAnnees);
    getContentPane().add(jLblChoixAnnee);
    getContentPane().add(jLblAnnee);
    getContentPane().add(jLblChoixMois);
    // construit la jTable
    model.addColumn("Nom " + Main.nper(2));
    model.addColumn("Nombre Unités");
    model.addColumn("Montant Euros");
    jScrollPane1.setViewportView(jListCotraitants);
    // Icones fenêtres
    try {
      URL url = getClass().getResource("seq1.png");
      BufferedImage image = ImageIO.read(url);
      setIconImage(image);
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    // The screen-print button starts hidden; jBtnImpression_mouseClicked makes it visible again
    // after each print.
    jBtnImpression.setVisible(false);
    // Libellés
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      // Initial layout: one row per operation in Main.opTab order, with the operation index as the
      // row, then a TOTAUX row at index nbOperations. Resetting nbUnitesD here changes the shared
      // Main.opTab entries, not a copy.
      model.addRow(new Object[] {});
      String s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbUnitesD = 0;
      jTable1.getModel().setValueAt(new String(s), i, 0);
    }
    // Dernier libellé TOTAUX
    String s = "TOTAUX";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), OperationTableau.nbOperations, 0);

    // Liste des mois
    DefaultListModel listModel2 = new DefaultListModel();
    // Month names in calendar order, so a selected index 0 to 11 equals the 0-based Calendar.MONTH
    // value that cotraitantMois and cotraitantMoisDetail compare it with.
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

    // largeur colonne 0
    colModel.getColumn(0).setPreferredWidth(200);

    // Alignement à droite des colonnes 1 et 2
    TableColumnModel colmodel = jTable1.getColumnModel();
    TableColumn col1 = colmodel.getColumn(1);
    TableColumn col2 = colmodel.getColumn(2);
    // A single renderer instance is shared by columns 1 and 2 to right-align the formatted
    // numbers.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(SwingConstants.RIGHT);
    col1.setCellRenderer(renderer);
    col2.setCellRenderer(renderer);
  }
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
  JList jListAnnees = new JList();
  JLabel jLblChoixAnnee = new JLabel();
  JLabel jLblChoixMois = new JLabel();

  /** Bouton Ok */
  public void jBtnOK_mouseClicked(MouseEvent e) {
    dispose();
  }

  public void jTable1_componentAdded(ContainerEvent e) {

  }
  /** Liste des mois ( inutilisé ) */
  public void jListMois_mouseClicked(MouseEvent e) {

  }
  /** Liste des cotraitants */
  public void jListCotraitants_mouseClicked(MouseEvent e) {
    // Choosing a cotraitant installs a fresh month list model, and setModel clears the month
    // selection. It then rebuilds the initial table: one row per operation, a TOTAUX row, and
    // empty strings in columns 1 and 2, so nothing is totalled until a month is clicked.
    moisClique = true;
    int iNumCotraitant = jListCotraitants.getSelectedIndex();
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
    // Plus rows dans JTable1
    while (jTable1.getModel().getRowCount() > 0) {
      model.removeRow(0);
    }
    // Libellés
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      model.addRow(new Object[] {});
      String s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbUnitesD = 0;
      jTable1.getModel().setValueAt(new String(s), i, 0);
    }
    // Dernier libellé TOTAUX
    String s = "TOTAUX";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), OperationTableau.nbOperations, 0);
    // Effacer les totaux partiels et totaux globaux
    for (int i = 0; i < OperationTableau.nbOperations + 1; i++) {
      // Empty strings rather than null: the zero-row filter skips a row only when both of its
      // cells are null.
      s = "";
      jTable1.getModel().setValueAt(new String(s), i, 1);
      jTable1.getModel().setValueAt(new String(s), i, 2);
    }
  }
  public void jList1_mouseClicked(MouseEvent e) {

  }
  /** Afficher la totalisation de l'année */
  public void jBtnAnnee_mouseClicked(MouseEvent e) {
    // Annual total for the year in jLblAnnee across every cotraitant; charges are not filtered by
    // the selected cotraitant or month. With k client and m improductive operations, the rows are:
    // clients 0 to k-1, client subtotal k, blank k+1, heading k+2, improductive operations from
    // k+3, their subtotal k+3+m, global total k+4+m. Example with k=3 and m=2: subtotal 3, blank
    // 4, heading 5, operations 6 and 7, subtotal 8, total 9.
    double totalHeuresGlobal = 0;
    double totalMontantsGlobal = 0;
    // Totaux partiels besoins
    double totalHeuresClients = 0;
    double totalMontantsClients = 0;
    double totalHeuresImproductives = 0;
    double totalMontantsImproductives = 0;
    int posClient = 0;
    int posTotalClient = 0;
    int posImprod = 0;
    int posTotalImprod = 0;
    int posTotalGlobal = 0;
    int nbImproductives = 0;
    // Plus rows dans JTable1
    while (jTable1.getModel().getRowCount() > 0) {
      model.removeRow(0);
    }
    // Libellés
    int iLigne = 0;
    // posClient and posImprod start at the first row of their block and advance by one per
    // operation in the report loop. That loop walks Main.opTab in the same order as the label
    // loops here, so each value lands on its own label row.
    posClient = iLigne;
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive == false) {
        model.addRow(new Object[] {});
        String s1 = Main.opTab[i].nomOperation;
        Main.opTab[i].nbUnitesD = 0;
        jTable1.getModel().setValueAt(new String(s1), iLigne, 0);
        iLigne++;
      }
    }
    // Totaux partiels clients
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), iLigne, 0);
    posTotalClient = iLigne;
    iLigne++;
    // Ligne blanche
    model.addRow(new Object[] {});
    iLigne++;
    // Titre des opérations improductives
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), iLigne, 0);
    iLigne++;
    posImprod = iLigne;
    // Libellés
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive == true) {
        model.addRow(new Object[] {});
        String s1 = Main.opTab[i].nomOperation;
        Main.opTab[i].nbUnitesD = 0;
        jTable1.getModel().setValueAt(new String(s1), iLigne, 0);
        iLigne++;
      }
    }
    // Totaux partiels improductives
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), iLigne, 0);
    posTotalImprod = iLigne;
    // Count of improductive rows; it is 0 when every operation is a client operation, and in that
    // case the improductive block is removed after the totals are written.
    nbImproductives = posTotalImprod - posImprod;
    iLigne++;
    // Totaux
    s = "TOTAL GLOBAL";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), iLigne, 0);
    posTotalGlobal = iLigne;
    // Effacer les totaux partiels et totaux globaux
    for (int i = 0; i < OperationTableau.nbOperations + 1; i++) {
      // Blanks columns 1 and 2 for rows 0 to nbOperations only; rows beyond that keep null cells
      // unless a value or total is written there later.
      s = "";
      jTable1.getModel().setValueAt(new String(s), i, 1);
      jTable1.getModel().setValueAt(new String(s), i, 2);
    }
    int moisClick = 0;
    moisClick = 0;
    // Cotraitants sélectionné par l'utilisateur
    int numCotraitant = jListCotraitants.getSelectedIndex();
    // The scan always starts at January 1 of the first year listed in jListAnnees; the selected
    // year, read from jLblAnnee, only decides which days are summed. jLblAnnee must hold an
    // integer, normally set by jListAnnees_mouseClicked, otherwise parseInt throws
    // NumberFormatException.
    String nomAnnee = (String) jListAnnees.getModel().getElementAt(0);
    int iAnneeSelection = Integer.parseInt(jLblAnnee.getText());
    String debutAnnee = "01/01/" + nomAnnee;
    String tauxHoraire = jLblTauxHoraire.getText();
    int annee = 0;
    DateFormat myDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    int isdate = 0;
    // Zeroing every accumulator first makes the totals come only from this scan; since Main.opTab
    // is shared, earlier results held there are replaced.
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      Main.opTab[i].nbUnitesD = 0;
      Main.opTab[i].montantEurosD = 0;
    }
    /** Lecture des affectations */
    try {
      // Lecture date alphanumérique
      annee = Integer.parseInt(nomAnnee);
      isdate = 1;
    }
    catch (Exception ex) {
      isdate = 0;
    }
    // A year that does not parse, or falls outside 1980 to 2100, skips the scan and leaves every
    // operation at zero; the zero-row filter then removes those rows.
    if (isdate == 1) {
      if (annee < 1980 || annee > 2100) {
        isdate = 0;
      }
    }
    if (isdate == 1) {
      int numJour = 0;
      annee = Integer.parseInt(nomAnnee);
      // Month 0 is January. setMinimalDaysInFirstWeek(4) affects only week-number fields, and this
      // scan reads none of them.
      GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
      // Spéc Iso 
      calendrier.setMinimalDaysInFirstWeek(4);

      int an = calendrier.get(Calendar.YEAR);
      String nomMois = "";
      int jourSemaine = 0;
      DefaultListModel listModel2 = new DefaultListModel();
      // Advances one day per iteration until the calendar year reaches annee plus Main.nbAnnees,
      // so the range covers whole years.
      while (an < annee + Main.nbAnnees) {
        jourSemaine = calendrier.get(Calendar.DAY_OF_MONTH);
        int mois = calendrier.get(Calendar.MONTH);
        int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
        // The DAY_OF_YEAR value is replaced by a running index counted from January 1 of the first
        // year, so it keeps growing past 365 or 366. Example with first year 2020: 1 February 2021
        // has numJour 366 + 31 = 397, giving index 398.
        jourAnnee = numJour + 1;
        if (an == iAnneeSelection) {
          // The number of entries for the day is read from the nbAf field of element 0 and bounds
          // the loop over chargesD. Each access calls Main.lectureJourneeAffectation again with
          // the same day index.
          for (int i = 0; i < Main.lectureJourneeAffectation(jourAnnee).chargesD[0].nbAf; i++) {
            int numCotraitantCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCotraitant;
            int numOperationCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numOperation;
            double heureCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].nbUnites;
            // Rechercher le taux horaire du charge
            int numCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCharge;
            double salaireHoraire = 0;
            // A numCharge below 0 leaves the rate at 0, and a NullPointerException while reading
            // the rate also leaves it at 0.
            try {
              if (numCharge > -1) {
                salaireHoraire = Main.chargesD[numCharge].dTarifUnitaire;
              }
            }
            catch (NullPointerException npe) {

            }
            // The amount is rate times units, replaced by the free amount whenever that is
            // positive. Example: a rate of 25.50 with 4 units gives 102.00; a free amount of 150
            // gives 150 whatever the units.
            double montant = salaireHoraire * heureCharge;
            // Si montant choisi
            if (Main.lectureJourneeAffectation(jourAnnee).chargesD[i].dMontantChargeLibre > 0.0) montant = Main
                .lectureJourneeAffectation(jourAnnee).chargesD[i].dMontantChargeLibre;
            // Totaux globaux de l'année
            Main.opTab[numOperationCharge].nbUnitesD = Main.opTab[numOperationCharge].nbUnitesD + heureCharge;
            Main.opTab[numOperationCharge].montantEurosD = Main.opTab[numOperationCharge].montantEurosD + montant;
          }
        }
        // Jour suivant
        calendrier.add(calendrier.DAY_OF_YEAR, 1);
        an = calendrier.get(calendrier.YEAR);
        numJour++;
      }
    }
    // Report des unités et montants par opération
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      // Nombre d'unités total
      double a = Main.opTab[i].nbUnitesD;
      // Totaux partiels production et improductives
      if (Main.opTab[i].operationImproductive == true) {
        // Each operation adds to exactly one of the two subtotals, chosen by its
        // operationImproductive flag, and always adds to the global total.
        totalHeuresImproductives += Main.opTab[i].nbUnitesD;
      }
      if (Main.opTab[i].operationImproductive == false) {
        totalHeuresClients += Main.opTab[i].nbUnitesD;
      }
      // Totaux globaux
      totalHeuresGlobal += Main.opTab[i].nbUnitesD;
      // Conversion en chaines de caractères
      s = Decimale.format(Main.opTab[i].nbUnitesD);
      // Ajout Nombre d'unités total
      if (Main.opTab[i].operationImproductive == true) {
        // The units cell goes to the current row of the operation's block; writing the amount
        // below then advances that row.
        jTable1.getModel().setValueAt(new String(s), posImprod, 1);
      }
      if (Main.opTab[i].operationImproductive == false) {
        jTable1.getModel().setValueAt(new String(s), posClient, 1);
      }
      // Montant Euros total
      double montant = Main.opTab[i].montantEurosD;
      // Totaux partiels production et improductives
      if (Main.opTab[i].operationImproductive == true) {
        totalMontantsImproductives += montant;
      }
      if (Main.opTab[i].operationImproductive == false) {
        totalMontantsClients += montant;
      }
      totalMontantsGlobal += montant;
      // Rounds to cents, half-up: 10.126 becomes 1012.6, plus 0.5 is 1013.1, truncated by the int
      // cast to 1013, giving 10.13. The subtotals above already took the unrounded amount, so a
      // displayed total is the rounded exact sum, not the sum of the displayed cells.
      a = montant;
      a *= 100.0;
      a = (int) (a + 0.5);
      a /= 100.0;
      montant = a;
      // Conversion en chaines de caractères
      s = Decimale.format(montant);
      // Ajout au tableau
      if (Main.opTab[i].operationImproductive == true) {
        jTable1.getModel().setValueAt(new String(s), posImprod, 2);
        posImprod++;
      }
      if (Main.opTab[i].operationImproductive == false) {
        jTable1.getModel().setValueAt(new String(s), posClient, 2);
        posClient++;
      }
    }
    // Après le calcul des unités et montants sur la plage de dates ajouter les totaux partiels
    s = Decimale.format(totalHeuresClients);
    // Subtotals go to the row positions recorded while the labels were laid out.
    jTable1.getModel().setValueAt(new String(s), posTotalClient, 1);
    s = Decimale.format(totalHeuresImproductives);
    jTable1.getModel().setValueAt(new String(s), posTotalImprod, 1);
    // totaux globaux
    s = Decimale.format(totalHeuresGlobal);
    jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 1);
    // The three totals are rounded to cents the same way as each operation amount, before they are
    // formatted.
    double a = totalMontantsGlobal;
    a *= 100.0;
    a = (int) (a + 0.5);
    a /= 100.0;
    totalMontantsGlobal = a;
    a = totalMontantsClients;
    a *= 100.0;
    a = (int) (a + 0.5);
    a /= 100.0;
    totalMontantsClients = a;
    a = totalMontantsImproductives;
    a *= 100.0;
    a = (int) (a + 0.5);
    a /= 100.0;
    totalMontantsImproductives = a;
    // Montants
    s = Decimale.format(totalMontantsClients);
    jTable1.getModel().setValueAt(new String(s), posTotalClient, 2);
    s = Decimale.format(totalMontantsImproductives);
    jTable1.getModel().setValueAt(new String(s), posTotalImprod, 2);
    s = Decimale.format(totalMontantsGlobal);
    jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 2);
    // Totaux partiels improductives nuls
    if (nbImproductives == 0) {
      // With no improductive operation, removes the improductive subtotal, the heading, the blank
      // row and the client subtotal, from the highest index down so the lower indexes stay valid.
      // Example with k=3: rows 6, 5, 4 and then 3 are removed, and TOTAL GLOBAL moves up to row 3.
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient + 2);
      model.removeRow(posTotalClient + 1);
      model.removeRow(posTotalClient);
    }
    // Effacer les lignes des tables qui contiennent 0.00
    boolean flag = false;
    // Removes every row whose units and amount are both zero, subtotal and total rows included.
    // The scan restarts after each removal because removeRow shifts the later rows; flag stays
    // true only after a full pass that removes nothing. Both separators are tested because
    // Decimale formats with the default locale, which may use a comma.
    while (flag == false) {
      flag = true;
      for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
        String cont = (String) jTable1.getModel().getValueAt(i, 1);
        String cont2 = (String) jTable1.getModel().getValueAt(i, 2);
        // Rows whose two cells are still null are passed over without any comparison.
        if (cont == null && cont2 == null) continue;
        if ((cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0)
            && (cont2.compareTo("0.00") == 0 || cont2.compareTo("0,00") == 0)) {
          model.removeRow(i);
          flag = false;
          break;
        }
      }
    }
  }
  /** Impression de l'ecran */
  public void jBtnImpression_mouseClicked(MouseEvent e) {
    // Hides the three buttons so they are not part of the printed image, and shows the system
    // print dialog. It prints through print(Graphics, PageFormat, int) only if the user confirms,
    // then shows the buttons again. A printing exception is ignored.
    PrinterJob job = PrinterJob.getPrinterJob();
    jBtnImpression.setVisible(false);
    jBtnImprimer.setVisible(false);
    jBtnOK.setVisible(false);
    job.setPrintable(this);
    boolean bImprimer = job.printDialog();
    if (bImprimer) {
      try {
        job.print();
      }
      catch (Exception ex) {

      }
    }
    jBtnImpression.setVisible(true);
    jBtnOK.setVisible(true);
    jBtnImprimer.setVisible(true);
  }
  /** Impression */
  public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
    // Only page index 0 exists, so the whole frame always prints on a single page.
    if (pageIndex >= 1) {
      return Printable.NO_SUCH_PAGE;
    }
    Graphics2D g2D = (Graphics2D) g;
    // The smaller of the two scales fits the frame inside the imageable area and keeps its
    // proportions. Example: an imageable area of 468 by 648 and a 1040 by 700 frame give 0.45 and
    // about 0.93, so 0.45 is used.
    double scaleX = pf.getImageableWidth() / getWidth();
    double scaleY = pf.getImageableHeight() / getHeight();
    double scale = Math.min(scaleX, scaleY);
    // Translating before scaling puts the origin at the margin corner in page units; the scale
    // then applies to the frame's own coordinates.
    g2D.translate(pf.getImageableX(), pf.getImageableY());
    g2D.scale(scale, scale);
    // This one-argument print is the component's own painting method, not the Printable callback
    // above.
    print(g2D);
    return Printable.PAGE_EXISTS;
  }
  public void this_mouseClicked(MouseEvent e) {

  }
  /**
   * Runs on every activation, not only the first, so coming back from the print preview switches
   * to the new look and feel again and adds another history line.
   */
  public void this_windowActivated(WindowEvent e) {
    // Look & Feel JAVA
    Application.nouveauLookAndfeel();
    String sLigneHistorique = "Ouverture récapitulatif : " + this.getTitle();
    CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
  }
  /** Totalisation activités cotraitants du mois sélectionné */
  void cotraitantMois(int iAnnee) {
    // Monthly total for the month selected in jListMois2 within year iAnnee, using the same row
    // layout as the annual total. When jLblTauxHoraire reads MENSUEL, every cotraitant is counted;
    // otherwise only charges whose numCotraitant equals the position selected in jListCotraitants.
    moisClique = true;
    double totalHeuresGlobal = 0;
    double totalMontantsGlobal = 0;
    double montantHeure = 0.0;
    // Totaux partiels besoins
    double totalHeuresClients = 0;
    double totalMontantsClients = 0;
    double totalHeuresImproductives = 0;
    double totalMontantsImproductives = 0;
    int posClient = 0;
    int posTotalClient = 0;
    int posImprod = 0;
    int posTotalImprod = 0;
    int posTotalGlobal = 0;
    int nbImproductives = 0;
    // Plus rows dans JTable1
    while (jTable1.getModel().getRowCount() > 0) {
      model.removeRow(0);
    }
    // Libellés
    int iLigne = 0;
    posClient = iLigne;
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive == false) {
        model.addRow(new Object[] {});
        String s1 = Main.opTab[i].nomOperation;
        Main.opTab[i].nbUnitesD = 0;
        Main.opTab[i].montantEurosD = 0;
        jTable1.getModel().setValueAt(new String(s1), iLigne, 0);
        iLigne++;
      }
    }
    // Totaux partiels clients
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), iLigne, 0);
    posTotalClient = iLigne;
    iLigne++;
    // Ligne blanche
    model.addRow(new Object[] {});
    iLigne++;
    // Titre des opérations improductives
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), iLigne, 0);
    iLigne++;
    posImprod = iLigne;
    // Libellés
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive == true) {
        model.addRow(new Object[] {});
        String s1 = Main.opTab[i].nomOperation;
        Main.opTab[i].nbUnitesD = 0;
        Main.opTab[i].montantEurosD = 0;
        jTable1.getModel().setValueAt(new String(s1), iLigne, 0);
        iLigne++;
      }
    }
    // Totaux partiels improductives
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), iLigne, 0);
    posTotalImprod = iLigne;
    nbImproductives = posTotalImprod - posImprod;
    iLigne++;
    // Totaux
    s = "TOTAL GLOBAL";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), iLigne, 0);
    posTotalGlobal = iLigne;
    // Effacer les lignes des opérations clients et la ligne suivante
    s = "";
    // Row indexes here are the operation indexes of client operations, plus row nbOperations; the
    // report loop below overwrites every operation row and every total row in any case.
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive == false) {
        jTable1.getModel().setValueAt(new String(s), i, 1);
        jTable1.getModel().setValueAt(new String(s), i, 2);
      }
    }
    jTable1.getModel().setValueAt(new String(s), OperationTableau.nbOperations, 1);
    jTable1.getModel().setValueAt(new String(s), OperationTableau.nbOperations, 2);
    moisClique = true;
    if (moisClique == true) {
      moisClique = false;
      // With no month selected, getSelectedIndex gives -1, which matches no Calendar.MONTH value,
      // so every amount stays zero and the zero-row filter removes those rows.
      int moisClick = 0;
      // Mois sélectionné par l'utilisateur
      moisClick = jListMois2.getSelectedIndex();
      // Cotraitants sélectionné par l'utilisateur
      int numCotraitant = jListCotraitants.getSelectedIndex();
      String nomAnnee = (String) jListAnnees.getModel().getElementAt(0);
      String debutAnnee = "01/01/" + nomAnnee;
      String tauxHoraire = jLblTauxHoraire.getText();
      int annee = 0;
      DateFormat myDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
      int isdate = 0;
      for (int i = 0; i < OperationTableau.nbOperations; i++) {
        Main.opTab[i].nbUnitesD = 0.0;
        Main.opTab[i].montantEurosD = 0.0;
      }
      try {
        // Lecture date alphanumérique
        annee = Integer.parseInt(nomAnnee);
        isdate = 1;
      }
      catch (Exception ex) {
        isdate = 0;
      }
      if (isdate == 1) {
        if (annee < 1980 || annee > 2100) {
          isdate = 0;
        }
      }
      if (isdate == 1) {
        int numJour = 0;
        annee = Integer.parseInt(nomAnnee);
        GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
        // Spéc Iso 
        calendrier.setMinimalDaysInFirstWeek(4);

        int an = calendrier.get(Calendar.YEAR);
        String nomMois = "";
        int jourSemaine = 0;
        DefaultListModel listModel2 = new DefaultListModel();
        while (an < annee + Main.nbAnnees) {
          jourSemaine = calendrier.get(Calendar.DAY_OF_MONTH);
          int mois = calendrier.get(Calendar.MONTH);
          int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
          jourAnnee = numJour + 1;
          // Days outside the selected month and year are skipped, but numJour still advances on
          // them, so the day index stays aligned with the calendar.
          if (moisClick == mois) {
            if (iAnnee == an) {
              for (int i = 0; i < Main.lectureJourneeAffectation(jourAnnee).chargesD[0].nbAf; i++) {
                int numCotraitantCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCotraitant;
                int numOperationCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numOperation;
                double heureCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].nbUnites;
                // Rechercher le taux horaire du charge
                int numCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCharge;
                double salaireHoraire = 0;
                try {
                  if (numCharge > -1) {
                    salaireHoraire = Main.chargesD[numCharge].dTarifUnitaire;
                  }
                }
                catch (NullPointerException npe) {

                }
                double montant = 0;
                montant = salaireHoraire * heureCharge;
                // Si montant choisi
                if (Main.lectureJourneeAffectation(jourAnnee).chargesD[i].dMontantChargeLibre > 0.0) montant = Main
                    .lectureJourneeAffectation(jourAnnee).chargesD[i].dMontantChargeLibre;
//                Ajouter le montant à l'opération j du cotraitant
                if (tauxHoraire.compareTo("MENSUEL") != 0) {
                  // Outside MENSUEL mode, a charge counts only when its numCotraitant equals the
                  // position selected in jListCotraitants; with no selection that position is -1.
                  if (numCotraitant == numCotraitantCharge) {
                    // mois et cotraitants sont sélectionnés
                    Main.opTab[numOperationCharge].nbUnitesD = Main.opTab[numOperationCharge].nbUnitesD + heureCharge;
                    Main.opTab[numOperationCharge].montantEurosD = Main.opTab[numOperationCharge].montantEurosD
                        + montant;
                  }
                }
                //Totaux globaux mensuels
                if (tauxHoraire.compareTo("MENSUEL") == 0) {
                  Main.opTab[numOperationCharge].nbUnitesD = Main.opTab[numOperationCharge].nbUnitesD + heureCharge;
                  Main.opTab[numOperationCharge].montantEurosD = Main.opTab[numOperationCharge].montantEurosD + montant;
                }
              }
            }
          }
          // Jour suivant
          calendrier.add(calendrier.DAY_OF_YEAR, 1);
          an = calendrier.get(calendrier.YEAR);
          numJour++;
        }
      }
      // Report des unités et montants par opération
      for (int i = 0; i < OperationTableau.nbOperations; i++) {
        // Nombre d'unités total
        // Totaux partiels production et improductives
        if (Main.opTab[i].operationImproductive == true) {
          totalHeuresImproductives += Main.opTab[i].nbUnitesD;
        }
        if (Main.opTab[i].operationImproductive == false) {
          totalHeuresClients += Main.opTab[i].nbUnitesD;
        }
        // Totaux globaux
        totalHeuresGlobal += Main.opTab[i].nbUnitesD;
        // Conversion en chaines de caractères
        s = Decimale.format(Main.opTab[i].nbUnitesD);
        // Ajout Nombre d'unités total
        if (Main.opTab[i].operationImproductive == true) {
          jTable1.getModel().setValueAt(new String(s), posImprod, 1);
        }
        if (Main.opTab[i].operationImproductive == false) {
          jTable1.getModel().setValueAt(new String(s), posClient, 1);
        }
        // Montant Euros total
        if (tauxHoraire.compareTo("MENSUEL") != 0) {
          try {
            montantHeure = Double.valueOf((jLblTauxHoraire.getText()).trim()).doubleValue();
          }
          catch (NumberFormatException ex) {
            montantHeure = 0.0;
          }
          // Both mode branches round and format the amount the same way; the modes differ only in
          // which charges reached montantEurosD during the scan.
          double montant = Main.opTab[i].montantEurosD;
          totalMontantsGlobal += montant;
          // Totaux partiels production et improductives
          if (Main.opTab[i].operationImproductive == true) {
            totalMontantsImproductives += montant;
          }
          if (Main.opTab[i].operationImproductive == false) {
            totalMontantsClients += montant;
          }
          double a = montant;
          a *= 100.0;
          a = (int) (a + 0.5);
          a /= 100.0;
          montant = a;
          // Conversion en chaines de caractères
          s = Decimale.format(montant);
        }
        //Totaux globaux mensuels
        if (tauxHoraire.compareTo("MENSUEL") == 0) {
          double montant = Main.opTab[i].montantEurosD;
          totalMontantsGlobal += montant;
          // Totaux partiels production et improductives
          if (Main.opTab[i].operationImproductive == true) {
            totalMontantsImproductives += montant;
          }
          if (Main.opTab[i].operationImproductive == false) {
            totalMontantsClients += montant;
          }
          double a = montant;
          a *= 100.0;
          a = (int) (a + 0.5);
          a /= 100.0;
          montant = a;
          // Conversion en chaines de caractères
          s = Decimale.format(montant);
        }
        // Ajout au tableau
        if (Main.opTab[i].operationImproductive == true) {
          jTable1.getModel().setValueAt(new String(s), posImprod, 2);
          posImprod++;
        }
        if (Main.opTab[i].operationImproductive == false) {
          jTable1.getModel().setValueAt(new String(s), posClient, 2);
          posClient++;
        }
      }
      // Après le calcul des unités et montants sur la plage de dates ajouter les totaux partiels
      s = Decimale.format(totalHeuresClients);
      jTable1.getModel().setValueAt(new String(s), posTotalClient, 1);
      s = Decimale.format(totalHeuresImproductives);
      jTable1.getModel().setValueAt(new String(s), posTotalImprod, 1);
      // totaux globaux
      s = Decimale.format(totalHeuresGlobal);
      jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 1);
      double a = totalMontantsGlobal;
      a *= 100.0;
      a = (int) (a + 0.5);
      a /= 100.0;
      totalMontantsGlobal = a;
      a = totalMontantsImproductives;
      a *= 100.0;
      a = (int) (a + 0.5);
      a /= 100.0;
      totalMontantsImproductives = a;
      a = totalMontantsClients;
      a *= 100.0;
      a = (int) (a + 0.5);
      a /= 100.0;
      totalMontantsClients = a;
      // Montants
      s = Decimale.format(totalMontantsClients);
      jTable1.getModel().setValueAt(new String(s), posTotalClient, 2);
      s = Decimale.format(totalMontantsImproductives);
      jTable1.getModel().setValueAt(new String(s), posTotalImprod, 2);
      s = Decimale.format(totalMontantsGlobal);
      jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 2);
      // Totaux partiels improductives nuls
      if (nbImproductives == 0) {
        // Same removal of an empty improductive block as in the annual total, from the highest
        // index down.
        model.removeRow(posTotalImprod);
        model.removeRow(posTotalClient + 2);
        model.removeRow(posTotalClient + 1);
        model.removeRow(posTotalClient);
      }
      // Effacer les lignes des tables qui contiennent 0.00
      boolean flag = false;
      // Same zero-row filter as in the annual total, restarting after each removal.
      while (flag == false) {
        flag = true;
        for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
          String cont = (String) jTable1.getModel().getValueAt(i, 1);
          String cont2 = (String) jTable1.getModel().getValueAt(i, 2);
          if (cont == null && cont2 == null) continue;
          if ((cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0)
              && (cont2.compareTo("0.00") == 0 || cont2.compareTo("0,00") == 0)) {
            model.removeRow(i);
            flag = false;
            break;
          }
        }
      }
    }// Click mois
  }
  /** Totalisation des besoins du mois détaillé jour par jour */
  void cotraitantMoisDetail(int iAnnee) {
    // Day-by-day listing of one cotraitant's charges for the selected month of iAnnee. Rows are
    // added only when jLblTauxHoraire reads MENSUELDETAIL, the text that makes
    // jListMois2_mouseClicked call this method. For each operation in Main.opTab order, it writes
    // one heading row with the operation name before that operation's first matching charge, then
    // one row per charge with the date, units and amount.
    moisClique = true;
    double totalHeuresGlobal = 0;
    double totalMontantsGlobal = 0;
    // Totaux partiels besoins
    double totalHeuresClients = 0;
    double totalMontantsClients = 0;
    double totalHeuresImproductives = 0;
    double totalMontantsImproductives = 0;
    int posClient = 0;
    int posTotalClient = 0;
    int posImprod = 0;
    int posTotalImprod = 0;
    int posTotalGlobal = 0;
    int nbImproductives = 0;
    // Plus rows dans JTable1
    while (jTable1.getModel().getRowCount() > 0) {
      model.removeRow(0);
    }
    // Libellés
    int iLigne = 0;
    posClient = iLigne;
    // Positions are counted as in the monthly total, but no label or total row is written; the
    // table here holds only the rows added by the detail loop.
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive == false) {
        String s1 = Main.opTab[i].nomOperation;
        Main.opTab[i].nbUnitesD = 0;
        Main.opTab[i].montantEurosD = 0;
        iLigne++;
      }
    }
    // Totaux partiels clients
    String s = "TOTAL PARTIEL CLIENTS";
    posTotalClient = iLigne;
    iLigne++;
    // Ligne blanche
    iLigne++;
    // Titre des opérations improductives
    s = "OPERATIONS IMPRODUCTIVES :";
    iLigne++;
    posImprod = iLigne;
    // Libellés
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive == true) {
        String s1 = Main.opTab[i].nomOperation;
        Main.opTab[i].nbUnitesD = 0;
        Main.opTab[i].montantEurosD = 0;
        iLigne++;
      }
    }
    // Totaux partiels improductives
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    posTotalImprod = iLigne;
    nbImproductives = posTotalImprod - posImprod;
    iLigne++;
    // Totaux
    s = "TOTAL GLOBAL";
    // Ligne courante du détail, cumulée sur toutes les opérations
    int iNoLigne = 0;
    posTotalGlobal = iLigne;
    s = "";
    moisClique = true;
    if (moisClique == true) {
      // Rescans every day of the range once per operation, so the work is the number of operations
      // times the number of days; doing one operation per pass keeps each operation's rows
      // together.
      for (int ligne = 0; ligne < OperationTableau.nbOperations; ligne++) {
        // Déclarer l'opération j en cours
        boolean bOperation = false;
        // nom de l'operation j
        String sNomOperation = Main.opTab[ligne].nomOperation;
        moisClique = false;
        int moisClick = 0;
        // Mois sélectionné par l'utilisateur
        moisClick = jListMois2.getSelectedIndex();
        // Cotraitants sélectionné par l'utilisateur
        int numCotraitant = jListCotraitants.getSelectedIndex();
        String nomAnnee = (String) jListAnnees.getModel().getElementAt(0);
        String debutAnnee = "01/01/" + nomAnnee;
        String tauxHoraire = jLblTauxHoraire.getText();
        int annee = 0;
        DateFormat myDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        int isdate = 0;
        // Each pass zeroes every accumulator, so after the loop Main.opTab holds only the sums
        // from the last pass.
        for (int i = 0; i < OperationTableau.nbOperations; i++) {
          Main.opTab[i].nbUnitesD = 0.0;
          Main.opTab[i].montantEurosD = 0.0;
        }
        try {
          // Lecture date alphanumérique
          annee = Integer.parseInt(nomAnnee);
          isdate = 1;
        }
        catch (Exception ex) {
          isdate = 0;
        }
        if (isdate == 1) {
          if (annee < 1980 || annee > 2100) {
            isdate = 0;
          }
        }
        if (isdate == 1) {
          int numJour = 0;
          annee = Integer.parseInt(nomAnnee);
          GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
          // Spéc Iso 
          calendrier.setMinimalDaysInFirstWeek(4);

          int an = calendrier.get(Calendar.YEAR);
          String nomMois = "";
          DefaultListModel listModel2 = new DefaultListModel();
          while (an < annee + Main.nbAnnees) {
            int jour = calendrier.get(Calendar.DAY_OF_MONTH);
            int mois = calendrier.get(Calendar.MONTH);
            int iannee = calendrier.get(Calendar.YEAR);
            String sDate = "";
            // Builds the date as dd/MM/yyyy with zero padding; Calendar.MONTH is 0-based, hence
            // the +1. Example: day 5 of month index 2 in 2021 gives 05/03/2021.
            if (jour < 10) sDate = "0";
            sDate += String.valueOf(jour) + "/";
            int iMois = mois + 1;
            if (iMois < 10) sDate += "0";
            sDate += String.valueOf(iMois) + "/";
            sDate += String.valueOf(iannee);
            int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
            jourAnnee = numJour + 1;
            if (moisClick == mois && iAnnee == an) {
              for (int i = 0; i < Main.lectureJourneeAffectation(jourAnnee).chargesD[0].nbAf; i++) {
                int numCotraitantCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCotraitant;
                int numOperationCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numOperation;
                double heureCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].nbUnites;
                // Rechercher le taux horaire du charge
                int numCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCharge;
                double salaireHoraire = 0;
                try {
                  if (numCharge > -1) {
                    salaireHoraire = Main.chargesD[numCharge].dTarifUnitaire;
                  }
                }
                catch (NullPointerException npe) {

                }
                double montant = 0;
                montant = salaireHoraire * heureCharge;
                // Si montant choisi
                if (Main.lectureJourneeAffectation(jourAnnee).chargesD[i].dMontantChargeLibre > 0.0) montant = Main
                    .lectureJourneeAffectation(jourAnnee).chargesD[i].dMontantChargeLibre;
                // Only the MENSUELDETAIL text makes this pass add rows; the MENSUEL branch below
                // only updates the accumulators.
                if (tauxHoraire.compareTo("MENSUELDETAIL") == 0) {
                  if (ligne == numOperationCharge && numCotraitant == numCotraitantCharge) {
                    // mois et cotraitants sont sélectionnés
                    Main.opTab[numOperationCharge].nbUnitesD = Main.opTab[numOperationCharge].nbUnitesD + heureCharge;
                    Main.opTab[numOperationCharge].montantEurosD = Main.opTab[numOperationCharge].montantEurosD
                        + montant;
                    // bOperation starts false for each operation, so the heading row is added
                    // once, and only if at least one charge matched.
                    if (bOperation == false) {
                      bOperation = true;
                      // Libellé nom de l'opération j
                      model.addRow(new Object[] {});
                      // iNoLigne carries over from one operation to the next, so each operation's
                      // rows follow the previous operation's rows.
                      jTable1.getModel().setValueAt(new String(sNomOperation), iNoLigne, 0);
                      iNoLigne++;
                    }
                    model.addRow(new Object[] {});
                    jTable1.getModel().setValueAt(new String(sDate), iNoLigne, 0);
                    // These cells use String.valueOf instead of Decimale: 3 units show as 3.0, and
                    // an amount is shown unrounded.
                    jTable1.getModel().setValueAt(new String(String.valueOf(heureCharge)), iNoLigne, 1);
                    jTable1.getModel().setValueAt(new String(String.valueOf(montant)), iNoLigne, 2);
                    iNoLigne++;
                  }
                }
                // Totaux globaux mensuels
                if (tauxHoraire.compareTo("MENSUEL") == 0) {
                  Main.opTab[numOperationCharge].nbUnitesD = Main.opTab[numOperationCharge].nbUnitesD + heureCharge;
                  Main.opTab[numOperationCharge].montantEurosD = Main.opTab[numOperationCharge].montantEurosD + montant;
                }
              }
            }
            // Jour suivant
            calendrier.add(calendrier.DAY_OF_YEAR, 1);
            an = calendrier.get(calendrier.YEAR);
            numJour++;
          }
        }
        // Effacer les lignes des tables qui contiennent 0.00
        boolean flag = false;
        // Runs after each operation's pass. Heading rows have null units and amount and are passed
        // over; detail cells written by String.valueOf show zero as 0.0, which neither compared
        // form matches.
        while (flag == false) {
          flag = true;
          for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
            String cont = (String) jTable1.getModel().getValueAt(i, 1);
            String cont2 = (String) jTable1.getModel().getValueAt(i, 2);
            if (cont == null && cont2 == null) continue;
            if ((cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0)
                && (cont2.compareTo("0.00") == 0 || cont2.compareTo("0,00") == 0)) {
              model.removeRow(i);
              flag = false;
              break;
            }
          }
        }
      }
    }// Click mois
  }
  /** Récapitulatif mensuel */
  public void jListMois2_mouseClicked(MouseEvent e) {
    // Only an empty year label shows the warning; any other text that is not an integer makes
    // parseInt throw NumberFormatException. Any type text other than MENSUELDETAIL leads to the
    // monthly total.
    String sAnnee = jLblAnnee.getText();
    if (sAnnee.compareTo("") != 0) {
      int iAnnee = Integer.parseInt(sAnnee);
      String sType = jLblTauxHoraire.getText();
      if (sType.compareTo("MENSUELDETAIL") == 0) {
        cotraitantMoisDetail(iAnnee);
      }
      else {
        cotraitantMois(iAnnee);
      }
    }
    else {
      String sMessage = "Il faut d'abord sélectionner l'année...";
      JOptionPane.showMessageDialog(null, sMessage, "Attention !", JOptionPane.INFORMATION_MESSAGE);
    }
  }
  public void jBtnImprimer_mouseClicked(MouseEvent e) {
    // ancien look
    Application.ancienLookAndfeel();
    // The old look and feel is set before the preview dialog is created, so the dialog is built
    // with it; this_windowActivated switches back when this frame becomes active again.
    ImpCadreCotraitantsMoisChargesD dlg = new ImpCadreCotraitantsMoisChargesD();
    Dimension dlgSize = new Dimension(420, 640);
    dlg.setSize(dlgSize);
    dlgSize = dlg.getSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    // Centres the dialog on this frame. Example: a 1040 by 700 frame at (100, 50) and the 420 by
    // 640 dialog give (410, 80); a dialog larger than the frame is placed to the left of or above
    // it.
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    // The report type follows which lists are visible. Type 4, with the cotraitant list visible,
    // carries the cotraitant, month, rate label and year. Type 5, with only the month list
    // visible, carries the month and year. Type 6, with neither visible, carries the year. Static
    // fields a type does not set keep their earlier values and are written to the file as they
    // stand.
    if (jListCotraitants.isVisible()) ImpCadreCotraitantsMoisChargesD.typeRecapitulatif = 4;
    if (jListCotraitants.isVisible()) ImpCadreCotraitantsMoisChargesD.cotraitant = (String) jListCotraitants
        .getSelectedValue();
    if (jListCotraitants.isVisible()) ImpCadreCotraitantsMoisChargesD.mois = (String) jListMois2.getSelectedValue();
    if (jListCotraitants.isVisible()) ImpCadreCotraitantsMoisChargesD.salaire = jLblTauxHoraire.getText();
    if (jListCotraitants.isVisible()) ImpCadreCotraitantsMoisChargesD.annee = jLblAnnee.getText();
    if (!jListCotraitants.isVisible() && jListMois2.isVisible()) ImpCadreCotraitantsMoisChargesD.typeRecapitulatif = 5;
    if (!jListCotraitants.isVisible() && jListMois2.isVisible()) ImpCadreCotraitantsMoisChargesD.mois = (String) jListMois2
        .getSelectedValue();
    if (!jListCotraitants.isVisible() && jListMois2.isVisible()) ImpCadreCotraitantsMoisChargesD.annee = jLblAnnee
        .getText();
    if (!jListCotraitants.isVisible() && !jListMois2.isVisible()) ImpCadreCotraitantsMoisChargesD.typeRecapitulatif = 6;
    if (!jListCotraitants.isVisible() && !jListMois2.isVisible()) ImpCadreCotraitantsMoisChargesD.annee = jLblAnnee
        .getText();
    // Lignes
    ImpCadreCotraitantsMoisChargesD.nbLignes = 0;
    String cont;
    // contTable must have at least as many rows as the table, or the copy throws
    // ArrayIndexOutOfBoundsException; nbLignes ends equal to the number of rows copied.
    for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
      ImpCadreCotraitantsMoisChargesD.nbLignes++;
      cont = (String) jTable1.getModel().getValueAt(i, 0);
      ImpCadreCotraitantsMoisChargesD.contTable[i][0] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 1);
      ImpCadreCotraitantsMoisChargesD.contTable[i][1] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 2);
      ImpCadreCotraitantsMoisChargesD.contTable[i][2] = cont;
    }
    // Ecrire les paramètres de la ligne de commande
    try {
      // impcom is written in the working directory and replaces any earlier file. Its reader must
      // take the objects in this order: the type as a string, cotraitant, month, rate label, year,
      // the row count as a string, the table array, and finally OUI or NON.
      FileOutputStream f = new FileOutputStream("impcom");
      ObjectOutputStream o = new ObjectOutputStream(f);
      o.writeObject(String.valueOf(ImpCadreCotraitantsMoisChargesD.typeRecapitulatif));
      o.writeObject(ImpCadreCotraitantsMoisChargesD.cotraitant);
      o.writeObject(ImpCadreCotraitantsMoisChargesD.mois);
      o.writeObject(ImpCadreCotraitantsMoisChargesD.salaire);
      o.writeObject(ImpCadreCotraitantsMoisChargesD.annee);
      o.writeObject(String.valueOf(ImpCadreCotraitantsMoisChargesD.nbLignes));
      o.writeObject(ImpCadreCotraitantsMoisChargesD.contTable);
      // impressionMac selects external printing; OUI or NON records that choice as the last object
      // in the file.
      String impExterne = "";
      // Imprimer ou Prévisualiser
      if (Main.paramGeneraux.impressionMac) dlg.impressionExterne = true;
      if (!Main.paramGeneraux.impressionMac) dlg.impressionExterne = false;
      // OUI
      if (dlg.impressionExterne) impExterne = "OUI";
      // NON
      if (!dlg.impressionExterne) impExterne = "NON";
      // Ecriture du type d'impression
      o.writeObject(impExterne);
      o.close();
      f.close();
    }
    catch (IOException ex) {
      // A write failure is ignored; the preview or the external program still runs afterwards.
      int iErreur = 1;
    }
    dlg.setTitle("Prévisualisation récapitulatif");
    // Without external printing the dialog is shown as the preview.
    if (!Main.paramGeneraux.impressionMac) dlg.show();
    // External printing picks the program from the first letter of os.name: "M" for macOS, "W" for
    // Windows. On any other system nothing is launched and the dialog is neither shown nor
    // disposed. A launch failure shows a message.
    if (Main.paramGeneraux.impressionMac) {
      String s = System.getProperty("os.name");
      String pl = s.substring(0, 1);
      if (pl.compareTo("M") == 0) {
        try {
          dlg.dispose();
          Runtime.getRuntime().exec("open IMPCOMOIS.jar");
        }
        catch (Exception ex) {
          JOptionPane.showMessageDialog(null, "Erreur Mac");
        }
      }
      if (pl.compareTo("W") == 0) {
        try {
          dlg.dispose();
          Runtime.getRuntime().exec("IMPCOMOISW.exe");
        }
        catch (Exception ex) {
          JOptionPane.showMessageDialog(null, "Erreur PC");
        }
      }
    }
  }
  /** Choix de l'année */
  public void jListAnnees_mouseClicked(MouseEvent e) {
    // Clicks that leave nothing selected are ignored. Otherwise the chosen year becomes the
    // jLblAnnee value that the annual and monthly handlers parse, and it is shown on the annual
    // button.
    int selection = jListAnnees.getSelectedIndex();
    if (selection != -1) {
      String sAnnee = (String) jListAnnees.getModel().getElementAt(selection);
      jLblAnnee.setText(sAnnee);
      jBtnAnnee.setText("Récapitulatif " + sAnnee);
    }
  }
  /** Bouton récapitulatif annuel : touches */
  public void jBtnAnnee_keyTyped(KeyEvent e) {

  }
  public void jBtnAnnee_keyReleased(KeyEvent e) {

  }
}
