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
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Preview window for the tasks of a week or of the whole period, built from Main's static tables.
 * It can also be printed, since it implements Printable.
 */
public class CadrePrevisualisationTachesSemaine extends JFrame implements Printable {
    int iNoOperationSelectionnee = -1;
    int iNoDossierSelectionne = -1;
    DefaultTableModel model = new DefaultTableModel();
    static DecimalFormat Decimale = new DecimalFormat("0.00");
    JList jListMois1 = new JList();
    JLabel jLblAnnee = new JLabel();
    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();
    JList jListSemaines = new JList();
    JLabel jLblType = new JLabel();
    
    /**
     * Fills jTable1 in stages. First it lists each selected operation, dossier and task with its
     * forecast hours, followed by subtotals. It then walks every day from 1 January of the year
     * over Main.nbAnnees years and adds each day's affectation hours and amounts into the matching
     * task estimations. Next it writes hours, amount, gap and percent done, and resets those
     * counters to zero. Finally it removes the rows that carry neither a forecast nor hours.
     */
    void remplitTableOpDoHeures() {
  		int i=0,j=0,k=0,l=0;
  		double totalHeuresGlobal=0;
  		double totalMontantsGlobal=0;
  		double totalHeuresClients=0;
  		double totalMontantsClients=0;
  		double totalHeuresImproductives=0;
  		double totalMontantsImproductives=0;
  		
  		double totalPreviClients=0;
  		double totalPreviImproductives=0;
  		double totalPreviGlobal=0;
  		
  		/*Nettoyage tableau*/
  		boolean flag = false;
  		// Removing row i shifts the following rows up, so one for pass skips every other row. The
  		// outer loop repeats until a pass removes nothing, which leaves the model empty.
  		while (flag==false) 
  		{
  			flag=true;
  			for(i=0;i<jTable1.getModel().getRowCount();i++)
  			{
  				model.removeRow(i);
  				flag=false;
  			}
  		}
  		
  		JTableHeader th = jTable1.getTableHeader(); 
  		TableColumnModel tcm = th.getColumnModel(); 
  		// Columns 3 and 6 must exist in the column model, or getColumn throws. Only the header
  		// text changes here; the model's column identifiers stay as they were.
  		TableColumn tc = tcm.getColumn(3); 
  		tc.setHeaderValue( "Prévisio. H" ); 
  		th.repaint(); 
  		
  		th = jTable1.getTableHeader(); 
  		tcm = th.getColumnModel(); 
  		tc = tcm.getColumn(6); 
  		tc.setHeaderValue( "Ecart H" ); 
  		th.repaint(); 
  		
  		/*Parcours des operations*/
  		String s="";
  		String contenu="";
  		int posClient=0;
  		int posTotalClient=0;
  		int posImprod=0;
  		int posTotalImprod=0;
  		int posTotalGlobal=0;
  		int nbImproductives=0;
  		int noTache=0;
  		String dossier="";
  		String nomMois="";
  		String sdate="";
  		double a=0;
  		
  		String tache="", sNbHeures="", sMontant="", sEcartEuros="", spcRealise="", previ="";
  		i=0;
  		int i2=0;
  		posClient=i2;
  		// The operation count is read from entry 0 of opTab and applies to the whole array. A
  		// selection index of -1 means every operation or dossier.
  		while (i<Main.opTab[0].nbOperations)
  		{
  			// This pass takes productive operations only. Improductive ones are listed after the
  			// client subtotal.
  			if (((iNoOperationSelectionnee==-1) || (iNoOperationSelectionnee==i)) && Main.opTab[i].operationImproductive==false)
  			{
  				s= Main.opTab[i].nomOperation;
  				Main.opTab[i].nbHeures=0;
  				for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
  				{
  					if (((iNoDossierSelectionne==-1) || (iNoDossierSelectionne==j)))
  					{
  						dossier=Main.opTab[i].dossiersclientB[j].nomDossier;
  						Main.opTab[i].dossiersclientB[j].nbHeures=0;
  						Main.opTab[i].dossiersclientB[j].montant=0;
  						Main.opTab[i].dossiersclientB[j].ecartEuros=0;
  						Main.opTab[i].dossiersclientB[j].pcRealise=0;
  						int nbTotalTachesSelectionnees=0;
  						// A null estimation array or a null first entry counts as a dossier with
  						// no tasks, and it adds no rows.
  						try 
  						{
  							nbTotalTachesSelectionnees=Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
  						} 
  						catch (NullPointerException npe) 
  						{
  							nbTotalTachesSelectionnees=0;
  						}
  						for (k=0;k<nbTotalTachesSelectionnees;k++) 
  						{
  							noTache=Main.opTab[i].dossiersclientB[j].tachesEstimations[k].noTache;
  							tache="";
  							// A task number of -1 leaves the task label empty instead of indexing
  							// taTab.
  							if (noTache>-1)
  							{
  								tache=Main.taTab[noTache].code+" "+Main.taTab[noTache].abreviation;
  							}
  							previ=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHeures);
  							totalPreviClients=totalPreviClients+Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHeures; 
  							// i2 must always equal the index of the row just added. This holds
  							// because the model was emptied first and every addRow is followed by
  							// i2++.
  							model.addRow(new Object[0]); 
  							jTable1.getModel().setValueAt(new String(s), i2, 0);
  							jTable1.getModel().setValueAt(new String(dossier), i2, 1);
  							jTable1.getModel().setValueAt(new String(tache), i2, 2);
  							jTable1.getModel().setValueAt(new String(previ), i2, 3);
  							i2++;
  						}
  					}
  				}
  			}
  			i++;
  		}
  		contenu="TOTAL PARTIEL CLIENTS";
  		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)), i2, 3);
		posTotalClient=i2;
		i2++;
  		
  		// An empty separator row, with no cell set, sits between the client block and the
  		// improductive header.
  		model.addRow(new Object[0]); 
  		i2++;
  		contenu="OPERATIONS IMPRODUCTIVES :";
  		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		
  		i=0;
  		i2++;
  		posImprod=i2;
  		while (i<Main.opTab[0].nbOperations)
  		{
  			if (((iNoOperationSelectionnee==-1) || (iNoOperationSelectionnee==i)) && Main.opTab[i].operationImproductive==true)
  			{
  				s= Main.opTab[i].nomOperation;
  				Main.opTab[i].nbHeures=0;
  				for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
  				{
  					if (((iNoDossierSelectionne==-1) || (iNoDossierSelectionne==j)))
  					{
  						dossier=Main.opTab[i].dossiersclientB[j].nomDossier;
  						Main.opTab[i].dossiersclientB[j].nbHeures=0;
  						Main.opTab[i].dossiersclientB[j].montant=0;
  						Main.opTab[i].dossiersclientB[j].ecartEuros=0;
  						Main.opTab[i].dossiersclientB[j].pcRealise=0;
  						int nbTotalTachesSelectionnees=0;
  						try 
  						{
  							nbTotalTachesSelectionnees=Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
  						} 
  						catch (NullPointerException npe) 
  						{
  							nbTotalTachesSelectionnees=0;
  						}
  						for (k=0;k<nbTotalTachesSelectionnees;k++) 
  						{
  							noTache=Main.opTab[i].dossiersclientB[j].tachesEstimations[k].noTache;
  							tache=Main.taTab[noTache].code+" "+Main.taTab[noTache].abreviation;
  							previ=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHeures);
  							totalPreviImproductives=totalPreviImproductives+Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHeures; 
  							model.addRow(new Object[0]); 
  							jTable1.getModel().setValueAt(new String(s), i2, 0);
  							jTable1.getModel().setValueAt(new String(dossier), i2, 1);
  							jTable1.getModel().setValueAt(new String(tache), i2, 2);
  							jTable1.getModel().setValueAt(new String(previ), i2, 3);
  							i2++;
  						}
  					}
  				}
  			}
  			i++;
  		}
  		contenu="TOTAL PARTIEL IMPRODUCTIVES";
  		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviImproductives)), i2, 3);
		posTotalImprod=i2;
		// This is the count of task rows in the improductive block. For example, header rows
		// ending at 12 and the subtotal at 15 give 3.
		nbImproductives=posTotalImprod-posImprod;
		i2++;
  		
		totalPreviGlobal=totalPreviClients+totalPreviImproductives;
		contenu="TOTAL GLOBAL";
		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)), i2, 3);
		posTotalGlobal=i2;
		
		// Column 4 is set to "" on every existing row so that the final cleanup can call compareTo
		// on it without a null cell.
		for (i=0;i<jTable1.getModel().getRowCount();i++) 
		{
			jTable1.getModel().setValueAt(new String(""), i, 4);
		}
		
  		/*Lecture des taux horaires*/
  		int numCotraitant = jListCotraitants.getSelectedIndex();
    	double salaireHoraire=0;
  		if (numCotraitant!=-1) 
  		{
  			salaireHoraire=Main.coTab[numCotraitant].salaireHoraire;
  		}
  		
  		int numJour=0;
  		int jour=0; 
  		sdate="";
  		boolean jourOk=false;
  		
	  	/*Recherche dates*/
  		String numSemaine="";
  		String typeFiche = jLblType.getText();
		// Only the "Semaines" type reads a week number. A null selection there throws on
		// toString(). Any type not listed leaves numSemaine as "", and parseInt then throws
		// NumberFormatException.
		if (typeFiche.compareTo("Semaines")==0) {
			numSemaine=jListSemaines.getSelectedValue().toString();
		}
	
		if (typeFiche.compareTo("Taches")==0) {
			numSemaine="0";
		}

		if (typeFiche.compareTo("OpTa")==0) {
			numSemaine="0";
		}

		if (typeFiche.compareTo("OpDo")==0) {
			numSemaine="0";
		}

		if (typeFiche.compareTo("OpDoHeures")==0) {
			numSemaine="0";
		}
		
		int numSemaineSelectionee=Integer.parseInt(numSemaine);
		int moisClick=0;
	  	Main.param.annee=Main.jTextAnnee.getText();
	  	String d="01/01/"+Main.param.annee;
		int annee=0;
		DateFormat fmt;
		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
	
		int isdate=0;
	
		// The year must parse as an integer between 1980 and 2100. Otherwise the whole date search
		// is skipped and sdate stays "".
		try
		{
			annee=Integer.parseInt(Main.param.annee);
			isdate=1;
		}
		catch (Exception e)
		{
			isdate=0;
		}

		if (isdate==1)
		{
			if ((annee<1980) || (annee>2100)) {isdate=0;}
		}

		if (isdate==1)
		{
			annee=Integer.parseInt(Main.param.annee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
	
			// Week 1 is the first week that has at least four days in January. WEEK_OF_YEAR below
			// depends on this, together with the locale's first day of the week.
			calendrier.setMinimalDaysInFirstWeek(4);
	
			int an = calendrier.get(GregorianCalendar.YEAR);
			i=0;
	
			nomMois="";
			DefaultListModel listModel = new DefaultListModel();
	
			String dateJour="";
	
			// The loop steps one day at a time. It stops at the end of the span of Main.nbAnnees
			// years, or as soon as a matching day has been found.
			while (an<annee+Main.nbAnnees && jourOk==false)
			{
				jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
				int mois = calendrier.get(GregorianCalendar.MONTH);
	
				int semaine =calendrier.get(GregorianCalendar.WEEK_OF_YEAR);
				int jourSemaine=calendrier.get(GregorianCalendar.DAY_OF_WEEK);
	
				switch (mois) 
				{
				case 0:
					nomMois="janvier";
					break;
				case 1:
					nomMois="février";
					break;
				case 2:
					nomMois="mars";
					break;
				case 3:
					nomMois="avril";
					break;
				case 4:
					nomMois="mai";
					break;
				case 5:
					nomMois="juin";
					break;
				case 6:
					nomMois="juillet";
					break;
				case 7:
					nomMois="août";
					break;
				case 8:
					nomMois="septembre";
					break;
				case 9:
					nomMois="octobre";
					break;
				case 10:
					nomMois="novembre";
					break;
				case 11:
					nomMois="décembre";
					break;
				default:
				}
	
				// Builds the date as shown in French, for example "1 janvier 2024".
				dateJour=String.valueOf(jour) +" "+nomMois+" "+String.valueOf(an);
	
				listModel.addElement(dateJour);
				calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
				an = calendrier.get(GregorianCalendar.YEAR);
	
			
				typeFiche = jLblType.getText();
		    	// For these types the very first day, 1 January, is accepted at once.
		    	if (typeFiche.compareTo("Taches")==0) 
		    	{
		    		jourOk=true;
		    		sdate=dateJour;
		    	}
	
		    	if (typeFiche.compareTo("OpTa")==0) 
		    	{
		    		jourOk=true;
		    		sdate=dateJour;
		    	}
	
		    	if (typeFiche.compareTo("OpDo")==0) 
		    	{
		    		jourOk=true;
		    		sdate=dateJour;
		    	}
	
		    	if (typeFiche.compareTo("OpDoHeures")==0) 
		    	{
		    		jourOk=true;
		    		sdate=dateJour;
		    	}
	
		    	if (typeFiche.compareTo("Semaines")==0) 
		    	{
		    		if (numSemaineSelectionee==semaine) 
		    		{
		    			// DAY_OF_WEEK 7 is Calendar.SATURDAY. For the "Semaines" type, sdate is
		    			// therefore the Saturday of the selected week.
		    			if (jourSemaine==7)
		    			{
		    				jourOk=true;
		    				sdate=dateJour;
		    			}
		    		}
		    	}
			numJour=numJour+1;
			}
		}
	
		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		int nbOpMax=Main.opTab[0].nbOperations;
	
		for (i=0; i<nbOpMax; i++) 
		{
			ComboBoxModel.addElement(Main.opTab[i].nomOperation);	
		}
	
		DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
		int nbCoMax=Main.coTab[0].nbCotraitants;
		for (i=0; i<nbCoMax; i++) 
		{
			ComboBoxModel2.addElement(Main.coTab[i].nom);	
		}

		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
		int nbtaMax=Main.taTab[0].nbTa;
		for (i=0; i<nbtaMax; i++) 
		{
			contenu=Main.taTab[i].code+" "+Main.taTab[i].abreviation;
			ComboBoxModel3.addElement(contenu);	
		}

		int jourclick=jour;
		moisClick=0;
		moisClick=jListMois1.getSelectedIndex();

		numCotraitant=jListCotraitants.getSelectedIndex();
		String nomAnnee=jLblAnnee.getText();
		d="01/01/"+nomAnnee;
		String tauxHoraire=jLblTauxHoraire.getText();
		annee=0;
		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
	
		isdate=0;
		i=0;
	
		// Operation hours and amounts are reset before the daily accumulation, so repeated calls
		// do not add up.
		while (i<Main.opTab[0].nbOperations)
		{
			Main.opTab[i].nbHeures=0;
			Main.opTab[i].montantEuros=0;
			i=i+1;
		}
	
		try
		{
			annee=Integer.parseInt(nomAnnee);
			isdate=1;
		}
		catch (Exception e)
		{
			isdate=0;
		}
	
		if (isdate==1)
		{
			if ((annee<1980) || (annee>2100)) {isdate=0;}
		}
	
		// This uses the year label of this window, not Main.jTextAnnee. It applies the same 1980
		// to 2100 range.
		if (isdate==1)
		{
			numJour=0;
			annee=Integer.parseInt(nomAnnee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
	
			calendrier.setMinimalDaysInFirstWeek(4);
	
			int an = calendrier.get(GregorianCalendar.YEAR);
			i=0;
			nomMois="";
			DefaultListModel listModel = new DefaultListModel();
	
			/*Initialisation des heures par tache des dossiers selectionnes*/
			while (i<Main.opTab[0].nbOperations)
			{
				if (((iNoOperationSelectionnee==-1) || (iNoOperationSelectionnee==i)))
				{
					for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
					{
						if (((iNoDossierSelectionne==-1) || (iNoDossierSelectionne==j)))
						{
							// Each selected dossier gets a fresh array of nbTa hour buckets, each
							// with one slot per cotraitant. The estimation hours and amounts are
							// zeroed here too, before any day is read.
							tachesNbHeuresTableau[] b = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
							for (k=0;k<Main.taTab[0].nbTa;k++)
							{
								tachesNbHeuresTableau b2 = new tachesNbHeuresTableau();
								b2.nbHeuresPhase=0;
								b2.nbHeuresPhase2=new double[Main.coTab[0].nbCotraitants];
								b2.montantPhase2=new double[Main.coTab[0].nbCotraitants];
								b[k]=b2;
								Main.opTab[i].dossiersclientB[j].tachesHeures=b;
								for (int mm=0;mm<Main.coTab[0].nbCotraitants;mm++)
								{
									int nbEstimations=0;
									try 
									{
										nbEstimations=Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
									} 
									catch (NullPointerException npe) {}
									for (int ll=0;ll<nbEstimations;ll++)
									{
										Main.opTab[i].dossiersclientB[j].tachesEstimations[ll].nbHeures=0;
										Main.opTab[i].dossiersclientB[j].tachesEstimations[ll].montant=0;
									}
									Main.opTab[i].dossiersclientB[j].tachesHeures[k].nbHeuresPhase2[mm]=0;
									Main.opTab[i].dossiersclientB[j].tachesHeures[k].montantPhase2[mm]=0;
								}
							}
						}
					}
				}
				i++;
			}
	
			i=0;
			int posC=posClient;
			int posI=posImprod;
			while (an<annee+Main.nbAnnees) 
			{
				jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
				calendrier.get(GregorianCalendar.MONTH);
	
				int jourAnnee =calendrier.get(GregorianCalendar.DAY_OF_YEAR);
				// The day index counts from the start of the span instead of using DAY_OF_YEAR. In
				// a multi-year span it keeps growing, so the first day of the second year after a
				// 365-day year is 366.
				jourAnnee=numJour+1;
	
				for (i=0; i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf ; i++)
				{
					int numCotraitant2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
					int numOperation2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
					int numDossier2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
					int numTache2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
					double heure=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
					double forfait=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
	
					// The hourly rate is looked up per day and per cotraitant. A change of rate
					// within the period is therefore applied to the days it covers.
					salaireHoraire=Main.tauxHoraire(calendrier, numCotraitant2);
	
					double montant=0;
	
					// A lump sum (forfait) replaces the hourly amount. For example, 7 h at 20
					// gives 140, but a forfait of 50 makes the amount 50.
					if (heure>0) { montant=salaireHoraire*heure;}
					if (forfait>0) { montant=forfait;}

					// Indices outside the arrays are ignored without notice. A null bucket shows
					// two dialogs, and the day's hours are then lost for that task.
					try
					{
						try
						{
						Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase+heure;
						}
						catch (NullPointerException npe)
						{
							JOptionPane.showMessageDialog(null,"erreur : nn° Op "+String.valueOf(numOperation2)+" - n° Do "+String.valueOf(numDossier2)+" - n° Ta "+String.valueOf(numTache2),"Attention !",1);
							JOptionPane.showMessageDialog(null,"un problème est survenu avec l'opération : "+Main.opTab[numOperation2].abreviation+" "+Main.opTab[numOperation2].nomOperation,"Attention !",1);
						}
					}
					catch (ArrayIndexOutOfBoundsException aioobe) {
					}

					try
					{
						try
						{
						Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase+montant;
						}
						catch (NullPointerException npe)
						{
							JOptionPane.showMessageDialog(null,"erreur : nn° Op "+String.valueOf(numOperation2)+" - n° Do "+String.valueOf(numDossier2)+" - n° Ta "+String.valueOf(numTache2),"Attention !",1);
							JOptionPane.showMessageDialog(null,"un problème est survenu avec l'opération : "+Main.opTab[numOperation2].abreviation+" "+Main.opTab[numOperation2].nomOperation,"Attention !",1);
						}
					}
					catch (ArrayIndexOutOfBoundsException aioobe) {
					}
	
					//Heure et montant sur opération 
					if (tauxHoraire.compareTo("MENSUEL")!=0) 
					{
						if (numCotraitant==numCotraitant2) 
						{
							Main.opTab[numOperation2].nbHeures=Main.opTab[numOperation2].nbHeures+heure;
							Main.opTab[numOperation2].montantEuros=Main.opTab[numOperation2].montantEuros+montant;
						}
					}
	
	
					if (tauxHoraire.compareTo("MENSUEL")==0)
					{
						Main.opTab[numOperation2].nbHeures=Main.opTab[numOperation2].nbHeures+heure;
						Main.opTab[numOperation2].montantEuros=Main.opTab[numOperation2].montantEuros+montant;
					}
				
				
					// An affectation with neither hours nor a forfait adds nothing, so the
					// matching search is skipped.
					if ((heure>0) || (forfait>0))
					{
						int mm=0;
						int kk=0; 
						int ll=0;
						posC=posClient;
						posI=posImprod;
						while (mm<Main.opTab[0].nbOperations)
						{
							s= Main.opTab[mm].nomOperation; 
							Main.opTab[mm].nbHeures=0;
							for (j=0;j<Main.opTab[mm].dossiersclientB[0].nbDo; j++) 
							{
								dossier=Main.opTab[mm].dossiersclientB[j].nomDossier;
								ll=0;
								int oo=0;
								int nbEstimations=0;
								try 
								{
									nbEstimations=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[0].nbEstimation;
								} 
								catch (NullPointerException npe) {}
								while (oo<nbEstimations ) 
								{
									noTache=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].noTache;
									// A bucket is moved only into the estimation whose operation,
									// dossier and task number all match the affectation.
									if (mm==numOperation2 && j==numDossier2 && noTache==numTache2) 
									{
										if (((iNoDossierSelectionne==-1) || (iNoDossierSelectionne==numDossier2)) && ((iNoOperationSelectionnee==-1) || (iNoOperationSelectionnee==numOperation2))) 
										{
											s=Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);	
											Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures+Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase;
											// The bucket is reset right after being moved into the
											// estimation, so a later match on the same day cannot
											// count it twice.
											Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase=0;
											double montant2=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
											Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].montant=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].montant+Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
											Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase=0;
											// The gap is forecast hours minus hours done. For
											// example, 10 - 7.5 = 2.5, and it goes negative when
											// the forecast is exceeded.
											Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].ecartEuros=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].estimationPrevisionnelleHeures- Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures;
	
											double pcRealise=0;
											if (Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures!=0) 
											{
												// The percent done is hours done over forecast. For
												// example, 7.5 * 100 / 10 = 75.
												pcRealise=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures*100/Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].estimationPrevisionnelleHeures;
											}
											else
											{
												pcRealise=0;
											}
											// Rounds to two decimals. For example, 75.456 becomes
											// 7545.6, plus 0.5 gives 7546.1, truncated to 7546,
											// giving 75.46. The (int) cast truncates toward zero,
											// so negative values round toward zero instead of half
											// up.
											a=pcRealise;
											a=a*100;
											a=(int)(a+0.5);
											a=a/100;
											pcRealise=a;
	
											Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].pcRealise=pcRealise;
	
											a=montant2;
											a=a*100;
											a=(int)(a+0.5);
											a=a/100;
											montant2=a;
											s=Double.toString(montant2);
	
											// Totals are split by the productive or improductive
											// flag of the operation. The global total receives
											// both.
											if (Main.opTab[mm].operationImproductive==true) 
											{
												totalHeuresImproductives=totalHeuresImproductives+heure;
												totalMontantsImproductives=totalMontantsImproductives+montant;
											}
	
											if (Main.opTab[mm].operationImproductive==false) 
											{
												totalHeuresClients=totalHeuresClients+heure;
												totalMontantsClients=totalMontantsClients+montant;
											}
											totalHeuresGlobal=totalHeuresGlobal+heure;
											totalMontantsGlobal=totalMontantsGlobal+montant;	
	
										}
									}		
									oo++;
								}
								ll++;
								kk++;
								if (Main.opTab[mm].operationImproductive==true)
								{
									posI++;
								}
								if (Main.opTab[mm].operationImproductive==false)
								{
									posC++;
								}
							}
							mm++;
						}
					}
				}
				calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
				an = calendrier.get(GregorianCalendar.YEAR);
				numJour=numJour+1;
			}
		}
		Double.toString(totalHeuresGlobal);
	
		// The same two-decimal rounding is applied to the three amount totals.
		a=totalMontantsGlobal;
		a=a*100;
		a=(int)(a+0.5);
		a=a/100;
		totalMontantsGlobal=a;
	
		a=totalMontantsClients;
		a=a*100;
		a=(int)(a+0.5);
		a=a/100;
		totalMontantsClients=a;
	
		a=totalMontantsImproductives;
		a=a*100;
		a=(int)(a+0.5);
		a=a/100;
		totalMontantsImproductives=a;
	
		Double.toString(totalMontantsGlobal);
		i=jTable1.getModel().getRowCount()-1;
		/*Remplissage nombre d'heures*/

		i=0; 
		k=0; 
		totalPreviClients=0;
		totalPreviImproductives=0;
		totalPreviGlobal=0;
	
		// Fresh totals for the hours pass. They are recomputed from the estimations, not from the
		// daily totals above.
		double TotalNbHeuresClients=0, TotalNbHeuresImpro=0;
		double TotalNbHeuresGlobal=0;
		double TotalMontantsClients=0, TotalMontantsImpro=0, TotalMontantsGlobal=0;
		
		posClient=0;	
		posTotalClient=0;
		posImprod=0;
		posTotalImprod=0;
		posTotalGlobal=0;
		
		i=0; 
		i2=0;
		posClient=i2;	
		
		while (i<Main.opTab[0].nbOperations)
		{
			if (Main.opTab[i].operationImproductive==false)
			{
				s= Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures=0;
				j=0;
				if (((iNoOperationSelectionnee==-1) || (iNoOperationSelectionnee==i)))
				{
					while (j<Main.opTab[i].dossiersclientB[0].nbDo)
					{
						if (((iNoDossierSelectionne==-1) || (iNoDossierSelectionne==j)))
						{
							int oo=0;
							int nbTotalTachesSelectionnees=0;
							try 
							{
								nbTotalTachesSelectionnees=Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
							} 
							catch (NullPointerException npe) {}
							while (oo<nbTotalTachesSelectionnees) 
							{
								dossier=Main.opTab[i].dossiersclientB[j].nomDossier;
								// The values are formatted before being zeroed below.
								sNbHeures=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures);
		  						sMontant=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant);
		  						sEcartEuros=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros);
		  						spcRealise=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise);
  								
		  						TotalNbHeuresClients=TotalNbHeuresClients+Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures;
		  						TotalMontantsClients=TotalMontantsClients+Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant;
		  						totalPreviClients=totalPreviClients+Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].estimationPrevisionnelleHeures; 

		  						// The dossier and estimation counters are reset after being read,
		  						// so the next call starts from zero. After this pass the computed
		  						// values exist only in the table.
		  						Main.opTab[i].dossiersclientB[j].nbHeures=0;
		  						Main.opTab[i].dossiersclientB[j].montant=0;
		  						Main.opTab[i].dossiersclientB[j].ecartEuros=0;
		  						Main.opTab[i].dossiersclientB[j].pcRealise=0;
		  						
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures=0;
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant=0;
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros=0;
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise=0;
								
		  						l = 0;
								tache=Main.taTab[l].code+" "+Main.taTab[l].abreviation;
								// les lignes deja creees au premier parcours recoivent les heures et montants
								model.addRow(new Object[0]); 
  								jTable1.getModel().setValueAt(new String(sNbHeures), i2, 4);
  								jTable1.getModel().setValueAt(new String(sMontant), i2, 5);
  								jTable1.getModel().setValueAt(new String(sEcartEuros), i2, 6);
  								jTable1.getModel().setValueAt(new String(spcRealise), i2, 7);
  								i2++;
  								oo++;
							}
							k++;
						}
						j++;
					}
				}
			}
			i++;
		}
		// Subtotals go in columns 4 and 5. The forecast subtotal in column 3 was written by the
		// first pass.
		contenu="TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)), i2, 4);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsClients)), i2, 5);
		posTotalClient=i2;
		i2++;
		 		
		model.addRow(new Object[0]); 
		i2++;
		contenu="OPERATIONS IMPRODUCTIVES :";
		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		
		i=0;
		i2++;
		posImprod=i2;
		l=0;
		while (i<Main.opTab[0].nbOperations)
		{
			if (Main.opTab[i].operationImproductive==true)
			{
				s= Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures=0;
				j=0;
				if (((iNoOperationSelectionnee==-1) || (iNoOperationSelectionnee==i)))
  				{
	  				while (j<Main.opTab[i].dossiersclientB[0].nbDo)
					{
	  					if (((iNoDossierSelectionne==-1) || (iNoDossierSelectionne==j)))
						{
	  						int oo=0;
	  						int nbEstimations=0;
	  						try 
	  						{
	  							nbEstimations=Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
	  						} 
	  						catch (NullPointerException npe) {}
	  						while (oo<nbEstimations) 
	  						{
	  							dossier=Main.opTab[i].dossiersclientB[j].nomDossier;
	  							sNbHeures=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures);
	  							sMontant=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant);
	  							sEcartEuros=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros);
	  							spcRealise=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise);		
	  								
	  		  					TotalNbHeuresImpro=TotalNbHeuresImpro+Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures;
	  		  					TotalMontantsImpro=TotalMontantsImpro+Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant;
	  		  					totalPreviClients=totalPreviClients+Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].estimationPrevisionnelleHeures; 
	  		  							  		  					
	  		  					Main.opTab[i].dossiersclientB[j].nbHeures=0;
		  						Main.opTab[i].dossiersclientB[j].montant=0;
		  						Main.opTab[i].dossiersclientB[j].ecartEuros=0;
		  						Main.opTab[i].dossiersclientB[j].pcRealise=0;
		  						
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures=0;
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant=0;
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros=0;
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise=0;
		  						
	  		  					l = 0;
								tache=Main.taTab[l].code+" "+Main.taTab[l].abreviation;
								model.addRow(new Object[0]); 
								jTable1.getModel().setValueAt(new String(sNbHeures), i2, 4);
								jTable1.getModel().setValueAt(new String(sMontant), i2, 5);
								jTable1.getModel().setValueAt(new String(sEcartEuros), i2, 6);
								jTable1.getModel().setValueAt(new String(spcRealise), i2, 7);
								i2++;
	  		  					oo++;
	  						}
	  						l++;
	  						k++;
  						}
	  					j++;
	  				}
	  			}
			}
			i++;
		}
			
		contenu="TOTAL PARTIEL IMPRODUCTIVES";
		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresImpro)), i2, 4);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsImpro)), i2, 5);
		posTotalImprod=i2;
		
		nbImproductives=posTotalImprod-posImprod;
		i2++;
	
		// The global row is the sum of the client and improductive subtotals of this pass.
		TotalNbHeuresGlobal=TotalNbHeuresClients+TotalNbHeuresImpro;
		TotalMontantsGlobal=TotalMontantsClients+TotalMontantsImpro;
			
		totalPreviGlobal=totalPreviClients+totalPreviImproductives;
			
			contenu="TOTAL GLOBAL";
			model.addRow(new Object[0]); 
			jTable1.getModel().setValueAt(new String(contenu), i2, 0);
			jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresGlobal)), i2, 4);
			jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsGlobal)), i2, 5);
			
		/*Suppression des lignes vides*/
  		flag = false;
  		// A row is removed when column 3 is null, or when columns 3 and 4 both hold "". The casts
  		// require these cells to be Strings. As with the first cleanup, removal shifts the
  		// indices, so the outer loop repeats until a full pass removes nothing.
  		while (flag==false) 
  		{
  			flag=true;
  			for(i=0;i<jTable1.getModel().getRowCount();i++)
  			{	
  				String cont=(String)jTable1.getModel().getValueAt(i,3);
  				String cont2=(String)jTable1.getModel().getValueAt(i,4);
  				if (cont==null) 
  				{
  					model.removeRow(i);
  					flag=false;
  				}
  				else
  				{
  					if (cont.compareTo("")==0 && cont2.compareTo("")==0)
  					{
  					model.removeRow(i);
  					flag=false;
  	  				}
  				}
  			}
  		}
	}
}
