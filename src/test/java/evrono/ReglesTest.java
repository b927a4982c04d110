package evrono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Règles de Main : numéros des journées (jour 1 = 1er janvier de l'année de jTextAnnee, puis l'année
 * suivante).
 */
class ReglesTest {

  static Main main;

  @BeforeAll
  static void demarre() throws Exception {
    main = Ihm.demarre();
    Ihm.saisitCotraitant("Martin", "Paul", "20");
    Ihm.saisitOperation("Ecole", 1);
  }

  @Test
  void journeesNumeroteesDepuisLe1erJanvierDeLAnneeSaisie() throws Exception {
    Ihm.edt(() -> {
      Main.jTextAnnee.setText("2024");
      Main.jTextAnnee.postActionEvent();
    });
    assertTrue(((String) Main.pan4.jListDates.getModel().getElementAt(0)).startsWith("Lundi 1 janvier 2024"));
    assertTrue(((String) Main.pan4.jListDates.getModel().getElementAt(366)).startsWith("Mercredi 1 janvier 2025"));

    // 2024 a 366 jours : le 1er janvier 2025 est la journée 367
    Ihm.saisitHeures(367, 0, 0, 0, 0, "4");
    Ihm.attend(() -> Main.lectureJourneeAffectation(367).affectationJournee[0].nbAf == 1);
    assertEquals(4.0, Main.lectureJourneeAffectation(367).affectationJournee[0].nbHeures);
  }
}
