/*
 * Shows the fixed charges held in the static CadreDossierPlus.cfTab array as a read-only
 * three-column table, and lets the user add or remove entries. Adding opens a
 * CadreDetailChargesFixesPlus frame, which leaves its result in CadreDossierPlus.cf with the
 * newChargeFixe flag set. This frame then appends that result to cfTab the next time it is
 * activated, so additions land only in the window-activation handler. Removal shifts later entries
 * down one slot in place. The element cfTab[0] also carries the total count in nbCharges, and both
 * additions and removals keep it equal to CadreDossierPlus.nbChargesFixes.
 */
package evrono;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CadreDetailChargesFixes
    extends JFrame {
  /**
   * Shared by all instances; the pattern gives two decimals, so 12.5 is shown as 12.50 and 3 as
   * 3.00.
   */
  static DecimalFormat Decimale = new DecimalFormat("0.00");
  /**
   * Model whose cells all refuse editing, so the table only displays the rows written by
   * remplitTable.
   */
  DefaultTableModel model = new DefaultTableModel()
  {

      public boolean isCellEditable(int rowIndex, int colIndex)
      {
          return false; // Disallow the editing of any cell
      }


  };
  JTable jTable1 = new JTable(model);
  /**
   * Taken when the field is initialised; the columns it will hold are only created later in
   * jbInit.
   */
  TableColumnModel colModel = jTable1.getColumnModel();

  public CadreDetailChargesFixes() {
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }

  }

  private void jbInit() throws Exception {
    // Null layout: every component is placed by setBounds, and this_componentResized moves the
    // bottom buttons and the scroll pane by hand when the frame changes height.
    this.getContentPane().setLayout(null);
    jBtnPlus.setBounds(new Rectangle(24, 11, 94, 21));
    jBtnPlus.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnPlus.setBorder(UIManager.getBorder("Button.border"));
    jBtnPlus.setText("+");
    jBtnPlus.addMouseListener(new CadreDetailChargesFixes_jBtnPlus_mouseAdapter(this));
    jBtnMoins.setBounds(new Rectangle(239, 11, 94, 21));
    jBtnMoins.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnMoins.setBorder(UIManager.getBorder("Button.border"));
    jBtnMoins.setText("-");
    jBtnMoins.addMouseListener(new CadreDetailChargesFixes_jBtnMoins_mouseAdapter(this));
    jBtnValider.setBounds(new Rectangle(85, 478, 94, 21));
    jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnValider.setBorder(UIManager.getBorder("Button.border"));
    jBtnValider.setText("Valider");
    jBtnValider.addMouseListener(new CadreDetailChargesFixes_jBtnValider_mouseAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(198, 478, 94, 21));
    jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnAnnuler.setBorder(UIManager.getBorder("Button.border"));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new CadreDetailChargesFixes_jBtnAnnuler_mouseAdapter(this));
    jScrollPane1.setBounds(new Rectangle(25, 35, 310, 436));
    jTable1.setBounds(new Rectangle(24, 35, 310, 435));
    addWindowListener(new CadreDetailChargesFixes_this_windowAdapter(this));
    addComponentListener(new CadreDetailChargesFixes_this_componentAdapter(this));
    this.getContentPane().add(jBtnPlus);
    this.getContentPane().add(jBtnMoins);
    this.getContentPane().add(jBtnValider);
    this.getContentPane().add(jBtnAnnuler);
    this.getContentPane().add(jScrollPane1);
    jScrollPane1.getViewport().add(jTable1);
    try
    {
      // The icon is looked up next to this class on the classpath; a read failure is only printed,
      // and the frame keeps its default icon.
      URL imgURL = getClass().getResource("seq1.png");
      BufferedImage img = ImageIO.read(imgURL);
      this.setIconImage(img);


    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
    // The three columns must exist before colModel.getColumn is called below, because that call
    // throws for an index that has no column.
    model.addColumn("no");

    model.addColumn("Nom charge fixe");

    model.addColumn("Montant");
    colModel.getColumn(0).setPreferredWidth(30);
    colModel.getColumn(1).setPreferredWidth(140);
    colModel.getColumn(2).setPreferredWidth(140);
    TableColumn col = colModel.getColumn(2);
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    // alignement à droite
    renderer.setHorizontalAlignment(4);
    col.setCellRenderer(renderer);
  }
  JButton jBtnPlus = new JButton();
  JButton jBtnMoins = new JButton();
  JButton jBtnValider = new JButton();
  JButton jBtnAnnuler = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
void enregistre()
{

}
  /**
   * Closes the frame after storing its current width, height and position in the l, h, xPos and
   * yPos fields of Main.parCadreDetailChargesFixes; the add and remove actions have already
   * updated cfTab before this point.
   */
  public void jBtnValider_mouseClicked(MouseEvent e) {
    enregistre();
    Main.parCadreDetailChargesFixes.l=(int)this.getSize().getWidth();
    Main.parCadreDetailChargesFixes.h=(int)this.getSize().getHeight();
    Main.parCadreDetailChargesFixes.xPos = (int)this.getLocation().getX();
    Main.parCadreDetailChargesFixes.yPos = (int)this.getLocation().getY();
    this.dispose();
  }

  /**
   * Closes without saving size or position; additions and removals already made to cfTab remain.
   */
  public void jBtnAnnuler_mouseClicked(MouseEvent e) {
    this.dispose();

  }

  /**
   * Opens the add frame centred over this one. With this frame 360 by 530 at (100, 50), the 340 by
   * 245 frame goes to x = (360 - 340) / 2 + 100 = 110 and y = (530 - 245) / 2 + 50 = 192 in
   * integer division. A JFrame is not modal, so this returns at once and the new entry arrives
   * through this_windowActivated.
   */
  public void jBtnPlus_mouseClicked(MouseEvent e) {
    CadreDetailChargesFixesPlus dlg = new CadreDetailChargesFixesPlus();
    dlg.setSize(new Dimension(340, 245));
    Dimension dlgSize = dlg.getSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setTitle("AJOUT CHARGE FIXE");
    dlg.show();

  }
  /**
   * Rebuilds the table from cfTab entries 0 to cfTab[0].nbCharges - 1. Row i shows number i + 1,
   * the name and the amount formatted by Decimale, so a row index equals its cfTab index, which
   * jBtnMoins_mouseClicked relies on.
   */
  void remplitTable()
  {
    int i = 0;
    boolean termine = false;
    // suppression des éventuelles lignes précédentes
    while (!termine) {
      termine = true;
      for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
        model.removeRow(i);
        termine = false;
      }
    }
    int nbEstimations = 0;
    nbEstimations = CadreDossierPlus.cfTab[0].nbCharges;
    for (i = 0; i < nbEstimations; i++) {
      String no = String.valueOf(i+1);
      String estimationHT = Decimale.format(CadreDossierPlus.cfTab[i].dTarifCharge);
      String nomTache = CadreDossierPlus.cfTab[i].sNomCharge;
      // An empty row is added first so that setValueAt has a row i to write into;
      // DefaultTableModel pads it to the three columns.
      model.addRow(new Object[]{});
      jTable1.getModel().setValueAt(new String(no), i, 0);
      jTable1.getModel().setValueAt(new String(nomTache), i, 1);
      jTable1.getModel().setValueAt(new String(estimationHT), i, 2);

    }
  }

  /**
   * Runs each time the frame gains focus, including when the add frame closes. A pending charge is
   * appended at index nbChargesFixes and the count is copied into cfTab[0]. cf and the flag are
   * then cleared so the same charge is not appended again on the next activation. Example: with 2
   * charges, the new one goes to cfTab[2] and both counts become 3.
   */
  public void this_windowActivated(WindowEvent e) {
    if(CadreDossierPlus.newChargeFixe)
    {
      CadreDossierPlus.cfTab[CadreDossierPlus.nbChargesFixes] = CadreDossierPlus.cf;
      CadreDossierPlus.nbChargesFixes++;
      CadreDossierPlus.cfTab[0].nbCharges = CadreDossierPlus.nbChargesFixes;


      CadreDossierPlus.cf = null;
      CadreDossierPlus.newChargeFixe = false;
      remplitTable();
    }
    boolean valide = true;
    int n = 0;

    // While cfTab[0] is still null no count can be read, so the NullPointerException is caught and
    // the table is left as it is.
    try
    {
      n = CadreDossierPlus.cfTab[0].nbCharges;
    } catch (NullPointerException npe)
    {
      valide = false;
    }
    if (valide)
    {
      if (n > 0) {
        // on a des charges fixes

        remplitTable();
      }
    }
  }

  /**
   * Deletes the selected charge after a yes/no confirmation. Closing the dialog returns neither 0
   * nor 1, so it shows no message and changes nothing.
   */
  public void jBtnMoins_mouseClicked(MouseEvent e) {
    int selection = jTable1.getSelectedRow();
    if(selection==-1)
    {
      JOptionPane.showMessageDialog(null, "Vous devez sélectionner la charge fixe à supprimer !", "Attention !", JOptionPane.INFORMATION_MESSAGE);

    }
    else
    {
      int reponse = JOptionPane.showConfirmDialog(null, "Etes-vous sûr(e) de vouloir supprimer la charge fixe sélectionnée ?", "Attention : suppression", JOptionPane.YES_NO_OPTION);

      if(reponse==0)
      {
        // décalage des charges fixes suivantes
        int numAffectation = CadreDossierPlus.cfTab[0].nbCharges;
        int i = 0;
        int i2 = 0; // décalage provoqué par la suppression de la charge fixe
        // i is the slot being written and i2 the slot read from, and i2 jumps one ahead at the
        // selected index. Example with 3 charges and row 1 selected: slot 0 copies slot 0 and slot
        // 1 copies slot 2. Slot 2, with i2 = 3 out of range, is blanked to an empty name and
        // amount 0.
        while(i<numAffectation)
        {
          if(i==selection) i2++;
          if(i2<numAffectation) {
            // Each kept slot receives a fresh ClassChargeFixe carrying only the name, amount and
            // count fields.
            ClassChargeFixe at = new ClassChargeFixe();


            at.sNomCharge = CadreDossierPlus.cfTab[i2].sNomCharge;
            at.dTarifCharge = CadreDossierPlus.cfTab[i2].dTarifCharge;

            if(i==0)
            {
              // le premier élément conserve le nombre de charges fixes
              at.nbCharges = CadreDossierPlus.cfTab[0].nbCharges;
            }
            else
            {
              at.nbCharges = CadreDossierPlus.cfTab[i2].nbCharges;
            }
            CadreDossierPlus.cfTab[i] = at;
          }
          else
          {
            CadreDossierPlus.cfTab[i].sNomCharge="";
            CadreDossierPlus.cfTab[i].dTarifCharge=0;

          }



          i++;
          i2++;
        }
        // mise à jour du nombre de charges fixes
        CadreDossierPlus.cfTab[0].nbCharges--;
        // Keeps the static counter equal to the stored count, so the next addition goes into the
        // slot just freed; 3 charges become 2, and the next one lands in cfTab[2].
        CadreDossierPlus.nbChargesFixes = CadreDossierPlus.cfTab[0].nbCharges;
        remplitTable();


        JOptionPane.showMessageDialog(null, "La suppression a été effectuée correctement...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
      }
      // 1 is JOptionPane.NO_OPTION, so only an explicit No reports the cancellation.
      if(reponse==1) JOptionPane.showMessageDialog(null, "La suppression a été abandonnée...", "Attention !", JOptionPane.INFORMATION_MESSAGE);

    }
  }

  /**
   * Keeps the height at least 200 pixels and pins Valider and Annuler 64 pixels above the bottom
   * edge, with the scroll pane filling the space above them. At height 530 the buttons sit at y =
   * 466 and the pane is 424 high. The width is left as the user set it.
   */
  public void this_componentResized(ComponentEvent e) {
    double largeur = this.getSize().getWidth();
    double hauteur = this.getSize().getHeight();
    if(hauteur<200) hauteur = 200;
    this.setSize((int)largeur, (int)hauteur);
    jBtnValider.setBounds(new Rectangle(85, (int)hauteur-34-30, 94, 21));
    jBtnAnnuler.setBounds(new Rectangle(198, (int)hauteur-34-30, 94, 21));
    jScrollPane1.setBounds(new Rectangle(25, 35, 310, (int)hauteur-76-30));
  }
}
