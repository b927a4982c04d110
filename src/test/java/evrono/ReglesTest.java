package evrono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Règles de Main : numéros des journées (jour 1 = 1er janvier de l'année de jTextAnnee, puis l'année
 * suivante) ; une semaine porte l'année de son samedi.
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
    // 2024 is a leap year, so index 366 (the 367th day) is already 1 January 2025.
    assertTrue(((String) Main.pan4.jListDates.getModel().getElementAt(366)).startsWith("Mercredi 1 janvier 2025"));

    // 2024 a 366 jours : le 1er janvier 2025 est la journée 367
    Ihm.saisitHeures(367, 0, 0, 0, 0, "4");
    // The day is read only once its entry is present.
    Ihm.attend(() -> Main.lectureJourneeAffectation(367).affectationJournee[0].nbAf == 1);
    assertEquals(4.0, Main.lectureJourneeAffectation(367).affectationJournee[0].nbHeures);
  }

  @Test
  void uneSemaineAChevalSurDeuxAnneesPorteLAnneeDeSonSamediEtGardeTousSesJours() throws Exception {
    Ihm.edt(() -> {
      Main.jTextAnnee.setText("2026");
      Main.jTextAnnee.postActionEvent();
    });
    // Added after Martin, Durand is co-traitant 1.
    Ihm.saisitCotraitant("Durand", "Anne", "30");
    // mercredi 30 décembre 2026 (journée 364) et vendredi 1er janvier 2027 (366) : la semaine du samedi 2 janvier 2027
    Ihm.saisitHeures(364, 1, 0, 0, 0, "5");
    // 2026 has 365 days, so day 364 is 30 December and day 366 is 1 January 2027.
    Ihm.saisitHeures(366, 1, 0, 0, 0, "2");
    Ihm.attend(() -> Main.lectureJourneeAffectation(366).affectationJournee[0].nbAf == 1);

    Ihm.menu(main, "Récapitulatifs", "Semaine (saisie quotidienne)");
    CadreCotraitantsSemaine f = Ihm.fenetre(CadreCotraitantsSemaine.class);
    Ihm.revientSur(f, f::isActive);
    RecapitulatifsTest.choisit(f.jListCotraitants, 1);
    GregorianCalendar samedi = new GregorianCalendar(2027, Calendar.JANUARY, 2);
    samedi.setMinimalDaysInFirstWeek(4);
    RecapitulatifsTest.choisit(f.jListSemaines, String.format("S%02d-2027", samedi.get(Calendar.WEEK_OF_YEAR)));
    // 5 + 2 = 7 h. Both days count in the week labelled 2027, though one falls in 2026.
    assertEquals("7.00", RecapitulatifsTest.cellule(f.jTable1, "TOTAL GLOBAL", 3));
    Ihm.edt(f::dispose);
  }
}
