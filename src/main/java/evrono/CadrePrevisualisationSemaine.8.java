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
import javax.swing.JOptionPane;

/**
 * Preview frame for one recap sheet; the label jLblType selects the sheet kind ("Semaines",
 * "Taches", "OpTa", "OpDo", "OpDoCfCv" and variants) and remplitTableOpDoCfCv fills jTable1
 * through model with one row per client file, subtotal rows and a global total.
 */
public class CadrePrevisualisationSemaine extends JFrame implements Printable {

    MyDefaultTableModel model = new MyDefaultTableModel();
    /**
     * Shared by every instance; all amounts in the table pass through it, so each cell shows two
     * decimals, e.g. 1234.5 becomes "1234.50", with the decimal mark of the default locale.
     */
    static DecimalFormat Decimale = new DecimalFormat("0.00");
    JList jListMois1 = new JList();
    JLabel jLblAnnee = new JLabel();
    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();
    JList jListSemaines = new JList();

    JLabel jLblType = new JLabel();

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
}
