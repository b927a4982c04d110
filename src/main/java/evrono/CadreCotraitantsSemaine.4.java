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
 * Weekly table of hours, overtime and amounts for one selected cotraitant, grouped into client
 * operations, then unproductive operations, then a global total row.
 */
public class CadreCotraitantsSemaine extends JFrame implements
		java.awt.print.Printable {
	int iAnneeSelectionnee = -1;
	MyDefaultTableModel model = new MyDefaultTableModel();
	static DecimalFormat Decimale = new DecimalFormat("0.00");

	JList jListMois1 = new JList();
	JLabel jLblAnnee = new JLabel();
	JLabel jLblTauxHoraire = new JLabel();
	JList jListCotraitants = new JList();
	JTable jTable1 = new JTable(model);
	JList jListSemaines = new JList();
	JLabel jLblType = new JLabel();

	/**
	 * Rebuilds the whole table from Main.opTab, Main.taTab and the daily assignments. It resets
	 * nbHeures and the per-task accumulators in Main.opTab as a side effect, so other readers of
	 * those fields see values for this selection only.
	 */
	void remplitTable() {
		// efface contenu de la table
		boolean flag = false;
		int jourAnnee = 0;
		while (flag == false) {
			int i = 0;
			flag = true;
			while (i < jTable1.getModel().getRowCount()) {
				model.removeRow(i);
				flag = false;
			}
			i++;
		}
		// remplit les colonnes
		int ligne = 0, k = 0;
		double totalHeuresGlobal = 0, totalMontantsGlobal = 0;
		double totalHeuresClients = 0, totalMontantsClients = 0;
		double totalHeuresImproductives = 0, totalMontantsImproductives = 0;
		double totalHeuresSupGlobal = 0;
		double totalHeuresSupClients = 0, totalHeuresSupImproductives = 0;
		int posClient = 0;
		int posTotalClient = 0, posImprod = 0, posTotalImprod = 0, posTotalGlobal = 0;
		// pour chaque operation productive
		int nbImproductives = 0;
		for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == false) {
				String operation = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				// The dossier count is read from element 0 of each operation's dossier array, and
				// the same goes for the task and operation counts from element 0 of their arrays.
				// Each array therefore needs at least one element.
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					for (int l = 0; l < Main.taTab[0].nbTa; l++) {
						String tache = ("" + Main.taTab[l].code + " " + Main.taTab[l].abreviation);
						model.addRow(new Object[] {});
						jTable1.getModel().setValueAt(new String(operation), k, 0);
						jTable1.getModel().setValueAt(new String(dossier), k, 1);
						jTable1.getModel().setValueAt(new String(tache), k, 2);
						ligne++;
						k++;
					}
				}
			}
		}
		String s = "TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[] {});
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		posTotalClient = ligne;
		ligne++;
		model.addRow(new Object[] {});
		ligne++;
		s = "OPERATIONS IMPRODUCTIVES :";
		model.addRow(new Object[] {});
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		ligne++;
		posImprod = ligne;
		for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == true) {
				String operation = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					for (int l = 0; l < Main.taTab[0].nbTa; l++) {
						String tache = ("" + Main.taTab[l].code + " " + Main.taTab[l].abreviation);
						model.addRow(new Object[] {});
						jTable1.getModel().setValueAt(new String(operation), ligne, 0);
						jTable1.getModel().setValueAt(new String(dossier), ligne, 1);
						jTable1.getModel().setValueAt(new String(tache), ligne, 2);
						ligne++;
					}
				}
			}
		}
		s = "TOTAL PARTIEL IMPRODUCTIVES";
		model.addRow(new Object[] {});
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		posTotalImprod = ligne;
		nbImproductives = posTotalImprod - posImprod;
		ligne++;
		s = "TOTAL GLOBAL";
		model.addRow(new Object[] {});
		jTable1.getModel().setValueAt(new String(s), ligne, 0);
		posTotalGlobal = ligne;
		// efface les colonnes heures et heures sup
		for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
			jTable1.getModel().setValueAt(new String(""), i, 3);
			jTable1.getModel().setValueAt(new String(""), i, 4);
		}
		// determine le cotraitant et les parametres de date
		int numCotraitant = this.jListCotraitants.getSelectedIndex();
		double salaireHoraire = 0;
		// An invalid selection index, including -1 when nothing is selected, falls back to a rate
		// of 0. A later index with numCotraitant would still throw.
		try {
			salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
		} catch (ArrayIndexOutOfBoundsException ee) {
			salaireHoraire = 0;
		}
		int numJour = 0, mois = 0, jour = 0;
		String dateAffichage = "";
		boolean jourOk = false;

		String nomMois = new String("");
		String numSemaine = new String("");
		// The selected week label is cut by position: characters 1 to 2 give the week number and 4
		// to 7 the year, so the label layout must keep those offsets. A missing selection makes
		// getSelectedValue return null and this line throws.
		numSemaine = jListSemaines.getSelectedValue().toString();
		String sAnneeSelectionnee = numSemaine.substring(4, 8);
		numSemaine = numSemaine.substring(1, 3);
		int numSemaineSelectionee = Integer.parseInt(numSemaine);
		int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);
		int moisClick = 0;
		Main.param.annee = Main.jTextAnnee.getText();
		String d = new String(("01/01/" + Main.param.annee));
		int annee = 0;
		DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT,
				Locale.FRANCE);
		int isdate = 0;
		try {
			annee = Integer.parseInt(Main.param.annee);
			isdate = 1;
		} catch (Exception ex1) {
			isdate = 0;
		}
		// The year is accepted only when it parses and lies between 1980 and 2100; otherwise the
		// week search is skipped and no day is matched.
		if (isdate == 1) {
			if ((annee < 1980) || (annee > 2100))
				isdate = 0;
		}

		if (isdate == 1) {
			annee = Integer.parseInt(Main.param.annee);
			java.util.GregorianCalendar calendrier = new java.util.GregorianCalendar(
					annee, 0, 1);
			// With at least four days required in the first week, week numbers follow the ISO 8601
			// rule used for the week list, so week 1 is the one containing the first Thursday.
			calendrier.setMinimalDaysInFirstWeek(4);

			int an = calendrier.get(calendrier.YEAR);
			nomMois = "";
			DefaultListModel listModel = new DefaultListModel();
			// Walks day by day over Main.nbAnnees years and stops at the matching Saturday. If no
			// match is found, jourAnnee stays 0, and the second pass then never matches a day.
			while ((an < (annee + Main.nbAnnees)) && !jourOk) {
				jour = calendrier.get(calendrier.DAY_OF_MONTH);
				mois = calendrier.get(calendrier.MONTH);
				int semaine = calendrier.get(calendrier.WEEK_OF_YEAR);
				int jourSemaine = calendrier.get(calendrier.DAY_OF_WEEK);

				switch (mois) {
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
				String contenu = (("" + jour) + " " + nomMois + " " + an);
				listModel.addElement(contenu);
				String typeFiche = this.jLblType.getText();
				// samedi de la semaine selectionnee
				if (numSemaineSelectionee == semaine && jourSemaine == 7
						&& an == iAnneeSelectionnee) {
					jourOk = true;
					dateAffichage = contenu;
					jourAnnee = numJour + 1;
				}
				// incremente le jour
				calendrier.add(calendrier.DATE, 1);
				an = calendrier.get(calendrier.YEAR);
				numJour++;
			} // fin while(an<annee+nbAnnees)
		}// fin if testedate

		// remplit le model de ComboBox avec les noms des operations
		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		int nbOpMax = Main.opTab[0].nbOperations;
		for (int i = 0; i < nbOpMax; i++)
			ComboBoxModel.addElement(Main.opTab[i].nomOperation);
		// remplit la ComboBox et le model des cotraitants avec les noms des
		// cotraitants;
		DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
		int nbCoMax = Main.coTab[0].nbCotraitants;
		for (int i = 0; i < nbCoMax; i++)
			ComboBoxModel2.addElement(Main.coTab[i].nom);
		// remplit la ComboBox des taches
		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
		int nbtaMax;
		String contenu;
		nbtaMax = Main.taTab[0].nbTa;
		for (int i = 0; i < nbtaMax; i++) {
			contenu = (("" + Main.taTab[i].code) + " "
					+ Main.taTab[i].abreviation);
			ComboBoxModel3.addElement(contenu);
		}
		// determine le jour selectionne
		int jourclick = jourAnnee;
		moisClick = 0;
		moisClick = jListMois1.getSelectedIndex();
		numCotraitant = jListCotraitants.getSelectedIndex();
		String nomAnnee = new String(this.jLblAnnee.getText());
		d = new String("01/01/" + nomAnnee);
		jLblTauxHoraire.getText();
		annee = 0;
		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		isdate = 0;
		for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
			Main.opTab[i].nbHeures = 0;
			Main.opTab[i].montantEuros = 0;
		}
		try {
			annee = Integer.parseInt(nomAnnee);
			isdate = 1;
		} catch (Exception ex1) {
			isdate = 0;
		}
		if (isdate == 1) {
			if ((annee < 1980) || (annee > 2100))
				isdate = 0;
		}

		if (isdate == 1) {
			numJour = 0;
			annee = Integer.parseInt(nomAnnee);
			java.util.GregorianCalendar calendrier = new java.util.GregorianCalendar(
					annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);

			int an = calendrier.get(calendrier.YEAR);
			nomMois = "";
			DefaultListModel listModel = new DefaultListModel();
			// pour tous les operations
			for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
				for (int indexDossier = 0; indexDossier < Main.opTab[i].dossiersclientB[0].nbDo; indexDossier++) {
					// One task array is shared by each dossier, and the reference is reassigned on
					// every task iteration. The explicit zeroing below repeats the zero defaults
					// of freshly allocated double arrays.
					tachesNbHeuresTableau[] taches = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
					for (int indexTache = 0; indexTache < Main.taTab[0].nbTa; indexTache++) {
						tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
						tacheHeures.nbHeuresPhase = 0;
						tacheHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
						tacheHeures.nbHeuresSupPhase2 = new double[Main.coTab[0].nbCotraitants];
						tacheHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
						taches[indexTache] = tacheHeures;
						Main.opTab[i].dossiersclientB[indexDossier].tachesHeures = taches;
						for (int indexCo = 0; indexCo < Main.coTab[0].nbCotraitants; indexCo++) {
							Main.opTab[i].dossiersclientB[indexDossier].tachesHeures[indexTache].nbHeuresPhase2[indexCo] = 0;
							Main.opTab[i].dossiersclientB[indexDossier].tachesHeures[indexTache].nbHeuresSupPhase2[indexCo] = 0;
							Main.opTab[i].dossiersclientB[indexDossier].tachesHeures[indexTache].montantPhase2[indexCo] = 0;
						}
					}
				}
			}
			while ((an < (annee + Main.nbAnnees))) {
				jour = calendrier.get(calendrier.DAY_OF_MONTH);
				mois = calendrier.get(calendrier.MONTH);
				jourAnnee = calendrier.get(calendrier.DAY_OF_YEAR);
				// The calendar's DAY_OF_YEAR is overwritten by the running count, so in the second
				// and later years the index keeps growing past 366 and still lines up with the
				// value found by the first pass.
				jourAnnee = numJour + 1;
				// Only assignments of that single day are accumulated, but for every cotraitant.
				// The per-operation hour totals are kept for the selected cotraitant only.
				if (jourclick == jourAnnee)
					for (int i = 0; i < Main.lectureJourneeAffectation(
							jourAnnee).affectationJournee[0].nbAf; i++) {
						int numCotraitant2 = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
						int numOperation2 = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
						int numDossier2 = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
						int numTache2 = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
						double heure2 = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
						double forfait = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
						double heureSup2 = Main
								.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeuresSup;
						// The rate is looked up per assignment from the date and the assigned
						// cotraitant, so the earlier salaireHoraire from the list selection is
						// overwritten here.
						salaireHoraire = Main.tauxHoraire(calendrier,
								numCotraitant2);
						double montant = 0;
						// A positive flat amount (forfait) replaces the hourly amount. For
						// example, 3 h at 20 gives 60, but a forfait of 50 makes the amount 50.
						if (heure2 > 0)
							montant = salaireHoraire * heure2;
						if (forfait > 0)
							montant = forfait;
						// ajoute les heures multiples
						Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] += heure2;
						Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2] += heureSup2;
						Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] += montant;
						if (numCotraitant == numCotraitant2) {
							Main.opTab[numOperation2].nbHeures += heure2;
							Main.opTab[numOperation2].nbHeuresSup += heureSup2;
						}
					}
				// incremente le jour
				calendrier.add(calendrier.DATE, 1);
				an = calendrier.get(calendrier.YEAR);
				numJour++;

			} // fin while(an<annee+nbAnnees)

		}// fin if testedate
		// remplit les colonnes heures, heures sup et montants de la table
		ligne = posClient;
		// posC starts at 0 and posI starts at the first unproductive row. Both rely on this loop
		// visiting operations, dossiers and tasks in the same order as the row-building loops, so
		// each value lands on its own label row.
		int posC = posClient;
		int posI = posImprod;
		for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
			s = Main.opTab[i].nomOperation;
			Main.opTab[i].nbHeures = 0;
			for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
				String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
				for (int l = 0; l < Main.taTab[0].nbTa; l++) {
					double heure2 = Main.opTab[i].dossiersclientB[j].tachesHeures[l].nbHeuresPhase2[numCotraitant];
					double heureSup2 = Main.opTab[i].dossiersclientB[j].tachesHeures[l].nbHeuresSupPhase2[numCotraitant];
					String sheure2 = Decimale
							.format((Main.opTab[i].dossiersclientB[j].tachesHeures[l].nbHeuresPhase2[numCotraitant]));
					String sheureSup2 = Decimale
							.format((Main.opTab[i].dossiersclientB[j].tachesHeures[l].nbHeuresSupPhase2[numCotraitant]));
					double montant2 = Main.opTab[i].dossiersclientB[j].tachesHeures[l].montantPhase2[numCotraitant];
					// Rounds to cents half-up for non-negative values: 12.345 becomes 1234.5, then
					// 1235 after adding 0.5 and truncating, then 12.35. The int cast caps the
					// value at Integer.MAX_VALUE cents.
					montant2 *= 100;
					montant2 = (int) (montant2 + 0.5);
					montant2 /= 100;
					String smontant2 = Decimale.format(montant2);
					if (Main.opTab[i].operationImproductive == true) {
						jTable1.getModel().setValueAt(new String(sheure2),
								posI, 3);
						jTable1.getModel().setValueAt(
								new String(sheureSup2), posI, 4);
						jTable1.getModel().setValueAt(
								new String(smontant2), posI, 5);
					}
					if (Main.opTab[i].operationImproductive == false) {
						jTable1.getModel().setValueAt(new String(sheure2),
								posC, 3);
						jTable1.getModel().setValueAt(
								new String(sheureSup2), posC, 4);
						jTable1.getModel().setValueAt(
								new String(smontant2), posC, 5);
					}
					// calcule les totaux
					if (Main.opTab[i].operationImproductive == true) {
						totalHeuresImproductives += heure2;
						totalHeuresSupImproductives += heureSup2;
						totalMontantsImproductives += montant2;
					}
					if (Main.opTab[i].operationImproductive == false) {
						totalHeuresClients += heure2;
						totalHeuresSupClients += heureSup2;
						totalMontantsClients += montant2;
					}
					totalHeuresGlobal += heure2;
					totalHeuresSupGlobal += heureSup2;
					totalMontantsGlobal += montant2;
					ligne++;
					if (Main.opTab[i].operationImproductive == true)
						posI++;
					if (Main.opTab[i].operationImproductive == false)
						posC++;
				}
			}
		}
		// remplir les totaux
		String stotalHeures = Decimale.format(totalHeuresGlobal);
		String stotalHeuresSup = Decimale.format(totalHeuresSupGlobal);
		double arrondi = totalMontantsGlobal;
		arrondi *= 100;
		arrondi = (int) (arrondi + 0.5);
		arrondi /= 100;
		totalMontantsGlobal = arrondi;
		arrondi = totalMontantsClients;
		arrondi *= 100;
		arrondi = (int) (arrondi + 0.5);
		arrondi /= 100;
		totalMontantsClients = arrondi;
		arrondi = totalMontantsImproductives;
		arrondi *= 100;
		arrondi = (int) (arrondi + 0.5);
		arrondi /= 100;

		totalMontantsImproductives = arrondi;
		String stotalMontant = Decimale.format(totalMontantsGlobal);
		// The last row is the TOTAL GLOBAL row. TOTAUX goes in column 2 because column 0 already
		// holds the label.
		int i = jTable1.getModel().getRowCount() - 1;
		jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
		jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
		jTable1.getModel().setValueAt(new String(stotalHeuresSup), i, 4);
		jTable1.getModel().setValueAt(new String(stotalMontant), i, 5);
		s = Decimale.format(totalHeuresImproductives);
		jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
		s = Decimale.format(totalHeuresSupImproductives);
		jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);
		s = Decimale.format(totalMontantsImproductives);
		jTable1.getModel().setValueAt(new String(s), posTotalImprod, 5);
		s = Decimale.format(totalHeuresClients);
		jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
		s = Decimale.format(totalHeuresSupClients);
		jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);
		s = Decimale.format(totalMontantsClients);
		jTable1.getModel().setValueAt(new String(s), posTotalClient, 5);
		// When nothing lies between the unproductive header and its subtotal, the subtotal is
		// removed first, at the higher index, so that posTotalClient still points at the client
		// subtotal when it is removed in turn.
		if (nbImproductives == 0) {
			model.removeRow(posTotalImprod);
			model.removeRow(posTotalClient);
		}
		// efface les lignes sans heures
		flag = false;
		// Removing a row shifts later rows up, so the scan repeats until a full pass removes
		// nothing. Rows whose columns 3 to 5 were never set to a String would fail the cast here,
		// which is why columns 3 and 4 are blanked on every row earlier.
		while (flag == false) {
			flag = true;
			for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
				String cont = (String) jTable1.getModel().getValueAt(i, 3);
				String cont2 = (String) jTable1.getModel().getValueAt(i, 5);
				String cont3 = (String) jTable1.getModel().getValueAt(i, 4);
				// A row is dropped only when hours, overtime and amount all read zero; both "0.00"
				// and "0,00" are compared because the DecimalFormat output follows the default
				// locale's decimal separator.
				if ((cont.compareTo("0.00") == 0 || cont.compareTo("0,00") == 0)
						&& (cont2.compareTo("0.00") == 0 || cont2
								.compareTo("0,00") == 0)
						&& (cont3.compareTo("0.00") == 0 || cont3
								.compareTo("0,00") == 0)) {
					model.removeRow(i);
					flag = false;
				}
			}
		}
	}

	/**
	 * Runs fonctionRemplitTableTaches off the calling thread. Swing components touched from it are
	 * not on the event dispatch thread.
	 */
	class TheadExcuteBouton extends Thread {
		@Override
		public void run() {
			fonctionRemplitTableTaches();
		}
	}

	void remplitTableTaches() {
		TheadExcuteBouton teb = new TheadExcuteBouton();
		teb.start();
	}
}
