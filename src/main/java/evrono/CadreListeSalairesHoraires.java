/*
 * Shows the entries of the shared Main.tauxHoraire array as table rows (number, start date, weekly
 * duration, and an hourly or daily rate) and lets the user add or delete entries. The entry count
 * lives in element 0's nbTauxHoraire. The "+" button opens a CadreListeSalairesHorairesPlus dialog
 * and sets retourDlgPlus, so the next call to this_windowActivated clears the table and rebuilds
 * it from the array. The "-" button removes the selected row and shifts the array down in place,
 * which relies on table row indexes matching array indexes. Valider and Annuler only close the
 * frame.
 */
package evrono;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CadreListeSalairesHoraires extends JFrame {
  /**
   * Tells this_windowActivated to rebuild the table from Main.tauxHoraire. jbInit sets it to true
   * so the first activation fills the table, and this_windowActivated clears it again after
   * rebuilding.
   */
  boolean retourDlgPlus = false;
  public CadreListeSalairesHoraires() {
    try {
      jbInit();
    }
    catch(Exception e) {
      // Construction errors are only printed, so the frame can be left partly built.
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {

    // With a null layout, every component is placed by the absolute bounds below. jbInit sets no
    // frame size, and the bottom buttons sit at y=567.
    this.getContentPane().setLayout( null );

    //---------------------------------------------- DIVERS PROPRIETES ----------------------------------------------
    jButtonPlus.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boutonPlus();
      }
    });
    jButtonPlus.setBounds(new Rectangle(300, 11, 74, 24));
    jButtonPlus.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jButtonPlus.setBorder(null);
    jButtonPlus.setText("+");
    jButtonPlus.addMouseListener(new CadreListeSalairesHoraires_jButtonPlus_mouseAdapter(this));

    jButtonMoins.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boutonMoins();
      }
    });
    jButtonMoins.setBounds(new Rectangle(387, 11, 74, 24));
    jButtonMoins.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jButtonMoins.setBorder(null);
    jButtonMoins.setText("-");
    jButtonMoins.addMouseListener(new CadreListeSalairesHoraires_jButtonMoins_mouseAdapter(this));

    jButtonValider.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Nothing is saved here, because boutonMoins already writes deletions into
        // Main.tauxHoraire. Valider and Annuler therefore differ only in their label.
        dispose();
      }
    });
    jButtonValider.setBounds(new Rectangle(184, 567, 74, 24));
    jButtonValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jButtonValider.setBorder(null);
    jButtonValider.setText("Valider");
    jButtonValider.addMouseListener(new CadreListeSalairesHoraires_jButtonValider_mouseAdapter(this));

    jButtonAnnuler.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    jButtonAnnuler.setBounds(new Rectangle(270, 567, 74, 24));
    jButtonAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jButtonAnnuler.setBorder(null);
    jButtonAnnuler.setText("Annuler");
    jButtonAnnuler.addMouseListener(new CadreListeSalairesHoraires_jButtonAnnuler_mouseAdapter(this));

    jScrollPane1.setBounds(new Rectangle(46, 43, 416, 520));
    this.addWindowListener(new CadreListeSalairesHoraires_this_windowAdapter(this));
    //---------------------------------------------- AJOUT DES OBJETS ET CHOIX DES PROPRIETES PAR DEFAUT ----------------------------------------------
    this.getContentPane().add(jButtonMoins);
    this.getContentPane().add(jButtonPlus);
    this.getContentPane().add(jScrollPane1);
    // Putting the table in the scroll pane's viewport is what makes its column headers appear.
    jScrollPane1.setViewportView(jTable1);
    this.getContentPane().add(jButtonAnnuler);
    this.getContentPane().add(jButtonValider);

    // Ajout de l'icône à la fenêtre
    try {
      // The icon is looked up relative to the evrono package; read errors are printed and the
      // frame keeps its default icon.
      URL iconUrl = getClass().getResource("seq1.png");
      BufferedImage iconImage = ImageIO.read(iconUrl);
      setIconImage(iconImage);
    } catch (IOException e) {
      e.printStackTrace();
    }
    this.setTitle("Salaires horaires");
    // créer les colonnes
    model.addColumn("n°");
    model.addColumn("Date début");
    model.addColumn("Durée hebdo");
    // The fourth header depends on Main.modeHeures as read at construction time, so a later mode
    // change does not relabel it.
    if (Main.modeHeures) model.addColumn("Taux Horaire");
    else                 model.addColumn("Taux Journalier");

    // Forces the first window activation to fill the table from the array.
    retourDlgPlus = true;
    if (Main.modeHeures) this.setTitle("Salaires horaires");
    else                 this.setTitle("Salaires journaliers");

  }
  //---------------------------------------------- DECLARATION DES OBJETS GRAPHIQUES ----------------------------------------------
  DefaultTableModel model = new DefaultTableModel();
  /**
   * Field initializers run before the constructor body, so these components already exist when
   * jbInit configures them. The table reads and writes all cells through model.
   */
  JTable jTable1 = new JTable( model);
  JButton   jButtonPlus        = new JButton();
  JButton   jButtonMoins           = new JButton();
  JButton   jButtonValider         = new JButton();
  JButton   jButtonAnnuler         = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();

  public void jButtonValider_mouseClicked(MouseEvent e) {
    this.dispose();
  }

  public void jButtonAnnuler_mouseClicked(MouseEvent e) {
    this.dispose();
  }

  public void boutonPlus() {
    CadreListeSalairesHorairesPlus dlg;
    dlg = new CadreListeSalairesHorairesPlus();
    dlg.setSize(new Dimension(330, 540));
    Dimension dlgSize = dlg.getSize();
    Dimension frmSize = this.getSize();
    Point     loc     = this.getLocation();
    // Centers the dialog over this frame. For example, a 500x650 frame at (100,50) gives x =
    // (500-330)/2+100 = 185 and y = (650-540)/2+50 = 105.
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    DefaultListModel<String> l2 = new DefaultListModel<>();
    String s;
    try {
      // The proposed number is the current count plus one. If the array or its first element is
      // null, the NullPointerException is caught and the label stays blank.
      s = Integer.toString(Main.tauxHoraire[0].nbTauxHoraire+1);
    } catch (java.lang.NullPointerException npe) {
      s="";
    }
    dlg.jLabelNum2.setText( s);
    dlg.jLabelNum.setText( "");
    // Set before showing the dialog so that reactivating this frame afterwards reloads the rows.
    retourDlgPlus = true;
    dlg.setVisible(true);
  }

  public void jButtonPlus_mouseClicked(MouseEvent e) {
  }

  public void this_windowActivated(WindowEvent e) {
    if (retourDlgPlus) {
      // supprimer les lignes dont la date est renseignée
      boolean flag = false;
      int   i = 0;
      // Removing row i shifts later rows up, so the for loop skips the row that moves into index
      // i. Passes repeat until one removes nothing. For example, with dated rows at 0 and 1, pass
      // one removes row 0 and ends because only one row is left; pass two removes the other; pass
      // three finds nothing and stops.
      while (!flag) {
        i = 0;
        flag = true;
        for (; i < jTable1.getModel().getRowCount(); i++) {
          String cont = (String) jTable1.getModel().getValueAt(i , 1);
          if (cont != null) {
            model.removeRow( i);
            flag = false;
          }
        }
      }

      // Rows are rebuilt in array order, so row i shows entry i. DefaultTableModel pads each empty
      // row to the four columns with nulls, then column 0 gets the one-based number.
      for (i = 0; i < Main.tauxHoraire[0].nbTauxHoraire; i++) {
        model.addRow( new Object[0]); // créer ajout ligne n°i
          jTable1.getModel().setValueAt( String.valueOf( i+1), i, 0);
          String s = "";
          try {
            s = Main.tauxHoraire[i].sDateDebutApplication;
          } catch (NullPointerException ex) {}
          if (s.length() > 0) {
          jTable1.getModel().setValueAt( new String( s), i , 1);
          s = String.valueOf( Main.tauxHoraire[i].dNbHeuresSemaine);
          jTable1.getModel().setValueAt( new String( s), i , 2);
          s = String.valueOf( Main.tauxHoraire[i].dTauxHoraire);
          jTable1.getModel().setValueAt( new String( s), i , 3);
        }
      }
      // Cleared so that later activations, such as returning from a message box, do not rebuild
      // the table.
      retourDlgPlus = false;
    }
  }

  public void boutonMoins() {
    int selection = jTable1.getSelectedRow();
    // getSelectedRow returns -1 when no row is selected.
    if ( selection == -1) {
      JOptionPane.showMessageDialog( null, "Vous devez sélectionner la ligne à supprimer !", "Attention !", JOptionPane.INFORMATION_MESSAGE );
    }
    else  // décaler les objets et supprimer la ligne sélectionnée
    {
      // demande confirmation
      int reponse = JOptionPane.showConfirmDialog( null, "Etes-vous sûr(e) de vouloir supprimer la ligne sélectionnée ?", "Attention : suppression", JOptionPane.YES_NO_OPTION);
      if (reponse == JOptionPane.YES_OPTION) {
        // The table row is removed first, and the matching array entry is compacted out below.
        model.removeRow( selection);
        // The count is captured before the loop because element 0, which holds it, may be replaced
        // during the loop.
        int nbCdMax = Main.tauxHoraire[0].nbTauxHoraire;
        int i = 0;
        int j = 0;
        // i is the destination slot and j the source slot, and j skips one slot when i reaches the
        // selection. For example, with 3 entries and selection 1: slot 0 takes 0, slot 1 takes 2,
        // then j=3 reaches the end and slot 2 is cleared.
        while (i < nbCdMax) {
          if (i == selection) j++;
          if (j < nbCdMax) { // décaler les données
            ClassTauxHoraire thProvi = new ClassTauxHoraire();
            thProvi.sDateDebutApplication = Main.tauxHoraire[j].sDateDebutApplication;
            thProvi.DateDebutApplication = Main.tauxHoraire[j].DateDebutApplication;
            thProvi.dTauxHoraire = Main.tauxHoraire[j].dTauxHoraire;
            thProvi.dChargesHoraire = Main.tauxHoraire[j].dChargesHoraire;
            thProvi.dNbHeuresSemaine  = Main.tauxHoraire[j].dNbHeuresSemaine;
            // gestion heures supplémentaires
            thProvi.dTauxHeuresSup1        = Main.tauxHoraire[j].dTauxHeuresSup1;
            thProvi.dHeureDepSup1          = Main.tauxHoraire[j].dHeureDepSup1;
            thProvi.dHeureFinSup1          = Main.tauxHoraire[j].dHeureFinSup1;
            thProvi.dChargesHorairesSup1   = Main.tauxHoraire[j].dChargesHorairesSup1;
            thProvi.dTauxHeuresSup2        = Main.tauxHoraire[j].dTauxHeuresSup2;
            thProvi.dHeureDepSup2          = Main.tauxHoraire[j].dHeureDepSup2;
            thProvi.dHeureFinSup2          = Main.tauxHoraire[j].dHeureFinSup2;
            thProvi.dChargesHorairesSup2   = Main.tauxHoraire[j].dChargesHorairesSup2;
            thProvi.dTauxHeuresSup3        = Main.tauxHoraire[j].dTauxHeuresSup3;
            thProvi.dHeureDepSup3          = Main.tauxHoraire[j].dHeureDepSup3;
            thProvi.dHeureFinSup3          = Main.tauxHoraire[j].dHeureFinSup3;
            thProvi.dChargesHorairesSup3   = Main.tauxHoraire[j].dChargesHorairesSup3;
            thProvi.dTauxHeuresSup4        = Main.tauxHoraire[j].dTauxHeuresSup4;
            thProvi.dHeureDepSup4          = Main.tauxHoraire[j].dHeureDepSup4;
            thProvi.dHeureFinSup4          = Main.tauxHoraire[j].dHeureFinSup4;
            thProvi.dChargesHorairesSup4   = Main.tauxHoraire[j].dChargesHorairesSup4;
            thProvi.dTauxHeuresSup5        = Main.tauxHoraire[j].dTauxHeuresSup5;
            thProvi.dHeureDepSup5          = Main.tauxHoraire[j].dHeureDepSup5;
            thProvi.dHeureFinSup5          = Main.tauxHoraire[j].dHeureFinSup5;
            thProvi.dChargesHorairesSup5   = Main.tauxHoraire[j].dChargesHorairesSup5;
            // The count is stored only on element 0. It is read before slot 0 is replaced, so it
            // survives even when selection is 0 and entry 1 is copied into slot 0.
            if (i == 0) thProvi.nbTauxHoraire = Main.tauxHoraire[0].nbTauxHoraire;
            // A fresh object fills the slot, so slots i and j never share one instance after the
            // shift.
            Main.tauxHoraire[i] = thProvi;
          }
          else { // déplacement terminé
            // Only the last slot reaches this branch. It is cleared in place rather than removed,
            // so the array length never changes.
            Main.tauxHoraire[i].sDateDebutApplication = "";
            Main.tauxHoraire[i].DateDebutApplication = null;
            Main.tauxHoraire[i].dTauxHoraire = 0.0;
            Main.tauxHoraire[i].dChargesHoraire = 0.0;
            Main.tauxHoraire[i].dNbHeuresSemaine = 0.0;
            Main.tauxHoraire[i].dTauxHeuresSup1 = 0.0;
            Main.tauxHoraire[i].dHeureDepSup1 = 0.0;
            Main.tauxHoraire[i].dHeureFinSup1 = 0.0;
            Main.tauxHoraire[i].dChargesHorairesSup1 = 0.0;
            Main.tauxHoraire[i].dTauxHeuresSup2 = 0.0;
            Main.tauxHoraire[i].dHeureDepSup2 = 0.0;
            Main.tauxHoraire[i].dHeureFinSup2 = 0.0;
            Main.tauxHoraire[i].dChargesHorairesSup2 = 0.0;
            Main.tauxHoraire[i].dTauxHeuresSup3 = 0.0;
            Main.tauxHoraire[i].dHeureDepSup3 = 0.0;
            Main.tauxHoraire[i].dHeureFinSup3 = 0.0;
            Main.tauxHoraire[i].dChargesHorairesSup3 = 0.0;
            Main.tauxHoraire[i].dTauxHeuresSup4 = 0.0;
            Main.tauxHoraire[i].dHeureDepSup4 = 0.0;
            Main.tauxHoraire[i].dHeureFinSup4 = 0.0;
            Main.tauxHoraire[i].dChargesHorairesSup4 = 0.0;
            Main.tauxHoraire[i].dTauxHeuresSup5 = 0.0;
            Main.tauxHoraire[i].dHeureDepSup5 = 0.0;
            Main.tauxHoraire[i].dHeureFinSup5 = 0.0;
            Main.tauxHoraire[i].dChargesHorairesSup5 = 0.0;
          }
          i++;
          j++;
        }
        // Decremented once after the shift, on element 0, which now carries the count copied
        // during the loop.
        Main.tauxHoraire[0].nbTauxHoraire--;
        JOptionPane.showMessageDialog( null, "La suppression a été effectuée correctement...", "Attention !", JOptionPane.INFORMATION_MESSAGE );
      }
      // Closing the confirm box without answering shows no message and leaves the table and array
      // unchanged.
      if (reponse == JOptionPane.NO_OPTION) JOptionPane.showMessageDialog( null, "La suppression a été abandonnée...", "Attention !", JOptionPane.INFORMATION_MESSAGE );
    }
  }

  /**
   * Empty; the "-" button's work is done by boutonMoins through the action listener.
   */
  public void jButtonMoins_mouseClicked(MouseEvent e) {
  }
}
