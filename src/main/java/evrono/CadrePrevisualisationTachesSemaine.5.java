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
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

//****************************************************************************
//*        CLASSE DE GESTION DU CADRE DE PREVISUALISATION DES TACHES         *
//****************************************************************************

public class CadrePrevisualisationTachesSemaine extends JFrame implements Printable {

    DefaultTableModel model = new DefaultTableModel();

    JList jListMois1 = new JList();
    JLabel jLblAnnee = new JLabel();
    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();

    JList jListSemaines = new JList();
    JLabel jLblType = new JLabel();

    void remplitTableOpTa() {

//------vider la table-----------------------------------------------------

        int i = 0;
        int row = 0;
        boolean flag = false;

        // Each pass removes row 0 until the row count reaches zero, because i is never advanced.
        // The outer flag loop then makes one more pass and stops once a pass removes nothing.
        while (flag == false) {
            i = 0;
            flag = true;
            while (i < jTable1.getModel().getRowCount()) {
                model.removeRow(i);
                flag = false;
            }
        }
// ----- Remplissage du tableau Operations : --------------------------------
        double totalMontantsGlobal = 0;
        double totalMontantsClients = 0;
        double totalMontantsImproductives = 0;
        double totalHeuresGlobal = 0;
        double totalHeuresClients = 0;
        double totalHeuresImproductives = 0;
        double montant = 0;
        int posTotalImprod = 0;
        int posImprod = 0;
        int posTotalClient = 0;
        int posClient = 0;
        int posTotalGlobal = 0;

        // The counts sit on element 0 of each table (opTab[0].nbOperations,
        // dossiersclientB[0].nbDo, taTab[0].nbTa, coTab[0].nbCotraitants). Every loop reads its
        // bound from there.
        for (i = 0; i < Main.opTab[0].nbOperations; i = i + 1) {
            // Client operations are laid out first, from row 0. Each operation gets one row per
            // dossier and task. For example, 2 operations with 3 dossiers each and 4 tasks give 24
            // rows, in rows 0 to 23.
            if (Main.opTab[i].operationImproductive == false) {
                String libelle = Main.opTab[i].nomOperation;
                // The operation hour counter is reset here and again before the yearly cumul.
                Main.opTab[i].nbHeures = 0;
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    int l = 0;
                    while (l < Main.taTab[0].nbTa) {
                        String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;

                        model.addRow(new Object[0]);

                        jTable1.getModel().setValueAt(new String(libelle), row, 0);
                        jTable1.getModel().setValueAt(new String(dossier), row, 1);
                        jTable1.getModel().setValueAt(new String(tache), row, 2);
                        row = row + 1;
                        l = l + 1;
                    }
                }
            }

        }

        //--NB : posTotalClient = y (utilisé dans calcul total Op Clients-----
        String libelle = "TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), row, 0);
        posTotalClient = row;
        row = row + 1;

        // This row is left blank as a separator. Its hour cell ends up "" so the final cleanup
        // removes it.
        model.addRow(new Object[0]);
        row = row + 1;
        libelle = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), row, 0);
        row = row + 1;
        // posImprod is the first improductive detail row, just after the "OPERATIONS IMPRODUCTIVES
        // :" header row.
        posImprod = row;
        // Improductive rows must use the same operation, dossier and task order as the client
        // pass. Boucle 10 rebuilds row positions by replaying this order.
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (Main.opTab[i].operationImproductive == true) {
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    int l = 0;
                    while (l < Main.taTab[0].nbTa) {
                        String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;

                        model.addRow(new Object[0]);

                        jTable1.getModel().setValueAt(new String(libelle), row, 0);
                        jTable1.getModel().setValueAt(new String(dossier), row, 1);
                        jTable1.getModel().setValueAt(new String(tache), row, 2);
                        row = row + 1;
                        l = l + 1;
                    }
                }
            }
        }
        //--NB : posTotalImprod = x utilisé dans calcul total Op Improductives--
        libelle = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), row, 0);
        posTotalImprod = row;
        // This counts the improductive detail rows. It is 0 when no operation is improductive, and
        // the end of the method relies on that to drop the total rows.
        int nbImproductives = posTotalImprod - posImprod; //utilisé plus bas
        row = row + 1;
        libelle = "TOTAL GLOBAL";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), row, 0);
        // TOTAL GLOBAL is always the last row. The general totals are written there through
        // getRowCount() - 1.
        posTotalGlobal = row;

//---Convention : dans tableaux Heure = 3 et Montant = 4-----
        for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
            jTable1.getModel().setValueAt(new String(""), i, 3);
            jTable1.getModel().setValueAt(new String(""), i, 4);
        }

        int numCotraitant = jListCotraitants.getSelectedIndex();
        double tauxHoraire = 0;
        if (numCotraitant != -1) {
            tauxHoraire = Main.coTab[numCotraitant].salaireHoraire;
        }
        int jour, annee, annee2, numJour;
        jour = 0;
        int ii, jj, kk, ll;
        numJour = 0;
        String dateAffichage = "";
        boolean jourOk = false;

        int numSemaineSelectionee;

        String numSemaine_String = "";
        String typeFiche = jLblType.getText();
        // Only "Semaines" takes a week number from the list. "Taches" and "OpTa" use 0. Any other
        // type leaves the string empty, and parseInt then throws NumberFormatException.
        if (typeFiche.compareTo("Semaines") == 0) {
            numSemaine_String = jListSemaines.getSelectedValue().toString();
        }
        if (typeFiche.compareTo("Taches") == 0) {
            numSemaine_String = "0";
        }
        if (typeFiche.compareTo("OpTa") == 0) {
            numSemaine_String = "0";
        }
        numSemaineSelectionee = Integer.parseInt(numSemaine_String);
//**************************************************************************************
//* Boucle 1 : Recherche de la date correspondant à la semaine sélectionnée
//**************************************************************************************

        int moisClick = 0;   //mois dans la liste
        String nomMois = "";
        // The year typed in the main window is copied into Main.param.annee before it is checked.
        Main.param.annee = Main.jTextAnnee.getText();

        String dateDebut = "01/01/" + Main.param.annee;
        annee = 0;
        DateFormat formatDate = null;
        formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        int dateValide = 0;
        try {
            annee = Integer.parseInt(Main.param.annee);
            dateValide = 1;
        } catch (Exception ex) {
            dateValide = 0;
        }
        // Only years from 1980 to 2100 are accepted. Outside that range, or when the text is not a
        // number, the date search is skipped and dateAffichage stays "".
        if ((dateValide == 1) && ((annee < 1980) || (annee > 2100))) {
            dateValide = 0;
        }

        if (dateValide == 1) {
            annee = Integer.parseInt(Main.param.annee);
            //---convention des mois : janvier = 0 -----------------------------
            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            // With a minimum of 4 days, week 1 is the first week holding at least 4 days of
            // January. WEEK_OF_YEAR below follows this rule, so early January days can belong to
            // the last week of the previous year.
            calendrier.setMinimalDaysInFirstWeek(4);
            annee2 = calendrier.get(Calendar.YEAR);
            //---*annee2* = année en cours du calendrier----
            i = 0;
            nomMois = "";
            DefaultListModel listModel = new DefaultListModel();
//*****************************************************************************************************
//**          Boucle2: *annee2* ne sort pas des limites de l'année demandé                           *     
//******************************************************************************************************
            while ((annee2 < (annee + Main.nbAnnees)) && (jourOk == false)) {
//---jour = numéro du jour dans le mois
                jour = calendrier.get(Calendar.DAY_OF_MONTH);
//---mois = numéro du mois (0 à 11)
                int mois = calendrier.get(Calendar.MONTH);
//---semaine = numéro de semaine dans l'année (1 à 53)
                int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
//---jourSemaine = numéro du jour de la semaine (dimanche = 1 à samedi = 7)
                int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);

//---convention des mois : janvier = 0 --------------------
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
                String contenu = jour + " " + nomMois + " " + annee2;

                listModel.addElement(contenu);
                //---on incrémente d'un jour pour le parcours-----------------------
                calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                annee2 = calendrier.get(Calendar.YEAR);

                typeFiche = jLblType.getText();
                // For "Taches" and "OpTa" the first day checked, 1 January, is the one kept.
                if (typeFiche.compareTo("Taches") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                if (typeFiche.compareTo("OpTa") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                // For "Semaines" the date kept is the Saturday of the selected week. If that week
                // has no Saturday within the range, the loop runs to the end of the range and
                // dateAffichage stays "".
                if ((typeFiche.compareTo("Semaines") == 0) && (numSemaineSelectionee == semaine)
                        && (jourSemaine == Calendar.SATURDAY)) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                numJour = numJour + 1;
            }
        }
        i = 0;

//****************************************************************************      
//*  Boucle 2 : Remplissage du tableau des modèles de ComboBox Opérations    *
//****************************************************************************         
        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
        for (i = 0; i < Main.opTab[0].nbOperations; i = i + 1) {
            ComboBoxModel.addElement(Main.opTab[i].nomOperation);
        }

//****************************************************************************
//*  Boucle 3 : Remplissage du tableau des modèles de ComboBox Co-traitants  *
//****************************************************************************
        DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
        for (i = 0; i < Main.coTab[0].nbCotraitants; i++) {
            ComboBoxModel2.addElement(Main.coTab[i].nom);
        }
//****************************************************************************
//*  Boucle 4 : Remplissage du tableau des modèles de ComboBox Tâches        *
//****************************************************************************    
        DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
        for (i = 0; i < Main.taTab[0].nbTa; i++) {
            String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
        }
//*******************************************************************************************************************
//** Boucle 5 : Calcul de toutes les opérations effectuées sur l'année pour affichage tableau *
//**  Appel des valeurs sélectionnées dans cadre Récapitulatif                               *
//*******************************************************************************************************************        
        int jourclick = jour;
        moisClick = 0;

        moisClick = jListMois1.getSelectedIndex();
        numCotraitant = jListCotraitants.getSelectedIndex();
//On prend l'année affichée dans le cadre récapitulatif-----------------
        String nomAnnee = jLblAnnee.getText();
        dateDebut = "01/01/" + nomAnnee;
        String tauxHoraire_String = jLblTauxHoraire.getText();

        // The calculation below uses the year shown in the récapitulatif frame (jLblAnnee), not
        // the one from the main window. It goes through the same 1980 to 2100 check.
        annee = 0;
        formatDate = null;
        formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        dateValide = 0;
        i = 0;

//**********************************************************************************************************************************************
//**      Boucle6 = Initialisation Opérations :                                                                                               *
//**********************************************************************************************************************************************    
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            Main.opTab[i].nbHeures = 0;
            Main.opTab[i].montantEuros = 0;
        }

        annee = 0;
        try {
            annee = Integer.parseInt(nomAnnee);
            dateValide = 1;
        } catch (Exception ex) {
            dateValide = 0;
        }
        if ((dateValide == 1) && ((annee < 1980) || (annee > 2100))) {
            dateValide = 0;
        }
        if (dateValide == 1) {
            numJour = 0;
            annee = Integer.parseInt(nomAnnee);
            nomMois = "";
            //---convention des mois : janvier = 0 -----------------------------
            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            calendrier.setMinimalDaysInFirstWeek(4);
            annee2 = calendrier.get(Calendar.YEAR);
            //---*annee2* = année en cours du calendrier----
            DefaultListModel listModel1 = new DefaultListModel();

//************************************************************************************************************************************************
//* Boucle 7 : Initiatisation Tableaux Tâches-Operation                                                                                          *       
//************************************************************************************************************************************************  
            for (i = 0; i < Main.opTab[0].nbOperations; i++) {
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    kk = 0;
                    double nbHeuresPhase2[];
                    double montantPhase2[];
                    // Every dossier gets a fresh task array. Each task holds per-co-traitant
                    // arrays sized by the co-traitant count, so earlier cumuls are dropped on each
                    // call. Java already fills new double arrays with 0.
                    tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    while (kk < Main.taTab[0].nbTa) {
                        tachesNbHeuresTableau taches = new tachesNbHeuresTableau();
                        taches.nbHeuresPhase = 0;
                        nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                        montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                        taches.nbHeuresPhase2 = nbHeuresPhase2;
                        taches.montantPhase2 = montantPhase2;
                        tachesTab[kk] = taches;
                        Main.opTab[i].dossiersclientB[j].tachesHeures = tachesTab;
                        int mm = 0;
                        while (mm < Main.coTab[0].nbCotraitants) {
                            Main.opTab[i].dossiersclientB[j].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
                            Main.opTab[i].dossiersclientB[j].tachesHeures[kk].montantPhase2[mm] = 0;
                            mm = mm + 1;
                        }
                        kk = kk + 1;
                    }
                }
            }

//****************************************************************************************************************
//* Boucle 8 : Calcul jour par jour de toutes les opérations effectuees sur l'année et calcul du montant          *
//****************************************************************************************************************  
            i = 0;
            int posC = posClient;
            int posI = posImprod;
            while (annee2 < (annee + Main.nbAnnees)) {
//**************************************************************************************                                                                           
//**      Boucle 9 = Cumul des heures et montants par tâche des affectations du jour  *
//************************************************************************************** 
                jour = calendrier.get(Calendar.DAY_OF_MONTH);
                calendrier.get(Calendar.MONTH);
                int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
                // The day number passed to lectureJourneeAffectation counts days from 1 January of
                // the start year. When Main.nbAnnees is above 1, it goes past 366. For example, 2
                // January of the following year after 2024 gives 368.
                jourAnnee = numJour + 1;

                // The number of assignments for the day sits on element 0 of affectationJournee. A
                // day with no assignment gives an empty loop.
                for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
                    int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                    int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                    int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                    int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                    double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                    double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;

                    // The hourly rate is looked up for the current date and for the co-traitant of
                    // the assignment, not for the one selected in the list.
                    tauxHoraire = Main.tauxHoraire(calendrier, numCotraitant2);

                    montant = 0;

// test heure different de zero (traiter le montant de la journée )
                    if (heure2 > 0) {
                        montant = tauxHoraire * heure2;
                    }

                    if (forfait > 0) {
                        montant = forfait;
                    }

                    //*********************************************************************
                    //*                                                                   *
                    //*      I :cumul des heures dans le tableau Taches-Operations        *
                    //*                                                                   */
                    //********************************************************************* 
                    try {
                        // Only NullPointerException is handled. It shows two dialogs and goes on
                        // with the next step. An out-of-range index is not caught here.
                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2;
                    } catch (NullPointerException npe) {
                        JOptionPane.showMessageDialog(null, "erreur : nn° Op " + String.valueOf(numOperation2) + " - n° Do " + String.valueOf(numDossier2) + " - n° Ta " + String.valueOf(numTache2), "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation, "Attention !", JOptionPane.INFORMATION_MESSAGE);

                    }
                    //*********************************************************************
                    //*                                                                   *
                    //*      II: cumul des montants dans le tableau Taches-Operations     *
                    //*                                                                   */
                    //********************************************************************* 
                    try {
                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant;
                    } catch (NullPointerException npe) {
                        JOptionPane.showMessageDialog(null, "erreur : nn° Op " + String.valueOf(numOperation2) + " - n° Do " + String.valueOf(numDossier2) + " - n° Ta " + String.valueOf(numTache2), "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation, "Attention !", JOptionPane.INFORMATION_MESSAGE);

                    }
                    //*********************************************************************
                    //*                                                                   *
                    //*      III :Cumul global des heures Opérations (cumul des heures)   *
                    //*                                                                   */
                    //********************************************************************* 
                    if ((tauxHoraire_String.compareTo("MENSUEL") != 0) && (numCotraitant == numCotraitant2)) {
                        Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                    }

                    //*********************************************************************
                    //*                                                                   *
                    //*      IV :Cumul global des montants Opérations (cumul des Euros)   *
                    //*                                                                   */
                    //********************************************************************* 
                    if (tauxHoraire_String.compareTo("MENSUEL") == 0) {
                        Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                        Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                    }
                    //*********************************************************************
                    //* Boucle 10: Incrementation des totaux Opérations dans la colonne des heures *
                    //*********************************************************************
                    if (heure2 > 0) {
                        int mm = 0;
                        kk = 0;
                        ii = 0;
                        jj = 0;
                        ll = 0;
                        posC = posClient;
                        posI = posImprod;
                        // This replays the operation, dossier and task order used to build the
                        // rows. posC advances from row 0 over client rows and posI from posImprod
                        // over improductive rows, so each counter lands on the row of the matching
                        // triple. Any change to the row layout must be made in both places.
                        while (mm < Main.opTab[0].nbOperations) {
                            libelle = Main.opTab[mm].nomOperation;
                            Main.opTab[mm].nbHeures = 0;
                            for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj = jj + 1) {
                                String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                                ll = 0;
                                while (ll < Main.taTab[0].nbTa) {
                                    // The cell shows the running cumul for the task, so the last
                                    // assignment of the year leaves the yearly value.
                                    if ((mm == numOperation2) && (jj == numDossier2) && (ll == numTache2)) {
                                        String sheure2 = Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);
                                        double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                                        double arrondi = montant2;
                                        // The amount is rounded to two decimals by adding 0.5 and
                                        // cutting to int. For example, 12.345 becomes 1234.5, then
                                        // 1235, then 12.35. The int cast cuts toward zero and is
                                        // limited to the int range.
                                        arrondi = arrondi * 100;
                                        arrondi = (int) (arrondi + 0.5);
                                        arrondi = arrondi / 100;
                                        montant2 = arrondi;
                                        String smontant2 = Double.toString(montant2);

                                        if (Main.opTab[mm].operationImproductive == true) {
                                            jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                                            jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
                                        }
                                        if (Main.opTab[mm].operationImproductive == false) {
                                            jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
                                            jTable1.getModel().setValueAt(new String(smontant2), posC, 4);
                                        }
                                        if (Main.opTab[mm].operationImproductive == true) {
                                            // Totals add each assignment's unrounded hours and
                                            // amount. They are rounded only once, after the loop.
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

                }//fin boucle des affectations du jour
                calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                annee2 = calendrier.get(Calendar.YEAR);

                numJour = numJour + 1;
            }

        }

//*************************************************************************************                          
//*   Arrondi à deux chiffres des valeurs                                             *
//************************************************************************************* 
        String stotalHeures = Double.toString(totalHeuresGlobal);
        // The same two-decimal rounding is applied to the three amount totals. Hour totals are
        // written as they are.
        double arrondi = totalMontantsGlobal;
        arrondi = arrondi * 100;
        arrondi = (int) (arrondi + 0.5);
        arrondi = arrondi / 100;
        totalMontantsGlobal = arrondi;

        arrondi = totalMontantsClients;
        arrondi = arrondi * 100;
        arrondi = (int) (arrondi + 0.5);
        arrondi = arrondi / 100;
        totalMontantsClients = arrondi;

        arrondi = totalMontantsImproductives;
        arrondi = arrondi * 100;
        arrondi = (int) (arrondi + 0.5);
        arrondi = arrondi / 100;
        totalMontantsImproductives = arrondi;

        String stotalMontant = Double.toString(totalMontantsGlobal);
//*************************************************************************************                          
//*   Inscription du total général dans le tableau [opérations]                       *
//************************************************************************************* 

        i = jTable1.getModel().getRowCount() - 1;
        // The last row is the TOTAL GLOBAL row. "TOTAUX" goes in the task column next to the
        // general figures.
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);

        libelle = String.valueOf(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 3);
        libelle = String.valueOf(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 4);

        //   total Op clients
        libelle = String.valueOf(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 3);
        libelle = String.valueOf(totalMontantsClients);

        jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 4);

        // posTotalImprod is removed before posTotalClient because it has the higher index.
        // Removing the lower row first would shift the other one up by one.
        if (nbImproductives == 0) {
            model.removeRow(posTotalImprod);
            model.removeRow(posTotalClient);

        }

        flag = false;

//**************************************************************************************            
//*  Boucle19 : Elimination des lignes sans heures dans le tableau opérations         *
//**************************************************************************************             
        while (flag == false) {
            i = 0;
            flag = true;

            while (i < jTable1.getModel().getRowCount()) {
                String cont = (String) jTable1.getModel().getValueAt(i, 3);
                if (cont.compareTo("") == 0) {
                    model.removeRow(i);
                    flag = false;
                }
                i = i + 1;
            }

        }
    }

}
