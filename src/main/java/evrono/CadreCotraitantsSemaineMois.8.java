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

/**
 * Affiche les statistiques pour la semaine ou le mois
 */
public class CadreCotraitantsSemaineMois extends JFrame implements Printable {

    MyDefaultTableModel model = new MyDefaultTableModel();

    JList jListMois1 = new JList();

    JLabel jLblAnnee = new JLabel();
    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();

    static DecimalFormat Decimale;


    JTable jTable1 = new JTable(model);
    JList jListSemaines = new JList();

    JLabel jLblType = new JLabel();

    static {
        // Two fixed decimals for every hours and amount cell; the decimal separator follows the
        // default locale.
        Decimale = new DecimalFormat("0.00");
    }

     // *******************************************************
     // remplitTableOpDoHe
     // *******************************************************
    void remplitTableOpDoHe() {
        // Removes row 0 until the model is empty, then rebuilds the whole table.
        String s;
        boolean fini = false;
        while (!fini) {
            int i = 0;
            fini = true;
            while (i < jTable1.getModel().getRowCount()) {
                model.removeRow(i);
                fini = false;
            }
            i++;
        }   // while

        int i, j = 0, k = 0;
        double totalHeuresGlobal = 0.0, totalMontantsGlobal = 0.0;
        double totalHeuresClients = 0.0, totalMontantsClients = 0.0;
        double totalHeuresImproductives = 0.0, totalMontantsImproductives = 0.0;
        // Row indices of the sections: productive rows start at posClient (0), followed by their
        // partial total, a blank row, the improductive header, the improductive rows from
        // posImprod, their partial total and the global total.
        int posClient = 0, posTotalClient = 0, posImprod = 0, posTotalImprod, posTotalGlobal = 0;
        double montant;

        // nom des operations en col. 0, dossiers en col.1, taches en col.2

        i = 0;
        int posI = 0;
        posClient = posI;
        while (i < Main.opTab[0].nbOperations) {
            if (Main.opTab[i].operationImproductive == false) {
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (int l = 0; l < Main.taTab[0].nbTa; l++) {
                        String tache = new StringBuilder(String.valueOf(Main.taTab[l].code)).append(" ").append(Main.taTab[l].abreviation).toString();
                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(s), posI, 0);
                        jTable1.getModel().setValueAt(new String(dossier), posI, 1);
                        jTable1.getModel().setValueAt(new String(tache), posI, 2);
                        posI++;
                        // k is only counted here; it equals posI while only productive rows have
                        // been added.
                        k++; // k a la meme valeur que posI
                    }
                }
            }

            i++;
        }

        // Totaux partiels pour les operations productives
        s = "TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), posI, 0);
        posTotalClient = posI;
        posI++;
        // laisser une ligne vide
        model.addRow(new Object[]{});
        // Blank separator row; its empty columns 3 and 4 make the final sweep remove it.
        posI++;


        i = 0;
        s = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), posI, 0);
        i = 0;
        posI++;
        posImprod = posI;

        while (i < Main.opTab[0].nbOperations) {
            if (Main.opTab[i].operationImproductive) {
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (int l = 0; l < Main.taTab[0].nbTa; l++) {
                        String tache = new StringBuilder(String.valueOf(Main.taTab[l].code)).append(" ").append(Main.taTab[l].abreviation).toString();
                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(s), posI, 0);
                        jTable1.getModel().setValueAt(new String(dossier), posI, 1);
                        jTable1.getModel().setValueAt(new String(tache), posI, 2);
                        posI++;
                    }
                }
            }

            i++;
        }

        // Total partiel des improductives
        s = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), posI, 0);
        posTotalImprod = posI;
        // Number of improductive detail rows, e.g. 2 operations × 1 dossier × 3 tasks gives 6;
        // zero means no improductive operation exists.
        final int nbImproductives = posTotalImprod - posImprod;
        posI++;

        s = "TOTAL GLOBAL";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), posI, 0);
        posTotalGlobal = posI;
        posI++;

        // tableau ecrit partiellement

        for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
            // Columns 3 and 4 are filled with "" on every row so the final sweep can call
            // compareTo on them without meeting null.
            jTable1.getModel().setValueAt(new String(""), i, 3);
            jTable1.getModel().setValueAt(new String(""), i, 4);
        }

        // Choix du co-traitant et mois
        int numCotraitant;

        // -1 when no co-traitant is selected, in which case the hourly rate stays 0.0.
        numCotraitant = jListCotraitants.getSelectedIndex();
        double tauxHoraire = 0.0;
        if (numCotraitant != -1) {
            final CotraitantTableau coTab[] = Main.coTab;
            tauxHoraire = coTab[numCotraitant].salaireHoraire;
        }

        // determiner quel jour seleciionne

        // scanner toute l'année
        int numJour = 0, jour = 0, jj, mois, semaine, annee, mm, nn, kk, jourSemaine, posC, posI2;
        String dateAffichage = "";
        boolean jourOk = false;
        String dateDebut, numSemaine = "", nomAn, nomMois, contenu;
        String typeFiche = jLblType.getText();
        // Only "Semaines" reads the selected week; the three other labels use week 0. Any other
        // label leaves numSemaine empty, which parseInt rejects.
        if (typeFiche.compareTo("Semaines") == 0) {
            final Object o = jListSemaines.getSelectedValue();
            numSemaine = o.toString();
        }
        if (typeFiche.compareTo("Taches") == 0) {
            numSemaine = "0";
        }
        if (typeFiche.compareTo("OpTa") == 0) {
            numSemaine = "0";
        }
        if (typeFiche.compareTo("OpDoHe") == 0) {
            numSemaine = "0";
        }
        final int numSemaineSelectionee = Integer.parseInt(numSemaine);

        // lire l'année

        int moisClick = 0;
        // The year typed in the main window is also stored in Main.param.annee.
        Main.param.annee = Main.jTextAnnee.getText();
        dateDebut = new StringBuilder("01/01/").append(Main.param.annee).toString();

        annee = 0;
        // Style 3 is DateFormat.SHORT.
        DateFormat fmt = DateFormat.getDateInstance(3, Locale.FRANCE);
        boolean isdate = false;
        try {
            annee = Integer.parseInt(Main.param.annee);
            isdate = true;
        } catch (Exception e) {
            isdate = false;
        }
        if (isdate) {
            // Years outside 1980–2100, or text that is not an integer, skip the calendar scan
            // entirely.
            if ((annee < 1980) || (annee > 2100)) {
                isdate = false;
            }
        }
        if (isdate) {
            annee = Integer.parseInt(Main.param.annee);

            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            // A week needs at least 4 days in the new year to be week 1, giving ISO-style week
            // numbers from WEEK_OF_YEAR.
            calendrier.setMinimalDaysInFirstWeek(4);

            // Calendar field 1 is YEAR; below 5 is DAY_OF_MONTH, 2 MONTH (0 = January), 3
            // WEEK_OF_YEAR and 7 DAY_OF_WEEK.
            nn = calendrier.get(1);
            i = 0;
            nomMois = "";
            DefaultListModel listModel = new DefaultListModel();

            // For "Taches", "OpTa" and "OpDoHe" the loop stops after the first day (1st of
            // January); for "Semaines" it runs until the Saturday of the selected week.
            while ((nn < (annee + Main.nbAnnees)) && (!jourOk)) {
                jour = calendrier.get(5);
                mois = calendrier.get(2);
                semaine = calendrier.get(3);
                jourSemaine = calendrier.get(7);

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
                }   // switch

                contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(nn);


                listModel.addElement(contenu);

                // Field 6 is DAY_OF_YEAR; adding 1 moves to the next day and rolls into the
                // following year.
                calendrier.add(6, 1);
                nn = calendrier.get(1);

                typeFiche = jLblType.getText();
                if (typeFiche.compareTo("Taches") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                if (typeFiche.compareTo("OpTa") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                if (typeFiche.compareTo("OpDoHe") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                // DAY_OF_WEEK 7 is Saturday, so the label date is that Saturday and its month
                // names the week.
                if ((typeFiche.compareTo("Semaines") == 0) && (numSemaineSelectionee == semaine) && (jourSemaine == 7)) {
                    jourOk = true;
                    dateAffichage = contenu; // pour le mois que tombe le 7ème jour
                }

                numJour++;
            }   // while
        }           // if isdate


        // Tableaux de JCombo
        // operations
        DefaultComboBoxModel opComboModel = new DefaultComboBoxModel();
        final OperationTableau opTab[] = Main.opTab;
        final int length = opTab[0].nbOperations;
        int nbOpMax = length;
        for (i = 0; i < nbOpMax; i++) {
            opComboModel.addElement(Main.opTab[i].nomOperation);
        }
        // co-traitants
        DefaultComboBoxModel coComboModel = new DefaultComboBoxModel();
        CotraitantTableau coTab[] = Main.coTab;
        final int length2 = coTab[0].nbCotraitants;
        int nbCoMax = length2;
        for (i = 0; i < nbCoMax; i++) {
            coComboModel.addElement(Main.coTab[i].nom);
        }
        // taches
        DefaultComboBoxModel taComboModel = new DefaultComboBoxModel();
        int nbtaMax = Main.taTab[0].nbTa;
        for (i = 0; i < nbtaMax; i++) {
            contenu = new StringBuilder(String.valueOf(Main.taTab[i].code)).append(" ").append(Main.taTab[i].abreviation).toString();
            taComboModel.addElement(contenu);
        }

        // lire le mois cliqué
        int jourclick = jour;
        moisClick = 0;

        moisClick = jListMois1.getSelectedIndex();

        numCotraitant = jListCotraitants.getSelectedIndex();

        // This second pass uses the year shown in jLblAnnee, not the text field read above.
        nomAn = jLblAnnee.getText();
        dateDebut = new StringBuilder("01/01/").append(nomAn).toString();
        String typeTauxHoraire = jLblTauxHoraire.getText();

        annee = 0;
        fmt = DateFormat.getDateInstance(3, Locale.FRANCE);
        isdate = false;


        // remettre à zéro les totaux des opérations

        i = 0;
        // Operation totals are reset before accumulation so repeated calls do not add onto earlier
        // results.
        while (i < Main.opTab[0].nbOperations) {
            Main.opTab[i].nbHeures = 0.0;
            Main.opTab[i].montantEuros = 0.0;
            i++;
        }

        // Vérifier l'année affichée

        try {
            annee = Integer.parseInt(nomAn);
            isdate = true;
        } catch (Exception e) {
            isdate = false;
        }
        if (isdate) {
            if ((annee < 1980) || (annee > 2100)) {
                isdate = false;
            }
        }


        if (isdate) {
            numJour = 0;
            annee = Integer.parseInt(nomAn);

            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            calendrier.setMinimalDaysInFirstWeek(4);

            nn = calendrier.get(1);
            i = 0;
            nomMois = "";
            DefaultListModel listModel = new DefaultListModel();

            // tableaux des heures des co-traitants
            final OperationTableau opTaba[] = Main.opTab;
            final int length3 = opTaba[0].nbOperations;
            while (i < length3) {
                jj = 0;
                final int length4 = Main.opTab[i].dossiersclientB[0].nbDo;
                while (jj < length4) {
                    kk = 0;
                    // Each dossier gets a fresh task array with one hours and amount slot per
                    // co-traitant, all zero, so previous figures are discarded.
                    final tachesNbHeuresTableau tab[] = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    final int length5 = Main.taTab[0].nbTa;
                    while (kk < length5) {
                        final tachesNbHeuresTableau tachesNbHeuresTableau = new tachesNbHeuresTableau();
                        tachesNbHeuresTableau.nbHeuresPhase = 0.0;
                        CotraitantTableau coTaba[] = Main.coTab;
                        tachesNbHeuresTableau.nbHeuresPhase2 = new double[coTaba[0].nbCotraitants];
                        coTaba = Main.coTab;
                        tachesNbHeuresTableau.montantPhase2 = new double[coTaba[0].nbCotraitants];
                        tab[kk] = tachesNbHeuresTableau;
                        Main.opTab[i].dossiersclientB[jj].tachesHeures = tab;
                        mm = 0;
                        final CotraitantTableau coTaba2[] = Main.coTab;
                        final int length6 = coTaba2[0].nbCotraitants;
                        while (mm < length6) {
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                            mm++;
                        }

                        kk++;
                    }

                    jj++;
                }

                i++;
            }


            int mm2, ll2;
            int dossier;

            int posOp2 = 0, posC2 = 0;
            String dossier2;
            int jourAnnee;

            posC = posClient;
            posI2 = posImprod;
            nn = calendrier.get(1);
            // Scans every day from the 1st of January over Main.nbAnnees years.
            while (nn < (annee + Main.nbAnnees)) {
                jour = calendrier.get(5);
                mois = calendrier.get(2);
                jourAnnee = calendrier.get(6);
                // jourAnnee is replaced by a counter that keeps rising across years, so with
                // Main.nbAnnees = 2 the 1st of January of the second year is day 366 or 367, not
                // 1.
                jourAnnee = numJour + 1;

                kk = 0;
                jj = 0;
                // lectureJourneeAffectation is called again for each field; the count comes from
                // element 0 of the returned array.
                while (kk < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf) {
                    int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[kk].numCotraitant;
                    int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[kk].numOperation;
                    dossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[kk].numDossier;
                    int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[kk].numTache;
                    double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[kk].nbHeures;
                    double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[kk].dForfait;

                    // Calculer le salaire horaire à chaque modification du jour
                    tauxHoraire = Main.tauxHoraire(calendrier, numCotraitant2);

                    montant = 0.0;
                    if (heure2 > 0.0) {
                        montant = tauxHoraire * heure2;
                    }

                    // le forfait remplace le montant horaire
                    if (forfait > 0.0) {
                        montant = forfait;
                    }


                    // -1 marks an assignment with no operation; it updates no operation totals but
                    // may still enter the display block below.
                    if (numOperation2 != -1) { // si l'opération existe

                        Main.opTab[numOperation2].dossiersclientB[dossier].tachesHeures[numTache2].nbHeuresPhase = Main.opTab[numOperation2].dossiersclientB[dossier].tachesHeures[numTache2].nbHeuresPhase + heure2;
                        Main.opTab[numOperation2].dossiersclientB[dossier].tachesHeures[numTache2].montantPhase = Main.opTab[numOperation2].dossiersclientB[dossier].tachesHeures[numTache2].montantPhase + montant;


                        // Calculer le sous-total pour le co-traitant si préciser
                        if (typeTauxHoraire.compareTo("MENSUEL") != 0) {
                            if (numCotraitant == numCotraitant2) {
                                Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                            }
                        }

                        // Total pour tous les co-traitants si mensuel
                        if (typeTauxHoraire.compareTo("MENSUEL") == 0) {
                            Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                            Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                        }
                    } // if l'opération existe

                    // Afficher le total de toutes les affectations pour le jour choisi
                    if (heure2 > 0.0) {
                        mm2 = 0;
                        posOp2 = 0;
                        ll2 = 0;
                        posC2 = posClient;
                        posI2 = posImprod;
                        while (mm2 < Main.opTab[0].nbOperations) {
                            s = Main.opTab[mm2].nomOperation;
                            Main.opTab[mm2].nbHeures = 0.0;
                            for (jj = 0; jj < Main.opTab[mm2].dossiersclientB[0].nbDo; jj++) {
                                dossier2 = Main.opTab[mm2].dossiersclientB[jj].nomDossier;
                                for (ll2 = 0; ll2 < Main.taTab[0].nbTa; ll2++) {
                                    if ((mm2 == numOperation2) && (jj == dossier) && (ll2 == numTache2)) {

                                        // ecrire dans les cases correspondantes au co-traitant en jTable
                                        String sheure2 = Decimale.format(Main.opTab[numOperation2].dossiersclientB[dossier].tachesHeures[numTache2].nbHeuresPhase);
                                        double montant2 = Main.opTab[numOperation2].dossiersclientB[dossier].tachesHeures[numTache2].montantPhase;

                                        // arrondir
                                        double i2 = montant2;
                                        i2 = i2 * 100.0;
                                        i2 = (int) (i2 + 0.5);
                                        i2 = i2 / 100.0;
                                        montant2 = i2;

                                        String smontant2 = Decimale.format(montant2);

                                        // Si opération improductive, s'écrire dans le tableau des improductives

                                        if (Main.opTab[mm2].operationImproductive == true) {
                                            jTable1.getModel().setValueAt(new String(sheure2), posI2, 3);
                                            jTable1.getModel().setValueAt(new String(smontant2), posI2, 4);
                                        }
                                        // Si opération productive, s'écrire dans le tableau des clients
                                        if (Main.opTab[mm2].operationImproductive == false) {
                                            jTable1.getModel().setValueAt(new String(sheure2), posC2, 3);
                                            jTable1.getModel().setValueAt(new String(smontant2), posC2, 4);
                                        }

                                        // Calculer les totaux partiels et totaux globaux
                                        // Total heures et montants pour les improductives
                                        if (Main.opTab[mm2].operationImproductive == true) {
                                            // Partial and global totals add the per-assignment
                                            // values heure2 and montant, not the cumulative cell
                                            // values, so each assignment is counted once.
                                            totalHeuresImproductives = totalHeuresImproductives + heure2;
                                            totalMontantsImproductives = totalMontantsImproductives + montant;
                                        }

                                        // Total heures et montants pour les clients
                                        if (Main.opTab[mm2].operationImproductive == false) {
                                            totalHeuresClients = totalHeuresClients + heure2;
                                            totalMontantsClients = totalMontantsClients + montant;
                                        }

                                        // Total heures et montants globaux
                                        totalHeuresGlobal = totalHeuresGlobal + heure2;
                                        totalMontantsGlobal = totalMontantsGlobal + montant;
                                    } // if plusieurs conditions
                                    // posC2 and posI2 walk operations, dossiers and tasks in the
                                    // same order the rows were built above, productive rows from
                                    // posClient and improductive ones from posImprod, so the row
                                    // index found here matches the one written then. Changing
                                    // either loop order breaks this match.
                                    posOp2++;
                                    if (Main.opTab[mm2].operationImproductive == true) {
                                        posI2++;
                                    }
                                    if (Main.opTab[mm2].operationImproductive == false) {
                                        posC2++;
                                    }
                                } // for tache
                            } // for dossier

                            mm2++;
                        }   // while
                    } // if heure > 0.0

                    kk++;
                } // for affectation

                calendrier.add(6, 1);   // jour suivant
                nn = calendrier.get(1);
                numJour++;
            }   // while

        } // if isdate

        String stotalHeures = Decimale.format(totalHeuresGlobal);
        // Same two-decimal rounding as per cell, applied to the global, client and improductive
        // amount totals.
        double i2 = totalMontantsGlobal;
        i2 = i2 * 100.0;
        i2 = (int) (i2 + 0.5);
        i2 = i2 / 100.0;
        totalMontantsGlobal = i2;

        i2 = totalMontantsClients;
        i2 = i2 * 100.0;
        i2 = (int) (i2 + 0.5);
        i2 = i2 / 100.0;
        totalMontantsClients = i2;

        i2 = totalMontantsImproductives;
        i2 = i2 * 100.0;
        i2 = (int) (i2 + 0.5);
        i2 = i2 / 100.0;
        totalMontantsImproductives = i2;

        String stotalMontant = Decimale.format(totalMontantsGlobal);
        // The last row is TOTAL GLOBAL; TOTAUX goes in column 2 next to its figures.
        i = jTable1.getModel().getRowCount();
        i = i - 1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);

        // Totaux partiels pour les impdoductives
        s = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
        s = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);

        // Totaux partiels pour les clients
        s = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
        s = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);

        // Effacer les deux lignes du "TOTAL PARTIEl si nombre d'opérations improductive nul"
        if (nbImproductives == 0) {
            // The improductive total is removed first because it sits below the client total;
            // removing posTotalClient first would shift posTotalImprod up by one.
            model.removeRow(posTotalImprod);
            model.removeRow(posTotalClient);
        }
        // Vider le reste du tableau
        fini = false;
        String cont, cont2;
        while (fini == false) {
            i = 0;
            fini = true;
            while (i < jTable1.getModel().getRowCount()) {
                cont = (String) jTable1.getModel().getValueAt(i, 3);
                cont2 = (String) jTable1.getModel().getValueAt(i, 4);
                // Rows whose hours and amount cells are both still "" are dropped, including the
                // blank separator, the improductive header and every operation/dossier/task row
                // that received no hours.
                if ((cont.compareTo("") == 0) && (cont2.compareTo("") == 0)) {
                    model.removeRow(i);
                    // Removing row i shifts the next row into slot i, and the i++ that follows
                    // skips it, so the outer loop repeats whole passes until one removes nothing.
                    fini = false;
                }
                i++;
            }
        }

    } // remplitTableOpDoHe
}
