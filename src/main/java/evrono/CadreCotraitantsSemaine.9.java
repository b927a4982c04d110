package evrono;
import java.awt.event.MouseEvent;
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

// ************************************************************************
// CLASSE     CADRE COTRAITANTS SEMAINE
// *************************************************************************
public class CadreCotraitantsSemaine extends JFrame implements Printable
{
	MyDefaultTableModel model = new MyDefaultTableModel();
	static DecimalFormat Decimale = new DecimalFormat( "0.00" );
	JList jListMois1 = new JList();
	JLabel jLblAnnee = new JLabel();
	JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();
	JTable jTable1 = new JTable(model );
    JList jListSemaines = new JList();
    JLabel jLblType = new JLabel();
    JLabel jLblNb = new JLabel();


// *************************************************************************
//   REMPLISSAGE TABLE PAR OPERATION (DO)
// *************************************************************************

	void remplitTableOpDoHe()
	{
		//=================================================================
		// nettoyage de la table à chaque action
		//=================================================================
		boolean fini = false;
		while (fini == false) {
			int i = 0;
			fini = true;
			// Each inner pass deletes row 0 until the model is empty, because i is reset to 0
			// every outer pass and only incremented after the inner loop; the outer loop then
			// makes one more pass to confirm zero rows.
			while (i < jTable1.getModel().getRowCount()) {model.removeRow(i); fini = false;}
			i++;
		}

		//=================================================================
		// reconstruction de la table
		//=================================================================
		String dossier = "", tache;
		String libelle;
		double totalHeuresGlobal = 0, totalMontantsGlobal = 0, totalHeuresClients = 0, totalMontantsClients = 0, totalHeuresImproductives = 0, totalMontantsImproductives = 0;
		int rowNum = 0, posClient = 0, posTotalClient = 0, posImprod = 0, posTotalImprod = 0, posTotalGlobal = 0, nbImproductives;
		rowNum = posClient = 0;
		// Counts come from element 0 of each table (opTab[0].nbOperations,
		// dossiersclientB[0].nbDo, taTab[0].nbTa); every operation gets one row per dossier per
		// task, so client rows are laid out in operation, dossier, task order, the same order the
		// fill loop below walks.
		for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
			if (Main.opTab[i].operationImproductive == false) {
				libelle = Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures = 0;
				for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
					dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
					for (int l = 0; l < Main.taTab[0].nbTa; l++) {
						tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
						model.addRow(new Object[0]);
						jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
						jTable1.getModel().setValueAt(new String(dossier), rowNum, 1);
						jTable1.getModel().setValueAt(new String(tache), rowNum, 2);
						rowNum++;
					}
				}
			}
		}
		libelle = "TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[0]);
		jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
		// Row index of the client subtotal; after the fill loop its columns 3 and 4 receive the
		// summed client hours and amounts.
		posTotalClient = rowNum;

		rowNum++;model.addRow(new Object[0]);
        rowNum++;libelle = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
        // posImprod is both the header row index plus one and the first improductive data row,
        // since the header row was added before rowNum was incremented.
        posImprod = ++rowNum; // position de la premiere ligne improductive

        for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
        	if (Main.opTab[i].operationImproductive == true) {
        		libelle = Main.opTab[i].nomOperation;
        		Main.opTab[i].nbHeures = 0;
        		for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
        			dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
        			for (int l = 0; l < Main.taTab[0].nbTa; l++) {
        				tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
        				model.addRow(new Object[0]);
        				jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
        				jTable1.getModel().setValueAt(new String(dossier), rowNum, 1);
        				jTable1.getModel().setValueAt(new String(tache), rowNum, 2);
        				rowNum++;
        			}
        		}
        	}
        }
        libelle = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
        posTotalImprod = rowNum;
        // Number of improductive data rows; zero means no improductive operation has any dossier
        // or task, and that case is used further down to drop both subtotal rows.
        nbImproductives = posTotalImprod - posImprod;
        rowNum++;libelle = "TOTAL GLOBAL";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), rowNum, 0);
        posTotalGlobal = rowNum;

		// Columns 3 and 4 start as empty strings on every row so the blank-row removal at the end
		// can compare them with "" without meeting null.
		for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
			jTable1.getModel().setValueAt(new String(""), i, 3);
			jTable1.getModel().setValueAt(new String(""), i, 4);
		}

        int numCotraitant = jListCotraitants.getSelectedIndex();
        double montant = 0, forfait = 0;
        int mm = 0, jj = 0, kk = 0, ll = 0, ii = 0;
        double heure2 = 0, salaireHoraire = 0, arrondi = 0;
        if (numCotraitant != -1) {salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;}

        int numDossier = 0;
        int numJourJanvier = 0, jour = 0;
        int numOperation = 0, numTache = 0;
        String dateAffichage = "", numSemaine = "";
        boolean jourOk = false;
        String typeFiche = jLblType.getText();
        // Only "Semaines" reads a week number from the list; the other fiche types use "0". Any
        // other label leaves numSemaine empty and parseInt throws.
        if (typeFiche.compareTo("Semaines") == 0) {
        	numSemaine = jListSemaines.getSelectedValue().toString();}
        if (typeFiche.compareTo("Taches") == 0) {numSemaine = "0";}
        if (typeFiche.compareTo("OpTa") == 0) {numSemaine = "0";}
        if (typeFiche.compareTo("OpDoHe") == 0) {numSemaine = "0";}
        int numSemaineSelectionee = Integer.parseInt(numSemaine);
        int moisClick = 0, semaine;

        Main.param.annee = Main.jTextAnnee.getText();
        String contenu, dateDebut = "01/01/" + Main.param.annee;
        int annee = 0;
        DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        GregorianCalendar calendrier;
        boolean dateValide = false; String nomMois = "";
        try {annee = Integer.parseInt(Main.param.annee); dateValide = true;} catch (Exception ex) {dateValide = false;}
        // Years outside 1980..2100, or a non-numeric year, skip the calendar walk entirely.
        if (dateValide == true) {if ((annee < 1980) || (annee > 2100)) {dateValide = false;}}
        if (dateValide == true) {
        	numJourJanvier = 0; annee = Integer.parseInt(Main.param.annee);
        	calendrier = new GregorianCalendar(annee, 0, 1);
            // With a minimum of 4 days in the first week, WEEK_OF_YEAR follows the ISO-style rule:
            // week 1 is the week containing 4 January.
            calendrier.setMinimalDaysInFirstWeek(4);
            int an = calendrier.get(Calendar.YEAR);
            nomMois = ""; DefaultListModel listModel = new DefaultListModel();
            while ((an < (annee + Main.nbAnnees)) && (jourOk == false)) {
        	   jour = calendrier.get(Calendar.DAY_OF_MONTH);
   			   int mois = calendrier.get(Calendar.MONTH);
   			   semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
   			   int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
   			   switch (mois) {
   			   case 0: nomMois = "janvier"; break;
   			   case 1: nomMois = "février"; break;
   			   case 2: nomMois = "mars"; break;
   			   case 3: nomMois = "avril"; break;
   			   case 4: nomMois = "mai"; break;
   			   case 5: nomMois = "juin"; break;
   			   case 6: nomMois = "juillet"; break;
   			   case 7: nomMois = "août"; break;
   			   case 8: nomMois = "septembre"; break;
   			   case 9: nomMois = "octobre"; break;
   			   case 10: nomMois = "novembre"; break;
   			   case 11: nomMois = "décembre"; break;
   			   default: break;}
   			   contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
   			   listModel.addElement(contenu);
   			   calendrier.add(Calendar.DAY_OF_YEAR, 1); // date suivante
   			   an = calendrier.get(Calendar.YEAR);
   			   typeFiche = jLblType.getText();
   	           if (typeFiche.compareTo("Taches") == 0) {jourOk = true; dateAffichage = contenu;}
   	           if (typeFiche.compareTo("OpTa") == 0) {jourOk = true; dateAffichage = contenu;}
   	           if (typeFiche.compareTo("OpDoHe") == 0) {jourOk = true; dateAffichage = contenu;}
   	           // For "Semaines" the walk stops on the first day whose week number equals the
   	           // selected week and whose DAY_OF_WEEK is 7 (Calendar.SATURDAY); the other types
   	           // stop after the first day.
   	           if ((typeFiche.compareTo("Semaines") == 0) && (numSemaineSelectionee == semaine) && (jourSemaine == 7)) {jourOk = true; dateAffichage = contenu;}
   	           numJourJanvier++;}}

     	// construction model pour combo opérations
        DefaultComboBoxModel comboModel1 = new DefaultComboBoxModel();
          for (int i = 0; i < Main.opTab[0].nbOperations; i++) {comboModel1.addElement(Main.opTab[i].nomOperation);}
        // construction model pour combo cotraitants
          DefaultComboBoxModel comboModel2 = new DefaultComboBoxModel();
          for (int i = 0; i < Main.coTab[0].nbCotraitants; i++) {comboModel2.addElement(Main.coTab[i].nom);}
        // construction model pour combo taches ta
          DefaultComboBoxModel comboModel3 = new DefaultComboBoxModel();
          for (int i = 0; i < Main.taTab[0].nbTa; i++) {
  		    contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
  		    comboModel3.addElement(contenu); }

          // jour still holds the day of month from the last date read by the walk above.
          int jourclick = jour;
   		  moisClick = 0;
   		  moisClick = jListMois1.getSelectedIndex();
   		  numCotraitant = jListCotraitants.getSelectedIndex();

   		  String nomAnnee = jLblAnnee.getText();
   		  dateDebut = "01/01/" + nomAnnee;
   		  String tauxHoraire = jLblTauxHoraire.getText();
   		  annee = 0; fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
   		  dateValide = false;
   		  for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
			 Main.opTab[i].nbHeures = 0; Main.opTab[i].montantEuros = 0; // reinitialisations
		  }

   		  try {annee = Integer.parseInt(nomAnnee); dateValide = true;} catch (Exception ex) {dateValide = false; }
   		  if (dateValide == true) {if ((annee < 1980) || (annee > 2100)) {dateValide = false;}}
   		  if (dateValide == true) {
   			  numJourJanvier = 0; annee = Integer.parseInt(nomAnnee);
   			  calendrier = new GregorianCalendar(annee, 0, 1);
   			  calendrier.setMinimalDaysInFirstWeek(4);
   			  int an = calendrier.get(Calendar.YEAR);
   			  nomMois = ""; DefaultListModel listModel = new DefaultListModel();
   			  for (int i = 0; i < Main.opTab[0].nbOperations; i++) {
   				  for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) { // dossiers
   					  // A fresh array of per-task counters is built for each dossier, so every run
   					  // starts phase hours and amounts from zero instead of adding to the previous
   					  // run.
   					  kk = 0; tachesNbHeuresTableau[] tachesNbHeures = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
   					  while (kk < Main.taTab[0].nbTa) {
   						  tachesNbHeuresTableau tacheNbHeures = new tachesNbHeuresTableau(); tacheNbHeures.nbHeuresPhase = 0;
   						  tacheNbHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
   						  tacheNbHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
   						  // The array is assigned to the dossier on every pass of kk; the
   						  // reference does not change, so this only repeats the same store.
   						  tachesNbHeures[kk] = tacheNbHeures; Main.opTab[i].dossiersclientB[j].tachesHeures = tachesNbHeures;
   						  for (int m = 0; m < Main.coTab[0].nbCotraitants; m++) {
   							  Main.opTab[i].dossiersclientB[j].tachesHeures[kk].nbHeuresPhase2[m] = 0; Main.opTab[i].dossiersclientB[j].tachesHeures[kk].montantPhase2[m] = 0;
   						  }
   						  kk++;
   				   }}}
   			  int posC = posClient, posI = posImprod;
   			  while ((an < (annee + Main.nbAnnees))) {
				   jour = calendrier.get(Calendar.DAY_OF_MONTH);
				   int mois2 = calendrier.get(Calendar.MONTH);
				   int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
				   // DAY_OF_YEAR is overwritten by a running counter from 1 January of the first
				   // year, so with nbAnnees above 1 the second year continues at 366 or 367
				   // instead of restarting at 1.
				   jourAnnee = numJourJanvier + 1; // numero du jour lu dans les affectations
				   for (int i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
					   int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
					   numOperation = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
					   numDossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier; numTache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
					   heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
					   forfait =  Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
					   salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
					   // Hourly pay comes from the rate valid on that date for the assigned
					   // cotraitant; a positive forfait replaces the hours times rate amount.
					   // Example: 3.5 h at 20.00 gives 70.00, but a forfait of 50 gives 50.00.
					   montant = 0; if (heure2 > 0) {montant = salaireHoraire * heure2;}
   	           	   if (forfait > 0) {montant = forfait;}
   	           	   // numOperation -1 marks an assignment with no operation; it is not added to the
   	           	   // phase totals.
   	           	   if (numOperation != -1) {
   	           		   Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase + heure2;
   	           		   Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase + montant;
   	           	   }
   	           	   // Outside "MENSUEL" only hours of the selected cotraitant are added to the
   	           	   // operation; in "MENSUEL" every cotraitant's hours and amount are added.
   	           	   if ((tauxHoraire.compareTo("MENSUEL") != 0) && (numCotraitant == numCotraitant2) ) {Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure2;}
   	           	   if (tauxHoraire.compareTo("MENSUEL") == 0) { Main.opTab[numOperation].nbHeures = Main.opTab[numOperation].nbHeures + heure2;   Main.opTab[numOperation].montantEuros = Main.opTab[numOperation].montantEuros + montant;}
   	           	   //*******************************************
   	           	   // Remplit colonnes heures et montants
   	           	   //*******************************************
   				   if (heure2 > 0) {
   					   // The table is walked again in the same operation, dossier, task order as
   					   // it was built, so posC and posI advance in step with the client and
   					   // improductive rows and land on the row of the current assignment.
   					   mm = 0; kk = 0; ii = 0; jj = 0; ll = 0; posC = posClient; posI = posImprod;
   					   String sheure2;
   					   while (mm < Main.opTab[0].nbOperations) {
   						   // Resets the operation hour count on each walk, so values added just
   						   // above do not survive past this loop.
   						   libelle = Main.opTab[mm].nomOperation; Main.opTab[mm].nbHeures = 0;
   						   for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {
   							   dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
   							   ll = 0;
   							   while (ll < Main.taTab[0].nbTa) {
   	           	   				   if ((mm == numOperation) && (jj == numDossier) && (ll == numTache)) {
   	           	   					   sheure2 = Decimale.format(Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].nbHeuresPhase);
   	           	   					   // Rounds half up to cents: 12.345 becomes 1234.5, plus 0.5
   	           	   					   // gives 1235.0, truncated and divided by 100 gives 12.35.
   	           	   					   // The (int) cast limits this to amounts below about 21
   	           	   					   // million.
   	           	   					   double montant2 = Main.opTab[numOperation].dossiersclientB[numDossier].tachesHeures[numTache].montantPhase; arrondi = montant2; arrondi = arrondi * 100; arrondi = (int) (arrondi + 0.5); arrondi = arrondi / 100; montant2 = arrondi;
   	           	   					   String smontant2 = Decimale.format(montant2);
   	           	   					   // Cells show the running cumulative phase total, so later
   	           	   					   // assignments for the same task overwrite earlier values
   	           	   					   // with a larger sum.
   	           	   					   if (Main.opTab[mm].operationImproductive == true) {jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                              									    		  jTable1.getModel().setValueAt(new String(smontant2), posI, 4);}
   	           	   					   if (Main.opTab[mm].operationImproductive == false) {jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
   	           	   					   																   jTable1.getModel().setValueAt(new String(smontant2), posC, 4);}
   	           	   					   // Subtotals add only this assignment's hours and amount,
   	           	   					   // not the cumulative phase value shown in the cell.
   	           	   					   if (Main.opTab[mm].operationImproductive == true) { totalHeuresImproductives = totalHeuresImproductives + heure2; totalMontantsImproductives = totalMontantsImproductives + montant;}
   	           	   					   if (Main.opTab[mm].operationImproductive == false) { totalHeuresClients = totalHeuresClients + heure2; totalMontantsClients = totalMontantsClients + montant;}
   	           	   					   totalHeuresGlobal = totalHeuresGlobal + heure2; totalMontantsGlobal = totalMontantsGlobal + montant;
   	           	   				   }
   	           	   				   ll++;kk++;
   	           	   				   if (Main.opTab[mm].operationImproductive == true) {posI++;}
   	           	   				   if (Main.opTab[mm].operationImproductive == false) {posC++;
   	           	   			    }}}
   	           	   		mm++;}}
   				   //*******************************************
   	                  }
   			  calendrier.add(Calendar.DAY_OF_YEAR, 1); // date suivante
   			  an = calendrier.get(Calendar.YEAR);
   			  numJourJanvier++;}}
		// FIN    boucle jours

		// traitement totaux
		String stotalHeures = Decimale.format(totalHeuresGlobal);
		// Same half-up rounding to cents as for each cell, applied to the three totals before
		// formatting.
		arrondi = totalMontantsGlobal; arrondi = arrondi * 100; arrondi = (int) (arrondi + 0.5); arrondi = arrondi / 100; totalMontantsGlobal = arrondi;
		arrondi = totalMontantsClients; arrondi = arrondi * 100; arrondi = (int) (arrondi + 0.5); arrondi = arrondi / 100; totalMontantsClients = arrondi;
		arrondi = totalMontantsImproductives; arrondi = arrondi * 100; arrondi = (int) (arrondi + 0.5); arrondi = arrondi / 100; totalMontantsImproductives = arrondi;
		String stotalMontant = Decimale.format(totalMontantsGlobal);
		// The last row is the global total row, since nothing has been removed yet.
		int i = jTable1.getModel().getRowCount() - 1;
		jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
		jTable1.getModel().setValueAt(new String(stotalHeures), i, 3); jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);

		libelle = Decimale.format(totalHeuresImproductives);
		jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 3);
		libelle = Decimale.format(totalMontantsImproductives);
		jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 4);
		libelle = Decimale.format(totalHeuresClients);
		jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 3);
		libelle = Decimale.format(totalMontantsClients);
  		jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 4);

  		// The improductive subtotal is removed first because it lies below the client subtotal;
  		// removing the client row first would shift posTotalImprod by one.
  		if (nbImproductives == 0) {model.removeRow(posTotalImprod);
  		                           model.removeRow(posTotalClient);}
  		//*******************************************************************
  		//	Suppression des lignes vides
  		//*******************************************************************
		String cont, cont2;
 				fini = false;
 				// removeRow inside the for loop shifts the next row into index i, which the
 				// increment then skips, so passes repeat until one removes nothing. Rows with a
 				// label but no hours or amount, including headers and blank spacers, are removed
 				// too.
 				while (fini == false) {
 					fini = true;
 					for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
 						cont = (String) jTable1.getModel().getValueAt(i, 3); cont2 = (String) jTable1.getModel().getValueAt(i, 4);
 						if ((cont.compareTo("") == 0) && (cont2.compareTo("") == 0)) { model.removeRow(i); fini = false;}}
 						}
      }

// ************************************************************************
// LISTE SEMAINES (remplit la table selon le type de fiche)
// *************************************************************************
	public void jListSemaines_mouseClicked(MouseEvent e)
	{
	     String typeFiche = jLblType.getText();
	     // Label text picks which fill method runs; a label matching none of these leaves the
	     // table unchanged but still updates the row count.
	     if (typeFiche.compareTo("Semaines2") == 0) {remplitTableSemaineSaisieQuotidienne(); }
	     if (typeFiche.compareTo("Semaines") == 0) {remplitTable(); }
	     if (typeFiche.compareTo("TachesSemaine") == 0) {remplitTableTachesSemaine(); }
	     jLblNb.setText(String.valueOf(jTable1.getRowCount()));
	}

}
