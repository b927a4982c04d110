package evrono;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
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
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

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
 * Swing frame showing one co-contractor's hours and amounts for a chosen month, grouped as client
 * operations (productive then unproductive tasks) and unproductive operations, with partial and
 * global totals.
 *
 * Window listing, for the selected cotraitant, the hours and amounts booked per operation, dossier
 * and task. It also implements Printable.
 *
 * Swing window listing, for the selected cotraitant and week, the hours and amounts per operation,
 * dossier and task, with client, unproductive and global totals.
 *
 * Swing window holding the per-cotraitant table of hours and amounts by operation, folder and
 * task; remplitTableOpTa fills model, which backs jTable1.
 *
 * Builds a table of hours and amounts per operation and folder for the selected co-contractor,
 * over the year in jLblAnnee plus Main.nbAnnees years.
 *
 * Affiche les statistiques pour la semaine ou le mois
 */
public class CadreCotraitantsSemaineMois extends JFrame  implements Printable
{
  /**
   * Single model shared by jTable1 and every fill method. Each fill empties it, appends rows in
   * layout order and writes cells by row index, so the row positions a fill saves stay valid only
   * until its first removeRow. The subclass exposes the column identifier vector that
   * removeColumnAndData edits in place.
   */
  MyDefaultTableModel model = new MyDefaultTableModel();
  /**
   * Formats hours and amounts with exactly two decimals. The separator follows the default locale,
   * which is why the month fill's pruning accepts both "0.00" and "0,00" as an empty value. The
   * static initializer near the end of the class assigns the same pattern again.
   */
  static DecimalFormat Decimale = new DecimalFormat ("0.00");

  /**
   * Registers the resize handler first, then builds the components. An exception inside jbInit is
   * only printed, so the frame can still open with whatever part of its layout was set before the
   * failure.
   */
  public CadreCotraitantsSemaineMois()
  {
    // Listens on the content pane rather than on the frame, but the handler measures the frame
    // itself, so each resize re-anchors the table and the footer to the frame's current size.
    this.getContentPane().addComponentListener(new ComponentAdapter()
    {
      public void componentResized(ComponentEvent arg0)
      {
        redimensionnementFenetre ();
      }
    });

    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  JButton jBtnOK = new JButton();
  /**
   * Receives the twelve month names on each cotraitant click and is hidden again every time the
   * window is activated.
   */
  JList jListMois1 = new JList();
  /**
   * Year from which the accumulation pass counts days. The fills parse it and gather nothing
   * unless it holds an integer from 1980 to 2100.
   */
  JLabel jLblAnnee = new JLabel();
  /**
   * Shows the selected cotraitant's hourly rate after a click. remplitTableTaches,
   * remplitTableTachesSemaine and the OpTa, OpDo and OpDoHe fills compare its text with "MENSUEL"
   * to decide whose entries feed the per-operation sums.
   */
  JLabel jLblTauxHoraire = new JLabel();
  JLabel jLabelEuros = new JLabel();
  JList jListCotraitants = new JList(); //cotraitants montres pour les heures
  JScrollPane jScrollPane1 = new JScrollPane();
  JTable jTable1 = new JTable(model);
  JScrollPane jScrollPane2 = new JScrollPane();
  /**
   * remplitTableSemaineSaisieQuotidienne reads the selected entry in that MM/AAAA layout, while
   * remplitTable and remplitTableTachesSemaine expect the week number in characters 1 and 2 and
   * the year in characters 4 to 7.
   */
  JList jListSemaines = new JList(); //Mois choisi, au format MM/AAAA
  JButton jBtnImpression = new JButton();
  /**
   * Its text selects the fill. The cotraitant click handles "Taches", "TachesSemaine", "OpTa",
   * "OpDo" and "OpDoHe"; the week list click handles "Semaines2", "Semaines" and "TachesSemaine".
   * jbInit gives it only a placeholder, so the real value has to be in place before either list is
   * clicked.
   */
  JLabel jLblType = new JLabel();
  JButton jBtnImprimer = new JButton();
  JScrollPane jScrollPane3 = new JScrollPane();
  /**
   * Column model taken from jTable1 when the fields are initialised; jbInit uses it to set the
   * preferred widths of columns 0 and 1.
   */
  TableColumnModel colModel = jTable1.getColumnModel();


  /**
   * Places every component with absolute bounds and wires the mouse and window adapters. It then
   * defines the five columns and pre-fills one row per operation, dossier and task, so the table
   * is not empty before the first cotraitant click.
   */
  private void jbInit() throws Exception
  {
    // With no layout manager, setBounds fixes every position, and redimensionnementFenetre is the
    // only code that follows window resizes.
    this.getContentPane().setLayout(null);
    jBtnOK.setBounds(new Rectangle(334, 543, 111, 19));
    jBtnOK.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnOK.setText("Ok");
    jBtnOK.addMouseListener(new CadreCotraitantsSemaineMois_jBtnOK_mouseAdapter(this));
    jListMois1.setBounds(new Rectangle(8, 358, 148, 205));
    jLblAnnee.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblAnnee.setText("jLblAnnee");
    jLblAnnee.setBounds(new Rectangle(99, 343, 57, 15));
    jLblTauxHoraire.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblTauxHoraire.setText("jLblTauxHoraire");
    jLblTauxHoraire.setBounds(new Rectangle(59, 18, 80, 14));
    jLabelEuros.setText("€");
    jLabelEuros.setBounds(new Rectangle(149, 18, 15, 15));
    // The tooltip text comes from Main.nper(4), the same label source that names the first three
    // columns.
    jListCotraitants.setToolTipText("Simple-click sur le " + Main.nper(4));
    jListCotraitants.setBounds(new Rectangle(8, 39, 148, 300));
    jListCotraitants.addMouseListener(new CadreCotraitantsSemaineMois_jListCotraitants_mouseAdapter(this));
    jScrollPane1.setBounds(new Rectangle(235, 7, 577, 528));
    jScrollPane2.setBounds(new Rectangle(160, 7, 70, 557));
    jListSemaines.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jListSemaines.setToolTipText("");
    jListSemaines.setBounds(new Rectangle(173, 8, 26, 555));
    jListSemaines.addMouseListener(new CadreCotraitantsSemaineMois_jListSemaines_mouseAdapter(this));

    this.addWindowListener(new CadreCotraitantsSemaineMois_this_windowAdapter(this));
    jBtnImpression.setBounds(new Rectangle(451, 543, 111, 19));
    jBtnImpression.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnImpression.setText("Imprimer écran");
    jBtnImpression.addMouseListener(new CadreCotraitantsSemaineMois_jBtnImpression_mouseAdapter(this));
    jLblType.setText("jLblType");
    jLblType.setBounds(new Rectangle(8, 19, 48, 13));
    jBtnImprimer.setBounds(new Rectangle(568, 543, 111, 19));
    jBtnImprimer.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new CadreCotraitantsSemaineMois_jBtnImprimer_mouseAdapter(this));

    this.addMouseListener(new CadreCotraitantsSemaineMois_this_mouseAdapter(this));
    // These bounds nearly repeat those of jListCotraitants because the list is shown inside this
    // scroll pane, and the scroll pane's bounds are the ones the window uses.
    jScrollPane3.setBounds(new Rectangle(8, 39, 149, 301));
    jLblNb.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblNb.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblNb.setText("0");
    jLblNb.setBounds(new Rectangle(768, 539, 30, 12));
    this.getContentPane().add(jListMois1);
    this.getContentPane().add(jScrollPane1);
    this.getContentPane().add(jScrollPane2);
    this.getContentPane().add(jLblTauxHoraire);
    this.getContentPane().add(jLblAnnee);
    this.getContentPane().add(jLabelEuros);
    this.getContentPane().add(jLblType);
    this.getContentPane().add(jBtnImpression);
    this.getContentPane().add(jBtnOK);
    this.getContentPane().add(jBtnImprimer);
    this.getContentPane().add(jScrollPane3);
    this.getContentPane().add(jLblNb);
    // The week list, the cotraitant list and the table become scroll pane viewports. From here the
    // scroll panes size them, and the bounds set on them earlier no longer decide where they
    // appear.
    jScrollPane2.setViewportView(jListSemaines);
    jScrollPane1.setViewportView(jTable1);
    jScrollPane3.setViewportView(jListCotraitants);

    jLblType.getText ();

    // Column order is fixed here, and every fill writes by index: 0 operation, 1 dossier, 2 task,
    // 3 hours or days depending on Main.modeHeures, 4 amount.
    model.addColumn(Main.nper(2));
    model.addColumn(Main.nper(3));
    model.addColumn(Main.nper(5));
    if (Main.modeHeures)
      model.addColumn("Heures");
    else
      model.addColumn("Jours");
    model.addColumn("Montant");
    // One right-aligned renderer serves columns 3 and 4, so the two-decimal figures line up.
    TableColumnModel colmodel = jTable1.getColumnModel();
    final TableColumn col4 = colmodel.getColumn(3);
    final TableColumn col5 = colmodel.getColumn(4);
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(JLabel.RIGHT);
    col4.setCellRenderer(renderer);
    col5.setCellRenderer(renderer);

    jBtnImpression.setVisible (false);
    int compteur = 0;

    // Pre-fill example: 2 operations with 3 dossiers each and 4 tasks give 24 rows, plus the empty
    // row added after the loops. compteur is the index of the row just appended, because addRow
    // places each new row at the end.
    for (int i = 0 ; i < Main.opTab[0].nbOperations ; i++)
    {
      String nomOperation = Main.opTab[i].nomOperation;
      // RAZ d'un Tableau d'opérations
      Main.opTab[i].nbHeures = 0d;

      // The dossier count is read through element 0 of dossiersclientB and applied to every
      // operation, and the task count likewise through Main.taTab[0].
      for (int dossier = 0 ; dossier < Main.opTab[i].dossiersclientB[0].nbDo ; dossier ++)
      {
        String nomDossier="";
        // A null dossier slot within that count gives an empty dossier name instead of stopping
        // the pre-fill.
        try
        {
          nomDossier = Main.opTab[i].dossiersclientB[dossier].nomDossier;
        }
        catch (NullPointerException npe)
        {
          nomDossier = "";
        }
        int tache = 0;
        while (tache < Main.taTab[0].nbTa)
        {
          // The task label is the task code and its abbreviation separated by one space; every
          // fill builds column 2 the same way.
          String nomTache = String.valueOf(Main.taTab[tache].code + " " + Main.taTab[tache].abreviation);
          // An empty array yields a row of nulls padded to the column count. The three setValueAt
          // calls fill its first cells, and columns 3 and 4 stay null until a fill rebuilds the
          // model.
          model.addRow(new Object[]{});
          this.jTable1.getModel().setValueAt(new String(nomOperation), compteur, 0);
          this.jTable1.getModel().setValueAt(new String(nomDossier), compteur, 1);
          this.jTable1.getModel().setValueAt(new String(nomTache), compteur, 2);
          tache++;
          compteur++;
        }
      }
    }
    // This trailing empty row stays until the first fill clears the model.
    model.addRow(new Object[]{});

    try
    {
        // The icon is looked up next to this class in its package. A read error is printed and the
        // frame keeps its default icon.
        URL url = getClass().getResource("seq1.png");

        // Lecture du fichier en tant qu'image BufferedImage
        BufferedImage image = ImageIO.read(url);

        // Affectation de l'image comme icône
        this.setIconImage(image);
    } catch (IOException e )
    {
    	e.printStackTrace();
    }
    // Widens the operation and dossier columns to 180 pixels each.
    colModel.getColumn(0).setPreferredWidth(180);
    colModel.getColumn(1).setPreferredWidth(180);
  }

  /**
   * Closes and releases the frame; the sums on Main.opTab keep whatever the last fill left in
   * them.
   */
  public void jBtnOK_mouseClicked(MouseEvent e)
  {
    this.dispose ();
  }

  /**
   * Keeps the table pane filling the window and pins the footer near the bottom edge. For a 900 by
   * 650 window with the pane at x 235 and y 7, the pane becomes 645 by 583 and the buttons move to
   * y 595.
   */
  public void redimensionnementFenetre ()
  {
    // Placement de la Fenetre
    double dLargeur = this.getWidth ();
    double dHauteur = this.getHeight ();

    // Redimensionnenmement du scrollPane
      double x = jScrollPane1.getX ();
      double y = jScrollPane1.getY ();
      jScrollPane1.setSize((int)(dLargeur - 20d - x), (int)(dHauteur - 60d - y));
    // Redimensionnenmement Pied de Ficjhe
    x = jBtnOK.getX();
    jBtnOK.setLocation((int)x, (int)(dHauteur - 55d));
    x = jBtnImpression.getX();
    jBtnImpression.setLocation((int)x, (int)(dHauteur - 55d));
    x = jBtnImprimer.getX();
    jBtnImprimer.setLocation((int)x, (int)(dHauteur - 55d));
    // Right-aligns the count label with the table pane, using the width set just above, so the
    // pane has to be resized before this line.
    x = jScrollPane1.getX () +  jScrollPane1.getWidth () - jLblNb.getWidth ();
    jLblNb.setLocation((int)x, (int)(dHauteur - 55d));

    // Redimensionnenmement du scrollPane
    jScrollPane2.setSize(jScrollPane2.getWidth (), jScrollPane1.getHeight ());
  }


  /////////////////////////////////// SUPPRESION D'UNE COLONNE OU PLUS D'UNE JTABLE ///////////////////////////
  public void removeColumnAndData(JTable table, int vColIndex)
  {
    // The cast requires the table to be backed by MyDefaultTableModel, the only model here that
    // hands out its column identifier vector.
    MyDefaultTableModel model2 = (MyDefaultTableModel) table.getModel();
    TableColumn col = table.getColumnModel().getColumn(vColIndex);
    // A view index can differ from the model index once columns have been moved or removed, so the
    // model index is what locates both the header and the cell in each row.
    int columnModelIndex = col.getModelIndex();
    // Both vectors are the model's own storage, so the removals below change the model directly
    // before setDataVector reloads it.
    Vector data = model2.getDataVector();
    Vector colIds = model2.getColumnIdentifiers();

    // Remove the column from the table
    table.removeColumn(col);

    // Remove the column header from the table model
    colIds.removeElementAt(columnModelIndex);

    // Remove the column data
    for (int r=0; r<data.size(); r++) {
      Vector row = (Vector)data.get(r);
      row.removeElementAt(columnModelIndex);
    }
    // Reloading with the trimmed vectors makes the model report one column fewer. For example,
    // with 5 columns and model index 2 removed, 4 remain, and each row's former cells 0, 1, 3 and
    // 4 become cells 0 to 3.
    model2.setDataVector(data, colIds);

    // Correct the model indicies in the TableColumn objects
    // by decrementing those indicies that follow the deleted column
    Enumeration columns = table.getColumnModel().getColumns();
    // Columns still in the view that pointed at later model columns are shifted down by one, so a
    // view column that showed model column 4 now shows model column 3.
    while (columns.hasMoreElements()) {
      TableColumn c = (TableColumn)columns.nextElement();
      if (c.getModelIndex() >= columnModelIndex) {c.setModelIndex(c.getModelIndex()-1);}
    }
    // Notifies the table's listeners that the column structure changed.
    model2.fireTableStructureChanged();
  }

  /**
   * Shows jTable1's row count after each fill, header and total rows included.
   */
  JLabel jLblNb = new JLabel();

  /**
   * Handles a cotraitant click: refreshes the rate label, reloads the month list, empties the
   * table and runs the fill named by jLblType, then updates the row count.
   */
  public void jListCotraitants_mouseClicked(MouseEvent e)
  {
    // A null event skips the rate lookup, so the method can be called to refill the table while
    // the rate label keeps its previous text.
    if(e != null)
    {
      // Expects a selected cotraitant: getSelectedIndex returns -1 when nothing is selected, and
      // the index goes straight into Main.coTab.
      int numCotraitant = jListCotraitants.getSelectedIndex ();
      double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
      jLblTauxHoraire.setText (String.valueOf (salaireHoraire));
      jLabelEuros.setVisible (true);
    }

    // Month names follow calendar order, so a selected index from 0 to 11 matches Calendar.MONTH
    // numbering.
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

    String addition = "";

    // Vidage complet de la table
    boolean toutEffaces = false;
    int i = 0;
    // Row 0 is removed until the model is empty, because i is set to 0 and never advances inside
    // the inner loop. The outer loop then makes one more pass over the empty model and stops.
    while (!toutEffaces)
    {
      i = 0;
      toutEffaces = true;
      while (i < this.jTable1.getModel().getRowCount ())
      {
        this.model.removeRow(i);
        toutEffaces = false;
      }
      i++;
    }

    // Re-enables the week list that window activation disables.
    jListSemaines.setEnabled(true);
    String typeFiche = jLblType.getText ();

    // Each known type runs its own fill. An unknown type leaves the table empty, since it was
    // cleared above.
    if (typeFiche.compareTo ("Taches") == 0)
    {
      remplitTableTaches();
    }
    if (typeFiche.compareTo ("TachesSemaine") == 0)
    {
      // For "TachesSemaine" the table stays empty here; it is filled when a week is clicked,
      // through jListSemaines_mouseClicked.
      jListSemaines.setVisible (true);
      jScrollPane2.setVisible (true);
    }
    if (typeFiche.compareTo ("OpTa") == 0)
    {
      remplitTableOpTa();
    }

    if (typeFiche.compareTo ("OpDo") == 0)
    {
      remplitTableOpDo();
    }

    if (typeFiche.compareTo ("OpDoHe") == 0)
    {
      // the column removed by the previous fill comes back first, as jbInit names it
      model.setColumnIdentifiers(new Object[] {Main.nper(2), Main.nper(3), Main.nper(5), Main.modeHeures ? "Heures" : "Jours", "Montant"});
      remplitTableOpDoHe();
      jTable1.setEnabled(true);
      // Removing view column 2 drops the task column from both the view and the model, so the
      // table shows four columns until the next "OpDoHe" fill restores five;
      // jBtnImprimer_mouseClicked shifts its reads to match.
      removeColumnAndData (jTable1, 2);
    }
    // Counted after the fill and its pruning, so it includes the header, blank and total rows that
    // remained.
    jLblNb.setText (String.valueOf (jTable1.getRowCount ()));
  }

  /**
   * Adds only an accessor that returns the protected columnIdentifiers vector itself, not a copy,
   * which lets removeColumnAndData edit the headers in place.
   */
  class MyDefaultTableModel extends DefaultTableModel
  {
    public Vector getColumnIdentifiers()
    {
      return columnIdentifiers;
    }
  }


 /**
  * Month fill. Client rows are split into productive tasks and unproductive tasks, each block with
  * its own subtotal, ahead of the client and unproductive partial totals. Only the selected
  * cotraitant's entries for the chosen month and year are summed, and each cell shows the rounded
  * sum for its operation, dossier and task.
  */
 void remplitTableSemaineSaisieQuotidienne() //Remplit le tableau jTable1 avec les donnees
 {
  double totalHeures=0.0;
  int jourAnnee=0;
  int moisClique=0;

  //On vide le tableau
  boolean flag=false;
  // Same emptying pattern as the cotraitant click: nflag stays 0 inside the inner loop, so row 0
  // is removed until nothing is left.
  while(!flag)
  {
    int nflag=0;
    flag=true;
    while(nflag<jTable1.getModel().getRowCount())
    {
      model.removeRow(nflag);
      flag=false;
    }
    nflag++;
  }

  int i=0;
  int rowsC=0;
  double totalHeuresGlobal=0.0, totalMontantsGlobal=0.0;
  double totalHeuresClientsProductives=0.0, totalMontantsClientsProductives=0.0;
  double totalHeuresClientsImproductives=0.0, totalMontantsClientsImproductives=0.0;
  double totalHeuresSupClientsProductives=0.0, totalHeuresSupClientsImproductives=0.0;
  double totalHeuresClients=0.0, totalMontantsClients=0.0;
  double totalHeuresImproductives=0.0, totalMontantsImproductives=0.0;
  double totalHeuresSupGlobal=0.0, totalHeuresSupClients=0.0, totalHeuresSupImproductives=0.0;
  // The pos values either name label rows whose cells 3 and 4 receive totals at the end, or the
  // first row of a block that a write cursor starts from.
  int posClient=0, posTotalClient=0;
  int posImprod=0, posTotalImprod=0, posTotalGlobal=0;
  int posClientProductive=0, posClientImproductive=0;
  int posTotalClientProductive=0, posTotalClientImproductive=0;
  i=0;
  int rows=0;
  // Every position is recorded while rows are appended, so positions match row indexes only until
  // the first removeRow near the end of the method.
  posClient=rows; //On positionne sur la premiere ligne
  posClientProductive=rows;
  String s="";

  //Operations productives : taches productives
  for(i = 0; i < Main.opTab[0].nbOperations; i++)
  {
    // First block: productive operations crossed with productive tasks only. rowsC and rows both
    // start at 0 and advance together here, so either one names the row just appended.
    if(!Main.opTab[i].operationImproductive)
    {
      s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0.0;
      for(int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
      {
        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
        for(int l = 0; l < Main.taTab[0].nbTa; l++)
        {
          boolean bImproductive = false;
          bImproductive = Main.taTab[l].tacheImproductive;
          if(!bImproductive)
          {
            String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[] {});
            jTable1.getModel().setValueAt(new String(s), rowsC, 0);
            jTable1.getModel().setValueAt(new String(dossier), rowsC, 1);
            jTable1.getModel().setValueAt(new String(tache), rowsC, 2);
            rows++;
            rowsC++;
          }
        }
      }
    }
  }

  s="Total t\u00e2ches productives";
  model.addRow(new Object[] {});
  jTable1.getModel().setValueAt(new String(s), rows, 0);
  posTotalClientProductive=rows; //On garde la position pour ecrire le total productif du client
  rows++;

  //Operations productives : taches improductives
  i=0;
  // The second block starts right after the productive-task subtotal. It lists the same productive
  // operations, now crossed with unproductive tasks only, and posClientImproductive marks its
  // first row.
  posClientImproductive=rows;
  for(i = 0; i < Main.opTab[0].nbOperations; i++)
  {
    if(!Main.opTab[i].operationImproductive)
    {
      s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0.0;
      for(int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
      {
        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
        for(int l = 0; l < Main.taTab[0].nbTa; l++)
        {
          boolean bImproductive = false;
          bImproductive = Main.taTab[l].tacheImproductive;
          if(bImproductive)
          {
            String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[] {});
            jTable1.getModel().setValueAt(new String(s), rows, 0);
            jTable1.getModel().setValueAt(new String(dossier), rows, 1);
            jTable1.getModel().setValueAt(new String(tache), rows, 2);
            rows++;
            rowsC++;
          }
        }
      }
    }
  }

  s="Total t\u00e2ches improductives";
  model.addRow(new Object[] {});
  jTable1.getModel().setValueAt(new String(s), rows, 0);
  posTotalClientImproductive=rows; //On garde la position pour ecrire le total improductif du client
  rows++;

  s="TOTAL PARTIEL CLIENTS";
  model.addRow(new Object[] {});
  jTable1.getModel().setValueAt(new String(s), rows, 0);
  posTotalClient=rows; //On garde la position pour ecrire le total du client
  rows++;

  // The blank separator row gets "" in columns 3 and 4 and is never written later, so the
  // zero-value pruning at the end keeps it.
  model.addRow(new Object[] {});
  rows++;

  s = "OPERATIONS IMPRODUCTIVES :";
  model.addRow(new Object[] {});
  jTable1.getModel().setValueAt(new String(s), rows, 0);
  i=0;
  rows++;
  // posImprod is the row after the "OPERATIONS IMPRODUCTIVES :" header, that is, the first
  // unproductive-operation row.
  posImprod=rows;
  //Operations improductives : toutes les taches
  for(i = 0; i < Main.opTab[0].nbOperations; i++)
  {
    if(Main.opTab[i].operationImproductive)
    {
      s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0.0;
      for(int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
      {
        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
        for(int l = 0; l < Main.taTab[0].nbTa; l++)
        {
          // Unproductive operations list every task, without the productive/unproductive split
          // used for client operations.
          String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
          model.addRow(new Object[] {});
          jTable1.getModel().setValueAt(new String(s), rows, 0);
          jTable1.getModel().setValueAt(new String(dossier), rows, 1);
          jTable1.getModel().setValueAt(new String(tache), rows, 2);
          rows++;
          rowsC++;
        }
      }
    }
  }

  s="TOTAL PARTIEL IMPRODUCTIVES";
  model.addRow(new Object[] {});
  jTable1.getModel().setValueAt(new String(s), rows, 0);
  posTotalImprod=rows;
  // Number of unproductive-operation rows. For example, one such operation with 2 dossiers and 3
  // tasks gives 6; 0 means there are none.
  int nbImproductives=posTotalImprod-posImprod;
  rows++;

  s="TOTAL GLOBAL";
  model.addRow(new Object[] {});
  jTable1.getModel().setValueAt(new String(s), rows, 0);
  posTotalGlobal=rows; //Sert a mettre le total global du mois

  // Every row gets "" in columns 3 and 4, so the later casts to String and comparisons never meet
  // a null; label rows keep these empty strings.
  for(i = 0; i < jTable1.getModel().getRowCount(); i++)
  {
    jTable1.getModel().setValueAt(new String(""), i, 3);
    jTable1.getModel().setValueAt(new String(""), i, 4);
  }

  // Expects a selected cotraitant. The rate read here is replaced for each entry by
  // Main.tauxHoraire during accumulation.
  int numCotraitant=jListCotraitants.getSelectedIndex();
  double salaireHoraire=Main.coTab[numCotraitant].salaireHoraire;
  int numJour=0;
  int jour=0;
  String dateAffichage="";
  boolean jourOk=false;
  String numSemaine="";
  String typeFiche=jLblType.getText();
  // With nothing selected the exception is swallowed and numSemaine stays empty, but the substring
  // calls below need a value at least seven characters long.
  try
  {
    numSemaine=jListSemaines.getSelectedValue().toString();
  }
  catch(NullPointerException e)
  {
  }
  //La valeur choisie est de la forme MM/AAAA
  String sAnneeSelectionnee=numSemaine.substring(3, 7);
  // Characters 3 to 6 hold the year and 0 to 1 the month; a month part of "07" parses to 7,
  // compared below with Calendar.MONTH plus one.
  numSemaine=numSemaine.substring(0, 2);
  int numMoisSelectionne=Integer.parseInt(numSemaine);
  int iAnneeSelectionnee=Integer.parseInt(sAnneeSelectionnee);
  int moisClick=0;
  // The year typed in Main.jTextAnnee is copied into the shared Main.param.annee before it is
  // parsed.
  Main.param.annee=Main.jTextAnnee.getText();
  String dateDebut="01/01/"+Main.param.annee;
  int annee=0;
  DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
  int isdate=0;
  try
  {
    annee=Integer.parseInt(Main.param.annee);
    isdate=1;
  }
  catch(Exception ex)
  {
    isdate=0;
  }
  // Only years from 1980 to 2100 are accepted. A non-number or an out-of-range year skips the
  // search below and leaves moisClique at 0.
  if(isdate == 1 && (annee < 1980 || annee > 2100))
  {
    isdate = 0; //Mauvais format d'annee
  }
  if(isdate == 1)
  {
    annee=Integer.parseInt(Main.param.annee);
    GregorianCalendar calendrier = new GregorianCalendar(annee, Calendar.JANUARY, 1);
    calendrier.setMinimalDaysInFirstWeek(4); //Un lundi doit etre dans la semaine 1 si le premier jour de l'annee est le jeudi (Norme ISO)
    int an=calendrier.get(Calendar.YEAR);
    i=0;
    String nomMois="";
    DefaultListModel listModel= new DefaultListModel();
    //Recherche du premier jour du mois choisi
    while(an <annee+Main.nbAnnees && !jourOk)
    {
      // The loop walks one day at a time from 1 January until the first day of the chosen month
      // and year. For month 3 of the starting year, 59 days pass in a non-leap year, so jourAnnee
      // becomes 60 (61 in a leap year).
      jour = calendrier.get(Calendar.DATE);
      int mois = calendrier.get(Calendar.MONTH);
      calendrier.get(Calendar.WEEK_OF_YEAR);
      calendrier.get(Calendar.DAY_OF_WEEK);
      switch(mois)
      {
        case 0: nomMois="janvier"; break;
        case 1: nomMois="f\u00e9vrier"; break;
        case 2: nomMois="mars"; break;
        case 3: nomMois="avril"; break;
        case 4: nomMois="mai"; break;
        case 5: nomMois="juin"; break;
        case 6: nomMois="juillet"; break;
        case 7: nomMois="ao\u00fbt"; break;
        case 8: nomMois="septembre"; break;
        case 9: nomMois="octobre"; break;
        case 10: nomMois="novembre"; break;
        case 11: nomMois="d\u00e9cembre"; break;
        default: break;
      }
      String contenu=String.valueOf(jour)+" "+nomMois+" "+String.valueOf(an);
      listModel.addElement(contenu);
      typeFiche=jLblType.getText();
      // If no day matches within Main.nbAnnees years, moisClique stays 0. That never equals mois
      // plus one, so the accumulation pass adds nothing.
      if(numMoisSelectionne == mois+1 && an == iAnneeSelectionnee)
      {
        jourOk=true;
        dateAffichage=contenu;
        jourAnnee=calendrier.get(Calendar.DAY_OF_YEAR);
        moisClique=numMoisSelectionne;
        // The running count replaces DAY_OF_YEAR, so days in the second and later years go past
        // 365 or 366 instead of restarting at 1.
        jourAnnee=numJour+1;
      }
      calendrier.add(Calendar.DAY_OF_YEAR,1);
      an = calendrier.get(Calendar.YEAR);
      numJour++;
    }
  }

  DefaultComboBoxModel modelOperation=new DefaultComboBoxModel();
  int nbOpMax=Main.opTab[0].nbOperations;
  for(i=0;i<nbOpMax;i++)
  {
    modelOperation.addElement(Main.opTab[i].nomOperation);
  }
  DefaultComboBoxModel modelClients=new DefaultComboBoxModel();
  int nbCoMax=Main.coTab[0].nbCotraitants;
  for(i=0;i<nbCoMax;i++)
  {
    modelClients.addElement(Main.coTab[i].nom);
  }
  DefaultComboBoxModel modelTA=new DefaultComboBoxModel();
  int nbtaMax=Main.taTab[0].nbTa;
  for(i=0;i<nbtaMax;i++)
  {
    String contenu=Main.taTab[i].code+" "+Main.taTab[i].abreviation;
    modelTA.addElement(contenu);
  }

  int jourclick=jourAnnee;
  moisClick=0;
  moisClick=jListMois1.getSelectedIndex();
  numCotraitant=jListCotraitants.getSelectedIndex(); //Indice du Cotraitant
  // The accumulation pass counts days from 1 January of the year in jLblAnnee, which may differ
  // from the year typed in Main.jTextAnnee and used by the search above.
  String nomAnnee=jLblAnnee.getText();
  dateDebut="01/01/"+nomAnnee;
  jLblTauxHoraire.getText();
  annee=0;
  fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
  isdate=0;

  //Remise a zero des heures et montants des operations
  for(i = 0; i < Main.opTab[0].nbOperations; i++)
  {
    // Per-operation hours and amounts on the shared Main.opTab are zeroed before summing, even
    // when the year check below fails.
    Main.opTab[i].nbHeures = 0.0;
    Main.opTab[i].montantEuros = 0.0;
  }
  try
  {
    annee=Integer.parseInt(nomAnnee);
    isdate=1;
  }
  catch(Exception ex)
  {
    isdate=0;
  }
  if(isdate == 1 && (annee < 1980 || annee > 2100))
  {
    isdate = 0; //Mauvais format d'annee
  }
  if(isdate == 1)
  {
    numJour=0;
    annee=Integer.parseInt(nomAnnee);
    GregorianCalendar calendrier = new GregorianCalendar(annee, Calendar.JANUARY, 1);
    calendrier.setMinimalDaysInFirstWeek(4);
    int an=calendrier.get(Calendar.YEAR);
    i=0;
    String nomMois="";
    new DefaultListModel();

    //On recree les nbHeuresPhase2 et montantPhase2 a zero
    for(i = 0; i < Main.opTab[0].nbOperations; i++)
    {
      // Every dossier gets a fresh tachesHeures array with one entry per task. Each entry holds
      // hour and amount arrays sized to the number of cotraitants, so any cotraitant index read
      // from a day's entries fits, and sums from earlier fills are discarded.
      for(int jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++)
      {
        int kk=0;
        tachesNbHeuresTableau[] tachesHeuresArray = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
        while(kk < Main.taTab[0].nbTa)
        {
          tachesNbHeuresTableau tachesHeures = new tachesNbHeuresTableau();
          tachesHeures.nbHeuresPhase=0.0;
          int nbCotraitants=Main.coTab[0].nbCotraitants;
          tachesHeures.nbHeuresPhase2= new double[nbCotraitants];
          tachesHeures.montantPhase2= new double[nbCotraitants];
          tachesHeuresArray[kk]=tachesHeures;
          // The same array object is assigned on every pass over the tasks; it is complete once
          // the task loop ends.
          Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesHeuresArray;
          for(int mm = 0; mm < Main.coTab[0].nbCotraitants; mm++)
          {
            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm]=0.0;
            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm]=0.0;
          }
          kk++;
        }
      }
    }

    i=0;
    int posC=posClient;
    int posI=posImprod;
    //Cumul des affectations des jours du mois choisi
    while(an <annee+Main.nbAnnees)
    {
      jour = calendrier.get(Calendar.DATE);
      int mois = calendrier.get(Calendar.MONTH);
      jourAnnee=calendrier.get(Calendar.DAY_OF_YEAR);
      calendrier.get(Calendar.WEEK_OF_YEAR);
      // The day index handed to Main.lectureJourneeAffectation is the 1-based day count from 1
      // January of the jLblAnnee year, built the same way as in the search.
      jourAnnee=numJour+1;
      // Every day of the span is visited, but only days whose month and year equal the chosen ones
      // are read.
      if(moisClique == mois+1 && an == iAnneeSelectionnee)
      {
        // The day's entry count is read from element 0 of affectationJournee, and each field below
        // comes from a separate call to Main.lectureJourneeAffectation with the same day index.
        for(i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++)
        {
          int numCotraitant2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
          int numOperation2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
          int numDossier2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
          int numTache2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
          double heure2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
          double forfait=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
          // The rate comes from Main.tauxHoraire for the entry's own cotraitant, with the calendar
          // standing on the day being read.
          salaireHoraire=Main.tauxHoraire(calendrier, numCotraitant2);
          double montant=0.0;
          // Hours times rate, unless a forfait is set. For example, 7.5 hours at 40 give 300, but
          // a forfait of 250 on the same entry makes the amount 250; zero hours and no forfait
          // give 0.
          if(heure2 > 0.0)
          {
            montant=salaireHoraire*heure2;
          }
          if(forfait > 0.0) //Le forfait remplace le montant horaire
          {
            montant=forfait;
          }
          // Only the selected cotraitant's entries are summed. A numOperation of -1 marks an entry
          // without an operation, which must not be used as an index.
          if(numCotraitant == numCotraitant2 && numOperation2 != -1)
          {
            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]+heure2;
            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2]=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2]+montant;
          }
          if(numCotraitant == numCotraitant2 && numOperation2 != -1)
          {
            Main.opTab[numOperation2].nbHeures=Main.opTab[numOperation2].nbHeures+heure2;
          }
          totalHeures+=heure2;
        }
      }
      calendrier.add(Calendar.DAY_OF_YEAR,1);
      an = calendrier.get(Calendar.YEAR);
      numJour++;
    }

    totalHeures=0.0;
    // The writing pass walks operations, dossiers and tasks in the same order the rows were
    // appended. Each block has its own cursor, so posClientProductive, posClientImproductive and
    // posI each step one row per (operation, dossier, task) that belongs to their block.
    int mm=0, kk=0, ii=0, jj=0, ll=0;
    posC=posClient;
    posI=posImprod;
    //Ecriture des heures et montants dans le tableau
    while(mm < Main.opTab[0].nbOperations)
    {
      s = Main.opTab[mm].nomOperation;
      Main.opTab[mm].nbHeures = 0.0;
      for(jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++)
      {
        String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
        ll=0;
        while(ll < Main.taTab[0].nbTa)
        {
          // Only the selected cotraitant's slot in the per-task arrays is shown.
          double heure2=Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
          totalHeures+=heure2;
          String sheure2=Decimale.format(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant]);
          double montant2=Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[numCotraitant];
          //Arrondi au centime
          double arrondi=montant2;
          // Rounds half up to cents: 10.125 becomes 1012.5, plus 0.5 gives 1013, which divided
          // back is 10.13. The int cast holds amounts only up to about 21,474,836.47.
          arrondi*=100.0;
          arrondi=(int)(arrondi+0.5);
          arrondi/=100.0;
          montant2=arrondi;
          String smontant2=Decimale.format(montant2);
          boolean bTacheImproductive=Main.taTab[ll].tacheImproductive;
          // A productive operation's row is routed by the task's flag to the productive-task or
          // unproductive-task block; an unproductive operation goes to its own block whatever the
          // task flag.
          if(!Main.opTab[mm].operationImproductive)
          {
            if(!bTacheImproductive)
            {
              jTable1.getModel().setValueAt(new String(sheure2), posClientProductive, 3);
              jTable1.getModel().setValueAt(new String(smontant2), posClientProductive, 4);
            }
            if(bTacheImproductive)
            {
              jTable1.getModel().setValueAt(new String(sheure2), posClientImproductive, 3);
              jTable1.getModel().setValueAt(new String(smontant2), posClientImproductive, 4);
            }
          }
          if(Main.opTab[mm].operationImproductive)
          {
            jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
            jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
          }
          if(Main.opTab[mm].operationImproductive)
          {
            totalHeuresImproductives+=heure2;
            totalMontantsImproductives+=montant2;
          }
          if(!Main.opTab[mm].operationImproductive)
          {
            if(!bTacheImproductive)
            {
              totalHeuresClientsProductives+=heure2;
              totalMontantsClientsProductives+=montant2;
            }
            if(bTacheImproductive)
            {
              totalHeuresClientsImproductives+=heure2;
              totalMontantsClientsImproductives+=montant2;
            }
            totalHeuresClients+=heure2;
            totalMontantsClients+=montant2;
          }
          totalHeuresGlobal+=heure2;
          totalMontantsGlobal+=montant2;
          // Cursors advance for every task slot, with or without hours, which keeps each cursor on
          // the row built for that slot.
          if(!Main.opTab[mm].operationImproductive)
          {
            if(!bTacheImproductive)
            {
              posClientProductive++;
            }
            if(bTacheImproductive)
            {
              posClientImproductive++;
            }
            posC++;
          }
          if(Main.opTab[mm].operationImproductive)
          {
            posI++;
          }
          ll++;
          kk++;
        }
      }
      mm++;
    }
  }

  String stotalHeuresClientsProductives=Decimale.format(totalHeuresClientsProductives);
  String stotalMontantsClientsProductives=Decimale.format(totalMontantsClientsProductives);
  String stotalHeuresClientsImproductives=Decimale.format(totalHeuresClientsImproductives);
  String stotalMontantsClientsImproductives=Decimale.format(totalMontantsClientsImproductives);
  Decimale.format(totalHeuresSupClientsProductives);
  Decimale.format(totalHeuresSupClientsImproductives);
  String stotalHeures=Decimale.format(totalHeuresGlobal);
  // Adding values already rounded to cents can leave binary residue (0.1 plus 0.2 gives
  // 0.30000000000000004), so each total is rounded to cents again before it is formatted.
  double arrondi=totalMontantsGlobal;
  arrondi*=100.0;
  arrondi=(int)(arrondi+0.5);
  arrondi/=100.0;
  totalMontantsGlobal=arrondi;
  arrondi=totalMontantsClients;
  arrondi*=100.0;
  arrondi=(int)(arrondi+0.5);
  arrondi/=100.0;
  totalMontantsClients=arrondi;
  arrondi=totalMontantsImproductives;
  arrondi*=100.0;
  arrondi=(int)(arrondi+0.5);
  arrondi/=100.0;
  totalMontantsImproductives=arrondi;
  String stotalMontant=Decimale.format(totalMontantsGlobal);
  // The last row is TOTAL GLOBAL, since it was appended last; column 2 receives the TOTAUX label
  // beside the totals.
  i=jTable1.getModel().getRowCount()-1;
  jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
  jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
  jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);
  s=Decimale.format(totalHeuresImproductives);
  jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
  s=Decimale.format(totalMontantsImproductives);
  jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);
  s=Decimale.format(totalHeuresClients);
  jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
  s=Decimale.format(totalMontantsClients);
  jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);
  // Subtotals for the productive and the unproductive tasks of client operations go to their own
  // label rows.
  jTable1.getModel().setValueAt(stotalHeuresClientsProductives, posTotalClientProductive, 3);
  jTable1.getModel().setValueAt(stotalMontantsClientsProductives, posTotalClientProductive, 4);
  jTable1.getModel().setValueAt(stotalHeuresClientsImproductives, posTotalClientImproductive, 3);
  jTable1.getModel().setValueAt(stotalMontantsClientsImproductives, posTotalClientImproductive, 4);
  // Without unproductive operations both partial total rows are removed. The unproductive one goes
  // first because it has the higher index, so posTotalClient still points at its row.
  if(nbImproductives == 0)
  {
    model.removeRow(posTotalImprod);
    model.removeRow(posTotalClient);
  }

  //On supprime les lignes sans heures ni montant
  flag=false;
  // Removes rows whose hours and amount both read zero with either separator. Removing row i
  // shifts the next row into i, where i++ skips it, so the outer loop repeats until a full pass
  // removes nothing. Rows holding "" are kept.
  while(!flag)
  {
    i=0;
    flag=true;
    for(; i < jTable1.getModel().getRowCount(); i++)
    {
      String cont=(String)jTable1.getModel().getValueAt(i, 3);
      String cont2=(String)jTable1.getModel().getValueAt(i, 4);
      if((cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0)
          && (cont2.compareTo("0.00") == 0 || cont2.compareTo("0,00") == 0))
      {
        model.removeRow(i);
        flag=false;
      }
    }
  }
 }

    // Fills the table with the hours and amounts of the selected co-contractor for the
    // selected week, per operation, folder and task, with the client, unproductive and
    // global totals.
    void remplitTable()
    {
        int i;
        int j;
        int l;
        String dossier;
        String tache;
        String libelle;
        String nomMois;
        
        int annee;
        GregorianCalendar calendrier;

        int row;
        int rowNum;

        double totalHeuresGlobal;
        double totalMontantsGlobal;

        double totalHeuresClients;
        double totalMontantsClients;

        double totalHeuresImproductives;
        double totalMontantsImproductives;

        boolean flag;

        int posC;
        int posI;

        int posClient;
        int posTotalClient;

        int posImprod;
        int posTotalImprod;
        int posTotalGlobal;
        int nbImproductives;
        int numOperation;
        int numDossier;
        int numTache;
        int numCotraitant;

        flag = false;
        int jourAnnee = 0;
          // Empties the model: i is 0 on every pass of the inner loop, so row 0 is removed until
          // none remain.
          while (flag == false)
          {
            i = 0;
            flag = true;
            while (i<jTable1.getModel().getRowCount())
            {
              model.removeRow(i);
              flag = false;
            }
            i++;
          }

          i = 0;
          row = 0;

          totalHeuresGlobal = 0.0;
          totalMontantsGlobal = 0.0;

          totalHeuresClients = 0.0;
          totalMontantsClients = 0.0;

          totalHeuresImproductives = 0.0;
          totalMontantsImproductives = 0.0;

          posC = 0;
          posI = 0;

          posClient = 0;
          posTotalClient = 0;

          posImprod = 0;
          posTotalImprod = 0;
          posTotalGlobal = 0;

        i = 0;
        rowNum = 0;

        // Client operations list every task, without the productive/unproductive split of the
        // month fill.
        posClient = rowNum;
        while ( i < Main.opTab[0].nbOperations)
        {
            if (Main.opTab[i].operationImproductive == false)
            {
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
                {
                    dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (l=0;l<Main.taTab[0].nbTa;l++)
                    {
                        tache = Main.taTab[l].code+" "+Main.taTab[l].abreviation;

                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
                        jTable1.getModel().setValueAt(new String(dossier), rowNum, 1);
                        jTable1.getModel().setValueAt(new String(tache), rowNum, 2);
                        rowNum++;
                        row++;
                    }
                }
          }
          i++;
        }

        String libelle3 = "TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelle3), rowNum, 0);
        posTotalClient = rowNum;

        rowNum++;
        model.addRow(new Object[]{});
        rowNum++;

        String libelle2 = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelle2), rowNum, 0);

        i=0;

        rowNum++;
        posImprod = rowNum;
        while (i < Main.opTab[0].nbOperations)
        {
            if (Main.opTab[i].operationImproductive)
            {
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
                {
                    dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                        for (l=0;l<Main.taTab[0].nbTa;l++)
                        {
                            tache = Main.taTab[l].code+" "+Main.taTab[l].abreviation;

                            model.addRow(new Object[]{});
                            jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
                            jTable1.getModel().setValueAt(new String(dossier), rowNum, 1);
                            jTable1.getModel().setValueAt(new String(tache), rowNum, 2);
                            rowNum++;
                            row++;
                        }
               } 
            }
            i++;
        }

		String libelle4 = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelle4), rowNum, 0);
        posTotalImprod = rowNum;

        // The rows between the header and this total belong to unproductive operations; 0 means
        // there are none.
        nbImproductives = posTotalImprod - posImprod;

        rowNum++;

        String libelle5 = "TOTAL GLOBAL";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelle5), rowNum, 0);
        posTotalGlobal = rowNum;

        for (i=0; i<jTable1.getModel().getRowCount();i++)
        {
    		jTable1.getModel().setValueAt(new String(""), i, 3);
    		jTable1.getModel().setValueAt(new String(""), i, 4);
   		}
    
    		numCotraitant = jListCotraitants.getSelectedIndex();
        
        // Stays 0 when the index is -1 and the lookup throws; each entry below is priced with
        // Main.tauxHoraire regardless.
        double salaireHoraire = 0.0;
        try 
    	{
    		salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    	}
    	catch (ArrayIndexOutOfBoundsException ex2)
    	{
    		// no co-contractor selected
    	} 	
 
 			int numJour = 0;
               int jour = 0;
              int semaine;
              int mois;
              int anCourant;
              int jourSemaine;
              
               String dateAffichage = "";
               boolean jourOk = false;
			String typeFiche = jLblType.getText();
			String numSemaine = "";
            // Needs a selected week. Characters 1 and 2 hold the week number and 4 to 7 its year,
            // which the search below must match.
            numSemaine =  jListSemaines.getSelectedValue().toString();
		    String sAnneeSelectionnee = numSemaine.substring(4,8);
            numSemaine = numSemaine.substring(1, 3);
            int numSemaineSelectionee = Integer.parseInt(numSemaine);
            int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);
 			int moisClick = 0;
 			int jourSelectionnee = 0;  	
		annee = 0;
			Main.param.annee = Main.jTextAnnee.getText();
		String dateDebut = "01/01/"+Main.param.annee;
		DateFormat fmt;	
 		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
 		String nomAnnee;
		int isdate = 0;
		try 
		{
		annee = Integer.parseInt(Main.param.annee);
 		isdate = 1;
		}
		catch (Exception ex)
		{
		isdate = 0;
		} 
			// A year outside 1980 to 2100, or no matching Saturday, leaves jourAnnee at 0, which
			// no day count below reaches, so no entry is read.
			if ((isdate == 1) && (annee < 1980 || annee > 2100))  isdate = 0;
		if (isdate == 1) 
			{
           	annee =  Integer.parseInt(Main.param.annee);		
            calendrier = new GregorianCalendar(annee, GregorianCalendar.JANUARY, 1);

           // List temporaire
           calendrier.setMinimalDaysInFirstWeek(4);
            anCourant = calendrier.get(Calendar.YEAR);
           i = 0;
           nomMois = "";
            javax.swing.DefaultListModel listModel = new javax.swing.DefaultListModel();
            // Week numbers come from WEEK_OF_YEAR with at least four days in week 1 and the
            // default locale's first day of the week. The Saturday sought must also fall in the
            // selected year.
            while (anCourant < (annee + Main.nbAnnees) && !jourOk)
            {
            	
               jour = calendrier.get(Calendar.DAY_OF_MONTH);
               mois = calendrier.get(Calendar.MONTH);
               semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
               jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);

               switch (mois)
               {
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

			String contenu =  String.valueOf(jour) + " " + nomMois + " "+String.valueOf(anCourant);

				listModel.addElement(contenu);	
				typeFiche = jLblType.getText();

                  if (numSemaineSelectionee == semaine && jourSemaine == Calendar.SATURDAY && anCourant == iAnneeSelectionnee)
				  {
				    jourOk = true;
                    dateAffichage = contenu;
                    // The Saturday's 1-based day count from 1 January of the starting year: for a
                    // Saturday on the 13th day, numJour is 12 and jourAnnee 13.
                    jourAnnee = numJour + 1;
				}

              calendrier.add(calendrier.DAY_OF_YEAR, 1);
               anCourant = calendrier.get(Calendar.YEAR);
		numJour++;
			}
			}

        DefaultComboBoxModel listModel8; 
        listModel8 = new DefaultComboBoxModel();

        OperationTableau[] opConcern;       
        opConcern = Main.opTab;        
        int opMax = Main.opTab[0].nbOperations;
        i = 0;
        while (i<opMax)
        {
        	listModel8.addElement(opConcern[i].nomOperation);
        	i++;
        }
		
 		DefaultComboBoxModel listModel9 = new DefaultComboBoxModel();
 
		opMax = Main.coTab[0].nbCotraitants;
        i = 0;
        while (i < opMax)
        {           

        	listModel9.addElement(Main.coTab[i].nom);
        	
        	i++;
        }

        listModel9 = new DefaultComboBoxModel();
     
        int nbTaches = Main.taTab[0].nbTa;
          
        i = 0;
        while (i < nbTaches)
        {
        	String contenuTache =  Main.taTab[i].code + " " + Main.taTab[i].abreviation;
        	listModel9.addElement(contenuTache);
        	i++;        
        }
 
    // Only the day whose count equals jourclick is read below. Both counts start at 1 January, so
    // they name the same day only when jLblAnnee and Main.jTextAnnee hold the same year.
    int jourclick = jourAnnee;
    moisClick = 0;
        moisClick = jListMois1.getSelectedIndex();
        	numCotraitant = jListCotraitants.getSelectedIndex();

           nomAnnee = jLblAnnee.getText();

		dateDebut = "01/01/"+nomAnnee;
        
            String monhoraire = jLblTauxHoraire.getText();

		annee = 0;
		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		isdate = 0;
		   
        // Per-operation hours and amounts on Main.opTab are cleared before summing.
        i = 0;
        while (i < Main.opTab[0].nbOperations)
        {
        	Main.opTab[i].nbHeures = 0.0;
        	Main.opTab[i].montantEuros =  0.0;
        	i++;
        }


		try 
			{
		annee = Integer.parseInt(nomAnnee);
		isdate = 1;
		
			}
			catch (Exception ex)
			{
			isdate = 0;
			} 
			if ((isdate == 1) && (annee < 1980 || annee > 2100))  isdate = 0;
		if (isdate == 1) 
			{
           	annee =  Integer.parseInt(nomAnnee);
 			numJour = 0;
            calendrier = new GregorianCalendar(annee, GregorianCalendar.JANUARY, 1);
            calendrier.setMinimalDaysInFirstWeek(4);
            anCourant  = calendrier.get(Calendar.YEAR);
           i = 0;
           nomMois = "";
            new javax.swing.DefaultListModel();

            // reset of the hours and amounts per co-contractor of every task
for (i = 0; i < Main.opTab[0].nbOperations; i++)
   		 {
			for (int indexDossier=0;indexDossier < Main.opTab[i].dossiersclientB[0].nbDo; indexDossier++)
			{            
            	int indexTacheB = 0;            
            	tachesNbHeuresTableau [] tab;
				tab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
    			while (indexTacheB < Main.taTab[0].nbTa)
				{
					tachesNbHeuresTableau h0;
					h0 = new tachesNbHeuresTableau();

    				h0.nbHeuresPhase =0;
            		// The hour and amount arrays are sized to the number of cotraitants, because
            		// they are indexed by each entry's own cotraitant, not only the selected one.
            		h0.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
            		h0.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
            
            		tab[indexTacheB] = h0;
            		Main.opTab[i].dossiersclientB[indexDossier].tachesHeures = tab;
            
            		int indexCotraitant = 0;
            		while (indexCotraitant < Main.coTab[0].nbCotraitants)
            		{
            	
            			Main.opTab[i].dossiersclientB[indexDossier].tachesHeures[indexTacheB].nbHeuresPhase2[indexCotraitant] = 0;
            			Main.opTab[i].dossiersclientB[indexDossier].tachesHeures[indexTacheB].montantPhase2[indexCotraitant] = 0;
            		
            			indexCotraitant++;
            		}
            		indexTacheB++;
            	}
 			}
 
  		  }		

			i = 0;
       		while (anCourant  < (annee + Main.nbAnnees))
           	{
				jour = calendrier.get(Calendar.DAY_OF_MONTH);
             	mois = calendrier.get(Calendar.MONTH);
                	jourSelectionnee = calendrier.get(Calendar.DAY_OF_YEAR);
 			
                	jourSelectionnee = numJour+1;
                       // Of all the days walked, only the one matching jourclick, the Saturday
                       // found above, has its entries read.
                       if (jourclick == jourSelectionnee)
                           {

               for (int ic = 0;ic<Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[0].nbAf;ic++)
               				{
                  
				  double montant;                 
                  double heure2;
                  double forfait;
                  int numCotraitant2;
					numCotraitant2 = Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[ic].numCotraitant;
					numOperation = Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[ic].numOperation;
					numDossier = Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[ic].numDossier;
					numTache = Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[ic].numTache;
					heure2 = Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[ic].nbHeures;
					forfait = Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[ic].dForfait;
					// Each entry is priced at the rate Main.tauxHoraire gives for its own
					// cotraitant, with the calendar on the current day; a positive forfait
					// replaces hours times rate, and no hours check applies here.
					salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);

					montant = 0.0;
				    if (heure2>0)
				    	montant = salaireHoraire * heure2;
				    if (forfait>0)
				    	montant = forfait;

					// An operation number of -1 means the entry has no operation; continue skips
					// it before it can be used as an index.
					if (numOperation == -1) continue;
					// Hours and amounts are summed per co-contractor for every assignment of the
					// day that has an operation, not just for the selected one.
					Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] = 
					Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] + heure2;
					Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] =
					Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] + montant;

					// Only the selected cotraitant's hours go into the operation's nbHeures.
					if (numCotraitant == numCotraitant2)
					{
						Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure2;
						
					}
					
               				}
  				}
			calendrier.add(Calendar.DAY_OF_YEAR, 1);
			anCourant = calendrier.get(Calendar.YEAR);
			numJour++;
           }

			}
        int cx = 0;
        int indexOperation = 0;
        
        int indexDossier = 0;
        int indexTacheLoop = 0;
        row = 0;

        	        posC = posClient;
        	        posI = posImprod;
        // Replays the row layout: client operations advance posC from posClient and unproductive
        // ones advance posI from posImprod, one row per dossier and task, so each value lands
        // beside its labels.
        while ( indexOperation < Main.opTab[0].nbOperations)
        {
                libelle = Main.opTab[indexOperation].nomOperation;
                Main.opTab[indexOperation].nbHeures = 0.0;

                for (indexDossier=0;indexDossier<Main.opTab[indexOperation].dossiersclientB[0].nbDo;indexDossier++)
                {
                    dossier = Main.opTab[indexOperation].dossiersclientB[indexDossier].nomDossier;
                    for (indexTacheLoop=0;indexTacheLoop<Main.taTab[0].nbTa;indexTacheLoop++)
                    {
                        
                       double heure2 = 0.0;
                      // Only the selected cotraitant's slot of the shared sums is displayed.
                      heure2 = Main.opTab[indexOperation].dossiersclientB[indexDossier].tachesHeures[indexTacheLoop].nbHeuresPhase2[numCotraitant];
                        
                        String sheure2 = Decimale.format(Main.opTab[indexOperation].dossiersclientB[indexDossier].tachesHeures[indexTacheLoop].nbHeuresPhase2[numCotraitant]);
                        
                        double montant2 = Main.opTab[indexOperation].dossiersclientB[indexDossier].tachesHeures[indexTacheLoop].montantPhase2[numCotraitant];
                        // Arrondi
                        double arrondi2 = montant2;
                              // Half-up rounding to cents through an int cast: 10.125 becomes
                              // 1012.5, plus 0.5 gives 1013, and back 10.13. The cast holds
                              // amounts only up to about 21.47 million.
                              arrondi2 = arrondi2 * 100;
		                arrondi2 = (int) (arrondi2 + 0.5);
		                arrondi2 = arrondi2 / 100;
		                montant2 = arrondi2;
                        String smontant2 = Decimale.format(montant2);
 		
                        if (Main.opTab[indexOperation].operationImproductive == true)
                        {
                            jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                            jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
                        }
                        
                        if (Main.opTab[indexOperation].operationImproductive == false)
                        {
                            jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
                            jTable1.getModel().setValueAt(new String(smontant2), posC, 4);
                        }

                if (Main.opTab[indexOperation].operationImproductive)
                {
                   		 // Totals add the rounded cell amounts, so they equal the sum of what is
                   		 // displayed before being rounded once more.
                   		 totalHeuresImproductives = totalHeuresImproductives + heure2;
                   		 totalMontantsImproductives = totalMontantsImproductives + montant2;
                }

                if (!Main.opTab[indexOperation].operationImproductive)
                {
                   		 totalHeuresClients = totalHeuresClients + heure2;
                   		 totalMontantsClients = totalMontantsClients + montant2;
                }

                totalHeuresGlobal = totalHeuresGlobal + heure2;
                totalMontantsGlobal = totalMontantsGlobal + montant2;

                        cx++;

                        if (Main.opTab[indexOperation].operationImproductive == true)
                                     posI++;

                        if (Main.opTab[indexOperation].operationImproductive == false)
                                     posC++;
                    }
               }
                
            indexOperation++;
        }
        
        String stotalHeures = Decimale.format(totalHeuresGlobal);
        // Re-rounds the sums of cents to drop floating-point residue before formatting.
        double arrondi = totalMontantsGlobal;
              arrondi = arrondi * 100;
		      arrondi = (int) (arrondi + 0.5);
		      arrondi = arrondi / 100;
        totalMontantsGlobal = arrondi;

        arrondi = totalMontantsClients;
              arrondi = arrondi * 100;
		      arrondi = (int) (arrondi + 0.5);
		      arrondi = arrondi / 100;
        totalMontantsClients = arrondi;

        arrondi = totalMontantsImproductives;
              arrondi = arrondi * 100;
		      arrondi = (int) (arrondi + 0.5);
		      arrondi = arrondi / 100;
        totalMontantsImproductives = arrondi;

        String stotalMontant = Decimale.format(totalMontantsGlobal);

        row = jTable1.getModel().getRowCount()-1;

        jTable1.getModel().setValueAt(new String("TOTAUX"), row, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), row, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), row, 4);

        //Totaux line improductive
        String libelle6 = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(libelle6), posTotalImprod, 3);
        libelle6 = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(libelle6), posTotalImprod, 4);

// TOTAL CLIENT
        libelle6 = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(libelle6), posTotalClient, 3);
        libelle6 = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(libelle6), posTotalClient, 4);

        // Removing the higher index first keeps posTotalClient on its row.
        if (nbImproductives == 0)
        {
			model.removeRow(posTotalImprod);
			model.removeRow(posTotalClient);
		}


          // Deletes rows whose cells both show zero in either separator. After a removal the next
          // row slides into i and i++ skips it, so passes repeat until one removes nothing; rows
          // holding "", such as the header and the blank separator, stay.
          flag = false;
          while (flag == false)
          {
            i = 0;
            flag = true;
            while (i<jTable1.getModel().getRowCount())
            {
               String cont = (String) jTable1.getModel().getValueAt(i, 3);
               String cont2 = (String) jTable1.getModel().getValueAt(i, 4);

              if (((cont.compareTo("0.00") == 0) || (cont.compareTo("0,00") == 0)) &&((cont2.compareTo("0.00") == 0) || (cont2.compareTo("0,00") == 0)) )
              {
                model.removeRow(i);
                flag = false;
              }
              i++;
            }
          }
    }

/**
 * Year fill. Every day of the span is read, and for each of the selected cotraitant's entries with
 * hours, the matching row is found by scanning the whole layout and given the running sum. Totals
 * are then rebuilt from the per-task sums.
 */
void remplitTableTaches () {
// efface le contenu de la table
boolean fini = false;
while (!fini) {
  int i=0;
  fini=true;
  // la ligne 0 est supprimee tant que la table n'est pas vide
  while (i<jTable1.getModel().getRowCount()) {model.removeRow(i);fini=false;}
  }
int dossier=0;
int tache=0;
int i=0;
int ii=0;
int rowNum=0;
int rowPos=0;
int nbImproductives;
int posC=0;
int posP=0;
double totalHeuresGlobal=0;
double totalMontantsGlobal=0;
double totalHeuresClients=0;
double totalMontantsClients=0;
double totalHeuresImproductives=0;
double totalMontantsImproductives=0;
String dossierUtilise;
String operationUtilisee;
String colonneDesc;
String sheure;
String stotalHeures;
String sTotAv;
String stotalMontant;
String sTotFac;
String s;
int posClient=rowPos;
// OperationTableau.nbOperations is a static count, the same value the other fills read through
// Main.opTab[0].
for (i=0; i<OperationTableau.nbOperations; i++) {
	if(!Main.opTab[i].operationImproductive) {
		operationUtilisee = ((Main.opTab[i]).nomOperation); // op traitee
		Main.opTab[i].nbHeures=0;
		for (dossier=0; dossier<(Main.opTab[i]).dossiersclientB[0].nbDo; dossier++) {
			dossierUtilise=((Main.opTab[i]).dossiersclientB[dossier].nomDossier); // dossier traite
			for (tache=0; tache<(Main.taTab[0]).nbTa; tache++) {
				colonneDesc=(Main.taTab[tache]).code+" "+(Main.taTab[tache]).abreviation;
				// rajouter une ligne dans la table
				model.addRow(new Object []{});
				jTable1.getModel().setValueAt(new String(operationUtilisee), rowNum, 0) ;
				jTable1.getModel().setValueAt(new String(dossierUtilise), rowNum, 1) ;
				jTable1.getModel().setValueAt(new String(colonneDesc), rowNum, 2) ;
				rowPos++;
				rowNum++;
				}
			}
		}										
	}

colonneDesc="TOTAL PARTIEL CLIENTS";
model.addRow(new Object []{});
jTable1.getModel().setValueAt(new String(colonneDesc), rowPos, 0) ;
int posTotalClient=rowPos;
rowPos++;

model.addRow(new Object []{});
rowPos++;
colonneDesc="OPERATIONS IMPRODUCTIVES :";
model.addRow(new Object []{});
jTable1.getModel().setValueAt(new String(colonneDesc), rowPos, 0) ;
rowPos++;
posP=rowPos;
for (i=0; i<OperationTableau.nbOperations; i++) {
	if(Main.opTab[i].operationImproductive) {
		operationUtilisee = ((Main.opTab[i]).nomOperation); // op traitee
		Main.opTab[i].nbHeures=0;
		for (dossier=0; dossier<(Main.opTab[i]).dossiersclientB[0].nbDo; dossier++) {
			dossierUtilise=((Main.opTab[i]).dossiersclientB[dossier].nomDossier); // dossier traite
			for (tache=0; tache<(Main.taTab[0]).nbTa; tache++) {
				colonneDesc=(Main.taTab[tache]).code+" "+(Main.taTab[tache]).abreviation;
				// rajouter une ligne dans la table
				model.addRow(new Object []{});
				jTable1.getModel().setValueAt(new String(operationUtilisee), rowPos, 0) ;
				jTable1.getModel().setValueAt(new String(dossierUtilise), rowPos, 1) ;
				jTable1.getModel().setValueAt(new String(colonneDesc), rowPos, 2) ;
				rowPos++;
				}
			}
		}										
	}

colonneDesc="TOTAL PARTIEL IMPRODUCTIVES";
model.addRow(new Object []{});
jTable1.getModel().setValueAt(new String(colonneDesc), rowPos, 0) ;
int posTotalImprod=rowPos;
// Count of unproductive-operation rows; zero removes both partial total rows at the end.
nbImproductives=posTotalImprod-posP;
rowPos++;
colonneDesc="TOTAL GLOBAL";
model.addRow(new Object []{});
jTable1.getModel().setValueAt(new String(colonneDesc), rowPos, 0) ;
int posTotalGlobal=rowPos;
for (i=0; i<jTable1.getModel().getRowCount(); i++) {
		jTable1.getModel().setValueAt(new String(""), i, 3);
		jTable1.getModel().setValueAt(new String(""), i, 4);
}
//
//////////// version annuelle ////////
//montre l'historique des taches affectees pour le cotraitant selectionne en ajoutant les 
//heures des differents jours de l'annee.
//
int jourclick;
int moisClick;
// Expects a cotraitant selection, since Main.coTab is indexed with it directly.
int numCotraitant = jListCotraitants.getSelectedIndex();
double salaireHoraire=Main.coTab[numCotraitant].salaireHoraire;
double montantEuros=0;
int numJour=0;
int jour = 0;
String nomMois="";
String dateAffichage="";
boolean jourOk=false;
String numSemaine="";
int tacheLue=0;
String typeFiche = jLblType.getText();
// Only "Semaines" and "Taches" give numSemaine a value that parseInt can accept. The cotraitant
// click calls this method for "Taches", which uses "0".
if(typeFiche.compareTo("Semaines")==0) {
	numSemaine = jListSemaines.getSelectedValue().toString();
	}
if(typeFiche.compareTo("Taches")==0) {
	numSemaine="0";
	}
int numSemaineSelectionee = Integer.parseInt(numSemaine);
moisClick=0;

Main.param.annee = Main.jTextAnnee.getText();
String  dateDebut = "01/01/"+Main.param.annee;
int annee2=0;
DateFormat dateFormat = DateFormat.getDateInstance
(DateFormat.SHORT, Locale.FRANCE);
int isDate=0;
try {
		annee2 = Integer.parseInt(Main.param.annee);
		isDate=1;
		}
catch (Exception ex) {
		isDate = 0;
		}

if (isDate==1) {
	if (annee2<1980 || annee2>2100 ) isDate=0;}


if (isDate == 1) {
	annee2 = Integer.parseInt(Main.param.annee);
	GregorianCalendar calendrier = new GregorianCalendar (annee2, 0, 1);
	calendrier.setMinimalDaysInFirstWeek ( 4 );
	int ianne = calendrier.get(Calendar.YEAR);
	i=0;
	nomMois="";
	DefaultListModel modelJList3 = new DefaultListModel();
	// For "Taches" the loop ends after its first day, leaving jour at 1. With "Semaines" it stops
	// at the Saturday (Calendar.SATURDAY is 7) of the selected week.
	while (ianne < annee2+Main.nbAnnees && jourOk==false) {
		jour = calendrier.get(Calendar.DAY_OF_MONTH);
		int mois = calendrier.get(Calendar.MONTH);
		int semaine =calendrier.get(Calendar.WEEK_OF_YEAR);
		int jourDeLaSemaine =calendrier.get(Calendar.DAY_OF_WEEK);
		switch(mois) {
				case 0: nomMois="janvier"; break;
				case 1: nomMois="février"; break;
				case 2: nomMois="mars"; break;
				case 3: nomMois="avril"; break;
				case 4: nomMois="mai"; break;
				case 5: nomMois="juin"; break;
				case 6: nomMois="juillet"; break;
				case 7: nomMois="août"; break;
				case 8: nomMois="septembre"; break;
				case 9: nomMois="octobre"; break;
				case 10: nomMois="novembre"; break;
				case 11: nomMois="décembre"; break;
				default : break;}
		String contenuList=String.valueOf(jour)+" "+nomMois+" "+String.valueOf(ianne);
		modelJList3.addElement(contenuList);
		calendrier.add (Calendar.DAY_OF_YEAR,1);
		int anneeaffichee2 = calendrier.get(Calendar.YEAR);
		ianne=anneeaffichee2;
		typeFiche = jLblType.getText();
		if(typeFiche.compareTo("Taches")==0) {jourOk=true;dateAffichage=contenuList;}
		if(typeFiche.compareTo("Semaines")==0 && numSemaineSelectionee == semaine && jourDeLaSemaine==7) {
			jourOk=true;dateAffichage=contenuList;
		}
		numJour++;
	}
}

DefaultComboBoxModel modelCB3 = new DefaultComboBoxModel();
int nbOpMax = OperationTableau.nbOperations;
for (i=0; i<nbOpMax;i++) {
	modelCB3.addElement(Main.opTab[i].nomOperation);}
DefaultComboBoxModel modelCB4 = new DefaultComboBoxModel();
int nbCoMax = CotraitantTableau.nbCotraitants;
for (i=0; i<nbCoMax;i++) {
	modelCB4.addElement(Main.coTab[i].nom);}
DefaultComboBoxModel modelCB5 = new DefaultComboBoxModel();
int nbtaMax = Main.taTab[0].nbTa;
for (i=0; i<nbtaMax;i++) {
	String contenuList=String.valueOf(Main.taTab[i].code)+" "+Main.taTab[i].abreviation;
	modelCB5.addElement(contenuList);}

// cumule les heures et montants affectes sur l'annee
int anneeAffichage=0;
jourclick=jour;
moisClick=0;
moisClick = jListMois1.getSelectedIndex();
numCotraitant = jListCotraitants.getSelectedIndex();
String nomAnnee= jLblAnnee.getText();
dateDebut = "01/01/"+nomAnnee;
// The rate label's text decides below whether per-operation sums take every cotraitant ("MENSUEL")
// or only the selected one.
String tauxHoraire = jLblTauxHoraire.getText ();
anneeAffichage=0; 
dateFormat = DateFormat.getDateInstance (DateFormat.SHORT,Locale.FRANCE); 
isDate=0;
// remet a zero les heures et montants des operations
for (i=0; i<OperationTableau.nbOperations; i++) {
	(Main.opTab[i]).nbHeures=0;
	(Main.opTab[i]).montantEuros=0;
	}
try {
		anneeAffichage = Integer.parseInt(nomAnnee);
		isDate=1;
		}
catch (Exception ex) {
		isDate = 0;
		}
if (isDate==1) {
	if (anneeAffichage<1980 || anneeAffichage>2100 ) isDate=0;}

// Accumulation runs only when jLblAnnee holds a year from 1980 to 2100. Otherwise no task row is
// ever written, the pruning removes them all, and the totals read 0.00.
if (isDate == 1) {
	numJour = 0;
	anneeAffichage = Integer.parseInt(nomAnnee);
	GregorianCalendar cal = new GregorianCalendar (anneeAffichage, 0, 1);
	cal.setMinimalDaysInFirstWeek ( 4 );
	int commence = cal.get(Calendar.YEAR);
	i=0;
	nomMois="";
	DefaultListModel modelJList4 = new DefaultListModel();
	// remet a zero les heures et montants par tache et par cotraitant
	for (i=0; i<OperationTableau.nbOperations; i++) {
		for (dossier=0;dossier<(Main.opTab[i].dossiersclientB[0]).nbDo;dossier++) {
			// Fresh per-task sums for every dossier, with arrays sized to the cotraitant count;
			// anything left by an earlier fill is dropped.
			tachesNbHeuresTableau coup[]=new tachesNbHeuresTableau[(Main.taTab[0]).nbTa];
			for (tache=0;tache<(Main.taTab[0]).nbTa;tache++) {
				tachesNbHeuresTableau coup2= new tachesNbHeuresTableau ();
				coup2.nbHeuresPhase=0;
				coup2.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
				coup2.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
				coup[tache]=coup2;
				(Main.opTab[i].dossiersclientB[dossier]).tachesHeures=coup;
				for (ii=0; ii<CotraitantTableau.nbCotraitants; ii++) {
					Main.opTab[i].dossiersclientB[dossier].tachesHeures[tache].nbHeuresPhase2[ii]=0;
					Main.opTab[i].dossiersclientB[dossier].tachesHeures[tache].montantPhase2[ii]=0;
					}
				}
			}							
		}
	// No day filter applies here: every day of the Main.nbAnnees years from 1 January of jLblAnnee
	// contributes.
	while (commence <anneeAffichage+Main.nbAnnees  ) {
		jour = cal.get(Calendar.DAY_OF_MONTH);
		int mois = cal.get(Calendar.MONTH);
		int jourAnnee =cal.get(Calendar.DAY_OF_YEAR);
		// jourAnnee is the 1-based running day count, which keeps growing into later years instead
		// of restarting.
		jourAnnee = numJour+1;
		for (tacheLue=0; tacheLue<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; tacheLue++) {
			int numcot = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[tacheLue].numCotraitant; // cotraitant traite
			int numoper = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[tacheLue].numOperation; // operation traitee
			int numdossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[tacheLue].numDossier; // dossier traite
			int numtache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[tacheLue].numTache; // tache traitee
			double heure = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[tacheLue].nbHeures; // heures traitees
			double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[tacheLue].dForfait; // forfait traite
			salaireHoraire = Main.tauxHoraire(cal, numcot);
			montantEuros=0;
			if(heure>0) {montantEuros=salaireHoraire*heure;}
			if(forfait>0) {montantEuros=forfait;}
			// Outside "MENSUEL", only the selected cotraitant's hours feed nbHeures. With
			// "MENSUEL", every cotraitant's hours feed nbHeures and their amounts feed
			// montantEuros.
			if (tauxHoraire.compareTo("MENSUEL")!=0) {
				if(numCotraitant == numcot && numoper!= -1) {Main.opTab[numoper].nbHeures = Main.opTab[numoper].nbHeures + heure;}
				}
			if (tauxHoraire.compareTo("MENSUEL")==0) {
				if(numoper!= -1) {Main.opTab[numoper].nbHeures = Main.opTab[numoper].nbHeures + heure;Main.opTab[numoper].montantEuros = Main.opTab[numoper].montantEuros + montantEuros;}
			}
			// Only entries with hours reach the per-task sums, so a forfait recorded with zero
			// hours adds nothing to the cells or totals.
			if (heure>0) {
				// change a 0 le nb d'heures de l'operation
				int listeOperations=0;
				// Both cursors restart for each entry, because the whole layout is scanned to find
				// the row of that entry's operation, dossier and task.
				posC=posClient;
				int posI=posP;
				for (listeOperations=0;listeOperations<OperationTableau.nbOperations;listeOperations++) {
					operationUtilisee=(Main.opTab[listeOperations]).nomOperation; // op traitee
					(Main.opTab[listeOperations]).nbHeures=0;
					for (dossier=0;dossier<(Main.opTab[listeOperations]).dossiersclientB[0].nbDo;dossier++) {
						dossierUtilise=((Main.opTab[listeOperations]).dossiersclientB[dossier]).nomDossier; // dossier traite
					for (tache=0;tache<(Main.taTab[0]).nbTa;tache++) {
					// A match needs the entry to belong to the selected cotraitant. The cell then
					// receives the running sum, so each later entry for the same task overwrites
					// it with a larger figure.
					if(numCotraitant == numcot && listeOperations==numoper && dossier==numdossier && tache==numtache) {
						(Main.opTab[numoper].dossiersclientB[numdossier]).tachesHeures[numtache].nbHeuresPhase2[numcot]=
						(Main.opTab[numoper].dossiersclientB[numdossier]).tachesHeures[numtache].nbHeuresPhase2[numcot]+
						heure;
						(Main.opTab[numoper].dossiersclientB[numdossier]).tachesHeures[numtache].montantPhase2[numcot]=
						(Main.opTab[numoper].dossiersclientB[numdossier]).tachesHeures[numtache].montantPhase2[numcot]+
						montantEuros;
						// heure and montantEuros are reused to hold the running sums for display;
						// the next entry reloads both before they are read again.
						heure=(Main.opTab[numoper].dossiersclientB[numdossier]).tachesHeures[numtache].nbHeuresPhase2[numcot];
						s = Decimale.format(heure);sheure = (s);
						montantEuros =(Main.opTab[numoper].dossiersclientB[numdossier]).tachesHeures[numtache].montantPhase2[numcot]; 
						double valeur=montantEuros;
						valeur = valeur*100;  // on veut 2 decimales
						valeur = (int)(valeur+0.5); // on arrondit
						valeur = valeur/100;  // on va calculer en euros
						montantEuros = valeur;
						s = Decimale.format(montantEuros);sTotAv = (s);	
						if((Main.opTab[numoper]).operationImproductive) {
							jTable1.getModel().setValueAt(new String(sheure), posI, 3) ;
							jTable1.getModel().setValueAt(new String(sTotAv), posI, 4) ;
							}
						if((Main.opTab[numoper]).operationImproductive==false) {
							jTable1.getModel().setValueAt(new String(sheure), posC, 3) ;
							jTable1.getModel().setValueAt(new String(sTotAv), posC, 4) ;
							}
						} // fin if
					// Cursors step for every task slot, matched or not, in the order the rows were
					// appended.
					if((Main.opTab[listeOperations]).operationImproductive) posI++;
					if((Main.opTab[listeOperations]).operationImproductive==false) posC++;
					} // fin boucle tache
				}} // fin boucle operation
				}
			} // fin boucle affectations du jour
		cal.add (Calendar.DAY_OF_YEAR,1);
		int anneeaffichee2 = cal.get(Calendar.YEAR);
		commence = anneeaffichee2;
		numJour++;
		} // fin boucle jours annee
	}
i=0;
ii=0;
// Totals are rebuilt from the per-task sums. The inner loop runs over all cotraitants, but only
// the selected one contributes: with three cotraitants and index 1 selected, indexes 0 and 2 add
// 0.
for (i=0; i<OperationTableau.nbOperations; i++) {
	operationUtilisee = ((Main.opTab[i]).nomOperation); 
	(Main.opTab[i]).nbHeures=0;
	int ttaMax = (Main.opTab[i].dossiersclientB[0]).nbDo;
	for (dossier=0;dossier<ttaMax;dossier++) {
		dossierUtilise = (Main.opTab[i].dossiersclientB[dossier]).nomDossier;
		for (tache=0;tache<(Main.taTab[0]).nbTa;tache++) {
			for (ii=0;ii<CotraitantTableau.nbCotraitants;ii++) {
				double heure=0;
				montantEuros=0;
				if(numCotraitant==ii) {
					heure = (Main.opTab[i].dossiersclientB[dossier]).tachesHeures[tache].nbHeuresPhase2[ii];
					s = Double.toString ((Main.opTab[i].dossiersclientB[dossier]).tachesHeures[tache].nbHeuresPhase2[ii]);sTotFac = (s);
					montantEuros=(Main.opTab[i].dossiersclientB[dossier]).tachesHeures[tache].montantPhase2[ii];
					}		
					// Each cell amount is rounded to cents before it is summed, so the totals
					// agree with the displayed cells.
					double valeur=montantEuros;
					valeur = valeur*100;  // on veut 2 decimales
					valeur = (int)(valeur+0.5); // on arrondit
					valeur = valeur/100;  // on va calculer en euros
					montantEuros = valeur;
					s = Double.toString (montantEuros);sTotFac = (s);	
				if(((Main.opTab[i]).operationImproductive)) 
					{totalHeuresImproductives=totalHeuresImproductives+heure;
					totalMontantsImproductives=totalMontantsImproductives+montantEuros;
					}
				if(!((Main.opTab[i]).operationImproductive)) 
					{totalHeuresClients=totalHeuresClients+heure;
					totalMontantsClients=totalMontantsClients+montantEuros;
					}
				totalHeuresGlobal=totalHeuresGlobal+heure;
				totalMontantsGlobal=totalMontantsGlobal+montantEuros;
				}
			}
		}	
	}	
// mets les totaux en place
stotalHeures = Decimale.format(totalHeuresGlobal);
// A second rounding of each total removes the residue from adding rounded amounts; the int cast
// holds totals only up to about 21.47 million.
double valeur=totalMontantsGlobal;
valeur = valeur*100;  // on veut 2 decimales
valeur = (int)(valeur+0.5); // on arrondit
valeur = valeur/100;  // on va calculer en euros
totalMontantsGlobal = valeur;
valeur=totalMontantsClients;
valeur = valeur*100;  // on veut 2 decimales
valeur = (int)(valeur+0.5); // on arrondit
valeur = valeur/100;  // on va calculer en euros
totalMontantsClients = valeur;
valeur=totalMontantsImproductives;
valeur = valeur*100;  // on veut 2 decimales
valeur = (int)(valeur+0.5); // on arrondit
valeur = valeur/100;  // on va calculer en euros
totalMontantsImproductives = valeur;
stotalMontant = Decimale.format(totalMontantsGlobal);
// The last row is TOTAL GLOBAL; TOTAUX goes into its task column.
i=jTable1.getModel().getRowCount()-1; 
jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2) ;
jTable1.getModel().setValueAt(new String(stotalHeures), i, 3) ;
jTable1.getModel().setValueAt(new String(stotalMontant), i, 4) ;
s = Decimale.format(totalHeuresImproductives);sTotFac = (s);	
jTable1.getModel().setValueAt(new String(sTotFac), posTotalImprod, 3) ;
s = Decimale.format(totalMontantsImproductives);sTotFac = (s);	
jTable1.getModel().setValueAt(new String(sTotFac), posTotalImprod, 4) ;
s = Decimale.format(totalHeuresClients);sTotFac = (s);	
jTable1.getModel().setValueAt(new String(sTotFac), posTotalClient, 3) ;
s = Decimale.format(totalMontantsClients);sTotFac = (s);	
jTable1.getModel().setValueAt(new String(sTotFac), posTotalClient, 4) ;
// supprime les lignes inutiles
if(nbImproductives==0) {
	// Higher row first, so the second removal still hits posTotalClient.
	model.removeRow(posTotalImprod);
	model.removeRow(posTotalClient);
	}
// Rows never written still hold "" in both value cells and are removed, which also drops the blank
// separator and the "OPERATIONS IMPRODUCTIVES :" header. The for loop skips the row that slides
// into a removed index, so passes repeat until one removes nothing.
fini = false;
while (!fini) {
fini=true;
for(i=0; i<jTable1.getModel().getRowCount(); i++) {
	String contenu = (String) jTable1.getModel().getValueAt(i,3);
	String contenu2 = (String) jTable1.getModel().getValueAt(i,4);
	if (contenu.compareTo("")==0 && contenu2.compareTo("")==0) {
		model.removeRow(i);fini=false;}}
}
} // fin procedure

    /**
     * Week fill with tasks. Every day of the selected week is read; the rows of the selected
     * cotraitant's entries with hours get running sums, found by scanning the whole layout, and
     * the totals come from the per-task sums.
     */
    void remplitTableTachesSemaine(){
        
        int semaineCliquee=0;
        String numSemaine="";
        // Needs a selected week entry: characters 1 and 2 give the week number and 4 to 7 the
        // year.
        numSemaine=jListSemaines.getSelectedValue().toString();
        // l'annee de la selection est celle du samedi de la semaine
        int iAnneeSelectionnee = Integer.parseInt(numSemaine.substring(4, 8));
        numSemaine=numSemaine.substring(1, 3);
        int numSemaineSelectionee=Integer.parseInt(numSemaine);
        
        // Retire toutes les lignes du tableau
        boolean flag=false;
        // removeRow(0) is repeated until the model is empty; the outer loop then makes one more
        // pass and ends.
        while (flag==false){
            flag=true;
            while (jTable1.getModel().getRowCount()>0){
                model.removeRow(0);
                flag=false;
            }
        }
        
        // Initialisation variables locales
        int i=0;
        int k=0;
        double totalHeuresGlobal=0;
        double totalMontantsGlobal=0;
        double totalHeuresClients=0;
        double totalMontantsClients=0;
        double totalHeuresImproductives=0;
        double totalMontantsImproductives=0;
        int posClient=0;
        int posTotalClient=0;
        int posImprod=0;
        int posTotalImprod=0;
        int posTotalGlobal=0;
        
        String libelle="";
        
        // Alimentation du tableau d'affichage
        int rowIdx = 0;
        // Client ==false , Improductive=true
        
        // BOUCLE OPERATIONS CLIENT
        posClient = rowIdx;
        
        // Same layout as remplitTable: client operations with every task, then the client partial
        // total, a blank row, the header and the unproductive operations.
        for (i=0;i<Main.opTab[0].nbOperations;i++){
            
            // traitement operation classique (client)
            if (Main.opTab[i].operationImproductive==false){
                libelle=Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures=0;

                // BOUCLE DOSSIERS
                for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++){
                    String dossier=Main.opTab[i].dossiersclientB[j].nomDossier;

                    // BOUCLE TACHES (affichage avec decomposition par taches)
                    for (int l=0;l<Main.taTab[0].nbTa;l++){
                        String tache="";
                        tache =Main.taTab[l].code+" "+Main.taTab[l].abreviation;
                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(libelle), rowIdx, 0);
                        jTable1.getModel().setValueAt(new String(dossier), rowIdx, 1);
                        jTable1.getModel().setValueAt(new String(tache), rowIdx, 2);
                        rowIdx++;
                        k++;
                    }
                }
                // FIN BOUCLE DOSSIERS
            } 
            // fin traitement operation classique (client)
           
        }
        // FIN BOUCLE OPERATIONS (CLIENT)
        
        String libelleTotalClient="TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelleTotalClient), rowIdx, 0);
        posTotalClient=rowIdx;
        rowIdx++;

        model.addRow(new Object[]{});
        rowIdx++;

        // BOUCLE OPERATIONS IMPRODUCTIVES
        libelle="OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelle), rowIdx, 0);
        i=0;
        rowIdx++;
        posImprod=rowIdx;
        
        for (i=0;i<Main.opTab[0].nbOperations;i++){
            
            // Traitement operation improductive
            if (Main.opTab[i].operationImproductive==true){
                libelle=Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures=0;

                // BOUCLE DOSSIERS (IMPRODUCTIVES)
                for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++){
                    String dossier=Main.opTab[i].dossiersclientB[j].nomDossier;

                    // BOUCLE TACHES dans une operation improductive
                    for (int l=0;l<Main.taTab[0].nbTa;l++){
                        String tache="";
                        tache =Main.taTab[l].code+" "+Main.taTab[l].abreviation;
                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(libelle), rowIdx, 0);
                        jTable1.getModel().setValueAt(new String(dossier), rowIdx, 1);
                        jTable1.getModel().setValueAt(new String(tache), rowIdx, 2);
                        rowIdx++;
                        k++;
                    }
                }
                
                // FIN BOUCLE DOSSIERS
            }
            // FIN TRAITEMENT OPERATION IMPRODUCTIVE
        }
        // FIN BOUCLE OPERATIONS IMPRODUCTIVES
        
        String libelleTotalImprod="TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelleTotalImprod), rowIdx, 0);
        posTotalImprod=rowIdx;
        int nbImproductives=(posTotalImprod-posImprod);
        
        rowIdx++;
        String libelleTotalGlobal="TOTAL GLOBAL";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelleTotalGlobal), rowIdx, 0);
        posTotalGlobal=rowIdx;
        
        for (i=0; i<jTable1.getModel().getRowCount();i++){
            jTable1.getModel().setValueAt(new String(""), i, 3);
            jTable1.getModel().setValueAt(new String(""), i, 4);
            
        }
        
        //INITIALISATIONS
        int numCotraitant=jListCotraitants.getSelectedIndex();
        // Needs a selected cotraitant; the rate is read again for each entry later.
        double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
        
        int numCotraitant2=0;
        int numOperation2=0;
        int numDossier2=0;
        int numTache2=0;
        double heure2=0.0;
        double forfait=0.0;
        
        int numJour=0;
        int jour=0;
        
        //choix affichage
        String dateAffichage = "";
        boolean jourOk=false;
        String typeFiche = jLblType.getText();

        int moisClick=0;
        
        Main.param.annee=Main.jTextAnnee.getText();
        String dateDebut="01/01/"+Main.param.annee;

        int annee=0;
        DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

        boolean isdate=false;
        try {
          {annee=Integer.parseInt(Main.param.annee); isdate=true;}
        } catch (Exception ex) {isdate=false;}
        // On verifie que l'annee est comprise entre 1980 et 2100  
        if (isdate){
            if ( (annee<1980) ||(annee>2100)){
                isdate=false;
            }
        }


        // BOUCLE JOURS CALENDAIRE
        if (isdate){

            annee=Integer.parseInt(Main.param.annee);
            java.util.Calendar calendrier = new GregorianCalendar(annee, 0, 1);
            calendrier.setMinimalDaysInFirstWeek(4);
            int an=calendrier.get(java.util.Calendar.YEAR); 

            String nomMois="";
            int mois=0;
            int semaine=0;
            int jourSemaine=0;
            
            DefaultListModel listModel = new DefaultListModel();
            
            i=0;
            // For "TachesSemaine" and "Taches" the loop ends after the first day; only "Semaines"
            // searches for the Saturday of the selected week.
            while((an<annee+Main.nbAnnees)&(jourOk==false)){

                jour=calendrier.get(java.util.Calendar.DATE); // Jour du mois
                mois=calendrier.get(java.util.Calendar.MONTH); // Mois
                semaine=calendrier.get(java.util.Calendar.WEEK_OF_YEAR); // semaine
                jourSemaine=calendrier.get(java.util.Calendar.DAY_OF_WEEK); // jour semaine
                switch (mois) {
                    case 0: nomMois="janvier";break;
                    case 1: nomMois="février";break;
                    case 2: nomMois="mars";break;
                    case 3: nomMois="avril";break;
                    case 4: nomMois="mai";break;
                    case 5: nomMois="juin";break;
                    case 6: nomMois="juillet";break;
                    case 7: nomMois="août";break;
                    case 8: nomMois="septembre";break;
                    case 9: nomMois="octobre";break;
                    case 10: nomMois="novembre";break;
                    case 11: nomMois="décembre";break;
                    default: break;
                }
                
                // Ajout de la date a la liste
                String contenu=String.valueOf(jour)+" "+nomMois+" "+String.valueOf(an);
                listModel.addElement(contenu);
                calendrier.add(java.util.Calendar.DAY_OF_YEAR, 1) ;
                an=calendrier.get(java.util.Calendar.YEAR);

                // Verification si choix correspond
                typeFiche = jLblType.getText();
                // ******************************
                // TYPE = ANNEE ou jour parmi les 365 jours de l'annee
                // ******************************

                if (typeFiche.compareTo("Taches")==0) {
                    jourOk=true;
                    dateAffichage=contenu;
                }
                
                // ******************************
                // TYPE = TACHES SEMAINE
                // ******************************
                if (typeFiche.compareTo("TachesSemaine")==0) {
                    jourOk=true;
                    dateAffichage=contenu;
                }
                // ******************************
                // TYPE = SEMAINES : samedi de la semaine selectionnee
                // ******************************
                if (typeFiche.compareTo("Semaines")==0) {
                    if ((numSemaineSelectionee==semaine)&&(jourSemaine==java.util.Calendar.SATURDAY)){jourOk=true;dateAffichage=contenu;}
                } 
                
                numJour++;
            }
            // FIN BOUCLE JOURS
        }
        // Fin si annee ok
        
        // CONTENU OPERATIONS
        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
        int nbOpMax=Main.opTab[0].nbOperations;
        for (i=0;i<nbOpMax;i++){
            ComboBoxModel.addElement(Main.opTab[i].nomOperation);
        }
        
        // CONTENU COTRAITANTS
        DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
        int nbCoMax=Main.coTab[0].nbCotraitants;
        for (i=0;i<nbCoMax;i++){
            ComboBoxModel2.addElement(Main.coTab[i].nom);
        }
        
        // CONTENU TACHES
        DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
        int nbtaMax=Main.taTab[0].nbTa;
        for (i=0;i<nbtaMax;i++){
            String contenu=(Main.taTab[i]).code+" "+Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
        }
        
            int jourclick=jour;
            moisClick=0;
            moisClick=jListMois1.getSelectedIndex();
         
         //REMPLISSAGE des cotraitants
         numCotraitant=jListCotraitants.getSelectedIndex();
         String nomAnnee=jLblAnnee.getText();
         dateDebut="01/01/"+nomAnnee;
         // Its text is compared with "MENSUEL" below to choose whose hours feed the per-operation
         // sums.
         String tauxHoraire=jLblTauxHoraire.getText();
         
         annee=0;
         fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

         isdate=false;
         // CALCUL des heures
         // RAZ heures et montants des operations
         for (i=0;i<nbOpMax;i++){
            Main.opTab[i].nbHeures=0;
            Main.opTab[i].montantEuros=0;
         }

         try {
           {annee=Integer.parseInt(nomAnnee); isdate=true;}
         } catch (Exception ex) {isdate=false;}
         // On verifie que l'annee est comprise entre 1980 et 2100  
         if (isdate){
             if ( (annee<1980) ||(annee>2100)){
                 isdate=false;
             }
         }

         // BOUCLE JOURS CALENDAIRE
         numJour=0;
         if (isdate){

             annee=Integer.parseInt(nomAnnee);
             GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
             calendrier.setMinimalDaysInFirstWeek(4);
             int an=calendrier.get(java.util.Calendar.YEAR); 

             // RAZ des heures et montants par tache et par cotraitant
             i=0;
             // Fresh per-task arrays for every dossier, sized to the cotraitant count, which
             // discards any earlier sums.
             for (i=0;i<Main.opTab[0].nbOperations;i++){
                 for (int jj=0;jj<Main.opTab[i].dossiersclientB[0].nbDo;jj++){
                     tachesNbHeuresTableau[] taches = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                     for (int kk=0;kk<Main.taTab[0].nbTa;kk++){
                         tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
                         tacheHeures.nbHeuresPhase=0;
                         tacheHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                         tacheHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                         taches[kk]=tacheHeures;
                         Main.opTab[i].dossiersclientB[jj].tachesHeures=taches;
                         for (int mm=0;mm<Main.coTab[0].nbCotraitants;mm++){
                             Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm]=0;
                             Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm]=0;
                         }
                     }
                 }
             }

             // BOUCLE jours de l'annee (boucle pour chaque jour taches)
             i=0;
             int posC=posClient;
             int posI=posImprod;
             double montant=0.0;
             
            // Every day of the span is tested, and all seven days of the selected week pass, so
            // the whole week's entries are summed, unlike remplitTable, which reads a single day.
            while (an<annee+Main.nbAnnees) {            

                jour=calendrier.get(java.util.Calendar.DATE); // Jour du mois
                int jourAnnee=calendrier.get(java.util.Calendar.DAY_OF_YEAR); // Jour
                // numero du jour compte depuis le 1er janvier de l'annee de depart
                jourAnnee=numJour+1;
                int semaine=calendrier.get(java.util.Calendar.WEEK_OF_YEAR); // semaine
                // The week number repeats every year, so the week must also have its Saturday in
                // the selected year, as the week list names it.
                java.util.GregorianCalendar samedi = (java.util.GregorianCalendar) calendrier.clone();
                // Setting DAY_OF_WEEK on the clone moves it within the same calendar week and
                // leaves calendrier on the day being read; for a week spanning New Year, the
                // Saturday's year decides which year the week belongs to.
                samedi.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.SATURDAY);
                if (numSemaineSelectionee == semaine && samedi.get(java.util.Calendar.YEAR) == iAnneeSelectionnee){            

					// ******************************
					// BOUCLE AFFECTATIONS DU JOUR
					// ******************************

                    for (i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++){
                        numCotraitant2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                        numOperation2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                        numDossier2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                        numTache2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                        heure2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                        forfait=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                        
                        salaireHoraire = Main.tauxHoraire(calendrier,numCotraitant2);
                        montant=0;
                        if (heure2 > 0) {montant=salaireHoraire*heure2;}
                        if (forfait > 0) {montant=forfait;}
                        // Outside "MENSUEL", nbHeures takes only the selected cotraitant's hours.
                        // With "MENSUEL" it takes every cotraitant's hours, and montantEuros takes
                        // their amounts.
                        if ((tauxHoraire.compareTo("MENSUEL")!=0)&&(numCotraitant==numCotraitant2)&&(numOperation2!=-1)) {
                            Main.opTab[numOperation2].nbHeures+=heure2;
                        }
                        // dans le cas du mode salaire MENSUEL le calcul des heures et des montants se fait ici
                        if ((tauxHoraire.compareTo("MENSUEL")==0)&&(numOperation2!=-1)) {
                            Main.opTab[numOperation2].nbHeures+=heure2;
                            Main.opTab[numOperation2].montantEuros+=montant;
                        }

                        // Only entries with hours reach the table; a forfait with zero hours is
                        // added to no cell.
                        if (heure2 > 0) {

                            int mm=0;
                            int kk=0;
                            int l=0;
                            int j=0;
                            
                            // Cursors restart at the first client row and the first unproductive
                            // row for each entry, since the scan covers the whole layout.
                            posC=posClient;
                            posI=posImprod;
                            // BOUCLE 1 Operations
                            for (mm=0;mm<Main.opTab[0].nbOperations;mm++){

                                libelle=Main.opTab[mm].nomOperation;
                                Main.opTab[mm].nbHeures=0;

                                // BOUCLE 2 DOSSIERS
                                for (j=0;j<Main.opTab[mm].dossiersclientB[0].nbDo;j++){
                                    String dossier=Main.opTab[mm].dossiersclientB[j].nomDossier;

                                    // BOUCLE 3 TACHES (affichage avec decomposition par taches)
                                    for (l=0;l<Main.taTab[0].nbTa;l++){
                                 
                                        // traitement table specifie par calendrier d'affectations
                                        if ((numCotraitant==numCotraitant2)&&(mm==numOperation2)&&(j==numDossier2)&&(l==numTache2)){

                                            // MAJ nb Heures par cotraitants
                                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]+=heure2;
                                            // MAJ montant euros
                                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2]+=montant;
                                            // heure2 now holds the running sum for display; the
                                            // next entry reloads it before use.
                                            heure2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2];
                                            String sheure2=Decimale.format(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]);
                                            double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2];
                                            double arrondi=montant2;
                                            arrondi=arrondi*100;
                                            arrondi=(int)(arrondi+0.5);
                                            arrondi=arrondi/100;
                                            montant2=arrondi;
                                            String smontant2=Decimale.format(montant2);
                                            if (Main.opTab[mm].operationImproductive==true){
                                                jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                                                jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
                                            }
                                            if (Main.opTab[mm].operationImproductive==false){
                                                jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
                                                jTable1.getModel().setValueAt(new String(smontant2), posC, 4);
                                            }
                                        }
                                        
                                        kk++;
                                        // Cursors advance for every task slot, so they stay on the
                                        // row built for it.
                                        if (Main.opTab[mm].operationImproductive==true) {posI++;}
                                        if (Main.opTab[mm].operationImproductive==false) {posC++;}
                                    }
                                    // FIN BOUCLE TACHES
                                }
                                // FIN BOUCLE DOSSIERS
                            }
                            // FIN BOUCLE OPERATIONS
                        }
                    } // Fin boucle affectation sur meme jour
                    
                    
                }
                calendrier.add(java.util.Calendar.DAY_OF_YEAR, 1) ;
                an=calendrier.get(java.util.Calendar.YEAR);
                numJour++;
            } // Fin boucle jours
         }
          
        // BOUCLE OPERATIONS TOTAUX 
        int mm=0;
        int kk=0;
        int jj=0;
        int ll=0;
        // Totals are rebuilt from the per-task sums, counting only the selected cotraitant's slot;
        // the other cotraitants add 0.
        for (mm=0;mm<Main.opTab[0].nbOperations;mm++){

            libelle=Main.opTab[mm].nomOperation;
            Main.opTab[mm].nbHeures=0;

            // BOUCLE DOSSIERS
            for (jj=0;jj<Main.opTab[mm].dossiersclientB[0].nbDo;jj++){
                String dossier=Main.opTab[mm].dossiersclientB[jj].nomDossier;

                // BOUCLE TACHES (affichage avec decomposition par taches)
                for (ll=0;ll<Main.taTab[0].nbTa;ll++){
                    for (kk=0; kk<Main.coTab[0].nbCotraitants; kk++) {
                        double hr = 0;
                        double mont = 0;
                        if (numCotraitant==kk){
                            hr = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk];
                            mont = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[kk];
                        }

                        double arrondi=mont;
                        arrondi=arrondi*100;
                        arrondi=(int)(arrondi+0.5);
                        arrondi=arrondi/100;
                        mont=arrondi;

                        if (Main.opTab[mm].operationImproductive==true){
                            totalHeuresImproductives+=hr;
                            totalMontantsImproductives+=mont;                           
                        }
                        if (Main.opTab[mm].operationImproductive==false){
                            totalHeuresClients+=hr;
                            totalMontantsClients+=mont;
                        }
                        totalHeuresGlobal+=hr;
                        totalMontantsGlobal+=mont;
                        
                    }
                }
                    // FIN BOUCLE TACHES
            }
            // FIN BOUCLE DOSSIERS
        }
        // FIN BOUCLE OPERATIONS
        String stotalHeures=Decimale.format(totalHeuresGlobal);
	    // Re-rounds each total to cents; the int cast limits them to about 21.47 million.
	    double arrondi3=totalMontantsGlobal*100;
	    arrondi3=(int)(arrondi3+0.5);
	    arrondi3=arrondi3/100;
	    totalMontantsGlobal=arrondi3;
	   
	    double arrondi4=totalMontantsClients*100;
	    arrondi4=(int)(arrondi4+0.5);
	    arrondi4=arrondi4/100;
	    totalMontantsClients=arrondi4;
	   
	    double arrondi5=totalMontantsImproductives*100;
	    arrondi5=(int)(arrondi5+0.5);
	    arrondi5=arrondi5/100;
	    totalMontantsImproductives=arrondi5;
	    String stotalMontant=Decimale.format(totalMontantsGlobal);
	   
        i=jTable1.getModel().getRowCount()-1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
	    jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);
	   
	    libelle=Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 3);
	    libelle=Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 4);

	    libelle=Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 3);
	    libelle=Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 4);

	    // The unproductive partial total has the higher index and is removed first, so
	    // posTotalClient is still correct.
	    if (nbImproductives==0) {
            model.removeRow(posTotalImprod);
	        model.removeRow(posTotalClient);
        }
        
        // Retire les lignes sans heures ni montant
        flag=false;
        // Removes rows whose value cells were never written and still hold "", repeating passes
        // because the for loop skips the row that slides into a removed index.
        while (flag==false){
            flag=true;
            for (i=0;i<jTable1.getModel().getRowCount();i++){
                String cont=(String)jTable1.getModel().getValueAt(i, 3);
                String cont2=(String)jTable1.getModel().getValueAt(i, 4);
                if ((cont.compareTo("")==0)&&(cont2.compareTo("")==0)){
                    model.removeRow(i);
                    flag=false;
                }
            }
        }
 
  }

    /**
     * OpTa fill. It sums every cotraitant's entries per operation, dossier and task over the whole
     * span into nbHeuresPhase and montantPhase, and writes each running sum into its row. The
     * selected cotraitant matters only for the per-operation hours outside "MENSUEL".
     */
    void remplitTableOpTa() {
    boolean flag=false;
    // Vide la table
    while (!flag) {
      int i=0;
      flag=true;
      // Empties the model by removing row 0 until the count reaches zero.
      while (i<jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        flag=false;
      }
      i++;
    }

    int k=0;
    double totalHeuresGlobal=0.0d;
    double totalMontantsGlobal=0.0d;
    double totalHeuresClients=0.0d;
    double totalMontantsClients=0.0d;
    double totalHeuresImproductives=0.0d;
    double totalMontantsImproductives=0.0d;

    String s;

    int posClient = 0;
    int posTotalClient = 0;
    int posImprod = 0;
    int posTotalImprod = 0;
    int posTotalGlobal = 0;
    int numLigne = 0;
    posClient = numLigne;

    // Opérations clients
    for (int i=0;i<OperationTableau.nbOperations;i++) {
      if (!Main.opTab[i].operationImproductive) {
        s=Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures=0.0d;
        for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++) {
          String dossier=Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l=0;l<Main.taTab[0].nbTa;l++) {
            String tache = Main.taTab[l].code+" "+Main.taTab[l].abreviation;
            // The empty array gives a row of nulls padded to the column count; k equals the row
            // index throughout this block.
            model.addRow(new Object[0]);
            jTable1.getModel().setValueAt(new String(s), k, 0);
            jTable1.getModel().setValueAt(new String(dossier), k, 1);
            jTable1.getModel().setValueAt(new String(tache), k, 2);
            numLigne++;
            k++;
          }
        }
      }
    }

    s="TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), numLigne, 0);
    posTotalClient=numLigne;
    numLigne++;
    model.addRow(new Object[0]);
    numLigne++;

    // Opérations improductives
    s="OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), numLigne, 0);
    numLigne++;
    posImprod=numLigne;
    for (int i=0;i<OperationTableau.nbOperations;i++) {
      if (Main.opTab[i].operationImproductive) {
        s=Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures=0.0d;
        for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++) {
          String dossier=Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l=0;l<Main.taTab[0].nbTa;l++) {
            String tache = Main.taTab[l].code+" "+Main.taTab[l].abreviation;
            model.addRow(new Object[0]);
            jTable1.getModel().setValueAt(new String(s), numLigne, 0);
            jTable1.getModel().setValueAt(new String(dossier), numLigne, 1);
            jTable1.getModel().setValueAt(new String(tache), numLigne, 2);
            numLigne++;
            k++;
          }
        }
      }
    }

    // Totaux partiels et global
    s="TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), numLigne, 0);
    posTotalImprod=numLigne;
    int nbImproductives=posTotalImprod-posImprod;
    numLigne++;

    s="TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), numLigne, 0);
    posTotalGlobal=numLigne;

    // Vide les colonnes heures et euros
    for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
      jTable1.getModel().setValueAt(new String(""), i, 3);
      jTable1.getModel().setValueAt(new String(""), i, 4);
    }

    int numCotraitant=jListCotraitants.getSelectedIndex();
    double salaireHoraire=0.0d;
    // With no selection the rate stays 0 instead of indexing Main.coTab with -1.
    if (numCotraitant!=-1) salaireHoraire=Main.coTab[numCotraitant].salaireHoraire;

    // affiche les infos
    int numJour=0;
    int jour=0;
    String dateAffichage="";
    boolean jourOk=false;
    String numSemaine="";
    String typeFiche=jLblType.getText();

    // Only "Semaines", "Taches" and "OpTa" give numSemaine a value; any other type leaves "",
    // which Integer.valueOf rejects with an exception.
    if (typeFiche.compareTo("Semaines")==0)
      numSemaine=jListSemaines.getSelectedValue().toString();
    if (typeFiche.compareTo("Taches")==0)
      numSemaine="0";
    if (typeFiche.compareTo("OpTa")==0)
      numSemaine="0";
    int numSemaineSelectionee=Integer.valueOf(numSemaine).intValue();

    int moisClick=0;

    Main.param.annee = Main.jTextAnnee.getText();
    String d="01/01/"+Main.param.annee;

    int annee=0;
    DateFormat fmt=DateFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
    int isdate=0;

    try {
      annee=Integer.parseInt(Main.param.annee);
      isdate=1;
    }
    catch (Exception ex) {isdate=0;}
    if (isdate==1) {
      if (annee<1980 || annee>2100) isdate=0;
    }

    if (isdate==1) {
      annee=Integer.parseInt(Main.param.annee);
      GregorianCalendar calendrier = new GregorianCalendar(annee,0,1);
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(calendrier.YEAR);
      String nomMois="";
      DefaultListModel listModel = new DefaultListModel();
      // For "Taches" and "OpTa" the search stops after the first day; for "Semaines" it stops at
      // the Saturday of the selected week.
      while (an<annee+Main.nbAnnees && jourOk!=true) {
        jour = calendrier.get(calendrier.DAY_OF_MONTH);
        int mois = calendrier.get(calendrier.MONTH);
        int semaine = calendrier.get(calendrier.WEEK_OF_YEAR);
        int jourSemaine = calendrier.get(calendrier.DAY_OF_WEEK);

        switch(mois) {
        case 0: nomMois="janvier";break;
        case 1: nomMois="février";break;
        case 2: nomMois="mars";break;
        case 3: nomMois="avril";break;
        case 4: nomMois="mai";break;
        case 5: nomMois="juin";break;
        case 6: nomMois="juillet";break;
        case 7: nomMois="août";break;
        case 8: nomMois="septembre";break;
        case 9: nomMois="octobre";break;
        case 10: nomMois="novembre";break;
        case 11: nomMois="décembre";break;
        }
        String contenu=(new StringBuilder(String.valueOf(String.valueOf(jour)))).append(" ").append(nomMois).append(" ").append(String.valueOf(an)).toString();
        listModel.addElement(contenu);

        calendrier.add(GregorianCalendar.DAY_OF_YEAR,1);
        an = calendrier.get(calendrier.YEAR);

        typeFiche=jLblType.getText();

        if (typeFiche.compareTo("Taches")==0) {jourOk=true;dateAffichage=contenu;}
        if (typeFiche.compareTo("OpTa")==0) {jourOk=true;dateAffichage=contenu;}
        if (typeFiche.compareTo("Semaines")==0 && numSemaineSelectionee==semaine && jourSemaine==7) {jourOk=true;dateAffichage=contenu;}

        numJour++;
      }
    }

    DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
    for(int i=0; i < OperationTableau.nbOperations;i++){
      ComboBoxModel.addElement(Main.opTab[i].nomOperation);
    }
    DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
    for(int i=0; i <CotraitantTableau.nbCotraitants;i++){
      ComboBoxModel2.addElement(Main.coTab[i].nom);
    }
    DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
    for(int i=0; i <Main.taTab[0].nbTa;i++){
      ComboBoxModel3.addElement(Main.taTab[i].code+" "+Main.taTab[i].abreviation);
    }

    int jourclick=jour;
    moisClick=0;
    moisClick=jListMois1.getSelectedIndex();

    numCotraitant=jListCotraitants.getSelectedIndex();

    // Accumulation counts days from 1 January of the jLblAnnee year.
    String nomAnnee=jLblAnnee.getText();
    d="01/01/"+nomAnnee;
    String tauxHoraire=jLblTauxHoraire.getText();

    annee=0;
    fmt=DateFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
    isdate=0;
    // Per-operation sums on Main.opTab start from 0.
    for (int i=0;i<OperationTableau.nbOperations;i++) {
      Main.opTab[i].nbHeures=0.0d;
      Main.opTab[i].montantEuros=0.0d;
    }
    try {
      annee=Integer.parseInt(nomAnnee);
      isdate=1;
    }
    catch (Exception ex) {isdate=0;}
    if (isdate==1) {
      if (annee<1980 || annee>2100) isdate=0;
    }
    if (isdate==1) {
      numJour=0;
      annee=Integer.parseInt(nomAnnee);
      GregorianCalendar calendrier = new GregorianCalendar(annee,0,1);
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(calendrier.YEAR);
      String nomMois="";
      DefaultListModel listModel = new DefaultListModel();
      // Remise à zéro des heures et montants par tâche
      for (int i=0;i<OperationTableau.nbOperations;i++)
        for (int jj=0;jj<Main.opTab[i].dossiersclientB[0].nbDo;jj++) {
          int kk=0;
          // Fresh per-task objects for every dossier, which discards any earlier sums.
          tachesNbHeuresTableau b[]=new tachesNbHeuresTableau [Main.taTab[0].nbTa];
          while(kk < Main.taTab[0].nbTa){
            tachesNbHeuresTableau b2 = new tachesNbHeuresTableau();
            // Only nbHeuresPhase is set explicitly; montantPhase starts from whatever a new
            // tachesNbHeuresTableau holds.
            b2.nbHeuresPhase=0.0d;
            b2.nbHeuresPhase2=new double[CotraitantTableau.nbCotraitants];
            b2.montantPhase2=new double[CotraitantTableau.nbCotraitants];
            b[kk]=b2;
            Main.opTab[i].dossiersclientB[jj].tachesHeures=b;
            for (int mm=0;mm<CotraitantTableau.nbCotraitants;mm++) {
              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm]=0.0d;
              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm]=0.0d;
            }
            kk++;
          }
        }
      int posC=posClient;
      int posI=posImprod;
      // Cumul des affectations jour par jour
      while (an<annee+Main.nbAnnees) {
        jour = calendrier.get(calendrier.DAY_OF_MONTH);
        int mois = calendrier.get(calendrier.MONTH);
        int jourAnnee = calendrier.get(calendrier.DAY_OF_YEAR);

        // jourAnnee is the running 1-based day count from 1 January of the starting year; no day
        // filter applies in this fill.
        jourAnnee=numJour+1;
        for (int i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++) {
          int numCotraitant2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
          int numOperation=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
          int numDossier=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
          int numTache=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
          double heure=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
          double forfait=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;

          // Priced at the rate Main.tauxHoraire gives for the entry's own cotraitant on the
          // current day, or at its forfait when that is positive.
          salaireHoraire=Main.tauxHoraire(calendrier,numCotraitant2);
          double montant=0.0d;
          if (heure>0.0d) montant=salaireHoraire*heure;
          if (forfait>0.0d) montant=forfait;

          // Every cotraitant's entries are added to the per-task sums, not only the selected
          // one's; -1 marks an entry without an operation.
          if (numOperation!=-1) {
            Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase=Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase+heure;
            Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase=Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase+montant;
          }

          // Outside "MENSUEL", only the selected cotraitant's hours feed nbHeures; with "MENSUEL",
          // every entry feeds both nbHeures and montantEuros.
          if (tauxHoraire.compareTo("MENSUEL")!=0 && numCotraitant==numCotraitant2 && numOperation!=-1)
            Main.opTab[numOperation].nbHeures=Main.opTab[numOperation].nbHeures+heure;
          if (tauxHoraire.compareTo("MENSUEL")==0 && numOperation!=-1) {
            Main.opTab[numOperation].nbHeures=Main.opTab[numOperation].nbHeures+heure;
            Main.opTab[numOperation].montantEuros=Main.opTab[numOperation].montantEuros+montant;
          }

          // An entry with hours triggers a scan of the whole layout to find its row. A zero-hour
          // entry changes the sums above, but the cell shows them only if a later entry with hours
          // hits the same task.
          if (heure>0.0d ) {
            int mm=0;
            int kk=0;
            int ii=0;
            int jj=0;
            int ll=0;
            posC=posClient;
            posI=posImprod;
            for (mm=0;mm<OperationTableau.nbOperations;mm++) {
              s=Main.opTab[mm].nomOperation;
              Main.opTab[mm].nbHeures=0.0d;
              for (jj=0;jj<Main.opTab[mm].dossiersclientB[0].nbDo;jj++) {
                String dossier=Main.opTab[mm].dossiersclientB[jj].nomDossier;
                for (ll=0;ll<Main.taTab[0].nbTa;ll++) {
                  // The match ignores the cotraitant, so the cell shows the running sum of all
                  // cotraitants for that operation, dossier and task.
                  if (mm==numOperation && jj==numDossier && ll==numTache ) {
                    String sheure=Decimale.format(Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase);
                    double montant2=Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase;
                    double arrondi=montant2;
                    arrondi=arrondi*100.0d;
                    arrondi=(int)(arrondi+0.5d);
                    arrondi=arrondi/100.0d;
                    montant2=arrondi;
                    String smontant2=Decimale.format(montant2);

                    if (Main.opTab[mm].operationImproductive) {
                      jTable1.getModel().setValueAt(new String(sheure), posI, 3);
                      jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
                    }
                    if (!Main.opTab[mm].operationImproductive) {
                      jTable1.getModel().setValueAt(new String(sheure), posC, 3);
                      jTable1.getModel().setValueAt(new String(smontant2), posC, 4);
                    }
                    // Totals add this entry's own hours and unrounded amount, once per entry with
                    // hours; only the final totals are rounded.
                    if (Main.opTab[mm].operationImproductive) {
                      totalHeuresImproductives=totalHeuresImproductives+heure;
                      totalMontantsImproductives=totalMontantsImproductives+montant;
                    }
                    if (!Main.opTab[mm].operationImproductive) {
                      totalHeuresClients=totalHeuresClients+heure;
                      totalMontantsClients=totalMontantsClients+montant;
                    }
                    totalHeuresGlobal=totalHeuresGlobal+heure;
                    totalMontantsGlobal=totalMontantsGlobal+montant;
                  }
                  kk++;
                  // Cursors advance for every task slot to stay aligned with the rows built
                  // earlier.
                  if (Main.opTab[mm].operationImproductive) posI++;
                  if (!Main.opTab[mm].operationImproductive) posC++;
                }
              }
            }
          }
        }

        calendrier.add(GregorianCalendar.DAY_OF_YEAR,1);
        an = calendrier.get(calendrier.YEAR);
        numJour++;
      }
    }

    String stotalHeures=Decimale.format(totalHeuresGlobal);
    double arrondi=totalMontantsGlobal;
    arrondi=arrondi*100.0d;
    arrondi=(int)(arrondi+0.5d);
    arrondi=arrondi/100.0d;
    totalMontantsGlobal=arrondi;
    arrondi=totalMontantsClients;
    arrondi=arrondi*100.0d;
    arrondi=(int)(arrondi+0.5d);
    arrondi=arrondi/100.0d;
    totalMontantsClients=arrondi;
    arrondi=totalMontantsImproductives;
    arrondi=arrondi*100.0d;
    arrondi=(int)(arrondi+0.5d);
    arrondi=arrondi/100.0d;
    totalMontantsImproductives=arrondi;
    String smontantEuros=Decimale.format(totalMontantsGlobal);

    // Bilan Global : Totaux

    int kkk=jTable1.getModel().getRowCount()-1;
    // kkk is the last row (TOTAL GLOBAL); jjj++ writes TOTAUX, the hours and the amount into
    // columns 2, 3 and 4 in turn.
    int jjj=2;
    jTable1.getModel().setValueAt(new String("TOTAUX"), kkk, jjj++);
    jTable1.getModel().setValueAt(new String(stotalHeures), kkk, jjj++);
    jTable1.getModel().setValueAt(new String(smontantEuros), kkk, jjj++);

    s=Decimale.format(totalHeuresImproductives);
    jjj=3;jTable1.getModel().setValueAt(new String(s), posTotalImprod, jjj);
    s=Decimale.format(totalMontantsImproductives);
    jjj=4;jTable1.getModel().setValueAt(new String(s), posTotalImprod, jjj);

    s=Decimale.format(totalHeuresClients);
    jjj=3;jTable1.getModel().setValueAt(new String(s), posTotalClient, jjj);
    s=Decimale.format(totalMontantsClients);
    jjj=4;jTable1.getModel().setValueAt(new String(s), posTotalClient, jjj);

    // Sans opération improductive, enlève les lignes de totaux partiels
    if (nbImproductives==0) {
      // The higher index is removed first, so the client partial total row keeps its index.
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient);
    }
    // Boucle de destruction lignes vides
    flag=false;
    String cont,cont2;
    // Removes rows whose value cells still hold "", repeating passes because a removal shifts the
    // next row onto the index the loop has just passed.
    while (!flag) {
      jjj=3;
      flag=true;
      for (int i=0;i<jTable1.getModel().getRowCount();i++) {
        cont=(String)jTable1.getModel().getValueAt(i,jjj);
        cont2=(String)jTable1.getModel().getValueAt(i,jjj+1);
        if (cont.compareTo("")==0 && cont2.compareTo("")==0) {
          model.removeRow(i);
          flag=false;
        }
      }
    }

  }

	// **********************************************************************************************
	// Remplit la table des heures et montants par opération et dossier
	// **********************************************************************************************

	void remplitTableOpDo()
		{


	// *******************************************
	// Vide la table op-do
	// *******************************************

	boolean vide = false;
	// Empties the model: rowIndex is 0 inside the inner loop, so row 0 is removed until the model
	// is empty.
	while(vide==false)
		{
		int rowIndex = 0;
        vide = true;    
    	while(rowIndex<jTable1.getModel().getRowCount())
			{
    		model.removeRow(rowIndex);
            vide = false;
			}
		rowIndex++;
		}


	// ********************************************
	// Table des regroupements op
	// ********************************************

	int indOperation = 0;
	int indDossier;
	int indTache;
	int nbTachesOperations = 0;

	double totalgeneralHeures = 0;
	double totalgeneralMontant = 0;

	double totalclientHeures = 0;
	double totalclientMontant = 0;

	double totalimproductiveHeures = 0;
	double totalimproductiveMontant = 0;

	int posClient = 0;
	int posTotalClient = 0;
	int posImproductive = 0;
	int posTotalImproductive = 0;
	int posTotalgeneral = 0;

	indOperation = 0;
	String operation = new String("");
	String dossier = new String("");
	int ligne = 0;


	// posClient is 0: client rows start at the top of the table.
	posClient = ligne;

	// Une ligne par tâche de chaque dossier des opérations clients
	while(indOperation<Main.opTab[0].nbOperations)
		{
		if(Main.opTab[indOperation].operationImproductive==false)
			{
			operation = Main.opTab[indOperation].nomOperation;
			Main.opTab[indOperation].nbHeures = 0;
			indDossier=0;
			while (indDossier<Main.opTab[indOperation].dossiersclientB[0].nbDo) 
				{					
				dossier = Main.opTab[indOperation].dossiersclientB[indDossier].nomDossier;
				for (indTache = 0; indTache < Main.taTab[0].nbTa; indTache++)
				{
				String taches = Main.taTab[indTache].code+" "+Main.taTab[indTache].abreviation;
				
				// Remplit la table par une ligne avec le dossier et la tâche
				model.addRow(new Object[] {});
				// nbTachesOperations equals ligne throughout this first block, so either one
				// indexes the new row.
				jTable1.getModel().setValueAt(new String(operation),nbTachesOperations,0);
				jTable1.getModel().setValueAt(new String(dossier),nbTachesOperations,1);
				jTable1.getModel().setValueAt(new String(taches),nbTachesOperations,2);
				ligne ++;
				nbTachesOperations++;
				}
				
				// Passe au dossier suivant
				indDossier++;
				}
			}
		indOperation++;
		}

	// **********************************
	// Ligne du sous-total des clients
	String extra = "TOTAL PARTIEL CLIENTS";
	model.addRow(new Object[] {});
	jTable1.getModel().setValueAt(new String(extra),ligne,0);
	posTotalClient = ligne;
	ligne++;

	// **********************************
	// Ajoute une ligne vide
	model.addRow(new Object[] {});
	ligne++;

	// ***************************************************************
	// Remplit la table par une ligne pour les opérations improductives
	// ***************************************************************

	extra = "OPERATIONS IMPRODUCTIVES :";
	model.addRow(new Object[] {});
	jTable1.getModel().setValueAt(new String(extra),ligne,0);

	indOperation = 0;
	ligne ++;
	// First unproductive-operation row, right after the header.
	posImproductive = ligne;
	while(indOperation<Main.opTab[0].nbOperations)
		{
		if(Main.opTab[indOperation].operationImproductive==true)
			{
			operation = Main.opTab[indOperation].nomOperation;
			Main.opTab[indOperation].nbHeures = 0;
			indDossier=0;
			while (indDossier<Main.opTab[indOperation].dossiersclientB[0].nbDo) 
				{					
				dossier = Main.opTab[indOperation].dossiersclientB[indDossier].nomDossier;
				for (indTache = 0; indTache < Main.taTab[0].nbTa; indTache++)
				{
				String taches = Main.taTab[indTache].code+" "+Main.taTab[indTache].abreviation;

				// Remplit la table par une ligne
				model.addRow(new Object[] {});
				jTable1.getModel().setValueAt(new String(operation),ligne,0);
				jTable1.getModel().setValueAt(new String(dossier),ligne,1);
				jTable1.getModel().setValueAt(new String(taches),ligne,2);
				ligne ++;
				nbTachesOperations++;
				}
								
				// Passe au dossier suivant
				indDossier++;
				}
			}
		indOperation++;
		}


	// **********************************
	// Ligne du sous-total des improductives
	extra = "TOTAL PARTIEL IMPRODUCTIVES";
	model.addRow(new Object[] {});
	jTable1.getModel().setValueAt(new String(extra),ligne,0);
	posTotalImproductive = ligne;

	// Nombre de lignes d'opérations improductives
	int nbSousTotaux = posTotalImproductive - posImproductive;
	ligne++;

	// **********************************
	// Ligne du total global
	extra = "TOTAL GLOBAL";
	model.addRow(new Object[] {});
	jTable1.getModel().setValueAt(new String(extra),ligne,0);
	posTotalgeneral = ligne;

	// Vide les colonnes des heures et des montants
	for(int rowIndex = 0;rowIndex<jTable1.getModel().getRowCount();rowIndex++)
		{
		jTable1.getModel().setValueAt(new String(""),rowIndex,3);
		jTable1.getModel().setValueAt(new String(""),rowIndex,4);
		}


	// Cotraitant sélectionné
	int cotraitant = jListCotraitants.getSelectedIndex();
	double tauxhoraireCotraitants = 0.0;
	// With no selection the rate stays 0 instead of indexing Main.coTab with -1.
	if (cotraitant!=-1) 
		{
		tauxhoraireCotraitants = Main.coTab[cotraitant].salaireHoraire;
		}
	
	// **********************************************
	// Trouve les dates de la base à partir de l'année
	// **********************************************

	int indJour = 0;

	int jour = 0;

	String dateselectionee = "";

	boolean trouve = false;

	// Numéro de la semaine
	String semaine0 = "";

	// For "OpDo" the week string is "0"; "Semaines" takes the list value, which parseInt must
	// accept.
	String type = jLblType.getText();
	if (type.compareTo("Semaines")==0) 
		{
		semaine0 = jListSemaines.getSelectedValue().toString();
		}
	if (type.compareTo("Taches")==0) semaine0 = "0";
	if (type.compareTo("OpTa")==0) semaine0 = "0";
	if (type.compareTo("OpDo")==0) semaine0 = "0";


	int indsemaine = Integer.parseInt(semaine0);

	int indmois = 0;

	
	// Récupère l'année
	Main.param.annee=Main.jTextAnnee.getText();

	String chaine = "01/01/"+Main.param.annee;
	int an = 0;

	DateFormat formatdate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
	boolean anneeok = false;


	// Test si l'année est valide
	try
		{
	 	an = Integer.parseInt(Main.param.annee);
		anneeok = true;
		}
	catch(Exception e)
		{
		anneeok = false;
		}

	if(anneeok==true)
		{
		if (an<1980 || an>2100) anneeok = false;
		}

	if(anneeok==true)
		{
		// Récupère l'année
		an = Integer.parseInt(Main.param.annee);

		// Construit le calendrier au 1 janvier
		GregorianCalendar date=new GregorianCalendar(an,0,1);

		// Fixe le premier jour de l'année pour la norme ISO
		date.setMinimalDaysInFirstWeek(4);

		// Récupère les caractéristiques
		int anissue = date.get(Calendar.YEAR);

		String nommois = "";

		DefaultListModel modellist2= new DefaultListModel();
	
		// Parcourt les jours jusqu'à la date de la fiche
		while (anissue<an+Main.nbAnnees && trouve==false)
			{
			jour = date.get(Calendar.DATE);
			int mois = date.get(Calendar.MONTH);
			int semaines = date.get(Calendar.WEEK_OF_YEAR);
			int numjour = date.get(Calendar.DAY_OF_WEEK);
			switch (mois)
				{
				case 0:nommois = "janvier";break;
				case 1:nommois = "février";break;
				case 2:nommois = "mars";break;
				case 3:nommois = "avril";break;
				case 4:nommois = "mai";break;
				case 5:nommois = "juin";break;
				case 6:nommois = "juillet";break;
				case 7:nommois = "août";break;
				case 8:nommois = "septembre";break;
				case 9:nommois = "octobre";break;
				case 10:nommois = "novembre";break;
				case 11:nommois = "décembre";break;
				default:break;
				}

			String temp = jour+" "+nommois+" "+anissue;
					
			modellist2.addElement(temp);

			// Avance de 1 jour
			date.add(Calendar.DAY_OF_YEAR,1);
			anissue = date.get(Calendar.YEAR);

			type = jLblType.getText();
			// For "Taches", "OpTa" and "OpDo" the search ends after the first day; "Semaines"
			// waits for the Saturday (day 7) of the selected week.
			if (type.compareTo("Taches")==0) {trouve = true;dateselectionee = temp;}
			if (type.compareTo("OpTa")==0) {trouve = true;dateselectionee = temp;}
			if (type.compareTo("OpDo")==0) {trouve = true;dateselectionee = temp;}

			if (type.compareTo("Semaines")==0)
				{
				if (indsemaine==semaines && numjour==7)
					{
					trouve = true;
					dateselectionee = temp;
					}
				}
			indJour++;
			}
		}


	// **********************************************
	// Listes des opérations, cotraitants et tâches
	// **********************************************

	DefaultComboBoxModel modelOperations = new DefaultComboBoxModel();
	int indiceOperations=0;
	while(indiceOperations<Main.opTab[0].nbOperations)
		{
		modelOperations.addElement(Main.opTab[indiceOperations].nomOperation);
		indiceOperations++;
		}


	DefaultComboBoxModel modelCotraitants = new DefaultComboBoxModel();
	int indiceCotraitants=0;
	while(indiceCotraitants<Main.coTab[0].nbCotraitants)
		{
		modelCotraitants.addElement(Main.coTab[indiceCotraitants].nom);
		indiceCotraitants++;
		}


	DefaultComboBoxModel modelTaches = new DefaultComboBoxModel();
	int nbTachesMax = Main.taTab[0].nbTa;
	int indiceTaches=0;
	while(indiceTaches<nbTachesMax)
		{
		String chainetaches = Main.taTab[indiceTaches].code+" "+Main.taTab[indiceTaches].abreviation;
		modelTaches.addElement(chainetaches);
		indiceTaches++;
		}



	// -------------------------------------------------------------------------------------
	int jourclic = jour;
	indmois = 0;
	indmois = jListMois1.getSelectedIndex();

	cotraitant = jListCotraitants.getSelectedIndex();

	String nomanneepointage = jLblAnnee.getText();

	chaine = "01/01/"+nomanneepointage;

	// Its text is compared with "MENSUEL" to choose whose entries feed nbHeures and montantEuros.
	String monTauxHoraire = jLblTauxHoraire.getText();

	an=0;

	formatdate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
	anneeok = false;

	// Remet à zéro les heures et montants des opérations
	indOperation = 0;
	// Per-operation sums on the shared Main.opTab are cleared before accumulation.
	while(indOperation<Main.opTab[0].nbOperations)
		{
		Main.opTab[indOperation].nbHeures = 0;
		Main.opTab[indOperation].montantEuros = 0;
		indOperation++;
		}

	// Test si l'année est valide
	try
		{
	 	an = Integer.parseInt(nomanneepointage);
		anneeok = true;
		}
	catch(Exception e)
		{
		anneeok = false;
		}

	if(anneeok==true)
		{
		if (an<1980 || an>2100) anneeok = false;
		}

	if(anneeok==true)
		{
		indJour = 0;

		// Récupère l'année
		an = Integer.parseInt(nomanneepointage);
						
		// Construit le calendrier au 1 janvier
		GregorianCalendar date=new GregorianCalendar(an,0,1);
	
		// Fixe le premier jour de l'année pour la norme ISO
		date.setMinimalDaysInFirstWeek(4);
		
		// Récupère les caractéristiques
		int anissue = date.get(Calendar.YEAR);
		String nommois = "";
		new DefaultListModel();

		// Remet à zéro les heures et montants par tâche de chaque dossier
		indOperation = 0;
		// Each dossier gets new per-task objects, so sums left by any earlier fill are gone before
		// the days are read.
		while(indOperation<Main.opTab[0].nbOperations)
			{
			for (int indDo=0;indDo<Main.opTab[indOperation].dossiersclientB[0].nbDo;indDo++)
				{
				int indTa = 0;
				tachesNbHeuresTableau[] taches = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
				while (indTa<Main.taTab[0].nbTa)
					{
					tachesNbHeuresTableau tache = new tachesNbHeuresTableau();
					tache.nbHeuresPhase = 0.0;
					tache.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
					tache.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
					taches[indTa] = tache;
					Main.opTab[indOperation].dossiersclientB[indDo].tachesHeures = taches;
					int indCo = 0;
					while (indCo<Main.coTab[0].nbCotraitants)
						{
						Main.opTab[indOperation].dossiersclientB[indDo].tachesHeures[indTa].nbHeuresPhase2[indCo] = 0.0;
						Main.opTab[indOperation].dossiersclientB[indDo].tachesHeures[indTa].montantPhase2[indCo] = 0.0;
						indCo++;
						}
					indTa++;
					}
				}
			indOperation++;
			}

		int posLigneClient = posClient;
		int posLigneImproductive = posImproductive;

		// Parcourt les affectations jour par jour
		while (anissue<an+Main.nbAnnees)
			{
			jour = date.get(Calendar.DAY_OF_MONTH);
			int mois = date.get(Calendar.MONTH);
			int jourannee = date.get(Calendar.DAY_OF_YEAR);
			// jourannee is the running 1-based day count, which goes past 365 in the later years
			// of the span.
			jourannee = indJour+1;
			int indaf = 0;
				
			// Reads every entry of the day; the count comes from element 0 of affectationJournee.
			while (indaf<Main.lectureJourneeAffectation(jourannee).affectationJournee[0].nbAf) 
				{
				// Récupère les codes et la durée
				int indcotraitants = Main.lectureJourneeAffectation(jourannee).affectationJournee[indaf].numCotraitant;
				indOperation = Main.lectureJourneeAffectation(jourannee).affectationJournee[indaf].numOperation;
				indDossier = Main.lectureJourneeAffectation(jourannee).affectationJournee[indaf].numDossier;
				indTache = Main.lectureJourneeAffectation(jourannee).affectationJournee[indaf].numTache;
				double nbheures = Main.lectureJourneeAffectation(jourannee).affectationJournee[indaf].nbHeures;
				double montantforfait = Main.lectureJourneeAffectation(jourannee).affectationJournee[indaf].dForfait;

				// Récupère le taux horaire pour cette date
				tauxhoraireCotraitants = Main.tauxHoraire(date,indcotraitants);

				// Calcule le montant : heures au taux horaire ou forfait
				double montantheure = 0.0;
				// Hours times the day's rate, replaced by a positive forfait: for instance 4 hours
				// at 35 give 140, but a forfait of 100 makes it 100.
				if(nbheures>0)
					{
					montantheure = tauxhoraireCotraitants*nbheures;
					}

				if(montantforfait>0)
					{
					montantheure = montantforfait;
					}

				// Ajoute les heures à ce regroupement op-do-ta
				if (indOperation!=-1)
				Main.opTab[indOperation].dossiersclientB[indDossier].tachesHeures[indTache].nbHeuresPhase = Main.opTab[indOperation].dossiersclientB[indDossier].tachesHeures[indTache].nbHeuresPhase+nbheures;

				// Ajoute le montant à ce regroupement op-do-ta
				if (indOperation!=-1)
				Main.opTab[indOperation].dossiersclientB[indDossier].tachesHeures[indTache].montantPhase = Main.opTab[indOperation].dossiersclientB[indDossier].tachesHeures[indTache].montantPhase+montantheure;

				// Regroupe aussi les heures (et montants si mensuel) par opération
				if (monTauxHoraire.compareTo("MENSUEL")!=0)
					{
					// Outside "MENSUEL", only the selected cotraitant's hours go into nbHeures;
					// the "MENSUEL" branch below takes every entry.
					if(cotraitant==indcotraitants && indOperation!=-1)
						{
						Main.opTab[indOperation].nbHeures = Main.opTab[indOperation].nbHeures+nbheures;
						}
					}

				if (monTauxHoraire.compareTo("MENSUEL")==0 && indOperation!=-1)
					{
					Main.opTab[indOperation].nbHeures = Main.opTab[indOperation].nbHeures+nbheures;
					Main.opTab[indOperation].montantEuros = Main.opTab[indOperation].montantEuros+montantheure;
					}

				// Only entries with hours trigger the scan that rewrites their row and adds to the
				// totals.
				if(nbheures>0) 
					{

					// Ajoute les heures aux cases de la table
					int indiceOp=0;
					int indTaches = 0;
					int indiceLigne = 0;
					int indiceDo = 0;
					int indiceTa = 0;
					posLigneClient = posClient;
					posLigneImproductive = posImproductive;

					while(indiceOp<Main.opTab[0].nbOperations)
						{
						operation = Main.opTab[indiceOp].nomOperation;

						Main.opTab[indiceOp].nbHeures = 0;
						for (indiceDo=0;indiceDo<Main.opTab[indiceOp].dossiersclientB[0].nbDo;indiceDo++) 
							{
							dossier = Main.opTab[indiceOp].dossiersclientB[indiceDo].nomDossier;
					
							indiceTa =0;
							// Pour chaque phase de chaque dossier de chaque op
							while(indiceTa<Main.taTab[0].nbTa)
								{
								// The match ignores the cotraitant, so the written value covers
								// everyone's entries for that operation, dossier and task.
								if (indiceOp==indOperation && indiceDo==indDossier && indiceTa==indTache)
									{
									String stringheures = Decimale.format(Main.opTab[indOperation].dossiersclientB[indDossier].tachesHeures[indTache].nbHeuresPhase);

									// Montant arrondi à 2 décimales
									double cout = Main.opTab[indOperation].dossiersclientB[indDossier].tachesHeures[indTache].montantPhase;
									// Half-up rounding to cents: 10.125 times 100 is 1012.5, plus
									// 0.5 gives 1013, which is 10.13; the int holds at most about
									// 21.47 million.
									cout=cout*100;
									int arrondi = (int)(cout+0.5);
									cout = arrondi;
									cout=cout/100;
									String stringmontant = Decimale.format(cout);

									if(Main.opTab[indiceOp].operationImproductive==true)
										{
										jTable1.getModel().setValueAt(new String(stringheures),posLigneImproductive,3);
										jTable1.getModel().setValueAt(new String(stringmontant),posLigneImproductive,4);
										}

									if(Main.opTab[indiceOp].operationImproductive==false)
										{
										jTable1.getModel().setValueAt(new String(stringheures),posLigneClient,3);
										jTable1.getModel().setValueAt(new String(stringmontant),posLigneClient,4);
										}


									// Cumule les heures et les montants
									if(Main.opTab[indiceOp].operationImproductive==true)
										{
										// Totals add the entry's own raw values, once per entry
										// with hours.
										totalimproductiveHeures = totalimproductiveHeures+nbheures;
										totalimproductiveMontant = totalimproductiveMontant+montantheure;
										}

									if(Main.opTab[indiceOp].operationImproductive==false)
										{
										totalclientHeures = totalclientHeures+nbheures;
										totalclientMontant = totalclientMontant+montantheure;
										}

									totalgeneralHeures = totalgeneralHeures+nbheures;
									totalgeneralMontant = totalgeneralMontant+montantheure;
									}


								// Passe à la ligne suivante de la table
								indiceTa++;
								indTaches = indTaches+1;

								// Cursors advance for every task slot, matched or not.
								if(Main.opTab[indiceOp].operationImproductive==true)
									{
									posLigneImproductive++;
									}

								if(Main.opTab[indiceOp].operationImproductive==false)
									{
									posLigneClient++;
									}
								}
							} 
						// Passe d'op en op
						indiceOp=indiceOp+1;
						}
					} 
				// Passe à l'affectation suivante
				indaf=indaf+1;
				} 

			// Passe à la journée suivante
			date.add(Calendar.DAY_OF_YEAR,1);
			anissue = date.get(Calendar.YEAR);
			indJour++;
			}
		}


	// Text des heures en décimal avec 2 chiffres après la virgule 
	// ---------------------------------------------------------------------------

	String affichage = Decimale.format(totalgeneralHeures);

	// Arrondi à 2 décimales pour les montants en euros
	totalgeneralMontant=totalgeneralMontant*100;
	// Each total is rounded to cents before formatting.
	int arrondi = (int)(totalgeneralMontant+0.5);
	totalgeneralMontant = arrondi;
	totalgeneralMontant=totalgeneralMontant/100;

	totalclientMontant=totalclientMontant*100;
	arrondi = (int)(totalclientMontant+0.5);
	totalclientMontant = arrondi;
	totalclientMontant=totalclientMontant/100;

	totalimproductiveMontant=totalimproductiveMontant*100;
	arrondi = (int)(totalimproductiveMontant+0.5);
	totalimproductiveMontant = arrondi;
	totalimproductiveMontant=totalimproductiveMontant/100;

	String affichageMontant = Decimale.format(totalgeneralMontant);

	// Total général des heures et montants sur la dernière ligne
	// ---------------------------------------------------------------------------
	int indTotal =jTable1.getModel().getRowCount()-1;
	// The last row is TOTAL GLOBAL and receives TOTAUX and the global figures.
	jTable1.getModel().setValueAt(new String("TOTAUX"),indTotal,2);
	jTable1.getModel().setValueAt(new String(affichage),indTotal,3);
	jTable1.getModel().setValueAt(new String(affichageMontant),indTotal,4);

	affichage = Decimale.format(totalimproductiveHeures);
	jTable1.getModel().setValueAt(new String(affichage),posTotalImproductive,3);

	affichage = Decimale.format(totalimproductiveMontant);
	jTable1.getModel().setValueAt(new String(affichage),posTotalImproductive,4);

	affichage = Decimale.format(totalclientHeures);
	jTable1.getModel().setValueAt(new String(affichage),posTotalClient,3);

	affichage = Decimale.format(totalclientMontant);
	jTable1.getModel().setValueAt(new String(affichage),posTotalClient,4);

	// Sans opération improductive, les sous-totaux sont inutiles
	if (nbSousTotaux==0)
		{
		// The higher index is removed first so the second removal still targets the client partial
		// total.
		model.removeRow(posTotalImproductive);
		model.removeRow(posTotalClient);
		}


	// **********************************************
	// Enlève les lignes vides dans tout le tableau
	// **********************************************
	vide = false;
	// Removes rows whose value cells still hold "", repeating passes until none is removed,
	// because the for loop skips the row that slides into a removed index.
	while(vide==false)
		{
        vide = true;    
    	for(int rowIndex = 0;rowIndex<jTable1.getModel().getRowCount();rowIndex++)
			{
    		String contenu3 = (String)jTable1.getModel().getValueAt(rowIndex,3);
        	String contenu4 = (String)jTable1.getModel().getValueAt(rowIndex,4);
        	if (contenu3.compareTo("")==0 && contenu4.compareTo("")==0) 
				{
	    		model.removeRow(rowIndex);
	            vide = false;
				}
			}
		}

	} // fin de procédure remplit tableau

    static {
        // Runs at class initialisation after the field initializer and sets the same "0.00"
        // pattern, so Decimale keeps that format.
        Decimale = new DecimalFormat("0.00");
    }

     // *******************************************************
     // remplitTableOpDoHe
     // *******************************************************
    void remplitTableOpDoHe() {
        String s;
        boolean fini = false;
        // Empties the model; i is 0 on each pass of the inner loop, so row 0 is removed every
        // time.
        while (!fini) {
            int i = 0;
            fini = true;
            while (i < jTable1.getModel().getRowCount()) {
                model.removeRow(i);
                fini = false;
            }
            i++;
        }   // while

        int i, j = 0, k = 0;
        double totalHeuresGlobal = 0.0, totalMontantsGlobal = 0.0;
        double totalHeuresClients = 0.0, totalMontantsClients = 0.0;
        double totalHeuresImproductives = 0.0, totalMontantsImproductives = 0.0;
        int posClient = 0, posTotalClient = 0, posImprod = 0, posTotalImprod, posTotalGlobal = 0;
        double montant;

        // nom des operations en col. 0, dossiers en col.1, taches en col.2

        i = 0;
        int posI = 0;
        posClient = posI;
        // Same layout as the other fills; the cotraitant click removes the task column once this
        // method returns.
        while (i < Main.opTab[0].nbOperations) {
            if (Main.opTab[i].operationImproductive == false) {
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (int l = 0; l < Main.taTab[0].nbTa; l++) {
                        String tache = new StringBuilder(String.valueOf(Main.taTab[l].code)).append(" ").append(Main.taTab[l].abreviation).toString();
                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(s), posI, 0);
                        jTable1.getModel().setValueAt(new String(dossier), posI, 1);
                        jTable1.getModel().setValueAt(new String(tache), posI, 2);
                        posI++;
                        k++; // k a la meme valeur que posI
                    }
                }
            }

            i++;
        }

        // Totaux partiels pour les operations productives
        s = "TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), posI, 0);
        posTotalClient = posI;
        posI++;
        // laisser une ligne vide
        model.addRow(new Object[]{});
        posI++;


        i = 0;
        s = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), posI, 0);
        i = 0;
        posI++;
        posImprod = posI;

        while (i < Main.opTab[0].nbOperations) {
            if (Main.opTab[i].operationImproductive) {
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (int l = 0; l < Main.taTab[0].nbTa; l++) {
                        String tache = new StringBuilder(String.valueOf(Main.taTab[l].code)).append(" ").append(Main.taTab[l].abreviation).toString();
                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(s), posI, 0);
                        jTable1.getModel().setValueAt(new String(dossier), posI, 1);
                        jTable1.getModel().setValueAt(new String(tache), posI, 2);
                        posI++;
                    }
                }
            }

            i++;
        }

        // Total partiel des improductives
        s = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), posI, 0);
        posTotalImprod = posI;
        // Number of unproductive rows; 0 removes both partial total rows at the end.
        final int nbImproductives = posTotalImprod - posImprod;
        posI++;

        s = "TOTAL GLOBAL";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), posI, 0);
        posTotalGlobal = posI;
        posI++;

        // tableau ecrit partiellement

        for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
            jTable1.getModel().setValueAt(new String(""), i, 3);
            jTable1.getModel().setValueAt(new String(""), i, 4);
        }

        // Choix du co-traitant et mois
        int numCotraitant;

        numCotraitant = jListCotraitants.getSelectedIndex();
        double tauxHoraire = 0.0;
        // With no selection the rate stays 0 instead of indexing Main.coTab with -1.
        if (numCotraitant != -1) {
            final CotraitantTableau coTab[] = Main.coTab;
            tauxHoraire = coTab[numCotraitant].salaireHoraire;
        }

        // determiner quel jour seleciionne

        // scanner toute l'année
        int numJour = 0, jour = 0, jj, mois, semaine, annee, mm, nn, kk, jourSemaine, posC, posI2;
        String dateAffichage = "";
        boolean jourOk = false;
        String dateDebut, numSemaine = "", nomAn, nomMois, contenu;
        String typeFiche = jLblType.getText();
        if (typeFiche.compareTo("Semaines") == 0) {
            final Object o = jListSemaines.getSelectedValue();
            numSemaine = o.toString();
        }
        if (typeFiche.compareTo("Taches") == 0) {
            numSemaine = "0";
        }
        if (typeFiche.compareTo("OpTa") == 0) {
            numSemaine = "0";
        }
        // "OpDoHe", "Taches" and "OpTa" use "0"; "Semaines" takes the list value, which parseInt
        // must accept.
        if (typeFiche.compareTo("OpDoHe") == 0) {
            numSemaine = "0";
        }
        final int numSemaineSelectionee = Integer.parseInt(numSemaine);

        // lire l'année

        int moisClick = 0;
        Main.param.annee = Main.jTextAnnee.getText();
        dateDebut = new StringBuilder("01/01/").append(Main.param.annee).toString();

        annee = 0;
        DateFormat fmt = DateFormat.getDateInstance(3, Locale.FRANCE);
        boolean isdate = false;
        try {
            annee = Integer.parseInt(Main.param.annee);
            isdate = true;
        } catch (Exception e) {
            isdate = false;
        }
        if (isdate) {
            if ((annee < 1980) || (annee > 2100)) {
                isdate = false;
            }
        }
        if (isdate) {
            annee = Integer.parseInt(Main.param.annee);

            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            calendrier.setMinimalDaysInFirstWeek(4);

            // MONTH counts from 0 = January.
            nn = calendrier.get(Calendar.YEAR);
            i = 0;
            nomMois = "";
            DefaultListModel listModel = new DefaultListModel();

            // For "OpDoHe", "Taches" and "OpTa" the loop stops after the first day; "Semaines"
            // runs to the Saturday of the selected week.
            while ((nn < (annee + Main.nbAnnees)) && (!jourOk)) {
                jour = calendrier.get(Calendar.DAY_OF_MONTH);
                mois = calendrier.get(Calendar.MONTH);
                semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
                jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);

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
                }   // switch

                contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(nn);


                listModel.addElement(contenu);

                calendrier.add(Calendar.DAY_OF_YEAR, 1);
                nn = calendrier.get(Calendar.YEAR);

                typeFiche = jLblType.getText();
                if (typeFiche.compareTo("Taches") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                if (typeFiche.compareTo("OpTa") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                if (typeFiche.compareTo("OpDoHe") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                if ((typeFiche.compareTo("Semaines") == 0) && (numSemaineSelectionee == semaine) && (jourSemaine == 7)) {
                    jourOk = true;
                    dateAffichage = contenu; // pour le mois que tombe le 7ème jour
                }

                numJour++;
            }   // while
        }           // if isdate


        // Tableaux de JCombo
        // operations
        DefaultComboBoxModel opComboModel = new DefaultComboBoxModel();
        final OperationTableau opTab[] = Main.opTab;
        final int length = opTab[0].nbOperations;
        int nbOpMax = length;
        for (i = 0; i < nbOpMax; i++) {
            opComboModel.addElement(Main.opTab[i].nomOperation);
        }
        // co-traitants
        DefaultComboBoxModel coComboModel = new DefaultComboBoxModel();
        CotraitantTableau coTab[] = Main.coTab;
        final int length2 = coTab[0].nbCotraitants;
        int nbCoMax = length2;
        for (i = 0; i < nbCoMax; i++) {
            coComboModel.addElement(Main.coTab[i].nom);
        }
        // taches
        DefaultComboBoxModel taComboModel = new DefaultComboBoxModel();
        int nbtaMax = Main.taTab[0].nbTa;
        for (i = 0; i < nbtaMax; i++) {
            contenu = new StringBuilder(String.valueOf(Main.taTab[i].code)).append(" ").append(Main.taTab[i].abreviation).toString();
            taComboModel.addElement(contenu);
        }

        // lire le mois cliqué
        int jourclick = jour;
        moisClick = 0;

        moisClick = jListMois1.getSelectedIndex();

        numCotraitant = jListCotraitants.getSelectedIndex();

        nomAn = jLblAnnee.getText();
        dateDebut = new StringBuilder("01/01/").append(nomAn).toString();
        // Its text is compared with "MENSUEL" to decide whose entries feed the per-operation sums.
        String typeTauxHoraire = jLblTauxHoraire.getText();

        annee = 0;
        fmt = DateFormat.getDateInstance(3, Locale.FRANCE);
        isdate = false;


        // remettre à zéro les totaux des opérations

        i = 0;
        // Per-operation hours and amounts on Main.opTab restart from 0.
        while (i < Main.opTab[0].nbOperations) {
            Main.opTab[i].nbHeures = 0.0;
            Main.opTab[i].montantEuros = 0.0;
            i++;
        }

        // Vérifier l'année affichée

        try {
            annee = Integer.parseInt(nomAn);
            isdate = true;
        } catch (Exception e) {
            isdate = false;
        }
        if (isdate) {
            if ((annee < 1980) || (annee > 2100)) {
                isdate = false;
            }
        }


        if (isdate) {
            numJour = 0;
            annee = Integer.parseInt(nomAn);

            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            calendrier.setMinimalDaysInFirstWeek(4);

            nn = calendrier.get(Calendar.YEAR);
            i = 0;
            nomMois = "";
            DefaultListModel listModel = new DefaultListModel();

            // tableaux des heures des co-traitants
            final OperationTableau opTaba[] = Main.opTab;
            final int length3 = opTaba[0].nbOperations;
            // Fresh per-task objects with per-cotraitant arrays for every dossier; sums from
            // earlier fills are discarded.
            while (i < length3) {
                jj = 0;
                final int length4 = Main.opTab[i].dossiersclientB[0].nbDo;
                while (jj < length4) {
                    kk = 0;
                    final tachesNbHeuresTableau tab[] = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    final int length5 = Main.taTab[0].nbTa;
                    while (kk < length5) {
                        final tachesNbHeuresTableau tachesNbHeuresTableau = new tachesNbHeuresTableau();
                        tachesNbHeuresTableau.nbHeuresPhase = 0.0;
                        CotraitantTableau coTaba[] = Main.coTab;
                        tachesNbHeuresTableau.nbHeuresPhase2 = new double[coTaba[0].nbCotraitants];
                        coTaba = Main.coTab;
                        tachesNbHeuresTableau.montantPhase2 = new double[coTaba[0].nbCotraitants];
                        tab[kk] = tachesNbHeuresTableau;
                        Main.opTab[i].dossiersclientB[jj].tachesHeures = tab;
                        mm = 0;
                        final CotraitantTableau coTaba2[] = Main.coTab;
                        final int length6 = coTaba2[0].nbCotraitants;
                        while (mm < length6) {
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                            mm++;
                        }

                        kk++;
                    }

                    jj++;
                }

                i++;
            }


            int mm2, ll2;
            int dossier;

            int posOp2 = 0, posC2 = 0;
            String dossier2;
            int jourAnnee;

            posC = posClient;
            posI2 = posImprod;
            nn = calendrier.get(Calendar.YEAR);
            while (nn < (annee + Main.nbAnnees)) {
                jour = calendrier.get(Calendar.DAY_OF_MONTH);
                mois = calendrier.get(Calendar.MONTH);
                jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
                // jourAnnee is the running 1-based day count across the whole span; every day is
                // read.
                jourAnnee = numJour + 1;

                kk = 0;
                jj = 0;
                while (kk < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf) {
                    int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[kk].numCotraitant;
                    int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[kk].numOperation;
                    dossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[kk].numDossier;
                    int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[kk].numTache;
                    double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[kk].nbHeures;
                    double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[kk].dForfait;

                    // Calculer le salaire horaire à chaque modification du jour
                    tauxHoraire = Main.tauxHoraire(calendrier, numCotraitant2);

                    montant = 0.0;
                    if (heure2 > 0.0) {
                        montant = tauxHoraire * heure2;
                    }

                    // le forfait remplace le montant horaire
                    if (forfait > 0.0) {
                        montant = forfait;
                    }


                    // Entries with an operation feed the per-task sums for all cotraitants; -1
                    // marks an entry without an operation.
                    if (numOperation2 != -1) { // si l'opération existe

                        Main.opTab[numOperation2].dossiersclientB[dossier].tachesHeures[numTache2].nbHeuresPhase = Main.opTab[numOperation2].dossiersclientB[dossier].tachesHeures[numTache2].nbHeuresPhase + heure2;
                        Main.opTab[numOperation2].dossiersclientB[dossier].tachesHeures[numTache2].montantPhase = Main.opTab[numOperation2].dossiersclientB[dossier].tachesHeures[numTache2].montantPhase + montant;


                        // Calculer le sous-total pour le co-traitant si préciser
                        if (typeTauxHoraire.compareTo("MENSUEL") != 0) {
                            // Outside "MENSUEL" only the selected cotraitant's hours reach
                            // nbHeures.
                            if (numCotraitant == numCotraitant2) {
                                Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                            }
                        }

                        // Total pour tous les co-traitants si mensuel
                        if (typeTauxHoraire.compareTo("MENSUEL") == 0) {
                            Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                            Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                        }
                    } // if l'opération existe

                    // Afficher le total de toutes les affectations pour le jour choisi
                    if (heure2 > 0.0) {
                        // Only entries with hours trigger the scan that rewrites their row and
                        // adds to the totals; the cursors restart for each such entry.
                        mm2 = 0;
                        posOp2 = 0;
                        ll2 = 0;
                        posC2 = posClient;
                        posI2 = posImprod;
                        while (mm2 < Main.opTab[0].nbOperations) {
                            s = Main.opTab[mm2].nomOperation;
                            Main.opTab[mm2].nbHeures = 0.0;
                            for (jj = 0; jj < Main.opTab[mm2].dossiersclientB[0].nbDo; jj++) {
                                dossier2 = Main.opTab[mm2].dossiersclientB[jj].nomDossier;
                                for (ll2 = 0; ll2 < Main.taTab[0].nbTa; ll2++) {
                                    // Matched on operation, dossier and task only, so the cell
                                    // shows the running sum across all cotraitants.
                                    if ((mm2 == numOperation2) && (jj == dossier) && (ll2 == numTache2)) {

                                        // ecrire dans les cases correspondantes au co-traitant en jTable
                                        String sheure2 = Decimale.format(Main.opTab[numOperation2].dossiersclientB[dossier].tachesHeures[numTache2].nbHeuresPhase);
                                        double montant2 = Main.opTab[numOperation2].dossiersclientB[dossier].tachesHeures[numTache2].montantPhase;

                                        // arrondir
                                        double i2 = montant2;
                                        i2 = i2 * 100.0;
                                        i2 = (int) (i2 + 0.5);
                                        i2 = i2 / 100.0;
                                        montant2 = i2;

                                        String smontant2 = Decimale.format(montant2);

                                        // Si opération improductive, s'écrire dans le tableau des improductives

                                        if (Main.opTab[mm2].operationImproductive == true) {
                                            jTable1.getModel().setValueAt(new String(sheure2), posI2, 3);
                                            jTable1.getModel().setValueAt(new String(smontant2), posI2, 4);
                                        }
                                        // Si opération productive, s'écrire dans le tableau des clients
                                        if (Main.opTab[mm2].operationImproductive == false) {
                                            jTable1.getModel().setValueAt(new String(sheure2), posC2, 3);
                                            jTable1.getModel().setValueAt(new String(smontant2), posC2, 4);
                                        }

                                        // Calculer les totaux partiels et totaux globaux
                                        // Total heures et montants pour les improductives
                                        if (Main.opTab[mm2].operationImproductive == true) {
                                            // Totals add this entry's own hours and unrounded
                                            // amount; rounding happens once at the end.
                                            totalHeuresImproductives = totalHeuresImproductives + heure2;
                                            totalMontantsImproductives = totalMontantsImproductives + montant;
                                        }

                                        // Total heures et montants pour les clients
                                        if (Main.opTab[mm2].operationImproductive == false) {
                                            totalHeuresClients = totalHeuresClients + heure2;
                                            totalMontantsClients = totalMontantsClients + montant;
                                        }

                                        // Total heures et montants globaux
                                        totalHeuresGlobal = totalHeuresGlobal + heure2;
                                        totalMontantsGlobal = totalMontantsGlobal + montant;
                                    } // if plusieurs conditions
                                    posOp2++;
                                    // Cursors advance for every task slot, which keeps them on the
                                    // rows built for each slot.
                                    if (Main.opTab[mm2].operationImproductive == true) {
                                        posI2++;
                                    }
                                    if (Main.opTab[mm2].operationImproductive == false) {
                                        posC2++;
                                    }
                                } // for tache
                            } // for dossier

                            mm2++;
                        }   // while
                    } // if heure > 0.0

                    kk++;
                } // for affectation

                calendrier.add(Calendar.DAY_OF_YEAR, 1);   // jour suivant
                nn = calendrier.get(Calendar.YEAR);
                numJour++;
            }   // while

        } // if isdate

        String stotalHeures = Decimale.format(totalHeuresGlobal);
        // Rounds each total half up to cents through an int cast, for example 10.125 to 10.13.
        double i2 = totalMontantsGlobal;
        i2 = i2 * 100.0;
        i2 = (int) (i2 + 0.5);
        i2 = i2 / 100.0;
        totalMontantsGlobal = i2;

        i2 = totalMontantsClients;
        i2 = i2 * 100.0;
        i2 = (int) (i2 + 0.5);
        i2 = i2 / 100.0;
        totalMontantsClients = i2;

        i2 = totalMontantsImproductives;
        i2 = i2 * 100.0;
        i2 = (int) (i2 + 0.5);
        i2 = i2 / 100.0;
        totalMontantsImproductives = i2;

        String stotalMontant = Decimale.format(totalMontantsGlobal);
        // The last row is TOTAL GLOBAL; TOTAUX goes into column 2 beside the totals.
        i = jTable1.getModel().getRowCount();
        i = i - 1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);

        // Totaux partiels pour les impdoductives
        s = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);

        // Totaux partiels pour les clients
        s = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);

        // Effacer les deux lignes du "TOTAL PARTIEl si nombre d'opérations improductive nul"
        if (nbImproductives == 0) {
            // The higher index is removed first so posTotalClient stays valid.
            model.removeRow(posTotalImprod);
            model.removeRow(posTotalClient);
        }
        // Vider le reste du tableau
        fini = false;
        String cont, cont2;
        // Removes rows whose value cells hold "". The i++ after each removal skips the row that
        // slid into i, so the outer loop repeats until a pass removes nothing.
        while (fini == false) {
            i = 0;
            fini = true;
            while (i < jTable1.getModel().getRowCount()) {
                cont = (String) jTable1.getModel().getValueAt(i, 3);
                cont2 = (String) jTable1.getModel().getValueAt(i, 4);
                if ((cont.compareTo("") == 0) && (cont2.compareTo("") == 0)) {
                    model.removeRow(i);
                    fini = false;
                }
                i++;
            }
        }

    } // remplitTableOpDoHe

    /**
     * Handles a week list click. It runs the month fill for "Semaines2", remplitTable for
     * "Semaines" and remplitTableTachesSemaine for "TachesSemaine", then refreshes the row count;
     * other types leave the table as it was.
     */
    public void jListSemaines_mouseClicked(MouseEvent e) {
        String typeFiche = jLblType.getText();
        if (typeFiche.compareTo("Semaines2") == 0) {
            remplitTableSemaineSaisieQuotidienne();
        }
        if (typeFiche.compareTo("Semaines") == 0) {
            remplitTable();
        }
        if (typeFiche.compareTo("TachesSemaine") == 0) {
            remplitTableTachesSemaine();
        }
        jLblNb.setText(String.valueOf(jTable1.getRowCount()));
    }

    /**
     * Each activation disables the week list and hides the month list, applies
     * Application.nouveauLookAndfeel and logs the opening with the frame title through
     * CadreAffectation.ajouteLigneHistorique. Coming back to the window therefore logs again, and
     * the week list stays disabled until a cotraitant click enables it.
     */
    public void this_windowActivated(WindowEvent e) {
        jListSemaines.setEnabled(false);
        jListMois1.setVisible(false);
        Application.nouveauLookAndfeel();
        String sLigneHistorique = "Ouverture r\u00e9capitulatif : "
                                  + getTitle();
        CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
    }

    /**
     * Screen print. Hides the two buttons so they stay out of the printed image, prints this frame
     * through print(Graphics, PageFormat, int) if the dialog is confirmed, then shows both buttons
     * again; any exception from printing is caught and ignored.
     */
    public void jBtnImpression_mouseClicked(MouseEvent e) {
        PrinterJob job = PrinterJob.getPrinterJob();
        jBtnImpression.setVisible(false);
        jBtnOK.setVisible(false);
        job.setPrintable(this);
        if (job.printDialog())
        try {
            job.print();
        } catch (Exception PrintException) {}
        jBtnImpression.setVisible(true);
        jBtnOK.setVisible(true);
    }

    /**
     * Prints one page holding the whole frame scaled to fit the imageable area. Any pageIndex of 1
     * or more returns NO_SUCH_PAGE, which ends the job after the first page.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex) throws
            PrinterException {
        if (pageIndex >= 1) {
            return Printable.NO_SUCH_PAGE;
        }
        Graphics2D g2D = (Graphics2D) g;
        // The smaller ratio keeps proportions: for a 468 by 648 point imageable area and an 820 by
        // 620 frame, scaleX is about 0.571 and scaleY about 1.045, so 0.571 is used and the height
        // is not filled.
        double scaleX = pf.getImageableWidth() / getWidth();
        double scaleY = pf.getImageableHeight() / getHeight();
        double scale = Math.min(scaleX, scaleY);
        // Translating before scaling puts the origin on the imageable corner in page units.
        g2D.translate(pf.getImageableX(), pf.getImageableY());
        g2D.scale(scale, scale);
        // Paints the frame and its children into the transformed page graphics.
        print(g2D);
        return Printable.PAGE_EXISTS;
    }

    public void this_mouseClicked(MouseEvent e) {
    }

    /**
     * Preview print. Fills an ImpCadreCotraitantsSemaineMois dialog with header values and the
     * table's rows, serializes them to the impcos file under Start.javaHome, then either shows the
     * dialog or, when Main.paramGeneraux.impressionMac is set, launches an external program chosen
     * from the operating system name.
     */
    public void jBtnImprimer_mouseClicked(MouseEvent e) {
        Application.ancienLookAndfeel();
        ImpCadreCotraitantsSemaineMois dlg = new ImpCadreCotraitantsSemaineMois();
        Dimension dlgSize = new Dimension(430, 620);
        dlg.setSize(dlgSize);
        dlgSize = dlg.getSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        // Centres the 430 by 620 dialog on the frame: an 820 by 620 frame at (100, 50) puts it at
        // (295, 50).
        dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // A visible week list marks a weekly recap (type 1, carrying the selected week); otherwise
        // the type is 2 and no week is set.
        if (jListSemaines.isVisible() == true) {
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
	if (jLblType.getText() == "OpTa") dlg.typeRecapitulatif = 3;
        int i = 0;
        dlg.nbLignes = jTable1.getRowCount();
        // nbLignesFin is the row count capped at 45, the number of rows on the first page.
        if (dlg.nbLignes > 45)
            dlg.nbLignesFin = 45;
        else
            dlg.nbLignesFin = dlg.nbLignes;
        dlg.nbLignesDebut = 0;
        int nblignes = 0;
        dlg.noPage = 1;
        dlg.nbPages = 0;
        // The page count is the row count divided by 45, rounded up: 100 rows step through 45, 90
        // and 135, giving 3 pages; 0 rows give 0 pages.
        while (nblignes < dlg.nbLignes) {
            nblignes = nblignes + 45;
            dlg.nbPages++;
        }
        String cont;
        // "OpDoHe" ôte du modèle la colonne des tâches : elle s'imprime vide, les suivantes se lisent une colonne plus tôt
        int ote = 5 - jTable1.getModel().getColumnCount();
        // contTable receives the rows in table order, so the dialog's array must hold
        // jTable1.getRowCount() rows.
        while (i < jTable1.getRowCount()) {                       // remplissage du tableau d'impression
            cont = (String) jTable1.getModel().getValueAt(i, 0);
            dlg.contTable[i][0] = cont;
            cont = (String) jTable1.getModel().getValueAt(i, 1);
            dlg.contTable[i][1] = cont;
            // ote is 0 for the usual five columns and 1 after an OpDoHe fill removed one; then the
            // task cell is printed empty and, for example, the hours are read from column 2
            // instead of 3.
            cont = ote > 0 ? "" : (String) jTable1.getModel().getValueAt(i, 2);
            try {
                // Task text is cut to 15 characters; a null cell is passed on as null.
                if (cont.length() > 15) cont = cont.substring(0, 15);
            } catch (java.lang.NullPointerException e1) {
                ;
            }
            dlg.contTable[i][2] = cont;
            cont = (String) jTable1.getModel().getValueAt(i, 3 - ote);
            dlg.contTable[i][3] = cont;
            cont = (String) jTable1.getModel().getValueAt(i, 4 - ote);
            dlg.contTable[i][4] = cont;
            i++;
        }
        // Objects are written in this order: type as text, cotraitant, mois, salaire, annee, row
        // count as text, contTable, the OUI/NON flag and semaine, and a reader must take them in
        // the same order. dlg.mois and dlg.annee go out as the dialog already holds them, and an
        // IOException only skips the rest of the writing.
        try {
            FileOutputStream f = new FileOutputStream(Start.javaHome +
                                                      "impcos");
            ObjectOutputStream o = new ObjectOutputStream(f);
            o.writeObject(String.valueOf(dlg.typeRecapitulatif));
            o.writeObject(dlg.cotraitant);
            o.writeObject(dlg.mois);
            o.writeObject(dlg.salaire);
            o.writeObject(dlg.annee);
            o.writeObject(String.valueOf(dlg.nbLignes));
            o.writeObject(dlg.contTable);
            String impExterne = "";
            // impressionExterne and the OUI/NON flag both mirror Main.paramGeneraux.impressionMac.
            if (Main.paramGeneraux.impressionMac) dlg.impressionExterne = true;
            if (!Main.paramGeneraux.impressionMac) dlg.impressionExterne = false;
            if (dlg.impressionExterne == true) impExterne = "OUI";
            if (dlg.impressionExterne == false) impExterne = "NON";
            o.writeObject(impExterne);
            o.writeObject(dlg.semaine);
            o.close();
            f.close();
        } catch (IOException err3) {
            i = 1;
        }

        dlg.setTitle("Pr\u00e9visualisation r\u00e9capitulatif");
        // Without the external-print flag the dialog itself is shown; with it the dialog is never
        // shown.
        if (!Main.paramGeneraux.impressionMac) dlg.show();
        if (Main.paramGeneraux.impressionMac)
        {
        // The launcher depends on the first letter of os.name: "M" runs open on IMPCOSEM.jar, "W"
        // runs IMPCOSEMW.exe, and any other letter launches nothing.
        String s = System.getProperty("os.name");
        String pl = s.substring(0, 1);
        if (pl.compareTo("M") == 0)
        {
            try
            {
                dlg.dispose();
                // The dialog is released first, and the command then starts without waiting for it
                // to finish, with the jar named relative to the working directory.
                Process p = Runtime.getRuntime().exec("open IMPCOSEM.jar");
            } catch (Exception err)
            {
                JOptionPane.showMessageDialog(null, "Erreur Mac");
                // A launch failure shows a message.
            }
        }
        if (pl.compareTo("W") == 0)
        {
            try
            {
                dlg.dispose();
                // Same launch pattern: the executable starts without being waited for, and only an
                // exception raised while starting it shows the message.
                Process p = Runtime.getRuntime().exec("IMPCOSEMW.exe");
            } catch (Exception err)
            {
                JOptionPane.showMessageDialog(null, "Erreur PC");
            }
        }
        }
    }
}
