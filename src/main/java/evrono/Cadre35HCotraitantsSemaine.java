/*
 * Builds a Swing window that tabulates hours and amounts per operation, dossier and task, in a
 * mode chosen by the text of jLblType. A co-traitant click clears the table and calls
 * remplitTableTaches, remplitTableOpTa or remplitTableOpDo. A week click calls remplitTable or
 * remplitTableSemaineSaisieQuotidienne, and only a co-traitant click enables the week list. Each
 * fill method rebuilds one row skeleton and replaces the per-task accumulators in the static
 * Main.opTab structures. It then walks the days from 1 January through
 * Main.lectureJourneeAffectation, writes cells and subtotals, and drops empty rows. Printing
 * either renders the frame on one page or serialises the table for a preview.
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
 * The frame is its own Printable, so jBtnImpression_mouseClicked can hand it straight to a
 * PrinterJob. Every table method below works through the single model field and depends on the
 * five column positions set up in jbInit.
 */
public class Cadre35HCotraitantsSemaine extends JFrame implements Printable {
  /**
   * Shared row store for jTable1. The table is built from this same instance and the model is
   * never replaced, so model.addRow and jTable1.getModel().setValueAt act on the same rows. It
   * must exist before jTable1 is built, and it does because field initialisers run in declaration
   * order.
   */
  DefaultTableModel model = new DefaultTableModel();
  /**
   * Pattern 0.00 always gives two decimals and at least one integer digit: 7.5 becomes 7.50 and
   * 0.004 becomes 0.00. The decimal separator follows the default locale, which is why the
   * zero-row checks accept both 0.00 and 0,00.
   */
  static DecimalFormat Decimale = new DecimalFormat("0.00");

  /**
   * Any exception thrown while the components are being built is printed and the constructor still
   * returns normally, which leaves a frame built only up to the failing step.
   */
  public Cadre35HCotraitantsSemaine() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Lays out every component by absolute bounds, creates the five table columns and fills one
   * placeholder row per operation, dossier and task. It uses the component fields declared after
   * it, which are already set because field initialisers run before the constructor body.
   */
  private void jbInit() throws Exception {
    // With a null layout nothing reflows when the frame is resized, and every component keeps the
    // pixel rectangle given below.
    this.getContentPane().setLayout(null);
    jBtnOK.setBounds(new Rectangle(334, 543, 111, 19));
    jBtnOK.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnOK.setText("Ok");
    // Each adapter is constructed with this frame. The handlers they are named after are the
    // public *_mouseClicked and this_windowActivated methods further down this class.
    jBtnOK.addMouseListener(new Cadre35HCotraitantsSemaine_jBtnOK_mouseAdapter(this));
    // The month list is given a place here, but this_windowActivated hides it each time the window
    // gains focus.
    jListMois1.setBounds(new Rectangle(8, 358, 148, 205));
    jLblAnnee.setHorizontalAlignment(SwingConstants.RIGHT);
    // The fill methods parse this label as the start year of their summing pass. While it holds
    // this placeholder, the parse fails and that pass is skipped.
    jLblAnnee.setText("jLblAnnee");
    jLblAnnee.setBounds(new Rectangle(99, 343, 57, 15));
    jLblTauxHoraire.setHorizontalAlignment(SwingConstants.RIGHT);
    // Besides showing the rate, this text is compared with MENSUEL in remplitTableTaches,
    // remplitTableOpTa and remplitTableOpDo to decide whether the operation counters collect every
    // co-traitant or only the selected one.
    jLblTauxHoraire.setText("jLblTauxHoraire");
    jLblTauxHoraire.setBounds(new Rectangle(59, 18, 80, 14));
    jLabelEuros.setText("\u20ac");
    jLabelEuros.setBounds(new Rectangle(149, 18, 15, 15));
    jListCotraitants.setToolTipText("Simple-click sur le co-traitant");
    jListCotraitants.setBounds(new Rectangle(8, 39, 148, 300));
    jListCotraitants.addMouseListener(new Cadre35HCotraitantsSemaine_jListCotraitants_mouseAdapter(this));
    // Holds jTable1 through its viewport; the table's own bounds come from the viewport rather
    // than from setBounds.
    jScrollPane1.setBounds(new Rectangle(235, 7, 577, 528));
    // Scroll pane for the week list. The list's setBounds below is overridden once the list sits
    // inside this viewport.
    jScrollPane2.setBounds(new Rectangle(160, 7, 70, 557));
    jListSemaines.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jListSemaines.setToolTipText("");
    jListSemaines.setBounds(new Rectangle(173, 8, 26, 555));
    jListSemaines.addMouseListener(new Cadre35HCotraitantsSemaine_jListSemaines_mouseAdapter(this));
    this.addWindowListener(new Cadre35HCotraitantsSemaine_this_windowAdapter(this));
    jBtnImpression.setBounds(new Rectangle(451, 543, 111, 19));
    jBtnImpression.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnImpression.setText("Imprimer écran");
    jBtnImpression.addMouseListener(new Cadre35HCotraitantsSemaine_jBtnImpression_mouseAdapter(this));
    // jLblType text is the mode switch read by every handler. Taches, OpTa and OpDo are handled on
    // a co-traitant click; Semaines and Semaines2 are handled on a week click. The placeholder
    // matches none of them, so clicks fill nothing until the text is changed.
    jLblType.setText("jLblType");
    jLblType.setBounds(new Rectangle(8, 19, 48, 13));
    jBtnImprimer.setBounds(new Rectangle(568, 543, 111, 19));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new Cadre35HCotraitantsSemaine_jBtnImprimer_mouseAdapter(this));
    // Registers a listener for clicks on the frame itself; this_mouseClicked, the handler of that
    // name, has an empty body.
    this.addMouseListener(new Cadre35HCotraitantsSemaine_this_mouseAdapter(this));
    jScrollPane3.setBounds(new Rectangle(8, 39, 149, 301));
    jLblNb.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblNb.setHorizontalAlignment(SwingConstants.RIGHT);
    // Row counter shown under the table. The handlers set it to jTable1.getRowCount() after each
    // fill.
    jLblNb.setText("0");
    jLblNb.setBounds(new Rectangle(768, 539, 30, 12));
    this.getContentPane().add(jListMois1, null);
    this.getContentPane().add(jListCotraitants, null);
    this.getContentPane().add(jScrollPane1, null);
    this.getContentPane().add(jScrollPane2, null);
    this.getContentPane().add(jLblTauxHoraire, null);
    this.getContentPane().add(jLblAnnee, null);
    this.getContentPane().add(jLabelEuros, null);
    this.getContentPane().add(jLblType, null);
    this.getContentPane().add(jBtnImpression, null);
    this.getContentPane().add(jBtnOK, null);
    this.getContentPane().add(jBtnImprimer, null);
    this.getContentPane().add(jScrollPane3, null);
    this.getContentPane().add(jLblNb, null);
    // The week list and the table are shown through scroll panes, so long tables and week lists
    // can be scrolled.
    jScrollPane2.getViewport().add(jListSemaines, null);
    jScrollPane1.getViewport().add(jTable1, null);
    // jListCotraitants was already added to the content pane above. Container.add removes a
    // component from its previous parent, so after this call it sits only inside the scroll pane's
    // viewport.
    jScrollPane3.getViewport().add(jListCotraitants, null);
    // Column order is fixed: 0 operation or client, 1 dossier, 2 task, 3 hours or days, 4 amount.
    // Every fill method addresses cells by these indexes.
    model.addColumn("CLIENTS");
    model.addColumn("DOSSIERS");
    model.addColumn("TACHES");
    // Only the header changes between hour mode and day mode; the fill methods write the same
    // value into column 3 either way.
    if (Main.modeHeures) {
      model.addColumn("HEURES");
    }
    else {
      model.addColumn("JOURS");
    }
    model.addColumn("MONTANT");
    //..........Alignement à droite des colonnes heures et montant..........
    TableColumnModel colmodel = jTable1.getColumnModel();
    // Columns 3 and 4 get one shared right-aligned renderer so that the figures line up. getColumn
    // needs the columns to exist, which is why this step follows the addColumn calls.
    TableColumn col4 = colmodel.getColumn(3);
    TableColumn col5 = colmodel.getColumn(4);
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(SwingConstants.RIGHT);
    col4.setCellRenderer(renderer);
    col5.setCellRenderer(renderer);
    // une ligne par operation, dossier et tache
    String operation, client, tache;
    int j, k;
    k = 0;
    j = 0;
    int i=0;
    // The placeholder rows cover every operation, productive or not, in opTab order. The fill
    // methods empty the table and rebuild their own layout, with productive and unproductive
    // operations in separate blocks.
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      operation = Main.opTab[i].nomOperation;
      // Opening the window resets each operation's shared hour counter as a side effect.
      Main.opTab[i].nbHeures = 0;
      // An operation's dossier count is stored on its first dossier entry,
      // dossiersclientB[0].nbDo. The task count follows the same rule with taTab[0].nbTa, and the
      // day assignment count with affectationJournee[0].nbAf.
      for (j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
        try {
          client = Main.opTab[i].dossiersclientB[j].nomDossier;
        }
        catch (NullPointerException npe) {
          // A missing dossier entry at index j shows an empty dossier name instead of stopping the
          // build.
          client = "";
        };
        for (int l = 0; l<Main.taTab[0].nbTa; l++) {
          tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
          // An empty Object array creates a row whose five cells are all null. Only columns 0 to 2
          // are filled here, and k is always the index of the row just added.
          model.addRow(new Object[] {});
          jTable1.getModel().setValueAt(new String(operation), k, 0);
          jTable1.getModel().setValueAt(new String(client), k, 1);
          jTable1.getModel().setValueAt(new String(tache), k, 2);
          k++;
        }
      }
    }
    // Adds one blank row after the placeholder rows.
    model.addRow(new Object[] {});
    try {
      // The icon is looked up beside this class in package evrono. If reading it fails, the error
      // is printed and the frame keeps its default icon.
      URL iconimg = this.getClass().getResource("seq1.png");
      BufferedImage bufferedimage = ImageIO.read(iconimg);
      setIconImage(bufferedimage);
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    // Widens the client and dossier columns to 180 pixels. colModel is the same column model that
    // colmodel refers to above.
    colModel.getColumn(0).setPreferredWidth(180);
    colModel.getColumn(1).setPreferredWidth(180);
  }

  JButton jBtnOK = new JButton();
  JList jListMois1 = new JList();
  JLabel jLblAnnee = new JLabel();
  JLabel jLblTauxHoraire = new JLabel();
  JLabel jLabelEuros = new JLabel();
  JList jListCotraitants = new JList();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Built on model, which is declared earlier, so the table starts with model's columns and rows.
   */
  JTable jTable1 = new JTable(model);
  JScrollPane jScrollPane2 = new JScrollPane();
  JList jListSemaines = new JList();
  JButton jBtnImpression = new JButton();
  JLabel jLblType = new JLabel();
  JButton jBtnImprimer = new JButton();
  JScrollPane jScrollPane3 = new JScrollPane();
  /**
   * Declared after jTable1, so it captures that table's column model; jbInit later uses it to size
   * columns 0 and 1.
   */
  TableColumnModel colModel = jTable1.getColumnModel();
  JLabel jLblNb = new JLabel();

  /**
   * Closes this window only; nothing is saved or printed.
   */
  public void jBtnOK_mouseClicked(MouseEvent e) {
    dispose();
  }

  /**
   * Prepares the view for the clicked co-traitant. It shows the rate, rebuilds the month list,
   * empties the table, enables week selection and fills the table for the Taches, OpTa or OpDo
   * mode.
   */
  public void jListCotraitants_mouseClicked(MouseEvent e) {
    // With a null event the rate label and euro sign are left as they are, while the month list
    // and the table are still rebuilt.
    if (e!=null) {
      // The list position is used as the index into Main.coTab, so the list must show co-traitants
      // in coTab order.
      int numCotraitant = jListCotraitants.getSelectedIndex();
      double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
      jLblTauxHoraire.setText(String.valueOf(salaireHoraire));
      jLabelEuros.setVisible(true);
    }
    // The month list is rebuilt on every click with the twelve months in calendar order, so index
    // 0 is January.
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
    // flag drives the emptying loop below. Any removal sets it false, so one more outer pass runs,
    // and the loop ends only after a pass finds no rows.
    boolean flag = false;
    String typeFiche = "";
    // vider la table
    while (!flag) {
      int i = 0;
      flag = true;
      // i never moves off 0, so each removeRow(0) shifts the remaining rows up until the table is
      // empty.
      while (i<jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        flag = false;
      }
    }
    // Week clicks become possible only now. this_windowActivated disables the list each time the
    // window regains focus, so a co-traitant has to be clicked again first.
    jListSemaines.setEnabled(true);
    typeFiche = jLblType.getText();
    // Semaines and Semaines2 are not handled here. Those modes wait for a week click, which calls
    // remplitTable or remplitTableSemaineSaisieQuotidienne.
    if (typeFiche.compareTo("Taches")==0) {
      remplitTableTaches();
    }
    if (typeFiche.compareTo("OpTa")==0) {
      remplitTableOpTa();
    }
    if (typeFiche.compareTo("OpDo")==0) {
      remplitTableOpDo();
    }
    // Counts the rows after the fill, subtotal rows included, once the fill method has removed the
    // empty ones.
    jLblNb.setText(String.valueOf(jTable1.getRowCount()));
  }

  /**
   * Totals the selected co-traitant's assignments over every day that meets two tests: its week
   * number matches the chosen week, and the Saturday of its week falls in the chosen year. It then
   * adds subtotals and overtime bands against a 35-hour base. The table is rebuilt from scratch,
   * and the per-task accumulators in Main.opTab are replaced before any summing.
   */
  void remplitTableSemaineSaisieQuotidienne() {
    int j;
    double totalHeures = 0;
    double heuresSupplementaires = 0;
    double heuresSup3639 = 0;
    double heuresSup4043 = 0;
    double heuresSup43 = 0;
    // Same emptying loop as in jListCotraitants_mouseClicked. The rebuild below assumes that row 0
    // becomes the first productive row.
    boolean flag = false;
    int jourAnnee = 0;
    int jour;
    int semaineCliquee = 0;
    // vider la table
    while (!flag) {
      int i = 0;
      flag = true;
      while (i<jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        flag = false;
      }
    }
    int k = 0, kk, ii, jj, ll;
    double totalHeuresGlobal = 0, totalMontantsGlobal = 0,
        totalHeuresClients = 0, totalMontantsClients = 0,
        totalHeuresImproductives = 0, totalMontantsImproductives = 0;
    String tache;
    String dossier;
    String operation;
    int posClient = 0, posTotalClient = 0,
        posImprod = 0, posTotalImprod = 0, posTotalGlobal = 0;
    int moisClick = 0, iAnneeSelectionnee = 0, numSemaineSelectionee = 0;
    String sAnneeSelectionnee = "";
    int i = 0;
    int rowIndex = 0; // numero de la ligne dans la table à remplir
    // Productive rows start at row 0. posClient keeps the start of that block, and posImprod will
    // mark the start of the unproductive block.
    posClient = rowIndex;
    // Productive operations come first, in opTab order, and within each one the dossiers and then
    // the tasks. The value-writing loop further down walks the same order and relies on it to land
    // on the right rows.
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive==false) {
        operation = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          // A row is made for every task of every dossier, even one without hours. Rows that stay
          // at zero are removed at the end.
          for (int l = 0; l<Main.taTab[0].nbTa; l++) {
            tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[] {});
            jTable1.getModel().setValueAt(new String(operation), rowIndex, 0);
            jTable1.getModel().setValueAt(new String(dossier), rowIndex, 1);
            jTable1.getModel().setValueAt(new String(tache), rowIndex, 2);
            rowIndex++;
            k++;
          }
        }
      }
    }
    // Subtotal row for productive operations. Its index is kept because the subtotal values are
    // written only once the sums are known, after more rows have been appended.
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalClient = rowIndex; // cette ligne contiendra le total clients
    rowIndex++;
    // Blank separator row. Its cells 3 and 4 stay empty strings, so the zero-row removal keeps it.
    model.addRow(new Object[] {});
    rowIndex++;
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    i = 0;
    rowIndex++;
    // First unproductive row; the writing loop starts its unproductive pointer here.
    posImprod = rowIndex;
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive==true) {
        operation = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l = 0; l<Main.taTab[0].nbTa; l++) {
            tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[] {});
            jTable1.getModel().setValueAt(new String(operation), rowIndex, 0);
            jTable1.getModel().setValueAt(new String(dossier), rowIndex, 1);
            jTable1.getModel().setValueAt(new String(tache), rowIndex, 2);
            rowIndex++;
            k++;
          }
        }
      }
    }
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalImprod = rowIndex;
    // Number of unproductive rows. One unproductive operation with 2 dossiers and 3 tasks gives 1
    // x 2 x 3 = 6. The count is 0 when no operation is unproductive.
    int nbImproductives = posTotalImprod-posImprod;
    rowIndex++;
    s = "TOTAL GLOBAL";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalGlobal = rowIndex;
    // Every row, totals and headers included, gets empty strings in columns 3 and 4. The removal
    // loop casts these cells to String and calls compareTo on them, which would fail on the null
    // cells left by addRow.
    for (i = 0; i<jTable1.getModel().getRowCount(); i++) {
      jTable1.getModel().setValueAt(new String(""), i, 3);
      jTable1.getModel().setValueAt(new String(""), i, 4);
    }
    //...remplissage heures et montants..................................
    // rechercher sur l'annee les affectations correspondantes...........
    int numCotraitant = jListCotraitants.getSelectedIndex();
    // Starting rate of the selected co-traitant. Each assignment below replaces it with
    // Main.tauxHoraire for that day.
    double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    int numJour = 0;
    jour = 0;
    String dateAffichage = "";
    boolean jourOk = false;
    int mois, semaine;
    String numSemaine = "";
    String typeFiche = jLblType.getText();
    // Precondition: a week entry is selected. getSelectedValue returns null when the selection is
    // empty.
    numSemaine = jListSemaines.getSelectedValue().toString(); // la semaine choisie
    // The entry must hold the two-digit week at positions 1 and 2 and the four-digit year at
    // positions 4 to 7. When those positions hold 07 and 2025, week 7 of 2025 is searched.
    sAnneeSelectionnee = numSemaine.substring(4, 8);
    numSemaine = numSemaine.substring(1, 3);
    numSemaineSelectionee = Integer.parseInt(numSemaine);
    iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);
    moisClick = 0;

    // calcule jourclick numero du jour dans annee
    Main.param.annee = Main.jTextAnnee.getText();
    // Main.param.annee has just been overwritten with the text of the year field, so opening this
    // view also updates that shared parameter. The search pass below parses its year from it.
    String d = "01/01/"+Main.param.annee;
    int annee = 0;
    DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    int isdate = 0; // 1 quand la date d'entrée existe
    try {
      annee = Integer.parseInt(Main.param.annee);
      isdate = 1;
    }
    catch (Exception ex) {
      isdate = 0;
    }
    // A year outside 1980 to 2100, or text that is not an integer, leaves isdate at 0 and skips
    // the search. semaineCliquee then stays 0.
    if (isdate==1) {
      if ( (annee<1980) || (annee>2100))
        isdate = 0;
    }
    //...................................
    if (isdate==1) {
      {
        annee = Integer.parseInt(Main.param.annee);
        // Starts on 1 January of that year. With at least four days required in week 1, a week
        // belongs to the year that holds most of its days; with a Monday week start this is ISO
        // 8601 numbering.
        GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
        // 0 : 0=janvier    1
        calendrier.setMinimalDaysInFirstWeek(4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;
        String nomMois = "";
        String contenu = "";
        DefaultListModel listModel = new DefaultListModel();
        // Walks forward from 1 January until the first day whose week number and calendar year
        // match the chosen ones, or until Main.nbAnnees years have passed. Only semaineCliquee
        // from this pass is used by the summing loop.
        while ( (an<annee+Main.nbAnnees) && (jourOk==false)) {
          jour = calendrier.get(Calendar.DAY_OF_MONTH);
          mois = calendrier.get(Calendar.MONTH);
          semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
          int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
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
            default:nomMois = "";
          }
          contenu = (jour)+ " " + nomMois + " " + String.valueOf(an);
          listModel.addElement(contenu);
          typeFiche = jLblType.getText();
          if (iAnneeSelectionnee==2006) semaine--; /*1er janvier 2006 dimanche donc semaine 1 au lieu de 2*/
          if (numSemaineSelectionee==semaine)
            if (an==iAnneeSelectionnee) {
              jourOk = true;
              dateAffichage = contenu;
              jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
              semaineCliquee = numSemaineSelectionee;
              // Replaces DAY_OF_YEAR with numJour + 1, a day index counted from 1 January of the
              // start year that keeps growing across years. After a 365-day first year, 1 January
              // of the next year gives 366.
              jourAnnee = numJour+1;
            }
          // The calendar advances after the checks, so the values read above belong to the day
          // that was tested. an is read again so the loop stops once it passes the last year.
          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);
          numJour++;
        }
      }
    }
    DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
    for (i = 0; i<OperationTableau.nbOperations; i++)
      ComboBoxModel.addElement(Main.opTab[i].nomOperation);
    DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
    for (i = 0; i<CotraitantTableau.nbCotraitants; i++)
      ComboBoxModel2.addElement(Main.coTab[i].nom);
    DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
    for (i = 0; i<Main.taTab[0].nbTa; i++) {
      tache = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
      ComboBoxModel3.addElement(tache);
    }
    int jourclick = jourAnnee;
    moisClick = 0;
    moisClick = jListMois1.getSelectedIndex();
    // -----------  code apres click sur un cotraitant --------
    numCotraitant = jListCotraitants.getSelectedIndex(); // choix du cotraitant
    // The summing pass takes its start year from jLblAnnee, whereas the search pass used the year
    // field.
    String nomAnnee = jLblAnnee.getText();
    d = "01/01/"+nomAnnee;
    String tauxHoraire = jLblTauxHoraire.getText();
    annee = 0;
    fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    isdate = 0; // 1 quand la date d'entrée existe
    // Clears the operation-level counters before any assignment is added, so repeated clicks do
    // not pile up totals.
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      Main.opTab[i].nbHeures = 0;
      Main.opTab[i].montantEuros = 0;
    }
    try {
      annee = Integer.parseInt(nomAnnee);
      isdate = 1;
    }
    catch (Exception ex) {
      isdate = 0;
    }
    if (isdate==1) {
      if ( (annee<1980) || (annee>2100))
        isdate = 0;
    }
    //...................................
    if (isdate==1) {
      numJour = 0;
      annee = Integer.parseInt(nomAnnee);
      GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
      // 0 : 0=janvier    1
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(Calendar.YEAR);
      i = 0;
      String nomMois = "";
      DefaultListModel listModel = new DefaultListModel();
      // For every operation and dossier, a fresh array of per-task accumulators replaces
      // tachesHeures, each with one hour slot and one amount slot per co-traitant. Earlier figures
      // held in Main.opTab are dropped. Java fills new double arrays with 0.0, and the explicit
      // zeroing keeps them at 0.
      while (i<OperationTableau.nbOperations) {
        for (j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          kk = 0;
          tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
          for (kk = 0; kk<Main.taTab[0].nbTa; kk++) {
            tachesNbHeuresTableau heuresTaches = new tachesNbHeuresTableau();
            heuresTaches.nbHeuresPhase = 0;
            heuresTaches.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
            heuresTaches.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
            tachesTab[kk] = heuresTaches;
            Main.opTab[i].dossiersclientB[j].tachesHeures = tachesTab;
            // mettre les heures à zero ......
            for (int mm = 0; mm<CotraitantTableau.nbCotraitants; mm++) {
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].montantPhase2[mm] = 0;
            }
          }
        }
        i++;
      }
      // Visits every day of the Main.nbAnnees years from 1 January. numJour stays in step with
      // calendrier and gives the day index passed to Main.lectureJourneeAffectation.
      while (an<annee+Main.nbAnnees) {
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        mois = calendrier.get(Calendar.MONTH);
        jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR); // 1 à 365/366 anne bissextile
        semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
        jourAnnee = numJour+1;
        if (iAnneeSelectionnee==2006) semaine--; /*1er janvier 2006 dimanche donc semaine 1 au lieu de 2*/
        // The calendar is cloned so that moving to Saturday does not shift the day being walked.
        GregorianCalendar samedi = (GregorianCalendar) calendrier.clone();
        samedi.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); // la liste nomme une semaine par l'année de son samedi
        // A day counts when its week number equals the searched week and the Saturday of its
        // calendar week lies in the chosen year. A week that straddles New Year therefore counts
        // wholly for the new year when its Saturday falls in January, its December days included.
        if (semaineCliquee==semaine)
          if (samedi.get(Calendar.YEAR)==iAnneeSelectionnee) {
            // Each field below rereads the same day through Main.lectureJourneeAffectation, with
            // the assignment count taken from the day's first entry.
            for (i = 0; i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
              int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
              int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
              int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
              int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
              double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].
                              nbHeures; // heures travaillees ce jour
              double forfait = Main.lectureJourneeAffectation(jourAnnee).
                               affectationJournee[i].dForfait; // montant forfaitaire de la journee
              // The rate is looked up per assignment for that date and co-traitant, so a rate
              // change within the week applies day by day.
              salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
              double montant = 0;
              // Amount rule: hours times rate, replaced by the flat amount whenever dForfait is
              // positive. 7.5 h at 20.0 gives 150.0, but with dForfait 120 the amount is 120
              // whatever the hours.
              if (heure2>0) {
                montant = salaireHoraire*heure2;
              }
              if (forfait>0) montant = forfait;
              // Only the selected co-traitant's assignments are summed. An operation number of -1
              // marks an assignment without an operation and is skipped, since it cannot index
              // opTab.
              if ((numCotraitant==numCotraitant2) && (numOperation2 != -1)) {
                Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] =
                Main.opTab[numOperation2].dossiersclientB[numDossier2].
                tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] + heure2;
                Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] =
                    Main.opTab[numOperation2].dossiersclientB[numDossier2].
                    tachesHeures[numTache2].montantPhase2[numCotraitant2] + montant;
              }
              if ((numCotraitant==numCotraitant2) && (numOperation2 != -1))
                Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].
                    nbHeures+heure2;
              totalHeures += heure2;
            }
          }
        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        numJour++;
      } // fin jours dans l'année
      int mm, kk2, ii2, jj2, ll2;
      totalHeures = 0;
      mm = 0;
      kk2 = 0;
      ii2 = 0;
      jj2 = 0;
      ll2 = 0;
      // posC and posI start at the first productive row and the first unproductive row, and each
      // advances one row per task. They follow the same operation, dossier and task order that was
      // used to build the rows.
      int posC = posClient;
      int posI = posImprod;
      for (mm = 0; mm<OperationTableau.nbOperations; mm++) {
        operation = Main.opTab[mm].nomOperation;
        Main.opTab[mm].nbHeures = 0;
        for (jj2 = 0; jj2<Main.opTab[mm].dossiersclientB[0].nbDo; jj2++) {
          dossier = Main.opTab[mm].dossiersclientB[jj2].nomDossier;
          for (ll2 = 0; ll2<Main.taTab[0].nbTa; ll2++) {
            double heure2 = Main.opTab[mm].dossiersclientB[jj2].
                            tachesHeures[ll2].nbHeuresPhase2[numCotraitant];
            totalHeures += heure2;
            String sheure2 = Decimale.format(Main.opTab[mm].dossiersclientB[jj2].tachesHeures[ll2].nbHeuresPhase2[numCotraitant]);
            double montant = Main.opTab[mm].dossiersclientB[jj2].tachesHeures[ll2].montantPhase2[numCotraitant];
            // arrondir à deux décimales ...........
            double valeur = montant;
            // Rounds half up to cents: 12.345 becomes 1234.5, plus 0.5 gives 1235, so 12.35. The
            // int cast truncates toward zero, so -1.236 gives -1.23. Amounts above about 21
            // million clamp at the int limit.
            valeur = valeur*100;
            valeur = (int) (valeur+0.5);
            valeur = valeur/100;
            montant = valeur;
            String smontant = Decimale.format(montant);
            if (Main.opTab[mm].operationImproductive==true) {
              jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
              jTable1.getModel().setValueAt(new String(smontant), posI, 4);
            }
            if (Main.opTab[mm].operationImproductive==false) {
              jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
              jTable1.getModel().setValueAt(new String(smontant), posC, 4);
            }
            if (Main.opTab[mm].operationImproductive==true) {
              totalHeuresImproductives += heure2;
              totalMontantsImproductives += montant;
            }
            if (Main.opTab[mm].operationImproductive==false) {
              totalHeuresClients += heure2;
              totalMontantsClients += montant;
            }
            // Totals add the rounded amount of each cell, so they match the sum of the displayed
            // amounts.
            totalHeuresGlobal += heure2;
            totalMontantsGlobal += montant;
            kk2++;
            // Only the pointer of the block this operation belongs to moves, which keeps the other
            // block's pointer on its next row.
            if (Main.opTab[mm].operationImproductive==true) posI++;
            if (Main.opTab[mm].operationImproductive==false) posC++;
          }
        }
      }
    }
    double valeur=0;
    // Overtime is everything above 35 hours, never negative, split into three bands: the first 4
    // hours, the next 4, then the rest. 44.5 hours gives 9.5 overtime, split into 4, 4 and 1.5. 37
    // hours puts 2 in the first band. Exactly 8 overtime gives 4 and 4, with nothing beyond.
    heuresSupplementaires = totalHeuresGlobal - 35;
    if (heuresSupplementaires<0) heuresSupplementaires = 0;
    String sHeuresSupplementaires = Decimale.format(heuresSupplementaires);
    if (heuresSupplementaires>4) { // tranches d'heures supplementaires
      heuresSup3639 = 4;
      if (heuresSupplementaires>8) {
        heuresSup4043 = 4;
        heuresSup43 = heuresSupplementaires-8;
      }
      else
        heuresSup4043 = heuresSupplementaires-4;
    }
    else
      heuresSup3639 = heuresSupplementaires;
    // The global hour total is formatted with two decimals and is not rounded first.
    String stotalHeures = Decimale.format(totalHeuresGlobal);
    // Each of the three amount totals is rounded half up to cents in the same way as a cell, since
    // a sum of doubles can carry tiny fractions beyond the cent.
    valeur = totalMontantsGlobal;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsGlobal = valeur;
    valeur = totalMontantsClients;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsClients = valeur;
    valeur = totalMontantsImproductives;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsImproductives = valeur;
    String stotalMontant = Decimale.format(totalMontantsGlobal);
    // At this point the last row is TOTAL GLOBAL, so its task column gets TOTAUX and columns 3 and
    // 4 get the global totals.
    i = jTable1.getModel().getRowCount()-1;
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
    // With no unproductive rows, both subtotals are dropped. The higher index goes first so that
    // posTotalClient still points at its own row when it is removed.
    if (nbImproductives==0) {
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient);
    }
    // supprimer les lignes sans heures ni montant
    flag = false;
    String cont = "";
    String cont2 = "";
    // Removes rows whose hours and amount both format as zero. removeRow shifts the next row into
    // index i, which the for loop then skips, so the outer loop repeats until a full pass removes
    // nothing. Rows with empty strings, such as headers and the separator, are kept.
    while (!flag) {
      flag = true;
      for (i = 0; i<jTable1.getModel().getRowCount(); i++) {
        cont = (String) jTable1.getModel().getValueAt(i, 3);
        cont2 = (String) jTable1.getModel().getValueAt(i, 4);
        if ( ( (cont.compareTo("0.00")==0) ||
               (cont.compareTo("0,00")==0)) &&
            ( (cont2.compareTo("0.00")==0) ||
             (cont2.compareTo("0,00")==0))) {
          model.removeRow(i);
          flag = false;
        }
      }
    }
    // The overtime rows are added after the cleanup, so an overtime of 0.00 is still shown.
    model.addRow(new Object[] {});
    i = jTable1.getModel().getRowCount()-1;
    jTable1.getModel().setValueAt(new String("HEURES SUPPLEMENTAIRES"), i, 0);
    jTable1.getModel().setValueAt(new String(sHeuresSupplementaires), i, 3);
    // The band rows are nested: the 40-43 row appears only with a positive 36-39 band, and the
    // above-43 row only with a positive 40-43 band.
    if (heuresSup3639>0) {
      model.addRow(new Object[] {});
      i = jTable1.getModel().getRowCount()-1;
      jTable1.getModel().setValueAt(new String("HEURES SUPP. 36 A 39 "), i, 0);
      // Band values go through String.valueOf, giving text such as 4.0 or 1.5 rather than the
      // two-decimal Decimale form.
      jTable1.getModel().setValueAt(new String(String.valueOf(heuresSup3639)), i, 3);
      if (heuresSup4043>0) {
        model.addRow(new Object[] {});
        i = jTable1.getModel().getRowCount()-1;
        jTable1.getModel().setValueAt(new String("HEURES SUPP. 40 A 43 "), i, 0);
        jTable1.getModel().setValueAt(new String(String.valueOf(heuresSup4043)), i, 3);
        if (heuresSup43>0) {
          model.addRow(new Object[] {});
          i = jTable1.getModel().getRowCount()-1;
          jTable1.getModel().setValueAt(new String("HEURES SUPP. > 43 "), i, 0);
          jTable1.getModel().setValueAt(new String(String.valueOf(heuresSup43)), i, 3);
        }
      }
    }
  }

  /**
   * Shows the selected co-traitant's hours and amounts for one day only: the Saturday of the
   * chosen week in the chosen year. Assignments of every co-traitant on that day go into their own
   * slots, and the columns show the selected co-traitant's slot. Subtotals, zero-row cleanup and
   * overtime bands then follow as in remplitTableSemaineSaisieQuotidienne.
   */
  void remplitTable() {
    double heuresSupplementaires = 0;
    double heuresSup3639 = 0;
    double heuresSup4043 = 0;
    double heuresSup43 = 0;
    boolean flag = false;
    int jourAnnee = 0;
    int jour;
    // vider la table
    while (!flag) {
      int i = 0;
      flag = true;
      while (i<jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        flag = false;
      }
    }
    int k = 0, kk, ii, jj, ll;
    double totalHeuresGlobal = 0, totalMontantsGlobal = 0,
        totalHeuresClients = 0, totalMontantsClients = 0,
        totalHeuresImproductives = 0, totalMontantsImproductives = 0;
    String tache;
    String operation;
    int posClient = 0, posTotalClient = 0,
        posImprod = 0, posTotalImprod = 0, posTotalGlobal = 0;
    int moisClick = 0;
    int i = 0;
    int rowIndex = 0; // numero de la ligne dans la table à remplir
    posClient = rowIndex;
    // Same row skeleton as in remplitTableSemaineSaisieQuotidienne. Its order must match the
    // writing loop that starts from posClient and posImprod further down.
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive==false) {
        operation = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l = 0; l<Main.taTab[0].nbTa; l++) {
            tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[] {});
            jTable1.getModel().setValueAt(new String(operation), rowIndex, 0);
            jTable1.getModel().setValueAt(new String(dossier), rowIndex, 1);
            jTable1.getModel().setValueAt(new String(tache), rowIndex, 2);
            rowIndex++;
            k++;
          }
        }
      }
    }
    // The subtotal, separator, header and total rows are placed exactly as in the other fill
    // methods, and their indexes are kept for the final writes.
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalClient = rowIndex; // cette ligne contiendra le total clients
    rowIndex++;
    model.addRow(new Object[] {});
    rowIndex++;
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    i = 0;
    rowIndex++;
    posImprod = rowIndex;
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive==true) {
        operation = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l = 0; l<Main.taTab[0].nbTa; l++) {
            tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[] {});
            jTable1.getModel().setValueAt(new String(operation), rowIndex, 0);
            jTable1.getModel().setValueAt(new String(dossier), rowIndex, 1);
            jTable1.getModel().setValueAt(new String(tache), rowIndex, 2);
            rowIndex++;
            k++;
          }
        }
      }
    }
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalImprod = rowIndex;
    // Counts the unproductive task rows; 0 triggers the removal of both subtotal rows later.
    int nbImproductives = posTotalImprod-posImprod;
    rowIndex++;
    s = "TOTAL GLOBAL";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalGlobal = rowIndex;
    // Empty strings in columns 3 and 4 let the removal loop cast and compare every cell, including
    // those of rows that never receive values.
    for (i = 0; i<jTable1.getModel().getRowCount(); i++) {
      jTable1.getModel().setValueAt(new String(""), i, 3);
      jTable1.getModel().setValueAt(new String(""), i, 4);
    }
    //...remplissage heures et montants..................................
    // rechercher sur l'annee les affectations correspondantes...........
    int numCotraitant = jListCotraitants.getSelectedIndex();
    double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    int numJour = 0;
    jour = 0;
    String dateAffichage = "";
    boolean jourOk = false;
    int mois, semaine;
    String numSemaine = "";
    String typeFiche = jLblType.getText();
    // Precondition: a week entry is selected. Its positions 1 and 2 give the week and positions 4
    // to 7 give the year, as in remplitTableSemaineSaisieQuotidienne.
    numSemaine = jListSemaines.getSelectedValue().toString(); // la semaine choisie
    String sAnneeSelectionnee = numSemaine.substring(4, 8);
    numSemaine = numSemaine.substring(1, 3);
    int numSemaineSelectionee = Integer.parseInt(numSemaine);
    int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);
    moisClick = 0;

    // calcule jourclick numero du jour dans annee
    Main.param.annee = Main.jTextAnnee.getText();
    String d = "01/01/"+Main.param.annee;
    int annee = 0;
    DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    int isdate = 0; // 1 quand la date d'entrée existe
    try {
      annee = Integer.parseInt(Main.param.annee);
      isdate = 1;
    }
    catch (Exception ex) {
      isdate = 0;
    }
    if (isdate==1) {
      if ( (annee<1980) || (annee>2100))
        isdate = 0;
    }
    //...................................
    if (isdate==1) {
      {
        annee = Integer.parseInt(Main.param.annee);
        GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
        // 0 : 0=janvier    1
        calendrier.setMinimalDaysInFirstWeek(4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;
        String nomMois = "";
        String contenu = "";
        DefaultListModel listModel = new DefaultListModel();
        // Searches forward for the Saturday of the chosen week in the chosen year. jourSemaine
        // holds Calendar.DAY_OF_WEEK, where Saturday is 7.
        while ( (an<annee+Main.nbAnnees) && (jourOk==false)) {
          jour = calendrier.get(Calendar.DAY_OF_MONTH);
          mois = calendrier.get(Calendar.MONTH);
          semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
          int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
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
            default:nomMois = "";
          }
          contenu = (jour)+ " " + nomMois + " " + String.valueOf(an);
          listModel.addElement(contenu);
          typeFiche = jLblType.getText();
          if (iAnneeSelectionnee==2006) semaine--; /*1er janvier 2006 dimanche donc semaine 1 au lieu de 2*/
          if (numSemaineSelectionee==semaine)
            if (jourSemaine==7) // samedi
              if (an==iAnneeSelectionnee) {
                jourOk = true;
                dateAffichage = contenu;
                // Stores the Saturday's day index, counted from 1 January of the start year; it
                // becomes jourclick.
                jourAnnee = numJour+1;
              }
          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);
          numJour++;
        }
      }
    }
    DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
    for (i = 0; i<OperationTableau.nbOperations; i++)
      ComboBoxModel.addElement(Main.opTab[i].nomOperation);
    DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
    for (i = 0; i<CotraitantTableau.nbCotraitants; i++)
      ComboBoxModel2.addElement(Main.coTab[i].nom);
    DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
    for (i = 0; i<Main.taTab[0].nbTa; i++) {
      tache = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
      ComboBoxModel3.addElement(tache);
    }
    // If no Saturday matched, or the year was invalid, jourclick stays 0. jourAnnee starts at 1 in
    // the summing pass, so then no day matches and every cell stays at 0.00.
    int jourclick = jourAnnee;
    moisClick = 0;
    moisClick = jListMois1.getSelectedIndex();
    // -----------  code apres click sur un cotraitant --------
    numCotraitant = jListCotraitants.getSelectedIndex(); // choix du cotraitant
    String nomAnnee = jLblAnnee.getText();
    d = "01/01/"+nomAnnee;
    annee = 0;
    String tauxHoraire = jLblTauxHoraire.getText();
    fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    isdate = 0; // 1 quand la date d'entrée existe
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      Main.opTab[i].nbHeures = 0;
      Main.opTab[i].montantEuros = 0;
    }
    try {
      annee = Integer.parseInt(nomAnnee);
      isdate = 1;
    }
    catch (Exception ex) {
      isdate = 0;
    }
    if (isdate==1) {
      if ( (annee<1980) || (annee>2100))
        isdate = 0;
    }
    //...................................
    if (isdate==1) {
      numJour = 0;
      annee = Integer.parseInt(nomAnnee);
      // The summing pass restarts from 1 January of the year in jLblAnnee, so its day index lines
      // up with jourclick only when both year sources name the same year.
      GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
      // 0 : 0=janvier    1
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(Calendar.YEAR);
      i = 0;
      String nomMois = "";
      DefaultListModel listModel = new DefaultListModel();
      while (i<OperationTableau.nbOperations) {
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          kk = 0;
          tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
          for (kk = 0; kk<Main.taTab[0].nbTa; kk++) {
            tachesNbHeuresTableau heuresTaches = new tachesNbHeuresTableau();
            heuresTaches.nbHeuresPhase = 0;
            heuresTaches.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
            heuresTaches.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
            tachesTab[kk] = heuresTaches;
            Main.opTab[i].dossiersclientB[j].tachesHeures = tachesTab;
            // mettre les heures à zero ......
            for (int mm = 0; mm<CotraitantTableau.nbCotraitants; mm++) {
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].montantPhase2[mm] = 0;
            }
          }
        }
        i++;
      }
      // Walks the whole period but stops to add assignments only on the day whose index equals
      // jourclick.
      while (an<annee+Main.nbAnnees) {
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        mois = calendrier.get(Calendar.MONTH);
        jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR); // 1 à 365/366 anne bissextile
        jourAnnee = numJour+1;
        // Only the assignments of that one day are added; the other days of the week add nothing.
        if (jourclick==jourAnnee) {
          for (i = 0; i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
            int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
            int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
            int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
            int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
            double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].
                            nbHeures; // heures travaillees ce jour
            double forfait = Main.lectureJourneeAffectation(jourAnnee).
                             affectationJournee[i].dForfait; // montant forfaitaire de la journee
            salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
            double montant = 0;
            if (heure2>0) {
              montant = salaireHoraire*heure2;
            }
            if (forfait>0) montant = forfait;
            // There is no co-traitant filter here: each assignment goes into its own co-traitant's
            // slot, and the table below reads only the selected co-traitant's slot.
            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] =
                Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[
                numTache2].nbHeuresPhase2[numCotraitant2] + heure2;
            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] =
                Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] +
                montant;
            // The operation hour counter collects only the selected co-traitant's hours.
            if (numCotraitant==numCotraitant2)
              Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].
                                                   nbHeures+heure2;
          }
        }
        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        numJour++;
      } // fin jours dans l'année
    } //----------- fin remplissage affectation pour l'annee
    //-----------------------------------------------------------------------
    // remplissage du tableau des affectations avec remplissage heures-montants
    int mm, kk2, ii2, jj2, ll2;
    mm = 0;
    kk2 = 0;
    ii2 = 0;
    jj2 = 0;
    ll2 = 0;
    // Same pointer walk as in remplitTableSemaineSaisieQuotidienne. It runs even when the calendar
    // pass was skipped, and then reads whatever tachesHeures arrays Main.opTab already holds.
    int posC = posClient;
    int posI = posImprod;
    for (mm = 0; mm<OperationTableau.nbOperations; mm++) {
      operation = Main.opTab[mm].nomOperation;
      Main.opTab[mm].nbHeures = 0;
      for (jj2 = 0; jj2<Main.opTab[mm].dossiersclientB[0].nbDo; jj2++) {
        String dossier = Main.opTab[mm].dossiersclientB[jj2].nomDossier;
        for (ll2 = 0; ll2<Main.taTab[0].nbTa; ll2++) {
          double heure2 = Main.opTab[mm].dossiersclientB[jj2].
                          tachesHeures[ll2].nbHeuresPhase2[numCotraitant];
          String sheure2 = Decimale.format(Main.opTab[mm].dossiersclientB[jj2].tachesHeures[ll2].nbHeuresPhase2[numCotraitant]);
          double montant = Main.opTab[mm].dossiersclientB[jj2].tachesHeures[ll2].montantPhase2[numCotraitant];
          // arrondir à deux décimales ...........
          double valeur = montant;
          valeur = valeur*100;
          valeur = (int) (valeur+0.5);
          valeur = valeur/100;
          montant = valeur;
          String smontant = Decimale.format(montant);
          if (Main.opTab[mm].operationImproductive==true) {
            jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
            jTable1.getModel().setValueAt(new String(smontant), posI, 4);
          }
          if (Main.opTab[mm].operationImproductive==false) {
            jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
            jTable1.getModel().setValueAt(new String(smontant), posC, 4);
          }
          if (Main.opTab[mm].operationImproductive==true) {
            totalHeuresImproductives += heure2;
            totalMontantsImproductives += montant;
          }
          if (Main.opTab[mm].operationImproductive==false) {
            totalHeuresClients += heure2;
            totalMontantsClients += montant;
          }
          totalHeuresGlobal += heure2;
          totalMontantsGlobal += montant;
          kk2++;
          if (Main.opTab[mm].operationImproductive==true) posI++;
          if (Main.opTab[mm].operationImproductive==false) posC++;
        }
      }
    }
    //...................................
    heuresSupplementaires = totalHeuresGlobal - 35;
    // The same 35-hour base and 4-hour bands apply here to that single day's total: 9 hours gives
    // no overtime.
    if (heuresSupplementaires<0) heuresSupplementaires = 0;
    String sHeuresSupplementaires = Decimale.format(heuresSupplementaires);
    if (heuresSupplementaires>4) { // tranches d'heures supplementaires
      heuresSup3639 = 4;
      if (heuresSupplementaires>8) {
        heuresSup4043 = 4;
        heuresSup43 = heuresSupplementaires-8;
      }
      else
        heuresSup4043 = heuresSupplementaires-4;
    }
    else
      heuresSup3639 = heuresSupplementaires;
    String stotalHeures = Decimale.format(totalHeuresGlobal);
    // Rounds the three amount totals to cents, half up, with the same int-cast steps used for each
    // cell.
    double valeur = totalMontantsGlobal;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsGlobal = valeur;
    valeur = totalMontantsClients;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsClients = valeur;
    valeur = totalMontantsImproductives;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsImproductives = valeur;
    String stotalMontant = Decimale.format(totalMontantsGlobal);
    i = jTable1.getModel().getRowCount()-1;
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
    // Dropped only when the unproductive block is empty; removing the higher index first leaves
    // posTotalClient valid.
    if (nbImproductives==0) {
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient);
    }
    // supprimer les lignes sans heures ni montant
    flag = false;
    String cont = "";
    String cont2 = "";
    // The repeat-until-clean loop makes up for the index skip that follows each removeRow inside
    // the for loop.
    while (!flag) {
      flag = true;
      for (i = 0; i<jTable1.getModel().getRowCount(); i++) {
        cont = (String) jTable1.getModel().getValueAt(i, 3);
        cont2 = (String) jTable1.getModel().getValueAt(i, 4);
        if ( ( (cont.compareTo("0.00")==0) ||
               (cont.compareTo("0,00")==0)) &&
            ( (cont2.compareTo("0.00")==0) ||
             (cont2.compareTo("0,00")==0))) {
          model.removeRow(i);
          flag = false;
        }
      }
    }
    model.addRow(new Object[] {});
    i = jTable1.getModel().getRowCount()-1;
    jTable1.getModel().setValueAt(new String("HEURES SUPPLEMENTAIRES"), i, 0);
    jTable1.getModel().setValueAt(new String(sHeuresSupplementaires), i, 3);
    if (heuresSup3639>0) {
      model.addRow(new Object[] {});
      i = jTable1.getModel().getRowCount()-1;
      jTable1.getModel().setValueAt(new String("HEURES SUPP. 36 A 39 "), i, 0);
      jTable1.getModel().setValueAt(new String(String.valueOf(heuresSup3639)), i, 3);
      if (heuresSup4043>0) {
        model.addRow(new Object[] {});
        i = jTable1.getModel().getRowCount()-1;
        jTable1.getModel().setValueAt(new String("HEURES SUPP. 40 A 43 "), i, 0);
        jTable1.getModel().setValueAt(new String(String.valueOf(heuresSup4043)), i, 3);
        if (heuresSup43>0) {
          model.addRow(new Object[] {});
          i = jTable1.getModel().getRowCount()-1;
          jTable1.getModel().setValueAt(new String("HEURES SUPP. > 43 "), i, 0);
          jTable1.getModel().setValueAt(new String(String.valueOf(heuresSup43)), i, 3);
        }
      }
    }
  }

  /**
   * Shows, for the selected co-traitant, cumulative hours and amounts per task over every day of
   * the period, with no week filter. Each assignment carrying hours or a flat amount updates that
   * co-traitant's slot and rewrites the matching row at once. The totals are recomputed from the
   * slots afterwards, and rows that were never written are removed.
   */
  void remplitTableTaches() {
    boolean flag = false;
    // vider la table
    while (!flag) {
      int i = 0;
      flag = true;
      while (i<jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        flag = false;
      }
    }
    int k = 0, kk, ii, jj, ll;
    double totalHeuresGlobal = 0, totalMontantsGlobal = 0,
        totalHeuresClients = 0, totalMontantsClients = 0,
        totalHeuresImproductives = 0, totalMontantsImproductives = 0;
    String tache;
    String operation;
    int posClient = 0, posTotalClient = 0,
        posImprod = 0, posTotalImprod = 0, posTotalGlobal = 0;
    int moisClick = 0;
    int i = 0;
    int rowIndex = 0; // numero de la ligne dans la table à remplir
    posClient = rowIndex;
    // The row skeleton is the same as in the other fill methods; the per-assignment scan below
    // relies on its order.
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive==false) {
        operation = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l = 0; l<Main.taTab[0].nbTa; l++) {
            tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[] {});
            jTable1.getModel().setValueAt(new String(operation), rowIndex, 0);
            jTable1.getModel().setValueAt(new String(dossier), rowIndex, 1);
            jTable1.getModel().setValueAt(new String(tache), rowIndex, 2);
            rowIndex++;
            k++;
          }
        }
      }
    }
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalClient = rowIndex;
    rowIndex++;
    model.addRow(new Object[] {});
    rowIndex++;
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    i = 0;
    rowIndex++;
    posImprod = rowIndex;
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive==true) {
        operation = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l = 0; l<Main.taTab[0].nbTa; l++) {
            tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[] {});
            jTable1.getModel().setValueAt(new String(operation), rowIndex, 0);
            jTable1.getModel().setValueAt(new String(dossier), rowIndex, 1);
            jTable1.getModel().setValueAt(new String(tache), rowIndex, 2);
            rowIndex++;
            k++;
          }
        }
      }
    }
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalImprod = rowIndex;
    int nbImproductives = posTotalImprod-posImprod;
    rowIndex++;
    s = "TOTAL GLOBAL";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalGlobal = rowIndex;
    for (i = 0; i<jTable1.getModel().getRowCount(); i++) {
      jTable1.getModel().setValueAt(new String(""), i, 3);
      jTable1.getModel().setValueAt(new String(""), i, 4);
    }
    //...remplissage heures et montants..................................
    // rechercher sur l'annee les affectations correspondantes...........
    int numCotraitant = jListCotraitants.getSelectedIndex();
    double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    int numJour = 0;
    int jour = 0;
    int mois;
    String dateAffichage = "";
    boolean jourOk = false;
    int semaine;
    String numSemaine = "";
    String typeFiche = jLblType.getText();
    // In Semaines mode the whole list value is parsed as the week number.
    if (typeFiche.compareTo("Semaines")==0)
      numSemaine = jListSemaines.getSelectedValue().toString(); // la semaine choisie
    // In Taches mode the week number is 0, since no week filter applies.
    if (typeFiche.compareTo("Taches")==0)
      numSemaine = "0";
    int numSemaineSelectionee = Integer.parseInt(numSemaine);
    moisClick = 0;

    // calcule jourclick numero du jour dans annee
    Main.param.annee = Main.jTextAnnee.getText();
    String d = "01/01/"+Main.param.annee;
    int annee = 0;
    DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    int isdate = 0; // 1 quand la date d'entrée existe
    try {
      annee = Integer.parseInt(Main.param.annee);
      isdate = 1;
    }
    catch (Exception ex) {
      isdate = 0;
    }
    if (isdate==1) {
      if ( (annee<1980) || (annee>2100))
        isdate = 0;
    }
    //...................................
    if (isdate==1) {
      {
        annee = Integer.parseInt(Main.param.annee);
        GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
        // 0 : 0=janvier    1
        calendrier.setMinimalDaysInFirstWeek(4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;
        String nomMois = "";
        mois = 0;
        semaine = 0;
        String contenu = "";
        DefaultListModel listModel = new DefaultListModel();
        // In Taches mode jourOk becomes true on the first day, so this loop runs once. calendrier
        // advances before the mode checks, but jour and semaine keep the values read for 1
        // January.
        while ( (an<annee+Main.nbAnnees) && (jourOk==false)) {
          jour = calendrier.get(Calendar.DAY_OF_MONTH);
          mois = calendrier.get(Calendar.MONTH);
          semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
          int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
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
            default:nomMois = "";
          }
          contenu = (jour)+ " " + nomMois + " " + String.valueOf(an);
          listModel.addElement(contenu);
          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);
          typeFiche = jLblType.getText();
          if (typeFiche.compareTo("Taches")==0) {
            jourOk = true;
            dateAffichage = contenu;
          }
          if (typeFiche.compareTo("Semaines")==0) {
            if (numSemaineSelectionee==semaine)
              if (jourSemaine==7) { // samedi
                jourOk = true;
                dateAffichage = contenu;
              }
          }
          numJour++;
        }
      }
    }
    DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
    for (i = 0; i<OperationTableau.nbOperations; i++)
      ComboBoxModel.addElement(Main.opTab[i].nomOperation);
    DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
    for (i = 0; i<CotraitantTableau.nbCotraitants; i++)
      ComboBoxModel2.addElement(Main.coTab[i].nom);
    DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
    for (i = 0; i<Main.taTab[0].nbTa; i++) {
      tache = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
      ComboBoxModel3.addElement(tache);
    }
    int jourclick = jour;
    moisClick = 0;
    moisClick = jListMois1.getSelectedIndex();
    // -----------  code apres click sur un cotraitant --------
    numCotraitant = jListCotraitants.getSelectedIndex(); // choix du cotraitant
    String nomAnnee = jLblAnnee.getText();
    d = "01/01/"+nomAnnee;
    String tauxHoraire = jLblTauxHoraire.getText();
    annee = 0;
    fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    isdate = 0; // 1 quand la date d'entrée existe
    // Resets the operation counters that the MENSUEL branches below add to.
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      Main.opTab[i].nbHeures = 0;
      Main.opTab[i].montantEuros = 0;
    }
    try {
      annee = Integer.parseInt(nomAnnee);
      isdate = 1;
    }
    catch (Exception ex) {
      isdate = 0;
    }
    if (isdate==1) {
      if ( (annee<1980) || (annee>2100))
        isdate = 0;
    }
    //...................................
    if (isdate==1) {
      numJour = 0;
      annee = Integer.parseInt(nomAnnee);
      GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
      // 0 : 0=janvier    1
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(Calendar.YEAR);
      i = 0;
      String nomMois = "";
      DefaultListModel listModel = new DefaultListModel();
      // Fresh per-task, per-co-traitant accumulators replace the old ones in every dossier before
      // the period is summed.
      while (i<OperationTableau.nbOperations) {
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          kk = 0;
          tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[
              Main.taTab[0].nbTa];
          for (kk = 0; kk<Main.taTab[0].nbTa; kk++) {
            tachesNbHeuresTableau heuresTaches = new tachesNbHeuresTableau();
            heuresTaches.nbHeuresPhase = 0;
            heuresTaches.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
            heuresTaches.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
            tachesTab[kk] = heuresTaches;
            Main.opTab[i].dossiersclientB[j].tachesHeures = tachesTab;
            // mettre les heures à zero ......
            for (int mm = 0; mm<CotraitantTableau.nbCotraitants; mm++) {
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].nbHeuresPhase2[
                  mm] = 0;
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].montantPhase2[
                  mm] = 0;
            }
          }
        }
        i++;
      }
      // Every day of the period is read, and numJour + 1 is the day index passed to
      // Main.lectureJourneeAffectation.
      while (an<annee+Main.nbAnnees) {
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        mois = calendrier.get(Calendar.MONTH);
        int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR); // 1 à 365/366 anne bissextile
        jourAnnee = numJour+1;
        // Every assignment of the day is considered, whatever its co-traitant; the filters come
        // below.
        for (i = 0; i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;
             i++) {
          int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).
                               affectationJournee[i].numCotraitant;
          int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).
                              affectationJournee[i].numOperation;
          int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[
              i].numDossier;
          int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[
              i].numTache;
          double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[
              i].nbHeures;
          double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[
              i].dForfait;
          // Each assignment's rate comes from Main.tauxHoraire for that date and co-traitant. The
          // flat amount then takes precedence when it is positive.
          salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
          double montant = 0;
          if (heure2>0) {
            montant = salaireHoraire*heure2;
          }
          if (forfait>0) montant = forfait;
          // Unless the rate label reads MENSUEL, the operation hour counter takes only the
          // selected co-traitant. With MENSUEL it takes every co-traitant's hours and amounts.
          // Assignments with operation -1 are left out in both cases.
          if (tauxHoraire.compareTo("MENSUEL")!=0) {
            if (numCotraitant==numCotraitant2) {
              if (numOperation2 != -1)
                Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].
                    nbHeures+heure2;
            }
          }
          if (tauxHoraire.compareTo("MENSUEL")==0) {
            if (numOperation2 != -1)
              Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].
                  nbHeures+heure2;
            if (numOperation2 != -1)
              Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].
                  montantEuros+montant;
          }
          // An assignment with neither hours nor a flat amount changes no cell, so the row scan is
          // skipped for it.
          if ( (heure2>0) || (forfait>0)) {
            int mm = 0;
            int kk2 = 0;
            int ii2 = 0;
            int jj2 = 0;
            int ll2 = 0;
            // The pointers restart at the block starts for each assignment. The scan then walks
            // the skeleton order to reach the row of the assignment's operation, dossier and task.
            int posC = posClient;
            int posI = posImprod;
            for (mm = 0; mm<OperationTableau.nbOperations; mm++) {
              operation = Main.opTab[mm].nomOperation;
              Main.opTab[mm].nbHeures = 0;
              for (jj2 = 0; jj2<Main.opTab[mm].dossiersclientB[0].nbDo; jj2++) {
                String dossier = Main.opTab[mm].dossiersclientB[jj2].nomDossier;
                for (ll2 = 0; ll2<Main.taTab[0].nbTa; ll2++) {
                  // Only the selected co-traitant's assignment is added to its slot and written to
                  // the table; other co-traitants' assignments fed only the operation counters
                  // above.
                  if (numCotraitant==numCotraitant2)
                    if (mm==numOperation2)
                      if (jj2==numDossier2)
                        if (ll2==numTache2) {
                          Main.opTab[numOperation2].dossiersclientB[numDossier2].
                              tachesHeures[numTache2].nbHeuresPhase2[
                              numCotraitant2] =
                              Main.opTab[numOperation2].dossiersclientB[
                              numDossier2].tachesHeures[numTache2].nbHeuresPhase2[
                              numCotraitant2] + heure2;
                          Main.opTab[numOperation2].dossiersclientB[numDossier2].
                              tachesHeures[numTache2].montantPhase2[
                              numCotraitant2] =
                              Main.opTab[numOperation2].dossiersclientB[
                              numDossier2].tachesHeures[numTache2].montantPhase2[
                              numCotraitant2] + montant;
                          // remplir
                          heure2 = Main.opTab[numOperation2].dossiersclientB[
                                   numDossier2].tachesHeures[numTache2].
                                   nbHeuresPhase2[numCotraitant2];
                          // heure2 has just been set to the slot's running total, so the row shows
                          // the cumulative figure rather than this day's hours.
                          String sheure2 = Decimale.format(Main.opTab[
                              numOperation2].dossiersclientB[numDossier2].
                              tachesHeures[numTache2].nbHeuresPhase2[
                              numCotraitant2]);
                          double montant2 = Main.opTab[numOperation2].
                                            dossiersclientB[numDossier2].
                                            tachesHeures[numTache2].montantPhase2[
                              numCotraitant2];
                          // Rounds the cumulative amount to cents for display only. The slot keeps
                          // the unrounded sum, so later days add to the exact value.
                          double valeur = montant2;
                          valeur = valeur*100;
                          valeur = (int) (valeur+0.5);
                          valeur = valeur/100;
                          montant2 = valeur;
                          String smontant2 = Decimale.format(montant2);
                          // A cell written on an earlier day is simply overwritten with the newer
                          // running total.
                          if (Main.opTab[mm].operationImproductive == true) {
                            jTable1.getModel().setValueAt(new String(sheure2),
                                posI, 3);
                            jTable1.getModel().setValueAt(new String(smontant2),
                                posI, 4);
                          }
                          if (Main.opTab[mm].operationImproductive == false) {
                            jTable1.getModel().setValueAt(new String(sheure2),
                                posC, 3);
                            jTable1.getModel().setValueAt(new String(smontant2),
                                posC, 4);
                          }
                        }
                  // Both pointers advance for every task visited, matched or not, which keeps them
                  // aligned with the rows.
                  kk2++;
                  if (Main.opTab[mm].operationImproductive == true)
                    posI++;
                  if (Main.opTab[mm].operationImproductive == false)
                    posC++;
                }
              }
            }
          }
        }
        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        numJour++;
      } // fin jours dans l'année
    }
    //-----------------------------------------------------------------------
    int mm, kk2, ii2, jj2, ll2;
    mm = 0;
    kk2 = 0;
    ii2 = 0;
    jj2 = 0;
    ll2 = 0;
    // Totals are rebuilt from the slots once the pass has ended. Only the selected co-traitant's
    // index contributes; the other indexes add 0.
    for (mm = 0; mm<OperationTableau.nbOperations; mm++) {
      operation = Main.opTab[mm].nomOperation;
      Main.opTab[mm].nbHeures = 0;
      for (jj2 = 0; jj2<Main.opTab[mm].dossiersclientB[0].nbDo; jj2++) {
        String dossier = Main.opTab[mm].dossiersclientB[jj2].nomDossier;
        for (ll2 = 0; ll2<Main.taTab[0].nbTa; ll2++) {
          for (kk = 0; kk<CotraitantTableau.nbCotraitants; kk++) {
            double heure2 = 0;
            double montant2 = 0;
            String sheure2 = "";
            String smontant2 = "";
            if (numCotraitant==kk) {
              heure2 = Main.opTab[mm].dossiersclientB[jj2].tachesHeures[ll2].
                       nbHeuresPhase2[kk];
              sheure2 = Double.toString(Main.opTab[mm].dossiersclientB[jj2].
                                        tachesHeures[ll2].nbHeuresPhase2[kk]);
              montant2 = Main.opTab[mm].dossiersclientB[jj2].tachesHeures[ll2].
                  montantPhase2[kk];
            }
            // arrondir à deux décimales ...........
            double valeur = montant2;
            // Each cell amount is rounded before it is added, so the totals equal the sum of the
            // displayed amounts: two cells of 10.004 each add to 20.00, not 20.01.
            valeur = valeur*100;
            valeur = (int) (valeur+0.5);
            valeur = valeur/100;
            montant2 = valeur;
            smontant2 = Double.toString(montant2);
            if (Main.opTab[mm].operationImproductive == true) {
              totalHeuresImproductives += heure2;
              totalMontantsImproductives += montant2;
            }
            if (Main.opTab[mm].operationImproductive == false) {
              totalHeuresClients += heure2;
              totalMontantsClients += montant2;
            }
            totalHeuresGlobal += heure2;
            totalMontantsGlobal += montant2;
          }
        }
      }
    }
    //...................................
    String stotalHeures = Decimale.format(totalHeuresGlobal);
    // The three amount totals are rounded to cents before formatting, as in the other modes.
    double valeur = totalMontantsGlobal;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsGlobal = valeur;
    valeur = totalMontantsClients;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsClients = valeur;
    valeur = totalMontantsImproductives;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsImproductives = valeur;
    String stotalMontant = Decimale.format(totalMontantsGlobal);
    i = jTable1.getModel().getRowCount()-1;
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
    // Dropping the subtotals when there are no unproductive rows goes from the higher index to the
    // lower one, so both indexes stay valid.
    if (nbImproductives == 0) {
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient);
    }
    // supprimer les lignes sans heures
    flag = false;
    String cont = "";
    // Rows whose hour cell is still an empty string were never written, so they are removed, along
    // with the blank separator and the unproductive header. The subtotal and total rows stay
    // because they received values. This mode adds no overtime rows.
    while (!flag) {
      flag = true;
      for (i = 0; i<jTable1.getModel().getRowCount(); i++) {
        cont = (String) jTable1.getModel().getValueAt(i, 3);
        if ( (cont.compareTo("") == 0)) {
          model.removeRow(i);
          flag = false;
        }
      }
    }
  }

  /**
   * Shows cumulative hours and amounts per task, summed over all co-traitants for the whole
   * period. Each assignment adds to its task's nbHeuresPhase and montantPhase, the matching row is
   * rewritten with the running sum, and the subtotals grow by that assignment's own hours and
   * amount. A co-traitant selection is optional here.
   */
  void remplitTableOpTa() {
    boolean flag = false;
    // vider la table
    while (!flag) {
      int i = 0;
      flag = true;
      while (i<jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        flag = false;
      }
    }
    int k = 0, kk, ii, jj, ll;
    double totalHeuresGlobal = 0, totalMontantsGlobal = 0,
        totalHeuresClients = 0, totalMontantsClients = 0,
        totalHeuresImproductives = 0, totalMontantsImproductives = 0;
    String tache;
    String operation;
    int posClient = 0, posTotalClient = 0,
        posImprod = 0, posTotalImprod = 0, posTotalGlobal = 0;
    int moisClick = 0;
    int i = 0;
    int rowIndex = 0; // numero de la ligne dans la table à remplir
    posClient = rowIndex;
    // Same row skeleton and block order as the other fill methods; the scan that finds each
    // assignment's row depends on it.
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive==false) {
        operation = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l = 0; l<Main.taTab[0].nbTa; l++) {
            tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[] {});
            jTable1.getModel().setValueAt(new String(operation), rowIndex, 0);
            jTable1.getModel().setValueAt(new String(dossier), rowIndex, 1);
            jTable1.getModel().setValueAt(new String(tache), rowIndex, 2);
            rowIndex++;
            k++;
          }
        }
      }
    }
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalClient = rowIndex;
    rowIndex++;
    model.addRow(new Object[] {});
    rowIndex++;
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    i = 0;
    rowIndex++;
    posImprod = rowIndex;
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive==true) {
        operation = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l = 0; l<Main.taTab[0].nbTa; l++) {
            tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[] {});
            jTable1.getModel().setValueAt(new String(operation), rowIndex, 0);
            jTable1.getModel().setValueAt(new String(dossier), rowIndex, 1);
            jTable1.getModel().setValueAt(new String(tache), rowIndex, 2);
            rowIndex++;
            k++;
          }
        }
      }
    }
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalImprod = rowIndex;
    int nbImproductives = posTotalImprod-posImprod;
    rowIndex++;
    s = "TOTAL GLOBAL";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalGlobal = rowIndex;
    for (i = 0; i<jTable1.getModel().getRowCount(); i++) {
      jTable1.getModel().setValueAt(new String(""), i, 3);
      jTable1.getModel().setValueAt(new String(""), i, 4);
    }
    //...remplissage heures et montants..................................
    // rechercher sur l'annee les affectations correspondantes...........
    int numCotraitant = jListCotraitants.getSelectedIndex();
    // With no selection the index is -1; the guard then leaves the rate at 0 instead of indexing
    // coTab with -1.
    double salaireHoraire = 0;
    if (numCotraitant != -1)
      salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    int numJour = 0;
    int jour = 0;
    int mois;
    String dateAffichage = "";
    boolean jourOk = false;
    int semaine;
    String numSemaine = "";
    String typeFiche = jLblType.getText();
    if (typeFiche.compareTo("Semaines")==0)
      numSemaine = jListSemaines.getSelectedValue().toString(); // la semaine choisie
    if (typeFiche.compareTo("Taches")==0)
      numSemaine = "0";
    // OpTa also uses week 0, and the search loop below stops on its first day.
    if (typeFiche.compareTo("OpTa")==0)
      numSemaine = "0";
    int numSemaineSelectionee = Integer.parseInt(numSemaine);
    moisClick = 0;

    // calcule jourclick numero du jour dans annee
    Main.param.annee = Main.jTextAnnee.getText();
    String d = "01/01/"+Main.param.annee;
    int annee = 0;
    DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    int isdate = 0; // 1 quand la date d'entrée existe
    try {
      annee = Integer.parseInt(Main.param.annee);
      isdate = 1;
    }
    catch (Exception ex) {
      isdate = 0;
    }
    if (isdate==1) {
      if ( (annee<1980) || (annee>2100))
        isdate = 0;
    }
    //...................................
    if (isdate==1) {
      {
        annee = Integer.parseInt(Main.param.annee);
        GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
        // 0 : 0=janvier    1
        calendrier.setMinimalDaysInFirstWeek(4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;
        String nomMois = "";
        String contenu = "";
        DefaultListModel listModel = new DefaultListModel();
        // For Taches and OpTa the loop ends after one day; only Semaines searches for a Saturday.
        while ( (an<annee+Main.nbAnnees) && (jourOk==false)) {
          jour = calendrier.get(Calendar.DAY_OF_MONTH);
          mois = calendrier.get(Calendar.MONTH);
          semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
          int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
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
            default:nomMois = "";
          }
          contenu = (jour)+ " " + nomMois + " " + String.valueOf(an);
          listModel.addElement(contenu);
          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);
          typeFiche = jLblType.getText();
          if (typeFiche.compareTo("Taches")==0) {
            jourOk = true;
            dateAffichage = contenu;
          }
          if (typeFiche.compareTo("OpTa")==0) {
            jourOk = true;
            dateAffichage = contenu;
          }
          if (typeFiche.compareTo("Semaines")==0) {
            if (numSemaineSelectionee==semaine)
              if (jourSemaine==7) { // samedi
                jourOk = true;
                dateAffichage = contenu;
              }
          }
          numJour++;
        }
      }
    }
    DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
    for (i = 0; i<OperationTableau.nbOperations; i++)
      ComboBoxModel.addElement(Main.opTab[i].nomOperation);
    DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
    for (i = 0; i<CotraitantTableau.nbCotraitants; i++)
      ComboBoxModel2.addElement(Main.coTab[i].nom);
    DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
    for (i = 0; i<Main.taTab[0].nbTa; i++) {
      tache = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
      ComboBoxModel3.addElement(tache);
    }
    int jourclick = jour;
    moisClick = 0;
    moisClick = jListMois1.getSelectedIndex();
    // -----------  code apres click sur un cotraitant --------
    numCotraitant = jListCotraitants.getSelectedIndex(); // choix du cotraitant
    String nomAnnee = jLblAnnee.getText();
    d = "01/01/"+nomAnnee;
    String tauxHoraire = jLblTauxHoraire.getText();
    annee = 0;
    fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    isdate = 0; // 1 quand la date d'entrée existe
    // Resets the operation counters used by the MENSUEL branches.
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      Main.opTab[i].nbHeures = 0;
      Main.opTab[i].montantEuros = 0;
    }
    try {
      annee = Integer.parseInt(nomAnnee);
      isdate = 1;
    }
    catch (Exception ex) {
      isdate = 0;
    }
    if (isdate==1) {
      if ( (annee<1980) || (annee>2100))
        isdate = 0;
    }
    //...................................
    if (isdate==1) {
      numJour = 0;
      annee = Integer.parseInt(nomAnnee);
      GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
      // 0 : 0=janvier    1
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(Calendar.YEAR);
      i = 0;
      String nomMois = "";
      DefaultListModel listModel = new DefaultListModel();
      while (i<OperationTableau.nbOperations) {
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          kk = 0;
          tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[
              Main.taTab[0].nbTa];
          for (kk = 0; kk<Main.taTab[0].nbTa; kk++) {
            tachesNbHeuresTableau heuresTaches = new tachesNbHeuresTableau();
            heuresTaches.nbHeuresPhase = 0;
            heuresTaches.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
            heuresTaches.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
            tachesTab[kk] = heuresTaches;
            Main.opTab[i].dossiersclientB[j].tachesHeures = tachesTab;
            // mettre les heures à zero ......
            for (int mm = 0; mm<CotraitantTableau.nbCotraitants; mm++) {
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].nbHeuresPhase2[
                  mm] = 0;
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].montantPhase2[
                  mm] = 0;
            }
          }
        }
        i++;
      }
      // Every day of the period is read; each day's assignments are added to the cumulative
      // per-task figures.
      while (an<annee+Main.nbAnnees) {
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        mois = calendrier.get(Calendar.MONTH);
        int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR); // 1 à 365/366 anne bissextile
        jourAnnee = numJour+1;
        for (i = 0; i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;
             i++) {
          int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).
                               affectationJournee[i].numCotraitant;
          int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).
                              affectationJournee[i].numOperation;
          int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[
              i].numDossier;
          int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[
              i].numTache;
          double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[
              i].nbHeures;
          double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[
              i].dForfait;
          // The rate belongs to the assignment's own co-traitant, because every co-traitant
          // contributes in this mode.
          salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
          double montant = 0;
          if (heure2>0) {
            montant = salaireHoraire*heure2;
          }
          if (forfait>0) montant = forfait;
          // cumul tous cotraitants par tache
          if (numOperation2 != -1) {
            // The -1 check keeps assignments without an operation out of the cumulative task
            // figures. nbHeuresPhase starts at 0 on the fresh accumulator objects.
            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase =
                Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2;
            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase =
                Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant;
          }
          // The operation counters follow the same MENSUEL rule as in remplitTableTaches.
          if (tauxHoraire.compareTo("MENSUEL")!=0) {
            if (numCotraitant==numCotraitant2) {
              if (numOperation2 != -1)
                Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].
                    nbHeures+heure2;
            }
          }
          if (tauxHoraire.compareTo("MENSUEL")==0) {
            if (numOperation2 != -1) {
              Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].
                  nbHeures+heure2;
              Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].
                  montantEuros+montant;
            }
          }
          // Only assignments with hours or a flat amount trigger the row scan and the subtotal
          // updates.
          if ( (heure2>0) || (forfait>0)) {
            int mm = 0;
            int kk2 = 0;
            int ii2 = 0;
            int jj2 = 0;
            int ll2 = 0;
            // The pointers start at the two block starts and walk the skeleton to find the
            // assignment's row.
            int posC = posClient;
            int posI = posImprod;
            for (mm = 0; mm<OperationTableau.nbOperations; mm++) {
              operation = Main.opTab[mm].nomOperation;
              Main.opTab[mm].nbHeures = 0;
              for (jj2 = 0; jj2<Main.opTab[mm].dossiersclientB[0].nbDo; jj2++) {
                String dossier = Main.opTab[mm].dossiersclientB[jj2].nomDossier;
                for (ll2 = 0; ll2<Main.taTab[0].nbTa; ll2++) {
                  if (mm==numOperation2)
                    if (jj2==numDossier2)
                      if (ll2==numTache2) {
                        // The cell shows the running total of all co-traitants for this task,
                        // formatted with two decimals.
                        String sheure2 = Decimale.format(Main.opTab[
                            numOperation2].dossiersclientB[numDossier2].
                            tachesHeures[numTache2].nbHeuresPhase);
                        double montant2 = Main.opTab[numOperation2].
                                          dossiersclientB[numDossier2].
                                          tachesHeures[numTache2].montantPhase;
                        // The cumulative amount is rounded half up to cents for display, while the
                        // accumulator keeps the exact sum.
                        double valeur = montant2;
                        valeur = valeur*100;
                        valeur = (int) (valeur+0.5);
                        valeur = valeur/100;
                        montant2 = valeur;
                        String smontant2 = Decimale.format(montant2);
                        if (Main.opTab[mm].operationImproductive == true) {
                          jTable1.getModel().setValueAt(new String(sheure2),
                              posI, 3);
                          jTable1.getModel().setValueAt(new String(smontant2),
                              posI, 4);
                        }
                        if (Main.opTab[mm].operationImproductive == false) {
                          jTable1.getModel().setValueAt(new String(sheure2),
                              posC, 3);
                          jTable1.getModel().setValueAt(new String(smontant2),
                              posC, 4);
                        }
                        // Subtotals add this assignment's own hours and unrounded amount, not the
                        // running cell value, so each assignment counts once. They are rounded to
                        // cents after the pass.
                        if (Main.opTab[mm].operationImproductive == true) {
                          totalHeuresImproductives += heure2;
                          totalMontantsImproductives += montant;
                        }
                        if (Main.opTab[mm].operationImproductive == false) {
                          totalHeuresClients += heure2;
                          totalMontantsClients += montant;
                        }
                        totalHeuresGlobal += heure2;
                        totalMontantsGlobal += montant;
                      }
                  // Both pointers advance for every task, whether it matched or not.
                  kk2++;
                  if (Main.opTab[mm].operationImproductive == true)
                    posI++;
                  if (Main.opTab[mm].operationImproductive == false)
                    posC++;
                }
              }
            }
          }
        }
        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        numJour++;
      } // fin jours dans l'année
    }
    //...................................
    String stotalHeures = Decimale.format(totalHeuresGlobal);
    // The totals gathered per assignment are rounded to cents here.
    double valeur = totalMontantsGlobal;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsGlobal = valeur;
    valeur = totalMontantsClients;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsClients = valeur;
    valeur = totalMontantsImproductives;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsImproductives = valeur;
    String stotalMontant = Decimale.format(totalMontantsGlobal);
    i = jTable1.getModel().getRowCount()-1;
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
    // Removal goes higher index first when the unproductive block is empty.
    if (nbImproductives == 0) {
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient);
    }
    // supprimer les lignes sans heures ni montant
    flag = false;
    String cont = "";
    String cont2 = "";
    // Repeats passes until no row is removed, because each removeRow makes the for loop skip the
    // row that moved up.
    while (!flag) {
      flag = true;
      for (i = 0; i<jTable1.getModel().getRowCount(); i++) {
        cont = (String) jTable1.getModel().getValueAt(i, 3);
        cont2 = (String) jTable1.getModel().getValueAt(i, 4);
        // A row is removed only when both of its cells are still empty strings, meaning no
        // assignment with hours or a flat amount reached it. The separator and header rows go too.
        if ( (cont.compareTo("") == 0) && (cont2.compareTo("") == 0)) {
          model.removeRow(i);
          flag = false;
        }
      }
    }
  }

  /**
   * Computes the same figures as remplitTableOpTa: cumulative hours and amounts of all
   * co-traitants per task over the whole period. The differences are that the -1 operation check
   * also wraps the operation counter updates, and the empty-row removal tests column 3 only.
   */
  void remplitTableOpDo() {
    boolean flag = false;
    // vider la table
    while (!flag) {
      int i = 0;
      flag = true;
      while (i<jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        flag = false;
      }
    }
    int k = 0, kk, ii, jj, ll;
    double totalHeuresGlobal = 0, totalMontantsGlobal = 0,
        totalHeuresClients = 0, totalMontantsClients = 0,
        totalHeuresImproductives = 0, totalMontantsImproductives = 0;
    String tache;
    String operation;
    int posClient = 0, posTotalClient = 0,
        posImprod = 0, posTotalImprod = 0, posTotalGlobal = 0;
    int moisClick = 0;
    int i = 0;
    int rowIndex = 0; // numero de la ligne dans la table à remplir
    posClient = rowIndex;
    // une ligne par operation, dossier et tache
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      // Same skeleton as the other modes, which keeps the row scan below aligned.
      if (Main.opTab[i].operationImproductive==false) {
        operation = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l = 0; l<Main.taTab[0].nbTa; l++) {
          tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
          model.addRow(new Object[] {});
          jTable1.getModel().setValueAt(new String(operation), rowIndex, 0);
          jTable1.getModel().setValueAt(new String(dossier), rowIndex, 1);
          jTable1.getModel().setValueAt(new String(tache), rowIndex, 2);
          rowIndex++;
          k++;
          }
        }
      }
    }
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalClient = rowIndex;
    rowIndex++;
    model.addRow(new Object[] {});
    rowIndex++;
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    i = 0;
    rowIndex++;
    posImprod = rowIndex;
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive==true) {
        operation = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l = 0; l<Main.taTab[0].nbTa; l++) {
          tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
          model.addRow(new Object[] {});
          jTable1.getModel().setValueAt(new String(operation), rowIndex, 0);
          jTable1.getModel().setValueAt(new String(dossier), rowIndex, 1);
          jTable1.getModel().setValueAt(new String(tache), rowIndex, 2);
          rowIndex++;
          k++;
          }
        }
      }
    }
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalImprod = rowIndex;
    // Counts the unproductive rows; 0 removes both subtotal rows at the end.
    int nbImproductives = posTotalImprod-posImprod;
    rowIndex++;
    s = "TOTAL GLOBAL";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
    posTotalGlobal = rowIndex;
    // Every row gets empty strings in columns 3 and 4, so the final removal loop can compare them
    // without null cells.
    for (i = 0; i<jTable1.getModel().getRowCount(); i++) {
      jTable1.getModel().setValueAt(new String(""), i, 3);
      jTable1.getModel().setValueAt(new String(""), i, 4);
    }
    //...remplissage heures et montants..................................
    // rechercher sur l'annee les affectations correspondantes...........
    int numCotraitant = jListCotraitants.getSelectedIndex();
    double salaireHoraire = 0;
    // The -1 guard allows this mode to run without a selected co-traitant.
    if (numCotraitant != -1)
      salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    int numJour = 0;
    int jour = 0;
    int mois;
    String dateAffichage = "";
    boolean jourOk = false;
    int semaine;
    String numSemaine = "";
    String typeFiche = jLblType.getText();
    if (typeFiche.compareTo("Semaines")==0)
      numSemaine = jListSemaines.getSelectedValue().toString(); // la semaine choisie
    if (typeFiche.compareTo("Taches")==0)
      numSemaine = "0";
    if (typeFiche.compareTo("OpTa")==0)
      numSemaine = "0";
    // OpDo uses week 0 as well, so the search loop ends after its first day.
    if (typeFiche.compareTo("OpDo")==0)
      numSemaine = "0";
    int numSemaineSelectionee = Integer.parseInt(numSemaine);
    moisClick = 0;

    // calcule jourclick numero du jour dans annee
    Main.param.annee = Main.jTextAnnee.getText();
    String d = "01/01/"+Main.param.annee;
    int annee = 0;
    DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    int isdate = 0; // 1 quand la date d'entrée existe
    try {
      annee = Integer.parseInt(Main.param.annee);
      isdate = 1;
    }
    catch (Exception ex) {
      isdate = 0;
    }
    if (isdate==1) {
      if ( (annee<1980) || (annee>2100))
        isdate = 0;
    }
    //...................................
    if (isdate==1) {
      {
        annee = Integer.parseInt(Main.param.annee);
        GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
        // 0 : 0=janvier    1
        calendrier.setMinimalDaysInFirstWeek(4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;
        String nomMois = "";
        String contenu = "";
        DefaultListModel listModel = new DefaultListModel();
        while ( (an<annee+Main.nbAnnees) && (jourOk==false)) {
          jour = calendrier.get(Calendar.DAY_OF_MONTH);
          mois = calendrier.get(Calendar.MONTH);
          semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
          int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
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
            default:nomMois = "";
          }
          contenu = (jour)+ " " + nomMois + " " + String.valueOf(an);
          listModel.addElement(contenu);
          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);
          typeFiche = jLblType.getText();
          if (typeFiche.compareTo("Taches")==0) {
            jourOk = true;
            dateAffichage = contenu;
          }
          if (typeFiche.compareTo("OpTa")==0) {
            jourOk = true;
            dateAffichage = contenu;
          }
          if (typeFiche.compareTo("OpDo")==0) {
            jourOk = true;
            dateAffichage = contenu;
          }
          if (typeFiche.compareTo("Semaines")==0) {
            if (numSemaineSelectionee==semaine)
              if (jourSemaine==7) { // samedi
                jourOk = true;
                dateAffichage = contenu;
              }
          }
          numJour++;
        }
      }
    }
    DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
    for (i = 0; i<OperationTableau.nbOperations; i++)
      ComboBoxModel.addElement(Main.opTab[i].nomOperation);
    DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
    for (i = 0; i<CotraitantTableau.nbCotraitants; i++)
      ComboBoxModel2.addElement(Main.coTab[i].nom);
    DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
    for (i = 0; i<Main.taTab[0].nbTa; i++) {
      tache = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
      ComboBoxModel3.addElement(tache);
    }
    int jourclick = jour;
    moisClick = 0;
    moisClick = jListMois1.getSelectedIndex();
    // -----------  code apres click sur un cotraitant --------
    numCotraitant = jListCotraitants.getSelectedIndex(); // choix du cotraitant
    String nomAnnee = jLblAnnee.getText();
    d = "01/01/"+nomAnnee;
    String tauxHoraire = jLblTauxHoraire.getText();
    annee = 0;
    fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    isdate = 0; // 1 quand la date d'entrée existe
    // Clears the operation counters before the period is summed.
    for (i = 0; i<OperationTableau.nbOperations; i++) {
      Main.opTab[i].nbHeures = 0;
      Main.opTab[i].montantEuros = 0;
    }
    try {
      annee = Integer.parseInt(nomAnnee);
      isdate = 1;
    }
    catch (Exception ex) {
      isdate = 0;
    }
    if (isdate==1) {
      if ( (annee<1980) || (annee>2100))
        isdate = 0;
    }
    //...................................
    if (isdate==1) {
      numJour = 0;
      annee = Integer.parseInt(nomAnnee);
      GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
      // 0 : 0=janvier    1
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(Calendar.YEAR);
      i = 0;
      String nomMois = "";
      DefaultListModel listModel = new DefaultListModel();
      while (i<OperationTableau.nbOperations) {
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          kk = 0;
          tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[
              Main.taTab[0].nbTa];
          for (kk = 0; kk<Main.taTab[0].nbTa; kk++) {
            tachesNbHeuresTableau heuresTaches = new tachesNbHeuresTableau();
            heuresTaches.nbHeuresPhase = 0;
            heuresTaches.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
            heuresTaches.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
            tachesTab[kk] = heuresTaches;
            Main.opTab[i].dossiersclientB[j].tachesHeures = tachesTab;
            // mettre les heures à zero ......
            for (int mm = 0; mm<CotraitantTableau.nbCotraitants; mm++) {
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].nbHeuresPhase2[
                  mm] = 0;
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].montantPhase2[
                  mm] = 0;
            }
          }
        }
        i++;
      }
      // Every day of the period is read, each through its index counted from 1 January of the
      // start year.
      while (an<annee+Main.nbAnnees) {
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        mois = calendrier.get(Calendar.MONTH);
        int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR); // 1 à 365/366 anne bissextile
        jourAnnee = numJour+1;
        for (i = 0; i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;
             i++) {
          int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).
                               affectationJournee[i].numCotraitant;
          int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).
                              affectationJournee[i].numOperation;
          int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[
              i].numDossier;
          int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[
              i].numTache;
          double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[
              i].nbHeures;
          double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[
              i].dForfait;
          salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
          double montant = 0;
          if (heure2>0) {
            montant = salaireHoraire*heure2;
          }
          if (forfait>0) montant = forfait;
          // cumul tous cotraitants par tache
          if (numOperation2 != -1) {
          // Within this block numOperation2 is known not to be -1, so the cumulative figures and
          // both MENSUEL branches can index opTab directly.
          Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase =
              Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2;
          Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase =
              Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant;
          // Without MENSUEL, only the selected co-traitant's hours reach the operation counter;
          // with it, every co-traitant's hours and amounts do.
          if (tauxHoraire.compareTo("MENSUEL")!=0) {
            if (numCotraitant==numCotraitant2)
              Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].
                  nbHeures+heure2;
          }
          if (tauxHoraire.compareTo("MENSUEL")==0) {
            Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].
                nbHeures+heure2;
            Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].
                montantEuros+montant;
          }
          }
          // Assignments with neither hours nor a flat amount do not change any cell or subtotal.
          if ( (heure2>0) || (forfait>0)) {
            int mm = 0;
            int kk2 = 0;
            int ii2 = 0;
            int jj2 = 0;
            int ll2 = 0;
            // The pointers restart at the two block starts for each assignment.
            int posC = posClient;
            int posI = posImprod;
            for (mm = 0; mm<OperationTableau.nbOperations; mm++) {
              operation = Main.opTab[mm].nomOperation;
              Main.opTab[mm].nbHeures = 0;
              for (jj2 = 0; jj2<Main.opTab[mm].dossiersclientB[0].nbDo; jj2++) {
                String dossier = Main.opTab[mm].dossiersclientB[jj2].nomDossier;
                for (ll2 = 0; ll2<Main.taTab[0].nbTa; ll2++) {
                  if (mm==numOperation2)
                    if (jj2==numDossier2)
                      if (ll2==numTache2) {
                        // Shows the all-co-traitant running total for the task; the amount is
                        // rounded to cents just for display.
                        String sheure2 = Decimale.format(Main.opTab[
                            numOperation2].dossiersclientB[numDossier2].
                            tachesHeures[numTache2].nbHeuresPhase);
                        double montant2 = Main.opTab[numOperation2].
                                          dossiersclientB[numDossier2].
                                          tachesHeures[numTache2].montantPhase;
                        double valeur = montant2;
                        valeur = valeur*100;
                        valeur = (int) (valeur+0.5);
                        valeur = valeur/100;
                        montant2 = valeur;
                        String smontant2 = Decimale.format(montant2);
                        if (Main.opTab[mm].operationImproductive == true) {
                          jTable1.getModel().setValueAt(new String(sheure2),
                              posI, 3);
                          jTable1.getModel().setValueAt(new String(smontant2),
                              posI, 4);
                        }
                        if (Main.opTab[mm].operationImproductive == false) {
                          jTable1.getModel().setValueAt(new String(sheure2),
                              posC, 3);
                          jTable1.getModel().setValueAt(new String(smontant2),
                              posC, 4);
                        }
                        // Each assignment is added once to the subtotals, with its own unrounded
                        // amount.
                        if (Main.opTab[mm].operationImproductive == true) {
                          totalHeuresImproductives += heure2;
                          totalMontantsImproductives += montant;
                        }
                        if (Main.opTab[mm].operationImproductive == false) {
                          totalHeuresClients += heure2;
                          totalMontantsClients += montant;
                        }
                        totalHeuresGlobal += heure2;
                        totalMontantsGlobal += montant;
                      }
                  // The pointer of the operation's block advances for every task, matched or not.
                  kk2++;
                  if (Main.opTab[mm].operationImproductive == true)
                    posI++;
                  if (Main.opTab[mm].operationImproductive == false)
                    posC++;
                }
              }
            }
          }
        }
        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        numJour++;
      } // fin jours dans l'année
    }
    //...................................
    String stotalHeures = Decimale.format(totalHeuresGlobal);
    // The final totals are rounded half up to cents before formatting.
    double valeur = totalMontantsGlobal;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsGlobal = valeur;
    valeur = totalMontantsClients;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsClients = valeur;
    valeur = totalMontantsImproductives;
    valeur = valeur*100;
    valeur = (int) (valeur+0.5);
    valeur = valeur/100;
    totalMontantsImproductives = valeur;
    String stotalMontant = Decimale.format(totalMontantsGlobal);
    i = jTable1.getModel().getRowCount()-1;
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
    // When there are no unproductive rows, the higher index is removed first so the lower one
    // stays valid.
    if (nbImproductives == 0) {
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient);
    }
    // supprimer les lignes sans heures
    flag = false;
    String cont = "";
    // Rows whose column 3 is still an empty string had no assignment and are removed, along with
    // the separator and header rows.
    while (!flag) {
      flag = true;
      for (i = 0; i<jTable1.getModel().getRowCount(); i++) {
        cont = (String) jTable1.getModel().getValueAt(i, 3);
        if ( (cont.compareTo("") == 0)) {
          model.removeRow(i);
          flag = false;
        }
      }
    }
  }

  /**
   * Week-list handler. Semaines2 totals the whole week day by day, and Semaines totals only its
   * Saturday. Any other mode leaves the table unchanged apart from the row count.
   */
  public void jListSemaines_mouseClicked(MouseEvent e) {
    String typeFiche = jLblType.getText();
    if (typeFiche.compareTo("Semaines2") == 0) {
      remplitTableSemaineSaisieQuotidienne();
    }
    if (typeFiche.compareTo("Semaines")==0) {
      remplitTable();
    }
    jLblNb.setText(String.valueOf(jTable1.getRowCount()));
  }

  /**
   * Runs whenever the frame gains focus. The week list is disabled until the next co-traitant
   * click enables it again, and the month list is kept hidden.
   */
  public void this_windowActivated(WindowEvent e) {
    jListSemaines.setEnabled(false);
    jListMois1.setVisible(false);
    // Called on every activation; jBtnImprimer_mouseClicked calls Application.ancienLookAndfeel
    // before it opens its dialog.
    Application.nouveauLookAndfeel();
  }

  /**
   * Prints the frame as it appears on screen through the system print dialog.
   */
  public void jBtnImpression_mouseClicked(MouseEvent e) {
    PrinterJob job = PrinterJob.getPrinterJob();
    // The OK and screen-print buttons are hidden so they do not appear on paper. They are shown
    // again afterwards, whether printing succeeded, failed or was cancelled.
    jBtnImpression.setVisible(false);
    jBtnOK.setVisible(false);
    job.setPrintable(this);
    // printDialog returns false when the user cancels, and then nothing is printed; print errors
    // are ignored.
    if (job.printDialog()) {
      try {
        job.print();
      }
      catch (Exception e1) {
      }
    }
    jBtnImpression.setVisible(true);
    jBtnOK.setVisible(true);
  }

  /**
   * Draws the whole frame on a single page. Any page index from 1 up returns NO_SUCH_PAGE, which
   * ends the job after page 0.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) throws
      PrinterException {
    if (pageIndex >= 1) {
      return NO_SUCH_PAGE;
    }
    Graphics2D g2D = (Graphics2D) g;
    double scaleX = pf.getImageableWidth() / getWidth();
    double scaleY = pf.getImageableHeight() / getHeight();
    // The smaller ratio keeps the aspect ratio and fits both dimensions. An 820 x 600 frame on a
    // 468 x 648 imageable area gives 0.571 and 1.08, so 0.571 is used.
    double scale = Math.min(scaleX, scaleY);
    // The translation comes first, so the scaled drawing starts at the printable margin.
    g2D.translate(pf.getImageableX(), pf.getImageableY());
    g2D.scale(scale, scale);
    // print(g2D) is the Component method, which paints the frame and its children into the scaled
    // graphics.
    print(g2D);
    return PAGE_EXISTS;
  }

  /**
   * Opens the printable summary. It sizes and centres the preview dialog, picks the summary type
   * and copies every table cell into it. It then writes the same data to a file for external
   * printing, and finally shows the dialog or launches an external program.
   */
  public void jBtnImprimer_mouseClicked(MouseEvent e) {
    Application.ancienLookAndfeel();
    ImpCadre35HCotraitantsSemaine dlg = new ImpCadre35HCotraitantsSemaine();
    Dimension dlgSize = new Dimension(423, 620);
    dlg.setSize(dlgSize);
    dlgSize = dlg.getSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    // Centres the dialog on this frame using integer division. An 830 x 600 frame at (100, 50) and
    // the 423 x 620 dialog give x = 407 / 2 + 100 = 303 and y = -20 / 2 + 50 = 40.
    dlg.setLocation( (frmSize.width-dlgSize.width)/2+loc.x,
                    (frmSize.height-dlgSize.height)/2+loc.y);
    // Type 1 when the week list is visible, carrying the selected week; type 2 otherwise. Both
    // pass the selected co-traitant and the rate label text as they stand.
    if (jListSemaines.isVisible()) { // type de récapitulatif
      dlg.typeRecapitulatif = 1;
      dlg.cotraitant = (String) jListCotraitants.getSelectedValue();
      dlg.semaine = (String) jListSemaines.getSelectedValue();
      dlg.salaire = jLblTauxHoraire.getText();
    }
    if (jListSemaines.isVisible() == false) {
      dlg.typeRecapitulatif = 2;
      dlg.cotraitant = (String) jListCotraitants.getSelectedValue();
      dlg.salaire = jLblTauxHoraire.getText();
    }
    // OpTa overrides either of the types above with 3, while the co-traitant and rate already set
    // are kept.
    if ("OpTa".equals(jLblType.getText())) { // type de récapitulatif
      dlg.typeRecapitulatif = 3;
    }
    // pagination par 45 lignes
    int i = 0;
    // Pages hold 45 rows. nbLignesFin is the end of the first page, and nbPages rounds up: 100
    // rows give nbLignesFin 45 and 3 pages, and an empty table gives 0 pages.
    dlg.nbLignes = jTable1.getRowCount();
    if (dlg.nbLignes > 45) {
      dlg.nbLignesFin = 45;
    }
    else
      dlg.nbLignesFin = dlg.nbLignes;
    dlg.nbLignesDebut = 0;
    int nblignes = 0;
    dlg.noPage = 1;
    dlg.nbPages = 0;
    while (nblignes < dlg.nbLignes) {
      nblignes += 45;
      dlg.nbPages++;
    }
    // Every row is copied cell by cell, so dlg.contTable needs at least as many rows as the table,
    // with 5 cells each. Cells never set are copied as null.
    for (i = 0; i < jTable1.getRowCount(); i++) {
      String cont = "";
      cont = (String) jTable1.getModel().getValueAt(i, 0);
      dlg.contTable[i][0] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 1);
      dlg.contTable[i][1] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 2);
      dlg.contTable[i][2] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 3);
      dlg.contTable[i][3] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 4);
      dlg.contTable[i][4] = cont;
    }
    // sauvegarde du recapitulatif pour l'impression externe
    try {
      // The file goes under Start.javaHome. An IOException is ignored and the rest of the method
      // still runs.
      FileOutputStream f = new FileOutputStream(Start.javaHome+"impcos");
      ObjectOutputStream o = new ObjectOutputStream(f);
      // Objects are written in a fixed order: type, co-traitant, month, rate, year, row count,
      // table, external flag, week. Any program reading impcos must read them in that order.
      o.writeObject(String.valueOf(dlg.typeRecapitulatif));
      o.writeObject(dlg.cotraitant);
      o.writeObject(dlg.mois);
      o.writeObject(dlg.salaire);
      o.writeObject(dlg.annee);
      o.writeObject(String.valueOf(dlg.nbLignes));
      o.writeObject(dlg.contTable);
      String impExterne = "";
      // impExterne is OUI when Main.paramGeneraux.impressionMac is set and NON otherwise.
      if (Main.paramGeneraux.impressionMac)
        dlg.impressionExterne = true;
      if (Main.paramGeneraux.impressionMac == false)
        dlg.impressionExterne = false;
      if (dlg.impressionExterne) impExterne = "OUI";
      if (dlg.impressionExterne == false) impExterne = "NON";
      o.writeObject(impExterne);
      o.writeObject(dlg.semaine);
      o.close();
      f.close();
    }
    catch (IOException ioe) {
      int erreurIo = 1;
    }
    dlg.setTitle("Prévisualisation récapitulatif");
    // Without external printing the preview dialog is shown. With it, the dialog is disposed and
    // an external program is launched instead.
    if (Main.paramGeneraux.impressionMac == false) {
      dlg.show();
    }
    if (Main.paramGeneraux.impressionMac) {
      String s = System.getProperty("os.name");
      String pl = "";
      // The system is chosen by the first letter of os.name: M for Mac OS names, W for Windows
      // names. Any other system launches nothing and shows no dialog.
      pl = s.substring(0, 1);
      if (pl.compareTo("M") == 0) {
        try {
          dlg.dispose();
          Runtime.getRuntime().exec("open IMPCOSEM.jar");
        }
        catch (Exception ex) {
          JOptionPane.showMessageDialog(null, "Erreur Mac");
          // A launch failure shows a message.
        }
      }
      if (pl.compareTo("W") == 0) {
        try {
          dlg.dispose();
          Runtime.getRuntime().exec("IMPCOSEMW.exe");
        }
        catch (Exception ex) {
          JOptionPane.showMessageDialog(null, "Erreur PC");
        }
      }
    }
  }

  /**
   * Handler for the frame-level listener registered in jbInit; clicks on the frame background do
   * nothing.
   */
  public void this_mouseClicked(MouseEvent e) {
  }
}
