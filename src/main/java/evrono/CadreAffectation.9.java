package evrono;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

/**
 * @description Classe permettant d'affecter des activités à un salarié donné
 */
public class CadreAffectation extends JFrame implements Printable {
	JLabel jLblJour = new JLabel();
	JTextField jTextnoDossier = new JTextField();
	JTextField jTextDo = new JTextField();

	DefaultTableModel model = new DefaultTableModel() {
		@Override
		public boolean isCellEditable(int row, int column) {
			return false; // toutes les cellules ne sont pas modifiables
		}
	};
	JTable jTableAffectations = new JTable(model);
	JCheckBox jCheckBoxConserverDossier = new JCheckBox();
	JButton jBtnCopier = new JButton();
	JComboBox jCmbLignesNoAffectations = new JComboBox();



	public void boutonExportCSV() {
		JFileChooser jFileChooser2 = new JFileChooser();

		jFileChooser2.setFileFilter(new FileFilter() {

			@Override
			public boolean accept(File f) {
				String name = f.getName().toLowerCase();
				if (name.endsWith(".csv") || f.isDirectory()) {
					return true;
				}
				return false;
			}

			@Override
			public String getDescription() {
				return "fichiers export csv";
			}
		});

		File dossierCourant = new File(".");

		String nomF = Start.javaUserPath;
		// Drops the last character of Start.javaUserPath, which is taken to end with a separator,
		// before it is used as the start folder.
		nomF = nomF.substring(0, nomF.length() - 1);

		File f2 = new File(nomF);
		jFileChooser2.setCurrentDirectory(f2);

		int returnVal2 = jFileChooser2.showSaveDialog(this);

		if (returnVal2 == JFileChooser.APPROVE_OPTION) {
			String nom = jFileChooser2.getSelectedFile().getName();
			String dir = jFileChooser2.getSelectedFile().getPath();
			String nf2 = dir;

			int l = nf2.length();
			// ".csv" is added when the path does not already end with it. Paths of 4 characters or
			// fewer skip this check.
			if (l > 4) {
				int l2 = l - 4;

				String extension = nf2.substring(l2);
				if (extension.compareTo(".csv") != 0) {
					nf2 = dir + ".csv";
				}
			}

			// The export only runs for paths longer than 2 characters.
			if (l > 2) {
				// Exportation csv

				String sLigne = "";

				try {
					FileWriter fileWriter = new FileWriter(nf2);
					BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

					int iNbLignes = model.getRowCount();
					int iNbColonnes = model.getColumnCount();

					for (int colonne = 0; colonne < iNbColonnes; colonne++) {
						// The first line holds the column headers. Every value, including the last
						// one, is followed by ";".
						String sValeur = jTableAffectations.getColumnModel().getColumn(colonne).getHeaderValue().toString();
						sLigne += sValeur + ";";

					}
					bufferedWriter.write(sLigne);
					bufferedWriter.newLine();

					for (int ligne = 0; ligne < iNbLignes; ligne++) {
						sLigne = "";

						for (int colonne = 0; colonne < iNbColonnes; colonne++)
						{
							String sContenuCellule = "";
							try {

								// An empty cell (null) is written as an empty field instead of
								// stopping the export.
								sContenuCellule = model.getValueAt(ligne, colonne).toString();
							} catch (java.lang.NullPointerException e1) {
								// rien
							}
							sLigne += sContenuCellule + ";";
						}
						bufferedWriter.write(sLigne);
						bufferedWriter.newLine();
					}

					// The writer is closed before the file is opened, so the viewer sees the
					// complete content.
					bufferedWriter.close();

					// Ouverture automatique du fichier exporté
					if (Desktop.isDesktopSupported()) {

						try {
							File myFile = new File(nf2);
							Desktop.getDesktop().open(myFile);
						} catch (IOException ex) {
							JOptionPane.showMessageDialog(null,
									"Attention, le fichier est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau fichier");

						}
					}

				} catch (IOException e1) {
				}

			}

		}
	}

	public void jBtnImpressionCotraitant_mouseClicked(MouseEvent e) {
	}

	public void jCmbCotraitantsImpression_actionPerformed(ActionEvent e) {
	}

	public void jCmbCotraitantsImpression_mouseClicked(MouseEvent e) {
	}

	public void boutonX2() {

		int ligneSelectionnee = jTableAffectations.getSelectedRow();
		// The number shown in the selected row is not used as the slot index. The slot index is
		// the item at the same position in jCmbLignesNoAffectations, so that combo must be filled
		// in the same order as the table rows.
		int selection = ligneSelectionnee == -1 ? -1
				: Integer.parseInt(jCmbLignesNoAffectations.getItemAt(ligneSelectionnee).toString());

		int jour = Integer.parseInt(jLblJour.getText());

		int nbLignesSelectionnees = jTableAffectations.getSelectedRowCount();
		int jNumero = Integer.parseInt(jLblJour.getText());
		int[] lignesSelectionnees = jTableAffectations.getSelectedRows();

		if (selection != -1)

		{
			for (int i = 0; i < nbLignesSelectionnees; i++) {
				// Each selected row is mapped through the combo again, so several rows can be
				// duplicated in one click.
				selection = Integer.parseInt(jCmbLignesNoAffectations.getItemAt(lignesSelectionnees[i]).toString());

				int nbAffectations = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
				Main.lectureJourneeAffectation(jour).affectationJournee[nbAffectations] = recupereAffectation(jour, selection);
				nbAffectations++;
				Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf = nbAffectations;

				ajouteUneJourneeModifee(jour - 1);

				// The list is rebuilt after every append, so the rows and the combo stay aligned
				// with the day that was just changed.
				remplitListe();

			}
		} else {
			JOptionPane.showMessageDialog(null, "Vous devez sélectionner l'affectation à dupliquer !", "Attention !",
					JOptionPane.INFORMATION_MESSAGE);
		}

	}

	public void jBtnx2_mouseClicked(MouseEvent e) {
	}

	/**
	 * Clearing the box empties both the dossier number field and the Do field. Ticking it leaves
	 * them as they are.
	 */
	public void jCheckBoxConserverDossier_mouseClicked(MouseEvent e) {
		if (jCheckBoxConserverDossier.isSelected() == false) {
			jTextnoDossier.setText("");
		}

		if (jCheckBoxConserverDossier.isSelected() == false) {
			jTextDo.setText("");
		}

	}

	public void boutonX2Hier() {

		int ligneSelectionnee = jTableAffectations.getSelectedRow();
		int selection = ligneSelectionnee == -1 ? -1
				: Integer.parseInt(jCmbLignesNoAffectations.getItemAt(ligneSelectionnee).toString());

		int jour = Integer.parseInt(jLblJour.getText());

		int nbLignesSelectionnees = jTableAffectations.getSelectedRowCount();
		int jNumero = Integer.parseInt(jLblJour.getText());
		int[] lignesSelectionnees = jTableAffectations.getSelectedRows();

		if (selection != -1)

		{
			for (int i = 0; i < nbLignesSelectionnees; i++) {
				selection = Integer.parseInt(jCmbLignesNoAffectations.getItemAt(lignesSelectionnees[i]).toString());

				int nbAffectations = Main.lectureJourneeAffectation(jour - 1).affectationJournee[0].nbAf;
				// The copy is read from the displayed day and written to the previous day. The
				// slot count comes from slot 0 of the previous day.
				Main.lectureJourneeAffectation(jour - 1).affectationJournee[nbAffectations] = recupereAffectation(jour, selection);
				nbAffectations++;
				Main.lectureJourneeAffectation(jour - 1).affectationJournee[0].nbAf = nbAffectations;

				JOptionPane.showMessageDialog(null, "L'affectation a bien été dupliquée à la date j-1 !", "Attention !",
						JOptionPane.INFORMATION_MESSAGE);
				ajouteUneJourneeModifee(jour - 1 - 1);
			}
		} else {
			JOptionPane.showMessageDialog(null, "Vous devez sélectionner l'affectation à dupliquer à la date j-1 !",
					"Attention !", JOptionPane.INFORMATION_MESSAGE);
		}

	}

	public void jBtnx2Hier_mouseClicked(MouseEvent e) {
	}

	/**
	 * Same field-by-field copy as recupereAffectation, but it returns an affectation instead of an
	 * affectationTableau.
	 */
	public static affectation recupereAffectationAf(int jour, int selection) {

		affectation at = new affectation();

		String commentaire = Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire;
		String commentaire2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire2;
		String commentaire3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire3;
		double dblReserve1 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dblReserve1;
		double dblReserve2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dblReserve2;
		double dblReserve3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dblReserve3;
		double dForfait = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dForfait;
		int intReserve1 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].intReserve1;
		int intReserve2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].intReserve2;
		int intReserve3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].intReserve3;
		// nbAf is copied too. In slot 0 it is the day's count, so a copy of slot 0 carries that
		// count into its new slot.
		int nbAf = Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbAf;
		double nbHeures = Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbHeures;
		double nbHeuresSup = Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbHeuresSup;
		int numCotraitant = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numCotraitant;
		int numDossier = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numDossier;

		int numOperation = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numOperation;

		int numTache = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numTache;

		String strReserve1 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].strReserve1;
		String strReserve2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].strReserve2;
		String strReserve3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].strReserve3;
		String typeAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[selection].typeAffectation;

		at.commentaire = commentaire;
		at.commentaire2 = commentaire2;
		at.commentaire3 = commentaire3;
		at.dblReserve1 = dblReserve1;
		at.dblReserve2 = dblReserve2;
		at.dblReserve3 = dblReserve3;
		at.dForfait = dForfait;
		at.intReserve1 = intReserve1;
		at.intReserve2 = intReserve2;
		at.intReserve3 = intReserve3;
		at.nbAf = nbAf;
		at.nbHeures = nbHeures;
		at.nbHeuresSup = nbHeuresSup;
		at.numCotraitant = numCotraitant;
		at.numDossier = numDossier;
		at.numOperation = numOperation;
		at.numTache = numTache;
		at.strReserve1 = strReserve1;
		at.strReserve2 = strReserve2;
		at.strReserve3 = strReserve3;
		at.typeAffectation = typeAffectation;

		return at;
	}

	/**
	 * Builds a field-by-field copy of slot selection for day jour. The result can be placed in
	 * another slot or another day without linking the two entries.
	 */
	public static affectationTableau recupereAffectation(int jour, int selection) {

		affectationTableau at = new affectationTableau();

		String commentaire = Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire;
		String commentaire2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire2;
		String commentaire3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire3;
		double dblReserve1 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dblReserve1;
		double dblReserve2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dblReserve2;
		double dblReserve3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dblReserve3;
		double dForfait = Main.lectureJourneeAffectation(jour).affectationJournee[selection].dForfait;
		int intReserve1 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].intReserve1;
		int intReserve2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].intReserve2;
		int intReserve3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].intReserve3;
		int nbAf = Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbAf;
		double nbHeures = Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbHeures;
		double nbHeuresSup = Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbHeuresSup;
		int numCotraitant = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numCotraitant;
		int numDossier = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numDossier;

		int numOperation = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numOperation;

		int numTache = Main.lectureJourneeAffectation(jour).affectationJournee[selection].numTache;

		String strReserve1 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].strReserve1;
		String strReserve2 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].strReserve2;
		String strReserve3 = Main.lectureJourneeAffectation(jour).affectationJournee[selection].strReserve3;
		String typeAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[selection].typeAffectation;

		at.commentaire = commentaire;
		at.commentaire2 = commentaire2;
		at.commentaire3 = commentaire3;
		at.dblReserve1 = dblReserve1;
		at.dblReserve2 = dblReserve2;
		at.dblReserve3 = dblReserve3;
		at.dForfait = dForfait;
		at.intReserve1 = intReserve1;
		at.intReserve2 = intReserve2;
		at.intReserve3 = intReserve3;
		at.nbAf = nbAf;
		at.nbHeures = nbHeures;
		at.nbHeuresSup = nbHeuresSup;
		at.numCotraitant = numCotraitant;
		at.numDossier = numDossier;
		at.numOperation = numOperation;
		at.numTache = numTache;
		at.strReserve1 = strReserve1;
		at.strReserve2 = strReserve2;
		at.strReserve3 = strReserve3;
		at.typeAffectation = typeAffectation;

		return at;
	}

	public void boutonX2Demain() {

		// Unlike boutonX2 and boutonX2Hier, the raw row index is tested against -1 here. It is
		// only used to detect an empty selection and is then replaced through the combo.
		int selection = jTableAffectations.getSelectedRow();

		int jour = Integer.parseInt(jLblJour.getText());

		int nbLignesSelectionnees = jTableAffectations.getSelectedRowCount();
		int jNumero = Integer.parseInt(jLblJour.getText());
		int[] lignesSelectionnees = jTableAffectations.getSelectedRows();

		if (selection != -1)

		{
			for (int i = 0; i < nbLignesSelectionnees; i++) {
				selection = Integer.parseInt(jCmbLignesNoAffectations.getItemAt(lignesSelectionnees[i]).toString());

				int nbAffectations = Main.lectureJourneeAffectation(jour + 1).affectationJournee[0].nbAf;
				// The copy is read from the displayed day and appended to the following day.
				Main.lectureJourneeAffectation(jour + 1).affectationJournee[nbAffectations] = recupereAffectation(jour, selection);
				nbAffectations++;
				Main.lectureJourneeAffectation(jour + 1).affectationJournee[0].nbAf = nbAffectations;

				JOptionPane.showMessageDialog(null, "L'affectation a bien été dupliquée à la date j+1 !", "Attention !",
						JOptionPane.INFORMATION_MESSAGE);
				ajouteUneJourneeModifee(jour + 1 - 1);
			}
		} else {
			JOptionPane.showMessageDialog(null, "Vous devez sélectionner l'affectation à dupliquer à la date j+1 !",
					"Attention !", JOptionPane.INFORMATION_MESSAGE);
		}

	}

	public void jBtnx2Demain_mouseClicked(MouseEvent e) {
	}

	/**
	 * Stores only the day number and the row indexes in Main, not the affectations themselves. The
	 * later paste reads them again from that day, so changes made before pasting are picked up.
	 */
	public void boutonCopier() {
		// Permet de copier les valeurs de la table affectation

		int nbLignesSelectionnees = jTableAffectations.getSelectedRowCount();
		int jourSelectionne = Integer.parseInt(jLblJour.getText());
		int[] lignesSelectionnees = jTableAffectations.getSelectedRows();

		Main.jourSelectionne = jourSelectionne;
		Main.lignesSelectionnees = lignesSelectionnees;
		Main.nbLignesSelectionnees = nbLignesSelectionnees;

		// The button label shows how many rows are waiting to be pasted.
		jBtnCopier.setText("Copier " + String.valueOf(nbLignesSelectionnees));

	}

	public void jBtnCopier_mouseClicked(MouseEvent e) {
	}

	/**
	 * Pastes, onto the displayed day, the rows that boutonCopier stored in Main, read from the day
	 * that was copied. Each pasted row is a fresh object built by recupereAffectation, so the
	 * source day is left unchanged. If nothing was copied, Main.nbLignesSelectionnees is 0 and the
	 * loop does nothing.
	 */
	public void boutonColler() {

		int jour = Integer.parseInt(jLblJour.getText());
		int jourAColler = Main.jourSelectionne;
		int nbLignesSelectionnees = Main.nbLignesSelectionnees;

		for (int i = 0; i < nbLignesSelectionnees; i++) {
			// lecture ligne N° qui va être collée
			int ligneAColler = Main.lignesSelectionnees[i];

			// Slot 0 of a day also holds that day's count: nbAf at index 0 is the number of used
			// slots, so the next free slot is affectationJournee[nbAf]. A day with 3 affectations
			// has nbAf = 3 and receives the new one at index 3.
			int nbAffectations = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
			Main.lectureJourneeAffectation(jour).affectationJournee[nbAffectations] = recupereAffectation(jourAColler, ligneAColler);
			nbAffectations++;
			// The count is written back to slot 0 after appending, so the next paste or duplicate
			// lands one slot further on.
			Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf = nbAffectations;

			// ajouteUneJourneeModifee takes the day number minus one: day 12 is recorded as 11.
			// Every caller keeps this offset, so the duplicate to the previous day passes jour - 1
			// - 1.
			ajouteUneJourneeModifee(jour - 1);
		}

		remplitListe();

	}

	public void jBtnColler_mouseClicked(MouseEvent e) {
	}

	public void boutonAide() {
		JOptionPane.showMessageDialog(null,
				"Un clic sur la première colonne ouvre le récapitulatif mensuel du salarié sélectionné.\n\n"
					+ "Un clic sur la deuxième colonne ouvre le récapitulatif hebdomadaire du salarié sélectionné.\n\n"
					+ "Avant d'utiliser les boutons ci-dessus sélectionner une ou plusieurs ligne(s) de la troisième colonne de la table ci-contre...",
				"Aide", JOptionPane.INFORMATION_MESSAGE);

	}

	public void jBtnAide_mouseClicked(MouseEvent e) {
	}

	public void jMenuItemModifier_actionPerformed(ActionEvent e) {
		// Modification affectation (menu)
		boutonModif(-1, "");
	}

	public void jMenuItemSupprimer_actionPerformed(ActionEvent e) {
		// Supprime une affectation (menu)
		boutonMoins();
	}

	public void jMenuItemDupliquer_actionPerformed(ActionEvent e) {
		// Duplique une affectation (menu)
		boutonX2();

	}

	public void boutonInitialisation() {
		JOptionPane.showMessageDialog(null, "Vous allez réinitialiser les affectations du jour !", "Attention !",
				JOptionPane.INFORMATION_MESSAGE);

		int reponse = JOptionPane.showConfirmDialog(null, "Etes-vous sûr(e) de vouloir réinitialiser les affectations du jour ?",
				"Attention : suppression", JOptionPane.YES_NO_OPTION); // réponse = 0 si oui, 1 si non

		if (reponse == 0) {
			String sNoJour = jLblJour.getText();
			int iNoJour;
			iNoJour = Integer.parseInt(sNoJour);

			String value = " ";
			value = JOptionPane.showInputDialog("Saisissez le mot de passe de réinitialisation des affectations du jour :");

			// le mot de passe attendu est le numéro de version multiplié par 100, arrondi
			double numVersion = Main.texteEnDouble(Main.param.numVersionEvrono);
			// The password is the version number times 100, rounded half up. With a version of
			// 2.37 the value is 237, and "237" must be typed.
			numVersion = numVersion * 100;
			double arrondi = numVersion;
			arrondi = arrondi * 1;
			arrondi = (int) (arrondi + 0.5);
			arrondi = arrondi / 1;
			numVersion = arrondi;

			int i = iNoJour;

			String raz = (String.valueOf((int) numVersion));
			// A cancelled input dialog returns null and is treated as a wrong password.
			if (value != null && value.compareTo(raz) == 0) {
				// Every slot from 0 to 99 is replaced with an empty entry. This includes slot 0,
				// whose nbAf = 0 leaves the day with no affectations.
				for (int j = 0; j < 100; j++) {
					affectationTableau aj = new affectationTableau();
					aj.nbHeures = 0.0;
					aj.numCotraitant = 0;
					aj.numOperation = 0;
					aj.nbAf = 0;
					journeeAnnee ja1 = new journeeAnnee();
					ja1 = Main.lectureJourneeAffectation(i);
					ja1.affectationJournee[j] = aj;
					// The day is written back after each slot is cleared, so an interruption
					// leaves the earlier slots already empty.
					Main.ecritureJourneeAffectation(i, ja1);

				}

				// The calendar is redrawn before the confirmation, so the cleared day is shown as
				// such.
				Main.pan4.insereCalendrier(true);
				JOptionPane.showMessageDialog(null, "La réinitialisation a été correctement effectuée !", "Attention !",
						JOptionPane.INFORMATION_MESSAGE);

				remplitListeTaches();

			}

			else {
				JOptionPane.showMessageDialog(null, "La réinitialisation a été abandonnée !", "Attention !",
						JOptionPane.INFORMATION_MESSAGE);

			}

		}
	}

	public void jBtnInitialisation_mouseClicked(MouseEvent e) {
	}

	public void jMenuItemModeSimplifie_mouseClicked(MouseEvent e) {

	}

	public void jMenuItemModeNormal_mouseClicked(MouseEvent e) {
	}

	public void jMenuItemModeNormal_actionPerformed(ActionEvent e) {
		// The two mode flags are always set as a pair, one true and one false.
		Main.paramGeneraux.bModeAffectationsNormal = true;
		Main.paramGeneraux.bModeAffectationsSimplifie = false;

		JOptionPane.showMessageDialog(null, "Vous venez de basculer en mode normal", "Attention !",
				JOptionPane.INFORMATION_MESSAGE);
	}

	public void jMenuItemModeSimplifie_actionPerformed(ActionEvent e) {
		Main.paramGeneraux.bModeAffectationsNormal = false;
		Main.paramGeneraux.bModeAffectationsSimplifie = true;

		JOptionPane.showMessageDialog(null, "Vous venez de basculer en mode simplifié", "Attention !",
				JOptionPane.INFORMATION_MESSAGE);
	}

}
