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
 * Swing window holding the per-cotraitant table of hours and amounts by operation, folder and
 * task; remplitTableOpTa fills model, which backs jTable1.
 */
public class CadreCotraitantsSemaineMois extends JFrame implements Printable
{
  MyDefaultTableModel   model = new MyDefaultTableModel();

    static DecimalFormat Decimale=new DecimalFormat("0.00");
    JList               jListMois1 = new JList();
    JLabel              jLblAnnee = new JLabel();
    JLabel              jLblTauxHoraire = new JLabel();
    JList               jListCotraitants = new JList();
    JTable              jTable1 = new JTable(model);
    JList               jListSemaines = new JList();
    JLabel              jLblType = new JLabel();

    /**
     * Rebuilds the table in three bands (client operations, improductive operations, totals),
     * fills hours and euros from the daily assignments of every day from January 1 of the year in
     * jLblAnnee over Main.nbAnnees years, then drops rows left blank.
     */
    void remplitTableOpTa() {
    boolean flag=false;
    // Vide la table
    while (!flag) {
      int i=0;
      flag=true;
      // removeRow(i) with i fixed at 0 shifts the rows up, so this loop empties the model before
      // the outer loop ends.
      while (i<jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        flag=false;
      }
      i++;
    }

    int k=0;
    double totalHeuresGlobal=0.0d;
    double totalMontantsGlobal=0.0d;
    double totalHeuresClients=0.0d;
    double totalMontantsClients=0.0d;
    double totalHeuresImproductives=0.0d;
    double totalMontantsImproductives=0.0d;

    String s;

    int posClient = 0;
    int posTotalClient = 0;
    int posImprod = 0;
    int posTotalImprod = 0;
    int posTotalGlobal = 0;
    int numLigne = 0;
    // Client rows start at row 0; posClient and posImprod are the first rows of each band, which
    // the cumulation loop steps through again.
    posClient = numLigne;

    // Opérations clients
    for (int i=0;i<OperationTableau.nbOperations;i++) {
      if (!Main.opTab[i].operationImproductive) {
        s=Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures=0.0d;
        // The folder count is read from dossiersclientB[0].nbDo and the task count from
        // taTab[0].nbTa; every operation gets folders x tasks rows, in this nested order, which
        // the cumulation loop repeats to find a row.
        for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++) {
          String dossier=Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l=0;l<Main.taTab[0].nbTa;l++) {
            String tache = Main.taTab[l].code+" "+Main.taTab[l].abreviation;
            model.addRow(new Object[0]);
            jTable1.getModel().setValueAt(new String(s), k, 0);
            jTable1.getModel().setValueAt(new String(dossier), k, 1);
            jTable1.getModel().setValueAt(new String(tache), k, 2);
            numLigne++;
            k++;
          }
        }
      }
    }

    s="TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), numLigne, 0);
    posTotalClient=numLigne;
    numLigne++;
    // Blank row between the client subtotal and the improductive header; it stays empty and is
    // removed by the final cleanup.
    model.addRow(new Object[0]);
    numLigne++;

    // Opérations improductives
    s="OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), numLigne, 0);
    numLigne++;
    posImprod=numLigne;
    for (int i=0;i<OperationTableau.nbOperations;i++) {
      if (Main.opTab[i].operationImproductive) {
        s=Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures=0.0d;
        for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++) {
          String dossier=Main.opTab[i].dossiersclientB[j].nomDossier;
          for (int l=0;l<Main.taTab[0].nbTa;l++) {
            String tache = Main.taTab[l].code+" "+Main.taTab[l].abreviation;
            model.addRow(new Object[0]);
            jTable1.getModel().setValueAt(new String(s), numLigne, 0);
            jTable1.getModel().setValueAt(new String(dossier), numLigne, 1);
            jTable1.getModel().setValueAt(new String(tache), numLigne, 2);
            numLigne++;
            k++;
          }
        }
      }
    }

    // Totaux partiels et global
    s="TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), numLigne, 0);
    posTotalImprod=numLigne;
    // Number of improductive rows (folders x tasks summed over improductive operations); 0 means
    // no improductive operation has any row.
    int nbImproductives=posTotalImprod-posImprod;
    numLigne++;

    s="TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(s), numLigne, 0);
    posTotalGlobal=numLigne;

    // Vide les colonnes heures et euros
    for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
      // Columns 3 and 4 must hold strings, never null, because the final cleanup casts and
      // compares them.
      jTable1.getModel().setValueAt(new String(""), i, 3);
      jTable1.getModel().setValueAt(new String(""), i, 4);
    }

    int numCotraitant=jListCotraitants.getSelectedIndex();
    double salaireHoraire=0.0d;
    if (numCotraitant!=-1) salaireHoraire=Main.coTab[numCotraitant].salaireHoraire;

    // affiche les infos
    int numJour=0;
    int jour=0;
    String dateAffichage="";
    boolean jourOk=false;
    String numSemaine="";
    String typeFiche=jLblType.getText();

    if (typeFiche.compareTo("Semaines")==0)
      numSemaine=jListSemaines.getSelectedValue().toString();
    if (typeFiche.compareTo("Taches")==0)
      numSemaine="0";
    if (typeFiche.compareTo("OpTa")==0)
      numSemaine="0";
    // Only "Semaines", "Taches" and "OpTa" set a week number; any other label leaves "" and
    // Integer.valueOf throws NumberFormatException.
    int numSemaineSelectionee=Integer.valueOf(numSemaine).intValue();

    int moisClick=0;

    Main.param.annee = Main.jTextAnnee.getText();
    String d="01/01/"+Main.param.annee;

    int annee=0;
    DateFormat fmt=DateFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
    int isdate=0;

    try {
      annee=Integer.parseInt(Main.param.annee);
      isdate=1;
    }
    catch (Exception ex) {isdate=0;}
    if (isdate==1) {
      // Years outside 1980..2100 or non-numeric text skip the calendar pass.
      if (annee<1980 || annee>2100) isdate=0;
    }

    if (isdate==1) {
      annee=Integer.parseInt(Main.param.annee);
      GregorianCalendar calendrier = new GregorianCalendar(annee,0,1);
      // Four minimal days in the first week gives ISO-style week numbers for WEEK_OF_YEAR.
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(calendrier.YEAR);
      String nomMois="";
      DefaultListModel listModel = new DefaultListModel();
      while (an<annee+Main.nbAnnees && jourOk!=true) {
        jour = calendrier.get(calendrier.DAY_OF_MONTH);
        int mois = calendrier.get(calendrier.MONTH);
        int semaine = calendrier.get(calendrier.WEEK_OF_YEAR);
        int jourSemaine = calendrier.get(calendrier.DAY_OF_WEEK);

        switch(mois) {
        case 0: nomMois="janvier";break;
        case 1: nomMois="février";break;
        case 2: nomMois="mars";break;
        case 3: nomMois="avril";break;
        case 4: nomMois="mai";break;
        case 5: nomMois="juin";break;
        case 6: nomMois="juillet";break;
        case 7: nomMois="août";break;
        case 8: nomMois="septembre";break;
        case 9: nomMois="octobre";break;
        case 10: nomMois="novembre";break;
        case 11: nomMois="décembre";break;
        }
        String contenu=(new StringBuilder(String.valueOf(String.valueOf(jour)))).append(" ").append(nomMois).append(" ").append(String.valueOf(an)).toString();
        listModel.addElement(contenu);

        calendrier.add(GregorianCalendar.DAY_OF_YEAR,1);
        an = calendrier.get(calendrier.YEAR);

        typeFiche=jLblType.getText();

        if (typeFiche.compareTo("Taches")==0) {jourOk=true;dateAffichage=contenu;}
        if (typeFiche.compareTo("OpTa")==0) {jourOk=true;dateAffichage=contenu;}
        // For weeks, stops on the Saturday (DAY_OF_WEEK 7) of the selected week; the date shown is
        // that day.
        if (typeFiche.compareTo("Semaines")==0 && numSemaineSelectionee==semaine && jourSemaine==7) {jourOk=true;dateAffichage=contenu;}

        numJour++;
      }
    }

    DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
    for(int i=0; i < OperationTableau.nbOperations;i++){
      ComboBoxModel.addElement(Main.opTab[i].nomOperation);
    }
    DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
    for(int i=0; i <CotraitantTableau.nbCotraitants;i++){
      ComboBoxModel2.addElement(Main.coTab[i].nom);
    }
    DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
    for(int i=0; i <Main.taTab[0].nbTa;i++){
      ComboBoxModel3.addElement(Main.taTab[i].code+" "+Main.taTab[i].abreviation);
    }

    int jourclick=jour;
    moisClick=0;
    moisClick=jListMois1.getSelectedIndex();

    numCotraitant=jListCotraitants.getSelectedIndex();

    String nomAnnee=jLblAnnee.getText();
    d="01/01/"+nomAnnee;
    String tauxHoraire=jLblTauxHoraire.getText();

    annee=0;
    fmt=DateFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
    isdate=0;
    for (int i=0;i<OperationTableau.nbOperations;i++) {
      Main.opTab[i].nbHeures=0.0d;
      Main.opTab[i].montantEuros=0.0d;
    }
    try {
      annee=Integer.parseInt(nomAnnee);
      isdate=1;
    }
    catch (Exception ex) {isdate=0;}
    if (isdate==1) {
      if (annee<1980 || annee>2100) isdate=0;
    }
    if (isdate==1) {
      numJour=0;
      annee=Integer.parseInt(nomAnnee);
      GregorianCalendar calendrier = new GregorianCalendar(annee,0,1);
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(calendrier.YEAR);
      String nomMois="";
      DefaultListModel listModel = new DefaultListModel();
      // Remise à zéro des heures et montants par tâche
      for (int i=0;i<OperationTableau.nbOperations;i++)
        for (int jj=0;jj<Main.opTab[i].dossiersclientB[0].nbDo;jj++) {
          int kk=0;
          // One fresh task array per folder, with per-cotraitant arrays sized to the current
          // cotraitant count, so totals from an earlier call never carry over.
          tachesNbHeuresTableau b[]=new tachesNbHeuresTableau [Main.taTab[0].nbTa];
          while(kk < Main.taTab[0].nbTa){
            tachesNbHeuresTableau b2 = new tachesNbHeuresTableau();
            b2.nbHeuresPhase=0.0d;
            b2.nbHeuresPhase2=new double[CotraitantTableau.nbCotraitants];
            b2.montantPhase2=new double[CotraitantTableau.nbCotraitants];
            b[kk]=b2;
            Main.opTab[i].dossiersclientB[jj].tachesHeures=b;
            for (int mm=0;mm<CotraitantTableau.nbCotraitants;mm++) {
              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm]=0.0d;
              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm]=0.0d;
            }
            kk++;
          }
        }
      int posC=posClient;
      int posI=posImprod;
      // Cumul des affectations jour par jour
      while (an<annee+Main.nbAnnees) {
        jour = calendrier.get(calendrier.DAY_OF_MONTH);
        int mois = calendrier.get(calendrier.MONTH);
        int jourAnnee = calendrier.get(calendrier.DAY_OF_YEAR);

        // The day key is a running count from January 1 of the first year, not DAY_OF_YEAR, so
        // over several years it keeps rising past 365/366.
        jourAnnee=numJour+1;
        for (int i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++) {
          int numCotraitant2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
          int numOperation=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
          int numDossier=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
          int numTache=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
          double heure=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
          double forfait=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;

          salaireHoraire=Main.tauxHoraire(calendrier,numCotraitant2);
          double montant=0.0d;
          // A positive flat fee replaces the hourly amount; e.g. 3 h at 20.00 gives 60.00, but
          // with a 50.00 fee the amount is 50.00.
          if (heure>0.0d) montant=salaireHoraire*heure;
          if (forfait>0.0d) montant=forfait;

          if (numOperation!=-1) {
            Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase=Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase+heure;
            Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase=Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase+montant;
          }

          // For a non-monthly rate, operation hours count only the selected cotraitant; "MENSUEL"
          // counts hours and euros of everyone.
          if (tauxHoraire.compareTo("MENSUEL")!=0 && numCotraitant==numCotraitant2 && numOperation!=-1)
            Main.opTab[numOperation].nbHeures=Main.opTab[numOperation].nbHeures+heure;
          if (tauxHoraire.compareTo("MENSUEL")==0 && numOperation!=-1) {
            Main.opTab[numOperation].nbHeures=Main.opTab[numOperation].nbHeures+heure;
            Main.opTab[numOperation].montantEuros=Main.opTab[numOperation].montantEuros+montant;
          }

          // Only entries with hours update the table; a fee-only entry adds to the task amount but
          // never reaches the displayed totals.
          if (heure>0.0d ) {
            int mm=0;
            int kk=0;
            int ii=0;
            int jj=0;
            int ll=0;
            // posC and posI restart at the top of each band and advance once per folder/task cell,
            // mirroring the row layout built above, so the matching cell lands on the right row.
            posC=posClient;
            posI=posImprod;
            for (mm=0;mm<OperationTableau.nbOperations;mm++) {
              s=Main.opTab[mm].nomOperation;
              Main.opTab[mm].nbHeures=0.0d;
              for (jj=0;jj<Main.opTab[mm].dossiersclientB[0].nbDo;jj++) {
                String dossier=Main.opTab[mm].dossiersclientB[jj].nomDossier;
                for (ll=0;ll<Main.taTab[0].nbTa;ll++) {
                  if (mm==numOperation && jj==numDossier && ll==numTache ) {
                    // Shows the running cumulative for that cell, so later days overwrite the
                    // value written earlier.
                    String sheure=Decimale.format(Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase);
                    double montant2=Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase;
                    double arrondi=montant2;
                    arrondi=arrondi*100.0d;
                    // Rounds half up to cents; e.g. 12.345 -> 1234.5 + 0.5 -> 1235 -> 12.35. The
                    // int cast limits amounts to about 21 million.
                    arrondi=(int)(arrondi+0.5d);
                    arrondi=arrondi/100.0d;
                    montant2=arrondi;
                    String smontant2=Decimale.format(montant2);

                    if (Main.opTab[mm].operationImproductive) {
                      jTable1.getModel().setValueAt(new String(sheure), posI, 3);
                      jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
                    }
                    if (!Main.opTab[mm].operationImproductive) {
                      jTable1.getModel().setValueAt(new String(sheure), posC, 3);
                      jTable1.getModel().setValueAt(new String(smontant2), posC, 4);
                    }
                    if (Main.opTab[mm].operationImproductive) {
                      // Band totals add each entry's hours and amount, not the cell's cumulative,
                      // so each assignment is counted once.
                      totalHeuresImproductives=totalHeuresImproductives+heure;
                      totalMontantsImproductives=totalMontantsImproductives+montant;
                    }
                    if (!Main.opTab[mm].operationImproductive) {
                      totalHeuresClients=totalHeuresClients+heure;
                      totalMontantsClients=totalMontantsClients+montant;
                    }
                    totalHeuresGlobal=totalHeuresGlobal+heure;
                    totalMontantsGlobal=totalMontantsGlobal+montant;
                  }
                  kk++;
                  if (Main.opTab[mm].operationImproductive) posI++;
                  if (!Main.opTab[mm].operationImproductive) posC++;
                }
              }
            }
          }
        }

        calendrier.add(GregorianCalendar.DAY_OF_YEAR,1);
        an = calendrier.get(calendrier.YEAR);
        numJour++;
      }
    }

    String stotalHeures=Decimale.format(totalHeuresGlobal);
    double arrondi=totalMontantsGlobal;
    arrondi=arrondi*100.0d;
    arrondi=(int)(arrondi+0.5d);
    arrondi=arrondi/100.0d;
    totalMontantsGlobal=arrondi;
    arrondi=totalMontantsClients;
    arrondi=arrondi*100.0d;
    arrondi=(int)(arrondi+0.5d);
    arrondi=arrondi/100.0d;
    totalMontantsClients=arrondi;
    arrondi=totalMontantsImproductives;
    arrondi=arrondi*100.0d;
    arrondi=(int)(arrondi+0.5d);
    arrondi=arrondi/100.0d;
    totalMontantsImproductives=arrondi;
    String smontantEuros=Decimale.format(totalMontantsGlobal);

    // Bilan Global : Totaux

    int kkk=jTable1.getModel().getRowCount()-1;
    int jjj=2;
    jTable1.getModel().setValueAt(new String("TOTAUX"), kkk, jjj++);
    jTable1.getModel().setValueAt(new String(stotalHeures), kkk, jjj++);
    jTable1.getModel().setValueAt(new String(smontantEuros), kkk, jjj++);

    s=Decimale.format(totalHeuresImproductives);
    jjj=3;jTable1.getModel().setValueAt(new String(s), posTotalImprod, jjj);
    s=Decimale.format(totalMontantsImproductives);
    jjj=4;jTable1.getModel().setValueAt(new String(s), posTotalImprod, jjj);

    s=Decimale.format(totalHeuresClients);
    jjj=3;jTable1.getModel().setValueAt(new String(s), posTotalClient, jjj);
    s=Decimale.format(totalMontantsClients);
    jjj=4;jTable1.getModel().setValueAt(new String(s), posTotalClient, jjj);

    // Sans opération improductive, enlève les lignes de totaux partiels
    if (nbImproductives==0) {
      // posTotalImprod is removed first because it lies below posTotalClient; removing the client
      // row first would shift the index.
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient);
    }
    // Boucle de destruction lignes vides
    flag=false;
    String cont,cont2;
    // Repeats until a pass removes nothing, since removing row i shifts the next row into i and it
    // is skipped in that pass.
    while (!flag) {
      jjj=3;
      flag=true;
      for (int i=0;i<jTable1.getModel().getRowCount();i++) {
        cont=(String)jTable1.getModel().getValueAt(i,jjj);
        cont2=(String)jTable1.getModel().getValueAt(i,jjj+1);
        if (cont.compareTo("")==0 && cont2.compareTo("")==0) {
          model.removeRow(i);
          flag=false;
        }
      }
    }

  }

}
