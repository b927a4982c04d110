package evrono;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

/**
 * Window listing, for the selected cotraitant, the hours, overtime hours and amounts per
 * operation, dossier and task over a date range. It can also be printed.
 */
public class CadreCotraitantsSemaine extends JFrame 
			implements Printable
{
	// première et dernière date d'affectation trouvées dans la période
	static String dateDebut = "";
	static String dateFin = "";
	MyDefaultTableModel model = new MyDefaultTableModel();
	JList jListMois1 = new JList<>();
	JLabel jLblAnnee = new JLabel();
	JLabel jLblTauxHoraire = new JLabel();
	JList jListCotraitants = new JList<>();
	JTable jTable1 = new JTable(model);
	JList jListSemaines = new JList<>();
	JLabel jLblType = new JLabel();
	JFormattedTextField jTflDateDebut;
	JFormattedTextField jTflDateFin;
	int iValeurProgressBar = 0;

	/**
	 * Rebuilds the whole table from the affectations between the dates typed in jTflDateDebut and
	 * jTflDateFin. It also sets dateDebut and dateFin to the first and last matching affectation
	 * dates. The row layout built here must match the row walk in the accumulation loop: the
	 * operation, dossier and task loops are nested in the same order in both places.
	 */
	void fonctionRemplitTableTaches() {
		iValeurProgressBar = 0;
		dateDebut="";
		dateFin="";
		int iNbJoursTotal=0;

		String sDateDebut = jTflDateDebut.getText();
		String sDateFin = jTflDateFin.getText();

		boolean ffff2 = false;
		// efface les lignes existantes dans le tableau
		while (!ffff2) {
			ffff2 = true;
			int ll = 0;
			while (ll<jTable1.getModel().getRowCount()) {
				model.removeRow(ll);
				ffff2 = false;
			}
		}

		int i = 0;
		int k = 0;
		String libelle = "";
		double totalHeures = 0;
		double totalMontants = 0;
		double totalHeuresClients = 0;
		double totalMontantsClients = 0;
		double totalHeuresImproductives = 0;
		double totalMontantsImproductives = 0;
		double totalHeuresSup = 0;
		double totalHeuresSupClients = 0;
		double totalHeuresSupImproductives = 0;

		int posClient = 0;
		int posTotalClient = 0;
		int posImprod = 0;
		int posTotalImprod = 0;
		int posTotalGlobal = 0;
		int numLigne = 0;
		// Layout from here: client rows, "TOTAL PARTIEL CLIENTS", an empty row, the "OPERATIONS
		// IMPRODUCTIVES :" header, the improductive rows, "TOTAL PARTIEL IMPRODUCTIVES", then
		// "TOTAL GLOBAL". Each operation gives nbDo × nbTa rows; for example, 2 dossiers and 3
		// tasks give 6 rows.
		posClient = numLigne;

		// lignes des opérations clients
		for (i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			if (!Main.opTab[i].operationImproductive) {
				libelle = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for(int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
				{
					String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					for(int l = 0; l < Main.taTab[0].nbTa; l++)
					{
						String tache = Main.taTab[l].code +" "+Main.taTab[l].abreviation;
						model.addRow(new Object[]{});
						// k and numLigne both start at 0 and grow together in this loop, so k is
						// the row just added.
						jTable1.getModel().setValueAt(new String(libelle), k, 0);
						jTable1.getModel().setValueAt(new String(dossier), k, 1);
						jTable1.getModel().setValueAt(new String(tache), k, 2);
						numLigne++;
						k++;
					}
				}
			}
		}

		libelle = "TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[]{});
		jTable1.getModel().setValueAt(new String(libelle), numLigne, 0);
		posTotalClient = numLigne;
		numLigne++;
		model.addRow(new Object[]{});
		numLigne++;
		libelle = "OPERATIONS IMPRODUCTIVES :";
		model.addRow(new Object[]{});
		jTable1.getModel().setValueAt(new String(libelle), numLigne, 0);
		numLigne++;
		posImprod = numLigne;

		// lignes des opérations improductives
		for (i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			if (Main.opTab[i].operationImproductive) {
				libelle = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for(int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
				{
					String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					for(int l = 0; l < Main.taTab[0].nbTa; l++)
					{
						String tache = Main.taTab[l].code +" "+Main.taTab[l].abreviation;
						model.addRow(new Object[]{});
						jTable1.getModel().setValueAt(new String(libelle), numLigne, 0);
						jTable1.getModel().setValueAt(new String(dossier), numLigne, 1);
						jTable1.getModel().setValueAt(new String(tache), numLigne, 2);
						numLigne++;
						k++;
					}
				}
			}
		}

		libelle = "TOTAL PARTIEL IMPRODUCTIVES";
		model.addRow(new Object[]{});
		jTable1.getModel().setValueAt(new String(libelle), numLigne, 0);
		posTotalImprod = numLigne;
		// Number of improductive rows. It is zero when no improductive operation has any
		// dossier-task row.
		int nbImproductives = posTotalImprod - posImprod;
		numLigne++;
		libelle = "TOTAL GLOBAL";
		model.addRow(new Object[]{});
		jTable1.getModel().setValueAt(new String(libelle), numLigne, 0);
		posTotalGlobal = numLigne;

		// efface le contenu du tableau
		for (i = 0; i<jTable1.getModel().getRowCount(); i++) {
			jTable1.getModel().setValueAt(new String(""), i, 3);
			jTable1.getModel().setValueAt(new String(""), i, 4);
			jTable1.getModel().setValueAt(new String(""), i, 5);
		}

		int numCotraitant = jListCotraitants.getSelectedIndex();
		double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
		int numJour = 0;

		// cherche si la semaine correspond bien à celle sélectionnée
		int jour = 0;
		String nomMois = "";
		String dateAffichage = "";
		boolean jourOk = false;
		String numSemaine = "";

		String typeFiche = jLblType.getText();

		// The label must read "Semaines" or "Taches", otherwise numSemaine stays "" and parseInt
		// throws. In "Semaines" mode a week must be selected in jListSemaines.
		if (typeFiche.compareTo("Semaines")==0) {
			Object obj = jListSemaines.getSelectedValue();
			String m = obj.toString();
			numSemaine = m;

		}
		if (typeFiche.compareTo("Taches")==0) {
			numSemaine = "0";
		}
		int numSemaineSelectionee = Integer.parseInt(numSemaine);

		int moisClick = 0;
		Main.param.annee = Main.jTextAnnee.getText();
		String dateAnneeDebut = "01/01/"+Main.param.annee;
		int annee = 0;
		DateFormat formatDate = DateFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
		int isdate = 0;
		try {
			annee = Integer.parseInt(Main.param.annee);
			isdate = 1;
		} catch (Exception ex) {
			isdate = 0;
		}
		// Only years 1980 to 2100 are accepted. Any other year, or non-numeric text, skips the
		// calendar work.
		if (isdate==1&&(annee<1980||annee>2100)) {
			isdate = 0;
		}
		if (isdate==1) {
			annee = Integer.parseInt(Main.param.annee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			// Week 1 is the first week holding at least four days of January. WEEK_OF_YEAR is
			// compared with the selected week number under this rule.
			calendrier.setMinimalDaysInFirstWeek(4);
			// on compte le nombre de jours de la période
			int an = calendrier.get(Calendar.YEAR);
			// Counts the days of the period. For example, annee 2024 and nbAnnees 1 give 366. This
			// total is the divisor of the progress percentage.
			while (an < annee + Main.nbAnnees)
			{
				calendrier.add(Calendar.DAY_OF_YEAR, 1);
				an = calendrier.get(Calendar.YEAR);
				iNbJoursTotal++;
			}

			annee = Integer.parseInt(Main.param.annee);
			calendrier = new GregorianCalendar(annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);
			an = calendrier.get(Calendar.YEAR);
			i = 0;
			nomMois = "";
			DefaultListModel listModel = new DefaultListModel<>();
			// In "Taches" mode the loop stops after the first day. In "Semaines" mode it stops on
			// the Saturday (DAY_OF_WEEK 7) of the selected week.
			while (an < annee + Main.nbAnnees && !jourOk)
			{
				jour = calendrier.get(Calendar.DAY_OF_MONTH);
				int mois = calendrier.get(Calendar.MONTH);
				int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
				int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
				switch (mois) {
					case 0:
						nomMois = "janvier";
						break;
					case 1:
						nomMois = "f\u00e9vrier";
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
						nomMois = "ao\u00fbt";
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
						nomMois = "d\u00e9cembre";
						break;
					default:
						break;
				}
				String contenu = String.valueOf(jour)+" "+nomMois+" "+String.valueOf(an);
				listModel.addElement(contenu);
				calendrier.add(Calendar.DAY_OF_YEAR, 1);
				an = calendrier.get(Calendar.YEAR);
				typeFiche = jLblType.getText();
				if (typeFiche.compareTo("Taches")==0) {
					jourOk = true;
					dateAffichage = contenu;
				}
				if (typeFiche.compareTo("Semaines")==0&&numSemaineSelectionee==semaine&&jourSemaine==7) {
					jourOk = true;
					dateAffichage = contenu;
				}
				numJour++;
			}
		}

		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel<>();
		int nbOpMax = Main.opTab[0].nbOperations;
		for (i = 0; i < nbOpMax; i++) {
			ComboBoxModel.addElement(Main.opTab[i].nomOperation);
		}
		DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel<>();
		int nbCoMax = Main.coTab[0].nbCotraitants;
		for (i = 0; i < nbCoMax; i++) {
			ComboBoxModel2.addElement(Main.coTab[i].nom);
		}
		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel<>();
		int nbtaMax = Main.taTab[0].nbTa;
		for (i = 0; i < nbtaMax; i++) {
			String contenu = Main.taTab[i].code+" "+Main.taTab[i].abreviation;
			ComboBoxModel3.addElement(contenu);
		}

		int jourclick = jour;
		// gére le remplissage du tableau
		moisClick = 0;
		moisClick = jListMois1.getSelectedIndex();

		numCotraitant = jListCotraitants.getSelectedIndex();
		String nomAnnee = jLblAnnee.getText();
		dateAnneeDebut = "01/01/"+nomAnnee;
		String tauxHoraire = jLblTauxHoraire.getText();
		annee = 0;
		formatDate = DateFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
		isdate = 0;
		// Operation totals are reset before each rebuild, so repeated calls do not add up.
		for(i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			Main.opTab[i].nbHeures = 0;
			Main.opTab[i].montantEuros = 0;
		}
		try {
			annee = Integer.parseInt(nomAnnee);
			isdate = 1;
		} catch (Exception ex) {
			isdate = 0;
		}
		if (isdate==1&&(annee<1980||annee>2100)) {
			isdate = 0;
		}
		if (isdate==1) {

			numJour = 0;

			annee = Integer.parseInt(nomAnnee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);
			int an = calendrier.get(Calendar.YEAR);
			i = 0;
			nomMois = "";
			new DefaultListModel<>();

			// remet à zéro les heures, heures supplémentaires et montants de chaque tâche
			for (i = 0; i < Main.opTab[0].nbOperations; i++)
			{
				for (int jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++)
				{
					// Each dossier gets fresh per-task arrays sized by the current number of
					// cotraitants. Earlier accumulations are dropped, and any index below
					// nbCotraitants is valid in them.
					tachesNbHeuresTableau[] tachesHeures = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
					for (int kk = 0; kk < Main.taTab[0].nbTa; kk++)
					{
						tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
						tacheHeures.nbHeuresPhase = 0;
						tacheHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
						tacheHeures.nbHeuresSupPhase2 = new double[Main.coTab[0].nbCotraitants];
						tacheHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
						tachesHeures[kk] = tacheHeures;
						Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesHeures;
						for (int mm = 0; mm < Main.coTab[0].nbCotraitants; mm++)
						{
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresSupPhase2[mm] = 0;
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0;
						}
					}
				}
			}

			i = 0;
			int posC = posClient;
			int posI = posImprod;
			// on parcourt la base des affectations
			while (an < annee + Main.nbAnnees)
			{
				// traitement de la date du jour
				jour = calendrier.get(Calendar.DAY_OF_MONTH);
				int mois = calendrier.get(Calendar.MONTH);
				int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);

				String sJour = "";
				if (jour < 10) sJour = "0";
				sJour = sJour+String.valueOf(jour);
				String sMois = "";
				if (mois+1 < 10) sMois = "0";
				sMois = sMois+String.valueOf(mois+1);
				String sAnnee = String.valueOf(an);
				String sDate = sJour+"/"+sMois+"/"+sAnnee;

				// sDate is built as dd/MM/yyyy with leading zeros, for example 05/03/2024, to
				// match the typed dates. A day counts as inside the period when its offset from
				// the start is not negative and its offset from the end is at most zero, or when
				// both offsets are equal.
				String sNb1 = Main.nbJoursEcart(sDate, sDateDebut);
				String sNb2 = Main.nbJoursEcart(sDate, sDateFin);
				int iNb1 = Integer.parseInt(sNb1);
				int iNb2 = Integer.parseInt(sNb2);

				// le jour est dans la période demandée
				if ((iNb1>-1&&iNb2<1)||(iNb1==iNb2)) {
					// jourAnnee is the 1-based position of the day from the start of the period,
					// not the day of the year. Over several years it continues past 365.
					jourAnnee = numJour+1;
					for(i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++)
					{
						int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
						int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
						int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
						int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
						double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
						double heureSup2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeuresSup;
						double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
						salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
						double montant = 0;
						// A forfait replaces the hourly amount. For example, 7.5 h at 12.00 gives
						// 90.00, but a forfait of 50 gives 50.
						if (heure2>0) {
							montant = salaireHoraire * heure2;
						}
						if (forfait>0) {
							montant = forfait;
						}

						// si la rémunération n'est pas mensuelle
						if (tauxHoraire.compareTo("MENSUEL")!=0)
						{
						
							if (numCotraitant==numCotraitant2&&numOperation2!=-1) {
								Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures+heure2;
								Main.opTab[numOperation2].nbHeuresSup = Main.opTab[numOperation2].nbHeuresSup+heureSup2;
								Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros+montant;
							}
						}
						// si on est en mensuel pour la rémunération 
						if (tauxHoraire.compareTo("MENSUEL")==0) {
							if (numOperation2!=-1) {
								Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures+heure2;
								Main.opTab[numOperation2].nbHeuresSup = Main.opTab[numOperation2].nbHeuresSup+heureSup2;
								Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros+montant;								
							}
						}
					
						// Affectations with neither hours nor a forfait leave the table untouched.
						if (heure2>0||forfait>0) {
							int mm=0;
							int kk=0;
							int ii = 0;
							int jj = 0;
							int ll = 0;
							// posC and posI restart at the first client row and first improductive
							// row. They advance by one per operation, dossier and task, the same
							// order used when the rows were added, so they always point at the row
							// of the current combination.
							posC = posClient;
							posI = posImprod;
							for(mm = 0; mm < Main.opTab[0].nbOperations; mm++)
							{
								libelle = Main.opTab[mm].nomOperation;
								Main.opTab[mm].nbHeures = 0;
								for(jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++)
								{
									String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;		
									for(ll = 0; ll < Main.taTab[0].nbTa; ll++)
									{
										// Only the selected cotraitant's affectation for this
										// exact operation, dossier and task is written. All other
										// combinations just advance the row pointers.
										if (numCotraitant==numCotraitant2&&mm==numOperation2&&jj==numDossier2&&ll==numTache2) {
												// dateDebut is set only once, on the first match.
												// dateFin is overwritten on every match, so it ends
												// on the last one.
												if (dateDebut.compareTo("")==0) {
													dateDebut = Main.dateString(calendrier);
												}
												dateFin = Main.dateString(calendrier);
							
												Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]=
												heure2+
												Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2];
												Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2]=
												heureSup2+
												Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2];
												Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2]=
													montant+Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2];											
												// The cell shows the running total for the task, not
												// just this day's hours.
												heure2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2];
												heureSup2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2];										
												String sheure2 = Decimale.format(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]);
												String sheureSup2 = Decimale.format(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2]);
												double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2];	
												// Rounds to two decimals by adding 0.5 and
												// truncating. For example, 123.456 becomes 12345.6,
												// then 12346.1, then 12346, then 123.46. The int
												// cast truncates toward zero, so negative amounts
												// round differently.
												double arrondi = montant2;
												arrondi*=100;
												arrondi=(int) (arrondi+0.5);
												arrondi/=100;
												montant2 = arrondi;
												String smontant2 = Decimale.format(montant2);
												if (Main.opTab[mm].operationImproductive==true) {
													jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
													jTable1.getModel().setValueAt(new String(sheureSup2), posI, 4);
													jTable1.getModel().setValueAt(new String(smontant2), posI, 5);
												}
												if (Main.opTab[mm].operationImproductive==false) {
													jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
													jTable1.getModel().setValueAt(new String(sheureSup2), posC, 4);
													jTable1.getModel().setValueAt(new String(smontant2), posC, 5);
												}
										}
										kk++;
										if (Main.opTab[mm].operationImproductive==true) {
											posI++;
										}
										if (Main.opTab[mm].operationImproductive==false) {
											posC++;
										}
									} //ll
								} //jj
							}// mm
						}		
					} // i
				} // if plage de dates
					
				calendrier.add(Calendar.DAY_OF_YEAR, 1);
				an=calendrier.get(Calendar.YEAR);
				// Integer percentage of days processed. For example, day 183 of 366 gives 50.
				iValeurProgressBar = (numJour*100)/iNbJoursTotal;
				numJour++;
			} // boucle sur les jours
		}

		// calcul des totaux des heures et des montants du cotraitant sélectionné
		int mm = 0;
		int kk = 0;
		int ii = 0;
		int jj = 0;
		int ll = 0;
		for(ii = 0; ii < Main.opTab[0].nbOperations; ii++)
		{	
				libelle = Main.opTab[ii].nomOperation;
				Main.opTab[ii].nbHeures = 0;
				for(jj = 0; jj < Main.opTab[ii].dossiersclientB[0].nbDo; jj++)
				{
					String dossier = Main.opTab[ii].dossiersclientB[jj].nomDossier;
					for(ll = 0; ll < Main.taTab[0].nbTa; ll++)
					{
						for (kk = 0;kk<Main.coTab[0].nbCotraitants;kk++) {
							double heure2 = 0;
							double heureSup2 = 0;
							double montant2 = 0;
							// Cells of other cotraitants contribute 0, so the totals cover only
							// the selected cotraitant.
							if (numCotraitant==kk) {
								heure2 = Main.opTab[ii].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk];
								heureSup2 = Main.opTab[ii].dossiersclientB[jj].tachesHeures[ll].nbHeuresSupPhase2[kk];
								String sheure2 = Double.toString(Main.opTab[ii].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk]);										
								String sheureSup2 = Double.toString(Main.opTab[ii].dossiersclientB[jj].tachesHeures[ll].nbHeuresSupPhase2[kk]);
								montant2 = Main.opTab[ii].dossiersclientB[jj].tachesHeures[ll].montantPhase2[kk];
							}	
							double arrondi = montant2;
							arrondi*=100;
							arrondi=(int) (arrondi+0.5);
							arrondi/=100;
							montant2 = arrondi;
							String smontant2 = Double.toString(montant2);
							if (Main.opTab[ii].operationImproductive) {
									totalHeuresImproductives = totalHeuresImproductives+heure2;
									totalHeuresSupImproductives = totalHeuresSupImproductives+heureSup2;
									totalMontantsImproductives = totalMontantsImproductives+montant2;
							}
							if (!Main.opTab[ii].operationImproductive) {
									totalHeuresClients = totalHeuresClients+heure2;
									totalHeuresSupClients = totalHeuresSupClients+heureSup2;
									totalMontantsClients = totalMontantsClients+montant2;
							}
							// The global total adds client and improductive rows alike.
							totalHeures = totalHeures+heure2;
							totalHeuresSup = totalHeuresSup+heureSup2;
							totalMontants = totalMontants+montant2;
							}
					}
				}
		}	// ii
		String stotalHeures = Decimale.format(totalHeures);
		String stotalHeuresSup = Decimale.format(totalHeuresSup);
		double arrondi = totalMontants;
		arrondi*=100;
		arrondi=(int) (arrondi+0.5);
		arrondi/=100;
		totalMontants = arrondi;
		arrondi = totalMontantsClients;
		arrondi*=100;
		arrondi=(int) (arrondi+0.5);
		arrondi/=100;
		totalMontantsClients = arrondi;
		arrondi = totalMontantsImproductives;
		arrondi*=100;
		arrondi=(int) (arrondi+0.5);
		arrondi/=100;
		totalMontantsImproductives = arrondi;
		String stotalMontant = Decimale.format(totalMontants);
		
		// The last row is "TOTAL GLOBAL".
		i = jTable1.getModel().getRowCount();
		i--;
		jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
		jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
		jTable1.getModel().setValueAt(new String(stotalHeuresSup), i, 4);
		jTable1.getModel().setValueAt(new String(stotalMontant), i, 5);
		
		libelle = Decimale.format(totalHeuresImproductives);
		jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 3);
		libelle = Decimale.format(totalHeuresSupImproductives);
		jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 4);
		libelle = Decimale.format(totalMontantsImproductives);
		jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 5);

		libelle = Decimale.format(totalHeuresClients);
		jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 3);
		libelle = Decimale.format(totalHeuresSupClients);
		jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 4);
		libelle = Decimale.format(totalMontantsClients);
		jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 5);
		// When there are no improductive rows, both partial totals are removed. The later row,
		// posTotalImprod, goes first so that posTotalClient still points at the right row.
		if (nbImproductives==0) {
			model.removeRow(posTotalImprod);
			model.removeRow(posTotalClient);
		}
		// supprime les lignes qui n'ont pas d'heures, pas de montant et pas d'heures supplémentaires
		ffff2 = false;
		// Removing a row shifts the following rows up, so the row after a removed one is skipped
		// in that pass. The outer loop repeats until a full pass removes nothing. The empty
		// separator row, the header and rows without affectations are removed here. Total rows
		// always hold formatted values, so they stay.
		while (!ffff2) {
			ffff2 = true;
			for (int ligne = 0; ligne<jTable1.getModel().getRowCount(); ligne++) {
				String cont = (String)jTable1.getModel().getValueAt(ligne, 3);
				String cont2 = (String)jTable1.getModel().getValueAt(ligne, 5);
				String cont3 = (String)jTable1.getModel().getValueAt(ligne, 4);
				if (cont.compareTo("")==0&&cont2.compareTo("")==0&&cont3.compareTo("")==0) {
					model.removeRow(ligne);
					ffff2 = false;
				}
			}
		}
	}

	 /**
	  * Always two decimals, for example 7.5 becomes "7.50". The decimal separator follows the
	  * default locale.
	  */
	 static DecimalFormat Decimale=new DecimalFormat("0.00");
	 
}
