package evrono;

import java.awt.print.Printable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Swing window that builds a one-week report of hours and amounts per operation, case file and
 * task for one selected co-contractor. The rows on screen are laid out first and the figures are
 * written into columns 3 and 4 afterwards.
 */
public class CadrePrevisualisationTachesSemaine extends JFrame implements Printable {

    DefaultTableModel model = new DefaultTableModel();
    JList jListMois1 = new JList ();
    JLabel jLblAnnee = new JLabel();

    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();
    JList jListSemaines = new JList ();
    JLabel jLblType = new JLabel();

    /**
     * Rebuilds the whole table. Client operations come first, then their subtotal, then
     * unproductive operations, their subtotal and the overall total. The figures are later written
     * by walking the same rows in the same order through positionC and positionI, so both layout
     * loops and the filling loop must keep identical ordering and filters.
     */
    void remplitTable() {

        // effacement de la table d'affichage
        boolean flag = false;
        int jourAnnee = 0;
        int ligne = 0;
        int colonne = 0;
        // The inner loop always removes row 0 until the model is empty, so the outer loop runs
        // once more with nothing left and then stops.
        while (!flag) {
            ligne = 0;
            flag = true;
            while (ligne < jTable1.getModel().getRowCount()) {
                model.removeRow(ligne);
                flag = false;
            }
            ligne++;
        }

        int rupture03 = 0;
        double totalHeuresG = 0;
        double totalMontantG = 0;
        double totalHeuresC = 0;
        double totalMontantC = 0;
        double totalHeuresI = 0;
        double totalMontantI = 0;
        ligne = 0;
        colonne = 0;
        int positionC = 0;
        int positionTotalC = 0;
        int positionI = 0;
        int positionTotalI = 0;
        int positionTotalG = 0;
        ligne = 0;
        positionC = ligne;

        // parcours des clients
        String description = "";
        // The operation count is read from element 0 of opTab and the task count from element 0 of
        // taTab, so at least one entry of each must exist. The same holds for dossiersclientB[0]
        // of each operation.
        for (int i = 0; i < Main.opTab[0].nbOperations; i++) {

            if (Main.opTab[i].operationImproductive == false) {
                description = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (int k = 0; k < Main.taTab[0].nbTa; k++) {
                        String nomTache = Main.taTab[k].code + " " + Main.taTab[k].abreviation;
                        model.addRow(new Object[]{});
                        // The row is written through jTable1's model right after being added to
                        // model, which relies on both being the same model.
                        jTable1.getModel().setValueAt(new String(description), ligne, colonne);
                        colonne++;
                        jTable1.getModel().setValueAt(new String(nomDossier), ligne, colonne);
                        colonne++;
                        jTable1.getModel().setValueAt(new String(nomTache), ligne, colonne);
                        colonne = 0;
                        ligne++;
                    }
                }
            }
        }

        colonne = 0;
        String s = "TOTAL PARTIEL CLIENTS";

        // The client subtotal row sits at the next index after the client rows. positionTotalC
        // remembers that index for the totals written at the end.
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), ligne, colonne);

        positionTotalC = ligne;
        ligne++;
        // A blank spacer row comes first, then the header row for unproductive operations.
        // positionI points to the first unproductive row after them.
        model.addRow(new Object[]{});
        ligne++;
        s = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), ligne, colonne);
        ligne++;
        positionI = ligne;

        // parcours des opérations improductives
        description = "";
        for (int i = 0; i < Main.opTab[0].nbOperations; i++) {

            if (Main.opTab[i].operationImproductive == true) {
                description = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (int k = 0; k < Main.taTab[0].nbTa; k++) {
                        String nomTache = Main.taTab[k].code + " " + Main.taTab[k].abreviation;
                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(description), ligne, colonne);
                        colonne++;
                        jTable1.getModel().setValueAt(new String(nomDossier), ligne, colonne);
                        colonne++;
                        jTable1.getModel().setValueAt(new String(nomTache), ligne, colonne);
                        ligne++;
                        colonne = 0;
                    }
                }
            }
        }
        colonne = 0;

        s = "TOTAL PARTIEL IMPRODUCTIVES";

        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), ligne, colonne);

        positionTotalI = ligne;
        // nombre de lignes improductives
        rupture03 = positionTotalI - positionI;
        ligne++;

        s = "TOTAL GLOBAL";

        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), ligne, colonne);

        positionTotalG = ligne;

        // effacement des colonnes des heures et des montants
        for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
            // Every row starts with empty strings in columns 3 and 4. The final pass reads column
            // 3 as a String, so it must never be null.
            jTable1.getModel().setValueAt(new String(""), i, 3);
            jTable1.getModel().setValueAt(new String(""), i, 4);
        }
        int numCotraitant = jListCotraitants.getSelectedIndex();
        double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;

        // recherche du jour de l'année correspondant à la semaine sélectionnée
        int numJour = 0;
        int jour = 0;
        String day = "";
        boolean ok = false;

        String des = "";
        int numSem;
        int numAnnee;
        s = jLblType.getText();
        // The selected week entry is read by position: characters 1-2 hold the week number and
        // characters 4-7 hold the year. For instance, "S05-2024" gives week 5 of 2024. A different
        // label format breaks parseInt.
        des = jListSemaines.getSelectedValue().toString();
        String sAnnee = des.substring(4, 8);
        des = des.substring(1, 3);
        numSem = Integer.parseInt(des);
        numAnnee = Integer.parseInt(sAnnee);
        int moisClick = 0;

        Main.param.annee = Main.jTextAnnee.getText();
        String dateD = "01/01/" + Main.param.annee;
        int isdate = 0;
        int anneeCourante = 0;
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        try {

            anneeCourante = Integer.parseInt(Main.param.annee);
            isdate = 1;
        } catch (Exception exception) {
            isdate = 0;

        }
        if (isdate == 1) {
            // Years outside 1980..2100, or text that does not parse as a number, skip the search,
            // which leaves jourAnnee at 0 and matches no day.
            if (anneeCourante < 1980 || anneeCourante > 2100) {

                isdate = 0;
            }
        }
        if (isdate == 1) {
            int annee;
            annee = Integer.parseInt(Main.param.annee);
            GregorianCalendar cal = new GregorianCalendar(annee, 0, 1);
            // At least four days in the first week gives ISO-style week numbering, which the
            // selected week numbers are compared against.
            cal.setMinimalDaysInFirstWeek(4);
            int yearcal = cal.get(Calendar.YEAR);

            String mois = "";
            DefaultListModel dlm = new DefaultListModel();
            // parcours des jours de l'année
            while (yearcal < annee + Main.nbAnnees && !ok) {
                jour = cal.get(Calendar.DAY_OF_MONTH);
                int numMois = cal.get(Calendar.MONTH);
                int numSemaine = cal.get(Calendar.WEEK_OF_YEAR);
                int numJourSemaine = cal.get(Calendar.DAY_OF_WEEK);

                if (numMois == 0) {
                    mois = "janvier";
                }
                if (numMois == 1) {
                    mois = "février";
                }
                if (numMois == 2) {
                    mois = "mars";
                }
                if (numMois == 3) {
                    mois = "avril";
                }
                if (numMois == 4) {
                    mois = "mai";
                }
                if (numMois == 5) {
                    mois = "juin";
                }
                if (numMois == 6) {
                    mois = "juillet";
                }
                if (numMois == 7) {
                    mois = "août";
                }
                if (numMois == 8) {
                    mois = "septembre";
                }
                if (numMois == 9) {
                    mois = "octobre";
                }
                if (numMois == 10) {
                    mois = "novembre";
                }
                if (numMois == 11) {
                    mois = "décembre";
                }
                String semaine2 = jour + " " + mois + " " + yearcal;
                dlm.addElement(semaine2);
                s = jLblType.getText();
                // Week numbers for 2006 are shifted down by one before comparing.
                if (numAnnee == 2006) {
                    numSemaine = numSemaine - 1;
                }

                if (numSem == numSemaine && numJourSemaine == Calendar.SATURDAY && yearcal == numAnnee) {

                    ok = true;
                    day = semaine2;
                    jourAnnee = numJour + 1;

                }

                cal.add(Calendar.DAY_OF_YEAR, 1);
                yearcal = cal.get(Calendar.YEAR);
                numJour++;
            }
        }
        DefaultComboBoxModel comboModelOperations = new DefaultComboBoxModel();
        int nbOpMax = Main.opTab[0].nbOperations;
        for (ligne = 0; ligne < nbOpMax; ligne++) {
            comboModelOperations.addElement(Main.opTab[ligne].nomOperation);
        }
        DefaultComboBoxModel comboModelCotraitants = new DefaultComboBoxModel();
        int nbCoMax = Main.coTab[0].nbCotraitants;
        for (ligne = 0; ligne < nbCoMax; ligne++) {
            comboModelCotraitants.addElement(Main.coTab[ligne].nom);
        }
        DefaultComboBoxModel comboModelTaches = new DefaultComboBoxModel();
        int nbTaMax = Main.taTab[0].nbTa;
        for (ligne = 0; ligne < nbTaMax; ligne++) {
            comboModelTaches.addElement(Main.taTab[ligne].code + " " + Main.taTab[ligne].abreviation);
        }
        // jourClick keeps the index of the Saturday found above. Only that single day's
        // assignments are accumulated below, even though the report covers a week.
        int jourClick = jourAnnee;
        moisClick = 0;
        moisClick = jListMois1.getSelectedIndex();
        numCotraitant = jListCotraitants.getSelectedIndex();
        String bal = jLblAnnee.getText();
        String x = "01/01/" + bal;

        jLblTauxHoraire.getText();
        anneeCourante = 0;
        df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        isdate = 0;
        for (ligne = 0; ligne < Main.opTab[0].nbOperations; ligne++) {
            Main.opTab[ligne].nbHeures = 0;
            Main.opTab[ligne].montantEuros = 0;
        }
        // recherche année
        try {

            anneeCourante = Integer.parseInt(bal);
            isdate = 1;
        } catch (Exception exception) {
            isdate = 0;

        }
        if (isdate == 1) {
            if (anneeCourante < 1980 || anneeCourante > 2100) {

                isdate = 0;
            }
        }
        if (isdate == 1) {
            numJour = 0;
            int annee;
            annee = Integer.parseInt(bal);
            GregorianCalendar cal = new GregorianCalendar(annee, 0, 1);
            cal.setMinimalDaysInFirstWeek(4);

            int yearcal = cal.get(Calendar.YEAR);

            // remise à zéro des heures et montants par tâche
            for (ligne = 0; ligne < Main.opTab[0].nbOperations; ligne++) {
                for (int i = 0; i < Main.opTab[ligne].dossiersclientB[0].nbDo; i++) {
                    // One fresh task array is shared by every task slot of this case file. The
                    // assignment inside the k loop is redundant after the first pass but harmless.
                    // Every hours and amount counter per co-contractor starts at zero.
                    tachesNbHeuresTableau tachesHeures[] = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    for (int k = 0; k < Main.taTab[0].nbTa; k++) {
                        tachesNbHeuresTableau tachesNbHeuresTableau3 = new tachesNbHeuresTableau();
                        tachesNbHeuresTableau3.nbHeuresPhase = 0;
                        tachesNbHeuresTableau3.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                        tachesNbHeuresTableau3.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                        tachesHeures[k] = tachesNbHeuresTableau3;
                        Main.opTab[ligne].dossiersclientB[i].tachesHeures = tachesHeures;
                        for (int l = 0; l < Main.coTab[0].nbCotraitants; l++) {
                            Main.opTab[ligne].dossiersclientB[i].tachesHeures[k].nbHeuresPhase2[l] = 0;
                            Main.opTab[ligne].dossiersclientB[i].tachesHeures[k].montantPhase2[l] = 0;
                        }

                    }

                }
            }

            // cumul des affectations du jour sélectionné
            while (yearcal < annee + Main.nbAnnees) {
                jour = cal.get(Calendar.DAY_OF_MONTH);

                jourAnnee = cal.get(Calendar.DAY_OF_YEAR);
                // The value from DAY_OF_YEAR is overwritten at once, so that jourAnnee uses the
                // same running index across years as the search above.
                jourAnnee = numJour + 1;

                if (jourClick == jourAnnee) {
                    for (int o = 0; o < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; o++) {

                        int numCoTraitant = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[o].numCotraitant;
                        int numOp = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[o].numOperation;
                        int numDo = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[o].numDossier;
                        int numTa = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[o].numTache;
                        double nbHeures = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[o].nbHeures;
                        double dForfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[o].dForfait;
                        salaireHoraire = Main.tauxHoraire(cal, numCoTraitant);
                        double montant = 0;
                        // A positive flat fee (dForfait) replaces the hourly amount. With no hours
                        // and no fee the amount stays 0. As an example, 3.5 h at 20.0 gives 70.0,
                        // but a fee of 50.0 makes it 50.0.
                        if (nbHeures > 0) {
                            montant = salaireHoraire * nbHeures;
                        }
                        if (dForfait > 0) {
                            montant = dForfait;
                        }
                        // A null structure for the referenced operation, case file or task is
                        // reported in two dialogs and that assignment's hours are skipped. The
                        // amount is tried separately, so one can be recorded without the other.
                        try {
                            Main.opTab[numOp].dossiersclientB[numDo].tachesHeures[numTa].nbHeuresPhase2[numCoTraitant] = Main.opTab[numOp].dossiersclientB[numDo].tachesHeures[numTa].nbHeuresPhase2[numCoTraitant] + nbHeures;
                        } catch (java.lang.NullPointerException e) {
                            String r = "erreur : nn° Op ";
                            java.lang.String nOp = String.valueOf(numOp);
                            r = r + nOp + " - n° Do ";
                            java.lang.String nDo = String.valueOf(numDo);
                            r = r + nDo + " - n° Ta ";
                            java.lang.String nTa = String.valueOf(numTa);
                            r = r + nTa;
                            JOptionPane.showMessageDialog(null, r, "Attention !", JOptionPane.INFORMATION_MESSAGE);
                            r = "un problème est survenu avec l'opération : ";
                            r = r + Main.opTab[numOp].abreviation + " " + Main.opTab[numOp].nomOperation;
                            JOptionPane.showMessageDialog(null, r, "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        }
                        try {
                            Main.opTab[numOp].dossiersclientB[numDo].tachesHeures[numTa].montantPhase2[numCoTraitant] = Main.opTab[numOp].dossiersclientB[numDo].tachesHeures[numTa].montantPhase2[numCoTraitant] + montant;
                        } catch (java.lang.NullPointerException e) {
                            String r = "erreur : nn° Op ";
                            java.lang.String nOp = String.valueOf(numOp);
                            r = r + nOp + " - n° Do ";
                            java.lang.String nDo = String.valueOf(numDo);
                            r = r + nDo + " - n° Ta ";
                            java.lang.String nTa = String.valueOf(numTa);
                            r = r + nTa;
                            JOptionPane.showMessageDialog(null, r, "Attention !", JOptionPane.INFORMATION_MESSAGE);
                            r = "un problème est survenu avec l'opération : ";
                            r = r + Main.opTab[numOp].abreviation + " " + Main.opTab[numOp].nomOperation;
                            JOptionPane.showMessageDialog(null, r, "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        }
                        if (numCotraitant == numCoTraitant) {
                            Main.opTab[numOp].nbHeures = Main.opTab[numOp].nbHeures + nbHeures;
                        }

                    }
                }

                cal.add(Calendar.DAY_OF_YEAR, 1);
                yearcal = cal.get(Calendar.YEAR);
                numJour++;
            }
        }

        // remplissage heures et montants
        for (int i = 0; i < Main.opTab[0].nbOperations; i++) {

            description = Main.opTab[i].nomOperation;
            Main.opTab[i].nbHeures = 0;
            // parcours des dossiers
            for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                String nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                // parcours des taches
                for (int k = 0; k < Main.taTab[0].nbTa; k++) {
                    // Only the figures of the co-contractor selected in the list are shown. That
                    // index must be valid for coTab, and the list must have a selection.
                    double nbHeuresRecherchees = Main.opTab[i].dossiersclientB[j].tachesHeures[k].nbHeuresPhase2[numCotraitant];
                    String nbHeuresAfficher = Double.toString(Main.opTab[i].dossiersclientB[j].tachesHeures[k].nbHeuresPhase2[numCotraitant]);
                    double montant = Main.opTab[i].dossiersclientB[j].tachesHeures[k].montantPhase2[numCotraitant];
                    // arrondi au centime
                    double x0 = montant;
                    x0 = x0 * 100;
                    // Rounds to the cent, half up for positive values. For example, 12.345 becomes
                    // 1234.5, then 1235, then 12.35. The int cast limits amounts to about 21
                    // million.
                    x0 = (int) (x0 + 0.5d);
                    x0 = x0 / 100;
                    montant = x0;
                    String montantC = Double.toString(montant);

                    // Each figure goes to the next row of its own block, matching the order in
                    // which the layout loops created those rows.
                    if (Main.opTab[i].operationImproductive == true) {
                        jTable1.getModel().setValueAt(new String(nbHeuresAfficher), positionI, 3);
                        jTable1.getModel().setValueAt(new String(montantC), positionI, 4);
                    }
                    if (Main.opTab[i].operationImproductive == false) {
                        jTable1.getModel().setValueAt(new String(nbHeuresAfficher), positionC, 3);
                        jTable1.getModel().setValueAt(new String(montantC), positionC, 4);
                    }

                    if (Main.opTab[i].operationImproductive == true) {
                        totalHeuresI = totalHeuresI + nbHeuresRecherchees;
                        totalMontantI = (totalMontantI + montant);
                    }
                    if (Main.opTab[i].operationImproductive == false) {
                        totalHeuresC = totalHeuresC + nbHeuresRecherchees;
                        totalMontantC = (totalMontantC + montant);
                    }

                    totalHeuresG = totalHeuresG + nbHeuresRecherchees;
                    totalMontantG = (totalMontantG + montant);

                    if (Main.opTab[i].operationImproductive == true) {
                        positionI++;
                    }
                    if (Main.opTab[i].operationImproductive == false) {
                        positionC++;
                    }
                }
            }
        }

        // totaux heures et montants
        String shoursG = Double.toString(totalHeuresG);
        double x0 = totalMontantG;
        x0 = x0 * 100;
        x0 = (int) (x0 + 0.5d);
        x0 = x0 / 100;
        totalMontantG = x0;
        x0 = totalMontantC;
        x0 = x0 * 100;
        x0 = (int) (x0 + 0.5d);
        x0 = x0 / 100;
        totalMontantC = x0;
        x0 = totalMontantI;
        x0 = x0 * 100;
        x0 = (int) (x0 + 0.5d);
        x0 /= 100;
        totalMontantI = x0;

        String smontantG = Double.toString(totalMontantG);

        // The last row is the TOTAL GLOBAL row, which receives the label "TOTAUX" in column 2 and
        // the grand totals.
        ligne = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), ligne, 2);
        jTable1.getModel().setValueAt(new String(shoursG), ligne, 3);
        jTable1.getModel().setValueAt(new String(smontantG), ligne, 4);

        // totaux clients et improductifs
        s = String.valueOf(totalHeuresI);
        jTable1.getModel().setValueAt(new String(s), positionTotalI, 3);
        s = String.valueOf(totalMontantI);
        jTable1.getModel().setValueAt(new String(s), positionTotalI, 4);
        s = String.valueOf(totalHeuresC);
        jTable1.getModel().setValueAt(new String(s), positionTotalC, 3);
        s = String.valueOf(totalMontantC);
        jTable1.getModel().setValueAt(new String(s), positionTotalC, 4);

        // sans opération improductive, les totaux partiels sont retirés
        if (rupture03 == 0) {
            // The unproductive subtotal is removed first because its index is the higher one.
            // Removing the client subtotal first would shift the row it points to.
            model.removeRow(positionTotalI);
            model.removeRow(positionTotalC);
        }

        // efface les lignes vides
        flag = false;
        // Drops every row whose hours read "0.0", and repeats passes until none is removed. After
        // a removal the next row shifts into the current index and is skipped, which is why the
        // extra passes are needed. Total and header rows hold other text and stay.
        while (!flag) {
            ligne = 0;
            flag = true;
            while (ligne < jTable1.getModel().getRowCount()) {
                String ligneVide = (String) jTable1.getModel().getValueAt(ligne, 3);

                if (ligneVide.compareTo("0.0") == 0) {
                    model.removeRow(ligne);
                    flag = false;
                }
                ligne++;
            }
        }
    }

}
