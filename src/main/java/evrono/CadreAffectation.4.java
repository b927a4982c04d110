package evrono;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class CadreAffectation extends JFrame implements Printable{
		static JLabel jLblDate = new JLabel();
		JComboBox jCmbCotraitants = new JComboBox();
		JComboBox jCmbOperations = new JComboBox();
		JTextField jTextHeures = new JTextField();
		JLabel jLblJour = new JLabel();
		JComboBox jCmbTaches = new JComboBox();
		JComboBox jCmbDossiers = new JComboBox();
		JTextField jTextnoOperation = new JTextField();
		JTextField jTextnoDossier = new JTextField();
		JTextField jTextnoTache = new JTextField();
		JLabel jLblOperation = new JLabel();
		JLabel jLblDossier = new JLabel();
		JLabel jLblTache = new JLabel();
		JTextField jTextOp = new JTextField();
		JTextField jTextDo = new JTextField();
		JTextField jTextTa = new JTextField();
		JTextField jTextnoCotraitant = new JTextField();
		JTextField jTextCo = new JTextField();
		JLabel jLblTypeAffectation = new JLabel();
		JTable jTableAffectations = new JTable(model);
		JTextField jTextForfait = new JTextField();
		JTextField jTextHeuresSup = new JTextField();
		JTextField jTextHeureFin = new JTextField();
		JTextField jTextHeureDebut = new JTextField();
		JCheckBox jCheckBoxConserverDossier = new JCheckBox();
		JComboBox jCmbOperationsNo = new JComboBox();
		JLabel jLabelMentionValidation = new JLabel();
		JComboBox jCmbTachesNo = new JComboBox();
		public void boutonPlus() {
			// ajout d'une affectation journalière aux données
			jLabelMentionValidation.setVisible(false);
			String cotraitant = (String)jCmbCotraitants.getSelectedItem();
			String noCotraitant = jTextCo.getText();
			int numCotraitant = -1;
			String sNoCotraitant = jTextnoCotraitant.getText();
			if (sNoCotraitant.length() > 0) {
				try {
					numCotraitant = Integer.parseInt(sNoCotraitant);
					// Numbers shown to the user start at 1 while the data arrays start at 0, so
					// every typed number is decremented; a typed 3 becomes index 2, and an empty
					// or non-numeric field leaves -1, meaning "not entered".
					numCotraitant--;
				} catch (NumberFormatException e) {
					numCotraitant = -1;
				}
			}
			String operation = (String)jCmbOperations.getSelectedItem();
			int numOperation = -1;
			try {
				numOperation = Integer.valueOf(jTextnoOperation.getText().trim()).intValue();
				numOperation--;
			} catch (NumberFormatException e) {
			}
			String tache = (String)jCmbTaches.getSelectedItem();
			int numDossier = jCmbDossiers.getSelectedIndex();
			String dossier = (String)jCmbDossiers.getSelectedItem();
			int numDossier2 = -1;
			try {
				numDossier2 = Integer.parseInt(jTextnoDossier.getText());
				numDossier2--;
			} catch (NumberFormatException e) {
			}

			// The index from the dossier combo is discarded; from here the dossier number typed in
			// the text field is what counts, shifted to a zero-based index.
			numDossier = numDossier2;
			String dossier2 = jTextDo.getText();
		 	int numTache = -1;
			try {
			numTache = Integer.valueOf(jTextnoTache.getText().trim()).intValue();
			numTache--;
			} catch (NumberFormatException ex) {
		 		numTache = -1;
			}
			String heure = jTextHeures.getText();
			heure = traitementheureAddition(heure);
			String heureSup = jTextHeuresSup.getText();
			double nbHeures;
			try {
				nbHeures = Double.valueOf(heure.trim()).doubleValue();
			} catch (NumberFormatException ex) {
					String heure2 = "";
					int d = 0;
					int f = 1;
					while (heure2.length() < heure.length()) {
						String lettre = heure.substring(d,f);
						if (lettre.compareTo(",") == 0) {
							lettre = ".";
						} else if (lettre.compareTo(".") == 0) {
							lettre=",";
						}
						heure2 += lettre;
						d++;
						f++;
					}
					try {
					nbHeures = Double.valueOf(heure2.trim()).doubleValue();
					} catch (NumberFormatException ex2) {
						nbHeures = 0;
					}
			}
			// nbHeuresSup
			double nbHeuresSup;
			try {
				nbHeuresSup = Double.valueOf(jTextHeuresSup.getText().trim()).doubleValue();
			} catch (NumberFormatException ex) {
					String heure2 = "";
					int d = 0;
					int f = 1;
					while (heure2.length() < heureSup.length()) {
						String lettre = heureSup.substring(d,f);
						if (lettre.compareTo(",") == 0) {
							lettre = ".";
						} else if (lettre.compareTo(".") == 0) {
							lettre=",";
						}
						heure2 += lettre;
						d++;
						f++;
					}
					try {
					nbHeuresSup = Double.valueOf(heure2.trim()).doubleValue();
					} catch (NumberFormatException ex2) {
						nbHeuresSup = 0;
					}
			}
			// fin de nbHeuresSup
			heure = jTextForfait.getText();
			double forfait;
			try {
				forfait = Double.valueOf(jTextForfait.getText().trim()).doubleValue();
			} catch (NumberFormatException ex) {
					String forfait2 = "";
					int d = 0;
					int f = 1;
					while (forfait2.length() < heure.length()) {
						String lettre = heure.substring(d,f);
						if (lettre.compareTo(",") == 0) {
							lettre = ".";
						} else if (lettre.compareTo(".") == 0) {
							lettre=",";
						}
						forfait2 += lettre;
						d++;
						f++;
					}
					try {
					forfait = Double.valueOf(forfait2.trim()).doubleValue();
					} catch (NumberFormatException ex2) {
						forfait = 0;
					}
			}


			// verification que saisie est correcte, sinon numDossier = -1 ....
			// verifier si entres dans les zones multimap
			if (numDossier == -1 || numOperation == -1 || numTache == -1 || numCotraitant == -1) {
				try {
					numOperation = Integer.valueOf(jTextnoOperation.getText().trim()).intValue();
					numOperation--;	// Attention il y a décalage car dans la partie 2 sur les donnees les operations commencent a 0 mais dans la partie client c'est 1
				} catch (NumberFormatException ex) {
					numOperation = -1;
				}
				if (numOperation >= jCmbOperations.getItemCount()) {
					numOperation = -1;
				}
				try {
					numDossier = Integer.valueOf(jTextnoDossier.getText().trim()).intValue();
					numDossier--;	// Attention il y a décalage car dans la partie 2 sur les donnees les DOssiers commencent a 0 mais dans la partie client c'est 1
				} catch (NumberFormatException ex) {
					numDossier = -1;
				}
				if (numOperation != -1 && numDossier >= Main.opTab[numOperation].dossiersclientB[0].nbDo) {
					numDossier = -1;
				}
				try {
					numTache = Integer.valueOf(jTextnoTache.getText().trim()).intValue();
					numTache--;	// Attention il y a décalage car dans la partie 2 sur les donnees les taches commencent a 0 mais dans la partie client c'est 1
				} catch (NumberFormatException ex) {
					numTache = -1;
				}
				try {
					numCotraitant = Integer.valueOf(jTextnoCotraitant.getText().trim()).intValue();
					numCotraitant--;	// Attention il y a décalage car dans la partie 2 sur les donnees les cotraitants commencent a 0 mais dans la partie client c'est 1
				} catch (NumberFormatException ex) {
					numCotraitant = -1;
				}

				if (numOperation == -1) {
					jTextnoOperation.setText("");
				}
				if (numDossier == -1) {
					jTextnoDossier.setText("");
				}
				if (numTache == -1) {
					jTextnoTache.setText("");
				}
				if (numCotraitant == -1) {
					jTextnoCotraitant.setText("");
				}
			}
			// An entry is saved only when at least one of hours, overtime or flat rate is non-zero
			// and all four numbers are valid; otherwise nothing is written and the typed values
			// stay in place.
			if ((nbHeures != 0 || forfait != 0 || nbHeuresSup != 0) && numDossier != -1 && numCotraitant != -1 && numOperation != -1 && numTache != -1) {
				jTextnoOperation.setText("");
				// With the keep-dossier box checked, the dossier number and name survive so
				// several entries can be made on the same dossier in a row.
				if (!jCheckBoxConserverDossier.isSelected()) {
					jTextnoDossier.setText("");
				}
				if (!jCheckBoxConserverDossier.isSelected()) {
					jTextDo.setText("");
				}
				jTextnoTache.setText("");
				jTextOp.setText("");
				jTextTa.setText("");
				jLblOperation.setText("");
				jLblDossier.setText("");
				jLblTache.setText("");
				jTextOp.setFocusable(true);
				jTextOp.requestFocus();
				int jour = Integer.parseInt(jLblJour.getText());
				// The count of existing entries lives in slot 0 of the day's list, so it doubles
				// as the index where the new entry is written; the count is bumped only after the
				// entry is stored.
				int numAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;	/* je sais que autant de lignes que d'affectation */
				journeeAnnee ja1 = new journeeAnnee();
				affectation af = new affectation();
				if (numAffectation != -1) {
					if (numAffectation == 0) {
						af.nbAf = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
					}
					ja1 = Main.lectureJourneeAffectation(jour);
					ja1.affectationJournee[numAffectation] = af;	/* ajout d'une affectation à la liste des affectations */
					ja1.affectationJournee[numAffectation].numCotraitant = numCotraitant;
					ja1.affectationJournee[numAffectation].numOperation = numOperation;
					ja1.affectationJournee[numAffectation].numDossier = numDossier;
					ja1.affectationJournee[numAffectation].numTache = numTache;
					// A positive flat rate replaces the hour count, so the stored hours become 0;
					// the history line below records that zeroed value as well.
					if (forfait > 0) {
						nbHeures = 0;
					}
					ja1.affectationJournee[numAffectation].nbHeures = nbHeures;
					ja1.affectationJournee[numAffectation].nbHeuresSup = nbHeuresSup;
					ja1.affectationJournee[numAffectation].dForfait = forfait;
					ja1.affectationJournee[numAffectation].typeAffectation = jLblTypeAffectation.getText();	/* types : jours, horaires, différences d'horaires */
					String sNoAffectation = String.valueOf(numAffectation);
					af.numCotraitant = numCotraitant;
					af.numOperation = numOperation;
					af.numDossier = numDossier;
					af.numTache = numTache;
					af.nbHeures = nbHeures;
					af.nbHeuresSup = nbHeuresSup;
					af.dForfait = forfait;
					af.typeAffectation = jLblTypeAffectation.getText();	/* types : jours, horaires, différences d'horaires */
					af.signatureElectronique = Main.signatureElectronique();
					/* ecriture de l'affectation à jour j sur disque */
					ja1.affectationJournee[0].nbAf++;	/* nombre d'affectations */
					Main.ecritureJourneeAffectation(jour, ja1);
					// The day is passed as jour-1, so this call is zero-based while
					// lectureJourneeAffectation and ecritureJourneeAffectation take the day as
					// shown.
					ajouteUneJourneeModifee(jour-1);
					// ajout à l'historique
					// +aff;date;jour;noaff:numAffectation;numCotraitant;CoTraitant;;numOperation;Opération;numDossier;Dossier;numTache;Tache;Heures;HeuresSup;Forfait
					String sLigneHistorique = "";
					sLigneHistorique = "+aff;" +
					jLblDate.getText() + ";" +
					String.valueOf(jour) + ";" +
					"noaff:" + sNoAffectation + ";" +
					String.valueOf(numCotraitant) + ";" + cotraitant + ";" +
					";" +
					String.valueOf(numOperation) + ";" + operation + ";" +
					String.valueOf(numDossier2) + ";" +
					dossier2 + ";" +
					String.valueOf(numTache) + ";" + tache + ";" +
					String.valueOf(nbHeures) + ";" +
					String.valueOf(nbHeuresSup) + ";" +
					String.valueOf(forfait);
					ajouteLigneHistorique(sLigneHistorique);
					// fin de ajout à l'historique
					// mettre à jour le tableau affichage dans le cadre
					remplitListe();
					// en mode client, enregistrement de l'affectation dans un fichier
					if (Application.client) {
						try {
							String nomFichier = "";	// ici je dois partir du repertoire servant aux pointages et a la requete pour savoir ou est enregistrees les affectations
							nomFichier = Main.nomRepertoire + "/Affectations/" + Application.computerName + "." + Application.userName + "/" + String.valueOf(jour) + "_" + String.valueOf(numAffectation);
							FileOutputStream fa = new FileOutputStream(nomFichier);
							ObjectOutputStream oa = new ObjectOutputStream(fa);
							oa.writeObject(af);
							oa.close();
							fa.close();
						} catch (IOException e) {
						}
					}
					// fin d'enregistrement fichier
				} else {
					// probleme ?
					ja1 = Main.lectureJourneeAffectation(jour);
					ja1.affectationJournee[0].nbAf = 0;	/* nombre d'affectations */
					Main.ecritureJourneeAffectation(jour, ja1);
				}
				/* vidage des zones saisies */
				jTextHeures.setText("");
				jTextHeuresSup.setText("");
				jTextForfait.setText("");
				jTextHeureDebut.setText("");
				jTextHeureFin.setText("");
				// il faut remplir à nouveau les listes car une disparait
				DefaultComboBoxModel ComboBoxModel= new DefaultComboBoxModel();
				DefaultComboBoxModel ComboBoxModelNo= new DefaultComboBoxModel();
				//------------------------------------------------------------------------
				// boucler sur toutes les Opérations
				//------------------------------------------------------------------------
				OperationTableau tableau = Main.opTab[0];
				int nbOpMax = OperationTableau.nbOperations;
				// Deactivated operations are left out of the list, so a position in jCmbOperations
				// may differ from the operation index; the parallel jCmbOperationsNo model keeps
				// the real index for each visible name.
				for (int i=0;i<nbOpMax;i++) {
					if (!Main.opTab[i].bAffaireDesactivee) {	// une affaire non desactivée
						ComboBoxModel.addElement(Main.opTab[i].nomOperation);
						ComboBoxModelNo.addElement(String.valueOf(i));
					}
				}
				ComboBoxModel.setSelectedItem(null);
				jCmbOperations.setModel(ComboBoxModel);
				jCmbOperationsNo.setModel(ComboBoxModelNo);
				jCmbOperations.setEditable(false);
				/* remplissage taches */
				remplitListeTaches();
				/* remplissage dossiers */
				DefaultComboBoxModel ComboBoxModel4= new DefaultComboBoxModel();
				// The dossier list is reset to a single blank entry until an operation is chosen
				// again.
				ComboBoxModel4.addElement(" ");	// en cas d'éffacement
				ComboBoxModel4.setSelectedItem(null);
				jCmbDossiers.setModel(ComboBoxModel4);
				jCmbDossiers.setEditable(false);
				return;
			}
	    }


		public void remplitListeTaches() {
			/* remplissage taches */
			DefaultComboBoxModel ComboBoxModel3= new DefaultComboBoxModel();
			DefaultComboBoxModel ComboBoxModelNo= new DefaultComboBoxModel();
			//------------------------------------------------------------------------
			// boucler sur toutes les Taches
			//------------------------------------------------------------------------
			int nbtaMax = Main.taTab[0].nbTa;
			// The task list and jCmbTachesNo are filled in step, so the same position in both
			// combos refers to the same task index.
			for (int i=0;i<nbtaMax;i++) {
				String sDenomination = "";
				if (Main.taTab[i].denomination != null) {
					sDenomination = Main.taTab[i].denomination;
				}
				String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation + " " + sDenomination;
				ComboBoxModel3.addElement(contenu);
				ComboBoxModelNo.addElement(String.valueOf(i));
			}
			ComboBoxModel3.setSelectedItem(null);
			jCmbTaches.setModel(ComboBoxModel3);
			jCmbTaches.setEditable(false);
			jCmbTachesNo.setModel(ComboBoxModelNo);
		}
		public void jBtnPlus_mouseClicked(MouseEvent e) {

		}
		public void jBtnPlus_actionPerformed(ActionEvent e) {
			boutonPlus();
	    }

		//-----------------------
		// Impression
		//-----------------------
	class impressionThread extends Thread {
	   int typeImpression = 1;
	   String sCotraitantSelectionne = "";
	   impressionThread(int type, String cotraitantSelectionne) {
		 typeImpression = type;
		 sCotraitantSelectionne = cotraitantSelectionne;
	   }
	   public void run() {
		Application.ancienLookAndfeel();
		ImpCadreAffectations dlgImpression = new ImpCadreAffectations();
		ImpCadreAffectations.nbLignes = jTableAffectations.getRowCount();
		ImpCadreAffectations.nbLignesDebut = 0;
		// calcul du nombre de pages (45 lignes par page)
		int nblignes = 0;
		ImpCadreAffectations.noPage = 1;
		ImpCadreAffectations.nbPages = 0;
		// Pages hold 45 lines, rounded up: 46 rows give 2 pages, 0 rows give 0 pages.
		while (nblignes < ImpCadreAffectations.nbLignes) {
			nblignes+=45;
			ImpCadreAffectations.nbPages++;
		}
		dlgImpression.setSize(new Dimension(420, 594));
		Dimension dlgSize = dlgImpression.getSize();
		Dimension frmSize = getSize();
		Point loc = getLocation();
		dlgImpression.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		dlgImpression.jLblJour.setText(jLblJour.getText());
		dlgImpression.jLblDate.setText(jLblDate.getText());
		String contenu = "(" + String.valueOf(ImpCadreAffectations.noPage) + "/";
		contenu += String.valueOf(ImpCadreAffectations.nbPages) + ")";
		dlgImpression.setTitle("Prévisualisation avant impression  " + contenu);
		int dec = 0;
		// composer lignes pour prévisualisation et impression
		int jour = Integer.parseInt(jLblJour.getText());
		int numAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf - 1;
		int i;
				ImpCadreAffectations.annee = CadreAffectation.jLblDate.getText();	// annee reçoit la date affichée
				for (i=0;i<numAffectation+1;i++) {
					//i = boucle sur les affectations quel que soit le filtrage
					String cotraitant2 = "";
					int numCotraitant2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numCotraitant;
					// Entries whose co-contractor is -1 are skipped without being counted in dec,
					// so under type 2 they still take up a row index.
					if (numCotraitant2 != -1) {
						cotraitant2 = Main.coTab[numCotraitant2].nom;
						int numOperation2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numOperation;
						String operation2 = Main.opTab[numOperation2].nomOperation;
						// Dossier 0 is used whenever the operation has no dossiers, so the lookup
						// below never indexes with a -1 dossier number.
						int numDossier2 = 0;	/* si pas de dossier alors dossier est = 0 par defaut car il faut toujours en avoir 1 */
						try {
							if (Main.opTab[numOperation2].dossiersclientB[0].nbDo > 0) {
								numDossier2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numDossier;
							}
						} catch (NullPointerException npe) {
							numDossier2 = 0;
						}
						String dossier2 = "";
						try {
							if (Main.opTab[numOperation2].dossiersclientB[0].nbDo > 0) {
								dossier2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].nomDossier;
							}
						} catch (NullPointerException npe) {
							dossier2 = "";
						}
						int numTache2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numTache;
						String tache2;
						try {
							if (Main.taTab[0].nbTa > 0) {
							  tache2 = "";
							} else {
							  tache2 = "";
							}
							tache2 = Main.taTab[numTache2].code + " " + Main.taTab[numTache2].abreviation;
						} catch (NullPointerException npe) {
							tache2 = "";
						}
						String heure2 = String.valueOf(Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeures);
						String heureSup2 = String.valueOf(Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeuresSup);
						contenu = cotraitant2 + " " + operation2 + " Dossier : " + dossier2 + " Tâche : " + tache2 + " -> " +heure2 + " heures";
						// When filtering, dec counts the skipped entries, so i-dec packs the kept
						// rows at the top of the table with no gaps; with 5 entries of which 2 are
						// skipped, 3 rows are written at 0, 1 and 2.
						if (typeImpression == 2 && sCotraitantSelectionne.compareTo(cotraitant2) == 0) {
							// avec filtrage de cotraitant
							ImpCadreAffectations.contTable[i-dec][0] = cotraitant2;
							ImpCadreAffectations.contTable[i-dec][1] = operation2;
							ImpCadreAffectations.contTable[i-dec][2] = dossier2;
							ImpCadreAffectations.contTable[i-dec][3] = tache2;
							ImpCadreAffectations.contTable[i-dec][4] = heure2;
							ImpCadreAffectations.contTable[i-dec][5] = String.valueOf(numCotraitant2);
							ImpCadreAffectations.contTable[i-dec][6] = heureSup2;
						} else {
							if (typeImpression == 2) {
								dec++;
							}
						}
						if (typeImpression == 1) {
							ImpCadreAffectations.contTable[i][0] = cotraitant2;
							ImpCadreAffectations.contTable[i][1] = operation2;
							ImpCadreAffectations.contTable[i][2] = dossier2;
							ImpCadreAffectations.contTable[i][3] = tache2;
							ImpCadreAffectations.contTable[i][4] = heure2;
							ImpCadreAffectations.contTable[i][5] = String.valueOf(numCotraitant2);
							ImpCadreAffectations.contTable[i][6] = heureSup2;
						}
					}
			}
			// sans filtrage
			if (typeImpression == 1) {
				numAffectation = i;
			}
			// avec filtrage de cotraitant
			if (typeImpression == 2) {
				numAffectation = i - dec;
			}
			ImpCadreAffectations.nbLignes = numAffectation;
			// The first page shows at most 45 lines; nbLignesFin marks where that page stops.
			if (ImpCadreAffectations.nbLignes > 45) {
				ImpCadreAffectations.nbLignesFin = 45;
			} else {
				ImpCadreAffectations.nbLignesFin = ImpCadreAffectations.nbLignes;
			}
		// lancement du cadre et envoi d'informations
		ImpCadreAffectations.typeRecapitulatif = 1;
		// The print settings and rows are written to a file in a fixed order for the external
		// print program to read; the same order must be kept on the reading side.
		try {
			FileOutputStream f  = new FileOutputStream(Start.javaHome + "implist");
			ObjectOutputStream o = new ObjectOutputStream(f);
			o.writeObject(String.valueOf(ImpCadreAffectations.typeRecapitulatif));
			o.writeObject(ImpCadreAffectations.cotraitant);
			o.writeObject(ImpCadreAffectations.mois);
			o.writeObject(ImpCadreAffectations.salaire);
			o.writeObject(ImpCadreAffectations.annee);
			o.writeObject(String.valueOf(ImpCadreAffectations.nbLignes));
			o.writeObject(ImpCadreAffectations.contTable);
			String impExterne = "";
			if (Main.paramGeneraux.impressionMac) {
				dlgImpression.impressionExterne = true;
			}
			if (!Main.paramGeneraux.impressionMac) {
				dlgImpression.impressionExterne = false;
			}
			if (dlgImpression.impressionExterne) {
				impExterne = "OUI";
			}
			if (!dlgImpression.impressionExterne) {
				impExterne = "NON";
			}
			o.writeObject(impExterne);
			o.close();
			f.close();
		} catch (IOException e) {
		}
		if (!Main.paramGeneraux.impressionMac) {
			dlgImpression.show();
		}
		if (Main.paramGeneraux.impressionMac) {
			String s = System.getProperty("os.name");
			// Only the first letter of the OS name is checked: "M" launches the jar, "W" launches
			// the Windows executable, and any other system gets neither the preview nor an
			// external print.
			String pl = s.substring(0,1);
			if (pl.compareTo("M") == 0) {
				try {
					dlgImpression.dispose();
					Runtime.getRuntime().exec("open IMPLIST.jar");
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(null,"Erreur Mac");
					System.exit(0);
				}
			}
			if (pl.compareTo("W") == 0) {
				try {
					dlgImpression.dispose();
					Runtime.getRuntime().exec("IMPLISTW.exe");
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(null,"Erreur PC");
					System.exit(0);
				}
			}
		}
	   }
   }
}
