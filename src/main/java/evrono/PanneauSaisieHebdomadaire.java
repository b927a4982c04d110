/*
 * Swing panel that lists weeks in a three-column table (week, year, cotraitant letters) and opens
 * a CadreAffectation dialog for the week the user clicks. afficheTableSemaine copies each entry of
 * Main.pan4's week list into the table and into jListSemaines, calling sRecupereAffectations per
 * row to build the letters. Table row i, list index i and Main.pan4.samedisSemaines index i
 * therefore all refer to the same week. The click handlers check the current account's rights,
 * then walk day by day from 1 January of the year typed in Main.jTextAnnee to the Saturday offset
 * stored for that row. They fill the dialog with that date and with lists read from Main's shared
 * arrays, while jList1_mouseClicked fills Main.dlgOperationPlus with an operation's folder names
 * instead.
 */
package evrono;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Laid out with absolute bounds; the table model, the week list and the scroll pane are the state
 * it keeps, and everything else is read from or written to static members of Main and Application.
 */
public class PanneauSaisieHebdomadaire extends JPanel
{
    JScrollPane jScrollPan1 = new JScrollPane();
    /**
     * Shared by jTableDate and MonCellRenderer, which reads columns 0 and 2 by row; its three
     * columns are added in jbInit and its rows are replaced on each afficheTableSemaine call.
     */
    DefaultTableModel  model = new DefaultTableModel(  );
    JTable jTableDate = new JTable( model );
    /**
     * Taken before jbInit adds any column; it stays valid because JTable, with automatic column
     * creation on by default, rebuilds columns inside this same column model, which lets jbInit
     * call getColumn(0) to getColumn(2).
     */
    TableColumnModel colModel = jTableDate.getColumnModel();

    /**
     * An exception from jbInit is printed and swallowed, so the panel is still returned, possibly
     * with listeners, columns or bounds only partly set up.
     */
    public PanneauSaisieHebdomadaire( )
    {
        try
        {
            jbInit();
        }
        catch( Exception exception )
        {
            exception.printStackTrace();
        }
    }

    /**
     * Field initialisers run before the constructor body, so jScrollPane1 and jListSemaines,
     * declared further down, are already non-null when this runs.
     */
    private void jbInit() throws Exception
    {
        setLayout( null );
        jScrollPane1.setBounds( new Rectangle( 50, 46, 568, 397 ) );
        jListSemaines.addMouseListener( new PanneauSaisieHebdomadaire_jList1_mouseAdapter( this ) );
        setBackground( new Color( 204,204,255 ) );
        addFocusListener( new PanneauSaisieHebdomadaire_this_focusAdapter( this ) );
        addComponentListener( new PanneauSaisieHebdomadaire_this_componentAdapter( this ) );
        jTableDate.addMouseListener( new PanneauSaisieHebdomadaire_jTableDate_mouseAdapter( this ) );
        jTableDate.addComponentListener( new PanneauSaisieHebdomadaire_jTableDate_componentAdapter( this ) );
        jTableDate.addFocusListener( new PanneauSaisieHebdomadaire_jTableDate_focusAdapter( this ) );
        add( jScrollPane1 );
        jScrollPane1.setViewportView( jTableDate );
        jListSemaines.setFont( new java.awt.Font( "Times New Roman", 0, 12 ) );
        jListSemaines.setBorder( BorderFactory.createRaisedBevelBorder() );
        jListSemaines.setToolTipText("Double-click sur la liste pour saisir des affectations hebdomadaires");
        // Registered for Object.class, which covers every column because DefaultTableModel reports
        // Object as each column's class.
        jTableDate.setDefaultRenderer(Object.class, new MonCellRenderer());
        
          
        // Layout, background and scroll-pane bounds are set a second time; the later values win,
        // so the scroll pane starts at (40, 28), 450 by 400, until this_componentResized moves it.
        setLayout( null );
        jTableDate.setBounds(new Rectangle(40, 31, 375, 244));
        setBackground( new Color( 204,204,255 ) );
        jScrollPane1.setBounds( new Rectangle( 40, 28, 450, 400 ) );
        jTableDate.setFont( new java.awt.Font( "Times New Roman", 0, 12 ) );
        jTableDate.setToolTipText("Double-clic sur la liste pour saisir des affectations hebdomadaires");
        // Column order matters: afficheTableSemaine writes week, year and letters into indexes 0,
        // 1 and 2, and MonCellRenderer reads indexes 0 and 2.
        model.addColumn("semaine");
        model.addColumn("année");
        model.addColumn("affectations");
        

        add( jScrollPane1 );
        jScrollPane1.setViewportView( jTableDate );
        
        // Preferred widths are only relative here; the letters column asks for four times the
        // width of each of the other two.
        colModel.getColumn(0).setPreferredWidth(10);
        colModel.getColumn(1).setPreferredWidth(10);
        colModel.getColumn(2).setPreferredWidth(40);
}
/**
 * Pairs a message with the colour to draw it in, for MyCellRenderer.
 */
public static class MsgLog {
    private String message;
    private Color color;

    public MsgLog(String message, Color color) {
      this.message = message;
      this.color = color;
    }

    public Color getColor() {
      return color;
    }

    public String getMessage() {
      return message;
    }
  }

  /**
   * One JLabel is reused and returned for every list cell.
   */
  class MyCellRenderer extends JLabel implements ListCellRenderer {
    public MyCellRenderer() {
    }

    public Component getListCellRendererComponent(
        JList list,
        Object value, // value to display
        int index, // cell index
        boolean isSelected, // is the cell selected
        boolean cellHasFocus) // the list and the cell have the focus
    {
        // Only MsgLog values change text and colour; any other value is shown with the text and
        // colour left by the last MsgLog cell drawn.
        if (value instanceof MsgLog) {
        MsgLog msgLog = (MsgLog) value;
        setForeground(msgLog.getColor());
        setText(msgLog.getMessage());
      }

      // Both branches draw a one-pixel border, the unselected one in the list's background colour,
      // so selecting a cell never shifts its text.
      if (isSelected) {
        setBorder(BorderFactory.createLineBorder(Color.black, 1));

      }
      else {
        setBorder(BorderFactory.createLineBorder(list.getBackground(), 1));
      }

      this.setFont(list.getFont());
      return this;
    }
  }
/**
 * Picks each row's font colour from the shared model: blue when column 2 is not empty, light grey
 * when column 0 is exactly "Samedi" or "Dimanche", black otherwise.
 */
public class MonCellRenderer extends DefaultTableCellRenderer
{
   Color couleurFond, couleurPolice;


   public Component getTableCellRendererComponent
   (JTable table, Object value, boolean isSelected,
    boolean hasFocus, int row, int column)
   {
      // super returns this renderer itself, so cell and the setBorder call below act on the same
      // label.
      Component cell = super.getTableCellRendererComponent
         (table, value, isSelected, hasFocus, row, column);
      String pcTravauxFixe;
      cell.getFont().deriveFont(Font.BOLD);
      boolean couleurChangee = false;
      try
      {
         // Reads the model by view row; a null in column 2 throws NullPointerException and falls
         // back to black, while a non-empty string sets couleurChangee so the day tests below are
         // skipped.
         pcTravauxFixe = model.getValueAt( row, 2 ).toString();
         if (pcTravauxFixe.length() > 0 )
         {
           couleurPolice = Color.blue;
           couleurChangee = true;
         }
         else couleurPolice = Color.black;
      }
      catch( NullPointerException npe )
      {
        couleurPolice = Color.black;
      }
      // Example: a row with "" in column 2 and "Samedi" in column 0 turns light grey; with "ab" in
      // column 2 it stays blue whatever column 0 holds.
      if (!couleurChangee)
      {
        try
        {
           pcTravauxFixe = model.getValueAt( row, 0 ).toString();
           if (pcTravauxFixe.compareTo( "Samedi" ) == 0 )
           {
             couleurPolice = Color.lightGray;
             couleurChangee = true;
           }
           else couleurPolice = Color.black;
        }
        catch( NullPointerException npe )
        {
          couleurPolice = Color.black;
        }
      }
      // The "Dimanche" test runs only when neither earlier test set couleurChangee, and any other
      // text leaves black.
      if (!couleurChangee)
      {
        try
        {
           pcTravauxFixe = model.getValueAt( row, 0 ).toString();
           if (pcTravauxFixe.compareTo( "Dimanche" ) == 0 )
           {
             couleurPolice = Color.lightGray;
           }
           else couleurPolice = Color.black;
        }
        catch( NullPointerException npe )
        {
          couleurPolice = Color.black;
        }
      }
      Color couleurLigne = new Color(244,244,244);
      setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, couleurLigne));
      
      // These calls replace the selection colours chosen by super, as the matte border above
      // replaces its focus border, so every row shows white with the colour computed above whether
      // selected or not.
      cell.setBackground(Color.white);   
      cell.setForeground(couleurPolice);

      return cell;
   }
}

	public void initialisation( )
	{
	}
	/**
	 * Its model is rebuilt by afficheTableSemaine from Main.pan4's list, so its indexes match the
	 * table rows.
	 */
	JList jListSemaines = new JList();
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Checks rights and the client lock, then on a double click prepares Main.dlgOperationPlus for
     * the selected operation.
     */
    public void jList1_mouseClicked(MouseEvent e)
	{
		// vérifie la validité du compte
		if (Main.comptes[0].nbComptes == 0
		|| (Main.comptes[0].nbComptes > 0 && Main.comptes[Main.indexIdentifiant].ecritureOperationClient)
		|| (Main.comptes[0].nbComptes > 0 && Main.comptes[Main.indexIdentifiant].lectureOperationClient)
		)
		{
		  // on ne fait rien
		}
		else
		{
          // Reached only when accounts exist and the account at Main.indexIdentifiant has neither
          // the write nor the read right on client operations; with Main.comptes[0].nbComptes at 0
          // every user passes.
          JOptionPane.showMessageDialog( null,"Limitation de compte...","Attention !", javax.swing.JOptionPane.INFORMATION_MESSAGE );
          return;
		}
        // While Application.client is true the function stays blocked and the message names
        // Main.nomServeurUtilisateur.
        if( Application.client )
       	{
          JOptionPane.showMessageDialog( null,"La fonction est actuellement verrouillée par "+Main.nomServeurUtilisateur,"Attention !", javax.swing.JOptionPane.INFORMATION_MESSAGE );
          return;
       	}
		if( e.getClickCount() == 2 )
		{
		  //ouvre la fenêtre
		  int selection = this.jListSemaines.getSelectedIndex();
		  Main.dlgOperationPlus.setSize(new Dimension(650, 520));
		  Dimension dlgSize = Main.dlgOperationPlus.getSize();
		  Dimension frmSize = this.getSize();
		  Point loc = this.getLocation();
		  // A stored position of -1 means none saved yet; the first opening takes this panel's x
		  // and centres the 520-pixel dialog vertically on it, and later openings reuse the stored
		  // values. Example: a panel 600 high at y 20 gives (600 - 520) / 2 + 20 = 60.
		  if( Main.parCadreOperations.xPos == -1 )
		    Main.parCadreOperations.xPos = (int)this.getLocation().getX();
		  if( Main.parCadreOperations.yPos == -1 )
		    Main.parCadreOperations.yPos = (frmSize.height - dlgSize.height) / 2 + loc.y;
		  Main.dlgOperationPlus.setLocation((Main.parCadreOperations.xPos), (Main.parCadreOperations.yPos));
		  // jLabelNum2 briefly gets the next operation number (nbOperations + 1) and is cleared
		  // below, so the dialog ends with jLabelNum set and jLabelNum2 empty.
		  int no = Main.opTab[0].nbOperations;
		  String s = Integer.toString(no + 1);
		  Main.dlgOperationPlus.jLabelNum2.setText(s);
		  Main.dlgOperationPlus.jLabelNum.setText("");

		  // Makes the label 1-based while opTab[selection - 1] stays the entry at the selected
		  // index; example: index 2 shows "3" and reads opTab[2]. A selection is needed, as index
		  // -1 would give opTab[-1].
		  selection ++;
		  s = Integer.toString(selection);
		  Main.dlgOperationPlus.jLabelNum.setText(s);
		  Main.dlgOperationPlus.jLabelNum2.setText("");
	  
		  Main.dlgOperationPlus.setTitle(Main.nper(2)+"s");

		  // remplit la liste des dossiers de l'opération sélectionnée
		  Main.dlgOperationPlus.drapeauEngistrement = false;
		  DefaultListModel listModel = new DefaultListModel();
		  // The folder count is read from the operation's first folder entry,
		  // dossiersclientB[0].nbDo, and the loop reads that many entries.
		  int nbDoMax = Main.opTab[selection - 1].dossiersclientB[0].nbDo;
		  for (int i = 0; i < nbDoMax; i++){
			listModel.addElement(Main.opTab[selection - 1].dossiersclientB[i].nomDossier);
		  }
	  
		 Main.dlgOperationPlus.jListDossiers.setModel(listModel);

		  Main.dlgOperationPlus.show();
		}
	}
	public void jTextRechOp_keyReleased(KeyEvent e)
	{
	}


	public void jBplus_mouseClicked(MouseEvent e)
	{
	}
	
	public void jBMoins_mouseClicked(MouseEvent e)
	{
	}

	public void jBtnOpHaut_mouseClicked(MouseEvent e)
	{
	}

	public void jButtonTriOperations_mouseClicked(MouseEvent e)
	{
	}

	public void jBtnOpBas_mouseClicked(MouseEvent e)
	{
	}
	public void jBImpression_mouseClicked(MouseEvent e)
	{
	}
	public void jBtnGestionTaches_mouseClicked(MouseEvent e)
	{
	}

	public void jBImpressionTaches_mouseClicked(MouseEvent e)
	{
	}

	/**
	 * Keeps the scroll pane's position and stretches it to the panel width minus 60 and down to 3
	 * pixels above the bottom; the week list gets the same bounds. Example: an 800 by 600 panel
	 * with the pane at (40, 28) gives 740 by 569.
	 */
	public void this_componentResized(ComponentEvent e)
	{
		double largeur = this.getSize().getWidth();
		double hauteur = this.getSize().getHeight();
		double xscroll = 0;
		double yscroll = 0;
		double largeurList = largeur - 60;
		double hauteurList = jListSemaines.getSize().getHeight();
     	xscroll = this.jScrollPane1.getX();
		yscroll = this.jScrollPane1.getY();
        jScrollPane1.setBounds((int)xscroll, (int)yscroll, (int)(largeurList) , (int)(hauteur - jScrollPane1.getY() - 3));
        jListSemaines.setBounds((int)xscroll, (int)yscroll, (int)(largeurList) , (int)(hauteur - jScrollPane1.getY() - 3));
		this.repaint();
	}

	/**
	 * Opens the week dialog on a count-1 click; a double click sends that count-1 event first, so
	 * it opens the dialog and also shows the one-click note.
	 */
	public void jListSemaines_mouseClicked(MouseEvent e)
	{
      	// vérifie la validité du compte
		if (Main.comptes[0].nbComptes == 0
		|| (Main.comptes[0].nbComptes > 0 && Main.comptes[Main.indexIdentifiant].ecritureAffectations)
		|| (Main.comptes[0].nbComptes > 0 && Main.comptes[Main.indexIdentifiant].lectureAffectations)
		)
		{
		  // on ne fait rien
		}
		else
		{
          // Same gate as in jList1_mouseClicked, but on the read and write rights for assignments.
          JOptionPane.showMessageDialog( null,"Limitation de compte...","Attention !", javax.swing.JOptionPane.INFORMATION_MESSAGE );
          return;
		}
      	
        if( Application.client && !Application.client )
       	{
          JOptionPane.showMessageDialog( null,"La fonction est actuellement verrouillée par "+Main.nomServeurUtilisateur,"Attention !", javax.swing.JOptionPane.INFORMATION_MESSAGE );
          return;
       	}
      	
      	if( e.getClickCount() == 2 )
		{
		JOptionPane.showMessageDialog(null, "Un simple clic suffit pour ouvrir les affectations !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
		}
		if( e.getClickCount() == 1 )
		{
		  int jourAnnee = 0;
		  Main.modif = true;
		  int i = 0;
		  int j = 0;
		  int sem = 54;
		  String dateAffichage = "";
		  int mois = 0;
		  int an = 0;

		  // récupère la semaine sélectionnée
		  boolean jourOk = false;
		  // Needs a selected entry with digits at characters 1-2 and 4-7, or getSelectedValue
		  // gives null or parseInt throws.
		  String valeurLigne = jListSemaines.getSelectedValue().toString();
		  // Day offset from 1 January of the starting year to the Saturday of the selected week,
		  // read at the list's selected index.
		  int iSamediSelectionne = Main.pan4.samedisSemaines.get(jListSemaines.getSelectedIndex()).intValue();
		  String numSemaine = valeurLigne;
		  String sAnneeSelectionne = numSemaine.substring(4, 8);
		  numSemaine = numSemaine.substring(1, 3);
		  int numSemaineSelectionee = Integer.parseInt(numSemaine);
		  int anneeSelectionnee = Integer.parseInt(sAnneeSelectionne);

		  int moisClick = mois;
		  int jour = 0;
		  int i4 = 0;

		  // The year comes from Main.jTextAnnee and is written back to Main.param.annee; when it
		  // is not a number between 1980 and 2100 the walk is skipped and the dialog opens with an
		  // empty date, jLblJour "0" and Main.iNoJourRetourAffectations -1.
		  Main.param.annee = Main.jTextAnnee.getText();
		  String dateDebut = "01/01/" + Main.param.annee;
		  DateFormat formatter;
		  int annee = 0;
		  formatter = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		  int isdate = 0;
		  try
		  {
			annee = Integer.parseInt(Main.param.annee);
			isdate = 1;
		  }
		  catch (Exception ex)
		  {
			isdate = 0;
		  }
		  if (isdate == 1)
		  {
			if (annee < 1980 || annee > 2100) isdate = 0;
		  }
		  if (isdate == 1)
		  {
			annee = Integer.parseInt(Main.param.annee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, Calendar.JANUARY,1);
			calendrier.setMinimalDaysInFirstWeek(4);
			// récupère au premier janvier la premiere semaine de l'année
			GregorianCalendar calendrier1ereSemaine = new GregorianCalendar(annee, Calendar.JANUARY,1);
			calendrier1ereSemaine.setMinimalDaysInFirstWeek(4);
			an = calendrier.get(Calendar.YEAR);
			String nomMois = "";
			DefaultListModel listModel = new DefaultListModel();
			// regarde si la premiere semaine de l'année est complète;
			int semaine;
			// With four days required in week 1, 1 January may belong to the previous year's week
			// 52 or 53. The loop counts days up to and including the first one in a week above 1:
			// that is 1 when 1 January is already there, else the days of week 1 plus one, at
			// least 5. So decrementNumeroSemaine is 1 exactly in the first case.
			boolean okPremiereSemaine = true;
			int nb_jours_premiere_semaine = 0;
			int decrementNumeroSemaine = 0;
			int semaine_actuelle = 0;
			while (okPremiereSemaine)
			{
			  jour = calendrier1ereSemaine.get(Calendar.DAY_OF_MONTH);
			  mois = calendrier1ereSemaine.get(Calendar.MONTH);
			  semaine = calendrier1ereSemaine.get(Calendar.WEEK_OF_YEAR);
			  int jourSemaine = calendrier1ereSemaine.get(Calendar.DAY_OF_WEEK);

			  nb_jours_premiere_semaine ++;
			  calendrier1ereSemaine.add(Calendar.DAY_OF_YEAR, 1);
			  if (semaine > 1) okPremiereSemaine = false;

			}
			if (nb_jours_premiere_semaine < 4) decrementNumeroSemaine = 1;
			// avance jour par jour jusqu'au samedi de la semaine sélectionnée
			while (an < (annee + Main.nbAnnees) && !jourOk)
			{
			  // Walks one day per pass from 1 January while the year stays below annee +
			  // Main.nbAnnees; j counts the days walked and is compared with the stored Saturday
			  // offset.
			  jour = calendrier.get(Calendar.DAY_OF_MONTH);
			  mois = calendrier.get(Calendar.MONTH);
			  semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
			  int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
		   // Calendar.MONTH counts from 0, so 0 gives "janvier" and 11 gives "décembre" in the
		   // date text.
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
		   }
		   String contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
		   listModel.addElement(contenu);

		   sem = semaine;
		   // The row's Saturday comes from Main.pan4.samedisSemaines (day index from 1 January): a
		   // week number can appear twice in a year, in early January and late December.
		   if( j == iSamediSelectionne )
		   {
			jourOk = true;
			dateAffichage = contenu;
			// DAY_OF_YEAR restarts at 1 each January while j keeps counting from the starting
			// year, so the two differ once the Saturday falls in a later year.
			jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
		   }

		   // The calendar and j still advance once after the match, so j leaves the loop one above
		   // the offset. Example: offset 5, the sixth day, gives jourAnnee 6, j 6 and
		   // Main.iNoJourRetourAffectations 5 below.
		   calendrier.add(Calendar.DAY_OF_YEAR, 1);
		   an = calendrier.get(Calendar.YEAR);
		   j++;
		  }
		  }
		  CadreAffectation dlg = new CadreAffectation();
		  dlg.jLblTypeAffectation.setText("S");
		  dlg.setSize(new Dimension(800, 620));
		  //Placement du cadre au centre de la fenêtre mère
		  Dimension dlgSize = dlg.getSize();
		  Dimension frmSize = this.getSize();
		  Point loc = this.getLocation();


		  // The centring is replaced right away by setBounds with the usable screen area, so the
		  // dialog opens at that size whatever the panel's position.
		  dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		  Rectangle usableRect = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
	      dlg.setBounds(usableRect);
		  dlg.setTitle("Affectation à la semaine - Saisie d'une semaine complète le samedi");
		  dlg.jCmbSemaine.setEnabled( false );
		  dlg.jLblDate.setText(dateAffichage);
		  DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel( );
		  ComboBoxModel.setSelectedItem( null );
		  // The operation count is read from element 0 of Main.opTab; coTab and taTab below keep
		  // their counts on element 0 too.
		  int nbOpMax = Main.opTab[0].nbOperations;
		  for( i=0; i<nbOpMax; i++ )
		  {
			ComboBoxModel.addElement( Main.opTab[ i ].nomOperation );
		  }
		  // DefaultComboBoxModel selects the first element added while nothing is selected, so
		  // clearing the selection after filling is what leaves the combo blank.
		  ComboBoxModel.setSelectedItem( null );
		  dlg.jCmbOperations.setModel( ComboBoxModel );
		  dlg.jCmbOperations.setEditable( false );
		   // Pour les coTraitants
		   DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel( );
		   int nbCoMax = Main.coTab[0].nbCotraitants;
		   for( i=0; i<nbCoMax; i++ )
		   {
	 		 ComboBoxModel2.addElement( Main.coTab[ i ].nom + " " + Main.coTab[ i ].prenom);
		   }
		   ComboBoxModel2.setSelectedItem( null );
		   dlg.jCmbCotraitants.setModel( ComboBoxModel2 );
		   dlg.jCmbCotraitants.setEditable( false );
		   // Pour les taches
		   DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel( );
		   int nbtaMax = Main.taTab[0].nbTa;
		   String contenu = "";
		   String sDenomination = "";
		   for( i=0; i<nbtaMax; i++ )
		   {
		     sDenomination = "";
		     // affiche que si la denomination est non nulle
		     if( Main.taTab[ i ].denomination != null)
		       sDenomination = Main.taTab[ i ].denomination;
             // A null denomination is shown as empty, leaving a trailing space after the
             // abbreviation.
             contenu = Main.taTab[ i ].code + " " + Main.taTab[ i ].abreviation + " " + sDenomination;

		     ComboBoxModel3.addElement( contenu );
		   }
		   ComboBoxModel3.setSelectedItem( null );
		   dlg.jCmbTaches.setModel( ComboBoxModel3 );
		   dlg.jCmbTaches.setEditable( false );


		   // The hidden jLblJour2 carries the day of the year and jLblJour the walk count j; both
		   // and Main.iNoJourRetourAffectations are set before remplitListe and
		   // masquagePersonnalise run.
		   dlg.jLblJour2.setText(String.valueOf(jourAnnee));
		   dlg.jLblJour.setText(String.valueOf(j));
		   dlg.jLblJour2.setVisible(false);
           Main.iNoJourRetourAffectations = j - 1;
           dlg.remplitListe();
           dlg.masquagePersonnalise();
		   dlg.show();
		}
	}
	 /**
	  * Rebuilds the table and this panel's list from Main.pan4.jListSemaines, one row per entry in
	  * the same order, which lets the click handlers use a row index into
	  * Main.pan4.samedisSemaines.
	  */
	 public void afficheTableSemaine()
	 {
	  boolean flag = false;
	  // Removing row i while i grows and the count shrinks skips rows, so passes repeat until one
	  // finds nothing. Example: rows A, B, C lose A and C in the first pass, B in the second, and
	  // the third leaves flag true.
	  while (flag == false) {
	   flag = true;
	   for (int i = 0; i < this.jTableDate.getModel().getRowCount(); i++)
	   {
	      model.removeRow(i);
	      flag = false;
	   }
	  }
	  DefaultListModel listModel = new DefaultListModel();
	  int taille = Main.pan4.jListSemaines.getModel().getSize();
	  for (int i = 0; i < taille; i++)
	  {
		String sElement = Main.pan4.jListSemaines.getModel().getElementAt(i).toString();
		// Characters 0-2 become the week text and 4-7 the year; an entry shorter than 8 characters
		// makes substring throw.
		String sSemaine = sElement.substring(0, 3);
		String sAnnee = sElement.substring(4, 8);
	    String sAffectations = "";
		  // DefaultTableModel pads the empty row to the three columns, so setValueAt can fill
		  // indexes 0 to 2 of row i.
		  model.addRow(new Object[0]);
		  jTableDate.getModel().setValueAt(new String(sSemaine), i, 0);
		  jTableDate.getModel().setValueAt(new String(String.valueOf(sAnnee)), i, 1);
		  // Recherche les affectations
		  sAffectations = sRecupereAffectations(sSemaine, sAnnee, i);
		  jTableDate.getModel().setValueAt(new String(sAffectations), i, 2);
		listModel.addElement(sElement);
	  }
    jListSemaines.setModel(listModel);
	}
	/**
	 * sRecupereAffectations - recherche les affectations du samedi de la semaine donnée
	 *
	 * @param sSemaine String
	 * @param sAnnee String
	 * @param iLigne rang de la semaine dans la liste de Main.pan4
	 * @return les lettres des cotraitants affectés
	 */
	 String sRecupereAffectations(String sSemaine, String sAnnee, int iLigne)
	 {
	   // sSemaine needs digits at characters 1-2 and sAnnee must be numeric, or parseInt throws;
	   // the day itself comes from samedisSemaines.get(iLigne) and the year typed in
	   // Main.jTextAnnee.
	   String sRecupereAffectations = "";
       int jourAnnee = 0;
       // Main.modif is set on every call, so rebuilding the table sets it too.
       Main.modif = true;
       int i = 0;
       int j;
       int sem = 54;
       String dateAffichage = "";
       int mois = 0;
       int an = 0;


      // récupère la semaine sélectionnée
       boolean jourOk = false;
       String valeurLigne = sSemaine;
       String numSemaine = valeurLigne;
       String sAnneeSelectionne = sAnnee;
       numSemaine = numSemaine.substring(1, 3);
       int numSemaineSelectionee = Integer.parseInt(numSemaine);
       int anneeSelectionnee = Integer.parseInt(sAnneeSelectionne);


       int moisClick = mois;
       int jour = 0;
       int i4 = 0;

       Main.param.annee = Main.jTextAnnee.getText();
       String dateDebut = "01/01/" + Main.param.annee;
       DateFormat formatter;
       int annee = 0;
       formatter = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
       int isdate = 0;
       try
       {
         annee = Integer.parseInt(Main.param.annee);
         isdate = 1;
       }
       catch (Exception ex)
       {
         isdate = 0;
       }
       if (isdate == 1)
       {
         if (annee < 1980 || annee > 2100) isdate = 0;
       }
       if (isdate == 1)
       {
         annee = Integer.parseInt(Main.param.annee);
         GregorianCalendar calendrier = new GregorianCalendar(annee, Calendar.JANUARY,1);
         calendrier.setMinimalDaysInFirstWeek(4);
         // récupère au premier janvier la premiere semaine de l'année
         GregorianCalendar calendrier1ereSemaine = new GregorianCalendar(annee, Calendar.JANUARY,1);
         calendrier1ereSemaine.setMinimalDaysInFirstWeek(4);
         an = calendrier.get(Calendar.YEAR);
         String nomMois = "";
         DefaultListModel listModel = new DefaultListModel();
         // regarde si la premiere semaine de l'année est complète;
         int semaine;
         boolean okPremiereSemaine = true;
         int nb_jours_premiere_semaine = 0;
         int decrementNumeroSemaine = 0;
         int semaine_actuelle = 0;
         while (okPremiereSemaine)
         {
           jour = calendrier1ereSemaine.get(Calendar.DAY_OF_MONTH);
           mois = calendrier1ereSemaine.get(Calendar.MONTH);
           semaine = calendrier1ereSemaine.get(Calendar.WEEK_OF_YEAR);
           int jourSemaine = calendrier1ereSemaine.get(Calendar.DAY_OF_WEEK);

           nb_jours_premiere_semaine ++;
           calendrier1ereSemaine.add(Calendar.DAY_OF_YEAR, 1);
           if (semaine > 1) okPremiereSemaine = false;

         }
         if (nb_jours_premiere_semaine < 4) decrementNumeroSemaine = 1;
         // avance jour par jour jusqu'au samedi de la semaine donnée
         while (an < (annee + Main.nbAnnees) && !jourOk)
         {
           jour = calendrier.get(Calendar.DAY_OF_MONTH);
           mois = calendrier.get(Calendar.MONTH);
           semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
           int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
        switch (mois) {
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
        }
        String contenu = String.valueOf(jour) + " "+ nomMois + " " + String.valueOf(an);
        listModel.addElement(contenu);

        sem = semaine;
        // Here i plays the part of j in the click handlers and ends one past the offset, the value
        // those handlers put in jLblJour.
        if( i == Main.pan4.samedisSemaines.get(iLigne).intValue() )
        {
         jourOk = true;
         dateAffichage = contenu;
         jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
        }

        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        i++;
       }
       }
       // recherche les affectations
       int nbAffectations = 0;
       String contenu = "";
       try
       {
         // Day i is read through Main.lectureJourneeAffectation, with the count on
         // affectationJournee[0]; a NullPointerException on the way counts as no assignment. When
         // the year was rejected, i stays 0 and day 0 is read.
         nbAffectations = Main.lectureJourneeAffectation(i).affectationJournee[0].nbAf;
       }
       catch(NullPointerException e)
       {
         nbAffectations = 0;
       }
       int h;
       char c2;
       int no;
       sRecupereAffectations = "";
       if( nbAffectations > 0 )
       {
         h = 0;
         // cale la chaine sur 35 colonnes de large
         while( contenu.length() < 35 ) contenu += " ";

         while( h<nbAffectations )
         {
			int noCotraitant = Main.lectureJourneeAffectation(i).affectationJournee[ h ].numCotraitant;
          	int nbCoMax = -1;
          	try
          	{
           	  nbCoMax = Main.coTab[0].nbCotraitants;
          	}
          	catch( NullPointerException e ){}
          	// When coTab[0].nbCotraitants is below 1 or unreadable, nbCo is used instead and
          	// copied into nbCotraitants if positive, which changes Main.coTab for later readers.
          	if( nbCoMax < 1 )
          	{
           	  // recompte les coTraitants
           	  try
           	  {
				nbCoMax = Main.coTab[0].nbCo;
			  }
			  catch( NullPointerException e ){}
			  if( nbCoMax > 0 )
			  {
				Main.coTab[0].nbCotraitants = Main.coTab[0].nbCo;
			  }
			}
         	// un cotraitant est représenté par une lettre, le numéro 0 donnant a
			// 97 est le numero de la lettre a
         	no = 97 + noCotraitant;
         	// au-delà de z, la lettre repart à a et c3 donne le rang de l'alphabet
         	c2 = (char) no;

         		char c3;
         		c3 = '1';
         		// Example: number 27 gives 124, above 122, so c2 is 124 - 26 = 98, "b", with rank
         		// "2"; number 52 gives 149, above 148, so c2 is 97, "a", with rank "3".
         		if( no > 122 )
         		{
					c3 = '2';
           	  		c2 = (char) (no-26);
          		}
         		if( no > 148 )
         		{
					c3 = '3';
           	  		c2 = (char) (no-52);
          		}

         		// The rank digit goes into contenu only with more than 26 cotraitants; the
         		// returned string gets the letter alone, so numbers 0 and 26 both add "a".
         		if( nbCoMax > 26 )
         			contenu += String.valueOf(c3);
         		contenu += String.valueOf(c2);
			sRecupereAffectations += String.valueOf(c2);
         	h++;
       	}
		return sRecupereAffectations;
     }
     return sRecupereAffectations;
  }
  /**
   * Same as afficheTableSemaine, so the list and the table are rebuilt together.
   */
  public void afficheListeSemaine()
  {
     	afficheTableSemaine();
  }

  public void this_focusGained(FocusEvent e)
  {
  }

  /**
   * Table counterpart of jListSemaines_mouseClicked, with the same gate, walk and dialog; it reads
   * the week from the selected table row, leaves Main.iNoJourRetourAffectations unchanged and
   * lists tasks without their denomination.
   */
  public void jTableDate_mouseClicked(MouseEvent e)
  {
    // vérifie la validité du compte
      if (Main.comptes[0].nbComptes == 0
      || (Main.comptes[0].nbComptes > 0 && Main.comptes[Main.indexIdentifiant].ecritureAffectations)
      || (Main.comptes[0].nbComptes > 0 && Main.comptes[Main.indexIdentifiant].lectureAffectations)
      )
      {
        // on ne fait rien
      }
      else
      {
        JOptionPane.showMessageDialog( null,"Limitation de compte...","Attention !", javax.swing.JOptionPane.INFORMATION_MESSAGE );
        return;
      }

        if( Application.client && !Application.client )
       {
          JOptionPane.showMessageDialog( null,"La fonction est actuellement verrouillée par "+Main.nomServeurUtilisateur,"Attention !", javax.swing.JOptionPane.INFORMATION_MESSAGE );
          return;
       }

      if( e.getClickCount() == 2 )
   {
   	JOptionPane.showMessageDialog(null, "Un simple clic suffit pour ouvrir les affectations !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
   }
   if( e.getClickCount() == 1 )
   {
      int jourAnnee = 0;
      Main.modif = true;
      int i = 0;
      int j = 0;
      int sem = 54;
      String dateAffichage = "";
      int mois = 0;
      int an = 0;



      // récupère la ligne sélectionnée dans la table jTableDate
     int iLigneSelectionnee = jTableDate.getSelectedRow();
     // With no row selected nothing happens, so a click on empty table space opens no dialog.
     if( iLigneSelectionnee > -1 )
     {
         // récupère la semaine sélectionnée
         boolean jourOk = false;
         // Column 0 holds the three-character week text and column 1 the year; appending the year
         // leaves characters 1-2 as the week number.
         String valeurLigne = jTableDate.getModel().getValueAt(iLigneSelectionnee, 0).toString();
         valeurLigne += jTableDate.getModel().getValueAt(iLigneSelectionnee, 1).toString();
         String numSemaine = valeurLigne;
         String sAnneeSelectionne = jTableDate.getModel().getValueAt(iLigneSelectionnee, 1).toString();
         numSemaine = numSemaine.substring(1, 3);
         int numSemaineSelectionee = Integer.parseInt(numSemaine);
         int anneeSelectionnee = Integer.parseInt(sAnneeSelectionne);


         int moisClick = mois;
         int jour = 0;
         int i4 = 0;

         Main.param.annee = Main.jTextAnnee.getText();
         String dateDebut = "01/01/" + Main.param.annee;
         DateFormat formatter;
         int annee = 0;
         formatter = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
         int isdate = 0;
         try
         {
           annee = Integer.parseInt(Main.param.annee);
           isdate = 1;
         }
         catch (Exception ex)
         {
           isdate = 0;
         }
         if (isdate == 1)
         {
           if (annee < 1980 || annee > 2100) isdate = 0;
         }
         if (isdate == 1)
         {
           annee = Integer.parseInt(Main.param.annee);
           GregorianCalendar calendrier = new GregorianCalendar(annee, Calendar.JANUARY,1);
           calendrier.setMinimalDaysInFirstWeek(4);
           // récupère au premier janvier la premiere semaine de l'année
           GregorianCalendar calendrier1ereSemaine = new GregorianCalendar(annee, Calendar.JANUARY,1);
           calendrier1ereSemaine.setMinimalDaysInFirstWeek(4);
           an = calendrier.get(Calendar.YEAR);
           String nomMois = "";
           DefaultListModel listModel = new DefaultListModel();
           // regarde si la premiere semaine de l'année est complète;
           int semaine;
           boolean okPremiereSemaine = true;
           int nb_jours_premiere_semaine = 0;
           int decrementNumeroSemaine = 0;
           int semaine_actuelle = 0;
           while (okPremiereSemaine)
           {
             jour = calendrier1ereSemaine.get(Calendar.DAY_OF_MONTH);
             mois = calendrier1ereSemaine.get(Calendar.MONTH);
             semaine = calendrier1ereSemaine.get(Calendar.WEEK_OF_YEAR);
             int jourSemaine = calendrier1ereSemaine.get(Calendar.DAY_OF_WEEK);

             nb_jours_premiere_semaine ++;
             calendrier1ereSemaine.add(Calendar.DAY_OF_YEAR, 1);
             if (semaine > 1) okPremiereSemaine = false;

           }
           if (nb_jours_premiere_semaine < 4) decrementNumeroSemaine = 1;
           // avance jour par jour jusqu'au samedi de la semaine sélectionnée
           while (an < (annee + Main.nbAnnees) && !jourOk)
           {
             jour = calendrier.get(Calendar.DAY_OF_MONTH);
             mois = calendrier.get(Calendar.MONTH);
             semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
             int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
          switch (mois) {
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
          }
          String contenu = String.valueOf(jour) + " "+ nomMois + " " + String.valueOf(an);
          listModel.addElement(contenu);

          sem = semaine;
          // The table row index doubles as the samedisSemaines index, which holds while the rows
          // mirror Main.pan4's list as built by afficheTableSemaine.
          if( j == Main.pan4.samedisSemaines.get(iLigneSelectionnee).intValue() )
          {
           jourOk = true;
           dateAffichage = contenu;
           jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
          }

          calendrier.add(Calendar.DAY_OF_YEAR, 1);
          an = calendrier.get(Calendar.YEAR);
          j++;
         }
         }
         // ouvre le cadre des affectations de la semaine
         CadreAffectation dlg = new CadreAffectation();
         dlg.jLblTypeAffectation.setText("S");
         dlg.setSize(new Dimension(800, 620));
         //Placement du cadre au centre de la fenêtre mère
         Dimension dlgSize = dlg.getSize();
         Dimension frmSize = this.getSize();
         Point loc = this.getLocation();


         dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
         Rectangle usableRect = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
       dlg.setBounds(usableRect);
         dlg.setTitle("Affectation à la semaine - Saisie d'une semaine complète le samedi");
         dlg.jCmbSemaine.setEnabled( false );
         dlg.jLblDate.setText(dateAffichage);
         DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel( );
         ComboBoxModel.setSelectedItem( null );
         int nbOpMax = Main.opTab[0].nbOperations;
         for( int i2=0; i2<nbOpMax; i2++ )
         {
          ComboBoxModel.addElement( Main.opTab[ i2 ].nomOperation );
        }
        ComboBoxModel.setSelectedItem( null );
        dlg.jCmbOperations.setModel( ComboBoxModel );
        dlg.jCmbOperations.setEditable( false );
               // Pour les coTraitants
               DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel( );
               int nbCoMax = Main.coTab[0].nbCotraitants;
               for( int i2=0; i2<nbCoMax; i2++ )
               {
              ComboBoxModel2.addElement( Main.coTab[ i2 ].nom + " " + Main.coTab[ i2 ].prenom);
           }
           ComboBoxModel2.setSelectedItem( null );
           dlg.jCmbCotraitants.setModel( ComboBoxModel2 );
           dlg.jCmbCotraitants.setEditable( false );
           // Pour les taches
           DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel( );
           int nbtaMax = Main.taTab[0].nbTa;
           for( int i2=0; i2<nbtaMax; i2++ )
           {
           // Tasks show code and abbreviation only here.
           String contenu = Main.taTab[ i2 ].code + " " + Main.taTab[ i2 ].abreviation;

              ComboBoxModel3.addElement( contenu );
           }
           ComboBoxModel3.setSelectedItem( null );
           dlg.jCmbTaches.setModel( ComboBoxModel3 );
           dlg.jCmbTaches.setEditable( false );


           dlg.jLblJour2.setText(String.valueOf(jourAnnee));
           // jLblJour gets j, one past the offset as in the list handler.
           dlg.jLblJour.setText(String.valueOf(j));
           dlg.jLblJour2.setVisible(false);
           dlg.remplitListe();
           dlg.masquagePersonnalise();
           dlg.show();
     }

  }
  }

  /**
   * Empty, as is jTableDate_focusGained below, so table show and focus events leave the table and
   * its model as they are.
   */
  public void jTableDate_componentShown(ComponentEvent e)
  {
  }

  public void jTableDate_focusGained(FocusEvent e)
  {
  }

}
