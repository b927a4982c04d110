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
 * Window listing, for the selected cotraitant, the hours and amounts booked per operation, dossier
 * and task. It also implements Printable.
 */
public class CadreCotraitantsSemaineMois extends JFrame implements Printable {

MyDefaultTableModel model = new MyDefaultTableModel();
static DecimalFormat Decimale = new DecimalFormat("0.00");
JList  jListMois1= new JList();
JLabel  jLblAnnee = new JLabel();
JLabel  jLblTauxHoraire = new JLabel();
JList  jListCotraitants= new JList();
JTable jTable1 = new JTable(model);
JList  jListSemaines= new JList();
JLabel  jLblType = new JLabel();

/**
 * Rebuilds jTable1 completely. Client rows come first, then a client subtotal, the improductive
 * rows and their subtotal, and a global total. Columns 3 and 4 are then filled from the daily
 * assignments.
 */
void remplitTableTaches () {
// efface le contenu de la table
boolean fini = false;
// i is never incremented, so row 0 is removed until the model is empty.
while (!fini) {
  int i=0;
  fini=true;
  // la ligne 0 est supprimee tant que la table n'est pas vide
  while (i<jTable1.getModel().getRowCount()) {model.removeRow(i);fini=false;}
  }
int dossier=0;
int tache=0;
int i=0;
int ii=0;
int rowNum=0;
int rowPos=0;
int nbImproductives;
int posC=0;
int posP=0;
double totalHeuresGlobal=0;
double totalMontantsGlobal=0;
double totalHeuresClients=0;
double totalMontantsClients=0;
double totalHeuresImproductives=0;
double totalMontantsImproductives=0;
String dossierUtilise;
String operationUtilisee;
String colonneDesc;
String sheure;
String stotalHeures;
String sTotAv;
String stotalMontant;
String sTotFac;
String s;
int posClient=rowPos;
// Rows are added in operation, dossier, task order. The posC/posI walk further down counts rows in
// exactly this order, so both loops must stay identical or values land on the wrong rows.
for (i=0; i<OperationTableau.nbOperations; i++) {
	if(!Main.opTab[i].operationImproductive) {
		operationUtilisee = ((Main.opTab[i]).nomOperation); // op traitee
		Main.opTab[i].nbHeures=0;
		// The dossier count is read from dossiersclientB[0] for every dossier of the operation.
		for (dossier=0; dossier<(Main.opTab[i]).dossiersclientB[0].nbDo; dossier++) {
			dossierUtilise=((Main.opTab[i]).dossiersclientB[dossier].nomDossier); // dossier traite
			for (tache=0; tache<(Main.taTab[0]).nbTa; tache++) {
				colonneDesc=(Main.taTab[tache]).code+" "+(Main.taTab[tache]).abreviation;
				// rajouter une ligne dans la table
				model.addRow(new Object []{});
				jTable1.getModel().setValueAt(new String(operationUtilisee), rowNum, 0) ;
				jTable1.getModel().setValueAt(new String(dossierUtilise), rowNum, 1) ;
				jTable1.getModel().setValueAt(new String(colonneDesc), rowNum, 2) ;
				rowPos++;
				rowNum++;
				}
			}
		}										
	}

colonneDesc="TOTAL PARTIEL CLIENTS";
model.addRow(new Object []{});
jTable1.getModel().setValueAt(new String(colonneDesc), rowPos, 0) ;
int posTotalClient=rowPos;
rowPos++;

model.addRow(new Object []{});
rowPos++;
colonneDesc="OPERATIONS IMPRODUCTIVES :";
model.addRow(new Object []{});
jTable1.getModel().setValueAt(new String(colonneDesc), rowPos, 0) ;
rowPos++;
posP=rowPos;
for (i=0; i<OperationTableau.nbOperations; i++) {
	if(Main.opTab[i].operationImproductive) {
		operationUtilisee = ((Main.opTab[i]).nomOperation); // op traitee
		Main.opTab[i].nbHeures=0;
		for (dossier=0; dossier<(Main.opTab[i]).dossiersclientB[0].nbDo; dossier++) {
			dossierUtilise=((Main.opTab[i]).dossiersclientB[dossier].nomDossier); // dossier traite
			for (tache=0; tache<(Main.taTab[0]).nbTa; tache++) {
				colonneDesc=(Main.taTab[tache]).code+" "+(Main.taTab[tache]).abreviation;
				// rajouter une ligne dans la table
				model.addRow(new Object []{});
				jTable1.getModel().setValueAt(new String(operationUtilisee), rowPos, 0) ;
				jTable1.getModel().setValueAt(new String(dossierUtilise), rowPos, 1) ;
				jTable1.getModel().setValueAt(new String(colonneDesc), rowPos, 2) ;
				rowPos++;
				}
			}
		}										
	}

colonneDesc="TOTAL PARTIEL IMPRODUCTIVES";
model.addRow(new Object []{});
jTable1.getModel().setValueAt(new String(colonneDesc), rowPos, 0) ;
int posTotalImprod=rowPos;
// Number of improductive detail rows. Zero means there is no improductive operation, dossier or
// task.
nbImproductives=posTotalImprod-posP;
rowPos++;
colonneDesc="TOTAL GLOBAL";
model.addRow(new Object []{});
jTable1.getModel().setValueAt(new String(colonneDesc), rowPos, 0) ;
int posTotalGlobal=rowPos;
// Every row gets "" in columns 3 and 4. The final cleanup calls compareTo on these cells, so a row
// left without a String there would throw.
for (i=0; i<jTable1.getModel().getRowCount(); i++) {
		jTable1.getModel().setValueAt(new String(""), i, 3);
		jTable1.getModel().setValueAt(new String(""), i, 4);
}
//
//////////// version annuelle ////////
//montre l'historique des taches affectees pour le cotraitant selectionne en ajoutant les 
//heures des differents jours de l'annee.
//
int jourclick;
int moisClick;
int numCotraitant = jListCotraitants.getSelectedIndex();
double salaireHoraire=Main.coTab[numCotraitant].salaireHoraire;
double montantEuros=0;
int numJour=0;
int jour = 0;
String nomMois="";
String dateAffichage="";
boolean jourOk=false;
String numSemaine="";
int tacheLue=0;
String typeFiche = jLblType.getText();
// The label must read "Semaines" or "Taches". Otherwise numSemaine stays "" and parseInt below
// throws NumberFormatException.
if(typeFiche.compareTo("Semaines")==0) {
	numSemaine = jListSemaines.getSelectedValue().toString();
	}
if(typeFiche.compareTo("Taches")==0) {
	numSemaine="0";
	}
int numSemaineSelectionee = Integer.parseInt(numSemaine);
moisClick=0;

Main.param.annee = Main.jTextAnnee.getText();
String  dateDebut = "01/01/"+Main.param.annee;
int annee2=0;
DateFormat dateFormat = DateFormat.getDateInstance
(DateFormat.SHORT, Locale.FRANCE);
int isDate=0;
try {
		annee2 = Integer.parseInt(Main.param.annee);
		isDate=1;
		}
catch (Exception ex) {
		isDate = 0;
		}

if (isDate==1) {
	// Years outside 1980..2100, or text that is not a number, skip the calendar scan.
	if (annee2<1980 || annee2>2100 ) isDate=0;}


if (isDate == 1) {
	annee2 = Integer.parseInt(Main.param.annee);
	GregorianCalendar calendrier = new GregorianCalendar (annee2, 0, 1);
	// With 4 minimal days, week 1 is the first week that has at least four days in the new year.
	// WEEK_OF_YEAR is compared with the selected week number on that basis.
	calendrier.setMinimalDaysInFirstWeek ( 4 );
	int ianne = calendrier.get(Calendar.YEAR);
	i=0;
	nomMois="";
	DefaultListModel modelJList3 = new DefaultListModel();
	// Scans day by day over Main.nbAnnees years and stops at the first day that satisfies jourOk.
	while (ianne < annee2+Main.nbAnnees && jourOk==false) {
		jour = calendrier.get(Calendar.DAY_OF_MONTH);
		int mois = calendrier.get(Calendar.MONTH);
		int semaine =calendrier.get(Calendar.WEEK_OF_YEAR);
		int jourDeLaSemaine =calendrier.get(Calendar.DAY_OF_WEEK);
		switch(mois) {
				case 0: nomMois="janvier"; break;
				case 1: nomMois="février"; break;
				case 2: nomMois="mars"; break;
				case 3: nomMois="avril"; break;
				case 4: nomMois="mai"; break;
				case 5: nomMois="juin"; break;
				case 6: nomMois="juillet"; break;
				case 7: nomMois="août"; break;
				case 8: nomMois="septembre"; break;
				case 9: nomMois="octobre"; break;
				case 10: nomMois="novembre"; break;
				case 11: nomMois="décembre"; break;
				default : break;}
		String contenuList=String.valueOf(jour)+" "+nomMois+" "+String.valueOf(ianne);
		modelJList3.addElement(contenuList);
		calendrier.add (Calendar.DAY_OF_YEAR,1);
		int anneeaffichee2 = calendrier.get(Calendar.YEAR);
		ianne=anneeaffichee2;
		typeFiche = jLblType.getText();
		// For "Taches" the scan stops after the first day, 1 January.
		if(typeFiche.compareTo("Taches")==0) {jourOk=true;dateAffichage=contenuList;}
		// DAY_OF_WEEK 7 is Saturday, so the date kept is the Saturday of the selected week.
		if(typeFiche.compareTo("Semaines")==0 && numSemaineSelectionee == semaine && jourDeLaSemaine==7) {
			jourOk=true;dateAffichage=contenuList;
		}
		numJour++;
	}
}

DefaultComboBoxModel modelCB3 = new DefaultComboBoxModel();
int nbOpMax = OperationTableau.nbOperations;
for (i=0; i<nbOpMax;i++) {
	modelCB3.addElement(Main.opTab[i].nomOperation);}
DefaultComboBoxModel modelCB4 = new DefaultComboBoxModel();
int nbCoMax = CotraitantTableau.nbCotraitants;
for (i=0; i<nbCoMax;i++) {
	modelCB4.addElement(Main.coTab[i].nom);}
DefaultComboBoxModel modelCB5 = new DefaultComboBoxModel();
int nbtaMax = Main.taTab[0].nbTa;
for (i=0; i<nbtaMax;i++) {
	String contenuList=String.valueOf(Main.taTab[i].code)+" "+Main.taTab[i].abreviation;
	modelCB5.addElement(contenuList);}

// cumule les heures et montants affectes sur l'annee
int anneeAffichage=0;
// jour is the day reached by the scan above, or 0 if the year was rejected.
jourclick=jour;
moisClick=0;
moisClick = jListMois1.getSelectedIndex();
numCotraitant = jListCotraitants.getSelectedIndex();
String nomAnnee= jLblAnnee.getText();
dateDebut = "01/01/"+nomAnnee;
String tauxHoraire = jLblTauxHoraire.getText ();
anneeAffichage=0; 
dateFormat = DateFormat.getDateInstance (DateFormat.SHORT,Locale.FRANCE); 
isDate=0;
// remet a zero les heures et montants des operations
for (i=0; i<OperationTableau.nbOperations; i++) {
	(Main.opTab[i]).nbHeures=0;
	(Main.opTab[i]).montantEuros=0;
	}
try {
		anneeAffichage = Integer.parseInt(nomAnnee);
		isDate=1;
		}
catch (Exception ex) {
		isDate = 0;
		}
if (isDate==1) {
	if (anneeAffichage<1980 || anneeAffichage>2100 ) isDate=0;}

if (isDate == 1) {
	numJour = 0;
	anneeAffichage = Integer.parseInt(nomAnnee);
	GregorianCalendar cal = new GregorianCalendar (anneeAffichage, 0, 1);
	cal.setMinimalDaysInFirstWeek ( 4 );
	int commence = cal.get(Calendar.YEAR);
	i=0;
	nomMois="";
	DefaultListModel modelJList4 = new DefaultListModel();
	// remet a zero les heures et montants par tache et par cotraitant
	for (i=0; i<OperationTableau.nbOperations; i++) {
		for (dossier=0;dossier<(Main.opTab[i].dossiersclientB[0]).nbDo;dossier++) {
			// Each dossier gets fresh per-task arrays sized to the current number of cotraitants.
			// Java already fills new double arrays with 0, so the explicit zeroing changes
			// nothing.
			tachesNbHeuresTableau coup[]=new tachesNbHeuresTableau[(Main.taTab[0]).nbTa];
			for (tache=0;tache<(Main.taTab[0]).nbTa;tache++) {
				tachesNbHeuresTableau coup2= new tachesNbHeuresTableau ();
				coup2.nbHeuresPhase=0;
				coup2.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
				coup2.montantPhase2 = new double[CotraitantTableau.nbCotraitants];
				coup[tache]=coup2;
				(Main.opTab[i].dossiersclientB[dossier]).tachesHeures=coup;
				for (ii=0; ii<CotraitantTableau.nbCotraitants; ii++) {
					Main.opTab[i].dossiersclientB[dossier].tachesHeures[tache].nbHeuresPhase2[ii]=0;
					Main.opTab[i].dossiersclientB[dossier].tachesHeures[tache].montantPhase2[ii]=0;
					}
				}
			}							
		}
	while (commence <anneeAffichage+Main.nbAnnees  ) {
		jour = cal.get(Calendar.DAY_OF_MONTH);
		int mois = cal.get(Calendar.MONTH);
		int jourAnnee =cal.get(Calendar.DAY_OF_YEAR);
		// The day index is a running counter across all scanned years, not DAY_OF_YEAR. For
		// example, 1 January of the second year is 366, or 367 after a leap year.
		jourAnnee = numJour+1;
		for (tacheLue=0; tacheLue<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; tacheLue++) {
			int numcot = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[tacheLue].numCotraitant; // cotraitant traite
			int numoper = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[tacheLue].numOperation; // operation traitee
			int numdossier = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[tacheLue].numDossier; // dossier traite
			int numtache = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[tacheLue].numTache; // tache traitee
			double heure = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[tacheLue].nbHeures; // heures traitees
			double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[tacheLue].dForfait; // forfait traite
			salaireHoraire = Main.tauxHoraire(cal, numcot);
			montantEuros=0;
			if(heure>0) {montantEuros=salaireHoraire*heure;}
			// A positive forfait replaces the hourly amount. For 3 h at 20 the amount would be 60,
			// but a forfait of 50 gives 50.
			if(forfait>0) {montantEuros=forfait;}
			// Outside "MENSUEL", only the selected cotraitant's hours are added, and no amount.
			// With "MENSUEL", hours and amounts of every cotraitant are added. numoper -1 marks an
			// assignment with no operation.
			if (tauxHoraire.compareTo("MENSUEL")!=0) {
				if(numCotraitant == numcot && numoper!= -1) {Main.opTab[numoper].nbHeures = Main.opTab[numoper].nbHeures + heure;}
				}
			if (tauxHoraire.compareTo("MENSUEL")==0) {
				if(numoper!= -1) {Main.opTab[numoper].nbHeures = Main.opTab[numoper].nbHeures + heure;Main.opTab[numoper].montantEuros = Main.opTab[numoper].montantEuros + montantEuros;}
			}
			// Only assignments with positive hours are written to the table. An assignment with
			// only a forfait and 0 h is not shown.
			if (heure>0) {
				// change a 0 le nb d'heures de l'operation
				int listeOperations=0;
				// Row counters restart at the first client row and the first improductive row for
				// each assignment. Each task visited advances the counter of its own group, so the
				// counter equals the table row of that task.
				posC=posClient;
				int posI=posP;
				for (listeOperations=0;listeOperations<OperationTableau.nbOperations;listeOperations++) {
					operationUtilisee=(Main.opTab[listeOperations]).nomOperation; // op traitee
					(Main.opTab[listeOperations]).nbHeures=0;
					for (dossier=0;dossier<(Main.opTab[listeOperations]).dossiersclientB[0].nbDo;dossier++) {
						dossierUtilise=((Main.opTab[listeOperations]).dossiersclientB[dossier]).nomDossier; // dossier traite
					for (tache=0;tache<(Main.taTab[0]).nbTa;tache++) {
					if(numCotraitant == numcot && listeOperations==numoper && dossier==numdossier && tache==numtache) {
						(Main.opTab[numoper].dossiersclientB[numdossier]).tachesHeures[numtache].nbHeuresPhase2[numcot]=
						(Main.opTab[numoper].dossiersclientB[numdossier]).tachesHeures[numtache].nbHeuresPhase2[numcot]+
						heure;
						(Main.opTab[numoper].dossiersclientB[numdossier]).tachesHeures[numtache].montantPhase2[numcot]=
						(Main.opTab[numoper].dossiersclientB[numdossier]).tachesHeures[numtache].montantPhase2[numcot]+
						montantEuros;
						// The cell shows the running cumulative for the task and cotraitant, not
						// this day's value.
						heure=(Main.opTab[numoper].dossiersclientB[numdossier]).tachesHeures[numtache].nbHeuresPhase2[numcot];
						s = Decimale.format(heure);sheure = (s);
						montantEuros =(Main.opTab[numoper].dossiersclientB[numdossier]).tachesHeures[numtache].montantPhase2[numcot]; 
						double valeur=montantEuros;
						// Rounding to cents, e.g. 12.345 becomes 1234.5, then 1235 after adding
						// 0.5 and truncating, then 12.35. The int cast truncates toward zero, so
						// negative amounts round differently. Values above about 21 million
						// (2^31/100) overflow the int.
						valeur = valeur*100;  // on veut 2 decimales
						valeur = (int)(valeur+0.5); // on arrondit
						valeur = valeur/100;  // on va calculer en euros
						montantEuros = valeur;
						s = Decimale.format(montantEuros);sTotAv = (s);	
						if((Main.opTab[numoper]).operationImproductive) {
							jTable1.getModel().setValueAt(new String(sheure), posI, 3) ;
							jTable1.getModel().setValueAt(new String(sTotAv), posI, 4) ;
							}
						if((Main.opTab[numoper]).operationImproductive==false) {
							jTable1.getModel().setValueAt(new String(sheure), posC, 3) ;
							jTable1.getModel().setValueAt(new String(sTotAv), posC, 4) ;
							}
						} // fin if
					if((Main.opTab[listeOperations]).operationImproductive) posI++;
					if((Main.opTab[listeOperations]).operationImproductive==false) posC++;
					} // fin boucle tache
				}} // fin boucle operation
				}
			} // fin boucle affectations du jour
		cal.add (Calendar.DAY_OF_YEAR,1);
		int anneeaffichee2 = cal.get(Calendar.YEAR);
		commence = anneeaffichee2;
		numJour++;
		} // fin boucle jours annee
	}
i=0;
ii=0;
// Sums the per-task cumulatives into client, improductive and global totals.
for (i=0; i<OperationTableau.nbOperations; i++) {
	operationUtilisee = ((Main.opTab[i]).nomOperation); 
	(Main.opTab[i]).nbHeures=0;
	int ttaMax = (Main.opTab[i].dossiersclientB[0]).nbDo;
	for (dossier=0;dossier<ttaMax;dossier++) {
		dossierUtilise = (Main.opTab[i].dossiersclientB[dossier]).nomDossier;
		for (tache=0;tache<(Main.taTab[0]).nbTa;tache++) {
			for (ii=0;ii<CotraitantTableau.nbCotraitants;ii++) {
				double heure=0;
				montantEuros=0;
				// Only the selected cotraitant contributes. Every other index adds 0.
				if(numCotraitant==ii) {
					heure = (Main.opTab[i].dossiersclientB[dossier]).tachesHeures[tache].nbHeuresPhase2[ii];
					s = Double.toString ((Main.opTab[i].dossiersclientB[dossier]).tachesHeures[tache].nbHeuresPhase2[ii]);sTotFac = (s);
					montantEuros=(Main.opTab[i].dossiersclientB[dossier]).tachesHeures[tache].montantPhase2[ii];
					}		
					double valeur=montantEuros;
					valeur = valeur*100;  // on veut 2 decimales
					valeur = (int)(valeur+0.5); // on arrondit
					valeur = valeur/100;  // on va calculer en euros
					montantEuros = valeur;
					s = Double.toString (montantEuros);sTotFac = (s);	
				if(((Main.opTab[i]).operationImproductive)) 
					{totalHeuresImproductives=totalHeuresImproductives+heure;
					totalMontantsImproductives=totalMontantsImproductives+montantEuros;
					}
				if(!((Main.opTab[i]).operationImproductive)) 
					{totalHeuresClients=totalHeuresClients+heure;
					totalMontantsClients=totalMontantsClients+montantEuros;
					}
				totalHeuresGlobal=totalHeuresGlobal+heure;
				totalMontantsGlobal=totalMontantsGlobal+montantEuros;
				}
			}
		}	
	}	
// mets les totaux en place
stotalHeures = Decimale.format(totalHeuresGlobal);
double valeur=totalMontantsGlobal;
valeur = valeur*100;  // on veut 2 decimales
valeur = (int)(valeur+0.5); // on arrondit
valeur = valeur/100;  // on va calculer en euros
totalMontantsGlobal = valeur;
valeur=totalMontantsClients;
valeur = valeur*100;  // on veut 2 decimales
valeur = (int)(valeur+0.5); // on arrondit
valeur = valeur/100;  // on va calculer en euros
totalMontantsClients = valeur;
valeur=totalMontantsImproductives;
valeur = valeur*100;  // on veut 2 decimales
valeur = (int)(valeur+0.5); // on arrondit
valeur = valeur/100;  // on va calculer en euros
totalMontantsImproductives = valeur;
stotalMontant = Decimale.format(totalMontantsGlobal);
// The last row is TOTAL GLOBAL, because it was added last and carries no "" test before removal.
i=jTable1.getModel().getRowCount()-1; 
jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2) ;
jTable1.getModel().setValueAt(new String(stotalHeures), i, 3) ;
jTable1.getModel().setValueAt(new String(stotalMontant), i, 4) ;
s = Decimale.format(totalHeuresImproductives);sTotFac = (s);	
jTable1.getModel().setValueAt(new String(sTotFac), posTotalImprod, 3) ;
s = Decimale.format(totalMontantsImproductives);sTotFac = (s);	
jTable1.getModel().setValueAt(new String(sTotFac), posTotalImprod, 4) ;
s = Decimale.format(totalHeuresClients);sTotFac = (s);	
jTable1.getModel().setValueAt(new String(sTotFac), posTotalClient, 3) ;
s = Decimale.format(totalMontantsClients);sTotFac = (s);	
jTable1.getModel().setValueAt(new String(sTotFac), posTotalClient, 4) ;
// supprime les lignes inutiles
if(nbImproductives==0) {
	model.removeRow(posTotalImprod);
	model.removeRow(posTotalClient);
	}
fini = false;
// A removal shifts the following rows up and the for loop skips the one now at i. So the scan
// repeats until a pass removes nothing. Separator and header rows, and tasks with no hours, are
// removed this way.
while (!fini) {
fini=true;
for(i=0; i<jTable1.getModel().getRowCount(); i++) {
	String contenu = (String) jTable1.getModel().getValueAt(i,3);
	String contenu2 = (String) jTable1.getModel().getValueAt(i,4);
	if (contenu.compareTo("")==0 && contenu2.compareTo("")==0) {
		model.removeRow(i);fini=false;}}
}
} // fin procedure
}
