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
 * Print preview frame for the weekly recap table; rows are rebuilt from the global operation, task
 * and co-contractor arrays held by Main.
 */
public class CadrePrevisualisationSemaine extends JFrame implements Printable {

  MyDefaultTableModel model = new MyDefaultTableModel();
  /**
   * Shared formatter for every numeric cell; each displayed amount goes through it with two
   * decimals, e.g. 12.5 becomes "12.50".
   */
  static DecimalFormat Decimale = new DecimalFormat("0.00");
  JList jListMois1 = new JList(); //sélection mois
  JLabel jLblAnnee = new JLabel();
  JLabel jLblTauxHoraire = new JLabel();
  JList jListCotraitants = new JList(); //sélection cotraitant
  JList jListSemaines = new JList();
  JLabel jLblType = new JLabel();


  /**
   * Remplissage de la table : Op DO CF CV M
   */
  void remplitTableOpDoCfCvM() {

    int i;
    int i2; //compteur de ligne
    int j;
    int k;
    int l;
    int mm;
    int ll;
    int kk;
    int ii;
    int jj; //pour tableau des dossiers client

    int nbImproductives;
    int posClient;
    int posTotalClient;
    int posImprod;
    int posTotalImprod;
    int posTotalGlobal;
    int posC;
    int posI;

    int numCotraitant;
    int numCotraitant2;
    int numOperation2;
    int numDossier2;
    int numTache2;
    int jour;
    int jourAnnee;
    int numJour;
    double heure2; //saisie des heures
    double montant;
    double montant2;
    double totalMontantsGlobal;
    double totalMontantsClients;
    double totalMontantsImproductives;
    int moisClick;
    int jourclick;
    double pcRealise;
    double salaireHoraire;

    double TotalNbHeuresClients;
    double TotalNbHeuresImpro;
    double TotalNbHeuresGlobal;
    double TotalMontantsClients;
    double TotalMontantsImpro;
    double TotalMontantsGlobal;
    double TotaltotalChargeVariableClients;
    double TotaltotalChargeVariableImpro;
    double TotaltotalChargeVariableGlobal;
    double TotalCoutTotalClients;
    double TotalCoutTotalImpro;
    double TotalCoutTotalGlobal;
    double TotalmargeEurosClients;
    double TotalmargeEurosImpro;
    double TotalmargeEurosGlobal;
    double TotalpcMargeEurosClients;
    double TotalpcMargeEurosImpro;
    double TotalpcMargeEurosGlobal;
    double totalPreviClients;
    double totalPreviImproductives;
    double totalPreviGlobal;
    double totalHeuresGlobal;
    double totalHeuresClients;
    double totalHeuresImproductives;
    double coutTotal;
    double margeEuros;
    double pcMargeEuros;
    double estimationPrevisionnelleHT;
    double totalChargesFixesClients;
    double totalChargesFixesImproductives;
    double totalChargesFixesGlobal;

    boolean jourOk;

    String hasard;

    String dossier;
    String dateDebut;
    String nomMois = "";
    String numSemaine = "";
    String nomAnnee;
    String sNbHeures;
    String sMontant;
    String sEcartEuros;
    String sPcRealise;
    String sChargesVariables;
    String sAbreviationDossier;
    String previ;
    String chargesFixe;
    String dateAffichage = "";
    String s;

    double a;

    DefaultComboBoxModel comboOperations;
    DefaultComboBoxModel comboCotraitants;
    DefaultComboBoxModel comboTaches;
    DefaultListModel listModel;

    tachesNbHeuresTableau[] tachesArray;

    GregorianCalendar calendrier;

    DateFormat fmt;

    boolean flag = false;
    boolean operationImproductive;

    // suppression des lignes déjà présentes
    while (flag == false) {
        i = 0;
        flag = true;
        // removeRow shifts later rows up, so index 0 is removed again until the model is empty;
        // the outer loop stops once a full pass removes nothing.
        while(i<jTable1.getModel().getRowCount()) {
            model.removeRow( i );
            flag = false; }
    }
    
    i=0;
    k=0;
    totalHeuresGlobal = 0;
    totalMontantsGlobal = 0;
    totalHeuresClients = 0;
    totalMontantsClients = 0;
    totalHeuresImproductives = 0;
    totalMontantsImproductives = 0;
    totalPreviClients = 0;
    totalPreviImproductives = 0;
    totalPreviGlobal = 0;
    totalChargesFixesClients = 0;
    totalChargesFixesImproductives = 0;
    totalChargesFixesGlobal = 0;

    posClient = 0;
    posTotalClient = 0;
    posImprod = 0;
    posTotalImprod = 0;
    posTotalGlobal = 0;

    i=0;
    i2 = 0;
    posClient = i2;

    // non improductive operations
    for(i=0;i<OperationTableau.nbOperations;i++) {
      if (!Main.opTab[i].operationImproductive) {
        s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++) {
          dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
            sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            dossier = sAbreviationDossier + " " + dossier; }
          previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
          totalPreviClients += Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
          chargesFixe = "";
          // A NullPointerException here leaves the fixed charge cell blank and keeps that file out
          // of the client total.
          try { chargesFixe = Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeFixe); } catch (NullPointerException e) {}
          try { totalChargesFixesClients += Main.opTab[i].dossiersclientB[j].totalChargeFixe; } catch (NullPointerException e) {}
          // Per-file accumulators are zeroed here because the daily replay below adds into them
          // and would otherwise stack results from the previous display.
          Main.opTab[i].dossiersclientB[j].nbHeures = 0;
          Main.opTab[i].dossiersclientB[j].montant = 0;
          Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
          Main.opTab[i].dossiersclientB[j].pcRealise = 0;
          Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
          Main.opTab[i].dossiersclientB[j].coutTotal = 0;
          l = 0;
          hasard = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
          model.addRow(new Object[0]);
          // Rows are written with k here and with i2 for column 3; both start at 0 and grow
          // together in this loop, so they always point at the same row.
          jTable1.getModel().setValueAt(new String(s) ,k,0);
          jTable1.getModel().setValueAt(new String(dossier) ,k,1);
          jTable1.getModel().setValueAt(new String(previ) ,k,2);
          jTable1.getModel().setValueAt(new String(chargesFixe) ,i2,3);
          i2++;
          k++; }
      }
    }

    s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    // i2 now points at the row just added, one past the last client file.
    jTable1.getModel().setValueAt(new String(s) ,i2,0);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)) ,i2,2);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesClients)) ,i2,3);

    // fin total client
    posTotalClient = i2;
    i2++;

    // The blank row between the client block and the unproductive block is added but left empty.
    model.addRow(new Object[0]);
    i2++;
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s) ,i2,0);

    // operations improductives
    i=0;
    i2++;
    posImprod = i2;
    for(i=0;i<OperationTableau.nbOperations;i++) {
      if (Main.opTab[i].operationImproductive) {
        s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        // Same layout as the client loop, except rows use i2 only, so unproductive rows follow the
        // header row.
        for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++) {
          dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
            sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            dossier = sAbreviationDossier + " " + dossier; }
          previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
          totalPreviImproductives += Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
          Main.opTab[i].dossiersclientB[j].nbHeures = 0;
          Main.opTab[i].dossiersclientB[j].montant = 0;
          Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
          Main.opTab[i].dossiersclientB[j].pcRealise = 0;
          Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
          Main.opTab[i].dossiersclientB[j].coutTotal = 0;
          chargesFixe = "";
          try { chargesFixe = Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeFixe); } catch (NullPointerException e) {}
          try { totalChargesFixesImproductives += Main.opTab[i].dossiersclientB[j].totalChargeFixe; } catch (NullPointerException e) {}
          Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
          Main.opTab[i].dossiersclientB[j].coutTotal = 0;
          l = 0;
          hasard = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
          model.addRow(new Object[0]);
          jTable1.getModel().setValueAt(new String(s) ,i2,0);
          jTable1.getModel().setValueAt(new String(dossier) ,i2,1);
          jTable1.getModel().setValueAt(new String(previ) ,i2,2);
          jTable1.getModel().setValueAt(new String(chargesFixe) ,i2,3);
          i2++;
          l++;
          k++; }
      }
    }

    // fin operations improductives

    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s) ,i2,0);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviImproductives)) ,i2,2);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesImproductives)) ,i2,3);

    posTotalImprod = i2;
    // Count of unproductive file rows, e.g. header at row 5, posImprod 6, total at row 9 gives 3.
    nbImproductives = posTotalImprod - posImprod;
    i2++;

    // totaux
    totalPreviGlobal = totalPreviClients + totalPreviImproductives;
    totalChargesFixesGlobal = totalChargesFixesClients + totalChargesFixesImproductives;
    s = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s) ,i2,0);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)) ,i2,2);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalChargesFixesGlobal)) ,i2,3);

    posTotalGlobal = i2;

    // fin totaux

    for (i=0;i<jTable1.getModel().getRowCount();i++) {
      jTable1.getModel().setValueAt(new String("") ,i,4);
      jTable1.getModel().setValueAt(new String("") ,i,5);
      jTable1.getModel().setValueAt(new String("") ,i,6);
      jTable1.getModel().setValueAt(new String("") ,i,7); }

    numCotraitant = jListCotraitants.getSelectedIndex();

    salaireHoraire = 0;

    // -1 means no co-contractor is selected; the rate then stays at 0.
    if (numCotraitant != -1) {
      salaireHoraire = Main.coTab[numCotraitant].salaireHoraire; }

    numJour = 0;
    jour = 0;
    dateAffichage = "";
    jourOk = false;
    numSemaine = "";

    // spécial semaine
    String typeFiche = jLblType.getText();
    // Only the weekly sheet takes its week number from the list; getSelectedValue returns null
    // with no selection, and toString would then throw.
    if (typeFiche.compareTo("Semaines") == 0) {
      numSemaine = jListSemaines.getSelectedValue().toString();
    }

    // pour ne pas planter
   if (typeFiche.compareTo("Taches") == 0) {
     numSemaine = "0";
    }

   // pour ne pas planter
   if (typeFiche.compareTo("OpTa") == 0) {
     numSemaine = "0";
    }

   // pour ne pas planter
   if (typeFiche.compareTo("OpDo") == 0) {
     numSemaine = "0";
    }

    // pour ne pas planter
    if (typeFiche.compareTo("OpDoCfCv") == 0) {
     numSemaine = "0";
    }

    // pour ne pas planter
    if (typeFiche.compareTo("OpDoCfCvM") == 0) {
     numSemaine = "0";
    }

    // pour ne pas planter
    if (typeFiche.compareTo("OpDoCfCvMTAA") == 0) {
     numSemaine = "0";
    }

    int numSemaineSelectionee = Integer.parseInt(numSemaine);

    moisClick = 0;

    Main.param.annee = Main.jTextAnnee.getText();
    dateDebut = "01/01/" + Main.param.annee;

    int annee = 0;

    fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

    int isdate = 0;
    
    try {
      annee = Integer.parseInt(Main.param.annee);
      isdate = 1;}
    catch (Exception ex) {
      isdate = 0; }
    
    // si l'année est plausible ...
    if ((isdate == 1) && (annee < 1980 || annee > 2100)) isdate = 0;
      
    if (isdate == 1) {
      annee = Integer.parseInt(Main.param.annee);
      calendrier = new GregorianCalendar(annee,0,1);
      // Four minimal days in the first week follows ISO 8601 week numbering, so week 1 is the week
      // holding the first Thursday and matches the week numbers in the list.
      calendrier.setMinimalDaysInFirstWeek (4);
      int an = calendrier.get(Calendar.YEAR);
      i = 0;
      nomMois = "";

      // construction du tableau avec les jours & noms de mois
      listModel = new DefaultListModel();
      
      // Scans day by day from 1 January until nbAnnees years are done or the wanted day is found;
      // the date labels built here go into listModel, which nothing else reads.
      while((an < annee+Main.nbAnnees) && (jourOk == false)) {

        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        int mois = calendrier.get(Calendar.MONTH);
        int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
        int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
		  	      
      switch (mois) {
        case 0 :
          nomMois = "janvier";
          break;
        case 1 :
          nomMois = "février";
          break;
        case 2 : nomMois = "mars";
          break;
        case 3 : nomMois = "avril";
          break;
        case 4 : nomMois = "mai";
          break;
        case 5 : nomMois = "juin";
          break;
        case 6 : nomMois = "juillet";
          break;
        case 7 : nomMois = "août";
          break;
        case 8 : nomMois = "septembre";
          break;
        case 9 : nomMois = "octobre";
          break;
        case 10 : nomMois = "novembre";
          break;
        case 11 : nomMois = "décembre";
          break;
        default :
      }

      hasard = jour + " " + nomMois + " " + an;
      listModel.addElement(hasard);

      calendrier.add(Calendar.DAY_OF_YEAR,1);

      an = calendrier.get(Calendar.YEAR);

      typeFiche = jLblType.getText();

      // tests

      if (typeFiche.compareTo("Taches") == 0) {
        // Non-weekly sheets stop on the first day, so dateAffichage is 1 January of the year.
        jourOk = true;
        dateAffichage = hasard;
      }

      if (typeFiche.compareTo("OpTa") == 0) {
        jourOk = true;
        dateAffichage = hasard;
      }

      if (typeFiche.compareTo("OpDo") == 0) {
        jourOk = true;
        dateAffichage = hasard;
      }

      if (typeFiche.compareTo("Semaines") == 0) {
      	// DAY_OF_WEEK 7 is Calendar.SATURDAY, so the weekly sheet stops on the Saturday of the
      	// selected week.
      	if ((numSemaineSelectionee == semaine) && (jourSemaine == 7)) {
          jourOk = true;
          dateAffichage = hasard;
	}
      }
      
      numJour++;
     }
    }
    // fin de la construction du tableau

    comboOperations = new DefaultComboBoxModel();
 
    for(i=0;i<OperationTableau.nbOperations;i++)
     { comboOperations.addElement(Main.opTab[i].nomOperation); }

    comboCotraitants = new DefaultComboBoxModel();

    for(i=0;i<CotraitantTableau.nbCotraitants;i++)
     { comboCotraitants.addElement(Main.coTab[i].nom); }

    comboTaches = new DefaultComboBoxModel();
    
    // Task count is read from taTab[0].nbTa, so the task array must hold at least one entry.
    for(i=0;i<Main.taTab[0].nbTa;i++) {
     hasard = Main.taTab[i].code + " " + Main.taTab[i].abreviation; 
     comboTaches.addElement(hasard); }

   // cotraitants

   jourclick = jour;

        moisClick = 0;
        moisClick = jListMois1.getSelectedIndex();
        numCotraitant = jListCotraitants.getSelectedIndex();
        
        // From here the year comes from the frame's label, not from Main.jTextAnnee as above; both
        // must hold the same year for the two scans to agree.
        nomAnnee = jLblAnnee.getText();
        dateDebut = "01/01/" + nomAnnee;
        
        // "MENSUEL" adds every co-contractor's hours to operation totals; any other value adds
        // only the selected co-contractor's.
        String tauxHoraire = jLblTauxHoraire.getText();
        
        annee = 0;

        fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

        isdate = 0;

        i = 0;

        // Operation hours and amounts are zeroed before the replay so each refresh starts from
        // zero.
        while(i<OperationTableau.nbOperations) {
            Main.opTab[i].nbHeures = 0;
            Main.opTab[i].montantEuros = 0;
            i++;
        }

        try {
          annee = Integer.parseInt(nomAnnee);
          isdate = 1;}
        catch (Exception ex) {
          isdate = 0; }


      // si l'année est plausible ...
      if ((isdate == 1) && (annee < 1980 || annee > 2100)) isdate = 0;
      
      if (isdate == 1) {

        numJour = 0;

        annee = Integer.parseInt(nomAnnee);
        calendrier = new GregorianCalendar(annee,0,1);
        calendrier.setMinimalDaysInFirstWeek (4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;  
        nomMois = "";
        listModel = new DefaultListModel();

      // remise à 0 des heures par tâche
      while(i<OperationTableau.nbOperations) {

      for (jj=0;jj<Main.opTab[i].dossiersclientB[0].nbDo;jj++) {
       kk = 0;
       int nbTa= Main.taTab[0].nbTa;
       // A fresh task array is built per file so values left from the last run cannot carry over;
       // each entry holds one slot per co-contractor.
       tachesArray = new tachesNbHeuresTableau[nbTa];
          while(kk < nbTa) {
           tachesNbHeuresTableau t = new tachesNbHeuresTableau();
           t.nbHeuresPhase = 0.0;
           t.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
           t.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
           tachesArray[kk] = t;
             // The same new array is reassigned on each task pass; the value is the same each
             // time, so the net effect is one array per file.
             Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesArray;
             // cotraitant
              for (mm = 0;mm<CotraitantTableau.nbCotraitants;mm++) {
              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0; }
             kk = kk + 1; }
       }
       i = i + 1; }

      i = 0;
      posC = posClient;
      posI = posImprod;

      // boucle sur les jours
      while(an < annee + Main.nbAnnees) {
      
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        calendrier.get(Calendar.MONTH);
        jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);

        // The day index passed to lectureJourneeAffectation is the count of days from 1 January,
        // plus one, so a second year continues at 366 or 367 rather than restarting at 1.
        jourAnnee = numJour+1;

       // boucle sur le nombre de charges
    
      for(i=0;i<Main.lectureJourneeAffectation(jourAnnee).chargesD[0].nbAf;i++) {
       numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCotraitant;  
       numOperation2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numOperation;
       numDossier2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numDossier; 
       heure2 = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].nbUnites;
       int numCharge = Main.lectureJourneeAffectation(jourAnnee).chargesD[i].numCharge;
       // calcul du tarif unitaire
       salaireHoraire = 0.;
       // A charge number outside Main.chargesD, or a null entry, leaves the unit price at 0, so
       // that charge adds nothing to the variable cost.
       try {
        try { salaireHoraire = Main.chargesD[numCharge].dTarifUnitaire; } catch(NullPointerException npe2) {}
       } catch(ArrayIndexOutOfBoundsException ArrayIndexOutOfBoundsExceptione) { }
       // Variable charge example: 3 units at 25.00 adds 75.00 to the file's totalChargeVariable.
       montant = salaireHoraire * heure2;
       Main.opTab[numOperation2].dossiersclientB[numDossier2].totalChargeVariable = Main.opTab[numOperation2].dossiersclientB[numDossier2].totalChargeVariable + montant;
       if (tauxHoraire.compareTo("MENSUEL") != 0) {
       if (numCotraitant == numCotraitant2) {
         Main.opTab[numOperation2].nbUnitesD = Main.opTab[numOperation2].nbUnitesD + heure2;
         Main.opTab[numOperation2].montantEurosD = Main.opTab[numOperation2].montantEurosD + montant; }}
       if (tauxHoraire.compareTo("MENSUEL") == 0) { 
         Main.opTab[numOperation2].nbUnitesD = Main.opTab[numOperation2].nbUnitesD + heure2;
         Main.opTab[numOperation2].montantEurosD = Main.opTab[numOperation2].montantEurosD + montant; }}

      // boucle sur les affectations
      for(i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++) {
       numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;  
       numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
       numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier; 
       numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
       heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
       double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
       // The hourly rate is looked up per co-contractor and per date, so a rate change takes
       // effect from its own day.
       salaireHoraire = Main.tauxHoraire(calendrier,numCotraitant2);
       
       montant = 0.;
       if (heure2 > 0.) {
        montant = salaireHoraire * heure2;
       }
       // A flat fee above 0 replaces the hours-based amount; e.g. 4 h at 30.00 with a 200.00 fee
       // gives 200.00, not 120.00.
       if (forfait > 0.) { montant = forfait; }   
       // An operation, file or task index out of range skips the row without a message; a missing
       // task array shows two warning dialogs and the loop goes on.
       try {
         try { Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2; }
         catch (NullPointerException npe) {
         JOptionPane.showMessageDialog(null, "erreur : nn° Op "+String.valueOf(numOperation2)+" - n° Do "+String.valueOf(numDossier2)+" - n° Ta "+String.valueOf(numTache2),"Attention !",JOptionPane.INFORMATION_MESSAGE);
         JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : "+Main.opTab[numOperation2].abreviation+" "+Main.opTab[numOperation2].nomOperation,"Attention !",JOptionPane.INFORMATION_MESSAGE);
       }} catch(ArrayIndexOutOfBoundsException ArrayIndexOutOfBoundsExceptione) {}
       
       try {
         try { Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant; }
         catch (NullPointerException npe) {
         JOptionPane.showMessageDialog(null, "erreur : nn° Op "+String.valueOf(numOperation2)+" - n° Do "+String.valueOf(numDossier2)+" - n° Ta "+String.valueOf(numTache2),"Attention !",JOptionPane.INFORMATION_MESSAGE);
	 JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : "+Main.opTab[numOperation2].abreviation+" "+Main.opTab[numOperation2].nomOperation,"Attention !",JOptionPane.INFORMATION_MESSAGE);
       }} catch(ArrayIndexOutOfBoundsException ArrayIndexOutOfBoundsExceptione) {}
       
       // mensuel
       if (tauxHoraire.compareTo("MENSUEL") != 0) {
       if (numCotraitant == numCotraitant2) {
         Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2; }}
        if (tauxHoraire.compareTo("MENSUEL") == 0) { 
         Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
         Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant; }
       
       // fin mensuel
       if ((heure2 > 0.) || (forfait > 0.)) {

        mm = 0;
	kk = 0;
	ii = 0;
	jj = 0;
	ll = 0;
	posC = posClient;
	posI = posImprod;
	
	// boucle sur les opérations / dossiers / tâches
	while(mm < OperationTableau.nbOperations) {
	 
	 s = Main.opTab[mm].nomOperation;
	 // Operation hours are reset here, so the values built up just above do not reach the recap
	 // below.
	 Main.opTab[mm].nbHeures = 0;
	for (jj=0;jj<Main.opTab[mm].dossiersclientB[0].nbDo;jj++) {
	 dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
	 // abreviation
	        if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                  sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
                  dossier = sAbreviationDossier + " " + dossier; }

	 ll = 0;
	 while(ll < Main.taTab[0].nbTa) {
	 
         if ((mm == numOperation2) &&
	 (jj == numDossier2) &&
	 (ll == numTache2)) {
          
	  hasard = Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);
          Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures = Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase;

	  // remise à 0
	  Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = 0.;
      	  
	  montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
      	  
	  Main.opTab[numOperation2].dossiersclientB[numDossier2].montant = Main.opTab[numOperation2].dossiersclientB[numDossier2].montant + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;

	  Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = 0.;
	  
	  // Gap between forecast and realised amount, e.g. forecast 1000.00 and realised 750.00 gives
	  // 250.00.
	  Main.opTab[numOperation2].dossiersclientB[numDossier2].ecartEuros = Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT - Main.opTab[numOperation2].dossiersclientB[numDossier2].montant;
	  pcRealise = 0.;
	  // With a zero forecast the percentage stays at 0 and the division is skipped.
	  if (Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT != 0.) {
	   pcRealise = Main.opTab[numOperation2].dossiersclientB[numDossier2].montant*100/Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT; }
	  else { pcRealise = 0.; } 
	  
	  // arrondi 2 chiffres après la virgule :
	  a = pcRealise;
	  // Round half up to two decimals by truncating to int: 12.345 gives 1234.5, then 1235, then
	  // 12.35. Negative values round toward zero, and values above about 21 million overflow the
	  // int cast.
	  a = a*100;
	  a = (int)(a+0.5);
	  a = a/100;
	  pcRealise = a;
	  Main.opTab[numOperation2].dossiersclientB[numDossier2].pcRealise = pcRealise;

	  a = montant2;
	  a = a*100;
	  a = (int)(a+0.5);
	  a = a/100;
	  montant2 = a;
  
	  hasard = Double.toString(montant2);
	 	  
	   operationImproductive = Main.opTab[mm].operationImproductive;
           operationImproductive = Main.opTab[mm].operationImproductive;

           // Day totals are split by the operation's unproductive flag; the global total takes
           // every assignment either way.
           if (Main.opTab[mm].operationImproductive) {
             totalHeuresImproductives = totalHeuresImproductives + heure2;
             totalMontantsImproductives = totalMontantsImproductives + montant; }

          if (!Main.opTab[mm].operationImproductive) {
           totalHeuresClients += heure2;
           totalMontantsClients += montant; }
           totalHeuresGlobal += heure2;
           totalMontantsGlobal += montant; }
          ll++;
          kk++;
          if (Main.opTab[mm].operationImproductive) { posI++; }
          if (!Main.opTab[mm].operationImproductive) { posC++; }
   // fin while ll
   }

	      }

	      mm++;

   }

   }

   }

  calendrier.add(Calendar.DAY_OF_YEAR,1);
  an = calendrier.get(Calendar.YEAR);

        numJour++;

    } // fin des opérations sur les jours

    }

// total 
hasard = Double.toString(totalHeuresGlobal);

// These rounded day totals are not written to the table; the second pass rebuilds its totals from
// the per-file fields.
a = totalMontantsGlobal;
a = a*100;
a = (int)(a+0.5);
a = a/100;
totalMontantsGlobal = a;

a = totalMontantsClients;
a = a*100;
a = (int)(a+0.5);
a = a/100;
totalMontantsClients = a;

a = totalMontantsImproductives;
a = a*100;
a = (int)(a+0.5);
a = a/100;
totalMontantsImproductives = a;

hasard = Double.toString(totalMontantsGlobal);

i = jTable1.getModel().getRowCount()-1;

i = 0;
k = 0;
totalPreviClients = 0;
totalPreviImproductives = 0;
totalPreviGlobal = 0;

TotalNbHeuresClients = 0;
TotalNbHeuresImpro = 0;
TotalNbHeuresGlobal = 0;
TotalMontantsClients = 0;
TotalMontantsImpro = 0;
TotalMontantsGlobal = 0;
TotaltotalChargeVariableClients = 0;
TotaltotalChargeVariableImpro = 0;
TotaltotalChargeVariableGlobal = 0;
TotalCoutTotalClients = 0;
TotalCoutTotalImpro = 0;
TotalCoutTotalGlobal = 0;
TotalmargeEurosClients = 0;
TotalmargeEurosImpro = 0;
TotalmargeEurosGlobal = 0;
TotalpcMargeEurosClients = 0;
TotalpcMargeEurosImpro = 0;
TotalpcMargeEurosGlobal = 0;

posClient = 0;
posTotalClient = 0;
posImprod = 0;
posTotalImprod = 0;
posTotalGlobal = 0;

// Second pass: rows are added again in the same order as the first, but values are written to the
// existing rows from 0 up, so only the rows just added stay empty and are removed at the end.
i=0;
i2 = 0;
posClient = i2;

// non improductive operations
for(i=0;i<OperationTableau.nbOperations;i++) {
  if (!Main.opTab[i].operationImproductive) {
    s = Main.opTab[i].nomOperation;
    Main.opTab[i].nbHeures = 0;
    for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++) {
      coutTotal = 0;
      margeEuros = 0;
      pcMargeEuros = 0;
      dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
      if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
        sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
        dossier = sAbreviationDossier + " " + dossier; }
      sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
      sMontant = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
      sEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
      sPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
      sChargesVariables = "";
      try { sChargesVariables = Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeVariable); } catch (NullPointerException e) {}
      try { TotaltotalChargeVariableClients += Main.opTab[i].dossiersclientB[j].totalChargeVariable; } catch (NullPointerException e) {}
      // Total cost is fixed charges plus variable charges plus the realised labour amount.
      try { coutTotal += Main.opTab[i].dossiersclientB[j].totalChargeFixe; } catch (NullPointerException e) {}
      try { coutTotal += Main.opTab[i].dossiersclientB[j].totalChargeVariable; } catch (NullPointerException e) {}
      try { coutTotal += Main.opTab[i].dossiersclientB[j].montant; } catch (NullPointerException e) {}
      estimationPrevisionnelleHT = 0;
      try { estimationPrevisionnelleHT = Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT; } catch (NullPointerException e) {}
      // Margin example: forecast 1000.00 and cost 800.00 give 200.00, which is 25.00 % of cost.
      try { margeEuros += estimationPrevisionnelleHT - coutTotal; } catch (NullPointerException e) {}
      // With zero or negative cost the margin percentage is 0, avoiding a division by zero.
      if (coutTotal > 0.) { pcMargeEuros = margeEuros / coutTotal * 100; }
      else { pcMargeEuros = 0.; }
      a = pcMargeEuros;
      a = a*100;
      a = (int)(a+0.5);
      a = a/100;
      pcMargeEuros = a;
      TotalNbHeuresClients += Main.opTab[i].dossiersclientB[j].nbHeures;
      TotalMontantsClients += Main.opTab[i].dossiersclientB[j].montant;
      TotalCoutTotalClients += coutTotal;
      totalPreviClients += Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
      TotalmargeEurosClients += margeEuros;
      TotalpcMargeEurosClients += pcMargeEuros;
      // File fields are zeroed right after display so the next refresh restarts from nothing;
      // fixed charges and the forecast are left as they are.
      Main.opTab[i].dossiersclientB[j].nbHeures = 0;
      Main.opTab[i].dossiersclientB[j].montant = 0;
      Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
      Main.opTab[i].dossiersclientB[j].pcRealise = 0;
      Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
      l = 0;
      hasard = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
      model.addRow(new Object[0]);
      // Rows are written with i2 for column 4 and with k for columns 5 to 9; both start at 0 in
      // this loop and grow together.
      jTable1.getModel().setValueAt(new String(sChargesVariables) ,i2,4);
      jTable1.getModel().setValueAt(new String(sNbHeures) ,k,5);
      jTable1.getModel().setValueAt(new String(sMontant) ,k,6);
      jTable1.getModel().setValueAt(new String(Decimale.format(coutTotal)) ,k,7);
      jTable1.getModel().setValueAt(new String(Decimale.format(margeEuros)) ,k,8);
      jTable1.getModel().setValueAt(new String(Decimale.format(pcMargeEuros)) ,k,9);
      i2++;
      k++; }
  }
}

s = "TOTAL PARTIEL CLIENTS";
model.addRow(new Object[0]);
jTable1.getModel().setValueAt(new String(s) ,i2,0);
jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableClients)) ,i2,4);
jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)) ,i2,5);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalMontantsClients)) ,i2,6);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalCoutTotalClients)) ,i2,7);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalmargeEurosClients)) ,i2,8);

// fin total client
posTotalClient = i2;
i2++;
model.addRow(new Object[0]);
i2++;
s = "OPERATIONS IMPRODUCTIVES :";
model.addRow(new Object[0]);
jTable1.getModel().setValueAt (new String(s) ,i2,0);

// operations improductives
i=0;
i2++;
posImprod = i2;

for(i=0;i<OperationTableau.nbOperations;i++) {
  if (Main.opTab[i].operationImproductive) {
    s = Main.opTab[i].nomOperation;
    Main.opTab[i].nbHeures = 0;
    for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++) {
      coutTotal = 0;
      margeEuros = 0;
      pcMargeEuros = 0;
      dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
      if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
        sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
        dossier = sAbreviationDossier + " " + dossier; }
      sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
      sMontant = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
      sEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
      sPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
      TotalNbHeuresImpro += Main.opTab[i].dossiersclientB[j].nbHeures;
      TotalMontantsImpro += Main.opTab[i].dossiersclientB[j].montant;
      totalPreviImproductives += Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
      sChargesVariables = "";
      try { sChargesVariables = Decimale.format(Main.opTab[i].dossiersclientB[j].totalChargeVariable); } catch (NullPointerException e) {}
      try { TotaltotalChargeVariableImpro += Main.opTab[i].dossiersclientB[j].totalChargeVariable; } catch (NullPointerException e) {}
      try { coutTotal += Main.opTab[i].dossiersclientB[j].totalChargeFixe; } catch (NullPointerException e) {}
      try { coutTotal += Main.opTab[i].dossiersclientB[j].totalChargeVariable; } catch (NullPointerException e) {}
      try { coutTotal += Main.opTab[i].dossiersclientB[j].montant; } catch (NullPointerException e) {}
      estimationPrevisionnelleHT = 0;
      try { estimationPrevisionnelleHT = Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT; } catch (NullPointerException e) {}
      try { margeEuros += estimationPrevisionnelleHT - coutTotal; } catch (NullPointerException e) {}
      if (coutTotal > 0.) { pcMargeEuros = margeEuros / coutTotal * 100; }
      else { pcMargeEuros = 0.; }
      a = pcMargeEuros;
      a = a*100;
      a = (int)(a+0.5);
      a = a/100;
      pcMargeEuros = a;
      TotalCoutTotalImpro += coutTotal;
      TotalmargeEurosImpro += margeEuros;
      TotalpcMargeEurosImpro += pcMargeEuros;
      Main.opTab[i].dossiersclientB[j].nbHeures = 0;
      Main.opTab[i].dossiersclientB[j].montant = 0;
      Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
      Main.opTab[i].dossiersclientB[j].pcRealise = 0;
      Main.opTab[i].dossiersclientB[j].totalChargeVariable = 0;
      l = 0;
      hasard = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
      model.addRow(new Object[0]);
      jTable1.getModel().setValueAt(new String(sChargesVariables) ,i2,4);
      jTable1.getModel().setValueAt(new String(sNbHeures) ,i2,5);
      jTable1.getModel().setValueAt(new String(sMontant) ,i2,6);
      jTable1.getModel().setValueAt(new String(Decimale.format(coutTotal)) ,i2,7);
      jTable1.getModel().setValueAt(new String(Decimale.format(margeEuros)) ,i2,8);
      jTable1.getModel().setValueAt(new String(Decimale.format(pcMargeEuros)) ,i2,9);
      i2++;
      l++;
      k++; }
  }
}

// fin operations improductives

s = "TOTAL PARTIEL IMPRODUCTIVES";
model.addRow(new Object[0]);
jTable1.getModel().setValueAt (new String(s) ,i2,0);
jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableImpro)) ,i2,4);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalNbHeuresImpro)) ,i2,5);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalMontantsImpro)) ,i2,6);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalCoutTotalImpro)) ,i2,7);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalmargeEurosImpro)) ,i2,8);

posTotalImprod = i2;
nbImproductives = posTotalImprod - posImprod;
i2++;

// totaux
TotalNbHeuresGlobal = TotalNbHeuresClients + TotalNbHeuresImpro;
TotalMontantsGlobal = TotalMontantsClients + TotalMontantsImpro;
totalPreviGlobal = totalPreviClients + totalPreviImproductives;
TotaltotalChargeVariableGlobal = TotaltotalChargeVariableClients + TotaltotalChargeVariableImpro;
TotalCoutTotalGlobal = TotalCoutTotalClients + TotalCoutTotalImpro;
TotalmargeEurosGlobal = TotalmargeEurosClients + TotalmargeEurosImpro;
// The summed margin percentages are not shown in any total row.
TotalpcMargeEurosGlobal = TotalpcMargeEurosClients + TotalpcMargeEurosImpro;

s = "TOTAL GLOBAL";
model.addRow(new Object[0]);
jTable1.getModel().setValueAt (new String(s) ,i2,0);
jTable1.getModel().setValueAt(new String(Decimale.format(TotaltotalChargeVariableGlobal)) ,i2,4);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalNbHeuresGlobal)) ,i2,5);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalMontantsGlobal)) ,i2,6);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalCoutTotalGlobal)) ,i2,7);
jTable1.getModel().setValueAt (new String(Decimale.format(TotalmargeEurosGlobal)) ,i2,8);

flag=false;

// suppression des lignes vides
while (flag == false) {
  i = 0;
  flag = true;
  while(i<jTable1.getModel().getRowCount()) {
    hasard = (String)jTable1.getModel().getValueAt(i,6);
    if (hasard == null) { model.removeRow( i ); flag = false; }
    else if (hasard.compareTo("") == 0) { model.removeRow( i ); flag = false; }
    if (flag == true) {
      hasard = (String)jTable1.getModel().getValueAt(i,0);
      if (hasard == null) { model.removeRow( i ); flag = false; }
      else if (hasard.compareTo("") == 0) { model.removeRow( i ); flag = false; } }
  i++; } // while i
}

} // fin populate

} // fin class
