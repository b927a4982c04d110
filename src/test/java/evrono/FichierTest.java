/*
 * Drives the File menu through Ihm against one shared Main window, so the three ordered tests
 * build on each other's leftover state.
 */
package evrono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Menu Fichier : enregistrer puis rouvrir un fichier, fichier illisible, question avant d'abandonner
 * des modifications (en dernier : un fichier nouveau n'a pas de tâches).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FichierTest {

  /**
   * Started once for the whole class; every test reuses this window and the program's static data.
   */
  static Main main;

  @BeforeAll
  static void demarre() throws Exception {
    main = Ihm.demarre();
  }

  @Test
  @Order(1)
  void fichierEnregistrePuisRouvertAvecLeMemeContenu() throws Exception {
    Ihm.edt(() -> {
      Main.jTextAnnee.setText("2025");
      // postActionEvent fires the field's action listeners as if Enter were pressed, so the year
      // is handled as an entered value, not only typed text.
      Main.jTextAnnee.postActionEvent();
    });
    Ihm.saisitCotraitant("Martin", "Paul", "20");
    Ihm.saisitOperation("Ecole", 1);
    Ihm.saisitHeures(40, 0, 0, 0, 2, "7");
    File f = new File(Ihm.dossierPersonnel(), "essai.evr");
    // The task count and the third task's abbreviation are captured before saving, to compare with
    // what reopening restores.
    int nbTaches = Main.taTab[0].nbTa;
    String tache = Main.taTab[2].abreviation;

    Ihm.menu(main, "Fichier", "Enregistrer sous");
    Ihm.choisitFichier(f);
    // Saving runs on its own thread; the test waits until the file is non-empty, the modified flag
    // is cleared and the save-thread flag drops.
    Ihm.attend(() -> f.length() > 0 && !Main.modif && !Main.enregistrementFichierThreadEnCours);
    Ihm.menu(main, "Fichier", "Nouveau");
    // Nouveau counts as done only once operations are gone and day 40 holds no assignment, so the
    // checks below prove the reopen really read the file.
    Ihm.attend(() -> OperationTableau.nbOperations == 0 && Main.lectureJourneeAffectation(40).affectationJournee[0].nbAf == 0);
    Ihm.menu(main, "Fichier", "Ouvrir");
    Ihm.choisitFichier(f);
    Ihm.attend(() -> OperationTableau.nbOperations == 1);

    assertEquals("2025", Main.jTextAnnee.getText());
    assertTrue(main.getTitle().endsWith("essai.evr"));
    assertEquals("Ecole", Main.pan1.jListOperations.getModel().getElementAt(0));
    assertEquals(1, Main.opTab[0].dossiersclientB[0].nbDo);
    assertEquals("Martin Paul", Main.pan3.jListCotraitant.getModel().getElementAt(0));
    // The rate of 20 typed for Martin Paul must apply to cotraitant index 0 on 1 April 2025.
    assertEquals(20.0, Main.tauxHoraire(new GregorianCalendar(2025, Calendar.APRIL, 1), 0));
    assertEquals(nbTaches, Main.taTab[0].nbTa);
    assertEquals(tache, Main.taTab[2].abreviation);
    assertEquals(nbTaches, Main.pan2.jListTaches.getModel().getSize());
    affectationTableau a = Main.lectureJourneeAffectation(40).affectationJournee[0];
    assertEquals(1, a.nbAf);
    // Index 2 chosen in saisitHeures comes back as task number 2, with the 7 hours typed.
    assertEquals(2, a.numTache);
    assertEquals(7.0, a.nbHeures);
    // nomRepertoire is the chosen path with .evr removed, for example a path ending in essai.evr
    // gives one ending in essai.
    assertEquals(f.getAbsolutePath().replace(".evr", ""), Main.nomRepertoire);
  }

  @Test
  @Order(2)
  void fichierIllisibleSignaleEtLaisseUnFichierVide() throws Exception {
    File f = new File(Ihm.dossierPersonnel(), "illisible.evr");
    // Plain text that is not a data file makes the open fail.
    Files.writeString(f.toPath(), "pas un fichier de données");
    Ihm.menu(main, "Fichier", "Ouvrir");
    Ihm.choisitFichier(f);

    // The error box is answered first, then the test waits for the open-thread flag to clear.
    assertEquals("Impossible de lire ce fichier.", Ihm.repond("OK"));
    Ihm.attend(() -> !Main.ouvertureFichierThreadEnCours);
    assertEquals(0, OperationTableau.nbOperations);
    // After the failure no file path is recorded as open and no operation is loaded.
    assertEquals("", Main.cheminFichierOuvert);
  }

  @Test
  @Order(3)
  void nouveauDemandeSilFautEnregistrerLesModifications() throws Exception {
    Ihm.saisitCotraitant("Durand", "Anne", "30");
    Ihm.menu(main, "Fichier", "Nouveau");

    // Answering N to the save question drops the new cotraitant, so the list ends up empty.
    assertTrue(Ihm.repond("N").contains("Voulez-vous l'enregistrer"));
    Ihm.attend(() -> CotraitantTableau.nbCotraitants == 0);
    assertEquals(0, Main.pan3.jListCotraitant.getModel().getSize());
  }
}
