/*
 * Modal month-grid dialog for picking a day. The constructor parses an optional dd/MM/yyyy date,
 * builds a navigation bar and a 7x7 grid of buttons, then blocks in setVisible until a day click
 * disposes the dialog. The displayed month and year live in month and year; every navigation path
 * changes them and calls displayDate to redraw. The bPremierDemarrage flag keeps widget listeners
 * silent during construction, and the first window activation moves the view to the parsed date.
 * Callers read the result with setPickedDate once the constructor returns.
 */
package evrono;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DatePicker  {

/**
 * Displayed month (0 to 11) and year; they start at the current ones and move with navigation.
 */
int month = Calendar.getInstance().get(Calendar.MONTH);
int year = Calendar.getInstance().get(Calendar.YEAR);
/**
 * Stays 1 so displayDate anchors its calendar on the first of the month to find the weekday of the
 * first cell.
 */
int jour = 1;
/**
 * The auj fields hold today for the red border; the act fields hold the preselected date, today
 * unless a valid one is parsed, and drive the grey background.
 */
int aujMonth = Calendar.getInstance().get(Calendar.MONTH);
int aujYear = Calendar.getInstance().get(Calendar.YEAR);
int aujDay = Calendar.getInstance().get(Calendar.DATE);
int actMonth = Calendar.getInstance().get(Calendar.MONTH);
int actYear = Calendar.getInstance().get(Calendar.YEAR);
int actDay = Calendar.getInstance().get(Calendar.DATE);
/**
 * Shown in the dialog title; stays empty when no valid date was parsed.
 */
String sDateInitiale = "";

JLabel labelDate = new JLabel("", JLabel.CENTER);
JLabel labelDate2 = new JLabel("", JLabel.CENTER);

JComboBox jComboBoxMois = new JComboBox();
JSpinner spinnerAnnee = new JSpinner();
/**
 * Text of the clicked day button; empty means no day was picked.
 */
String day = "";
JDialog d;
/**
 * Indices 0 to 6 are weekday headers; 7 to 48 are six rows of day cells.
 */
JButton[] button = new JButton[49];


/**
 * sDate must not be null, since length() is called on it.
 */
public DatePicker(JFrame parent,String sDate) {

    sDateInitiale = "";

    DefaultComboBoxModel modeleMois = new  DefaultComboBoxModel();
    modeleMois.addElement("Janvier");
    modeleMois.addElement("Février");
    modeleMois.addElement("Mars");
    modeleMois.addElement("Avril");
    modeleMois.addElement("Mai");
    modeleMois.addElement("Juin");
    modeleMois.addElement("Juillet");
    modeleMois.addElement("Août");
    modeleMois.addElement("Septembre");
    modeleMois.addElement("Octobre");
    modeleMois.addElement("Novembre");
    modeleMois.addElement("Décembre");
    // Listeners are added before setModel and setSelectedIndex, so they test bPremierDemarrage to
    // ignore setup events; that field is already true here because field initializers run before
    // the constructor body.
    jComboBoxMois.addActionListener( new ActionListener() {

        public void actionPerformed(ActionEvent evenement) {
             if ( bPremierDemarrage == false ) choixMois();
        }

    });
    jComboBoxMois.setModel(modeleMois);

    // Only a 10-character string other than the blank mask is parsed, cut at fixed positions: day
    // "05" and month "03" give actDay 5 and actMonth 2, since Calendar months run 0 to 11.
    if ( sDate.length() == 10 && sDate.compareTo("  /  /    ") != 0 ){
        String sJour = "";
        String sMois = "";
        String sAnnee = "";
        sJour = sDate.substring(0,2);
        sMois = sDate.substring(3,5);
        sAnnee = sDate.substring(6,10);
        try {
        int jouract = Integer.parseInt(sJour);
        int monthact = Integer.parseInt(sMois);
        monthact--;
        // An out-of-range month goes to the same catch as a non-numeric field, so the act fields
        // and sDateInitiale change only when all three parse.
        if (monthact < 0 || monthact > 11) throw new NumberFormatException(sMois);
        int yearact = Integer.parseInt(sAnnee);
        actDay = jouract;
        actMonth = monthact;
        actYear = yearact;
        sDateInitiale = sDate;
        } catch (NumberFormatException e) {
            // Une date incomplète laisse la date du jour par défaut.
        }
    }

    // The grid first opens on the current month; the jump to the parsed date waits for the first
    // activation.
    jComboBoxMois.setSelectedIndex(month);

    // The year spinner spans ten years either side of the current year Y, from Y-10 to Y+10, in
    // steps of 1.
    SpinnerModel model = new SpinnerNumberModel(year, year - 10, year + 10, 1);
    spinnerAnnee.addChangeListener( new ChangeListener() {

        public void stateChanged(ChangeEvent evenement) {
            if ( bPremierDemarrage == false ) choixAnnee();
        }

     });
    spinnerAnnee.setModel(model);

    d = new JDialog();

    d.addWindowListener(new WindowAdapter() {

        // Runs once, at first activation. Clearing the flag lets the listeners react from then on,
        // and the view then steps to the parsed year and month: actMonth 2 with month 5 steps back
        // three times, redrawing each time.
        public void windowActivated(WindowEvent evenement) {
            if ( bPremierDemarrage == true ) {   // Lors du premier démarrage
                bPremierDemarrage = false;
                // Setting the spinner also fires choixAnnee through its listener; the explicit
                // call repeats the same update.
                if ( actYear != year ){
                    int annee = year;
                    Integer integerAnnee = new Integer(actYear);
                    Object valeurAnnee = (Object) integerAnnee;
                    spinnerAnnee.setValue(valeurAnnee);
                    choixAnnee();
                }
                while ( actMonth < month ) moisPrecedent();
                while ( actMonth > month ) moisSuivant();
            }
        }

   });

    // Modal, so setVisible(true) at the end of the constructor blocks until the dialog is disposed
    // or closed.
    d.setModal(true);
    String[] header = { "Dim", "Lun", "Mar", "Mer", "Jeu", "Ven", "Sam" };

    // One header row plus six week rows, enough for a 31-day month starting on Saturday (cells 13
    // to 43).
    JPanel panneauJours = new JPanel(new GridLayout(7, 7));
    panneauJours.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.BLACK));
    panneauJours.setPreferredSize(new Dimension(300, 120));

    for (int x = 0; x < button.length; x++) {
       // Copied into a final local so each anonymous listener keeps its own index.
       final int selection = x;
       button[x] = new JButton();
       button[x].setFocusPainted(false);

       button[x].setBackground(Color.white);
       button[x].setBorder(null);

       // Only day cells get a click handler. A JButton's action command defaults to its text, so
       // clicking a blank cell sets day to empty and still closes the dialog.
       if (x > 6)
          button[x].addActionListener(new ActionListener() {

          public void actionPerformed(ActionEvent evenement) {
             day = button[selection].getActionCommand();
             d.dispose();
          }

       });
       if (x < 7) {
          button[x].setText(header[x]);
          button[x].setForeground(Color.blue);
       }
       panneauJours.add(button[x]);
    }

    JPanel panneauNavigation = new JPanel(new GridLayout(1, 4));
    panneauNavigation.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.BLACK));

    JButton boutonPrecedent = new JButton("<< Préc.");

    boutonPrecedent.addActionListener(new ActionListener() {

       public void actionPerformed(ActionEvent evenement) {
          moisPrecedent();
       }

    });

    panneauNavigation.add(boutonPrecedent);
    panneauNavigation.add(jComboBoxMois);
    panneauNavigation.add(spinnerAnnee);

    JButton boutonSuivant = new JButton("Suiv. >>");
    boutonSuivant.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent evenement) {
          moisSuivant();
       }

    });
    panneauNavigation.add(boutonSuivant);

    d.getContentPane().add(panneauNavigation, "North");
    d.getContentPane().add(panneauJours, "Center");

    d.pack();

    d.setLocationRelativeTo(parent);
    displayDate();
    d.setVisible(true);

}

boolean bPremierDemarrage = true;

// Mois précécent
public void moisPrecedent() {
      // month may leave 0..11 here; displayDate lets Calendar roll it over, so month -1 in year Y
      // becomes 11 in Y-1.
      month--;
      displayDate();
 }

 // Mois Suivant
public void moisSuivant() {
      // Month 12 rolls to 0 of the next year in displayDate.
      month++;
      displayDate();
 }

// Sélection du mois dans la liste des mois
public void choixMois(){

  int index = jComboBoxMois.getSelectedIndex();
  // index is -1 when nothing is selected, and the month is then left unchanged.
  if( index != -1){
      month=index;
      displayDate();
  }
}

// Choix de l'année par spinner
public void choixAnnee(){

    String sAnnee = spinnerAnnee.getValue().toString();
    year = ( Integer.parseInt(sAnnee));
    displayDate();
}
// Affichage de la date sur la fenêtre
public void displayDate() {
      // Blanks every day cell so numbers from the previous month don't remain.
      for (int x = 7; x < button.length; x++)
         button[x].setText("");

      SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
      Calendar cal = Calendar.getInstance();
      // Calendar is lenient by default, so an out-of-range month is normalised and read back,
      // keeping year and month valid for the widgets below.
      cal.set(year, month, jour);
      year = cal.get(Calendar.YEAR);
      month = cal.get(Calendar.MONTH);

      // Runs 1 (Sunday) to 7 (Saturday), matching the header order.
      int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
      int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);


      // Day 1 lands at cell 6 + dayOfWeek: a month starting on Wednesday (4) begins at cell 10,
      // the fourth column of the first week row.
      for (int x = 6 + dayOfWeek, day = 1; day <= daysInMonth; x++, day++){

        button[x].setText("" + day);
        // Cells are reused across months, so the border and background are reset on every cell
        // that isn't today or the preselected date.
        if ( aujDay == day && aujMonth == month && aujYear == year ){
            Border border = new LineBorder(Color.RED,1);
            button[x].setBorder(border );
        }
        else button[x].setBorder(null);

        if ( actDay == day  && actMonth == month && actYear == year ){
            button[x].setBackground( Color.lightGray);
        }
        else button[x].setBackground( Color.white);
     }

      labelDate.setText(sdf.format(cal.getTime()));
      // The title shows the date passed in, not the displayed month.
      d.setTitle("Choix date : " + sDateInitiale );

      // Pushing the normalised year and month back into the widgets keeps them in step after a
      // rollover.
      Integer integerAnnee = new Integer(year);
      Object valeurAnnee = (Object) integerAnnee;
      spinnerAnnee.setValue(valeurAnnee);

      jComboBoxMois.setSelectedIndex(cal.get(Calendar.MONTH));

}
// Retourne la date sélectionnée
public String setPickedDate() {
      // With no click on a numbered day, or with the dialog closed, day stays empty and is
      // returned as is.
      if (day.equals(""))
         return day;
      SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

      Calendar cal = Calendar.getInstance();
      // Combines the displayed year and month with the clicked number: month 2 and "9" give
      // "09/03/" followed by the year.
      cal.set(year, month, Integer.parseInt(day));

      return sdf.format(cal.getTime());
}



}
