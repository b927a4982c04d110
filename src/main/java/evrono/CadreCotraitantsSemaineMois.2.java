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
import javax.swing.JTable;

/**
 * Swing frame showing one co-contractor's hours and amounts for a chosen month, grouped as client
 * operations (productive then unproductive tasks) and unproductive operations, with partial and
 * global totals.
 */
public class CadreCotraitantsSemaineMois extends JFrame implements Printable
{
  JList jListSemaines  =new JList(); //Mois choisi, au format MM/AAAA
  MyDefaultTableModel model = new MyDefaultTableModel();
  JTable jTable1 = new JTable(model);
  JLabel jLblAnnee=new JLabel();
  JLabel jLblTauxHoraire = new JLabel();
  JList jListCotraitants =new JList(); //cotraitants montres pour les heures
  JLabel jLblType = new JLabel();
  JList jListMois1 = new JList();

  static DecimalFormat Decimale = new DecimalFormat("0.00");

 /**
  * Rows are built first with empty columns 3 and 4, then filled in the same nesting order
  * (operation, dossier, task), so both passes must keep identical filters and ordering or amounts
  * land on the wrong rows.
  */
 void remplitTableSemaineSaisieQuotidienne() //Remplit le tableau jTable1 avec les donnees
 {
  double totalHeures=0.0;
  int jourAnnee=0;
  int moisClique=0;

  //On vide le tableau
  boolean flag=false;
  // The inner loop always removes row 0 because nflag is reset to 0 on each outer pass; removal
  // shifts the rows up, so it empties the table whatever its size.
  while(!flag)
  {
    int nflag=0;
    flag=true;
    while(nflag<jTable1.getModel().getRowCount())
    {
      model.removeRow(nflag);
      flag=false;
    }
    nflag++;
  }

  int i=0;
  int rowsC=0;
  double totalHeuresGlobal=0.0, totalMontantsGlobal=0.0;
  double totalHeuresClientsProductives=0.0, totalMontantsClientsProductives=0.0;
  double totalHeuresClientsImproductives=0.0, totalMontantsClientsImproductives=0.0;
  double totalHeuresSupClientsProductives=0.0, totalHeuresSupClientsImproductives=0.0;
  double totalHeuresClients=0.0, totalMontantsClients=0.0;
  double totalHeuresImproductives=0.0, totalMontantsImproductives=0.0;
  double totalHeuresSupGlobal=0.0, totalHeuresSupClients=0.0, totalHeuresSupImproductives=0.0;
  int posClient=0, posTotalClient=0;
  int posImprod=0, posTotalImprod=0, posTotalGlobal=0;
  int posClientProductive=0, posClientImproductive=0;
  int posTotalClientProductive=0, posTotalClientImproductive=0;
  i=0;
  int rows=0;
  posClient=rows; //On positionne sur la premiere ligne
  posClientProductive=rows;
  String s="";

  //Operations productives : taches productives
  for(i = 0; i < Main.opTab[0].nbOperations; i++)
  {
    if(!Main.opTab[i].operationImproductive)
    {
      s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0.0;
      for(int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
      {
        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
        for(int l = 0; l < Main.taTab[0].nbTa; l++)
        {
          boolean bImproductive = false;
          bImproductive = Main.taTab[l].tacheImproductive;
          if(!bImproductive)
          {
            String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[] {});
            // rowsC and rows both start at 0 and rise together here, so rowsC equals rows in this
            // first section.
            jTable1.getModel().setValueAt(new String(s), rowsC, 0);
            jTable1.getModel().setValueAt(new String(dossier), rowsC, 1);
            jTable1.getModel().setValueAt(new String(tache), rowsC, 2);
            rows++;
            rowsC++;
          }
        }
      }
    }
  }

  s="Total t\u00e2ches productives";
  model.addRow(new Object[] {});
  // The label goes in column 0; the totals for this row are written at the end through
  // posTotalClientProductive.
  jTable1.getModel().setValueAt(new String(s), rows, 0);
  posTotalClientProductive=rows; //On garde la position pour ecrire le total productif du client
  rows++;

  //Operations productives : taches improductives
  i=0;
  // Start row of the unproductive-task lines of client operations; the fill pass advances it one
  // row per unproductive task, in the same order as this loop.
  posClientImproductive=rows;
  for(i = 0; i < Main.opTab[0].nbOperations; i++)
  {
    if(!Main.opTab[i].operationImproductive)
    {
      s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0.0;
      for(int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
      {
        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
        for(int l = 0; l < Main.taTab[0].nbTa; l++)
        {
          boolean bImproductive = false;
          bImproductive = Main.taTab[l].tacheImproductive;
          if(bImproductive)
          {
            String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
            model.addRow(new Object[] {});
            jTable1.getModel().setValueAt(new String(s), rows, 0);
            jTable1.getModel().setValueAt(new String(dossier), rows, 1);
            jTable1.getModel().setValueAt(new String(tache), rows, 2);
            rows++;
            rowsC++;
          }
        }
      }
    }
  }

  s="Total t\u00e2ches improductives";
  model.addRow(new Object[] {});
  jTable1.getModel().setValueAt(new String(s), rows, 0);
  posTotalClientImproductive=rows; //On garde la position pour ecrire le total improductif du client
  rows++;

  s="TOTAL PARTIEL CLIENTS";
  model.addRow(new Object[] {});
  jTable1.getModel().setValueAt(new String(s), rows, 0);
  posTotalClient=rows; //On garde la position pour ecrire le total du client
  rows++;

  // Blank separator row; it keeps "" in columns 3 and 4, so the zero-row cleanup leaves it in
  // place.
  model.addRow(new Object[] {});
  rows++;

  s = "OPERATIONS IMPRODUCTIVES :";
  model.addRow(new Object[] {});
  jTable1.getModel().setValueAt(new String(s), rows, 0);
  i=0;
  rows++;
  // First row of unproductive operations; the fill pass walks posI forward from here over every
  // task, productive or not.
  posImprod=rows;
  //Operations improductives : toutes les taches
  for(i = 0; i < Main.opTab[0].nbOperations; i++)
  {
    if(Main.opTab[i].operationImproductive)
    {
      s = Main.opTab[i].nomOperation;
      Main.opTab[i].nbHeures = 0.0;
      for(int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
      {
        String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
        for(int l = 0; l < Main.taTab[0].nbTa; l++)
        {
          String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
          model.addRow(new Object[] {});
          jTable1.getModel().setValueAt(new String(s), rows, 0);
          jTable1.getModel().setValueAt(new String(dossier), rows, 1);
          jTable1.getModel().setValueAt(new String(tache), rows, 2);
          rows++;
          rowsC++;
        }
      }
    }
  }

  s="TOTAL PARTIEL IMPRODUCTIVES";
  model.addRow(new Object[] {});
  jTable1.getModel().setValueAt(new String(s), rows, 0);
  posTotalImprod=rows;
  // Number of detail rows under unproductive operations; 0 means there are none, and the two
  // partial-total rows are removed near the end.
  int nbImproductives=posTotalImprod-posImprod;
  rows++;

  s="TOTAL GLOBAL";
  model.addRow(new Object[] {});
  jTable1.getModel().setValueAt(new String(s), rows, 0);
  posTotalGlobal=rows; //Sert a mettre le total global du mois

  // Columns 3 and 4 get "" everywhere so the cleanup loop can cast and compare them without
  // meeting null.
  for(i = 0; i < jTable1.getModel().getRowCount(); i++)
  {
    jTable1.getModel().setValueAt(new String(""), i, 3);
    jTable1.getModel().setValueAt(new String(""), i, 4);
  }

  // getSelectedIndex gives -1 when nothing is selected, so a co-contractor must be selected before
  // this runs.
  int numCotraitant=jListCotraitants.getSelectedIndex();
  double salaireHoraire=Main.coTab[numCotraitant].salaireHoraire;
  int numJour=0;
  int jour=0;
  String dateAffichage="";
  boolean jourOk=false;
  String numSemaine="";
  String typeFiche=jLblType.getText();
  try
  {
    // With no selected month the value stays "", and the substring calls below then throw; a
    // selection in MM/AAAA form is required.
    numSemaine=jListSemaines.getSelectedValue().toString();
  }
  catch(NullPointerException e)
  {
  }
  //La valeur choisie est de la forme MM/AAAA
  String sAnneeSelectionnee=numSemaine.substring(3, 7);
  numSemaine=numSemaine.substring(0, 2);
  int numMoisSelectionne=Integer.parseInt(numSemaine);
  int iAnneeSelectionnee=Integer.parseInt(sAnneeSelectionnee);
  int moisClick=0;
  Main.param.annee=Main.jTextAnnee.getText();
  String dateDebut="01/01/"+Main.param.annee;
  int annee=0;
  DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
  int isdate=0;
  try
  {
    annee=Integer.parseInt(Main.param.annee);
    isdate=1;
  }
  catch(Exception ex)
  {
    isdate=0;
  }
  // Years outside 1980..2100 are handled like unparsable text, and the month search is skipped.
  if(isdate == 1 && (annee < 1980 || annee > 2100))
  {
    isdate = 0; //Mauvais format d'annee
  }
  if(isdate == 1)
  {
    annee=Integer.parseInt(Main.param.annee);
    GregorianCalendar calendrier = new GregorianCalendar(annee, Calendar.JANUARY, 1);
    // With at least 4 days in week 1, week numbers follow the ISO 8601 rule.
    calendrier.setMinimalDaysInFirstWeek(4); //Un lundi doit etre dans la semaine 1 si le premier jour de l'annee est le jeudi (Norme ISO)
    int an=calendrier.get(Calendar.YEAR);
    i=0;
    String nomMois="";
    DefaultListModel listModel= new DefaultListModel();
    //Recherche du premier jour du mois choisi
    while(an <annee+Main.nbAnnees && !jourOk)
    {
      jour = calendrier.get(Calendar.DATE);
      int mois = calendrier.get(Calendar.MONTH);
      calendrier.get(Calendar.WEEK_OF_YEAR);
      calendrier.get(Calendar.DAY_OF_WEEK);
      switch(mois)
      {
        case 0: nomMois="janvier"; break;
        case 1: nomMois="f\u00e9vrier"; break;
        case 2: nomMois="mars"; break;
        case 3: nomMois="avril"; break;
        case 4: nomMois="mai"; break;
        case 5: nomMois="juin"; break;
        case 6: nomMois="juillet"; break;
        case 7: nomMois="ao\u00fbt"; break;
        case 8: nomMois="septembre"; break;
        case 9: nomMois="octobre"; break;
        case 10: nomMois="novembre"; break;
        case 11: nomMois="d\u00e9cembre"; break;
        default: break;
      }
      String contenu=String.valueOf(jour)+" "+nomMois+" "+String.valueOf(an);
      listModel.addElement(contenu);
      typeFiche=jLblType.getText();
      if(numMoisSelectionne == mois+1 && an == iAnneeSelectionnee)
      {
        jourOk=true;
        dateAffichage=contenu;
        jourAnnee=calendrier.get(Calendar.DAY_OF_YEAR);
        moisClique=numMoisSelectionne;
        // Overwrites the DAY_OF_YEAR value just read: a day in the second year goes on from 366 or
        // 367 instead of starting again at 1.
        jourAnnee=numJour+1;
      }
      calendrier.add(Calendar.DAY_OF_YEAR,1);
      an = calendrier.get(Calendar.YEAR);
      numJour++;
    }
  }

  DefaultComboBoxModel modelOperation=new DefaultComboBoxModel();
  int nbOpMax=Main.opTab[0].nbOperations;
  for(i=0;i<nbOpMax;i++)
  {
    modelOperation.addElement(Main.opTab[i].nomOperation);
  }
  DefaultComboBoxModel modelClients=new DefaultComboBoxModel();
  int nbCoMax=Main.coTab[0].nbCotraitants;
  for(i=0;i<nbCoMax;i++)
  {
    modelClients.addElement(Main.coTab[i].nom);
  }
  DefaultComboBoxModel modelTA=new DefaultComboBoxModel();
  int nbtaMax=Main.taTab[0].nbTa;
  for(i=0;i<nbtaMax;i++)
  {
    String contenu=Main.taTab[i].code+" "+Main.taTab[i].abreviation;
    modelTA.addElement(contenu);
  }

  int jourclick=jourAnnee;
  moisClick=0;
  moisClick=jListMois1.getSelectedIndex();
  numCotraitant=jListCotraitants.getSelectedIndex(); //Indice du Cotraitant
  String nomAnnee=jLblAnnee.getText();
  dateDebut="01/01/"+nomAnnee;
  jLblTauxHoraire.getText();
  annee=0;
  fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
  isdate=0;

  //Remise a zero des heures et montants des operations
  for(i = 0; i < Main.opTab[0].nbOperations; i++)
  {
    Main.opTab[i].nbHeures = 0.0;
    Main.opTab[i].montantEuros = 0.0;
  }
  try
  {
    annee=Integer.parseInt(nomAnnee);
    isdate=1;
  }
  catch(Exception ex)
  {
    isdate=0;
  }
  if(isdate == 1 && (annee < 1980 || annee > 2100))
  {
    isdate = 0; //Mauvais format d'annee
  }
  // The accumulation below is skipped when jLblAnnee does not hold a valid year, and every amount
  // then stays at zero.
  if(isdate == 1)
  {
    numJour=0;
    annee=Integer.parseInt(nomAnnee);
    GregorianCalendar calendrier = new GregorianCalendar(annee, Calendar.JANUARY, 1);
    calendrier.setMinimalDaysInFirstWeek(4);
    int an=calendrier.get(Calendar.YEAR);
    i=0;
    String nomMois="";
    new DefaultListModel();

    //On recree les nbHeuresPhase2 et montantPhase2 a zero
    for(i = 0; i < Main.opTab[0].nbOperations; i++)
    {
      for(int jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++)
      {
        int kk=0;
        // One new array is built for each dossier and attached before it is filled; the earlier
        // tachesHeures values are dropped, so any phase-2 totals from a previous call start again
        // from zero.
        tachesNbHeuresTableau[] tachesHeuresArray = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
        while(kk < Main.taTab[0].nbTa)
        {
          tachesNbHeuresTableau tachesHeures = new tachesNbHeuresTableau();
          tachesHeures.nbHeuresPhase=0.0;
          int nbCotraitants=Main.coTab[0].nbCotraitants;
          // Arrays are sized by the co-contractor count, indexed by numCotraitant.
          tachesHeures.nbHeuresPhase2= new double[nbCotraitants];
          tachesHeures.montantPhase2= new double[nbCotraitants];
          tachesHeuresArray[kk]=tachesHeures;
          Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesHeuresArray;
          for(int mm = 0; mm < Main.coTab[0].nbCotraitants; mm++)
          {
            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm]=0.0;
            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm]=0.0;
          }
          kk++;
        }
      }
    }

    i=0;
    int posC=posClient;
    int posI=posImprod;
    //Cumul des affectations des jours du mois choisi
    while(an <annee+Main.nbAnnees)
    {
      jour = calendrier.get(Calendar.DATE);
      int mois = calendrier.get(Calendar.MONTH);
      jourAnnee=calendrier.get(Calendar.DAY_OF_YEAR);
      calendrier.get(Calendar.WEEK_OF_YEAR);
      jourAnnee=numJour+1;
      // Only the days of the selected month and year count; jourAnnee uses the same multi-year
      // numbering as the first walk, so both loops must start at the same date.
      if(moisClique == mois+1 && an == iAnneeSelectionnee)
      {
        for(i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++)
        {
          int numCotraitant2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
          int numOperation2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
          int numDossier2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
          int numTache2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
          double heure2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
          double forfait=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
          // The rate is looked up for each day and each co-contractor, so a rate change within the
          // month is followed day by day.
          salaireHoraire=Main.tauxHoraire(calendrier, numCotraitant2);
          double montant=0.0;
          if(heure2 > 0.0)
          {
            montant=salaireHoraire*heure2;
          }
          // A positive flat fee replaces hours times rate; a line with hours 0 and no fee gets
          // amount 0.
          if(forfait > 0.0) //Le forfait remplace le montant horaire
          {
            montant=forfait;
          }
          // Only the selected co-contractor's entries are added in; totalHeures also gathers the
          // others, but it is reset to zero afterwards.
          if(numCotraitant == numCotraitant2)
          {
            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]+heure2;
            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2]=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2]+montant;
          }
          if(numCotraitant == numCotraitant2)
          {
            Main.opTab[numOperation2].nbHeures=Main.opTab[numOperation2].nbHeures+heure2;
          }
          totalHeures+=heure2;
        }
      }
      calendrier.add(Calendar.DAY_OF_YEAR,1);
      an = calendrier.get(Calendar.YEAR);
      numJour++;
    }

    totalHeures=0.0;
    int mm=0, kk=0, ii=0, jj=0, ll=0;
    posC=posClient;
    posI=posImprod;
    //Ecriture des heures et montants dans le tableau
    while(mm < Main.opTab[0].nbOperations)
    {
      s = Main.opTab[mm].nomOperation;
      Main.opTab[mm].nbHeures = 0.0;
      for(jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++)
      {
        String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
        ll=0;
        while(ll < Main.taTab[0].nbTa)
        {
          double heure2=Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
          totalHeures+=heure2;
          String sheure2=Decimale.format(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant]);
          double montant2=Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[numCotraitant];
          //Arrondi au centime
          double arrondi=montant2;
          arrondi*=100.0;
          arrondi=(int)(arrondi+0.5);
          arrondi/=100.0;
          montant2=arrondi;
          String smontant2=Decimale.format(montant2);
          boolean bTacheImproductive=Main.taTab[ll].tacheImproductive;
          if(!Main.opTab[mm].operationImproductive)
          {
            if(!bTacheImproductive)
            {
              // posClientProductive and posClientImproductive started at rows 0 and the first
              // unproductive-task row; each moves only when its own kind of line is written.
              jTable1.getModel().setValueAt(new String(sheure2), posClientProductive, 3);
              jTable1.getModel().setValueAt(new String(smontant2), posClientProductive, 4);
            }
            if(bTacheImproductive)
            {
              jTable1.getModel().setValueAt(new String(sheure2), posClientImproductive, 3);
              jTable1.getModel().setValueAt(new String(smontant2), posClientImproductive, 4);
            }
          }
          if(Main.opTab[mm].operationImproductive)
          {
            // For unproductive operations every task fills the next row, which matches the header
            // loop that added a row for every task.
            jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
            jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
          }
          if(Main.opTab[mm].operationImproductive)
          {
            totalHeuresImproductives+=heure2;
            totalMontantsImproductives+=montant2;
          }
          if(!Main.opTab[mm].operationImproductive)
          {
            if(!bTacheImproductive)
            {
              totalHeuresClientsProductives+=heure2;
              totalMontantsClientsProductives+=montant2;
            }
            if(bTacheImproductive)
            {
              totalHeuresClientsImproductives+=heure2;
              totalMontantsClientsImproductives+=montant2;
            }
            totalHeuresClients+=heure2;
            totalMontantsClients+=montant2;
          }
          totalHeuresGlobal+=heure2;
          totalMontantsGlobal+=montant2;
          if(!Main.opTab[mm].operationImproductive)
          {
            if(!bTacheImproductive)
            {
              posClientProductive++;
            }
            if(bTacheImproductive)
            {
              posClientImproductive++;
            }
            posC++;
          }
          if(Main.opTab[mm].operationImproductive)
          {
            posI++;
          }
          ll++;
          kk++;
        }
      }
      mm++;
    }
  }

  String stotalHeuresClientsProductives=Decimale.format(totalHeuresClientsProductives);
  String stotalMontantsClientsProductives=Decimale.format(totalMontantsClientsProductives);
  String stotalHeuresClientsImproductives=Decimale.format(totalHeuresClientsImproductives);
  String stotalMontantsClientsImproductives=Decimale.format(totalMontantsClientsImproductives);
  Decimale.format(totalHeuresSupClientsProductives);
  Decimale.format(totalHeuresSupClientsImproductives);
  String stotalHeures=Decimale.format(totalHeuresGlobal);
  double arrondi=totalMontantsGlobal;
  arrondi*=100.0;
  arrondi=(int)(arrondi+0.5);
  arrondi/=100.0;
  totalMontantsGlobal=arrondi;
  arrondi=totalMontantsClients;
  arrondi*=100.0;
  arrondi=(int)(arrondi+0.5);
  arrondi/=100.0;
  totalMontantsClients=arrondi;
  arrondi=totalMontantsImproductives;
  arrondi*=100.0;
  arrondi=(int)(arrondi+0.5);
  arrondi/=100.0;
  totalMontantsImproductives=arrondi;
  String stotalMontant=Decimale.format(totalMontantsGlobal);
  // The last row is TOTAL GLOBAL, because nothing is added after posTotalGlobal.
  i=jTable1.getModel().getRowCount()-1;
  jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
  jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
  jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);
  s=Decimale.format(totalHeuresImproductives);
  jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
  s=Decimale.format(totalMontantsImproductives);
  jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);
  s=Decimale.format(totalHeuresClients);
  jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
  s=Decimale.format(totalMontantsClients);
  jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);
  jTable1.getModel().setValueAt(stotalHeuresClientsProductives, posTotalClientProductive, 3);
  jTable1.getModel().setValueAt(stotalMontantsClientsProductives, posTotalClientProductive, 4);
  jTable1.getModel().setValueAt(stotalHeuresClientsImproductives, posTotalClientImproductive, 3);
  jTable1.getModel().setValueAt(stotalMontantsClientsImproductives, posTotalClientImproductive, 4);
  // With no unproductive-operation rows both partial lines are removed; posTotalImprod goes first,
  // since it is the higher index, so posTotalClient still points at the right row.
  if(nbImproductives == 0)
  {
    model.removeRow(posTotalImprod);
    model.removeRow(posTotalClient);
  }

  //On supprime les lignes sans heures ni montant
  flag=false;
  // Rows with "0.00" or "0,00" in both columns are removed, whatever the locale's decimal sign.
  // Removing inside the for loop skips the row that moves up, so the outer loop runs again until a
  // pass removes nothing. Header, label and blank rows hold "" and stay.
  while(!flag)
  {
    i=0;
    flag=true;
    for(; i < jTable1.getModel().getRowCount(); i++)
    {
      String cont=(String)jTable1.getModel().getValueAt(i, 3);
      String cont2=(String)jTable1.getModel().getValueAt(i, 4);
      if((cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0)
          && (cont2.compareTo("0.00") == 0 || cont2.compareTo("0,00") == 0))
      {
        model.removeRow(i);
        flag=false;
      }
    }
  }
 }
}
