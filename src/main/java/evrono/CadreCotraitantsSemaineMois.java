package evrono;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CadreCotraitantsSemaineMois extends JFrame  implements Printable
{
  MyDefaultTableModel model = new MyDefaultTableModel();
  static DecimalFormat Decimale = new DecimalFormat ("0.00");

  public CadreCotraitantsSemaineMois()
  {
    // Listens on the content pane, so the layout is recomputed on every resize. With a null
    // layout, nothing else moves the components.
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
  JList jListMois1 = new JList();
  JLabel jLblAnnee = new JLabel();
  JLabel jLblTauxHoraire = new JLabel();
  JLabel jLabelEuros = new JLabel();
  JList jListCotraitants = new JList();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTable jTable1 = new JTable(model);
  JScrollPane jScrollPane2 = new JScrollPane();
  JList jListSemaines = new JList();
  JButton jBtnImpression = new JButton();
  JLabel jLblType = new JLabel();
  JButton jBtnImprimer = new JButton();
  JScrollPane jScrollPane3 = new JScrollPane();
  TableColumnModel colModel = jTable1.getColumnModel();


  private void jbInit() throws Exception
  {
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
    jScrollPane2.setViewportView(jListSemaines);
    jScrollPane1.setViewportView(jTable1);
    jScrollPane3.setViewportView(jListCotraitants);

    jLblType.getText ();

    model.addColumn(Main.nper(2));
    model.addColumn(Main.nper(3));
    model.addColumn(Main.nper(5));
    if (Main.modeHeures)
      model.addColumn("Heures");
    else
      model.addColumn("Jours");
    model.addColumn("Montant");
    TableColumnModel colmodel = jTable1.getColumnModel();
    // Hours/days (index 3) and amount (index 4) are right-aligned. This depends on the five
    // addColumn calls above and their order.
    final TableColumn col4 = colmodel.getColumn(3);
    final TableColumn col5 = colmodel.getColumn(4);
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(JLabel.RIGHT);
    col4.setCellRenderer(renderer);
    col5.setCellRenderer(renderer);

    jBtnImpression.setVisible (false);
    int compteur = 0;

    // The operation count is read from element 0 of Main.opTab, and the same applies to
    // dossiersclientB[0].nbDo and taTab[0].nbTa. Each operation has one row for every dossier ×
    // tache pair. For example, 2 operations, 3 dossiers and 4 taches give 24 rows.
    for (int i = 0 ; i < Main.opTab[0].nbOperations ; i++)
    {
      String nomOperation = Main.opTab[i].nomOperation;
      // RAZ d'un Tableau d'opérations
      Main.opTab[i].nbHeures = 0d;

      for (int dossier = 0 ; dossier < Main.opTab[i].dossiersclientB[0].nbDo ; dossier ++)
      {
        String nomDossier="";
        // A dossier slot may be null. Its row is still added, with an empty dossier name.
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
          String nomTache = String.valueOf(Main.taTab[tache].code + " " + Main.taTab[tache].abreviation);
          model.addRow(new Object[]{});
          // compteur is the index of the row just added, because rows are only ever appended here.
          this.jTable1.getModel().setValueAt(new String(nomOperation), compteur, 0);
          this.jTable1.getModel().setValueAt(new String(nomDossier), compteur, 1);
          this.jTable1.getModel().setValueAt(new String(nomTache), compteur, 2);
          tache++;
          compteur++;
        }
      }
    }
    // Adds one more empty row after all the operation rows.
    model.addRow(new Object[]{});

    try
    {
        // The icon is loaded from the class's own package. If it is missing, url is null and
        // ImageIO.read fails.
        URL url = getClass().getResource("seq1.png");

        // Lecture du fichier en tant qu'image BufferedImage
        BufferedImage image = ImageIO.read(url);

        // Affectation de l'image comme icône
        this.setIconImage(image);
    } catch (IOException e )
    {
    	e.printStackTrace();
    }
    colModel.getColumn(0).setPreferredWidth(180);
    colModel.getColumn(1).setPreferredWidth(180);
  }

  public void jBtnOK_mouseClicked(MouseEvent e)
  {
    this.dispose ();
  }

  public void redimensionnementFenetre ()
  {
    // Placement de la Fenetre
    double dLargeur = this.getWidth ();
    double dHauteur = this.getHeight ();

    // Redimensionnenmement du scrollPane
      double x = jScrollPane1.getX ();
      double y = jScrollPane1.getY ();
      // Fills the space to the right and below, keeping a 20px right margin and 60px for the
      // button row.
      jScrollPane1.setSize((int)(dLargeur - 20d - x), (int)(dHauteur - 60d - y));
    // Redimensionnenmement Pied de Ficjhe
    x = jBtnOK.getX();
    // The buttons and counter keep their x position and follow the bottom edge 55px above the
    // frame height.
    jBtnOK.setLocation((int)x, (int)(dHauteur - 55d));
    x = jBtnImpression.getX();
    jBtnImpression.setLocation((int)x, (int)(dHauteur - 55d));
    x = jBtnImprimer.getX();
    jBtnImprimer.setLocation((int)x, (int)(dHauteur - 55d));
    // Lines the counter up with the right edge of the table's scroll pane after that pane has been
    // resized.
    x = jScrollPane1.getX () +  jScrollPane1.getWidth () - jLblNb.getWidth ();
    jLblNb.setLocation((int)x, (int)(dHauteur - 55d));

    // Redimensionnenmement du scrollPane
    jScrollPane2.setSize(jScrollPane2.getWidth (), jScrollPane1.getHeight ());
  }


  /////////////////////////////////// SUPPRESION D'UNE COLONNE OU PLUS D'UNE JTABLE ///////////////////////////
  public void removeColumnAndData(JTable table, int vColIndex)
  {
    // The cast requires the table to use MyDefaultTableModel. It is the only model that exposes
    // the column identifier vector, and that vector is edited in place.
    MyDefaultTableModel model2 = (MyDefaultTableModel) table.getModel();
    TableColumn col = table.getColumnModel().getColumn(vColIndex);
    int columnModelIndex = col.getModelIndex();
    Vector data = model2.getDataVector();
    Vector colIds = model2.getColumnIdentifiers();

    // Remove the column from the table
    table.removeColumn(col);

    // Remove the column header from the table model
    colIds.removeElementAt(columnModelIndex);

    // Remove the column data
    for (int r=0; r<data.size(); r++) {
      Vector row = (Vector)data.get(r);
      // Uses the model index, not the view index, so the right cell is removed even after columns
      // are reordered on screen.
      row.removeElementAt(columnModelIndex);
    }
    // setDataVector reuses the trimmed row vectors and headers, so the model's column count
    // matches the rows again.
    model2.setDataVector(data, colIds);

    // Correct the model indicies in the TableColumn objects
    // by decrementing those indicies that follow the deleted column
    Enumeration columns = table.getColumnModel().getColumns();
    while (columns.hasMoreElements()) {
      TableColumn c = (TableColumn)columns.nextElement();
      // TableColumn objects keep their old model index after the data shrinks. Columns at or past
      // the removed index move down by one. The removed column is no longer in the column model,
      // so it is not touched.
      if (c.getModelIndex() >= columnModelIndex) {c.setModelIndex(c.getModelIndex()-1);}
    }
    model2.fireTableStructureChanged();
  }

  JLabel jLblNb = new JLabel();

  public void jListCotraitants_mouseClicked(MouseEvent e)
  {
    // A null event means a call from code rather than a click. The hourly rate label is then left
    // unchanged and only the table is rebuilt.
    if(e != null)
    {
      int numCotraitant = jListCotraitants.getSelectedIndex ();
      // Uses the selected index without a check. With no selection it is -1.
      double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
      jLblTauxHoraire.setText (String.valueOf (salaireHoraire));
      jLabelEuros.setVisible (true);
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

    String addition = "";

    // Vidage complet de la table
    boolean toutEffaces = false;
    int i = 0;
    // Repeats until a full pass removes nothing. The inner loop keeps i at 0, so each removeRow(0)
    // shifts the next row into place, and the inner loop ends only when the model is empty.
    while (!toutEffaces)
    {
      i = 0;
      toutEffaces = true;
      while (i < this.jTable1.getModel().getRowCount ())
      {
        // Always removes row 0. Rows after it move up, so an index that grew would skip every
        // second row.
        this.model.removeRow(i);
        toutEffaces = false;
      }
      i++;
    }

    jListSemaines.setEnabled(true);
    String typeFiche = jLblType.getText ();

    // The value of jLblType decides which fill method runs. "TachesSemaine" fills nothing and only
    // shows the weeks list.
    if (typeFiche.compareTo ("Taches") == 0)
    {
      remplitTableTaches();
    }
    if (typeFiche.compareTo ("TachesSemaine") == 0)
    {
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
      remplitTableOpDoHe();
      jTable1.setEnabled(true);
      // Runs after remplitTableOpDoHe has filled the rows. Removing view column 2 (model column 2,
      // named by Main.nper(5)) also removes that cell from every row, so the "OpDoHe" sheet shows
      // four columns.
      removeColumnAndData (jTable1, 2);
    }
    // Shows the row count after refilling and any column removal.
    jLblNb.setText (String.valueOf (jTable1.getRowCount ()));
  }

  class MyDefaultTableModel extends DefaultTableModel
  {
    public Vector getColumnIdentifiers()
    {
      return columnIdentifiers;
    }
  }

}
