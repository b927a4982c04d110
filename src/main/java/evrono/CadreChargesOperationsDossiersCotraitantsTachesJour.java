/*
 * Builds a window that lists every daily assignment for one chosen operation and dossier, one row
 * per assignment with date, cotraitant, tâche, quantity and amount, and ends with a totals row. A
 * click in the left list or on a sort button passes the list index to remplitTable. remplitTable
 * rebuilds the whole table model from Main.lectureJourneeAffectation, the cotraitant and tâche
 * tables and Main.tauxHoraire, and records the chosen names in sNomOperation and sNomDossier.
 * boutonImprimer copies those names and every cell into ImpCadreCotraitantsSemaine and a
 * serialized file, then shows the preview or starts an external program. Resizing only moves the
 * buttons and stretches both panes.
 */
package evrono;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
   Cadre donnant le récapitulatif des différentes opérations avec les différents
   clients, salariés effectuant les différentes opérations.
*/

public class CadreChargesOperationsDossiersCotraitantsTachesJour extends JFrame
{
	/**
	 * Year whose 1 January the calendar in remplitTable returns to at the start of each cotraitant
	 * pass, so it fixes which day Main.tauxHoraire is asked about; recupereDate labels days from
	 * Main.param.annee instead.
	 */
	int anneeDep;
    
	// Définition du modèle de table
	DefaultTableModel model = new DefaultTableModel();

	// Mise en forme du nombre d'heures et des montants
	static DecimalFormat Decimale = new DecimalFormat ("0.00");

	// Rappel du nombre de lignes du tableau
	int nbLignes = 0;

	// Chaînes contenant le nom de l'opération et du dossier sélectionnés
	String sNomOperation = "";
	/**
	 * Both names are set by remplitTable when the flat list index matches, and stay empty until
	 * then; boutonImprimer passes them on as they are.
	 */
	String sNomDossier = "";

	// Constructeur du cadre
	public CadreChargesOperationsDossiersCotraitantsTachesJour()
	{
		// The content pane has no layout manager, so every size change must reposition the bottom
		// buttons and stretch the two scroll panes by hand.
		addComponentListener(new ComponentAdapter()
			{
				public void componentResized(ComponentEvent e)
				{
					redimensionnementFenetre();
				};
			});

		// A failure in jbInit is only printed, and the frame is still created with whatever was
		// set up before the exception.
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// Initialisation du cadre
	private void jbInit() throws Exception
	{
		// With a null layout each component needs explicit bounds: the list starts at x 12, the
		// table at x 268 and the four buttons sit on one row at y 543.
		this.getContentPane().setLayout(null);
		
		// Définition de l'icône de l'application
        try
        {
			// The icon is resolved relative to this class's package; an IOException while reading
			// it is printed and the frame keeps its default icon.
			URL resource = getClass().getResource ("seq1.png");
		    BufferedImage image = ImageIO.read (resource);
		    setIconImage (image);
        }
        catch (IOException e)
        {
        	e.printStackTrace();
        }
		
		addWindowListener(new CadreChargesOperationsDossiersCotraitantsTachesJour_this_windowAdapter(this));
		jButton1.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					dispose();
				}
			});
		jButton1.setBounds(new Rectangle(430, 543, 111, 19));
		jButton1.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jButton1.setText("Fermer");
		jButton1.addMouseListener(new CadreChargesOperationsDossiersCotraitantsTachesJour_jButton1_mouseAdapter(this));
		jListOperationsDossiers.addMouseListener(new CadreChargesOperationsDossiersCotraitantsTachesJour_jListOperationsDossiers_mouseAdapter(this));
		jLblChoixOperationsDossiers.setText("Choix " + Main.nper(2) + " - " + Main.nper(3) + " :");
		jLblChoixOperationsDossiers.setBounds(new Rectangle(12, 14, 246, 13));
		jScrollPaneCotraitantsTaches.setBounds(new Rectangle(268, 12, 520, 527));
		jButton2.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					boutonImprimer();
				}
			});
		jButton2.addMouseListener(new CadreChargesOperationsDossiersCotraitantsTachesJour_jButton2_mouseAdapter(this));
		jLblType.setText("jLblType");
		jLblType.setBounds(new Rectangle(13, 1, 132, 11));
		jScrollPane1.setBounds(new Rectangle(12, 29, 247, 511));
		jButton2.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnTriDates.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					boutonTriParDate();
				}
			});
		jBtnTriDates.setBounds(new Rectangle(12, 543, 130, 19));
		jBtnTriDates.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnTriDates.setText("Tri par date");
		jBtnTriDates.addMouseListener(new CadreChargesOperationsDossiersCotraitantsTachesJour_jBtnTriDates_mouseAdapter(this));
		jBtnTriCotraitants.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					boutonTriCotraitant();
				}
			});
		jBtnTriCotraitants.setBounds(new Rectangle(147, 543, 130, 19));
		jBtnTriCotraitants.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnTriCotraitants.setText("Tri par salarié");
		jBtnTriCotraitants.addMouseListener(new CadreChargesOperationsDossiersCotraitantsTachesJour_jBtnTriCotraitants_mouseAdapter(this));
		this.getContentPane().add(jLblChoixOperationsDossiers);
		this.getContentPane().add(jScrollPaneCotraitantsTaches);
		this.getContentPane().add(jButton1);
		this.getContentPane().add(jButton2);
		this.getContentPane().add(jLblType);
		this.getContentPane().add(jScrollPane1);
		this.getContentPane().add(jBtnTriDates);
		this.getContentPane().add(jBtnTriCotraitants);
		jScrollPane1.setViewportView(jListOperationsDossiers);
		jScrollPaneCotraitantsTaches.setViewportView(jTableCotraitantsTaches);
		jButton2.setBounds(new Rectangle(547, 543, 111, 19));
		jButton2.setText("Imprimer");
		
		// Initialisation des colonnes de la table
		model.addColumn("Dates");
		// Columns 1 and 2 take their names from Main.nper with an s appended, and column 3 is
		// headed Heures or Jours by Main.modeHeures; only the header changes, the quantity is
		// formatted the same in both modes.
		model.addColumn(Main.nper(4) + "s");
		model.addColumn(Main.nper(5) + "s");
		if(Main.modeHeures == true)
			model.addColumn("Heures");
		else
			model.addColumn("Jours");
		model.addColumn("Montant");
    
		// Only sets nbLignes to cotraitants times tâches here; the table stays empty until a list
		// item or sort button is used.
		remplitTableInitiale();
    
		// Définition de la taille des colonnes
		colModel.getColumn (0).setPreferredWidth (180);
    
		// Alignement à droite des nombres
		TableColumn col3, col4, col5;
		// Indexes 2, 3 and 4 are the tâche, quantity and amount columns, so the tâche text is
		// right-aligned too; one renderer instance serves all three.
		TableColumnModel colmodel = jTableCotraitantsTaches.getColumnModel();
		col3 = colmodel.getColumn(2);
		col4 = colmodel.getColumn(3);
		col5 = colmodel.getColumn(4);
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment (DefaultTableCellRenderer.RIGHT);
		col3.setCellRenderer (renderer);
		col4.setCellRenderer (renderer);
		col5.setCellRenderer (renderer);
	}
  
	// Déclaration des éléments du cadre
	JButton jButton1 = new JButton();
  
	JButton jButton2 = new JButton();

	JList jListOperationsDossiers = new JList();
  
	/**
	 * Field initializers run in declaration order, so model, declared earlier, already exists when
	 * the table is built on it; declared after this line it would be null here and the table would
	 * not show the model that jbInit and remplitTable fill.
	 */
	JTable jTableCotraitantsTaches = new JTable(model);

	JLabel jLblChoixOperationsDossiers = new JLabel();

	JScrollPane jScrollPaneCotraitantsTaches = new JScrollPane();

	JLabel jLblType = new JLabel();

	JScrollPane jScrollPane1 = new JScrollPane();
  
	/**
	 * Read once from the table at construction; jbInit uses it to give the date column a preferred
	 * width of 180 once the five columns exist.
	 */
	TableColumnModel colModel = jTableCotraitantsTaches.getColumnModel();
  
	JButton jBtnTriDates = new JButton();
	JButton jBtnTriCotraitants = new JButton();

	// Actions diverses lors du redimensionnement de la fenêtre
	public void redimensionnementFenetre()
	{
		// Buttons keep their x and move to 60 pixels above the frame's bottom; the table grows in
		// both directions, the list only in height. For an 800 by 600 frame: buttons at y 540,
		// table 500 by 520, list height 504.
		double dLargeur = this.getWidth();
		double dHauteur = this.getHeight();
    
		int xjBtnTriDates = jBtnTriDates.getX();
		int xjBtnTriCotraitants = jBtnTriCotraitants.getX();
		int xjButton1 = jButton1.getX();
		int xjButton2 = jButton2.getX();

		int y = (int)dHauteur - 60;

		jBtnTriDates.setLocation (xjBtnTriDates, y);
		jBtnTriCotraitants.setLocation (xjBtnTriCotraitants, y);
		jButton1.setLocation (xjButton1, y);
		jButton2.setLocation (xjButton2, y);
    
		// Recalcul de la taille de la table des opérations
		int hjScrollPaneCotraitantsTaches = (int) dHauteur - 80;
		int ljScrollPaneCotraitantsTaches = (int) dLargeur - 300;
    
		// Table des affectations
		jScrollPaneCotraitantsTaches.setSize (ljScrollPaneCotraitantsTaches, hjScrollPaneCotraitantsTaches);
    
		// Liste des opérations / dossiers
		hjScrollPaneCotraitantsTaches = (int) dHauteur - 96;
		jScrollPane1.setSize (jScrollPane1.getWidth(), hjScrollPaneCotraitantsTaches);
	}

	// Clic sur le bouton "Fermer"
	public void jButton1_mouseClicked(MouseEvent e) {
		this.dispose();
	}

	// Comptage initial des lignes (cotraitants x tâches)
	void remplitTableInitiale()
	{
		// Counts one slot per cotraitant and tâche pair, so 4 cotraitants and 6 tâches give 24;
		// the counts are read from element 0 of Main.coTab and Main.taTab, which must therefore
		// exist.
		nbLignes = 0;
		for (int i = 0; i < Main.coTab[0].nbCotraitants; i++)
		{
			for (int j = 0; j < Main.taTab[0].nbTa; j++)
			{
					String nomCotraitant = null;
					nomCotraitant = Main.coTab[i].nom;
					@SuppressWarnings("unused")
					String nomTache = Main.taTab[j].code + " " + Main.taTab[j].abreviation;
		    		
		    		nbLignes++;
		    }
		}
	}

	// Renvoie le libellé de la date située jourActuel - 1 jours après le 1er janvier
	public String recupereDate (int jourActuel)
	{
		// Walks every day of Main.nbAnnees years from 1 January of Main.param.annee, counting days
		// in iii from 0, and keeps the label built when iii equals jourActuel - 1: French weekday,
		// day number, French month name and year. An invalid year or a jourActuel outside the
		// walked period yields an empty string, and the walk always runs to its end, so each call
		// costs a full pass.
		String dateRecuperee = "";
	    int nbAnnees = Main.nbAnnees;
	    int iii = 0, noLigne = 0;
	    String d = "01/01/" + Main.param.annee;
	    int isdate = 0;
	    int annee = 0;
	    DateFormat.getDateInstance (DateFormat.SHORT, Locale.FRANCE);
	    // Contrôle de la validité de la date
	    try
		{
	    	// A year that does not parse as an integer, or lies outside 1980 to 2100, leaves
	    	// isdate at 0, skips the walk and returns the empty label.
	    	annee = Integer.parseInt (Main.param.annee);
	    	isdate = 1;
		}
	    catch (Exception ex)
	    {
	    	isdate = 0;
	    }

	    if (isdate == 1)
	    {
	    	if (annee < 1980 || annee > 2100)
	    		isdate = 0;
	    }

	    if (isdate == 1)
	    {
	    	// Parcours des jours à partir du 1er janvier
	    	annee = Integer.parseInt (Main.param.annee);
	    	DateFormat df = DateFormat.getDateInstance (DateFormat.SHORT, Locale.FRANCE);
	    	Date dateDep = new Date();

	    	try
	    	{
	    		// If the French short-date parse fails, dateDep keeps the current time from new
	    		// Date(), so the walk starts from today rather than 1 January.
	    		dateDep = df.parse (d);
	    	}
	    	catch (ParseException dd) {};

	    	Calendar calendrier = Calendar.getInstance();
	    	// Week 1 is the first week with at least four days in the new year, which sets the S
	    	// numbers built below.
	    	calendrier.setMinimalDaysInFirstWeek (4);
	    	calendrier.setTime (dateDep);
	            		
	        	int an = calendrier.get (Calendar.YEAR);
	        	int mois = 0;

	        	int jour = 0, semaine = 0;
	        	String nomMois = "";

	        	DefaultListModel listModel = new DefaultListModel();
	        	DefaultListModel listModelSemaine = new DefaultListModel();
	    		int numJour = 0;
	    		String nomJour = "";
	    		int jourAnnee = 0;
	    		int semaine2 = 0;

	    		// Stops once the calendar reaches the year after the last one, so nbAnnees 2
	    		// covers two full calendar years, 730 or 731 days.
	    		while (an < annee + nbAnnees)
	        	{
	    			jour = calendrier.get (Calendar.DAY_OF_MONTH);
	    			numJour = calendrier.get (Calendar.DAY_OF_WEEK);
	    			mois = calendrier.get (Calendar.MONTH);
	    			semaine = calendrier.get (Calendar.WEEK_OF_YEAR);
	    			jourAnnee = calendrier.get (Calendar.DAY_OF_YEAR);

	    			switch (numJour)
	    			{
	    				case 1:
	    					nomJour = "Dimanche";
	   						break;

	    				case 2:
	    					nomJour = "Lundi";
	    					break;

	    				case 3:
	    					nomJour = "Mardi";
	    					break;

	    				case 4:
	    					nomJour = "Mercredi";
	    					break;

	    				case 5:
	    					nomJour = "Jeudi";
	    					break;

	    				case 6:
	    					nomJour = "Vendredi";
	    					break;

	    				case 7:
	    					nomJour = "Samedi";
	    					break;
	    				default:
	    					break;
	    			}

	    			switch (mois)
	    			{
	    				case 0:
	    					nomMois = "janvier";
	    					break;

	    				case 1:
	    					nomMois = "février";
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
	    					nomMois = "août";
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
	    					nomMois = "décembre";
	    					break;

	    				default:
	    					break;
	    			}

	    			String sSemaine = " - S";

	    			// Pads to two digits: week 7 gives " - S07" and week 12 gives " - S12".
	    			if (semaine < 10)
	    				sSemaine += "0";
	    			sSemaine += String.valueOf (semaine);
	    			String contenu = nomJour + " " + String.valueOf (jour) + " "
	    				+ nomMois + " " + String.valueOf (an);
	                
	    			// The label is captured before the Monday week suffix is appended, so the
	    			// returned string never carries it.
	    			if (iii == jourActuel - 1)
	    				dateRecuperee = contenu;

	    			if (numJour == 2)
	    				contenu += sSemaine;

	            	// Incremented before the read, so the first day reads index 1, the same day
	            	// numbering remplitTable uses.
	            	noLigne ++;
	            	int nbAffectations = 0;
	            	try
	            	{
	            		// A day with no stored entry makes the chain throw a NullPointerException,
	            		// which leaves the count at 0.
	            		nbAffectations = Main.lectureJourneeAffectation (noLigne).affectationJournee[0].nbAf;
	            	}
	            	catch (NullPointerException ee) {};

	            	// Première colonne : jour dans l'année
	            	contenu = String.valueOf (jourAnnee);

	            	listModel.addElement (contenu);

	            	// Boucle de traitement des semaines

	            	int iJourSemaine = calendrier.get (Calendar.DAY_OF_WEEK);
	            	// On a Saturday whose week number is not 0 and differs from the last recorded
	            	// one, a label such as S07- followed by the year goes into listModelSemaine.
	            	if (semaine2 != semaine && iJourSemaine == 7 && semaine != 0)
	            	{
	            		int sem = semaine;
	            		String gauche = "";
	            		if (sem < 10)
	            			contenu = "S0" + String.valueOf (sem) + "-" + String.valueOf (an);
	            		else
	            			contenu = "S" + String.valueOf (sem) + "-" + String.valueOf (an);
	            		
	            		boolean ajouteSemaine = true;
	            		if (Main.paramGeneraux.SuppressionSemaineS00)
	            		{
	                		gauche = contenu.substring (0, 4);
	                		if(gauche.compareTo("S00-") == 0)
	                			ajouteSemaine = false;
	            		}
	                	if(ajouteSemaine == true)
	                		listModelSemaine.addElement(contenu);
	                	semaine2 = semaine;
	                }

	            	// Adding to DAY_OF_YEAR rolls into the next year, and an is reread so the
	            	// while test sees the change.
	            	calendrier.add (Calendar.DAY_OF_YEAR, 1);
	            	an = calendrier.get (Calendar.YEAR);
	            	
	            	iii ++;
	        	}
	    }
	    return (dateRecuperee);
	}
  
	// Remplissage des lignes de la table avec les différentes informations
	void remplitTable(int selection, int typeTri)
	{
		// Effacement de toutes les lignes
		boolean flag = false;
		// Rebuilds the table for the operation and dossier at list index selection: typeTri 1
		// lists assignments day by day across all cotraitants, typeTri 2 cotraitant by cotraitant,
		// each in day order. iNoLigneTotaux ends as the number of detail rows, which is where the
		// totals row goes.
		int iNoLigneTotaux = 0;
		// Each pass removes row 0 and starts again, until getRowCount reaches 0.
		while (!flag)
		{
			int i = 0;
			flag = true;
			while (i < jTableCotraitantsTaches.getModel().getRowCount())
			{
				model.removeRow (i);
				flag = false;
				break;
			}
		}

		flag = false;
		while (!flag)
		{
			int i = 0;
			flag = true;
			while (i < jTableCotraitantsTaches.getModel().getRowCount())
			{
				model.removeRow (i);
				flag = false;
				break;
			}
		}
  
		// Comptage initial des lignes
		remplitTableInitiale();
  
		int nbDossiers;
		// One slot per cotraitant and tâche pair at index k * nbTa + l, matching
		// remplitTableInitiale; the number of pairs must not exceed 20000.
		double[] nbHeures = new double[20000];
		double[] montant = new double[20000];
    
		for (int i = 0; i < 20000; i ++)
		{
			nbHeures[i] = 0D;
			montant[i] = 0D;
		}
  
		int numOperationChoisie = -1;
		int numDossierChoisi = -1;

		// Recherche de l'opération et du dossier sélectionnés
		int noLigne = 0;
        
		// The list index is flat over all dossiers of all operations: with 2 dossiers in operation
		// 0 and 3 in operation 1, selection 3 is operation 1, dossier 1. With no match both
		// numbers stay -1, no assignment qualifies and only a zero totals row appears.
		for (int i = 0; i < Main.opTab[0].nbOperations; i++)
        {
			nbDossiers = 0;
			nbDossiers = Main.opTab[i].dossiersclientB[0].nbDo;
			
	    	for (int j = 0; j < nbDossiers; j++)
	    	{
	    		String nomOperation = Main.opTab[i].nomOperation;
	    		String nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                
	    		if (noLigne == selection)
	    		{
	    			numOperationChoisie = i;
	    			numDossierChoisi = j;
    		
	    			sNomOperation = nomOperation;
	    			sNomDossier = nomDossier;
	    		}
    		
	    		noLigne ++;
	    	}
        }
    	
    	// Boucles sur les jours
    	GregorianCalendar calendrier = new GregorianCalendar (anneeDep, 0, 1);
    	calendrier.setMinimalDaysInFirstWeek (4);
    
    	int nbl = 0;
    
    	// Scrutation du tableau
    	int noCot = 0;
    	int borneSup = Main.coTab[0].nbCotraitants;
    	// With typeTri 1 a single pass is made and noCot is overwritten with k inside it, so the
    	// noCot test always holds; the increment after that pass leaves noCot at 1 or more and
    	// ends the loop. With typeTri 2 each pass keeps only that cotraitant's rows.
    	if (typeTri == 1)
    	{
    		// Tri par date = boucle sur tous les cotraitants à chaque date
    		borneSup = 1;
    	}

    	for (noCot = 0; noCot < borneSup; noCot ++)
        {
    		// chaque co-traitant reprend les jours au 1er janvier
    		calendrier.set (anneeDep, 0, 1);
    		// Days are indexed 1 to 370 * nbAnnees - 1, index 1 being 1 January as the Calendrier
    		// tab stores it. The calendar is advanced by one day at the end of each pass, so
    		// it stays aligned with index i only while no pass is skipped.
    		for (int i = 1; i < 370 * Main.nbAnnees; i ++)
    		{
    			// Each field is fetched through a separate lectureJourneeAffectation call for day
    			// i; the day's assignment count sits in element 0 of its array.
    			int nbAffectations = Main.lectureJourneeAffectation (i).affectationJournee[0].nbAf;
            	for (int j = 0; j < nbAffectations; j ++)
            	{
            		int noOperation = Main.lectureJourneeAffectation (i).affectationJournee[j].numOperation;
            		int noDossier = Main.lectureJourneeAffectation (i).affectationJournee[j].numDossier;
            		int noCotraitant = Main.lectureJourneeAffectation (i).affectationJournee[j].numCotraitant;
            		int noTache = Main.lectureJourneeAffectation (i).affectationJournee[j].numTache;
                    
            		double nbHeuresAffectees = Main.lectureJourneeAffectation (i).affectationJournee[j].nbHeures;
            		double forfait = Main.lectureJourneeAffectation (i).affectationJournee[j].dForfait;
            		
            		// Uniquement s'il y a un dossier sélectionné
            		if (noOperation == numOperationChoisie && noDossier == numDossierChoisi)
            		{
            			noLigne = 0;
                		for (int k = 0; k <  Main.coTab[0].nbCotraitants; k++)
                		{
                			for (int l = 0; l < Main.taTab[0].nbTa; l++)
                			{
                    			int numCotraitant = k;
                    			int numTache = l;
                    			
                    			// The rate is looked up for the calendar's current day, which is
                    			// why the calendar must advance in step with i.
                    			double tauxHoraire = Main.tauxHoraire (calendrier, k);
                                
                				if (typeTri == 1)
                					noCot = numCotraitant;
                				
                    			if (numCotraitant == noCotraitant && numTache == noTache && numCotraitant == noCot)
                    			{
                    				// nbHeures and montant accumulate per pair for the totals; one
                    				// pair can produce several rows over different days.
                    				nbHeures[noLigne] += nbHeuresAffectees;
                    	    		
                    	    		// Si le forfait est à zéro, on calcule le montant en multipliant le nombre d'heures
                    	    		// par le taux horaire du cotraitant
                    	    		// Si en revanche un forfait a été saisi, on ne tient compte que du
                    	    		// montant forfaitaire
                    	    		double dMontant = 0;
                    	    		// Example: 7.5 hours at a rate of 40 gives 300.00; a forfait
                    	    		// of 250 on the same assignment replaces that with 250.00.
                    	    		// Zero hours and no forfait give 0.00.
                    	    		if (nbHeuresAffectees > 0)
                    	    			dMontant = nbHeuresAffectees * tauxHoraire;
                    	    		if (forfait > 0)
                    	    			dMontant = forfait;
                    	    		montant[noLigne] += dMontant;
                    	    		
                    	    		// An empty row is appended and then filled at index nbl, which
                    	    		// equals its position because the model was emptied at the
                    	    		// start.
                    	    		model.addRow (new Object[]{});
                    	    		
                    	            String nomCotraitant = Main.coTab[k].nom;
                    	            String nomTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                    	            // recupereDate walks the whole period on every call, so each
                    	            // displayed row costs one full date walk.
                    	            String sDate = recupereDate (i);
                    	            
                    	            jTableCotraitantsTaches.getModel().setValueAt (new String (sDate), nbl, 0);
                    	            jTableCotraitantsTaches.getModel().setValueAt (new String (nomCotraitant), nbl, 1);
                    	            jTableCotraitantsTaches.getModel().setValueAt (new String (nomTache), nbl, 2);
                    	            jTableCotraitantsTaches.getModel().setValueAt (new String (Decimale.format (nbHeuresAffectees)), nbl, 3);
                    	            jTableCotraitantsTaches.getModel().setValueAt (new String (Decimale.format (dMontant)), nbl, 4);
                    	            
                    	            nbl ++;
                    	            iNoLigneTotaux = nbl;
                    			}
                				noLigne++;
                			}
                		}
                	}
            	}
    		
    			calendrier.add (Calendar.DAY_OF_YEAR, 1);
    		}
        }
		int i, nbTaches;
		noLigne = 0;
		// Summing every pair slot gives the same totals as adding the quantity and amount of all
		// detail rows.
		double totalNbHeures = 0D, totalMontant = 0D;

		// Calcul des totaux
		for (i = 0; i < Main.coTab[0].nbCotraitants; i++)
			{
				nbTaches = Main.taTab[0].nbTa;
				for (int j = 0; j < nbTaches; j++)
				{
					String nomCotraitant = Main.coTab[i].nom;
					@SuppressWarnings("unused")
					String nomTache = Main.taTab[j].code + " " + Main.taTab[j].denomination;
					
					@SuppressWarnings("unused")
					String sHeures = Decimale.format (nbHeures[noLigne]);
					@SuppressWarnings("unused")
					String sMontant = Decimale.format (montant[noLigne]);
					
					// Mise à jour du nombre d'heures et du montant total
					totalNbHeures += nbHeures[noLigne];
					totalMontant += montant[noLigne];
                    
					noLigne++;
				}
			}
        
			String sTotalNbHeures = Decimale.format (totalNbHeures);
			String sTotalMontant = Decimale.format (totalMontant);
        
			// Affichage du montant global
			model.addRow(new Object[]{});
			// The totals row follows the last detail row, at index 0 when nothing matched; its
			// columns 1 and 2 stay null.
			noLigne = iNoLigneTotaux;
			jTableCotraitantsTaches.getModel().setValueAt (new String ("Totaux"), noLigne, 0);
			jTableCotraitantsTaches.getModel().setValueAt (new String (sTotalNbHeures), noLigne, 3);
			jTableCotraitantsTaches.getModel().setValueAt (new String (sTotalMontant), noLigne, 4);
    
			flag = false;
			while (!flag)
			{
				i = 0;
				flag = true;
				while (i < jTableCotraitantsTaches.getModel().getRowCount())
				{
					i++;
				}
			}
	}

	// Clic sur un item de la liste des opérations / dossiers
	public void jListOperationsDossiers_mouseClicked(MouseEvent e)
	{
		// A click that leaves nothing selected gives -1 and is ignored; a list click always lists
		// in date order.
		int selection = jListOperationsDossiers.getSelectedIndex();
		
		if (selection != -1)
			remplitTable(selection, 1);
	}

	// Clic sur le bouton d'impression
	public void boutonImprimer()
	{
		// The earlier look and feel is restored before the preview dialog is created;
		// this_windowActivated switches back when this frame is activated again.
		Application.ancienLookAndfeel();
		
		ImpCadreCotraitantsSemaine dlg = new ImpCadreCotraitantsSemaine();
	    
		// Centrage de la boîte de dialogue
		dlg.setSize(new Dimension(423, 620));
		Dimension dlgSize = dlg.getSize();
		Dimension frmSize = getSize();
		Point loc = getLocation();
		// Centres the 423 by 620 dialog on this frame: an 800-wide frame at x 100 puts the dialog
		// at x (800 - 423) / 2 + 100 = 288.
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);

	    // Pré-remplissage des champs de la boîte de dialogue
	    ImpCadreCotraitantsSemaine.cotraitant = sNomOperation;
	    // The dialog's cotraitant field receives the operation name and its semaine field the
	    // dossier name.
	    ImpCadreCotraitantsSemaine.semaine = sNomDossier;
	    
	    if (jLblType.getText() == "OpDo")
	    	ImpCadreCotraitantsSemaine.typeRecapitulatif = 11;
	    
	    // Contenu du tableau
	    String cont;
        
	    // Récupération du nombre de lignes
	    ImpCadreCotraitantsSemaine.nbLignes = jTableCotraitantsTaches.getRowCount();

        // Test si plus de 45 lignes (débordement de la première page)
        if (ImpCadreCotraitantsSemaine.nbLignes > 45)
        	ImpCadreCotraitantsSemaine.nbLignesFin = 45;
        else
        	ImpCadreCotraitantsSemaine.nbLignesFin = ImpCadreCotraitantsSemaine.nbLignes;
        
        ImpCadreCotraitantsSemaine.nbLignesDebut = 0;
        
        // Si nécessaire, calcul du nombre de pages
        int nblignes = 0;
        // nbPages is the row count divided by 45, rounded up: 100 rows give 3 pages, 0 rows give 0
        // pages.
        ImpCadreCotraitantsSemaine.noPage = 1;
        ImpCadreCotraitantsSemaine.nbPages = 0;
        while (nblignes < ImpCadreCotraitantsSemaine.nbLignes)
        {
        	nblignes += 45;
        	ImpCadreCotraitantsSemaine.nbPages ++;
        }

	    // Every model row, totals included, is copied, so contTable must hold at least as many
	    // rows as the table.
	    for (int i = 0; i < jTableCotraitantsTaches.getModel().getRowCount(); i ++)
	    {
	    	// Date
	    	cont = (String) jTableCotraitantsTaches.getModel().getValueAt (i, 0);
	    	ImpCadreCotraitantsSemaine.contTable[i][0] = cont;
	        
	    	// Nom du cotraitant
	    	cont = (String) jTableCotraitantsTaches.getModel().getValueAt (i, 1);
	    	ImpCadreCotraitantsSemaine.contTable[i][1] = cont;
	        
	    	// Tâche
	    	cont = (String) jTableCotraitantsTaches.getModel().getValueAt (i, 2);
	        
	    	try
	    	{
	    		// Tâche text is cut to 15 characters; the totals row has no tâche, and the
	    		// NullPointerException from it is caught so null is stored.
	    		if (cont.length() > 15)
	    			cont = cont.substring (0, 15);
	    	}
	    	catch (NullPointerException e) {};
	    	
	    	ImpCadreCotraitantsSemaine.contTable[i][2] = cont;
	        
	    	// Nombre d'heures
	    	cont = (String) jTableCotraitantsTaches.getModel().getValueAt (i, 3);
	    	ImpCadreCotraitantsSemaine.contTable[i][3] = cont;
	        
	    	// Montant
	    	cont = (String) jTableCotraitantsTaches.getModel().getValueAt (i, 4);
	    	ImpCadreCotraitantsSemaine.contTable[i][4] = cont;
	    }
        
	    // Ecriture paramètres dans le fichier temporaire
	    try
	    {
	    	// Objects are written in a fixed order that the file's reader must follow: type and
	    	// row count as strings, operation name, mois, salaire and annee as
	    	// ImpCadreCotraitantsSemaine already holds them, contTable, the OUI or NON flag, then
	    	// the dossier name.
	    	FileOutputStream f = new FileOutputStream (Start.javaHome + "impcos");
	    	ObjectOutputStream o = new ObjectOutputStream (f);
	    	o.writeObject (String.valueOf (ImpCadreCotraitantsSemaine.typeRecapitulatif));
	    	o.writeObject (ImpCadreCotraitantsSemaine.cotraitant);
	    	o.writeObject (ImpCadreCotraitantsSemaine.mois);
	    	o.writeObject (ImpCadreCotraitantsSemaine.salaire);
	    	o.writeObject (ImpCadreCotraitantsSemaine.annee);
	    	o.writeObject (String.valueOf (ImpCadreCotraitantsSemaine.nbLignes));
	    	o.writeObject (ImpCadreCotraitantsSemaine.contTable);
	        
	    	String impExterne= "";
		
	    	// Impression externe
	    	if (Main.paramGeneraux.impressionMac == true)
	    		dlg.impressionExterne = true;
	        
	    	// impressionExterne mirrors impressionMac, and OUI or NON records it in the file.
	    	if (Main.paramGeneraux.impressionMac == false)
	    		dlg.impressionExterne = false;
		
	    	if (dlg.impressionExterne)
	    		impExterne = "OUI";
	    	if (!dlg.impressionExterne)
	    		impExterne = "NON";
		
	    	o.writeObject (impExterne);
		
	    	// Écriture de l'intitulé de la semaine
	    	o.writeObject (ImpCadreCotraitantsSemaine.semaine);
    
	    	o.close();
	    	f.close();
	    }
	    catch (IOException e)
	    {
	    	// A write failure is swallowed; the preview or external launch still goes ahead.
	    	int ii = 1;
	    }
		
	    dlg.setTitle ("Prévisualisation récapitulatif");
	    // The dialog is shown only without external printing.
	    if (!Main.paramGeneraux.impressionMac)
	    	dlg.show();
	    // For external printing the preview is closed and the platform program is started
	    // according to the first letter of os.name. Any launch failure shows a message.
	    if (Main.paramGeneraux.impressionMac)
	    {
	    	String s = System.getProperty("os.name");
	    	String pl = s.substring (0, 1);
	    		
	    	if (pl.compareTo ("M") == 0)
	    	{
	    		try
	    		{
	    			dlg.dispose();
	    			Runtime.getRuntime().exec("open IMPCOSEM.jar");
	    		}
	    		catch (Exception ex)
	    		{
	    			JOptionPane.showMessageDialog (null, "Erreur Mac");
	    		}
	    	}
	    	
	    	// An os.name starting with any other letter launches nothing, and the dialog is
	    	// neither shown nor disposed.
	    	if (pl.compareTo("W") == 0)
	    	{
	    		try
	    		{
	    			dlg.dispose();
	    			Runtime.getRuntime().exec("IMPCOSEMW.exe");
	    		}
	    		catch (Exception ex)
    			{
    				JOptionPane.showMessageDialog (null, "Erreur PC");
	    		}
	    	}
	    }
	}

	/**
	 * The button's action listener in jbInit does the printing, so this mouse handler, like the
	 * two for the sort buttons, does nothing.
	 */
	public void jButton2_mouseClicked(MouseEvent e)
	{
	}

	// Tri par date
	public void boutonTriParDate() {
    
		int selection = jListOperationsDossiers.getSelectedIndex();
		
		if (selection != -1)
			remplitTable(selection, 1);

	}

	public void jBtnTriDates_mouseClicked(MouseEvent e) {
	}

	// Tri par cotraitant
	public void boutonTriCotraitant() {
    
		// typeTri 2 groups rows by cotraitant; with no selection the button does nothing.
		int selection = jListOperationsDossiers.getSelectedIndex();
		
		if (selection != -1)
			remplitTable(selection, 2);

	}

	public void jBtnTriCotraitants_mouseClicked(MouseEvent e) {
	}

	public void this_windowActivated(WindowEvent e)
	{
		// Runs on every activation, not only the first, so each return to this window restores the
		// new look and feel and adds another history line with the frame title.
		Application.nouveauLookAndfeel();
		
		// Ajout à l'historique des modifications
		String sLigneHistorique = "Ouverture récapitulatif : " + this.getTitle();
		CadreAffectation.ajouteLigneHistorique (sLigneHistorique);
	}
}
