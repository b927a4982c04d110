/*
 * Drives the main window of the application as a user would, for the year 2026, and checks the
 * saved data. Each test clicks a panel button or list, gets the dialog that opens by its class
 * through Ihm.fenetre, fills its fields and validates it. It then reads the result back from the
 * static tables and methods of Main (opTab, coTab, taTab, tauxHoraire, lectureJourneeAffectation)
 * and from the lists of the panels. The tests share the data set up once in donnees and the
 * records that the other tests add, so counts and indices are read relative to what already
 * exists.
 */
package evrono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Saisie par les panneaux de la fenêtre principale (année 2026) : opération avec dossier et charge
 * fixe (pan1), co-traitant et ses taux (pan3), tâche (pan2), heures d'un jour (pan4) et d'une
 * semaine (pan5). Données de départ : le co-traitant 0 (20 €/h) et l'opération 0 d'un dossier.
 */
class SaisieTest {

  /**
   * Window returned by Ihm.demarre, shared by every test; the data itself lives in static fields
   * of Main.
   */
  static Main main;

  @BeforeAll
  static void donnees() throws Exception {
    main = Ihm.demarre();
    Ihm.edt(() -> {
      // The year is set and confirmed before anything is entered, so that journée numbers in the
      // tests count from 1 January 2026.
      Main.jTextAnnee.setText("2026");
      Main.jTextAnnee.postActionEvent();
    });
    // Becomes co-traitant 0 and operation 0, the indices the other tests pass as zeros.
    Ihm.saisitCotraitant("Martin", "Paul", "20");
    Ihm.saisitOperation("Ecole", 1);
  }

  @Test
  void operationAvecDossierEtChargeFixeParPan1() throws Exception {
    Ihm.clic(Main.pan1.jBtnPlus);
    CadreOperationPlus op = Ihm.fenetre(CadreOperationPlus.class);
    Ihm.edt(() -> {
      op.jTextAbreviation.setText("MD");
      op.jTextOperation.setText("Maison Dupont");
      op.jBtnDossierPLus2.doClick();
    });
    CadreDossierPlus dos = Ihm.fenetre(CadreDossierPlus.class);
    Ihm.revientSur(dos.jTextAbreviation, dos::isActive);
    Ihm.edt(() -> {
      dos.jTextAbreviation.setText("D1");
      dos.jTextNomDossier.setText("Plans");
    });
    Ihm.clic(dos.jBtnChargesFixes);
    CadreDetailChargesFixes cf = Ihm.fenetre(CadreDetailChargesFixes.class);
    Ihm.clic(cf.jBtnPlus);
    CadreDetailChargesFixesPlus plus = Ihm.fenetre(CadreDetailChargesFixesPlus.class);
    // la liste ne se remplit qu'en redevenant active : la boîte d'ajout doit d'abord l'être
    Ihm.revientSur(plus, plus::isActive);
    Ihm.edt(() -> {
      plus.jTextFieldNomChargeFixe.setText("Tirages");
      plus.jTextFieldEstimation.setText("150.5");
    });
    Ihm.clic(plus.jBtnValider);
    // l'utilisateur revient sur la liste des charges fixes
    Ihm.revientSur(cf.jTable1, () -> cf.model.getRowCount() == 1);
    Ihm.clic(cf.jBtnValider);
    Ihm.clic(dos.jBtnValider);
    Ihm.attend(() -> !dos.isShowing());
    Ihm.edt(() -> op.jBOK.doClick());

    // Index 1 because donnees already created operation 0, and no other test adds an operation.
    OperationTableau o = Main.opTab[1];
    assertEquals(2, OperationTableau.nbOperations);
    assertEquals("Maison Dupont", o.nomOperation);
    assertEquals("Maison Dupont", Main.pan1.jListOperations.getModel().getElementAt(1));
    assertEquals(1, o.dossiersclientB[0].nbDo);
    assertEquals("Plans", o.dossiersclientB[0].nomDossier);
    assertEquals("Tirages", o.dossiersclientB[0].chargeFixe[0].sNomCharge);
    // The folder total equals its single fixed charge, so the estimate "150.5" comes back as
    // 150.5.
    assertEquals(150.5, o.dossiersclientB[0].totalChargeFixe);
  }

  @Test
  void cotraitantAvecPeriodesDeTauxParPan3() throws Exception {
    Ihm.clic(Main.pan3.jBPlusCotraitant);
    CadreCotraitantPlus co = Ihm.fenetre(CadreCotraitantPlus.class);
    Ihm.edt(() -> {
      co.jTextNom.setText("Durand");
      co.jTextPrenom.setText("Anne");
      // The comma decimal "25,5" is stored as 25.5, which is the rate checked below before the
      // first period starts.
      co.jTextSalaireHoraire.setText("25,5");
      co.jButton1.doClick();
    });
    CadreListeSalairesHoraires liste = Ihm.fenetre(CadreListeSalairesHoraires.class);
    // Each pair is a start date and the rate from that date; the middle field gets the same "35"
    // each time.
    for (String[] periode : new String[][] {{"01/03/2026", "28"}, {"01/06/2026", "30"}}) {
      Ihm.edt(() -> liste.jButtonPlus.doClick());
      CadreListeSalairesHorairesPlus p = Ihm.fenetre(CadreListeSalairesHorairesPlus.class);
      Ihm.edt(() -> {
        p.jTextField1.setText(periode[0]);
        p.jTextField2.setText("35");
        p.jTextField3.setText(periode[1]);
        p.jButtonValider.doClick();
      });
    }
    Ihm.edt(() -> liste.jButtonValider.doClick());
    // la liste rouverte avant l'enregistrement de la fiche montre encore ses deux périodes
    Ihm.edt(() -> co.jButton1.doClick());
    CadreListeSalairesHoraires rouverte = Ihm.fenetre(CadreListeSalairesHoraires.class);
    // The reopened list fills after it appears, so the test waits for both rows instead of reading
    // at once.
    Ihm.attend(() -> rouverte.jTable1.getRowCount() == 2);
    Ihm.edt(() -> rouverte.jButtonValider.doClick());
    Ihm.edt(() -> co.jBValider.doClick());

    // Durand is the last co-traitant added.
    int n = CotraitantTableau.nbCotraitants - 1;
    assertEquals("Durand Anne", Main.pan3.jListCotraitant.getModel().getElementAt(n));
    // 28 February is before the first period (01/03), giving the base rate 25.5; 31 May falls in
    // the period from 1 March, giving 28; 1 June starts the second period, giving 30.
    assertEquals(25.5, Main.tauxHoraire(new GregorianCalendar(2026, Calendar.FEBRUARY, 28), n));
    assertEquals(28.0, Main.tauxHoraire(new GregorianCalendar(2026, Calendar.MAY, 31), n));
    assertEquals(30.0, Main.tauxHoraire(new GregorianCalendar(2026, Calendar.JUNE, 1), n));

    // le suivant, enregistré sans ouvrir sa liste, n'a que ses propres périodes (aucune)
    Ihm.saisitCotraitant("Bernard", "Luc", "22");
    // Zero periods and a different array object show that Durand's periods were not carried over
    // to Bernard, so 1 June gives his base rate 22.
    assertEquals(0, Main.coTab[n + 1].tauxHoraire[0].nbTauxHoraire);
    assertEquals(22.0, Main.tauxHoraire(new GregorianCalendar(2026, Calendar.JUNE, 1), n + 1));
    assertNotSame(Main.coTab[n].tauxHoraire[0], Main.coTab[n + 1].tauxHoraire[0]);
  }

  @Test
  void doubleClicSurUnCotraitantOuvreSaFiche() throws Exception {
    // Top-left corner of row 0, which is Martin, used as the point of a click with a count of 2.
    Rectangle r = Ihm.edt(() -> Main.pan3.jListCotraitant.getCellBounds(0, 0));
    Ihm.clicEn(Main.pan3.jListCotraitant, r.getLocation(), 2);
    CadreCotraitantPlus co = Ihm.fenetre(CadreCotraitantPlus.class);

    // la fiche se remplit quand elle devient active
    Ihm.attend(() -> "Martin".equals(co.jTextNom.getText()));
    assertEquals("M", co.jLblMode.getText());
    // The double click must open only the co-traitant record, not the operation dialog.
    assertFalse(Main.dlgOperationPlus.isShowing());
    Ihm.edt(co::dispose);
  }

  @Test
  void tacheDuFichierParPan2() throws Exception {
    // Task count before adding, so the new task is expected at index nb.
    int nb = Main.taTab[0].nbTa;
    Ihm.clic(Main.pan2.jBtnGestionTaches);
    DialogueGestionTaches dlg = Ihm.fenetre(DialogueGestionTaches.class);
    Ihm.clic(dlg.jBtnPlusFichier);
    CadreTachePLus t = Ihm.fenetre(CadreTachePLus.class);
    Ihm.edt(() -> {
      t.jTextCode.setText("04");
      t.jTextAbreviation.setText("REL");
      t.jTextDenomination.setText("Relevé");
      t.jBtnValider.doClick();
    });
    Ihm.attend(() -> dlg.jListTachesFichier.getModel().getSize() == nb + 1);
    Ihm.clic(dlg.jBtnFermer);
    Ihm.attend(() -> !dlg.isShowing());

    assertEquals(nb + 1, Main.taTab[0].nbTa);
    assertEquals("REL", Main.taTab[nb].abreviation);
    // The list shows code, abbreviation and name separated by spaces.
    assertEquals("04 REL Relevé", Main.pan2.jListTaches.getModel().getElementAt(nb));
  }

  @Test
  void heuresDunJourParPan4() throws Exception {
    // Journée 12 is 12 January 2026; the assertions below show that the entry keeps co-traitant 0,
    // operation 0, task 1 and 7.5 hours from "7,5".
    Ihm.saisitHeures(12, 0, 0, 0, 1, "7,5");
    Ihm.attend(() -> Main.lectureJourneeAffectation(12).affectationJournee[0].nbAf == 1);

    affectationTableau a = Main.lectureJourneeAffectation(12).affectationJournee[0];
    assertEquals(0, a.numCotraitant);
    assertEquals(0, a.numOperation);
    assertEquals(1, a.numTache);
    assertEquals(7.5, a.nbHeures);
    // retour sur la fenêtre principale : le calendrier montre la lettre du co-traitant
    Ihm.revientSur(Main.jTextAnnee, () -> ((String) Main.pan4.jListDates.getModel().getElementAt(11)).trim().endsWith("a"));
  }

  @Test
  void heuresDuneSemaineParPan5() throws Exception {
    int ligne = 3;
    // samedisSemaines holds a 0-based list index, so adding 1 gives the journée number; the test
    // later reads list element samedi - 1 and checks that it is a Saturday.
    int samedi = Main.pan4.samedisSemaines.get(ligne) + 1;
    Rectangle r = Ihm.edt(() -> Main.pan5.jTableDate.getCellRect(ligne, 0, true));
    Ihm.clicEn(Main.pan5.jTableDate, r.getLocation(), 1);
    CadreAffectation dlg = Ihm.fenetre(CadreAffectation.class);
    Ihm.attend(() -> dlg.jCmbCotraitants.getItemCount() > 0);
    Ihm.edt(() -> {
      dlg.jCmbCotraitants.setSelectedIndex(0);
      dlg.jCmbOperations.setSelectedIndex(0);
      dlg.jCmbDossiers.setSelectedIndex(0);
      dlg.jCmbTaches.setSelectedIndex(0);
      dlg.jTextHeures.setText("20");
      // jBtnPlus adds the line to the dialog, then jBtnValider saves it under the week's Saturday.
      dlg.jBtnPlus.doClick();
      dlg.jBtnValider.doClick();
    });
    Ihm.attend(() -> Main.lectureJourneeAffectation(samedi).affectationJournee[0].nbAf == 1);

    // Column 2 of the same week row shows the co-traitant letter once the main window is active
    // again.
    Ihm.revientSur(Main.jTextAnnee, () -> "a".equals(Main.pan5.jTableDate.getValueAt(ligne, 2)));
    assertEquals("S", dlg.jLblTypeAffectation.getText());
    assertTrue(((String) Main.pan4.jListDates.getModel().getElementAt(samedi - 1)).startsWith("Samedi"));
    assertEquals(20.0, Main.lectureJourneeAffectation(samedi).affectationJournee[0].nbHeures);
  }

  @Test
  void jourHeuresEntreDebutEtFinDuplicationAuLendemainEtAnnulation() throws Exception {
    Ihm.saisitHeures(40, 0, 0, 0, 0, "2");
    CadreAffectation dlg = RecapitulatifsTest.ouvreJour(40);
    Ihm.edt(() -> {
      dlg.jTextHeureDebut.setText("8h30");
      dlg.jTextHeureFin.setText("12h15");
      // 8h30 to 12h15 is 3 h 45, that is 3.75 hours.
      dlg.calculeNbHeures();
    });
    assertEquals("3.75", dlg.jTextHeures.getText());

    // un clic de souris sur "x2 j+1" copie l'affectation une seule fois au lendemain
    Ihm.attend(() -> dlg.jTableAffectations.getRowCount() == 1);
    Ihm.edt(() -> dlg.jTableAffectations.setRowSelectionInterval(0, 0));
    Ihm.clic(dlg.jBtnx2Demain);
    // Accepts the confirmation box that the duplication opens.
    Ihm.repond("OK");
    Ihm.edt(() -> { }); // après le bouton relâché, l'événement "cliqué" du même clic
    // Exactly one entry on journée 41 shows that the single click did not copy twice.
    assertEquals(1, Main.lectureJourneeAffectation(41).affectationJournee[0].nbAf);

    // Annuler rend le jour : ses fichiers de verrouillage sont effacés
    assertTrue(new File("40.ver").exists());
    Ihm.clic(dlg.jBtnAnnuler);
    Ihm.attend(() -> !dlg.isShowing());
    // Both lock files, the one of the journée and the general one, must be gone after cancelling.
    assertFalse(new File("40.ver").exists());
    assertFalse(new File("affectation.ver").exists());
  }
}
