package evrono;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class CadreAffectation extends JFrame implements Printable{
	static JLabel jLblDate = new JLabel();
	JComboBox jCmbCotraitants = new JComboBox();
	JComboBox jCmbOperations = new JComboBox();
	JTextField jTextHeures = new JTextField();
	JButton jBtnPlus = new JButton();
	JLabel jLblJour = new JLabel();
	JButton jBtnImpression = new JButton();
	JComboBox jCmbTaches = new JComboBox();
	JComboBox jCmbDossiers = new JComboBox();
	JButton jBtnMoins = new JButton();
	JTextField jTextnoOperation = new JTextField();
	JTextField jTextnoDossier = new JTextField();
	JTextField jTextOp = new JTextField();
	JTextField jTextDo = new JTextField();
	JButton jBtnValider = new JButton();
	JLabel jLblJour2 = new JLabel();
	JButton jBtnAffectationCharges = new JButton();
	JTable jTableAffectations = new JTable(model);
	JScrollPane jScrollPaneTableAffectations = new JScrollPane();
	JButton jBtnModif = new JButton();
	JButton jBtnAnnuler = new JButton();
	JCheckBox jCheckBoxTachesEstimations = new JCheckBox();
	JComboBox jCmbAbrevOperations = new JComboBox();
	JComboBox jCmbSemaine = new JComboBox();
	JComboBox jCmbJours = new JComboBox();
	JTextField jTextHeureFin = new JTextField();
	JTextField jTextHeureDebut = new JTextField();
	JLabel jLblNbHeuresT = new JLabel();
	JButton jBtnImpressionCotraitant = new JButton();
	JButton jBtnExportCSV = new JButton();
	JComboBox jCmbCotraitantsImpression = new JComboBox();
	JButton jBtnx2 = new JButton();
	JButton jBtnx2Demain = new JButton();
	JButton jBtnx2Hier = new JButton();
	JButton jBtnCopier = new JButton();
	JButton jBtnColler = new JButton();
	JButton jBtnAide = new JButton();
	JButton jBtnInitialisation = new JButton();
	JLabel jLabelMentionValidation = new JLabel();
	private final JLabel jLblNbHeuresT2 = new JLabel();
	JComboBox jCmbLignesNoAffectations = new JComboBox();
	
	public void boutonModif(int col, String sValeur){
		// col = colonne de la table sur laquelle on a cliqué
		// sValeur = valeur que l'on va placer dans le champ Heures, Forfait ou Heures sup selon la colonne cliquée
		if(Application.client == true
				&& Application.client == false){			
			JOptionPane.showMessageDialog(null, "La fonction est actuellement verrouillée par "+Main.nomServeurUtilisateur, "Attention !", JOptionPane.INFORMATION_MESSAGE);
		}else{			
			// The selected table row is mapped through jCmbLignesNoAffectations to get the
			// affectation index for the day. The table row number itself is not used as that
			// index.
			int Selection = Integer.parseInt(jCmbLignesNoAffectations.getItemAt(jTableAffectations.getSelectedRow()).toString());		
			int NjJour = Integer.parseInt(jLblJour.getText());
			int Valeur = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].numCotraitant;

			boolean bOuvertureOk = true;

			if(Main.validationIdentifiant){
				// Saisie des heures uniquement par l'utilisateur + n° salarié cotraitant
				int iNoIdentifiant = Main.indexIdentifiant;				
				if(Main.comptes[iNoIdentifiant].bSalarieCotraitantAssocie){
					int iNumeroCotraitantSalarie = Main.comptes[iNoIdentifiant].iNoSalarieCotraitant;
					String sNomCotraitantSalarie = Main.comptes[iNoIdentifiant].sNomSalarieCotraitant;					
					// When the logged-in account is tied to a co-contractor, it may only open
					// entries belonging to that same co-contractor.
					if(Valeur!=iNumeroCotraitantSalarie) bOuvertureOk = false;
				}
			}
		
			
			if(bOuvertureOk){
				CadreAffectationModif dlg = new CadreAffectationModif();
				dlg.jLabelModif.setText("AH");
				dlg.jLabelHeures.setText("Heures :");
				if(Selection != -1){
					dlg.jLblNoAffectation.setText(Integer.toString(Selection));
					// Gestion de la position dans l'écran :
					dlg.setSize(new Dimension(600, 485));
					Dimension dlgSize = dlg.getSize();
					Dimension frmSize = getSize();
					Point loc = getLocation();
					dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
					dlg.setTitle("Modification de l'affectation horaire");

					DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
					int i = 0;
					// Counts are read from element 0 of each table: nbOperations here, and
					// nbCotraitants, nbTa and nbDo further down. The combo lists are filled in
					// table order, so a combo index is the table index.
					int nbOpMax = Main.opTab[0].nbOperations;
					for(i=0; i<nbOpMax;i++)
						ComboBoxModel.addElement(Main.opTab[i].nomOperation);
					ComboBoxModel.setSelectedItem(null);
					dlg.jCmbOperations.setModel(ComboBoxModel);
					dlg.jCmbOperations.setEditable(false);                                // blocages clavier

					DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
					int nbCoMax = Main.coTab[0].nbCotraitants;
					for(i = 0; i < nbCoMax; i++)
						ComboBoxModel2.addElement(Main.coTab[i].nom+" "+Main.coTab[i].prenom);
					ComboBoxModel2.setSelectedItem(null);
					dlg.jCmbCotraitants.setModel(ComboBoxModel2);
					dlg.jCmbCotraitants.setEditable(false);                                // blocages clavier

					DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
					i = 0;
					String contenu = "";
					int nbtaMax = Main.taTab[0].nbTa;
					for(i=0; i<nbtaMax;i++){
						contenu = Main.taTab[i].code+" "+Main.taTab[i].abreviation;
						ComboBoxModel3.addElement(contenu);
					}
					ComboBoxModel3.setSelectedItem(null);
					dlg.jCmbTaches.setModel(ComboBoxModel3);
					dlg.jCmbTaches.setEditable(false);                                // blocages clavier

					dlg.jLblDate.setText(jLblDate.getText());
					dlg.jLblJour.setText(jLblJour.getText());

					// NjJour is 1-based, while ajouteUneJourneeModifee takes a 0-based index.
					ajouteUneJourneeModifee(NjJour - 1);

					// Maintenant que le cadre modifié est redimensionné et centré, on peut afficher les valeurs :
					int numOperation = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].numOperation;
					int numTache = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].numTache;
					int numDossier = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].numDossier;
					double nbHeures = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].nbHeures;
					double nbHeuresSup = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].nbHeuresSup;
					double forfait = Main.lectureJourneeAffectation(NjJour).affectationJournee[Selection].dForfait;

					dlg.jLblCotraitants.setText(Main.coTab[Valeur].nom);
					dlg.jLblOperations.setText(Main.opTab[numOperation].nomOperation);
					dlg.jLblDossiers.setText(Main.opTab[numOperation].dossiersclientB[numDossier].nomDossier);
					
					contenu = Main.taTab[numTache].code+" "+Main.taTab[numTache].abreviation;
					dlg.jLblTaches.setText(contenu);

					dlg.jLblHeures.setText(Double.toString(nbHeures));
					dlg.jLblHeuresSup.setText(Double.toString(nbHeuresSup));
					dlg.jLblForfait.setText(Double.toString(forfait));

					dlg.jLblnCotraitants.setText(Integer.toString(Valeur));				
					dlg.jLblnDossiers.setText(Integer.toString(numDossier));
					dlg.jLblnOperations.setText(Integer.toString(numOperation));
					dlg.jLblnTaches.setText(Integer.toString(numTache));

					dlg.jLabelLibelleChargeLibre.setVisible(false);
					dlg.jTextField1.setVisible(false);
					dlg.jLabel6.setVisible(false);
					dlg.jTextField2.setVisible(false);
				
					// The static flag is set before the dialog is shown, so the dialog sees it
					// from the start. It applies only to clicks in column 7.
					if(col==7) CadreAffectationModif.bFermetureAutomatique = true;
					
					dlg.setVisible(true);

					// Columns 4, 5 and 6 prefill and focus the hours, forfait and overtime fields
					// respectively. This is done after setVisible so the focus request reaches a
					// displayed component.
					if(col==4){
						dlg.jTextHeures.setText(sValeur);
						dlg.jTextHeures.setFocusable(true);
						dlg.jTextHeures.requestFocus();
					}
					if(col==5){
						dlg.jTextForfait.setText(sValeur);
						dlg.jTextForfait.setFocusable(true);
						dlg.jTextForfait.requestFocus();
					}				
					if(col==6){
						dlg.jTextHeuresSup.setText(sValeur);
						dlg.jTextHeuresSup.setFocusable(true);
						dlg.jTextHeuresSup.requestFocus();
					}

				}else{
					JOptionPane.showMessageDialog(null,
							"Vous devez sélectionner l'affectation à modifier !\nPour cela cliquez dans la colonne Dossiers ou Tâches ...\n... de la ligne contenant les valeurs à modifier.",
							"Attention !", JOptionPane.INFORMATION_MESSAGE);        	
				}
			}else{
				JOptionPane.showMessageDialog(null, "Il n'est pas possible de modifier les heures d'un autre utilisateur que soi-même.", "Attention !", JOptionPane.INFORMATION_MESSAGE);

			}
		}
	}

	public void jBtnModif_mouseClicked(MouseEvent e) {
		;
	}

	public void jBtnAnnuler_mouseClicked(MouseEvent e) {
		dispose();
	}

	public void jCheckBoxTachesEstimations_actionPerformed(ActionEvent e) {
		Main.tachesEstimations = jCheckBoxTachesEstimations.isSelected();
		// Rechargement des tableaux saisie charges :
		if(Main.tachesEstimations) remplitListeTachesEstimations();

	}

	public void this_componentResized(ComponentEvent e) {
		double largeur = getWidth();
		// The frame is kept at least 500 pixels high. Every vertical offset below assumes this
		// minimum.
		if(getHeight()<500){
			setSize((int)largeur,500);
		}
		// The bottom row of buttons sits 74 pixels above the frame's lower edge. Only y changes,
		// and each button keeps its current x.
		double hauteur = getHeight() - 74;
		double x,y;
		//Valid.jBtnAffectationCharges
		x =	jBtnAffectationCharges.getX();
		y = jBtnAffectationCharges.getY();
		jBtnAffectationCharges.setLocation((int)x, (int)hauteur);
		//Valid.jBtnValider
		x =	jBtnValider.getX();
		jBtnValider.setLocation((int)x,(int)hauteur);
		//Valid.jBtnAnnuler
		x =	jBtnAnnuler.getX();
		jBtnAnnuler.setLocation((int)x,(int)hauteur);
		//impression
		x =	jBtnImpression.getX();
		jBtnImpression.setLocation((int)x,(int)hauteur);

		//impression
		x =	jCmbCotraitantsImpression.getX();
		jCmbCotraitantsImpression.setLocation((int)x,(int)hauteur);
		
		//impression cotraitant
		x =	jBtnImpressionCotraitant.getX();
		jBtnImpressionCotraitant.setLocation((int)x,(int)hauteur);
		
		//Exportation CSV
		x =	jBtnExportCSV.getX();
		jBtnExportCSV.setLocation((int)x,(int)hauteur);

		// Repositionnement des boutons de droite :
		double xBoutonsDroite = 735 * largeur/800;
		jBtnPlus.setBounds(new Rectangle((int)xBoutonsDroite, 135, 52, 20));		
		jBtnMoins.setBounds(new Rectangle((int)xBoutonsDroite, 158, 52, 20));
		jBtnModif.setBounds(new Rectangle((int)xBoutonsDroite, 181, 52, 20));
		jBtnx2.setBounds(new Rectangle((int)xBoutonsDroite, 204, 52, 20));
		jBtnx2Hier.setBounds(new Rectangle((int)xBoutonsDroite, 227, 83, 20));
		jBtnx2Demain.setBounds(new Rectangle((int)xBoutonsDroite, 250, 83, 20));
		jBtnCopier.setBounds(new Rectangle((int)xBoutonsDroite, 273, 83, 20));
		jBtnColler.setBounds(new Rectangle((int)xBoutonsDroite, 296, 83, 20));
		jBtnAide.setBounds(new Rectangle((int)xBoutonsDroite, 319, 83, 20));
		jBtnInitialisation.setBounds(new Rectangle((int)xBoutonsDroite, 388, 83, 20));

		// Etirement de la table
		double lTable = 715 * largeur/800;
		jScrollPaneTableAffectations.setBounds(new Rectangle(13, 135, (int)lTable, 410));
		hauteur = getHeight() - 195 - 20;
		largeur = jScrollPaneTableAffectations.getWidth();
		jScrollPaneTableAffectations.setSize((int)largeur,(int)hauteur);
		largeur = jTableAffectations.getWidth();
		jTableAffectations.setSize((int)largeur,(int)hauteur);

		// Repositionnement de l'affichage Nb heures :
		int yTable = jScrollPaneTableAffectations.getY();
		// This label is aligned with the bottom of the scroll pane, so it must be placed after the
		// pane's height is recomputed.
		jLblNbHeuresT.setBounds(new Rectangle((int)xBoutonsDroite, (int)(yTable + hauteur - jLblNbHeuresT.getHeight()), 130, 18));

		int yy = jLblNbHeuresT2.getY();
		jLblNbHeuresT2.setBounds(new Rectangle((int)xBoutonsDroite, yy, 130, 18));

		// Ajustement du nombre de lignes susceptibles d'être affichées dans les listes déroulantes :
		// Nombre de lignes maximales :
		DefaultListCellRenderer dlcr = new DefaultListCellRenderer();
		dlcr.setText("one of my combo items");
		// This is the number of rows that fit in the frame height minus 68. Each combo is then
		// capped to its own item count, so short lists do not open with blank rows.
		int numRowsMax = (int)((1.0f*(getHeight()-68))/dlcr.getPreferredSize().height);
		int numRows = numRowsMax;
		int iNb = jCmbOperations.getItemCount();		
		if(numRows>iNb) numRows = iNb;
		jCmbOperations.setMaximumRowCount(numRows);

		numRows = numRowsMax;
		iNb = jCmbCotraitants.getItemCount();
		if(numRows>iNb) numRows = iNb;
		jCmbCotraitants.setMaximumRowCount(numRows);

		numRows = numRowsMax;
		iNb = jCmbDossiers.getItemCount();
		if(numRows>iNb) numRows = iNb;
		jCmbDossiers.setMaximumRowCount(numRows);

		numRows = numRowsMax;
		iNb = jCmbTaches.getItemCount();
		if(numRows>iNb) numRows = iNb;
		jCmbTaches.setMaximumRowCount(numRows);				 
	}

	public void jTextForfait_keyPressed(KeyEvent e) {
		jLabelMentionValidation.setVisible(true);
		int touche = e.getKeyCode();
		// Key code 10 is Enter, which validates the entry through boutonPlus.
		if(touche==10){ // touche Entree de validation			
			boutonPlus();
		}
	}

	public void jCmbAbrevOperations_actionPerformed(ActionEvent e) {

		// Détermination de l'index de l'opération correspondante::
		int numOperation = jCmbAbrevOperations.getSelectedIndex();

		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		int i = 0;
		// Dossiers belong to the operation chosen in the abbreviation combo. The combo index is
		// used directly as the index into opTab.
		int nbOpMax = Main.opTab[numOperation].dossiersclientB[0].nbDo;
		String contenu = "";
		for(i=0; i<nbOpMax;i++){
			contenu = Main.opTab[numOperation].dossiersclientB[i].nomDossier+" - "+Main.opTab[numOperation].dossiersclientB[i].nomDossier;
			ComboBoxModel.addElement(contenu);
		}
		ComboBoxModel.setSelectedItem(null);
		jCmbDossiers.setModel(ComboBoxModel);
		jCmbDossiers.setEditable(false);

		jTextOp.setText((String)jCmbAbrevOperations.getSelectedItem());

		// The number shown to the user is 1-based.
		int noOperation = numOperation+1;
		jTextnoOperation.setText(String.valueOf(noOperation));

		// S'il n'y a qu'un seul dossier dans l'opération, choix par défaut :
		if(i==1){
			jTextDo.setText((String)jCmbDossiers.getItemAt(0));
			jTextnoDossier.setText("1");
		}
	}

	public void jTextHeuresSup_keyPressed(KeyEvent e) {
		jLabelMentionValidation.setVisible(true);
		int touche = e.getKeyCode();
		if(touche==10){ // touche Entree de validation			
			boutonPlus();
		}
	}

	public void jCmbSemaine_actionPerformed(ActionEvent e) {
		int index = jCmbSemaine.getSelectedIndex();
		// jCmbSemaine and jCmbJours are read at the same index, so the two lists must stay aligned
		// entry for entry.
		String sJourAffiche = jCmbSemaine.getItemAt(index).toString();
		String sJours = jCmbJours.getItemAt(index).toString();
		jLblJour.setText(sJours); // date au format année
		jLblDate.setText(sJourAffiche); // date au format jj/mm/aa

		// On va afficher la vraie date dans le format choisi : jours/mois/année : 
		int selection = Integer.parseInt(sJours)-1;		
		String sJourAnnee = (String)Main.pan4.jListDates2.getModel().getElementAt(selection);
		jLblJour2.setText(String.valueOf(sJourAnnee));

		// The affectation list is reloaded for the newly chosen day only after the labels it reads
		// have been set.
		remplitListe();
	}

	// Arrondi à un nombre de décimales données :
	public double roundit(double Num,int Places) {
		double Rounder;
		if (Places > 0) {
			// Rounds only when Num has more decimal digits than Places, judged on its text form.
			// Example: 1.23456 with Places 2 gives length 7 minus '.' index 1 = 6 > 3, so it
			// becomes 1.23. 1.5 with Places 2 is returned unchanged. Places of 0 or less rounds to
			// a whole number.
			if (String.valueOf(Num).length()-String.valueOf(Num).lastIndexOf((int)'.') > Places+1)
				Rounder=Math.pow(10,Places);
			else
				return Num;
		} else {
			Places=0;
			Rounder=1;
		}
		return Math.round(Num * Rounder) / Rounder;
	}

	/**
	 * The separator index found in HeureDebut is also used to split HeureFin, so both times must
	 * have the separator at the same position. Example: "8h30" and "12h15" give pos 1 for the
	 * start but cut the end as "1" and "h15". "08h30" and "12h15" give 510 and 735 minutes, so
	 * (735-510)/60 = 3.75.
	 */
	public double nbHeures(String HeureDebut, String HeureFin, int pos){
		////Conversion en valeur double des heures et minutes :		
		String heuresd=HeureDebut.substring(0, pos);
		String minutesd=HeureDebut.substring(pos+1, HeureDebut.length());		

		double dheuresd=Double.parseDouble(heuresd);
		double dminutesd=Double.parseDouble(minutesd);
		dminutesd=dheuresd*60+dminutesd;

		String heuresf=HeureFin.substring(0, pos);
		String minutesf=HeureFin.substring(pos+1, HeureFin.length());		
		////Calcul du nombre d'heures :
		double dheuresf=Double.parseDouble(heuresf);
		double dminutesf=Double.parseDouble(minutesf);
		dminutesf=dheuresf*60+dminutesf;

		// The result is negative when the end time is earlier than the start time; nothing here
		// wraps past midnight.
		double heure=(dminutesf-dminutesd)/60;
		heure = roundit(heure, 2);
		
		return heure;
	}

	public void calculeNbHeures(){
		double heure = 0.0;
		String HeureDebut = jTextHeureDebut.getText();
		String HeureFin = jTextHeureFin.getText();
		int pos = -1;

		// Recherche du format de saisie :
		heure = 0.0;
		// Each format is tested in turn, and a later match overrides an earlier one, with ':'
		// checked last. If no separator is found, heure stays 0.0 and "0.0" is written to the
		// hours field.
		pos = HeureDebut.indexOf(".");
		if(pos>-1){
			heure = nbHeures(HeureDebut, HeureFin, pos);
		}

		pos = HeureDebut.indexOf("h"); // lettre minuscule h pour heures
		if(pos>-1){
			heure = nbHeures(HeureDebut, HeureFin, pos);
		}

		pos = HeureDebut.indexOf("H"); // lettre majuscule h pour heures
		if(pos>-1){
			heure = nbHeures(HeureDebut, HeureFin, pos);
		}

		pos = HeureDebut.indexOf(":");
		if(pos>-1){
			heure = nbHeures(HeureDebut, HeureFin, pos);
		}
		// Affectation de l'heure calculée dans la textField heures
		if(heure>-1) jTextHeures.setText(String.valueOf(heure));

	}

	public void jTextHeureFin_keyPressed(KeyEvent e) {
		// Rentrer dans la textfield heures une fois les heures de fin et de début renseignées
		// = appel du calcul du nombre d'heures
		int touche = e.getKeyCode();
		if(touche==10){ // touche Entree de validation			
			// The hours are computed from the start and end fields before validation, so
			// boutonPlus sees the computed value.
			calculeNbHeures();
			boutonPlus();
		}
	}

	public void jTextHeureDebut_actionPerformed(ActionEvent e) {
		jTextHeureFin.setFocusable(true);
		jTextHeureFin.requestFocus();
	}

	public void jTextHeureDebut_keyPressed(KeyEvent e) {
		// This flag records that a start time was typed.
		Main.bHeureDebutHeureFin = true;
	}
	
	public void boutonImpressionCotraitant(){
		String sCotraitantSelectionne = (String)jCmbCotraitantsImpression.getSelectedItem();
		if(sCotraitantSelectionne!=null){
			// Printing runs on its own thread so the window stays responsive. Mode 2 is passed
			// along with the selected person's name.
			impressionThread it = new impressionThread(2,sCotraitantSelectionne);	
			Thread t = new Thread(it);
			t.start();
		}else{
			JOptionPane.showMessageDialog(null,"Vous devez d'abord sélectionner la personne pour qui imprimer les heures saisies...");
		}
	}
	
}
