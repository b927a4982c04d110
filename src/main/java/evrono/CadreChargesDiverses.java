package evrono;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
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

/**
 * Window listing the miscellaneous charges held in Main.chargesD, one table row per array entry in
 * the same order. The charge count is kept only in Main.chargesD[0].nbChargesDi, so any code that
 * puts a new object into slot 0 must copy that count onto it.
 */
public class CadreChargesDiverses extends JFrame {

    /**
     * Set when the add form is opened. The next activation of this frame reloads the table and
     * clears the flag.
     */
    boolean retourDlgPlus=false;

    public CadreChargesDiverses()
    {
      try
      {
        jbInit();
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }

    }

  private void jbInit() throws Exception
  {

    // Null layout: every component is placed by the absolute bounds set below.
    getContentPane().setLayout(null);

    jBtnValider.setBounds(new Rectangle(122, 412, 80, 22));
    jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnValider.setText("Valider");
    jBtnValider.addActionListener(new CadreChargesDiverses_jBtnValider_actionAdapter(this));
    jBtnValider.addMouseListener(new CadreChargesDiverses_jBtnValider_mouseAdapter(this));
    jBtnPlus.setBounds(new Rectangle(258, 10, 65, 22));
    jBtnPlus.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnPlus.setText("+");
    jBtnPlus.addMouseListener(new CadreChargesDiverses_jBtnPlus_mouseAdapter(this));
    jScrollPaneChargesDiverses.setBounds(new Rectangle(24, 36, 371, 364));
    jTableChargesDiverses.setBounds(new Rectangle(26, 37, 368, 362));
      jTableChargesDiverses.addMouseListener(new CadreChargesDiverses_jTableChargesDiverses_mouseAdapter(this));
      addWindowListener(new CadreChargesDiverses_this_windowAdapter(this));
    jBtnMoins.setBounds(new Rectangle(330, 10, 65, 22));
    jBtnMoins.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnMoins.setText("-");
    jBtnMoins.addMouseListener(new CadreChargesDiverses_jBtnMoins_mouseAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(225, 412, 80, 22));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new CadreChargesDiverses_jBtnAnnuler_mouseAdapter(this));
      jBtnBas.setBounds(new Rectangle(94, 10, 65, 22));
      jBtnBas.setFont(new java.awt.Font("Times New Roman", 0, 12));
      jBtnBas.setText("Bas");
      jBtnBas.addMouseListener(new CadreChargesDiverses_jBtnBas_mouseAdapter(this));
      jBtnHaut.setBounds(new Rectangle(23, 10, 65, 22));
      jBtnHaut.setFont(new java.awt.Font("Times New Roman", 0, 12));
      jBtnHaut.setText("Haut");
      jBtnHaut.addMouseListener(new CadreChargesDiverses_jBtnHaut_mouseAdapter(this));
    getContentPane().add(jScrollPaneChargesDiverses);
    getContentPane().add(jBtnMoins);
    getContentPane().add(jBtnAnnuler);
    getContentPane().add(jBtnValider);
    getContentPane().add(jBtnPlus);
    getContentPane().add(jBtnHaut);
    getContentPane().add(jBtnBas);
      jScrollPaneChargesDiverses.getViewport().add(jTableChargesDiverses);

      // The name is relative, so seq1.png is looked up in the evrono package on the classpath. A
      // read failure only leaves the default icon.
      try {
          // Lecture du fichier .png contenant l'image à mettre en icône
          URL url = getClass().getResource("seq1.png");
          BufferedImage img = ImageIO.read(url);
          // Affectation de l'image comme icône de la fenêtre (à gauche)
          this.setIconImage(img);

      } catch (IOException e) {
          e.printStackTrace();
      }

      this.setTitle("Charges diverses");

    // Column 0 holds the name and column 1 the tariff. remplitTable and the Valider handler read
    // and write cells by these indexes.
    model.addColumn("Nom charge");
    model.addColumn("Tarif €");


  }
  /**
   * Field initializers run before the constructor body, so model and the table built on it already
   * exist when jbInit runs.
   */
  DefaultTableModel model = new DefaultTableModel();

  JButton jBtnValider = new JButton();

  JButton jBtnPlus = new JButton();

  JScrollPane jScrollPaneChargesDiverses = new JScrollPane();

  JTable jTableChargesDiverses = new JTable(model);

  JButton jBtnMoins = new JButton();

  JButton jBtnAnnuler = new JButton();

    JButton jBtnBas = new JButton();

    JButton jBtnHaut = new JButton();


    /**
     * Writes every table row back into Main.chargesD, relying on row i matching entry i for the
     * first nbChargesDi rows. Only name and tariff are replaced; the entry objects stay in place.
     */
    public void jBtnValider_mouseClicked(MouseEvent e) {

        double tarifChargeEuros;
        for( int i=0;i<Main.chargesD[0].nbChargesDi;i++)
        {

            String s;
            s=(String)(jTableChargesDiverses.getModel().getValueAt(i,0));
            Main.chargesD[i].sNomCharge=s; // charge la donnée
            s=(String)(jTableChargesDiverses.getModel().getValueAt(i,1));

            try
            {
                // The tariff is parsed first as typed. If that fails, commas and dots are swapped
                // and the text is parsed again, e.g. "12,50" becomes "12.50" = 12.5. Text that
                // still fails is stored as 0.
                tarifChargeEuros=Double.valueOf((jTableChargesDiverses.getModel().getValueAt(i,1)).toString().trim()).doubleValue(); // charge le tarif
            }
            catch (NumberFormatException exc)
            {
                String lettre;
                String heure2= "";
                int d=0;
                int f=1;
                // Each pass appends exactly one character, so the loop ends when heure2 is as long
                // as the cell text.
                while (heure2.length()<(jTableChargesDiverses.getModel().getValueAt(i,1)).toString().length())
                {
                    lettre=(jTableChargesDiverses.getModel().getValueAt(i,1)).toString().substring(d, f);
                    if (lettre.compareTo(",")==0)
                    {
                        lettre=".";
                    }
                    else if (lettre.compareTo(".")==0)
                    {
                        lettre=",";
                    }
                    heure2=heure2+lettre;
                    d++;
                    f++;
                }

                try
                {
                    tarifChargeEuros=Double.valueOf(heure2.trim()).doubleValue(); // charge le tarif
                }
                catch (NumberFormatException exc2)
                {
                    tarifChargeEuros=0; // charge le tarif avec 0€ par défaut !
                }

            }

            Main.chargesD[i].dTarifUnitaire=tarifChargeEuros; // charge le tarif

        }

        dispose();

    }

    public void jBtnValider_actionPerformed(ActionEvent e) {

    }

    /**
     * Closes without reading the table, so unsaved name and tariff edits are lost. Deletions and
     * moves made with the other buttons were already written to Main.chargesD and stay.
     */
    public void jBtnAnnuler_mouseClicked(MouseEvent e) {
        dispose();
    }

    /**
     * Opens the entry form for a new charge. An empty jLabelNum tells the form to append;
     * jLabelNum2 only shows the number the charge will get, count + 1.
     */
    public void jBtnPlus_mouseClicked(MouseEvent e) {

        CadreChargesDiversesPlus dlg=new CadreChargesDiversesPlus();
        dlg.setSize (new Dimension(350, 210));
        Dimension dlgSize=dlg.getSize();
        Dimension frmSize=this.getSize();
        Point loc=this.getLocation();
        // Centres the form over this frame. A 420x480 frame at (100,100) puts the 350x210 form at
        // (135,235).
        dlg.setLocation((frmSize.width-dlgSize.width)/2+loc.x, (frmSize.height-dlgSize.height)/2+loc.y);

        DefaultListModel modele=new DefaultListModel();
        String s=Integer.toString(Main.chargesD[0].nbChargesDi+1);
        dlg.jLabelNum2.setText(s);
        dlg.jLabelNum.setText("");

        // show() returns at once without waiting, so the table is rebuilt later in
        // this_windowActivated when focus comes back here.
        retourDlgPlus=true;
        dlg.show();

    }

  /**
   * Rebuilds the table from Main.chargesD. Removing a row shifts the later ones up while i still
   * advances, so a pass skips rows; passes repeat until one removes nothing. Rows whose tariff
   * cell is null are never removed.
   */
  public void remplitTable() {
      boolean stop=false;
      int i=0;

      //On liste tous les chargesD en mémoire dans le tableau

    while (!stop) {

      i=0;
      stop=true;

      while(i<jTableChargesDiverses.getModel().getRowCount()) {

        String cont=(String)jTableChargesDiverses.getModel().getValueAt(i,1);

        if (cont!=null) {
          model.removeRow(i);
          stop=false;

        }
        i++;

      }

    }
    for (i=0;i<Main.chargesD[0].nbChargesDi;i++) {
        model.addRow(new Object[] {});

      String s="";
        // A null entry leaves s at "", so it shows as an empty row instead of stopping the refill.
        try {s=Main.chargesD[i].sNomCharge;} catch ( java.lang.NullPointerException e) {;};
      jTableChargesDiverses.getModel().setValueAt(new String(s),i,0);

        // String.valueOf shows the stored double as text, e.g. 12.5 as "12.5".
        try {s=String.valueOf(Main.chargesD[i].dTarifUnitaire);} catch ( java.lang.NullPointerException e) {;};
      jTableChargesDiverses.getModel().setValueAt(new String(s),i,1);

    }


  }

  /**
   * Reloads only after the add form was opened, so ordinary focus changes do not discard edits
   * typed into the table.
   */
  public void this_windowActivated(WindowEvent e) {
      if (retourDlgPlus==true) {
        remplitTable();
        retourDlgPlus=false;

      }

  }

    public void jTableChargesDiverses_mouseClicked(MouseEvent e) {


    }

    /**
     * After a confirmation, deletes the selected charge from the table and from Main.chargesD at
     * once. Closing the confirmation box without answering shows neither message.
     */
    public void jBtnMoins_mouseClicked(MouseEvent e) {

        // Suppression d'une charge diverse (du tarif des charges diverses donc!)

        int selection=jTableChargesDiverses.getSelectedRow(); // appel de la sélection du fond du tableau

        if (selection==-1) JOptionPane.showMessageDialog(null, "Vous devez sélectionner la ligne à supprimer !", "Attention !",JOptionPane.INFORMATION_MESSAGE); // contrôle de la sélection

        else
        {
            int reponse=JOptionPane.showConfirmDialog(null, "Etes-vous sûr(e) de vouloir supprimer la ligne sélectionnée ?", "Attention : suppression", JOptionPane.YES_NO_OPTION); // demande de confirmation de la suppression

            if (reponse== JOptionPane.YES_OPTION)
            {
                // The table row index equals the array index, so it also names the entry to drop.
                model.removeRow(selection); // supprime l'affichage dans le tableau

                // Maintenant, on va supprimer le tarif des charges diverses dans la liste, en décalant les suivants d'un cran

                int nbCdMax=Main.chargesD[0].nbChargesDi;
                int i=0;
                int i2=0;
                // i is the target slot and i2 the source; from the selection on, i2 runs one
                // ahead. E.g. with count 4 and selection 1, slots 0, 1 and 2 take entries 0, 2 and
                // 3, and slot 3 is blanked in place, so that slot must not be null.
                while (i<nbCdMax)
                {

                    if (i==selection)
                    {
                        i2++;
                    }

                    if (i2<nbCdMax)
                    {
                        ClassChargesDiverses cdProvi=new ClassChargesDiverses(); // copie provisoire de la charge suivante
                        cdProvi.sNomCharge=Main.chargesD[i2].sNomCharge; // charge la donnée
                        cdProvi.dTarifUnitaire=Main.chargesD[i2].dTarifUnitaire; // charge la donnée

                        // Slot 0 carries the count, so the copy placed there takes it over. This
                        // also applies when entry 0 itself is deleted.
                        if (i==0)
                        {
                            cdProvi.nbChargesDi=Main.chargesD[0].nbChargesDi;
                        }

                        // Fresh copies are stored, so no two slots share one object.
                        Main.chargesD[i]=cdProvi;
                    }
                    else
                        {
                    // Effacement de la dernière case
                            Main.chargesD[i].sNomCharge=""; // charge la donnée
                            Main.chargesD[i].dTarifUnitaire=0; // charge la donnée
                        }
                    i++;
                    i2++;
                }

                // Done after the shift so the count is decremented on the object that now sits in
                // slot 0.
                Main.chargesD[0].nbChargesDi--; // réduit le nombre de charges diverses en mémoire

                // Modifier les affectations de chargesD : celles de la charge supprimée n'ont plus de
                // tarif (-1), celles qui la suivaient remontent d'un cran
                for(int jour=0;jour<370*Main.nbAnnees;jour=jour+1)
                {
                    journeeAnnee ja1=Main.lectureJourneeAffectation(jour);
                    int nb=ja1.chargesD[0].nbAf; // Vérifie le nombre de chargeD du jour
                    for(int numCharge=0;numCharge<nb;numCharge=numCharge+1)
                    {
                        int numChargeCours=ja1.chargesD[numCharge].numCharge; // On saisit le n° de le chargeD du jour
                        if (numChargeCours==selection) ja1.chargesD[numCharge].numCharge=-1;
                        if (numChargeCours>selection) ja1.chargesD[numCharge].numCharge=numChargeCours-1; // Affecter la nouvelle position
                    }
                    Main.ecritureJourneeAffectation(jour, ja1);
                }

                JOptionPane.showMessageDialog(null, "La suppression a été effectuée correctement...", "Attention !",JOptionPane.INFORMATION_MESSAGE);

            }

            if (reponse==JOptionPane.NO_OPTION)
            {
          JOptionPane.showMessageDialog(null, "La suppression a été abandonnée...", "Attention !",JOptionPane.INFORMATION_MESSAGE);
            }
        }

    }

    /**
     * Moves the selected charge one place up. It swaps the entry with the one above, then
     * renumbers every day's references to the two so each day keeps pointing at the same charges.
     */
    public void jBtnHaut_mouseClicked(MouseEvent e) {

        // remonte la charge d'un cran dans la table des chargesD

        int selection=jTableChargesDiverses.getSelectedRow(); // appel de la sélection du fond du tableau

        if (selection==-1)
        {
            JOptionPane.showMessageDialog(null, "Il faut sélectionner la charge à déplacer !","Attention !",JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            int iNumCharge=selection;
            int nbChargeMax=Main.chargesD[0].nbChargesDi;

            if (iNumCharge>0)
            {
                // Déplacer au niveau du tableau de chargesD

                ClassChargesDiverses proviTa1=new ClassChargesDiverses();
                ClassChargesDiverses proviTa2=new ClassChargesDiverses();

                proviTa1=Main.chargesD[iNumCharge];
                proviTa2=Main.chargesD[iNumCharge-1];

                // The entry moving into slot 0 must carry the count read from the old slot 0.
                if (iNumCharge==1)
                {
                    proviTa1.nbChargesDi=nbChargeMax;
                }

                Main.chargesD[iNumCharge]=proviTa2;
                Main.chargesD[iNumCharge-1]=proviTa1;

                // Modifier les affectations de chargesD

                for(int jour=0;jour<370*Main.nbAnnees;jour=jour+1)
                {

                    // Scans day slots 0 to 370*Main.nbAnnees-1. The number of references held by a
                    // day is read from nbAf on its first entry.
                    int nb=Main.lectureJourneeAffectation(jour).chargesD[0].nbAf; // Vérifie le nombre de chargeD du jour

                    for(int numCharge=0;numCharge<nb;numCharge=numCharge+1)
                    {

                        // numChargeCours is read once, before either rewrite, so the two tests are
                        // exclusive and each reference changes only once. Moving charge 3 up turns
                        // 3 into 2 and 2 into 3.
                        int numChargeCours=Main.lectureJourneeAffectation(jour).chargesD[numCharge].numCharge; // On saisit le n° de le chargeD du jour

                        if (numChargeCours==iNumCharge)
                        {

                            // Se positionner sur la bonne charge
                            journeeAnnee ja1=new journeeAnnee();
                            // Each match re-reads the day, changes one reference and writes the
                            // whole day back.
                            ja1=Main.lectureJourneeAffectation(jour);
                            ja1.chargesD[numCharge].numCharge=iNumCharge-1; // Affecter la nouvelle position
                            Main.ecritureJourneeAffectation(jour, ja1);

                        }

                        if (numChargeCours==iNumCharge-1)
                        {

                            // Se positionner sur la bonne charge
                            journeeAnnee ja1=new journeeAnnee();
                            ja1=Main.lectureJourneeAffectation(jour);
                            ja1.chargesD[numCharge].numCharge=iNumCharge; // Affecter la nouvelle position
                            Main.ecritureJourneeAffectation(jour, ja1);

                        }


                    }

                }

            }
            else
            {
                JOptionPane.showMessageDialog(null, "La charge est déjà en haut ! Vous ne pouvez pas la monter davantage...","Attention !",JOptionPane.INFORMATION_MESSAGE);

                // -1 skips the reselection after the refill.
                selection=-1; // afin de réinitiliser la sélection
            }

            // Remplir le tableau à nouveau
            remplitTable();

            if (selection!=-1)
            {

                // remplitTable removed all rows, so the selection is set again on the moved
                // charge's new row.
                selection=selection-1; // Afin que la sélection soit mise à jour
                jTableChargesDiverses.setRowSelectionInterval(selection, selection); // permet la sélection

            }

        }

    }

    /**
     * Mirror of jBtnHaut_mouseClicked, moving the selected charge one place down. The last row
     * cannot move.
     */
    public void jBtnBas_mouseClicked(MouseEvent e) {

        // descend la charge d'un cran dans la table des chargesD

        int selection=jTableChargesDiverses.getSelectedRow(); // appel de la sélection du fond du tableau

        if (selection==-1)
        {
            JOptionPane.showMessageDialog(null, "Il faut sélectionner la charge à déplacer !","Attention !",JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            int iNumCharge=selection;
            int nbChargeMax=Main.chargesD[0].nbChargesDi;

            if (iNumCharge<nbChargeMax-1)
            {
                // Déplacer au niveau du tableau de chargesD

                ClassChargesDiverses proviTa1=new ClassChargesDiverses();
                ClassChargesDiverses proviTa2=new ClassChargesDiverses();

                proviTa1=Main.chargesD[iNumCharge];
                proviTa2=Main.chargesD[iNumCharge+1];

                // Here the entry from below moves into slot 0, so it must carry the count.
                if (iNumCharge==0)
                {
                    proviTa2.nbChargesDi=nbChargeMax;
                }

                Main.chargesD[iNumCharge]=proviTa2;
                Main.chargesD[iNumCharge+1]=proviTa1;

                // Modifier les affectations de chargesD

                for(int jour=0;jour<370*Main.nbAnnees;jour=jour+1)
                {

                    int nb=Main.lectureJourneeAffectation(jour).chargesD[0].nbAf; // Vérifie le nombre de chargeD du jour

                    for(int numCharge=0;numCharge<nb;numCharge=numCharge+1)
                    {

                        // As in the upward move, each reference is tested against its value before
                        // rewriting, so iNumCharge and iNumCharge+1 trade places once.
                        int numChargeCours=Main.lectureJourneeAffectation(jour).chargesD[numCharge].numCharge; // On saisit le n° de le chargeD du jour

                        if (numChargeCours==iNumCharge)
                        {

                            // Se positionner sur la bonne charge
                            journeeAnnee ja1=new journeeAnnee();
                            ja1=Main.lectureJourneeAffectation(jour);
                            ja1.chargesD[numCharge].numCharge=iNumCharge+1; // Affecter la nouvelle position
                            Main.ecritureJourneeAffectation(jour, ja1);

                        }

                        if (numChargeCours==iNumCharge+1)
                        {

                            // Se positionner sur la bonne charge
                            journeeAnnee ja1=new journeeAnnee();
                            ja1=Main.lectureJourneeAffectation(jour);
                            ja1.chargesD[numCharge].numCharge=iNumCharge; // Affecter la nouvelle position
                            Main.ecritureJourneeAffectation(jour, ja1);

                        }


                    }

                }

            }
            else
            {
                JOptionPane.showMessageDialog(null, "La charge est déjà en bas ! Vous ne pouvez pas la descendre davantage...","Attention !",JOptionPane.INFORMATION_MESSAGE);

                selection=-1; // afin de réinitiliser la sélection
            }

            // Remplir le tableau à nouveau
            remplitTable();

            if (selection!=-1)
            {

                // Reselects the moved charge at its new row.
                selection=selection+1; // Afin que la sélection soit mise à jour
                jTableChargesDiverses.setRowSelectionInterval(selection, selection); // permet la sélection

            }

        }

    }

}
