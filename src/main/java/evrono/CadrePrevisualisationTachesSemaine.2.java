package evrono;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.table.DefaultTableModel;

public class CadrePrevisualisationTachesSemaine extends JFrame implements Printable {

    DefaultTableModel model = new DefaultTableModel();
    JList jListMois1 = new JList();
    JLabel jLblAnnee = new JLabel();
    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();
    JList jListSemaines = new JList();
    JLabel jLblType = new JLabel();

    void remplitTableSemaineSaisieQuotidienne() {
        int i;
        int j;
        int l;
        int k;
        int kk, jj, ll, mm;
        String libelle;
        String dossier;
        String tache;
        double heure2;
        double totalHeures = 0.;
        String sheure2;
        double montant2;
        String smontant2;
        double arrondi;
        String stotalHeures;
        String stotalMontant;
        boolean notTested = false;
        boolean jourOk = false;
        double forfait;
        int jourAnnee = 0;
        String contenu = "";
        int jour;
        int mois;
        int semaine;
        String nomMois = "";
        int an;
        int semaineCliquee = 0;
        int numDossier2;
        int numTache2;
        int numCotraitant2;
        int numOperation2;
        int posClient;
        int posImprod;
        int posTotalClient;
        int posTotalImprod;
        int posTotalGlobal;
        int posI;
        int posC;
        double nbHeuresGlobal;
        double montantEurosGlobal;
        double totalHeuresClients;
        double totalMontantsClients;
        double totalHeuresImproductives;
        double totalMontantsImproductives;
        int nbImproductives;

        while (!notTested) {
            notTested = true;
            for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
                // Each pass removes rows by ascending index while the model shrinks, so some rows
                // are skipped; the outer loop repeats until a full pass removes nothing and the
                // table is empty.
                model.removeRow(i);
                notTested = false;
            }
        }

        // k is the running row index in the JTable. The client rows start at 0, the same value
        // that posClient takes just below.
        i = j = k = kk = jj = ll = mm = 0;
        libelle = dossier = tache = "";
        arrondi = nbHeuresGlobal = montantEurosGlobal = totalHeuresClients = totalMontantsClients = totalHeuresImproductives = totalMontantsImproductives = 0.;
        posClient = posImprod = posTotalClient = posTotalImprod = posTotalGlobal = posI = posC = 0;

        // k : n° de ligne global de la JTable

        posClient = k;              					// posClient = 0

        /* Remplit toutes les lignes des Operations Productives */
        for (i = 0; i <OperationTableau.nbOperations; i++) {

            if (!Main.opTab[i].operationImproductive) {
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;       					// raz du nb total d'heures opération

                // The dossier count is read from element 0 of dossiersclientB, which is used as
                // the count for all dossiers of that operation.
                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    dossier = Main.opTab[i].dossiersclientB[j].nomDossier;

                    for (l = 0; l < Main.taTab[0].nbTa; l++) {

                        tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                        model.addRow(new Object[]{});           // ajoute une ligne

                        jTable1.getModel().setValueAt(new String(libelle), k, 0);
                        jTable1.getModel().setValueAt(new String(dossier), k, 1);
                        jTable1.getModel().setValueAt(new String(tache), k, 2);
                        k++;
                    }
                }
            }
        }   // fin boucle for de i = O

        /* Ligne du total partiel clients, ligne vide et en-tête des opérations improductives */
        libelle = "TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[]{});           // Écrit partiels 1
        jTable1.getModel().setValueAt(new String(libelle), k, 0);
        posTotalClient = k;
        k++;
        model.addRow(new Object[]{});           // ligne vide
        k++;
        libelle = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[]{});           // ajoute une ligne
        jTable1.getModel().setValueAt(new String(libelle), k, 0);
        k++;
        posImprod = k;

        //  Remplit les lignes des Operations Improductives
        for (i = 0; i <OperationTableau.nbOperations; i++) {

            if (Main.opTab[i].operationImproductive) {	// Écrit Partiels 2
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;               // raz du nb total d'heures opération

                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    dossier = Main.opTab[i].dossiersclientB[j].nomDossier;

                    for (l = 0; l < Main.taTab[0].nbTa; l++) {

                        tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                        model.addRow(new Object[]{});           // ajoute une ligne
                        jTable1.getModel().setValueAt(new String(libelle), k, 0);
                        jTable1.getModel().setValueAt(new String(dossier), k, 1);
                        jTable1.getModel().setValueAt(new String(tache), k, 2);
                        k++;
                    }
                }
            }

        }

        libelle = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[]{});           // Écrit Partiel 2

        jTable1.getModel().setValueAt(new String(libelle), k, 0);
        posTotalImprod = k;
        // Number of improductive detail rows between the heading and the improductive partial
        // total; zero means no improductive rows.
        nbImproductives = posTotalImprod - posImprod;

        k++;
        libelle = "TOTAL GLOBAL";
        model.addRow(new Object[]{});           // ajoute une ligne
        jTable1.getModel().setValueAt(new String(libelle), k, 0);
        posTotalGlobal = k; // dernière ligne

        // Columns 3 and 4 are set to "" first so every row holds a String. Rows that receive no
        // hours keep "" and are therefore not removed by the "0.0" compression below.
        for (j = 0; j < jTable1.getModel().getRowCount(); j++) { // vide les colonnes heures et montants

            jTable1.getModel().setValueAt(new String(""), j, 3);
            jTable1.getModel().setValueAt(new String(""), j, 4);

        }

        /* Récupère des paramètres */
        int numCotraitant = 0;
        // If no cotraitant is selected, getSelectedIndex returns -1 and the access to coTab fails.
        numCotraitant = jListCotraitants.getSelectedIndex();
        double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;

        /* initialisation des paramètres de calendrier */
        int numJour = 0;
        String dateAffichage = "";

        /* Récupère l'année, la semaine et le type de journée sélectionnés */
        String numSemaine2 = "";
        String typeFiche = jLblType.getText();
        numSemaine2 = jListSemaines.getSelectedValue().toString();
        // The selected week entry is read by position: characters 1 to 2 give the week number and
        // characters 4 to 7 give the year. An entry in any other layout throws when it is parsed.
        String sAnneeSelectionnee = numSemaine2.substring(4, 8);          // année sélectionnée
        numSemaine2 = numSemaine2.substring(1, 3);                        // n° de semaine
        // Integer.parseInt throws NumberFormatException if these characters are not digits; unlike
        // the year from jTextAnnee below, this value is not checked.
        int numSemaineSelectionee = Integer.parseInt(numSemaine2);        // (S-x) sélection numérique
        int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);

        int moisClick = 0;

        /* Recherche le premier jour de la semaine sélectionnée */
        Main.param.annee = Main.jTextAnnee.getText();
        an = 0;
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

        int dateValide = 0;
        int anneeGlob = 0;

        try {
            an = Integer.parseInt(Main.param.annee);
            dateValide = 1;
        } catch (Exception e) {
            dateValide = 0;
        }

        if (dateValide == 1) {
            // Years outside 1980 to 2100, or text that is not a number, skip the calendar scan;
            // jourAnnee then stays at 0.
            if ((an < 1980) || (an > 2100)) {
                dateValide = 0;
            }
        }

        if (dateValide == 1) {

            /* Crée le calendrier et définit le 1er jour d'affichage */
            anneeGlob = Integer.parseInt(Main.param.annee);
            GregorianCalendar calendrier = new GregorianCalendar(anneeGlob, Calendar.JANUARY, 1);
            // ISO-style numbering: week 1 is the first week with at least four days in January, so
            // the first days of January can fall in week 52 or 53 of the year before.
            calendrier.setMinimalDaysInFirstWeek(4);  // 4 jours minimum dans la 1ere sem définit les semaines ISO

            /* Remplit le tableau des jours de l'année */
            an = calendrier.get(Calendar.YEAR);
            nomMois = "";

            DefaultListModel listModel = new DefaultListModel();

            // The scan covers Main.nbAnnees years from 1 January of the start year, so a selected
            // week outside that range is never found.
            while ((an < (anneeGlob + Main.nbAnnees)) && !jourOk) {

                jour = calendrier.get(Calendar.DAY_OF_MONTH);
                mois = calendrier.get(Calendar.MONTH);
                semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
                calendrier.get(Calendar.DAY_OF_WEEK);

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

                contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
                listModel.addElement(contenu);
                typeFiche = jLblType.getText();

                // For the year 2006 the computed week number is shifted down by one before it is
                // compared with the selected week; the same shift is repeated in the second
                // calendar scan so both scans agree.
                if (iAnneeSelectionnee == 2006) {
                    semaine--;
                }

                // The first day whose week number and year match the selection stops the scan, so
                // jourAnnee ends up as the rank of the first day of that week counted from 1
                // January of the start year.
                if ((numSemaineSelectionee == semaine) && (an == iAnneeSelectionnee)) {
                    jourOk = true;
                    dateAffichage = contenu;
                    jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
                    semaineCliquee = numSemaineSelectionee;
                    // This overwrites the DAY_OF_YEAR value read just above. The rank counts from
                    // the first day of the calendar, so over several years 1 January of the second
                    // year is 366 or 367, not 1.
                    jourAnnee = numJour + 1;	// rang du jour depuis le début du calendrier

                }

                calendrier.add(Calendar.DAY_OF_YEAR, 1);  // jour suivant
                an = calendrier.get(Calendar.YEAR);

                numJour++;

            }	// fin while année


        }           // fin if (dateValide)

        /* Remplit les modèles des combobox */
        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();

        int nbOpMax = 0;
        nbOpMax = OperationTableau.nbOperations;  	// Nombre d'opérations décrites

       	for (i = 0; i < nbOpMax; i++) {

            ComboBoxModel.addElement(Main.opTab[i].nomOperation);
        }

        DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();

        int nbCoMax = 0;
        nbCoMax=CotraitantTableau.nbCotraitants;
        for (i = 0; i <nbCoMax; i++) {

            ComboBoxModel2.addElement(Main.coTab[i].nom);

        }

        DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();

        int nbtaMax = Main.taTab[0].nbTa;

        for (i = 0; i < nbtaMax; i++) {

            contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
        }

        int jourclick = jourAnnee;
        moisClick = 0;
        moisClick = jListMois1.getSelectedIndex();

        numCotraitant = jListCotraitants.getSelectedIndex();
        String nomAnnee = jLblAnnee.getText();
        jLblTauxHoraire.getText();

        an = 0;
        format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

        dateValide = 0;

        /* raz des heures et montants des opérations */
        for (i = 0; i <OperationTableau.nbOperations; i++) {

            Main.opTab[i].nbHeures = 0.;
            Main.opTab[i].montantEuros = 0.;
        }

        try {
            an = Integer.parseInt(nomAnnee);
            dateValide = 1;
        } catch (Exception e) {
            dateValide = 0;
        }

        if (dateValide == 1) {
            if ((an < 1980) || (an > 2100)) {
                dateValide = 0;
            }
        }

        // If the year label does not pass the check, no hours are filled in and every data row
        // keeps "" in columns 3 and 4. The totals written below are then zero.
        if (dateValide == 1) {

            numJour = 0;
            anneeGlob = Integer.parseInt(nomAnnee);
            GregorianCalendar calendrier = new GregorianCalendar(anneeGlob, Calendar.JANUARY, 1);
            calendrier.setMinimalDaysInFirstWeek(4);              // 4 jours minimum dans la 1ere sem définit les semaines ISO

            an = calendrier.get(Calendar.YEAR);

            //  Initialise les affectations à zéro
            for (i = 0; i < OperationTableau.nbOperations; i++) {

                for (jj = 0; jj <Main.opTab[i].dossiersclientB[0].nbDo; jj++) {

                    kk = 0;

                    // The array is sized from taTab[0].nbTa, the same task count used to build the
                    // table rows, so the row cursors posC and posI below stay in step with the
                    // rows created above.
                    tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];

                    while (kk <Main.taTab[0].nbTa) {

                        tachesNbHeuresTableau tacheNb = new tachesNbHeuresTableau();
                        tacheNb.nbHeuresPhase = 0.0;

                        tacheNb.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
                        tacheNb.montantPhase2 = new double[CotraitantTableau.nbCotraitants];

                        tachesTab[kk] = tacheNb;
                        // Each dossier gets a new array with all counters at zero. This must
                        // happen before the scan, because the scan adds to nbHeuresPhase2 and
                        // montantPhase2 with +=.
                        Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesTab;

                        for (mm = 0; mm < CotraitantTableau.nbCotraitants; mm++) {

                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                        }
                        kk++;

                    }	// fin while kk

                }   // fin for jj

            }		// fin for i
            i = 0;

            posC = posClient;
            posI = posImprod;

            while (an < (anneeGlob + Main.nbAnnees)) {

                jour = calendrier.get(Calendar.DAY_OF_MONTH);
                mois = calendrier.get(Calendar.MONTH);
                jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
                semaine = calendrier.get(Calendar.WEEK_OF_YEAR);

                // The day rank counts from the first day of the calendar, not from the start of
                // each year, and must follow the same numbering as jourAnnee in the first scan so
                // lectureJourneeAffectation reads the same days.
                jourAnnee = numJour + 1;

                // Same shift as in the first scan; without it semaineCliquee would never match the
                // days found earlier for that year.
                if (iAnneeSelectionnee == 2006) {
                    semaine--;
                }

                if (semaineCliquee == semaine && an == iAnneeSelectionnee) {    // (an = année en cours)

                    for (i = 0; i <Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {

                        numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                        numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                        numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                        numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                        heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                        forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                        // The rate depends on the date in the calendar and on the cotraitant of
                        // the entry, so the salaireHoraire read before the scan is replaced for
                        // each entry.
                        salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);  // salaireHoraire par cotraitant
                        montant2 = 0.0;

                        if (heure2 > 0.0) {
                            montant2 = salaireHoraire * heure2;
                        }

                        // A flat fee above zero replaces the hours times rate amount. For example
                        // 3 h at 40 and a fee of 50 gives 50, not 120.
                        if (forfait > 0.0) {
                            montant2 = forfait;
                        }

                        /* Stockage dans les matrices nbHeuresPhase2[] et montantPhase2[] pour le cotraitant sélectionné */
                        if (numCotraitant == numCotraitant2) {

                            Main.opTab[numOperation2].dossiersclientB[numDossier2]. tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] += heure2;
                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] += montant2;
                        }

                        if (numCotraitant == numCotraitant2) {          	// Stock nb heures par Operation

                            Main.opTab[numOperation2].nbHeures += heure2;
                        }

                        totalHeures += heure2;

                    }				// Fin for (i<nbAf)
                }	// fin if an

                calendrier.add(Calendar.DAY_OF_YEAR, 1);        // jour suivant

                an = calendrier.get(Calendar.YEAR);

                numJour++;

            }	// fin while

            totalHeures = 0.;
            mm = 0;								// compteur d'opérations
            kk = 0;
            jj = 0;
            ll = 0;
            posC = posClient;
            posI = posImprod;

            while (mm <OperationTableau.nbOperations) {

                libelle = Main.opTab[mm].nomOperation;
                Main.opTab[mm].nbHeures = 0.;       // raz du nb total d'heures par opération

                for (jj = 0; jj <Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {

                    dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;

                    ll = 0;
                    while (ll <Main.taTab[0].nbTa) {

                        // Values are read in the same order the rows were created: operation, then
                        // dossier, then task. posC and posI advance once per task, so changing
                        // either order moves values onto the wrong rows.
                        heure2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
                        totalHeures += heure2;                                          				// nb heures globales
                        sheure2 = Double.toString(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant]);     // nb heures de la tâche
                        montant2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[numCotraitant];	  		// montant de la tâche

                        arrondi = montant2;
                        // Rounding to two decimals by truncation after adding 0.5. For example
                        // 12.345 becomes 1234.5, then 1235.0 after adding 0.5 and truncating, then
                        // 12.35. For negative amounts the cast rounds toward zero instead.
                        arrondi = arrondi * 100.;                     	// arrondi à 2 décimales
                        arrondi = (int) (arrondi + 0.5);
                        arrondi = arrondi / 100.;
                        montant2 = arrondi;
                        smontant2 = Double.toString(montant2);

                        if (Main.opTab[mm].operationImproductive) {

                            jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                            jTable1.getModel().setValueAt(new String(smontant2), posI, 4);

                        }

                        if (!Main.opTab[mm].operationImproductive) {

                            jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
                            jTable1.getModel().setValueAt(new String(smontant2), posC, 4);

                        }

                        if (Main.opTab[mm].operationImproductive) {

                            totalHeuresImproductives += heure2;
                            totalMontantsImproductives += montant2;

                        }

                        if (!Main.opTab[mm].operationImproductive) {

                            totalHeuresClients += heure2;
                            totalMontantsClients += montant2;

                        }

                        nbHeuresGlobal += heure2;
                        montantEurosGlobal += montant2;

                        ll++;
                        kk++;
                        if (Main.opTab[mm].operationImproductive)
                        	posI++;
                        if (!Main.opTab[mm].operationImproductive)
                        	posC++;
                    }	// fin while ll

                }	// fin  jj
                mm++;


            }	// fin while mm

        }		// fin if dateValide==1

        stotalHeures = Double.toString(nbHeuresGlobal);
        arrondi = montantEurosGlobal;
        arrondi = arrondi * 100.;                           // arrondi à 2 décimales des montants totaux
        arrondi = (int) (arrondi + 0.5);
        arrondi = arrondi / 100.;
        montantEurosGlobal = arrondi;
        arrondi = totalMontantsClients;
        arrondi = arrondi * 100.;                           // arrondi à 2 décimales
        arrondi = (int) (arrondi + 0.5);
        arrondi = arrondi / 100.;
        totalMontantsClients = arrondi;
        arrondi = totalMontantsImproductives;
        arrondi = arrondi * 100.;                          	// arrondi à 2 décimales
        arrondi = (int) (arrondi + 0.5);
        arrondi = arrondi / 100.;
        totalMontantsImproductives = arrondi;
        stotalMontant = Double.toString(montantEurosGlobal);
        // The last row is the TOTAL GLOBAL row, which was added last.
        i = jTable1.getModel().getRowCount() - 1;           // dernière ligne

        /* Écrit les totaux dans la dernière ligne */
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);

        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);

        /* Écrit totaux des 2 partiels */
        libelle = String.valueOf(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 3);

        libelle = String.valueOf(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 4);

        libelle = String.valueOf(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 3);

        libelle = String.valueOf(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 4);

        // With no improductive operation rows, the improductive partial total is removed first, at
        // the higher index, so posTotalClient still points at the client partial total row when it
        // is removed next.
        if (nbImproductives == 0) {

            model.removeRow(posTotalImprod);
            model.removeRow(posTotalClient);
        }

        /* Compresse la table : supprime les lignes à 0 heure */
        notTested = false;

        while (!notTested) {				// recommence tant qu'une ligne a été supprimée

            notTested = true;
            i = 0;

            // Removing row i shifts the next row into slot i, and i is still incremented, so that
            // row is skipped; the outer loop then rescans until a pass removes nothing.
            while (i < jTable1.getModel().getRowCount()) {

                contenu = (String) jTable1.getModel().getValueAt(i, 3);

                // Only cells holding exactly "0.0" are removed. Rows written with "" in column 3,
                // such as the blank separator and the headings, are kept, and a null cell here
                // would throw.
                if (contenu.compareTo("0.0") == 0) {

                    model.removeRow(i);
                    notTested = false;
                }

                i++;

            }		// fin while i

        }		// fin while notTested

    }

}
