package evrono;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;

//*****************************************************************************
/**
 * Fenêtre de prévisualisation d'une semaine
 *
 */
//*****************************************************************************
public class CadrePrevisualisationSemaine extends JFrame implements Printable {
	// Déclaration des variables

	MyDefaultTableModel model = new MyDefaultTableModel();

	JList jListMois1 = new JList();

	JLabel jLblAnnee = new JLabel();
	JLabel jLblTauxHoraire = new JLabel();
	JList jListCotraitants = new JList();
	JList jListSemaines = new JList();
	JLabel jLblType = new JLabel();
	//
	//
	// ************************************************************
	/**
	 * Initialisation complète de la table (vidage puis remplissage)
	 */
	// **********************************************************/

	void remplitTableTaches() {

		// Every count below (operations, dossiers, tâches, cotraitants) is read from element 0 of
		// its array, so element 0 must exist even when the list is logically empty.
		int numCotraitant = 0;
		int numJour = 0;
		boolean flag = false;
		int coMax = 0;
		int nbOpMax = 0;

		// retire la première ligne tant que la table n'est pas vide
		while (flag == false) {
			int i = 0;
			flag = true;
			// The index stays at 0 inside this loop, so row 0 is removed until the model is empty;
			// the outer flag loop then runs once more and stops.
			while (i < jTable1.getModel().getRowCount()) {
				model.removeRow(i);
				flag = false;
			}
			i++;
		}
		int i = 0;
		int nbLigne = 0;
		int k = 0;

		double totalHeuresGlobal = 0.;
		double totalMontantsGlobal = 0.;
		double totalHeuresClients = 0.;
		double totalMontantsClients = 0.;
		double totalHeuresImproductives = 0.;
		double totalMontantsImproductives = 0.;

		String s = "";
		String stotalHeures = "";
		String stotalMontant = "";
		String tche = "";
		String dossier = "";

		int posClient = 0;
		int posTotalClient = 0;
		int posImprod = 0;
		int posTotalImprod = 0;
		int posTotalGlobal = 0;

		// Table layout built here: client rows (operation × dossier × tâche), TOTAL PARTIEL
		// CLIENTS, a blank row, the improductive header, improductive rows, TOTAL PARTIEL
		// IMPRODUCTIVES, then TOTAL GLOBAL.
		for (i = 0; i < Main.opTab[0].nbOperations; i++) {

			if (Main.opTab[i].operationImproductive == false) {

				s = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0.;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
						String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
						dossier = sAbreviationDossier + " " + dossier;
					}
					for (int l = 0; l < Main.taTab[0].nbTa; l++) {
						tche = Main.taTab[l].code + " " + Main.taTab[l].abreviation;

						// With 2 client operations, 3 dossiers each and 4 tâches, this adds 24
						// rows, indexes 0 to 23.
						model.addRow(new Object[0]);
						jTable1.getModel().setValueAt(new String(s), k, 0);
						jTable1.getModel().setValueAt(new String(dossier), k, 1);
						jTable1.getModel().setValueAt(new String(tche), k, 2);
						nbLigne++;
						k++;
					}
				}
			}

		}

		// posTotalClient is the first index after the client rows; posClient stays 0, so client
		// rows start at row 0.
		s = "TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), nbLigne, 0);
		posTotalClient = nbLigne;
		nbLigne++;

		model.addRow(new Object[0]);
		nbLigne++;
		s = "OPERATIONS IMPRODUCTIVES :";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), nbLigne, 0);
		nbLigne++;

		// Improductive rows start right after the header row, and posImprod marks that index.
		posImprod = nbLigne;

		for (i = 0; i < Main.opTab[0].nbOperations; i++) {

			if (Main.opTab[i].operationImproductive == true) {
				s = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0.;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
						String sAbreviationDossier = Main.opTab[i].dossiersclientB[j].abreviationDossier;
						dossier = sAbreviationDossier + " " + dossier;
					}

					for (int l = 0; l < Main.taTab[0].nbTa; l++) {
						tche = Main.taTab[l].code + " " + Main.taTab[l].abreviation;

						model.addRow(new Object[0]);
						jTable1.getModel().setValueAt(new String(s), nbLigne, 0);
						jTable1.getModel().setValueAt(new String(dossier), nbLigne, 1);
						jTable1.getModel().setValueAt(new String(tche), nbLigne, 2);
						nbLigne++;
						k++;
					}
				}

			}
		}

		s = "TOTAL PARTIEL IMPRODUCTIVES";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), nbLigne, 0);
		posTotalImprod = nbLigne;
		// Counts improductive rows; 0 means no improductive operation produced a row.
		int nbImproductives = posTotalImprod - posImprod;

		nbLigne++;
		s = "TOTAL GLOBAL";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(s), nbLigne, 0);
		posTotalGlobal = nbLigne;

		// Columns 3 and 4 start as empty strings; the final cleanup deletes every row that is
		// still empty in column 3.
		for (nbLigne = 0; nbLigne < jTable1.getModel().getRowCount(); nbLigne++) {
			jTable1.getModel().setValueAt(new String(""), nbLigne, 3);
			jTable1.getModel().setValueAt(new String(""), nbLigne, 4);
		}

		// Needs a selected cotraitant; an index of -1 would fail on the array read below.
		numCotraitant = jListCotraitants.getSelectedIndex();

		double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
		double heure = 0;
		double montant = 0;
		double heure2 = 0;
		double forfait = 0;
		GregorianCalendar calendrier;
		int jour = 0;
		int mois;
		int jourclick = 0;
		int moisClick = 0;
		int annee;
		String tauxHoraire = "";
		String dateAffichage = "";
		String numSemaine = "";
		double montant2 = 0.;
		double arrondi;
		String sheure2 = "";
		String smontant2 = "";

		boolean jourOk = false;
		String typeFiche = jLblType.getText();
		if (typeFiche.compareTo("Semaines") == 0)
			numSemaine = jListSemaines.getSelectedValue().toString();
		if (typeFiche.compareTo("Taches") == 0)
			numSemaine = "0";
		// Only "Semaines" and "Taches" set a number; any other label leaves an empty string and
		// parseInt throws.
		int numSemaineSelectionee = Integer.parseInt(numSemaine);
		int semaine;
		int jourSemaine = 0;
		int jj = 0;
		int kk = 0;
		String contenu = "";
		int an = 0;
		int nbDossiers = 0;
		int nbTaches = 0;

		Main.param.annee = Main.jTextAnnee.getText();

		String dateDebut = "01/01/" + Main.param.annee;
		annee = 0;
		DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		String nomMois = "";

		int isdate = 0;
		try {
			annee = Integer.parseInt(Main.param.annee);
			isdate = 1;
		} catch (Exception ex) {
			isdate = 0;
		}
		if (isdate == 1) {
			// Years outside 1980–2100, or text that is not a number, skip the whole day walk.
			if ((annee < 1980) || (annee > 2100)) {
				isdate = 0;
			}
		}
		if (isdate == 1) {
			annee = Integer.parseInt(Main.param.annee);
			calendrier = new GregorianCalendar(annee, 0, 1);
			an = calendrier.get(calendrier.YEAR);
			nbLigne = 0;
			nomMois = "";
			DefaultListModel listModel = new DefaultListModel();

			// Walks day by day from 1 January. For "Taches" it stops after the first day. For
			// "Semaines" it stops on the first day whose week number matches and whose DAY_OF_WEEK
			// is 7 (Calendar.SATURDAY).
			while (an < annee + Main.nbAnnees && jourOk == false) {
				jour = calendrier.get(calendrier.DATE);
				mois = calendrier.get(calendrier.MONTH);
				semaine = calendrier.get(calendrier.WEEK_OF_YEAR);
				jourSemaine = calendrier.get(calendrier.DAY_OF_WEEK); // 1 2 3 4
																		// 5 6 7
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
				contenu = jour + " " + nomMois + " " + an;
				listModel.addElement(contenu);
				calendrier.add(calendrier.DAY_OF_YEAR, +1);
				an = calendrier.get(calendrier.YEAR);
				typeFiche = jLblType.getText();
				if (typeFiche.compareTo("Taches") == 0) {
					jourOk = true;
					dateAffichage = contenu;
				}
				if (typeFiche.compareTo("Semaines") == 0) {
					// This calendar keeps the locale's default week rules, while the second walk
					// sets 4 minimal days in the first week.
					if (numSemaineSelectionee == semaine && jourSemaine == 7) {
						jourOk = true;
						dateAffichage = contenu;
					}
				}

				numJour++;
			}
		}
		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		nbOpMax = Main.opTab[0].nbOperations;
		for (i = 0; i < nbOpMax; i++) {
			ComboBoxModel.addElement((Object) (Main.opTab[i].nomOperation));
		}
		DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
		coMax = Main.coTab[0].nbCotraitants;
		for (i = 0; i < coMax; i++) {
			ComboBoxModel2.addElement((Object) (Main.coTab[i].nom));
		}
		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
		int nbtaMax = Main.taTab[0].nbTa;
		for (i = 0; i < nbtaMax; i++) {
			contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
			ComboBoxModel3.addElement(contenu);
		}
		jourclick = jour;
		moisClick = 0;
		moisClick = jListMois1.getSelectedIndex();

		numCotraitant = jListCotraitants.getSelectedIndex();

		dossier = "";
		String nomAnnee = jLblAnnee.getText();

		dateDebut = "01/01/" + nomAnnee;
		tauxHoraire = jLblTauxHoraire.getText();
		annee = 0;
		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		isdate = 0;
		for (i = 0; i < Main.opTab[0].nbOperations; i++) {
			Main.opTab[i].nbHeures = 0.;
			Main.opTab[i].montantEuros = 0.;
		}
		try {
			annee = Integer.parseInt(nomAnnee);
			isdate = 1;
		} catch (Exception ex) {
			isdate = 0;
		}
		if (isdate == 1) {
			if ((annee < 1980) || (annee > 2100)) {
				isdate = 0;
			}
		}
		if (isdate == 1) {
			numJour = 0;
			annee = Integer.parseInt(nomAnnee);
			calendrier = new GregorianCalendar(annee, 0, 1);
			// With 4 minimal days, week 1 is the week that holds at least four days of January.
			calendrier.setMinimalDaysInFirstWeek(4);
			an = calendrier.get(calendrier.YEAR);
			nbLigne = 0;
			nomMois = "";
			DefaultListModel listModel = new DefaultListModel();

			for (i = 0; i < Main.opTab[0].nbOperations; i++) {
				nbDossiers = Main.opTab[i].dossiersclientB[0].nbDo;
				for (jj = 0; jj < nbDossiers; jj++) {
					kk = 0;

					// One entry per tâche, each holding per-cotraitant arrays sized by the
					// cotraitant count and indexed by cotraitant number. The arrays are rebuilt
					// and zeroed on every refresh, so the sums never carry over.
					tachesNbHeuresTableau[] tachesNbHeures = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
					while (kk < Main.taTab[0].nbTa) {
						tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
						tacheHeures.nbHeuresPhase = 0;
						tacheHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
						tacheHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
						tachesNbHeures[kk] = tacheHeures;
						Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesNbHeures;

						// à ce niveau chaque colonne tache contient un tableau

						for (int mm = 0; mm < Main.coTab[0].nbCotraitants; mm++) {
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0;
						}
						kk++;
					}
				}

			}
			i = 0;
			nbLigne = posClient;
			int posC = posClient;
			int posI = posImprod;

			// Covers Main.nbAnnees years starting at the selected year.
			while (an < annee + Main.nbAnnees) {
				jour = calendrier.get(calendrier.DATE);
				mois = calendrier.get(calendrier.MONTH);
				int jourAnnee = calendrier.get(calendrier.DAY_OF_YEAR); // 1
																		// 2 ...
																		// 365
				// calcul d'une journée
				jourAnnee = numJour + 1; // car on commence au jour 1 et pas
											// au jour 0
				// lecture de l'affectation de la journée
				for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
					int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
					int numOperation = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
					int numDossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
					int numTache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
					heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
					forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
					salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
					montant = 0;
					if (heure2 > 0)
						montant = salaireHoraire * heure2;
					// A positive forfait replaces the hourly amount. For example, 3 h at 20 with a
					// forfait of 50 gives 50, not 60.
					if (forfait > 0)
						montant = forfait;

					// Outside "MENSUEL" only the selected cotraitant's hours count. In "MENSUEL"
					// every cotraitant's hours and amounts add up.
					if (tauxHoraire.compareTo("MENSUEL") != 0) {
						if (numCotraitant == numCotraitant2) {
							Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure2;
						}
					}
					if (tauxHoraire.compareTo("MENSUEL") == 0) {
						Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure2;
						Main.opTab[numOperation].montantEuros = Main.opTab[numOperation].montantEuros + montant;
					}

					if (heure2 > 0 || forfait > 0) {
						kk = 0;
						// posC and posI are recomputed by walking operations, dossiers and tâches
						// in the same order used to build the rows. That order must stay
						// identical, or values land on the wrong row.
						posC = posClient;
						posI = posImprod;
						for (int mm = 0; mm < Main.opTab[0].nbOperations; mm++) {

							s = Main.opTab[mm].nomOperation;
							Main.opTab[mm].nbHeures = 0;

							nbDossiers = Main.opTab[mm].dossiersclientB[0].nbDo;
							for (jj = 0; jj < nbDossiers; jj++) {
								dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
								if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
									String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
									dossier = sAbreviationDossier + " " + dossier;
								}
								nbTaches = Main.taTab[0].nbTa;
								for (int ll1 = 0; ll1 < nbTaches; ll1++) {
									// Only assignments of the selected cotraitant are added, and
									// the cell shows the running total, not just this day's share.
									if (numCotraitant == numCotraitant2
											&& mm == numOperation
											&& jj == numDossier
											&& ll1 == numTache) {
										Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2]
												+ heure2;
										Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2] = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2]
												+ montant;

										heure2 = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2];
										sheure2 = Double
												.toString(Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase2[numCotraitant2]);
										montant2 = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase2[numCotraitant2];
										// Rounds to cents with half up. For example, 12.345 × 100
										// + 0.5 = 1235.0, truncated to 1235, divided by 100 gives
										// 12.35.
										arrondi = montant2;
										arrondi = arrondi * 100.;
										arrondi = (int) (arrondi + .5);
										arrondi = arrondi / 100.;
										montant2 = arrondi;

										smontant2 = Double.toString(montant2);

										if (Main.opTab[mm].operationImproductive == true) {
											jTable1.getModel()
													.setValueAt(new String(sheure2), posI, 3);
											jTable1.getModel().setValueAt(
													new String(smontant2), posI,
													4);
										}
										if (Main.opTab[mm].operationImproductive == false) {
											jTable1.getModel()
													.setValueAt(new String(sheure2), posC, 3);
											jTable1.getModel().setValueAt(
													new String(smontant2), posC,
													4);
										}
									}
									kk++;
									// Each tâche row advances the cursor of its own section,
									// whether or not it was filled.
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
				} // fin du for i
				calendrier.add(calendrier.DAY_OF_YEAR, +1);
				an = calendrier.get(calendrier.YEAR);
				numJour++;
			}

		}

		// Sums only the selected cotraitant's column into the section and global totals; other
		// cotraitants add 0.
		for (int mm = 0; mm < Main.opTab[0].nbOperations; mm++) {
			kk = 0;

			s = Main.opTab[mm].nomOperation;
			Main.opTab[mm].nbHeures = 0;

			nbDossiers = Main.opTab[mm].dossiersclientB[0].nbDo;
			for (jj = 0; jj < nbDossiers; jj++) {
				dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
				if (Main.paramGeneraux.bAfficheAbrevDossierRecap == true) {
					String sAbreviationDossier = Main.opTab[mm].dossiersclientB[jj].abreviationDossier;
					dossier = sAbreviationDossier + " " + dossier;
				}
				nbTaches = Main.taTab[0].nbTa;
				for (int l = 0; l < nbTaches; l++) {
					for (int j = 0; j < Main.coTab[0].nbCotraitants; j++) {
						heure = 0;
						montant = 0;
						if (numCotraitant == j) {
							heure = Main.opTab[mm].dossiersclientB[jj].tachesHeures[l].nbHeuresPhase2[j];
							sheure2 = Double
									.toString(Main.opTab[mm].dossiersclientB[jj].tachesHeures[l].nbHeuresPhase2[j]);
							montant = Main.opTab[mm].dossiersclientB[jj].tachesHeures[l].montantPhase2[j];
						}
						arrondi = montant;
						arrondi = arrondi * 100.;
						arrondi = (int) (arrondi + .5);
						arrondi = arrondi / 100.;
						montant = arrondi;
						smontant2 = Double.toString(montant);

						if (Main.opTab[mm].operationImproductive == true) {
							totalHeuresImproductives = totalHeuresImproductives
									+ heure;
							totalMontantsImproductives = totalMontantsImproductives
									+ montant;
						}
						if (Main.opTab[mm].operationImproductive == false) {
							totalHeuresClients = totalHeuresClients + heure;
							totalMontantsClients = totalMontantsClients
									+ montant;
						}
						totalHeuresGlobal = totalHeuresGlobal + heure;
						totalMontantsGlobal = totalMontantsGlobal + montant;

					}

				}
			}

		}

		// The hour total is shown without rounding, unlike the amounts.
		stotalHeures = Double.toString(totalHeuresGlobal);

		arrondi = totalMontantsGlobal;
		arrondi = arrondi * 100.;
		arrondi = (int) (arrondi + .5);
		arrondi = arrondi / 100.;
		totalMontantsGlobal = arrondi;
		arrondi = totalMontantsClients;
		arrondi = arrondi * 100.;
		arrondi = (int) (arrondi + .5);
		arrondi = arrondi / 100.;
		totalMontantsClients = arrondi;
		arrondi = totalMontantsImproductives;
		arrondi = arrondi * 100.;
		arrondi = (int) (arrondi + .5);
		arrondi = arrondi / 100.;
		totalMontantsImproductives = arrondi;

		stotalMontant = Double.toString(totalMontantsGlobal);

		// The last row is TOTAL GLOBAL, and "TOTAUX" goes in its tâche column.
		nbLigne = jTable1.getModel().getRowCount() - 1;
		jTable1.getModel().setValueAt(new String("TOTAUX"), nbLigne, 2);
		jTable1.getModel().setValueAt(new String(stotalHeures), nbLigne, 3);
		jTable1.getModel().setValueAt(new String(stotalMontant), nbLigne, 4);

		s = String.valueOf(totalHeuresImproductives);
		jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
		s = String.valueOf(totalMontantsImproductives);
		jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);

		s = String.valueOf(totalHeuresClients);
		jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
		s = String.valueOf(totalMontantsClients);
		jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);

		// The higher index is removed first, so posTotalClient still points at the right row.
		if (nbImproductives == 0) {
			model.removeRow(posTotalImprod);
			model.removeRow(posTotalClient);
		}

		flag = false;
		// Removing a row shifts the following ones up and the for loop skips the shifted row, so
		// passes repeat until none is removed. This drops rows without hours, including the blank
		// and header rows.
		while (flag == false) {
			flag = true;
			for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
				String cont = (String) (jTable1.getModel().getValueAt(i, 3));
				if (cont.compareTo("") == 0) {
					model.removeRow(i);
					flag = false;
				}
			}

		}
	}

}
