package evrono;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

public class CadreCotraitantsSemaineMois extends JFrame implements Printable {

    MyDefaultTableModel model = new MyDefaultTableModel();
    static DecimalFormat Decimale = new DecimalFormat("0.00");
    JList jListMois1 = new JList<>();
    JLabel jLblAnnee = new JLabel();
    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList<>();
    JTable jTable1 = new JTable(model);
    JList jListSemaines = new JList<>();
    JLabel jLblType = new JLabel();

    // Fills the table with the hours and amounts of the selected co-contractor for the
    // selected week, per operation, folder and task, with the client, unproductive and
    // global totals.
    void remplitTable()
    {
        int i;
        int j;
        int l;
        String dossier;
        String tache;
        String libelle;
        String nomMois;
        
        int annee;
        GregorianCalendar calendrier;

        int row;
        int rowNum;

        double totalHeuresGlobal;
        double totalMontantsGlobal;

        double totalHeuresClients;
        double totalMontantsClients;

        double totalHeuresImproductives;
        double totalMontantsImproductives;

        boolean flag;

        int posC;
        int posI;

        int posClient;
        int posTotalClient;

        int posImprod;
        int posTotalImprod;
        int posTotalGlobal;
        int nbImproductives;
        int numOperation;
        int numDossier;
        int numTache;
        int numCotraitant;

        flag = false;
        int jourAnnee = 0;
          // Empties the table before refilling. The inner loop keeps removing row 0 until the
          // model is empty. The outer loop runs again until a whole pass removes nothing.
          while (flag == false)
          {
            i = 0;
            flag = true;
            while (i<jTable1.getModel().getRowCount())
            {
              model.removeRow(i);
              flag = false;
            }
            i++;
          }

          i = 0;
          row = 0;

          totalHeuresGlobal = 0.0;
          totalMontantsGlobal = 0.0;

          totalHeuresClients = 0.0;
          totalMontantsClients = 0.0;

          totalHeuresImproductives = 0.0;
          totalMontantsImproductives = 0.0;

          posC = 0;
          posI = 0;

          posClient = 0;
          posTotalClient = 0;

          posImprod = 0;
          posTotalImprod = 0;
          posTotalGlobal = 0;

        i = 0;
        rowNum = 0;

        // Client rows start at row 0. The fill loop further down writes hours and amounts starting
        // from posClient and posImprod. It visits operations, folders and tasks in the same order
        // as these build loops, so each value lands on the row built for it.
        posClient = rowNum;
        while ( i < Main.opTab[0].nbOperations)
        {
            if (Main.opTab[i].operationImproductive == false)
            {
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                // The folder count is read from element 0 of dossiersclientB, and the task count
                // from taTab[0]. Every operation gets one row per folder and per task, even when
                // nothing was booked.
                for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
                {
                    dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (l=0;l<Main.taTab[0].nbTa;l++)
                    {
                        tache = Main.taTab[l].code+" "+Main.taTab[l].abreviation;

                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
                        jTable1.getModel().setValueAt(new String(dossier), rowNum, 1);
                        jTable1.getModel().setValueAt(new String(tache), rowNum, 2);
                        rowNum++;
                        row++;
                    }
                }
          }
          i++;
        }

        String libelle3 = "TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelle3), rowNum, 0);
        // The client total row comes right after the last client row. A blank separator row and
        // the "OPERATIONS IMPRODUCTIVES :" heading follow it.
        posTotalClient = rowNum;

        rowNum++;
        model.addRow(new Object[]{});
        rowNum++;

        String libelle2 = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelle2), rowNum, 0);

        i=0;

        rowNum++;
        // The first unproductive row comes right after the heading row.
        posImprod = rowNum;
        while (i < Main.opTab[0].nbOperations)
        {
            if (Main.opTab[i].operationImproductive)
            {
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;
                for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
                {
                    dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                        for (l=0;l<Main.taTab[0].nbTa;l++)
                        {
                            tache = Main.taTab[l].code+" "+Main.taTab[l].abreviation;

                            model.addRow(new Object[]{});
                            jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
                            jTable1.getModel().setValueAt(new String(dossier), rowNum, 1);
                            jTable1.getModel().setValueAt(new String(tache), rowNum, 2);
                            rowNum++;
                            row++;
                        }
               } 
            }
            i++;
        }

		String libelle4 = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelle4), rowNum, 0);
        posTotalImprod = rowNum;

        // This is the number of unproductive rows built. A value of 0 means no operation is
        // flagged unproductive, and it triggers the row removals near the end.
        nbImproductives = posTotalImprod - posImprod;

        rowNum++;

        String libelle5 = "TOTAL GLOBAL";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelle5), rowNum, 0);
        posTotalGlobal = rowNum;

        // Columns 3 and 4 get empty strings on every row. Label and total rows then hold "" rather
        // than null, and the zero-row cleanup at the end casts and compares these cells.
        for (i=0; i<jTable1.getModel().getRowCount();i++)
        {
    		jTable1.getModel().setValueAt(new String(""), i, 3);
    		jTable1.getModel().setValueAt(new String(""), i, 4);
   		}
    
    		numCotraitant = jListCotraitants.getSelectedIndex();
        
        double salaireHoraire = 0.0;
        try 
    	{
    		// With no co-contractor selected, the index is -1. The array access throws, and the
    		// rate stays 0.0.
    		salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    	}
    	catch (ArrayIndexOutOfBoundsException ex2)
    	{
    		// no co-contractor selected
    	} 	
 
 			int numJour = 0;
               int jour = 0;
              int semaine;
              int mois;
              int anCourant;
              int jourSemaine;
              
               String dateAffichage = "";
               boolean jourOk = false;
			String typeFiche = jLblType.getText();
			String numSemaine = "";
            // The selected week entry is parsed by position. Characters 1–2 hold the week number
            // and characters 4–7 hold the year, so the entry must follow that layout or parseInt
            // fails.
            numSemaine =  jListSemaines.getSelectedValue().toString();
		    String sAnneeSelectionnee = numSemaine.substring(4,8);
            numSemaine = numSemaine.substring(1, 3);
            int numSemaineSelectionee = Integer.parseInt(numSemaine);
            int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);
 			int moisClick = 0;
 			int jourSelectionnee = 0;  	
		annee = 0;
			Main.param.annee = Main.jTextAnnee.getText();
		String dateDebut = "01/01/"+Main.param.annee;
		DateFormat fmt;	
 		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
 		String nomAnnee;
		int isdate = 0;
		try 
		{
		annee = Integer.parseInt(Main.param.annee);
 		isdate = 1;
		}
		catch (Exception ex)
		{
		isdate = 0;
		} 
			// A year is accepted only if it parses and lies between 1980 and 2100 inclusive.
			// Otherwise the calendar scan is skipped and jourAnnee stays 0.
			if ((isdate == 1) && (annee < 1980 || annee > 2100))  isdate = 0;
		if (isdate == 1) 
			{
           	annee =  Integer.parseInt(Main.param.annee);		
            calendrier = new GregorianCalendar(annee, GregorianCalendar.JANUARY, 1);

           // List temporaire
           calendrier.setMinimalDaysInFirstWeek(4);
            anCourant = calendrier.get(Calendar.YEAR);
           i = 0;
           nomMois = "";
            javax.swing.DefaultListModel listModel = new javax.swing.DefaultListModel();
            // Walks day by day from 1 January of the start year, over up to Main.nbAnnees years.
            // It stops at the Saturday of the selected week in the selected year.
            while (anCourant < (annee + Main.nbAnnees) && !jourOk)
            {
            	
               jour = calendrier.get(Calendar.DAY_OF_MONTH);
               mois = calendrier.get(Calendar.MONTH);
               semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
               jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);

               switch (mois)
               {
                  case Calendar.JANUARY:
                  nomMois = "janvier";
                  break;
    
                  case Calendar.FEBRUARY:
                  nomMois = "février";
                  break;

                  case Calendar.MARCH:
                  nomMois = "mars";
                  break;

                  case Calendar.APRIL:
                  nomMois = "avril";
                  break;

                  case Calendar.MAY:
                  nomMois = "mai";
                  break;

                  case Calendar.JUNE:
                  nomMois = "juin";
                  break;

                  case Calendar.JULY:
                  nomMois = "juillet";
                  break;

                  case Calendar.AUGUST:
                  nomMois = "août";
                  break;

                  case Calendar.SEPTEMBER:
                  nomMois = "septembre";
                  break;

                  case Calendar.OCTOBER:
                  nomMois = "octobre";
                  break;

                  case Calendar.NOVEMBER:
                  nomMois = "novembre";
                  break;

                  case Calendar.DECEMBER:
                  nomMois = "décembre";
                  break;
               }

			String contenu =  String.valueOf(jour) + " " + nomMois + " "+String.valueOf(anCourant);

				listModel.addElement(contenu);	
				typeFiche = jLblType.getText();

                  if (numSemaineSelectionee == semaine && jourSemaine == Calendar.SATURDAY && anCourant == iAnneeSelectionnee)
				  {
				    jourOk = true;
                    dateAffichage = contenu;
                    // jourAnnee is a 1-based count of days since 1 January of the start year, not
                    // a day of the year. Past the first year it goes above 365 or 366.
                    jourAnnee = numJour + 1;
				}

              calendrier.add(calendrier.DAY_OF_YEAR, 1);
               anCourant = calendrier.get(Calendar.YEAR);
		numJour++;
			}
			}

        DefaultComboBoxModel listModel8; 
        listModel8 = new DefaultComboBoxModel();

        OperationTableau[] opConcern;       
        opConcern = Main.opTab;        
        int opMax = Main.opTab[0].nbOperations;
        i = 0;
        while (i<opMax)
        {
        	listModel8.addElement(opConcern[i].nomOperation);
        	i++;
        }
		
 		DefaultComboBoxModel listModel9 = new DefaultComboBoxModel();
 
		opMax = Main.coTab[0].nbCotraitants;
        i = 0;
        while (i < opMax)
        {           

        	listModel9.addElement(Main.coTab[i].nom);
        	
        	i++;
        }

        listModel9 = new DefaultComboBoxModel();
     
        int nbTaches = Main.taTab[0].nbTa;
          
        i = 0;
        while (i < nbTaches)
        {
        	String contenuTache =  Main.taTab[i].code + " " + Main.taTab[i].abreviation;
        	listModel9.addElement(contenuTache);
        	i++;        
        }
 
    int jourclick = jourAnnee;
    moisClick = 0;
        moisClick = jListMois1.getSelectedIndex();
        	numCotraitant = jListCotraitants.getSelectedIndex();

           nomAnnee = jLblAnnee.getText();

		dateDebut = "01/01/"+nomAnnee;
        
            String monhoraire = jLblTauxHoraire.getText();

		annee = 0;
		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		isdate = 0;
		   
        i = 0;
        while (i < Main.opTab[0].nbOperations)
        {
        	Main.opTab[i].nbHeures = 0.0;
        	Main.opTab[i].montantEuros =  0.0;
        	i++;
        }


		try 
			{
		annee = Integer.parseInt(nomAnnee);
		isdate = 1;
		
			}
			catch (Exception ex)
			{
			isdate = 0;
			} 
			if ((isdate == 1) && (annee < 1980 || annee > 2100))  isdate = 0;
		if (isdate == 1) 
			{
           	annee =  Integer.parseInt(nomAnnee);
 			numJour = 0;
            calendrier = new GregorianCalendar(annee, GregorianCalendar.JANUARY, 1);
            calendrier.setMinimalDaysInFirstWeek(4);
            anCourant  = calendrier.get(Calendar.YEAR);
           i = 0;
           nomMois = "";
            new javax.swing.DefaultListModel();

            // reset of the hours and amounts per co-contractor of every task
for (i = 0; i < Main.opTab[0].nbOperations; i++)
   		 {
			for (int indexDossier=0;indexDossier < Main.opTab[i].dossiersclientB[0].nbDo; indexDossier++)
			{            
            	int indexTacheB = 0;            
            	tachesNbHeuresTableau [] tab;
				// One array is shared by all tasks of a folder. It is assigned to the folder on
				// every pass, so all its slots are filled once the loop ends.
				tab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
    			while (indexTacheB < Main.taTab[0].nbTa)
				{
					tachesNbHeuresTableau h0;
					h0 = new tachesNbHeuresTableau();

    				h0.nbHeuresPhase =0;
            		h0.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
            		h0.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
            
            		tab[indexTacheB] = h0;
            		Main.opTab[i].dossiersclientB[indexDossier].tachesHeures = tab;
            
            		int indexCotraitant = 0;
            		while (indexCotraitant < Main.coTab[0].nbCotraitants)
            		{
            	
            			Main.opTab[i].dossiersclientB[indexDossier].tachesHeures[indexTacheB].nbHeuresPhase2[indexCotraitant] = 0;
            			Main.opTab[i].dossiersclientB[indexDossier].tachesHeures[indexTacheB].montantPhase2[indexCotraitant] = 0;
            		
            			indexCotraitant++;
            		}
            		indexTacheB++;
            	}
 			}
 
  		  }		

			i = 0;
       		// Replays the same day count as the first scan, so numJour + 1 lines up with
       		// jourclick. Only the one matching day, the Saturday found earlier, has its
       		// assignments summed.
       		while (anCourant  < (annee + Main.nbAnnees))
           	{
				jour = calendrier.get(Calendar.DAY_OF_MONTH);
             	mois = calendrier.get(Calendar.MONTH);
                	jourSelectionnee = calendrier.get(Calendar.DAY_OF_YEAR);
 			
                	// This overwrites the DAY_OF_YEAR value read just above. The comparison uses
                	// the day count from the start year, matching jourAnnee.
                	jourSelectionnee = numJour+1;
                       if (jourclick == jourSelectionnee)
                           {

               for (int ic = 0;ic<Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[0].nbAf;ic++)
               				{
                  
				  double montant;                 
                  double heure2;
                  double forfait;
                  int numCotraitant2;
					numCotraitant2 = Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[ic].numCotraitant;
					numOperation = Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[ic].numOperation;
					numDossier = Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[ic].numDossier;
					numTache = Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[ic].numTache;
					heure2 = Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[ic].nbHeures;
					forfait = Main.lectureJourneeAffectation(jourSelectionnee).affectationJournee[ic].dForfait;
					// The rate is looked up for this day and for the co-contractor of the
					// assignment, not the selected one. It replaces the value read at the top.
					salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);

					montant = 0.0;
				    // A positive flat fee replaces the hourly amount. For example, 3 h at 20.0
				    // gives 60.0, but a fee of 50.0 makes it 50.0. With neither positive, the
				    // amount stays 0.0.
				    if (heure2>0)
				    	montant = salaireHoraire * heure2;
				    if (forfait>0)
				    	montant = forfait;

					// Hours and amounts are summed per co-contractor for every assignment of the
					// day, not just for the selected one.
					Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] = 
					Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] + heure2;
					Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] =
					Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] + montant;

					if (numCotraitant == numCotraitant2)
					{
						Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure2;
						
					}
					
               				}
  				}
			calendrier.add(Calendar.DAY_OF_YEAR, 1);
			anCourant = calendrier.get(Calendar.YEAR);
			numJour++;
           }

			}
        int cx = 0;
        int indexOperation = 0;
        
        int indexDossier = 0;
        int indexTacheLoop = 0;
        row = 0;

        	        // Two cursors walk the client and unproductive blocks separately. Each one
        	        // moves forward only when a row of its own kind is written.
        	        posC = posClient;
        	        posI = posImprod;
        while ( indexOperation < Main.opTab[0].nbOperations)
        {
                libelle = Main.opTab[indexOperation].nomOperation;
                Main.opTab[indexOperation].nbHeures = 0.0;

                for (indexDossier=0;indexDossier<Main.opTab[indexOperation].dossiersclientB[0].nbDo;indexDossier++)
                {
                    dossier = Main.opTab[indexOperation].dossiersclientB[indexDossier].nomDossier;
                    for (indexTacheLoop=0;indexTacheLoop<Main.taTab[0].nbTa;indexTacheLoop++)
                    {
                        
                       double heure2 = 0.0;
                      // Only the selected co-contractor's column of the summed arrays is
                      // displayed.
                      heure2 = Main.opTab[indexOperation].dossiersclientB[indexDossier].tachesHeures[indexTacheLoop].nbHeuresPhase2[numCotraitant];
                        
                        String sheure2 = Decimale.format(Main.opTab[indexOperation].dossiersclientB[indexDossier].tachesHeures[indexTacheLoop].nbHeuresPhase2[numCotraitant]);
                        
                        double montant2 = Main.opTab[indexOperation].dossiersclientB[indexDossier].tachesHeures[indexTacheLoop].montantPhase2[numCotraitant];
                        // Arrondi
                        double arrondi2 = montant2;
                              // Rounds half up to cents. For example, 12.345 becomes 1234.5, plus
                              // 0.5 gives 1235, which is 12.35. The int cast truncates toward
                              // zero, so negative amounts round the other way. Values above about
                              // 21 million overflow the int.
                              arrondi2 = arrondi2 * 100;
		                arrondi2 = (int) (arrondi2 + 0.5);
		                arrondi2 = arrondi2 / 100;
		                montant2 = arrondi2;
                        String smontant2 = Decimale.format(montant2);
 		
                        if (Main.opTab[indexOperation].operationImproductive == true)
                        {
                            jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                            jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
                        }
                        
                        if (Main.opTab[indexOperation].operationImproductive == false)
                        {
                            jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
                            jTable1.getModel().setValueAt(new String(smontant2), posC, 4);
                        }

                if (Main.opTab[indexOperation].operationImproductive)
                {
                   		 // The totals add amounts already rounded per row. They are rounded again
                   		 // below, so the sum matches the figures shown.
                   		 totalHeuresImproductives = totalHeuresImproductives + heure2;
                   		 totalMontantsImproductives = totalMontantsImproductives + montant2;
                }

                if (!Main.opTab[indexOperation].operationImproductive)
                {
                   		 totalHeuresClients = totalHeuresClients + heure2;
                   		 totalMontantsClients = totalMontantsClients + montant2;
                }

                totalHeuresGlobal = totalHeuresGlobal + heure2;
                totalMontantsGlobal = totalMontantsGlobal + montant2;

                        cx++;

                        if (Main.opTab[indexOperation].operationImproductive == true)
                                     posI++;

                        if (Main.opTab[indexOperation].operationImproductive == false)
                                     posC++;
                    }
               }
                
            indexOperation++;
        }
        
        String stotalHeures = Decimale.format(totalHeuresGlobal);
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

        String stotalMontant = Decimale.format(totalMontantsGlobal);

        // The last row is TOTAL GLOBAL. Its task column receives the "TOTAUX" label.
        row = jTable1.getModel().getRowCount()-1;

        jTable1.getModel().setValueAt(new String("TOTAUX"), row, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), row, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), row, 4);

        //Totaux line improductive
        String libelle6 = Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(libelle6), posTotalImprod, 3);
        libelle6 = Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(libelle6), posTotalImprod, 4);

// TOTAL CLIENT
        libelle6 = Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(libelle6), posTotalClient, 3);
        libelle6 = Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(libelle6), posTotalClient, 4);

        // With no unproductive rows, both partial total rows are removed. The higher index,
        // posTotalImprod, goes first so posTotalClient still points at its row.
        if (nbImproductives == 0)
        {
			model.removeRow(posTotalImprod);
			model.removeRow(posTotalClient);
		}


          flag = false;
          // Drops every row whose hours and amount both format to zero. Both separators are
          // checked because Decimale uses the default locale. Label rows hold "" and are kept. A
          // removal skips the next row, so passes repeat until one removes nothing.
          while (flag == false)
          {
            i = 0;
            flag = true;
            while (i<jTable1.getModel().getRowCount())
            {
               String cont = (String) jTable1.getModel().getValueAt(i, 3);
               String cont2 = (String) jTable1.getModel().getValueAt(i, 4);

              if (((cont.compareTo("0.00") == 0) || (cont.compareTo("0,00") == 0)) &&((cont2.compareTo("0.00") == 0) || (cont2.compareTo("0,00") == 0)) )
              {
                model.removeRow(i);
                flag = false;
              }
              i++;
            }
          }
    }
}
