package evrono;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("all")

/**
 *
 * @Description : cadre d'affectation du salarié
 */
public
class CadreAffectation extends javax.swing.JFrame implements Printable
{
    /**
     * Shared by all instances; the timer of each open frame consumes it.
     */
    static boolean
    bRetourAffectationModif    = false;

    int iNbAffichageErreurs = 0;

    JList jListAffectations = new javax.swing.JList<>();
    JLabel jLblJour = new javax.swing.JLabel();

    /**
     * The table is read-only. Rows change only through remplitListe.
     */
    DefaultTableModel model = new javax.swing.table.DefaultTableModel()
    {
        public
        boolean isCellEditable(int row, int column)
        {
            // Return false regardless of parameter values
            return false;
        }
    };

    JTable jTableAffectations = new javax.swing.JTable(model);

    static DecimalFormat Decimale = new DecimalFormat("0.00");

    JLabel jLblNbHeuresT  = new javax.swing.JLabel();
    private
    final JLabel jLblNbHeuresT2 = new javax.swing.JLabel();
    JComboBox jCmbLignesNoAffectations = new javax.swing.JComboBox<>();

    private
    javax.swing.Timer createTimer()
    {
        ActionListener action = new ActionListener()
        {
            public
            void actionPerformed(ActionEvent event)
            {
                // The flag is static, so any window can raise it to ask for a refresh. It is
                // cleared before the list is rebuilt, so one request triggers exactly one refresh.
                if (CadreAffectation.bRetourAffectationModif)
                {
                    CadreAffectation.bRetourAffectationModif = false;
                    remplitListe();
                }
            }
        };
        // The flag is checked every 100 ms. The timer is returned but not started here.
        return (new javax.swing.Timer(100, action));
    }

    static String sTousLesIntitules()
    {
        String sTousLesIntitules = "";
        String sNbOperationsDossiers = Main.pan1.jLabel8.getText();
        String sNbSalaries = Main.pan3.jLabel8.getText();
        String sNbAffectations = Main.pan4.jLblNbAffectations.getText();
        sTousLesIntitules = sNbOperationsDossiers + ";" + sNbSalaries + ";" + sNbAffectations;
        return (sTousLesIntitules);
    }

    static
    void ajouteLigneHistorique(String sLigne)
    {
        // Every history line starts with date, time, version, machine, system user and application
        // user, separated by semicolons, followed by the caller's text.
        sLigne = Main.dateCourante() + ";" + Main.heureCourante() + ";" + Main.numVersion
                + ";" + Application.computerName + ";" + Application.userName + ";" + Main.user + ";" + sLigne;
        if (Main.bNdf)
        {
            sLigne = Main.dateCourante() + ";" + Main.heureCourante() + ";" + Main.sNumVersionNdf
                    + ";" + Application.computerName + ";" + Application.userName + ";" + Main.user + ";" + sLigne;
        }
        BufferedWriter bufferWritter;
        FileWriter fileWritter;
        String sNewline = System.getProperty("line.separator");
        try
        {
            File file = null;
            // hiStorique
            file = new File(Start.javaHome + "histo");
            if (!file.exists())
            {
                file.createNewFile();
            }
            // getName() keeps only the file name, so this writer opens the file relative to the
            // working directory, not the javaHome path checked above.
            fileWritter = new FileWriter(file.getName(), true);
            bufferWritter = new BufferedWriter(fileWritter);
            bufferWritter.write(sLigne);
            bufferWritter.write(sNewline);
            bufferWritter.close();
            fileWritter.close();

            // Lines containing "+aff", "-aff" or "mAff" are also copied into the assignment-only
            // log next to each general log.
            if ((sLigne.indexOf("+aff") > -1) || (sLigne.indexOf("-aff") > -1) || (sLigne.indexOf("mAff") > -1))
            {
                file = new File(Start.javaHome + "histo.aff");
                if (!file.exists())
                {
                    file.createNewFile();
                }
                fileWritter = new FileWriter(file.getName(), true);
                bufferWritter = new BufferedWriter(fileWritter);
                bufferWritter.write(sLigne);
                bufferWritter.write(sNewline);
                bufferWritter.close();
                fileWritter.close();
            }

            // hiStorique
            file = new File(Start.javaHome + "param" + ".par");
            if (!file.exists())
            {
                file.createNewFile();
            }

            fileWritter = new FileWriter(file.getName(), true);
            bufferWritter = new BufferedWriter(fileWritter);
            bufferWritter.write(sLigne);
            bufferWritter.write(sNewline);
            bufferWritter.close();
            fileWritter.close();

            if ((sLigne.indexOf("+aff") > -1) || (sLigne.indexOf("-aff") > -1) || (sLigne.indexOf("mAff") > -1))
            {
                file = new File(Start.javaHome + "paramaff" + ".par");
                if (!file.exists())
                {
                    file.createNewFile();
                }

                fileWritter = new FileWriter(file.getName(), true);
                bufferWritter = new BufferedWriter(fileWritter);

                bufferWritter.write(sLigne);
                bufferWritter.write(sNewline);
                bufferWritter.close();
                fileWritter.close();
            }

            // sFichierO
            file = new File(Start.javaHome + "sFichierO/" + "client.ges");
            if (!file.exists())
            {
                file.createNewFile();
            }
            // This one uses the absolute path, so it writes the exact file that was checked and
            // created.
            fileWritter = new FileWriter(file.getAbsolutePath(), true);
            bufferWritter = new BufferedWriter(fileWritter);
            bufferWritter.write(sLigne);
            bufferWritter.write(sNewline);
            bufferWritter.close();
            fileWritter.close();

            if ((sLigne.indexOf("+aff") > -1) || (sLigne.indexOf("-aff") > -1) || (sLigne.indexOf("mAff") > -1))
            {
                file = new File(Start.javaHome + "sFichierO/" + "clientaff.ges");
                if (!file.exists())
                {
                    file.createNewFile();
                }
                fileWritter = new FileWriter(file.getAbsolutePath(), true);
                bufferWritter = new BufferedWriter(fileWritter);

                bufferWritter.write(sLigne);
                bufferWritter.write(sNewline);
                bufferWritter.close();
                fileWritter.close();
            }

            // serveur.par
            file = new File(Main.nomRepertoireServeurPar + "/" + "serveur.par");
            if (!file.exists())
            {
                file.createNewFile();
            }
            fileWritter = new FileWriter(file.getAbsolutePath(), true);
            bufferWritter = new BufferedWriter(fileWritter);
            bufferWritter.write(sLigne);
            bufferWritter.write(sNewline);
            bufferWritter.close();
            fileWritter.close();

            if ((sLigne.indexOf("+aff") > -1) || (sLigne.indexOf("-aff") > -1) || (sLigne.indexOf("mAff") > -1))
            {
                file = new File(Main.nomRepertoireServeurPar + "/" + "serveuraff.par");
                if (!file.exists())
                {
                    file.createNewFile();
                }

                fileWritter = new FileWriter(file.getAbsolutePath(), true);
                bufferWritter = new BufferedWriter(fileWritter);

                bufferWritter.write(sLigne);
                bufferWritter.write(sNewline);
                bufferWritter.close();
                fileWritter.close();
            }
        }
        catch (IOException e)
        {
        }
    }

    /**
     * The day's lock file name is the day label plus ".ver". The general "affectation.ver" lock is
     * removed only if the day lock existed.
     */
    void finVerrouillage()
    {

        String nomFichier;
        String jourAffectation = jLblJour.getText();
        nomFichier = jourAffectation + ".ver";
        File fichier = new File(nomFichier);
        if (fichier.exists())
        {
            fichier.delete();
            nomFichier = "affectation.ver";
            File fichier2 = new File(nomFichier);
            if (fichier2.exists())
            {
                fichier2.delete();
            }
        }
    }

    void remplitListe()
    {

        double heuresTotales = 0;

        // The day label must hold an integer, or parseInt throws NumberFormatException.
        int jour = Integer.parseInt(jLblJour.getText());
        // nbAf is read from entry 0 of the day and counts its assignments, so the last index is
        // nbAf - 1. With nbAf = 0, the loop below runs no times and the table stays empty.
        int numAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf - 1;

        DefaultListModel listModel = new DefaultListModel<>();

        int i = 0;

        // vide le tableau jusqu'à ce qu'il ne reste aucune ligne
        boolean flag = false;
        // Repeats the removal pass until a pass finds no rows. Removing row i shifts the later
        // rows up while i still grows, so one pass removes only about half of them; with 4 rows,
        // the first pass removes two and the second pass removes the rest.
        while (!flag)
        {
            i = 0;
            flag = true;
            while (i < jTableAffectations.getModel().getRowCount())
            {
                model.removeRow(i);
                flag = false;
                i++;
            }
        }

        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel<Object>();

        String cotraitant2, operation2, dossier2, heure2, tache2, commentaire, affectation, forfait2, nbHeuresSup;
        int numCotraitant2, numDossier2, numOperation2, numTache2;
        int j = 0;

        // i indexes the day's assignment array, while j counts the rows actually added to the
        // table. The two differ as soon as a line is filtered out, so table row j must not be used
        // as an assignment index.
        for (i = 0; i < numAffectation + 1; i++)
        {

            cotraitant2 = "";
            numCotraitant2 = -1;
            try
            {
                numCotraitant2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numCotraitant;
            }
            catch (NullPointerException npe)
            {
                // Only the first four missing assignments show a dialog, so a damaged day cannot
                // open one popup per line. The counter keeps growing and is never reset in this
                // class.
                if (iNbAffichageErreurs < 4)
                {
                    String sMessage = new StringBuilder("Erreur ligne n° ").append(String.valueOf(jour)).append("\nAffectation n° ").append(String.valueOf(i)).toString();
                    JOptionPane.showMessageDialog(null, sMessage, "Attention", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                }
                iNbAffichageErreurs++;
            }

            // An assignment whose co-contractor could not be read stays at -1 and is skipped
            // entirely. It adds no row and no hours.
            if (numCotraitant2 != -1)
            {
                try
                {
                    cotraitant2 = Main.coTab[numCotraitant2].nom;
                }
                catch (NullPointerException e)
                {
                }
                numOperation2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numOperation;
                operation2 = "";
                if (numOperation2 != -1)
                {
                    try
                    {
                        operation2 = Main.opTab[numOperation2].nomOperation;
                    }
                    catch (NullPointerException e)
                    {
                    }
                }
                numDossier2 = 0;
                if (numOperation2 != -1)
                {
                    try
                    {
                        // Entry 0 of dossiersclientB holds the dossier count nbDo. The dossier
                        // number is used only when the operation has at least one dossier;
                        // otherwise it stays 0.
                        if (Main.opTab[numOperation2].dossiersclientB[0].nbDo > 0)
                        {
                            numDossier2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numDossier;
                        }
                    }
                    catch (NullPointerException npe)
                    {
                        numDossier2 = 0;
                    }
                }
                dossier2 = "";
                if (numOperation2 != -1)
                {
                    try
                    {
                        if (Main.opTab[numOperation2].dossiersclientB[0].nbDo > 0)
                        {
                            dossier2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].nomDossier;
                        }
                    }
                    catch (NullPointerException npe)
                    {
                        dossier2 = "";
                    }
                }
                numTache2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numTache;
                tache2 = "";
                try
                {
                    // Entry 0 of taTab holds the task count nbTa. A task is shown as "code
                    // abbreviation" only when tasks exist and the index is not negative.
                    if ((Main.taTab[0].nbTa > 0) && (numTache2 > -1))
                    {
                        tache2 = new StringBuilder(String.valueOf(Main.taTab[numTache2].code)).append(" ").append(Main.taTab[numTache2].abreviation).toString();
                    }
                }
                catch (NullPointerException npe)
                {
                    tache2 = "";
                }
                heure2 = Decimale.format(Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeures);
                forfait2 = Decimale.format(Main.lectureJourneeAffectation(jour).affectationJournee[i].dForfait);
                nbHeuresSup = "";
                try
                {
                    nbHeuresSup = Decimale.format(Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeuresSup);
                }
                catch (NullPointerException npe)
                {
                    nbHeuresSup = "";
                }
                commentaire = Main.lectureJourneeAffectation(jour).affectationJournee[i].commentaire;

                affectation = new StringBuilder(String.valueOf(cotraitant2))
                  .append(" ")
                  .append(operation2)
                  .append(" Dossier : ")
                  .append(dossier2)
                  .append(" Tâche : ")
                  .append(tache2)
                  .append(" -> ")
                  .append(heure2)
                  .append(" heures")
                  .toString();

                boolean bAjouteLigne = true;

                // When the logged-in account is linked to a co-contractor employee, only that
                // co-contractor's lines are listed and counted in the total.
                if (Main.validationIdentifiant == true)
                {
                    int iNoIdentifiant = Main.indexIdentifiant;

                    if (Main.comptes[iNoIdentifiant].bSalarieCotraitantAssocie == true)
                    {
                        int iNumeroCotraitantSalarie = Main.comptes[iNoIdentifiant].iNoSalarieCotraitant;
                        String sNomCotraitantSalarie = Main.comptes[iNoIdentifiant].sNomSalarieCotraitant;

                        if (iNumeroCotraitantSalarie != numCotraitant2)
                        {
                            bAjouteLigne = false;
                        }
                    }
                }

                if (bAjouteLigne == true)
                {
                    // The total adds both normal and overtime hours, so it can exceed the sum of
                    // the hours column. Example: 7.5 h plus 1.0 h of overtime gives 8.5 h.
                    heuresTotales += Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeures;
                    heuresTotales += Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeuresSup;
                    String sNoLigne = String.valueOf(i);
                    // The combo stores the assignment index i, not the table row j, so a selected
                    // table row can be mapped back to its assignment.
                    ComboBoxModel.addElement(sNoLigne);

                    // Adds an empty row first; the columns are then filled by position, in order 0
                    // to 7.
                    model.addRow(new Object[]
                    {
                    });
                    jTableAffectations.getModel().setValueAt(new String(cotraitant2), j, 0);
                    jTableAffectations.getModel().setValueAt(new String(operation2), j, 1);
                    jTableAffectations.getModel().setValueAt(new String(dossier2), j, 2);
                    jTableAffectations.getModel().setValueAt(new String(tache2), j, 3);
                    jTableAffectations.getModel().setValueAt(new String(heure2), j, 4);
                    jTableAffectations.getModel().setValueAt(new String(forfait2), j, 5);
                    jTableAffectations.getModel().setValueAt(new String(nbHeuresSup), j, 6);
                    try
                    {
                        // The comment may be null; in that case the column is left empty instead
                        // of aborting the refresh.
                        jTableAffectations.getModel().setValueAt(new String(commentaire), j, 7);
                    }
                    catch (NullPointerException e)
                    {
                    }

                    listModel.addElement(affectation);

                    j++;
                }
            }
        }

        jListAffectations.setModel(listModel);
        jCmbLignesNoAffectations.setModel(ComboBoxModel);
        // The total is shown with String.valueOf, not with Decimale, so it can show more or fewer
        // than two decimals, for example "8.5 h".
        jLblNbHeuresT.setText(new StringBuilder(String.valueOf(String.valueOf(heuresTotales))).append(" h").toString());
        jLblNbHeuresT2.setText(new StringBuilder(String.valueOf(String.valueOf(heuresTotales))).append(" h").toString());
    }

    /**
     * Adds up to four '+'-separated hour values; text with no '+' after the first character is
     * returned unchanged. Example: "2,5+1.5" gives "4.0". Parts after a fourth '+' stay in h4,
     * which then parses as 0.
     */
    public
    String traitementheureAddition(String heure)
    {
        String heureFinale = "";
        int pos = heure.indexOf("+");
        // A '+' at position 0 does not count as a separator, so the text is returned as is.
        if (pos > 0)
        {
            int pos2 = heure.indexOf("+", pos + 1);
            if (pos2 > 0)
            {
                int pos3 = heure.indexOf("+", pos2 + 1);
                if (pos3 > 0)
                {
                    //les 4 heures
                    String h1 = heure.substring(0, pos);
                    String h2 = heure.substring(pos + 1, pos2);
                    String h3 = heure.substring(pos2 + 1, pos3);
                    String h4 = heure.substring(
                            pos3 + 1,
                            heure.length());

                    //je transforme en double temporairement
                    double dh1 = stringHeureEnDouble(h1);
                    double dh2 = stringHeureEnDouble(h2);
                    double dh3 = stringHeureEnDouble(h3);
                    double dh4 = stringHeureEnDouble(h4);

                    //j'additione
                    dh1 = dh1 + dh2 + dh3 + dh4;

                    //je repasse en string
                    heureFinale = String.valueOf(dh1);
                }
                else
                {
                    //les 3 heures
                    String h1 = heure.substring(0, pos);
                    String h2 = heure.substring(pos + 1, pos2);
                    String h3 = heure.substring(
                            pos2 + 1,
                            heure.length());

                    //je transforme en double temporairement
                    double dh1 = stringHeureEnDouble(h1);
                    double dh2 = stringHeureEnDouble(h2);
                    double dh3 = stringHeureEnDouble(h3);

                    //j'additione
                    dh1 = dh1 + dh2 + dh3;

                    //je repasse en string
                    heureFinale = String.valueOf(dh1);
                }

            }
            else
            {
                String h1 = heure.substring(0, pos);
                String h2 = heure.substring(
                        pos + 1,
                        heure.length());

                //je transforme en double temporairement
                double dh1 = stringHeureEnDouble(h1);
                double dh2 = stringHeureEnDouble(h2);

                //j'additione
                dh1 = dh1 + dh2;

                //je repasse en string
                heureFinale = String.valueOf(dh1);
            }

        }
        else
        {
            heureFinale = heure;
        }

        return heureFinale;
    }

    /**
     * Parses an hour value in either decimal style. Text that cannot be parsed returns 0.0, not an
     * error.
     */
    public
    double stringHeureEnDouble(String heure)
    {

        double nbHeures = 0.0;
        try
        {
            // trim() throws NullPointerException on a null argument; that is not caught here.
            nbHeures = Double.valueOf(heure.trim());
        }
        catch (NumberFormatException ex)
        {
            // échange virgule et point puis réessaie
            String heure2 = "";
            int d = 0;
            int f = 1;
            // The second attempt swaps every ',' and '.', so "7,5" becomes "7.5" and parses as
            // 7.5.
            while (heure2.length() < heure.length())
            {
                String lettre = heure.substring(d, f);
                if (lettre.compareTo(",") == 0)
                {
                    lettre = ".";
                }
                else if (lettre.compareTo(".") == 0)
                {
                    lettre = ",";
                }
                heure2 += lettre;
                d++;
                f++;
            }
            try
            {
                nbHeures = Double.valueOf(heure2.trim());
            }
            catch (NumberFormatException ex2)
            {
                nbHeures = 0.0;
            }

        }

        return nbHeures;
    }

}
