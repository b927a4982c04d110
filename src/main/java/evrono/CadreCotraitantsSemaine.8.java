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
 * Window listing one collaborator's hours and amounts per operation and client file, with partial
 * totals for client and non-productive operations and a grand total.
 */
public class CadreCotraitantsSemaine extends JFrame implements Printable {
	
	MyDefaultTableModel model = new MyDefaultTableModel();
	static DecimalFormat Decimale = new DecimalFormat("0.00");
	JList jListMois1 = new JList<>();
	JLabel jLblAnnee = new JLabel();
	JLabel jLblTauxHoraire = new JLabel();
	JList jListCotraitants = new JList<>();
	JTable jTable1 = new JTable(model);
	JList jListSemaines = new JList<>();
	JLabel jLblType = new JLabel();
	
	/**
	 * Rebuilds the whole table. Counts come from element 0 of each array (opTab[0].nbOperations,
	 * dossiersclientB[0].nbDo, taTab[0].nbTa, coTab[0].nbCotraitants), so each array must hold at
	 * least one element.
	 */
	void remplitTableOpDo()
	{
			
		// efface le contenu de la table
		int i;
		int j;
		int k;
		int kk;
		int ll;
		int mm;
		int moisClick;
		int row = 0;
		String code;
		
		
	    boolean fin =false;
        // i stays 0, so row 0 is removed until the model is empty; the outer loop then makes one
        // last pass that finds no rows.
        while(fin==false )
        {
        	 i=0;
        	 fin=true;
        	 // la premiere ligne est retiree tant que la table n'est pas vide
        	 while(i<jTable1.getModel().getRowCount())
             {
              model.removeRow(i);	
              fin=false;
             }
        }
        
		
		double totalHeuresGlobal = 0;
		double totalMontantsGlobal = 0;
		double totalHeuresClients = 0;
		double totalMontantsClients = 0;
		double totalHeuresImproductives = 0;
		double totalMontantsImproductives = 0;
		j=0;
		i=0;
		k=0;
		
		String s;
		int posClient=0;
		int posTotalClient=0;
		int posImprod=0;
		int posTotalImprod=0;
		int posTotalGlobal=0;
		
		kk=0;
		ll=0;
		mm=0;
	 	int nbOpMax;
	 	int nbCoMax;
	 	int nbtaMax;
	 	int nbImproductives;
	    
		row=0;
		// Client rows start at row 0; posClient marks the first of them for the cell writes
		// further down.
		posClient=row;
//		recherche les opérations clients		
		for(i=0;i<Main.opTab[0].nbOperations;i++)
		{
			if(Main.opTab[i].operationImproductive == false)
			{
				
			s=Main.opTab[i].nomOperation;
			Main.opTab[i].nbHeures=0;

			for(j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
			{
			 final String dossier=Main.opTab[i].dossiersclientB[j].nomDossier; 
			 k=0;

			code=Main.taTab[k].code+" "+Main.taTab[k].abreviation;
			
			
			// One row per operation and file, holding the operation name in column 0 and the file
			// name in column 1.
			model.addRow(new Object[0]);
			
			jTable1.getModel().setValueAt(new String(s), row, 0);
			jTable1.getModel().setValueAt(new String(dossier), row, 1);
			row++;
			
			k++;
			}
			}
		}     
		
		
		 s="TOTAL PARTIEL CLIENTS";
		 model.addRow(new Object[0]);
		 jTable1.getModel().setValueAt(new String(s), row, 0);
    	 // posTotalClient is kept so the client totals can be written into this row once the days
    	 // have been summed.
    	 posTotalClient=row;
    	 	 
		row++;
		model.addRow(new Object[0]);
		row++;
		
		s="OPERATIONS IMPRODUCTIVES :";
		 model.addRow(new Object[0]);
		 jTable1.getModel().setValueAt(new String(s), row, 0);
		row++;
		// posImprod is the first non-productive operation row, just below the heading line.
		posImprod=row;
		
//		 recherche les opérations improductives	
		 
		 for(i=0;i<Main.opTab[0].nbOperations;i++)
		 {
		 if(Main.opTab[i].operationImproductive == true)
		 {
		 	s=Main.opTab[i].nomOperation;
			Main.opTab[i].nbHeures=0;

			for(j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
			{
			 	final String dossier=Main.opTab[i].dossiersclientB[j].nomDossier; 
				k=0;
			        		
				code=Main.taTab[k].code+" "+Main.taTab[k].abreviation;
				model.addRow(new Object[0]);
				jTable1.getModel().setValueAt(new String(s), row, 0);
				jTable1.getModel().setValueAt(new String(dossier), row, 1);
				row++;
				k++;
			}
		 }
		 }     
			
			
		 s="TOTAL PARTIEL IMPRODUCTIVES";
		 model.addRow(new Object[0]);
		 jTable1.getModel().setValueAt(new String(s), row, 0);
    	 posTotalImprod=row;
    	 // Number of non-productive rows. When it is 0, both partial-total rows are removed
    	 // further down.
    	 nbImproductives  = posTotalImprod-posImprod;
		 
		 row++;
		 s="TOTAL GLOBAL";
		 model.addRow(new Object[0]);
		 jTable1.getModel().setValueAt(new String(s), row, 0);
    	 posTotalGlobal=row;
	 	
			// Every row gets "" in columns 3 and 4. The final cleanup casts these cells to String
			// and compares them, which fails on null cells.
			for (i=0;i<jTable1.getModel().getRowCount();i++)
			{
				jTable1.getModel().setValueAt(new String(""),i,3);
				jTable1.getModel().setValueAt(new String(""),i,4);

			}		
        
		int annee;
		String stotalHeures;
		String stotalMontant;
		
		// getSelectedIndex returns -1 when nothing is selected. The rate then stays 0 until
		// Main.tauxHoraire replaces it for each entry.
		int numCotraitant=jListCotraitants.getSelectedIndex();
		
        double salaireHoraire=0;
      
		if(numCotraitant != -1)
		{
			salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
		}
       
        int numTache=0;
        int numOperation=0;
        int numDossier=0;
        int numCotraitant2=0;
        int jourSemaine;
        double heure;
        double forfait;
    	double montant;
    	double montant2;
    	int numJour=0;
    	String smontant2;
    	double arrondi;
    	String sheure;
    	int jourAnnee;
    	int jj;
    	int jour=0;
    	String dateAffichage="";
        
    	boolean jourOk=false;
      	String numSemaine  ="";
      	
      	String typeFiche;
  		
  		typeFiche = jLblType.getText();	
  		
		// Only "Semaines" reads a week number. The other three types use "0". Any other label
		// leaves "", and parseInt then throws. With "Semaines" and no week selected,
		// getSelectedValue returns null.
		if(typeFiche.compareTo("Semaines")==0)
		{
		numSemaine =  jListSemaines.getSelectedValue().toString();
		}
		
		if(typeFiche.compareTo("Taches")==0)
		{
		numSemaine =  "0";
		}
		
		if(typeFiche.compareTo("OpTa")==0)
		{
		numSemaine =  "0";
		}
		
		if(typeFiche.compareTo("OpDo")==0)
		{
		numSemaine =  "0";
		}
		
		

		int numSemaineSelectionee=Integer.parseInt(numSemaine);
  		
  		
        moisClick =0;
		
		Main.param.annee = Main.jTextAnnee.getText();

		String d = "01/01/" + Main.param.annee;
		annee = 0;
		DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		boolean isdate = false;
		try {
			annee = Integer.parseInt(Main.param.annee);
			isdate = true;
		} catch (Exception ex) {
			isdate = false;
		}
		if (isdate == true) {
			// Years outside 1980..2100, or text that is not a number, skip the day walk entirely.
			if (annee < 1980 || annee > 2100) {
				isdate = false;
			}
		}

		if (isdate == true) {
			annee = Integer.parseInt(Main.param.annee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			// A week counts as week 1 only if it has at least 4 days in the new year, so 1 January
			// can fall in the previous year's last week.
			calendrier.setMinimalDaysInFirstWeek(4);
			int week;
			int mois;
			int an;
			an = calendrier.get(GregorianCalendar.YEAR);
			i = 0;
			String nomMois = "";
			String contenu;
			final DefaultListModel listModel = new DefaultListModel();
			// For Taches, OpTa and OpDo this stops after the first day. For Semaines it stops on
			// the day where the week number matches and DAY_OF_WEEK is 7 (Saturday). If no day
			// matches, it runs through all Main.nbAnnees years.
			while (an < annee + Main.nbAnnees && jourOk==false) {
				
				
				jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
				mois = calendrier.get(GregorianCalendar.MONTH);
				week = calendrier.get(GregorianCalendar.WEEK_OF_YEAR);
				jourSemaine = calendrier.get(GregorianCalendar.DAY_OF_WEEK);
				
				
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
				}
				contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
				
				listModel.addElement(contenu);
				calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
				
				an = calendrier.get(GregorianCalendar.YEAR);
				
				typeFiche = jLblType.getText();	
				
				if(typeFiche.compareTo("Taches")==0)
				{
					jourOk=true;
					dateAffichage = contenu;
				}
				
				
				if(typeFiche.compareTo("OpTa")==0)
				{
					jourOk=true;
					dateAffichage = contenu;
				}
				
				
				if(typeFiche.compareTo("OpDo")==0)
				{
					jourOk=true;
					dateAffichage = contenu;
				}
				
				
				if(typeFiche.compareTo("Semaines")==0 && numSemaineSelectionee==week && jourSemaine ==7)
				{
					jourOk=true;
					dateAffichage = contenu;
					
				}
				
				numJour++;
			}
		}
		

		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		nbOpMax = Main.opTab[0].nbOperations;
		for (i = 0; i < nbOpMax; i++)
		{
			ComboBoxModel.addElement(Main.opTab[i].nomOperation);
		} 
    	
		 
		DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
		nbCoMax = Main.coTab[0].nbCotraitants;
		for (i = 0; i < nbCoMax; i++)
		{
			ComboBoxModel2.addElement(Main.coTab[i].nom);
		} 
		 
		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
		nbtaMax = Main.taTab[0].nbTa;
		for (i = 0; i < nbtaMax; i++)
		{
			String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
			ComboBoxModel3.addElement(contenu);
		}  

        int jourclick = jour;
        int posC = posClient;
        int posI = posImprod;
		
		moisClick=jListMois1.getSelectedIndex();
		numCotraitant=jListCotraitants.getSelectedIndex();		
		
		String nomAnnee;
		
		nomAnnee=jLblAnnee.getText();

		d = "01/01/" + nomAnnee;
		
		String tauxHoraire = jLblTauxHoraire.getText();
		
		
		annee = 0;
		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		isdate = false;
		// Operation totals are reset before summing, so repeated refreshes do not add up.
		for (i = 0; i < Main.opTab[0].nbOperations; i++) {
			Main.opTab[i].nbHeures = 0;
			Main.opTab[i].montantEuros=0;
	    }
		
		try {
			annee = Integer.parseInt(nomAnnee);
			isdate = true;
		} catch (Exception ex) {
			isdate = false;
		}
		if (isdate == true) {
			if (annee < 1980 || annee > 2100) {
				isdate = false;
			}
		}

		if (isdate == true) {
			numJour=0;
			annee = Integer.parseInt(nomAnnee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);
			int mois;
			int an;
			an = calendrier.get(GregorianCalendar.YEAR);
			i = 0;
			String nomMois = "";
			final DefaultListModel listModel2 = new DefaultListModel();
				for (i = 0; i < Main.opTab[0].nbOperations; i++) {
					for(jj=0;jj<Main.opTab[i].dossiersclientB[0].nbDo;jj++)
					{
					        kk=0;
					        // Fresh per-task counters for every file, with one slot per
					        // collaborator in nbHeuresPhase2 and montantPhase2. This discards the
					        // sums from any earlier refresh.
					        tachesNbHeuresTableau tachesTab[] = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
					        while(kk<Main.taTab[0].nbTa)
					        {
					        	tachesNbHeuresTableau nouvelleTache = new tachesNbHeuresTableau();
					        	nouvelleTache.nbHeuresPhase=0;
					        	nouvelleTache.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
					        	nouvelleTache.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
					    		tachesTab[kk] = nouvelleTache;
					        	Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesTab;
					        	mm=0;
					        	while(mm<Main.coTab[0].nbCotraitants)
					        	{
					        		Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
					        		Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0;
					            mm++;
					        	} 
						
							kk++;
					        
						} 
						
					}
					
				}
				
				i = 0;
				posC = posClient;
				posI = posImprod;
				
				while (an < annee + Main.nbAnnees) {
					jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
					mois = calendrier.get(GregorianCalendar.MONTH);
					
					jourAnnee = calendrier.get(GregorianCalendar.DAY_OF_YEAR);
					// les journees d'affectation sont lues par rang depuis le debut de la periode
					jourAnnee=numJour+1;
						
						for (i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++)
						{
							 numCotraitant2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
				             numOperation=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
				             numDossier=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
				             numTache=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
				             heure=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
				             forfait=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
				             
							 // The hourly rate is looked up for each entry, using that entry's
							 // collaborator and the current date.
							 salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
			        		
	                    	 montant = 0;
	                    	 if(heure > 0)
		            			{
			                     montant  = salaireHoraire * heure;
		            			}	
	                    	 
	                    	 if(heure > 0)
		            			{
			                     montant  = forfait;
		            			}
		
				    		
				    		Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase 
	        					= Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase 
	        					+ heure;
	        				
	        				Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase 
    							= Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase 
    							+ montant;
												       			
					    	// For a non-MENSUEL rate, only hours of the selected collaborator go
					    	// into the operation's hour count. For MENSUEL, every collaborator's
					    	// hours and amounts are counted.
					    	if(tauxHoraire.compareTo("MENSUEL") != 0 && numCotraitant==numCotraitant2)
				             {
							 Main.opTab[numOperation].nbHeures=Main.opTab[numOperation].nbHeures+heure;
				             }
					    	if(tauxHoraire.compareTo("MENSUEL") == 0 )
				             {
							 Main.opTab[numOperation].nbHeures=Main.opTab[numOperation].nbHeures+heure;
						     Main.opTab[numOperation].montantEuros=Main.opTab[numOperation].montantEuros+montant;
				             }
					    	
					    	// Only entries with positive hours update the table and the running
					    	// totals.
					    	if(heure > 0)
				        	{	
						             int mm2=0;
						             kk=0;
						             jj=0;
						             ll=0;
						             // Row cursors restart at the first client and first
						             // non-productive rows for each entry. They advance once per
						             // operation, file and task as the scan goes on.
						             posC = posClient;
						             posI = posImprod;
						             for(mm2=0;mm2<Main.opTab[0].nbOperations;mm2++)
						             {
				    					s=Main.opTab[mm2].nomOperation;
				    					Main.opTab[mm2].nbHeures=0;
				    					
				    					for(jj=0;jj<Main.opTab[mm2].dossiersclientB[0].nbDo;jj++)
				    					{
				    						String dossier=Main.opTab[mm2].dossiersclientB[jj].nomDossier; 
				    						
				    						ll=0;
				    						while(ll<Main.taTab[0].nbTa)
				    		        		{
				                             
				    		        		if( mm2==numOperation && jj==numDossier && ll==numTache)
				    		        		{
//				  zone de remplissage de la table    		        
				        	
					        					sheure = Decimale.format(Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase);
					
					        					// Montants
					        					montant2=Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase;
					        		        	// Rounds to cents by adding 0.5 and truncating, for
					        		        	// example 12.345 → 1234.5 + 0.5 = 1235 → 12.35.
					        		        	// Truncation goes toward zero, so negative amounts
					        		        	// round differently. The int cast also limits
					        		        	// amounts to about 21 million.
					        		        	arrondi=montant2;
					        		        	arrondi=arrondi*100;
					        	    			arrondi=(int) (arrondi+0.5);
					        	    			arrondi=arrondi /100;
					        	    			montant2=arrondi;
					        					
					        					smontant2 = Decimale.format(montant2);
				    		        	    	        					
					        			if(Main.opTab[mm2].operationImproductive==true)
		          				        	{
					        					 jTable1.getModel().setValueAt(new String(sheure), posI, 3);
					        					 jTable1.getModel().setValueAt(new String(smontant2), posI, 4);  
		          				        	}
					        			if(Main.opTab[mm2].operationImproductive==false)	    		
					        			{
					        				 jTable1.getModel().setValueAt(new String(sheure), posC, 3); 
					        				 jTable1.getModel().setValueAt(new String(smontant2), posC, 4); 
					        			}
		                    		
		                    		// Partial and global totals add this entry's own hours and
		                    		// amount, not the cumulative per-task value shown in the cell.
		                    		if(Main.opTab[mm2].operationImproductive==true)
		                    		{	
		                    			totalHeuresImproductives = totalHeuresImproductives + heure;
		                    			totalMontantsImproductives = totalMontantsImproductives + montant;
		                    		}										
                		        	
		                    		if(Main.opTab[mm2].operationImproductive==false)
		                    		{
		                    			totalHeuresClients = totalHeuresClients + heure;
		                    			totalMontantsClients = totalMontantsClients + montant;
		                    		}	
				                    totalHeuresGlobal = totalHeuresGlobal + heure;
				                	totalMontantsGlobal = totalMontantsGlobal + montant;
				                	
				    		        		}
	
	                  ll++;
	                  kk++;
	                  
	                  if(Main.opTab[mm2].operationImproductive == true)                
				        	 posI++;
				        	if(Main.opTab[mm2].operationImproductive==false)
				        	 posC++;
	
				    	}
				    	}
						}
				    
				    	}
						        
						} 
						// Moves to the next day. The loop ends once the calendar year passes annee
						// + Main.nbAnnees - 1.
						calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
						
				
					an = calendrier.get(GregorianCalendar.YEAR);
					
					numJour++;
					
				}
			}
		
		 stotalHeures = Decimale.format(totalHeuresGlobal);
		 
		// The totals use the same add-0.5-and-truncate rounding to cents as the cells.
		arrondi=totalMontantsGlobal;
	 	arrondi=arrondi*100;
 		arrondi=(int) (arrondi+0.5);
 		arrondi=arrondi /100;
 		totalMontantsGlobal=arrondi;

		arrondi=totalMontantsClients;
		arrondi=arrondi*100;
		arrondi=(int) (arrondi+0.5);
		arrondi=arrondi /100;
		totalMontantsClients=arrondi;
		
		arrondi=totalMontantsImproductives;
		arrondi=arrondi*100;
		arrondi=(int) (arrondi+0.5);
		arrondi=arrondi /100;
		totalMontantsImproductives=arrondi;
		
		stotalMontant = Decimale.format(totalMontantsGlobal);
				
		// The last row is TOTAL GLOBAL at this point, because no row has been removed yet.
		i=jTable1.getModel().getRowCount()-1;
		jTable1.getModel().setValueAt(new String("TOTAUX"),i,2);
	    jTable1.getModel().setValueAt(new String(stotalHeures),i,3);
	    jTable1.getModel().setValueAt(new String(stotalMontant),i,4);
	    
	    
	    s=Decimale.format(totalHeuresImproductives);
		jTable1.getModel().setValueAt(new String(s),posTotalImprod,3);
	    s=Decimale.format(totalMontantsImproductives);
		jTable1.getModel().setValueAt(new String(s),posTotalImprod,4);
	    
		 s=Decimale.format(totalHeuresClients);
			
		 jTable1.getModel().setValueAt(new String(s), posTotalClient, 3); 
	    
		 s=Decimale.format(totalMontantsClients);
			
		 jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);
	    
	    
	    // posTotalImprod is removed first. It lies below posTotalClient, so removing it does not
	    // shift posTotalClient's index.
	    if(nbImproductives == 0)
    	 {
    	 model.removeRow(posTotalImprod);
    	 model.removeRow(posTotalClient);
    	 }
	    
		
		 // Removing row i shifts the next row up into i, and the for loop then skips it. The pass
		 // repeats until it removes nothing, which drops every row whose columns 3 and 4 are both
		 // empty.
		 fin = false;
		 while(fin == false)
		{
			 fin = true;
		 for (i=0;i<jTable1.getModel().getRowCount();i++)
        {
         code  = (String) jTable1.getModel().getValueAt(i, 3);
         String dossier = (String) jTable1.getModel().getValueAt(i, 4);
         
         if(code.compareTo("")== 0  && dossier.compareTo("")== 0)
         {
          	model.removeRow(i);
          	fin=false;
         }
		}
		}
		
	}
	
}
