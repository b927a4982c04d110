package evrono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTable;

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
    assertTrue(((String) Main.pan4.jListDates.getModel().getElementAt(366)).startsWith("Mercredi 1 janvier 2025"));

    // 2024 a 366 jours : le 1er janvier 2025 est la journée 367
    Ihm.saisitHeures(367, 0, 0, 0, 0, "4");
    Ihm.attend(() -> Main.lectureJourneeAffectation(367).affectationJournee[0].nbAf == 1);
    assertEquals(4.0, Main.lectureJourneeAffectation(367).affectationJournee[0].nbHeures);
  }

  @Test
  void uneSemaineAChevalSurDeuxAnneesPorteLAnneeDeSonSamediEtGardeTousSesJours() throws Exception {
    Ihm.edt(() -> {
      Main.jTextAnnee.setText("2026");
      Main.jTextAnnee.postActionEvent();
    });
    Ihm.saisitCotraitant("Durand", "Anne", "30");
    // mercredi 30 décembre 2026 (journée 364) et vendredi 1er janvier 2027 (366) : la semaine du samedi 2 janvier 2027
    Ihm.saisitHeures(364, 1, 0, 0, 0, "5");
    Ihm.saisitHeures(366, 1, 0, 0, 0, "2");
    Ihm.attend(() -> Main.lectureJourneeAffectation(366).affectationJournee[0].nbAf == 1);

    Ihm.menu(main, "Récapitulatifs", "Semaine (saisie quotidienne)");
    CadreCotraitantsSemaine f = Ihm.fenetre(CadreCotraitantsSemaine.class);
    Ihm.revientSur(f, f::isActive);
    RecapitulatifsTest.choisit(f.jListCotraitants, 1);
    GregorianCalendar samedi = new GregorianCalendar(2027, Calendar.JANUARY, 2);
    samedi.setMinimalDaysInFirstWeek(4);
    RecapitulatifsTest.choisit(f.jListSemaines, String.format("S%02d-2027", samedi.get(Calendar.WEEK_OF_YEAR)));
    assertEquals("7.00", RecapitulatifsTest.cellule(f.jTable1, "TOTAL GLOBAL", 3));
    Ihm.edt(f::dispose);
  }

  /** "Tâches par semaine" des deux fiches : la semaine choisie est celle de son année, pas le même numéro l'année suivante. */
  @Test
  void tachesParSemaineNeComptentQueLaSemaineDeLAnneeChoisie() throws Exception {
    Ihm.edt(() -> {
      Main.jTextAnnee.setText("2026");
      Main.jTextAnnee.postActionEvent();
    });
    // lundi 16 mars 2026 (journée 75), puis le jour de même numéro de semaine en 2027
    GregorianCalendar jour = new GregorianCalendar(2026, Calendar.MARCH, 16);
    jour.setMinimalDaysInFirstWeek(4);
    int semaine = jour.get(Calendar.WEEK_OF_YEAR);
    jour = new GregorianCalendar(2027, Calendar.MARCH, 15);
    jour.setMinimalDaysInFirstWeek(4);
    while (jour.get(Calendar.WEEK_OF_YEAR) != semaine) jour.add(Calendar.DAY_OF_YEAR, 1);
    int jour2027 = 365 + jour.get(Calendar.DAY_OF_YEAR);
    Ihm.saisitHeures(75, 0, 0, 0, 0, "6");
    Ihm.saisitHeures(jour2027, 0, 0, 0, 0, "3");
    Ihm.attend(() -> Main.lectureJourneeAffectation(jour2027).affectationJournee[0].nbAf == 1);

    Ihm.plusTard(main.jMenuItemSemaineTachesSemaine::doClick);
    CadreCotraitantsSemaine f = Ihm.fenetre(CadreCotraitantsSemaine.class);
    assertEquals("6.00", totalDeLaSemaine(f, f.jListCotraitants, f.jListSemaines, f.jTable1, semaine));
    Ihm.plusTard(main.jMenuItemSemaineMoisTachesSemaine::doClick);
    CadreCotraitantsSemaineMois m = Ihm.fenetre(CadreCotraitantsSemaineMois.class);
    assertEquals("6.00", totalDeLaSemaine(m, m.jListCotraitants, m.jListSemaines, m.jTable1, semaine));
  }

  /** Martin puis la semaine n° {@code semaine} de 2026 : le total des heures, et la fenêtre se ferme. */
  static String totalDeLaSemaine(JFrame f, JList cotraitants, JList semaines, JTable table, int semaine) throws Exception {
    Ihm.revientSur(f, f::isActive);
    RecapitulatifsTest.choisit(cotraitants, 0);
    RecapitulatifsTest.choisit(semaines, String.format("S%02d-2026", semaine));
    String total = RecapitulatifsTest.cellule(table, "TOTAL GLOBAL", 3);
    Ihm.edt(f::dispose);
    return total;
  }
}
