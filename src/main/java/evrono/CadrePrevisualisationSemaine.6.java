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
import javax.swing.JOptionPane;

/**
 * Week preview frame; the table is filled through the shared model field, and the totals and
 * per-file figures are read from and written back into the global arrays held by Main.
 */
public class CadrePrevisualisationSemaine extends JFrame implements Printable {
	MyDefaultTableModel model = new MyDefaultTableModel();
	static DecimalFormat Decimale = new DecimalFormat("0.00");
	JList jListMois1 = new JList();
	JLabel jLblAnnee = new JLabel();
	JLabel jLblTauxHoraire = new JLabel();
	JList jListCotraitants = new JList();
	JList jListSemaines = new JList();
	JLabel jLblType = new JLabel();


	/**
	 * Builds the table twice over: first the label and forecast columns (0 to 2), then hours,
	 * amount, gap and percent (3 to 6) written into the same row indices, then drops the rows
	 * whose column 4 or column 0 is null or empty. Client rows must come first and unproductive
	 * ones after, in the same order both times, or the second pass writes figures into the wrong
	 * rows.
	 */
	void remplitTableOpDo() {
		boolean finRecherche = false;
		int ligne = 0;
		while (finRecherche == false) {
			// The inner loop always removes row 0 while rows remain, so one outer pass empties the
			// table and the second pass only confirms it.
			ligne = 0;
			finRecherche = true;
			// on retire toujours la premiere ligne jusqu'a vider le tableau
			while (ligne < jTable1.getModel().getRowCount()) {
				model.removeRow(ligne);
				finRecherche = false;
			}
			ligne = ligne + 1;
		}
		int numLigne = 0;
		double totalHeuresGlobal = 0;
		double totalMontantsGlobal = 0;
		double totalHeuresClients = 0;
		double totalMontantsClients = 0;
		double totalHeuresInternes = 0;
		double totalMontantsInternes = 0;
		double totalPreviClients = 0;
		double totalPreviInternes = 0;
		double totalPreviGlobal = 0;
		int posClient = 0, posTotalClient = 0, posInt = 0, posTotalInt = 0, posTotalGlobal = 0;
		String s = "";
		String dossier = "";
		String previ = "";
		ligne = 0;
		posClient = ligne;
		// The count of operations is read from element 0 only; every loop here assumes opTab[0]
		// holds the total and that each file array likewise keeps its count in element 0.
		for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == false) {
				s = Main.opTab[i].nomOperation;
				// Per-file hours, amount, gap and percent are reset here so the day-by-day
				// accumulation below starts from zero.
				Main.opTab[i].nbHeures = 0;
				for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
						String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
						dossier = sAbreviationDossier +" " +dossier;
					}
					previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
					totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
					Main.opTab[i].dossiersclientB[j].nbHeures = 0;
					Main.opTab[i].dossiersclientB[j].montant = 0;
					Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
					Main.opTab[i].dossiersclientB[j].pcRealise = 0;
					int l = 0;
					String ta = Main.taTab[l].code+" "+Main.taTab[l].abreviation;
					model.addRow(new Object[0]);	// ajoute une ligne avec tableau Object vide
					// Client rows use numLigne, which equals ligne in this loop since both start
					// at 0 and advance together.
					jTable1.getModel().setValueAt(new String(s), numLigne, 0);
					jTable1.getModel().setValueAt(new String(dossier), numLigne, 1);
					jTable1.getModel().setValueAt(new String(previ), numLigne, 2);
					ligne++;
					numLigne++;
				}
			}
		}
		s = "TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)), ligne, 2);
		posTotalClient = ligne;
		ligne++;
		model.addRow(new Object[0]);
		ligne++;

		s = "OPERATIONS IMPRODUCTIVES :";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		ligne++;
		posInt = ligne;
		for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == true) {
				s = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
						String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
						dossier = sAbreviationDossier +" " +dossier;
					}
					previ = Decimale.format(Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT);
					totalPreviInternes = totalPreviInternes + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
					Main.opTab[i].dossiersclientB[j].nbHeures = 0;
					Main.opTab[i].dossiersclientB[j].montant = 0;
					Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
					Main.opTab[i].dossiersclientB[j].pcRealise = 0;
					int l = 0;
					String ta = Main.taTab[l].code+" "+Main.taTab[l].abreviation;
					model.addRow(new Object[0]);	// ajoute une ligne avec tableau Object vide
					// From here the row index is ligne, not numLigne, because the header and total
					// rows before this section shift the unproductive rows down.
					jTable1.getModel().setValueAt(new String(s), ligne, 0);
					jTable1.getModel().setValueAt(new String(dossier), ligne, 1);
					jTable1.getModel().setValueAt(new String(previ), ligne, 2);
					ligne++;
					l++;
					numLigne++;
				}
			}
		}

		s = "TOTAL PARTIEL IMPRODUCTIVES";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviInternes)), ligne, 2);
		posTotalInt = ligne;
		// Number of unproductive file rows, e.g. posInt 7 and posTotalInt 10 give 3.
		int nbUniquementInternes = posTotalInt - posInt;
		ligne++;

		totalPreviGlobal = totalPreviClients + totalPreviInternes;
		s = "TOTAL GLOBAL";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)), ligne, 2);
		posTotalGlobal = ligne;

		// Columns 3 and 4 are blanked on every row so the final cleanup can tell which rows never
		// received an amount.
		for (int i = 0; i<jTable1.getModel().getRowCount(); i++) {
			jTable1.getModel().setValueAt(new String(""), i, 3);
			jTable1.getModel().setValueAt(new String(""), i, 4);

		}

		int numCotraitant = jListCotraitants.getSelectedIndex();
		double salaireHoraire = 0;
		if (numCotraitant != -1) {
			salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
		}
		int numJour = 0, jour = 0;
		String dateAffichage = "";
		boolean jourOk = false;
		String numSemaine = "";
		String typeFiche = jLblType.getText();
		// Only the "Semaines" type reads a week number from the list; other known types use 0, and
		// an unknown type leaves an empty string that makes parseInt throw.
		if ( typeFiche.compareTo("Semaines") == 0) { numSemaine = jListSemaines.getSelectedValue().toString(); }
		if ( typeFiche.compareTo("Taches") == 0) { numSemaine = "0"; }
		if ( typeFiche.compareTo("OpTa") == 0) { numSemaine = "0"; }
		if ( typeFiche.compareTo("OpDo") == 0) { numSemaine = "0"; }
		int numSemaineSelectionee = Integer.parseInt(numSemaine);
		int moisClick = 0;
		Main.param.annee = Main.jTextAnnee.getText();
		String d = "01/01/"+Main.param.annee;
		int annee= 0;
		String nomMois = "";
		DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT,
				Locale.FRANCE);
		int isdate = 0;
		try {
			annee = Integer.parseInt(Main.param.annee);
			isdate = 1;
		}
		catch (Exception Et){
			isdate = 0;
		}
		if (isdate == 1) {
			// Years outside 1980 to 2100, or text that is not a number, skip the whole calendar
			// walk and leave dateAffichage empty.
			if (annee < 1980 || annee > 2100) {
				isdate = 0;
			}
		}
		if (isdate == 1) {
			annee = Integer.parseInt(Main.param.annee);
			GregorianCalendar calendrier = new GregorianCalendar( annee, 0, 1);
			// Four minimal days in the first week gives ISO-style week numbers, so WEEK_OF_YEAR
			// matches the week numbers shown in the list.
			calendrier.setMinimalDaysInFirstWeek(4);
			int an = calendrier.get(Calendar.YEAR);
			DefaultListModel listModel = new DefaultListModel();

			// The walk stops at the first matching day: for non-week types that is 1 January; for
			// weeks it is the Saturday (DAY_OF_WEEK 7) of the selected week.
			while ( an < annee+Main.nbAnnees && jourOk == false) {
				jour = calendrier.get(Calendar.DAY_OF_MONTH);
				int mois = calendrier.get(Calendar.MONTH);
				int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
				int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
				switch ( mois) {
				case 0 :
				{
					nomMois = "janvier";
					break;
				}
				case 1 :
				{
					nomMois = "février";
					break;
				}
				case 2 :
				{
					nomMois = "mars";
					break;
				}
				case 3 :
				{
					nomMois = "avril";
					break;
				}
				case 4 :
				{
					nomMois = "mai";
					break;
				}
				case 5 :
				{
					nomMois = "juin";
					break;
				}
				case 6 :
				{
					nomMois = "juillet";
					break;
				}
				case 7 :
				{
					nomMois = "août";
					break;
				}
				case 8 :
				{
					nomMois = "septembre";
					break;
				}
				case 9 :
				{
					nomMois = "octobre";
					break;
				}
				case 10 :
				{
					nomMois = "novembre";
					break;
				}
				case 11 :
				{
					nomMois = "décembre";
					break;
				}
				}
				String contenu = String.valueOf(jour)+" "+nomMois+" "+String.valueOf(an);
				listModel.addElement(contenu);
				calendrier.add(Calendar.DAY_OF_YEAR, 1);	// ajoute un jour
				an = calendrier.get(Calendar.YEAR);

				typeFiche = jLblType.getText();
				if ( typeFiche.compareTo("Taches") == 0) {
					jourOk = true;
					dateAffichage = contenu;
				}
				if ( typeFiche.compareTo("OpTa") == 0) {
					jourOk = true;
					dateAffichage = contenu;
				}
				if ( typeFiche.compareTo("OpDo") == 0) {
					jourOk = true;
					dateAffichage = contenu;
				}
				if (typeFiche.compareTo("Semaines") == 0) {
					// A week number with no Saturday inside the covered years never sets jourOk,
					// so the loop runs to the end of the range.
					if ( numSemaineSelectionee == semaine && jourSemaine == 7) {
						jourOk = true;
						dateAffichage = contenu;
					}
				}
				numJour=numJour+1;
			}

		}
		// on construit les ListModel des listes deroulantes
		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();	// les OPERATIONS
		for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
			ComboBoxModel.addElement(Main.opTab[i].nomOperation);
		}

		DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();	// les COTRAITANTS
		for (int i = 0; i<Main.coTab[0].nbCotraitants; i++) {
			ComboBoxModel2.addElement(Main.coTab[i].nom);
		}

		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();	// les TACHES
		for (int i = 0; i<Main.taTab[0].nbTa; i++) {
			String contenu = Main.taTab[i].code+" "+Main.taTab[i].abreviation;
			ComboBoxModel3.addElement(contenu);
		}

		// jour is the day of month where the previous walk stopped, not the list selection.
		int jourclick = jour;
		moisClick = 0;

		moisClick = jListMois1.getSelectedIndex();
		numCotraitant = jListCotraitants.getSelectedIndex();
		String nomAnnee = jLblAnnee.getText();
		d = "01/01/"+nomAnnee;
		String tauxHoraire = jLblTauxHoraire.getText();
		annee= 0;

		fmt = DateFormat.getDateInstance(DateFormat.SHORT,
				Locale.FRANCE);
		isdate = 0;
		for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
			Main.opTab[i].nbHeures = 0;
			Main.opTab[i].montantEuros = 0;
		}


		try {
			annee = Integer.parseInt(nomAnnee);
			isdate = 1;
		}
		catch (Exception Et){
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
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);
			int an = calendrier.get(Calendar.YEAR);
			nomMois = "";
			new DefaultListModel();
			// STOCKER LES HEURES de chaque cotraitant
			for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
				for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					int k = 0;
					// One fresh array of task slots per file, each with a per-co-contractor hours
					// and amount array sized to the co-contractor count, replacing any earlier
					// values.
					tachesNbHeuresTableau[] b =  new tachesNbHeuresTableau[Main.taTab[0].nbTa];
					while (k<Main.taTab[0].nbTa) {
						tachesNbHeuresTableau b2 = new tachesNbHeuresTableau();
						b2.nbHeuresPhase = 0;
						b2.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
						b2.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
						b[k] = b2;
						Main.opTab[i].dossiersclientB[j].tachesHeures = b;
						int mm = 0;

						for (mm=0; mm<Main.coTab[0].nbCotraitants; mm++) {
							Main.opTab[i].dossiersclientB[j].tachesHeures[k].nbHeuresPhase2[mm] = 0;
							Main.opTab[i].dossiersclientB[j].tachesHeures[k].montantPhase2[mm] = 0;
						}
						k=k+1;

					}

				}
			}
			int posC = posClient;
			int posI = posInt;
			// Second walk over every day of the range; numJourDansAnnee is taken from the running
			// day counter so it keeps counting past 365 when nbAnnees is above 1.
			while (an < annee+Main.nbAnnees) {
				jour = calendrier.get(Calendar.DAY_OF_MONTH);
				calendrier.get(Calendar.MONTH);

				int numJourDansAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
				numJourDansAnnee = numJour + 1;


				for (int i = 0; i<Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[0].nbAf; i++) {
					int numCotraitant2 = Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[i].numCotraitant;

					int numOperation2 = Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[i].numOperation;

					int numDossier2 = Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[i].numDossier;

					int numTache2 = Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[i].numTache;

					double heure2 = Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[i].nbHeures;

					double forfait = Main.lectureJourneeAffectation(numJourDansAnnee).affectationJournee[i].dForfait;

					// The rate is looked up per co-contractor and per day, so a rate change
					// mid-period applies from that date.
					salaireHoraire = Main.tauxHoraire(calendrier,numCotraitant2);


					double montant = 0;
					// A positive flat fee overrides hours times rate; an entry with neither stays
					// at 0 and is not placed in any row below.
					if (heure2 > 0) {
						montant = salaireHoraire * heure2;
					}
					if (forfait > 0) {
						montant = forfait;
					}

					// l'ACCUMULATION, les heures PAR JOUR
					try {
						try {
							Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2;
						} catch (java.lang.NullPointerException npe) {
							JOptionPane.showMessageDialog(null, "erreur : nn° Op "+String.valueOf(numOperation2)+" - n° Do "+String.valueOf(numDossier2)+" - n° Ta "+String.valueOf(numTache2), "Attention !", JOptionPane.INFORMATION_MESSAGE);
							JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : "+Main.opTab[numOperation2].abreviation+" "+Main.opTab[numOperation2].nomOperation, "Attention !", JOptionPane.INFORMATION_MESSAGE);
						}
					}
					catch(ArrayIndexOutOfBoundsException e) {
						// il n'y a rien a faire !
					}

					try {
						try {
							Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant;
						} catch (java.lang.NullPointerException npe) {
							JOptionPane.showMessageDialog(null, "erreur : nn° Op "+String.valueOf(numOperation2)+" - n° Do "+String.valueOf(numDossier2)+" - n° Ta "+String.valueOf(numTache2), "Attention !", JOptionPane.INFORMATION_MESSAGE);
						}
					}
					catch(ArrayIndexOutOfBoundsException e) {
						// il n'y a rien a faire !
					}


					// Outside "MENSUEL" only the selected co-contractor counts towards the
					// operation totals; in "MENSUEL" every entry counts.
					if ((tauxHoraire.compareTo("MENSUEL") != 0) && (numCotraitant == numCotraitant2)) {
						Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
						Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
					}
					if ((tauxHoraire.compareTo("MENSUEL") == 0)) {
						Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
						Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
					}

					if (heure2 > 0 || forfait > 0) {
						////     METTRE LES HEURES SOUS LES BONS ONGLETS
						int mm = 0;
						int kk = 0;
						int ii = 0;
						int jj = 0;
						int ll = 0;
						posC = posClient;
						posI = posInt;

						for (mm=0; mm<Main.opTab[0].nbOperations; mm++) {
							s = Main.opTab[mm].nomOperation;
							Main.opTab[mm].nbHeures = 0;
							for (jj=0; jj<Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
								dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
								if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
									String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
									dossier = sAbreviationDossier +" " +dossier;
								}

								ll = 0;
								while ( ll < Main.taTab[0].nbTa) {
									// Only the matching operation, file and task take the
									// accumulated phase; the phase is then cleared so the next
									// day's entry does not add the same hours again.
									if ((mm == numOperation2 && jj == numDossier2) && (ll == numTache2)) {	// seule l'operation, le dossier et la tache qui a eu des heures compte
										Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);
										Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures = Main.opTab[numOperation2].dossiersclientB[numDossier2].nbHeures + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase; // on accumule les heures
										Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = 0; // pour eviter les doublons, on enlève la phase

										double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
										Main.opTab[numOperation2].dossiersclientB[numDossier2].montant = Main.opTab[numOperation2].dossiersclientB[numDossier2].montant + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase; // on accumule les Euros
										Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = 0; // pour eviter les doublons, on enlève la phase

										// ECART EUROS
										Main.opTab[numOperation2].dossiersclientB[numDossier2].ecartEuros = Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT - Main.opTab[numOperation2].dossiersclientB[numDossier2].montant;

										double pcRealise = 0;

										// A zero forecast gives 0 percent instead of dividing by
										// zero.
										if (Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT != 0) {
											pcRealise = (Main.opTab[numOperation2].dossiersclientB[numDossier2].montant * 100 / Main.opTab[numOperation2].dossiersclientB[numDossier2].estimationPrevisionnelleHT);
										} else { pcRealise = 0; }

										double a = pcRealise;
										// Rounds to two decimals by scaling up, adding 0.5 and
										// truncating: 12.345 becomes 1234.5, then 1235.0, then
										// 12.35. The int cast limits values to about 21 million
										// before overflow, and negative values round towards zero.
										a = a * 100;
										a = (int) (a + 0.5);
										a = a / 100;
										pcRealise = a;
										Main.opTab[numOperation2].dossiersclientB[numDossier2].pcRealise = pcRealise;

										a = montant2;
										a = a * 100;
										a = (int) (a + 0.5);
										a = a / 100;
										montant2 = a;

										Double.toString(montant2);

										// ici, il faut choisir entre operations internes et operations clients
										boolean operationImproductive = Main.opTab[mm].operationImproductive;
										boolean operationImproductive1 = Main.opTab[mm].operationImproductive;
										if (Main.opTab[mm].operationImproductive == true) {
											totalHeuresInternes = totalHeuresInternes + heure2;
											totalMontantsInternes = totalMontantsInternes + montant;
										}
										if (Main.opTab[mm].operationImproductive == false) {
											totalHeuresClients = totalHeuresClients + heure2;
											totalMontantsClients = totalMontantsClients + montant;
										}
										totalHeuresGlobal = totalHeuresGlobal + heure2;
										totalMontantsGlobal = totalMontantsGlobal + montant;
									}
									ll++;
									kk++;
									// posC and posI advance once per task slot, not per row, so
									// they do not point at table rows.
									if (Main.opTab[mm].operationImproductive == true) {
										posI++;
									}
									if (Main.opTab[mm].operationImproductive == false) {
										posC++;
									}
								}
							}
						}
					}
				}

				calendrier.add(Calendar.DAY_OF_YEAR, 1);	// ajoute un jour
				an = calendrier.get(Calendar.YEAR);
				numJour=numJour+1;
			}
		}

		Double.toString(totalHeuresGlobal);
		double a = totalMontantsGlobal;
		a = a * 100;
		a = (int) (a + 0.5);
		a = a / 100;
		totalMontantsGlobal = a;
		a = totalMontantsClients;
		a = a * 100;
		a = (int) (a + 0.5);
		a = a / 100;
		totalMontantsClients = a;
		a = totalMontantsInternes;
		a = a * 100;
		a = (int) (a + 0.5);
		a = a / 100;
		totalMontantsInternes = a;
		Double.toString(totalMontantsGlobal);

		//////////////// PASSONS AU CHIFFRE FINAUX //////////////////
		ligne = jTable1.getModel().getRowCount() - 1;
		ligne = 0;
		numLigne = 0;
		totalPreviClients = 0;
		totalPreviInternes = 0;
		totalPreviGlobal = 0;
		double TotalNbHeuresClients = 0;
		double TotalNbHeuresInternes = 0;
		double TotalNbHeuresGlobal = 0;
		double TotalMontantsClients = 0;
		double TotalMontantsInternes = 0;
		double TotalMontantsGlobal = 0;
		posClient = 0; posTotalClient =0; posInt = 0; posTotalInt = 0; posTotalGlobal = 0;
		ligne = 0;
		posClient = ligne;
		// les realises sont ecrits dans les lignes deja construites, les lignes ajoutees en trop sont retirees a la fin
		for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == false) {
				s = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
						String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
						dossier = sAbreviationDossier +" " +dossier;
					}
					String fNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
					String fMontantEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
					String fEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
					String fPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
					TotalNbHeuresClients = TotalNbHeuresClients + Main.opTab[i].dossiersclientB[j].nbHeures;
					TotalMontantsClients = TotalMontantsClients + Main.opTab[i].dossiersclientB[j].montant;
					totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
					// Per-file figures are reset after being shown so the next call starts from
					// zero.
					Main.opTab[i].dossiersclientB[j].nbHeures = 0;
					Main.opTab[i].dossiersclientB[j].montant = 0;
					Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
					Main.opTab[i].dossiersclientB[j].pcRealise = 0;
					int l = 0;
					String ta = Main.taTab[l].code+" "+Main.taTab[l].abreviation;
					model.addRow(new Object[0]);	// ajoute une ligne avec tableau Object vide
					jTable1.getModel().setValueAt(new String(fNbHeures), numLigne, 3);
					jTable1.getModel().setValueAt(new String(fMontantEuros), numLigne,4);
					jTable1.getModel().setValueAt(new String(fEcartEuros), numLigne, 5);
					jTable1.getModel().setValueAt(new String(fPcRealise), numLigne, 6);
					ligne++;
					numLigne++;
				}
			}
		}
		// This total row lands at the same index as the first pass's client total, so its label
		// and forecast stay beside the new hours and amount.
		s = "TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)), ligne, 3);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsClients)), ligne, 4);
		posTotalClient = ligne;
		ligne++;

		model.addRow(new Object[0]);
		ligne++;
		s = "OPERATIONS IMPRODUCTIVES :";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		ligne++;
		posInt = ligne;
		for (int i = 0; i<Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == true) {
				s = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for (int j=0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
						String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
						dossier = sAbreviationDossier +" " +dossier;
					}
					String fNbHeures = Decimale.format(Main.opTab[i].dossiersclientB[j].nbHeures);
					String fMontantEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].montant);
					String fEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].ecartEuros);
					String fPcRealise = Decimale.format(Main.opTab[i].dossiersclientB[j].pcRealise);
					TotalNbHeuresInternes = TotalNbHeuresInternes + Main.opTab[i].dossiersclientB[j].nbHeures;
					TotalMontantsInternes = TotalMontantsInternes + Main.opTab[i].dossiersclientB[j].montant;
					totalPreviInternes = totalPreviInternes + Main.opTab[i].dossiersclientB[j].estimationPrevisionnelleHT;
					Main.opTab[i].dossiersclientB[j].nbHeures = 0;
					Main.opTab[i].dossiersclientB[j].montant = 0;
					Main.opTab[i].dossiersclientB[j].ecartEuros = 0;
					Main.opTab[i].dossiersclientB[j].pcRealise = 0;
					int l = 0;
					String ta = Main.taTab[l].code+" "+Main.taTab[l].abreviation;
					model.addRow(new Object[0]);	// ajoute une ligne avec tableau Object vide
					jTable1.getModel().setValueAt(new String(fNbHeures), ligne, 3);
					jTable1.getModel().setValueAt(new String(fMontantEuros), ligne,4);
					jTable1.getModel().setValueAt(new String(fEcartEuros), ligne, 5);
					jTable1.getModel().setValueAt(new String(fPcRealise), ligne, 6);
					ligne++;
					l++;
					numLigne++;
				}
			}
		}
		s = "TOTAL PARTIEL IMPRODUCTIVES";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresInternes)), ligne, 3);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsInternes)), ligne, 4);
		posTotalInt = ligne;
		nbUniquementInternes = posTotalInt - posInt;
		ligne++;

		TotalNbHeuresGlobal = TotalNbHeuresClients + TotalNbHeuresInternes;
		TotalMontantsGlobal = TotalMontantsClients + TotalMontantsInternes;
		totalPreviGlobal = totalPreviClients + totalPreviInternes;
		s = "TOTAL GLOBAL";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresGlobal)), ligne, 3);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsGlobal)), ligne, 4);
		// on retire les lignes sans montant ou sans libelle
		finRecherche = false;
		// After removing row k the loop goes on at k+1, skipping the row that moved into k; the
		// outer loop repeats until a full pass removes nothing. A row is kept only if both its
		// amount (column 4) and label (column 0) are non-empty.
		while(finRecherche == false) {
			int k = 0;
			finRecherche = true;

			for (; k<jTable1.getModel().getRowCount(); k++) {
				String cont = (String)jTable1.getModel().getValueAt(k, 4);
				if (cont == null) {
					model.removeRow(k);
					finRecherche = false;
				}	else if (cont.compareTo("") == 0) {
					model.removeRow(k);
					finRecherche = false;
				}
				if (finRecherche == true) {
					cont = (String)jTable1.getModel().getValueAt(k, 0);
					if (cont == null) {
						model.removeRow(k);
						finRecherche = false;
					}	else if (cont.compareTo("") == 0) {
						model.removeRow(k);
						finRecherche = false;
					}
				}
			}
		}
	}

}
