/*
 * Lists every day from 1 January of the year typed in Main.jTextAnnee over Main.nbAnnees years,
 * with the assignments of each day shown as co-contractor letters after the label, beside a list
 * of weeks. insereCalendrier rebuilds the three list models and the two vectors libellesJours and
 * samedisSemaines, and the click handlers read them by list index, so it must have run before a
 * click means anything. A click on a week selects its days. A double-click on a day creates lock
 * files and opens CadreAffectation filled with that day's week. Resizing stretches both lists to
 * the panel height.
 */
package evrono;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

//************************** Panneau Calendrier (dates et affectations) ******************************

public class PanneauCalendrier extends JPanel
{
  /**
   * Exceptions from jbInit are printed and swallowed, so the panel is still returned even if its
   * setup stopped part way.
   */
  public PanneauCalendrier()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The panel uses no layout manager, so every child needs explicit bounds here;
   * this_componentResized later recomputes the heights and the width of the dates list.
   */
  private void jbInit() throws Exception
  {
    this.setLayout(null);
    this.setBackground(new Color(204, 204, 255));
    // The adapter forwards componentResized to this_componentResized.
    this.addComponentListener(new PanneauCalendrier_this_componentAdapter(this));

    jLblNbAffectations.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblNbAffectations.setBounds(new Rectangle(150, 24, 300, 18));

    jScrollPaneSemaines.setBounds(new Rectangle(50, 46, 90, 397));
    jListSemaines.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jListSemaines.setBorder(BorderFactory.createRaisedBevelBorder());
    jListSemaines.setToolTipText("Cliquez sur une semaine pour afficher ses jours");
    // Plain clicks go through the adapter to jListSemaines_mouseClicked.
    jListSemaines.addMouseListener(new PanneauCalendrier_jListSemaines_mouseAdapter(this));

    jScrollPaneDates.setBounds(new Rectangle(150, 46, 468, 397));
    jListDates.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jListDates.setBorder(BorderFactory.createRaisedBevelBorder());
    jListDates.setToolTipText("Double-click sur un jour pour saisir ses affectations");
    // Clicks go to jListDates_mouseClicked, which reacts only to double-clicks.
    jListDates.addMouseListener(new PanneauCalendrier_jListDates_mouseAdapter(this));

    // jListDates2 n'est pas affichée : élément i = numéro dans l'année du jour i+1.
    jListDates2.setVisible(false);

    // jListDates2 is never added to the panel; it only carries its model, which ouvreJournee reads
    // by the same index as jListDates.
    this.add(jLblNbAffectations);
    this.add(jScrollPaneSemaines);
    this.add(jScrollPaneDates);
    jScrollPaneSemaines.setViewportView(jListSemaines);
    jScrollPaneDates.setViewportView(jListDates);
  }

  JLabel jLblNbAffectations = new JLabel("");
  JList jListSemaines = new JList();
  JList jListDates = new JList();
  JList jListDates2 = new JList();
  JScrollPane jScrollPaneSemaines = new JScrollPane();
  JScrollPane jScrollPaneDates = new JScrollPane();

  // Libellé de chaque jour (sans les lettres des co-traitants), même indice que jListDates.
  Vector<String> libellesJours = new Vector<String>();
  // Indice dans jListDates du samedi de chaque semaine de jListSemaines.
  Vector<Integer> samedisSemaines = new Vector<Integer>();

  /**
   * Reconstruit les listes des jours et des semaines à partir de l'année de Main.jTextAnnee pour
   * Main.nbAnnees années. Jour 1 = 1er janvier. bConserveSelection : le jour sélectionné reste
   * sélectionné et visible.
   */
  public void insereCalendrier(boolean bConserveSelection)
  {
    // The index is read before the new models are installed, because JList.setModel clears the
    // selection.
    int selection = jListDates.getSelectedIndex();
    DefaultListModel listModel = new DefaultListModel();
    DefaultListModel listModel2 = new DefaultListModel();
    DefaultListModel listModelSemaine = new DefaultListModel();
    // New vectors are created on each rebuild, so indices from an earlier year or span never mix
    // with the new lists.
    libellesJours = new Vector<String>();
    samedisSemaines = new Vector<Integer>();
    int nbAffectationsTotal = 0;

    // The raw text is stored in Main.param.annee even when it is not a valid year.
    Main.param.annee = Main.jTextAnnee.getText();
    int annee = 0;
    int isdate = 0;
    try
    {
      // A parse failure leaves isdate at 0, so the lists below are emptied and the count shows 0.
      annee = Integer.parseInt(Main.param.annee);
      isdate = 1;
    }
    catch (Exception ex)
    {
      isdate = 0;
    }
    if (isdate == 1)
    {
      // Years outside 1980 to 2100 are refused the same way, e.g. "1979" gives empty lists.
      if (annee < 1980 || annee > 2100) isdate = 0;
    }
    if (isdate == 1)
    {
      // Index 0 is blank because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
      String[] nomsJours = {"", "Dimanche", "Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi"};
      String[] nomsMois = {"janvier", "février", "mars", "avril", "mai", "juin", "juillet", "août",
                           "septembre", "octobre", "novembre", "décembre"};
      // Même calendrier que PanneauSaisieHebdomadaire : semaine 1 = première semaine d'au moins
      // quatre jours.
      GregorianCalendar calendrier = new GregorianCalendar(annee, Calendar.JANUARY, 1);
      calendrier.setMinimalDaysInFirstWeek(4);
      int an = calendrier.get(Calendar.YEAR);
      int semaine2 = 0;
      int i = 0;
      // The co-contractor count is read from the first entry of Main.coTab; above 26 every letter
      // gets a leading digit so the codes stay distinct.
      int nbCoMax = Main.coTab[0].nbCotraitants;
      // The loop stops when the year passes the last year of the span, e.g. annee 2024 and
      // nbAnnees 2 give the 366 plus 365 days of 2024 and 2025, indices 0 to 730.
      while (an < annee + Main.nbAnnees)
      {
        int jour = calendrier.get(Calendar.DAY_OF_MONTH);
        int mois = calendrier.get(Calendar.MONTH);
        int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
        int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);

        String sSemaine = "S";
        // Week numbers get two digits, e.g. week 7 gives "S07".
        if (semaine < 10) sSemaine = sSemaine + "0";
        sSemaine = sSemaine + String.valueOf(semaine);

        String contenu = nomsJours[jourSemaine] + " " + String.valueOf(jour) + " " + nomsMois[mois] + " " + String.valueOf(an);
        // Only Monday labels carry the week number, and ouvreJournee finds week starts by the
        // "Lundi" prefix these labels begin with.
        if (jourSemaine == Calendar.MONDAY) contenu = contenu + " - " + sSemaine;
        libellesJours.addElement(contenu);

        // Affectations du jour i+1 : une lettre par co-traitant (a = n°0), calée sur 35 colonnes.
        while (contenu.length() < 35) contenu += " ";
        // Day numbers given to Main.lectureJourneeAffectation start at 1 (list index plus one),
        // and element 0 of the day's array holds the count nbAf.
        int nbAffectations = Main.lectureJourneeAffectation(i + 1).affectationJournee[0].nbAf;
        nbAffectationsTotal = nbAffectationsTotal + nbAffectations;
        for (int h = 0; h < nbAffectations; h++)
        {
          // 97 is 'a', so co-contractor 0 gives 'a' and 25 gives 'z'. Numbers 26 to 51 restart at
          // 'a' with digit '2', e.g. 27 gives no 124 and "2b". From 52 on the digit is '3', e.g.
          // 52 gives no 149 and "3a".
          int no = 97 + Main.lectureJourneeAffectation(i + 1).affectationJournee[h].numCotraitant;
          char c2 = (char) no;
          char c3 = '1';
          if (no > 122) { c3 = '2'; c2 = (char) (no - 26); }
          if (no > 148) { c3 = '3'; c2 = (char) (no - 52); }
          // The digit is written only when there are more than 26 co-contractors; otherwise each
          // assignment is a single letter.
          if (nbCoMax > 26) contenu += String.valueOf(c3);
          contenu += String.valueOf(c2);
        }
        listModel.addElement(contenu);
        // DAY_OF_YEAR restarts at 1 every January, unlike the list index, e.g. 1 January 2025 is
        // index 366 (day 367) here but is stored as "1".
        listModel2.addElement(String.valueOf(calendrier.get(Calendar.DAY_OF_YEAR)));

        // Une semaine "Sww-aaaa" par samedi, sauf S00 si l'option est active.
        if (semaine2 != semaine && jourSemaine == Calendar.SATURDAY && semaine != 0)
        {
          String sSemaineAn = sSemaine + "-" + String.valueOf(an);
          // With Main.paramGeneraux.SuppressionSemaineS00 set, a week labelled "S00-" is skipped,
          // and it gets no entry in samedisSemaines either.
          if (!(Main.paramGeneraux.SuppressionSemaineS00 && sSemaineAn.startsWith("S00-")))
          {
            listModelSemaine.addElement(sSemaineAn);
            samedisSemaines.addElement(Integer.valueOf(i));
          }
          semaine2 = semaine;
        }

        // The year is re-read after each step so the loop ends on the first day past the span.
        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        i++;
      }
    }
    // The models are installed even for an invalid year, which clears both lists and the weeks.
    jListDates.setModel(listModel);
    jListDates2.setModel(listModel2);
    jListSemaines.setModel(listModelSemaine);
    jLblNbAffectations.setText("Nombre d'affectations : " + String.valueOf(nbAffectationsTotal));

    // The previous index is restored only if it still exists, e.g. after Main.nbAnnees drops from
    // 2 to 1, index 500 is no longer selected.
    if (bConserveSelection && selection > -1 && selection < listModel.getSize())
    {
      jListDates.setSelectedIndex(selection);
      jListDates.ensureIndexIsVisible(selection);
    }
  }

  /**
   * Sélection d'une semaine : ses jours (lundi à dimanche) sont sélectionnés dans la liste des
   * dates.
   */
  public void jListSemaines_mouseClicked(MouseEvent e)
  {
    int selection = jListSemaines.getSelectedIndex();
    if (selection > -1)
    {
      // The list index maps straight to samedisSemaines because both were filled together. Monday
      // is five entries before the Saturday and Sunday one after.
      int samedi = samedisSemaines.elementAt(selection).intValue();
      int debut = samedi - 5;
      // Both ends are clamped to the list, e.g. a Saturday at index 2 gives debut 0, and a
      // Saturday at the last index keeps fin there.
      if (debut < 0) debut = 0;
      int fin = samedi + 1;
      if (fin > jListDates.getModel().getSize() - 1) fin = jListDates.getModel().getSize() - 1;
      jListDates.setSelectionInterval(debut, fin);
      // The end is scrolled into view first and then the start, so the Monday stays visible when
      // the whole week does not fit.
      jListDates.ensureIndexIsVisible(fin);
      jListDates.ensureIndexIsVisible(debut);
    }
  }

  /**
   * Double-click sur un jour : ouverture du cadre des affectations de ce jour.
   */
  public void jListDates_mouseClicked(MouseEvent e)
  {
    // Single clicks are ignored here; only the second click of a double-click opens the day.
    if (e.getClickCount() == 2)
    {
      int selection = jListDates.getSelectedIndex();
      if (selection > -1) ouvreJournee(selection);
    }
  }

  /**
   * Ouvre CadreAffectation pour le jour d'indice selection (jour n° selection+1). jCmbSemaine
   * reçoit les jours de sa semaine (lundi à dimanche) et jCmbJours leurs numéros.
   */
  void ouvreJournee(int selection)
  {
    // vérifie la validité du compte
    if (Main.comptes[0].nbComptes == 0
    || (Main.comptes[0].nbComptes > 0 && Main.comptes[Main.indexIdentifiant].ecritureAffectations)
    || (Main.comptes[0].nbComptes > 0 && Main.comptes[Main.indexIdentifiant].lectureAffectations))
    {
      // on ne fait rien
    }
    else
    {
      // This branch is reached only when accounts exist and the current account has neither the
      // read nor the write right on assignments.
      JOptionPane.showMessageDialog(null, "Limitation de compte...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    // Main.modif is set as soon as the dialog is opened, even if nothing is later changed.
    Main.modif = true;
    int jour = selection + 1;

    // Verrouillage du jour : fichiers supprimés par CadreAffectation.finVerrouillage().
    try
    {
      // The lock files are named after the day number, e.g. day 45 gives "45.ver". An existing
      // file or an IOException is silently ignored.
      new File(String.valueOf(jour) + ".ver").createNewFile();
      new File("affectation.ver").createNewFile();
    }
    catch (IOException ex)
    {
    }

    // Jours de la semaine : on remonte au lundi (au plus 6 jours) puis 7 jours au plus.
    int debut = selection;
    while (debut > 0 && debut > selection - 6 && !libellesJours.elementAt(debut).startsWith("Lundi")) debut--;
    // The combos hold the selected day's week: for a Thursday at index 10 with Monday at 7, debut
    // is 7 and entries 7 to 13 are added.
    DefaultComboBoxModel ComboBoxModelSemaine = new DefaultComboBoxModel();
    DefaultComboBoxModel ComboBoxModelJours = new DefaultComboBoxModel();
    int indexJour = 0;
    for (int k = debut; k < debut + 7 && k < libellesJours.size(); k++)
    {
      // The loop stops at the next Monday, so a week cut by the start of the list is shorter, e.g.
      // a year that starts on a Wednesday gives five days for its first week.
      if (k > debut && libellesJours.elementAt(k).startsWith("Lundi")) break;
      // L'espace final sépare l'année (ou la semaine) de la suite, comme l'attend CadreAffectation.
      ComboBoxModelSemaine.addElement(libellesJours.elementAt(k) + " ");
      ComboBoxModelJours.addElement(String.valueOf(k + 1));
      // indexJour is the position of the selected day within the combo, used for the date label
      // and the combo selection.
      if (k == selection) indexJour = k - debut;
    }

    CadreAffectation dlg = new CadreAffectation();
    dlg.jLblTypeAffectation.setText("J");
    dlg.setSize(new Dimension(800, 620));
    Dimension dlgSize = dlg.getSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    // Taille et position mémorisées à la validation (Main.parCadreAffectations), sinon plein écran.
    if (Main.parCadreAffectations.l > 0)
      dlg.setBounds(Main.parCadreAffectations.xPos, Main.parCadreAffectations.yPos, Main.parCadreAffectations.l, Main.parCadreAffectations.h);
    else
      dlg.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
    dlg.setTitle("Affectation à la journée");

    // jLblJour gets the day number counted from the first year, and jLblJour2 gets the day of the
    // year read from jListDates2 at the same index.
    dlg.jLblJour.setText(String.valueOf(jour));
    dlg.jLblDate.setText(ComboBoxModelSemaine.getElementAt(indexJour).toString());
    dlg.jLblJour2.setText((String) jListDates2.getModel().getElementAt(selection));
    dlg.jCmbJours.setModel(ComboBoxModelJours);
    dlg.jCmbSemaine.setModel(ComboBoxModelSemaine);
    ComboBoxModelSemaine.setSelectedItem(ComboBoxModelSemaine.getElementAt(indexJour));

    // Main.iNoJourRetourAffectations receives the zero-based index (jour - 1 equals selection).
    Main.iNoJourRetourAffectations = jour - 1;
    dlg.remplitListe();
    dlg.masquagePersonnalise();
    dlg.show();
  }

  /**
   * The list heights run from the top of the dates list to 3 pixels above the bottom. Only the
   * dates list is widened, to 10 pixels short of the right edge, e.g. a panel of 800 by 600 gives
   * height 551 and width 640.
   */
  public void this_componentResized(ComponentEvent e)
  {
    double largeur = this.getSize().getWidth();
    double hauteur = this.getSize().getHeight();
    int hauteurListe = (int) (hauteur - jScrollPaneDates.getY() - 3);
    jScrollPaneSemaines.setBounds(jScrollPaneSemaines.getX(), jScrollPaneSemaines.getY(), jScrollPaneSemaines.getWidth(), hauteurListe);
    jScrollPaneDates.setBounds(jScrollPaneDates.getX(), jScrollPaneDates.getY(), (int) (largeur - 10 - jScrollPaneDates.getX()), hauteurListe);
    this.repaint();
    this.revalidate();
  }
}
