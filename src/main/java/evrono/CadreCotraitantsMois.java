/*
 * Builds a Swing window that totals, per operation, the hours and euro amounts taken from the
 * daily assignments read through Main.lectureJourneeAffectation, either for one month
 * (cotraitantMois) or for one or two whole years (boutonAnnee). Clicks on the year, month and
 * co-contractor lists drive recomputation: a year click stores the chosen years in jLblAnnee and
 * jLblAnnee2, and later month or co-contractor clicks read that label before rebuilding the table.
 * Both recap methods zero and accumulate into the shared Main.opTab counters, then lay out client
 * rows, subtotals, unproductive rows and a global total, and drop rows whose figures are zero. The
 * finished table can be printed as a picture of the window, passed to a preview dialog through
 * ImpCadreCotraitantsMois static fields and a serialized file, or exported as semicolon-separated
 * CSV.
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
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Absolute-layout frame that implements Printable so that boutonImpressionEcran can hand the
 * window itself to a PrinterJob through print(Graphics, PageFormat, int).
 */
public class CadreCotraitantsMois
    extends JFrame implements Printable {
  /**
   * Recap mode assigned by the code that opens the frame; boutonAnnee calls compareTo on it with
   * no null check, so it must be set before the year button is used. The value
   * ANNUELCOTRAITANTSSALARIES limits annual sums to the selected co-contractor.
   */
  String sTypeRecapitulatif;
  /**
   * Single model behind the displayed table, the CSV export and the print copy; its three columns
   * are added in jbInit, and each recap removes every row and rebuilds them from scratch.
   */
  DefaultTableModel model = new DefaultTableModel();
  JTable jTable1 = new JTable(model);
  JScrollPane scrollPane = new JScrollPane(jTable1);
  /**
   * Set by month and co-contractor recaps; cotraitantMois sets it true and then immediately tests
   * and clears it, so inside that method its guarded block always runs.
   */
  boolean
      moisClique = false;

  /**
   * Taken during field initialisation, which works because jTable1 is declared and created above
   * it; jbInit uses it to widen the name column to 200 pixels.
   */
  TableColumnModel colModel = this.jTable1.getColumnModel();

  /**
   * The pattern 0.00 always yields two decimals with the default locale's separator, e.g. 3.5
   * becomes 3.50 or 3,50; this is why the zero-row sweeps compare against both 0.00 and 0,00.
   */
  static DecimalFormat Decimale = new DecimalFormat("0.00");


  /**
   * Any exception from jbInit is only printed, so the frame can still be shown with a partly built
   * layout.
   */
  public CadreCotraitantsMois() {
    try {
      jbInit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Places every component with fixed bounds on a null layout, wires the listeners, creates the
   * three table columns, and fills a first table with one row per operation plus a TOTAUX row; the
   * figure cells stay empty until a recap method runs.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    // Closing goes through dispose; the mouse adapter registered below reaches
    // jBtnOK_mouseClicked, which disposes as well.
    this.jBtnOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CadreCotraitantsMois.this.dispose();
      }
    });
    this.jBtnOK.setBounds(new Rectangle(376, 645, 111, 19));
    this.jBtnOK.setFont(new Font("Times New Roman", 0, 12));
    this.jBtnOK.setText("Ok");
    this.jBtnOK.addMouseListener(new CadreCotraitantsMois_jBtnOK_mouseAdapter(this));
    this.jListCotraitants.setToolTipText("Simple-click sur le " + Main.nper(4));
    this.jListCotraitants.setBounds(new Rectangle(8, 39, 161, 492));
    this.jListCotraitants.addMouseListener(new
                                           CadreCotraitantsMois_jListCotraitants_mouseAdapter(this));
    // Only the scroll pane is added to the content pane, so the table's own bounds are superseded
    // by the viewport that holds it.
    scrollPane.setBounds(new Rectangle(183, 20, 711, 614));
    jTable1.setBounds(new Rectangle(183, 20, 489, 511));

    jTable1.addContainerListener(new CadreCotraitantsMois_jTable1_containerAdapter(this));
    this.jLblAnnee.setFont(new Font("Times New Roman", 0, 12));
    this.jLblAnnee.setHorizontalAlignment(SwingConstants.RIGHT);
    this.jLblAnnee.setText("");

    this.jLblAnnee.setBounds(new Rectangle(725, 265, 50, 15));
    this.jLblTauxHoraire.setHorizontalAlignment(SwingConstants.RIGHT);
    this.jLblTauxHoraire.setText("jLblTauxHoraire");

    this.jLblTauxHoraire.setBounds(new Rectangle(76, 18, 80, 14));
    this.jListMois.setBounds(new Rectangle(11, 352, 164, 203));
    this.jListMois.addMouseListener(new CadreCotraitantsMois_jList1_mouseAdapter(this));
    this.jList1.setBounds(new Rectangle(14, 355, 157, 204));
    this.jList1.addMouseListener(new CadreCotraitantsMois_jList1_mouseAdapter(this));
    this.jListCotraitants.addMouseListener(new
                                           CadreCotraitantsMois_jListCotraitants_mouseAdapter(this));
    // The year button runs the annual recap over the years selected in jListAnnees.
    this.jBtnAnnee.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boutonAnnee();
      }
    });
    this.jBtnAnnee.setBounds(new Rectangle(903, 264, 101, 20));
    this.jBtnAnnee.setFont(new Font("Times New Roman", 0, 11));
    // Placeholder text until jListAnnees_mouseClicked renames the button after the selected year
    // or years.
    this.jBtnAnnee.setText("jButton1");
    this.jBtnAnnee.addKeyListener(new CadreCotraitantsMois_jBtnAnnee_keyAdapter(this));
    this.jBtnAnnee.addMouseListener(new CadreCotraitantsMois_jBtnAnnee_mouseAdapter(this));
    this.jBtnImpression.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boutonImpressionEcran();
      }
    });
    this.jBtnImpression.setBounds(new Rectangle(497, 645, 111, 19));
    this.jBtnImpression.setFont(new Font("Times New Roman", 0, 12));
    this.jBtnImpression.setText("Imprimer écran");
    this.jBtnImpression.addMouseListener(new
                                         CadreCotraitantsMois_jBtnImpression_mouseAdapter(this));
    this.jLabelEuros.setText("€");
    this.jLabelEuros.setBounds(new Rectangle(163, 18, 15, 15));
    this.addMouseListener(new CadreCotraitantsMois_this_mouseAdapter(this));
    this.addWindowListener(new CadreCotraitantsMois_this_windowAdapter(this));
    this.jListMois2.setToolTipText("Simple-click sur le mois");
    this.jListMois2.setBounds(new Rectangle(904, 311, 99, 222));
    this.jListMois2.addMouseListener(new CadreCotraitantsMois_jListMois2_mouseAdapter(this));
    this.jBtnImprimer.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boutonImprimer();
      }
    });
    this.jBtnImprimer.setBounds(new Rectangle(621, 645, 111, 19));
    this.jBtnImprimer.setFont(new Font("Times New Roman", 0, 12));
    this.jBtnImprimer.setText("Imprimer");
    this.jBtnImprimer.addMouseListener(new CadreCotraitantsMois_jBtnImprimer_mouseAdapter(this));
    jScrollPane1.setBounds(new Rectangle(8, 39, 161, 595));
    this.jListAnnees.setBounds(new Rectangle(904, 38, 99, 222));
    this.jListAnnees.addMouseListener(new CadreCotraitantsMois_jListAnnees_mouseAdapter(this));
    this.jLblChoixAnnee.setFont(new Font("Times New Roman", 0, 12));
    this.jLblChoixAnnee.setText("Choix année :");
    this.jLblChoixAnnee.setBounds(new Rectangle(904, 20, 114, 18));
    this.jLblChoixMois.setFont(new Font("Times New Roman", 0, 12));
    this.jLblChoixMois.setText("Choix mois :");
    this.jLblChoixMois.setBounds(new Rectangle(904, 295, 102, 14));
    this.jLblHeuresSup.setBorder(BorderFactory.createEtchedBorder());
    this.jLblHeuresSup.setBounds(new Rectangle(183, 2, 711, 17));
    this.getContentPane().add(this.scrollPane);
    this.getContentPane().add(this.jLabelEuros);
    this.getContentPane().add(this.jLblTauxHoraire);
    this.getContentPane().add(this.jBtnOK);
    this.getContentPane().add(this.jBtnImprimer);
    this.getContentPane().add(this.jBtnImpression);
    this.getContentPane().add(this.jScrollPane1);
    this.getContentPane().add(this.jListMois2);
    this.getContentPane().add(jLblChoixAnnee);
    this.getContentPane().add(jLblChoixMois);
    this.getContentPane().add(jBtnAnnee);
    this.getContentPane().add(jLblAnnee);
    this.getContentPane().add(jLblHeuresSup);

    // Column order name, quantity, amount is relied on by every setValueAt on column 1 or 2, by
    // the CSV export and by the print copy; the quantity header reads hours or days according to
    // Main.modeHeures, while the recaps write opTab nbHeures into that column in both cases.
    model.addColumn("Nom " + Main.nper(2));
    if (Main.modeHeures) {
      model.addColumn("Nombre Heures");
    } else {
      model.addColumn("Nombre Jours");
    }
    model.addColumn("Montant Euros");
    jScrollPane1.setViewportView(jListCotraitants);
    // The icon is read from seq1.png beside this class; an IOException only prints its trace and
    // the frame keeps the default icon.
    try {
      URL resource = this.getClass().getResource("seq1.png");
      BufferedImage image;
      image = ImageIO.read(resource);
      this.setIconImage(image);
    } catch (java.io.IOException error) {
      error.printStackTrace();
    }

    // One right-aligning renderer instance is shared by the quantity and amount columns.
    TableColumnModel colmodel = jTable1.getColumnModel();
    javax.swing.table.TableColumn col2 = colmodel.getColumn(1);
    javax.swing.table.TableColumn col3 = colmodel.getColumn(2);
    javax.swing.table.DefaultTableCellRenderer renderer = new javax.swing.table.
        DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(SwingConstants.RIGHT);
    col2.setCellRenderer(renderer);
    col3.setCellRenderer(renderer);
    // The screen-print button starts hidden; boutonImpressionEcran makes it visible once a print
    // finishes.
    this.jBtnImpression.setVisible(false);

    String s;
    // Initial layout: row i holds the name of operation i and row nbOperations holds TOTAUX; each
    // operation's shared nbHeures is reset to 0 as a side effect.
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      model.addRow(new Object[] {});
      s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0;
      jTable1.getModel().setValueAt(new String(s), i, 0);
    }
    s = "TOTAUX";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), OperationTableau.nbOperations, 0);
    // Month names in calendar order, so a list index equals the Calendar.MONTH value (0 for
    // Janvier) that cotraitantMois compares with each day.
    DefaultListModel listModel2 = new DefaultListModel();
    listModel2.addElement("Janvier");
    listModel2.addElement("Février");
    listModel2.addElement("Mars");
    listModel2.addElement("Avril");
    listModel2.addElement("Mai");
    listModel2.addElement("Juin");
    listModel2.addElement("Juillet");
    listModel2.addElement("Août");
    listModel2.addElement("Septembre");
    listModel2.addElement("Octobre");
    listModel2.addElement("Novembre");
    listModel2.addElement("Décembre");
    this.jListMois2.setModel(listModel2);
    this.jLblAnnee2.setText("");
    this.jLblAnnee2.setHorizontalAlignment(SwingConstants.RIGHT);
    this.jLblAnnee2.setFont(new Font("Times New Roman", 0, 12));
    this.jLblAnnee2.setBounds(new Rectangle(725, 265, 71, 15));
    jLblAnnee2.setBounds(692, 262, 71, 15);
    this.getContentPane().add(jLblAnnee2);

    // The export button is a local; its bounds are set twice and the second call, placing it
    // beside the print buttons, is the one that holds.
    JButton jBtnExport = new JButton();
    jBtnExport.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        exportCSVExcel();
      }
    });

    jBtnExport.setText("Export");
    jBtnExport.setFont(new Font("Times New Roman", 0, 12));
    jBtnExport.setBounds(new Rectangle(451, 543, 111, 19));
    jBtnExport.setBounds(744, 645, 111, 19);
    this.getContentPane().add(jBtnExport);

    JLabel lblNewLabel = new JLabel("cs");
    lblNewLabel.setBounds(8, 2, 47, 14);
    getContentPane().add(lblNewLabel);

    // The year list gets its own scroll pane; the default JList selection mode allows several
    // years to be picked, which jListAnnees_mouseClicked reads as a second year.
    JScrollPane scrollPane_1 = new JScrollPane(this.jListAnnees);
    scrollPane_1.setBounds(904, 39, 99, 223);
    getContentPane().add(scrollPane_1);

    colModel.getColumn(0).setPreferredWidth(200);

  }

  JButton jBtnOK = new JButton();
  JList jListCotraitants = new JList();
  JLabel jLblAnnee = new JLabel();
  JLabel jLblAnnee2 = new JLabel();
  JLabel jLblTauxHoraire = new JLabel();
  JList jListMois = new JList();
  JList jList1 = new JList();
  JButton jBtnAnnee = new JButton();

  public void jBtnOK_mouseClicked(MouseEvent e) {
    this.dispose();
  }

  JButton jBtnImpression = new JButton();

  public void jBtnImpression_mouseClicked(MouseEvent e) {

  }

  JLabel jLabelEuros = new JLabel();
  JList jListMois2 = new JList();

  /**
   * Recomputes the month recap for the year held in jLblAnnee; the month itself is read inside
   * cotraitantMois from jListMois2, so this handler only needs the year.
   */
  public void jListMois2_mouseClicked(MouseEvent e) {

    String sAnnee = this.jLblAnnee.getText();
    if (sAnnee.compareTo("") != 0) {
      int iAnnee = Integer.parseInt(sAnnee);
      cotraitantMois(iAnnee);
    } else {
      // With a null parent the message is centred on the screen rather than on this frame.
      JOptionPane.showMessageDialog(null, "Il faut d'abord sélectionner l'année...",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);

    }
  }

  JButton jBtnImprimer = new JButton();
  JList jListAnnees = new JList();

  /**
   * Reads the first two selected indices, which JList returns in ascending order, stores their
   * years in jLblAnnee and jLblAnnee2, renames the year button and refreshes the month recap for
   * the first year. Example: selecting 2021 and 2022 gives labels 2021 and 2022 and the button
   * text R. 2021-2022; a third selected year is ignored.
   */
  public void jListAnnees_mouseClicked(MouseEvent e) {
    int[] selectedIx = jListAnnees.getSelectedIndices();
    // Clearing the labels first means that a click leaving no year selected also leaves them
    // empty, so the recap at the end is skipped.
    jLblAnnee.setText("");
    jLblAnnee2.setText("");

    int selection = this.jListAnnees.getSelectedIndex();
    if (selection != -1) {
      String sAnnee = (String) jListAnnees.getModel().getElementAt(selectedIx[0]);

      String sAnnee2 = "";
      if (selectedIx.length > 1) {
        sAnnee2 = (String) jListAnnees.getModel().getElementAt(selectedIx[1]);
      }
      jLblAnnee.setText(sAnnee);
      jLblAnnee2.setText(sAnnee2);
      if (selectedIx.length == 1) {
        jBtnAnnee.setText("Récap. " + sAnnee);

      }
      if (selectedIx.length > 1) {
        jBtnAnnee.setText("R. " + sAnnee + "-" + sAnnee2);

      }

    }
    String sAnnee = this.jLblAnnee.getText();
    if (sAnnee.compareTo("") != 0) {
      int iAnnee = Integer.parseInt(sAnnee);
      cotraitantMois(iAnnee);
    }
  }

  public void jTable1_componentAdded(ContainerEvent e) {
  }

  public void jListMois_mouseClicked(MouseEvent e) {
  }

  /**
   * Shows the salaireHoraire of the Main.coTab entry at the clicked list index, resets the table
   * to operation names with blank figures, and recomputes the month recap when a year has already
   * been chosen.
   */
  public void jListCotraitants_mouseClicked(MouseEvent e) {
    moisClique = true;
    int numCotraitant = this.jListCotraitants.getSelectedIndex();
    double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    this.jLblTauxHoraire.setText(String.valueOf(salaireHoraire));
    this.jLabelEuros.setVisible(true);
    // jbInit already fills the month list; it is only refilled here if its model has been emptied.
    if (jListMois2.getModel().getSize() == 0) {
      DefaultListModel listModel2 = new DefaultListModel();
      listModel2.addElement("Janvier");
      listModel2.addElement("Février");
      listModel2.addElement("Mars");
      listModel2.addElement("Avril");
      listModel2.addElement("Mai");
      listModel2.addElement("Juin");
      listModel2.addElement("Juillet");
      listModel2.addElement("Août");
      listModel2.addElement("Septembre");
      listModel2.addElement("Octobre");
      listModel2.addElement("Novembre");
      listModel2.addElement("Décembre");
      this.jListMois2.setModel(listModel2);
    }
    // vide le tableau : la première ligne est supprimée jusqu'à ce qu'il n'en reste plus
    int i = 0;
    while (i < jTable1.getModel().getRowCount()) {
      model.removeRow(i);
    }
    String s;
    // Same layout as jbInit: one row per operation, then TOTAUX at index nbOperations, since i
    // equals nbOperations when the loop ends.
    for (i = 0; i < OperationTableau.nbOperations; i++) {
      model.addRow(new Object[] {});
      s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0;
      jTable1.getModel().setValueAt(new String(s), i, 0);
    }
    s = "TOTAUX";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), i, 0);
    s = "";
    // Figure cells are set to empty strings rather than left null, for every operation row and,
    // after the loop, for the TOTAUX row too.
    for (i = 0; i < OperationTableau.nbOperations; i++) {
      jTable1.getModel().setValueAt(new String(s), i, 1);
      jTable1.getModel().setValueAt(new String(s), i, 2);
    }
    jTable1.getModel().setValueAt(new String(s), i, 1);
    jTable1.getModel().setValueAt(new String(s), i, 2);
    String sAnnee = this.jLblAnnee.getText();
    if (sAnnee.compareTo("") != 0) {
      int iAnnee = Integer.parseInt(sAnnee);
      cotraitantMois(iAnnee);
    }
  }

  public void jList1_mouseClicked(MouseEvent e) {
  }

  /**
   * Copies the current selections and every table cell into ImpCadreCotraitantsMois static fields,
   * serializes them to a file, then either shows the preview dialog or, when
   * Main.paramGeneraux.impressionMac is set, disposes it and launches an external program chosen
   * by operating system.
   */
  public void boutonImprimer() {
    Application.ancienLookAndfeel();
    ImpCadreCotraitantsMois dlg = new ImpCadreCotraitantsMois();
    {
      // A centred size and position are computed first, but setBounds then stretches the dialog
      // over the screen's usable area.
      dlg.setSize(new Dimension(423, 620));
      Dimension dlgSize = dlg.getSize();
      Dimension frmSize = this.getSize();
      Point loc = this.getLocation();
      dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
      GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
      Rectangle usableRect = env.getMaximumWindowBounds();
      dlg.setBounds(usableRect);
    }

    // The recap type follows list visibility: 1 when the co-contractor list is visible, 2 when
    // only the month list is, 3 when neither is; the three conditions exclude each other, and only
    // type 3 records a second selected year.
    if (jListCotraitants.isVisible()) {
      ImpCadreCotraitantsMois.typeRecapitulatif = 1;
      ImpCadreCotraitantsMois.cotraitant = (String) jListCotraitants.getSelectedValue();
      ImpCadreCotraitantsMois.mois = (String) jListMois2.getSelectedValue();
      ImpCadreCotraitantsMois.salaire = jLblTauxHoraire.getText();
      int selection = this.jListAnnees.getSelectedIndex();
      ImpCadreCotraitantsMois.annee = "";
      if (selection != -1) {
        // getSelectedValue returns the first selected entry, that is the year at the lowest
        // selected index.
        ImpCadreCotraitantsMois.annee = (String) jListAnnees.getSelectedValue();
      }
    }

    if (jListCotraitants.isVisible() == false && jListMois2.isVisible()) {
      ImpCadreCotraitantsMois.typeRecapitulatif = 2;
      ImpCadreCotraitantsMois.mois = (String) jListMois2.getSelectedValue();
      int selection = this.jListAnnees.getSelectedIndex();
      ImpCadreCotraitantsMois.annee = "";
      if (selection != -1) {
        ImpCadreCotraitantsMois.annee = (String) jListAnnees.getSelectedValue();
      }
    }
    if (jListCotraitants.isVisible() == false) {
      if (jListMois2.isVisible() == false) {
        ImpCadreCotraitantsMois.typeRecapitulatif = 3;
        int selection = this.jListAnnees.getSelectedIndex();
        ImpCadreCotraitantsMois.annee = "";
        if (selection != -1) {
          ImpCadreCotraitantsMois.annee = (String) jListAnnees.getSelectedValue();
        }
        ImpCadreCotraitantsMois.annee2 = "";
        int[] selectedIx = jListAnnees.getSelectedIndices();
        if (selectedIx.length > 1) {
          ImpCadreCotraitantsMois.annee2 = (String) jListAnnees.getModel().getElementAt(selectedIx[1]);
        }
      }
    }
    // Pages hold at most 45 rows: nbLignesFin ends the first page and nbPages rounds up, so 50
    // rows give nbLignesFin 45 and nbPages 2, 45 rows give 45 and 1, and an empty table gives 0
    // pages.
    ImpCadreCotraitantsMois.nbLignes = jTable1.getModel().getRowCount();
    if (ImpCadreCotraitantsMois.nbLignes > 45) {
      ImpCadreCotraitantsMois.nbLignesFin = 45;
    } else {
      ImpCadreCotraitantsMois.nbLignesFin = ImpCadreCotraitantsMois.nbLignes;
    }
    ImpCadreCotraitantsMois.nbLignesDebut = 0;
    int nblignes = 0;
    ImpCadreCotraitantsMois.noPage = 1;
    ImpCadreCotraitantsMois.nbPages = 0;
    while (nblignes < ImpCadreCotraitantsMois.nbLignes) {

      nblignes += 45;
      ImpCadreCotraitantsMois.nbPages++;
    }
    String cont;
    // Cells are copied row by row as Strings into contTable; cells never written hold null and are
    // copied as null.
    for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {

      cont = (String) jTable1.getModel().getValueAt(i, 0);
      ImpCadreCotraitantsMois.contTable[i][0] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 1);
      ImpCadreCotraitantsMois.contTable[i][1] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 2);
      ImpCadreCotraitantsMois.contTable[i][2] = cont;

    }
    try {
      // The file name impcom is appended directly to Start.javaHome with no separator added.
      String nomFichier = Start.javaHome;

      FileOutputStream fichierSortie = new FileOutputStream(nomFichier + "impcom");

      ObjectOutputStream flux = new ObjectOutputStream(fichierSortie);

      // Write order that any reader of impcom has to follow: recap type as text, co-contractor,
      // month, rate, year, row count as text, the cell array, then OUI or NON for external
      // printing.
      flux.writeObject(String.valueOf(ImpCadreCotraitantsMois.typeRecapitulatif));
      flux.writeObject(ImpCadreCotraitantsMois.cotraitant);
      flux.writeObject(ImpCadreCotraitantsMois.mois);
      flux.writeObject(ImpCadreCotraitantsMois.salaire);
      flux.writeObject(ImpCadreCotraitantsMois.annee);
      flux.writeObject(String.valueOf(ImpCadreCotraitantsMois.nbLignes));
      flux.writeObject(ImpCadreCotraitantsMois.contTable);
      String impExterne = "";
      // impressionExterne just mirrors Main.paramGeneraux.impressionMac and is written as OUI when
      // true and NON when false.
      if (Main.paramGeneraux.impressionMac) {
        dlg.impressionExterne = true;
      }
      if (Main.paramGeneraux.impressionMac == false) {
        dlg.impressionExterne = false;
      }
      if (dlg.impressionExterne) {
        impExterne = "OUI";
      }
      if (dlg.impressionExterne == false) {
        impExterne = "NON";
      }
      flux.writeObject(impExterne);
      flux.close();
      fichierSortie.close();

    } catch (java.io.IOException erreur) {
      int iErreur = 1;
    }

    dlg.setTitle("Prévisualisation récapitulatif");
    if (Main.paramGeneraux.impressionMac == false) {
      dlg.show();
    }
    // The platform is picked from the first letter of os.name: M runs open on IMPCOMOIS.jar, W
    // runs IMPCOMOISW.exe, and any other letter launches nothing while the dialog stays unshown.
    if (Main.paramGeneraux.impressionMac) {
      String s = System.getProperty("os.name");
      String pl = s.substring(0, 1);
      if (pl.compareTo("M") == 0) {

        try {
          dlg.dispose();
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

  public void jBtnImprimer_mouseClicked(MouseEvent e) {
  }

  JScrollPane jScrollPane1 = new JScrollPane();
  JLabel jLblChoixAnnee = new JLabel();
  JLabel jLblChoixMois = new JLabel();
  JLabel jLblHeuresSup = new JLabel();

  /**
   * Annual recap: rebuilds the table as client operations, a client subtotal, a blank row, an
   * unproductive heading, unproductive operations, their subtotal and a global total, then sums
   * every assignment dated in one of the selected years. With three client and two unproductive
   * operations, rows 0-2 are clients, 3 the client subtotal, 4 blank, 5 the heading, 6-7
   * unproductive, 8 their subtotal and 9 the global total.
   */
  public void boutonAnnee() {
    int i;
    String s;
    int numCotraitant2;
    int numOperation2;
    double heure2;
    double forfait;
    double salaireHoraire;
    double montant;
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
    int nbImproductives;
    int iLigne;

    // CONTROLES ANNEE ET MOIS
    boolean bAffectationAComptabiliser = true;
    // ANNUELCOTRAITANTSSALARIES restricts the sums to the co-contractor selected in
    // jListCotraitants; any other value counts every co-contractor's assignments.
    boolean bAnnuelCotraitantsSalaries = false;
    if (sTypeRecapitulatif.compareTo("ANNUELCOTRAITANTSSALARIES") == 0) {
      bAnnuelCotraitantsSalaries = true;
    }

    int selection = this.jListAnnees.getSelectedIndex();
    // With no year selected the method stops after the message and the current table is left as it
    // is.
    if (selection == -1) {
      JOptionPane.showMessageDialog(null, "Il faut d'abord sélectionner l'année !");
    } else {

      // INITIALISATION COMPTEURS
      totalHeuresGlobal = 0;
      totalMontantsGlobal = 0;
      totalHeuresClients = 0;
      totalMontantsClients = 0;
      totalHeuresImproductives = 0;
      totalMontantsImproductives = 0;
      posClient = 0;
      posTotalClient = 0;
      posImprod = 0;
      posTotalImprod = 0;
      posTotalGlobal = 0;

      // vide le tableau : la première ligne est supprimée jusqu'à ce qu'il n'en reste plus
      i = 0;
      while (i < jTable1.getModel().getRowCount()) {
        model.removeRow(i);
      }
      i = 0;
      iLigne = 0;
      posClient = iLigne;
      // Client operations are listed in opTab order; the totalling loop later walks these rows in
      // that same order through posC.
      for (; i < OperationTableau.nbOperations; i++) { //****** OPERATIONS CLIENTS *************
        if (Main.opTab[i].operationImproductive == false) {
          model.addRow(new Object[] {});
          s = Main.opTab[i].nomOperation;
          Main.opTab[i].nbHeures = 0;
          jTable1.getModel().setValueAt(new String(s), iLigne, 0);
          iLigne++;
        } // fin operation client
      } // fin for operations
      s = "TOTAL PARTIEL CLIENTS";
      model.addRow(new Object[] {});
      jTable1.getModel().setValueAt(new String(s), iLigne, 0);
      posTotalClient = iLigne;
      iLigne++;
      model.addRow(new Object[] {});
      iLigne++;
      s = "OPERATIONS IMPRODUCTIVES :";
      model.addRow(new Object[] {});
      jTable1.getModel().setValueAt(new String(s), iLigne, 0);
      i = 0;
      iLigne++;
      // posImprod is the first unproductive row, so posTotalImprod minus posImprod gives the
      // number of unproductive operations, e.g. 8 − 6 = 2.
      posImprod = iLigne;
      for (; i < OperationTableau.nbOperations; i++) {
        if (Main.opTab[i].operationImproductive) {
          model.addRow(new Object[] {});
          s = Main.opTab[i].nomOperation;
          Main.opTab[i].nbHeures = 0;
          jTable1.getModel().setValueAt(new String(s), iLigne, 0);
          iLigne++;
        } // fin operation improductive
      } // fin boucle d'analyse
      s = "TOTAL PARTIEL IMPRODUCTIVES";
      model.addRow(new Object[] {});
      jTable1.getModel().setValueAt(new String(s), iLigne, 0);
      posTotalImprod = iLigne;
      nbImproductives = posTotalImprod - posImprod;
      iLigne++;
      s = "TOTAL GLOBAL";
      model.addRow(new Object[] {});
      jTable1.getModel().setValueAt(new String(s), iLigne, 0);
      posTotalGlobal = iLigne;
      s = "";
      // Blanks are written by operation index, rows 0 to nbOperations, not by layout position; the
      // figure cells of every operation and total row are overwritten further down.
      for (i = 0; i < OperationTableau.nbOperations; i++) {
        jTable1.getModel().setValueAt(new String(s), i, 1);
        jTable1.getModel().setValueAt(new String(s), i, 2);

      }
      jTable1.getModel().setValueAt(new String(s), i, 1);
      jTable1.getModel().setValueAt(new String(s), i, 2);

      int moisClick = 0;
      int numCotraitant;
      moisClick = 0;
      numCotraitant = this.jListCotraitants.getSelectedIndex();
      // The day walk always starts on 1 January of the first entry in jListAnnees and runs for
      // Main.nbAnnees years; the selected years only decide which days are summed.
      String nomAnnee = (String) this.jListAnnees.getModel().getElementAt(0);
      // jLblAnnee must hold a number here; jLblAnnee2 becomes 0 when only one year is selected,
      // which matches no calendar year in the walk.
      int iAnneeSelection = Integer.parseInt(jLblAnnee.getText());
      int iAnneeSelection2 = 0;
      if (jLblAnnee2.getText().length() > 0) {
        iAnneeSelection2 = Integer.parseInt(jLblAnnee2.getText());
      }
      String nomAnnee2 = "01/01/" + nomAnnee;
      String tauxHoraire = jLblTauxHoraire.getText();
      int annee = 0;

      DateFormat d = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
      int isdate = 0;

      // The shared opTab accumulators are zeroed before the walk so each call sums afresh.
      for (i = 0; i < OperationTableau.nbOperations; i++) {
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
        // A first list year that is not numeric or lies outside 1980-2100 skips the walk entirely,
        // leaving every figure at 0.00.
        if (annee < 1980 || annee > 2100) {
          isdate = 0;
        }
      }
      if (isdate == 1) {

        int numJour = 0;
        annee = Integer.parseInt(nomAnnee);
        java.util.GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
        // Only week numbering depends on this setting, and the walk reads none of the week fields.
        calendrier.setMinimalDaysInFirstWeek(4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;
        String nomMois = "";
        DefaultListModel listModel1 = new DefaultListModel();
        int jourAnnee;
        while (an < (annee + Main.nbAnnees)) {
          int jour = calendrier.get(Calendar.DAY_OF_MONTH);
          int mois = calendrier.get(Calendar.MONTH);
          jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);

          // The key passed to Main.lectureJourneeAffectation is a running day count from the start
          // of the walk, not the Calendar day of year: with 2023 as first year, 31 December 2023
          // is key 365 and 1 January 2024 is key 366.
          jourAnnee = numJour + 1;

          if (an == iAnneeSelection || an == iAnneeSelection2) {
            // The day's assignment count is read from element 0's nbAf, and each field below
            // re-reads the day through lectureJourneeAffectation.
            for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;
                 i++) { // BOUCLE
              bAffectationAComptabiliser = true;
              numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].
                  numCotraitant;
              numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].
                  numOperation;
              heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
              forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
              // Main.tauxHoraire receives the calendar positioned on the current day and the
              // assignment's co-contractor.
              salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
              montant = 0;

              if (bAnnuelCotraitantsSalaries) {
                if (numCotraitant2 != numCotraitant) {
                  bAffectationAComptabiliser = false;
                }
              }
              if (bAffectationAComptabiliser) {
                if (heure2 > 0) {
                  montant = salaireHoraire * heure2;
                }

                // A positive forfait replaces the hourly amount: 7.5 hours at 20 give 150, but
                // with a forfait of 120 the amount is 120; the hours are added to the operation in
                // both cases.
                if (forfait > 0) {
                  montant = forfait;
                }

                // Assignments whose operation index is -1 add to no operation row.
                if (numOperation2 != -1) {
                  Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                  Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros +
                      montant;

                }
              } // totalisation
            } // fin for
          } // test annee

          // Advancing one day and re-reading YEAR ends the walk once the calendar reaches annee +
          // Main.nbAnnees.
          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);
          numJour++;
        } // boucle sur jours
      } // si date correcte
      // posC and posI advance through the client and unproductive rows separately; since both
      // layout passes listed operations in opTab order, each operation lands on the next row of
      // its own group.
      int posC = posClient;
      int posI = posImprod;
      for (i = 0; i < OperationTableau.nbOperations; i++) {
        if (Main.opTab[i].operationImproductive) {
          totalHeuresImproductives += Main.opTab[i].nbHeures;
        }
        if (Main.opTab[i].operationImproductive == false) {
          totalHeuresClients += Main.opTab[i].nbHeures;
        }
        totalHeuresGlobal += Main.opTab[i].nbHeures;
        s = Decimale.format(Main.opTab[i].nbHeures);
        if (Main.opTab[i].operationImproductive) {
          jTable1.getModel().setValueAt(new String(s), posI, 1);
        }
        if (Main.opTab[i].operationImproductive == false) {
          jTable1.getModel().setValueAt(new String(s), posC, 1);
        }
        montant = Main.opTab[i].montantEuros;
        if (Main.opTab[i].operationImproductive) {
          totalMontantsImproductives += montant;
        }
        if (Main.opTab[i].operationImproductive == false) {
          totalMontantsClients += montant;
        }
        totalMontantsGlobal += montant;
        // Rounds half up to cents by truncation: 12.346 × 100 + 0.5 = 1235.1, truncated to 1235,
        // giving 12.35; the totals above were already fed the unrounded amount.
        double arrondi = montant;
        arrondi = arrondi * 100;
        arrondi = (int) (arrondi + 0.5);
        montant = arrondi / 100;
        s = Decimale.format(montant);
        if (Main.opTab[i].operationImproductive) {
          jTable1.getModel().setValueAt(new String(s), posI, 2);
          posI++;
        }
        if (Main.opTab[i].operationImproductive == false) {
          jTable1.getModel().setValueAt(new String(s), posC, 2);
          posC++;
        }
      } // boucle de totalisation
      // TOTAL CLIENTS
      s = Decimale.format(totalHeuresClients);
      jTable1.getModel().setValueAt(new String(s), posTotalClient, 1);

      // TOTAL IMPRODUCTIVES
      s = Decimale.format(totalHeuresImproductives);
      jTable1.getModel().setValueAt(new String(s), posTotalImprod, 1);

      // TOTAL GLOBAL
      s = Decimale.format(totalHeuresGlobal);
      jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 1);

      // TOTAL MONTANTS
      double arrondi = totalMontantsGlobal;
      arrondi = arrondi * 100;
      arrondi = (int) (arrondi + 0.5);
      totalMontantsGlobal = arrondi / 100;
      arrondi = totalMontantsImproductives;
      arrondi = arrondi * 100;
      arrondi = (int) (arrondi + 0.5);
      totalMontantsImproductives = arrondi / 100;
      arrondi = totalMontantsClients;
      arrondi = arrondi * 100;
      arrondi = (int) (arrondi + 0.5);
      totalMontantsClients = arrondi / 100;
      s = Decimale.format(totalMontantsClients);
      jTable1.getModel().setValueAt(new String(s), posTotalClient, 2);
      s = Decimale.format(totalMontantsImproductives);
      jTable1.getModel().setValueAt(new String(s), posTotalImprod, 2);
      s = Decimale.format(totalMontantsGlobal);
      jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 2);

      // With no unproductive operations the four rows between the clients and the global total are
      // removed, highest index first so the lower indices stay valid: with three client operations
      // rows 6, 5, 4 and 3 go and the global total moves to row 3.
      if (nbImproductives == 0) { //**** aucune improductive ******
        model.removeRow(posTotalImprod); // total improductives
        model.removeRow(posTotalClient + 2); // titre op.non.prod
        model.removeRow(posTotalClient + 1); // ligne vide
        model.removeRow(posTotalClient); // total clients
      }
      // Removing row i shifts the next row into i while i still advances, so a single pass can
      // miss rows; passes repeat until one removes nothing. Rows whose two figure cells are both
      // null, or both zero in either decimal style, are dropped, total rows included.
      boolean flag = false;
      while (!flag) {
        i = 0;
        flag = true;
        while (i < jTable1.getModel().getRowCount()) {
          String cont = (String) jTable1.getModel().getValueAt(i, 1);
          String cont2 = (String) jTable1.getModel().getValueAt(i, 2);
          if (cont == null && cont2 == null) {
            model.removeRow(i);
            flag = false;
          } else if (cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0) {
            if (cont2.compareTo("0.00") == 0 || cont2.compareTo("0,00") == 0) {
              model.removeRow(i);
              flag = false;
            }
          }
          i++;
        }
      }
    }
  }

  public void jBtnAnnee_mouseClicked(MouseEvent e) {
  }

  public void this_mouseClicked(MouseEvent e) {

  }

  /**
   * Asks for a save path, adds .csv when the path does not already end with it, writes a title
   * line, a blank line, the column headers and one line per table row with each cell followed by a
   * semicolon, then opens the file with the desktop's default application.
   */
  public void exportCSVExcel() {

    JFileChooser jFileChooser2 = new JFileChooser();
    jFileChooser2.setFileFilter(new javax.swing.filechooser.FileFilter() {
      public boolean accept(File f) {
        String name = f.getName().toLowerCase();
        if (!name.endsWith(".csv") && !f.isDirectory()) {
          return false;
        } else {
          return true;
        }
      }

      public String getDescription() {
        return "fichiers export csv";
      }
    });

    File selectedFile = new File(".");
    String nomF = Start.javaUserPath;
    // The chooser starts in Start.javaUserPath without its last character.
    nomF = nomF.substring(0, (nomF.length() - 1));
    File repertoire = new File(nomF);
    jFileChooser2.setCurrentDirectory(repertoire);
    if (jFileChooser2.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      String file = jFileChooser2.getSelectedFile().getName();
      String dir = jFileChooser2.getSelectedFile().getPath();
      String nf2 = dir;
      int longueur = nf2.length();

      // Example: /data/recap becomes /data/recap.csv while /data/recap.csv is kept; a path of four
      // characters or fewer gets no extension.
      if (longueur > 4) {
        int indexExtension = longueur - 4;
        String extension = nf2.substring(indexExtension);
        if (extension.compareTo(".csv") != 0) {
          nf2 = dir + ".csv";
        }
      }
      // A path of two characters or fewer is not written at all.
      if (longueur > 2) {
        String sCotraitant, sMois, sAnnee;
        String sLigne = "";
        FileWriter fileWriter;
        try {
          // création flux
          fileWriter = new FileWriter(nf2);
          BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

          // boucle écriture
          int iNbLignes = model.getRowCount();
          int iNbColonnes = model.getColumnCount();
          int colonne, ligne;

          // A missing selection makes toString throw, and the catch turns it into an empty string,
          // so the title keeps both separators: no co-contractor or month with year 2022 gives
          // Récapitulatif  -  - 2022.
          try {
            sCotraitant = this.jListCotraitants.getSelectedValue().toString();
          } catch (NullPointerException e) {
            sCotraitant = "";
          }

          try {
            sMois = this.jListMois2.getSelectedValue().toString();
          } catch (NullPointerException e) {
            sMois = "";
          }

          try {
            sAnnee = this.jListAnnees.getSelectedValue().toString();
          } catch (NullPointerException e) {
            sAnnee = "";
          }
          // A selected value whose text is the word null is also treated as empty.
          if (sCotraitant.compareTo("null") == 0) {
            sCotraitant = "";
          }
          if (sMois.compareTo("null") == 0) {
            sMois = "";
          }
          if (sAnnee.compareTo("null") == 0) {
            sAnnee = "";
          }

          sLigne = "Récapitulatif " + sCotraitant + " - " + sMois + " - " + sAnnee;
          bufferedWriter.write(sLigne);
          bufferedWriter.newLine();
          bufferedWriter.newLine();

          sLigne = "";
          // Header cells are taken from the column model, each followed by a semicolon, so the
          // line ends with Montant Euros;.
          for (colonne = 0; colonne < iNbColonnes; colonne++) {
            String sValeur = jTable1.getColumnModel().getColumn(colonne).getHeaderValue().
                toString();
            sLigne += sValeur + ";";

          }
          bufferedWriter.write(sLigne);
          bufferedWriter.newLine();

          for (ligne = 0; ligne < iNbLignes; ligne++) {
            sLigne = "";
            for (colonne = 0; colonne < iNbColonnes; colonne++) {
              String sContenuCellule = "";
              // Cells never written hold null; the resulting NullPointerException becomes an empty
              // field.
              try {
                sContenuCellule = model.getValueAt(ligne, colonne).toString();
              } catch (NullPointerException e) {
                sContenuCellule = "";
              }
              sLigne += sContenuCellule + ";";
            }
            bufferedWriter.write(sLigne);
            bufferedWriter.newLine();
          }
          bufferedWriter.close();

          // Opening is tried only where Desktop is supported, and any IOException while opening is
          // reported as the file already being open.
          if (Desktop.isDesktopSupported()) {

            // Open an existing file
            try {
              File myFile = new File(nf2);
              Desktop.getDesktop().open(myFile);
            } catch (IOException ex) {
              JOptionPane.showMessageDialog(null,
                                            "Attention, le fichier est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau fichier");
            }

          }

        } catch (IOException e) {
          JOptionPane.showMessageDialog(null, "Erreur lors de l'export du fichier : " + e.getMessage(),
                                        "Attention !", JOptionPane.ERROR_MESSAGE);
        }
      }

    } // fileSave
  }

  /**
   * Runs on every activation, not only the first: switches the look-and-feel through Application
   * and appends an opening line with the window title to the CadreAffectation history.
   */
  public void this_windowActivated(WindowEvent e) {
    Application.nouveauLookAndfeel();
    String sLigneHistorique = "Ouverture récapitulatif : " + this.getTitle();
    CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
  }

  /**
   * Hides OK and both print buttons so they are not drawn on paper, prints the frame through
   * print(Graphics, PageFormat, int) once the user accepts the print dialog, then shows all three
   * again; a printing exception is ignored and the buttons are still restored.
   */
  public void boutonImpressionEcran() {
    PrinterJob job = PrinterJob.getPrinterJob();
    jBtnImpression.setVisible(false);
    jBtnImprimer.setVisible(false);
    jBtnOK.setVisible(false);
    job.setPrintable(this);

    if (job.printDialog()) {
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
   * Only page index 0 exists; the whole frame is scaled uniformly to fit the imageable area. For a
   * 1040 × 700 window on a 468 × 648 point area, scaleX is 0.45 and scaleY about 0.93, so 0.45 is
   * used.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
    // On autorise qu'une page
    if (pageIndex >= 1) {
      return NO_SUCH_PAGE;
    }
    Graphics2D g2D = (Graphics2D) g;

    // On ajuste la taille de la page
    double scaleX = pf.getImageableWidth() / this.getWidth();
    double scaleY = pf.getImageableHeight() / this.getHeight();
    double scale = Math.min(scaleX, scaleY);
    // Translating before scaling keeps the margin offset in page units.
    g2D.translate(pf.getImageableX(), pf.getImageableY());
    g2D.scale(scale, scale);
    // On imprime la fenêtre
    print(g2D);
    return Printable.PAGE_EXISTS;
  }

  /**
   * Month recap for iAnnee and the month selected in jListMois2: rebuilds the same grouped layout
   * as boutonAnnee, walks the days from 1 January of the first listed year, and sums only
   * assignments dated in that month and year. Unless jLblTauxHoraire reads MENSUEL, only the
   * co-contractor selected in jListCotraitants counts; it also writes hours worked and overtime
   * into jLblHeuresSup.
   */
  void cotraitantMois(int iAnnee) {

    moisClique = true;

    int i;
    String s;
    int numCotraitant2;
    int numOperation2;
    double heure2;
    double forfait;
    double salaireHoraire;
    double montant;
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
    int nbImproductives;
    int iLigne;

    double cumulHeuresClientsProductives = 0;
    double cumulMontantsClientsProductives = 0;
    double cumulHeuresClientsImproductives = 0;
    double cumulMontantsClientsImproductives = 0;
    double cumulHeuresSupClientsProductives = 0;
    double cumulHeuresSupClientsImproductives = 0;
    int posClientProductive = 0;
    int posClientImproductive = 0;
    int posTotalClientProductive = 0;
    int posTotalClientImproductive = 0;
    double sup35, sup40;
    totalHeuresGlobal = 0;
    totalMontantsGlobal = 0;
    totalHeuresClients = 0;
    totalMontantsClients = 0;
    totalHeuresImproductives = 0;
    totalMontantsImproductives = 0;
    posClient = 0;
    posTotalClient = 0;
    posImprod = 0;
    posTotalImprod = 0;
    posTotalGlobal = 0;

    // vide le tableau : la première ligne est supprimée jusqu'à ce qu'il n'en reste plus
    i = 0;
    while (i < jTable1.getModel().getRowCount()) {
      model.removeRow(i);
    }
    i = 0;
    iLigne = 0;
    posClient = iLigne;
    for (; i < OperationTableau.nbOperations; i++) { //****** OPERATIONS CLIENTS *************
      if (Main.opTab[i].operationImproductive == false) {
        model.addRow(new Object[] {});
        s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        // nbUnitesC and nbUnitesD are reset with nbHeures, and this method adds nothing to them
        // afterwards.
        Main.opTab[i].nbUnitesC = 0;
        Main.opTab[i].nbUnitesD = 0;
        jTable1.getModel().setValueAt(new String(s), iLigne, 0);
        iLigne++;
      } // fin operation client
    } // fin ajout de lignes
    s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), iLigne, 0);
    posTotalClient = iLigne;
    iLigne++;
    model.addRow(new Object[] {});
    iLigne++;
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), iLigne, 0);
    i = 0;
    iLigne++;
    posImprod = iLigne;
    for (; i < OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive) {
        model.addRow(new Object[] {});
        s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        Main.opTab[i].nbUnitesC = 0;
        Main.opTab[i].nbUnitesD = 0;
        jTable1.getModel().setValueAt(new String(s), iLigne, 0);
        iLigne++;
      } // fin operation improductive
    } // fin boucle d'analyse
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), iLigne, 0);
    posTotalImprod = iLigne;
    nbImproductives = posTotalImprod - posImprod;
    iLigne++;
    s = "TOTAL GLOBAL";
    model.addRow(new Object[] {});
    jTable1.getModel().setValueAt(new String(s), iLigne, 0);
    posTotalGlobal = iLigne;
    s = "";
    // Blanks are written at row index i only for client operations; the figure cells of operation
    // and total rows are overwritten by the totalling loop.
    for (i = 0; i < OperationTableau.nbOperations; i++) {
      if (Main.opTab[i].operationImproductive == false) {
        jTable1.getModel().setValueAt(new String(s), i, 1);
        jTable1.getModel().setValueAt(new String(s), i, 2);
      }
    }
    jTable1.getModel().setValueAt(new String(s), i, 1);
    jTable1.getModel().setValueAt(new String(s), i, 2);

    moisClique = true;

    if (moisClique) {
      moisClique = false;
      int moisClick = 0;
      int numCotraitant;
      // moisClick is a 0-based month index matching Calendar.MONTH; with no month selected it is
      // -1, no day matches and every figure stays 0.00.
      moisClick = jListMois2.getSelectedIndex();
      numCotraitant = this.jListCotraitants.getSelectedIndex();

      String nomAnnee = (String) this.jListAnnees.getModel().getElementAt(0);
      String nomAnnee2 = "01/01/" + nomAnnee;
      String tauxHoraire = jLblTauxHoraire.getText();
      int annee = 0;

      DateFormat d = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
      int isdate = 0;

      for (i = 0; i < OperationTableau.nbOperations; i++) {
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

        int numJour = 0;
        annee = Integer.parseInt(nomAnnee);
        java.util.GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
        calendrier.setMinimalDaysInFirstWeek(4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;
        String nomMois = "";
        DefaultListModel listModel1 = new DefaultListModel();
        int jourAnnee;
        // Day keys are the same running count as in boutonAnnee, so the month test can match in
        // any year covered by the walk.
        while (an < (annee + Main.nbAnnees)) {
          int jour = calendrier.get(Calendar.DAY_OF_MONTH);
          int mois = calendrier.get(Calendar.MONTH);
          jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);

          jourAnnee = numJour + 1;

          // Both month and year must match, and the year is the argument, so jLblAnnee2 plays no
          // part in the month recap.
          if (moisClick == mois && iAnnee == an) {
            for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;
                 i++) { // BOUCLE

              numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].
                  numCotraitant;
              numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].
                  numOperation;
              heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
              forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
              salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
              montant = 0;

              if (heure2 > 0) {
                montant = salaireHoraire * heure2;
              }

              if (forfait > 0) {
                montant = forfait;
              }

              // Without MENSUEL an assignment must belong to the selected co-contractor; with
              // MENSUEL every co-contractor's assignments are summed.
              if (tauxHoraire.compareTo("MENSUEL") != 0) {

                if (numOperation2 != -1 && numCotraitant == numCotraitant2) {
                  Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                  Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros +
                      montant;
                }
              }
              if (tauxHoraire.compareTo("MENSUEL") == 0) {

                if (numOperation2 != -1) {
                  Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                  Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros +
                      montant;
                }
              }
            } // fin for
          } // test mois

          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);
          numJour++;
        } // boucle sur jours
      } // si date correcte
      int posC = posClient;
      int posI = posImprod;
      for (i = 0; i < OperationTableau.nbOperations; i++) {
        s = Decimale.format(Main.opTab[i].nbHeures);
        if (Main.opTab[i].operationImproductive) {
          totalHeuresImproductives += Main.opTab[i].nbHeures;
        }
        if (Main.opTab[i].operationImproductive == false) {
          totalHeuresClients += Main.opTab[i].nbHeures;
        }
        totalHeuresGlobal += Main.opTab[i].nbHeures;
        if (Main.opTab[i].operationImproductive) {
          jTable1.getModel().setValueAt(new String(s), posI, 1);
        }
        if (Main.opTab[i].operationImproductive == false) {
          jTable1.getModel().setValueAt(new String(s), posC, 1);
        }

        // In both branches the displayed amount is the operation's accumulated montantEuros
        // rounded to cents, and the unrounded value goes into the three totals.
        if (tauxHoraire.compareTo("MENSUEL") != 0) {
          try {
            salaireHoraire = Double.valueOf(jLblTauxHoraire.getText().trim()).doubleValue();
          } catch (NumberFormatException ex) {
            salaireHoraire = 0;
          }
          montant = Main.opTab[i].montantEuros;
          totalMontantsGlobal += montant;
          if (Main.opTab[i].operationImproductive) {
            totalMontantsImproductives += montant;
          }
          if (Main.opTab[i].operationImproductive == false) {
            totalMontantsClients += montant;
          }
          double arrondi = montant;
          arrondi = arrondi * 100;
          arrondi = (int) (arrondi + 0.5);
          montant = arrondi / 100;
          s = Decimale.format(montant);
        }
        if (tauxHoraire.compareTo("MENSUEL") == 0) {
          montant = Main.opTab[i].montantEuros;
          totalMontantsGlobal += montant;
          if (Main.opTab[i].operationImproductive) {
            totalMontantsImproductives += montant;
          }
          if (Main.opTab[i].operationImproductive == false) {
            totalMontantsClients += montant;
          }
          double arrondi = montant;
          arrondi = arrondi * 100;
          arrondi = (int) (arrondi + 0.5);
          montant = arrondi / 100;
          s = Decimale.format(montant);
        }
        if (Main.opTab[i].operationImproductive) {
          jTable1.getModel().setValueAt(new String(s), posI, 2);
          posI++;
        }
        if (Main.opTab[i].operationImproductive == false) {
          jTable1.getModel().setValueAt(new String(s), posC, 2);
          posC++;
        }
      }
      // TOTAL CLIENTS

      s = Decimale.format(totalHeuresClients);
      jTable1.getModel().setValueAt(new String(s), posTotalClient, 1);

      // TOTAL IMPRODUCTIVES
      s = Decimale.format(totalHeuresImproductives);
      jTable1.getModel().setValueAt(new String(s), posTotalImprod, 1);

      // TOTAL GLOBAL
      s = Decimale.format(totalHeuresGlobal);
      jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 1);

      // HEURES SUP
      String sHeuresSup = s + " heures travaillées";
      double trentecinqheures = 151.6666667;
      double quaranteheures = 173.3333333;
      sup35 = totalHeuresGlobal - trentecinqheures;
      sup40 = totalHeuresGlobal - quaranteheures;
      double arrondi = sup35;
      arrondi = arrondi * 100;
      arrondi = (int) (arrondi + 0.5);
      sup35 = arrondi / 100;
      if (sup35 > 0) {
        sHeuresSup += "  " + String.valueOf(sup35) + " HSup/35";
      }
      arrondi = sup40;
      arrondi = arrondi * 100;
      arrondi = (int) (arrondi + 0.5);
      sup40 = arrondi / 100;
      if (sup40 > 0) {
        sHeuresSup += "  " + String.valueOf(sup40) + " HSup/40";
      }
      // Only the month recap writes this label, so after an annual recap it still shows the last
      // month's figures.
      this.jLblHeuresSup.setText(sHeuresSup);

      // TOTAL MONTANTS
      arrondi = totalMontantsGlobal;
      arrondi = arrondi * 100;
      arrondi = (int) (arrondi + 0.5);
      totalMontantsGlobal = arrondi / 100;
      arrondi = totalMontantsImproductives;
      arrondi = arrondi * 100;
      arrondi = (int) (arrondi + 0.5);
      totalMontantsImproductives = arrondi / 100;
      arrondi = totalMontantsClients;
      arrondi = arrondi * 100;
      arrondi = (int) (arrondi + 0.5);
      totalMontantsClients = arrondi / 100;

      s = Decimale.format(totalMontantsClients);
      jTable1.getModel().setValueAt(new String(s), posTotalClient, 2);
      s = Decimale.format(totalMontantsImproductives);
      jTable1.getModel().setValueAt(new String(s), posTotalImprod, 2);
      s = Decimale.format(totalMontantsGlobal);
      jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 2);

      if (nbImproductives == 0) { //**** aucune improductive ******
        model.removeRow(posTotalImprod); // total improductives
        model.removeRow(posTotalClient + 2); // titre op.non.prod
        model.removeRow(posTotalClient + 1); // ligne vide
        model.removeRow(posTotalClient); // total clients
      }
      // Same repeated sweep as in boutonAnnee, except that a row is only tested when at least one
      // figure cell is non-null, so rows whose two figure cells are both null are kept.
      boolean flag = false;
      while (!flag) {
        i = 0;
        flag = true;
        while (i < jTable1.getModel().getRowCount()) {
          String cont = (String) jTable1.getModel().getValueAt(i, 1);
          String cont2 = (String) jTable1.getModel().getValueAt(i, 2);
          if (cont != null || cont2 != null) {
            if (cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0) {
              if (cont2.compareTo("0.00") == 0 || cont2.compareTo("0,00") == 0) {
                model.removeRow(i);
                flag = false;
              }
            }
          }
          i++;
        }
      }
      flag = false;
    }
  }

  public void jBtnAnnee_keyTyped(KeyEvent e) {
  }

  public void jBtnAnnee_keyReleased(KeyEvent e) {
  }
}
