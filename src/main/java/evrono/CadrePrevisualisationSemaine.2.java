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

public class CadrePrevisualisationSemaine extends JFrame implements Printable{

    MyDefaultTableModel model = new MyDefaultTableModel() ;
    JList jListMois1 = new JList();
    JLabel jLblAnnee = new JLabel();
    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();
    JList jListSemaines = new JList();
    JLabel jLblType = new JLabel();

    
    /**
     * Rebuilds the weekly table for the selected cotraitant and week in a fixed layout. Client
     * rows come first, then the client subtotal, a blank row, a header, the improductive rows, the
     * improductive subtotal, and the global total last. Columns 3 and 4 are then filled with hours
     * and amounts. Rows showing zero hours are dropped at the end.
     */
    void remplitTableSemaineSaisieQuotidienne(){

      double totalHeures = 0;
      boolean table_vide = false;
      int jourAnnee = 0;
      int semaine_selectionnee = 0;
      int i = 0;
      String s;

      //Efface la table
      while (!table_vide) {
        i = 0;
        table_vide = true;
        while (i < jTable1.getModel().getRowCount()) {
          model.removeRow(i);
          table_vide = false;
        }
        ++ i;
      }
      
      i = 0;
      int ligne = 0;
      double totalHeuresAffiHet = 0,totalMontantAffiHet = 0;
      double totalHeuresClients=0,totalMontantsClients = 0,totalHeuresImproductifs=0,totalMontantsImproductifs= 0;
      int posClient = 0, posImprod = 0;
      int numLigneTotalClientRecap= 0,numLigneTotalImproductifRecap= 0,numLigneTotalDetailRecap= 0;
      int rowIndex = 0;
      posClient = rowIndex;
 
      // Lignes des opérations clients
      for (i = 0; i < OperationTableau.nbOperations; ++ i) {
        if (!Main.opTab[i].operationImproductive) {
          s = Main.opTab[i].nomOperation;
          Main.opTab[i].nbHeures = 0;
          for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; ++ j) {
            String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
            if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
              String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
              dossier = sAbreviationDossier + " " + dossier;
            }
            for (int l = 0; l < Main.taTab[0].nbTa; ++ l) {
              String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
              model.addRow(new Object[0]);
              jTable1.getModel().setValueAt(new String(s), ligne, 0);
              jTable1.getModel().setValueAt(new String(dossier), ligne, 1);
              jTable1.getModel().setValueAt(new String(tache), ligne, 2);
              rowIndex ++;
              ligne ++;
            }
          }
        }
      }
      s = "TOTAL PARTIEL CLIENTS";
      model.addRow(new Object[0]);
      jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
      numLigneTotalClientRecap = rowIndex;
      rowIndex ++;
      model.addRow(new Object[0]);
      rowIndex ++;
      s = "OPERATIONS IMPRODUCTIVES :";
      model.addRow(new Object[0]);
      jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
      i = 0;
      rowIndex ++;
      posImprod = rowIndex;
      // Lignes des opérations improductives
      while (i < OperationTableau.nbOperations) {
        if (Main.opTab[i].operationImproductive) {
          s = Main.opTab[i].nomOperation;
          Main.opTab[i].nbHeures = 0;
          for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; ++ j) {
            String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
            if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
              String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
              dossier = sAbreviationDossier + " " + dossier;
            }
            for (int l = 0; l < Main.taTab[0].nbTa; ++ l) {
              String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
              model.addRow(new Object[0]);
              jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
              jTable1.getModel().setValueAt(new String(dossier), rowIndex, 1);
              jTable1.getModel().setValueAt(new String(tache), rowIndex, 2);
              rowIndex ++;
              ligne ++;
            }
          }
        }
        ++ i;
      }
      s = "TOTAL PARTIEL IMPRODUCTIVES";
      model.addRow(new Object[0]);
      jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
      numLigneTotalImproductifRecap = rowIndex;
      int nbImproductives = numLigneTotalImproductifRecap - posImprod;
      rowIndex ++;
      s = "TOTAL GLOBAL";
      model.addRow(new Object[0]);
      jTable1.getModel().setValueAt(new String(s), rowIndex, 0);
      numLigneTotalDetailRecap = rowIndex;
      // Columns 3 and 4 start as "". This keeps header and total rows from matching "0.0" in the
      // final cleanup.
      for (i = 0; i < jTable1.getModel().getRowCount(); ++ i) {
        jTable1.getModel().setValueAt(new String(""), i, 3);
        jTable1.getModel().setValueAt(new String(""), i, 4);
      }
      int numCotraitant = jListCotraitants.getSelectedIndex();
      double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
      
      int numJour = 0;
      int jour = 0;
      String dateAffichage = "";
      boolean jourOk = false;
      String numSemaine = "";
      
      String typeFiche = jLblType.getText();
      numSemaine = jListSemaines.getSelectedValue().toString();
      // The selected week label must hold the week number in characters 1–2 and the year in
      // characters 4–7. Otherwise substring or parseInt throws.
      String sAnneeSelectionnee = numSemaine.substring(4, 8);
      numSemaine = numSemaine.substring(1, 3);
      int numSemaineSelectionee = Integer.parseInt(numSemaine);
      int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);
      int moisClick = 0;
      
      Main.param.annee = Main.jTextAnnee.getText();

      String dateDebut = "01/01/" + Main.param.annee;
      int annee = 0;
      DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
      boolean isdate = false;
      try{
        annee = Integer.parseInt(Main.param.annee);
        isdate = true;
      }
      catch (Exception e){
        isdate = false;
      }
      if (isdate == true){
        // Only years from 1980 to 2100 are accepted. Otherwise the week search is skipped.
        if (annee < 1980 || annee > 2100){
          isdate = false;
        }
      }
      if (isdate == true){

        annee = Integer.parseInt(Main.param.annee);

        //Initialisation du calendrier
        GregorianCalendar calendrier = new GregorianCalendar(annee, Calendar.JANUARY, 1);
        // Week 1 is the first week holding at least four January days, so the first days of
        // January can belong to the last week of the previous year.
        calendrier.setMinimalDaysInFirstWeek(4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;
        String nomMois = "";

        DefaultListModel listModel = new DefaultListModel();

        // Recherche du jour de début de la semaine sélectionnée
        while (an < annee + Main.nbAnnees && jourOk == false) {
          jour = calendrier.get(Calendar.DAY_OF_MONTH);
          int mois = calendrier.get(Calendar.MONTH);
          int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
          calendrier.get(Calendar.DAY_OF_WEEK);

          switch (mois){
            default:
              break;
            case 0: nomMois = "janvier"; break;
            case 1: nomMois = "février"; break;
            case 2: nomMois = "mars"; break;
            case 3: nomMois = "avril"; break;
            case 4: nomMois = "mai"; break;
            case 5: nomMois = "juin"; break;
            case 6: nomMois = "juillet"; break;
            case 7: nomMois = "août"; break;
            case 8: nomMois = "septembre"; break;
            case 9: nomMois = "octobre"; break;
            case 10: nomMois = "novembre"; break;
            case 11: nomMois = "décembre"; break;
          }
				    
          String contenu = jour + " " + nomMois + " " + an;
          listModel.addElement(contenu);

          typeFiche = jLblType.getText();
          // En 2006 les numéros de semaine sont décalés d'une unité
          if(iAnneeSelectionnee == 2006){
            semaine--;
          }
          if (numSemaineSelectionee == semaine && an == iAnneeSelectionnee){ //jour de la semaine et de l'année courant trouvés
            jourOk = true;
            dateAffichage = contenu;
            jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
            semaine_selectionnee = numSemaineSelectionee;
            // jourAnnee is replaced by a day count starting at 1 on January 1 of annee. In a
            // following year it keeps rising past 365/366 rather than restarting.
            jourAnnee = numJour + 1;
          }
          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);
          numJour++;
        }//FIN TANTQUE principal
      }
			   	
      DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
      final int nbOpMax = OperationTableau.nbOperations;
      for (int iop = 0; iop < nbOpMax; ++ iop) {
        ComboBoxModel.addElement(Main.opTab[iop].nomOperation);
      }
      DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
      final int nbCoMax = CotraitantTableau.nbCotraitants;
      for (int ico = 0; ico < nbCoMax; ++ ico) {
        ComboBoxModel2.addElement(Main.coTab[ico].nom);
      }
      DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
      final int nbtaMax = Main.taTab[0].nbTa;
      for (i = 0; i < nbtaMax; ++ i) {
        String contenu = Main.taTab[i].code+ " " + Main.taTab[i].abreviation;
        ComboBoxModel3.addElement(contenu);
      }	
			    
      int jourclick = jourAnnee;
      moisClick = 0;
      moisClick=jListMois1.getSelectedIndex();
      numCotraitant = jListCotraitants.getSelectedIndex();
      String nomAnnee = jLblAnnee.getText();
      dateDebut = "01/01/" + nomAnnee;
      jLblTauxHoraire.getText();
      annee = 0;
      fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
      isdate = false;

      // Remise à zéro des heures et montants des opérations
      for (i = 0; i < OperationTableau.nbOperations; ++ i) {
        Main.opTab[i].nbHeures = 0;
        Main.opTab[i].montantEuros = 0;
      }

      try{
        annee = Integer.parseInt(nomAnnee);
        isdate = true;
      }
      catch (Exception e){
        isdate = false;
      }
      if (isdate == true){
        if (annee < 1980 || annee > 2100){
          isdate = false;
        }
      }
      if (isdate == true){
        numJour = 0;
        annee = Integer.parseInt(nomAnnee);
        GregorianCalendar calendrier = new GregorianCalendar(annee, Calendar.JANUARY, 1);
        calendrier.setMinimalDaysInFirstWeek(4);
        int an = calendrier.get(Calendar.YEAR);
        i = 0;
        String nomMois = "";
        new DefaultListModel();

        // Nouveaux tableaux d'heures et de montants par tâche et par cotraitant
        for (i = 0; i < OperationTableau.nbOperations; ++ i) {
          for (int jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++) {
            int kk = 0;
            // Each dossier gets fresh per-task arrays sized to the current cotraitant count.
            // Earlier cumulated hours are discarded before this week is summed.
            tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
            while (kk < Main.taTab[0].nbTa) {
              tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
              tacheHeures.nbHeuresPhase = 0;
              tacheHeures.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
              tacheHeures.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
              tachesTab[kk] = tacheHeures;
              Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesTab;
              for (int mm = 0; mm < CotraitantTableau.nbCotraitants; mm++) {
                Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
                Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0;
              }
              kk++;
            }
          }
        }

        i = 0;
        int posC = posClient;
        int posI = posImprod;
        // Cumul des affectations des jours de la semaine sélectionnée
        while (an < annee + Main.nbAnnees) {
          jour = calendrier.get(Calendar.DAY_OF_MONTH);
          calendrier.get(Calendar.MONTH);
          jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
          int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
          jourAnnee = numJour + 1;
          if(iAnneeSelectionnee == 2006){
            semaine--;
          }
          if (semaine_selectionnee == semaine && an == iAnneeSelectionnee){
            // The number of assignments for the day is read from the first element of
            // affectationJournee.
            for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
              int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
              int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
              int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
              int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
              double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
              double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
              salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
              double montant = 0;
              if (heure2 > 0) {
                montant = salaireHoraire * heure2;
              }
              // A positive lump sum replaces the hourly amount. For example, 3 h at 20 with a lump
              // sum of 50 gives 50, not 60.
              if (forfait > 0) {
                montant = forfait;
              }
              // Only the cotraitant selected in the list is cumulated into the table arrays.
              if (numCotraitant == numCotraitant2) {
                Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] += heure2;
                Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] += montant;
              }
              if (numCotraitant == numCotraitant2) {
                Main.opTab[numOperation2].nbHeures += heure2;
              }
              totalHeures += heure2;
            }
          }
          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);
          numJour++;
        }

        // The day loop's total is discarded here. The shown totals come from the per-row sums
        // below.
        totalHeures = 0;
        int mm = 0;
        int kk = 0;
        int ii = 0;
        int jj = 0;
        int ll = 0;
        posC = posClient;
        posI = posImprod;
        // Report des heures et montants dans la table
        while (mm < OperationTableau.nbOperations) {
          s = Main.opTab[mm].nomOperation;
          Main.opTab[mm].nbHeures = 0;
          for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
            String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
            if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
              String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
              dossier = sAbreviationDossier + " " + dossier;
            }
            ll = 0;
            while (ll < Main.taTab[0].nbTa) {
              double heure2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
              totalHeures += heure2;
              String sheure2 = Double.toString(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant]);
              double montant2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[numCotraitant];
              // Rounds to cents by adding half and truncating. For example, 12.345 × 100 = 1234.5,
              // plus 0.5 gives 1235, so 12.35. Truncation goes toward zero, so negative amounts do
              // not round symmetrically.
              double arrondi = montant2;
              arrondi *= 100;
              arrondi = (int) (arrondi + 0.5);
              arrondi /= 100;
              montant2 = arrondi;
              String smontant2 = Double.toString(montant2);
              if (Main.opTab[mm].operationImproductive) {
                jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
              }
              if (!Main.opTab[mm].operationImproductive) {
                jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
                jTable1.getModel().setValueAt(new String(smontant2), posC, 4);
              }
              if (Main.opTab[mm].operationImproductive) {
                totalHeuresImproductifs += heure2;
                totalMontantsImproductifs += montant2;
              }
              if (!Main.opTab[mm].operationImproductive) {
                totalHeuresClients += heure2;
                totalMontantsClients += montant2;
              }
              totalHeuresAffiHet += heure2;
              totalMontantAffiHet += montant2;
              ll++;
              kk++;
              if (Main.opTab[mm].operationImproductive) {
                posI++;
              }
              if (!Main.opTab[mm].operationImproductive) {
                posC++;
              }
            }
          }
          mm++;
        }
      }

      String stotalHeures = Double.toString(totalHeuresAffiHet);
      double arrondi = totalMontantAffiHet;
      arrondi *= 100;
      arrondi = (int) (arrondi + 0.5);
      arrondi /= 100;
      totalMontantAffiHet = arrondi;
      arrondi = totalMontantsClients;
      arrondi *= 100;
      arrondi = (int) (arrondi + 0.5);
      arrondi /= 100;
      totalMontantsClients = arrondi;
      arrondi = totalMontantsImproductifs;
      arrondi *= 100;
      arrondi = (int) (arrondi + 0.5);
      arrondi /= 100;
      totalMontantsImproductifs = arrondi;
      String stotalMontant = Double.toString(totalMontantAffiHet);
      // The last row is always the TOTAL GLOBAL row added above.
      i = jTable1.getModel().getRowCount() - 1;
      jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
      jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
      jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);
      stotalHeures = String.valueOf(totalHeuresImproductifs);
      jTable1.getModel().setValueAt(new String(stotalHeures), numLigneTotalImproductifRecap, 3);
      stotalMontant = String.valueOf(totalMontantsImproductifs);
      jTable1.getModel().setValueAt(new String(stotalMontant), numLigneTotalImproductifRecap, 4);
      stotalHeures = String.valueOf(totalHeuresClients);
      jTable1.getModel().setValueAt(new String(stotalHeures), numLigneTotalClientRecap, 3);
      stotalMontant = String.valueOf(totalMontantsClients);
      jTable1.getModel().setValueAt(new String(stotalMontant), numLigneTotalClientRecap, 4);
      //S'il n'y a pas d'op impro on supprime la ligne "TOTAL PARTIEL IMPROD" et "TOTAL PARTIEL CLI"
      if (nbImproductives == 0) {
        // The improductive total lies below the client total, so it is removed first. This keeps
        // numLigneTotalClientRecap pointing at the right row. nbImproductives counts rows
        // (dossiers × tasks), not operations.
        model.removeRow(numLigneTotalImproductifRecap);
        model.removeRow(numLigneTotalClientRecap);
      }

      // Suppression des lignes sans heures
      table_vide = false;
      while (!table_vide) {
        i = 0;
        table_vide = true;
        while (i < jTable1.getModel().getRowCount()) {
          String contenu = (String)(jTable1.getModel().getValueAt(i,3));
          // Only rows whose hours cell reads exactly "0.0" are dropped. Label, blank and header
          // rows hold "" in column 3 and stay. After a removal, i still advances, so the row that
          // shifted into i is not checked on this pass. The outer loop repeats until a pass
          // removes nothing.
          if (contenu.compareTo("0.0") == 0) {
            model.removeRow(i);
            table_vide = false;
          }
          ++ i;
        }
      }
    }

}
