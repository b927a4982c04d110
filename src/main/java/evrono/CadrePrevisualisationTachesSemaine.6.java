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
import javax.swing.table.DefaultTableModel;

public class CadrePrevisualisationTachesSemaine extends JFrame implements Printable {

    int iNoOperationSelectionnee = -1;
    int iNoDossierSelectionne = -1;
    DefaultTableModel model = new DefaultTableModel();
    static DecimalFormat Decimale = new DecimalFormat("0.00");
    javax.swing.JList jListMois1 = new javax.swing.JList();
    JLabel jLblAnnee = new javax.swing.JLabel();
    JLabel jLblTauxHoraire = new javax.swing.JLabel();
    javax.swing.JList jListCotraitants = new javax.swing.JList();
    javax.swing.JList jListSemaines = new javax.swing.JList();
    JLabel jLblType = new javax.swing.JLabel();

/*
****************************************************************************
   remplit la table jTable1 à partir des données des operations et des dossiers
****************************************************************************
*/
void remplitTableOpDo()
/* *************************************************************************** */
{
    int j,l,k,nbTachesSelectionnees,noTache,i,i2;
    int mm,kk,ii,jj,ll,oo;
    int jour,jourAnnee,moisClick,numJour,jourclick,numCotraitant;
    int numCotraitant2,numOperation2,numDossier2,numTache2;
    int nbCoMax;
    int nbOpMax;
    int nbtaMax;
    int nbEstimations;
    int posC,posI;
    double salaireHoraire;
    double pcRealise;
    double heure2,forfait;
    double montant,montant2;
    double a;
    String nom,nomAnnee,nomDossier,nomTache,previsionnelTache,dossier,tauxHoraire;
    String sNbHeures,sMontant,sEcartEuros,spcRealise;
    String contenu,contenu2;
    boolean jourOk;
    GregorianCalendar calendrier;
    DefaultListModel listModel;
    DefaultComboBoxModel ComboBoxModel;
    DefaultComboBoxModel ComboBoxModel2;
    DefaultComboBoxModel ComboBoxModel3;
    String typeFiche;
    String numSemaine;
    int numSemaineSelectionee;
    String dateAffichage;

    // totaux de la seconde passe (heures et montants affichés)
    double TotalNbHeuresClients    = 0.0;
    double TotalNbHeuresImpro      = 0.0;
    double TotalNbHeuresGlobal     = 0.0;
    double TotalMontantsClients    = 0.0;
    double TotalMontantsImpro      = 0.0;
    double TotalMontantsGlobal     = 0.0;

    double totalHeuresClients    = 0.0;
    double totalHeuresImproductives      = 0.0;
    double totalHeuresGlobal     = 0.0;
    double totalMontantsClients    = 0.0;
    double totalMontantsImproductives      = 0.0;
    double totalMontantsGlobal     = 0.0;
    double totalPreviGlobal = 0.0 ;
    double totalPreviClients = 0.0 ;
    double totalPreviImproductives = 0.0 ;
    int posClient = 0;
    int posTotalClient = 0;
    int posImprod = 0;
    int posTotalImprod = 0;
    int posTotalGlobal = 0;
    int nbImproductives = 0;

    boolean fin = false;

    // supprime les lignes préexistantes
    while (!fin) {
        i = 0;
        fin = true;
        // This reads the row count through jTable1's model but removes through the field model, so
        // it only ends if jTable1 shows this same model.
        while(i<jTable1.getModel().getRowCount()) {
            // Removing row i shifts the next row into index i, so i never advances and the inner
            // loop runs until the model is empty; the outer loop then stops on the first pass that
            // removes nothing.
            model.removeRow(i);
            fin = false;
        }
    }

    k = 0;
    i = 0;
    i2 = 0;
    // posClient marks the first client row; the rows below are written by index i2, so every
    // addRow must come before the setValueAt calls on that row.
    posClient = i2;

// boucle de remplissage de la table avec les opérations du client et les dossiers de l'opération
    while (i < Main.opTab[0].nbOperations)
    {
        // clients
        if ((iNoOperationSelectionnee == -1 || iNoOperationSelectionnee == i) && Main.opTab[i].operationImproductive == false) { // si toutes les opérations ou une seule opération ...
            nom = Main.opTab[i].nomOperation;
            Main.opTab[i].nbHeures = 0;
            // The dossier count is read from dossiersclientB[0].nbDo, so slot 0 carries the count
            // for the whole array and must exist even for an operation with no dossier.
            for (j = 0 ; j < Main.opTab[i].dossiersclientB[0].nbDo ; j++) {
                if (iNoDossierSelectionne == -1 || iNoDossierSelectionne == j) { // si tous les dossiers ou un seul dossier ...
                    nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                    Main.opTab[i].dossiersclientB[j].montant = 0.0;
                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                    l = 0;
                    nbTachesSelectionnees = 0;
                    // A dossier with no estimate array throws here and is treated as having zero
                    // tasks, so it adds no row.
                    try {
                        nbTachesSelectionnees = Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
                    } catch (NullPointerException npe) {
                        nbTachesSelectionnees = 0;
                    }
                    for (k = 0 ; k < nbTachesSelectionnees ; k++) {
                        noTache = Main.opTab[i].dossiersclientB[j].tachesEstimations[k].noTache;
                        // A task number of -1 or less means no task is linked; the row is still
                        // written, with an empty label.
                        if (noTache > - 1) {
                            nomTache = Main.taTab[noTache].code + " " + Main.taTab[noTache].abreviation;
                        }
                        else {
                            nomTache = "";
                        }
                        previsionnelTache = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHT);
                        totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHT;
                        // The new row is empty; cells are then filled by absolute index i2, which
                        // must equal the last row of the model.
                        model.addRow(new Object[0]);
                        jTable1.getModel().setValueAt(new String(nom),               i2, 0);
                        jTable1.getModel().setValueAt(new String(nomDossier),        i2, 1);
                        jTable1.getModel().setValueAt(new String(nomTache),          i2, 2);
                        jTable1.getModel().setValueAt(new String(previsionnelTache), i2, 3);
                        i2++;
                    }
                }
            }
        }
        i++;
    }
    // The subtotal row, a blank separator and the heading row come before the unproductive
    // operations, and the second pass rebuilds this same layout row for row.
    nom = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)), i2, 3);
    posTotalClient = i2;
    i2++;
    model.addRow(new Object[0]);
    i2++;
    nom = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    i = 0;
    i2++;
    // posImprod is the first unproductive row; nbImproductives below counts those rows
    // (posTotalImprod - posImprod).
    posImprod = i2;

    // impro ...
    while(i < Main.opTab[0].nbOperations)
    {
        // Same as the client loop but only for operations flagged operationImproductive, so each
        // operation lands in exactly one of the two sections.
        if ((iNoOperationSelectionnee == -1 || iNoOperationSelectionnee == i) && Main.opTab[i].operationImproductive == true) { // si toutes les opérations ou une seule opération ...
            nom = Main.opTab[i].nomOperation;
            Main.opTab[i].nbHeures = 0;
            for (j = 0 ; j < Main.opTab[i].dossiersclientB[0].nbDo ; j++) {
                if (iNoDossierSelectionne == -1 || iNoDossierSelectionne == j) { // si tous les dossiers ou un seul dossier ...
                    nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                    Main.opTab[i].dossiersclientB[j].montant = 0.0;
                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                    l = 0;
                    nbTachesSelectionnees = 0;
                    try {
                        nbTachesSelectionnees = Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
                    } catch (NullPointerException npe) {
                        nbTachesSelectionnees=0;
                    }
                    for (k = 0 ; k < nbTachesSelectionnees ; k++) {
                        noTache = Main.opTab[i].dossiersclientB[j].tachesEstimations[k].noTache;
                        if (noTache > - 1) {
                            nomTache = Main.taTab[noTache].code + " " + Main.taTab[noTache].abreviation;
                        }
                        else {
                            nomTache = "";
                        }
                        previsionnelTache = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHT);
                        totalPreviImproductives = totalPreviImproductives + Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHT;
                        model.addRow(new Object[0]);
                        jTable1.getModel().setValueAt(new String(nom), i2, 0);
                        jTable1.getModel().setValueAt(new String(nomDossier), i2, 1);
                        jTable1.getModel().setValueAt(new String(nomTache), i2, 2);
                        jTable1.getModel().setValueAt(new String(previsionnelTache), i2, 3);
                        i2++;
                    }
                }
            }
        }
        i++;
    }
    nom = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviImproductives)), i2, 3);
    posTotalImprod = i2;
    nbImproductives = posTotalImprod - posImprod;
    i2++;
    // The forecast grand total is the sum of the two section sums, not a separate sum over the
    // rows.
    totalPreviGlobal = totalPreviClients + totalPreviImproductives;
    nom = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)), i2, 3);
    posTotalGlobal = i2;

    // Column 4 starts as "" on every row; the empty-row cleanup at the end relies on reading ""
    // rather than null from it.
    for (i = 0 ; i < jTable1.getModel().getRowCount() ; i++) {
        jTable1.getModel().setValueAt(new String(""), i, 4);
    }
    numCotraitant = jListCotraitants.getSelectedIndex();
    // With no co-contractor selected the rate is 0; it is replaced later by Main.tauxHoraire for
    // each assignment.
    if (numCotraitant != -1) {
        salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    }
    else {
        salaireHoraire = 0.0;
    }

    ///////// calcul  recalcul totaux (heures et euros)
        numJour = 0;
        jour = 0;
        dateAffichage = "";
        jourOk = false;
        numSemaine = "";
        typeFiche = jLblType.getText();

        // Only the "Semaines" type reads the selected week; the other types use week "0", which
        // only serves as a placeholder for the date search below.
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
        // Throws if the selected week is not an integer, or if "Semaines" is the type and no week
        // is selected (getSelectedValue returns null).
        numSemaineSelectionee = Integer.parseInt(numSemaine);

        moisClick=0;

    Main.param.annee = Main.jTextAnnee.getText();
    // d and fmt are built here but the year is checked only by parsing it as an integer.
    String d = "01/01/" + Main.param.annee;

    int annee = 0;
    DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
    int isdate=0;
    try
         {
         annee = Integer.parseInt(Main.param.annee);
         isdate = 1;
         }
      catch (Exception ex)
         {
         isdate =0;
         }
      if (isdate==1)
         {
         // Years outside 1980 to 2100 are treated as invalid, and then the date search is skipped.
         if ((annee < 1980)||(annee>2100))
             {
             isdate=0;
             }
         }
      if (isdate==1)
         {
         annee = Integer.parseInt(Main.param.annee);
         calendrier = new GregorianCalendar(annee, 0, 1);
         // A minimum of 4 days in the first week gives ISO-style week numbers, provided the
         // calendar's first day of the week is Monday, which the default French locale gives; week
         // 1 is the week that holds the first Thursday.
         calendrier.setMinimalDaysInFirstWeek(4);
         int an = calendrier.get(Calendar.YEAR);
         String nomMois = "";
         String meme;
         i = 0;
         listModel = new DefaultListModel();
         // Walks day by day from 1 January over Main.nbAnnees years until a display date is found;
         // for every type except "Semaines" the first day, 1 January, is taken at once.
         while ((an < annee + Main.nbAnnees) && (!jourOk))
            {
            jour = calendrier.get(Calendar.DAY_OF_MONTH);
            int mois2 = calendrier.get(Calendar.MONTH);
            int numeroSemaine = calendrier.get(Calendar.WEEK_OF_YEAR);
            int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);

            switch (mois2)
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
                              // Label such as "1 janvier 2024" built from the day, the French
                              // month name and the year.
                              meme = (String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an));
                              listModel.addElement(meme);
                              // The year is read again after the increment, so the loop stops once
                              // the calendar passes the last year covered.
                              calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                              an = calendrier.get(Calendar.YEAR);
                              typeFiche = jLblType.getText();
    							if (typeFiche.compareTo("Taches") == 0) {
    								jourOk = true;
    								dateAffichage = meme;
    							}
    							if (typeFiche.compareTo("OpTa") == 0) {
    								jourOk = true;
    								dateAffichage = meme;
    							}
    							if (typeFiche.compareTo("OpDo") == 0) {
    								jourOk = true;
    								dateAffichage = meme;
    							}
    							// For "Semaines" the display date is the day of the chosen week
    							// with DAY_OF_WEEK 7, which is Saturday in Calendar numbering.
    							if (((typeFiche.compareTo("Semaines") == 0) && (numSemaineSelectionee == numeroSemaine)) && (jourSemaine == 7)) {
    								jourOk = true;
    								dateAffichage = meme;
    							}

                            numJour++;
                        }
                    }
                    // Choice lists of operations, co-contractors and tasks; each count comes from
                    // element 0 of its array.
                    ComboBoxModel = new DefaultComboBoxModel();
                    nbOpMax = Main.opTab[0].nbOperations;
                    for (i = 0 ; i < nbOpMax ; i++) {
                        ComboBoxModel.addElement(Main.opTab[i].nomOperation);
                    }
                    ComboBoxModel2 = new DefaultComboBoxModel();
                    nbCoMax = Main.coTab[0].nbCotraitants;
                    for (i = 0 ; i < nbCoMax; i++ ) {
                        ComboBoxModel2.addElement(Main.coTab[i].nom);
                    }
                    ComboBoxModel3 = new DefaultComboBoxModel();
                    nbtaMax = Main.taTab[0].nbTa;
                    for (i = 0 ; i < nbtaMax; i++ ) {
                        contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
                        ComboBoxModel3.addElement(contenu);
                    }
                    jourclick=jour;
                    moisClick=0;
                    moisClick = jListMois1.getSelectedIndex();
                    numCotraitant = jListCotraitants.getSelectedIndex();
                    nomAnnee = jLblAnnee.getText();
                    d = "01/01/" + nomAnnee;
                    tauxHoraire = jLblTauxHoraire.getText();

                    annee = 0;
                    fmt = DateFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
                    isdate=0;
                    // Every operation's hours and euros are reset, not only the selected ones,
                    // before the assignments are added up again.
                    for (i = 0 ; i < Main.opTab[0].nbOperations ; i++) {
                        Main.opTab[i].nbHeures = 0;
                        Main.opTab[i].montantEuros = 0.0;
                    }

                    try
                    {
                        annee = Integer.parseInt(nomAnnee);
                        isdate = 1;
                    }
                    catch (Exception ex)
                    {
                        isdate =0;
                    }
                    if (isdate==1)
                    {
                        // Same year range as above; an unparseable or out-of-range label skips the
                        // whole recalculation, and the totals keep their zero start values.
                        if ((annee < 1980)||(annee>2100))
                        {
                            isdate=0;
                        }
                    }
                    if (isdate==1)
                    {
                        numJour = 0;
                        annee = Integer.parseInt(nomAnnee);
                        calendrier = new GregorianCalendar(annee, 0, 1);
                        calendrier.setMinimalDaysInFirstWeek(4);
                        int an = calendrier.get(Calendar.YEAR);
                        String nomMois = "";
                        listModel  = new DefaultListModel();

                        // réinitialise les heures et montants par tâche des dossiers sélectionnés
                        for (i = 0 ; i < Main.opTab[0].nbOperations ; i++) {
                            if (iNoOperationSelectionnee == -1 || iNoOperationSelectionnee == i) {
                                for (jj = 0 ; jj < Main.opTab[i].dossiersclientB[0].nbDo ; jj++) {
                                    if (iNoDossierSelectionne == -1 || iNoDossierSelectionne == jj) {
                                        kk = 0;
                                        // A fresh per-task hours array for each selected dossier,
                                        // sized to the task count, with one slot per
                                        // co-contractor. It replaces the previous tachesHeures, so
                                        // any phase hours from earlier runs are dropped.
                                        tachesNbHeuresTableau[] nouvellesTachesHeures = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                                        while (kk < Main.taTab[0].nbTa) {
                                            tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
                                            tacheHeures.nbHeuresPhase = 0.0;
                                            tacheHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                                            tacheHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                                            nouvellesTachesHeures[kk] = tacheHeures;
                                            // Assigned inside the loop over tasks; slots above kk
                                            // stay null until later iterations fill them.
                                            Main.opTab[i].dossiersclientB[jj].tachesHeures = nouvellesTachesHeures;
                                            for (mm = 0 ; mm < Main.coTab[0].nbCotraitants ; mm++) {
                                                nbEstimations = 0;
                                                try {
                                                    // The estimates' hours and amounts are reset once
                                                    // per co-contractor, which only repeats the same
                                                    // zeroing.
                                                    nbEstimations = Main.opTab[i].dossiersclientB[jj].tachesEstimations[0].nbEstimation;
                                                } catch (NullPointerException e) {}
                                                for (ll = 0 ; ll < nbEstimations ; ll++) {
                                                    Main.opTab[i].dossiersclientB[jj].tachesEstimations[ll].nbHeures = 0.0;
                                                    Main.opTab[i].dossiersclientB[jj].tachesEstimations[ll].montant = 0.0;
                                                }
                                                Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                                                Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                                            }
                                            kk++;
                                        }
                                    }
                                }
                            }
                        }
                        i = 0;
                        posC = posClient;
                        posI = posImprod;

                        // Second day-by-day walk: each day's assignments are added to their
                        // operation, dossier and task.
                        while (an < annee + Main.nbAnnees)
                        {
                            jour = calendrier.get(Calendar.DAY_OF_MONTH);
                            calendrier.get(Calendar.MONTH);
                            jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
                            // The day of the year read from the calendar is overwritten by a
                            // running counter, so the day key runs from 1 upward across all
                            // covered years (366 and beyond in the second year).
                            jourAnnee = numJour + 1;
                                // The day's record is fetched again for every field read; the
                                // count nbAf is stored in element 0 of the assignment array.
                                for (i = 0 ; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
                                    numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                                    numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                                    numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                                    numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                                    heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                                    forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                                    // The hourly rate is looked up per assignment for the current
                                    // date and co-contractor, so a rate change during the year
                                    // applies from its date on.
                                    salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
                                    montant = 0.0;
                                    // The amount is rate times hours, e.g. 8 h at 25.00 gives
                                    // 200.00.
                                    if (heure2 > 0.0)   {
                                        montant = salaireHoraire * heure2;
                                    }
                                    // un forfait remplace le montant horaire
                                    if (forfait > 0) {
                                        montant = forfait;
                                    }
                                    // An operation, dossier or task index out of range is ignored
                                    // without notice; a null slot shows two warning dialogs, one
                                    // for each of the two updates below.
                                    try {
                                        try {
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2;
                                    } catch (NullPointerException npe1) {
                                            JOptionPane.showMessageDialog(null, "erreur : nn°" + " Op " + numOperation2 + " - n° Do " + numDossier2 + " - n° Ta " + numTache2, "Attention !" , JOptionPane.INFORMATION_MESSAGE);
                                            JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation, "Attention !" , JOptionPane.INFORMATION_MESSAGE);
                                        }
                                } catch (ArrayIndexOutOfBoundsException e) {}
                                try {
                                    try {
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant;
                                    } catch (NullPointerException npe1) {
                                            JOptionPane.showMessageDialog(null, "erreur : nn°" + " Op " + numOperation2 + " - n° Do " + numDossier2 + " - n° Ta " + numTache2, "Attention !" , JOptionPane.INFORMATION_MESSAGE);
                                            JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation, "Attention !" , JOptionPane.INFORMATION_MESSAGE);
                                        }
                                } catch (ArrayIndexOutOfBoundsException e) {}
                                        // In "MENSUEL" mode every co-contractor's assignments
                                        // count toward the operation totals; otherwise only those
                                        // of the co-contractor selected in the list.
                                        if ((tauxHoraire.compareTo("MENSUEL") != 0) && (numCotraitant == numCotraitant2)) {
                                            Main.opTab[numOperation2].nbHeures=Main.opTab[numOperation2].nbHeures+heure2;
                                            Main.opTab[numOperation2].montantEuros=Main.opTab[numOperation2].montantEuros+montant;
                                        }
                                        if (tauxHoraire.compareTo("MENSUEL") == 0) {
                                            Main.opTab[numOperation2].nbHeures=Main.opTab[numOperation2].nbHeures+heure2;
                                            Main.opTab[numOperation2].montantEuros=Main.opTab[numOperation2].montantEuros+montant;
                                        }
                                        // Only assignments with hours or a flat fee are moved into
                                        // the task estimates; empty entries change nothing.
                                        if ((heure2 > 0.0) || (forfait > 0.0)) {
                                                mm = 0;
                                                kk = 0;
                                                ii = 0;
                                                jj = 0;
                                                ll = 0;
                                                posC = posClient;
                                                posI = posImprod;
                                                // Goes through all operations and dossiers, but only
                                                // the pair (numOperation2, numDossier2) can match,
                                                // so each hour is credited to the estimate whose
                                                // task number equals numTache2.
                                                while (mm < Main.opTab[0].nbOperations)
                                                {
                                                        nom = Main.opTab[mm].nomOperation;
                                                        Main.opTab[mm].nbHeures = 0;
                                                        for (jj = 0 ; jj < Main.opTab[mm].dossiersclientB[0].nbDo ; jj++)
                                                        {
                                                            dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                                                                ll = 0;
                                                                oo = 0;
                                                                nbEstimations = 0;
                                                                try {
                                                                    nbEstimations = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[0].nbEstimation;
                                                                }
                                                                catch (NullPointerException npe) {}
                                                                while (oo < nbEstimations)
                                                                {
                                                                    noTache = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].noTache;
                                                                    // Task numbers are matched against the estimate
                                                                    // list, so hours on a task that has no estimate in
                                                                    // the dossier stay in nbHeuresPhase and never reach
                                                                    // the table.
                                                                    if (mm == numOperation2 && jj == numDossier2 && noTache == numTache2) {
                                                                        /// recomptage des heures par tâches affectées
                                                                        if (((iNoDossierSelectionne == -1) || (iNoDossierSelectionne == numDossier2)) && ((iNoOperationSelectionnee == -1) || (iNoOperationSelectionnee == numOperation2))) {
                                                                                        String hh = Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);
                                                                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase;
                                                                                        // The phase accumulators are cleared after the
                                                                                        // transfer so the next assignment adds only its own
                                                                                        // hours and amount, not the ones already carried
                                                                                        // over.
                                                                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = 0.0;
                                                                                        montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                                                                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].montant = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].montant + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                                                                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = 0.0;
                                                                                        // Gap = forecast minus amount spent; a positive
                                                                                        // value means the budget is not used up.
                                                                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].ecartEuros = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].estimationPrevisionnelleHT - Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].montant;
                                                                                        // A forecast of 0 gives 0 % instead of dividing by
                                                                                        // zero.
                                                                                        if (Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].estimationPrevisionnelleHT != 0.0) {
                                                                                            pcRealise = 100.0 * Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].montant / Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].estimationPrevisionnelleHT;
                                                                                        } else {
                                                                                            pcRealise = 0.0;
                                                                                        }
                                                                                        a = pcRealise;
                                                                                        // Rounds to 2 decimals by adding 0.5 and truncating,
                                                                                        // e.g. 12.3456 -> 1234.56 -> 1235 -> 12.35; for
                                                                                        // negative values the truncation toward zero does
                                                                                        // not round half away from zero.
                                                                                        a *= 100.0;
                                                                                        a = ((int) (a + 0.5));
                                                                                        a /= 100.0;
                                                                                        pcRealise = a;
                                                                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].pcRealise = pcRealise;
                                                                        a = montant2;
                                                                        a *= 100.0;
                                                                        a = ((int) (a + 0.5));
                                                                        a /= 100.0;
                                                                        montant2 = a;
                                                                        String sMontant2 = Double.toString(montant2);

                                                                        /// récupération des heures par dossiers
                                                                        boolean paso = Main.opTab[mm].operationImproductive;
                                                                        boolean paso2 = Main.opTab[mm].operationImproductive;
                                                                        // The section totals use the amount of this single
                                                                        // assignment, while the estimate got the whole
                                                                        // accumulated phase amount just before.
                                                                        if (Main.opTab[mm].operationImproductive == true) {
                                                                            totalHeuresImproductives += heure2;
                                                                            totalMontantsImproductives += montant;
                                                                    }
                                                                        if (Main.opTab[mm].operationImproductive == false) {
                                                                            totalHeuresClients += heure2;
                                                                            totalMontantsClients += montant;
                                                                    }
                                                                totalHeuresGlobal += heure2;
                                                                totalMontantsGlobal += montant;
                                                            }
                                                        } // if code tache
                                                                    oo++;
                                                                } // pour les tâches
                                                                ll++;
                                                                kk++;
                                                                    // posC and posI count dossiers per section but are
                                                                    // not used for the rows; the second pass goes by i2
                                                                    // again.
                                                                    if (Main.opTab[mm].operationImproductive == true) {
                                                                        posI++;
                                                                    }
                                                                    if (Main.opTab[mm].operationImproductive == false) {
                                                                        posC++;
                                                                    }
                                                            } // pour les dossiers
                                                    mm++;
                                                } // pour les opérations et dossiers
                                        }
                                } /// Affectation Journee
                            calendrier.add(Calendar.DAY_OF_YEAR, 1);
                            an = calendrier.get(Calendar.YEAR);
                            numJour++;
                        }
                    }

    String sTotalHeuresGlobal = Double.toString(totalHeuresGlobal);
    // The three amount totals are rounded to cents in the same way as the percentages.
    a = totalMontantsGlobal;
    a *= 100.0;
    a = ((int) (a + 0.5));
    a /= 100.0;
    totalMontantsGlobal = a;
    a = totalMontantsClients;
    a *= 100.0;
    a = ((int) (a + 0.5));
    a /= 100.0;
    totalMontantsClients = a;
    a = totalMontantsImproductives;
    a *= 100.0;
    a = ((int) (a + 0.5));
    a /= 100.0;
    totalMontantsImproductives = a;
    String sTotalMontantsGlobal = Double.toString(totalMontantsGlobal);

    // seconde passe : heures, montants, écarts et % réalisé reportés sur les lignes déjà créées
    i = jTable1.getModel().getRowCount() - 1;
    i = 0;
    k = 0;
    totalPreviClients = 0.0;
    totalPreviImproductives = 0.0;
    totalPreviGlobal = 0.0;
    TotalNbHeuresClients = 0.0;
    TotalNbHeuresImpro = 0.0;
    TotalNbHeuresGlobal = 0.0;
    TotalMontantsClients = 0.0;
    TotalMontantsImpro = 0.0;
    TotalMontantsGlobal = 0.0;
    posClient = 0;
    posTotalClient = 0;
    posImprod = 0;
    posTotalImprod = 0;
    posTotalGlobal = 0;
    i = 0;
    i2 = 0;
    posClient = i2;

    while (i < Main.opTab[0].nbOperations)
    {
        if (Main.opTab[i].operationImproductive == false) {
            nom = Main.opTab[i].nomOperation;
            Main.opTab[i].nbHeures = 0;
            // The improductive check comes before the selection check here, the other way round
            // from the first pass, which gives the same set of rows.
            if (iNoOperationSelectionnee == -1 || iNoOperationSelectionnee == i) {
                for (j = 0 ; j < Main.opTab[i].dossiersclientB[0].nbDo ; j++) {
                    if (iNoDossierSelectionne == -1 || iNoDossierSelectionne == j) {
                        nbEstimations = 0;
                        try {
                            nbEstimations = Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
                        } catch (NullPointerException e) {}
                        for (oo = 0 ; oo < nbEstimations ; oo++) {
                            nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                            sNbHeures   = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures);
                            sMontant    = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant);
                            sEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros);
                            spcRealise  = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise);
                            TotalNbHeuresClients += Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures;
                            TotalMontantsClients += Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant;
                            totalPreviClients += Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].estimationPrevisionnelleHT;
                            // The figures are zeroed once written, so the next refresh starts from
                            // zero even if its recalculation is skipped.
                            Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                            Main.opTab[i].dossiersclientB[j].montant = 0.0;
                            Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;
                            Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise = 0.0;
                            l = 0;
                            nomTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                            // One more empty row is added per data row; columns 4 to 7 of the row
                            // at index i2 are written while the extra rows go at the end, with ""
                            // in column 4 from the earlier fill or null in the new ones.
                            model.addRow(new Object[0]);
                            jTable1.getModel().setValueAt(new String(sNbHeures), i2, 4);
                            jTable1.getModel().setValueAt(new String(sMontant), i2, 5);
                            jTable1.getModel().setValueAt(new String(sEcartEuros), i2, 6);
                            jTable1.getModel().setValueAt(new String(spcRealise), i2, 7);
                            i2++;
                        }
                        k++;
                    }
                }
            }
        }
        i++;
    }
    // The client subtotal row of this pass gets the hours and amounts in columns 4 and 5.
    nom = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)), i2, 4);
    jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsClients)), i2, 5);
    posTotalClient = i2;
    i2++;
    model.addRow(new Object[0]);
    i2++;
    nom = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    i = 0;
    i2++;
    posImprod = i2;
    l = 0;

    while (i < Main.opTab[0].nbOperations)
    {
        if (Main.opTab[i].operationImproductive == true) {
            nom = Main.opTab[i].nomOperation;
            Main.opTab[i].nbHeures = 0;
            if (iNoOperationSelectionnee == -1 || iNoOperationSelectionnee == i) {
                for (j = 0 ; j < Main.opTab[i].dossiersclientB[0].nbDo ; j++) {
                    if (iNoDossierSelectionne == -1 || iNoDossierSelectionne == j) {
                        nbEstimations = 0;
                        try {
                            nbEstimations = Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
                        } catch (NullPointerException e) {}
                        for (oo = 0 ; oo < nbEstimations ; oo++) {
                            nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                            sNbHeures   = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures);
                            sMontant    = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant);
                            sEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros);
                            spcRealise  = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise);
                            TotalNbHeuresImpro += Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures;
                            TotalMontantsImpro += Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant;
                            // Unproductive forecasts are added to totalPreviClients, and
                            // totalPreviGlobal is computed from them without being written to the
                            // table.
                            totalPreviClients += Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].estimationPrevisionnelleHT;
                            Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                            Main.opTab[i].dossiersclientB[j].montant = 0.0;
                            Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;
                            Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise = 0.0;
                            l = 0;
                            nomTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                            model.addRow(new Object[0]);
                            jTable1.getModel().setValueAt(new String(sNbHeures), i2, 4);
                            jTable1.getModel().setValueAt(new String(sMontant), i2, 5);
                            jTable1.getModel().setValueAt(new String(sEcartEuros), i2, 6);
                            jTable1.getModel().setValueAt(new String(spcRealise), i2, 7);
                            i2++;
                        }
                        l++;
                        k++;
                    }
                }
            }
        }
        i++;
    }
    nom = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresImpro)), i2, 4);
    jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsImpro)), i2, 5);
    posTotalImprod = i2;
    nbImproductives = posTotalImprod - posImprod;
    i2++;
    // Grand totals are the sum of the two sections as displayed.
    TotalNbHeuresGlobal = TotalNbHeuresClients + TotalNbHeuresImpro;
    TotalMontantsGlobal = TotalMontantsClients + TotalMontantsImpro;
    totalPreviGlobal = totalPreviClients + totalPreviImproductives;
    nom = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresGlobal)), i2, 4);
    jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsGlobal)), i2, 5);

    // supprime les lignes vides
    fin = false;
    // Removes rows with null in column 3, and rows with both column 3 and column 4 empty; that
    // covers the blank separators and the extra rows added in the second pass.
    while(!fin) {
        i = 0;
        fin = true;
        // After a removal the index still advances, so the row moved into place is skipped; the
        // outer loop repeats full passes until one removes nothing.
        for ( ; i < jTable1.getModel().getRowCount() ; i++) {
            contenu = (String) jTable1.getModel().getValueAt(i, 3);
            // Cells are cast to String, so only String values may be stored in columns 3 and 4.
            contenu2 = (String) jTable1.getModel().getValueAt(i, 4);
            if (contenu  == null) {
                model.removeRow(i);
                fin = false;
            }
            else if ((contenu.compareTo("") == 0) && (contenu2.compareTo("") == 0)) {
                model.removeRow(i);
                fin = false;
            }
        }
    }
}
}
