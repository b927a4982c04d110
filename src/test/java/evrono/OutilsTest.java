/*
 * Drives the Outils menu of one started application, as a user would, and checks what its windows
 * change in the data: settings, miscellaneous charges, task and operation transfers, and moving a
 * day's assignments. donnees starts Main once and types the shared data into the windows; every
 * test then works on Main's static tables. A change made by one test therefore stays for the tests
 * that run after it. ouvre opens a window by its menu item, and aff reads back what a day holds
 * after the window actions.
 */
package evrono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Menu Outils : fenêtres de paramètres, charges diverses, transferts et déplacement d'affectations.
 * Données : deux co-traitants, deux opérations d'un dossier, 7 h le jour 10 (co 1, op 1, tâche 1)
 * et 3 h le jour 11 (co 2, op 2, tâche 2).
 */
class OutilsTest {

  /**
   * Shared by every test; ouvre needs it to reach the menu bar.
   */
  static Main main;

  @BeforeAll
  static void donnees() throws Exception {
    main = Ihm.demarre();
    Ihm.saisitCotraitant("Martin", "Paul", "20");
    Ihm.saisitCotraitant("Durand", "Anne", "30");
    Ihm.saisitOperation("Ecole", 1);
    Ihm.saisitOperation("Gymnase", 1);
    // The arguments are the day, then zero-based co-traitant, operation, dossier and task indexes,
    // then the hours. So (10, 0, 0, 0, 0, "7") is co 1, op 1, tâche 1 on day 10, and the next line
    // is co 2, op 2, tâche 2 on day 11.
    Ihm.saisitHeures(10, 0, 0, 0, 0, "7");
    Ihm.saisitHeures(11, 1, 1, 0, 1, "3");
  }

  /**
   * Only element 0 is read, so the assertions that use it rely on each tested day holding a single
   * assignment line.
   */
  static affectationTableau aff(int jour) {
    return Main.lectureJourneeAffectation(jour).affectationJournee[0];
  }

  static <T extends java.awt.Window> T ouvre(String article, Class<T> classe) throws Exception {
    Ihm.menu(main, "Outils", article);
    return Ihm.fenetre(classe);
  }

  @Test
  void parametresGardesApresValiderEnregistrementEtReouverture() throws Exception {
    CadreParametres p = ouvre("Paramètres généraux", CadreParametres.class);
    Ihm.edt(() -> {
      p.jCheckBoxSuppressionSemaineS00.setSelected(true);
      p.jTxfPartieFixe.setText("AF");
      p.jBtnValider.doClick();
    });
    CadreParametresImpressions pi = ouvre("Paramètres impressions", CadreParametresImpressions.class);
    Ihm.edt(() -> pi.jTextFieldOperations.setText("Chantier"));
    Ihm.clic(pi.jButtonValider);
    CadrePersonnalisation pe = ouvre("Personnalisation", CadrePersonnalisation.class);
    Ihm.edt(() -> {
      // Opens the editor on row 0, column 4. The text goes into the editor component, and only
      // stopCellEditing copies it into the table model; without it Valider would not see the new
      // value.
      pe.jTable1.editCellAt(0, 4);
      ((JTextField) pe.jTable1.getEditorComponent()).setText("Affaires");
      pe.jTable1.getCellEditor().stopCellEditing();
    });
    Ihm.clic(pe.jBtnValider);
    CadrePersonnalisationCadreAffectation pa = ouvre("Personnalisation fenêtre", CadrePersonnalisationCadreAffectation.class);
    Ihm.edt(() -> pa.jCheckBoxMasquageHeureFin.setSelected(true));
    Ihm.clic(pa.jBtnValider);
    CadreAgenceCoordonnees ag = ouvre("Coordonnées agence", CadreAgenceCoordonnees.class);
    Ihm.edt(() -> ag.jTextField1.setText("Agence du Port"));
    Ihm.clic(ag.jBtnOK);
    CadreChargesDiverses cd = ouvre("Charges diverses", CadreChargesDiverses.class);
    // Waits for the window to be active before using its buttons, so whatever its activation does
    // has already run.
    Ihm.attend(cd::isActive);
    Ihm.clic(cd.jBtnPlus);
    CadreChargesDiversesPlus cp = Ihm.fenetre(CadreChargesDiversesPlus.class);
    Ihm.attend(cp::isActive);
    Ihm.edt(() -> {
      cp.jTextFieldNomCharge.setText("Grue");
      cp.jTextFieldTarifEuros.setText("12,5");
    });
    Ihm.clic(cp.jBtnValider);
    // l'utilisateur revient sur la liste des charges
    Ihm.edt(() -> cd.jTableChargesDiverses.requestFocus());
    // Exactly one row is expected, because this is the first charge entered in this window.
    Ihm.attend(() -> cd.model.getRowCount() == 1);
    Ihm.clic(cd.jBtnValider);

    // Writes the file, empties the tables, then reopens the file, so every check below reads
    // values that went through the file and not values left in memory.
    File f = File.createTempFile("outils", ".evr");
    Main.ecritureFichier(f.getPath());
    Main.initialiseTables();
    Ihm.edt(() -> main.ouvertureFichier(f.getPath()));

    CadreParametres p2 = ouvre("Paramètres généraux", CadreParametres.class);
    assertTrue(p2.jCheckBoxSuppressionSemaineS00.isSelected());
    assertEquals("AF", p2.jTxfPartieFixe.getText());
    Ihm.clic(p2.jBtnAnnuler);
    CadreParametresImpressions pi2 = ouvre("Paramètres impressions", CadreParametresImpressions.class);
    assertEquals("Chantier", pi2.jTextFieldOperations.getText());
    Ihm.clic(pi2.jButtonAnnuler);
    CadrePersonnalisation pe2 = ouvre("Personnalisation", CadrePersonnalisation.class);
    assertEquals("Affaires", pe2.jTable1.getValueAt(0, 4));
    Ihm.clic(pe2.jBtnAnnuler);
    CadrePersonnalisationCadreAffectation pa2 = ouvre("Personnalisation fenêtre", CadrePersonnalisationCadreAffectation.class);
    assertTrue(pa2.jCheckBoxMasquageHeureFin.isSelected());
    Ihm.clic(pa2.jBtnAnnuler);
    CadreAgenceCoordonnees ag2 = ouvre("Coordonnées agence", CadreAgenceCoordonnees.class);
    assertEquals("Agence du Port", ag2.jTextField1.getText());
    Ihm.clic(ag2.jBtnOK);
    CadreChargesDiverses cd2 = ouvre("Charges diverses", CadreChargesDiverses.class);
    assertEquals("Grue", cd2.model.getValueAt(0, 0));
    // The tariff typed as "12,5" comes back with a decimal point.
    assertEquals("12.5", cd2.model.getValueAt(0, 1));
    Ihm.clic(cd2.jBtnAnnuler);
  }

  /** Une partie variable qui n'est pas un nombre est refusée avant que rien ne soit écrit. */
  @Test
  void partieVariableNonNumeriqueRefuseeSansRienEcrire() throws Exception {
    // Kept so the test can prove that the refused Valider changed nothing.
    String fixe = Main.DA.sPartieFixe;
    CadreParametres p = ouvre("Paramètres généraux", CadreParametres.class);
    Ihm.edt(() -> {
      p.jTxfPartieFixe.setText("ZZ");
      p.jTxfPartieVariable.setText("A12");
    });
    Ihm.clic(p.jBtnValider);
    assertEquals("La partie variable doit être un nombre.", Ihm.repond("OK"));
    assertEquals(fixe, Main.DA.sPartieFixe);
    // A refused validation leaves the window open; Annuler is still needed to close it.
    assertTrue(p.isDisplayable());
    Ihm.clic(p.jBtnAnnuler);
  }

  @Test
  void personnalisationMasqueSesComposantsDansLaFenetreAffectation() throws Exception {
    // une case cochée à la fois (la dernière passe n'en coche aucune), puis double-clic sur le
    // 5e jour de l'onglet Calendrier
    for (int k = 0; k <= 7; k++) {
      // With k from 0 to 6, only case k is ticked; at k = 7 no index matches, so every component
      // must be visible.
      CadrePersonnalisationCadreAffectation pa = ouvre("Personnalisation fenêtre", CadrePersonnalisationCadreAffectation.class);
      JCheckBox[] cases = {pa.jCheckBoxMasquageHeureDebut, pa.jCheckBoxMasquageHeureFin, pa.jCheckBoxMasquageBoutonImpression,
          pa.jCheckBoxMasquageBoutonCharge, pa.jCheckBoxMasquageEstimationTache, pa.jCheckBoxMasquageModificationAffectation,
          pa.jCheckBoxMasquageAbreviationOperation};
      int coche = k;
      Ihm.edt(() -> {
        for (int i = 0; i < cases.length; i++) cases[i].setSelected(i == coche);
      });
      Ihm.clic(pa.jBtnValider);
      // Cell 4 is the fifth day of the list. The double-click lands on the top-left corner of its
      // bounds.
      Rectangle r = Ihm.edt(() -> Main.pan4.jListDates.getCellBounds(4, 4));
      Ihm.clicEn(Main.pan4.jListDates, r.getLocation(), 2);
      CadreAffectation a = Ihm.fenetre(CadreAffectation.class);
      // Row i lists the components that case i hides, in the same order as cases. For example, at
      // k = 1 only jLabel9 and jTextHeureFin must be hidden.
      Component[][] composants = {{a.jLabel8, a.jTextHeureDebut}, {a.jLabel9, a.jTextHeureFin}, {a.jBtnImpression},
          {a.jBtnAffectationCharges}, {a.jCheckBoxTachesEstimations}, {a.jBtnModif}, {a.jCmbAbrevOperations}};
      for (int i = 0; i < composants.length; i++) {
        for (Component c : composants[i]) assertEquals(i != coche, c.isVisible(), cases[i].getText());
      }
      Ihm.clic(a.jBtnAnnuler);
      // The dialog must be gone before the next pass, so the next window found is the newly opened
      // one.
      Ihm.attend(() -> !a.isShowing());
    }
  }

  @Test
  void transfertDeTachesDeplaceLesHeures() throws Exception {
    CadreTransfertTaches t = ouvre("Transferts de tâches", CadreTransfertTaches.class);
    // Waits for more than two entries, because index 2 is selected next.
    Ihm.attend(() -> t.jCmbNouvelleTache.getItemCount() > 2);
    Ihm.edt(() -> t.jCmbNouvelleTache.setSelectedIndex(2));
    Ihm.clic(t.jBtnTransfert);
    Ihm.repond(null); // Oui (premier bouton, quelle que soit la langue)
    Ihm.repond("OK");
    // The 7 h of day 10 now belong to task 2, and the hour count is unchanged.
    assertEquals(2, aff(10).numTache);
    assertEquals(7.0, aff(10).nbHeures);
    Ihm.clic(t.jBtnQuitter);
  }

  @Test
  void transfertOperationDeplaceLesHeures() throws Exception {
    CadreTransfertOperation t = ouvre("Transfert d'opération", CadreTransfertOperation.class);
    // Index 1 must be Gymnase, the target operation of the transfer.
    assertEquals("Gymnase", t.jComboBoxOperationArrivee.getItemAt(1));
    Ihm.edt(() -> t.jComboBoxOperationArrivee.setSelectedIndex(1));
    Ihm.clic(t.jBtnLancerTransfert);
    Ihm.repond(null); // Oui (premier bouton, quelle que soit la langue)
    Ihm.repond("OK");
    // Day 10 now carries operation index 1, with its 7 h kept.
    assertEquals(1, aff(10).numOperation);
    assertEquals(7.0, aff(10).nbHeures);
    Ihm.clic(t.jBtnFermer);
  }

  @Test
  void deplacementDesAffectationsDeplaceLesHeuresDuJour() throws Exception {
    CadreDeplacementAffectations d = ouvre("Déplacement des affectations", CadreDeplacementAffectations.class);
    Ihm.edt(() -> {
      // Moves by X = 2 days everything from day 11 on: the 3 h of day 11 go to day 13, and day 10,
      // before the start, keeps its 7 h.
      d.jTextFieldX.setText("2");
      d.jTextFieldJourDebut.setText("11");
    });
    Ihm.clic(d.jBtnxJoursSuivants);
    Ihm.repond(null); // Oui (premier bouton, quelle que soit la langue)
    Ihm.attend(() -> !d.isShowing());
    assertEquals(3.0, aff(13).nbHeures);
    assertEquals(0, aff(11).nbAf);
    assertEquals(7.0, aff(10).nbHeures);
  }

  @Test
  void retourDansLaFenetrePrincipaleRafraichitLeCalendrier() throws Exception {
    Ihm.saisitHeures(20, 1, 0, 0, 0, "2");
    // Returns to the main window and waits until the 20th entry of the calendar list ends with
    // "b"; after that refresh the count of modified days must be back to 0.
    Ihm.revientSur(Main.jTextAnnee, () -> Main.pan4.jListDates.getModel().getElementAt(19).toString().trim().endsWith("b"));
    assertEquals(0, Main.iNbJoursModifiesRetourAffectations);
  }

  @Test
  void suppressionsDeChargesDiversesGardentLesAutresCharges() throws Exception {
    Ihm.menu(main, "Outils", "Charges diverses");
    CadreChargesDiverses charges = Ihm.fenetre(CadreChargesDiverses.class);
    Ihm.revientSur(charges, charges::isActive);
    // New charges are appended after those already present. For example, with 1 existing charge,
    // Nacelle lands at index 1 and Grue at index 2, and the table must reach 2 rows, then 3.
    int nacelle = Main.chargesD[0].nbChargesDi; // les tarifs déjà saisis restent devant
    String[][] tarif = {{"Nacelle", "12"}, {"Grue", "20"}};
    for (int n = 0; n < tarif.length; n++) {
      String[] c = tarif[n];
      int lignes = nacelle + n + 1;
      Ihm.clic(charges.jBtnPlus);
      CadreChargesDiversesPlus plus = Ihm.fenetre(CadreChargesDiversesPlus.class);
      Ihm.revientSur(plus, plus::isActive);
      Ihm.edt(() -> {
        plus.jTextFieldNomCharge.setText(c[0]);
        plus.jTextFieldTarifEuros.setText(c[1]);
      });
      Ihm.clic(plus.jBtnValider);
      // la liste des charges se remplit quand l'utilisateur revient sur elle
      Ihm.revientSur(charges.jTableChargesDiverses, () -> charges.jTableChargesDiverses.getRowCount() == lignes);
    }

    // jour 20 : 2 nacelles, 2 grues et un taxi à 35 € ; la ligne des nacelles est supprimée
    CadreAffectation jour = RecapitulatifsTest.ouvreJour(20);
    Ihm.edt(() -> jour.jBtnAffectationCharges.doClick());
    CadreAffectationCharges a = Ihm.fenetre(CadreAffectationCharges.class);
    Ihm.edt(() -> {
      for (int n = 0; n < 3; n++) {
        a.jCmbCotraitants.setSelectedIndex(0);
        a.jCmbOperations.setSelectedIndex(0);
        a.jCmbDossiers.setSelectedIndex(0);
        // Passes 0 and 1 pick Nacelle and Grue with 2 units each; pass 2 selects no charge (-1)
        // and enters a free charge, Taxi, at 35.
        a.jCmbCharges.setSelectedIndex(n < 2 ? nacelle + n : -1);
        a.jTextNbUnites.setText(n < 2 ? "2" : "1");
        a.jTfChargeLibreLibelle.setText(n < 2 ? "" : "Taxi");
        a.jTfChargeLibreMontant.setText(n < 2 ? "" : "35");
        a.jBtnPlus.doClick();
      }
    });
    // Row 0 is the Nacelle line; it is removed by the Oui and OK answers below.
    Ihm.plusTard(() -> {
      a.jTableAffectations.setRowSelectionInterval(0, 0);
      a.jBtnM.doClick();
    });
    Ihm.repond(null); // Oui (Yes selon la langue)
    Ihm.repond("OK");
    affectationChargeDTableau[] c = Main.lectureJourneeAffectation(20).chargesD;
    // After that removal, the first line is the 2 grues, still resolved to the name Grue.
    assertEquals(2, c[0].nbAf);
    assertEquals("Grue", Main.chargesD[c[0].numCharge].sNomCharge);
    assertEquals("Taxi", c[1].sLibelleChargeLibre);
    assertEquals(35.0, c[1].dMontantChargeLibre);
    Ihm.edt(() -> {
      a.jBtnValider.doClick();
      jour.dispose();
    });

    // la Nacelle quitte le tarif : les grues du jour restent des grues
    Ihm.edt(() -> charges.jTableChargesDiverses.setRowSelectionInterval(nacelle, nacelle));
    Ihm.clic(charges.jBtnMoins);
    Ihm.repond(null);
    Ihm.repond("OK");
    assertEquals("Grue", Main.chargesD[Main.lectureJourneeAffectation(20).chargesD[0].numCharge].sNomCharge);
    Ihm.clic(charges.jBtnValider);
  }
}
