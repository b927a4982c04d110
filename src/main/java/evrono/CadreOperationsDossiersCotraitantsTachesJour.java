/*
 * Swing window that, for an operation–dossier pair picked in a list, shows every daily assignment
 * recorded for that pair as table rows of date, cotraitant, tâche, quantity and amount, and ends
 * the table with a Totaux row. A click on the list, or on either sort button, calls remplitTable.
 * remplitTable clears the model, finds the chosen pair by its flat index, and walks every day of
 * the period through Main.lectureJourneeAffectation. For each matching assignment it adds one row,
 * taking the date label from recupereDate and the rate from Main.tauxHoraire. Printing copies the
 * rows into an ImpCadreCotraitantsSemaine dialog, serializes them to a file, and then either shows
 * the dialog or launches an external program.
 */
package evrono;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * All widgets sit at absolute bounds in a null layout, and the rows are rebuilt from scratch on
 * each refill; only sNomOperation, sNomDossier and nbLignes carry over between refills.
 */
public class CadreOperationsDossiersCotraitantsTachesJour extends JFrame {


	/**
	 * Start year used by remplitTable for its day calendar; no statement in this class assigns it,
	 * because recupereDate parses the year into a local variable of the same name.
	 */
	int anneeDep;

    /**
     * Backing model of the results table; jbInit adds its five columns, and remplitTable adds and
     * removes its rows.
     */
    DefaultTableModel model = new DefaultTableModel();

	 /**
	  * Shared by all instances; it formats with two decimals using the default locale's symbols,
	  * so 7.5 is shown as 7.50 or 7,50.
	  */
	 static DecimalFormat Decimale = new DecimalFormat("0.00");

	/**
	 * Size of the cotraitant × tâche grid, set by remplitTableInitiale; 3 cotraitants and 4 tâches
	 * give 12.
	 */
	int		nbLignes = 0;
	
    /**
     * Names of the pair last matched by remplitTable; boutonImprimer passes them to the print
     * dialog, so they stay empty until a selection has been loaded.
     */
    String sNomOperation = "";
    String sNomDossier = "";


	/**
	 * The resize listener is registered before jbInit, so every later size change repositions the
	 * widgets; an exception from jbInit is only printed, which leaves the frame partly built.
	 */
	public CadreOperationsDossiersCotraitantsTachesJour() {

		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				redimensionnementFenetre();
			}
		});



		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}



	private void jbInit() throws Exception {





		// With a null layout every component below needs explicit bounds, and
		// redimensionnementFenetre moves them by hand on resize.
		getContentPane().setLayout(null);
        try {
            // The icon is looked up next to this class; an IOException while reading it is printed
            // and the frame keeps the default icon.
            URL url = this.getClass().getResource("seq1.png");
            BufferedImage image = ImageIO.read(url);
            setIconImage(image);
	     } catch (IOException e)
	     {
	        e.printStackTrace();
	     }
        
		addWindowListener(new CadreOperationsDossiersCotraitantsTachesJour_this_windowAdapter(this));
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});
		jButton1.setBounds(new Rectangle(430, 543, 111, 19));
		jButton1.setFont(new Font("Times New Roman", 0, 12));
		jButton1.setText("Fermer");
		jButton1.addMouseListener(new CadreOperationsDossiersCotraitantsTachesJour_jButton1_mouseAdapter(this));
		jListOperationsDossiers.addMouseListener(new CadreOperationsDossiersCotraitantsTachesJour_jListOperationsDossiers_mouseAdapter(this));
		jLblChoixOperationsDossiers.setText("Choix " + Main.nper ( 2 )+ " - " + Main.nper ( 3 ) + " :");
		jLblChoixOperationsDossiers.setBounds(new Rectangle(12, 14, 246, 13));
		jScrollPaneCotraitantsTaches.setBounds(new Rectangle(268, 12, 520, 527));
		jButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boutonImprimer();
			}
		});
		
		jButton2.addMouseListener(new CadreOperationsDossiersCotraitantsTachesJour_jButton2_mouseAdapter(this));
		jLblType.setText("jLblType");
		jLblType.setBounds(new Rectangle(13, 1, 132, 11));
		jScrollPane1.setBounds(new Rectangle(12, 29, 247, 511));
		jButton2.setFont(new Font("Times New Roman", 0, 12));
		// Both sort buttons rebuild the table for the current list selection and do nothing when
		// no entry is selected.
		jBtnTriDates.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boutonTriParDate();
			}
		});
		jBtnTriDates.setBounds(new Rectangle(12, 543, 130, 19));
		jBtnTriDates.setFont(new Font("Times New Roman", 0, 12));
		jBtnTriDates.setText("Tri par date");
		
		jBtnTriDates.addMouseListener(new CadreOperationsDossiersCotraitantsTachesJour_jBtnTriDates_mouseAdapter(this));
		jBtnTriCotraitants.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boutonTriCotraitant();
			}
		});
		jBtnTriCotraitants.setBounds(new Rectangle(147, 543, 130, 19));
		jBtnTriCotraitants.setFont(new Font("Times New Roman", 0, 12));
		jBtnTriCotraitants.setText("Tri par salari\u00e9");
		
		jBtnTriCotraitants.addMouseListener(new CadreOperationsDossiersCotraitantsTachesJour_jBtnTriCotraitants_mouseAdapter(this));
		
		
		
		
		getContentPane().add (jLblChoixOperationsDossiers);
		getContentPane().add (jScrollPaneCotraitantsTaches);
		getContentPane().add (jButton1);
		getContentPane().add (jButton2);
		getContentPane().add (jLblType);
		getContentPane().add (jScrollPane1);
		getContentPane().add (jBtnTriDates);
		getContentPane().add (jBtnTriCotraitants);


		// The list and the table go into their scroll panes' viewports so they scroll inside the
		// bounds set above.
		jScrollPane1.setViewportView(jListOperationsDossiers);
		jScrollPaneCotraitantsTaches.setViewportView(jTableCotraitantsTaches);

		jButton2.setBounds(new Rectangle(547, 543, 111, 19));
		jButton2.setText("Imprimer");


		// This column order fixes the indexes used everywhere else: 0 date, 1 cotraitant, 2 tâche,
		// 3 quantity, 4 amount; column 3's header follows Main.modeHeures, but the same nbHeures
		// values are written there in both modes.
		model.addColumn("Dates");
		model.addColumn(Main.nper(4)+"s");
		model.addColumn(Main.nper(5)+"s");
		if (Main.modeHeures) {
			model.addColumn("Heures");		   				
		}
		else {
			model.addColumn("Jours");
		}

		model.addColumn("Montant");

// Only recounts nbLignes and adds no rows, so the table opens empty until a list entry is clicked.
remplitTableInitiale();

		colModel.getColumn(0).setPreferredWidth(180);


// One right-aligning renderer is set on indexes 2 to 4 (tâche, quantity, amount); this must run
// after the columns are added, because getColumn throws on an index past the last column.
TableColumnModel colmodel= jTableCotraitantsTaches.getColumnModel();
TableColumn col3 = colmodel.getColumn (2);
TableColumn col4 = colmodel.getColumn (3);
TableColumn col5 = colmodel.getColumn (4);
DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
renderer.setHorizontalAlignment(SwingConstants.RIGHT);
col3.setCellRenderer(renderer);
col4.setCellRenderer(renderer);
col5.setCellRenderer(renderer);


	}


	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	JList  jListOperationsDossiers = new JList();
 /**
  * Field initializers run in textual order, so this table must stay declared after model to be
  * bound to it; declared earlier, it would see null.
  */
 JTable jTableCotraitantsTaches = new JTable(model);


	JLabel jLblChoixOperationsDossiers = new JLabel();
	JScrollPane jScrollPaneCotraitantsTaches = new JScrollPane();
	JLabel jLblType = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();

 /**
  * Read in a field initializer, so it must stay declared after the table it comes from.
  */
 TableColumnModel colModel = jTableCotraitantsTaches.getColumnModel();

 JButton jBtnTriDates = new JButton();

	JButton jBtnTriCotraitants = new JButton();
	


 /**
  * Keeps the four buttons at their x and 60 pixels above the frame's bottom edge, and stretches
  * the two scroll panes; an 800 × 600 frame puts the buttons at y 540, the table pane at 500 × 520
  * and the list pane at its own width × 504.
  */
 public void redimensionnementFenetre (  ) {

  double dLargeur = this.getWidth ();
  double dHauteur = this.getHeight ();

  int xjBtnTriDates =jBtnTriDates.getX();
  int xjBtnTriCotraitants =jBtnTriCotraitants.getX();
  int xjButton1 =jButton1.getX();
  int xjButton2 =jButton2.getX();
  int y = (int) dHauteur - 60 ;
  jBtnTriDates.setLocation (xjBtnTriDates , y);
  jBtnTriCotraitants.setLocation (xjBtnTriCotraitants , y);
  jButton1.setLocation (xjButton1 , y);
  jButton2.setLocation (xjButton2 , y);



  int hjScrollPaneCotraitantsTaches = (int) dHauteur - 80;
  int ljScrollPaneCotraitantsTaches = (int) dLargeur - 300 ;
  jScrollPaneCotraitantsTaches.setSize ( (int) ljScrollPaneCotraitantsTaches , (int) hjScrollPaneCotraitantsTaches );


  // The list pane keeps its width and follows only the height, staying 16 pixels shorter than the
  // table pane.
  hjScrollPaneCotraitantsTaches = (int) dHauteur - 96;
  jScrollPane1.setSize ( (int) jScrollPane1.getWidth() , (int) hjScrollPaneCotraitantsTaches );

  }



	/**
	 * Disposes the frame, as the Fermer action listener also does.
	 */
	public void jButton1_mouseClicked(MouseEvent e) {

this.dispose();


	}


  /**
   * Counts the lines of the cotraitant × tâche grid that remplitTable uses to index its per-line
   * totals; element 0 of Main.coTab and of Main.taTab carries the respective count.
   */
  void remplitTableInitiale (  ) {

   int i =0;

   CotraitantTableau tableau = Main.coTab[0];
   int nbCotraitants = tableau.nbCotraitants;
   nbLignes = 0;

   for (  ;  i < nbCotraitants;  i++ ) {

    int nbTaches = 0;
    nbTaches = Main.taTab[0].nbTa;

    int j = 0;
    for ( j = 0; j < nbTaches; j++ ) {

     String nomCotraitant = Main.coTab[i].nom;
     String nomTache = Main.taTab[j].code + " " + Main.taTab[j].abreviation;

     nbLignes++;

     } // for (  ... taches

    } // for (  ... cotraitants

  }


  /**
   * Returns the French label (weekday name, day number, month name, year) of the jourActuel-th day
   * counted from 1 January of Main.param.annee, so 1 gives that 1 January and 32 gives 1 February.
   * Each call walks day by day across all Main.nbAnnees years. It returns an empty string when the
   * year is not an integer from 1980 to 2100, or when jourActuel is 0 or beyond the walked days.
   */
  public String recupereDate( int jourActuel ) {

      String dateRecuperee = "";


 int semaine = 0;
 int semaine2 = 0;


  int nbAnnees = Main.nbAnnees;
  int jourAnnee = 0;
  int noLigne = 0;

  String d = "01/01/" + Main.param.annee;
  int	anneeDep = 0;

  DateFormat dfe = DateFormat.getDateInstance (DateFormat.SHORT,  Locale.FRANCE);


        int isdate;
        isdate = 0;

        try {

        // A year that is not numeric leaves isdate at 0, which skips the walk entirely.
        anneeDep = Integer.parseInt(Main.param.annee);
         isdate = 1;
        }
         catch ( Exception ex ) {

          isdate = 0;

         }


     if (isdate == 1) {
      if ( ( anneeDep < 1980 ) || ( anneeDep > 2100 ) ) {
      isdate = 0;
      }

     }

     if (isdate == 1) {



  anneeDep = Integer.parseInt(Main.param.annee);

  DateFormat df = DateFormat.getDateInstance (DateFormat.SHORT,  Locale.FRANCE);

          Date dateDep = new Date();
          try {
           // If the French short-format parse fails, dateDep keeps the current date, and the walk
           // starts from there instead of 1 January.
           dateDep = df.parse(d);
          } catch ( ParseException es ) {
          }


          Calendar cal = Calendar.getInstance();
          // A week counts as week 1 only with at least four days in the new year, so early January
          // days in a shorter first week get the previous year's last week number.
          cal.setMinimalDaysInFirstWeek(4);

	 int jour = 0;
	 int numJour=0;
	 int mois = 0;

	 String nomMois = "";

  cal.setTime(dateDep);
  int an = cal.get(Calendar.YEAR);
  int i = 0;
  String nomJour = "";


  DefaultListModel listModel = new DefaultListModel();
  DefaultListModel listModelSemaine = new DefaultListModel();


  // The loop runs while the calendar year is below anneeDep + nbAnnees; i counts days from 0, so
  // the day with i equal to jourActuel - 1 is the one returned.
  for (  ;  an <  anneeDep+nbAnnees;  ) {


	 jour = cal.get(Calendar.DAY_OF_MONTH);
	 numJour = cal.get(Calendar.DAY_OF_WEEK);
   mois = cal.get(Calendar.MONTH);
   semaine = cal.get(Calendar.WEEK_OF_YEAR);
   jourAnnee = cal.get(Calendar.DAY_OF_YEAR);



   // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and MONTH below runs from 0 for January
   // to 11.
   switch (numJour) {

    case 1 :  				nomJour = "Dimanche";
                              break;


    case 2 : 				nomJour = "Lundi";
                              break;

    case 3 : 				nomJour = "Mardi";
                              break;

    case 4 : 				nomJour = "Mercredi";
                              break;

    case 5 :  				nomJour = "Jeudi";
                              break;

    case 6 :  				nomJour = "Vendredi";
                              break;

    case 7 :  				nomJour = "Samedi";
                              break;

   }

   switch (mois) {

    case 0 : 				nomMois = "janvier";
                              break;

    case 1 : 				nomMois = "février";
                              break;

    case 2 : 				nomMois = "mars";
                              break;

    case 3 :  				nomMois = "avril";
                              break;

    case 4 :  				nomMois = "mai";
                              break;

    case 5 : 				nomMois = "juin";
                              break;

    case 6 :  				nomMois = "juillet";
                              break;

    case 7 :  				nomMois = "août";
                              break;

    case 8 :  				nomMois = "septembre";
                              break;

    case 9 :  				nomMois = "octobre";
                              break;

    case 10 :  				nomMois = "novembre";
                              break;

    case 11 :  				nomMois = "décembre";
                              break;

   }



   // Builds a two-digit week suffix: week 5 gives " - S05" and week 12 gives " - S12".
   String sSemaine = " - S";
   if (semaine < 10) {
	 sSemaine = sSemaine + "0";
	}
	sSemaine = sSemaine + String.valueOf(semaine);


   String contenu = nomJour + " " + String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);

	// The label is captured here, before the Monday week suffix is appended, so the returned
	// string never carries a week number.
	if (i == jourActuel-1) {

	 dateRecuperee = contenu;

	}
   if ( ( numJour == 2 ) ) {

    contenu = contenu + sSemaine;
    }

				// noLigne is the 1-based day number given to Main.lectureJourneeAffectation; a
				// NullPointerException from that lookup is swallowed and leaves nbAffectations at
				// 0.
				noLigne++;
				int nbAffectations = 0;
  try {
   nbAffectations = Main.lectureJourneeAffectation(noLigne).affectationJournee[0].nbAf;
  } catch ( NullPointerException e ) {
  }


  // contenu is replaced by the day of the year, so listModel receives day numbers, not the label.
  contenu = String.valueOf(jourAnnee);

listModel.addElement(contenu);



// Tableau annuel par semaine

			int iJourSemaine = cal.get(Calendar.DAY_OF_WEEK);
 // Adds one weekly entry on the first Saturday of each new week number, formatted as S, the
 // two-digit week, a dash and the year; week 7 gives S07- followed by the year.
 if ( ( semaine2 != semaine ) && (iJourSemaine == 7) && (semaine != 0)) {
  int sem = semaine;

  if ( ( sem < 10 ) ) {
			contenu  = "S0" + String.valueOf(sem)   + "-"  +    String.valueOf(an);
				}
   else {
			contenu  = "S"+ String.valueOf(sem)   + "-"  +    String.valueOf(an);
  }

// Ajout de la semaine sauf si S00
  boolean ajouteSemaine = true;
  // When SuppressionSemaineS00 is set, an entry whose first four characters are S00- is skipped.
  if ( ( Main.paramGeneraux.SuppressionSemaineS00 ) ) {
   String gauche = contenu.substring ( 0 , 4 );

   if ( ( gauche.compareTo ( "S00-" ) == 0  )  ) {
    ajouteSemaine = false;
   }

  }
  if ( ( ajouteSemaine ) ) {
   listModelSemaine.addElement(contenu);
  }


	 semaine2 = semaine;
	}

  // Advancing one day and rereading YEAR is what ends the loop.
  cal.add (Calendar.DAY_OF_YEAR, 1);
  an = cal.get(Calendar.YEAR);








   i++;

   } //for i

     } // if (isDate
  return dateRecuperee;
  }

	/**
	 * Rebuilds the table for the operation–dossier at flat list index selection. With typeTri 1
	 * the rows follow day order; with any other value they are grouped by cotraitant, then by day.
	 * Each matching assignment adds one row, and a final Totaux row holds the summed quantity and
	 * amount.
	 */
	void remplitTable(int selection, int typeTri) {



	 // The inner loop keeps removing row 0 while rows remain, and the outer loop stops after a
	 // pass that removed nothing.
	 boolean flag = false;
	 int iNoLigneTotaux = 0;
	 while ( flag == false )
	  {
	   int i = 0;
	   flag = true;
	   while ( i < jTableCotraitantsTaches.getModel().getRowCount() )
	    {
	     model.removeRow(i);
	     flag = false;
	    }
	   i++;
	  }


	 flag = false;
	 while ( flag == false )
	  {
	   int i = 0;
	   flag = true;
	   while ( i < jTableCotraitantsTaches.getModel().getRowCount() )
	    {
	     model.removeRow(i);
		 flag = false;
	    }
	   i++;
	  }
	
		

					// Recomputes nbLignes from the current Main tables before the per-line totals
					// are filled.
					remplitTableInitiale();




	 // Per-line totals indexed by k × nbTaches + l; nbCotraitants × nbTa must stay at or below
	 // 20000, or the accumulation below throws ArrayIndexOutOfBoundsException.
	 double[] nbHeures= new double[20000];
	 double[] montant=new double [20000];
	 int i;
	 for ( i=0 ;i <20000;i++ ) {
	  nbHeures[i] = 0;
	  montant[i] = 0;
	 }



  // A value of -1 means no pair matched; then no assignment matches below, and only a Totaux row
  // of zeros is added.
  int numOperationChoisie = -1;
  int numDossierChoisi= -1;
  double forfait;

	 int noLigne=0;

  OperationTableau tabop = Main.opTab[0];
  int nbOpMax = tabop.nbOperations;

		// The list index is flattened over operations, then their dossiers: with 2 dossiers in
		// operation 0 and 3 in operation 1, selection 3 is operation 1, dossier 1; element 0 of
		// dossiersclientB carries the dossier count.
		for ( i = 0; i < nbOpMax; i++ ) {

		 int nbDossiers = 0;
   nbDossiers = Main.opTab[i].dossiersclientB[0].nbDo;

			  int j=0;
			  for ( j = 0; j < nbDossiers; j++ ) {

				  String nomOperation = Main.opTab[i].nomOperation;
					String nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;

				 if (noLigne == selection) {
				  numOperationChoisie = i;
				  numDossierChoisi = j;
				  sNomOperation = nomOperation;
                  sNomDossier = nomDossier;
				 }
				  noLigne++;
				}

		}



		// Built from the field anneeDep, not from Main.param.annee.
		GregorianCalendar cal = new GregorianCalendar(anneeDep , 0, 1);

		cal.setMinimalDaysInFirstWeek(4);

		int nbl =0;

  CotraitantTableau tableau = Main.coTab[0];
  int nbCotraitants = tableau.nbCotraitants;
		int noCot = 0;
		// With typeTri 1 there is a single outer pass in which noCot is overwritten with k inside
		// the grid loop, so every cotraitant matches and rows follow day order. Otherwise there is
		// one full pass per cotraitant that keeps only that cotraitant's assignments.
		int borneSup = nbCotraitants;
		if ( typeTri ==1 ) {
		 borneSup = 1;
		}


		for (  ;  noCot <  borneSup;  noCot++ ) {
			  // chaque co-traitant reprend les jours au 1er janvier, jour 1 comme l'onglet Calendrier l'enregistre
			  cal.set(anneeDep, 0, 1);

			  // Days run from 1 to 370 × nbAnnees - 1, and cal moves one day per step so
			  // Main.tauxHoraire sees day i's date; the lookup must return data for every such
			  // day, because no NullPointerException is caught here.
			  for (  i =1   ;  i <  370*Main.nbAnnees;  i++ ) {

							 int nbAffectations = Main.lectureJourneeAffectation(i).affectationJournee[0].nbAf;

							 for ( int j =0; j < nbAffectations; j++ ) {

								int noOperation = Main.lectureJourneeAffectation(i).affectationJournee[j].numOperation;
								int noDossier = Main.lectureJourneeAffectation(i).affectationJournee[j].numDossier;
								int noCotraitant = Main.lectureJourneeAffectation(i).affectationJournee[j].numCotraitant;
								int noTache = Main.lectureJourneeAffectation(i).affectationJournee[j].numTache;
								double nbHeuresAffectees = Main.lectureJourneeAffectation(i).affectationJournee[j].nbHeures;
                                  forfait = Main.lectureJourneeAffectation(i).affectationJournee[j].dForfait;
            
								 // Only the chosen pair's assignments count; noLigne is reset so
								 // that it retraces the grid index k × nbTaches + l.
								 if ( ( noOperation == numOperationChoisie ) && ( noDossier == numDossierChoisi ) ) {

								 noLigne=0;

										for ( int k = 0; k < nbCotraitants; k++ ) {
                int nbTaches = 0;
                nbTaches = Main.taTab[0].nbTa;
										  for ( int l = 0; l < nbTaches; l++ ) {
			   int numCotraitant = k;
			   int numTache = l;

   double tauxHoraire = Main.tauxHoraire(cal , k);
            if (typeTri == 1 )  {
             noCot = numCotraitant;
            }

			   // Exactly one grid cell matches the assignment's cotraitant and tâche, so each
			   // matching assignment adds one row.
			   if ( ( numCotraitant == noCotraitant )   &&    ( numTache == noTache )&& ( numCotraitant == noCot ) ) {

			    nbHeures[noLigne] += nbHeuresAffectees;
           // For 7 hours at a rate of 20 the amount is 140; a forfait of 150 replaces it with 150,
           // and 0 hours with no forfait gives 0.
           double dMontant = 0;
           if ( nbHeuresAffectees > 0) {
            dMontant = nbHeuresAffectees *tauxHoraire;
           }
           if ( forfait > 0 ) {
            dMontant = forfait ;
           }
			    montant[noLigne] += dMontant;

			    // The empty row is filled by index nbl; recupereDate(i) walks the whole period
			    // again for each row.
			    model.addRow(new Object[0]);
			    String nomCotraitant = Main.coTab[k].nom;
       String nomTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;

       String sDate = recupereDate ( i );
       jTableCotraitantsTaches.getModel().setValueAt(new String( sDate ), nbl, 0 );
       jTableCotraitantsTaches.getModel().setValueAt(new String( nomCotraitant ), nbl, 1 );
       jTableCotraitantsTaches.getModel().setValueAt(new String( nomTache ), nbl, 2);
       jTableCotraitantsTaches.getModel().setValueAt(new String( Decimale.format(nbHeuresAffectees)) , nbl, 3);
       jTableCotraitantsTaches.getModel().setValueAt(new String( Decimale.format(dMontant) ), nbl, 4);
              nbl++;
              // After the last added row this equals the row count, which is the index the Totaux
              // row will get.
              iNoLigneTotaux = nbl;
             }
             noLigne++;
            } // for (  ... taches
            } // for (  ... cotraitants

           } // if (
          } // for (  ... affectations

          cal.add(Calendar.DAY_OF_YEAR, 1);
        } // for (  ... jours

 } // for (  ... cotraitants

		i = 0;
		noLigne = 0;

  double totalNbHeures = 0;
  double totalMontant = 0;

  tableau = Main.coTab[0];
  nbCotraitants = tableau.nbCotraitants;

		// The grid lines receive exactly the values written into the rows above, so these totals
		// are the unrounded sums of columns 3 and 4.
		for (  i=0  ;  i < nbCotraitants;  i++ ) {

  int nbTaches = 0;
  nbTaches = Main.taTab[0].nbTa;
			 for ( int j = 0; j < nbTaches; j++ ) {

			  String nomCotraitant = Main.coTab[i].nom;
     String nomTache = Main.taTab[j].code + " " + Main.taTab[j].denomination;

     String sHeures = Decimale.format(nbHeures[noLigne]);
     String sMontant = Decimale.format(montant[noLigne]);

     totalNbHeures += nbHeures[noLigne];
     totalMontant += montant[noLigne];
     noLigne++;
       }
      }

      String sTotalNbHeures = Decimale.format(totalNbHeures);
      String sTotalMontant = Decimale.format(totalMontant);

// Cells that are never set stay null, so columns 1 and 2 of the Totaux row are empty; with no
// matching rows the Totaux row lands at index 0.
model.addRow(new Object[0]);

       noLigne = iNoLigneTotaux;

       jTableCotraitantsTaches.getModel().setValueAt(new String( "Totaux" ) , noLigne, 0 );
       jTableCotraitantsTaches.getModel().setValueAt(new String( sTotalNbHeures ) , noLigne, 3);
       jTableCotraitantsTaches.getModel().setValueAt(new String( sTotalMontant ) , noLigne, 4);

	 flag = false;
	 while ( flag == false )
	  {
	   i = 0;
	   flag = true;
	   for ( ; i < jTableCotraitantsTaches.getModel().getRowCount(); i++ )
	    {

	    }


	  }

	}



	/**
	 * A click with no entry selected gives -1 and changes nothing; otherwise the table is rebuilt
	 * in date order.
	 */
	public void jListOperationsDossiers_mouseClicked(MouseEvent e) {

				int selection = jListOperationsDossiers.getSelectedIndex();

				if ( ( selection != -1 ) ) {
				 remplitTable(selection, 1);
				}

	}



  public void boutonImprimer (  ) {

            	    // Application.ancienLookAndfeel is called before the dialog is built;
            	    // this_windowActivated calls nouveauLookAndfeel when the frame is activated
            	    // again.
            	    Application.ancienLookAndfeel();


    ImpCadreCotraitantsSemaine dlg = new ImpCadreCotraitantsSemaine();
    // Centre la fenetre du dialogue sur la fenêtre de l'écran

    dlg.setSize ( new Dimension(  423 , 620 ) );

    Dimension dlgSize = dlg.getSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    // Centers the dialog over the frame: a frame at (100, 50) sized 800 × 600 puts it at (288,
    // 40).
    dlg.setLocation( ( ( frmSize.width - dlgSize.width ) / 2 ) + loc.x , ( ( frmSize.height - dlgSize.height ) / 2 ) + loc.y );


     // The dialog's cotraitant and semaine fields receive the operation and dossier names of the
     // last refill.
     dlg.cotraitant = sNomOperation;

     dlg.semaine = sNomDossier;
     
     

     // typeRecapitulatif is set to 11 only when the label reads exactly OpDo; otherwise the dialog
     // keeps its own value.
     if ( ( "OpDo".equals(jLblType.getText()) ) ) {
      dlg.typeRecapitulatif = 11;
     }



    int i = 0;


    dlg.nbLignes = jTableCotraitantsTaches.getRowCount();
    // Pages hold 45 rows: 100 rows give nbPages 3 with the first page ending at row 45, and 0 rows
    // give nbPages 0.
    if ( ( dlg.nbLignes > 45 ) ) {
     dlg.nbLignesFin = 45;
    }
    else {
     dlg.nbLignesFin = dlg.nbLignes;
    }

    dlg.nbLignesDebut = 0;

    int nblignes= 0;
    dlg.noPage = 1;
    dlg.nbPages = 0;
    while ( nblignes < dlg.nbLignes )
     {
      nblignes = nblignes + 45;
      dlg.nbPages++;
     } // while (

    for (  ;  i <  jTableCotraitantsTaches.getModel().getRowCount();  i++ ) {

     // Cells are copied as Strings; column 2 is cut to 15 characters, and the null tâche cell of
     // the Totaux row is passed through by the catch.
     String cont = (String) jTableCotraitantsTaches.getModel().getValueAt(i,0);
     dlg.contTable[i][0] = cont;

     cont = (String)jTableCotraitantsTaches.getModel().getValueAt(i,1);
     dlg.contTable[i][1] = cont;

     cont = (String)jTableCotraitantsTaches.getModel().getValueAt(i,2);
     try {

      if ( ( cont.length ( ) > 15 ) ) {
       cont = cont.substring(0,15);
      }
     }
     catch ( NullPointerException e ) {
     }

     dlg.contTable[i][2] = cont;

     cont = (String)jTableCotraitantsTaches.getModel().getValueAt(i,3);
     dlg.contTable[i][3] = cont;

     cont = (String)jTableCotraitantsTaches.getModel().getValueAt(i,4);
     dlg.contTable[i][4] = cont;


    }

      FileOutputStream f;

    // Ecriture sur disque
    ObjectOutputStream o;

        try {

         // Objects are written in a fixed order (type, cotraitant, mois, salaire, annee, row
         // count, table, OUI/NON flag, semaine) that any reader must follow; an IOException is
         // ignored and printing goes on.
         f = new FileOutputStream( Start.javaHome + "impcos");
         o = new ObjectOutputStream(f);

         o.writeObject(String.valueOf(dlg.typeRecapitulatif));
         o.writeObject(dlg.cotraitant);
         o.writeObject(dlg.mois);
         o.writeObject(dlg.salaire);
         o.writeObject(dlg.annee);
         o.writeObject(String.valueOf(dlg.nbLignes));
         o.writeObject(dlg.contTable);

         String impExterne = "";
         // impressionExterne simply mirrors Main.paramGeneraux.impressionMac, and is written as
         // OUI or NON.
         if ( ( Main.paramGeneraux.impressionMac ) ) {
          dlg.impressionExterne = true;
         }
         if ( ( Main.paramGeneraux.impressionMac == false ) ) {
          dlg.impressionExterne = false;
         }
         if ( ( dlg.impressionExterne ) ) {
          impExterne = "OUI";
         }

         if ( ( dlg.impressionExterne == false ) ) {
          impExterne = "NON";
         }

         o.writeObject(impExterne);
         o.writeObject(dlg.semaine);

         o.close();
         f.close();

        } catch (IOException e1) {

         int   i1 = 1;
        }




        dlg.setTitle ( "Prévisualisation récapitulatif" );




    {
     // Without impressionMac the preview dialog is shown; with it, the dialog is disposed and an
     // external program is started instead.
     if ( Main.paramGeneraux.impressionMac == false ) {
      dlg.show();
     }
     if ( ( Main.paramGeneraux.impressionMac ) ) {

      String s = System.getProperty("os.name");
	     // Only the first letter of os.name is tested: M launches the jar through open, W runs the
	     // exe, and any other letter launches nothing and leaves the dialog unshown.
	     String pl = s.substring(0,1);

	     if ( (pl.compareTo("M") == 0) ) {

          try {
           dlg.dispose();
	 		 // A failed launch shows a message.
	 		 Runtime.getRuntime().exec("open IMPCOSEM.jar");
	 		} catch(Exception ex) {
			 JOptionPane.showMessageDialog(null,"Erreur Mac");
  			}
    			}


	     if ( (pl.compareTo("W") == 0) ) {

    	     try {
    	      dlg.dispose();
			 Runtime.getRuntime().exec("IMPCOSEMW.exe");
			} catch(Exception ex) {
			 JOptionPane.showMessageDialog(null,"Erreur PC");
  			}
           }
     }

    }


  }



  public void jButton2_mouseClicked(MouseEvent e) {


  }



  /**
   * Rebuilds the table in day order for the selected entry; with no selection the table is left as
   * it is.
   */
  public void boutonTriParDate (  ) {

  int selection = jListOperationsDossiers.getSelectedIndex();

  if ( ( selection != -1 ) ) {
   remplitTable(selection, 1);
  }
  }



  public void jBtnTriDates_mouseClicked(MouseEvent e) {
   }



  /**
   * Passes typeTri 2, so rows are grouped by cotraitant; with no selection the table is left as it
   * is.
   */
  public void boutonTriCotraitant (  ) {

  int selection = jListOperationsDossiers.getSelectedIndex();

  if ( ( selection != -1 ) ) {
   remplitTable(selection, 2);
  }
  }



  public void jBtnTriCotraitants_mouseClicked(MouseEvent e) {
   }

  
    /**
     * Runs on every activation, not only on the first opening, so each return to the frame adds
     * another history line with its title.
     */
    public void this_windowActivated(WindowEvent e) {
   	Application.nouveauLookAndfeel();
     String sLigneHistorique = "Ouverture récapitulatif : " + getTitle (  );
     CadreAffectation.ajouteLigneHistorique (sLigneHistorique);
    }



}
