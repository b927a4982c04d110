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
 * Weekly sheet for one co-contractor: one row per operation, folder and task, grouped into client
 * productive, client unproductive and unproductive operations, each group followed by its total
 * row, then a global total row.
 */
public class CadreCotraitantsSemaine extends JFrame implements Printable
{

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
	 * Rebuilds the whole table for the week selected in jListSemaines and the co-contractor
	 * selected in jListCotraitants; both lists must have a selection, otherwise the selected value
	 * or the coTab index fails.
	 */
	void remplitTableSemaineSaisieQuotidienne()
	{
		double totalHeures = 0.0D;
		double totalHeuresSup = 0.0D;
		boolean flag = false;
		int jourAnnee = 0;

		int semaineCliquee = 0;
		flag = false;
		// Empties the table: row 0 is removed until no row is left
		while (!flag)
		{
			int i = 0;
			flag = true;
			while (i < this.jTable1.getModel().getRowCount())
			{
				this.model.removeRow(i);
				flag = false;
			}
			i++;
		}

		int i = 0;
		int k = 0;

		double totalHeuresGlobal = 0.0D;
		double totalMontantsGlobal = 0.0D;

		double totalHeuresClientsProductives = 0.0D;
		double totalMontantsClientsProductives = 0.0D;

		double totalHeuresClientsImproductives = 0.0D;
		double totalMontantsClientsImproductives = 0.0D;
		double totalHeuresSupClientsProductives = 0.0D;
		double totalHeuresSupClientsImproductives = 0.0D;

		double totalHeuresClients = 0.0D;
		double totalMontantsClients = 0.0D;

		double totalHeuresImproductives = 0.0D;
		double totalMontantsImproductives = 0.0D;
		double totalHeuresSupGlobal = 0.0D;
		double totalHeuresSupClients = 0.0D;
		double totalHeuresSupImproductives = 0.0D;

		int posClient = 0;
		int posTotalClient = 0;
		int posImprod = 0;
		int posTotalImprod = 0;
		int posTotalGlobal = 0;

		int posClientProductive = 0;
		int posClientImproductive = 0;
		int posTotalClientProductive = 0;
		int posTotalClientImproductive = 0;

		i = 0;
		int i2 = 0;
		posClient = i2;
		posClientProductive = i2;
		// Productive tasks of the client operations
		for (i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			if (!(Main.opTab[i].operationImproductive))
			{
				String operation = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0.0D;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
				{
					String client = Main.opTab[i].dossiersclientB[j].nomDossier;
					for (int l = 0; l < Main.taTab[0].nbTa; l++)
					{
						boolean bImproductive = false;
						bImproductive = Main.taTab[l].tacheImproductive;
						if (!(bImproductive))
						{
							String tache = new StringBuilder()
									.append(Main.taTab[l].code)
									.append(" ")
									.append(Main.taTab[l].abreviation)
									.toString();

							// Each row is appended first and filled afterwards; i2 tracks the
							// index of the row just added, so it must grow in step with addRow.
							this.model.addRow(new Object[0]);
							this.jTable1.getModel().setValueAt(
									new String(operation), i2, 0);
							this.jTable1.getModel().setValueAt(
									new String(client), i2, 1);
							this.jTable1.getModel().setValueAt(
									new String(tache), i2, 2);
							i2++;
							k++;
						}
					}
				}
			}
		}

		String s = "Total t\u00e2ches productives";
		// This total row must follow the last productive row: posClientProductive later walks from
		// posClient up to here, one row per non-improductive task.
		this.model.addRow(new Object[0]);
		this.jTable1.getModel().setValueAt(new String(s), i2, 0);
		posTotalClientProductive = i2;
		i2++;
		i = 0;
		posClientImproductive = i2;

		// Unproductive tasks of the client operations
		for (i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			if (!(Main.opTab[i].operationImproductive))
			{
				String operation = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0.0D;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
				{
					String client = Main.opTab[i].dossiersclientB[j].nomDossier;
					for (int l = 0; l < Main.taTab[0].nbTa; l++)
					{
						boolean bImproductive = false;
						bImproductive = Main.taTab[l].tacheImproductive;
						if (bImproductive)
						{
							String tache = new StringBuilder()
									.append(Main.taTab[l].code)
									.append(" ")
									.append(Main.taTab[l].abreviation)
									.toString();

							this.model.addRow(new Object[0]);
							this.jTable1.getModel().setValueAt(
									new String(operation), i2, 0);
							this.jTable1.getModel().setValueAt(
									new String(client), i2, 1);
							this.jTable1.getModel().setValueAt(
									new String(tache), i2, 2);
							i2++;
							k++;
						}
					}
				}
			}
		}

		s = "Total t\u00e2ches improductives";
		this.model.addRow(new Object[0]);
		this.jTable1.getModel().setValueAt(new String(s), i2, 0);
		posTotalClientImproductive = i2;
		i2++;
		s = "TOTAL PARTIEL CLIENTS";
		this.model.addRow(new Object[0]);
		this.jTable1.getModel().setValueAt(new String(s), i2, 0);
		posTotalClient = i2;
		i2++;
		// Blank spacer row before the unproductive operations heading; i2 is still advanced so
		// later indices stay aligned.
		this.model.addRow(new Object[0]);
		i2++;
		s = "OPERATIONS IMPRODUCTIVES :";
		this.model.addRow(new Object[0]);
		this.jTable1.getModel().setValueAt(new String(s), i2, 0);
		i = 0;
		i2++;
		posImprod = i2;

		// All tasks of the unproductive operations
		for (i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			if (!(Main.opTab[i].operationImproductive)) continue; 
			String operation = Main.opTab[i].nomOperation;
			Main.opTab[i].nbHeures = 0.0D;
			for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++)
			{
				String client = Main.opTab[i].dossiersclientB[j].nomDossier;
				int l = 0;
				while (l < Main.taTab[0].nbTa)
				{
					String tache = new StringBuilder()
							.append(Main.taTab[l].code).append(" ")
							.append(Main.taTab[l].abreviation).toString();

					this.model.addRow(new Object[0]);
					this.jTable1.getModel().setValueAt(
							new String(operation), i2, 0);
					this.jTable1.getModel().setValueAt(
							new String(client), i2, 1);
					this.jTable1.getModel().setValueAt(
							new String(tache), i2, 2);
					i2++;
					l++;
					k++;
				}
			}
		}

		s = "TOTAL PARTIEL IMPRODUCTIVES";
		this.model.addRow(new Object[0]);
		this.jTable1.getModel().setValueAt(new String(s), i2, 0);
		posTotalImprod = i2;
		// Number of rows under the unproductive heading; zero when no operation is improductive,
		// which drives the row removals near the end.
		int nbImproductives = posTotalImprod - posImprod;
		i2++;
		s = "TOTAL GLOBAL";
		this.model.addRow(new Object[0]);
		this.jTable1.getModel().setValueAt(new String(s), i2, 0);
		posTotalGlobal = i2;
		// Columns 3 and 4 are given empty strings on every row so the zero-row filter can cast
		// them to String; rows that are never filled keep empty text and are not removed.
		for (i = 0; i < this.jTable1.getModel().getRowCount(); i++)
		{
			this.jTable1.getModel().setValueAt(new String(""), i, 3);
			this.jTable1.getModel().setValueAt(new String(""), i, 4);
		}
		int numCotraitant = this.jListCotraitants.getSelectedIndex();
		double dTauxHoraire = Main.coTab[numCotraitant].salaireHoraire;

		int numJour = 0;
		int jour = 0;
		String dateAffichage = "";

		boolean jourOk = false;
		int numSemaine = 0;
		String str1 = "";

		String typeFiche = this.jLblType.getText();

		// The selected entry holds the week number at 1..3 and the year at 4..8
		str1 = this.jListSemaines.getSelectedValue().toString();
		String sAnneeSelectionnee = str1.substring(4, 8);
		str1 = str1.substring(1, 3);
		numSemaine = Integer.parseInt(str1);
		int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);

		int moisClick = 0;
		Main.param.annee = Main.jTextAnnee.getText();
		String d = "01/01/" + Main.param.annee;
		int annee = 0;
		DateFormat fmt = DateFormat.getDateInstance(3, Locale.FRANCE);

		int isdate = 0;
		try
		{
			annee = Integer.parseInt(Main.param.annee);
			isdate = 1;
		}
		catch (Exception exception)
		{
			isdate = 0;
		}
		// Years outside 1980..2100 or not numeric skip the week search, leaving semaineCliquee at
		// 0 so no day matches later.
		if ((isdate == 1) && ((annee < 1980) || (annee > 2100))) isdate = 0;
		if (isdate == 1)
		{
			annee = Integer.parseInt(Main.param.annee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			// With at least four days in the first week, week numbers follow the ISO-style rule,
			// so a week number can belong to days in late December or early January of a
			// neighbouring year.
			calendrier.setMinimalDaysInFirstWeek(4);

			int an = calendrier.get(1);
			i = 0;
			String nomMois = "";
			DefaultListModel MonModele = new DefaultListModel();
			// Looks for the first day of the selected week
			while ((an < (annee + Main.nbAnnees)) && (!(jourOk)))
			{
				jour = calendrier.get(5);

				int mois = calendrier.get(2);
				int semaine = calendrier.get(3);

				int jours = calendrier.get(7);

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
				}

				String contenu = new StringBuilder()
						.append(String.valueOf(jour)).append(" ")
						.append(nomMois).append(" ").append(String.valueOf(an))
						.toString();
				MonModele.addElement(contenu);

				typeFiche = this.jLblType.getText();
				// The day of year is then replaced by numJour + 1, a running count from 1 January
				// of the start year, so days in later years get numbers above 366.
				if ((numSemaine == semaine) && (an == iAnneeSelectionnee))
				{
					jourOk = true;
					dateAffichage = contenu;
					jourAnnee = calendrier.get(6);
					semaineCliquee = numSemaine;

					jourAnnee = numJour + 1;
				}

				// Field 6 is DAY_OF_YEAR; adding one rolls over into the next month and year, and
				// the loop test rereads the year.
				calendrier.add(6, 1);
				an = calendrier.get(1);
				numJour++;
			}
		}

		DefaultComboBoxModel MonModeleCombo = new DefaultComboBoxModel();
		int nbOpMax = Main.opTab[0].nbOperations;

		for (i = 0; i < nbOpMax; i++)
		{
			MonModeleCombo.addElement(Main.opTab[i].nomOperation);
		}
		DefaultComboBoxModel MonModeleCombo2 = new DefaultComboBoxModel();
		int nbCoMax = Main.coTab[0].nbCotraitants;
		for (i = 0; i < nbCoMax; i++)
		{
			MonModeleCombo2.addElement(Main.coTab[i].nom);
		}
		DefaultComboBoxModel MonModeleCombo3 = new DefaultComboBoxModel();
		int nbtaMax = Main.taTab[0].nbTa;
		for (i = 0; i < nbtaMax; i++)
		{
			String tache = new StringBuilder()
					.append(Main.taTab[i].code).append(" ")
					.append(Main.taTab[i].abreviation).toString();
			MonModeleCombo3.addElement(tache);
		}

		int jourclick = jourAnnee;

		moisClick = 0;
		moisClick = this.jListMois1.getSelectedIndex();
		numCotraitant = this.jListCotraitants.getSelectedIndex();
		String nomAnnee = this.jLblAnnee.getText();
		d = "01/01/" + nomAnnee;
		String tauxHoraire = this.jLblTauxHoraire.getText();
		annee = 0;
		fmt = DateFormat.getDateInstance(3, Locale.FRANCE);

		isdate = 0;
		for (i = 0; i < Main.opTab[0].nbOperations; i++)
		{
			Main.opTab[i].nbHeures = 0.0D;
			Main.opTab[i].montantEuros = 0.0D;
		}

		try
		{
			annee = Integer.parseInt(nomAnnee);
			isdate = 1;
		}
		catch (Exception exception)
		{
			isdate = 0;
		}
		// The second pass uses the year shown in jLblAnnee, not Main.param.annee; both must give
		// the same start year or the day numbers drift apart.
		if ((isdate == 1) && ((annee < 1980) || (annee > 2100))) isdate = 0;
		if (isdate == 1)
		{
			numJour = 0;

			annee = Integer.parseInt(nomAnnee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
			calendrier.setMinimalDaysInFirstWeek(4);

			int an = calendrier.get(1);
			i = 0;
			String nomMois = "";
			// Resets the per-co-contractor counters of every task
			while (i < Main.opTab[0].nbOperations)
			{
				for (int jj = 0; jj < Main.opTab[i].dossiersclientB[0].nbDo; jj++)
				{
					int kk = 0;

					tachesNbHeuresTableau[] b = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
					while (kk < Main.taTab[0].nbTa)
					{
						tachesNbHeuresTableau b2 = new tachesNbHeuresTableau();
						b2.nbHeuresPhase = 0.0D;
						b2.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
						b2.nbHeuresSupPhase2 = new double[Main.coTab[0].nbCotraitants];
						b2.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
						b[kk] = b2;
						Main.opTab[i].dossiersclientB[jj].tachesHeures = b;
						int mm = 0;
						while (mm < Main.coTab[0].nbCotraitants)
						{
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0D;
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresSupPhase2[mm] = 0.0D;
							Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0D;

							mm++;
						}

						kk++;
					}
				}

				i++;
			}

			i = 0;
			int posC = posClient;
			int posI = posImprod;

			// Adds up the assignments of the days of the selected week
			while (an < (annee + Main.nbAnnees))
			{
				jour = calendrier.get(5);

				int mois = calendrier.get(2);
				jourAnnee = calendrier.get(6);
				int semaine = calendrier.get(3);

				// Must use the same running day count as the first loop, because
				// lectureJourneeAffectation is keyed by it.
				jourAnnee = numJour + 1;

				if ((semaineCliquee == semaine) && (an == iAnneeSelectionnee))
				{
					for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++)
					{
						int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
						int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
						int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
						int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
						double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
						double dForfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
						double heureSup = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeuresSup;
						dTauxHoraire = Main.tauxHoraire(calendrier, numCotraitant2);

						double montant2 = 0.0D;
						// A lump sum overrides the hourly amount: 3 h at 20.00 gives 60.00, but
						// with dForfait 50.00 the amount is 50.00.
						if (heure2 > 0.0D)
							montant2 = dTauxHoraire * heure2;
						if (dForfait > 0.0D)
							montant2 = dForfait;
						// Only the selected co-contractor's assignments reach the task counters;
						// the other assignments still add to totalHeures, which is reset after the
						// loop.
						if (numCotraitant == numCotraitant2)
						{
							Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] += heure2;
							Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] += montant2;
							Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresSupPhase2[numCotraitant2] += heureSup;
						}

						if (numCotraitant == numCotraitant2)
						{
							Main.opTab[numOperation2].nbHeures += heure2;
						}
						totalHeures += heure2;
						totalHeuresSup += heureSup;
					}
				}

				calendrier.add(6, 1);
				an = calendrier.get(1);
				numJour++;
			}

			totalHeures = 0.0D;
			int mm = 0;
			int kk = 0;
			int ii = 0;
			int jj = 0;
			int ll = 0;
			posC = posClient;
			posI = posImprod;
			// Fills the table rows in the order they were created above
			for (mm = 0; mm < Main.opTab[0].nbOperations; mm++)
			{
				String operation2 = Main.opTab[mm].nomOperation;
				Main.opTab[mm].nbHeures = 0.0D;

				for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++)
				{
					String client2 = Main.opTab[mm].dossiersclientB[jj].nomDossier;
					ll = 0;
					while (ll < Main.taTab[0].nbTa)
					{
						double heure2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
						double heureSup2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresSupPhase2[numCotraitant];
						totalHeures += heure2;
						totalHeuresSup = (totalHeures + heureSup2);

						String sheure2 = Decimale.format(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant]);

						String sheureSup2 = Decimale.format(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresSupPhase2[numCotraitant]);
						double montant2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[numCotraitant];
						double a = montant2;
						a *= 100.0D;

						// Rounds to cents, halves going up: 12.345 becomes 1234.5, then 1235 after
						// adding 0.5 and truncating, then 12.35. The int cast limits amounts to
						// about 21 million.
						a = (int)(a + 0.5D);
						a /= 100.0D;
						montant2 = a;
						String smontant2 = Decimale.format(montant2);

						boolean bTacheImproductive = Main.taTab[ll].tacheImproductive;

						if (!(Main.opTab[mm].operationImproductive))
						{
							if (!(bTacheImproductive))
							{
								this.jTable1.getModel().setValueAt(
										new String(sheure2),
										posClientProductive, 3);
								this.jTable1.getModel().setValueAt(
										new String(sheureSup2), posClientProductive,
										4);
								this.jTable1.getModel().setValueAt(
										new String(smontant2), posClientProductive,
										5);
							}
							if ((bTacheImproductive))
							{
								this.jTable1.getModel().setValueAt(
										new String(sheure2),
										posClientImproductive, 3);
								this.jTable1.getModel().setValueAt(
										new String(sheureSup2),
										posClientImproductive, 4);
								this.jTable1.getModel().setValueAt(
										new String(smontant2),
										posClientImproductive, 5);
							}
						}

						if ((Main.opTab[mm].operationImproductive))
						{
							this.jTable1.getModel().setValueAt(
									new String(sheure2), posI, 3);
							this.jTable1.getModel().setValueAt(
									new String(sheureSup2), posI, 4);
							this.jTable1.getModel()
							.setValueAt(new String(smontant2), posI, 5);
						}
						if (!(Main.opTab[mm].operationImproductive))
						{
							totalHeuresClients += heure2;
							totalHeuresSupClients += heureSup2;
							totalMontantsClients += montant2;

							if (!(bTacheImproductive))
							{
								totalHeuresClientsProductives += heure2;
								totalHeuresSupClientsProductives += heureSup2;
								totalMontantsClientsProductives += montant2;
							}
							if ((bTacheImproductive))
							{
								totalHeuresClientsImproductives += heure2;
								totalHeuresSupClientsImproductives += heureSup2;
								totalMontantsClientsImproductives += montant2;
							}
						}
						if ((Main.opTab[mm].operationImproductive))
						{
							totalHeuresImproductives += heure2;
							totalHeuresSupImproductives += heureSup2;
							totalMontantsImproductives += montant2;
						}
						totalHeuresGlobal += heure2;
						totalHeuresSupGlobal += heureSup2;
						totalMontantsGlobal += montant2;
						if (!(Main.opTab[mm].operationImproductive))
						{
							posC++;
							if (!(bTacheImproductive))
								posClientProductive++;
							if ((bTacheImproductive))
								posClientImproductive++;
						}
						if ((Main.opTab[mm].operationImproductive))
							posI++;
						ll++;
						kk++;
					}

				}

			}
		}

		String stotalHeuresClientsProductives = Decimale.format(totalHeuresClientsProductives);

		String stotalMontantsClientsProductives = Decimale.format(totalMontantsClientsProductives);

		String stotalHeuresClientsImproductives = Decimale.format(totalHeuresClientsImproductives);

		String stotalMontantsClientsImproductives = Decimale.format(totalMontantsClientsImproductives);

		String stotalHeuresSupClientsProductives = Decimale.format(totalHeuresSupClientsProductives);

		String stotalHeuresSupClientsImproductives = Decimale.format(totalHeuresSupClientsImproductives);

		String stotalHeures = Decimale.format(totalHeuresGlobal);
		String stotalHeuresSup = Decimale.format(totalHeuresSupGlobal);
		double a = totalMontantsGlobal;
		a *= 100.0D;
		a = (int)(a + 0.5D);
		a /= 100.0D;
		totalMontantsGlobal = a;
		a = totalMontantsClients;
		a *= 100.0D;
		a = (int)(a + 0.5D);
		a /= 100.0D;
		totalMontantsClients = a;
		a = totalMontantsImproductives;
		a *= 100.0D;
		a = (int)(a + 0.5D);
		a /= 100.0D;
		totalMontantsImproductives = a;

		String stotalMontant = Decimale.format(totalMontantsGlobal);

		i = this.jTable1.getModel().getRowCount() - 1;

		this.jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
		this.jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
		this.jTable1.getModel()
		.setValueAt(new String(stotalHeuresSup), i, 4);
		this.jTable1.getModel().setValueAt(new String(stotalMontant), i, 5);

		s = Decimale.format(totalHeuresImproductives);
		this.jTable1.getModel().setValueAt(new String(s), posTotalImprod, 3);
		s = Decimale.format(totalHeuresSupImproductives);
		this.jTable1.getModel().setValueAt(new String(s), posTotalImprod, 4);
		s = Decimale.format(totalMontantsImproductives);
		this.jTable1.getModel().setValueAt(new String(s), posTotalImprod, 5);
		s = Decimale.format(totalHeuresClients);
		this.jTable1.getModel().setValueAt(new String(s), posTotalClient, 3);
		s = Decimale.format(totalHeuresSupClients);
		this.jTable1.getModel().setValueAt(new String(s), posTotalClient, 4);
		s = Decimale.format(totalMontantsClients);
		this.jTable1.getModel().setValueAt(new String(s), posTotalClient, 5);

		this.jTable1.getModel().setValueAt(stotalHeuresClientsProductives,
				posTotalClientProductive, 3);
		this.jTable1.getModel().setValueAt(
				stotalHeuresSupClientsProductives,
				posTotalClientProductive, 4);
		this.jTable1.getModel().setValueAt(
				stotalMontantsClientsProductives,
				posTotalClientProductive, 5);

		this.jTable1.getModel().setValueAt(
				stotalHeuresClientsImproductives,
				posTotalClientImproductive, 3);
		this.jTable1.getModel().setValueAt(
				stotalHeuresSupClientsImproductives,
				posTotalClientImproductive, 4);
		this.jTable1.getModel().setValueAt(
				stotalMontantsClientsImproductives,
				posTotalClientImproductive, 5);

		// With no unproductive operation the unproductive total row is removed first; removing it
		// before posTotalClient matters because posTotalClient is lower and would otherwise shift
		// it.
		if (nbImproductives == 0)
		{
			this.model.removeRow(posTotalImprod);
			this.model.removeRow(posTotalClient);
		}

		// Removes the rows whose hours, overtime and amount are all zero
		flag = false;
		// Zero values are matched with either decimal separator since DecimalFormat follows the
		// default locale. After a removal the for loop still advances, so the row that shifted up
		// is skipped; the outer loop repeats until a full pass removes nothing.
		while (!flag)
		{
			i = 0;
			flag = true;
			for (; i < this.jTable1.getModel().getRowCount(); i++)
			{
				String cont = (String)this.jTable1.getModel().getValueAt(i, 3);
				String cont2 = (String)this.jTable1.getModel().getValueAt(i, 5);
				String cont3 = (String)this.jTable1.getModel().getValueAt(i, 4);
				if (((cont.compareTo("0.00") == 0) || (cont.compareTo("0,00") == 0))
						&& ((cont2.compareTo("0.00") == 0) || (cont2.compareTo("0,00") == 0))
						&& ((cont3.compareTo("0.00") == 0) || (cont3.compareTo("0,00") == 0)))
				{
					this.model.removeRow(i);
					flag = false;
				}
			}
		}
	}
}
