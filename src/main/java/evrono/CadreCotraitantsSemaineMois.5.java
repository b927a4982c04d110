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
 * Swing window listing, for the selected cotraitant and week, the hours and amounts per operation,
 * dossier and task, with client, unproductive and global totals.
 */
public class CadreCotraitantsSemaineMois extends JFrame implements Printable{
    
    MyDefaultTableModel model = new MyDefaultTableModel ();
    /**
     * Shared by every instance; all hours and amounts shown in the table go through this
     * two-decimal pattern.
     */
    static DecimalFormat Decimale = new DecimalFormat("0.00");
    
    JList jListMois1 = new JList();
    JLabel jLblAnnee = new JLabel();
    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();
    JTable jTable1 = new JTable (model);
    JList jListSemaines = new JList();
    JLabel jLblType = new JLabel();
   
    
    /**
     * Rebuilds the whole table from the selected week and cotraitant. It requires a selection in
     * jListSemaines and jListCotraitants, otherwise getSelectedValue or the coTab index fails.
     */
    void remplitTableTachesSemaine(){
        
        int semaineCliquee=0;
        String numSemaine="";
        // Expects the week label to carry the two-digit week number at characters 1 and 2. A
        // shorter label throws StringIndexOutOfBoundsException.
        numSemaine=jListSemaines.getSelectedValue().toString();
        // l'annee de la selection n'est pas utilisee
        numSemaine.substring(4, 8);
        numSemaine=numSemaine.substring(1, 3);
        int numSemaineSelectionee=Integer.parseInt(numSemaine);
        
        // Retire toutes les lignes du tableau
        boolean flag=false;
        // The outer loop repeats until one pass removes no row, so the table is surely empty
        // before rows are added again.
        while (flag==false){
            flag=true;
            while (jTable1.getModel().getRowCount()>0){
                model.removeRow(0);
                flag=false;
            }
        }
        
        // Initialisation variables locales
        int i=0;
        int k=0;
        double totalHeuresGlobal=0;
        double totalMontantsGlobal=0;
        double totalHeuresClients=0;
        double totalMontantsClients=0;
        double totalHeuresImproductives=0;
        double totalMontantsImproductives=0;
        int posClient=0;
        int posTotalClient=0;
        int posImprod=0;
        int posTotalImprod=0;
        int posTotalGlobal=0;
        
        String libelle="";
        
        // Alimentation du tableau d'affichage
        int rowIdx = 0;
        // Client ==false , Improductive=true
        
        // BOUCLE OPERATIONS CLIENT
        posClient = rowIdx;
        
        // Element 0 of opTab holds the operation count for the whole array, so opTab must have at
        // least one element even when there are no operations.
        for (i=0;i<Main.opTab[0].nbOperations;i++){
            
            // traitement operation classique (client)
            if (Main.opTab[i].operationImproductive==false){
                libelle=Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures=0;

                // BOUCLE DOSSIERS
                for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++){
                    String dossier=Main.opTab[i].dossiersclientB[j].nomDossier;

                    // BOUCLE TACHES (affichage avec decomposition par taches)
                    for (int l=0;l<Main.taTab[0].nbTa;l++){
                        String tache="";
                        tache =Main.taTab[l].code+" "+Main.taTab[l].abreviation;
                        // Adds one row per operation, dossier and task. The later daily loop walks
                        // the same nesting in the same order to find each row again, so both loops
                        // must keep that order.
                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(libelle), rowIdx, 0);
                        jTable1.getModel().setValueAt(new String(dossier), rowIdx, 1);
                        jTable1.getModel().setValueAt(new String(tache), rowIdx, 2);
                        rowIdx++;
                        k++;
                    }
                }
                // FIN BOUCLE DOSSIERS
            } 
            // fin traitement operation classique (client)
           
        }
        // FIN BOUCLE OPERATIONS (CLIENT)
        
        String libelleTotalClient="TOTAL PARTIEL CLIENTS";
        // The client subtotal row comes right after the last client row. Its index is kept in
        // posTotalClient so the total can be written later.
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelleTotalClient), rowIdx, 0);
        posTotalClient=rowIdx;
        rowIdx++;

        // An empty separator row. Its hours and amount cells stay blank, so the final cleanup
        // removes it.
        model.addRow(new Object[]{});
        rowIdx++;

        // BOUCLE OPERATIONS IMPRODUCTIVES
        libelle="OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelle), rowIdx, 0);
        i=0;
        rowIdx++;
        // posImprod points at the first unproductive row, just below the heading row, and is the
        // starting row for unproductive postings.
        posImprod=rowIdx;
        
        for (i=0;i<Main.opTab[0].nbOperations;i++){
            
            // Traitement operation improductive
            if (Main.opTab[i].operationImproductive==true){
                libelle=Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures=0;

                // BOUCLE DOSSIERS (IMPRODUCTIVES)
                for (int j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++){
                    String dossier=Main.opTab[i].dossiersclientB[j].nomDossier;

                    // BOUCLE TACHES dans une operation improductive
                    for (int l=0;l<Main.taTab[0].nbTa;l++){
                        String tache="";
                        tache =Main.taTab[l].code+" "+Main.taTab[l].abreviation;
                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(libelle), rowIdx, 0);
                        jTable1.getModel().setValueAt(new String(dossier), rowIdx, 1);
                        jTable1.getModel().setValueAt(new String(tache), rowIdx, 2);
                        rowIdx++;
                        k++;
                    }
                }
                
                // FIN BOUCLE DOSSIERS
            }
            // FIN TRAITEMENT OPERATION IMPRODUCTIVE
        }
        // FIN BOUCLE OPERATIONS IMPRODUCTIVES
        
        String libelleTotalImprod="TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelleTotalImprod), rowIdx, 0);
        posTotalImprod=rowIdx;
        // This is the number of unproductive detail rows. It is zero when no operation is
        // unproductive or when those operations have no dossiers or tasks.
        int nbImproductives=(posTotalImprod-posImprod);
        
        rowIdx++;
        String libelleTotalGlobal="TOTAL GLOBAL";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(libelleTotalGlobal), rowIdx, 0);
        posTotalGlobal=rowIdx;
        
        // Every cell in columns 3 and 4 starts as an empty string. The final cleanup casts these
        // cells to String and calls compareTo on them, so a null cell would fail there.
        for (i=0; i<jTable1.getModel().getRowCount();i++){
            jTable1.getModel().setValueAt(new String(""), i, 3);
            jTable1.getModel().setValueAt(new String(""), i, 4);
            
        }
        
        //INITIALISATIONS
        int numCotraitant=jListCotraitants.getSelectedIndex();
        // Throws if no cotraitant is selected, because getSelectedIndex then returns -1.
        double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
        
        int numCotraitant2=0;
        int numOperation2=0;
        int numDossier2=0;
        int numTache2=0;
        double heure2=0.0;
        double forfait=0.0;
        
        int numJour=0;
        int jour=0;
        
        //choix affichage
        String dateAffichage = "";
        boolean jourOk=false;
        String typeFiche = jLblType.getText();

        int moisClick=0;
        
        Main.param.annee=Main.jTextAnnee.getText();
        String dateDebut="01/01/"+Main.param.annee;

        int annee=0;
        DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

        boolean isdate=false;
        // The year must parse as an integer between 1980 and 2100, otherwise the whole date scan
        // is skipped.
        try {
          {annee=Integer.parseInt(Main.param.annee); isdate=true;}
        } catch (Exception ex) {isdate=false;}
        // On verifie que l'annee est comprise entre 1980 et 2100  
        if (isdate){
            if ( (annee<1980) ||(annee>2100)){
                isdate=false;
            }
        }


        // BOUCLE JOURS CALENDAIRE
        if (isdate){

            annee=Integer.parseInt(Main.param.annee);
            java.util.Calendar calendrier = new GregorianCalendar(annee, 0, 1);
            // With a minimum of four days in the first week, WEEK_OF_YEAR follows the ISO rule:
            // week 1 is the week that contains the first Thursday of January.
            calendrier.setMinimalDaysInFirstWeek(4);
            int an=calendrier.get(java.util.Calendar.YEAR); 

            String nomMois="";
            int mois=0;
            int semaine=0;
            int jourSemaine=0;
            
            DefaultListModel listModel = new DefaultListModel();
            
            i=0;
            // Walks day by day from 1 January across Main.nbAnnees years, and stops early once a
            // day matches the display type.
            while((an<annee+Main.nbAnnees)&(jourOk==false)){

                jour=calendrier.get(java.util.Calendar.DATE); // Jour du mois
                mois=calendrier.get(java.util.Calendar.MONTH); // Mois
                semaine=calendrier.get(java.util.Calendar.WEEK_OF_YEAR); // semaine
                jourSemaine=calendrier.get(java.util.Calendar.DAY_OF_WEEK); // jour semaine
                switch (mois) {
                    case 0: nomMois="janvier";break;
                    case 1: nomMois="février";break;
                    case 2: nomMois="mars";break;
                    case 3: nomMois="avril";break;
                    case 4: nomMois="mai";break;
                    case 5: nomMois="juin";break;
                    case 6: nomMois="juillet";break;
                    case 7: nomMois="août";break;
                    case 8: nomMois="septembre";break;
                    case 9: nomMois="octobre";break;
                    case 10: nomMois="novembre";break;
                    case 11: nomMois="décembre";break;
                    default: break;
                }
                
                // Ajout de la date a la liste
                String contenu=String.valueOf(jour)+" "+nomMois+" "+String.valueOf(an);
                listModel.addElement(contenu);
                calendrier.add(java.util.Calendar.DAY_OF_YEAR, 1) ;
                // The year is read again after each step; the loop ends when it reaches annee +
                // nbAnnees.
                an=calendrier.get(java.util.Calendar.YEAR);

                // Verification si choix correspond
                typeFiche = jLblType.getText();
                // ******************************
                // TYPE = ANNEE ou jour parmi les 365 jours de l'annee
                // ******************************

                if (typeFiche.compareTo("Taches")==0) {
                    // For "Taches" and "TachesSemaine" the first day, 1 January, already matches,
                    // so dateAffichage takes that date.
                    jourOk=true;
                    dateAffichage=contenu;
                }
                
                // ******************************
                // TYPE = TACHES SEMAINE
                // ******************************
                if (typeFiche.compareTo("TachesSemaine")==0) {
                    jourOk=true;
                    dateAffichage=contenu;
                }
                // ******************************
                // TYPE = SEMAINES : samedi de la semaine selectionnee
                // ******************************
                if (typeFiche.compareTo("Semaines")==0) {
                    // For "Semaines" the matching day is the Saturday of the selected week.
                    // Example: with week 10 selected, the scan stops on the Saturday whose
                    // WEEK_OF_YEAR is 10.
                    if ((numSemaineSelectionee==semaine)&&(jourSemaine==java.util.Calendar.SATURDAY)){jourOk=true;dateAffichage=contenu;}
                } 
                
                numJour++;
            }
            // FIN BOUCLE JOURS
        }
        // Fin si annee ok
        
        // CONTENU OPERATIONS
        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
        int nbOpMax=Main.opTab[0].nbOperations;
        for (i=0;i<nbOpMax;i++){
            ComboBoxModel.addElement(Main.opTab[i].nomOperation);
        }
        
        // CONTENU COTRAITANTS
        DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
        int nbCoMax=Main.coTab[0].nbCotraitants;
        for (i=0;i<nbCoMax;i++){
            ComboBoxModel2.addElement(Main.coTab[i].nom);
        }
        
        // CONTENU TACHES
        DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
        int nbtaMax=Main.taTab[0].nbTa;
        for (i=0;i<nbtaMax;i++){
            String contenu=(Main.taTab[i]).code+" "+Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
        }
        
            int jourclick=jour;
            moisClick=0;
            // Returns -1 when no month is selected.
            moisClick=jListMois1.getSelectedIndex();
         
         //REMPLISSAGE des cotraitants
         numCotraitant=jListCotraitants.getSelectedIndex();
         String nomAnnee=jLblAnnee.getText();
         dateDebut="01/01/"+nomAnnee;
         String tauxHoraire=jLblTauxHoraire.getText();
         
         annee=0;
         fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

         isdate=false;
         // CALCUL des heures
         // RAZ heures et montants des operations
         for (i=0;i<nbOpMax;i++){
            Main.opTab[i].nbHeures=0;
            Main.opTab[i].montantEuros=0;
         }

         try {
           {annee=Integer.parseInt(nomAnnee); isdate=true;}
         } catch (Exception ex) {isdate=false;}
         // On verifie que l'annee est comprise entre 1980 et 2100  
         if (isdate){
             if ( (annee<1980) ||(annee>2100)){
                 isdate=false;
             }
         }

         // BOUCLE JOURS CALENDAIRE
         numJour=0;
         if (isdate){

             annee=Integer.parseInt(nomAnnee);
             GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
             calendrier.setMinimalDaysInFirstWeek(4);
             int an=calendrier.get(java.util.Calendar.YEAR); 

             // RAZ des heures et montants par tache et par cotraitant
             i=0;
             // Gives each dossier of each operation a new task array, with one zeroed hours slot
             // and one zeroed amount slot per cotraitant. The later loops index tachesHeures by
             // task and by cotraitant, so it must exist for every dossier.
             for (i=0;i<Main.opTab[0].nbOperations;i++){
                 for (int jj=0;jj<Main.opTab[i].dossiersclientB[0].nbDo;jj++){
                     tachesNbHeuresTableau[] taches = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                     for (int kk=0;kk<Main.taTab[0].nbTa;kk++){
                         tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
                         tacheHeures.nbHeuresPhase=0;
                         tacheHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                         tacheHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                         taches[kk]=tacheHeures;
                         // The same array is assigned again on every pass over kk. When the kk
                         // loop ends, every dossier holds the full array.
                         Main.opTab[i].dossiersclientB[jj].tachesHeures=taches;
                         for (int mm=0;mm<Main.coTab[0].nbCotraitants;mm++){
                             Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm]=0;
                             Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm]=0;
                         }
                     }
                 }
             }

             // BOUCLE jours de l'annee (boucle pour chaque jour taches)
             i=0;
             int posC=posClient;
             int posI=posImprod;
             double montant=0.0;
             
            while (an<annee+Main.nbAnnees) {            

                jour=calendrier.get(java.util.Calendar.DATE); // Jour du mois
                int jourAnnee=calendrier.get(java.util.Calendar.DAY_OF_YEAR); // Jour
                // numero du jour compte depuis le 1er janvier de l'annee de depart
                jourAnnee=numJour+1;
                int semaine=calendrier.get(java.util.Calendar.WEEK_OF_YEAR); // semaine
                // The week number repeats every year, so over several years the same week number
                // matches once per year.
                if (numSemaineSelectionee == semaine){            

					// ******************************
					// BOUCLE AFFECTATIONS DU JOUR
					// ******************************

                    for (i=0;i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf;i++){
                        numCotraitant2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                        numOperation2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                        numDossier2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                        numTache2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                        heure2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                        forfait=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                        
                        // The rate is looked up for the current date and for the cotraitant of
                        // this posting.
                        salaireHoraire = Main.tauxHoraire(calendrier,numCotraitant2);
                        montant=0;
                        if (heure2 > 0) {montant=salaireHoraire*heure2;}
                        // A positive flat fee overrides the hourly amount. Example: 3 h at 20.00
                        // gives 60.00, but with a fee of 50 the amount becomes 50.00.
                        if (forfait > 0) {montant=forfait;}
                        // -1 as numOperation2 marks a posting with no operation; it is left out of
                        // the operation totals.
                        if ((tauxHoraire.compareTo("MENSUEL")!=0)&&(numCotraitant==numCotraitant2)&&(numOperation2!=-1)) {
                            Main.opTab[numOperation2].nbHeures+=heure2;
                        }
                        // dans le cas du mode salaire MENSUEL le calcul des heures et des montants se fait ici
                        if ((tauxHoraire.compareTo("MENSUEL")==0)&&(numOperation2!=-1)) {
                            Main.opTab[numOperation2].nbHeures+=heure2;
                            Main.opTab[numOperation2].montantEuros+=montant;
                        }

                        // Postings with no hours do not change the table, even when they carry a
                        // flat fee.
                        if (heure2 > 0) {

                            int mm=0;
                            int kk=0;
                            int l=0;
                            int j=0;
                            
                            // Both row cursors restart at the first detail row of their section.
                            // They move forward in the same operation, dossier and task order as
                            // the rows were built, which leads them to the row of the posting.
                            posC=posClient;
                            posI=posImprod;
                            // BOUCLE 1 Operations
                            for (mm=0;mm<Main.opTab[0].nbOperations;mm++){

                                libelle=Main.opTab[mm].nomOperation;
                                Main.opTab[mm].nbHeures=0;

                                // BOUCLE 2 DOSSIERS
                                for (j=0;j<Main.opTab[mm].dossiersclientB[0].nbDo;j++){
                                    String dossier=Main.opTab[mm].dossiersclientB[j].nomDossier;

                                    // BOUCLE 3 TACHES (affichage avec decomposition par taches)
                                    for (l=0;l<Main.taTab[0].nbTa;l++){
                                 
                                        // traitement table specifie par calendrier d'affectations
                                        if ((numCotraitant==numCotraitant2)&&(mm==numOperation2)&&(j==numDossier2)&&(l==numTache2)){

                                            // MAJ nb Heures par cotraitants
                                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]+=heure2;
                                            // MAJ montant euros
                                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2]+=montant;
                                            // From here heure2 holds the running total for this
                                            // row, not the hours of the day's posting.
                                            heure2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2];
                                            String sheure2=Decimale.format(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2]);
                                            double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2];
                                            double arrondi=montant2;
                                            // Rounds half up to the cent. Example: 12.345 becomes
                                            // 1234.5, then 1235 after +0.5 and truncation, then
                                            // 12.35. The int cast truncates toward zero, so
                                            // negative amounts round differently.
                                            arrondi=arrondi*100;
                                            arrondi=(int)(arrondi+0.5);
                                            arrondi=arrondi/100;
                                            montant2=arrondi;
                                            String smontant2=Decimale.format(montant2);
                                            if (Main.opTab[mm].operationImproductive==true){
                                                jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                                                jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
                                            }
                                            if (Main.opTab[mm].operationImproductive==false){
                                                jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
                                                jTable1.getModel().setValueAt(new String(smontant2), posC, 4);
                                            }
                                        }
                                        
                                        kk++;
                                        // Only the cursor of the section this operation belongs to
                                        // moves, so client and unproductive rows each keep their
                                        // own count.
                                        if (Main.opTab[mm].operationImproductive==true) {posI++;}
                                        if (Main.opTab[mm].operationImproductive==false) {posC++;}
                                    }
                                    // FIN BOUCLE TACHES
                                }
                                // FIN BOUCLE DOSSIERS
                            }
                            // FIN BOUCLE OPERATIONS
                        }
                    } // Fin boucle affectation sur meme jour
                    
                    
                }
                calendrier.add(java.util.Calendar.DAY_OF_YEAR, 1) ;
                an=calendrier.get(java.util.Calendar.YEAR);
                numJour++;
            } // Fin boucle jours
         }
          
        // BOUCLE OPERATIONS TOTAUX 
        int mm=0;
        int kk=0;
        int jj=0;
        int ll=0;
        for (mm=0;mm<Main.opTab[0].nbOperations;mm++){

            libelle=Main.opTab[mm].nomOperation;
            Main.opTab[mm].nbHeures=0;

            // BOUCLE DOSSIERS
            for (jj=0;jj<Main.opTab[mm].dossiersclientB[0].nbDo;jj++){
                String dossier=Main.opTab[mm].dossiersclientB[jj].nomDossier;

                // BOUCLE TACHES (affichage avec decomposition par taches)
                for (ll=0;ll<Main.taTab[0].nbTa;ll++){
                    // Only the selected cotraitant's slot is added up. The other slots add zero to
                    // every total.
                    for (kk=0; kk<Main.coTab[0].nbCotraitants; kk++) {
                        double hr = 0;
                        double mont = 0;
                        if (numCotraitant==kk){
                            hr = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk];
                            mont = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[kk];
                        }

                        // Each cell is rounded to the cent before it is summed, so the totals
                        // match the rounded amounts shown on the rows.
                        double arrondi=mont;
                        arrondi=arrondi*100;
                        arrondi=(int)(arrondi+0.5);
                        arrondi=arrondi/100;
                        mont=arrondi;

                        if (Main.opTab[mm].operationImproductive==true){
                            totalHeuresImproductives+=hr;
                            totalMontantsImproductives+=mont;                           
                        }
                        if (Main.opTab[mm].operationImproductive==false){
                            totalHeuresClients+=hr;
                            totalMontantsClients+=mont;
                        }
                        totalHeuresGlobal+=hr;
                        totalMontantsGlobal+=mont;
                        
                    }
                }
                    // FIN BOUCLE TACHES
            }
            // FIN BOUCLE DOSSIERS
        }
        // FIN BOUCLE OPERATIONS
        String stotalHeures=Decimale.format(totalHeuresGlobal);
	    double arrondi3=totalMontantsGlobal*100;
	    arrondi3=(int)(arrondi3+0.5);
	    arrondi3=arrondi3/100;
	    totalMontantsGlobal=arrondi3;
	   
	    double arrondi4=totalMontantsClients*100;
	    arrondi4=(int)(arrondi4+0.5);
	    arrondi4=arrondi4/100;
	    totalMontantsClients=arrondi4;
	   
	    double arrondi5=totalMontantsImproductives*100;
	    arrondi5=(int)(arrondi5+0.5);
	    arrondi5=arrondi5/100;
	    totalMontantsImproductives=arrondi5;
	    String stotalMontant=Decimale.format(totalMontantsGlobal);
	   
        // The last row is the TOTAL GLOBAL row.
        i=jTable1.getModel().getRowCount()-1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
	    jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);
	   
	    libelle=Decimale.format(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 3);
	    libelle=Decimale.format(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 4);

	    libelle=Decimale.format(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 3);
	    libelle=Decimale.format(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 4);

	    // With no unproductive detail rows, both subtotal rows are removed. The unproductive
	    // subtotal goes first because it sits lower, so removing it does not move posTotalClient.
	    if (nbImproductives==0) {
            model.removeRow(posTotalImprod);
	        model.removeRow(posTotalClient);
        }
        
        // Retire les lignes sans heures ni montant
        flag=false;
        // Removes every row whose hours and amount cells are both empty. After a removal the next
        // row slides into index i and the loop skips it, so passes repeat until one pass removes
        // nothing.
        while (flag==false){
            flag=true;
            for (i=0;i<jTable1.getModel().getRowCount();i++){
                String cont=(String)jTable1.getModel().getValueAt(i, 3);
                String cont2=(String)jTable1.getModel().getValueAt(i, 4);
                if ((cont.compareTo("")==0)&&(cont2.compareTo("")==0)){
                    model.removeRow(i);
                    flag=false;
                }
            }
        }
 
  }
    }
