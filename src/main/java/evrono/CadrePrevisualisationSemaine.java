package evrono;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Vector;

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
 */
public class CadrePrevisualisationSemaine extends JFrame implements Printable {

  static boolean               bPrevisionnel           = false;
  JButton                      jBtnExport              = new JButton();
  MyDefaultTableModel          model                   = new MyDefaultTableModel();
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
        }
      }
    }

  }

  JButton             jBtnOK            = new JButton();

  JList               jListMois1        = new JList();
  JLabel              jLblAnnee         = new JLabel();
  JLabel              jLblTauxHoraire   = new JLabel();
  JLabel              jLabelEuros       = new JLabel();

  JList               jListCotraitants  = new JList();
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

}
