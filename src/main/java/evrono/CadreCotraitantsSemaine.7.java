package evrono;

import java.awt.print.Printable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

public class CadreCotraitantsSemaine extends JFrame implements Printable {
    static String dateDebut = "";
    static String dateFin = "";
    int iNoOperationSelectionnee = -1;
    /**
     * Each entry is a flag indexed by folder number. The value 1 means the folder is selected. The
     * indexes used must stay below 2000.
     */
    static int[] iNoDossierSelectionne = new int[2000];
    int iNbDossiers = -1;
    int iNbDossiersSelectionnees = 0;
    int iNoMoisSelectionne = -1;
    int iAnneeSelectionnee = -1;
    MyDefaultTableModel model = new MyDefaultTableModel();
    /**
     * Hours and amounts are shown with exactly two decimals, using the default locale's separator.
     */
    static DecimalFormat Decimale = new DecimalFormat("0.00");
    JList jListMois1 = new JList();
    JLabel jLblAnnee = new JLabel();
    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();
    JTable jTable1 = new JTable(model);
    JList jListSemaines = new JList();
    JLabel jLblType = new JLabel();

    /*
     * Rebuilds the table of the co-contractors: clears the table, totals the hours
     * and amounts per operation, folder and task, and fills the rows and totals.
     */
    void remplitTableOpTa() {
        String cont, cont2, cont3;
        dateDebut = "";
        dateFin = "";
        // Vide la table
        boolean flag = false;
        // Removing row i shifts the later rows up, so a single pass skips every other row. The
        // outer loop repeats the pass until one pass removes nothing, which leaves the table
        // empty.
        while (!flag) {
            flag = true;
            for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
                model.removeRow(i);
                flag = false;
            }
        }
        int n = 0;
        String s, sDossier, tache, s2, s3;
        int i, j, jj, l;
        int numOperation;
        int numTache;
        int numCotraitant;
        int nmDossier2;
        double nbHeures;
        double nbHeuresSup;
        double montant;
        double salaireHoraire;
        int k = 0;
        double totalHeuresGlobal = 0;
        double totalMontantsGlobal = 0;
        double totalHeuresClients = 0;
        double totalMontantsClients = 0;
        double totalHeuresImproductives = 0;
        double totalMontantsImproductives = 0;
        double totalHeuresSupGlobal = 0;
        double totalHeuresSupClients = 0;
        double totalHeuresSupImproductives = 0;
        int posClient = 0;
        int posTotalClient = 0;
        int posImprod = 0;
        int posTotalImprod = 0;
        int posTotalGlobal = 0;
        // les opérations clients
        posClient = n;
        // The operation count is held on element 0 of Main.opTab. Likewise, the folder count is on
        // dossiersclientB[0] and the task count is on taTab[0].
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (Main.opTab[i].operationImproductive != true) {
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    sDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier + "-"
                            + Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (l = 0; l < Main.taTab[0].nbTa; l++) {
                        tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                        // Each non-unproductive operation gets one row per folder and task, in
                        // operation, folder, task order. The filling loop further down walks the
                        // same order with posC, so the two loops must stay in step.
                        model.addRow(new Object[] {});
                        jTable1.getModel().setValueAt((new String(s)), n, 0);
                        jTable1.getModel().setValueAt((new String(sDossier)), n, 1);
                        jTable1.getModel().setValueAt((new String(tache)), n, 2);
                        n++;
                        k++;
                    }
                }
            }
        }
        // The table layout is: client rows, the client subtotal, one empty row, the unproductive
        // header, the unproductive rows, the unproductive subtotal, and finally the global total
        // as the last row.
        s = "TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[] {});
        jTable1.getModel().setValueAt((new String(s)), n, 0);
        posTotalClient = n;
        n++;
        model.addRow(new Object[] {});
        n++;
        s = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[] {});
        jTable1.getModel().setValueAt((new String(s)), n, 0);
        n++;
        posImprod = n;
        // les opérations improductives
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (Main.opTab[i].operationImproductive == true) {
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    sDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier + "-"
                            + Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (l = 0; l < Main.taTab[0].nbTa; l++) {
                        tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                        model.addRow(new Object[] {});
                        jTable1.getModel().setValueAt((new String(s)), n, 0);
                        jTable1.getModel().setValueAt((new String(sDossier)), n, 1);
                        jTable1.getModel().setValueAt((new String(tache)), n, 2);
                        n++;
                        k++;
                    }
                }
            }
        }
        s = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[] {});
        jTable1.getModel().setValueAt((new String(s)), n, 0);
        posTotalImprod = n;
        // This is the number of unproductive detail rows. Zero means no operation is marked
        // unproductive.
        int nbImproductives = posTotalImprod - posImprod;
        n++;
        s = "TOTAL GLOBAL";
        model.addRow(new Object[] {});
        jTable1.getModel().setValueAt((new String(s)), n, 0);
        posTotalGlobal = n;
        // Columns 3 to 5 start as empty strings, never null. The final purge casts and compares
        // them as Strings, and rows that are still empty at that point are dropped.
        for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
            jTable1.getModel().setValueAt((new String("")), i, 3);
            jTable1.getModel().setValueAt((new String("")), i, 4);
            jTable1.getModel().setValueAt((new String("")), i, 5);
        }
        numCotraitant = jListCotraitants.getSelectedIndex();
        salaireHoraire = 0;
        if (numCotraitant != -1) {
            salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
        }
        int numJour = 0;
        int jour = 0;
        int jourclick = 0;
        int moisClick = 0;
        String dateAffichage = "";
        boolean jourOk = false;
        String numSemaine = "";
        String typeFiche = jLblType.getText();
        // The type label must be "Semaines", "Taches" or "OpTa". Any other text leaves numSemaine
        // empty, and parseInt then throws.
        if (typeFiche.compareTo("Semaines") == 0) {
            numSemaine = jListSemaines.getSelectedValue().toString();
        }
        if (typeFiche.compareTo("Taches") == 0) {
            numSemaine = "0";
        }
        if (typeFiche.compareTo("OpTa") == 0) {
            numSemaine = "0";
        }
        int numSemaineSelectionee = Integer.parseInt(numSemaine);
        moisClick = 0;
        Main.param.annee = Main.jTextAnnee.getText();
        String d = "";
        d = "01/01/" + Main.param.annee;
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
            // Only years from 1980 to 2100 are accepted. Outside that range, or when the text is
            // not a number, the calendar walk is skipped.
            if (annee < 1980 || annee > 2100) {
                isdate = 0;
            }
        }
        if (isdate == 1) {
            annee = Integer.parseInt(Main.param.annee);
            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            // A week belongs to a year only if at least four of its days fall in that year.
            // WEEK_OF_YEAR below depends on this rule.
            calendrier.setMinimalDaysInFirstWeek(4);
            int an = calendrier.get(GregorianCalendar.YEAR);
            i = 0;
            String nomMois = "";
            DefaultListModel listModel = new DefaultListModel();
            int mois;
            int semaine;
            int jourSemaine;
            // For "Taches" and "OpTa" the walk stops after the first day. For "Semaines" it stops
            // on the day of the selected week whose DAY_OF_WEEK is 7, which is Saturday.
            while (an < (annee + Main.nbAnnees) && !jourOk) {
                jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH); // Pour la
                // date

                mois = calendrier.get(GregorianCalendar.MONTH);
                semaine = calendrier.get(GregorianCalendar.WEEK_OF_YEAR);
                jourSemaine = calendrier.get(GregorianCalendar.DAY_OF_WEEK);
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
                String contenu = (String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an));

                listModel.addElement(contenu);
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
                if (typeFiche.compareTo("Semaines") == 0) {
                    if (numSemaineSelectionee == semaine) {
                        // DAY_OF_WEEK 7 is Calendar.SATURDAY.
                        if (jourSemaine == 7) {
                            jourOk = true;
                            dateAffichage = contenu;
                        }
                    }
                }
                numJour++;
            }
        }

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
            String contenu = (String.valueOf(Main.taTab[i].code) + " " + Main.taTab[i].abreviation);
            ComboBoxModel3.addElement(contenu);
        }

        jourclick = jour;

        moisClick = 0;

        moisClick = jListMois1.getSelectedIndex();

        numCotraitant = jListCotraitants.getSelectedIndex();
        int numCotraitantSelectionne = numCotraitant;

        String nomAnnee = jLblAnnee.getText();
        d = "01/01/" + nomAnnee;
        String tauxHoraire = jLblTauxHoraire.getText();
        annee = 0;
        fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        isdate = 0;
        // The per-operation totals are reset before accumulating, so repeated calls do not add up.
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
        if (isdate == 1) {
            numJour = 0;
            annee = Integer.parseInt(nomAnnee);
            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            calendrier.setMinimalDaysInFirstWeek(4);
            int an = calendrier.get(GregorianCalendar.YEAR);
            i = 0;
            String nomMois = "";
            DefaultListModel listModel = new DefaultListModel();
            int mois, jourannee;

            for (i = 0; i < Main.opTab[0].nbOperations; i++) { // Dossiers
                for (jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++) { // Taches
                    k = 0;
                    // Each folder gets fresh task accumulators on every call. This means the phase
                    // totals start from nothing each time. The per-co-contractor arrays are sized
                    // to the current number of co-contractors.
                    tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    while (k < Main.taTab[0].nbTa) {
                        tachesNbHeuresTableau tachesNb = new tachesNbHeuresTableau();
                        tachesNb.nbHeuresPhase = 0;
                        tachesNb.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                        tachesNb.nbHeuresSupPhase2 = new double[Main.coTab[0].nbCotraitants];
                        tachesNb.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                        tachesTab[k] = tachesNb;
                        Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesTab;
                        for (int iCo = 0; iCo < Main.coTab[0].nbCotraitants; iCo++) {
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[k].nbHeuresPhase2[iCo] = 0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[k].nbHeuresSupPhase2[iCo] = 0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[k].montantPhase2[iCo] = 0;
                        }
                        k++;
                    }
                }
            }
            int posC = posClient;
            int posI = posImprod;
            // The walk covers Main.nbAnnees years from 1 January. numJour counts the days walked
            // from that date.
            while (an < (annee + Main.nbAnnees)) {
                // Recherche du total du jour
                jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH); // Pour la
                // date

                mois = calendrier.get(GregorianCalendar.MONTH);
                jourannee = calendrier.get(GregorianCalendar.DAY_OF_YEAR);
                // The value -1 in the selected year or month means no filter on that field.
                if (iAnneeSelectionnee == -1 || iAnneeSelectionnee == an) {
                    if (iNoMoisSelectionne == -1 || iNoMoisSelectionne == mois) {
                        // Stored days are numbered from 1. For example, 3 January of the first
                        // year is day 3, and 1 February is day 32.
                        int iiduJour = numJour + 1;

                        for (int iiu = 0; iiu < Main.lectureJourneeAffectation(iiduJour).affectationJournee[0].nbAf; iiu++) {
                            numCotraitant = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].numCotraitant;
                            numOperation = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].numOperation;
                            nmDossier2 = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].numDossier;
                            numTache = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].numTache;
                            nbHeures = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].nbHeures;
                            nbHeuresSup = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].nbHeuresSup;
                            double forfait = Main.lectureJourneeAffectation(iiduJour).affectationJournee[iiu].dForfait;
                            // The rate is looked up for the current date and the entry's
                            // co-contractor, so a change of rate during the period is taken into
                            // account.
                            salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant);
                            montant = 0;
                            // A flat fee replaces the hourly amount when it is positive. For
                            // example, 7.5 h at 20.00 gives 150.00, but a fee of 80 makes the
                            // amount 80.00.
                            if (nbHeures > 0) {
                                montant = salaireHoraire * nbHeures;
                            }
                            if (forfait > 0) {
                                montant = forfait;
                            }
                            // The value -1 for the selected operation means all operations are
                            // kept.
                            if (iNoOperationSelectionnee == -1 || iNoOperationSelectionnee == numOperation) {
                                boolean bDossierSelectionneCorrespond = false;
                                // With no folder selected, every folder is kept. Otherwise the
                                // entry's folder number must have its flag set to 1.
                                if (iNbDossiersSelectionnees > 0) {
                                    for (int iNoD = 0; iNoD < iNbDossiers; iNoD++) {
                                        if (iNoDossierSelectionne[iNoD]==1) {
                                            if (iNoD == nmDossier2) {
                                                bDossierSelectionneCorrespond = true;
                                            }
                                        }
                                    }
                                }
                                if (iNbDossiersSelectionnees == 0 || bDossierSelectionneCorrespond==true) {
                                    // An entry with operation -1 adds nothing to the task totals.
                                    // If a null is met on the way to the task accumulators, that
                                    // addition is skipped and the loop goes on.
                                    if(numOperation!=-1) {
                                        try {
                                            Main.opTab[numOperation].dossiersclientB[nmDossier2].tachesHeures[numTache].nbHeuresPhase += nbHeures;
                                        } catch (NullPointerException e) {

                                        }
                                        try {
                                            Main.opTab[numOperation].dossiersclientB[nmDossier2].tachesHeures[numTache].nbHeuresSupPhase += nbHeuresSup;
                                        } catch (NullPointerException e) {

                                        }
                                        try {
                                            Main.opTab[numOperation].dossiersclientB[nmDossier2].tachesHeures[numTache].montantPhase += montant;
                                        } catch (NullPointerException e) {

                                        }
                                    }
                                    // With an hourly rate, only the selected co-contractor's hours
                                    // count toward the operation totals. With "MENSUEL", every
                                    // co-contractor counts.
                                    if (tauxHoraire.compareTo("MENSUEL") != 0) {
                                        if (numCotraitant == numCotraitantSelectionne) {
                                            Main.opTab[numOperation].nbHeures += nbHeures;
                                            Main.opTab[numOperation].nbHeuresSup += nbHeuresSup;
                                            Main.opTab[numOperation].montantEuros += montant;
                                        }
                                    }
                                    if (tauxHoraire.compareTo("MENSUEL") == 0) {
                                        Main.opTab[numOperation].nbHeures += nbHeures;
                                        Main.opTab[numOperation].nbHeuresSup += nbHeuresSup;
                                        Main.opTab[numOperation].montantEuros += montant;
                                    }
                                    // Only entries with hours or a fee write to the table. Zero
                                    // entries leave their row empty, and that row is purged at the
                                    // end.
                                    if (nbHeures > 0 || forfait > 0) {
                                        int mm = 0;
                                        int kk = 0;
                                        int ii = 0;
                                        jj = 0;
                                        int ll = 0;
                                        // The row cursors restart at the first client row and the
                                        // first unproductive row. They then advance once per
                                        // operation, folder and task, mirroring the row-building
                                        // loops, so posC or posI lands on the matching row.
                                        posC = posClient;
                                        posI = posImprod;
                                        for (mm = 0; mm < Main.opTab[0].nbOperations; mm++) {
                                            s = Main.opTab[mm].nomOperation;
                                            Main.opTab[mm].nbHeures = 0;
                                            for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
                                                String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                                                for (ll = 0; ll < Main.taTab[0].nbTa; ll++) {
                                                    // Each matching row is overwritten with the running
                                                    // totals for that task, so it ends up showing the
                                                    // sum over the whole period. The subtotals, by
                                                    // contrast, add only this entry's own values.
                                                    if (mm == numOperation && jj == nmDossier2
                                                            && ll == numTache) {

                                                        // dateDebut keeps the date of the first written
                                                        // entry, and dateFin is updated to the latest one.
                                                        if (dateDebut.compareTo("") == 0) {
                                                            dateDebut = Main.dateString(calendrier);
                                                        }
                                                        dateFin = Main.dateString(calendrier);
                                                        s2 = Decimale.format(Main.opTab[numOperation].dossiersclientB[nmDossier2].tachesHeures[numTache].nbHeuresPhase);
                                                        s3 = Decimale.format(Main.opTab[numOperation].dossiersclientB[nmDossier2].tachesHeures[numTache].nbHeuresSupPhase);
                                                        double montant2 = Main.opTab[numOperation].dossiersclientB[nmDossier2].tachesHeures[numTache].montantPhase;
                                                        // The amount is rounded half up to the cent. For
                                                        // example, 12.345 becomes 1234.5, then 1235 after
                                                        // adding 0.5 and truncating, which gives 12.35. The
                                                        // int cast limits the result to about 21 million.
                                                        double montantArrondi = montant2;
                                                        montantArrondi = montantArrondi * 100;
                                                        montantArrondi = (int) (montantArrondi + .50);
                                                        montantArrondi = montantArrondi / 100;
                                                        montant2 = montantArrondi;
                                                        String smontant = Decimale.format(montant2);
                                                        if (Main.opTab[mm].operationImproductive == true) {
                                                            jTable1.getModel().setValueAt((new String(s2)), posI, 3);
                                                            jTable1.getModel().setValueAt((new String(s3)), posI, 4);
                                                            jTable1.getModel().setValueAt((new String(smontant)), posI, 5);
                                                        }
                                                        if (Main.opTab[mm].operationImproductive != true) {
                                                            jTable1.getModel().setValueAt((new String(s2)), posC, 3);
                                                            jTable1.getModel().setValueAt((new String(s3)), posC, 4);
                                                            jTable1.getModel().setValueAt((new String(smontant)), posC, 5);
                                                        }

                                                        if (Main.opTab[mm].operationImproductive == true) {
                                                            totalHeuresImproductives += nbHeures;
                                                            totalHeuresSupImproductives += nbHeuresSup;
                                                            totalMontantsImproductives += montant;
                                                        }
                                                        if (Main.opTab[mm].operationImproductive != true) {
                                                            totalHeuresClients += nbHeures;
                                                            totalHeuresSupClients += nbHeuresSup;
                                                            totalMontantsClients += montant;
                                                        }
                                                        totalHeuresGlobal += nbHeures;
                                                        totalHeuresSupGlobal += nbHeuresSup;
                                                        totalMontantsGlobal += montant;

                                                    }

                                                    kk++;
                                                    if (Main.opTab[mm].operationImproductive == true) {
                                                        posI++;
                                                    }
                                                    if (Main.opTab[mm].operationImproductive != true) {
                                                        posC++;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                an = calendrier.get(GregorianCalendar.YEAR);

                numJour++;
            }

        }
        // The three amount totals are rounded half up to the cent in the same way as the task
        // amounts.
        String stotalHeures = Decimale.format(totalHeuresGlobal);
        String stotalHeuresSup = Decimale.format(totalHeuresSupGlobal);
        double montantArrondi = totalMontantsGlobal;
        montantArrondi = montantArrondi * 100;
        montantArrondi = (int) (montantArrondi + .50);
        montantArrondi = montantArrondi / 100;
        totalMontantsGlobal = montantArrondi;
        montantArrondi = totalMontantsClients;
        montantArrondi = montantArrondi * 100;
        montantArrondi = (int) (montantArrondi + .50);
        montantArrondi = montantArrondi / 100;
        totalMontantsClients = montantArrondi;
        montantArrondi = totalMontantsImproductives;
        montantArrondi = montantArrondi * 100;
        montantArrondi = (int) (montantArrondi + .50);
        montantArrondi = montantArrondi / 100;
        totalMontantsImproductives = montantArrondi;
        String stotalMontant = Decimale.format(totalMontantsGlobal);
        // The last row is always the global total row built above.
        i = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt((new String("TOTAUX")), i, 2);
        jTable1.getModel().setValueAt((new String(stotalHeures)), i, 3);
        jTable1.getModel().setValueAt((new String(stotalHeuresSup)), i, 4);
        jTable1.getModel().setValueAt((new String(stotalMontant)), i, 5);

        s = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt((new String(s)), posTotalImprod, 3);
        s = Decimale.format(totalHeuresSupImproductives);
        jTable1.getModel().setValueAt((new String(s)), posTotalImprod, 4);
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt((new String(s)), posTotalImprod, 5);

        s = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt((new String(s)), posTotalClient, 3);
        s = Decimale.format(totalHeuresSupClients);
        jTable1.getModel().setValueAt((new String(s)), posTotalClient, 4);
        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt((new String(s)), posTotalClient, 5);
        // When there are no unproductive rows, both subtotal rows are removed. The higher index is
        // removed first, so posTotalClient still points at the right row.
        if (nbImproductives == 0) {
            model.removeRow(posTotalImprod);
            model.removeRow(posTotalClient);
        }
        // Supprime les lignes dont tous les montants et le total des heures sont
        // vides ou égaux à 0
        flag = false;
        // A row is removed when columns 3 to 5 are all empty or all "0,00". The "0,00" match only
        // works when the default locale uses a comma as the decimal separator. As with the first
        // loop, passes repeat until nothing is removed, because each removal shifts the rows.
        while (!flag) {
            flag = true;
            for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
                cont = (String) jTable1.getModel().getValueAt(i, 3);
                cont2 = (String) jTable1.getModel().getValueAt(i, 5);
                cont3 = (String) jTable1.getModel().getValueAt(i, 4);
                if (cont.compareTo("") == 0 && cont2.compareTo("") == 0 && cont3.compareTo("") == 0) {
                    model.removeRow(i);
                    flag = false;
                }
                if (cont.compareTo("0,00") == 0 && cont2.compareTo("0,00") == 0 && cont3.compareTo("0,00") == 0) {
                    model.removeRow(i);
                    flag = false;
                }
            }
        }
    }

}
