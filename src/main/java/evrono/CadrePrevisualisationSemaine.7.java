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

/**
 * Swing frame that fills a table of forecast versus realised hours and amounts per operation and
 * dossier, split into client and non-productive operations with partial and global totals.
 */
public class CadrePrevisualisationSemaine extends JFrame  implements Printable
{
  MyDefaultTableModel model = new MyDefaultTableModel();
  static DecimalFormat Decimale = new DecimalFormat("0.00");

  static String dateDebut = "";
  static String dateFin = "";

 
  JList jListMois1 = new JList();
 
  JLabel jLblAnnee = new JLabel();
  JLabel jLblTauxHoraire = new JLabel();
  JList jListCotraitants = new JList();
 
  JList jListSemaines = new JList();
  
  JLabel jLblType = new JLabel();
  
    /**
     * Builds the table in two passes: the first writes labels and forecasts (columns 0 to 2), then
     * the daily assignments are replayed over the years to accumulate hours and amounts, and the
     * second pass writes columns 3 to 6 and removes rows with an empty amount or label.
     */
    void remplitTableOpDoHe()
    {
      // The first and last dates with a matching assignment are kept in these statics, so they are
      // cleared before each fill.
      dateDebut = "";
      dateFin = "";

            // vide la table
            boolean fini = false;
            // As long as the model has rows, removeRow(0) is called repeatedly, so every row is
            // removed before the outer loop stops.
            while (fini == false)
            {
              int i = 0;
              fini = true;
              while (i<jTable1.getModel().getRowCount())
              {
                 model.removeRow(i);
                 fini = false;
              }
              i++;
            }
            
            int i=0;
            int ligneDossier = 0;

            double totalHeuresGlobal = 0.0;
            double totalMontantsGlobal = 0.0;
            
            double totalHeuresClients = 0.0;
            double totalMontantsClients = 0.0;
            double totalHeuresImproductives = 0.0;
            double totalMontantsImproductives = 0.0;

            double totalPreviClients = 0.0;
            double totalPreviImproductives = 0.0;
            double totalPreviGlobal = 0.0;

            int posClient = 0;
            int posTotalClient = 0;
            int posImprod = 0;
            int posTotalImprod = 0;
            int posTotalGlobal = 0;
                        
            // Remplissage des estimations previsionnelles
            i = 0;
            int jTableRow;
            int ligne = 0;
            String libelle;
            posClient = ligne;
            while (i<OperationTableau.nbOperations) 
            {
            	// Client operations are listed first; the non-productive ones come after the
            	// client total, the blank row and the header row.
            	if (Main.opTab[i].operationImproductive == false)
            	{
                    libelle = Main.opTab[i].nomOperation;
                    Main.opTab[i].nbHeures = 0.0;
                    // The dossier count is read from entry 0 of the array and applies to every
                    // dossier of the operation.
                    for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                        if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
                        {
                            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                            dossier = sAbreviationDossier + " " + dossier;
                        }
                        
                        String previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
                        totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                        // Realised values are reset here because the replay of assignments below
                        // adds onto them.
                        Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                        Main.opTab[i].dossiersclientB[j].montant = 0.0;
                        Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;                   
                        Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                        
                      int taIndex = 0;
                      String ta = Main.taTab[taIndex].code + " " + Main.taTab[taIndex].abreviation;
                      
                      model.addRow(new Object[]{});
                      // ligneDossier and ligne advance together in this loop, so either one can
                      // index the row.
                      jTable1.getModel().setValueAt(new String(libelle),ligneDossier,0);
                      jTable1.getModel().setValueAt(new String(dossier),ligneDossier,1);
                      jTable1.getModel().setValueAt(new String(previ),ligneDossier,2);
                          
                            ligne++;
                          ligneDossier++;
                    }
               	}
                
                i++;
            }
          
            // ligne total clients
            libelle = "TOTAL PARTIEL CLIENTS";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);
            jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)),ligne,2);
            posTotalClient = ligne;
            // ligne libre
            ligne++;
            model.addRow(new Object[]{});
            
            // ligne d'en-tete des operations improductives
            ligne++;
            libelle = "OPERATIONS IMPRODUCTIVES :";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);     
            
            i = 0;
            ligne++;
            posImprod = ligne;
            while (i<OperationTableau.nbOperations) 
            {
              if (Main.opTab[i].operationImproductive == true)
              {
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo; j++) 
                {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
                    {
                        String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                        dossier = sAbreviationDossier + " " + dossier;
                    }

                    String previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
                    totalPreviImproductives = totalPreviImproductives + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                   Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                   Main.opTab[i].dossiersclientB[j].montant = 0.0;
                   Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;                   
                   Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                      
                   int taIndex = 0;
                   String ta = Main.taTab[taIndex].code + " " + Main.taTab[taIndex].abreviation;
                        
                   model.addRow(new Object[]{});
                   jTable1.getModel().setValueAt(new String(libelle),ligne,0);
                   jTable1.getModel().setValueAt(new String(dossier),ligne,1);       
                   jTable1.getModel().setValueAt(new String(previ),ligne,2);

                   ligne++;
                   ligneDossier++;                          
                }
              }
            i++;
            }
          
            // ligne total improductives
            libelle = "TOTAL PARTIEL IMPRODUCTIVES";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);
            jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviImproductives)),ligne,2);
            
            posTotalImprod = ligne;
              // nbImproductives is the number of non-productive dossier rows, e.g. header at row 5
              // and total at row 9 give rows 6 to 8, so 3.
              int nbImproductives = posTotalImprod - posImprod;                             

            ligne++;
        
            // ligne correspondant totaux
            totalPreviGlobal = totalPreviClients + totalPreviImproductives;
            libelle = "TOTAL GLOBAL";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);
            jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)),ligne,2);   
            posTotalGlobal = ligne;
          
            // vide les colonnes 3 et 4
            for (i=0;i<jTable1.getModel().getRowCount();i++)
            {
              jTable1.getModel().setValueAt(new String(""),i,3);
              jTable1.getModel().setValueAt(new String(""),i,4);
            }
            
            // pre-calcule taux horaire
            int numCotraitant = jListCotraitants.getSelectedIndex();
            double salaireHoraire = 0.0;
            // getSelectedIndex returns -1 when nothing is selected; the rate stays 0.0 in that
            // case.
            if (numCotraitant != -1) {
              salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
            }
            
             int  numJour = 0;
                            int  jourAnnee;
                            int  jour = 0;
                        String dateAffichage = "";
                            boolean jourOk = false;
                            
                            String numSemaine = "";
                            String typeFiche = jLblType.getText();
                            if (typeFiche.compareTo("Semaines") == 0)
                            {
                              // For "Semaines" a week must be selected in the list, and its text
                              // must parse as an integer.
                              numSemaine = jListSemaines.getSelectedValue().toString();
                            }
                            if (typeFiche.compareTo("Taches") == 0) numSemaine = "0";
                            if (typeFiche.compareTo("OpTa") == 0) numSemaine = "0";
                            if (typeFiche.compareTo("OpDo") == 0) numSemaine = "0";
                            if (typeFiche.compareTo("OpDoHe") == 0) numSemaine = "0";
                            // For any other type label numSemaine stays "" and parseInt throws
                            // NumberFormatException.
                            int numSemaineSelectionee = Integer.parseInt(numSemaine);                            
                            int moisClick = 0;

                
              //***** Recuperer l'annee dans l'interface graphique
            Main.param.annee = Main.jTextAnnee.getText();
                
              String dateDebutAnnee = "01/01/" + Main.param.annee;
              int annee = 0;
              
              DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
              
              int isdate = 0;
              try {
                annee = Integer.parseInt(Main.param.annee);
                isdate = 1;
              }
              catch (Exception ex)
              {
                isdate = 0;
              }
              if (isdate == 1)
              {
                // Only years 1980 to 2100 inclusive are accepted; outside that range, or on text
                // that is not a number, the calendar pass is skipped.
                if (annee < 1980) isdate = 0;
                if (annee > 2100) isdate = 0;
               }
              if (isdate == 1)
              {
                annee = Integer.parseInt(Main.param.annee);
                GregorianCalendar calendrier = new GregorianCalendar(annee, 0,1);
                // With four minimal days in the first week, week numbers follow the ISO rule, so
                // week 1 is the one that contains the first Thursday.
                calendrier.setMinimalDaysInFirstWeek(4);
                int an = calendrier.get(GregorianCalendar.YEAR);
                i = 0;
                DefaultListModel listModel = new DefaultListModel();
                // For every type except "Semaines" jourOk becomes true on the first day, so this
                // loop runs only once; for "Semaines" it stops at the Saturday (DAY_OF_WEEK 7) of
                // the selected week, or after Main.nbAnnees years.
                while (an<annee+Main.nbAnnees && jourOk == false)
                {
                 {
                    jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
                  int mois = calendrier.get(GregorianCalendar.MONTH);
                  int semaine = calendrier.get(GregorianCalendar.WEEK_OF_YEAR);
                  int jourSemaine = calendrier.get(GregorianCalendar.DAY_OF_WEEK);
                  String nomMois = "";
                  switch (mois)
                  {
                    case 0: nomMois = "janvier";break;
                    case 1: nomMois = "février";break;
                    case 2: nomMois = "mars";break;
                    case 3: nomMois = "avril";break;
                    case 4: nomMois = "mai";break;
                    case 5: nomMois = "juin";break;
                    case 6: nomMois = "juillet";break;
                    case 7: nomMois = "août";break;
                    case 8: nomMois = "septembre";break;
                    case 9: nomMois = "octobre";break;
                    case 10: nomMois = "novembre";break;
                    case 11: nomMois = "décembre";break;
                    default:
                      break;
                  }
                  String contenu = String.valueOf(jour) + " " +nomMois + " " + String.valueOf(an);
                  listModel.addElement(contenu);
                  
                  calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);

                  an = calendrier.get(GregorianCalendar.YEAR);
                  
                  typeFiche = jLblType.getText();
               
                 if (typeFiche.compareTo("Taches")== 0)
                 {
                   jourOk = true;
                   dateAffichage = contenu;
                 }
         
                 
                 if (typeFiche.compareTo("OpTa")== 0)
                 {
                   jourOk = true;
                   dateAffichage = contenu;
                 }
                 
                 if (typeFiche.compareTo("OpDo")== 0)
                 {
                   jourOk = true;
                   dateAffichage = contenu;
                 }
                 

                 if (typeFiche.compareTo("OpDoHe")== 0)
                 {
                   jourOk = true;
                   dateAffichage = contenu;
                 }

                 if (typeFiche.compareTo("Semaines")== 0)
                 {
                   if ((numSemaineSelectionee == semaine)&&(jourSemaine == 7))
                   {
                     jourOk = true;
                     dateAffichage = contenu;
                   }
                  }
               }
               numJour++;
            }
          }          

          DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
          int nbOpMax = OperationTableau.nbOperations; 
          for (i=0; i<nbOpMax;i++)
            ComboBoxModel.addElement(Main.opTab[i].nomOperation);
          
          
          DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
          int nbCoMax = CotraitantTableau.nbCotraitants; 
          for (i=0; i<nbCoMax;i++)
            ComboBoxModel2.addElement(Main.coTab[i].nom);
          
          DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
          int nbtaMax = Main.taTab[0].nbTa; 
          for (i=0; i<nbtaMax;i++)
          {
          	String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
          }
          
          // jour holds the day of month from the last day visited by the loop above, or 0 if that
          // loop did not run.
          int jourclick = jour;
          moisClick = 0;
          moisClick = jListMois1.getSelectedIndex();
                    numCotraitant = jListCotraitants.getSelectedIndex();
                    // This second pass uses the year shown in jLblAnnee, not the year typed into
                    // Main.jTextAnnee; it is checked against the same 1980 to 2100 range.
                    String nomAnnee = jLblAnnee.getText();
              dateDebutAnnee = "01/01/" + nomAnnee;
                    String tauxHoraire = jLblTauxHoraire.getText();
              annee = 0;            
              fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
              isdate = 0;            
                    double montant = 0.0;
                    i = 0;
                    while (i<OperationTableau.nbOperations)
                    {
                      Main.opTab[i].nbHeures = 0.0;
                      Main.opTab[i].montantEuros = 0.0;
                      i++;
                    }
                    try {
                    annee = Integer.parseInt(nomAnnee);
                    isdate = 1;
                    }
                    catch (Exception ex)
                    {
                    isdate = 0;
                    }
                    if (isdate == 1)
                    {
                    if (annee < 1980) isdate = 0;
                    if (annee > 2100) isdate = 0;
                     }
                    if (isdate == 1)
                    {
                       numJour = 0;
                          annee = Integer.parseInt(nomAnnee);
                          GregorianCalendar calendrier = new GregorianCalendar(annee, 0,1);
                    calendrier.setMinimalDaysInFirstWeek(4);
                  
                  int an = calendrier.get(GregorianCalendar.YEAR);
                  DefaultListModel listModel = new DefaultListModel();
                  i = 0;
                          // Each dossier gets a new per-task accumulator array, with one slot per
                          // co-contractor, before any day is replayed.
                          while (i<OperationTableau.nbOperations)
                      {
                        for (int jj=0;jj<Main.opTab[i].dossiersclientB[0].nbDo;jj++)
                        {
                          int kk = 0;
                          tachesNbHeuresTableau[] tachesNbHeuresTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                          while (kk < Main.taTab[0].nbTa)
                          {
                            tachesNbHeuresTableau tacheNbHeures = new tachesNbHeuresTableau();
                            tacheNbHeures.nbHeuresPhase = 0.0;
                            tacheNbHeures.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
                            tacheNbHeures.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
            
                            tachesNbHeuresTab[kk] = tacheNbHeures;
                            // All tasks of one dossier share the same array; it is assigned again
                            // on every kk iteration, so it is complete once the inner loop ends.
                            Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesNbHeuresTab;
                            
            
                            // Initialisation des tableaux par cotraitants
                            int mm = 0;
                            while (mm < CotraitantTableau.nbCotraitants)
                            {
                              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                              mm++;
                            }
                            kk++;
                          }
                        }
                        i++;
                      }
                      i = 0;
                      while (an<annee+Main.nbAnnees)
                      {
                        {
                          
                          jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
                          calendrier.get(GregorianCalendar.MONTH);
                          jourAnnee = calendrier.get(GregorianCalendar.DAY_OF_YEAR);
                          
                          // Lecture de l'affectation par tache
                          jourAnnee = numJour + 1;
                          for (i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++)
                          {
                            int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;

                            int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                            int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                            int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                            double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                            double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                              // The hourly rate depends on the date and on the co-contractor of
                              // each assignment, not on the one selected in the list.
                              salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
                            montant = 0.0;
                            // un forfait remplace le calcul au taux horaire
                            if (heure2 > 0.0) {montant = (salaireHoraire * heure2);}
                            // A positive flat fee replaces hours times rate, e.g. 3 h at 40.00
                            // with a 100.00 fee gives 100.00 instead of 120.00.
                            if (forfait > 0.0) {montant = forfait;}
                            
                            try {
                            // An assignment whose dossier has no accumulator array is skipped here
                            // through the caught NullPointerException.
                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = (Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase+heure2);
                            } catch (java.lang.NullPointerException e) {};
                            try {
                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = (Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase+montant);
                            } catch (java.lang.NullPointerException e) {};

                           // Outside "MENSUEL" mode, operation totals count only the co-contractor
                           // selected in the list; in "MENSUEL" mode they count every
                           // co-contractor.
                           if (tauxHoraire.compareTo("MENSUEL") != 0) 
                           {
                              if (numCotraitant == numCotraitant2) 
                              {
                              Main.opTab[numOperation2].nbHeures = (Main.opTab[numOperation2].nbHeures+heure2);
                              Main.opTab[numOperation2].montantEuros = (Main.opTab[numOperation2].montantEuros+montant);
                
                              }
                           }
                           
                            if (tauxHoraire.compareTo("MENSUEL") == 0) 
                            {
                            Main.opTab[numOperation2].nbHeures = (Main.opTab[numOperation2].nbHeures+heure2);
                            Main.opTab[numOperation2].montantEuros = (Main.opTab[numOperation2].montantEuros+montant);
                            }

                            if ((heure2 > 0.0) || (forfait > 0.0))
                            {
                            int numOp = 0;
                            int tacheCompteur = 0;
                            int j = 0;
                            int k = 0;
                            int posC = posClient;
                            int posI = posImprod;
                            // The dossier matching the assignment is found by a full scan; its
                            // task accumulator is moved into the dossier totals and then set back
                            // to zero, so each assignment is counted once.
                            while (numOp<OperationTableau.nbOperations) 
                                  {
                              libelle = Main.opTab[numOp].nomOperation;
                                    Main.opTab[numOp].nbHeures = 0.0;
                            for (j=0;j<Main.opTab[numOp].dossiersclientB[0].nbDo; j++) {
                                String dossier = Main.opTab[numOp].dossiersclientB[j].nomDossier;
                                if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
                                {
                                    String sAbreviationDossier = Main.opTab[numOp].dossiersclientB[j].abreviationDossier;
                                    dossier = sAbreviationDossier + " " + dossier;
                                }
                                k = 0;
                                while (k < Main.taTab[0].nbTa) {
                                if ((numOp == numOperation2)&&(j == numDossier2)&&(k == numTache2))
                          { 
                            if (dateDebut.compareTo("") == 0)
                            {
                              dateDebut = Main.dateString(calendrier);
                            }
                            dateFin = Main.dateString(calendrier);
                                      String sHeures = Double.toString(Main.opTab[numOp].dossiersclientB[j].tachesHeures[k].nbHeuresPhase);
                                      Main.opTab[numOp].dossiersclientB[j].nbHeures = (Main.opTab[numOp].dossiersclientB[j].nbHeures+Main.opTab[numOp].dossiersclientB[j].tachesHeures[k].nbHeuresPhase);
                                      Main.opTab[numOp].dossiersclientB[j].tachesHeures[k].nbHeuresPhase =  0;
                                      double montant2 = Main.opTab[numOp].dossiersclientB[j].tachesHeures[k].montantPhase;
                                      Main.opTab[numOp].dossiersclientB[j].montant = (Main.opTab[numOp].dossiersclientB[j].montant+Main.opTab[numOp].dossiersclientB[j].tachesHeures[k].montantPhase);
                                      Main.opTab[numOp].dossiersclientB[j].tachesHeures[k].montantPhase = 0;
                                      // The gap is forecast minus realised amount, e.g. 1000.00
                                      // forecast and 250.00 realised give 750.00.
                                      Main.opTab[numOp].dossiersclientB[j].ecartEuros = Main.opTab[numOp].dossiersclientB[j].estimationPrevisionnelleHT - Main.opTab[numOp].dossiersclientB[j].montant;
                                      double pcRealise = 0.0;
                                      // A zero forecast gives 0 % instead of a division by zero.
                                      if (Main.opTab[numOp].dossiersclientB[j].estimationPrevisionnelleHT != 0) 
                                      {
                                      pcRealise = (Main.opTab[numOp].dossiersclientB[j].montant*100.0)/Main.opTab[numOp].dossiersclientB[j].estimationPrevisionnelleHT;
                                      }
                                      else {pcRealise = 0.0;}
                                      double valeur = pcRealise;
                                      valeur = valeur * 100.0;
                                      // Rounds half up to two decimals for positive values, e.g.
                                      // 12.345 -> 1234.5 + 0.5 -> 1235 -> 12.35. The int cast
                                      // truncates toward zero, so negative values are not rounded
                                      // the same way.
                                      valeur = (int)(valeur+0.5);
                                      valeur = valeur/100.0;
                                      pcRealise  = valeur;
                                      Main.opTab[numOp].dossiersclientB[j].pcRealise = pcRealise;
                                      
                                      valeur = montant2;
                                      valeur = valeur * 100.0;
                                      valeur = (int)(valeur+0.5);
                                      valeur = valeur/100.0;
                                      montant2  = valeur;
                                      
                                      sHeures = Double.toString(montant2);
                                      
                                boolean operationImproductive = Main.opTab[numOp].operationImproductive;
                                boolean operationImproductive1 = Main.opTab[numOp].operationImproductive;
                                   if (operationImproductive == true)
                                   {
                                     totalHeuresImproductives = totalHeuresImproductives + heure2;
                                     totalMontantsImproductives = totalMontantsImproductives + montant;
                                   }
                                if (operationImproductive == false)
                                   {
                                     totalHeuresClients = totalHeuresClients + heure2;
                                     totalMontantsClients = totalMontantsClients + montant;
                                   }
                                     totalHeuresGlobal = totalHeuresGlobal + heure2;
                                     totalMontantsGlobal = totalMontantsGlobal + montant;
                                }
                              k++;
                              tacheCompteur++;
                              if (Main.opTab[numOp].operationImproductive == true)
                                   {
                                    posI++;                                    
                                   }
                                if (Main.opTab[numOp].operationImproductive == false)
                                   {
                                    posC++;                                    
                                   }
                            }
                            }
                            numOp++;
                          }    
                        }                     
                          }
                        numJour++;
                        calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                        an = calendrier.get(GregorianCalendar.YEAR);
                      }
               }
            }
            
          // Arrondi des totaux
          String chaineTotalHeures = Double.toString(totalHeuresGlobal);
            double d;
            // The same two-decimal rounding through an int cast; values above about 21 million
            // overflow int.
            d = (int)(totalMontantsGlobal*100.0+0.5);
          totalMontantsGlobal = d;
            totalMontantsGlobal = totalMontantsGlobal/100.0;

            d = (int)(totalMontantsClients*100.0+0.5);
          totalMontantsClients = d;
            totalMontantsClients = totalMontantsClients/100.0;

            d = (int)(totalMontantsImproductives*100.0+0.5);
          totalMontantsImproductives = d;
            totalMontantsImproductives = totalMontantsImproductives/100.0;
                    
            String chaineTotalMontants = Double.toString(totalMontantsGlobal);
            
            jTableRow = jTable1.getModel().getRowCount()-1;
            i = 0;
            ligneDossier = 0;
            
            String ta = "";
            String dossier = "";
            String montantTxt = "";

            String sNbHeures = "";
            String sPcRealise = "";

                    totalPreviClients = 0.0;
                    totalPreviImproductives = 0.0;
                    totalPreviGlobal = 0.0;

            double TotalNbHeuresClients = 0.0;
            double TotalNbHeuresImpro = 0.0;
            double TotalNbHeuresGlobal = 0.0;
            
            double TotalMontantsClients = 0.0;
            double TotalMontantsImpro = 0.0;
            double TotalMontantsGlobal = 0.0;
            
            posClient = 0;
            posTotalClient = 0;
            posImprod = 0;
            posTotalImprod = 0;
            posTotalGlobal = 0;
              
            // updater les totaux (clients + improductives + global)
            i = 0;
            ligne = 0;
            posClient = ligne;
            while (i<OperationTableau.nbOperations) 
            {
              if (Main.opTab[i].operationImproductive == false)
              {
                  libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                      dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                        if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
                        {
                            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                            dossier = sAbreviationDossier + " " + dossier;
                        }
                    sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
                    
                    montantTxt = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
                    String sEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
                    sPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
                    
                    TotalNbHeuresClients = TotalNbHeuresClients + Main.opTab[i].dossiersclientB[j].nbHeures;
                  
                    TotalMontantsClients = TotalMontantsClients + Main.opTab[i].dossiersclientB[j].montant;
                    totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                   // Realised values are cleared again after being written out, so the next fill
                   // starts from zero.
                   Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                   Main.opTab[i].dossiersclientB[j].montant = 0.0;
                   Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;                   
                   Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                   int k=0;
                   ta = Main.taTab[k].code + " " + Main.taTab[k].abreviation;
                   
                       //Creation de la table de visualisation
                       model.addRow(new Object[]{});
                       jTable1.getModel().setValueAt(new String(sNbHeures),ligneDossier,3);
                       jTable1.getModel().setValueAt(new String(montantTxt),ligneDossier,4);      
                       jTable1.getModel().setValueAt(new String(sEcartEuros),ligneDossier,5);                           
                       jTable1.getModel().setValueAt(new String(sPcRealise),ligneDossier,6);     
         
                       ligne++;
                      ligneDossier++;
                                                          
                }
              }
                i++;
              }
            
              // ligne total clients
            libelle = "TOTAL PARTIEL CLIENTS";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);
            jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)),ligne,3);
                          jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsClients)),ligne,4);
            posTotalClient = ligne;
            // ligne libre
            ligne++;
            model.addRow(new Object[]{});
            
            // ligne d'en-tete des operations improductives
            ligne++;
            libelle = "OPERATIONS IMPRODUCTIVES :";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);     
            
            i = 0;
            ligne++;
            posImprod = ligne;
            while (i<OperationTableau.nbOperations) 
            {
              if (Main.opTab[i].operationImproductive == true)
              {
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                      dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                        if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
                        {
                            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
                            dossier = sAbreviationDossier + " " + dossier;
                        }
                    
                   sNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
                   montantTxt = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
                   String sEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
                   sPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
                    
                   TotalNbHeuresImpro = TotalNbHeuresImpro + Main.opTab[i].dossiersclientB[j].nbHeures;
                   TotalMontantsImpro = TotalMontantsImpro + Main.opTab[i].dossiersclientB[j].montant;
                   totalPreviImproductives = totalPreviImproductives + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;

                   Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                   Main.opTab[i].dossiersclientB[j].montant = 0.0;
                   Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;                   
                   Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                   int k=0;
                   ta = Main.taTab[k].code + " " + Main.taTab[k].abreviation;
                        
                   model.addRow(new Object[]{});
                   jTable1.getModel().setValueAt(new String(sNbHeures),ligne,3);
                   jTable1.getModel().setValueAt(new String(montantTxt),ligne,4);      
                   jTable1.getModel().setValueAt(new String(sEcartEuros),ligne,5);                           
                   jTable1.getModel().setValueAt(new String(sPcRealise),ligne,6);     

                   ligne++;
                   k++;
                   ligneDossier++;
                          
                }
                
              }
            i++;
            }
          
            // ligne total improductives
            libelle = "TOTAL PARTIEL IMPRODUCTIVES";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);
            jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresImpro)),ligne,3);
                          jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsImpro)),ligne,4);
            posTotalImprod = ligne;
              nbImproductives = posTotalImprod - posImprod;                                

            ligne++;
        
            // ligne correspondant totaux
            TotalNbHeuresGlobal = TotalNbHeuresClients + TotalNbHeuresImpro;
            TotalMontantsGlobal = TotalMontantsClients + TotalMontantsImpro;
            
            totalPreviGlobal = totalPreviClients + totalPreviImproductives;
            libelle = "TOTAL GLOBAL";
            model.addRow(new Object[]{});
            jTable1.getModel().setValueAt(new String(libelle),ligne,0);
            jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresGlobal)),ligne,3);     
                    jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsGlobal)),ligne,4);     
              
            // supprime les lignes sans montant ou sans libelle
                fini = false;
            // Removes rows whose amount (column 4) or label (column 0) is null or "", and rescans
            // from the top after each removal until a full pass removes nothing.
            while (fini == false)
            {
                i = 0;

                fini = true;
              while (i<jTable1.getModel().getRowCount())
              {
                String cont = (String) jTable1.getModel().getValueAt(i,4);
                if (cont == null) {
                    model.removeRow(i);
                                fini = false;
                      }
                else if (cont.compareTo("") == 0) 
                {
                    model.removeRow(i);
                                fini = false;
                 }
                // The label is checked only when this pass has not removed a row yet; otherwise i
                // could point at a different row after the removal.
                if (fini)
                {
                    cont = (String) jTable1.getModel().getValueAt(i,0);
                  if (cont == null) {
                    model.removeRow(i);
                                fini = false;
                      }
                    
                    else if (cont.compareTo("") == 0) 
                    {
                        model.removeRow(i);
                                fini = false;
                        }

                }
                i++;
              }
            }
    }
    }
