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
 * Builds a table of hours and amounts per operation and folder for the selected co-contractor,
 * over the year in jLblAnnee plus Main.nbAnnees years.
 */
@SuppressWarnings("serial")
public class CadreCotraitantsSemaineMois extends JFrame implements Printable
	{

	/**
	 * Shared by jTable1; rows are added through model but written through jTable1.getModel(), so
	 * both refer to the same rows.
	 */
	MyDefaultTableModel model =new MyDefaultTableModel();

	/**
	 * Two fixed decimals for every hours and amount cell, e.g. 7.5 is shown as 7.50, with the
	 * locale's decimal separator.
	 */
	static DecimalFormat Decimale = new DecimalFormat("0.00");

	JList jListMois1 = new JList<>();
	JLabel jLblAnnee = new JLabel();
	JLabel jLblTauxHoraire = new JLabel();
	JList jListCotraitants = new JList<>();
	JTable jTable1 = new JTable(model);
	JList jListSemaines = new JList<>();
	JLabel jLblType = new JLabel();


	// **********************************************************************************************
	// Remplit la table des heures et montants par opération et dossier
	// **********************************************************************************************

	void remplitTableOpDo()
		{


	// *******************************************
	// Vide la table op-do
	// *******************************************

	boolean vide = false;
	while(vide==false)
		{
		int rowIndex = 0;
        vide = true;    
    	// The inner loop always removes row 0 until none is left, so one outer pass clears the
    	// table; the second pass only confirms it is empty.
    	while(rowIndex<jTable1.getModel().getRowCount())
			{
    		model.removeRow(rowIndex);
            vide = false;
			}
		rowIndex++;
		}


	// ********************************************
	// Table des regroupements op
	// ********************************************

	int indOperation = 0;
	int indDossier;
	int indTache;
	int nbTachesOperations = 0;

	double totalgeneralHeures = 0;
	double totalgeneralMontant = 0;

	double totalclientHeures = 0;
	double totalclientMontant = 0;

	double totalimproductiveHeures = 0;
	double totalimproductiveMontant = 0;

	int posClient = 0;
	int posTotalClient = 0;
	int posImproductive = 0;
	int posTotalImproductive = 0;
	int posTotalgeneral = 0;

	indOperation = 0;
	String operation = new String("");
	String dossier = new String("");
	int ligne = 0;


	// Client rows start at row 0; posClient is the first row that per-task hours are written to.
	posClient = ligne;

	// Une ligne par dossier des opérations clients
	while(indOperation<Main.opTab[0].nbOperations)
		{
		if(Main.opTab[indOperation].operationImproductive==false)
			{
			operation = Main.opTab[indOperation].nomOperation;
			Main.opTab[indOperation].nbHeures = 0;
			indDossier=0;
			// The folder count is read from element 0 of dossiersclientB, so every operation keeps
			// its folder count there.
			while (indDossier<Main.opTab[indOperation].dossiersclientB[0].nbDo) 
				{					
				dossier = Main.opTab[indOperation].dossiersclientB[indDossier].nomDossier;
				indTache =0;
				String taches = Main.taTab[indTache].code+" "+Main.taTab[indTache].abreviation;
				
				// Remplit la table par une ligne avec le dossier
				model.addRow(new Object[] {});
				// nbTachesOperations equals ligne in this loop, since both start at 0 and go up
				// together, so either can index the new row.
				jTable1.getModel().setValueAt(new String(operation),nbTachesOperations,0);
				jTable1.getModel().setValueAt(new String(dossier),nbTachesOperations,1);
				ligne ++;
				nbTachesOperations++;
				
				// Passe au dossier suivant
				indDossier++;
				}
			}
		indOperation++;
		}

	// **********************************
	// Ligne du sous-total des clients
	String extra = "TOTAL PARTIEL CLIENTS";
	model.addRow(new Object[] {});
	jTable1.getModel().setValueAt(new String(extra),ligne,0);
	posTotalClient = ligne;
	ligne++;

	// **********************************
	// Ajoute une ligne vide
	model.addRow(new Object[] {});
	ligne++;

	// ***************************************************************
	// Remplit la table par une ligne pour les opérations improductives
	// ***************************************************************

	extra = "OPERATIONS IMPRODUCTIVES :";
	model.addRow(new Object[] {});
	jTable1.getModel().setValueAt(new String(extra),ligne,0);

	indOperation = 0;
	ligne ++;
	// First improductive row, right after the "OPERATIONS IMPRODUCTIVES :" header; the header row
	// itself gets no hours.
	posImproductive = ligne;
	while(indOperation<Main.opTab[0].nbOperations)
		{
		if(Main.opTab[indOperation].operationImproductive==true)
			{
			operation = Main.opTab[indOperation].nomOperation;
			Main.opTab[indOperation].nbHeures = 0;
			indDossier=0;
			while (indDossier<Main.opTab[indOperation].dossiersclientB[0].nbDo) 
				{					
				dossier = Main.opTab[indOperation].dossiersclientB[indDossier].nomDossier;
				indTache =0;
				String taches = Main.taTab[indTache].code+" "+Main.taTab[indTache].abreviation;

				// Remplit la table par une ligne
				model.addRow(new Object[] {});
				jTable1.getModel().setValueAt(new String(operation),ligne,0);
				jTable1.getModel().setValueAt(new String(dossier),ligne,1);
				ligne ++;
				indTache++;
				nbTachesOperations++;
								
				// Passe au dossier suivant
				indDossier++;
				}
			}
		indOperation++;
		}


	// **********************************
	// Ligne du sous-total des improductives
	extra = "TOTAL PARTIEL IMPRODUCTIVES";
	model.addRow(new Object[] {});
	jTable1.getModel().setValueAt(new String(extra),ligne,0);
	posTotalImproductive = ligne;

	// Nombre de lignes d'opérations improductives
	int nbSousTotaux = posTotalImproductive - posImproductive;
	ligne++;

	// **********************************
	// Ligne du total global
	extra = "TOTAL GLOBAL";
	model.addRow(new Object[] {});
	jTable1.getModel().setValueAt(new String(extra),ligne,0);
	posTotalgeneral = ligne;

	// Vide les colonnes des heures et des montants
	for(int rowIndex = 0;rowIndex<jTable1.getModel().getRowCount();rowIndex++)
		{
		jTable1.getModel().setValueAt(new String(""),rowIndex,3);
		jTable1.getModel().setValueAt(new String(""),rowIndex,4);
		}


	// Cotraitant sélectionné
	int cotraitant = jListCotraitants.getSelectedIndex();
	double tauxhoraireCotraitants = 0.0;
	// -1 means no co-contractor is selected; the rate stays 0.0 until it is read per assignment
	// below.
	if (cotraitant!=-1) 
		{
		tauxhoraireCotraitants = Main.coTab[cotraitant].salaireHoraire;
		}
	
	// **********************************************
	// Trouve les dates de la base à partir de l'année
	// **********************************************

	int indJour = 0;

	int jour = 0;

	String dateselectionee = "";

	boolean trouve = false;

	// Numéro de la semaine
	String semaine0 = "";

	String type = jLblType.getText();
	if (type.compareTo("Semaines")==0) 
		{
		// The selected week text must parse as an int; for the other display types week 0 is used,
		// which never stops the search on a week.
		semaine0 = jListSemaines.getSelectedValue().toString();
		}
	if (type.compareTo("Taches")==0) semaine0 = "0";
	if (type.compareTo("OpTa")==0) semaine0 = "0";
	if (type.compareTo("OpDo")==0) semaine0 = "0";


	int indsemaine = Integer.parseInt(semaine0);

	int indmois = 0;

	
	// Récupère l'année
	Main.param.annee=Main.jTextAnnee.getText();

	String chaine = "01/01/"+Main.param.annee;
	int an = 0;

	DateFormat formatdate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
	boolean anneeok = false;


	// Test si l'année est valide
	try
		{
	 	an = Integer.parseInt(Main.param.annee);
		anneeok = true;
		}
	catch(Exception e)
		{
		anneeok = false;
		}

	if(anneeok==true)
		{
		// Years outside 1980..2100, or text that is not a number, skip the day-by-day pass.
		if (an<1980 || an>2100) anneeok = false;
		}

	if(anneeok==true)
		{
		// Récupère l'année
		an = Integer.parseInt(Main.param.annee);

		// Construit le calendrier au 1 janvier
		GregorianCalendar date=new GregorianCalendar(an,0,1);

		// Fixe le premier jour de l'année pour la norme ISO
		date.setMinimalDaysInFirstWeek(4);

		// Récupère les caractéristiques
		int anissue = date.get(Calendar.YEAR);

		String nommois = "";

		DefaultListModel modellist2= new DefaultListModel();
	
		// Parcourt les jours jusqu'à la date de la fiche
		while (anissue<an+Main.nbAnnees && trouve==false)
			{
			jour = date.get(Calendar.DATE);
			int mois = date.get(Calendar.MONTH);
			int semaines = date.get(Calendar.WEEK_OF_YEAR);
			int numjour = date.get(Calendar.DAY_OF_WEEK);
			switch (mois)
				{
				case 0:nommois = "janvier";break;
				case 1:nommois = "février";break;
				case 2:nommois = "mars";break;
				case 3:nommois = "avril";break;
				case 4:nommois = "mai";break;
				case 5:nommois = "juin";break;
				case 6:nommois = "juillet";break;
				case 7:nommois = "août";break;
				case 8:nommois = "septembre";break;
				case 9:nommois = "octobre";break;
				case 10:nommois = "novembre";break;
				case 11:nommois = "décembre";break;
				default:break;
				}

			String temp = jour+" "+nommois+" "+anissue;
					
			modellist2.addElement(temp);

			// Avance de 1 jour
			date.add(Calendar.DAY_OF_YEAR,1);
			anissue = date.get(Calendar.YEAR);

			type = jLblType.getText();
			if (type.compareTo("Taches")==0) {trouve = true;dateselectionee = temp;}
			if (type.compareTo("OpTa")==0) {trouve = true;dateselectionee = temp;}
			if (type.compareTo("OpDo")==0) {trouve = true;dateselectionee = temp;}

			if (type.compareTo("Semaines")==0)
				{
				if (indsemaine==semaines && numjour==7)
					{
					trouve = true;
					dateselectionee = temp;
					}
				}
			indJour++;
			}
		}


	// **********************************************
	// Listes des opérations, cotraitants et tâches
	// **********************************************

	DefaultComboBoxModel modelOperations = new DefaultComboBoxModel();
	int indiceOperations=0;
	while(indiceOperations<Main.opTab[0].nbOperations)
		{
		modelOperations.addElement(Main.opTab[indiceOperations].nomOperation);
		indiceOperations++;
		}


	DefaultComboBoxModel modelCotraitants = new DefaultComboBoxModel();
	int indiceCotraitants=0;
	while(indiceCotraitants<Main.coTab[0].nbCotraitants)
		{
		modelCotraitants.addElement(Main.coTab[indiceCotraitants].nom);
		indiceCotraitants++;
		}


	DefaultComboBoxModel modelTaches = new DefaultComboBoxModel();
	int nbTachesMax = Main.taTab[0].nbTa;
	int indiceTaches=0;
	while(indiceTaches<nbTachesMax)
		{
		String chainetaches = Main.taTab[indiceTaches].code+" "+Main.taTab[indiceTaches].abreviation;
		modelTaches.addElement(chainetaches);
		indiceTaches++;
		}



	// -------------------------------------------------------------------------------------
	int jourclic = jour;
	indmois = 0;
	indmois = jListMois1.getSelectedIndex();

	cotraitant = jListCotraitants.getSelectedIndex();

	String nomanneepointage = jLblAnnee.getText();

	chaine = "01/01/"+nomanneepointage;

	// "MENSUEL" totals every co-contractor per operation, any other value only the selected one.
	String monTauxHoraire = jLblTauxHoraire.getText();

	an=0;

	formatdate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
	anneeok = false;

	// Remet à zéro les heures et montants des opérations
	indOperation = 0;
	while(indOperation<Main.opTab[0].nbOperations)
		{
		Main.opTab[indOperation].nbHeures = 0;
		Main.opTab[indOperation].montantEuros = 0;
		indOperation++;
		}

	// Test si l'année est valide
	try
		{
	 	an = Integer.parseInt(nomanneepointage);
		anneeok = true;
		}
	catch(Exception e)
		{
		anneeok = false;
		}

	if(anneeok==true)
		{
		if (an<1980 || an>2100) anneeok = false;
		}

	if(anneeok==true)
		{
		indJour = 0;

		// Récupère l'année
		an = Integer.parseInt(nomanneepointage);
						
		// Construit le calendrier au 1 janvier
		GregorianCalendar date=new GregorianCalendar(an,0,1);
	
		// Fixe le premier jour de l'année pour la norme ISO
		date.setMinimalDaysInFirstWeek(4);
		
		// Récupère les caractéristiques
		int anissue = date.get(Calendar.YEAR);
		String nommois = "";
		new DefaultListModel();

		// Remet à zéro les heures et montants par tâche de chaque dossier
		indOperation = 0;
		while(indOperation<Main.opTab[0].nbOperations)
			{
			for (int indDo=0;indDo<Main.opTab[indOperation].dossiersclientB[0].nbDo;indDo++)
				{
				int indTa = 0;
				// A new task array is built for each folder and replaced on every task step; each
				// folder ends with nbTa fresh entries, all at zero, before any hours are added.
				tachesNbHeuresTableau[] taches = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
				while (indTa<Main.taTab[0].nbTa)
					{
					tachesNbHeuresTableau tache = new tachesNbHeuresTableau();
					tache.nbHeuresPhase = 0.0;
					// Per co-contractor slots, sized from the count held in element 0 of coTab.
					tache.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
					tache.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
					taches[indTa] = tache;
					Main.opTab[indOperation].dossiersclientB[indDo].tachesHeures = taches;
					int indCo = 0;
					while (indCo<Main.coTab[0].nbCotraitants)
						{
						Main.opTab[indOperation].dossiersclientB[indDo].tachesHeures[indTa].nbHeuresPhase2[indCo] = 0.0;
						Main.opTab[indOperation].dossiersclientB[indDo].tachesHeures[indTa].montantPhase2[indCo] = 0.0;
						indCo++;
						}
					indTa++;
					}
				}
			indOperation++;
			}

		int posLigneClient = posClient;
		int posLigneImproductive = posImproductive;

		// Parcourt les affectations jour par jour
		while (anissue<an+Main.nbAnnees)
			{
			jour = date.get(Calendar.DAY_OF_MONTH);
			int mois = date.get(Calendar.MONTH);
			int jourannee = date.get(Calendar.DAY_OF_YEAR);
			// The day number is taken from the loop counter, so day 1 is 1 January of the first
			// year and it keeps rising past 365 into the next years.
			jourannee = indJour+1;
			int indaf = 0;
				
			// Assignments of that day; their count is kept in element 0 of the returned array.
			while (indaf<Main.lectureJourneeAffectation(jourannee).affectationJournee[0].nbAf) 
				{
				// Récupère les codes et la durée
				int indcotraitants = Main.lectureJourneeAffectation(jourannee).affectationJournee[indaf].numCotraitant;
				indOperation = Main.lectureJourneeAffectation(jourannee).affectationJournee[indaf].numOperation;
				indDossier = Main.lectureJourneeAffectation(jourannee).affectationJournee[indaf].numDossier;
				indTache = Main.lectureJourneeAffectation(jourannee).affectationJournee[indaf].numTache;
				double nbheures = Main.lectureJourneeAffectation(jourannee).affectationJournee[indaf].nbHeures;
				double montantforfait = Main.lectureJourneeAffectation(jourannee).affectationJournee[indaf].dForfait;

				// Récupère le taux horaire pour cette date
				tauxhoraireCotraitants = Main.tauxHoraire(date,indcotraitants);

				// Calcule le montant : heures au taux horaire ou forfait
				double montantheure = 0.0;
				if(nbheures>0)
					{
					montantheure = tauxhoraireCotraitants*nbheures;
					}

				// A flat amount above zero replaces the hourly amount, e.g. 3 h at 40 with a flat
				// amount of 100 counts 100, not 120.
				if(montantforfait>0)
					{
					montantheure = montantforfait;
					}

				// Ajoute les heures à ce regroupement op-do-ta
				Main.opTab[indOperation].dossiersclientB[indDossier].tachesHeures[indTache].nbHeuresPhase = Main.opTab[indOperation].dossiersclientB[indDossier].tachesHeures[indTache].nbHeuresPhase+nbheures;

				// Ajoute le montant à ce regroupement op-do-ta
				Main.opTab[indOperation].dossiersclientB[indDossier].tachesHeures[indTache].montantPhase = Main.opTab[indOperation].dossiersclientB[indDossier].tachesHeures[indTache].montantPhase+montantheure;

				// Regroupe aussi les heures (et montants si mensuel) par opération
				if (monTauxHoraire.compareTo("MENSUEL")!=0)
					{
					if(cotraitant==indcotraitants)
						{
						Main.opTab[indOperation].nbHeures = Main.opTab[indOperation].nbHeures+nbheures;
						}
					}

				if (monTauxHoraire.compareTo("MENSUEL")==0)
					{
					Main.opTab[indOperation].nbHeures = Main.opTab[indOperation].nbHeures+nbheures;
					Main.opTab[indOperation].montantEuros = Main.opTab[indOperation].montantEuros+montantheure;
					}

				// Assignments with only a flat amount and no hours are left out of the cells and
				// of all the totals.
				if(nbheures>0) 
					{

					// Ajoute les heures aux cases de la table
					int indiceOp=0;
					int indTaches = 0;
					int indiceLigne = 0;
					int indiceDo = 0;
					int indiceTa = 0;
					// Row positions are reset for each assignment and then stepped once per
					// operation, folder and task, so a table row is matched to the op-folder-task
					// triple by counting in the same order.
					posLigneClient = posClient;
					posLigneImproductive = posImproductive;

					while(indiceOp<Main.opTab[0].nbOperations)
						{
						operation = Main.opTab[indiceOp].nomOperation;

						// nbHeures of each operation is set back to zero here, after the hours
						// added just above.
						Main.opTab[indiceOp].nbHeures = 0;
						for (indiceDo=0;indiceDo<Main.opTab[indiceOp].dossiersclientB[0].nbDo;indiceDo++) 
							{
							dossier = Main.opTab[indiceOp].dossiersclientB[indiceDo].nomDossier;
					
							indiceTa =0;
							// Pour chaque phase de chaque dossier de chaque op
							while(indiceTa<Main.taTab[0].nbTa)
								{
								// Only the cell of the current assignment is written; it shows the
								// running total of that op-folder-task, not the hours of this
								// assignment alone.
								if (indiceOp==indOperation && indiceDo==indDossier && indiceTa==indTache)
									{
									String stringheures = Decimale.format(Main.opTab[indOperation].dossiersclientB[indDossier].tachesHeures[indTache].nbHeuresPhase);

									// Montant arrondi à 2 décimales
									double cout = Main.opTab[indOperation].dossiersclientB[indDossier].tachesHeures[indTache].montantPhase;
									cout=cout*100;
									// Adds 0.5 and truncates to round to cents, e.g. 12.345
									// becomes 1234.5 + 0.5 = 1235, then 12.35; this only rounds up
									// correctly for positive amounts.
									int arrondi = (int)(cout+0.5);
									cout = arrondi;
									cout=cout/100;
									String stringmontant = Decimale.format(cout);

									if(Main.opTab[indiceOp].operationImproductive==true)
										{
										jTable1.getModel().setValueAt(new String(stringheures),posLigneImproductive,3);
										jTable1.getModel().setValueAt(new String(stringmontant),posLigneImproductive,4);
										}

									if(Main.opTab[indiceOp].operationImproductive==false)
										{
										jTable1.getModel().setValueAt(new String(stringheures),posLigneClient,3);
										jTable1.getModel().setValueAt(new String(stringmontant),posLigneClient,4);
										}


									// Cumule les heures et les montants
									if(Main.opTab[indiceOp].operationImproductive==true)
										{
										// The sub-totals add each assignment once, rounded only at
										// the end, so they can differ by a cent from the sum of
										// the rounded cells.
										totalimproductiveHeures = totalimproductiveHeures+nbheures;
										totalimproductiveMontant = totalimproductiveMontant+montantheure;
										}

									if(Main.opTab[indiceOp].operationImproductive==false)
										{
										totalclientHeures = totalclientHeures+nbheures;
										totalclientMontant = totalclientMontant+montantheure;
										}

									totalgeneralHeures = totalgeneralHeures+nbheures;
									totalgeneralMontant = totalgeneralMontant+montantheure;
									}


								// Passe à la ligne suivante de la table
								indiceTa++;
								indTaches = indTaches+1;

								if(Main.opTab[indiceOp].operationImproductive==true)
									{
									posLigneImproductive++;
									}

								if(Main.opTab[indiceOp].operationImproductive==false)
									{
									posLigneClient++;
									}
								}
							} 
						// Passe d'op en op
						indiceOp=indiceOp+1;
						}
					} 
				// Passe à l'affectation suivante
				indaf=indaf+1;
				} 

			// Passe à la journée suivante
			date.add(Calendar.DAY_OF_YEAR,1);
			anissue = date.get(Calendar.YEAR);
			indJour++;
			}
		}


	// Text des heures en décimal avec 2 chiffres après la virgule 
	// ---------------------------------------------------------------------------

	String affichage = Decimale.format(totalgeneralHeures);

	// Arrondi à 2 décimales pour les montants en euros
	totalgeneralMontant=totalgeneralMontant*100;
	int arrondi = (int)(totalgeneralMontant+0.5);
	totalgeneralMontant = arrondi;
	totalgeneralMontant=totalgeneralMontant/100;

	totalclientMontant=totalclientMontant*100;
	arrondi = (int)(totalclientMontant+0.5);
	totalclientMontant = arrondi;
	totalclientMontant=totalclientMontant/100;

	totalimproductiveMontant=totalimproductiveMontant*100;
	arrondi = (int)(totalimproductiveMontant+0.5);
	totalimproductiveMontant = arrondi;
	totalimproductiveMontant=totalimproductiveMontant/100;

	String affichageMontant = Decimale.format(totalgeneralMontant);

	// Total général des heures et montants sur la dernière ligne
	// ---------------------------------------------------------------------------
	int indTotal =jTable1.getModel().getRowCount()-1;
	jTable1.getModel().setValueAt(new String("TOTAUX"),indTotal,2);
	jTable1.getModel().setValueAt(new String(affichage),indTotal,3);
	jTable1.getModel().setValueAt(new String(affichageMontant),indTotal,4);

	affichage = Decimale.format(totalimproductiveHeures);
	jTable1.getModel().setValueAt(new String(affichage),posTotalImproductive,3);

	affichage = Decimale.format(totalimproductiveMontant);
	jTable1.getModel().setValueAt(new String(affichage),posTotalImproductive,4);

	affichage = Decimale.format(totalclientHeures);
	jTable1.getModel().setValueAt(new String(affichage),posTotalClient,3);

	affichage = Decimale.format(totalclientMontant);
	jTable1.getModel().setValueAt(new String(affichage),posTotalClient,4);

	// Sans opération improductive, les sous-totaux sont inutiles
	if (nbSousTotaux==0)
		{
		model.removeRow(posTotalImproductive);
		model.removeRow(posTotalClient);
		}


	// **********************************************
	// Enlève les lignes vides dans tout le tableau
	// **********************************************
	vide = false;
	// Removing a row shifts the next row up while rowIndex still advances, so that row is skipped;
	// the outer loop repeats until a full pass removes nothing.
	while(vide==false)
		{
        vide = true;    
    	for(int rowIndex = 0;rowIndex<jTable1.getModel().getRowCount();rowIndex++)
			{
    		String contenu3 = (String)jTable1.getModel().getValueAt(rowIndex,3);
        	String contenu4 = (String)jTable1.getModel().getValueAt(rowIndex,4);
        	if (contenu3.compareTo("")==0 && contenu4.compareTo("")==0) 
				{
	    		model.removeRow(rowIndex);
	            vide = false;
				}
			}
		}

	} // fin de procédure remplit tableau
	}
