package evrono;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class CadrePrevisualisationTachesSemaine extends javax.swing.JFrame  implements Printable {
  
  DefaultTableModel model = new DefaultTableModel();
  javax.swing.JList jListMois1 = new javax.swing.JList();
  javax.swing.JLabel jLblAnnee = new javax.swing.JLabel();
  javax.swing.JLabel jLblTauxHoraire = new javax.swing.JLabel();
  javax.swing.JList jListCotraitants = new javax.swing.JList();
  javax.swing.JList jListSemaines = new javax.swing.JList();
  javax.swing.JLabel jLblType = new javax.swing.JLabel();
  
  void remplitTableTaches() {
    
    // vider le JTable
    boolean flag= false;
    int i = 0;
    // Each pass keeps removing row 0 while rows remain, so the table is empty afterwards. The
    // outer loop repeats until a pass finds no row left to remove.
    while (flag == false) {
      i = 0;
      flag= true;
      while (i<jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        flag = false;
      }
      i=i+1;
    }
    
    i = 0;
    int k=0;
    String libelle = "";
    double totalHeuresGlobal = 0;
    double totalMontantsGlobal = 0;
    //--------------------------------
    double totalHeuresClients = 0;
    double totalMontantsClients = 0;
    //--------------------------------
    double totalHeuresImproductives = 0;
    double totalMontantsImproductives = 0;
    //--------------------------------
    int posClient = 0;
    int posTotalClient = 0;
    int posImprod = 0;
    int posTotalImprod = 0;
    int posTotalGlobal = 0;
    int nbImproductives = 0;
    
    // Compléter le JTableau - Operations clients
    i = 0;
    int ligne = 0;
    posClient = ligne;
    // Pass 1 writes client rows: one row per (operation, dossier, task) triple, in operation, then
    // dossier, then task order. The matching loop further down walks the same order to find a row
    // again, so the two orders must stay in step.
    while (i<Main.opTab[0].nbOperations) {
      if (Main.opTab[i].operationImproductive == false) {
        libelle = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          int l=0;
          while (l<Main.taTab[0].nbTa){
            // préparer les champs
            String tache = String.valueOf(Main.taTab[l].code) + " " + Main.taTab[l].abreviation;
            //-----------
            // ajouter une ligne
            model.addRow(new Object[] { });
            // remplir la cellule avec la valeur : Nom Operation
            Object oValuenomOperation = new String (libelle);
            // k and ligne both start at 0 and rise together here, so k is also the row just added.
            jTable1.getModel().setValueAt(oValuenomOperation, k, 0);
            // -----------
            // remplir la cellule avec la valeur : nomDossier
            Object oValueNomDossier = new String (dossier);
            jTable1.getModel().setValueAt(oValueNomDossier, k, 1);
            // remplir la cellule avec la valeur : Tache
            Object oValuenomTache = new String (tache);
            jTable1.getModel().setValueAt(oValuenomTache, k, 2);
            ligne=ligne+1;
            l=l+1;
            k=k+1;
          }
        }
      }
      
      i = i + 1;
    }
    
    // Titre TOTAL PARTIEL - Clients
    
    libelle = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[] { });
    Object oValuenomOperation = new String (libelle);
    // The table layout is: client rows, the client subtotal, a blank row, the "OPERATIONS
    // IMPRODUCTIVES" header, the non-productive rows, the non-productive subtotal, and the grand
    // total as the last row.
    jTable1.getModel().setValueAt(oValuenomOperation, ligne, 0);
    posTotalClient=ligne;
    ligne=ligne+1;
    
    // insérer une ligne blanche
    model.addRow(new Object[] { });
    ligne=ligne+1;
    
    libelle = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[] { });
    oValuenomOperation = new String (libelle);
    jTable1.getModel().setValueAt(oValuenomOperation, ligne, 0);
    i=0;
    ligne=ligne+1;
    // posImprod is the first non-productive row, just below the header.
    posImprod=ligne;
    
    /////////////////////////////////////////////////////
    // Compléter le JTableau - Operations improductives
    
    i = 0;
    while (i<Main.opTab[0].nbOperations) {
      if (Main.opTab[i].operationImproductive == true) {
        libelle = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          int l=0;
          while (l<Main.taTab[0].nbTa){
            // préparer les champs
            String tache = String.valueOf(Main.taTab[l].code) + " " + Main.taTab[l].abreviation;
            
            //-----------
            
            // ajouter une ligne
            model.addRow(new Object[] { });
            // remplir la cellule avec la valeur : Nom Operation
            oValuenomOperation = new String (libelle);
            jTable1.getModel().setValueAt(oValuenomOperation, ligne, 0);
            // -----------
            
            // remplir la cellule avec la valeur : nomDossier
            Object oValueNomDossier = new String (dossier);
            jTable1.getModel().setValueAt(oValueNomDossier, ligne, 1);
            // remplir la cellule avec la valeur : Tache
            Object oValuenomTache = new String (tache);
            jTable1.getModel().setValueAt(oValuenomTache, ligne, 2);
            
            ligne=ligne+1;
            l=l+1;
            k=k+1;
          }
        }
      }
      i = i + 1;
    }
    
    // Titre TOTAL PARTIEL - Improductives
    
    libelle = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[] { });
    oValuenomOperation = new String (libelle);
    jTable1.getModel().setValueAt(oValuenomOperation, ligne, 0);
    posTotalImprod=ligne;
    // This is the number of non-productive rows. It is 0 when no operation is marked
    // non-productive, and the subtotal rows are then removed at the end.
    nbImproductives=posTotalImprod - posImprod;
    
    ligne=ligne+1;
    
    // Titre TOTAL GLOBAL
    
    libelle = "TOTAL GLOBAL";
    model.addRow(new Object[] { });
    oValuenomOperation = new String (libelle);
    jTable1.getModel().setValueAt(oValuenomOperation, ligne, 0);
    posTotalGlobal=ligne;
    
    // vider les colonnes heures et montants
    for (i=0; i<jTable1.getModel().getRowCount(); i++) {
      // remplir la cellule avec la valeur : BLANC
      Object oValueBuffer = new String ("");
      jTable1.getModel().setValueAt(oValueBuffer, i, 3);
      oValueBuffer = new String ("");
      jTable1.getModel().setValueAt(oValueBuffer, i, 4);
    }
    
    // Recalculer les heures et montants
    
    int numCotraitant = jListCotraitants.getSelectedIndex();
    // jListCotraitants must have a selection; an index of -1 would fail on the array access.
    double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    
    // rapatrier le numéro de la semaine (si type de fiche est "Semaines" - et non pas le mois !)
    
    int numJour = 0;
    int jour = 0;
    String dateAffichage = "";
    boolean jourOk = false;
    
    String numSemaine = "";
    String typeFiche = jLblType.getText();
    // jLblType must read "Semaines" or "Taches". Otherwise numSemaine stays empty and the parseInt
    // below throws.
    if (typeFiche.compareTo("Semaines") == 0) {
      numSemaine = jListSemaines.getSelectedValue().toString();
    }
    if (typeFiche.compareTo("Taches") == 0) {
      numSemaine = "0";
    }
    int numSemaineSelectionee = Integer.parseInt(numSemaine);
    
    int moisClick = 0;
    Main.param.annee = Main.jTextAnnee.getText();
    String dateDebut = "01/01/" + Main.param.annee;
    int annee = 0;
    DateFormat formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    int isdate = 0;
    
    try {
      //On essaie de récupérer la valeur considérée comme un nombre entier
      annee = Integer.parseInt(Main.param.annee);
      isdate = 1;
    }
    catch(Exception ex) {
      //Si la valeur n'est pas un nombre...
      isdate = 0;
    }
    if (isdate == 1) {
      // Only years from 1980 to 2100 are accepted; any other text or year skips the date scan.
      if (annee < 1980 || annee > 2100) {
        isdate = 0;
      }
    }
    
    if (isdate == 1) {
      
      annee = Integer.parseInt(Main.param.annee);
      GregorianCalendar calendrier = new GregorianCalendar(annee,0,1); // premier jour de l'année
      // With at least 4 days required in week 1, the week starting the year counts as week 1 only
      // if it holds 4 or more January days. Otherwise those days belong to the previous year's
      // last week.
      calendrier.setMinimalDaysInFirstWeek(4);
      
      // rechercher le premier jour de l'année (01/01/n)
      int an = calendrier.get(Calendar.YEAR);
      
      i = 0;
      String nomMois = "";
      
      // J.List semaines
      DefaultListModel listModel = new DefaultListModel();
      
      // This scans day by day from 1 January, for Main.nbAnnees years at most. In "Taches" mode it
      // stops after the first day. In "Semaines" mode it stops on the Saturday of the selected
      // week, and that date becomes dateAffichage.
      while ((an < annee + Main.nbAnnees) && (jourOk == false)) {
        // récupérer les composantes de la date
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        int mois = calendrier.get(Calendar.MONTH);
        int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
        int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
        
        // traduction en toutes lettres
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
          default:
            break;
        }
        
        // composer la date pour afficher
        String contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
        
        listModel.addElement(contenu);
        
        // jour suivant
        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        
        // Contrôle des "semaines" sélectionnées
        typeFiche = jLblType.getText();
        if (typeFiche.compareTo("Taches") == 0) {
          jourOk = true;
          dateAffichage = contenu;
        }
        if (typeFiche.compareTo("Semaines") == 0) {
          if (numSemaineSelectionee == semaine && jourSemaine == Calendar.SATURDAY) {
            jourOk = true;
            dateAffichage = contenu;
          }
        }
        numJour = numJour + 1;
      }
    }
    
    // Reconstituer la liste des opérations
    
    DefaultComboBoxModel comboOperations = new DefaultComboBoxModel();
    i = 0;
    int nbOpMax = Main.opTab[0].nbOperations;
    while (i<nbOpMax) {
      comboOperations.addElement(Main.opTab[i].nomOperation);
      i = i + 1;
    }
    
    // Reconstituer la liste des cotraitants
    
    DefaultComboBoxModel comboCotraitants = new DefaultComboBoxModel();
    i = 0;
    
    int nbCoMax = Main.coTab[0].nbCotraitants;
    while (i<nbCoMax) {
      comboCotraitants.addElement(Main.coTab[i].nom);
      i = i + 1;
    }
    
    // Reconstituer la liste des taches
    
    DefaultComboBoxModel comboTaches = new DefaultComboBoxModel();
    i = 0;
    int nbtaMax = Main.taTab[0].nbTa;
    while (i<nbtaMax) {
      String contenu = String.valueOf(Main.taTab[i].code) + " " + Main.taTab[i].abreviation;
      comboTaches.addElement(contenu);
      i = i + 1;
    }
    
    ///////////////////////////////////
    // Calcule et alimente le JTableau
    ///////////////////////////////////
    
    int jourclick = jour;
    
    moisClick = 0;
    moisClick = jListMois1.getSelectedIndex();
    
    numCotraitant = jListCotraitants.getSelectedIndex();
    
    String nomAnnee = jLblAnnee.getText();
    dateDebut = "01/01/" + nomAnnee;
    
    String tauxHoraire = jLblTauxHoraire.getText();
    
    // première date au 01/01/n
    
    annee = 0;
    formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    isdate = 0;
    
    int jourAnnee = 0;
    double arrondi = 0;
    i = 0;
    
    // Hours and amounts of every operation are reset before they are accumulated again for the
    // requested period.
    while (i<Main.opTab[0].nbOperations) {
      // à remettre à 0
      Main.opTab[i].nbHeures = 0;
      Main.opTab[i].montantEuros = 0;
      i = i+1;
    }
    
    //*******************
    // Consituer la ligne
    //*******************
    
    try {
      //On essaie de récupérer la valeur considérée comme un nombre entier
      annee = Integer.parseInt(nomAnnee);
      isdate = 1;
    }
    catch(Exception ex) {
      //Si la valeur n'est pas un nombre...
      isdate = 0;
    }
    if (isdate == 1) {
      if (annee < 1980 || annee > 2100) {
        isdate = 0;
      }
    }
    
    if (isdate == 1) {
      
      numJour = 0;
      
      annee = Integer.parseInt(nomAnnee);
      GregorianCalendar calendrier = new GregorianCalendar(annee,0,1); // premier jour de l'année
      calendrier.setMinimalDaysInFirstWeek(4);
      
      // rechercher le premier jour de l'année (01/01/n)
      int an = calendrier.get(Calendar.YEAR);
      
      i = 0;
      
      // remettre à 0 les heures et montants de chaque tâche, pour chaque cotraitant
      while (i<Main.opTab[0].nbOperations) {
        for (int jj = 0; jj<Main.opTab[i].dossiersclientB[0].nbDo; jj++) {
          int kk=0;
          // One task array is built per dossier. Each task holds one hours slot and one amount
          // slot per co-contractor, all starting at 0.
          tachesNbHeuresTableau[] tableauTaches = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
          while (kk<Main.taTab[0].nbTa) {
            tachesNbHeuresTableau nouvelleTache = new tachesNbHeuresTableau();
            nouvelleTache.nbHeuresPhase = 0;
            nouvelleTache.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
            nouvelleTache.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
            tableauTaches[kk] = nouvelleTache;
            Main.opTab[i].dossiersclientB[jj].tachesHeures = tableauTaches;
            int mm=0;
            while (mm<Main.coTab[0].nbCotraitants) {
              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0;
              mm=mm+1;
            }
            kk=kk+1;
          }
        }
        i = i + 1;
      }
      
      i = 0;
      int posC = posClient;
      int posI = posImprod;
      
      // This is the same year span as the first scan, but here every day is read and none is
      // stopped on.
      while ((an < annee + Main.nbAnnees)) {
        // récupérer les composantes de la date
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
        
        //------------------
        jourAnnee = numJour + 1;
        // jourAnnee 1 2 3 ... 365 366
        
        // parcourir les affectations de la journée
        i = 0;
        while (i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf) {
          
          // récupérer les valeurs numCotraitant, numOperation, numDossier et numTache
          int numCotraitantAff = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
          int numOperationAff = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
          int numDossierAff = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
          int numTacheAff = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
          double heuresAff = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
          double montantAff = 0;
          double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
          
          // Récupérer le salaire horaire de ce cotraitant suivant la date (utile si changement de salaire)
          
          salaireHoraire = Main.tauxHoraire(calendrier,numCotraitantAff);
          montantAff = 0;
          // mettre l'heure en montant
          if (heuresAff >0) {
            montantAff = salaireHoraire * heuresAff;
          }
          
          // le forfait remplace le montant calculé
          if (forfait >0) {
            // A positive flat fee replaces hours times rate. For example, 3 h at 20 gives 60, but
            // a fee of 50 makes the amount 50.
            montantAff = forfait;
          }
          
          // en mensuel, cumuler pour tous les cotraitants ; sinon, seulement les heures du cotraitant sélectionné
          if (tauxHoraire.compareTo("MENSUEL") != 0) {
            if (numCotraitant == numCotraitantAff) {
              Main.opTab[numOperationAff].nbHeures = (Main.opTab[numOperationAff].nbHeures + heuresAff);
            }
          }
          if (tauxHoraire.compareTo("MENSUEL") == 0 ) {
            Main.opTab[numOperationAff].nbHeures = (Main.opTab[numOperationAff].nbHeures + heuresAff);
            Main.opTab[numOperationAff].montantEuros = (Main.opTab[numOperationAff].montantEuros + montantAff);
          }
          
          // Assignments with no positive hours add nothing to the table cells, even when they
          // carry a flat fee.
          if (heuresAff >0) {
            
            int mm=0;
            int kk=0;
            int ii=0;
            int jj=0;
            int ll=0;
            
            // parcourir les lignes du JTable pour retrouver celle de l'affectation
            
            posC = posClient;
            // Both cursors restart at the first row of their section for each assignment. They
            // then advance one row per triple, in the same order used to build the rows.
            posI = posImprod;
            
            while (mm < Main.opTab[0].nbOperations) {
              libelle = Main.opTab[mm].nomOperation;
              Main.opTab[mm].nbHeures = 0;
              jj=0;
              while (jj<Main.opTab[mm].dossiersclientB[0].nbDo) {
                String dossier = Main.opTab [mm].dossiersclientB[jj].nomDossier;
                ll=0;
                while (ll<Main.taTab[0].nbTa){
                  
                  // Only the selected co-contractor's assignments are written to the table. Cells
                  // show the running total for the triple, not the day's hours.
                  if (numCotraitant == numCotraitantAff && mm == numOperationAff && jj == numDossierAff && ll == numTacheAff) {
                    try {
                      Main.opTab[numOperationAff].dossiersclientB[numDossierAff].tachesHeures[numTacheAff].nbHeuresPhase2[numCotraitantAff] += heuresAff;
                    } catch(NullPointerException e) {
                      JOptionPane.showMessageDialog(null, "erreur : nn°" +" Op "+ String.valueOf(numOperationAff) + " - n° Do " + String.valueOf(numDossierAff) + " - n° Ta " + String.valueOf(numTacheAff),"Attention !",JOptionPane.INFORMATION_MESSAGE);
                      JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : "+ Main.opTab[numOperationAff].abreviation +" "+ Main.opTab[numOperationAff].nomOperation,"Attention !",JOptionPane.INFORMATION_MESSAGE);
                    }
                    
                    try {
                      Main.opTab[numOperationAff].dossiersclientB[numDossierAff].tachesHeures[numTacheAff].montantPhase2[numCotraitantAff] += montantAff;
                    } catch(NullPointerException e) {
                      JOptionPane.showMessageDialog(null, "erreur : nn°" +" Op "+ String.valueOf(numOperationAff) + " - n° Do " + String.valueOf(numDossierAff) + " - n° Ta " + String.valueOf(numTacheAff),"Attention !",JOptionPane.INFORMATION_MESSAGE);
                      JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : "+ Main.opTab[numOperationAff].abreviation +" "+ Main.opTab[numOperationAff].nomOperation,"Attention !",JOptionPane.INFORMATION_MESSAGE);
                    }
                    heuresAff= Main.opTab[numOperationAff].dossiersclientB[numDossierAff].tachesHeures[numTacheAff].nbHeuresPhase2[numCotraitantAff];
                    String sHeuresAff = Double.toString(Main.opTab[numOperationAff].dossiersclientB[numDossierAff].tachesHeures[numTacheAff].nbHeuresPhase2[numCotraitantAff]);
                    
                    double montantCumul = Main.opTab[numOperationAff].dossiersclientB[numDossierAff].tachesHeures[numTacheAff].montantPhase2[numCotraitantAff];
                    // arrondir
                    arrondi = montantCumul;
                    arrondi = arrondi * 100;
                    // This rounds to cents. 12.345 becomes 1234.5, then 1235 after adding 0.5 and
                    // truncating to int, so 12.35. Negative values truncate toward zero: -1.236
                    // gives -123.1, then -123, so -1.23.
                    arrondi = (int) (arrondi + 0.5);
                    arrondi = arrondi / 100;
                    montantCumul = arrondi;
                    String sMontantCumul = Double.toString(montantCumul);
                    
                    if (Main.opTab[mm].operationImproductive == true) {
                      Object oValue = new String(sHeuresAff);
                      jTable1.getModel().setValueAt(oValue, posI, 3);
                      oValue = new String(sMontantCumul);
                      jTable1.getModel().setValueAt(oValue, posI, 4);
                    }
                    
                    if (Main.opTab[mm].operationImproductive == false) {
                      Object oValue = new String(sHeuresAff);
                      jTable1.getModel().setValueAt(oValue, posC, 3);
                      oValue = new String(sMontantCumul);
                      jTable1.getModel().setValueAt(oValue, posC, 4);
                    }
                  }
                  ll=ll+1;
                  kk=kk+1;
                  // The cursor of the section this operation belongs to moves for every task,
                  // whether it matched or not, so it stays aligned with the rows.
                  if (Main.opTab[mm].operationImproductive == true) {
                    posI=posI+1;
                  }
                  if (Main.opTab[mm].operationImproductive == false) {
                    posC=posC+1;
                  }
                }
                jj=jj+1;
              }
              mm=mm+1;
            }
          }
          // affectation suivante
          i=i+1;
        }
        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        numJour=numJour+1;
      }
    }
    
    ////////////////////////////////////////////////////
    // Calcul des totaux du cotraitant sélectionné
    
    int mm=0;
    int kk=0;
    int ii=0;
    int jj=0;
    int ll=0;
    while (mm<Main.opTab[0].nbOperations) {
      libelle = Main.opTab[mm].nomOperation;
      Main.opTab[mm].nbHeures = 0;
      jj=0;
      while (jj<Main.opTab[mm].dossiersclientB[0].nbDo) {
        String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
        ll=0;
        while (ll<Main.taTab[0].nbTa){
          kk=0;
          // Every co-contractor slot is visited, but only the selected one contributes. All other
          // slots add 0 to the totals.
          while (kk<Main.coTab[0].nbCotraitants) {
            // préparer les champs
            double heuresAff = 0;
            double montantAff = 0;
            
            if (numCotraitant == kk) {
              heuresAff = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk];
              String sHeuresAff = Double.toString(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk]);
              montantAff = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[kk];
            }
            
            // arrondir
            arrondi = montantAff;
            arrondi = arrondi * 100;
            // Each cell amount is rounded before it is summed, so the totals match the sum of the
            // displayed cents.
            arrondi = (int) (arrondi + 0.5);
            arrondi = arrondi / 100;
            montantAff = arrondi;
            String sMontantAff = Double.toString(montantAff);
            
            //------------------------------
            // Calcul des totaux par catégorie
            
            if (Main.opTab[mm].operationImproductive == true) {
              totalHeuresImproductives = totalHeuresImproductives + heuresAff;
              totalMontantsImproductives = totalMontantsImproductives + montantAff;
            }
            if (Main.opTab[mm].operationImproductive == false) {
              totalHeuresClients = totalHeuresClients + heuresAff;
              totalMontantsClients = totalMontantsClients + montantAff;
            }
            //------------------------------
            totalHeuresGlobal = totalHeuresGlobal + heuresAff;
            totalMontantsGlobal = totalMontantsGlobal + montantAff;
            kk=kk+1;
          }
          ll=ll+1;
        }
        jj=jj+1;
      }
      mm=mm+1;
    }
    
    // Remplir les 3 cellules TOTAL
    
    String stotalHeures = Double.toString(totalHeuresGlobal);
    // The totals are rounded again because summing doubles can leave fractions below a cent.
    arrondi = totalMontantsGlobal;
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
    
    // Before any removal, the last row is the grand-total row.
    i = jTable1.getModel().getRowCount()-1;
    
    // remplir la cellule avec la valeur : TOTAUX
    Object oValuenomCotraitant = new String ("TOTAUX");
    jTable1.getModel().setValueAt(oValuenomCotraitant, i, 2);
    // remplir la cellule avec la valeur : heures
    Object oValueHeures = new String (stotalHeures);
    jTable1.getModel().setValueAt(oValueHeures, i, 3);
    // remplir la cellule avec la valeur : montantTotal euros
    Object oValueMontants = new String (stotalMontant);
    jTable1.getModel().setValueAt(oValueMontants, i, 4);
    
    // remplir les cellules pour le total des improductives
    libelle = String.valueOf(totalHeuresImproductives);
    oValueHeures = new String (libelle);
    jTable1.getModel().setValueAt(oValueHeures, posTotalImprod, 3);
    libelle = String.valueOf(totalMontantsImproductives);
    oValueHeures = new String (libelle);
    jTable1.getModel().setValueAt(oValueHeures, posTotalImprod, 4);
    
    // remplir les cellules pour le total des clients
    libelle = String.valueOf(totalHeuresClients);
    oValueHeures = new String (libelle);
    jTable1.getModel().setValueAt(oValueHeures, posTotalClient, 3);
    libelle = String.valueOf(totalMontantsClients);
    oValueHeures = new String (libelle);
    jTable1.getModel().setValueAt(oValueHeures, posTotalClient, 4);
    
    // Physiquement, enlever les totaux partiels si il n'y a aucune ligne improductive
    if (nbImproductives==0) {
      // The non-productive subtotal is removed first. It sits below the client subtotal, so
      // posTotalClient stays a valid index after the first removal.
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient);
    }
    
    // Physiquement, supprimer les lignes dont les heures ne sont pas renseignées
    flag= false;
    i = 0;
    while (flag == false) {
      i = 0;
      flag= true;
      
      while (i<jTable1.getModel().getRowCount()) {
        // Every cell in column 3 was set to a String, so the cast holds.
        String cont=(String) jTable1.getModel().getValueAt(i,3);
        if (cont.compareTo("") ==0) {
          // After a removal the next row shifts up into position i and is skipped in this pass.
          // The outer loop therefore repeats until a full pass removes nothing.
          model.removeRow(i);
          flag = false;
        }
        i=i+1;
      }
      
    }
  }
  
  
}
