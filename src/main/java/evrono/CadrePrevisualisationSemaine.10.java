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
import javax.swing.JOptionPane;

/**
 * Swing frame that builds a recap table per operation and folder: forecast and fixed charges
 * first, then realised hours, amounts, variable charges, total cost and margin, accumulated day by
 * day over the calendar.
 */
public class CadrePrevisualisationSemaine extends JFrame implements Printable{

    MyDefaultTableModel model = new MyDefaultTableModel();

    static DecimalFormat Decimale = new DecimalFormat("0.00");

    JList jListMois1 = new JList();
    JLabel jLblAnnee = new JLabel();

    JLabel jLblTauxHoraire = new JLabel();

    JList jListCotraitants = new JList();

    JList jListSemaines = new JList();

    JLabel jLblType = new JLabel();
    /**
     * Fills jTable1 in two passes over the same row layout: clients rows, a partial total, a blank
     * row, a heading, improductive rows, their partial total, then the global total. Both passes
     * must walk operations and folders in the same order so that the second pass lands on the rows
     * built by the first.
     */
    void remplitTableOpDoCfCvMTAA() {
        // on vide la table en supprimant la première ligne tant qu'il en reste
        boolean flag = false;
        // Removing row 0 while rows remain empties the table; i stays 0 inside the inner loop
        // because the increment sits outside it.
        while (!flag) {
            int i = 0;
            flag = true;
            while (i < jTable1.getModel().getRowCount()) {
                model.removeRow(i);
                flag = false;
            }
            i++;
        }

        // k and ligneCourante both start at 0 and advance together in the clients loop, so the
        // columns written with k and with ligneCourante hit the same row.
        int i = 0;
        int j = 0;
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
        int nbImproductives = 0;
        String s = "";

        i=0;
        int ligneCourante = 0;
        posClient = ligneCourante;

        // cas productif : prévisionnel et charges fixes par dossier
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (!Main.opTab[i].operationImproductive) {
                s = Main.opTab[i].nomOperation;

                // Hours are reset here because the day-by-day pass below adds into them again.
                Main.opTab[i].nbHeures = 0;

                // The folder count of an operation likewise lives on its first folder,
                // dossiersclientB[0].
                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }
                    String previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
                    totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                    String chargesFixe = "";
                    // A missing value leaves the fixed-charge cell empty rather than stopping the
                    // fill.
                    try {
                        chargesFixe = chargesFixe + (String) Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeFixe);
                    } catch (NullPointerException e) {
                    }

                    try {
                        totalChargesFixesClients = totalChargesFixesClients + Main.opTab[i].dossiersclientB[j].totalChargeFixe;
                    } catch (NullPointerException e) {
                    }

                    // Realised figures of the folder are zeroed so the accumulation below starts
                    // from nothing on every refresh.
                    Main.opTab[i].dossiersclientB[j].nbHeures = 0;
                    Main.opTab[i].dossiersclientB[j].montant = 0;
                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0;
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
                    Main.opTab[i].dossiersclientB[j].coutTotal = 0;

                    int l = 0;

                    String codeTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                    // Each added row is empty; the setValueAt calls that follow give it its cells,
                    // and rows whose column 6 or column 0 stays empty are removed at the end.
                    model.addRow(new Object[0]);
                    jTable1.getModel().setValueAt(new String(s), k, 0);
                    jTable1.getModel().setValueAt(new String(dossier), k, 1);
                    jTable1.getModel().setValueAt(new String(previ), k, 2);
                    jTable1.getModel().setValueAt(new String(chargesFixe), ligneCourante, 3);

                    ligneCourante++;
                    k++;
                }
            }
        }

        // Row written right after the last client folder; its index is kept in posTotalClient.
        s="TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);

        jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)), ligneCourante, 2);
        jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesClients)), ligneCourante, 3);

        posTotalClient = ligneCourante;
        ligneCourante = ligneCourante + 1;

        //ligne vide
        model.addRow(new Object[0]);
        ligneCourante = ligneCourante + 1;

        //titre opérations improductives
        s = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);
        i = 0;
        ligneCourante = ligneCourante + 1;

        // posImprod marks the first improductive folder row; the day loop uses it as the starting
        // offset posI.
        posImprod = ligneCourante;
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {

            if (Main.opTab[i].operationImproductive) {
                // non productif : opération interne au cabinet
                s = Main.opTab[i].nomOperation;

                Main.opTab[i].nbHeures = 0;

                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }
                    String previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
                    totalPreviImproductives = totalPreviImproductives + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                    Main.opTab[i].dossiersclientB[j].nbHeures = 0;
                    Main.opTab[i].dossiersclientB[j].montant = 0;
                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0;
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
                    Main.opTab[i].dossiersclientB[j].coutTotal = 0;

                    String chargesFixe = "";
                    try {
                        chargesFixe = chargesFixe + (String) Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeFixe);
                    } catch (NullPointerException e) {
                    }

                    try {
                        totalChargesFixesImproductives = totalChargesFixesImproductives + Main.opTab[i].dossiersclientB[j].totalChargeFixe;
                    } catch (NullPointerException e) {
                    }

                    // Charges and cost are set to 0 a second time here; the values read above were
                    // taken before this point.
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
                    Main.opTab[i].dossiersclientB[j].coutTotal = 0;

                    int l = 0;

                    String codeTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                    model.addRow(new Object[0]);
                    jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);
                    jTable1.getModel().setValueAt(new String(dossier), ligneCourante, 1);
                    jTable1.getModel().setValueAt(new String(previ), ligneCourante, 2);
                    jTable1.getModel().setValueAt(new String(chargesFixe), ligneCourante, 3);

                    ligneCourante++;
                    l++;
                    k++;
                }
            }
        }
        s = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);

        jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviImproductives)), ligneCourante, 2);
        jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesImproductives)), ligneCourante, 3);

        posTotalImprod = ligneCourante;
        // Number of improductive folder rows; for example rows 7 to 10 with the total on row 10
        // give 10 - 7 = 3.
        nbImproductives = posTotalImprod - posImprod;
        ligneCourante = ligneCourante + 1;


        // Global forecast and fixed charges are the plain sum of the two partial totals.
        totalPreviGlobal = totalPreviClients + totalPreviImproductives;

        totalChargesFixesGlobal = totalChargesFixesClients + totalChargesFixesImproductives;

        s = "TOTAL GLOBAL";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);

        jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)), ligneCourante, 2);
        jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesGlobal)), ligneCourante, 3);

        posTotalGlobal = ligneCourante;

        // on vide les colonnes 4 à 7 avant le second remplissage
        for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
            jTable1.getModel().setValueAt(new String(""), i, 4);
            jTable1.getModel().setValueAt(new String(""), i, 5);
            jTable1.getModel().setValueAt(new String(""), i, 6);
            jTable1.getModel().setValueAt(new String(""), i, 7);
        }


        double salaireHoraire = 0;
        int numCotraitant = 0;

        // With no cotraitant selected the index is -1 and the hourly rate stays 0.
        numCotraitant = jListCotraitants.getSelectedIndex();
        salaireHoraire = 0;
        if (numCotraitant != -1) {
            salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
        }

        int numJour = 0;
        int jour = 0;

        int mois = 0;
        String nomMois = "";
        int semaine = 0;
        int jourSemaine = 0;

        String dateAffichage = "";
        boolean jourOk = false;

        String numSemaine = "";

        // The label text chooses the kind of sheet; only "Semaines" reads a week number from the
        // list, every other known type uses week 0.
        String typeFiche = jLblType.getText();

// on récupère la ou les semaines sélectionnées
        if (typeFiche.compareTo("Semaines") == 0) {
            // Needs a selected week; with none selected getSelectedValue gives null and the call
            // fails.
            numSemaine = jListSemaines.getSelectedValue().toString();
        };

        if (typeFiche.compareTo("Taches") == 0) {
            numSemaine = "0";
        };
        if (typeFiche.compareTo("OpTa") == 0) {
            numSemaine = "0";
        };
        if (typeFiche.compareTo("OpDo") == 0) {
            numSemaine = "0";
        };
        if (typeFiche.compareTo("OpDoCfCv") == 0) {
            numSemaine = "0";
        };
        if (typeFiche.compareTo("OpDoCfCvM") == 0) {
            numSemaine = "0";
        };
        if (typeFiche.compareTo("OpDoCfCvMTAA") == 0) {
            numSemaine = "0";
        };

        // An unknown sheet type leaves numSemaine empty, and parseInt of an empty string throws
        // NumberFormatException.
        int numSemaineSelectionee = Integer.parseInt(numSemaine);



        int moisClick = 0;
        // The year typed in the main window is stored in Main.param.annee before it is parsed.
        Main.param.annee = Main.jTextAnnee.getText();
        String dateReference = "01/01/" + Main.param.annee;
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
            // Years outside 1980 to 2100 are refused, which skips the whole calendar walk.
            if (annee < 1980 || annee > 2100) {
                isdate = 0;
            }
        }

        if (isdate == 1) {
            annee = Integer.parseInt(Main.param.annee);

// on crée des propriétés pour le calendrier
            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            // Four days minimum in the first week gives ISO-style week numbers: week 1 is the week
            // holding the first Thursday.
            calendrier.setMinimalDaysInFirstWeek(4);

            int an = calendrier.get(Calendar.YEAR);
            i = 0;
            nomMois = "";

            DefaultListModel listModel = new DefaultListModel();

            // Walks day by day over Main.nbAnnees years from 1 January and stops early once the
            // wanted day is found.
            while ((an < annee + Main.nbAnnees) && jourOk == false) {

                jour = calendrier.get(Calendar.DAY_OF_MONTH);//jours du mois
                mois = calendrier.get(Calendar.MONTH);//mois
                semaine = calendrier.get(Calendar.WEEK_OF_YEAR);//semaine de l'année
                jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);//jour de 1 à 7

// gestion des mois

                switch (mois)
                {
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
                    default:
                        break;
                }

                // Display string such as "3 mars 2024" for the current day, built before the
                // calendar moves forward.
                String f = jour + " " + nomMois + " " + String.valueOf(an);
                listModel.addElement(f);

                calendrier.add(Calendar.DAY_OF_YEAR, 1);
                an = calendrier.get(Calendar.YEAR);

                typeFiche = jLblType.getText();

                // For the Taches, OpTa and OpDo sheets the first day, 1 January, is enough, so the
                // walk stops after one pass.
                if (typeFiche.compareTo("Taches") == 0) {
                    jourOk = true;
                    dateAffichage = f;
                }

                if (typeFiche.compareTo("OpTa") == 0) {
                    jourOk = true;
                    dateAffichage = f;
                }

                if (typeFiche.compareTo("OpDo") == 0) {
                    jourOk = true;
                    dateAffichage = f;
                }

                if (typeFiche.compareTo("Semaines") == 0) {

                    // For a week sheet the walk runs until DAY_OF_WEEK is 7, which in Calendar is
                    // Saturday, inside the selected week.
                    if (numSemaineSelectionee == semaine) {

                        // on s'arrête sur le dernier jour de la semaine sélectionnée
                        if (jourSemaine == 7) {
                            jourOk = true;
                            dateAffichage = f;
                        }
                    }
                }

                numJour++;
            }
        }

        // These three combo models are filled from operations, cotraitants and tasks but are not
        // attached to any component here.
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
            String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
        }

        int jourclick = jour;
        moisClick = 0;
        moisClick = jListMois1.getSelectedIndex();

        numCotraitant = this.jListCotraitants.getSelectedIndex();

        String nomAnnee = "";
        String tauxHoraire = "";
        double Arrondi = 0;

        // The second calendar pass reads its year from jLblAnnee, not from the main window field
        // used in the first pass.
        nomAnnee = jLblAnnee.getText();
        dateReference = "01/01/" + nomAnnee;
        tauxHoraire = this.jLblTauxHoraire.getText();
        annee = 0;
        fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        isdate = 0;

        // Operation totals are cleared so the day-by-day sums below start from zero.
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

        // Realised figures are accumulated only when the label year parses and lies in range;
        // otherwise every folder keeps the zeros set above.
        if (isdate == 1) {
            numJour = 0;
            annee = Integer.parseInt(nomAnnee);

// on crée des propriétés pour le calendrier
            GregorianCalendar calendrier1 = new GregorianCalendar(annee, 0, 1);
            calendrier1.setMinimalDaysInFirstWeek(4);

            int an1 = calendrier1.get(Calendar.YEAR);
            i = 0;
            nomMois = "";

            DefaultListModel listModel1 = new DefaultListModel();

            // on réinitialise les heures et montants par tâche de chaque dossier
            for (i = 0; i < Main.opTab[0].nbOperations; i++) {
                for (int jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++) {
                    tachesNbHeuresTableau[] taches = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    for (int kk = 0; kk < Main.taTab[0].nbTa; kk++) {
                        tachesNbHeuresTableau tache = new tachesNbHeuresTableau();
                        tache.nbHeuresPhase = 0;
                        tache.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                        tache.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                        taches[kk] = tache;
                        // The same array is assigned on every task iteration; the assignment is
                        // the same reference each time.
                        Main.opTab[i].dossiersclientB[jj].tachesHeures = taches;
                        for (int mm = 0; mm < Main.coTab[0].nbCotraitants; mm++) {
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0;
                        }
                    }
                }
            }

            i = 0;
            int posC = posClient;
            int posI = posImprod;

            // on cumule jour par jour les charges et les affectations
            while (an1 < annee + Main.nbAnnees) {
                jour = calendrier1.get(Calendar.DAY_OF_MONTH);
                calendrier1.get(Calendar.MONTH);
                int jourAnnee = calendrier1.get(Calendar.DAY_OF_YEAR);
                // The day index is taken from numJour + 1 so it keeps counting past 365 or 366
                // into the following years instead of restarting at 1.
                jourAnnee = numJour + 1;

                // First pass over the day's charge records: each adds its unit price times units
                // to the folder's variable charges.
                for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).chargesD[0].nbAf; i++) {
                    int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCotraitant;
                    int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numOperation;
                    int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numDossier;
                    double heure2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].nbUnites;
                    int numCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCharge;
                    salaireHoraire = 0;
                    // A negative charge number means no tariff; the amount is then 0.
                    if (numCharge > -1) {
                        try {
                            salaireHoraire = Main.chargesD[numCharge].dTarifUnitaire;
                        } catch (NullPointerException e) {
                        }
                    }
                    double montant = salaireHoraire * heure2;
                    Main.opTab[numOperation2].dossiersclientB[numDossier2].totalChargeVariable = Main.opTab[numOperation2].dossiersclientB[numDossier2].totalChargeVariable + montant;
                    // Outside the "MENSUEL" mode only lines of the selected cotraitant count in
                    // the operation totals; in "MENSUEL" mode every line counts.
                    if (tauxHoraire.compareTo("MENSUEL") != 0 && numCotraitant == numCotraitant2) {
                        Main.opTab[numOperation2].nbUnitesD = Main.opTab[numOperation2].nbUnitesD + heure2;
                        Main.opTab[numOperation2].montantEurosD = Main.opTab[numOperation2].montantEurosD + montant;
                    }
                    if (tauxHoraire.compareTo("MENSUEL") == 0) {
                        Main.opTab[numOperation2].nbUnitesD = Main.opTab[numOperation2].nbUnitesD + heure2;
                        Main.opTab[numOperation2].montantEurosD = Main.opTab[numOperation2].montantEurosD + montant;
                    }
                }

                // Second pass over the day's assignments: hours times the cotraitant's rate for
                // that date, or the flat fee when one is set.
                for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
                    int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                    int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                    int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                    int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                    double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                    double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                    salaireHoraire = Main.tauxHoraire(calendrier1, numCotraitant2);
                    double montant = 0;
                    // Example: 3.5 h at 40.00 gives 140.00; with a 200.00 flat fee the amount
                    // becomes 200.00 whatever the hours.
                    if (heure2 > 0) {
                        montant = salaireHoraire * heure2;
                    }
                    // un forfait remplace le calcul horaire
                    if (forfait > 0) {
                        montant = forfait;
                    }
                    // An out-of-range operation, folder or task index skips the line silently; a
                    // missing task entry shows two message boxes and the line is then left out.
                    try {
                        try {
                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2;
                        } catch (NullPointerException npe) {
                            JOptionPane.showMessageDialog(null,
                                    "erreur : nn° Op " + numOperation2 + " - n° Do " + numDossier2 + " - n° Ta " + numTache2,
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
                            JOptionPane.showMessageDialog(null,
                                    "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation,
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                    try {
                        try {
                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant;
                        } catch (NullPointerException npe) {
                            JOptionPane.showMessageDialog(null,
                                    "erreur : nn° Op " + numOperation2 + " - n° Do " + numDossier2 + " - n° Ta " + numTache2,
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
                            JOptionPane.showMessageDialog(null,
                                    "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation,
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                    if (tauxHoraire.compareTo("MENSUEL") != 0 && numCotraitant == numCotraitant2) {
                        Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                    }
                    if (tauxHoraire.compareTo("MENSUEL") == 0) {
                        Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                        Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                    }
                    // Only lines with hours or a flat fee are moved onto the folder; the nested
                    // scan finds the matching operation, folder and task.
                    if (heure2 > 0 || forfait > 0) {
                        int mm = 0;
                        int kk = 0;
                        int ii = 0;
                        int jj = 0;
                        int ll = 0;
                        posC = posClient;
                        posI = posImprod;
                        for (mm = 0; mm < Main.opTab[0].nbOperations; mm++) {
                            s = Main.opTab[mm].nomOperation;
                            Main.opTab[mm].nbHeures = 0;
                            for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
                                String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                                if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                                    String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
                                    dossier = sAbreviationDossier + " " + dossier;
                                }
                                for (ll = 0; ll < Main.taTab[0].nbTa; ll++) {
                                    // report des heures et montants de la tâche sur le dossier
                                    if (mm == numOperation2 && jj == numDossier2 && ll == numTache2) {
                                        Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures = Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures
                                                + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase;
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = 0;
                                        double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].montant = Main.opTab[numOperation2].dossiersclientB[numDossier2].montant
                                                + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = 0;
                                        // Gap against forecast: a forecast of 1000.00 with 250.00
                                        // realised gives 750.00.
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].ecartEuros = Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT
                                                - Main.opTab[numOperation2].dossiersclientB[numDossier2].montant;
                                        double pcRealise = 0;
                                        // A zero forecast gives 0 % instead of a division by zero.
                                        if (Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT != 0) {
                                            pcRealise = Main.opTab[numOperation2].dossiersclientB[numDossier2].montant * 100
                                                    / Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT;
                                        } else {
                                            pcRealise = 0;
                                        }
                                        // Rounds to two decimals by adding 0.5 and truncating:
                                        // 24.996 becomes 25.0. The int cast truncates toward zero,
                                        // so negative values round up, and values above about 21
                                        // million exceed the int range.
                                        Arrondi = pcRealise;
                                        Arrondi = Arrondi * 100;
                                        Arrondi = (int) (Arrondi + .5);
                                        Arrondi = (double) Arrondi / 100;
                                        pcRealise = Arrondi;
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].pcRealise = pcRealise;
                                        Arrondi = montant2;
                                        Arrondi = Arrondi * 100;
                                        Arrondi = (int) (Arrondi + .5);
                                        Arrondi = (double) Arrondi / 100;
                                        montant2 = Arrondi;
                                        Double.toString(montant2);
                                        boolean operationImproductive = Main.opTab[mm].operationImproductive;
                                        boolean operationImproductive1 = Main.opTab[mm].operationImproductive;
                                        // Running totals per category add the raw line, not the
                                        // rounded value.
                                        if (Main.opTab[mm].operationImproductive) {
                                            totalHeuresImproductives = totalHeuresImproductives + heure2;
                                            totalMontantsImproductives = totalMontantsImproductives + montant;
                                        }
                                        if (!Main.opTab[mm].operationImproductive) {
                                            totalHeuresClients = totalHeuresClients + heure2;
                                            totalMontantsClients = totalMontantsClients + montant;
                                        }
                                        totalHeuresGlobal = totalHeuresGlobal + heure2;
                                        totalMontantsGlobal = totalMontantsGlobal + montant;
                                    }
                                    kk++;
                                    // posC and posI advance once per task per folder and restart
                                    // from posClient and posImprod on each line; they are not used
                                    // to write cells.
                                    if (Main.opTab[mm].operationImproductive) {
                                        posI++;
                                    }
                                    if (!Main.opTab[mm].operationImproductive) {
                                        posC++;
                                    }
                                }
                            }
                        }
                    }
                }
                calendrier1.add(Calendar.DAY_OF_YEAR, 1);
                an1 = calendrier1.get(Calendar.YEAR);
                numJour++;
            }
        }

        Double.toString(totalHeuresGlobal);
        // Same two-decimal rounding for the three amount totals: 1234.565 becomes 1234.57.
        Arrondi = totalMontantsGlobal;
        Arrondi = Arrondi * 100;
        Arrondi = (int) (Arrondi + .5);
        Arrondi = (double) Arrondi / 100;
        totalMontantsGlobal = Arrondi;
        Arrondi = totalMontantsClients;
        Arrondi = Arrondi * 100;
        Arrondi = (int) (Arrondi + .5);
        Arrondi = (double) Arrondi / 100;
        totalMontantsClients = Arrondi;
        Arrondi = totalMontantsImproductives;
        Arrondi = Arrondi * 100;
        Arrondi = (int) (Arrondi + .5);
        Arrondi = (double) Arrondi / 100;
        totalMontantsImproductives = Arrondi;
        Double.toString(totalMontantsGlobal);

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

        double TotalmargeEurosClients = 0;
        double TotalmargeEurosImpro = 0;
        double TotalmargeEurosGlobal = 0;

        double TotalpcMargeEurosClients = 0;
        double TotalpcMargeEurosImpro = 0;
        double TotalpcMargeEurosGlobal = 0;

        // The second fill restarts at row 0 so it overwrites the columns of the rows laid out by
        // the first.
        posClient = 0;
        posTotalClient = 0;
        posImprod = 0;
        posTotalImprod = 0;
        posTotalGlobal = 0;

        i = 0;
        ligneCourante = 0;
        posClient = ligneCourante;

        // second remplissage : réalisé, coûts et marges, écrits sur les lignes du premier
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (!Main.opTab[i].operationImproductive) {

// cas productif
                s = Main.opTab[i].nomOperation;

                Main.opTab[i].nbHeures = 0;

                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    double coutTotal = 0;
                    double margeEuros = 0;
                    double pcMargeEuros = 0;
                    double tauxContractuel = 0;
                    double tauxNecessaire = 0;
                    double tauxMarge = 0;

                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;

                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }

                    String sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
                    String sMontant = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
                    String sEcart = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
                    String spcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
// Charges de sous-traitance et frais de déplacements
                    String chargesVariables = "";

                    try {
                        chargesVariables = chargesVariables + (String) Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeVariable);
                    } catch (NullPointerException e) {
                    }

                    try {
                        TotaltotalChargeVariableClients = TotaltotalChargeVariableClients + Main.opTab[i].dossiersclientB[j].totalChargeVariable;
                    } catch (NullPointerException e) {
                    }
                    ;

                    // Total cost is fixed charges plus variable charges plus realised amount: 300
                    // + 150 + 1200 gives 1650.
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].totalChargeFixe;
                    } catch (NullPointerException e) {
                    }
                    ;
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].totalChargeVariable;
                    } catch (NullPointerException e) {
                    }
                    ;
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].montant;
                    } catch (NullPointerException e) {
                    }
                    ;

                    try {
                        tauxContractuel = tauxContractuel + Main.opTab[i].dossiersclientB[j].tauxContractuel;
                    } catch (NullPointerException e) {
                    }
                    try {
                        tauxMarge = tauxMarge + Main.opTab[i].dossiersclientB[j].tauxMarge;
                    } catch (NullPointerException e) {
                    }
                    double estimationPrevisionnelleHT = 0;
                    try {
                        estimationPrevisionnelleHT = Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
                    } catch (NullPointerException e) {
                    }
                    // Margin is forecast minus total cost: a 2000 forecast on 1650 of cost gives
                    // 350.
                    try {
                        margeEuros = margeEuros + (estimationPrevisionnelleHT - coutTotal);
                    } catch (NullPointerException e) {
                    }
                    // Needed rate = cost with margin added, divided by the hours the forecast buys
                    // at the contract rate. Example: cost 1650, margin 10 %, forecast 2000 at 50
                    // per hour: 1815 / 40 = 45.38.
                    if (tauxContractuel > 0 && (estimationPrevisionnelleHT / tauxContractuel) > 0) {
                        tauxNecessaire = (coutTotal + coutTotal * tauxMarge / 100) / (estimationPrevisionnelleHT / tauxContractuel);
                    }
                    ;
                    Arrondi = tauxNecessaire;
                    Arrondi = Arrondi * 100;
                    Arrondi = (int) (Arrondi + .5);
                    Arrondi = (double) Arrondi / 100;
                    tauxNecessaire = Arrondi;


                    // Margin percentage is taken on cost: 350 / 1650 * 100 gives 21.21; with no
                    // cost it is 0.
                    if (coutTotal > 0) {
                        pcMargeEuros = margeEuros / coutTotal * 100;
                    } else {
                        pcMargeEuros = 0;
                    }
                    Arrondi = pcMargeEuros;
                    Arrondi = Arrondi * 100;
                    Arrondi = (int) (Arrondi + .5);
                    Arrondi = (double) Arrondi / 100;
                    pcMargeEuros = Arrondi;



                    TotalNbHeuresClients = TotalNbHeuresClients + Main.opTab[i].dossiersclientB[j].nbHeures;
                    TotalMontantsClients = TotalMontantsClients + Main.opTab[i].dossiersclientB[j].montant;

                    TotalCoutTotalClients = TotalCoutTotalClients + coutTotal;


                    totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;


                    TotalmargeEurosClients = TotalmargeEurosClients + margeEuros;
                    // Summed percentages are computed but no total row shows them.
                    TotalpcMargeEurosClients = TotalpcMargeEurosClients + pcMargeEuros;

                    // Realised figures are cleared once shown, so the next refresh starts them
                    // from zero again.
                    Main.opTab[i].dossiersclientB[j].nbHeures = 0;
                    Main.opTab[i].dossiersclientB[j].montant = 0;

                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0;
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;


                    int l = 0;

                    String codeTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                    model.addRow(new Object[0]);


                    // Variable charges go to ligneCourante and the other columns to k; both equal
                    // the same row here because they advance together.
                    jTable1.getModel().setValueAt(new String(chargesVariables), ligneCourante, 4);
                    jTable1.getModel().setValueAt(new String(sNbHeures), k, 5);
                    jTable1.getModel().setValueAt(new String(sMontant), k, 6);
                    jTable1.getModel().setValueAt(new String(Decimale.format(coutTotal)), k, 7);
                    jTable1.getModel().setValueAt(new String(Decimale.format(margeEuros)), k, 8);
                    jTable1.getModel().setValueAt(new String(Decimale.format(pcMargeEuros)), k, 9);
                    jTable1.getModel().setValueAt(new String(Decimale.format(tauxContractuel)), k, 10);
                    jTable1.getModel().setValueAt(new String(Decimale.format(tauxNecessaire)), k, 11);

                    ligneCourante++;
                    k++;
                }
            }
        }

        s="TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);

        jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableClients)), ligneCourante, 4);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)), ligneCourante, 5);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsClients)), ligneCourante, 6);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalCoutTotalClients)), ligneCourante, 7);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalmargeEurosClients)), ligneCourante, 8);

        posTotalClient = ligneCourante;
        ligneCourante = ligneCourante + 1;

        //ligne vide
        model.addRow(new Object[0]);

        ligneCourante = ligneCourante + 1;

        //titre opérations improductives
        s="OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);
        i = 0;
        ligneCourante = ligneCourante + 1;

        // Improductive rows start after the clients total, the blank row and the heading, the same
        // layout as the first fill.
        posImprod = ligneCourante;
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {

            if (Main.opTab[i].operationImproductive) {
// non productif : opération interne au cabinet
                s = Main.opTab[i].nomOperation;

                Main.opTab[i].nbHeures = 0;

                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    double coutTotal = 0;
                    double margeEuros = 0;
                    double pcMargeEuros = 0;
                    double tauxContractuel = 0;
                    double tauxNecessaire = 0;
                    double tauxMarge = 0;

                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;

                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }


                    String sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
                    String sMontant = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
                    String sEcart = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
                    String spcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);



                    TotalNbHeuresImpro = TotalNbHeuresImpro + Main.opTab[i].dossiersclientB[j].nbHeures;
                    TotalMontantsImpro = TotalMontantsImpro + Main.opTab[i].dossiersclientB[j].montant;

                    totalPreviImproductives = totalPreviImproductives + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                    String chargesVariables = "";



                    try {
                        chargesVariables = chargesVariables + (String) Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeVariable);
                    } catch (NullPointerException e) {
                    }
                    try {
                        TotaltotalChargeVariableImpro = TotaltotalChargeVariableImpro + Main.opTab[i].dossiersclientB[j].totalChargeVariable;
                    } catch (NullPointerException e) {
                    }
                    ;

                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].totalChargeFixe;
                    } catch (NullPointerException e) {
                    }
                    ;
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].totalChargeVariable;
                    } catch (NullPointerException e) {
                    }
                    ;
                    try {
                        coutTotal = coutTotal + Main.opTab[i].dossiersclientB[j].montant;
                    } catch (NullPointerException e) {
                    }
                    ;
                    double estimationPrevisionnelleHT = 0;
                    try {
                        estimationPrevisionnelleHT = Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
                    } catch (NullPointerException e) {
                    }
                    try {
                        tauxContractuel = tauxContractuel + Main.opTab[i].dossiersclientB[j].tauxContractuel;
                    } catch (NullPointerException e) {
                    }
                    try {
                        tauxMarge = tauxMarge + Main.opTab[i].dossiersclientB[j].tauxMarge;
                    } catch (NullPointerException e) {
                    }
                    try {
                        margeEuros = margeEuros + (estimationPrevisionnelleHT - coutTotal);
                    } catch (NullPointerException e) {
                    }
                    if (tauxContractuel > 0 && (estimationPrevisionnelleHT / tauxContractuel) > 0) {
                        tauxNecessaire = (coutTotal + coutTotal * tauxMarge / 100) / (estimationPrevisionnelleHT / tauxContractuel);
                    }
                    ;
                    Arrondi = tauxNecessaire;
                    Arrondi = Arrondi * 100;
                    Arrondi = (int) (Arrondi + .5);
                    Arrondi = (double) Arrondi / 100;
                    tauxNecessaire = Arrondi;


                    if (coutTotal > 0) {
                        pcMargeEuros = margeEuros / coutTotal * 100;
                    } else {
                        pcMargeEuros = 0;
                    }
                    Arrondi = pcMargeEuros;
                    Arrondi = Arrondi * 100;
                    Arrondi = (int) (Arrondi + .5);
                    Arrondi = (double) Arrondi / 100;
                    pcMargeEuros = Arrondi;

                    TotalCoutTotalImpro = TotalCoutTotalImpro + coutTotal;
                    TotalmargeEurosImpro = TotalmargeEurosImpro + margeEuros;
                    TotalpcMargeEurosImpro = TotalpcMargeEurosImpro + pcMargeEuros;

                    Main.opTab[i].dossiersclientB[j].nbHeures = 0;
                    Main.opTab[i].dossiersclientB[j].montant = 0;

                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0;
                    Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;


                    int l = 0;

                    String codeTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                    model.addRow(new Object[0]);


                    // Here every column uses ligneCourante; k keeps counting but is not used for
                    // improductive rows.
                    jTable1.getModel().setValueAt(new String(chargesVariables), ligneCourante, 4);
                    jTable1.getModel().setValueAt(new String(sNbHeures), ligneCourante, 5);
                    jTable1.getModel().setValueAt(new String(sMontant), ligneCourante, 6);
                    jTable1.getModel().setValueAt(new String(Decimale.format(coutTotal)), ligneCourante, 7);
                    jTable1.getModel().setValueAt(new String(Decimale.format(margeEuros)), ligneCourante, 8);
                    jTable1.getModel().setValueAt(new String(Decimale.format(pcMargeEuros)), ligneCourante, 9);
                    jTable1.getModel().setValueAt(new String(Decimale.format(tauxContractuel)), ligneCourante, 10);
                    jTable1.getModel().setValueAt(new String(Decimale.format(tauxNecessaire)), ligneCourante, 11);

                    ligneCourante++;
                    l++;
                    k++;
                }
            }
        }

        s = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableImpro)), ligneCourante, 4);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresImpro)), ligneCourante, 5);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsImpro)), ligneCourante, 6);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalCoutTotalImpro)), ligneCourante, 7);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalmargeEurosImpro)), ligneCourante, 8);

        posTotalImprod = ligneCourante;
        // Same row count as in the first fill, recomputed on the second layout.
        nbImproductives = posTotalImprod - posImprod;
        ligneCourante = ligneCourante + 1;

        TotalNbHeuresGlobal = TotalNbHeuresClients + TotalNbHeuresImpro;
        TotalMontantsGlobal = TotalMontantsClients + TotalMontantsImpro;
        totalPreviGlobal = totalPreviClients + totalPreviImproductives;
        TotaltotalChargeVariableGlobal = TotaltotalChargeVariableClients + TotaltotalChargeVariableImpro;
        TotalCoutTotalGlobal = TotalCoutTotalClients + TotalCoutTotalImpro;
        TotalmargeEurosGlobal = TotalmargeEurosClients + TotalmargeEurosImpro;
        // Summed margin percentages are computed but no total row shows them.
        TotalpcMargeEurosGlobal = TotalpcMargeEurosClients + TotalpcMargeEurosImpro;

        s = "TOTAL GLOBAL";
        model.addRow(new Object[0]);

        jTable1.getModel().setValueAt(new String(s), ligneCourante, 0);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableGlobal)), ligneCourante, 4);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresGlobal)), ligneCourante, 5);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsGlobal)), ligneCourante, 6);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalCoutTotalGlobal)), ligneCourante, 7);
        jTable1.getModel().setValueAt(new String(Decimale.format(TotalmargeEurosGlobal)), ligneCourante, 8);

        // suppression des lignes sans montant ou sans libellé
        flag = false;
        while (!flag) {
            i = 0;
            flag = true;
            // After a removal the next row moves up to index i and is skipped by i++; the outer
            // loop repeats full passes until one pass removes nothing.
            for (; i < jTable1.getModel().getRowCount(); i++) {
                String cont = (String) jTable1.getModel().getValueAt(i, 6);
                if (cont == null) {
                    model.removeRow(i);
                    flag = false;
                } else if (cont.compareTo("") == 0) {
                    model.removeRow(i);
                    flag = false;
                }
                // Column 0 is checked only when nothing has been removed yet in this pass, since
                // after a removal row i is already a different row.
                if (flag) {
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
