package evrono;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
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
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Preview window for a week-based recap: a two-column table (operation, dossier) that
 * jListCotraitants_mouseClicked extends with extra columns depending on the text of jLblType, plus
 * CSV export and printing.
 *
 * Weekly preview window: lists, for the selected co-contractor and the selected week, the hours
 * and amounts per operation, client file and task, with partial and overall totals.
 *
 * Fenêtre de prévisualisation d'une semaine
 *
 * Week preview frame; the table is filled through the shared model field, and the totals and
 * per-file figures are read from and written back into the global arrays held by Main.
 *
 * Swing frame that fills a table of forecast versus realised hours and amounts per operation and
 * dossier, split into client and non-productive operations with partial and global totals.
 *
 * Preview frame for one recap sheet; the label jLblType selects the sheet kind ("Semaines",
 * "Taches", "OpTa", "OpDo", "OpDoCfCv" and variants) and remplitTableOpDoCfCv fills jTable1
 * through model with one row per client file, subtotal rows and a global total.
 *
 * Print preview frame for the weekly recap table; rows are rebuilt from the global operation, task
 * and co-contractor arrays held by Main.
 *
 * Swing frame that builds a recap table per operation and folder: forecast and fixed charges
 * first, then realised hours, amounts, variable charges, total cost and margin, accumulated day by
 * day over the calendar.
 *
 * Weekly preview frame; it also prints itself as a single page scaled to fit the printer's
 * imageable area.
 */
public class CadrePrevisualisationSemaine extends JFrame implements Printable {

  static boolean               bPrevisionnel           = false;
  JButton                      jBtnExport              = new JButton();
  MyDefaultTableModel          model                   = new MyDefaultTableModel();
  /**
   * Shared by every instance; all amounts in the table pass through it, so each cell shows two
   * decimals, e.g. 1234.5 becomes "1234.50", with the decimal mark of the default locale.
   */
  static DecimalFormat         Decimale                = new DecimalFormat("0.00");

  static String  dateDebut            = "";
  static String  dateFin              = "";

  public CadrePrevisualisationSemaine() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {

    getContentPane().setLayout(null);
    jBtnOK.setBounds(new Rectangle(245, 546, 111, 19));
    jBtnOK.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnOK.setText("Ok");
    jBtnOK.addMouseListener(new CadrePrevisualisationSemaine_jBtnOK_mouseAdapter(this));
    jListMois1.setBounds(new Rectangle(8, 358, 148, 205));
    jLblAnnee.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblAnnee.setText("jLblAnnee");
    jLblAnnee.setBounds(new Rectangle(99, 343, 57, 15));
    jLblTauxHoraire.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblTauxHoraire.setText("jLblTauxHoraire");
    jLblTauxHoraire.setBounds(new Rectangle(59, 18, 80, 14));
    jLabelEuros.setText("\u20AC");
    jLabelEuros.setBounds(new Rectangle(149, 18, 15, 15));
    jListCotraitants.setToolTipText("Simple-click sur le " + Main.nper(4));
    jListCotraitants.setBounds(new Rectangle(8, 39, 148, 300));
    jListCotraitants.addMouseListener(new CadrePrevisualisationSemaine_jListCotraitants_mouseAdapter(this));
    jScrollPane1.setBounds(new Rectangle(235, 7, 577, 528));
    jScrollPane2.setBounds(new Rectangle(160, 7, 70, 557));
    jListSemaines.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jListSemaines.setToolTipText("");
    jListSemaines.setBounds(new Rectangle(173, 8, 26, 555));
    jListSemaines.addMouseListener(new CadrePrevisualisationSemaine_jListSemaines_mouseAdapter(this));
    addWindowListener(new CadrePrevisualisationSemaine_this_windowAdapter(this));
    jBtnImpression.setBounds(new Rectangle(487, 546, 111, 19));
    jBtnImpression.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnImpression.setText("Imprimer \u00E9cran");
    jBtnImpression.addMouseListener(new CadrePrevisualisationSemaine_jBtnImpression_mouseAdapter(this));
    jLblType.setText("jLblType");
    jLblType.setBounds(new Rectangle(8, 19, 48, 13));
    jBtnImprimer.setBounds(new Rectangle(609, 546, 111, 19));
    jBtnImprimer.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new CadrePrevisualisationSemaine_jBtnImprimer_mouseAdapter(this));
    this.addMouseListener(new CadrePrevisualisationSemaine_this_mouseAdapter(this));
    jScrollPane3.setBounds(new Rectangle(8, 39, 149, 301));
    jLblNb.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblNb.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblNb.setText("0");
    jLblNb.setBounds(new Rectangle(768, 539, 30, 12));
    this.addComponentListener(new CadrePrevisualisationSemaine_this_componentAdapter(this));
    getContentPane().add(jListMois1);
    getContentPane().add(jScrollPane1);
    getContentPane().add(jScrollPane2);
    getContentPane().add(jLblTauxHoraire);
    getContentPane().add(jLblAnnee);
    getContentPane().add(jLabelEuros);
    getContentPane().add(jLblType);
    getContentPane().add(jBtnImpression);
    getContentPane().add(jBtnOK);
    getContentPane().add(jBtnImprimer);
    getContentPane().add(jScrollPane3);
    getContentPane().add(jLblNb);
    jScrollPane2.setViewportView(jListSemaines);
    jScrollPane1.setViewportView(jTable1);
    jScrollPane3.setViewportView(jListCotraitants);
    jBtnExport.addActionListener(new java.awt.event.ActionListener() {
       public void actionPerformed(ActionEvent arg0) {
         export();
       }
     });
    jBtnExport.setText("Export");
    jBtnExport.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnExport.setBounds(new Rectangle(245, 546, 111, 19));
    // This second setBounds call replaces the previous one, so the button ends up at x=366, next
    // to Ok.
    jBtnExport.setBounds(366, 546, 111, 19);
    getContentPane().add(jBtnExport);

    // The two base columns, operation and dossier, are added first; the type-specific columns are
    // appended after them later. The rest of the code relies on this order, with columns 0 and 1
    // always first.
    model.addColumn(Main.nper(2) + "s");
    model.addColumn(Main.nper(3) + "s");
    int i = 0;
    int k = 0;
    // The loop bounds come from element [0]: opTab[0].nbOperations counts the operations,
    // dossiersclientB[0].nbDo counts the dossiers, and taTab[0].nbTa counts the ta entries. One
    // row is added per operation, dossier and ta triple, for example 2 operations × 3 dossiers × 4
    // ta give 24 rows. k tracks the next row index across all three loops.
    for(i = 0; i < Main.opTab[0].nbOperations; i++) {
      String s = Main.opTab[i].nomOperation;
      // The hour total of each operation is reset to 0 every time the frame is built.
      Main.opTab[i].nbHeures = 0;
      for(int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
        String dossier;
        try {
          dossier = Main.opTab[i].dossiersclientB[j].nomDossier;

          if(Main.paramGeneraux.bAfficheAbrevDossierRecap) {
            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            dossier = sAbreviationDossier + " " + dossier;
          }
        } catch(NullPointerException npe) {
          dossier = "";
        }
        for(int taIndex = 0; taIndex < Main.taTab[0].nbTa; taIndex++) {
          String taString = Main.taTab[taIndex].code + " " + Main.taTab[taIndex].abreviation;
          model.addRow(new Object[]{});
          jTable1.getModel().setValueAt(new String(s), k, 0);
          jTable1.getModel().setValueAt(new String(dossier), k, 1);
          k++;
        }
      }
    }

    // A trailing empty row is added after the operation rows.
    model.addRow(new Object[]{});

    try {
      java.net.URL imageUrl = this.getClass().getResource("seq1.png");
      java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(imageUrl);
      setIconImage(image);
    } catch(java.io.IOException e) {
      e.printStackTrace();
    }

    colModel.getColumn(0).setPreferredWidth(180);
    colModel.getColumn(1).setPreferredWidth(180);

  }

  /**
   * Writes the model to a semicolon-separated file, header row first. Null cells are written as
   * empty. Afterwards the file is opened with the desktop's default application when that is
   * supported.
   */
  public void export() {
    JFileChooser jFileChooser2 = new JFileChooser();
    jFileChooser2.setFileFilter(new javax.swing.filechooser.FileFilter() {
      public boolean accept(File f) {
        String name = f.getName().toLowerCase();
        if(name.endsWith(".csv") || f.isDirectory()) {
          return true;
        }
        return false;
      }

      public String getDescription() {
        return "fichiers export csv";
      }
    });
    File nomDefaultF = new File(".");
    String nomF = Start.javaUserPath;
    // The last character of javaUserPath is dropped, which assumes the stored path ends with a
    // separator.
    nomF = nomF.substring(0, nomF.length() - 1);
    File currentDir = new File(nomF);
    jFileChooser2.setCurrentDirectory(currentDir);
    if(jFileChooser2.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      String nf = jFileChooser2.getSelectedFile().getName();
      String dir = jFileChooser2.getSelectedFile().getPath();
      String nf2 = dir;
      int nfLength = nf2.length();
      // ".csv" is appended unless the path already ends with it. The comparison is case-sensitive,
      // so a path ending in ".CSV" also gets ".csv" appended. A path of 4 characters or fewer is
      // left unchanged, and a path of 2 characters or fewer is not written at all.
      if(nfLength > 4) {
        int i = nfLength - 4;
        nf = nf2.substring(i);
        if(nf.compareTo(".csv") != 0) {
          nf2 = dir + ".csv";
        }
      }
      if(nfLength > 2) {
        String sLigne = "";
        try {
          FileWriter fw = new FileWriter(nf2);
          BufferedWriter br = new BufferedWriter(fw);
          int iNbLignes = model.getRowCount();
          int iNbColonnes = model.getColumnCount();
          for(int colonne = 0; colonne < iNbColonnes; colonne++) {
            String sValeur = jTable1.getColumnModel().getColumn(colonne).getHeaderValue().toString();
            sLigne = sLigne + sValeur + ";";
          }
          br.write(sLigne);
          br.newLine();
          for(int ligne = 0; ligne < iNbLignes; ligne++) {
            sLigne = "";
            for(int colonne = 0; colonne < iNbColonnes; colonne++) {
              String sContenuCellule = "";
              try {
                sContenuCellule = model.getValueAt(ligne, colonne).toString();
              } catch(NullPointerException npe) {
              }
              sLigne = sLigne + sContenuCellule + ";";
            }
            br.write(sLigne);
            br.newLine();
          }
          br.close();

          if(java.awt.Desktop.isDesktopSupported()) {
            try {
              File myFile = new File(nf2);
              java.awt.Desktop.getDesktop().open(myFile);
            } catch(IOException ex) {
              JOptionPane.showMessageDialog(null, "Attention, le fichier est d\u00e9j\u00e0 ouvert !"
                  + " Veuillez le fermer pour pouvoir cr\u00e9er un nouveau fichier");
            }
          }
        } catch(IOException e) {
          JOptionPane.showMessageDialog(null, "Erreur lors de l'export du fichier : " + e.getMessage(), "Attention !", JOptionPane.ERROR_MESSAGE);
        }
      }
    }

  }

  JButton             jBtnOK            = new JButton();

  JList               jListMois1        = new JList(); //sélection mois
  JLabel              jLblAnnee         = new JLabel();
  JLabel              jLblTauxHoraire   = new JLabel();
  JLabel              jLabelEuros       = new JLabel();

  JList               jListCotraitants  = new JList(); //sélection cotraitant
  JScrollPane         jScrollPane1      = new JScrollPane();
  /**
   * The row tint applies only when jLblType reads "OpDo" and bPrevisionnel is set; it reads the
   * value in model column 6, the "% Réalisé" column in the OpDo layout. A value of 100 or less
   * turns the row green and above 100 turns it red. An unparsable value counts as 0, so the row
   * stays green, and an empty value leaves it white.
   */
  JTable              jTable1           = new JTable(model) {
                                          public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                                            Component c = super.prepareRenderer(renderer, row, column);

                                            // The background is reset to white first because
                                            // renderer components are reused across cells, so a
                                            // colour set for one row would otherwise carry over to
                                            // the next.
                                            c.setBackground(Color.white);
                                            if(jLblType.getText().compareTo("OpDo") == 0 && bPrevisionnel) {
                                              try {
                                                String sValeur = model.getValueAt(row, 6).toString();
                                                if(sValeur.length() > 0) {
                                                  double dValeur = 0;
                                                  try {
                                                    dValeur = Main.texteEnDouble(sValeur);
                                                  } catch(NumberFormatException nfe) {
                                                  }

                                                  if(dValeur <= 100)
                                                    c.setBackground(Color.green);
                                                  if(dValeur > 100)
                                                    c.setBackground(Color.red);
                                                } else
                                                  c.setBackground(Color.white);
                                              } catch(NullPointerException npe) {
                                              }
                                            }
                                            return c;
                                          }
                                        };

  JScrollPane         jScrollPane2      = new JScrollPane();
  JList               jListSemaines     = new JList();
  JButton             jBtnImpression    = new JButton();
  JLabel              jLblType          = new JLabel();
  JButton             jBtnImprimer      = new JButton();
  JScrollPane         jScrollPane3      = new JScrollPane();
  TableColumnModel    colModel          = jTable1.getColumnModel();

  JLabel              jLblNb            = new JLabel();

  public void jBtnOK_mouseClicked(MouseEvent e) {
    dispose();
  }

  /**
   * Removes a view column and also its data in the model, which JTable.removeColumn alone does not
   * do. The index passed is a view index and is mapped to the model index. The remaining
   * TableColumns whose model index lies past the removed one are shifted down by one so each still
   * reads its own data.
   */
  public void removeColumnAndData(JTable table, int vColIndex) {
    MyDefaultTableModel model = (MyDefaultTableModel) table.getModel();
    TableColumn col = table.getColumnModel().getColumn(vColIndex);
    int columnModelIndex = col.getModelIndex();
    Vector data = model.getDataVector();
    Vector colIds = model.getColumnIdentifiers();

    table.removeColumn(col);

    // The identifier and row vectors are edited directly, then handed back through setDataVector
    // so the model is refreshed from them.
    colIds.removeElementAt(columnModelIndex);

    for(int r = 0; r < data.size(); r++) {
      Vector row = (Vector) data.get(r);
      row.removeElementAt(columnModelIndex);
    }
    model.setDataVector(data, colIds);

    Enumeration enm = table.getColumnModel().getColumns();
    for(; enm.hasMoreElements();) {
      TableColumn c = (TableColumn) enm.nextElement();
      if(c.getModelIndex() >= columnModelIndex) {
        c.setModelIndex(c.getModelIndex() - 1);
      }
    }
    model.fireTableStructureChanged();
  }

  /**
   * Exposes the protected columnIdentifiers vector so that removeColumnAndData can edit it
   * directly.
   */
  class MyDefaultTableModel extends DefaultTableModel {

    public Vector getColumnIdentifiers() {
      return columnIdentifiers;
    }
  }

  /**
   * Rebuilds the table for the selected cotraitant: clears every row, appends the columns for the
   * current jLblType value, fills them, and then right-aligns the numeric columns. A null event
   * skips the hourly-rate update, which lets the method be called directly.
   */
  public void jListCotraitants_mouseClicked(MouseEvent e) {
    int i0 = 0;

    if(e != null) {
      int numCoTraitant = jListCotraitants.getSelectedIndex();
      // getSelectedIndex returns -1 when nothing is selected, and indexing coTab with -1 throws.
      double salaireHoraire = Main.coTab[numCoTraitant].salaireHoraire;
      jLblTauxHoraire.setText(String.valueOf(salaireHoraire));
      jLabelEuros.setVisible(true);
    }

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
    boolean flag = false;
    // The inner loop always removes row 0 until the model is empty, so the outer loop runs a
    // second time only to confirm that no rows are left.
    while(flag == false) {
      flag = true;
      i0 = 0;
      while(i0 < jTable1.getModel().getRowCount()) {
        model.removeRow(i0);
        flag = false;
      }
      i0++;

    }

    jListSemaines.setEnabled(true);
    // the columns of the previous fill go before this type adds its own
    model.setColumnCount(2);

    String typeFiche = jLblType.getText();
    if(typeFiche.compareTo("Taches") == 0) {
      model.addColumn("Pr\u00E9visio. \u20AC");
      remplitTableTaches();
    }
    if(typeFiche.compareTo("OpTa") == 0) {
      model.addColumn("Pr\u00E9visio. \u20AC");
      remplitTableOpTa();
    }
    if(typeFiche.compareTo("OpDo") == 0) {
      model.addColumn("Pr\u00E9visio. \u20AC");
      if(Main.modeHeures)
        model.addColumn("Heures");
      else
        model.addColumn("Jours");
      model.addColumn("Montant \u20AC");
      model.addColumn("Ecart \u20AC");
      model.addColumn("% R\u00E9alis\u00E9");
      remplitTableOpDo();
    }
    if(typeFiche.compareTo("OpDoHe") == 0) {
      model.addColumn("Pr\u00E9visio. \u20AC");
      if(Main.modeHeures)
        model.addColumn("Heures");
      else
        model.addColumn("Jours");
      model.addColumn("Montant \u20AC");
      model.addColumn("Ecart \u20AC");
      model.addColumn("% R\u00E9alis\u00E9");
      remplitTableOpDoHe();
      // The columns are removed from the highest index down, 6, then 5, then 2, because each
      // removal shifts the later columns left. Removing 2 first would make 5 and 6 point at
      // different columns.
      removeColumnAndData(jTable1, 6);
      removeColumnAndData(jTable1, 5);
      removeColumnAndData(jTable1, 2);
    }
    if(typeFiche.compareTo("OpDoCfCv") == 0) {
      model.addColumn("PREVISIO. \u20AC");
      model.addColumn("CHARGE FIXE");
      model.addColumn("CHARGE VARIABLE");
      if(Main.modeHeures)
        model.addColumn("HEURES");
      else
        model.addColumn("JOURS");
      model.addColumn("MONTANT \u20AC");
      model.addColumn("COUT TOTAL");

      remplitTableOpDoCfCv();
    }
    if(typeFiche.compareTo("OpDoCfCvM") == 0) {
      model.addColumn("PREVISIO. \u20AC");
      model.addColumn("CHARGE FIXE");
      model.addColumn("CHARGE VARIABLE");
      if(Main.modeHeures)
        model.addColumn("HEURES");
      else
        model.addColumn("JOURS");
      model.addColumn("MONTANT \u20AC");
      model.addColumn("COUT TOTAL");
      model.addColumn("MARGE \u20AC");
      model.addColumn("% MARGE");
      remplitTableOpDoCfCvM();
    }
    if(typeFiche.compareTo("OpDoCfCvMTAA") == 0) {
      model.addColumn("PREVISIO. \u20AC");
      model.addColumn("CHARGE FIXE");
      model.addColumn("CHARGE VARIABLE");
      if(Main.modeHeures)
        model.addColumn("HEURES");
      else
        model.addColumn("JOURS");
      model.addColumn("MONTANT \u20AC");
      model.addColumn("COUT TOTAL");
      model.addColumn("MARGE \u20AC");
      model.addColumn("% MARGE");
      model.addColumn("% CONTRAT");
      model.addColumn("% SOUHAITE");
      remplitTableOpDoCfCvMTAA();
    }
    // The table is expected to have at least seven columns here, and OpDoHe has only four after
    // the three removals above, so columns 4 to 6 are looked up only for the other types. If no
    // type matched, only the two base columns exist and getColumn(2) throws.
    TableColumnModel colmodel = jTable1.getColumnModel();
    TableColumn col3 = colmodel.getColumn(2);
    TableColumn col4 = colmodel.getColumn(3);
    TableColumn col5 = null;
    TableColumn col6 = null;
    TableColumn col7 = null;
    if(typeFiche.compareTo("OpDoHe") != 0) {
      col5 = colmodel.getColumn(4);
      col6 = colmodel.getColumn(5);
      col7 = colmodel.getColumn(6);
    }
    // A single renderer instance is shared by every numeric column, so changing its alignment
    // affects all of them.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(SwingConstants.RIGHT);
    col3.setCellRenderer(renderer);
    col4.setCellRenderer(renderer);
    if(typeFiche.compareTo("OpDoHe") != 0) {
      col5.setCellRenderer(renderer);
      col6.setCellRenderer(renderer);
      col7.setCellRenderer(renderer);
    }
    if(typeFiche.compareTo("OpDoCfCv") == 0) {
      TableColumn col8 = colmodel.getColumn(7);
      renderer.setHorizontalAlignment(SwingConstants.RIGHT);
      col8.setCellRenderer(renderer);
    }
    if(typeFiche.compareTo("OpDoCfCvM") == 0) {
      TableColumn col8 = colmodel.getColumn(7);
      TableColumn col9 = colmodel.getColumn(8);
      TableColumn col10 = colmodel.getColumn(9);
      renderer.setHorizontalAlignment(SwingConstants.RIGHT);
      col8.setCellRenderer(renderer);
      col9.setCellRenderer(renderer);
      col10.setCellRenderer(renderer);
    }
    if(typeFiche.compareTo("OpDoCfCvMTAA") == 0) {
      TableColumn col8 = colmodel.getColumn(7);
      TableColumn col9 = colmodel.getColumn(8);
      TableColumn col10 = colmodel.getColumn(9);
      TableColumn col11 = colmodel.getColumn(10);
      TableColumn col12 = colmodel.getColumn(11);
      renderer.setHorizontalAlignment(SwingConstants.RIGHT);
      col8.setCellRenderer(renderer);
      col9.setCellRenderer(renderer);
      col10.setCellRenderer(renderer);
      col11.setCellRenderer(renderer);
      col12.setCellRenderer(renderer);
    }

    jLblNb.setText(String.valueOf(jTable1.getRowCount()));

  }


    /**
     * Rebuilds the weekly table for the selected cotraitant and week in a fixed layout. Client
     * rows come first, then the client subtotal, a blank row, a header, the improductive rows, the
     * improductive subtotal, and the global total last. Columns 3 and 4 are then filled with hours
     * and amounts. Rows showing zero hours are dropped at the end.
     */
    void remplitTableSemaineSaisieQuotidienne(){

      double totalHeures = 0;
      boolean table_vide = false;
      int jourAnnee = 0;
      int semaine_selectionnee = 0;
      int i = 0;
      String s;

      //Efface la table
      while (!table_vide) {
        i = 0;
        table_vide = true;
        while (i < jTable1.getModel().getRowCount()) {
          model.removeRow(i);
          table_vide = false;
        }
        ++ i;
      }
      
      i = 0;
      int ligne = 0;
      double totalHeuresAffiHet = 0,totalMontantAffiHet = 0;
      double totalHeuresClients=0,totalMontantsClients = 0,totalHeuresImproductifs=0,totalMontantsImproductifs= 0;
      int posClient = 0, posImprod = 0;
      int numLigneTotalClientRecap= 0,numLigneTotalImproductifRecap= 0,numLigneTotalDetailRecap= 0;
      int rowIndex = 0;
      posClient = rowIndex;
 
      // Lignes des opérations clients
      for (i = 0; i < OperationTableau.nbOperations; ++ i) {
        if (!Main.opTab[i].operationImproductive) {
          s = Main.opTab[i].nomOperation;
          Main.opTab[i].nbHeures = 0;
          for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; ++ j) {
            String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
            if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
              String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
              dossier = sAbreviationDossier + " " + dossier;
            }
            for (int l = 0; l < Main.taTab[0].nbTa; ++ l) {
              String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
              model.addRow(new Object[0]);
              jTable1.getModel().setValueAt(new String(s), ligne, 0);
              jTable1.getModel().setValueAt(new String(dossier), ligne, 1);
              jTable1.getModel().setValueAt(new String(tache), ligne, 2);
              rowIndex ++;
              ligne ++;
            }
          }
        }
      }
      s = "TOTAL PARTIEL CLIENTS";
      model.addRow(new Object[0]);
      jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
      numLigneTotalClientRecap = rowIndex;
      rowIndex ++;
      model.addRow(new Object[0]);
      rowIndex ++;
      s = "OPERATIONS IMPRODUCTIVES :";
      model.addRow(new Object[0]);
      jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
      i = 0;
      rowIndex ++;
      posImprod = rowIndex;
      // Lignes des opérations improductives
      while (i < OperationTableau.nbOperations) {
        if (Main.opTab[i].operationImproductive) {
          s = Main.opTab[i].nomOperation;
          Main.opTab[i].nbHeures = 0;
          for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; ++ j) {
            String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
            if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
              String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
              dossier = sAbreviationDossier + " " + dossier;
            }
            for (int l = 0; l < Main.taTab[0].nbTa; ++ l) {
              String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
              model.addRow(new Object[0]);
              jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
              jTable1.getModel().setValueAt(new String(dossier), rowIndex, 1);
              jTable1.getModel().setValueAt(new String(tache), rowIndex, 2);
              rowIndex ++;
              ligne ++;
            }
          }
        }
        ++ i;
      }
      s = "TOTAL PARTIEL IMPRODUCTIVES";
      model.addRow(new Object[0]);
      jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
      numLigneTotalImproductifRecap = rowIndex;
      int nbImproductives = numLigneTotalImproductifRecap - posImprod;
      rowIndex ++;
      s = "TOTAL GLOBAL";
      model.addRow(new Object[0]);
      jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
      numLigneTotalDetailRecap = rowIndex;
      // Columns 3 and 4 start as "". This keeps header and total rows from matching "0.0" in the
      // final cleanup.
      for (i = 0; i < jTable1.getModel().getRowCount(); ++ i) {
        jTable1.getModel().setValueAt(new String(""), i, 3);
        jTable1.getModel().setValueAt(new String(""), i, 4);
      }
      int numCotraitant = jListCotraitants.getSelectedIndex();
      double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
      
      int numJour = 0;
      int jour = 0;
      String dateAffichage = "";
      boolean jourOk = false;
      String numSemaine = "";
      
      String typeFiche = jLblType.getText();
      numSemaine = jListSemaines.getSelectedValue().toString();
      // The selected week label must hold the week number in characters 1–2 and the year in
      // characters 4–7. Otherwise substring or parseInt throws.
      String sAnneeSelectionnee = numSemaine.substring(4, 8);
      numSemaine = numSemaine.substring(1, 3);
      int numSemaineSelectionee = Integer.parseInt(numSemaine);
      int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);
      int moisClick = 0;
      
      Main.param.annee = Main.jTextAnnee.getText();

      String dateDebut = "01/01/" + Main.param.annee;
      int annee = 0;
      DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
      boolean isdate = false;
      try{
        annee = Integer.parseInt(Main.param.annee);
        isdate = true;
      }
      catch (Exception e){
        isdate = false;
      }
      if (isdate == true){
        // Only years from 1980 to 2100 are accepted. Otherwise the week search is skipped.
        if (annee < 1980 || annee > 2100){
          isdate = false;
        }
      }
      if (isdate == true){

        annee = Integer.parseInt(Main.param.annee);

        //Initialisation du calendrier
        GregorianCalendar calendrier = new GregorianCalendar(annee, Calendar.JANUARY, 1);
        // Week 1 is the first week holding at least four January days, so the first days of
        // January can belong to the last week of the previous year.
        calendrier.setMinimalDaysInFirstWeek(4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;
        String nomMois = "";

        DefaultListModel listModel = new DefaultListModel();

        // Recherche du jour de début de la semaine sélectionnée
        while (an < annee + Main.nbAnnees && jourOk == false) {
          jour = calendrier.get(Calendar.DAY_OF_MONTH);
          int mois = calendrier.get(Calendar.MONTH);
          int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
          calendrier.get(Calendar.DAY_OF_WEEK);

          switch (mois){
            default:
              break;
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
          }
				    
          String contenu = jour + " " + nomMois + " " + an;
          listModel.addElement(contenu);

          typeFiche = jLblType.getText();
          // En 2006 les numéros de semaine sont décalés d'une unité
          if(iAnneeSelectionnee == 2006){
            semaine--;
          }
          if (numSemaineSelectionee == semaine && an == iAnneeSelectionnee){ //jour de la semaine et de l'année courant trouvés
            jourOk = true;
            dateAffichage = contenu;
            jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
            semaine_selectionnee = numSemaineSelectionee;
            // jourAnnee is replaced by a day count starting at 1 on January 1 of annee. In a
            // following year it keeps rising past 365/366 rather than restarting.
            jourAnnee = numJour + 1;
          }
          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);
          numJour++;
        }//FIN TANTQUE principal
      }
			   	
      DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
      final int nbOpMax = OperationTableau.nbOperations;
      for (int iop = 0; iop < nbOpMax; ++ iop) {
        ComboBoxModel.addElement(Main.opTab[iop].nomOperation);
      }
      DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
      final int nbCoMax = CotraitantTableau.nbCotraitants;
      for (int ico = 0; ico < nbCoMax; ++ ico) {
        ComboBoxModel2.addElement(Main.coTab[ico].nom);
      }
      DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
      final int nbtaMax = Main.taTab[0].nbTa;
      for (i = 0; i < nbtaMax; ++ i) {
        String contenu = Main.taTab[i].code+ " " + Main.taTab[i].abreviation;
        ComboBoxModel3.addElement(contenu);
      }	
			    
      int jourclick = jourAnnee;
      moisClick = 0;
      moisClick=jListMois1.getSelectedIndex();
      numCotraitant = jListCotraitants.getSelectedIndex();
      String nomAnnee = jLblAnnee.getText();
      dateDebut = "01/01/" + nomAnnee;
      jLblTauxHoraire.getText();
      annee = 0;
      fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
      isdate = false;

      // Remise à zéro des heures et montants des opérations
      for (i = 0; i < OperationTableau.nbOperations; ++ i) {
        Main.opTab[i].nbHeures = 0;
        Main.opTab[i].montantEuros = 0;
      }

      try{
        annee = Integer.parseInt(nomAnnee);
        isdate = true;
      }
      catch (Exception e){
        isdate = false;
      }
      if (isdate == true){
        if (annee < 1980 || annee > 2100){
          isdate = false;
        }
      }
      if (isdate == true){
        numJour = 0;
        annee = Integer.parseInt(nomAnnee);
        GregorianCalendar calendrier = new GregorianCalendar(annee, Calendar.JANUARY, 1);
        calendrier.setMinimalDaysInFirstWeek(4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;
        String nomMois = "";
        new DefaultListModel();

        // Nouveaux tableaux d'heures et de montants par tâche et par cotraitant
        for (i = 0; i < OperationTableau.nbOperations; ++ i) {
          for (int jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++) {
            int kk = 0;
            // Each dossier gets fresh per-task arrays sized to the current cotraitant count.
            // Earlier cumulated hours are discarded before this week is summed.
            tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
            while (kk < Main.taTab[0].nbTa) {
              tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
              tacheHeures.nbHeuresPhase = 0;
              tacheHeures.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
              tacheHeures.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
              tachesTab[kk] = tacheHeures;
              Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesTab;
              for (int mm = 0; mm < CotraitantTableau.nbCotraitants; mm++) {
                Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
                Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0;
              }
              kk++;
            }
          }
        }

        i = 0;
        int posC = posClient;
        int posI = posImprod;
        // Cumul des affectations des jours de la semaine sélectionnée
        while (an < annee + Main.nbAnnees) {
          jour = calendrier.get(Calendar.DAY_OF_MONTH);
          calendrier.get(Calendar.MONTH);
          jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
          int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
          jourAnnee = numJour + 1;
          if(iAnneeSelectionnee == 2006){
            semaine--;
          }
          GregorianCalendar samedi = (GregorianCalendar) calendrier.clone();
          samedi.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); // la liste nomme une semaine par l'année de son samedi
          if (semaine_selectionnee == semaine && samedi.get(Calendar.YEAR) == iAnneeSelectionnee){
            // The number of assignments for the day is read from the first element of
            // affectationJournee.
            for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
              int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
              int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
              int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
              int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
              double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
              double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
              salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
              double montant = 0;
              if (heure2 > 0) {
                montant = salaireHoraire * heure2;
              }
              // A positive lump sum replaces the hourly amount. For example, 3 h at 20 with a lump
              // sum of 50 gives 50, not 60.
              if (forfait > 0) {
                montant = forfait;
              }
              // Only the cotraitant selected in the list is cumulated into the table arrays.
              if (numCotraitant == numCotraitant2) {
                Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] += heure2;
                Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] += montant;
              }
              if (numCotraitant == numCotraitant2) {
                Main.opTab[numOperation2].nbHeures += heure2;
              }
              totalHeures += heure2;
            }
          }
          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);
          numJour++;
        }

        // The day loop's total is discarded here. The shown totals come from the per-row sums
        // below.
        totalHeures = 0;
        int mm = 0;
        int kk = 0;
        int ii = 0;
        int jj = 0;
        int ll = 0;
        posC = posClient;
        posI = posImprod;
        // Report des heures et montants dans la table
        while (mm < OperationTableau.nbOperations) {
          s = Main.opTab[mm].nomOperation;
          Main.opTab[mm].nbHeures = 0;
          for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
            String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
            if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
              String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
              dossier = sAbreviationDossier + " " + dossier;
            }
            ll = 0;
            while (ll < Main.taTab[0].nbTa) {
              double heure2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
              totalHeures += heure2;
              String sheure2 = Double.toString(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant]);
              double montant2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[numCotraitant];
              // Rounds to cents by adding half and truncating. For example, 12.345 × 100 = 1234.5,
              // plus 0.5 gives 1235, so 12.35. Truncation goes toward zero, so negative amounts do
              // not round symmetrically.
              double arrondi = montant2;
              arrondi *= 100;
              arrondi = (int) (arrondi + 0.5);
              arrondi /= 100;
              montant2 = arrondi;
              String smontant2 = Double.toString(montant2);
              if (Main.opTab[mm].operationImproductive) {
                jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
              }
              if (!Main.opTab[mm].operationImproductive) {
                jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
                jTable1.getModel().setValueAt(new String(smontant2), posC, 4);
              }
              if (Main.opTab[mm].operationImproductive) {
                totalHeuresImproductifs += heure2;
                totalMontantsImproductifs += montant2;
              }
              if (!Main.opTab[mm].operationImproductive) {
                totalHeuresClients += heure2;
                totalMontantsClients += montant2;
              }
              totalHeuresAffiHet += heure2;
              totalMontantAffiHet += montant2;
              ll++;
              kk++;
              if (Main.opTab[mm].operationImproductive) {
                posI++;
              }
              if (!Main.opTab[mm].operationImproductive) {
                posC++;
              }
            }
          }
          mm++;
        }
      }

      String stotalHeures = Double.toString(totalHeuresAffiHet);
      double arrondi = totalMontantAffiHet;
      arrondi *= 100;
      arrondi = (int) (arrondi + 0.5);
      arrondi /= 100;
      totalMontantAffiHet = arrondi;
      arrondi = totalMontantsClients;
      arrondi *= 100;
      arrondi = (int) (arrondi + 0.5);
      arrondi /= 100;
      totalMontantsClients = arrondi;
      arrondi = totalMontantsImproductifs;
      arrondi *= 100;
      arrondi = (int) (arrondi + 0.5);
      arrondi /= 100;
      totalMontantsImproductifs = arrondi;
      String stotalMontant = Double.toString(totalMontantAffiHet);
      // The last row is always the TOTAL GLOBAL row added above.
      i = jTable1.getModel().getRowCount() - 1;
      jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
      jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
      jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);
      stotalHeures = String.valueOf(totalHeuresImproductifs);
      jTable1.getModel().setValueAt(new String(stotalHeures), numLigneTotalImproductifRecap, 3);
      stotalMontant = String.valueOf(totalMontantsImproductifs);
      jTable1.getModel().setValueAt(new String(stotalMontant), numLigneTotalImproductifRecap, 4);
      stotalHeures = String.valueOf(totalHeuresClients);
      jTable1.getModel().setValueAt(new String(stotalHeures), numLigneTotalClientRecap, 3);
      stotalMontant = String.valueOf(totalMontantsClients);
      jTable1.getModel().setValueAt(new String(stotalMontant), numLigneTotalClientRecap, 4);
      //S'il n'y a pas d'op impro on supprime la ligne "TOTAL PARTIEL IMPROD" et "TOTAL PARTIEL CLI"
      if (nbImproductives == 0) {
        // The improductive total lies below the client total, so it is removed first. This keeps
        // numLigneTotalClientRecap pointing at the right row. nbImproductives counts rows
        // (dossiers × tasks), not operations.
        model.removeRow(numLigneTotalImproductifRecap);
        model.removeRow(numLigneTotalClientRecap);
      }

      // Suppression des lignes sans heures
      table_vide = false;
      while (!table_vide) {
        i = 0;
        table_vide = true;
        while (i < jTable1.getModel().getRowCount()) {
          String contenu = (String)(jTable1.getModel().getValueAt(i,3));
          // Only rows whose hours cell reads exactly "0.0" are dropped. Label, blank and header
          // rows hold "" in column 3 and stay. After a removal, i still advances, so the row that
          // shifted into i is not checked on this pass. The outer loop repeats until a pass
          // removes nothing.
          if (contenu.compareTo("0.0") == 0) {
            model.removeRow(i);
            table_vide = false;
          }
          ++ i;
        }
      }
    }

 /**
  * Rebuilds the whole table. Row layout: productive rows, productive subtotal, blank row,
  * improductive heading, improductive rows, improductive subtotal, global total. The filling pass
  * further down walks the same nested order, so both passes must stay in step.
  */
 void remplitTable()
  {
   boolean initcompleted = false;
   int jourAnnee = 0;

   // Removing row 0 until the model is empty; the outer loop repeats until a pass finds no rows
   // left.
   while (!initcompleted)
     {
      int j = 0;
      initcompleted = true;

      while (j<jTable1.getModel().getRowCount())
        {
          // Always row 0: after each removal the next row takes its place, so j never needs to
          // move.
          model.removeRow(j);
          initcompleted = false;
        }
    }

   int i = 0;
   int k = 0;

   double dTotalHeuresAll = 0.0;
   double dTotalMontantAll = 0.0;
   double dTotalHeuresProd = 0.0;
   double dTotalMontantProd = 0.0;
   double dTotalHeuresImprod = 0.0;
   double dTotalMontantImprod = 0.0;

   int nRowFirstProd = 0;
   int nRowBeforeTotalProd = 0;
   int nRowFirstImprod = 0;
   int nRowBeforeTotalImprod = 0;
   int nRowTotalAll = 0;

   String currentTache = "";

   int nRow = 0;          //ligne reponse
   nRowFirstProd = nRow;

   // The operation count is read from element 0 of the array; the file counts
   // (dossiersclientB[0].nbDo) and task counts (taTab[0].nbTa) below follow the same rule.
   for (i= 0 ; i<Main.opTab[0].nbOperations ; i++)           //productives
    {
     if (!Main.opTab[i].operationImproductive)
      {

       currentTache = Main.opTab[i].nomOperation;
       Main.opTab[i].nbHeures = 0.0;

       // One row per operation, file and task, so an operation with 3 files and 4 tasks yields 12
       // rows.
       for (int j = 0 ; j < Main.opTab[i].dossiersclientB[0].nbDo ; j++)
         {
          String sNomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;

          if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
           {
            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            sNomDossier = sAbreviationDossier + " " + sNomDossier;
           }

          for (int k1 = 0 ; k1 < Main.taTab[0].nbTa ; k1++)
           {
               String sCodeTache = Main.taTab[k1].code + " " + Main.taTab[k1].abreviation;

               model.addRow( new Object[]{});
               // k counts the same rows as nRow in this first pass and both start at 0, so writing
               // at k lands on the row just added.
               jTable1.getModel().setValueAt(new String(currentTache), k, 0);

               jTable1.getModel().setValueAt(new String(sNomDossier), k, 1);

               jTable1.getModel().setValueAt(new String(sCodeTache), k, 2);

               nRow = nRow + 1;
               k = k + 1;
          }
        }
     }
   }

    String nomcolonne2 = "TOTAL PARTIEL CLIENTS";
    model.addRow( new Object[]{});
    jTable1.getModel().setValueAt(new String(nomcolonne2), nRow, 0);

    // Kept so the productive subtotal can be written here once the sums are known.
    nRowBeforeTotalProd = nRow;
    nRow = nRow + 1;

    // Blank separator row between the productive and improductive blocks.
    model.addRow( new Object[]{});
    nRow = nRow + 1;
    nomcolonne2 = "OPERATIONS IMPRODUCTIVES :";
    model.addRow( new Object[]{});
    jTable1.getModel().setValueAt(new String(nomcolonne2), nRow, 0);

    nRow = nRow + 1;
    // The improductive rows start here; the filling pass starts its improductive cursor from this
    // row.
    nRowFirstImprod = nRow;

    for (i= 0 ; i<Main.opTab[0].nbOperations ; i++)           //improductives
    {
     if (Main.opTab[i].operationImproductive)
      {

       currentTache = Main.opTab[i].nomOperation;
       Main.opTab[i].nbHeures = 0.0;

       for (int j = 0 ; j < Main.opTab[i].dossiersclientB[0].nbDo ; j++)
         {
          String sNomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;

          if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
           {
            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            sNomDossier = sAbreviationDossier + " " + sNomDossier;
           }

          for (int k1 = 0 ; k1 < Main.taTab[0].nbTa ; k1++)
           {
               String sCodeTache = Main.taTab[k1].code + " " + Main.taTab[k1].abreviation;

               model.addRow( new Object[]{});
               jTable1.getModel().setValueAt(new String(currentTache), nRow, 0);

               jTable1.getModel().setValueAt(new String(sNomDossier), nRow, 1);

               jTable1.getModel().setValueAt(new String(sCodeTache), nRow, 2);

               nRow = nRow + 1;
               k = k + 1;
          }
        }
     }
   }


   String nomcolonne2Prod = "TOTAL PARTIEL IMPRODUCTIVES";
   model.addRow( new Object[]{});
   jTable1.getModel().setValueAt(new String(nomcolonne2Prod), nRow, 0);
   nRowBeforeTotalImprod = nRow;

   // Number of improductive rows. It is 0 when no operation is improductive, and then both
   // subtotal rows are removed further down.
   int nbImproductives = nRowBeforeTotalImprod - nRowFirstImprod;

   nRow = nRow + 1;
   String nomcolonne3 = "TOTAL GLOBAL";
   model.addRow( new Object[]{});
   jTable1.getModel().setValueAt(new String(nomcolonne3), nRow, 0);
   // The global total is the last row; the totals step later writes to getRowCount() - 1, which
   // relies on that.
   nRowTotalAll = nRow;



   //**************************************************************
   //  Effacement des colonnes heures et montants
   //*************************************************************

   for (i = 0 ; i < jTable1.getModel().getRowCount(); i++)
    {
     // Columns 3 and 4 start as empty strings, not null, so the later cast and compareTo on column
     // 3 never meet a null. Subtotal and spacer rows that never get hours keep "" and so survive
     // the cleanup of "0.0" rows.
     jTable1.getModel().setValueAt(new String(""),i,3);
     jTable1.getModel().setValueAt(new String(""),i,4);
    }

   int numCotraitant = jListCotraitants.getSelectedIndex();

   // Needs a selected co-contractor: an index of -1 would fail here. This first value is replaced
   // for each entry by the hourly rate that applies on its day.
   double dSalaireHoraire = Main.coTab[numCotraitant].salaireHoraire;

   int numJournee = 0;
   int jourmois = 0;
   String dateAffichage = "";
   boolean jourOk = false;

   String sSemaineSelectionnee = "";
   String typeFiche = jLblType.getText();   // on récupère le type de fiche (jour, semaine, ...)

   // The week entry is read by position: characters 1-2 hold the week number and characters 4-7
   // the year.
   sSemaineSelectionnee = jListSemaines.getSelectedValue().toString();

   String sAnneeSelectionnee = sSemaineSelectionnee.substring(4,8);
   String sNumSemSelected = sSemaineSelectionnee.substring(1,3);

   int nsemaineSelectionee = Integer.parseInt(sNumSemSelected);
   int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);

   int moisClick = 0;


   //*******************************************
   //Recherche du samedi de la semaine selectionnee
   //*******************************************

   Main.param.annee = Main.jTextAnnee.getText();

      String dateDebut = Main.param.annee;
      dateDebut = "01" + "/" + "01" + "/" + dateDebut;

      int annee = 0;
      DateFormat formatDate;
      formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

      boolean isDate = false;

      try
      {
       annee = Integer.parseInt(Main.param.annee);
       // The year must parse and fall within 1980 to 2100, or the week search is skipped and
       // jourAnnee stays 0, so no day matches later.
       isDate = true;
      }
      catch (Exception e)
      {
        isDate = false;
      }

      if (isDate == true)
       {
        if (annee<1980 || annee>2100)
         {
          isDate = false;
         }
       }


       if (isDate == true)
       {

        annee = Integer.parseInt(Main.param.annee);


        GregorianCalendar calendrier;

        calendrier = new GregorianCalendar(annee, Calendar.JANUARY, 1);
        // A first week must hold at least 4 days of January, the ISO week numbering, so
        // WEEK_OF_YEAR values match the week list.
        calendrier.setMinimalDaysInFirstWeek(4);

        int an = calendrier.get(Calendar.YEAR);

        String nommois = "";

        DefaultListModel listModel = new DefaultListModel();

        // Walks day by day from 1 January until the Saturday of the selected week is found or the
        // covered years run out; numJournee counts days from 1 January of the start year, across
        // year boundaries.
        while (an < annee + Main.nbAnnees && !jourOk)
          {

           jourmois = calendrier.get(Calendar.DATE);
           int mois = calendrier.get(Calendar.MONTH);
           int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
           int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);

           switch (mois)
           {
            case 0    :
             nommois = "janvier";
            break;

            case 1    :
             nommois = "février";
            break;

            case 2    :
             nommois = "mars";
            break;

            case 3    :
             nommois = "avril";
            break;

            case 4    :
             nommois = "mai";
            break;

            case 5    :
             nommois = "juin";
            break;

            case 6    :
             nommois = "juillet";
            break;

            case 7    :
             nommois = "août";
            break;

            case 8    :
             nommois = "septembre";
            break;

            case 9    :
             nommois = "octobre";
            break;

            case 10    :
             nommois = "novembre";
            break;

            case 11    :
             nommois = "décembre";
            break;

            default :
            break;
            }

           String nomjour = String.valueOf(jourmois) + " " + nommois + " " + String.valueOf(an);
           // This list model is filled but never read afterwards.
           listModel.addElement(nomjour);

           typeFiche = jLblType.getText();

          // For the year 2006 the week number is shifted down by one before the comparison.
          if (iAnneeSelectionnee == 2006)     // correction du numero de semaine pour 2006
           {
            semaine--;
           }

           // Day 7 is Calendar.SATURDAY; the match is taken on the Saturday of the week.
           if ( (nsemaineSelectionee == semaine) && (jourSemaine == 7) && (an == iAnneeSelectionnee))
             {
              jourOk = true;   // On s'arrete lorsque le jour est trouve
              dateAffichage = nomjour;
              // One-based day position: 1 January gives 1, so a Saturday on 7 January gives 7.
              jourAnnee = numJournee + 1;
             }

           calendrier.add(Calendar.DAY_OF_YEAR, 1);

           an = calendrier.get(Calendar.YEAR);
           numJournee = numJournee + 1;

          }
        }


        // OPERATIONS DE LA BASE DE DONNEES ---------------------------------------------------------------

       DefaultComboBoxModel model1 = new DefaultComboBoxModel();
       int n1 = 0;
       int n2max = Main.opTab[0].nbOperations;

       for (n1 = 0 ; n1<n2max ; n1++)
       {
        model1.addElement(Main.opTab[n1].nomOperation);
       }

       // COTRAITANTS DE LA BASE DE DONNEES ---------------------------------------------------------------

       DefaultComboBoxModel model2 = new DefaultComboBoxModel();

       n2max = Main.coTab[0].nbCotraitants;

       for (n1 = 0 ; n1<n2max ; n1++)
       {
        model2.addElement(Main.coTab[n1].nom);
       }

       // TACHES DE LA BASE DE DONNEES ---------------------------------------------------------------

       DefaultComboBoxModel model3 = new DefaultComboBoxModel();

       n2max = Main.taTab[0].nbTa;

       for (n1 = 0 ; n1<n2max ; n1++)
       {
        model3.addElement(Main.taTab[n1].code + " " + Main.taTab[n1].abreviation);
       }

       // Only this single day's entries are summed further down.
       int jourclick = jourAnnee;

       moisClick = 0;
       moisClick = jListMois1.getSelectedIndex();

       numCotraitant = jListCotraitants.getSelectedIndex();

       String nomAnnee = jLblAnnee.getText();

       dateDebut = nomAnnee;
       dateDebut = "01" + "/" + "01" + "/" + dateDebut;

       String sTauxHoraire = jLblTauxHoraire.getText();

       annee = 0;

       formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

       isDate = false;

       i = 0;
       // Hours and amounts are reset before summing, so a repeated call does not add onto the
       // previous run.
       while (i<Main.opTab[0].nbOperations)   // Remise a 0 des heures et montants des operations
        {
        	Main.opTab[i].nbHeures = 0.0;
        	Main.opTab[i].montantEuros = 0.0;
        	i = i+1;
        }

        // SAISIE DANS LE TABLEAU HEURES DE LA SEMAINE


       try
        {
         annee = Integer.parseInt(nomAnnee);
         isDate = true;
        }

       catch (Exception e)
        {
         isDate = false;
        }

       if (isDate == true)
        {
         if (annee < 1980 || annee > 2100)
           {
            isDate = false;
           }
         }


       if (isDate == true)
       {

        numJournee = 0;

        annee = Integer.parseInt(nomAnnee);

        GregorianCalendar calendrier1;
        calendrier1 = new GregorianCalendar(annee, Calendar.JANUARY, 1);
        calendrier1.setMinimalDaysInFirstWeek(4);

        int an1 = calendrier1.get(Calendar.YEAR);

        new DefaultListModel();

        //*****************************************************************
        //Remise à 0 de tous les tableaux
        //*****************************************************************

        for (i = 0 ; i<Main.opTab[0].nbOperations ; i++)
        {
         for (int j = 0 ; j<Main.opTab[i].dossiersclientB[0].nbDo ; j++)
          {

           // A new zeroed table of task hours is built for every file, sized to the current counts
           // of tasks and co-contractors, so the indexes used while summing stay within bounds.
           tachesNbHeuresTableau[] tach1 = new tachesNbHeuresTableau[Main.taTab[0].nbTa];

           int k1 = 0;

           while (k1<Main.taTab[0].nbTa)
             {

              tachesNbHeuresTableau tach2 = new tachesNbHeuresTableau();

              tach2.nbHeuresPhase = 0.0;

              tach2.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
              tach2.montantPhase2 = new double[Main.coTab[0].nbCotraitants];

              tach1[k1] = tach2;
              Main.opTab[i].dossiersclientB[j].tachesHeures = tach1;

              int k2 = 0;

              while (k2<Main.coTab[0].nbCotraitants)
                {
               Main.opTab[i].dossiersclientB[j].tachesHeures[k1].nbHeuresPhase2[k2] = 0.0;

               Main.opTab[i].dossiersclientB[j].tachesHeures[k1].montantPhase2[k2] = 0.0;

               k2 = k2+1;
              }
            k1 = k1+1;
           }
          }
        }

        // Cumul des heures saisies sur la journee selectionnee

        while (an1 < annee + Main.nbAnnees)
         {
           jourmois = calendrier1.get(Calendar.DATE);

           calendrier1.get(Calendar.MONTH);

           jourAnnee = calendrier1.get(Calendar.DAY_OF_YEAR);
           // The DAY_OF_YEAR value is overwritten: the day number is counted from the start of the
           // loop, the same way as in the search, so both can be compared across years.
           jourAnnee = numJournee + 1;

           if ( jourclick == jourAnnee)
            {
             i = 0;

             while (i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf)
             {
              int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
              int numOperation = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
              int numDossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
              int numTache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;

              double nbHeuresSaisie = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;

              double dForfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;

              // The rate is looked up per entry and per day, because it can differ between
              // co-contractors and over time.
              dSalaireHoraire = Main.tauxHoraire(calendrier1, numCotraitant2);

              double dMontant = 0.0;

  	          if (nbHeuresSaisie>0.0)
  	           {
  	            dMontant = dSalaireHoraire*nbHeuresSaisie;
  	           }

  	          // A positive lump sum replaces hours × rate; for example 3 h at 20.0 gives 60.0, but
  	          // a lump sum of 50.0 gives 50.0.
  	          if (dForfait>0.0)      // un forfait remplace le montant horaire
              	  {
            	   dMontant = dForfait;
              	  }

                 // Amounts are summed for every co-contractor; only the hours of the selected one
                 // go into the operation's total.
                 Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] + nbHeuresSaisie;
                 Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] + dMontant;

                if (numCotraitant == numCotraitant2)
                  {
                   Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + nbHeuresSaisie;
                  }
                 i = i+1;
               }

             }

           calendrier1.add(Calendar.DAY_OF_YEAR, 1);

           an1 = calendrier1.get(Calendar.YEAR);
           numJournee = numJournee + 1;

          }      //Fin TANT QUE
        }        //Fin est une date


       // REMPLISSAGE DES HEURES ET MONTANTS DANS LA TABLE

       int posC = nRowFirstProd;
       int posI = nRowFirstImprod;

       for (int mm = 0 ; mm<Main.opTab[0].nbOperations ; mm++)
        {
         String sNomOperation = Main.opTab[mm].nomOperation;
         Main.opTab[mm].nbHeures = 0.0;

         for (int jj = 0 ; jj<Main.opTab[mm].dossiersclientB[0].nbDo ; jj++)
          {
           String sNomDossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;

           if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
            {
             String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
             sNomDossier = sAbreviationDossier + " " + sNomDossier;
            }

           for (int ll = 0 ; ll<Main.taTab[0].nbTa ; ll++)
            {
             double dNbHeuresPhase2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
             String sHeures = Double.toString(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant]);
             double dMontantPhase2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[numCotraitant];

             // arrondi au centime
             double dArrondi = dMontantPhase2;
             dArrondi = dArrondi*100.0;
             // Rounds to the cent with a cast: 12.345 gives 1234.5 + 0.5 = 1235, so 12.35. The
             // cast cuts toward zero, so the rounding holds only for amounts that are not
             // negative.
             dArrondi = (int) (dArrondi + 0.5);
             dArrondi = dArrondi/100.0;
             dMontantPhase2 = dArrondi;

             String sMontant = Double.toString(dMontantPhase2);

             if (Main.opTab[mm].operationImproductive)
              {
               jTable1.getModel().setValueAt(new String(sHeures), posI, 3);
               jTable1.getModel().setValueAt(new String(sMontant), posI, 4);
              }
             if (!Main.opTab[mm].operationImproductive)
              {
               jTable1.getModel().setValueAt(new String(sHeures), posC, 3);
               jTable1.getModel().setValueAt(new String(sMontant), posC, 4);
              }

             if (Main.opTab[mm].operationImproductive)
              {
               dTotalHeuresImprod = dTotalHeuresImprod + dNbHeuresPhase2;
               dTotalMontantImprod = dTotalMontantImprod + dMontantPhase2;
              }
             if (!Main.opTab[mm].operationImproductive)
              {
               dTotalHeuresProd = dTotalHeuresProd + dNbHeuresPhase2;
               dTotalMontantProd = dTotalMontantProd + dMontantPhase2;
              }

             dTotalHeuresAll = dTotalHeuresAll + dNbHeuresPhase2;
             dTotalMontantAll = dTotalMontantAll + dMontantPhase2;

             if (Main.opTab[mm].operationImproductive)
              {
               posI = posI + 1;
              }
             if (!Main.opTab[mm].operationImproductive)
              {
               posC = posC + 1;
              }
            }
          }
        }

       // TOTAUX

       String sTotalHeures = Double.toString(dTotalHeuresAll);

       double dArrondiTotal = dTotalMontantAll;
       dArrondiTotal = dArrondiTotal*100.0;
       // The totals are sums of cell amounts already rounded to the cent, then rounded again to
       // remove floating-point leftovers.
       dArrondiTotal = (int) (dArrondiTotal + 0.5);
       dArrondiTotal = dArrondiTotal/100.0;
       dTotalMontantAll = dArrondiTotal;

       dArrondiTotal = dTotalMontantProd;
       dArrondiTotal = dArrondiTotal*100.0;
       dArrondiTotal = (int) (dArrondiTotal + 0.5);
       dArrondiTotal = dArrondiTotal/100.0;
       dTotalMontantProd = dArrondiTotal;

       dArrondiTotal = dTotalMontantImprod;
       dArrondiTotal = dArrondiTotal*100.0;
       dArrondiTotal = (int) (dArrondiTotal + 0.5);
       dArrondiTotal = dArrondiTotal/100.0;
       dTotalMontantImprod = dArrondiTotal;

       String sTotalMontant = Double.toString(dTotalMontantAll);

       i = jTable1.getModel().getRowCount() - 1;
       jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
       jTable1.getModel().setValueAt(new String(sTotalHeures), i, 3);
       jTable1.getModel().setValueAt(new String(sTotalMontant), i, 4);

       String sTotal = String.valueOf(dTotalHeuresImprod);
       jTable1.getModel().setValueAt(new String(sTotal), nRowBeforeTotalImprod, 3);
       sTotal = String.valueOf(dTotalMontantImprod);
       jTable1.getModel().setValueAt(new String(sTotal), nRowBeforeTotalImprod, 4);

       sTotal = String.valueOf(dTotalHeuresProd);
       jTable1.getModel().setValueAt(new String(sTotal), nRowBeforeTotalProd, 3);
       sTotal = String.valueOf(dTotalMontantProd);
       jTable1.getModel().setValueAt(new String(sTotal), nRowBeforeTotalProd, 4);

       // Both subtotal rows are removed by index, the later row first, so the first index is still
       // valid when its row is removed.
       if (nbImproductives == 0)      // pas d'operation improductive : pas de totaux partiels
        {
         model.removeRow(nRowBeforeTotalImprod);
         model.removeRow(nRowBeforeTotalProd);
        }

        // Effacement des lignes sans aucune heure ***********************************************************************************

        initcompleted = false;

        // A row is removed when its hours cell reads exactly "0.0", the text Double.toString gives
        // for zero. The scan restarts until a pass removes nothing, because removing row i moves
        // the next row into place i, and the following i++ skips it.
        while (!initcompleted)
        {
          i = 0;
          initcompleted = true;

          for ( ; i<jTable1.getModel().getRowCount() ; i++)
          {
            String infoCase = (String) jTable1.getModel().getValueAt(i, 3);
            if (infoCase.compareTo("0.0") == 0)
            {
             model.removeRow(i);
             initcompleted = false;
            }
          }
        }

    }           //Fin remplit table

	//
	//
	// ************************************************************
	/**
	 * Initialisation complète de la table (vidage puis remplissage)
	 */
	// **********************************************************/

	void remplitTableTaches() {

		// Every count below (operations, dossiers, tâches, cotraitants) is read from element 0 of
		// its array, so element 0 must exist even when the list is logically empty.
		int numCotraitant = 0;
		int numJour = 0;
		boolean flag = false;
		int coMax = 0;
		int nbOpMax = 0;

		// retire la première ligne tant que la table n'est pas vide
		while (flag == false) {
			int i = 0;
			flag = true;
			// The index stays at 0 inside this loop, so row 0 is removed until the model is empty;
			// the outer flag loop then runs once more and stops.
			while (i < jTable1.getModel().getRowCount()) {
				model.removeRow(i);
				flag = false;
			}
			i++;
		}
		int i = 0;
		int nbLigne = 0;
		int k = 0;

		double totalHeuresGlobal = 0.;
		double totalMontantsGlobal = 0.;
		double totalHeuresClients = 0.;
		double totalMontantsClients = 0.;
		double totalHeuresImproductives = 0.;
		double totalMontantsImproductives = 0.;

		String s = "";
		String stotalHeures = "";
		String stotalMontant = "";
		String tche = "";
		String dossier = "";

		int posClient = 0;
		int posTotalClient = 0;
		int posImprod = 0;
		int posTotalImprod = 0;
		int posTotalGlobal = 0;

		// Table layout built here: client rows (operation × dossier × tâche), TOTAL PARTIEL
		// CLIENTS, a blank row, the improductive header, improductive rows, TOTAL PARTIEL
		// IMPRODUCTIVES, then TOTAL GLOBAL.
		for (i = 0; i < Main.opTab[0].nbOperations; i++) {

			if (Main.opTab[i].operationImproductive == false) {

				s = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0.;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
						String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
						dossier = sAbreviationDossier + " " + dossier;
					}
					for (int l = 0; l < Main.taTab[0].nbTa; l++) {
						tche = Main.taTab[l].code + " " + Main.taTab[l].abreviation;

						// With 2 client operations, 3 dossiers each and 4 tâches, this adds 24
						// rows, indexes 0 to 23.
						model.addRow(new Object[0]);
						jTable1.getModel().setValueAt(new String(s), k, 0);
						jTable1.getModel().setValueAt(new String(dossier), k, 1);
						jTable1.getModel().setValueAt(new String(tche), k, 2);
						nbLigne++;
						k++;
					}
				}
			}

		}

		// posTotalClient is the first index after the client rows; posClient stays 0, so client
		// rows start at row 0.
		s = "TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), nbLigne, 0);
		posTotalClient = nbLigne;
		nbLigne++;

		model.addRow(new Object[0]);
		nbLigne++;
		s = "OPERATIONS IMPRODUCTIVES :";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), nbLigne, 0);
		nbLigne++;

		// Improductive rows start right after the header row, and posImprod marks that index.
		posImprod = nbLigne;

		for (i = 0; i < Main.opTab[0].nbOperations; i++) {

			if (Main.opTab[i].operationImproductive == true) {
				s = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0.;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
						String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
						dossier = sAbreviationDossier + " " + dossier;
					}

					for (int l = 0; l < Main.taTab[0].nbTa; l++) {
						tche = Main.taTab[l].code + " " + Main.taTab[l].abreviation;

						model.addRow(new Object[0]);
						jTable1.getModel().setValueAt(new String(s), nbLigne, 0);
						jTable1.getModel().setValueAt(new String(dossier), nbLigne, 1);
						jTable1.getModel().setValueAt(new String(tche), nbLigne, 2);
						nbLigne++;
						k++;
					}
				}

			}
		}

		s = "TOTAL PARTIEL IMPRODUCTIVES";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), nbLigne, 0);
		posTotalImprod = nbLigne;
		// Counts improductive rows; 0 means no improductive operation produced a row.
		int nbImproductives = posTotalImprod - posImprod;

		nbLigne++;
		s = "TOTAL GLOBAL";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), nbLigne, 0);
		posTotalGlobal = nbLigne;

		// Columns 3 and 4 start as empty strings; the final cleanup deletes every row that is
		// still empty in column 3.
		for (nbLigne = 0; nbLigne < jTable1.getModel().getRowCount(); nbLigne++) {
			jTable1.getModel().setValueAt(new String(""), nbLigne, 3);
			jTable1.getModel().setValueAt(new String(""), nbLigne, 4);
		}

		// Needs a selected cotraitant; an index of -1 would fail on the array read below.
		numCotraitant = jListCotraitants.getSelectedIndex();

		double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
		double heure = 0;
		double montant = 0;
		double heure2 = 0;
		double forfait = 0;
		GregorianCalendar calendrier;
		int jour = 0;
		int mois;
		int jourclick = 0;
		int moisClick = 0;
		int annee;
		String tauxHoraire = "";
		String dateAffichage = "";
		String numSemaine = "";
		double montant2 = 0.;
		double arrondi;
		String sheure2 = "";
		String smontant2 = "";

		boolean jourOk = false;
		String typeFiche = jLblType.getText();
		if (typeFiche.compareTo("Semaines") == 0)
			numSemaine = jListSemaines.getSelectedValue().toString();
		if (typeFiche.compareTo("Taches") == 0)
			numSemaine = "0";
		// Only "Semaines" and "Taches" set a number; any other label leaves an empty string and
		// parseInt throws.
		int numSemaineSelectionee = Integer.parseInt(numSemaine);
		int semaine;
		int jourSemaine = 0;
		int jj = 0;
		int kk = 0;
		String contenu = "";
		int an = 0;
		int nbDossiers = 0;
		int nbTaches = 0;

		Main.param.annee = Main.jTextAnnee.getText();

		String dateDebut = "01/01/" + Main.param.annee;
		annee = 0;
		DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		String nomMois = "";

		int isdate = 0;
		try {
			annee = Integer.parseInt(Main.param.annee);
			isdate = 1;
		} catch (Exception ex) {
			isdate = 0;
		}
		if (isdate == 1) {
			// Years outside 1980–2100, or text that is not a number, skip the whole day walk.
			if ((annee < 1980) || (annee > 2100)) {
				isdate = 0;
			}
		}
		if (isdate == 1) {
			annee = Integer.parseInt(Main.param.annee);
			calendrier = new GregorianCalendar(annee, 0, 1);
			an = calendrier.get(calendrier.YEAR);
			nbLigne = 0;
			nomMois = "";
			DefaultListModel listModel = new DefaultListModel();

			// Walks day by day from 1 January. For "Taches" it stops after the first day. For
			// "Semaines" it stops on the first day whose week number matches and whose DAY_OF_WEEK
			// is 7 (Calendar.SATURDAY).
			while (an < annee + Main.nbAnnees && jourOk == false) {
				jour = calendrier.get(calendrier.DATE);
				mois = calendrier.get(calendrier.MONTH);
				semaine = calendrier.get(calendrier.WEEK_OF_YEAR);
				jourSemaine = calendrier.get(calendrier.DAY_OF_WEEK); // 1 2 3 4
																		// 5 6 7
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
				contenu = jour + " " + nomMois + " " + an;
				listModel.addElement(contenu);
				calendrier.add(calendrier.DAY_OF_YEAR, +1);
				an = calendrier.get(calendrier.YEAR);
				typeFiche = jLblType.getText();
				if (typeFiche.compareTo("Taches") == 0) {
					jourOk = true;
					dateAffichage = contenu;
				}
				if (typeFiche.compareTo("Semaines") == 0) {
					// This calendar keeps the locale's default week rules, while the second walk
					// sets 4 minimal days in the first week.
					if (numSemaineSelectionee == semaine && jourSemaine == 7) {
						jourOk = true;
						dateAffichage = contenu;
					}
				}

				numJour++;
			}
		}
		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		nbOpMax = Main.opTab[0].nbOperations;
		for (i = 0; i < nbOpMax; i++) {
			ComboBoxModel.addElement((Object) (Main.opTab[i].nomOperation));
		}
		DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
		coMax = Main.coTab[0].nbCotraitants;
		for (i = 0; i < coMax; i++) {
			ComboBoxModel2.addElement((Object) (Main.coTab[i].nom));
		}
		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
		int nbtaMax = Main.taTab[0].nbTa;
		for (i = 0; i < nbtaMax; i++) {
			contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
			ComboBoxModel3.addElement(contenu);
		}
		jourclick = jour;
		moisClick = 0;
		moisClick = jListMois1.getSelectedIndex();

		numCotraitant = jListCotraitants.getSelectedIndex();

		dossier = "";
		String nomAnnee = jLblAnnee.getText();

		dateDebut = "01/01/" + nomAnnee;
		tauxHoraire = jLblTauxHoraire.getText();
		annee = 0;
		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		isdate = 0;
		for (i = 0; i < Main.opTab[0].nbOperations; i++) {
			Main.opTab[i].nbHeures = 0.;
			Main.opTab[i].montantEuros = 0.;
		}
		try {
			annee = Integer.parseInt(nomAnnee);
			isdate = 1;
		} catch (Exception ex) {
			isdate = 0;
		}
		if (isdate == 1) {
			if ((annee < 1980) || (annee > 2100)) {
				isdate = 0;
			}
		}
		if (isdate == 1) {
			numJour = 0;
			annee = Integer.parseInt(nomAnnee);
			calendrier = new GregorianCalendar(annee, 0, 1);
			// With 4 minimal days, week 1 is the week that holds at least four days of January.
			calendrier.setMinimalDaysInFirstWeek(4);
			an = calendrier.get(calendrier.YEAR);
			nbLigne = 0;
			nomMois = "";
			DefaultListModel listModel = new DefaultListModel();

			for (i = 0; i < Main.opTab[0].nbOperations; i++) {
				nbDossiers = Main.opTab[i].dossiersclientB[0].nbDo;
				for (jj = 0; jj < nbDossiers; jj++) {
					kk = 0;

					// One entry per tâche, each holding per-cotraitant arrays sized by the
					// cotraitant count and indexed by cotraitant number. The arrays are rebuilt
					// and zeroed on every refresh, so the sums never carry over.
					tachesNbHeuresTableau[] tachesNbHeures = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
					while (kk < Main.taTab[0].nbTa) {
						tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
						tacheHeures.nbHeuresPhase = 0;
						tacheHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
						tacheHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
						tachesNbHeures[kk] = tacheHeures;
						Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesNbHeures;

						// à ce niveau chaque colonne tache contient un tableau

						for (int mm = 0; mm < Main.coTab[0].nbCotraitants; mm++) {
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0;
						}
						kk++;
					}
				}

			}
			i = 0;
			nbLigne = posClient;
			int posC = posClient;
			int posI = posImprod;

			// Covers Main.nbAnnees years starting at the selected year.
			while (an < annee + Main.nbAnnees) {
				jour = calendrier.get(calendrier.DATE);
				mois = calendrier.get(calendrier.MONTH);
				int jourAnnee = calendrier.get(calendrier.DAY_OF_YEAR); // 1
																		// 2 ...
																		// 365
				// calcul d'une journée
				jourAnnee = numJour + 1; // car on commence au jour 1 et pas
											// au jour 0
				// lecture de l'affectation de la journée
				for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
					int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
					int numOperation = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
					int numDossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
					int numTache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
					heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
					forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
					salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
					montant = 0;
					if (heure2 > 0)
						montant = salaireHoraire * heure2;
					// A positive forfait replaces the hourly amount. For example, 3 h at 20 with a
					// forfait of 50 gives 50, not 60.
					if (forfait > 0)
						montant = forfait;

					// Outside "MENSUEL" only the selected cotraitant's hours count. In "MENSUEL"
					// every cotraitant's hours and amounts add up.
					if (tauxHoraire.compareTo("MENSUEL") != 0) {
						if (numCotraitant == numCotraitant2) {
							Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure2;
						}
					}
					if (tauxHoraire.compareTo("MENSUEL") == 0) {
						Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure2;
						Main.opTab[numOperation].montantEuros = Main.opTab[numOperation].montantEuros + montant;
					}

					if (heure2 > 0 || forfait > 0) {
						kk = 0;
						// posC and posI are recomputed by walking operations, dossiers and tâches
						// in the same order used to build the rows. That order must stay
						// identical, or values land on the wrong row.
						posC = posClient;
						posI = posImprod;
						for (int mm = 0; mm < Main.opTab[0].nbOperations; mm++) {

							s = Main.opTab[mm].nomOperation;
							Main.opTab[mm].nbHeures = 0;

							nbDossiers = Main.opTab[mm].dossiersclientB[0].nbDo;
							for (jj = 0; jj < nbDossiers; jj++) {
								dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
								if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
									String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
									dossier = sAbreviationDossier + " " + dossier;
								}
								nbTaches = Main.taTab[0].nbTa;
								for (int ll1 = 0; ll1 < nbTaches; ll1++) {
									// Only assignments of the selected cotraitant are added, and
									// the cell shows the running total, not just this day's share.
									if (numCotraitant == numCotraitant2
											&& mm == numOperation
											&& jj == numDossier
											&& ll1 == numTache) {
										Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2]
												+ heure2;
										Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2]
												+ montant;

										heure2 = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2];
										sheure2 = Double
												.toString(Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2]);
										montant2 = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2];
										// Rounds to cents with half up. For example, 12.345 × 100
										// + 0.5 = 1235.0, truncated to 1235, divided by 100 gives
										// 12.35.
										arrondi = montant2;
										arrondi = arrondi * 100.;
										arrondi = (int) (arrondi + .5);
										arrondi = arrondi / 100.;
										montant2 = arrondi;

										smontant2 = Double.toString(montant2);

										if (Main.opTab[mm].operationImproductive == true) {
											jTable1.getModel()
													.setValueAt(new String(sheure2), posI, 3);
											jTable1.getModel().setValueAt(
													new String(smontant2), posI,
													4);
										}
										if (Main.opTab[mm].operationImproductive == false) {
											jTable1.getModel()
													.setValueAt(new String(sheure2), posC, 3);
											jTable1.getModel().setValueAt(
													new String(smontant2), posC,
													4);
										}
									}
									kk++;
									// Each tâche row advances the cursor of its own section,
									// whether or not it was filled.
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
				} // fin du for i
				calendrier.add(calendrier.DAY_OF_YEAR, +1);
				an = calendrier.get(calendrier.YEAR);
				numJour++;
			}

		}

		// Sums only the selected cotraitant's column into the section and global totals; other
		// cotraitants add 0.
		for (int mm = 0; mm < Main.opTab[0].nbOperations; mm++) {
			kk = 0;

			s = Main.opTab[mm].nomOperation;
			Main.opTab[mm].nbHeures = 0;

			nbDossiers = Main.opTab[mm].dossiersclientB[0].nbDo;
			for (jj = 0; jj < nbDossiers; jj++) {
				dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
				if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
					String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
					dossier = sAbreviationDossier + " " + dossier;
				}
				nbTaches = Main.taTab[0].nbTa;
				for (int l = 0; l < nbTaches; l++) {
					for (int j = 0; j < Main.coTab[0].nbCotraitants; j++) {
						heure = 0;
						montant = 0;
						if (numCotraitant == j) {
							heure = Main.opTab[mm].dossiersclientB[jj].tachesHeures[l].nbHeuresPhase2[j];
							sheure2 = Double
									.toString(Main.opTab[mm].dossiersclientB[jj].tachesHeures[l].nbHeuresPhase2[j]);
							montant = Main.opTab[mm].dossiersclientB[jj].tachesHeures[l].montantPhase2[j];
						}
						arrondi = montant;
						arrondi = arrondi * 100.;
						arrondi = (int) (arrondi + .5);
						arrondi = arrondi / 100.;
						montant = arrondi;
						smontant2 = Double.toString(montant);

						if (Main.opTab[mm].operationImproductive == true) {
							totalHeuresImproductives = totalHeuresImproductives
									+ heure;
							totalMontantsImproductives = totalMontantsImproductives
									+ montant;
						}
						if (Main.opTab[mm].operationImproductive == false) {
							totalHeuresClients = totalHeuresClients + heure;
							totalMontantsClients = totalMontantsClients
									+ montant;
						}
						totalHeuresGlobal = totalHeuresGlobal + heure;
						totalMontantsGlobal = totalMontantsGlobal + montant;

					}

				}
			}

		}

		// The hour total is shown without rounding, unlike the amounts.
		stotalHeures = Double.toString(totalHeuresGlobal);

		arrondi = totalMontantsGlobal;
		arrondi = arrondi * 100.;
		arrondi = (int) (arrondi + .5);
		arrondi = arrondi / 100.;
		totalMontantsGlobal = arrondi;
		arrondi = totalMontantsClients;
		arrondi = arrondi * 100.;
		arrondi = (int) (arrondi + .5);
		arrondi = arrondi / 100.;
		totalMontantsClients = arrondi;
		arrondi = totalMontantsImproductives;
		arrondi = arrondi * 100.;
		arrondi = (int) (arrondi + .5);
		arrondi = arrondi / 100.;
		totalMontantsImproductives = arrondi;

		stotalMontant = Double.toString(totalMontantsGlobal);

		// The last row is TOTAL GLOBAL, and "TOTAUX" goes in its tâche column.
		nbLigne = jTable1.getModel().getRowCount() - 1;
		jTable1.getModel().setValueAt(new String("TOTAUX"), nbLigne, 2);
		jTable1.getModel().setValueAt(new String(stotalHeures), nbLigne, 3);
		jTable1.getModel().setValueAt(new String(stotalMontant), nbLigne, 4);

		s = String.valueOf(totalHeuresImproductives);
		jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
		s = String.valueOf(totalMontantsImproductives);
		jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);

		s = String.valueOf(totalHeuresClients);
		jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
		s = String.valueOf(totalMontantsClients);
		jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);

		// The higher index is removed first, so posTotalClient still points at the right row.
		if (nbImproductives == 0) {
			model.removeRow(posTotalImprod);
			model.removeRow(posTotalClient);
		}

		flag = false;
		// Removing a row shifts the following ones up and the for loop skips the shifted row, so
		// passes repeat until none is removed. This drops rows without hours, including the blank
		// and header rows.
		while (flag == false) {
			flag = true;
			for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
				String cont = (String) (jTable1.getModel().getValueAt(i, 3));
				if (cont.compareTo("") == 0) {
					model.removeRow(i);
					flag = false;
				}
			}

		}
	}

  void remplitTableOpTa() {
    int ligne = 0;
    int rangTache = 0;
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
    int i = 0;
    boolean jourOk = false;
    boolean flag = false;
    // vide la table
    while (!flag) {
      flag = true;
      i = 0;
      // Row 0 is removed over and over because i never moves off 0. The outer loop repeats until a
      // pass finds no rows, which leaves the table empty.
      while (i < jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        flag = false;
      }
    }
    i = 0;
    ligne = 0;
    posClient = ligne;
    // The count of operations is read from element 0 of Main.opTab. The same pattern is used for
    // dossiers (nbDo) and tasks (nbTa).
    while (i < Main.opTab[0].nbOperations) {
      if (Main.opTab[i].operationImproductive == false) {
        String s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0.0;
        for (int j = 0; j < (Main.opTab[i].dossiersclientB[0]).nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            dossier = sAbreviationDossier + " " + dossier;
          }
          // liste les tâches
          int l = 0;
          // Each operation gets one row per dossier and per task, in the order operation, then
          // dossier, then task. The position walk further down must follow exactly this order.
          while (l < Main.taTab[0].nbTa) {
            String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[0]);
            // In this first block rangTache always equals ligne, because both start at 0 and
            // advance together.
            jTable1.getModel().setValueAt(new String(s), rangTache, 0);
            jTable1.getModel().setValueAt(new String(dossier), rangTache, 1);
            jTable1.getModel().setValueAt(new String(tache), rangTache, 2);
            ligne++;
            l++;
            rangTache++;
          }
        }
      }
      i++;
    }
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), ligne, 0);
    posTotalClient = ligne;
    ligne++;
    model.addRow(new Object[0]);
    ligne++;
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), ligne, 0);
    i = 0;
    ligne++;
    posImprod = ligne;
    // Unproductive operations are listed after the client subtotal row, the blank row and the
    // heading row. Their first task row is posImprod.
    while (i < Main.opTab[0].nbOperations) {
      if (Main.opTab[i].operationImproductive) {
        s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0.0;
        for (int j = 0; j < (Main.opTab[i].dossiersclientB[0]).nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            dossier = sAbreviationDossier + " " + dossier;
          }
          // liste les tâches
          int l = 0;
          while (l < Main.taTab[0].nbTa) {
            String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[0]);
            jTable1.getModel().setValueAt(new String(s), ligne, 0);
            jTable1.getModel().setValueAt(new String(dossier), ligne, 1);
            jTable1.getModel().setValueAt(new String(tache), ligne, 2);
            ligne++;
            l++;
            rangTache++;
          }
        }
      }
      i++;
    }
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), ligne, 0);
    posTotalImprod = ligne;
    // This is the number of unproductive task rows. It is 0 when no operation is flagged
    // unproductive.
    int nbImproductives = posTotalImprod - posImprod;
    ligne++;
    s = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), ligne, 0);
    posTotalGlobal = ligne;
    // Columns 3 and 4 start as "" on every row. The final cleanup relies on this to find rows that
    // received no hours.
    for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
      jTable1.getModel().setValueAt(new String(""), i, 3);
      jTable1.getModel().setValueAt(new String(""), i, 4);
    }
    int numCotraitant = jListCotraitants.getSelectedIndex();
    double salaireHoraire = 0.0;
    if (numCotraitant != -1)
      salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    int numJour = 0;
    int jour = 0;
    String dateAffichage = "";
    jourOk = false;
    String numSemaine = "";
    String typeFiche = jLblType.getText();
    // For Taches and OpTa the week is "0". If the label holds any other text, numSemaine stays ""
    // and parseInt throws NumberFormatException.
    if (typeFiche.compareTo("Semaines") == 0) {
      numSemaine = jListSemaines.getSelectedValue().toString();
    }
    if (typeFiche.compareTo("Taches") == 0)
      numSemaine = "0";
    if (typeFiche.compareTo("OpTa") == 0)
      numSemaine = "0";
    int numSemaineSelectionee = Integer.parseInt(numSemaine);
    int moisClick = 0;
    Main.param.annee = Main.jTextAnnee.getText();
    String d = "01/01/" + Main.param.annee;
    int annee = 0;
    DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    int isdate = 0;
    try {
      annee = Integer.parseInt(Main.param.annee);
      isdate = 1;
    } catch (Exception ex) {
      isdate = 0;
    }
    // Years outside 1980 to 2100, or text that is not a number, skip the calendar pass entirely.
    if (isdate == 1)
      if (annee < 1980 || annee > 2100)
        isdate = 0;
    if (isdate == 1) {
      annee = Integer.parseInt(Main.param.annee);
      GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
      // At least four days are required in week 1, so the week numbers from WEEK_OF_YEAR follow
      // the ISO rule.
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(Calendar.YEAR);
      i = 0;
      String nomMois = "";
      DefaultListModel listModel = new DefaultListModel();
      // For Taches and OpTa this stops after the first day. For Semaines it stops on the Saturday
      // (day of week 7) of the selected week, and dateAffichage keeps that day.
      while (an < annee + Main.nbAnnees && jourOk == false) {
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        int mois = calendrier.get(Calendar.MONTH);
        int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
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
        default:
          break;
        }
        String contenu = "" + jour + " " + nomMois + " " + an;
        listModel.addElement(contenu);
        // Field 6 is the day of year, so this steps forward one day and rolls over into the next
        // year.
        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        typeFiche = jLblType.getText();
        if (typeFiche.compareTo("Taches") == 0) {
          jourOk = true;
          dateAffichage = contenu;
        }
        if (typeFiche.compareTo("OpTa") == 0) {
          jourOk = true;
          dateAffichage = contenu;
        }
        if (typeFiche.compareTo("Semaines") == 0)
          if (numSemaineSelectionee == semaine)
            if (jourSemaine == 7) {
              jourOk = true;
              dateAffichage = contenu;
            }
        numJour++;
      }
    }
    // modèles des listes d'opérations, de cotraitants et de tâches
    javax.swing.DefaultComboBoxModel ComboBoxModel = new javax.swing.DefaultComboBoxModel();
    int nbOpMax = Main.opTab[0].nbOperations;
    for (i = 0; i < nbOpMax; i++) {
      ComboBoxModel.addElement(Main.opTab[i].nomOperation);
    }
    javax.swing.DefaultComboBoxModel ComboBoxModel2 = new javax.swing.DefaultComboBoxModel();
    int nbCoMax = Main.coTab[0].nbCotraitants;
    for (i = 0; i < nbCoMax; i++) {
      ComboBoxModel2.addElement(Main.coTab[i].nom);
    }
    javax.swing.DefaultComboBoxModel ComboBoxModel3 = new javax.swing.DefaultComboBoxModel();
    int nbtaMax = Main.taTab[0].nbTa;
    for (i = 0; i < nbtaMax; i++) {
      String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
      ComboBoxModel3.addElement(contenu);
    }
    int jourclick = jour;
    moisClick = 0;
    moisClick = jListMois1.getSelectedIndex();
    numCotraitant = jListCotraitants.getSelectedIndex();
    String nomAnnee = jLblAnnee.getText();
    d = "01/01/" + nomAnnee;
    String tauxHoraire = jLblTauxHoraire.getText();
    annee = 0;
    fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    isdate = 0;
    for (i = 0; i < Main.opTab[0].nbOperations; i++) {
      Main.opTab[i].nbHeures = 0.0;
      Main.opTab[i].montantEuros = 0.0;
    }
    try {
      annee = Integer.parseInt(nomAnnee);
      isdate = 1;
    } catch (Exception ex) {
      isdate = 0;
    }
    if (isdate == 1)
      if (annee < 1980 || annee > 2100)
        isdate = 0;
    if (isdate == 1) {
      numJour = 0;
      annee = Integer.parseInt(nomAnnee);
      GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(Calendar.YEAR);
      i = 0;
      String nomMois = "";
      DefaultListModel listModel = new DefaultListModel();
      // remet à zéro les cumuls par tâche
      while (i < Main.opTab[0].nbOperations) {
        // Each dossier gets a fresh array of per-task totals, with one hours slot and one amount
        // slot per cotraitant. All of them start at zero before the days are summed.
        for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          int kk = 0;
          tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
          while (kk < Main.taTab[0].nbTa) {
            tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
            tacheHeures.nbHeuresPhase = 0.0;
            tacheHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
            tacheHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
            tachesTab[kk] = tacheHeures;
            Main.opTab[i].dossiersclientB[j].tachesHeures = tachesTab;
            int mm = 0;
            while (mm < Main.coTab[0].nbCotraitants) {
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].montantPhase2[mm] = 0.0;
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
      while (an < annee + Main.nbAnnees) {
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        calendrier.get(Calendar.MONTH);
        int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
        // The calendar's own day of year is overwritten. Days are numbered from 1 in a single run
        // across all Main.nbAnnees years, so day 1 of the second year is 366 or 367.
        jourAnnee = numJour + 1;
        i = 0;
        while (i < (Main.lectureJourneeAffectation(jourAnnee)).affectationJournee[0].nbAf) {
          int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
          int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
          int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
          int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
          double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
          double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
          // The rate is looked up for the date being read and for the cotraitant of this
          // assignment, not for the one selected in the list.
          salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
          double montant = 0.0;
          if (heure2 > 0.0) {
            montant = salaireHoraire * heure2;
          }
          // A positive flat fee replaces the hourly amount. For example, 3 h at 20 with a fee of
          // 50 gives 50, not 60.
          if (forfait > 0.0) {
            montant = forfait;
          }
          Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase += heure2;
          Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase += montant;
          // Except in MENSUEL mode, only assignments of the selected cotraitant add to the
          // operation totals. In MENSUEL mode every cotraitant counts.
          if (tauxHoraire.compareTo("MENSUEL") != 0)
            if (numCotraitant == numCotraitant2) {
              Main.opTab[numOperation2].nbHeures += heure2;
              Main.opTab[numOperation2].montantEuros += montant;
            }
          if (tauxHoraire.compareTo("MENSUEL") == 0) {
            Main.opTab[numOperation2].nbHeures += heure2;
            Main.opTab[numOperation2].montantEuros += montant;
          }
          // Row positions are not stored, so they are found again by walking every operation,
          // dossier and task in the same order used to build the table. posC and posI are reset
          // here for each assignment.
          if (heure2 > 0.0 || forfait > 0.0) {
            int mm = 0;
            int kk = 0;
            int ii = 0;
            int jj = 0;
            int ll = 0;
            posC = posClient;
            posI = posImprod;
            while (mm < Main.opTab[0].nbOperations) {
              s = Main.opTab[mm].nomOperation;
              Main.opTab[mm].nbHeures = 0.0;
              for (jj = 0; jj < (Main.opTab[mm].dossiersclientB[0]).nbDo; jj++) {
                String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                  String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
                  dossier = sAbreviationDossier + " " + dossier;
                }
                // parcourt les tâches
                ll = 0;
                while (ll < Main.taTab[0].nbTa) {
                  if (mm == numOperation2)
                    if (jj == numDossier2)
                      if (ll == numTache2) {
                        // The cell shows the running total for this task so far. Later assignments
                        // to the same task overwrite it with a larger sum.
                        String sheure2 = Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);
                        double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                        // arrondi au centime
                        double valeur = montant2;
                        valeur *= 100.0;
                        // The amount is rounded to the cent by adding 0.5 and truncating to int.
                        // For example, 12.345 becomes 1234.5, then 1235, then 12.35.
                        valeur = (int) (valeur + 0.5);
                        valeur /= 100.0;
                        montant2 = valeur;
                        String smontant2 = Double.toString(montant2);
                        // affiche sur la ligne de la tâche, côté improductif ou client
                        if (Main.opTab[mm].operationImproductive == true) {
                          jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                          jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
                        }
                        if (Main.opTab[mm].operationImproductive == false) {
                          jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
                          jTable1.getModel().setValueAt(new String(smontant2), posC, 4);
                        }
                        // ensuite on cumule pour les totaux partiels et global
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
                  ll++;
                  kk++;
                  // The position advances for every task row, matched or not, which keeps posI and
                  // posC aligned with the build loops.
                  if (Main.opTab[mm].operationImproductive == true)
                    posI++;
                  if (Main.opTab[mm].operationImproductive == false)
                    posC++;
                }
              }
              mm++;
            }
          }
          i++;
        }
        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        numJour++;
      }
    }
    String stotalHeures = Double.toString(totalHeuresGlobal);
    // arrondi au centime
    double valeur = totalMontantsGlobal;
    valeur *= 100.0;
    valeur = (int) (valeur + 0.5);
    valeur /= 100.0;
    totalMontantsGlobal = valeur;
    valeur = totalMontantsClients;
    valeur *= 100.0;
    valeur = (int) (valeur + 0.5);
    valeur /= 100.0;
    totalMontantsClients = valeur;
    valeur = totalMontantsImproductives;
    valeur *= 100.0;
    valeur = (int) (valeur + 0.5);
    valeur /= 100.0;
    totalMontantsImproductives = valeur;
    String stotalMontant = Double.toString(totalMontantsGlobal);
    // Totaux globaux simples
    i = jTable1.getModel().getRowCount() - 1;
    jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
    jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
    jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);
    // totaux partiels
    s = String.valueOf(totalHeuresImproductives);
    jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
    s = String.valueOf(totalMontantsImproductives);
    jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);
    s = String.valueOf(totalHeuresClients);
    jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
    s = String.valueOf(totalMontantsClients);
    jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);
    // Sans ligne improductive, retirer les lignes de totaux partiels
    if (nbImproductives == 0) {
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient);
    }
    // retire les lignes sans heures ni montant
    flag = false;
    // A removal shifts later rows up, so the for loop can skip the row that follows one it
    // removed. The pass is repeated until one pass removes nothing. Rows never filled keep "" from
    // the fill above, so the cast and compareTo never see null.
    while (!flag) {
      flag = true;
      for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
        String cont = (String) jTable1.getModel().getValueAt(i, 3);
        String cont2 = (String) jTable1.getModel().getValueAt(i, 4);
        if (cont.compareTo("") == 0 && cont2.compareTo("") == 0) {
          model.removeRow(i);
          flag = false;
        }
      }
    }
  }

	/**
	 * Builds the table twice over: first the label and forecast columns (0 to 2), then hours,
	 * amount, gap and percent (3 to 6) written into the same row indices, then drops the rows
	 * whose column 4 or column 0 is null or empty. Client rows must come first and unproductive
	 * ones after, in the same order both times, or the second pass writes figures into the wrong
	 * rows.
	 */
	void remplitTableOpDo() {
		boolean finRecherche = false;
		int ligne = 0;
		while (finRecherche == false) {
			// The inner loop always removes row 0 while rows remain, so one outer pass empties the
			// table and the second pass only confirms it.
			ligne = 0;
			finRecherche = true;
			// on retire toujours la premiere ligne jusqu'a vider le tableau
			while (ligne < jTable1.getModel().getRowCount()) {
				model.removeRow(ligne);
				finRecherche = false;
			}
			ligne = ligne + 1;
		}
		int numLigne = 0;
		double totalHeuresGlobal = 0;
		double totalMontantsGlobal = 0;
		double totalHeuresClients = 0;
		double totalMontantsClients = 0;
		double totalHeuresInternes = 0;
		double totalMontantsInternes = 0;
		double totalPreviClients = 0;
		double totalPreviInternes = 0;
		double totalPreviGlobal = 0;
		int posClient = 0, posTotalClient = 0, posInt = 0, posTotalInt = 0, posTotalGlobal = 0;
		String s = "";
		String dossier = "";
		String previ = "";
		ligne = 0;
		posClient = ligne;
		// The count of operations is read from element 0 only; every loop here assumes opTab[0]
		// holds the total and that each file array likewise keeps its count in element 0.
		for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == false) {
				s = Main.opTab[i].nomOperation;
				// Per-file hours, amount, gap and percent are reset here so the day-by-day
				// accumulation below starts from zero.
				Main.opTab[i].nbHeures = 0;
				for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
						String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
						dossier = sAbreviationDossier +" " +dossier;
					}
					previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
					totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
					Main.opTab[i].dossiersclientB[j].nbHeures = 0;
					Main.opTab[i].dossiersclientB[j].montant = 0;
					Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
					Main.opTab[i].dossiersclientB[j].pcRealise = 0;
					int l = 0;
					String ta = Main.taTab[l].code+" "+Main.taTab[l].abreviation;
					model.addRow(new Object[0]);	// ajoute une ligne avec tableau Object vide
					// Client rows use numLigne, which equals ligne in this loop since both start
					// at 0 and advance together.
					jTable1.getModel().setValueAt(new String(s), numLigne, 0);
					jTable1.getModel().setValueAt(new String(dossier), numLigne, 1);
					jTable1.getModel().setValueAt(new String(previ), numLigne, 2);
					ligne++;
					numLigne++;
				}
			}
		}
		s = "TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)), ligne, 2);
		posTotalClient = ligne;
		ligne++;
		model.addRow(new Object[0]);
		ligne++;

		s = "OPERATIONS IMPRODUCTIVES :";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		ligne++;
		posInt = ligne;
		for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == true) {
				s = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
						String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
						dossier = sAbreviationDossier +" " +dossier;
					}
					previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
					totalPreviInternes = totalPreviInternes + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
					Main.opTab[i].dossiersclientB[j].nbHeures = 0;
					Main.opTab[i].dossiersclientB[j].montant = 0;
					Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
					Main.opTab[i].dossiersclientB[j].pcRealise = 0;
					int l = 0;
					String ta = Main.taTab[l].code+" "+Main.taTab[l].abreviation;
					model.addRow(new Object[0]);	// ajoute une ligne avec tableau Object vide
					// From here the row index is ligne, not numLigne, because the header and total
					// rows before this section shift the unproductive rows down.
					jTable1.getModel().setValueAt(new String(s), ligne, 0);
					jTable1.getModel().setValueAt(new String(dossier), ligne, 1);
					jTable1.getModel().setValueAt(new String(previ), ligne, 2);
					ligne++;
					l++;
					numLigne++;
				}
			}
		}

		s = "TOTAL PARTIEL IMPRODUCTIVES";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviInternes)), ligne, 2);
		posTotalInt = ligne;
		// Number of unproductive file rows, e.g. posInt 7 and posTotalInt 10 give 3.
		int nbUniquementInternes = posTotalInt - posInt;
		ligne++;

		totalPreviGlobal = totalPreviClients + totalPreviInternes;
		s = "TOTAL GLOBAL";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)), ligne, 2);
		posTotalGlobal = ligne;

		// Columns 3 and 4 are blanked on every row so the final cleanup can tell which rows never
		// received an amount.
		for (int i = 0; i<jTable1.getModel().getRowCount(); i++) {
			jTable1.getModel().setValueAt(new String(""), i, 3);
			jTable1.getModel().setValueAt(new String(""), i, 4);

		}

		int numCotraitant = jListCotraitants.getSelectedIndex();
		double salaireHoraire = 0;
		if (numCotraitant != -1) {
			salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
		}
		int numJour = 0, jour = 0;
		String dateAffichage = "";
		boolean jourOk = false;
		String numSemaine = "";
		String typeFiche = jLblType.getText();
		// Only the "Semaines" type reads a week number from the list; other known types use 0, and
		// an unknown type leaves an empty string that makes parseInt throw.
		if ( typeFiche.compareTo("Semaines") == 0) { numSemaine = jListSemaines.getSelectedValue().toString(); }
		if ( typeFiche.compareTo("Taches") == 0) { numSemaine = "0"; }
		if ( typeFiche.compareTo("OpTa") == 0) { numSemaine = "0"; }
		if ( typeFiche.compareTo("OpDo") == 0) { numSemaine = "0"; }
		int numSemaineSelectionee = Integer.parseInt(numSemaine);
		int moisClick = 0;
		Main.param.annee = Main.jTextAnnee.getText();
		String d = "01/01/"+Main.param.annee;
		int annee= 0;
		String nomMois = "";
		DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT,
				Locale.FRANCE);
		int isdate = 0;
		try {
			annee = Integer.parseInt(Main.param.annee);
			isdate = 1;
		}
		catch (Exception Et){
			isdate = 0;
		}
		if (isdate == 1) {
			// Years outside 1980 to 2100, or text that is not a number, skip the whole calendar
			// walk and leave dateAffichage empty.
			if (annee < 1980 || annee > 2100) {
				isdate = 0;
			}
		}
		if (isdate == 1) {
			annee = Integer.parseInt(Main.param.annee);
			GregorianCalendar calendrier = new GregorianCalendar( annee, 0, 1);
			// Four minimal days in the first week gives ISO-style week numbers, so WEEK_OF_YEAR
			// matches the week numbers shown in the list.
			calendrier.setMinimalDaysInFirstWeek(4);
			int an = calendrier.get(Calendar.YEAR);
			DefaultListModel listModel = new DefaultListModel();

			// The walk stops at the first matching day: for non-week types that is 1 January; for
			// weeks it is the Saturday (DAY_OF_WEEK 7) of the selected week.
			while ( an < annee+Main.nbAnnees && jourOk == false) {
				jour = calendrier.get(Calendar.DAY_OF_MONTH);
				int mois = calendrier.get(Calendar.MONTH);
				int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
				int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
				switch ( mois) {
				case 0 :
				{
					nomMois = "janvier";
					break;
				}
				case 1 :
				{
					nomMois = "février";
					break;
				}
				case 2 :
				{
					nomMois = "mars";
					break;
				}
				case 3 :
				{
					nomMois = "avril";
					break;
				}
				case 4 :
				{
					nomMois = "mai";
					break;
				}
				case 5 :
				{
					nomMois = "juin";
					break;
				}
				case 6 :
				{
					nomMois = "juillet";
					break;
				}
				case 7 :
				{
					nomMois = "août";
					break;
				}
				case 8 :
				{
					nomMois = "septembre";
					break;
				}
				case 9 :
				{
					nomMois = "octobre";
					break;
				}
				case 10 :
				{
					nomMois = "novembre";
					break;
				}
				case 11 :
				{
					nomMois = "décembre";
					break;
				}
				}
				String contenu = String.valueOf(jour)+" "+nomMois+" "+String.valueOf(an);
				listModel.addElement(contenu);
				calendrier.add(Calendar.DAY_OF_YEAR, 1);	// ajoute un jour
				an = calendrier.get(Calendar.YEAR);

				typeFiche = jLblType.getText();
				if ( typeFiche.compareTo("Taches") == 0) {
					jourOk = true;
					dateAffichage = contenu;
				}
				if ( typeFiche.compareTo("OpTa") == 0) {
					jourOk = true;
					dateAffichage = contenu;
				}
				if ( typeFiche.compareTo("OpDo") == 0) {
					jourOk = true;
					dateAffichage = contenu;
				}
				if (typeFiche.compareTo("Semaines") == 0) {
					// A week number with no Saturday inside the covered years never sets jourOk,
					// so the loop runs to the end of the range.
					if ( numSemaineSelectionee == semaine && jourSemaine == 7) {
						jourOk = true;
						dateAffichage = contenu;
					}
				}
				numJour=numJour+1;
			}

		}
		// on construit les ListModel des listes deroulantes
		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();	// les OPERATIONS
		for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
			ComboBoxModel.addElement(Main.opTab[i].nomOperation);
		}

		DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();	// les COTRAITANTS
		for (int i = 0; i<Main.coTab[0].nbCotraitants; i++) {
			ComboBoxModel2.addElement(Main.coTab[i].nom);
		}

		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();	// les TACHES
		for (int i = 0; i<Main.taTab[0].nbTa; i++) {
			String contenu = Main.taTab[i].code+" "+Main.taTab[i].abreviation;
			ComboBoxModel3.addElement(contenu);
		}

		// jour is the day of month where the previous walk stopped, not the list selection.
		int jourclick = jour;
		moisClick = 0;

		moisClick = jListMois1.getSelectedIndex();
		numCotraitant = jListCotraitants.getSelectedIndex();
		String nomAnnee = jLblAnnee.getText();
		d = "01/01/"+nomAnnee;
		String tauxHoraire = jLblTauxHoraire.getText();
		annee= 0;

		fmt = DateFormat.getDateInstance(DateFormat.SHORT,
				Locale.FRANCE);
		isdate = 0;
		for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
			Main.opTab[i].nbHeures = 0;
			Main.opTab[i].montantEuros = 0;
		}


		try {
			annee = Integer.parseInt(nomAnnee);
			isdate = 1;
		}
		catch (Exception Et){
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
			int an = calendrier.get(Calendar.YEAR);
			nomMois = "";
			new DefaultListModel();
			// STOCKER LES HEURES de chaque cotraitant
			for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
				for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					int k = 0;
					// One fresh array of task slots per file, each with a per-co-contractor hours
					// and amount array sized to the co-contractor count, replacing any earlier
					// values.
					tachesNbHeuresTableau[] b =  new tachesNbHeuresTableau[Main.taTab[0].nbTa];
					while (k<Main.taTab[0].nbTa) {
						tachesNbHeuresTableau b2 = new tachesNbHeuresTableau();
						b2.nbHeuresPhase = 0;
						b2.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
						b2.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
						b[k] = b2;
						Main.opTab[i].dossiersclientB[j].tachesHeures = b;
						int mm = 0;

						for (mm=0; mm<Main.coTab[0].nbCotraitants; mm++) {
							Main.opTab[i].dossiersclientB[j].tachesHeures[k].nbHeuresPhase2[mm] = 0;
							Main.opTab[i].dossiersclientB[j].tachesHeures[k].montantPhase2[mm] = 0;
						}
						k=k+1;

					}

				}
			}
			int posC = posClient;
			int posI = posInt;
			// Second walk over every day of the range; numJourDansAnnee is taken from the running
			// day counter so it keeps counting past 365 when nbAnnees is above 1.
			while (an < annee+Main.nbAnnees) {
				jour = calendrier.get(Calendar.DAY_OF_MONTH);
				calendrier.get(Calendar.MONTH);

				int numJourDansAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
				numJourDansAnnee = numJour + 1;


				for (int i = 0; i<Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[0].nbAf; i++) {
					int numCotraitant2 = Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[i].numCotraitant;

					int numOperation2 = Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[i].numOperation;

					int numDossier2 = Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[i].numDossier;

					int numTache2 = Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[i].numTache;

					double heure2 = Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[i].nbHeures;

					double forfait = Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[i].dForfait;

					// The rate is looked up per co-contractor and per day, so a rate change
					// mid-period applies from that date.
					salaireHoraire = Main.tauxHoraire(calendrier,numCotraitant2);


					double montant = 0;
					// A positive flat fee overrides hours times rate; an entry with neither stays
					// at 0 and is not placed in any row below.
					if (heure2 > 0) {
						montant = salaireHoraire * heure2;
					}
					if (forfait > 0) {
						montant = forfait;
					}

					// l'ACCUMULATION, les heures PAR JOUR
					try {
						try {
							Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2;
						} catch (java.lang.NullPointerException npe) {
							JOptionPane.showMessageDialog(null, "erreur : nn° Op "+String.valueOf(numOperation2)+" - n° Do "+String.valueOf(numDossier2)+" - n° Ta "+String.valueOf(numTache2), "Attention !", JOptionPane.INFORMATION_MESSAGE);
							JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : "+Main.opTab[numOperation2].abreviation+" "+Main.opTab[numOperation2].nomOperation, "Attention !", JOptionPane.INFORMATION_MESSAGE);
						}
					}
					catch(ArrayIndexOutOfBoundsException e) {
						// il n'y a rien a faire !
					}

					try {
						try {
							Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant;
						} catch (java.lang.NullPointerException npe) {
							JOptionPane.showMessageDialog(null, "erreur : nn° Op "+String.valueOf(numOperation2)+" - n° Do "+String.valueOf(numDossier2)+" - n° Ta "+String.valueOf(numTache2), "Attention !", JOptionPane.INFORMATION_MESSAGE);
						}
					}
					catch(ArrayIndexOutOfBoundsException e) {
						// il n'y a rien a faire !
					}


					// Outside "MENSUEL" only the selected co-contractor counts towards the
					// operation totals; in "MENSUEL" every entry counts.
					if ((tauxHoraire.compareTo("MENSUEL") != 0) && (numCotraitant == numCotraitant2)) {
						Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
						Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
					}
					if ((tauxHoraire.compareTo("MENSUEL") == 0)) {
						Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
						Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
					}

					if (heure2 > 0 || forfait > 0) {
						////     METTRE LES HEURES SOUS LES BONS ONGLETS
						int mm = 0;
						int kk = 0;
						int ii = 0;
						int jj = 0;
						int ll = 0;
						posC = posClient;
						posI = posInt;

						for (mm=0; mm<Main.opTab[0].nbOperations; mm++) {
							s = Main.opTab[mm].nomOperation;
							Main.opTab[mm].nbHeures = 0;
							for (jj=0; jj<Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
								dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
								if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
									String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
									dossier = sAbreviationDossier +" " +dossier;
								}

								ll = 0;
								while ( ll < Main.taTab[0].nbTa) {
									// Only the matching operation, file and task take the
									// accumulated phase; the phase is then cleared so the next
									// day's entry does not add the same hours again.
									if ((mm == numOperation2 && jj == numDossier2) && (ll == numTache2)) {	// seule l'operation, le dossier et la tache qui a eu des heures compte
										Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);
										Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures = Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase; // on accumule les heures
										Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = 0; // pour eviter les doublons, on enlève la phase

										double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
										Main.opTab[numOperation2].dossiersclientB[numDossier2].montant = Main.opTab[numOperation2].dossiersclientB[numDossier2].montant + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase; // on accumule les Euros
										Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = 0; // pour eviter les doublons, on enlève la phase

										// ECART EUROS
										Main.opTab[numOperation2].dossiersclientB[numDossier2].ecartEuros = Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT - Main.opTab[numOperation2].dossiersclientB[numDossier2].montant;

										double pcRealise = 0;

										// A zero forecast gives 0 percent instead of dividing by
										// zero.
										if (Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT != 0) {
											pcRealise = (Main.opTab[numOperation2].dossiersclientB[numDossier2].montant * 100 / Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT);
										} else { pcRealise = 0; }

										double a = pcRealise;
										// Rounds to two decimals by scaling up, adding 0.5 and
										// truncating: 12.345 becomes 1234.5, then 1235.0, then
										// 12.35. The int cast limits values to about 21 million
										// before overflow, and negative values round towards zero.
										a = a * 100;
										a = (int) (a + 0.5);
										a = a / 100;
										pcRealise = a;
										Main.opTab[numOperation2].dossiersclientB[numDossier2].pcRealise = pcRealise;

										a = montant2;
										a = a * 100;
										a = (int) (a + 0.5);
										a = a / 100;
										montant2 = a;

										Double.toString(montant2);

										// ici, il faut choisir entre operations internes et operations clients
										boolean operationImproductive = Main.opTab[mm].operationImproductive;
										boolean operationImproductive1 = Main.opTab[mm].operationImproductive;
										if (Main.opTab[mm].operationImproductive == true) {
											totalHeuresInternes = totalHeuresInternes + heure2;
											totalMontantsInternes = totalMontantsInternes + montant;
										}
										if (Main.opTab[mm].operationImproductive == false) {
											totalHeuresClients = totalHeuresClients + heure2;
											totalMontantsClients = totalMontantsClients + montant;
										}
										totalHeuresGlobal = totalHeuresGlobal + heure2;
										totalMontantsGlobal = totalMontantsGlobal + montant;
									}
									ll++;
									kk++;
									// posC and posI advance once per task slot, not per row, so
									// they do not point at table rows.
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

				calendrier.add(Calendar.DAY_OF_YEAR, 1);	// ajoute un jour
				an = calendrier.get(Calendar.YEAR);
				numJour=numJour+1;
			}
		}

		Double.toString(totalHeuresGlobal);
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
		a = totalMontantsInternes;
		a = a * 100;
		a = (int) (a + 0.5);
		a = a / 100;
		totalMontantsInternes = a;
		Double.toString(totalMontantsGlobal);

		//////////////// PASSONS AU CHIFFRE FINAUX //////////////////
		ligne = jTable1.getModel().getRowCount() - 1;
		ligne = 0;
		numLigne = 0;
		totalPreviClients = 0;
		totalPreviInternes = 0;
		totalPreviGlobal = 0;
		double TotalNbHeuresClients = 0;
		double TotalNbHeuresInternes = 0;
		double TotalNbHeuresGlobal = 0;
		double TotalMontantsClients = 0;
		double TotalMontantsInternes = 0;
		double TotalMontantsGlobal = 0;
		posClient = 0; posTotalClient =0; posInt = 0; posTotalInt = 0; posTotalGlobal = 0;
		ligne = 0;
		posClient = ligne;
		// les realises sont ecrits dans les lignes deja construites, les lignes ajoutees en trop sont retirees a la fin
		for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == false) {
				s = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
						String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
						dossier = sAbreviationDossier +" " +dossier;
					}
					String fNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
					String fMontantEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
					String fEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
					String fPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
					TotalNbHeuresClients = TotalNbHeuresClients + Main.opTab[i].dossiersclientB[j].nbHeures;
					TotalMontantsClients = TotalMontantsClients + Main.opTab[i].dossiersclientB[j].montant;
					totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
					// Per-file figures are reset after being shown so the next call starts from
					// zero.
					Main.opTab[i].dossiersclientB[j].nbHeures = 0;
					Main.opTab[i].dossiersclientB[j].montant = 0;
					Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
					Main.opTab[i].dossiersclientB[j].pcRealise = 0;
					int l = 0;
					String ta = Main.taTab[l].code+" "+Main.taTab[l].abreviation;
					model.addRow(new Object[0]);	// ajoute une ligne avec tableau Object vide
					jTable1.getModel().setValueAt(new String(fNbHeures), numLigne, 3);
					jTable1.getModel().setValueAt(new String(fMontantEuros), numLigne,4);
					jTable1.getModel().setValueAt(new String(fEcartEuros), numLigne, 5);
					jTable1.getModel().setValueAt(new String(fPcRealise), numLigne, 6);
					ligne++;
					numLigne++;
				}
			}
		}
		// This total row lands at the same index as the first pass's client total, so its label
		// and forecast stay beside the new hours and amount.
		s = "TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)), ligne, 3);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsClients)), ligne, 4);
		posTotalClient = ligne;
		ligne++;

		model.addRow(new Object[0]);
		ligne++;
		s = "OPERATIONS IMPRODUCTIVES :";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		ligne++;
		posInt = ligne;
		for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == true) {
				s = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
						String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
						dossier = sAbreviationDossier +" " +dossier;
					}
					String fNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
					String fMontantEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
					String fEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
					String fPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
					TotalNbHeuresInternes = TotalNbHeuresInternes + Main.opTab[i].dossiersclientB[j].nbHeures;
					TotalMontantsInternes = TotalMontantsInternes + Main.opTab[i].dossiersclientB[j].montant;
					totalPreviInternes = totalPreviInternes + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
					Main.opTab[i].dossiersclientB[j].nbHeures = 0;
					Main.opTab[i].dossiersclientB[j].montant = 0;
					Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
					Main.opTab[i].dossiersclientB[j].pcRealise = 0;
					int l = 0;
					String ta = Main.taTab[l].code+" "+Main.taTab[l].abreviation;
					model.addRow(new Object[0]);	// ajoute une ligne avec tableau Object vide
					jTable1.getModel().setValueAt(new String(fNbHeures), ligne, 3);
					jTable1.getModel().setValueAt(new String(fMontantEuros), ligne,4);
					jTable1.getModel().setValueAt(new String(fEcartEuros), ligne, 5);
					jTable1.getModel().setValueAt(new String(fPcRealise), ligne, 6);
					ligne++;
					l++;
					numLigne++;
				}
			}
		}
		s = "TOTAL PARTIEL IMPRODUCTIVES";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresInternes)), ligne, 3);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsInternes)), ligne, 4);
		posTotalInt = ligne;
		nbUniquementInternes = posTotalInt - posInt;
		ligne++;

		TotalNbHeuresGlobal = TotalNbHeuresClients + TotalNbHeuresInternes;
		TotalMontantsGlobal = TotalMontantsClients + TotalMontantsInternes;
		totalPreviGlobal = totalPreviClients + totalPreviInternes;
		s = "TOTAL GLOBAL";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresGlobal)), ligne, 3);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsGlobal)), ligne, 4);
		// on retire les lignes sans montant ou sans libelle
		finRecherche = false;
		// After removing row k the loop goes on at k+1, skipping the row that moved into k; the
		// outer loop repeats until a full pass removes nothing. A row is kept only if both its
		// amount (column 4) and label (column 0) are non-empty.
		while(finRecherche == false) {
			int k = 0;
			finRecherche = true;

			for (; k<jTable1.getModel().getRowCount(); k++) {
				String cont = (String)jTable1.getModel().getValueAt(k, 4);
				if (cont == null) {
					model.removeRow(k);
					finRecherche = false;
				}	else if (cont.compareTo("") == 0) {
					model.removeRow(k);
					finRecherche = false;
				}
				if (finRecherche == true) {
					cont = (String)jTable1.getModel().getValueAt(k, 0);
					if (cont == null) {
						model.removeRow(k);
						finRecherche = false;
					}	else if (cont.compareTo("") == 0) {
						model.removeRow(k);
						finRecherche = false;
					}
				}
			}
		}
	}

    /**
     * Builds the table in two passes: the first writes labels and forecasts (columns 0 to 2), then
     * the daily assignments are replayed over the years to accumulate hours and amounts, and the
     * second pass writes columns 3 to 6 and removes rows with an empty amount or label.
     */
    void remplitTableOpDoHe()
    {
      // The first and last dates with a matching assignment are kept in these statics, so they are
      // cleared before each fill.
      dateDebut = "";
      dateFin = "";

            // vide la table
            boolean fini = false;
            // As long as the model has rows, removeRow(0) is called repeatedly, so every row is
            // removed before the outer loop stops.
            while (fini == false)
            {
              int i = 0;
              fini = true;
              while (i<jTable1.getModel().getRowCount())
              {
                 model.removeRow(i);
                 fini = false;
              }
              i++;
            }
            
            int i=0;
            int ligneDossier = 0;

            double totalHeuresGlobal = 0.0;
            double totalMontantsGlobal = 0.0;
            
            double totalHeuresClients = 0.0;
            double totalMontantsClients = 0.0;
            double totalHeuresImproductives = 0.0;
            double totalMontantsImproductives = 0.0;

            double totalPreviClients = 0.0;
            double totalPreviImproductives = 0.0;
            double totalPreviGlobal = 0.0;

            int posClient = 0;
            int posTotalClient = 0;
            int posImprod = 0;
            int posTotalImprod = 0;
            int posTotalGlobal = 0;
                        
            // Remplissage des estimations previsionnelles
            i = 0;
            int jTableRow;
            int ligne = 0;
            String libelle;
            posClient = ligne;
            while (i<OperationTableau.nbOperations) 
            {
            	// Client operations are listed first; the non-productive ones come after the
            	// client total, the blank row and the header row.
            	if (Main.opTab[i].operationImproductive == false)
            	{
                    libelle = Main.opTab[i].nomOperation;
                    Main.opTab[i].nbHeures = 0.0;
                    // The dossier count is read from entry 0 of the array and applies to every
                    // dossier of the operation.
                    for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                        if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
                        {
                            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                            dossier = sAbreviationDossier + " " + dossier;
                        }
                        
                        String previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
                        totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                        // Realised values are reset here because the replay of assignments below
                        // adds onto them.
                        Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                        Main.opTab[i].dossiersclientB[j].montant = 0.0;
                        Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;                   
                        Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                        
                      int taIndex = 0;
                      String ta = Main.taTab[taIndex].code + " " + Main.taTab[taIndex].abreviation;
                      
                      model.addRow(new Object[]{});
                      // ligneDossier and ligne advance together in this loop, so either one can
                      // index the row.
                      jTable1.getModel().setValueAt(new String(libelle),ligneDossier,0);
                      jTable1.getModel().setValueAt(new String(dossier),ligneDossier,1);
                      jTable1.getModel().setValueAt(new String(previ),ligneDossier,2);
                          
                            ligne++;
                          ligneDossier++;
                    }
               	}
                
                i++;
            }
          
            // ligne total clients
            libelle = "TOTAL PARTIEL CLIENTS";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);
            jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)),ligne,2);
            posTotalClient = ligne;
            // ligne libre
            ligne++;
            model.addRow(new Object[]{});
            
            // ligne d'en-tete des operations improductives
            ligne++;
            libelle = "OPERATIONS IMPRODUCTIVES :";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);     
            
            i = 0;
            ligne++;
            posImprod = ligne;
            while (i<OperationTableau.nbOperations) 
            {
              if (Main.opTab[i].operationImproductive == true)
              {
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo; j++) 
                {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
                    {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }

                    String previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
                    totalPreviImproductives = totalPreviImproductives + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                   Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                   Main.opTab[i].dossiersclientB[j].montant = 0.0;
                   Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;                   
                   Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                      
                   int taIndex = 0;
                   String ta = Main.taTab[taIndex].code + " " + Main.taTab[taIndex].abreviation;
                        
                   model.addRow(new Object[]{});
                   jTable1.getModel().setValueAt(new String(libelle),ligne,0);
                   jTable1.getModel().setValueAt(new String(dossier),ligne,1);       
                   jTable1.getModel().setValueAt(new String(previ),ligne,2);

                   ligne++;
                   ligneDossier++;                          
                }
              }
            i++;
            }
          
            // ligne total improductives
            libelle = "TOTAL PARTIEL IMPRODUCTIVES";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);
            jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviImproductives)),ligne,2);
            
            posTotalImprod = ligne;
              // nbImproductives is the number of non-productive dossier rows, e.g. header at row 5
              // and total at row 9 give rows 6 to 8, so 3.
              int nbImproductives = posTotalImprod - posImprod;                             

            ligne++;
        
            // ligne correspondant totaux
            totalPreviGlobal = totalPreviClients + totalPreviImproductives;
            libelle = "TOTAL GLOBAL";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);
            jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)),ligne,2);   
            posTotalGlobal = ligne;
          
            // vide les colonnes 3 et 4
            for (i=0;i<jTable1.getModel().getRowCount();i++)
            {
              jTable1.getModel().setValueAt(new String(""),i,3);
              jTable1.getModel().setValueAt(new String(""),i,4);
            }
            
            // pre-calcule taux horaire
            int numCotraitant = jListCotraitants.getSelectedIndex();
            double salaireHoraire = 0.0;
            // getSelectedIndex returns -1 when nothing is selected; the rate stays 0.0 in that
            // case.
            if (numCotraitant != -1) {
              salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
            }
            
             int  numJour = 0;
                            int  jourAnnee;
                            int  jour = 0;
                        String dateAffichage = "";
                            boolean jourOk = false;
                            
                            String numSemaine = "";
                            String typeFiche = jLblType.getText();
                            if (typeFiche.compareTo("Semaines") == 0)
                            {
                              // For "Semaines" a week must be selected in the list, and its text
                              // must parse as an integer.
                              numSemaine = jListSemaines.getSelectedValue().toString();
                            }
                            if (typeFiche.compareTo("Taches") == 0) numSemaine = "0";
                            if (typeFiche.compareTo("OpTa") == 0) numSemaine = "0";
                            if (typeFiche.compareTo("OpDo") == 0) numSemaine = "0";
                            if (typeFiche.compareTo("OpDoHe") == 0) numSemaine = "0";
                            // For any other type label numSemaine stays "" and parseInt throws
                            // NumberFormatException.
                            int numSemaineSelectionee = Integer.parseInt(numSemaine);                            
                            int moisClick = 0;

                
              //***** Recuperer l'annee dans l'interface graphique
            Main.param.annee = Main.jTextAnnee.getText();
                
              String dateDebutAnnee = "01/01/" + Main.param.annee;
              int annee = 0;
              
              DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
              
              int isdate = 0;
              try {
                annee = Integer.parseInt(Main.param.annee);
                isdate = 1;
              }
              catch (Exception ex)
              {
                isdate = 0;
              }
              if (isdate == 1)
              {
                // Only years 1980 to 2100 inclusive are accepted; outside that range, or on text
                // that is not a number, the calendar pass is skipped.
                if (annee < 1980) isdate = 0;
                if (annee > 2100) isdate = 0;
               }
              if (isdate == 1)
              {
                annee = Integer.parseInt(Main.param.annee);
                GregorianCalendar calendrier = new GregorianCalendar(annee, 0,1);
                // With four minimal days in the first week, week numbers follow the ISO rule, so
                // week 1 is the one that contains the first Thursday.
                calendrier.setMinimalDaysInFirstWeek(4);
                int an = calendrier.get(GregorianCalendar.YEAR);
                i = 0;
                DefaultListModel listModel = new DefaultListModel();
                // For every type except "Semaines" jourOk becomes true on the first day, so this
                // loop runs only once; for "Semaines" it stops at the Saturday (DAY_OF_WEEK 7) of
                // the selected week, or after Main.nbAnnees years.
                while (an<annee+Main.nbAnnees && jourOk == false)
                {
                 {
                    jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
                  int mois = calendrier.get(GregorianCalendar.MONTH);
                  int semaine = calendrier.get(GregorianCalendar.WEEK_OF_YEAR);
                  int jourSemaine = calendrier.get(GregorianCalendar.DAY_OF_WEEK);
                  String nomMois = "";
                  switch (mois)
                  {
                    case 0: nomMois = "janvier";break;
                    case 1: nomMois = "février";break;
                    case 2: nomMois = "mars";break;
                    case 3: nomMois = "avril";break;
                    case 4: nomMois = "mai";break;
                    case 5: nomMois = "juin";break;
                    case 6: nomMois = "juillet";break;
                    case 7: nomMois = "août";break;
                    case 8: nomMois = "septembre";break;
                    case 9: nomMois = "octobre";break;
                    case 10: nomMois = "novembre";break;
                    case 11: nomMois = "décembre";break;
                    default:
                      break;
                  }
                  String contenu = String.valueOf(jour) + " " +nomMois + " " + String.valueOf(an);
                  listModel.addElement(contenu);
                  
                  calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);

                  an = calendrier.get(GregorianCalendar.YEAR);
                  
                  typeFiche = jLblType.getText();
               
                 if (typeFiche.compareTo("Taches")== 0)
                 {
                   jourOk = true;
                   dateAffichage = contenu;
                 }
         
                 
                 if (typeFiche.compareTo("OpTa")== 0)
                 {
                   jourOk = true;
                   dateAffichage = contenu;
                 }
                 
                 if (typeFiche.compareTo("OpDo")== 0)
                 {
                   jourOk = true;
                   dateAffichage = contenu;
                 }
                 

                 if (typeFiche.compareTo("OpDoHe")== 0)
                 {
                   jourOk = true;
                   dateAffichage = contenu;
                 }

                 if (typeFiche.compareTo("Semaines")== 0)
                 {
                   if ((numSemaineSelectionee == semaine)&&(jourSemaine == 7))
                   {
                     jourOk = true;
                     dateAffichage = contenu;
                   }
                  }
               }
               numJour++;
            }
          }          

          DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
          int nbOpMax = OperationTableau.nbOperations; 
          for (i=0; i<nbOpMax;i++)
            ComboBoxModel.addElement(Main.opTab[i].nomOperation);
          
          
          DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
          int nbCoMax = CotraitantTableau.nbCotraitants; 
          for (i=0; i<nbCoMax;i++)
            ComboBoxModel2.addElement(Main.coTab[i].nom);
          
          DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
          int nbtaMax = Main.taTab[0].nbTa; 
          for (i=0; i<nbtaMax;i++)
          {
          	String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
          }
          
          // jour holds the day of month from the last day visited by the loop above, or 0 if that
          // loop did not run.
          int jourclick = jour;
          moisClick = 0;
          moisClick = jListMois1.getSelectedIndex();
                    numCotraitant = jListCotraitants.getSelectedIndex();
                    // This second pass uses the year shown in jLblAnnee, not the year typed into
                    // Main.jTextAnnee; it is checked against the same 1980 to 2100 range.
                    String nomAnnee = jLblAnnee.getText();
              dateDebutAnnee = "01/01/" + nomAnnee;
                    String tauxHoraire = jLblTauxHoraire.getText();
              annee = 0;            
              fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
              isdate = 0;            
                    double montant = 0.0;
                    i = 0;
                    while (i<OperationTableau.nbOperations)
                    {
                      Main.opTab[i].nbHeures = 0.0;
                      Main.opTab[i].montantEuros = 0.0;
                      i++;
                    }
                    try {
                    annee = Integer.parseInt(nomAnnee);
                    isdate = 1;
                    }
                    catch (Exception ex)
                    {
                    isdate = 0;
                    }
                    if (isdate == 1)
                    {
                    if (annee < 1980) isdate = 0;
                    if (annee > 2100) isdate = 0;
                     }
                    if (isdate == 1)
                    {
                       numJour = 0;
                          annee = Integer.parseInt(nomAnnee);
                          GregorianCalendar calendrier = new GregorianCalendar(annee, 0,1);
                    calendrier.setMinimalDaysInFirstWeek(4);
                  
                  int an = calendrier.get(GregorianCalendar.YEAR);
                  DefaultListModel listModel = new DefaultListModel();
                  i = 0;
                          // Each dossier gets a new per-task accumulator array, with one slot per
                          // co-contractor, before any day is replayed.
                          while (i<OperationTableau.nbOperations)
                      {
                        for (int jj=0;jj<Main.opTab[i].dossiersclientB[0].nbDo;jj++)
                        {
                          int kk = 0;
                          tachesNbHeuresTableau[] tachesNbHeuresTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                          while (kk < Main.taTab[0].nbTa)
                          {
                            tachesNbHeuresTableau tacheNbHeures = new tachesNbHeuresTableau();
                            tacheNbHeures.nbHeuresPhase = 0.0;
                            tacheNbHeures.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
                            tacheNbHeures.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
            
                            tachesNbHeuresTab[kk] = tacheNbHeures;
                            // All tasks of one dossier share the same array; it is assigned again
                            // on every kk iteration, so it is complete once the inner loop ends.
                            Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesNbHeuresTab;
                            
            
                            // Initialisation des tableaux par cotraitants
                            int mm = 0;
                            while (mm < CotraitantTableau.nbCotraitants)
                            {
                              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                              mm++;
                            }
                            kk++;
                          }
                        }
                        i++;
                      }
                      i = 0;
                      while (an<annee+Main.nbAnnees)
                      {
                        {
                          
                          jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
                          calendrier.get(GregorianCalendar.MONTH);
                          jourAnnee = calendrier.get(GregorianCalendar.DAY_OF_YEAR);
                          
                          // Lecture de l'affectation par tache
                          jourAnnee = numJour + 1;
                          for (i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++)
                          {
                            int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;

                            int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                            int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                            int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                            double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                            double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                              // The hourly rate depends on the date and on the co-contractor of
                              // each assignment, not on the one selected in the list.
                              salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
                            montant = 0.0;
                            // un forfait remplace le calcul au taux horaire
                            if (heure2 > 0.0) {montant = (salaireHoraire * heure2);}
                            // A positive flat fee replaces hours times rate, e.g. 3 h at 40.00
                            // with a 100.00 fee gives 100.00 instead of 120.00.
                            if (forfait > 0.0) {montant = forfait;}
                            
                            try {
                            // An assignment whose dossier has no accumulator array is skipped here
                            // through the caught NullPointerException.
                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = (Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase+heure2);
                            } catch (java.lang.NullPointerException e) {};
                            try {
                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = (Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase+montant);
                            } catch (java.lang.NullPointerException e) {};

                           // Outside "MENSUEL" mode, operation totals count only the co-contractor
                           // selected in the list; in "MENSUEL" mode they count every
                           // co-contractor.
                           if (tauxHoraire.compareTo("MENSUEL") != 0) 
                           {
                              if (numCotraitant == numCotraitant2) 
                              {
                              Main.opTab[numOperation2].nbHeures = (Main.opTab[numOperation2].nbHeures+heure2);
                              Main.opTab[numOperation2].montantEuros = (Main.opTab[numOperation2].montantEuros+montant);
                
                              }
                           }
                           
                            if (tauxHoraire.compareTo("MENSUEL") == 0) 
                            {
                            Main.opTab[numOperation2].nbHeures = (Main.opTab[numOperation2].nbHeures+heure2);
                            Main.opTab[numOperation2].montantEuros = (Main.opTab[numOperation2].montantEuros+montant);
                            }

                            if ((heure2 > 0.0) || (forfait > 0.0))
                            {
                            int numOp = 0;
                            int tacheCompteur = 0;
                            int j = 0;
                            int k = 0;
                            int posC = posClient;
                            int posI = posImprod;
                            // The dossier matching the assignment is found by a full scan; its
                            // task accumulator is moved into the dossier totals and then set back
                            // to zero, so each assignment is counted once.
                            while (numOp<OperationTableau.nbOperations) 
                                  {
                              libelle = Main.opTab[numOp].nomOperation;
                                    Main.opTab[numOp].nbHeures = 0.0;
                            for (j=0;j<Main.opTab[numOp].dossiersclientB[0].nbDo; j++) {
                                String dossier = Main.opTab[numOp].dossiersclientB[j].nomDossier;
                                if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
                                {
                                    String sAbreviationDossier = Main.opTab[numOp].dossiersclientB[j].abreviationDossier;
                                    dossier = sAbreviationDossier + " " + dossier;
                                }
                                k = 0;
                                while (k < Main.taTab[0].nbTa) {
                                if ((numOp == numOperation2)&&(j == numDossier2)&&(k == numTache2))
                          { 
                            if (dateDebut.compareTo("") == 0)
                            {
                              dateDebut = Main.dateString(calendrier);
                            }
                            dateFin = Main.dateString(calendrier);
                                      String sHeures = Double.toString(Main.opTab[numOp].dossiersclientB[j].tachesHeures[k].nbHeuresPhase);
                                      Main.opTab[numOp].dossiersclientB[j].nbHeures = (Main.opTab[numOp].dossiersclientB[j].nbHeures+Main.opTab[numOp].dossiersclientB[j].tachesHeures[k].nbHeuresPhase);
                                      Main.opTab[numOp].dossiersclientB[j].tachesHeures[k].nbHeuresPhase =  0;
                                      double montant2 = Main.opTab[numOp].dossiersclientB[j].tachesHeures[k].montantPhase;
                                      Main.opTab[numOp].dossiersclientB[j].montant = (Main.opTab[numOp].dossiersclientB[j].montant+Main.opTab[numOp].dossiersclientB[j].tachesHeures[k].montantPhase);
                                      Main.opTab[numOp].dossiersclientB[j].tachesHeures[k].montantPhase = 0;
                                      // The gap is forecast minus realised amount, e.g. 1000.00
                                      // forecast and 250.00 realised give 750.00.
                                      Main.opTab[numOp].dossiersclientB[j].ecartEuros = Main.opTab[numOp].dossiersclientB[j].estimationPrevisionnelleHT - Main.opTab[numOp].dossiersclientB[j].montant;
                                      double pcRealise = 0.0;
                                      // A zero forecast gives 0 % instead of a division by zero.
                                      if (Main.opTab[numOp].dossiersclientB[j].estimationPrevisionnelleHT != 0) 
                                      {
                                      pcRealise = (Main.opTab[numOp].dossiersclientB[j].montant*100.0)/Main.opTab[numOp].dossiersclientB[j].estimationPrevisionnelleHT;
                                      }
                                      else {pcRealise = 0.0;}
                                      double valeur = pcRealise;
                                      valeur = valeur * 100.0;
                                      // Rounds half up to two decimals for positive values, e.g.
                                      // 12.345 -> 1234.5 + 0.5 -> 1235 -> 12.35. The int cast
                                      // truncates toward zero, so negative values are not rounded
                                      // the same way.
                                      valeur = (int)(valeur+0.5);
                                      valeur = valeur/100.0;
                                      pcRealise  = valeur;
                                      Main.opTab[numOp].dossiersclientB[j].pcRealise = pcRealise;
                                      
                                      valeur = montant2;
                                      valeur = valeur * 100.0;
                                      valeur = (int)(valeur+0.5);
                                      valeur = valeur/100.0;
                                      montant2  = valeur;
                                      
                                      sHeures = Double.toString(montant2);
                                      
                                boolean operationImproductive = Main.opTab[numOp].operationImproductive;
                                boolean operationImproductive1 = Main.opTab[numOp].operationImproductive;
                                   if (operationImproductive == true)
                                   {
                                     totalHeuresImproductives = totalHeuresImproductives + heure2;
                                     totalMontantsImproductives = totalMontantsImproductives + montant;
                                   }
                                if (operationImproductive == false)
                                   {
                                     totalHeuresClients = totalHeuresClients + heure2;
                                     totalMontantsClients = totalMontantsClients + montant;
                                   }
                                     totalHeuresGlobal = totalHeuresGlobal + heure2;
                                     totalMontantsGlobal = totalMontantsGlobal + montant;
                                }
                              k++;
                              tacheCompteur++;
                              if (Main.opTab[numOp].operationImproductive == true)
                                   {
                                    posI++;                                    
                                   }
                                if (Main.opTab[numOp].operationImproductive == false)
                                   {
                                    posC++;                                    
                                   }
                            }
                            }
                            numOp++;
                          }    
                        }                     
                          }
                        numJour++;
                        calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                        an = calendrier.get(GregorianCalendar.YEAR);
                      }
               }
            }
            
          // Arrondi des totaux
          String chaineTotalHeures = Double.toString(totalHeuresGlobal);
            double d;
            // The same two-decimal rounding through an int cast; values above about 21 million
            // overflow int.
            d = (int)(totalMontantsGlobal*100.0+0.5);
          totalMontantsGlobal = d;
            totalMontantsGlobal = totalMontantsGlobal/100.0;

            d = (int)(totalMontantsClients*100.0+0.5);
          totalMontantsClients = d;
            totalMontantsClients = totalMontantsClients/100.0;

            d = (int)(totalMontantsImproductives*100.0+0.5);
          totalMontantsImproductives = d;
            totalMontantsImproductives = totalMontantsImproductives/100.0;
                    
            String chaineTotalMontants = Double.toString(totalMontantsGlobal);
            
            jTableRow = jTable1.getModel().getRowCount()-1;
            i = 0;
            ligneDossier = 0;
            
            String ta = "";
            String dossier = "";
            String montantTxt = "";

            String sNbHeures = "";
            String sPcRealise = "";

                    totalPreviClients = 0.0;
                    totalPreviImproductives = 0.0;
                    totalPreviGlobal = 0.0;

            double TotalNbHeuresClients = 0.0;
            double TotalNbHeuresImpro = 0.0;
            double TotalNbHeuresGlobal = 0.0;
            
            double TotalMontantsClients = 0.0;
            double TotalMontantsImpro = 0.0;
            double TotalMontantsGlobal = 0.0;
            
            posClient = 0;
            posTotalClient = 0;
            posImprod = 0;
            posTotalImprod = 0;
            posTotalGlobal = 0;
              
            // updater les totaux (clients + improductives + global)
            i = 0;
            ligne = 0;
            posClient = ligne;
            while (i<OperationTableau.nbOperations) 
            {
              if (Main.opTab[i].operationImproductive == false)
              {
                  libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                      dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                        if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
                        {
                            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                            dossier = sAbreviationDossier + " " + dossier;
                        }
                    sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
                    
                    montantTxt = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
                    String sEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
                    sPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
                    
                    TotalNbHeuresClients = TotalNbHeuresClients + Main.opTab[i].dossiersclientB[j].nbHeures;
                  
                    TotalMontantsClients = TotalMontantsClients + Main.opTab[i].dossiersclientB[j].montant;
                    totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                   // Realised values are cleared again after being written out, so the next fill
                   // starts from zero.
                   Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                   Main.opTab[i].dossiersclientB[j].montant = 0.0;
                   Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;                   
                   Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                   int k=0;
                   ta = Main.taTab[k].code + " " + Main.taTab[k].abreviation;
                   
                       //Creation de la table de visualisation
                       model.addRow(new Object[]{});
                       jTable1.getModel().setValueAt(new String(sNbHeures),ligneDossier,3);
                       jTable1.getModel().setValueAt(new String(montantTxt),ligneDossier,4);      
                       jTable1.getModel().setValueAt(new String(sEcartEuros),ligneDossier,5);                           
                       jTable1.getModel().setValueAt(new String(sPcRealise),ligneDossier,6);     
         
                       ligne++;
                      ligneDossier++;
                                                          
                }
              }
                i++;
              }
            
              // ligne total clients
            libelle = "TOTAL PARTIEL CLIENTS";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);
            jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)),ligne,3);
                          jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsClients)),ligne,4);
            posTotalClient = ligne;
            // ligne libre
            ligne++;
            model.addRow(new Object[]{});
            
            // ligne d'en-tete des operations improductives
            ligne++;
            libelle = "OPERATIONS IMPRODUCTIVES :";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);     
            
            i = 0;
            ligne++;
            posImprod = ligne;
            while (i<OperationTableau.nbOperations) 
            {
              if (Main.opTab[i].operationImproductive == true)
              {
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                      dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                        if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
                        {
                            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                            dossier = sAbreviationDossier + " " + dossier;
                        }
                    
                   sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
                   montantTxt = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
                   String sEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
                   sPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
                    
                   TotalNbHeuresImpro = TotalNbHeuresImpro + Main.opTab[i].dossiersclientB[j].nbHeures;
                   TotalMontantsImpro = TotalMontantsImpro + Main.opTab[i].dossiersclientB[j].montant;
                   totalPreviImproductives = totalPreviImproductives + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                   Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                   Main.opTab[i].dossiersclientB[j].montant = 0.0;
                   Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;                   
                   Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                   int k=0;
                   ta = Main.taTab[k].code + " " + Main.taTab[k].abreviation;
                        
                   model.addRow(new Object[]{});
                   jTable1.getModel().setValueAt(new String(sNbHeures),ligne,3);
                   jTable1.getModel().setValueAt(new String(montantTxt),ligne,4);      
                   jTable1.getModel().setValueAt(new String(sEcartEuros),ligne,5);                           
                   jTable1.getModel().setValueAt(new String(sPcRealise),ligne,6);     

                   ligne++;
                   k++;
                   ligneDossier++;
                          
                }
                
              }
            i++;
            }
          
            // ligne total improductives
            libelle = "TOTAL PARTIEL IMPRODUCTIVES";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);
            jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresImpro)),ligne,3);
                          jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsImpro)),ligne,4);
            posTotalImprod = ligne;
              nbImproductives = posTotalImprod - posImprod;                                

            ligne++;
        
            // ligne correspondant totaux
            TotalNbHeuresGlobal = TotalNbHeuresClients + TotalNbHeuresImpro;
            TotalMontantsGlobal = TotalMontantsClients + TotalMontantsImpro;
            
            totalPreviGlobal = totalPreviClients + totalPreviImproductives;
            libelle = "TOTAL GLOBAL";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);
            jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresGlobal)),ligne,3);     
                    jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsGlobal)),ligne,4);     
              
            // supprime les lignes sans montant ou sans libelle
                fini = false;
            // Removes rows whose amount (column 4) or label (column 0) is null or "", and rescans
            // from the top after each removal until a full pass removes nothing.
            while (fini == false)
            {
                i = 0;

                fini = true;
              while (i<jTable1.getModel().getRowCount())
              {
                String cont = (String) jTable1.getModel().getValueAt(i,4);
                if (cont == null) {
                    model.removeRow(i);
                                fini = false;
                      }
                else if (cont.compareTo("") == 0) 
                {
                    model.removeRow(i);
                                fini = false;
                 }
                // The label is checked only when this pass has not removed a row yet; otherwise i
                // could point at a different row after the removal.
                if (fini)
                {
                    cont = (String) jTable1.getModel().getValueAt(i,0);
                  if (cont == null) {
                    model.removeRow(i);
                                fini = false;
                      }
                    
                    else if (cont.compareTo("") == 0) 
                    {
                        model.removeRow(i);
                                fini = false;
                        }

                }
                i++;
              }
            }
    }

    /**
     * Builds the table in two passes over the same row layout. Pass one writes columns 0 to 3
     * (operation, file, forecast, fixed charges) and blanks 4 to 7. The day loop then sums hours
     * and amounts per file from the daily assignments. Pass two writes columns 4 to 7 at the same
     * row indices. Both passes must emit rows in the same order, or the figures land beside the
     * wrong file. The method also resets per-file and per-operation totals held in Main.opTab, so
     * calling it changes shared state.
     */
    void remplitTableOpDoCfCv() {
//        enlève les lignes
        boolean flag = false;
        // Drains every row: row 0 is removed until the count reaches zero. The outer flag loop
        // then runs once more and finds nothing left.
        while (flag == false) {
            flag = true;
            int i = 0;
            // The condition is tested against the shrinking row count. The index stays at 0, so
            // each pass removes the current first row.
            while (i < jTable1.getModel().getRowCount()) {
                model.removeRow(i);
                flag = false;
            }
        }
        int i = 0;
       
        int k = 0;

        double totalHeuresGlobal = 0;
        double totalMontantsGlobal = 0;
        double totalHeuresClients = 0;
        double totalMontantsClients = 0;
        double totalHeuresImproductives = 0;
        double totalMontantsImproductives = 0;

        double totalPreviClients = 0;
        double totalPreviImproductives = 0;
        double totalPreviGlobal = 0;

        double totalChargesFixesClients = 0;
        double totalChargesFixesImproductives = 0;
        double totalChargesFixesGlobal = 0;

        int posClient = 0;
        int posTotalClient = 0;

        int posImprod = 0;
        int posTotalImprod = 0;

        int posTotalGlobal = 0;

        String libelle = "";

        String previ = "";
        String chargesFixe = "";

//operations avec clients

        i = 0;
        int i2 = 0;
        posClient = i2;
        // Main.opTab[0].nbOperations holds the count for the whole array, so opTab must have at
        // least one entry even when there are no operations.
        while (i<Main.opTab[0].nbOperations) {

            // First block: client operations only. Unproductive ones are listed after the client
            // subtotal.
            if (Main.opTab[i].operationImproductive == false) {

                libelle = Main.opTab[i].nomOperation;

                Main.opTab[i].nbHeures = 0;
                // The file count is read from element 0 of each operation's dossiersclientB, so
                // every operation needs at least one element there, even with no files.
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {

                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }
                    previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);

                    totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                    chargesFixe = "";
                    // Kept in a try so a file whose fixed charge cannot be read still gets a row,
                    // with an empty column 3 and nothing added to the total.
                    try {
                        chargesFixe = Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeFixe);
                    } catch (NullPointerException e) {
                    }
                    try {
                        totalChargesFixesClients = totalChargesFixesClients + Main.opTab[i].dossiersclientB[j].totalChargeFixe;
                    } catch (NullPointerException e) {
                    }

                    // Clears the per-file results before the day loop adds to them again; without
                    // this, a second call would add the same assignments twice.
                    Main.opTab[i].dossiersclientB[j].nbHeures = 0;
                    Main.opTab[i].dossiersclientB[j].montant = 0;
                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0;
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
                    Main.opTab[i].dossiersclientB[j].coutTotal = 0;

                    int l = 0;
                    String taches = Main.taTab[l].code + " " + Main.taTab[l].abreviation;

                    model.addRow(new Object[0]);
                    jTable1.getModel().setValueAt(new String(libelle), k, 0);
                    jTable1.getModel().setValueAt(new String(dossier), k, 1);
                    jTable1.getModel().setValueAt(new String(previ), k, 2);
                    // Uses i2 while the cells before it use k; in this block both start at 0 and
                    // rise together, so they name the same row.
                    jTable1.getModel().setValueAt(new String(chargesFixe), i2, 3);
                    k++;
                    i2++;
                    l++;
                }
            }
            i = i + 1;
        }
        // The client subtotal row sits right after the last client file; index i2 is also recorded
        // as posTotalClient.
        String libelle1 = "TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle1), i2, 0);
        jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)), i2, 2);
        jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesClients)), i2, 3);

        posTotalClient = i2;
        i2++;
        // Adds an empty spacer row between the client subtotal and the unproductive header. Its
        // columns 0 and 6 stay unset, so the final sweep removes it.
        model.addRow(new Object[0]);
        i2++;

//operations improductives

        String libelle2 = "OPERATIONS IMPRODUCTIVES :";
        // Header row for unproductive operations. Column 6 is only blanked and never filled, so
        // the final sweep removes this row too.
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle2), i2, 0);

        i = 0;
        i2++;
        posImprod = i2;
        while (i<Main.opTab[0].nbOperations) {

            if (Main.opTab[i].operationImproductive == true) {

                libelle = Main.opTab[i].nomOperation;

                Main.opTab[i].nbHeures = 0;
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {

                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }
                    previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
                    totalPreviImproductives = totalPreviImproductives + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                    Main.opTab[i].dossiersclientB[j].nbHeures = 0;
                    Main.opTab[i].dossiersclientB[j].montant = 0;
                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0;
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
                    Main.opTab[i].dossiersclientB[j].coutTotal = 0;
                    
                    chargesFixe = "";
                    try {
                        chargesFixe = Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeFixe);
                    } catch (NullPointerException e) {
                    }
                    try {
                        totalChargesFixesImproductives = totalChargesFixesImproductives + Main.opTab[i].dossiersclientB[j].totalChargeFixe;
                    } catch (NullPointerException e) {
                    }

                    // These two fields were already cleared a few lines up; writing them again
                    // here leaves the result unchanged.
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
                    Main.opTab[i].dossiersclientB[j].coutTotal = 0;

                    int l = 0;
                    String taches = Main.taTab[l].code + " " + Main.taTab[l].abreviation;

                    model.addRow(new Object[0]);
                    jTable1.getModel().setValueAt(new String(libelle), i2, 0);
                    jTable1.getModel().setValueAt(new String(dossier), i2, 1);
                    jTable1.getModel().setValueAt(new String(previ), i2, 2);
                    jTable1.getModel().setValueAt(new String(chargesFixe), i2, 3);
                    k++;
                    i2++;
                    l++;
                }
            }
            i = i + 1;
        }
        libelle1 = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle1), i2, 0);
        jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviImproductives)), i2, 2);
        jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesImproductives)), i2, 3);

        posTotalImprod = i2;
        // Counts rows in the unproductive block. For example, header at 10 gives posImprod 11;
        // subtotal at 15 gives 4 file rows. The value is not read later in this method.
        int nbImproductives = posTotalImprod - posImprod;
        i2++;

        //total Global
        totalPreviGlobal = totalPreviClients + totalPreviImproductives;

        totalChargesFixesGlobal = totalChargesFixesClients + totalChargesFixesImproductives;
        
        libelle1 = "TOTAL GLOBAL";

        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle1), i2, 0);
        jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)), i2, 2);
        jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesGlobal)), i2, 3);
       
        posTotalGlobal = i2;

        // Blanks columns 4 to 7 on every row so that each one holds a String before the second
        // pass. Rows the second pass never fills keep "" in column 6 and are dropped at the end.
        for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
            jTable1.getModel().setValueAt(new String(""), i, 4);
            jTable1.getModel().setValueAt(new String(""), i, 5);
            jTable1.getModel().setValueAt(new String(""), i, 6);
            jTable1.getModel().setValueAt(new String(""), i, 7);
        }

        // -1 means no collaborator is selected. The rate read here is overwritten inside the day
        // loop before it is used.
        int numCotraitant = jListCotraitants.getSelectedIndex();
        double salaireHoraire = 0;
        if (numCotraitant != -1) {
            salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
        }

        int numJour = 0;
        int jour = 0;

        String dateAffichage = "";
        boolean jourOk = false;
        String numSemaine = "";
        String typeFiche = jLblType.getText();
        // Only "Semaines" takes a week number from the list, and that list must have a selection
        // or getSelectedValue returns null. Every other known type uses "0". Any type label not
        // listed here leaves numSemaine empty, and Integer.parseInt then throws.
        if (typeFiche.compareTo("Semaines") == 0) {
            numSemaine = jListSemaines.getSelectedValue().toString();
        }
        if (typeFiche.compareTo("Taches") == 0) {
            numSemaine = "0";
        }
        if (typeFiche.compareTo("OpTa") == 0) {
            numSemaine = "0";
        }
        if (typeFiche.compareTo("OpDo") == 0) {
            numSemaine = "0";
        }
        if (typeFiche.compareTo("OpDoCfCv") == 0) {
            numSemaine = "0";
        }
        if (typeFiche.compareTo("OpDoCfCvM") == 0) {
            numSemaine = "0";
        }
        if (typeFiche.compareTo("OpDoCfCvMTAA") == 0) {
            numSemaine = "0";
        }
        // parseInt throws NumberFormatException if the selected week entry is not a plain integer.
        int numSemaineSelectionee = Integer.parseInt(numSemaine);

        int moisClick = 0;
        Main.param.annee = Main.jTextAnnee.getText();
        String dateDebut = "01/01/" + Main.param.annee;
        int annee = 0;
        DateFormat formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

        boolean isdate = false;
        try {
            annee = Integer.parseInt(Main.param.annee);
            isdate = true;
        } catch (Exception ex) {
            isdate = false;
        }

        if (isdate) {
            // Years outside 1980 to 2100 are treated like unparsable text, and the calendar pass
            // is skipped.
            if (annee < 1980 || annee > 2100) {
                isdate = false;
            }
        }
        if (isdate) {

            annee = Integer.parseInt(Main.param.annee);

//        calendrier
            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);

            // With weeks needing at least four days in the year, WEEK_OF_YEAR counts in the ISO
            // manner, so week 1 is the week holding the first Thursday. The calendar's first day
            // of week still comes from the default locale.
            calendrier.setMinimalDaysInFirstWeek(4);
            int an = calendrier.get(GregorianCalendar.YEAR);
            i = 0;
            String nomMois = "";
            DefaultListModel listModel = new DefaultListModel();

            // Walks day by day from 1 January across Main.nbAnnees years. It stops early once a
            // display date is found. For "Taches", "OpTa" and "OpDo" that happens on the very
            // first day.
            while (an < annee + Main.nbAnnees && jourOk == false) {

                jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
                int mois = calendrier.get(GregorianCalendar.MONTH);
                //1=dimanche 2=lundi...          7=samedi
                int semaine = calendrier.get(GregorianCalendar.WEEK_OF_YEAR);
                int jourSemaine = calendrier.get(GregorianCalendar.DAY_OF_WEEK);

                switch (mois) {
                    case GregorianCalendar.JANUARY:
                        nomMois = "janvier";
                        break;
                    case GregorianCalendar.FEBRUARY:
                        nomMois = "février";
                        break;
                    case GregorianCalendar.MARCH:
                        nomMois = "mars";
                        break;
                    case GregorianCalendar.APRIL:
                        nomMois = "avril";
                        break;
                    case GregorianCalendar.MAY:
                        nomMois = "mai";
                        break;
                    case GregorianCalendar.JUNE:
                        nomMois = "juin";
                        break;
                    case GregorianCalendar.JULY:
                        nomMois = "juillet";
                        break;
                    case GregorianCalendar.AUGUST:
                        nomMois = "août";
                        break;
                    case GregorianCalendar.SEPTEMBER:
                        nomMois = "septembre";
                        break;
                    case GregorianCalendar.OCTOBER:
                        nomMois = "octobre";
                        break;
                    case GregorianCalendar.NOVEMBER:
                        nomMois = "novembre";
                        break;
                    case GregorianCalendar.DECEMBER:
                        nomMois = "décembre";
                        break;
                }

                String contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
                listModel.addElement(contenu);

                // Moves forward before the type checks, so contenu still names the day just read,
                // not the day after.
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
                if (typeFiche.compareTo("OpDo") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }

                // In week mode, the day shown is the Saturday of the selected week. If that week
                // never has a Saturday in range, the loop runs to the end and dateAffichage stays
                // "".
                if (typeFiche.compareTo("Semaines") == 0 && numSemaineSelectionee == semaine && jourSemaine == GregorianCalendar.SATURDAY) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                numJour++;
            }
        }

        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();

        // These combo models are built, filled and then dropped without being attached to any
        // component here.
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
            String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
        }

        // Holds the last day of month reached by the date search; it is not read later.
        int jourclick = jour;

        moisClick = 0;

        moisClick = jListMois1.getSelectedIndex();

        numCotraitant = jListCotraitants.getSelectedIndex();

        String nomAnnee = jLblAnnee.getText();
        dateDebut = "01/01/" + nomAnnee;
        String tauxHoraire = jLblTauxHoraire.getText();
        annee = 0;
        formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

        isdate = false;

        // Clears each operation's hour and euro totals before the day loop; only the MENSUEL
        // branch adds to montantEuros.
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            Main.opTab[i].nbHeures = 0;
            Main.opTab[i].montantEuros = 0;
        }
        try {
            annee = Integer.parseInt(nomAnnee);
            isdate = true;
        } catch (Exception ex) {
            isdate = false;
        }

        if (isdate) {
            if (annee < 1980 || annee > 2100) {
                isdate = false;
            }
        }
        if (isdate) {
            numJour = 0;

            annee = Integer.parseInt(nomAnnee);

//        calendrier
            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);

            calendrier.setMinimalDaysInFirstWeek(4);
            int an = calendrier.get(GregorianCalendar.YEAR);
            i = 0;
            String nomMois = "";
            DefaultListModel listModel = new DefaultListModel();

            // remet à zéro les heures et montants par tâche de chaque dossier
            for (i = 0; i < Main.opTab[0].nbOperations; i++) {

                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    int kk = 0;
                    tachesNbHeuresTableau[] tachesArr = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    while (kk<Main.taTab[0].nbTa) {
                        tachesNbHeuresTableau t = new tachesNbHeuresTableau();

                        t.nbHeuresPhase = 0;
                        t.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];

                        t.montantPhase2 = new double[Main.coTab[0].nbCotraitants];

                        tachesArr[kk] = t;
                        // The same array is assigned again on every task pass; this is harmless,
                        // and element kk exists before the inner loop writes to it.
                        Main.opTab[i].dossiersclientB[j].tachesHeures = tachesArr;
                        int mm = 0;
                        // New double arrays already start at zero, so these writes only restate
                        // the Java default.
                        while (mm<Main.coTab[0].nbCotraitants) {
                            Main.opTab[i].dossiersclientB[j].tachesHeures[kk].nbHeuresPhase2[mm]
                                    = 0;
                            Main.opTab[i].dossiersclientB[j].tachesHeures[kk].montantPhase2[mm]
                                    = 0;
                            mm++;
                        }
                        kk++;
                    }
                }
            }

            i = 0;
            int posC = posClient;
            int posI = posImprod;
            // Second day walk, always over all Main.nbAnnees years. The day index numJour + 1 is
            // fed to Main.lectureJourneeAffectation, so day 1 is 1 January of the first year, and
            // the days of later years go on counting past 365 or 366.
            while (an < annee + Main.nbAnnees) {

                jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
                int mois = calendrier.get(GregorianCalendar.MONTH);
                int jourAnnee = calendrier.get(GregorianCalendar.DAY_OF_YEAR);

                // Replaces the calendar value with a running count, so from the second year on the
                // index keeps rising instead of starting again at 1.
                jourAnnee = numJour + 1;

                // Charge entries for the day. The count comes from element 0, and the day's record
                // is fetched again for every field read.
                for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).chargesD[0].nbAf; i++) {
                    int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCotraitant;
                    int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numOperation;
                    int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numDossier;
                    double heure2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].nbUnites;
                    int numCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCharge;
                    salaireHoraire = 0;
                    // A negative charge number means there is no tariff, so the amount is 0 while
                    // the units still count.
                    if (numCharge > -1) {
                        try {
                            salaireHoraire = Main.chargesD[numCharge].dTarifUnitaire;
                        } catch (NullPointerException e) {
                        }
                    }
                    double montant = salaireHoraire * heure2;
                    String sMontant = Double.toString(montant);
                    // Variable charges are added to the file whatever collaborator is selected;
                    // the MENSUEL test applies only to the operation totals below.
                    Main.opTab[numOperation2].dossiersclientB[numDossier2].totalChargeVariable
                            = Main.opTab[numOperation2].dossiersclientB[numDossier2].totalChargeVariable+montant;
                    // When the rate label is not "MENSUEL", only lines of the selected
                    // collaborator count toward the operation totals. With "MENSUEL", every
                    // collaborator counts.
                    if (tauxHoraire.compareTo("MENSUEL")
                            != 0) {
                        if (numCotraitant == numCotraitant2) {
                            Main.opTab[numOperation2].nbUnitesD
                                    = Main.opTab[numOperation2].nbUnitesD + heure2;
                            Main.opTab[numOperation2].montantEurosD
                                    = Main.opTab[numOperation2].montantEurosD + montant;
                        }
                    }

                    if (tauxHoraire.compareTo("MENSUEL")
                            == 0) {
                        Main.opTab[numOperation2].nbUnitesD
                                = Main.opTab[numOperation2].nbUnitesD + heure2;
                        Main.opTab[numOperation2].montantEurosD
                                = Main.opTab[numOperation2].montantEurosD + montant;
                    }

                }

                for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
                    int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                    int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                    int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                    int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                    double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                    double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;

                    // The rate is looked up for the current calendar day and for the collaborator
                    // on the assignment, so a rate that changes over the year is priced by the
                    // date.
                    salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
                    double montant = 0;
                    if (heure2 > 0) {
                        montant = salaireHoraire * heure2;
                    }

                    // A positive flat fee replaces the hours times rate amount. For example, 3 h
                    // at 40 with a 200 fee gives 200, not 120.
                    if (forfait > 0) {
                        montant = forfait;
                    }
                    // An out-of-range operation, file or task number is ignored without a message.
                    // A null on the path shows two dialogs naming the operation, file and task
                    // numbers.
                    try {
                        try {
                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase
                                    = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2;
                        } catch (NullPointerException npe) {
                            JOptionPane.showMessageDialog(null, "erreur : nn° Op " + String.valueOf(numOperation2)
                                    + " - n° Do " + String.valueOf(numDossier2) + " - n° Ta " + String.valueOf(numTache2),
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
                            JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation,
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                    try {
                        try {
                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase
                                    = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant;
                        } catch (NullPointerException npe) {
                            JOptionPane.showMessageDialog(null, "erreur : nn° Op " + String.valueOf(numOperation2)
                                    + " - n° Do " + String.valueOf(numDossier2) + " - n° Ta " + String.valueOf(numTache2),
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
                            JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation,
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                    if (tauxHoraire.compareTo("MENSUEL")
                            != 0) {
                        if (numCotraitant == numCotraitant2) {
                            Main.opTab[numOperation2].nbHeures
                                    = Main.opTab[numOperation2].nbHeures + heure2;
                        }
                    }

                    if (tauxHoraire.compareTo("MENSUEL")
                            == 0) {
                        Main.opTab[numOperation2].nbHeures
                                = Main.opTab[numOperation2].nbHeures + heure2;
                        Main.opTab[numOperation2].montantEuros
                                = Main.opTab[numOperation2].montantEuros + montant;
                    }

                    // Moves the task counters just filled into the file totals. Only the cell
                    // matching this assignment changes, and its counters are reset to 0, so each
                    // assignment adds once.
                    if (heure2 > 0 || forfait > 0) {

                        int mm = 0;
                        int kk = 0;

                        int ii = 0;
                        int jj = 0;
                        int ll = 0;
                        posC = posClient;
                        posI = posImprod;
                        while (mm<Main.opTab[0].nbOperations) {
                            libelle = Main.opTab[mm].nomOperation;

                            Main.opTab[mm].nbHeures = 0;
                            for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {

                                String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                                if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                                    String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
                                    dossier = sAbreviationDossier + " " + dossier;
                                }
                                ll = 0;
                                while (ll<Main.taTab[0].nbTa) {
                                    // The three nested loops only find the single (operation,
                                    // file, task) triple; posC and posI move forward but are not
                                    // read afterwards.
                                    if (mm == numOperation2 && jj == numDossier2 && ll == numTache2) {

                                        String sNbHeures = Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);

                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures
                                                = Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase;
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = 0;

                                        double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].montant = Main.opTab[numOperation2].dossiersclientB[numDossier2].montant + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = 0;
                                        // The gap is forecast minus booked amount; a positive
                                        // value means part of the forecast is still unused.
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].ecartEuros = Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT - Main.opTab[numOperation2].dossiersclientB[numDossier2].montant;
                                        double pcRealise = 0;
                                        // A zero forecast gives 0 % instead of dividing by zero.
                                        if (Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT != 0) {
                                            pcRealise = (Main.opTab[numOperation2].dossiersclientB[numDossier2].montant * 100) / Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT;
                                        } else {
                                            pcRealise = 0;
                                        }
                                        // Rounds to two decimals by scaling, adding .5 and cutting
                                        // to int, e.g. 12.345 → 1234.5+.5 → 1235 → 12.35. A
                                        // negative value rounds toward zero, and a value above
                                        // about 21 million once scaled overflows the int.
                                        double arrondi = pcRealise;
                                        arrondi = arrondi * 100;
                                        arrondi = (int) (arrondi + .5);
                                        arrondi = arrondi / 100;
                                        pcRealise = arrondi;
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].pcRealise = pcRealise;
                                        arrondi = montant2;
                                        arrondi = arrondi * 100;
                                        arrondi = (int) (arrondi + .5);
                                        arrondi = arrondi / 100;
                                        montant2 = arrondi;

                                        String sMontant = Double.toString(montant2);
                                        boolean operationImproductive = Main.opTab[mm].operationImproductive;

                                        boolean operationImproductive1 = Main.opTab[mm].operationImproductive;
                                        // The day's hours and amount go into either the client or
                                        // the unproductive totals, and always into the global
                                        // total. These sums are rounded below, but the table is
                                        // filled from the per-file totals instead.
                                        if (Main.opTab[mm].operationImproductive == true) {
                                            totalHeuresImproductives = totalHeuresImproductives + heure2;
                                            totalMontantsImproductives = totalMontantsImproductives + montant;
                                        }

                                        if (Main.opTab[mm].operationImproductive == false) {
                                            totalHeuresClients = totalHeuresClients + heure2;
                                            totalMontantsClients = totalMontantsClients + montant;
                                        }

                                        totalHeuresGlobal = totalHeuresGlobal + heure2;
                                        totalMontantsGlobal = totalMontantsGlobal + montant;

                                    }
                                    ll = ll + 1;
                                    kk = kk + 1;
                                    if (Main.opTab[mm].operationImproductive == true) {
                                        posI = posI + 1;
                                    }
                                    if (Main.opTab[mm].operationImproductive == false) {
                                        posC = posC + 1;
                                    }

                                }
                            }
                            mm = mm + 1;
                        }

                    }
                }
                calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                an = calendrier.get(GregorianCalendar.YEAR);
                numJour++;
            }
        }

        Double.toString(totalHeuresGlobal);
        double arrondi = totalMontantsGlobal;
        arrondi = arrondi * 100;
        arrondi = (int) (arrondi + .5);
        arrondi = arrondi / 100;
        totalMontantsGlobal = arrondi;

        arrondi = totalMontantsClients;
        arrondi = arrondi * 100;
        arrondi = (int) (arrondi + .5);
        arrondi = arrondi / 100;
        totalMontantsClients = arrondi;

        arrondi = totalMontantsImproductives;
        arrondi = arrondi * 100;
        arrondi = (int) (arrondi + .5);
        arrondi = arrondi / 100;
        totalMontantsImproductives = arrondi;

        String sMontantImprod = Double.toString(totalMontantsGlobal);
        i = jTable1.getModel().getRowCount() - 1;
        i = 0;
        k = 0;
        totalPreviClients = 0;
        totalPreviImproductives = 0;
        totalPreviGlobal = 0;

        double TotalNbHeuresClients = 0;
        double TotalNbHeuresImpro = 0;
        double TotalNbHeuresGlobal = 0;

        double TotalMontantsClients = 0;
        double TotalMontantsImpro = 0;
        double TotalMontantsGlobal = 0;

        double TotaltotalChargeVariableClients = 0;
        double TotaltotalChargeVariableImpro = 0;
        double TotaltotalChargeVariableGlobal = 0;

        double TotalCoutTotalClients = 0;
        double TotalCoutTotalImpro = 0;
        double TotalCoutTotalGlobal = 0;

        // Second pass: the same operation and file order as the first pass, so i2 comes back to
        // the rows already written, and columns 4 to 7 are filled in place.
        posClient = 0;
        posTotalClient = 0;

        posImprod = 0;
        posTotalImprod = 0;

        posTotalGlobal = 0;

//operations avec clients

        i = 0;
        i2 = 0;
        posClient = i2;
        while (i<Main.opTab[0].nbOperations) {

            if (Main.opTab[i].operationImproductive == false) {

                libelle = Main.opTab[i].nomOperation;

                Main.opTab[i].nbHeures = 0;
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    double coutTotal = 0;
                    double margeEuros = 0;
                    double pcMargeEuros = 0;

                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }
                    // Reads the totals the day loop added to each file; they are cleared again
                    // further down, after the row is written.
                    String sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
                    String sMontant = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
                    String sEcart = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
                    String sPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
                    String sChargesVariables = "";

                    TotalNbHeuresClients = TotalNbHeuresClients + Main.opTab[i].dossiersclientB[j].nbHeures;
                    TotalMontantsClients = TotalMontantsClients + Main.opTab[i].dossiersclientB[j].montant;

                    try {
                        sChargesVariables = Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeVariable);
                    } catch (NullPointerException e) {
                    }
                    try {
                        TotaltotalChargeVariableClients = TotaltotalChargeVariableClients + Main.opTab[i].dossiersclientB[j].totalChargeVariable;
                    } catch (NullPointerException e) {
                    }

                    // Total cost = fixed charges + variable charges + booked labour amount. For
                    // example, 100 + 50 + 350 = 500.
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].totalChargeFixe;
                    } catch (NullPointerException e) {
                    }
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].totalChargeVariable;
                    } catch (NullPointerException e) {
                    }
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].montant;
                    } catch (NullPointerException e) {
                    }
                    try {
                        margeEuros = margeEuros + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
                    } catch (NullPointerException e) {
                    }
                    try {
                         margeEuros =  margeEuros - coutTotal;
                    } catch (NullPointerException e) {
                    }
                    // Margin as a percentage of cost. For example, a forecast of 600 on a cost of
                    // 500 gives 20.00. A zero cost gives Infinity or NaN, and the int cast in the
                    // rounding turns that into MAX_VALUE/100 or 0.
                    pcMargeEuros = (margeEuros / coutTotal)*100;
                    
                    arrondi = pcMargeEuros;
                    arrondi = arrondi * 100;
                    arrondi = (int) (arrondi + .5);
                    arrondi = arrondi / 100;
                    pcMargeEuros = arrondi;

                    TotalCoutTotalClients = TotalCoutTotalClients + coutTotal;

                    totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                    Main.opTab[i].dossiersclientB[j].nbHeures = 0;
                    Main.opTab[i].dossiersclientB[j].montant = 0;
                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0;
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;

                    int l = 0;
                    String taches = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                    // Adds a row that is never written to, so the model grows past the rows in
                    // use. Those extra rows have nothing in column 6 and are removed at the end.
                    model.addRow(new Object[0]);
                    jTable1.getModel().setValueAt(new String(sChargesVariables), i2, 4);
                    jTable1.getModel().setValueAt(new String(sNbHeures), i2, 5);
                    jTable1.getModel().setValueAt(new String(sMontant), i2, 6);
                    jTable1.getModel().setValueAt(new String(Decimale.format(coutTotal)), i2, 7);
                    i2++;
                    l++;
                    k++;
                }
            }
            i = i + 1;
        }
        libelle1 = "TOTAL PARTIEL CLIENTS";
        // The subtotal goes at the same index as in the first pass because the file count and
        // order are the same.
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle1), i2, 0);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableClients)), i2, 4);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)), i2, 5);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsClients)), i2, 6);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalCoutTotalClients)), i2, 7);

        posTotalClient = i2;
        i2++;
        model.addRow(new Object[0]);
        i2++;

//operations improductives
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle2), i2, 0);

        i = 0;
        i2++;
        posImprod = i2;
        while (i<Main.opTab[0].nbOperations) {

            if (Main.opTab[i].operationImproductive == true) {

                libelle = Main.opTab[i].nomOperation;

                Main.opTab[i].nbHeures = 0;
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    double coutTotal = 0;
                    double margeEuros = 0;
                    double pcMargeEuros = 0;

                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }
                    String sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
                    String sMontant = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
                    String sEcart = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
                    String sPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);

                    TotalNbHeuresImpro = TotalNbHeuresImpro + Main.opTab[i].dossiersclientB[j].nbHeures;
                    TotalMontantsImpro = TotalMontantsImpro + Main.opTab[i].dossiersclientB[j].montant;
                    totalPreviImproductives = totalPreviImproductives + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                    String sChargesVariables = "";
                    try {
                        sChargesVariables = Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeVariable);
                    } catch (NullPointerException e) {
                    }
                    try {
                        TotaltotalChargeVariableImpro = TotaltotalChargeVariableImpro + Main.opTab[i].dossiersclientB[j].totalChargeVariable;
                    } catch (NullPointerException e) {
                    }

                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].totalChargeFixe;
                    } catch (NullPointerException e) {
                    }
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].totalChargeVariable;
                    } catch (NullPointerException e) {
                    }
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].montant;
                    } catch (NullPointerException e) {
                    }
                    try {
                        margeEuros = margeEuros + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
                    } catch (NullPointerException e) {
                    }
                    try {
                         margeEuros =  margeEuros - coutTotal;
                    } catch (NullPointerException e) {
                    }
                    pcMargeEuros = (margeEuros / coutTotal)*100;
                    
                    arrondi = pcMargeEuros;
                    arrondi = arrondi * 100;
                    arrondi = (int) (arrondi + .5);
                    arrondi = arrondi / 100;
                    pcMargeEuros = arrondi;

                    TotalCoutTotalImpro = TotalCoutTotalImpro + coutTotal;

                    Main.opTab[i].dossiersclientB[j].nbHeures = 0;
                    Main.opTab[i].dossiersclientB[j].montant = 0;
                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0;
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;

                    int l = 0;
                    String taches = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                    model.addRow(new Object[0]);
                    jTable1.getModel().setValueAt(new String(sChargesVariables), i2, 4);
                    jTable1.getModel().setValueAt(new String(sNbHeures), i2, 5);
                    jTable1.getModel().setValueAt(new String(sMontant), i2, 6);
                    jTable1.getModel().setValueAt(new String(Decimale.format(coutTotal)), i2, 7);
                    i2++;

                    l++;
                    k++;

                }

            }
            i = i + 1;
        }
        libelle1 = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle1), i2, 0);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableImpro)), i2, 4);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresImpro)), i2, 5);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsImpro)), i2, 6);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalCoutTotalImpro)), i2, 7);

        posTotalImprod = i2;
        nbImproductives = posTotalImprod - posImprod;
        i2++;

        //total Global
        TotalNbHeuresGlobal = TotalNbHeuresClients + TotalNbHeuresImpro;
        TotalMontantsGlobal = TotalMontantsClients + TotalMontantsImpro;
        totalPreviGlobal = totalPreviClients + totalPreviImproductives;

        TotaltotalChargeVariableGlobal = TotaltotalChargeVariableClients + TotaltotalChargeVariableImpro;
        TotalCoutTotalGlobal = TotalCoutTotalClients + TotalCoutTotalImpro;
        libelle1 = "TOTAL GLOBAL";

        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle1), i2, 0);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableGlobal)), i2, 4);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresGlobal)), i2, 5);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsGlobal)), i2, 6);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalCoutTotalGlobal)), i2, 7);

        // enlève les lignes sans montant ou sans libellé
        flag = false;
        while (flag == false) {
            flag = true;
            for (i = 0;
                    i < jTable1.getModel().getRowCount();
                    i++) {

                // The cast assumes column 6 holds a String or null. Any other type would throw
                // ClassCastException.
                String cont = (String) jTable1.getModel().getValueAt(i, 6);
                if (cont == null) {
                    // After a removal the loop still moves i forward, so the row shifted into
                    // index i is skipped this pass; the outer loop picks it up on the next pass.
                    model.removeRow(i);
                    flag = false;
                } else if (cont.compareTo("") == 0) {
                    model.removeRow(i);
                    flag = false;
                }

                // Column 0 is checked only while no row has been removed in this pass; after a
                // removal, i may point past the row just checked.
                if (flag == true) {
                    cont = (String) jTable1.getModel().getValueAt(i, 0);
                    if (cont == null) {
                        model.removeRow(i);
                        flag = false;
                    } else if (cont.compareTo("") == 0) {
                        model.removeRow(i);
                        flag = false;
                    }
                }
            }
        }
    }

  /**
   * Remplissage de la table : Op DO CF CV M
   */
  void remplitTableOpDoCfCvM() {

    int i;
    int i2; //compteur de ligne
    int j;
    int k;
    int l;
    int mm;
    int ll;
    int kk;
    int ii;
    int jj; //pour tableau des dossiers client

    int nbImproductives;
    int posClient;
    int posTotalClient;
    int posImprod;
    int posTotalImprod;
    int posTotalGlobal;
    int posC;
    int posI;

    int numCotraitant;
    int numCotraitant2;
    int numOperation2;
    int numDossier2;
    int numTache2;
    int jour;
    int jourAnnee;
    int numJour;
    double heure2; //saisie des heures
    double montant;
    double montant2;
    double totalMontantsGlobal;
    double totalMontantsClients;
    double totalMontantsImproductives;
    int moisClick;
    int jourclick;
    double pcRealise;
    double salaireHoraire;

    double TotalNbHeuresClients;
    double TotalNbHeuresImpro;
    double TotalNbHeuresGlobal;
    double TotalMontantsClients;
    double TotalMontantsImpro;
    double TotalMontantsGlobal;
    double TotaltotalChargeVariableClients;
    double TotaltotalChargeVariableImpro;
    double TotaltotalChargeVariableGlobal;
    double TotalCoutTotalClients;
    double TotalCoutTotalImpro;
    double TotalCoutTotalGlobal;
    double TotalmargeEurosClients;
    double TotalmargeEurosImpro;
    double TotalmargeEurosGlobal;
    double TotalpcMargeEurosClients;
    double TotalpcMargeEurosImpro;
    double TotalpcMargeEurosGlobal;
    double totalPreviClients;
    double totalPreviImproductives;
    double totalPreviGlobal;
    double totalHeuresGlobal;
    double totalHeuresClients;
    double totalHeuresImproductives;
    double coutTotal;
    double margeEuros;
    double pcMargeEuros;
    double estimationPrevisionnelleHT;
    double totalChargesFixesClients;
    double totalChargesFixesImproductives;
    double totalChargesFixesGlobal;

    boolean jourOk;

    String hasard;

    String dossier;
    String dateDebut;
    String nomMois = "";
    String numSemaine = "";
    String nomAnnee;
    String sNbHeures;
    String sMontant;
    String sEcartEuros;
    String sPcRealise;
    String sChargesVariables;
    String sAbreviationDossier;
    String previ;
    String chargesFixe;
    String dateAffichage = "";
    String s;

    double a;

    DefaultComboBoxModel comboOperations;
    DefaultComboBoxModel comboCotraitants;
    DefaultComboBoxModel comboTaches;
    DefaultListModel listModel;

    tachesNbHeuresTableau[] tachesArray;

    GregorianCalendar calendrier;

    DateFormat fmt;

    boolean flag = false;
    boolean operationImproductive;

    // suppression des lignes déjà présentes
    while (flag == false) {
        i = 0;
        flag = true;
        // removeRow shifts later rows up, so index 0 is removed again until the model is empty;
        // the outer loop stops once a full pass removes nothing.
        while(i<jTable1.getModel().getRowCount()) {
            model.removeRow( i );
            flag = false; }
    }
    
    i=0;
    k=0;
    totalHeuresGlobal = 0;
    totalMontantsGlobal = 0;
    totalHeuresClients = 0;
    totalMontantsClients = 0;
    totalHeuresImproductives = 0;
    totalMontantsImproductives = 0;
    totalPreviClients = 0;
    totalPreviImproductives = 0;
    totalPreviGlobal = 0;
    totalChargesFixesClients = 0;
    totalChargesFixesImproductives = 0;
    totalChargesFixesGlobal = 0;

    posClient = 0;
    posTotalClient = 0;
    posImprod = 0;
    posTotalImprod = 0;
    posTotalGlobal = 0;

    i=0;
    i2 = 0;
    posClient = i2;

    // non improductive operations
    for(i=0;i<OperationTableau.nbOperations;i++) {
      if (!Main.opTab[i].operationImproductive) {
        s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++) {
          dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
            sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            dossier = sAbreviationDossier + " " + dossier; }
          previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
          totalPreviClients += Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
          chargesFixe = "";
          // A NullPointerException here leaves the fixed charge cell blank and keeps that file out
          // of the client total.
          try { chargesFixe = Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeFixe); } catch (NullPointerException e) {}
          try { totalChargesFixesClients += Main.opTab[i].dossiersclientB[j].totalChargeFixe; } catch (NullPointerException e) {}
          // Per-file accumulators are zeroed here because the daily replay below adds into them
          // and would otherwise stack results from the previous display.
          Main.opTab[i].dossiersclientB[j].nbHeures = 0;
          Main.opTab[i].dossiersclientB[j].montant = 0;
          Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
          Main.opTab[i].dossiersclientB[j].pcRealise = 0;
          Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
          Main.opTab[i].dossiersclientB[j].coutTotal = 0;
          l = 0;
          hasard = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
          model.addRow(new Object[0]);
          // Rows are written with k here and with i2 for column 3; both start at 0 and grow
          // together in this loop, so they always point at the same row.
          jTable1.getModel().setValueAt(new String(s) ,k,0);
          jTable1.getModel().setValueAt(new String(dossier) ,k,1);
          jTable1.getModel().setValueAt(new String(previ) ,k,2);
          jTable1.getModel().setValueAt(new String(chargesFixe) ,i2,3);
          i2++;
          k++; }
      }
    }

    s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    // i2 now points at the row just added, one past the last client file.
    jTable1.getModel().setValueAt(new String(s) ,i2,0);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)) ,i2,2);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesClients)) ,i2,3);

    // fin total client
    posTotalClient = i2;
    i2++;

    // The blank row between the client block and the unproductive block is added but left empty.
    model.addRow(new Object[0]);
    i2++;
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s) ,i2,0);

    // operations improductives
    i=0;
    i2++;
    posImprod = i2;
    for(i=0;i<OperationTableau.nbOperations;i++) {
      if (Main.opTab[i].operationImproductive) {
        s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        // Same layout as the client loop, except rows use i2 only, so unproductive rows follow the
        // header row.
        for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++) {
          dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
            sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            dossier = sAbreviationDossier + " " + dossier; }
          previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
          totalPreviImproductives += Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
          Main.opTab[i].dossiersclientB[j].nbHeures = 0;
          Main.opTab[i].dossiersclientB[j].montant = 0;
          Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
          Main.opTab[i].dossiersclientB[j].pcRealise = 0;
          Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
          Main.opTab[i].dossiersclientB[j].coutTotal = 0;
          chargesFixe = "";
          try { chargesFixe = Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeFixe); } catch (NullPointerException e) {}
          try { totalChargesFixesImproductives += Main.opTab[i].dossiersclientB[j].totalChargeFixe; } catch (NullPointerException e) {}
          Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
          Main.opTab[i].dossiersclientB[j].coutTotal = 0;
          l = 0;
          hasard = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
          model.addRow(new Object[0]);
          jTable1.getModel().setValueAt(new String(s) ,i2,0);
          jTable1.getModel().setValueAt(new String(dossier) ,i2,1);
          jTable1.getModel().setValueAt(new String(previ) ,i2,2);
          jTable1.getModel().setValueAt(new String(chargesFixe) ,i2,3);
          i2++;
          l++;
          k++; }
      }
    }

    // fin operations improductives

    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s) ,i2,0);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviImproductives)) ,i2,2);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesImproductives)) ,i2,3);

    posTotalImprod = i2;
    // Count of unproductive file rows, e.g. header at row 5, posImprod 6, total at row 9 gives 3.
    nbImproductives = posTotalImprod - posImprod;
    i2++;

    // totaux
    totalPreviGlobal = totalPreviClients + totalPreviImproductives;
    totalChargesFixesGlobal = totalChargesFixesClients + totalChargesFixesImproductives;
    s = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s) ,i2,0);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)) ,i2,2);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesGlobal)) ,i2,3);

    posTotalGlobal = i2;

    // fin totaux

    for (i=0;i<jTable1.getModel().getRowCount();i++) {
      jTable1.getModel().setValueAt(new String("") ,i,4);
      jTable1.getModel().setValueAt(new String("") ,i,5);
      jTable1.getModel().setValueAt(new String("") ,i,6);
      jTable1.getModel().setValueAt(new String("") ,i,7); }

    numCotraitant = jListCotraitants.getSelectedIndex();

    salaireHoraire = 0;

    // -1 means no co-contractor is selected; the rate then stays at 0.
    if (numCotraitant != -1) {
      salaireHoraire = Main.coTab[numCotraitant].salaireHoraire; }

    numJour = 0;
    jour = 0;
    dateAffichage = "";
    jourOk = false;
    numSemaine = "";

    // spécial semaine
    String typeFiche = jLblType.getText();
    // Only the weekly sheet takes its week number from the list; getSelectedValue returns null
    // with no selection, and toString would then throw.
    if (typeFiche.compareTo("Semaines") == 0) {
      numSemaine = jListSemaines.getSelectedValue().toString();
    }

    // pour ne pas planter
   if (typeFiche.compareTo("Taches") == 0) {
     numSemaine = "0";
    }

   // pour ne pas planter
   if (typeFiche.compareTo("OpTa") == 0) {
     numSemaine = "0";
    }

   // pour ne pas planter
   if (typeFiche.compareTo("OpDo") == 0) {
     numSemaine = "0";
    }

    // pour ne pas planter
    if (typeFiche.compareTo("OpDoCfCv") == 0) {
     numSemaine = "0";
    }

    // pour ne pas planter
    if (typeFiche.compareTo("OpDoCfCvM") == 0) {
     numSemaine = "0";
    }

    // pour ne pas planter
    if (typeFiche.compareTo("OpDoCfCvMTAA") == 0) {
     numSemaine = "0";
    }

    int numSemaineSelectionee = Integer.parseInt(numSemaine);

    moisClick = 0;

    Main.param.annee = Main.jTextAnnee.getText();
    dateDebut = "01/01/" + Main.param.annee;

    int annee = 0;

    fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

    int isdate = 0;
    
    try {
      annee = Integer.parseInt(Main.param.annee);
      isdate = 1;}
    catch (Exception ex) {
      isdate = 0; }
    
    // si l'année est plausible ...
    if ((isdate == 1) && (annee < 1980 || annee > 2100)) isdate = 0;
      
    if (isdate == 1) {
      annee = Integer.parseInt(Main.param.annee);
      calendrier = new GregorianCalendar(annee,0,1);
      // Four minimal days in the first week follows ISO 8601 week numbering, so week 1 is the week
      // holding the first Thursday and matches the week numbers in the list.
      calendrier.setMinimalDaysInFirstWeek (4);
      int an = calendrier.get(Calendar.YEAR);
      i = 0;
      nomMois = "";

      // construction du tableau avec les jours & noms de mois
      listModel = new DefaultListModel();
      
      // Scans day by day from 1 January until nbAnnees years are done or the wanted day is found;
      // the date labels built here go into listModel, which nothing else reads.
      while((an < annee+Main.nbAnnees) && (jourOk == false)) {

        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        int mois = calendrier.get(Calendar.MONTH);
        int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
        int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
		  	      
      switch (mois) {
        case 0 :
          nomMois = "janvier";
          break;
        case 1 :
          nomMois = "février";
          break;
        case 2 : nomMois = "mars";
          break;
        case 3 : nomMois = "avril";
          break;
        case 4 : nomMois = "mai";
          break;
        case 5 : nomMois = "juin";
          break;
        case 6 : nomMois = "juillet";
          break;
        case 7 : nomMois = "août";
          break;
        case 8 : nomMois = "septembre";
          break;
        case 9 : nomMois = "octobre";
          break;
        case 10 : nomMois = "novembre";
          break;
        case 11 : nomMois = "décembre";
          break;
        default :
      }

      hasard = jour + " " + nomMois + " " + an;
      listModel.addElement(hasard);

      calendrier.add(Calendar.DAY_OF_YEAR,1);

      an = calendrier.get(Calendar.YEAR);

      typeFiche = jLblType.getText();

      // tests

      if (typeFiche.compareTo("Taches") == 0) {
        // Non-weekly sheets stop on the first day, so dateAffichage is 1 January of the year.
        jourOk = true;
        dateAffichage = hasard;
      }

      if (typeFiche.compareTo("OpTa") == 0) {
        jourOk = true;
        dateAffichage = hasard;
      }

      if (typeFiche.compareTo("OpDo") == 0) {
        jourOk = true;
        dateAffichage = hasard;
      }

      if (typeFiche.compareTo("Semaines") == 0) {
      	// DAY_OF_WEEK 7 is Calendar.SATURDAY, so the weekly sheet stops on the Saturday of the
      	// selected week.
      	if ((numSemaineSelectionee == semaine) && (jourSemaine == 7)) {
          jourOk = true;
          dateAffichage = hasard;
	}
      }
      
      numJour++;
     }
    }
    // fin de la construction du tableau

    comboOperations = new DefaultComboBoxModel();
 
    for(i=0;i<OperationTableau.nbOperations;i++)
     { comboOperations.addElement(Main.opTab[i].nomOperation); }

    comboCotraitants = new DefaultComboBoxModel();

    for(i=0;i<CotraitantTableau.nbCotraitants;i++)
     { comboCotraitants.addElement(Main.coTab[i].nom); }

    comboTaches = new DefaultComboBoxModel();
    
    // Task count is read from taTab[0].nbTa, so the task array must hold at least one entry.
    for(i=0;i<Main.taTab[0].nbTa;i++) {
     hasard = Main.taTab[i].code + " " + Main.taTab[i].abreviation; 
     comboTaches.addElement(hasard); }

   // cotraitants

   jourclick = jour;

        moisClick = 0;
        moisClick = jListMois1.getSelectedIndex();
        numCotraitant = jListCotraitants.getSelectedIndex();
        
        // From here the year comes from the frame's label, not from Main.jTextAnnee as above; both
        // must hold the same year for the two scans to agree.
        nomAnnee = jLblAnnee.getText();
        dateDebut = "01/01/" + nomAnnee;
        
        // "MENSUEL" adds every co-contractor's hours to operation totals; any other value adds
        // only the selected co-contractor's.
        String tauxHoraire = jLblTauxHoraire.getText();
        
        annee = 0;

        fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

        isdate = 0;

        i = 0;

        // Operation hours and amounts are zeroed before the replay so each refresh starts from
        // zero.
        while(i<OperationTableau.nbOperations) {
            Main.opTab[i].nbHeures = 0;
            Main.opTab[i].montantEuros = 0;
            i++;
        }

        try {
          annee = Integer.parseInt(nomAnnee);
          isdate = 1;}
        catch (Exception ex) {
          isdate = 0; }


      // si l'année est plausible ...
      if ((isdate == 1) && (annee < 1980 || annee > 2100)) isdate = 0;
      
      if (isdate == 1) {

        numJour = 0;

        annee = Integer.parseInt(nomAnnee);
        calendrier = new GregorianCalendar(annee,0,1);
        calendrier.setMinimalDaysInFirstWeek (4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;  
        nomMois = "";
        listModel = new DefaultListModel();

      // remise à 0 des heures par tâche
      while(i<OperationTableau.nbOperations) {

      for (jj=0;jj<Main.opTab[i].dossiersclientB[0].nbDo;jj++) {
       kk = 0;
       int nbTa= Main.taTab[0].nbTa;
       // A fresh task array is built per file so values left from the last run cannot carry over;
       // each entry holds one slot per co-contractor.
       tachesArray = new tachesNbHeuresTableau[nbTa];
          while(kk < nbTa) {
           tachesNbHeuresTableau t = new tachesNbHeuresTableau();
           t.nbHeuresPhase = 0.0;
           t.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
           t.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
           tachesArray[kk] = t;
             // The same new array is reassigned on each task pass; the value is the same each
             // time, so the net effect is one array per file.
             Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesArray;
             // cotraitant
              for (mm = 0;mm<CotraitantTableau.nbCotraitants;mm++) {
              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0; }
             kk = kk + 1; }
       }
       i = i + 1; }

      i = 0;
      posC = posClient;
      posI = posImprod;

      // boucle sur les jours
      while(an < annee + Main.nbAnnees) {
      
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        calendrier.get(Calendar.MONTH);
        jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);

        // The day index passed to lectureJourneeAffectation is the count of days from 1 January,
        // plus one, so a second year continues at 366 or 367 rather than restarting at 1.
        jourAnnee = numJour+1;

       // boucle sur le nombre de charges
    
      for(i=0;i<Main.lectureJourneeAffectation(jourAnnee).chargesD[0].nbAf;i++) {
       numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCotraitant;  
       numOperation2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numOperation;
       numDossier2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numDossier; 
       heure2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].nbUnites;
       int numCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCharge;
       // calcul du tarif unitaire
       salaireHoraire = 0.;
       // A charge number outside Main.chargesD, or a null entry, leaves the unit price at 0, so
       // that charge adds nothing to the variable cost.
       try {
        try { salaireHoraire = Main.chargesD[numCharge].dTarifUnitaire; } catch(NullPointerException npe2) {}
       } catch(ArrayIndexOutOfBoundsException ArrayIndexOutOfBoundsExceptione) { }
       // Variable charge example: 3 units at 25.00 adds 75.00 to the file's totalChargeVariable.
       montant = salaireHoraire * heure2;
       Main.opTab[numOperation2].dossiersclientB[numDossier2].totalChargeVariable = Main.opTab[numOperation2].dossiersclientB[numDossier2].totalChargeVariable + montant;
       if (tauxHoraire.compareTo("MENSUEL") != 0) {
       if (numCotraitant == numCotraitant2) {
         Main.opTab[numOperation2].nbUnitesD = Main.opTab[numOperation2].nbUnitesD + heure2;
         Main.opTab[numOperation2].montantEurosD = Main.opTab[numOperation2].montantEurosD + montant; }}
       if (tauxHoraire.compareTo("MENSUEL") == 0) { 
         Main.opTab[numOperation2].nbUnitesD = Main.opTab[numOperation2].nbUnitesD + heure2;
         Main.opTab[numOperation2].montantEurosD = Main.opTab[numOperation2].montantEurosD + montant; }}

      // boucle sur les affectations
      for(i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++) {
       numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;  
       numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
       numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier; 
       numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
       heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
       double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
       // The hourly rate is looked up per co-contractor and per date, so a rate change takes
       // effect from its own day.
       salaireHoraire = Main.tauxHoraire(calendrier,numCotraitant2);
       
       montant = 0.;
       if (heure2 > 0.) {
        montant = salaireHoraire * heure2;
       }
       // A flat fee above 0 replaces the hours-based amount; e.g. 4 h at 30.00 with a 200.00 fee
       // gives 200.00, not 120.00.
       if (forfait > 0.) { montant = forfait; }   
       // An operation, file or task index out of range skips the row without a message; a missing
       // task array shows two warning dialogs and the loop goes on.
       try {
         try { Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2; }
         catch (NullPointerException npe) {
         JOptionPane.showMessageDialog(null, "erreur : nn° Op "+String.valueOf(numOperation2)+" - n° Do "+String.valueOf(numDossier2)+" - n° Ta "+String.valueOf(numTache2),"Attention !",JOptionPane.INFORMATION_MESSAGE);
         JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : "+Main.opTab[numOperation2].abreviation+" "+Main.opTab[numOperation2].nomOperation,"Attention !",JOptionPane.INFORMATION_MESSAGE);
       }} catch(ArrayIndexOutOfBoundsException ArrayIndexOutOfBoundsExceptione) {}
       
       try {
         try { Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant; }
         catch (NullPointerException npe) {
         JOptionPane.showMessageDialog(null, "erreur : nn° Op "+String.valueOf(numOperation2)+" - n° Do "+String.valueOf(numDossier2)+" - n° Ta "+String.valueOf(numTache2),"Attention !",JOptionPane.INFORMATION_MESSAGE);
	 JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : "+Main.opTab[numOperation2].abreviation+" "+Main.opTab[numOperation2].nomOperation,"Attention !",JOptionPane.INFORMATION_MESSAGE);
       }} catch(ArrayIndexOutOfBoundsException ArrayIndexOutOfBoundsExceptione) {}
       
       // mensuel
       if (tauxHoraire.compareTo("MENSUEL") != 0) {
       if (numCotraitant == numCotraitant2) {
         Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2; }}
        if (tauxHoraire.compareTo("MENSUEL") == 0) { 
         Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
         Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant; }
       
       // fin mensuel
       if ((heure2 > 0.) || (forfait > 0.)) {

        mm = 0;
	kk = 0;
	ii = 0;
	jj = 0;
	ll = 0;
	posC = posClient;
	posI = posImprod;
	
	// boucle sur les opérations / dossiers / tâches
	while(mm < OperationTableau.nbOperations) {
	 
	 s = Main.opTab[mm].nomOperation;
	 // Operation hours are reset here, so the values built up just above do not reach the recap
	 // below.
	 Main.opTab[mm].nbHeures = 0;
	for (jj=0;jj<Main.opTab[mm].dossiersclientB[0].nbDo;jj++) {
	 dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
	 // abreviation
	        if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                  sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
                  dossier = sAbreviationDossier + " " + dossier; }

	 ll = 0;
	 while(ll < Main.taTab[0].nbTa) {
	 
         if ((mm == numOperation2) &&
	 (jj == numDossier2) &&
	 (ll == numTache2)) {
          
	  hasard = Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);
          Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures = Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase;

	  // remise à 0
	  Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = 0.;
      	  
	  montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
      	  
	  Main.opTab[numOperation2].dossiersclientB[numDossier2].montant = Main.opTab[numOperation2].dossiersclientB[numDossier2].montant + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;

	  Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = 0.;
	  
	  // Gap between forecast and realised amount, e.g. forecast 1000.00 and realised 750.00 gives
	  // 250.00.
	  Main.opTab[numOperation2].dossiersclientB[numDossier2].ecartEuros = Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT - Main.opTab[numOperation2].dossiersclientB[numDossier2].montant;
	  pcRealise = 0.;
	  // With a zero forecast the percentage stays at 0 and the division is skipped.
	  if (Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT != 0.) {
	   pcRealise = Main.opTab[numOperation2].dossiersclientB[numDossier2].montant*100/Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT; }
	  else { pcRealise = 0.; } 
	  
	  // arrondi 2 chiffres après la virgule :
	  a = pcRealise;
	  // Round half up to two decimals by truncating to int: 12.345 gives 1234.5, then 1235, then
	  // 12.35. Negative values round toward zero, and values above about 21 million overflow the
	  // int cast.
	  a = a*100;
	  a = (int)(a+0.5);
	  a = a/100;
	  pcRealise = a;
	  Main.opTab[numOperation2].dossiersclientB[numDossier2].pcRealise = pcRealise;

	  a = montant2;
	  a = a*100;
	  a = (int)(a+0.5);
	  a = a/100;
	  montant2 = a;
  
	  hasard = Double.toString(montant2);
	 	  
	   operationImproductive = Main.opTab[mm].operationImproductive;
           operationImproductive = Main.opTab[mm].operationImproductive;

           // Day totals are split by the operation's unproductive flag; the global total takes
           // every assignment either way.
           if (Main.opTab[mm].operationImproductive) {
             totalHeuresImproductives = totalHeuresImproductives + heure2;
             totalMontantsImproductives = totalMontantsImproductives + montant; }

          if (!Main.opTab[mm].operationImproductive) {
           totalHeuresClients += heure2;
           totalMontantsClients += montant; }
           totalHeuresGlobal += heure2;
           totalMontantsGlobal += montant; }
          ll++;
          kk++;
          if (Main.opTab[mm].operationImproductive) { posI++; }
          if (!Main.opTab[mm].operationImproductive) { posC++; }
   // fin while ll
   }

	      }

	      mm++;

   }

   }

   }

  calendrier.add(Calendar.DAY_OF_YEAR,1);
  an = calendrier.get(Calendar.YEAR);

        numJour++;

    } // fin des opérations sur les jours

    }

// total 
hasard = Double.toString(totalHeuresGlobal);

// These rounded day totals are not written to the table; the second pass rebuilds its totals from
// the per-file fields.
a = totalMontantsGlobal;
a = a*100;
a = (int)(a+0.5);
a = a/100;
totalMontantsGlobal = a;

a = totalMontantsClients;
a = a*100;
a = (int)(a+0.5);
a = a/100;
totalMontantsClients = a;

a = totalMontantsImproductives;
a = a*100;
a = (int)(a+0.5);
a = a/100;
totalMontantsImproductives = a;

hasard = Double.toString(totalMontantsGlobal);

i = jTable1.getModel().getRowCount()-1;

i = 0;
k = 0;
totalPreviClients = 0;
totalPreviImproductives = 0;
totalPreviGlobal = 0;

TotalNbHeuresClients = 0;
TotalNbHeuresImpro = 0;
TotalNbHeuresGlobal = 0;
TotalMontantsClients = 0;
TotalMontantsImpro = 0;
TotalMontantsGlobal = 0;
TotaltotalChargeVariableClients = 0;
TotaltotalChargeVariableImpro = 0;
TotaltotalChargeVariableGlobal = 0;
TotalCoutTotalClients = 0;
TotalCoutTotalImpro = 0;
TotalCoutTotalGlobal = 0;
TotalmargeEurosClients = 0;
TotalmargeEurosImpro = 0;
TotalmargeEurosGlobal = 0;
TotalpcMargeEurosClients = 0;
TotalpcMargeEurosImpro = 0;
TotalpcMargeEurosGlobal = 0;

posClient = 0;
posTotalClient = 0;
posImprod = 0;
posTotalImprod = 0;
posTotalGlobal = 0;

// Second pass: rows are added again in the same order as the first, but values are written to the
// existing rows from 0 up, so only the rows just added stay empty and are removed at the end.
i=0;
i2 = 0;
posClient = i2;

// non improductive operations
for(i=0;i<OperationTableau.nbOperations;i++) {
  if (!Main.opTab[i].operationImproductive) {
    s = Main.opTab[i].nomOperation;
    Main.opTab[i].nbHeures = 0;
    for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++) {
      coutTotal = 0;
      margeEuros = 0;
      pcMargeEuros = 0;
      dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
      if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
        sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
        dossier = sAbreviationDossier + " " + dossier; }
      sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
      sMontant = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
      sEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
      sPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
      sChargesVariables = "";
      try { sChargesVariables = Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeVariable); } catch (NullPointerException e) {}
      try { TotaltotalChargeVariableClients += Main.opTab[i].dossiersclientB[j].totalChargeVariable; } catch (NullPointerException e) {}
      // Total cost is fixed charges plus variable charges plus the realised labour amount.
      try { coutTotal += Main.opTab[i].dossiersclientB[j].totalChargeFixe; } catch (NullPointerException e) {}
      try { coutTotal += Main.opTab[i].dossiersclientB[j].totalChargeVariable; } catch (NullPointerException e) {}
      try { coutTotal += Main.opTab[i].dossiersclientB[j].montant; } catch (NullPointerException e) {}
      estimationPrevisionnelleHT = 0;
      try { estimationPrevisionnelleHT = Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT; } catch (NullPointerException e) {}
      // Margin example: forecast 1000.00 and cost 800.00 give 200.00, which is 25.00 % of cost.
      try { margeEuros += estimationPrevisionnelleHT - coutTotal; } catch (NullPointerException e) {}
      // With zero or negative cost the margin percentage is 0, avoiding a division by zero.
      if (coutTotal > 0.) { pcMargeEuros = margeEuros / coutTotal * 100; }
      else { pcMargeEuros = 0.; }
      a = pcMargeEuros;
      a = a*100;
      a = (int)(a+0.5);
      a = a/100;
      pcMargeEuros = a;
      TotalNbHeuresClients += Main.opTab[i].dossiersclientB[j].nbHeures;
      TotalMontantsClients += Main.opTab[i].dossiersclientB[j].montant;
      TotalCoutTotalClients += coutTotal;
      totalPreviClients += Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
      TotalmargeEurosClients += margeEuros;
      TotalpcMargeEurosClients += pcMargeEuros;
      // File fields are zeroed right after display so the next refresh restarts from nothing;
      // fixed charges and the forecast are left as they are.
      Main.opTab[i].dossiersclientB[j].nbHeures = 0;
      Main.opTab[i].dossiersclientB[j].montant = 0;
      Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
      Main.opTab[i].dossiersclientB[j].pcRealise = 0;
      Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
      l = 0;
      hasard = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
      model.addRow(new Object[0]);
      // Rows are written with i2 for column 4 and with k for columns 5 to 9; both start at 0 in
      // this loop and grow together.
      jTable1.getModel().setValueAt(new String(sChargesVariables) ,i2,4);
      jTable1.getModel().setValueAt(new String(sNbHeures) ,k,5);
      jTable1.getModel().setValueAt(new String(sMontant) ,k,6);
      jTable1.getModel().setValueAt(new String(Decimale.format(coutTotal)) ,k,7);
      jTable1.getModel().setValueAt(new String(Decimale.format(margeEuros)) ,k,8);
      jTable1.getModel().setValueAt(new String(Decimale.format(pcMargeEuros)) ,k,9);
      i2++;
      k++; }
  }
}

s = "TOTAL PARTIEL CLIENTS";
model.addRow(new Object[0]);
jTable1.getModel().setValueAt(new String(s) ,i2,0);
jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableClients)) ,i2,4);
jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)) ,i2,5);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalMontantsClients)) ,i2,6);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalCoutTotalClients)) ,i2,7);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalmargeEurosClients)) ,i2,8);

// fin total client
posTotalClient = i2;
i2++;
model.addRow(new Object[0]);
i2++;
s = "OPERATIONS IMPRODUCTIVES :";
model.addRow(new Object[0]);
jTable1.getModel().setValueAt (new String(s) ,i2,0);

// operations improductives
i=0;
i2++;
posImprod = i2;

for(i=0;i<OperationTableau.nbOperations;i++) {
  if (Main.opTab[i].operationImproductive) {
    s = Main.opTab[i].nomOperation;
    Main.opTab[i].nbHeures = 0;
    for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++) {
      coutTotal = 0;
      margeEuros = 0;
      pcMargeEuros = 0;
      dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
      if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
        sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
        dossier = sAbreviationDossier + " " + dossier; }
      sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
      sMontant = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
      sEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
      sPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
      TotalNbHeuresImpro += Main.opTab[i].dossiersclientB[j].nbHeures;
      TotalMontantsImpro += Main.opTab[i].dossiersclientB[j].montant;
      totalPreviImproductives += Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
      sChargesVariables = "";
      try { sChargesVariables = Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeVariable); } catch (NullPointerException e) {}
      try { TotaltotalChargeVariableImpro += Main.opTab[i].dossiersclientB[j].totalChargeVariable; } catch (NullPointerException e) {}
      try { coutTotal += Main.opTab[i].dossiersclientB[j].totalChargeFixe; } catch (NullPointerException e) {}
      try { coutTotal += Main.opTab[i].dossiersclientB[j].totalChargeVariable; } catch (NullPointerException e) {}
      try { coutTotal += Main.opTab[i].dossiersclientB[j].montant; } catch (NullPointerException e) {}
      estimationPrevisionnelleHT = 0;
      try { estimationPrevisionnelleHT = Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT; } catch (NullPointerException e) {}
      try { margeEuros += estimationPrevisionnelleHT - coutTotal; } catch (NullPointerException e) {}
      if (coutTotal > 0.) { pcMargeEuros = margeEuros / coutTotal * 100; }
      else { pcMargeEuros = 0.; }
      a = pcMargeEuros;
      a = a*100;
      a = (int)(a+0.5);
      a = a/100;
      pcMargeEuros = a;
      TotalCoutTotalImpro += coutTotal;
      TotalmargeEurosImpro += margeEuros;
      TotalpcMargeEurosImpro += pcMargeEuros;
      Main.opTab[i].dossiersclientB[j].nbHeures = 0;
      Main.opTab[i].dossiersclientB[j].montant = 0;
      Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
      Main.opTab[i].dossiersclientB[j].pcRealise = 0;
      Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
      l = 0;
      hasard = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
      model.addRow(new Object[0]);
      jTable1.getModel().setValueAt(new String(sChargesVariables) ,i2,4);
      jTable1.getModel().setValueAt(new String(sNbHeures) ,i2,5);
      jTable1.getModel().setValueAt(new String(sMontant) ,i2,6);
      jTable1.getModel().setValueAt(new String(Decimale.format(coutTotal)) ,i2,7);
      jTable1.getModel().setValueAt(new String(Decimale.format(margeEuros)) ,i2,8);
      jTable1.getModel().setValueAt(new String(Decimale.format(pcMargeEuros)) ,i2,9);
      i2++;
      l++;
      k++; }
  }
}

// fin operations improductives

s = "TOTAL PARTIEL IMPRODUCTIVES";
model.addRow(new Object[0]);
jTable1.getModel().setValueAt (new String(s) ,i2,0);
jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableImpro)) ,i2,4);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalNbHeuresImpro)) ,i2,5);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalMontantsImpro)) ,i2,6);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalCoutTotalImpro)) ,i2,7);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalmargeEurosImpro)) ,i2,8);

posTotalImprod = i2;
nbImproductives = posTotalImprod - posImprod;
i2++;

// totaux
TotalNbHeuresGlobal = TotalNbHeuresClients + TotalNbHeuresImpro;
TotalMontantsGlobal = TotalMontantsClients + TotalMontantsImpro;
totalPreviGlobal = totalPreviClients + totalPreviImproductives;
TotaltotalChargeVariableGlobal = TotaltotalChargeVariableClients + TotaltotalChargeVariableImpro;
TotalCoutTotalGlobal = TotalCoutTotalClients + TotalCoutTotalImpro;
TotalmargeEurosGlobal = TotalmargeEurosClients + TotalmargeEurosImpro;
// The summed margin percentages are not shown in any total row.
TotalpcMargeEurosGlobal = TotalpcMargeEurosClients + TotalpcMargeEurosImpro;

s = "TOTAL GLOBAL";
model.addRow(new Object[0]);
jTable1.getModel().setValueAt (new String(s) ,i2,0);
jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableGlobal)) ,i2,4);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalNbHeuresGlobal)) ,i2,5);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalMontantsGlobal)) ,i2,6);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalCoutTotalGlobal)) ,i2,7);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalmargeEurosGlobal)) ,i2,8);

flag=false;

// suppression des lignes vides
while (flag == false) {
  i = 0;
  flag = true;
  while(i<jTable1.getModel().getRowCount()) {
    hasard = (String)jTable1.getModel().getValueAt(i,6);
    if (hasard == null) { model.removeRow( i ); flag = false; }
    else if (hasard.compareTo("") == 0) { model.removeRow( i ); flag = false; }
    if (flag == true) {
      hasard = (String)jTable1.getModel().getValueAt(i,0);
      if (hasard == null) { model.removeRow( i ); flag = false; }
      else if (hasard.compareTo("") == 0) { model.removeRow( i ); flag = false; } }
  i++; } // while i
}

} // fin populate

    /**
     * Fills jTable1 in two passes over the same row layout: clients rows, a partial total, a blank
     * row, a heading, improductive rows, their partial total, then the global total. Both passes
     * must walk operations and folders in the same order so that the second pass lands on the rows
     * built by the first.
     */
    void remplitTableOpDoCfCvMTAA() {
        // on vide la table en supprimant la première ligne tant qu'il en reste
        boolean flag = false;
        // Removing row 0 while rows remain empties the table; i stays 0 inside the inner loop
        // because the increment sits outside it.
        while (!flag) {
            int i = 0;
            flag = true;
            while (i < jTable1.getModel().getRowCount()) {
                model.removeRow(i);
                flag = false;
            }
            i++;
        }

        // k and ligneCourante both start at 0 and advance together in the clients loop, so the
        // columns written with k and with ligneCourante hit the same row.
        int i = 0;
        int j = 0;
        int k = 0;

        double totalHeuresGlobal = 0;
        double totalMontantsGlobal = 0;
        double totalHeuresClients = 0;
        double totalMontantsClients = 0;
        double totalHeuresImproductives = 0;
        double totalMontantsImproductives = 0;
        double totalPreviClients = 0;
        double totalPreviImproductives = 0;
        double totalPreviGlobal = 0;
        double totalChargesFixesClients = 0;
        double totalChargesFixesImproductives = 0;
        double totalChargesFixesGlobal = 0;

        int posClient = 0;
        int posTotalClient = 0;
        int posImprod = 0;
        int posTotalImprod = 0;
        int posTotalGlobal = 0;
        int nbImproductives = 0;
        String s = "";

        i=0;
        int ligneCourante = 0;
        posClient = ligneCourante;

        // cas productif : prévisionnel et charges fixes par dossier
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (!Main.opTab[i].operationImproductive) {
                s = Main.opTab[i].nomOperation;

                // Hours are reset here because the day-by-day pass below adds into them again.
                Main.opTab[i].nbHeures = 0;

                // The folder count of an operation likewise lives on its first folder,
                // dossiersclientB[0].
                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }
                    String previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
                    totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                    String chargesFixe = "";
                    // A missing value leaves the fixed-charge cell empty rather than stopping the
                    // fill.
                    try {
                        chargesFixe = chargesFixe + (String) Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeFixe);
                    } catch (NullPointerException e) {
                    }

                    try {
                        totalChargesFixesClients = totalChargesFixesClients + Main.opTab[i].dossiersclientB[j].totalChargeFixe;
                    } catch (NullPointerException e) {
                    }

                    // Realised figures of the folder are zeroed so the accumulation below starts
                    // from nothing on every refresh.
                    Main.opTab[i].dossiersclientB[j].nbHeures = 0;
                    Main.opTab[i].dossiersclientB[j].montant = 0;
                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0;
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
                    Main.opTab[i].dossiersclientB[j].coutTotal = 0;

                    int l = 0;

                    String codeTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                    // Each added row is empty; the setValueAt calls that follow give it its cells,
                    // and rows whose column 6 or column 0 stays empty are removed at the end.
                    model.addRow(new Object[0]);
                    jTable1.getModel().setValueAt(new String(s), k, 0);
                    jTable1.getModel().setValueAt(new String(dossier), k, 1);
                    jTable1.getModel().setValueAt(new String(previ), k, 2);
                    jTable1.getModel().setValueAt(new String(chargesFixe), ligneCourante, 3);

                    ligneCourante++;
                    k++;
                }
            }
        }

        // Row written right after the last client folder; its index is kept in posTotalClient.
        s="TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);

        jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)), ligneCourante, 2);
        jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesClients)), ligneCourante, 3);

        posTotalClient = ligneCourante;
        ligneCourante = ligneCourante + 1;

        //ligne vide
        model.addRow(new Object[0]);
        ligneCourante = ligneCourante + 1;

        //titre opérations improductives
        s = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);
        i = 0;
        ligneCourante = ligneCourante + 1;

        // posImprod marks the first improductive folder row; the day loop uses it as the starting
        // offset posI.
        posImprod = ligneCourante;
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {

            if (Main.opTab[i].operationImproductive) {
                // non productif : opération interne au cabinet
                s = Main.opTab[i].nomOperation;

                Main.opTab[i].nbHeures = 0;

                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }
                    String previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
                    totalPreviImproductives = totalPreviImproductives + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                    Main.opTab[i].dossiersclientB[j].nbHeures = 0;
                    Main.opTab[i].dossiersclientB[j].montant = 0;
                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0;
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
                    Main.opTab[i].dossiersclientB[j].coutTotal = 0;

                    String chargesFixe = "";
                    try {
                        chargesFixe = chargesFixe + (String) Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeFixe);
                    } catch (NullPointerException e) {
                    }

                    try {
                        totalChargesFixesImproductives = totalChargesFixesImproductives + Main.opTab[i].dossiersclientB[j].totalChargeFixe;
                    } catch (NullPointerException e) {
                    }

                    // Charges and cost are set to 0 a second time here; the values read above were
                    // taken before this point.
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
                    Main.opTab[i].dossiersclientB[j].coutTotal = 0;

                    int l = 0;

                    String codeTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                    model.addRow(new Object[0]);
                    jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);
                    jTable1.getModel().setValueAt(new String(dossier), ligneCourante, 1);
                    jTable1.getModel().setValueAt(new String(previ), ligneCourante, 2);
                    jTable1.getModel().setValueAt(new String(chargesFixe), ligneCourante, 3);

                    ligneCourante++;
                    l++;
                    k++;
                }
            }
        }
        s = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);

        jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviImproductives)), ligneCourante, 2);
        jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesImproductives)), ligneCourante, 3);

        posTotalImprod = ligneCourante;
        // Number of improductive folder rows; for example rows 7 to 10 with the total on row 10
        // give 10 - 7 = 3.
        nbImproductives = posTotalImprod - posImprod;
        ligneCourante = ligneCourante + 1;


        // Global forecast and fixed charges are the plain sum of the two partial totals.
        totalPreviGlobal = totalPreviClients + totalPreviImproductives;

        totalChargesFixesGlobal = totalChargesFixesClients + totalChargesFixesImproductives;

        s = "TOTAL GLOBAL";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);

        jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)), ligneCourante, 2);
        jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesGlobal)), ligneCourante, 3);

        posTotalGlobal = ligneCourante;

        // on vide les colonnes 4 à 7 avant le second remplissage
        for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
            jTable1.getModel().setValueAt(new String(""), i, 4);
            jTable1.getModel().setValueAt(new String(""), i, 5);
            jTable1.getModel().setValueAt(new String(""), i, 6);
            jTable1.getModel().setValueAt(new String(""), i, 7);
        }


        double salaireHoraire = 0;
        int numCotraitant = 0;

        // With no cotraitant selected the index is -1 and the hourly rate stays 0.
        numCotraitant = jListCotraitants.getSelectedIndex();
        salaireHoraire = 0;
        if (numCotraitant != -1) {
            salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
        }

        int numJour = 0;
        int jour = 0;

        int mois = 0;
        String nomMois = "";
        int semaine = 0;
        int jourSemaine = 0;

        String dateAffichage = "";
        boolean jourOk = false;

        String numSemaine = "";

        // The label text chooses the kind of sheet; only "Semaines" reads a week number from the
        // list, every other known type uses week 0.
        String typeFiche = jLblType.getText();

// on récupère la ou les semaines sélectionnées
        if (typeFiche.compareTo("Semaines") == 0) {
            // Needs a selected week; with none selected getSelectedValue gives null and the call
            // fails.
            numSemaine = jListSemaines.getSelectedValue().toString();
        };

        if (typeFiche.compareTo("Taches") == 0) {
            numSemaine = "0";
        };
        if (typeFiche.compareTo("OpTa") == 0) {
            numSemaine = "0";
        };
        if (typeFiche.compareTo("OpDo") == 0) {
            numSemaine = "0";
        };
        if (typeFiche.compareTo("OpDoCfCv") == 0) {
            numSemaine = "0";
        };
        if (typeFiche.compareTo("OpDoCfCvM") == 0) {
            numSemaine = "0";
        };
        if (typeFiche.compareTo("OpDoCfCvMTAA") == 0) {
            numSemaine = "0";
        };

        // An unknown sheet type leaves numSemaine empty, and parseInt of an empty string throws
        // NumberFormatException.
        int numSemaineSelectionee = Integer.parseInt(numSemaine);



        int moisClick = 0;
        // The year typed in the main window is stored in Main.param.annee before it is parsed.
        Main.param.annee = Main.jTextAnnee.getText();
        String dateReference = "01/01/" + Main.param.annee;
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
            // Years outside 1980 to 2100 are refused, which skips the whole calendar walk.
            if (annee < 1980 || annee > 2100) {
                isdate = 0;
            }
        }

        if (isdate == 1) {
            annee = Integer.parseInt(Main.param.annee);

// on crée des propriétés pour le calendrier
            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            // Four days minimum in the first week gives ISO-style week numbers: week 1 is the week
            // holding the first Thursday.
            calendrier.setMinimalDaysInFirstWeek(4);

            int an = calendrier.get(Calendar.YEAR);
            i = 0;
            nomMois = "";

            DefaultListModel listModel = new DefaultListModel();

            // Walks day by day over Main.nbAnnees years from 1 January and stops early once the
            // wanted day is found.
            while ((an < annee + Main.nbAnnees) && jourOk == false) {

                jour = calendrier.get(Calendar.DAY_OF_MONTH);//jours du mois
                mois = calendrier.get(Calendar.MONTH);//mois
                semaine = calendrier.get(Calendar.WEEK_OF_YEAR);//semaine de l'année
                jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);//jour de 1 à 7

// gestion des mois

                switch (mois)
                {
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
                    default:
                        break;
                }

                // Display string such as "3 mars 2024" for the current day, built before the
                // calendar moves forward.
                String f = jour + " " + nomMois + " " + String.valueOf(an);
                listModel.addElement(f);

                calendrier.add(Calendar.DAY_OF_YEAR, 1);
                an = calendrier.get(Calendar.YEAR);

                typeFiche = jLblType.getText();

                // For the Taches, OpTa and OpDo sheets the first day, 1 January, is enough, so the
                // walk stops after one pass.
                if (typeFiche.compareTo("Taches") == 0) {
                    jourOk = true;
                    dateAffichage = f;
                }

                if (typeFiche.compareTo("OpTa") == 0) {
                    jourOk = true;
                    dateAffichage = f;
                }

                if (typeFiche.compareTo("OpDo") == 0) {
                    jourOk = true;
                    dateAffichage = f;
                }

                if (typeFiche.compareTo("Semaines") == 0) {

                    // For a week sheet the walk runs until DAY_OF_WEEK is 7, which in Calendar is
                    // Saturday, inside the selected week.
                    if (numSemaineSelectionee == semaine) {

                        // on s'arrête sur le dernier jour de la semaine sélectionnée
                        if (jourSemaine == 7) {
                            jourOk = true;
                            dateAffichage = f;
                        }
                    }
                }

                numJour++;
            }
        }

        // These three combo models are filled from operations, cotraitants and tasks but are not
        // attached to any component here.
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
            String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
        }

        int jourclick = jour;
        moisClick = 0;
        moisClick = jListMois1.getSelectedIndex();

        numCotraitant = this.jListCotraitants.getSelectedIndex();

        String nomAnnee = "";
        String tauxHoraire = "";
        double Arrondi = 0;

        // The second calendar pass reads its year from jLblAnnee, not from the main window field
        // used in the first pass.
        nomAnnee = jLblAnnee.getText();
        dateReference = "01/01/" + nomAnnee;
        tauxHoraire = this.jLblTauxHoraire.getText();
        annee = 0;
        fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        isdate = 0;

        // Operation totals are cleared so the day-by-day sums below start from zero.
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

        // Realised figures are accumulated only when the label year parses and lies in range;
        // otherwise every folder keeps the zeros set above.
        if (isdate == 1) {
            numJour = 0;
            annee = Integer.parseInt(nomAnnee);

// on crée des propriétés pour le calendrier
            GregorianCalendar calendrier1 = new GregorianCalendar(annee, 0, 1);
            calendrier1.setMinimalDaysInFirstWeek(4);

            int an1 = calendrier1.get(Calendar.YEAR);
            i = 0;
            nomMois = "";

            DefaultListModel listModel1 = new DefaultListModel();

            // on réinitialise les heures et montants par tâche de chaque dossier
            for (i = 0; i < Main.opTab[0].nbOperations; i++) {
                for (int jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++) {
                    tachesNbHeuresTableau[] taches = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    for (int kk = 0; kk < Main.taTab[0].nbTa; kk++) {
                        tachesNbHeuresTableau tache = new tachesNbHeuresTableau();
                        tache.nbHeuresPhase = 0;
                        tache.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                        tache.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                        taches[kk] = tache;
                        // The same array is assigned on every task iteration; the assignment is
                        // the same reference each time.
                        Main.opTab[i].dossiersclientB[jj].tachesHeures = taches;
                        for (int mm = 0; mm < Main.coTab[0].nbCotraitants; mm++) {
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0;
                        }
                    }
                }
            }

            i = 0;
            int posC = posClient;
            int posI = posImprod;

            // on cumule jour par jour les charges et les affectations
            while (an1 < annee + Main.nbAnnees) {
                jour = calendrier1.get(Calendar.DAY_OF_MONTH);
                calendrier1.get(Calendar.MONTH);
                int jourAnnee = calendrier1.get(Calendar.DAY_OF_YEAR);
                // The day index is taken from numJour + 1 so it keeps counting past 365 or 366
                // into the following years instead of restarting at 1.
                jourAnnee = numJour + 1;

                // First pass over the day's charge records: each adds its unit price times units
                // to the folder's variable charges.
                for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).chargesD[0].nbAf; i++) {
                    int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCotraitant;
                    int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numOperation;
                    int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numDossier;
                    double heure2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].nbUnites;
                    int numCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCharge;
                    salaireHoraire = 0;
                    // A negative charge number means no tariff; the amount is then 0.
                    if (numCharge > -1) {
                        try {
                            salaireHoraire = Main.chargesD[numCharge].dTarifUnitaire;
                        } catch (NullPointerException e) {
                        }
                    }
                    double montant = salaireHoraire * heure2;
                    Main.opTab[numOperation2].dossiersclientB[numDossier2].totalChargeVariable = Main.opTab[numOperation2].dossiersclientB[numDossier2].totalChargeVariable + montant;
                    // Outside the "MENSUEL" mode only lines of the selected cotraitant count in
                    // the operation totals; in "MENSUEL" mode every line counts.
                    if (tauxHoraire.compareTo("MENSUEL") != 0 && numCotraitant == numCotraitant2) {
                        Main.opTab[numOperation2].nbUnitesD = Main.opTab[numOperation2].nbUnitesD + heure2;
                        Main.opTab[numOperation2].montantEurosD = Main.opTab[numOperation2].montantEurosD + montant;
                    }
                    if (tauxHoraire.compareTo("MENSUEL") == 0) {
                        Main.opTab[numOperation2].nbUnitesD = Main.opTab[numOperation2].nbUnitesD + heure2;
                        Main.opTab[numOperation2].montantEurosD = Main.opTab[numOperation2].montantEurosD + montant;
                    }
                }

                // Second pass over the day's assignments: hours times the cotraitant's rate for
                // that date, or the flat fee when one is set.
                for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
                    int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                    int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                    int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                    int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                    double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                    double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                    salaireHoraire = Main.tauxHoraire(calendrier1, numCotraitant2);
                    double montant = 0;
                    // Example: 3.5 h at 40.00 gives 140.00; with a 200.00 flat fee the amount
                    // becomes 200.00 whatever the hours.
                    if (heure2 > 0) {
                        montant = salaireHoraire * heure2;
                    }
                    // un forfait remplace le calcul horaire
                    if (forfait > 0) {
                        montant = forfait;
                    }
                    // An out-of-range operation, folder or task index skips the line silently; a
                    // missing task entry shows two message boxes and the line is then left out.
                    try {
                        try {
                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2;
                        } catch (NullPointerException npe) {
                            JOptionPane.showMessageDialog(null,
                                    "erreur : nn° Op " + numOperation2 + " - n° Do " + numDossier2 + " - n° Ta " + numTache2,
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
                            JOptionPane.showMessageDialog(null,
                                    "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation,
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                    try {
                        try {
                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant;
                        } catch (NullPointerException npe) {
                            JOptionPane.showMessageDialog(null,
                                    "erreur : nn° Op " + numOperation2 + " - n° Do " + numDossier2 + " - n° Ta " + numTache2,
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
                            JOptionPane.showMessageDialog(null,
                                    "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation,
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                    if (tauxHoraire.compareTo("MENSUEL") != 0 && numCotraitant == numCotraitant2) {
                        Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                    }
                    if (tauxHoraire.compareTo("MENSUEL") == 0) {
                        Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                        Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                    }
                    // Only lines with hours or a flat fee are moved onto the folder; the nested
                    // scan finds the matching operation, folder and task.
                    if (heure2 > 0 || forfait > 0) {
                        int mm = 0;
                        int kk = 0;
                        int ii = 0;
                        int jj = 0;
                        int ll = 0;
                        posC = posClient;
                        posI = posImprod;
                        for (mm = 0; mm < Main.opTab[0].nbOperations; mm++) {
                            s = Main.opTab[mm].nomOperation;
                            Main.opTab[mm].nbHeures = 0;
                            for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
                                String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                                if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                                    String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
                                    dossier = sAbreviationDossier + " " + dossier;
                                }
                                for (ll = 0; ll < Main.taTab[0].nbTa; ll++) {
                                    // report des heures et montants de la tâche sur le dossier
                                    if (mm == numOperation2 && jj == numDossier2 && ll == numTache2) {
                                        Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures = Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures
                                                + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase;
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = 0;
                                        double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].montant = Main.opTab[numOperation2].dossiersclientB[numDossier2].montant
                                                + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = 0;
                                        // Gap against forecast: a forecast of 1000.00 with 250.00
                                        // realised gives 750.00.
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].ecartEuros = Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT
                                                - Main.opTab[numOperation2].dossiersclientB[numDossier2].montant;
                                        double pcRealise = 0;
                                        // A zero forecast gives 0 % instead of a division by zero.
                                        if (Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT != 0) {
                                            pcRealise = Main.opTab[numOperation2].dossiersclientB[numDossier2].montant * 100
                                                    / Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT;
                                        } else {
                                            pcRealise = 0;
                                        }
                                        // Rounds to two decimals by adding 0.5 and truncating:
                                        // 24.996 becomes 25.0. The int cast truncates toward zero,
                                        // so negative values round up, and values above about 21
                                        // million exceed the int range.
                                        Arrondi = pcRealise;
                                        Arrondi = Arrondi * 100;
                                        Arrondi = (int) (Arrondi + .5);
                                        Arrondi = (double) Arrondi / 100;
                                        pcRealise = Arrondi;
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].pcRealise = pcRealise;
                                        Arrondi = montant2;
                                        Arrondi = Arrondi * 100;
                                        Arrondi = (int) (Arrondi + .5);
                                        Arrondi = (double) Arrondi / 100;
                                        montant2 = Arrondi;
                                        Double.toString(montant2);
                                        boolean operationImproductive = Main.opTab[mm].operationImproductive;
                                        boolean operationImproductive1 = Main.opTab[mm].operationImproductive;
                                        // Running totals per category add the raw line, not the
                                        // rounded value.
                                        if (Main.opTab[mm].operationImproductive) {
                                            totalHeuresImproductives = totalHeuresImproductives + heure2;
                                            totalMontantsImproductives = totalMontantsImproductives + montant;
                                        }
                                        if (!Main.opTab[mm].operationImproductive) {
                                            totalHeuresClients = totalHeuresClients + heure2;
                                            totalMontantsClients = totalMontantsClients + montant;
                                        }
                                        totalHeuresGlobal = totalHeuresGlobal + heure2;
                                        totalMontantsGlobal = totalMontantsGlobal + montant;
                                    }
                                    kk++;
                                    // posC and posI advance once per task per folder and restart
                                    // from posClient and posImprod on each line; they are not used
                                    // to write cells.
                                    if (Main.opTab[mm].operationImproductive) {
                                        posI++;
                                    }
                                    if (!Main.opTab[mm].operationImproductive) {
                                        posC++;
                                    }
                                }
                            }
                        }
                    }
                }
                calendrier1.add(Calendar.DAY_OF_YEAR, 1);
                an1 = calendrier1.get(Calendar.YEAR);
                numJour++;
            }
        }

        Double.toString(totalHeuresGlobal);
        // Same two-decimal rounding for the three amount totals: 1234.565 becomes 1234.57.
        Arrondi = totalMontantsGlobal;
        Arrondi = Arrondi * 100;
        Arrondi = (int) (Arrondi + .5);
        Arrondi = (double) Arrondi / 100;
        totalMontantsGlobal = Arrondi;
        Arrondi = totalMontantsClients;
        Arrondi = Arrondi * 100;
        Arrondi = (int) (Arrondi + .5);
        Arrondi = (double) Arrondi / 100;
        totalMontantsClients = Arrondi;
        Arrondi = totalMontantsImproductives;
        Arrondi = Arrondi * 100;
        Arrondi = (int) (Arrondi + .5);
        Arrondi = (double) Arrondi / 100;
        totalMontantsImproductives = Arrondi;
        Double.toString(totalMontantsGlobal);

        i = jTable1.getModel().getRowCount() - 1;
        i = 0;
        k = 0;
        totalPreviClients = 0;
        totalPreviImproductives = 0;
        totalPreviGlobal = 0;

        double TotalNbHeuresClients = 0;
        double TotalNbHeuresImpro = 0;
        double TotalNbHeuresGlobal = 0;
        double TotalMontantsClients = 0;
        double TotalMontantsImpro = 0;
        double TotalMontantsGlobal = 0;

        double TotaltotalChargeVariableClients = 0;
        double TotaltotalChargeVariableImpro = 0;
        double TotaltotalChargeVariableGlobal = 0;

        double TotalCoutTotalClients = 0;
        double TotalCoutTotalImpro = 0;
        double TotalCoutTotalGlobal = 0;

        double TotalmargeEurosClients = 0;
        double TotalmargeEurosImpro = 0;
        double TotalmargeEurosGlobal = 0;

        double TotalpcMargeEurosClients = 0;
        double TotalpcMargeEurosImpro = 0;
        double TotalpcMargeEurosGlobal = 0;

        // The second fill restarts at row 0 so it overwrites the columns of the rows laid out by
        // the first.
        posClient = 0;
        posTotalClient = 0;
        posImprod = 0;
        posTotalImprod = 0;
        posTotalGlobal = 0;

        i = 0;
        ligneCourante = 0;
        posClient = ligneCourante;

        // second remplissage : réalisé, coûts et marges, écrits sur les lignes du premier
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (!Main.opTab[i].operationImproductive) {

// cas productif
                s = Main.opTab[i].nomOperation;

                Main.opTab[i].nbHeures = 0;

                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    double coutTotal = 0;
                    double margeEuros = 0;
                    double pcMargeEuros = 0;
                    double tauxContractuel = 0;
                    double tauxNecessaire = 0;
                    double tauxMarge = 0;

                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;

                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }

                    String sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
                    String sMontant = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
                    String sEcart = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
                    String spcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
// Charges de sous-traitance et frais de déplacements
                    String chargesVariables = "";

                    try {
                        chargesVariables = chargesVariables + (String) Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeVariable);
                    } catch (NullPointerException e) {
                    }

                    try {
                        TotaltotalChargeVariableClients = TotaltotalChargeVariableClients + Main.opTab[i].dossiersclientB[j].totalChargeVariable;
                    } catch (NullPointerException e) {
                    }
                    ;

                    // Total cost is fixed charges plus variable charges plus realised amount: 300
                    // + 150 + 1200 gives 1650.
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].totalChargeFixe;
                    } catch (NullPointerException e) {
                    }
                    ;
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].totalChargeVariable;
                    } catch (NullPointerException e) {
                    }
                    ;
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].montant;
                    } catch (NullPointerException e) {
                    }
                    ;

                    try {
                        tauxContractuel = tauxContractuel + Main.opTab[i].dossiersclientB[j].tauxContractuel;
                    } catch (NullPointerException e) {
                    }
                    try {
                        tauxMarge = tauxMarge + Main.opTab[i].dossiersclientB[j].tauxMarge;
                    } catch (NullPointerException e) {
                    }
                    double estimationPrevisionnelleHT = 0;
                    try {
                        estimationPrevisionnelleHT = Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
                    } catch (NullPointerException e) {
                    }
                    // Margin is forecast minus total cost: a 2000 forecast on 1650 of cost gives
                    // 350.
                    try {
                        margeEuros = margeEuros + (estimationPrevisionnelleHT - coutTotal);
                    } catch (NullPointerException e) {
                    }
                    // Needed rate = cost with margin added, divided by the hours the forecast buys
                    // at the contract rate. Example: cost 1650, margin 10 %, forecast 2000 at 50
                    // per hour: 1815 / 40 = 45.38.
                    if (tauxContractuel > 0 && (estimationPrevisionnelleHT / tauxContractuel) > 0) {
                        tauxNecessaire = (coutTotal + coutTotal * tauxMarge / 100) / (estimationPrevisionnelleHT / tauxContractuel);
                    }
                    ;
                    Arrondi = tauxNecessaire;
                    Arrondi = Arrondi * 100;
                    Arrondi = (int) (Arrondi + .5);
                    Arrondi = (double) Arrondi / 100;
                    tauxNecessaire = Arrondi;


                    // Margin percentage is taken on cost: 350 / 1650 * 100 gives 21.21; with no
                    // cost it is 0.
                    if (coutTotal > 0) {
                        pcMargeEuros = margeEuros / coutTotal * 100;
                    } else {
                        pcMargeEuros = 0;
                    }
                    Arrondi = pcMargeEuros;
                    Arrondi = Arrondi * 100;
                    Arrondi = (int) (Arrondi + .5);
                    Arrondi = (double) Arrondi / 100;
                    pcMargeEuros = Arrondi;



                    TotalNbHeuresClients = TotalNbHeuresClients + Main.opTab[i].dossiersclientB[j].nbHeures;
                    TotalMontantsClients = TotalMontantsClients + Main.opTab[i].dossiersclientB[j].montant;

                    TotalCoutTotalClients = TotalCoutTotalClients + coutTotal;


                    totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;


                    TotalmargeEurosClients = TotalmargeEurosClients + margeEuros;
                    // Summed percentages are computed but no total row shows them.
                    TotalpcMargeEurosClients = TotalpcMargeEurosClients + pcMargeEuros;

                    // Realised figures are cleared once shown, so the next refresh starts them
                    // from zero again.
                    Main.opTab[i].dossiersclientB[j].nbHeures = 0;
                    Main.opTab[i].dossiersclientB[j].montant = 0;

                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0;
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;


                    int l = 0;

                    String codeTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                    model.addRow(new Object[0]);


                    // Variable charges go to ligneCourante and the other columns to k; both equal
                    // the same row here because they advance together.
                    jTable1.getModel().setValueAt(new String(chargesVariables), ligneCourante, 4);
                    jTable1.getModel().setValueAt(new String(sNbHeures), k, 5);
                    jTable1.getModel().setValueAt(new String(sMontant), k, 6);
                    jTable1.getModel().setValueAt(new String(Decimale.format(coutTotal)), k, 7);
                    jTable1.getModel().setValueAt(new String(Decimale.format(margeEuros)), k, 8);
                    jTable1.getModel().setValueAt(new String(Decimale.format(pcMargeEuros)), k, 9);
                    jTable1.getModel().setValueAt(new String(Decimale.format(tauxContractuel)), k, 10);
                    jTable1.getModel().setValueAt(new String(Decimale.format(tauxNecessaire)), k, 11);

                    ligneCourante++;
                    k++;
                }
            }
        }

        s="TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);

        jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableClients)), ligneCourante, 4);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)), ligneCourante, 5);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsClients)), ligneCourante, 6);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalCoutTotalClients)), ligneCourante, 7);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalmargeEurosClients)), ligneCourante, 8);

        posTotalClient = ligneCourante;
        ligneCourante = ligneCourante + 1;

        //ligne vide
        model.addRow(new Object[0]);

        ligneCourante = ligneCourante + 1;

        //titre opérations improductives
        s="OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);
        i = 0;
        ligneCourante = ligneCourante + 1;

        // Improductive rows start after the clients total, the blank row and the heading, the same
        // layout as the first fill.
        posImprod = ligneCourante;
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {

            if (Main.opTab[i].operationImproductive) {
// non productif : opération interne au cabinet
                s = Main.opTab[i].nomOperation;

                Main.opTab[i].nbHeures = 0;

                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    double coutTotal = 0;
                    double margeEuros = 0;
                    double pcMargeEuros = 0;
                    double tauxContractuel = 0;
                    double tauxNecessaire = 0;
                    double tauxMarge = 0;

                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;

                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }


                    String sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
                    String sMontant = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
                    String sEcart = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
                    String spcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);



                    TotalNbHeuresImpro = TotalNbHeuresImpro + Main.opTab[i].dossiersclientB[j].nbHeures;
                    TotalMontantsImpro = TotalMontantsImpro + Main.opTab[i].dossiersclientB[j].montant;

                    totalPreviImproductives = totalPreviImproductives + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                    String chargesVariables = "";



                    try {
                        chargesVariables = chargesVariables + (String) Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeVariable);
                    } catch (NullPointerException e) {
                    }
                    try {
                        TotaltotalChargeVariableImpro = TotaltotalChargeVariableImpro + Main.opTab[i].dossiersclientB[j].totalChargeVariable;
                    } catch (NullPointerException e) {
                    }
                    ;

                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].totalChargeFixe;
                    } catch (NullPointerException e) {
                    }
                    ;
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].totalChargeVariable;
                    } catch (NullPointerException e) {
                    }
                    ;
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].montant;
                    } catch (NullPointerException e) {
                    }
                    ;
                    double estimationPrevisionnelleHT = 0;
                    try {
                        estimationPrevisionnelleHT = Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
                    } catch (NullPointerException e) {
                    }
                    try {
                        tauxContractuel = tauxContractuel + Main.opTab[i].dossiersclientB[j].tauxContractuel;
                    } catch (NullPointerException e) {
                    }
                    try {
                        tauxMarge = tauxMarge + Main.opTab[i].dossiersclientB[j].tauxMarge;
                    } catch (NullPointerException e) {
                    }
                    try {
                        margeEuros = margeEuros + (estimationPrevisionnelleHT - coutTotal);
                    } catch (NullPointerException e) {
                    }
                    if (tauxContractuel > 0 && (estimationPrevisionnelleHT / tauxContractuel) > 0) {
                        tauxNecessaire = (coutTotal + coutTotal * tauxMarge / 100) / (estimationPrevisionnelleHT / tauxContractuel);
                    }
                    ;
                    Arrondi = tauxNecessaire;
                    Arrondi = Arrondi * 100;
                    Arrondi = (int) (Arrondi + .5);
                    Arrondi = (double) Arrondi / 100;
                    tauxNecessaire = Arrondi;


                    if (coutTotal > 0) {
                        pcMargeEuros = margeEuros / coutTotal * 100;
                    } else {
                        pcMargeEuros = 0;
                    }
                    Arrondi = pcMargeEuros;
                    Arrondi = Arrondi * 100;
                    Arrondi = (int) (Arrondi + .5);
                    Arrondi = (double) Arrondi / 100;
                    pcMargeEuros = Arrondi;

                    TotalCoutTotalImpro = TotalCoutTotalImpro + coutTotal;
                    TotalmargeEurosImpro = TotalmargeEurosImpro + margeEuros;
                    TotalpcMargeEurosImpro = TotalpcMargeEurosImpro + pcMargeEuros;

                    Main.opTab[i].dossiersclientB[j].nbHeures = 0;
                    Main.opTab[i].dossiersclientB[j].montant = 0;

                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0;
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;


                    int l = 0;

                    String codeTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                    model.addRow(new Object[0]);


                    // Here every column uses ligneCourante; k keeps counting but is not used for
                    // improductive rows.
                    jTable1.getModel().setValueAt(new String(chargesVariables), ligneCourante, 4);
                    jTable1.getModel().setValueAt(new String(sNbHeures), ligneCourante, 5);
                    jTable1.getModel().setValueAt(new String(sMontant), ligneCourante, 6);
                    jTable1.getModel().setValueAt(new String(Decimale.format(coutTotal)), ligneCourante, 7);
                    jTable1.getModel().setValueAt(new String(Decimale.format(margeEuros)), ligneCourante, 8);
                    jTable1.getModel().setValueAt(new String(Decimale.format(pcMargeEuros)), ligneCourante, 9);
                    jTable1.getModel().setValueAt(new String(Decimale.format(tauxContractuel)), ligneCourante, 10);
                    jTable1.getModel().setValueAt(new String(Decimale.format(tauxNecessaire)), ligneCourante, 11);

                    ligneCourante++;
                    l++;
                    k++;
                }
            }
        }

        s = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableImpro)), ligneCourante, 4);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresImpro)), ligneCourante, 5);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsImpro)), ligneCourante, 6);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalCoutTotalImpro)), ligneCourante, 7);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalmargeEurosImpro)), ligneCourante, 8);

        posTotalImprod = ligneCourante;
        // Same row count as in the first fill, recomputed on the second layout.
        nbImproductives = posTotalImprod - posImprod;
        ligneCourante = ligneCourante + 1;

        TotalNbHeuresGlobal = TotalNbHeuresClients + TotalNbHeuresImpro;
        TotalMontantsGlobal = TotalMontantsClients + TotalMontantsImpro;
        totalPreviGlobal = totalPreviClients + totalPreviImproductives;
        TotaltotalChargeVariableGlobal = TotaltotalChargeVariableClients + TotaltotalChargeVariableImpro;
        TotalCoutTotalGlobal = TotalCoutTotalClients + TotalCoutTotalImpro;
        TotalmargeEurosGlobal = TotalmargeEurosClients + TotalmargeEurosImpro;
        // Summed margin percentages are computed but no total row shows them.
        TotalpcMargeEurosGlobal = TotalpcMargeEurosClients + TotalpcMargeEurosImpro;

        s = "TOTAL GLOBAL";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableGlobal)), ligneCourante, 4);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresGlobal)), ligneCourante, 5);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsGlobal)), ligneCourante, 6);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalCoutTotalGlobal)), ligneCourante, 7);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalmargeEurosGlobal)), ligneCourante, 8);

        // suppression des lignes sans montant ou sans libellé
        flag = false;
        while (!flag) {
            i = 0;
            flag = true;
            // After a removal the next row moves up to index i and is skipped by i++; the outer
            // loop repeats full passes until one pass removes nothing.
            for (; i < jTable1.getModel().getRowCount(); i++) {
                String cont = (String) jTable1.getModel().getValueAt(i, 6);
                if (cont == null) {
                    model.removeRow(i);
                    flag = false;
                } else if (cont.compareTo("") == 0) {
                    model.removeRow(i);
                    flag = false;
                }
                // Column 0 is checked only when nothing has been removed yet in this pass, since
                // after a removal row i is already a different row.
                if (flag) {
                    cont = (String) jTable1.getModel().getValueAt(i, 0);
                    if (cont == null) {
                        model.removeRow(i);
                        flag = false;
                    } else if (cont.compareTo("") == 0) {
                        model.removeRow(i);
                        flag = false;
                    }
                }
            }
        }
    }

	public void jListSemaines_mouseClicked(MouseEvent e) {
		String typeFiche = jLblType.getText();
		if (typeFiche.compareTo("Semaines2")==0) remplitTableSemaineSaisieQuotidienne();		
		if (typeFiche.compareTo("Semaines")==0) remplitTable();		
		jLblNb.setText(String.valueOf(jTable1.getRowCount()));
	}	

	public void this_windowActivated(WindowEvent e) {
		jListSemaines.setEnabled(false);
		jListMois1.setVisible(false);
		Application.nouveauLookAndfeel();
		String sLigneHistorique = this.getTitle();
		CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
	}

	public void jBtnImpression_mouseClicked(MouseEvent e) {
		PrinterJob job = PrinterJob.getPrinterJob();
		// Both buttons are hidden while printing so they do not appear on paper, then shown again
		// whatever the dialog result.
		jBtnImpression.setVisible(false);
		jBtnOK.setVisible(false);
		job.setPrintable(this);
		if (job.printDialog()) {
			try { job.print(); } catch(Exception PrintException) {};
		}
		jBtnImpression.setVisible(true);
		jBtnOK.setVisible(true);		
	}

	/**
	 * Only page 0 exists. The frame is scaled by the smaller of the width and height ratios so its
	 * aspect is kept; for example, a 500-wide imageable area and an 1000-wide frame give 0.5
	 * unless the height ratio is smaller.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		if (pageIndex >= 1) {  return Printable.NO_SUCH_PAGE;  }
		Graphics2D g2D = (Graphics2D) g;
		double rapportlongueur = pf.getImageableWidth() / getWidth();
		double rapporthauteur = pf.getImageableHeight() / getHeight();
		double rapport = Math.min (rapportlongueur, rapporthauteur);
		g2D.translate (pf.getImageableX(), pf.getImageableY());
		g2D.scale (rapport, rapport);
		print (g2D);
		return Printable.PAGE_EXISTS;
	}

	public void this_mouseClicked(MouseEvent e) {

	}

	public void this_componentResized(ComponentEvent e) {
		String typeFiche = jLblType.getText();
		int iLargeur   = this.getWidth();
		this.getHeight();
		if (typeFiche.compareTo("OpDoCfCvMTAA")==0) {
			jScrollPane1.setBounds(new Rectangle(5, 7, iLargeur-20, 528));
			colModel.getColumn(0).setPreferredWidth(200);
		}
	}

	public void jBtnImprimer_mouseClicked(MouseEvent e) {
		Application.ancienLookAndfeel();
		ImpCadreCotraitantsSemaine dlg = new ImpCadreCotraitantsSemaine();		
		if (jListSemaines.isVisible())  {
			dlg.typeRecapitulatif = 1;
			dlg.cotraitant = (String)jListCotraitants.getSelectedValue();
			dlg.semaine    = (String)jListSemaines.getSelectedValue();
			dlg.salaire    = jLblTauxHoraire.getText();			
		}
		if (!jListSemaines.isVisible()) { 
			dlg.typeRecapitulatif = 2;
			dlg.cotraitant = (String)jListCotraitants.getSelectedValue();
			dlg.salaire    = jLblTauxHoraire.getText();
		}
		// These tests compare references with ==, so they match only when the label holds the same
		// String instance as the literal, not merely equal text.
		if (jLblType.getText()=="OpTa")         dlg.typeRecapitulatif = 3;
		if (jLblType.getText()=="OpDo")         dlg.typeRecapitulatif = 5;
		if (jLblType.getText()=="OpDoCfCv")     dlg.typeRecapitulatif = 7;
		if (jLblType.getText()=="OpDoCfCvM")    dlg.typeRecapitulatif = 8;
		if (jLblType.getText()=="OpDoCfCvMTAA") dlg.typeRecapitulatif = 9;
		if (jLblType.getText()=="OpDoHe") {
			dlg.typeRecapitulatif = 10;
			dlg.dateDebut = dateDebut;
			dlg.dateFin   = dateFin;
		}
		// Types 8 and 9 get a wide 800x600 dialog for their extra columns; all others use 423x620.
		if (dlg.typeRecapitulatif<8) dlg.setSize(new Dimension(423, 620));
		if (dlg.typeRecapitulatif==8) dlg.setSize(new Dimension(800, 600));
		if (dlg.typeRecapitulatif==9) dlg.setSize(new Dimension(800, 600));
		if (dlg.typeRecapitulatif==10) dlg.setSize(new Dimension(423, 620));
		Dimension frmSize = dlg.getSize();
		Dimension appSize = this.getSize();
		Point appLoc = this.getLocation();
		// Centres the dialog on this frame; the offset can be negative when the dialog is larger
		// than the frame.
		dlg.setLocation((appSize.width - frmSize.width) / 2 + appLoc.x,
				(appSize.height - frmSize.height) / 2 + appLoc.y);
		dlg.nbLignes = jTable1.getRowCount();	
		// A page holds 45 rows, so the first page ends at row 45 or at the last row if there are
		// fewer.
		if (dlg.nbLignes>45) dlg.nbLignesFin = 45;
		else dlg.nbLignesFin = dlg.nbLignes;
		dlg.nbLignesDebut = 0;
		int nblignes = 0;
		dlg.noPage = 1;
		dlg.nbPages = 0;
		// Counts pages by steps of 45: 90 rows give 2 pages, 91 give 3, and 0 rows give 0.
		while (nblignes<dlg.nbLignes) {
			nblignes = nblignes+45;
			dlg.nbPages=dlg.nbPages + 1;
		}
//		debut tableau
		for (int i=0;i<jTable1.getRowCount();i++) {
			String cont = (String)jTable1.getModel().getValueAt(i, 0);
			dlg.contTable[i][0] = cont;
			cont = (String)jTable1.getModel().getValueAt(i, 1);
			dlg.contTable[i][1] = cont;
			cont = (String)jTable1.getModel().getValueAt(i, 2);
			dlg.contTable[i][2] = cont;
			cont = (String)jTable1.getModel().getValueAt(i, 3);
			dlg.contTable[i][3] = cont;
			// For OpDoHe column 4 is not read, so contTable[i][4] gets the column 3 value that is
			// still held in cont.
			if (jLblType.getText()!="OpDoHe") cont =(String)jTable1.getModel().getValueAt(i, 4);
			dlg.contTable[i][4] = cont;
			// Each type copies its own number of columns: OpDo up to 6, OpDoCfCv up to 7,
			// OpDoCfCvM up to 9, OpDoCfCvMTAA up to 11.
			if (jLblType.getText()=="OpDo") {
				cont = (String)jTable1.getModel().getValueAt(i, 5);
				dlg.contTable[i][5] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 6);
				dlg.contTable[i][6] = cont;
			}
			if (jLblType.getText()=="OpDoCfCv") {
				cont = (String)jTable1.getModel().getValueAt(i, 5);
				dlg.contTable[i][5] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 6);
				dlg.contTable[i][6] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 7);
				dlg.contTable[i][7] = cont;
			}
			if (jLblType.getText()=="OpDoCfCvM") {
				cont = (String)jTable1.getModel().getValueAt(i, 5);
				dlg.contTable[i][5] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 6);
				dlg.contTable[i][6] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 7);
				dlg.contTable[i][7] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 8);
				dlg.contTable[i][8] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 9);
				dlg.contTable[i][9] = cont;	
				dlg.jBtnImprimer.setBounds(new Rectangle(317, 540, 87, 21));
				dlg.jBtnAnnuler.setBounds(new Rectangle(409, 540, 87, 21));
				dlg.jPanel1.setBounds(new Rectangle(-2, 0, 780, 500));
				}
			if (jLblType.getText()=="OpDoCfCvMTAA") {
				cont = (String)jTable1.getModel().getValueAt(i, 5);
				dlg.contTable[i][5] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 6);
				dlg.contTable[i][6] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 7);
				dlg.contTable[i][7] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 8);
				dlg.contTable[i][8] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 9);
				dlg.contTable[i][9] = cont;	
				cont = (String)jTable1.getModel().getValueAt(i, 10);
				dlg.contTable[i][10] = cont;	
				cont = (String)jTable1.getModel().getValueAt(i, 11);
				dlg.contTable[i][11] = cont;		
				dlg.jBtnImprimer.setBounds(new Rectangle(317, 540, 87, 21));
				dlg.jBtnAnnuler.setBounds(new Rectangle(409, 540, 87, 21));
				dlg.jPanel1.setBounds(new Rectangle(-2, 0, 780, 500));
				}
		}
//		fin tableau
		try {
			// The objects are written in a fixed order (type, cotraitant, mois, salaire, annee,
			// row count, table, OUI/NON flag, semaine); any reader of this file must read them in
			// the same order.
			FileOutputStream out = new FileOutputStream(Start.javaHome + "impcos");
			ObjectOutputStream str = new ObjectOutputStream(out);
			str.writeObject(String.valueOf(dlg.typeRecapitulatif));
			str.writeObject(dlg.cotraitant);
			str.writeObject(dlg.mois);
			str.writeObject(dlg.salaire);
			str.writeObject(dlg.annee);
			str.writeObject(String.valueOf(dlg.nbLignes));
			str.writeObject(dlg.contTable);
			String impExterne = ""; 
			// The external-printing flag simply mirrors the general parameter and is stored as
			// "OUI" or "NON".
			if (Main.paramGeneraux.impressionMac==true)  dlg.impressionExterne = true;
			if (Main.paramGeneraux.impressionMac==false) dlg.impressionExterne = false;
			if (dlg.impressionExterne==true) impExterne = "OUI";
			if (dlg.impressionExterne==false) impExterne = "NON";
			str.writeObject(impExterne);
			str.writeObject(dlg.semaine);
			str.close();
			out.close();
		} catch (IOException q){};
		dlg.setTitle("Prévisualisation récapitulatif");
		// Without external printing the dialog is shown in-process; otherwise it is disposed and
		// an external program is started.
		if (Main.paramGeneraux.impressionMac==false) dlg.show();
		if (Main.paramGeneraux.impressionMac==true) {
			String s 	 = System.getProperty("os.name");
			// The platform is chosen by the first letter of os.name: "M" launches the jar and "W"
			// the exe; any other system launches nothing.
			String pl    = s.substring(0,1);
			if (pl.compareTo("M")==0) {
				try {
					dlg.dispose();
					Runtime.getRuntime().exec("open IMPCOSEM.jar");
				} catch(Exception n) {
					JOptionPane.showMessageDialog( null,"Erreur Mac");
					// A launch failure shows a message.
				}
			}				
			if (pl.compareTo("W")==0) {
				try {
					dlg.dispose();
					Runtime.getRuntime().exec("IMPCOSEMW.exe");
				} catch(Exception n) {
					JOptionPane.showMessageDialog( null,"Erreur PC");
				}
			}				
		}
	}
}
