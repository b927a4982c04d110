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

/**
 * Weekly preview window: lists, for the selected co-contractor and the selected week, the hours
 * and amounts per operation, client file and task, with partial and overall totals.
 */
public class CadrePrevisualisationSemaine extends JFrame implements Printable
{
 MyDefaultTableModel model = new MyDefaultTableModel();

 JList jListMois1 = new JList();

 JLabel jLblAnnee = new JLabel();
 JLabel jLblTauxHoraire = new JLabel();

 JList jListCotraitants = new JList();
 JList jListSemaines = new JList();

 JLabel jLblType = new JLabel();

 /**
  * Rebuilds the whole table. Row layout: productive rows, productive subtotal, blank row,
  * improductive heading, improductive rows, improductive subtotal, global total. The filling pass
  * further down walks the same nested order, so both passes must stay in step.
  */
 void remplitTable()
  {
   boolean initcompleted = false;
   int jourAnnee = 0;

   // Removing row 0 until the model is empty; the outer loop repeats until a pass finds no rows
   // left.
   while (!initcompleted)
     {
      int j = 0;
      initcompleted = true;

      while (j<jTable1.getModel().getRowCount())
        {
          // Always row 0: after each removal the next row takes its place, so j never needs to
          // move.
          model.removeRow(j);
          initcompleted = false;
        }
    }

   int i = 0;
   int k = 0;

   double dTotalHeuresAll = 0.0;
   double dTotalMontantAll = 0.0;
   double dTotalHeuresProd = 0.0;
   double dTotalMontantProd = 0.0;
   double dTotalHeuresImprod = 0.0;
   double dTotalMontantImprod = 0.0;

   int nRowFirstProd = 0;
   int nRowBeforeTotalProd = 0;
   int nRowFirstImprod = 0;
   int nRowBeforeTotalImprod = 0;
   int nRowTotalAll = 0;

   String currentTache = "";

   int nRow = 0;          //ligne reponse
   nRowFirstProd = nRow;

   // The operation count is read from element 0 of the array; the file counts
   // (dossiersclientB[0].nbDo) and task counts (taTab[0].nbTa) below follow the same rule.
   for (i= 0 ; i<Main.opTab[0].nbOperations ; i++)           //productives
    {
     if (!Main.opTab[i].operationImproductive)
      {

       currentTache = Main.opTab[i].nomOperation;
       Main.opTab[i].nbHeures = 0.0;

       // One row per operation, file and task, so an operation with 3 files and 4 tasks yields 12
       // rows.
       for (int j = 0 ; j < Main.opTab[i].dossiersclientB[0].nbDo ; j++)
         {
          String sNomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;

          if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
           {
            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            sNomDossier = sAbreviationDossier + " " + sNomDossier;
           }

          for (int k1 = 0 ; k1 < Main.taTab[0].nbTa ; k1++)
           {
               String sCodeTache = Main.taTab[k1].code + " " + Main.taTab[k1].abreviation;

               model.addRow( new Object[]{});
               // k counts the same rows as nRow in this first pass and both start at 0, so writing
               // at k lands on the row just added.
               jTable1.getModel().setValueAt(new String(currentTache), k, 0);

               jTable1.getModel().setValueAt(new String(sNomDossier), k, 1);

               jTable1.getModel().setValueAt(new String(sCodeTache), k, 2);

               nRow = nRow + 1;
               k = k + 1;
          }
        }
     }
   }

    String nomcolonne2 = "TOTAL PARTIEL CLIENTS";
    model.addRow( new Object[]{});
    jTable1.getModel().setValueAt(new String(nomcolonne2), nRow, 0);

    // Kept so the productive subtotal can be written here once the sums are known.
    nRowBeforeTotalProd = nRow;
    nRow = nRow + 1;

    // Blank separator row between the productive and improductive blocks.
    model.addRow( new Object[]{});
    nRow = nRow + 1;
    nomcolonne2 = "OPERATIONS IMPRODUCTIVES :";
    model.addRow( new Object[]{});
    jTable1.getModel().setValueAt(new String(nomcolonne2), nRow, 0);

    nRow = nRow + 1;
    // The improductive rows start here; the filling pass starts its improductive cursor from this
    // row.
    nRowFirstImprod = nRow;

    for (i= 0 ; i<Main.opTab[0].nbOperations ; i++)           //improductives
    {
     if (Main.opTab[i].operationImproductive)
      {

       currentTache = Main.opTab[i].nomOperation;
       Main.opTab[i].nbHeures = 0.0;

       for (int j = 0 ; j < Main.opTab[i].dossiersclientB[0].nbDo ; j++)
         {
          String sNomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;

          if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
           {
            String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
            sNomDossier = sAbreviationDossier + " " + sNomDossier;
           }

          for (int k1 = 0 ; k1 < Main.taTab[0].nbTa ; k1++)
           {
               String sCodeTache = Main.taTab[k1].code + " " + Main.taTab[k1].abreviation;

               model.addRow( new Object[]{});
               jTable1.getModel().setValueAt(new String(currentTache), nRow, 0);

               jTable1.getModel().setValueAt(new String(sNomDossier), nRow, 1);

               jTable1.getModel().setValueAt(new String(sCodeTache), nRow, 2);

               nRow = nRow + 1;
               k = k + 1;
          }
        }
     }
   }


   String nomcolonne2Prod = "TOTAL PARTIEL IMPRODUCTIVES";
   model.addRow( new Object[]{});
   jTable1.getModel().setValueAt(new String(nomcolonne2Prod), nRow, 0);
   nRowBeforeTotalImprod = nRow;

   // Number of improductive rows. It is 0 when no operation is improductive, and then both
   // subtotal rows are removed further down.
   int nbImproductives = nRowBeforeTotalImprod - nRowFirstImprod;

   nRow = nRow + 1;
   String nomcolonne3 = "TOTAL GLOBAL";
   model.addRow( new Object[]{});
   jTable1.getModel().setValueAt(new String(nomcolonne3), nRow, 0);
   // The global total is the last row; the totals step later writes to getRowCount() - 1, which
   // relies on that.
   nRowTotalAll = nRow;



   //**************************************************************
   //  Effacement des colonnes heures et montants
   //*************************************************************

   for (i = 0 ; i < jTable1.getModel().getRowCount(); i++)
    {
     // Columns 3 and 4 start as empty strings, not null, so the later cast and compareTo on column
     // 3 never meet a null. Subtotal and spacer rows that never get hours keep "" and so survive
     // the cleanup of "0.0" rows.
     jTable1.getModel().setValueAt(new String(""),i,3);
     jTable1.getModel().setValueAt(new String(""),i,4);
    }

   int numCotraitant = jListCotraitants.getSelectedIndex();

   // Needs a selected co-contractor: an index of -1 would fail here. This first value is replaced
   // for each entry by the hourly rate that applies on its day.
   double dSalaireHoraire = Main.coTab[numCotraitant].salaireHoraire;

   int numJournee = 0;
   int jourmois = 0;
   String dateAffichage = "";
   boolean jourOk = false;

   String sSemaineSelectionnee = "";
   String typeFiche = jLblType.getText();   // on récupère le type de fiche (jour, semaine, ...)

   // The week entry is read by position: characters 1-2 hold the week number and characters 4-7
   // the year.
   sSemaineSelectionnee = jListSemaines.getSelectedValue().toString();

   String sAnneeSelectionnee = sSemaineSelectionnee.substring(4,8);
   String sNumSemSelected = sSemaineSelectionnee.substring(1,3);

   int nsemaineSelectionee = Integer.parseInt(sNumSemSelected);
   int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);

   int moisClick = 0;


   //*******************************************
   //Recherche du samedi de la semaine selectionnee
   //*******************************************

   Main.param.annee = Main.jTextAnnee.getText();

      String dateDebut = Main.param.annee;
      dateDebut = "01" + "/" + "01" + "/" + dateDebut;

      int annee = 0;
      DateFormat formatDate;
      formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

      boolean isDate = false;

      try
      {
       annee = Integer.parseInt(Main.param.annee);
       // The year must parse and fall within 1980 to 2100, or the week search is skipped and
       // jourAnnee stays 0, so no day matches later.
       isDate = true;
      }
      catch (Exception e)
      {
        isDate = false;
      }

      if (isDate == true)
       {
        if (annee<1980 || annee>2100)
         {
          isDate = false;
         }
       }


       if (isDate == true)
       {

        annee = Integer.parseInt(Main.param.annee);


        GregorianCalendar calendrier;

        calendrier = new GregorianCalendar(annee, Calendar.JANUARY, 1);
        // A first week must hold at least 4 days of January, the ISO week numbering, so
        // WEEK_OF_YEAR values match the week list.
        calendrier.setMinimalDaysInFirstWeek(4);

        int an = calendrier.get(Calendar.YEAR);

        String nommois = "";

        DefaultListModel listModel = new DefaultListModel();

        // Walks day by day from 1 January until the Saturday of the selected week is found or the
        // covered years run out; numJournee counts days from 1 January of the start year, across
        // year boundaries.
        while (an < annee + Main.nbAnnees && !jourOk)
          {

           jourmois = calendrier.get(Calendar.DATE);
           int mois = calendrier.get(Calendar.MONTH);
           int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
           int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);

           switch (mois)
           {
            case 0    :
             nommois = "janvier";
            break;

            case 1    :
             nommois = "février";
            break;

            case 2    :
             nommois = "mars";
            break;

            case 3    :
             nommois = "avril";
            break;

            case 4    :
             nommois = "mai";
            break;

            case 5    :
             nommois = "juin";
            break;

            case 6    :
             nommois = "juillet";
            break;

            case 7    :
             nommois = "août";
            break;

            case 8    :
             nommois = "septembre";
            break;

            case 9    :
             nommois = "octobre";
            break;

            case 10    :
             nommois = "novembre";
            break;

            case 11    :
             nommois = "décembre";
            break;

            default :
            break;
            }

           String nomjour = String.valueOf(jourmois) + " " + nommois + " " + String.valueOf(an);
           // This list model is filled but never read afterwards.
           listModel.addElement(nomjour);

           typeFiche = jLblType.getText();

          // For the year 2006 the week number is shifted down by one before the comparison.
          if (iAnneeSelectionnee == 2006)     // correction du numero de semaine pour 2006
           {
            semaine--;
           }

           // Day 7 is Calendar.SATURDAY; the match is taken on the Saturday of the week.
           if ( (nsemaineSelectionee == semaine) && (jourSemaine == 7) && (an == iAnneeSelectionnee))
             {
              jourOk = true;   // On s'arrete lorsque le jour est trouve
              dateAffichage = nomjour;
              // One-based day position: 1 January gives 1, so a Saturday on 7 January gives 7.
              jourAnnee = numJournee + 1;
             }

           calendrier.add(Calendar.DAY_OF_YEAR, 1);

           an = calendrier.get(Calendar.YEAR);
           numJournee = numJournee + 1;

          }
        }


        // OPERATIONS DE LA BASE DE DONNEES ---------------------------------------------------------------

       DefaultComboBoxModel model1 = new DefaultComboBoxModel();
       int n1 = 0;
       int n2max = Main.opTab[0].nbOperations;

       for (n1 = 0 ; n1<n2max ; n1++)
       {
        model1.addElement(Main.opTab[n1].nomOperation);
       }

       // COTRAITANTS DE LA BASE DE DONNEES ---------------------------------------------------------------

       DefaultComboBoxModel model2 = new DefaultComboBoxModel();

       n2max = Main.coTab[0].nbCotraitants;

       for (n1 = 0 ; n1<n2max ; n1++)
       {
        model2.addElement(Main.coTab[n1].nom);
       }

       // TACHES DE LA BASE DE DONNEES ---------------------------------------------------------------

       DefaultComboBoxModel model3 = new DefaultComboBoxModel();

       n2max = Main.taTab[0].nbTa;

       for (n1 = 0 ; n1<n2max ; n1++)
       {
        model3.addElement(Main.taTab[n1].code + " " + Main.taTab[n1].abreviation);
       }

       // Only this single day's entries are summed further down.
       int jourclick = jourAnnee;

       moisClick = 0;
       moisClick = jListMois1.getSelectedIndex();

       numCotraitant = jListCotraitants.getSelectedIndex();

       String nomAnnee = jLblAnnee.getText();

       dateDebut = nomAnnee;
       dateDebut = "01" + "/" + "01" + "/" + dateDebut;

       String sTauxHoraire = jLblTauxHoraire.getText();

       annee = 0;

       formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

       isDate = false;

       i = 0;
       // Hours and amounts are reset before summing, so a repeated call does not add onto the
       // previous run.
       while (i<Main.opTab[0].nbOperations)   // Remise a 0 des heures et montants des operations
        {
        	Main.opTab[i].nbHeures = 0.0;
        	Main.opTab[i].montantEuros = 0.0;
        	i = i+1;
        }

        // SAISIE DANS LE TABLEAU HEURES DE LA SEMAINE


       try
        {
         annee = Integer.parseInt(nomAnnee);
         isDate = true;
        }

       catch (Exception e)
        {
         isDate = false;
        }

       if (isDate == true)
        {
         if (annee < 1980 || annee > 2100)
           {
            isDate = false;
           }
         }


       if (isDate == true)
       {

        numJournee = 0;

        annee = Integer.parseInt(nomAnnee);

        GregorianCalendar calendrier1;
        calendrier1 = new GregorianCalendar(annee, Calendar.JANUARY, 1);
        calendrier1.setMinimalDaysInFirstWeek(4);

        int an1 = calendrier1.get(Calendar.YEAR);

        new DefaultListModel();

        //*****************************************************************
        //Remise à 0 de tous les tableaux
        //*****************************************************************

        for (i = 0 ; i<Main.opTab[0].nbOperations ; i++)
        {
         for (int j = 0 ; j<Main.opTab[i].dossiersclientB[0].nbDo ; j++)
          {

           // A new zeroed table of task hours is built for every file, sized to the current counts
           // of tasks and co-contractors, so the indexes used while summing stay within bounds.
           tachesNbHeuresTableau[] tach1 = new tachesNbHeuresTableau[Main.taTab[0].nbTa];

           int k1 = 0;

           while (k1<Main.taTab[0].nbTa)
             {

              tachesNbHeuresTableau tach2 = new tachesNbHeuresTableau();

              tach2.nbHeuresPhase = 0.0;

              tach2.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
              tach2.montantPhase2 = new double[Main.coTab[0].nbCotraitants];

              tach1[k1] = tach2;
              Main.opTab[i].dossiersclientB[j].tachesHeures = tach1;

              int k2 = 0;

              while (k2<Main.coTab[0].nbCotraitants)
                {
               Main.opTab[i].dossiersclientB[j].tachesHeures[k1].nbHeuresPhase2[k2] = 0.0;

               Main.opTab[i].dossiersclientB[j].tachesHeures[k1].montantPhase2[k2] = 0.0;

               k2 = k2+1;
              }
            k1 = k1+1;
           }
          }
        }

        // Cumul des heures saisies sur la journee selectionnee

        while (an1 < annee + Main.nbAnnees)
         {
           jourmois = calendrier1.get(Calendar.DATE);

           calendrier1.get(Calendar.MONTH);

           jourAnnee = calendrier1.get(Calendar.DAY_OF_YEAR);
           // The DAY_OF_YEAR value is overwritten: the day number is counted from the start of the
           // loop, the same way as in the search, so both can be compared across years.
           jourAnnee = numJournee + 1;

           if ( jourclick == jourAnnee)
            {
             i = 0;

             while (i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf)
             {
              int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
              int numOperation = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
              int numDossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
              int numTache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;

              double nbHeuresSaisie = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;

              double dForfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;

              // The rate is looked up per entry and per day, because it can differ between
              // co-contractors and over time.
              dSalaireHoraire = Main.tauxHoraire(calendrier1, numCotraitant2);

              double dMontant = 0.0;

  	          if (nbHeuresSaisie>0.0)
  	           {
  	            dMontant = dSalaireHoraire*nbHeuresSaisie;
  	           }

  	          // A positive lump sum replaces hours × rate; for example 3 h at 20.0 gives 60.0, but
  	          // a lump sum of 50.0 gives 50.0.
  	          if (dForfait>0.0)      // un forfait remplace le montant horaire
              	  {
            	   dMontant = dForfait;
              	  }

                 // Amounts are summed for every co-contractor; only the hours of the selected one
                 // go into the operation's total.
                 Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] + nbHeuresSaisie;
                 Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] + dMontant;

                if (numCotraitant == numCotraitant2)
                  {
                   Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + nbHeuresSaisie;
                  }
                 i = i+1;
               }

             }

           calendrier1.add(Calendar.DAY_OF_YEAR, 1);

           an1 = calendrier1.get(Calendar.YEAR);
           numJournee = numJournee + 1;

          }      //Fin TANT QUE
        }        //Fin est une date


       // REMPLISSAGE DES HEURES ET MONTANTS DANS LA TABLE

       int posC = nRowFirstProd;
       int posI = nRowFirstImprod;

       for (int mm = 0 ; mm<Main.opTab[0].nbOperations ; mm++)
        {
         String sNomOperation = Main.opTab[mm].nomOperation;
         Main.opTab[mm].nbHeures = 0.0;

         for (int jj = 0 ; jj<Main.opTab[mm].dossiersclientB[0].nbDo ; jj++)
          {
           String sNomDossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;

           if (Main.paramGeneraux.bAfficheAbrevDossierRecap)
            {
             String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
             sNomDossier = sAbreviationDossier + " " + sNomDossier;
            }

           for (int ll = 0 ; ll<Main.taTab[0].nbTa ; ll++)
            {
             double dNbHeuresPhase2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
             String sHeures = Double.toString(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant]);
             double dMontantPhase2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[numCotraitant];

             // arrondi au centime
             double dArrondi = dMontantPhase2;
             dArrondi = dArrondi*100.0;
             // Rounds to the cent with a cast: 12.345 gives 1234.5 + 0.5 = 1235, so 12.35. The
             // cast cuts toward zero, so the rounding holds only for amounts that are not
             // negative.
             dArrondi = (int) (dArrondi + 0.5);
             dArrondi = dArrondi/100.0;
             dMontantPhase2 = dArrondi;

             String sMontant = Double.toString(dMontantPhase2);

             if (Main.opTab[mm].operationImproductive)
              {
               jTable1.getModel().setValueAt(new String(sHeures), posI, 3);
               jTable1.getModel().setValueAt(new String(sMontant), posI, 4);
              }
             if (!Main.opTab[mm].operationImproductive)
              {
               jTable1.getModel().setValueAt(new String(sHeures), posC, 3);
               jTable1.getModel().setValueAt(new String(sMontant), posC, 4);
              }

             if (Main.opTab[mm].operationImproductive)
              {
               dTotalHeuresImprod = dTotalHeuresImprod + dNbHeuresPhase2;
               dTotalMontantImprod = dTotalMontantImprod + dMontantPhase2;
              }
             if (!Main.opTab[mm].operationImproductive)
              {
               dTotalHeuresProd = dTotalHeuresProd + dNbHeuresPhase2;
               dTotalMontantProd = dTotalMontantProd + dMontantPhase2;
              }

             dTotalHeuresAll = dTotalHeuresAll + dNbHeuresPhase2;
             dTotalMontantAll = dTotalMontantAll + dMontantPhase2;

             if (Main.opTab[mm].operationImproductive)
              {
               posI = posI + 1;
              }
             if (!Main.opTab[mm].operationImproductive)
              {
               posC = posC + 1;
              }
            }
          }
        }

       // TOTAUX

       String sTotalHeures = Double.toString(dTotalHeuresAll);

       double dArrondiTotal = dTotalMontantAll;
       dArrondiTotal = dArrondiTotal*100.0;
       // The totals are sums of cell amounts already rounded to the cent, then rounded again to
       // remove floating-point leftovers.
       dArrondiTotal = (int) (dArrondiTotal + 0.5);
       dArrondiTotal = dArrondiTotal/100.0;
       dTotalMontantAll = dArrondiTotal;

       dArrondiTotal = dTotalMontantProd;
       dArrondiTotal = dArrondiTotal*100.0;
       dArrondiTotal = (int) (dArrondiTotal + 0.5);
       dArrondiTotal = dArrondiTotal/100.0;
       dTotalMontantProd = dArrondiTotal;

       dArrondiTotal = dTotalMontantImprod;
       dArrondiTotal = dArrondiTotal*100.0;
       dArrondiTotal = (int) (dArrondiTotal + 0.5);
       dArrondiTotal = dArrondiTotal/100.0;
       dTotalMontantImprod = dArrondiTotal;

       String sTotalMontant = Double.toString(dTotalMontantAll);

       i = jTable1.getModel().getRowCount() - 1;
       jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
       jTable1.getModel().setValueAt(new String(sTotalHeures), i, 3);
       jTable1.getModel().setValueAt(new String(sTotalMontant), i, 4);

       String sTotal = String.valueOf(dTotalHeuresImprod);
       jTable1.getModel().setValueAt(new String(sTotal), nRowBeforeTotalImprod, 3);
       sTotal = String.valueOf(dTotalMontantImprod);
       jTable1.getModel().setValueAt(new String(sTotal), nRowBeforeTotalImprod, 4);

       sTotal = String.valueOf(dTotalHeuresProd);
       jTable1.getModel().setValueAt(new String(sTotal), nRowBeforeTotalProd, 3);
       sTotal = String.valueOf(dTotalMontantProd);
       jTable1.getModel().setValueAt(new String(sTotal), nRowBeforeTotalProd, 4);

       // Both subtotal rows are removed by index, the later row first, so the first index is still
       // valid when its row is removed.
       if (nbImproductives == 0)      // pas d'operation improductive : pas de totaux partiels
        {
         model.removeRow(nRowBeforeTotalImprod);
         model.removeRow(nRowBeforeTotalProd);
        }

        // Effacement des lignes sans aucune heure ***********************************************************************************

        initcompleted = false;

        // A row is removed when its hours cell reads exactly "0.0", the text Double.toString gives
        // for zero. The scan restarts until a pass removes nothing, because removing row i moves
        // the next row into place i, and the following i++ skips it.
        while (!initcompleted)
        {
          i = 0;
          initcompleted = true;

          for ( ; i<jTable1.getModel().getRowCount() ; i++)
          {
            String infoCase = (String) jTable1.getModel().getValueAt(i, 3);
            if (infoCase.compareTo("0.0") == 0)
            {
             model.removeRow(i);
             initcompleted = false;
            }
          }
        }

    }           //Fin remplit table

}
