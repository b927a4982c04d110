package evrono;

import java.awt.print.Printable;
import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;

public class CadrePrevisualisationSemaine extends JFrame implements Printable {
  MyDefaultTableModel model = new MyDefaultTableModel();
  JList jListMois1 = new JList();
  JLabel jLblAnnee = new JLabel();
  JLabel jLblTauxHoraire = new JLabel();
  JList jListCotraitants = new JList();
  JList jListSemaines = new JList();
  JLabel jLblType = new JLabel();

  void remplitTableOpTa() {
    int ligne = 0;
    int rangTache = 0;
    double totalHeuresGlobal = 0.0;
    double totalMontantsGlobal = 0.0;
    double totalHeuresClients = 0.0;
    double totalMontantsClients = 0.0;
    double totalHeuresImproductives = 0.0;
    double totalMontantsImproductives = 0.0;
    int posClient = 0;
    int posTotalClient = 0;
    int posImprod = 0;
    int posTotalImprod = 0;
    int posTotalGlobal = 0;
    int i = 0;
    boolean jourOk = false;
    boolean flag = false;
    // vide la table
    while (!flag) {
      flag = true;
      i = 0;
      // Row 0 is removed over and over because i never moves off 0. The outer loop repeats until a
      // pass finds no rows, which leaves the table empty.
      while (i < jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        flag = false;
      }
    }
    i = 0;
    ligne = 0;
    posClient = ligne;
    // The count of operations is read from element 0 of Main.opTab. The same pattern is used for
    // dossiers (nbDo) and tasks (nbTa).
    while (i < Main.opTab[0].nbOperations) {
      if (Main.opTab[i].operationImproductive == false) {
        String s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0.0;
        for (int j = 0; j < (Main.opTab[i].dossiersclientB[0]).nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            dossier = sAbreviationDossier + " " + dossier;
          }
          // liste les tâches
          int l = 0;
          // Each operation gets one row per dossier and per task, in the order operation, then
          // dossier, then task. The position walk further down must follow exactly this order.
          while (l < Main.taTab[0].nbTa) {
            String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[0]);
            // In this first block rangTache always equals ligne, because both start at 0 and
            // advance together.
            jTable1.getModel().setValueAt(new String(s), rangTache, 0);
            jTable1.getModel().setValueAt(new String(dossier), rangTache, 1);
            jTable1.getModel().setValueAt(new String(tache), rangTache, 2);
            ligne++;
            l++;
            rangTache++;
          }
        }
      }
      i++;
    }
    String s = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), ligne, 0);
    posTotalClient = ligne;
    ligne++;
    model.addRow(new Object[0]);
    ligne++;
    s = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), ligne, 0);
    i = 0;
    ligne++;
    posImprod = ligne;
    // Unproductive operations are listed after the client subtotal row, the blank row and the
    // heading row. Their first task row is posImprod.
    while (i < Main.opTab[0].nbOperations) {
      if (Main.opTab[i].operationImproductive) {
        s = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0.0;
        for (int j = 0; j < (Main.opTab[i].dossiersclientB[0]).nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            dossier = sAbreviationDossier + " " + dossier;
          }
          // liste les tâches
          int l = 0;
          while (l < Main.taTab[0].nbTa) {
            String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[0]);
            jTable1.getModel().setValueAt(new String(s), ligne, 0);
            jTable1.getModel().setValueAt(new String(dossier), ligne, 1);
            jTable1.getModel().setValueAt(new String(tache), ligne, 2);
            ligne++;
            l++;
            rangTache++;
          }
        }
      }
      i++;
    }
    s = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), ligne, 0);
    posTotalImprod = ligne;
    // This is the number of unproductive task rows. It is 0 when no operation is flagged
    // unproductive.
    int nbImproductives = posTotalImprod - posImprod;
    ligne++;
    s = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), ligne, 0);
    posTotalGlobal = ligne;
    // Columns 3 and 4 start as "" on every row. The final cleanup relies on this to find rows that
    // received no hours.
    for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
      jTable1.getModel().setValueAt(new String(""), i, 3);
      jTable1.getModel().setValueAt(new String(""), i, 4);
    }
    int numCotraitant = jListCotraitants.getSelectedIndex();
    double salaireHoraire = 0.0;
    if (numCotraitant != -1)
      salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    int numJour = 0;
    int jour = 0;
    String dateAffichage = "";
    jourOk = false;
    String numSemaine = "";
    String typeFiche = jLblType.getText();
    // For Taches and OpTa the week is "0". If the label holds any other text, numSemaine stays ""
    // and parseInt throws NumberFormatException.
    if (typeFiche.compareTo("Semaines") == 0) {
      numSemaine = jListSemaines.getSelectedValue().toString();
    }
    if (typeFiche.compareTo("Taches") == 0)
      numSemaine = "0";
    if (typeFiche.compareTo("OpTa") == 0)
      numSemaine = "0";
    int numSemaineSelectionee = Integer.parseInt(numSemaine);
    int moisClick = 0;
    Main.param.annee = Main.jTextAnnee.getText();
    String d = "01/01/" + Main.param.annee;
    int annee = 0;
    DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    int isdate = 0;
    try {
      annee = Integer.parseInt(Main.param.annee);
      isdate = 1;
    } catch (Exception ex) {
      isdate = 0;
    }
    // Years outside 1980 to 2100, or text that is not a number, skip the calendar pass entirely.
    if (isdate == 1)
      if (annee < 1980 || annee > 2100)
        isdate = 0;
    if (isdate == 1) {
      annee = Integer.parseInt(Main.param.annee);
      GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
      // At least four days are required in week 1, so the week numbers from get(3) follow the ISO
      // rule. The field numbers used are 1 year, 2 month, 3 week of year, 5 day of month, 6 day of
      // year and 7 day of week.
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(1);
      i = 0;
      String nomMois = "";
      DefaultListModel listModel = new DefaultListModel();
      // For Taches and OpTa this stops after the first day. For Semaines it stops on the Saturday
      // (day of week 7) of the selected week, and dateAffichage keeps that day.
      while (an < annee + Main.nbAnnees && jourOk == false) {
        jour = calendrier.get(5);
        int mois = calendrier.get(2);
        int semaine = calendrier.get(3);
        int jourSemaine = calendrier.get(7);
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
        String contenu = "" + jour + " " + nomMois + " " + an;
        listModel.addElement(contenu);
        // Field 6 is the day of year, so this steps forward one day and rolls over into the next
        // year.
        calendrier.add(6, 1);
        an = calendrier.get(1);
        typeFiche = jLblType.getText();
        if (typeFiche.compareTo("Taches") == 0) {
          jourOk = true;
          dateAffichage = contenu;
        }
        if (typeFiche.compareTo("OpTa") == 0) {
          jourOk = true;
          dateAffichage = contenu;
        }
        if (typeFiche.compareTo("Semaines") == 0)
          if (numSemaineSelectionee == semaine)
            if (jourSemaine == 7) {
              jourOk = true;
              dateAffichage = contenu;
            }
        numJour++;
      }
    }
    // modèles des listes d'opérations, de cotraitants et de tâches
    javax.swing.DefaultComboBoxModel ComboBoxModel = new javax.swing.DefaultComboBoxModel();
    int nbOpMax = Main.opTab[0].nbOperations;
    for (i = 0; i < nbOpMax; i++) {
      ComboBoxModel.addElement(Main.opTab[i].nomOperation);
    }
    javax.swing.DefaultComboBoxModel ComboBoxModel2 = new javax.swing.DefaultComboBoxModel();
    int nbCoMax = Main.coTab[0].nbCotraitants;
    for (i = 0; i < nbCoMax; i++) {
      ComboBoxModel2.addElement(Main.coTab[i].nom);
    }
    javax.swing.DefaultComboBoxModel ComboBoxModel3 = new javax.swing.DefaultComboBoxModel();
    int nbtaMax = Main.taTab[0].nbTa;
    for (i = 0; i < nbtaMax; i++) {
      String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
      ComboBoxModel3.addElement(contenu);
    }
    int jourclick = jour;
    moisClick = 0;
    moisClick = jListMois1.getSelectedIndex();
    numCotraitant = jListCotraitants.getSelectedIndex();
    String nomAnnee = jLblAnnee.getText();
    d = "01/01/" + nomAnnee;
    String tauxHoraire = jLblTauxHoraire.getText();
    annee = 0;
    fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    isdate = 0;
    for (i = 0; i < Main.opTab[0].nbOperations; i++) {
      Main.opTab[i].nbHeures = 0.0;
      Main.opTab[i].montantEuros = 0.0;
    }
    try {
      annee = Integer.parseInt(nomAnnee);
      isdate = 1;
    } catch (Exception ex) {
      isdate = 0;
    }
    if (isdate == 1)
      if (annee < 1980 || annee > 2100)
        isdate = 0;
    if (isdate == 1) {
      numJour = 0;
      annee = Integer.parseInt(nomAnnee);
      GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(1);
      i = 0;
      String nomMois = "";
      DefaultListModel listModel = new DefaultListModel();
      // remet à zéro les cumuls par tâche
      while (i < Main.opTab[0].nbOperations) {
        // Each dossier gets a fresh array of per-task totals, with one hours slot and one amount
        // slot per cotraitant. All of them start at zero before the days are summed.
        for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          int kk = 0;
          tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
          while (kk < Main.taTab[0].nbTa) {
            tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
            tacheHeures.nbHeuresPhase = 0.0;
            tacheHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
            tacheHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
            tachesTab[kk] = tacheHeures;
            Main.opTab[i].dossiersclientB[j].tachesHeures = tachesTab;
            int mm = 0;
            while (mm < Main.coTab[0].nbCotraitants) {
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
              Main.opTab[i].dossiersclientB[j].tachesHeures[kk].montantPhase2[mm] = 0.0;
              mm++;
            }
            kk++;
          }
        }
        i++;
      }
      i = 0;
      int posC = posClient;
      int posI = posImprod;
      while (an < annee + Main.nbAnnees) {
        jour = calendrier.get(5);
        calendrier.get(2);
        int jourAnnee = calendrier.get(6);
        // The calendar's own day of year is overwritten. Days are numbered from 1 in a single run
        // across all Main.nbAnnees years, so day 1 of the second year is 366 or 367.
        jourAnnee = numJour + 1;
        i = 0;
        while (i < (Main.lectureJourneeAffectation(jourAnnee)).affectationJournee[0].nbAf) {
          int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
          int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
          int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
          int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
          double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
          double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
          // The rate is looked up for the date being read and for the cotraitant of this
          // assignment, not for the one selected in the list.
          salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
          double montant = 0.0;
          if (heure2 > 0.0) {
            montant = salaireHoraire * heure2;
          }
          // A positive flat fee replaces the hourly amount. For example, 3 h at 20 with a fee of
          // 50 gives 50, not 60.
          if (forfait > 0.0) {
            montant = forfait;
          }
          Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase += heure2;
          Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase += montant;
          // Except in MENSUEL mode, only assignments of the selected cotraitant add to the
          // operation totals. In MENSUEL mode every cotraitant counts.
          if (tauxHoraire.compareTo("MENSUEL") != 0)
            if (numCotraitant == numCotraitant2) {
              Main.opTab[numOperation2].nbHeures += heure2;
              Main.opTab[numOperation2].montantEuros += montant;
            }
          if (tauxHoraire.compareTo("MENSUEL") == 0) {
            Main.opTab[numOperation2].nbHeures += heure2;
            Main.opTab[numOperation2].montantEuros += montant;
          }
          // Row positions are not stored, so they are found again by walking every operation,
          // dossier and task in the same order used to build the table. posC and posI are reset
          // here for each assignment.
          if (heure2 > 0.0 || forfait > 0.0) {
            int mm = 0;
            int kk = 0;
            int ii = 0;
            int jj = 0;
            int ll = 0;
            posC = posClient;
            posI = posImprod;
            while (mm < Main.opTab[0].nbOperations) {
              s = Main.opTab[mm].nomOperation;
              Main.opTab[mm].nbHeures = 0.0;
              for (jj = 0; jj < (Main.opTab[mm].dossiersclientB[0]).nbDo; jj++) {
                String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                if (Main.paramGeneraux.bAfficheAbrevDossierRecap) {
                  String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
                  dossier = sAbreviationDossier + " " + dossier;
                }
                // parcourt les tâches
                ll = 0;
                while (ll < Main.taTab[0].nbTa) {
                  if (mm == numOperation2)
                    if (jj == numDossier2)
                      if (ll == numTache2) {
                        // The cell shows the running total for this task so far. Later assignments
                        // to the same task overwrite it with a larger sum.
                        String sheure2 = Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);
                        double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                        // arrondi au centime
                        double valeur = montant2;
                        valeur *= 100.0;
                        // The amount is rounded to the cent by adding 0.5 and truncating to int.
                        // For example, 12.345 becomes 1234.5, then 1235, then 12.35.
                        valeur = (int) (valeur + 0.5);
                        valeur /= 100.0;
                        montant2 = valeur;
                        String smontant2 = Double.toString(montant2);
                        // affiche sur la ligne de la tâche, côté improductif ou client
                        if (Main.opTab[mm].operationImproductive == true) {
                          jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                          jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
                        }
                        if (Main.opTab[mm].operationImproductive == false) {
                          jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
                          jTable1.getModel().setValueAt(new String(smontant2), posC, 4);
                        }
                        // ensuite on cumule pour les totaux partiels et global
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
                  ll++;
                  kk++;
                  // The position advances for every task row, matched or not, which keeps posI and
                  // posC aligned with the build loops.
                  if (Main.opTab[mm].operationImproductive == true)
                    posI++;
                  if (Main.opTab[mm].operationImproductive == false)
                    posC++;
                }
              }
              mm++;
            }
          }
          i++;
        }
        calendrier.add(6, 1);
        an = calendrier.get(1);
        numJour++;
      }
    }
    String stotalHeures = Double.toString(totalHeuresGlobal);
    // arrondi au centime
    double valeur = totalMontantsGlobal;
    valeur *= 100.0;
    valeur = (int) (valeur + 0.5);
    valeur /= 100.0;
    totalMontantsGlobal = valeur;
    valeur = totalMontantsClients;
    valeur *= 100.0;
    valeur = (int) (valeur + 0.5);
    valeur /= 100.0;
    totalMontantsClients = valeur;
    valeur = totalMontantsImproductives;
    valeur *= 100.0;
    valeur = (int) (valeur + 0.5);
    valeur /= 100.0;
    totalMontantsImproductives = valeur;
    String stotalMontant = Double.toString(totalMontantsGlobal);
    // Totaux globaux simples
    i = jTable1.getModel().getRowCount() - 1;
    jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
    jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
    jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);
    // totaux partiels
    s = String.valueOf(totalHeuresImproductives);
    jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
    s = String.valueOf(totalMontantsImproductives);
    jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);
    s = String.valueOf(totalHeuresClients);
    jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
    s = String.valueOf(totalMontantsClients);
    jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);
    // Sans ligne improductive, retirer les lignes de totaux partiels
    if (nbImproductives == 0) {
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient);
    }
    // retire les lignes sans heures ni montant
    flag = false;
    // A removal shifts later rows up, so the for loop can skip the row that follows one it
    // removed. The pass is repeated until one pass removes nothing. Rows never filled keep "" from
    // the fill above, so the cast and compareTo never see null.
    while (!flag) {
      flag = true;
      for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
        String cont = (String) jTable1.getModel().getValueAt(i, 3);
        String cont2 = (String) jTable1.getModel().getValueAt(i, 4);
        if (cont.compareTo("") == 0 && cont2.compareTo("") == 0) {
          model.removeRow(i);
          flag = false;
        }
      }
    }
  }

}
