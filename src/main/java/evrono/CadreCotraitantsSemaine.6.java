package evrono;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

public class CadreCotraitantsSemaine extends JFrame implements Printable {

//FICHIER COTRAITANTSSEMAINE.JAVA
// EVRONO

    MyDefaultTableModel model = new MyDefaultTableModel();
    static DecimalFormat Decimale = new DecimalFormat("0.00"); // pour arrondir à 2 décimales
    JList jListMois1 = new JList();
    JLabel jLblAnnee = new JLabel();
    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();
    JTable jTable1 = new JTable(model);
    JList jListSemaines = new JList();
    JLabel jLblType = new JLabel();

    void remplitTableTachesSemaine() {
        String tache, s, dossier;
        int i, j, l, k, ii, jj, kk, ll, mm;

        int nbCotraitantsDossier, nbOp;
        //////////////////////////////////////////////////////////
//relevé des heures pour la semaine selectionnée
        int annee;
        int moisClick;
        int isdate;
        DateFormat fmt;
        String dateTextMois;
        int jourclick;
        int semaineCliquee = 0;
        //////////////////////////////////////////////////////////////////
        int numCotraitant;
        int jour = 0;
        int numSemaineSelectionee = 0;
        double totalHeuresGlobal = 0;
        double totalMontantsGlobal = 0;
        double totalHeuresClients = 0;
        double totalMontantsClients = 0;
        double totalHeuresImproductives = 0;
        double totalMontantsImproductives = 0;
        double totalHeuresSupGlobal = 0;
        double totalHeuresSupClients = 0;
        double totalHeuresSupImproductives = 0;
        String numSemaine = "";
        ////////////////////////////////////////////////////////
        int pos2 = 0;
        int posClient = 0;
        int posTotal = 0;
        int posImprod = 0;
        int posTotalImprod = 0;
        int posTotalGlobal = 0;
        ////////////////////////////////////////////////

        numSemaine = jListSemaines.getSelectedValue().toString();
        numSemaine.substring(4, 8);
        numSemaine = numSemaine.substring(1, 3);
        numSemaineSelectionee = Integer.parseInt(numSemaine);
        k = 0;
        boolean flag = false;

        // vide la table
        while (flag == false) {
            i = 0;
            flag = true;
            while (i < jTable1.getModel().getRowCount()) {
                model.removeRow(i);
                flag = false;
            }
            i++;
        }
        i = 0;
        j = 0;
        k = 0;
        // Row layout built below: client operation rows from row 0, "TOTAL PARTIEL CLIENTS", a
        // blank row, the "OPERATIONS IMPRODUCTIVES :" header, improductive rows, "TOTAL PARTIEL
        // IMPRODUCTIVES", then "TOTAL GLOBAL" as the last row. Later code writes into these rows
        // by position, so this order must not change.
        pos2 = 0;
        posClient = pos2;
        // Operation, dossier and task counts are read from element 0 of each array. Every
        // operation adds nbDo × nbTa rows; for example, 2 dossiers × 5 tasks gives 10 rows.
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (!Main.opTab[i].operationImproductive) {
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;

                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    l = 0;

                    while (l < Main.taTab[0].nbTa) {
                        tache = "" + Main.taTab[l].code + " " + Main.taTab[l].abreviation;

                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(s), pos2, 0);
                        jTable1.getModel().setValueAt(new String(dossier), pos2, 1);
                        jTable1.getModel().setValueAt(new String(tache), pos2, 2);
                        pos2++;
                        l++;
                        k++;
                    }
                }
            }
        }
        String s1 = "TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s1), pos2, 0);
        posTotal = pos2;
        pos2++;
        model.addRow(new Object[]{});
        pos2++;
        s1 = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s1), pos2, 0);
        i = 0;
        pos2++;
        // posImprod is the first improductive row, just after the header row.
        posImprod = pos2;
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (Main.opTab[i].operationImproductive) {
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;

                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    l = 0;

                    while (l < Main.taTab[0].nbTa) {
                        tache = "" + Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(s), pos2, 0);
                        jTable1.getModel().setValueAt(new String(dossier), pos2, 1);
                        jTable1.getModel().setValueAt(new String(tache), pos2, 2);
                        pos2++;
                        l++;
                        k++;
                    }
                }
            }

        }
        s1 = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s1), pos2, 0);
        posTotalImprod = pos2;
        // This is zero when no improductive rows were added. It decides below whether the two
        // partial total rows are kept.
        int nbImproductives = posTotalImprod - posImprod;
        pos2++;
        s1 = "TOTAL GLOBAL";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s1), pos2, 0);
        posTotalGlobal = pos2;

        // Columns 3 to 5 start as "" on every row. The final cleanup treats "" in all three as an
        // empty row, and its String casts rely on these values.
        for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
            jTable1.getModel().setValueAt(new String(""), i, 3);
            jTable1.getModel().setValueAt(new String(""), i, 4);
            jTable1.getModel().setValueAt(new String(""), i, 5);
        }
        numCotraitant = jListCotraitants.getSelectedIndex();
        ////////////////////////////////////////////////////////
        double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
        int numCotraitant2 = 0;
        int numOperation2 = 0;
        int numDossier2 = 0;
        int numTache2 = 0;
        double heure2 = 0, heureSup2 = 0;
        double dForfait = 0, montant = 0;
        double a = 0;
        //////////////////////////////////////////////////////////////////////
        int jourAnnee = 0;
        int mois = 0;
        String heures = "", heuressup = "", montants = "";
        String typeFiche = jLblType.getText();
        ////////////////////////////////////////////////////////////
        int jourSemaine;
        int semaine;
        int numJour = 0;
        String dateAffichage = "";
        boolean jourOk = false;
        String nomMois = "";
        DefaultListModel listModel;
        ////////////////////////////////////////////////////////////
        moisClick = 0;
        Main.param.annee = Main.jTextAnnee.getText();
        dateTextMois = "01/01/" + Main.param.annee;

        annee = 0;
        fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        ////
        isdate = 0;
        try {
            annee = Integer.parseInt(Main.param.annee);
            isdate = 1;
        } catch (Exception ex) {
            isdate = 0;
        }
        // Years outside 1980 to 2100 are rejected the same way as text that is not a number.
        if (isdate == 1 && (annee < 1980 || annee > 2100)) {
            isdate = 0;
        }
        ////
        if (isdate == 1) {
            annee = Integer.parseInt(Main.param.annee);
            GregorianCalendar calendar = new GregorianCalendar(annee, 0, 1);
            // With at least 4 days needed in week 1, the week that holds 4 January is week 1, so
            // WEEK_OF_YEAR matches the week numbers offered for selection. The first day of the
            // week follows the default locale.
            calendar.setMinimalDaysInFirstWeek(4);
            int an = calendar.get(Calendar.YEAR);

            i = 0;
            nomMois = "";
            listModel = new DefaultListModel();

            // For "Taches" and "TachesSemaine" this stops after the first day. For "Semaines" it
            // stops on the Saturday of the selected week. Otherwise it runs through all nbAnnees
            // years.
            while (an < annee + Main.nbAnnees && jourOk == false) {
                jour = calendar.get(Calendar.DAY_OF_MONTH);
                mois = calendar.get(Calendar.MONTH);
                semaine = calendar.get(Calendar.WEEK_OF_YEAR);
                jourSemaine = calendar.get(Calendar.DAY_OF_WEEK);

//nom du mois pour listview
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
                String contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);

                listModel.addElement(contenu);

                calendar.add(Calendar.DAY_OF_YEAR, 1);
                an = calendar.get(Calendar.YEAR);

////teste si taches
                typeFiche = jLblType.getText();
                if (typeFiche.compareTo("Taches") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
////teste si taches semaine
                if (typeFiche.compareTo("TachesSemaine") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }

                if (typeFiche.compareTo("Semaines") == 0
                        && numSemaineSelectionee == semaine && jourSemaine == Calendar.SATURDAY) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                numJour++;
            }
        }

        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
        nbOp = Main.opTab[0].nbOperations;
        for (i = 0; i < nbOp; i++) {
            ComboBoxModel.addElement(Main.opTab[i].nomOperation);
        }
        ////////////////////////////////////////////////////////////
//remplissage combo cotraitants
        DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
        nbCotraitantsDossier = Main.coTab[0].nbCotraitants;

        for (i = 0; i < nbCotraitantsDossier; i++) {
            ComboBoxModel2.addElement(Main.coTab[i].nom);
        }

////////////////////////////////////////////////////////////
//remplissage combobox taches /////////////
        DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
        int nbtaMax = Main.taTab[0].nbTa;
        for (i = 0; i < nbtaMax; i++) {
            String contenu = "" + Main.taTab[i].code + " " + Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
        }
        ////////////////////////////////////////////////////
        jourclick = jour;
        moisClick = 0;
        moisClick = jListMois1.getSelectedIndex();
        // avoir le cotraitant demandé par utilisateur
        numCotraitant = jListCotraitants.getSelectedIndex();
        String nomAnnee = jLblAnnee.getText();
        dateTextMois = "01/01/" + nomAnnee;
        String tauxHoraire = jLblTauxHoraire.getText();
////
        annee = 0;
        fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        isdate = 0;

////remise a zero des montants et heures pour toutes les operations
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            Main.opTab[i].nbHeures = 0;
            Main.opTab[i].montantEuros = 0;
        }
///////////////////////////
        try {
            annee = Integer.parseInt(nomAnnee);
            isdate = 1;
        } catch (Exception ex) {
            isdate = 0;
        }
        if (isdate == 1 && (annee < 1980 || annee > 2100)) {
            isdate = 0;
        }
////
        if (isdate == 1) {
            numJour = 0;
            annee = Integer.parseInt(nomAnnee);
            GregorianCalendar calendar = new GregorianCalendar(annee, 0, 1);
            calendar.setMinimalDaysInFirstWeek(4);
            int an = calendar.get(Calendar.YEAR);

            i = 0;
            nomMois = "";
            listModel = new DefaultListModel();

            // nouveaux tableaux d'heures a zero par tache, dossier et cotraitant
            for (i = 0; i < Main.opTab[0].nbOperations; i++) {
                for (jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++) {
                    tachesNbHeuresTableau[] b = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    for (kk = 0; kk < Main.taTab[0].nbTa; kk++) {
                        tachesNbHeuresTableau b2 = new tachesNbHeuresTableau();
                        b2.nbHeuresPhase = 0.0;
                        b2.nbHeuresSupPhase2 = new double[Main.coTab[0].nbCotraitants];
                        b2.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                        b2.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                        b[kk] = b2;
                        Main.opTab[i].dossiersclientB[jj].tachesHeures = b;
                        for (mm = 0; mm < Main.coTab[0].nbCotraitants; mm++) {
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresSupPhase2[mm] = 0.0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                        }
                    }
                }
            }
            i = 0;
            int posC = posClient;
            int posI = posImprod;

            // This covers every day from 1 January of the chosen year through nbAnnees years.
            while (an < annee + Main.nbAnnees) {
                jour = calendar.get(Calendar.DAY_OF_MONTH);

//construction de la date après incrément
                mois = calendar.get(Calendar.MONTH);
                jourAnnee = calendar.get(Calendar.DAY_OF_YEAR);
                // The day number counts from 1 January of the first year and does not restart each
                // year. In a second year, 1 January is day 366, or 367 after a leap year.
                // lectureJourneeAffectation is called with this running count, not with
                // DAY_OF_YEAR.
                jourAnnee = numJour + 1;
                semaine = calendar.get(Calendar.WEEK_OF_YEAR);

                // Only the week number is compared. A matching week in any of the nbAnnees years
                // counts. Late December days that fall in week 1 also count.
                if (numSemaineSelectionee == semaine) {
                    for (int ff = 0; ff < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; ff++) {
                        numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].numCotraitant;
                        numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].numOperation;
                        numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].numDossier;
                        numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].numTache;
                        heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].nbHeures;
                        heureSup2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].nbHeuresSup;
                        dForfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[ff].dForfait;

                        // The hourly rate is looked up for the day being scanned and the
                        // cotraitant of the affectation. It is not the rate of the selected
                        // cotraitant.
                        salaireHoraire = Main.tauxHoraire(calendar, numCotraitant2);
                        montant = 0;
                        // A flat rate replaces the hourly amount when it is set. For example, 7.5
                        // h × 20 gives 150, but a dForfait of 80 makes the amount 80. With zero
                        // hours and no flat rate, the amount is 0.
                        if (heure2 > 0) {
                            montant = salaireHoraire * heure2;
                        }
                        if (dForfait > 0) {
                            montant = dForfait;
                        }
                        // When the rate label is not "MENSUEL", only the selected cotraitant's
                        // affectations go into the operation totals. When it is "MENSUEL", every
                        // cotraitant's affectations are added. Affectations with operation -1 are
                        // always skipped.
                        if (tauxHoraire.compareTo("MENSUEL") != 0 && numCotraitant == numCotraitant2 && numOperation2 != -1) {
                            Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                            Main.opTab[numOperation2].nbHeuresSup = Main.opTab[numOperation2].nbHeuresSup + heureSup2;
                            Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                        }
                        if (tauxHoraire.compareTo("MENSUEL") == 0 && numOperation2 != -1) {
                            Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                            Main.opTab[numOperation2].nbHeuresSup = Main.opTab[numOperation2].nbHeuresSup + heureSup2;
                            Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                        }
                        // Only affectations with hours or a flat rate are placed in the table.
                        if (heure2 > 0 || dForfait > 0) {
                            mm = 0;
                            kk = 0;
                            ii = 0;
                            jj = 0;
                            ll = 0;
                            // posC and posI walk the rows in the same operation, dossier and task
                            // order used to build the table. Each task step moves the client or
                            // improductive cursor by one, so the matching row is reached. Changing
                            // either loop order would put values in the wrong rows.
                            posC = posClient;
                            posI = posImprod;
                            for (mm = 0; mm < Main.opTab[0].nbOperations; mm++) {
                                s = Main.opTab[mm].nomOperation;
                                Main.opTab[mm].nbHeures = 0;
                                for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
                                    dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;

                                    ll = 0;
                                    while (ll < Main.taTab[0].nbTa) {
                                        //mouv d'affectation POUR LE COTRAITANT SELECTIONNE
                                        if (numCotraitant == numCotraitant2 && mm == numOperation2
                                                && jj == numDossier2 && ll == numTache2) {
                                            // The amounts add up per task and per cotraitant
                                            // across all matching days of the week.
                                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] + heure2;
                                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2] = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2] + heureSup2;
                                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] + montant;

                                            // From here on, heure2 and heureSup2 hold the running
                                            // totals, not the day's values.
                                            heure2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2];
                                            heureSup2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2];
//arrondir les centimes
                                            heures = Decimale.format(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]);
                                            heuressup = Decimale.format(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2]);
                                            montant = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2];
                                            a = montant;
                                            // Rounding to the cent: 12.345 × 100 = 1234.5, plus
                                            // 0.5 gives 1235 after the int cast, which is 12.35.
                                            // The cast truncates toward zero.
                                            a *= 100;
                                            a = (int) (a + 0.5); //integer arrondi
                                            a /= 100;
                                            montant = a;
                                            montants = Decimale.format(montant);

                                            // Improductive operations write at the improductive
                                            // cursor, and client operations at the client cursor.
                                            if (Main.opTab[mm].operationImproductive == true) {
                                                jTable1.getModel().setValueAt(new String(heures), posI, 3);
                                                jTable1.getModel().setValueAt(new String(heuressup), posI, 4);
                                                jTable1.getModel().setValueAt(new String(montants), posI, 5);
                                            }
                                            if (Main.opTab[mm].operationImproductive == false) {
                                                jTable1.getModel().setValueAt(new String(heures), posC, 3);
                                                jTable1.getModel().setValueAt(new String(heuressup), posC, 4);
                                                jTable1.getModel().setValueAt(new String(montants), posC, 5);
                                            }
                                        }

                                        ll++;
                                        kk++;
                                        if (Main.opTab[mm].operationImproductive == true) {
                                            posI++;
                                        }
                                        if (Main.opTab[mm].operationImproductive == false) {
                                            posC++;
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

                calendar.add(Calendar.DAY_OF_YEAR, 1);
                an = calendar.get(Calendar.YEAR);
                numJour++;
            }
        }

////////////////////////////////////////////
//d'abord calculer les totaux partiels et globaux
        mm = 0;
        kk = 0;
        ii = 0;
        jj = 0;
        ll = 0;
        // This second pass rebuilds the totals from the per-task arrays, not from the table text.
        for (mm = 0; mm < Main.opTab[0].nbOperations; mm++) {
            s = Main.opTab[mm].nomOperation;
            Main.opTab[mm].nbHeures = 0;
            for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
                dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                ll = 0;
                while (ll < Main.taTab[0].nbTa) {
                    for (kk = 0; kk < Main.coTab[0].nbCotraitants; kk++) {
                        heure2 = 0.0;
                        heureSup2 = 0.0;
                        montant = 0.0;
                        // Only the selected cotraitant's slot adds to the totals. Other
                        // cotraitants add zero.
                        if (numCotraitant == kk) {
                            heure2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk];
                            heureSup2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresSupPhase2[kk];
                            heures = "" + Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk];
                            heuressup = "" + Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresSupPhase2[kk];
                            montant = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[kk];
                        }
                        // Each task amount is rounded to the cent before it is added, so the
                        // totals are sums of rounded values.
                        double a1 = montant;
                        a1 *= 100;
                        //integer arrondi au centime
                        a1 = (int) (a1 + 0.5);
                        a1 /= 100;
                        montant = a1;
                        montants = "" + montant;

                        if (Main.opTab[mm].operationImproductive == true) {
                            totalHeuresImproductives = totalHeuresImproductives + heure2;
                            totalHeuresSupImproductives = totalHeuresSupImproductives + heureSup2;
                            totalMontantsImproductives = totalMontantsImproductives + montant;
                        }
                        if (Main.opTab[mm].operationImproductive == false) {
                            totalHeuresClients = totalHeuresClients + heure2;
                            totalHeuresSupClients = totalHeuresSupClients + heureSup2;
                            totalMontantsClients = totalMontantsClients + montant;
                        }
                        totalHeuresGlobal = totalHeuresGlobal + heure2;
                        totalHeuresSupGlobal = totalHeuresSupGlobal + heureSup2;
                        totalMontantsGlobal = totalMontantsGlobal + montant;
                    }
                    ll++;
                }
            }
        }
        heures = Decimale.format(totalHeuresGlobal);
        heuressup = Decimale.format(totalHeuresSupGlobal);
        //arrondir les centimes ->*100+0.5-> partie entiere ->/100
        double a1 = totalMontantsGlobal;
        a1 *= 100;
        //integer arrondi au centime
        a1 = (int) (a1 + 0.5);
        a1 /= 100;
        totalMontantsGlobal = a1;
        a1 = totalMontantsClients;
        a1 *= 100;
        a1 = (int) (a1 + 0.5);
        a1 /= 100;
        totalMontantsClients = a1;
        a1 = totalMontantsImproductives;
        a1 *= 100;
        a1 = (int) (a1 + 0.5);
        a1 /= 100;
        totalMontantsImproductives = a1;
        montants = Decimale.format(totalMontantsGlobal);

        // The last row is "TOTAL GLOBAL". "TOTAUX" goes in column 2 and the global totals go in
        // columns 3 to 5.
        i = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(heures), i, 3);
        jTable1.getModel().setValueAt(new String(heuressup), i, 4);
        jTable1.getModel().setValueAt(new String(montants), i, 5);

        s = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
        s = Decimale.format(totalHeuresSupImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 5);
        s = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(s), posTotal, 3);
        s = Decimale.format(totalHeuresSupClients);
        jTable1.getModel().setValueAt(new String(s), posTotal, 4);
        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(s), posTotal, 5);

        // The higher index is removed first. posTotalImprod comes after posTotal, so removing it
        // first leaves posTotal still pointing at the right row.
        if (nbImproductives == 0) {
            model.removeRow(posTotalImprod);
            model.removeRow(posTotal);
        }
///////////////////////////////////////////////
        // supprime les lignes sans heures ni montant
        flag = false;
        while (flag == false) {
            i = 0;
            flag = true;
            while (i < jTable1.getModel().getRowCount()) {
                String cont = (String) jTable1.getModel().getValueAt(i, 3);
                String cont2 = (String) jTable1.getModel().getValueAt(i, 5);
                String cont3 = (String) jTable1.getModel().getValueAt(i, 4);
                if (cont.compareTo("") == 0 && cont2.compareTo("") == 0 && cont3.compareTo("") == 0) {
                    model.removeRow(i);
                    flag = false;
                }
                i++;
            }
        }
    }
}
