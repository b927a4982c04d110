/*
 * Shows a customization table filled from the shared Main.perso array and Main.persoMasquage, and
 * writes its last column back into that same shared state when Valider is clicked. Rows 0 to
 * Main.nbLignesPersoAafficher-1 mirror the perso entries, and the next three rows hold the three
 * date or comment labels of persoMasquage. Loading and saving both depend on that row order, so a
 * row added or moved in one place must be added or moved in the other. Validating also sets
 * Main.modif and closes the window, while Annuler closes it without writing anything.
 */
package evrono;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class CadrePersonnalisation
    extends JFrame
{

  /**
   * Any exception thrown while building is printed and the constructor still returns, so the frame
   * can come out partly built, for example with an empty table.
   */
  public CadrePersonnalisation()
  {
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    //on rend NULL la disposition
    this.getContentPane().setLayout(null);

    //on rend visible le bouton ok
    jBtnValider.setBounds(new Rectangle(289, 384, 97, 19));
    jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnValider.setText("Valider");
    // The adapter attached here forwards clicks to jBtnValider_mouseClicked, so this is the button
    // that saves.
    jBtnValider.addMouseListener(new
        CadrePersonnalisation_jBtnFermer_mouseAdapter(this));

    jBtnAnnuler.setBounds(new Rectangle(406, 384, 97, 19));
    jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new
                                 CadrePersonnalisation_jBtnAnnuler_mouseAdapter(this));
    jScrollPane1.setBounds(new Rectangle(36, 40, 729, 304));
    jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jLabel1.setText(
        "Personnalisez votre logiciel en modifiant les valeurs de la colonne \"Nouvelles valeurs à afficher\"");
    jLabel1.setBounds(new Rectangle(36, 6, 567, 17));
    jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jLabel2.setText("(Les autres colonnes ne sont pas modifiables)");
    jLabel2.setBounds(new Rectangle(36, 21, 567, 17));
    this.getContentPane().add(jBtnAnnuler);
    this.getContentPane().add(jBtnValider);
    this.getContentPane().add(jScrollPane1);
    this.getContentPane().add(jLabel1);
    this.getContentPane().add(jLabel2);
    jScrollPane1.setViewportView(jTable1);
    jChkBoxInitialesDansAffectations.setBounds(36, 351, 350, 23);
    this.getContentPane().add(jChkBoxInitialesDansAffectations);

    // Columns must exist before any row is added, because addRow pads each empty row to the
    // current column count. Cells are then addressed as 0 number, 1 window number, 2 element, 3
    // default label and 4 new value.
    model.addColumn("no");
    model.addColumn("num");
    model.addColumn("élément");
    model.addColumn("valeur par défaut");
    model.addColumn("nouvelle valeur à afficher");
    TableColumnModel colmodel = jTable1.getColumnModel();
    colmodel.getColumn(0).setPreferredWidth(5);
    colmodel.getColumn(1).setPreferredWidth(5);
    colmodel.getColumn(2).setPreferredWidth(100);
    colmodel.getColumn(3).setPreferredWidth(250);
    colmodel.getColumn(4).setPreferredWidth(250);

       try {
          // The image is looked up next to this class in its package; an IOException while reading
          // is printed and the window keeps its default icon.
          URL url = getClass().getResource("seq1.png");
          BufferedImage img = ImageIO.read(url);
          setIconImage(img);
        }
        catch (IOException e) {
          e.printStackTrace();
        }

    //on remplit la table
    int i = 0;
    int nbLignes = Main.perso[0].inbPersonnalisation;
    int nbLignesAafficher = Main.nbLignesPersoAafficher;
    // Numbers are copied in as decimal strings, so the save handler can read column 1 back with
    // Integer.parseInt.
    for (i = 0; i < nbLignesAafficher; i++) {
      model.addRow(new Object[] {});
      //colonne numero perso
      jTable1.getModel().setValueAt(new String(String.valueOf(Main.perso[i].
          inoPersonnalisation)), i, 0);
      //colonne numero fenetre
      jTable1.getModel().setValueAt(new String(String.valueOf(Main.perso[i].
          inoFenetre)), i, 1);
      //colonne element d'affichage sélectionné
      String nomFenetre = Main.perso[i].sNomFenetre;
      try {
        // A null name throws NullPointerException on length(), and the catch turns it into an
        // empty string, so column 2 never holds null.
        if (nomFenetre.length() == 0) {
          nomFenetre = "";
        }
      }
      catch (java.lang.NullPointerException npe) {
        nomFenetre = "";
      }
      jTable1.getModel().setValueAt(new String(String.valueOf(nomFenetre)), i,
                                    2);
      //colonne libellé élément à remplacer
      String nomPersonnalisation = Main.perso[i].sPersonnalisation;
      try {
        if (nomPersonnalisation.length() == 0) {
          nomPersonnalisation = "";
        }
      }
      catch (java.lang.NullPointerException npe) {
        nomPersonnalisation = "";
      }
      jTable1.getModel().setValueAt(new String(String.valueOf(
          nomPersonnalisation)), i, 3);
      //colonne nouvelle valeur à afficher
      if (Main.perso[i].sNouvelleValeur != null) {
        jTable1.getModel().setValueAt(new String(String.valueOf(Main.perso[i].
            sNouvelleValeur)), i, 4);
      }
    }
    // The loop leaves i equal to nbLignesAafficher, so the extra rows follow the perso rows
    // directly. With 5 perso rows the date rows are 5, 6 and 7, and column 0 shows those numbers.
    // Column 1 stays empty for these rows.
    model.addRow(new Object[] {});
    //colonne numero perso
    jTable1.getModel().setValueAt(new String(String.valueOf(i)), i, 0);
    //colonne element d'affichage sélectionné
    jTable1.getModel().setValueAt(new String("Dossier"), i, 2);
    //colonne libellé élément à remplacer
    jTable1.getModel().setValueAt(new String("Date 1 ou commentaire 1"), i, 3);
    //colonne nouvelle valeur à afficher
    if (Main.persoMasquage.sNomDate1 != null) {
      jTable1.getModel().setValueAt(new String(String.valueOf(Main.
          persoMasquage.sNomDate1)), i, 4);
    }

    i++;
    model.addRow(new Object[] {});
    //colonne numero perso
    jTable1.getModel().setValueAt(new String(String.valueOf(i)), i, 0);
    //colonne element d'affichage sélectionné
    jTable1.getModel().setValueAt(new String("Dossier"), i, 2);
    //colonne libellé élément à remplacer
    jTable1.getModel().setValueAt(new String("Date 2 ou commentaire 2"), i, 3);
    //colonne nouvelle valeur à afficher
    if (Main.persoMasquage.sNomDate2 != null) {
      jTable1.getModel().setValueAt(new String(String.valueOf(Main.
          persoMasquage.sNomDate2)), i, 4);
    }

    i++;
    model.addRow(new Object[] {});
    //colonne element d'affichage sélectionné
    jTable1.getModel().setValueAt(new String("Dossier"), i, 2);
    //colonne numero perso
    jTable1.getModel().setValueAt(new String(String.valueOf(i)), i, 0);
    //colonne libellé élément à remplacer
    jTable1.getModel().setValueAt(new String("Date 3 ou commentaire 3"), i, 3);
    //colonne nouvelle valeur à afficher
    if (Main.persoMasquage.sNomDate3 != null) {
      jTable1.getModel().setValueAt(new String(String.valueOf(Main.
          persoMasquage.sNomDate3)), i, 4);
    }

    // If the read fails, the checkbox keeps its unselected default.
    try {   //le masquage peut ne pas être renseigné
      jChkBoxInitialesDansAffectations.setSelected(Main.persoMasquage.
          bMettreLesInitialesDansLesAffectations);
    }
    catch (java.lang.NullPointerException e) {}

  }

  /**
   * Field initializers run before the constructor body, so these components already exist when
   * jbInit configures them, even though they are declared after it.
   */
  JButton jBtnValider = new JButton();
  DefaultTableModel model = new DefaultTableModel();
  JTable jTable1 = new JTable(model);
  JButton jBtnAnnuler = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JCheckBox jChkBoxInitialesDansAffectations =
          new JCheckBox("Mettre les initiales pour indiquer les salariés affectés");

  public void jBtnFermer_mouseClicked(MouseEvent e) {
    this.dispose();
  }

  /**
   * Main.modif is set before any copy, so it stays true even if a later step throws partway
   * through.
   */
  public void jBtnValider_mouseClicked(MouseEvent e) {

    int i = 0;
    String sValeur = "";
    int nbPerso = Main.perso[0].inbPersonnalisation;
    int nbLignesAafficher = Main.nbLignesPersoAafficher;
    Main.modif = true;
    for (i = 0; i < nbLignesAafficher; i++) {
      // Each entry is renumbered to its row index. Its window number is re-read from column 1, so
      // text that is not a whole number there would throw NumberFormatException.
      Main.perso[i].inoPersonnalisation = i;
      Main.perso[i].inoFenetre = Integer.parseInt(jTable1.getModel().getValueAt(
          i, 1).toString());
      Object oValeur = jTable1.getModel().getValueAt(i, 4);
      // A null cell is kept as null instead of being turned into the text "null".
      Main.perso[i].sNouvelleValeur = oValeur == null ? null : oValeur.toString();
    }
    // After the loop, i points at the first date row, in the same order used at load. An empty
    // cell makes toString throw, which leaves sValeur as "", so these labels are saved as empty
    // strings and never as null.
    sValeur = "";
    try {
      sValeur = jTable1.getModel().getValueAt(i, 4).toString();
    }
    catch (java.lang.NullPointerException e1) {}
    Main.persoMasquage.sNomDate1  = sValeur;
    i++;
    sValeur = "";
    try {
      sValeur = jTable1.getModel().getValueAt(i, 4).toString();
    }
    catch (java.lang.NullPointerException e1) {}
    Main.persoMasquage.sNomDate2 = sValeur;
    i++;
    sValeur = "";
    try {
      sValeur = jTable1.getModel().getValueAt(i, 4).toString();
    }
    catch (java.lang.NullPointerException e1) {}
    Main.persoMasquage.sNomDate3 = sValeur;

        try {   //le masquage peut ne pas être renseigné
          Main.persoMasquage.bMettreLesInitialesDansLesAffectations = this.jChkBoxInitialesDansAffectations.isSelected();
        }
        catch (java.lang.NullPointerException e1) {}

    this.dispose();

  }

  /**
   * Edits are lost with the window and Main is left untouched.
   */
  public void jBtnAnnuler_mouseClicked(MouseEvent e) {
    this.dispose();

  }
}
