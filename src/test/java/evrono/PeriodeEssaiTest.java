/*
 * Tests the trial period at start-up. On a first start the trial dialog reports four days left,
 * its button opens the main window, and one use is recorded in the parameters. When the trial
 * began five days ago, the program runs in a separate JVM and its output must announce that the
 * test period is over.
 */
package evrono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class PeriodeEssaiTest {

  @Test
  void premierDemarrageAfficheLEssaiPuisLaFenetre() throws Exception {
    Ihm.dossierPersonnel();
    Start.main(new String[0]);
    DialogueShareware d = Ihm.fenetre(DialogueShareware.class);
    assertEquals("Vous pouvez encore tester Séquora durant 4 jour(s),", d.jLblMessageTest.getText());
    Ihm.clic(Ihm.bouton(d, "Cliquez-ici pour tester"));
    assertTrue(Ihm.fenetre(Main.class).isShowing());
    // ce que relira le prochain démarrage
    Main.sha = null;
    Main.lecture_params();
    assertEquals(1, Main.sha.nbUtilisations);
  }

  @Test
  void periodeTermineeArreteLeProgramme() throws Exception {
    File rep = Files.createTempDirectory("essai").toFile();
    ClassShareware sha = new ClassShareware();
    sha.dateDebutTests = new GregorianCalendar();
    // Five days back is past the four days that a first start reports.
    sha.dateDebutTests.add(Calendar.DAY_OF_MONTH, -5);
    sha.nbUtilisations = 1;
    // début de evrono.par : les deux premiers objets lus par Main.lecture_params()
    try (ObjectOutputStream o = new ObjectOutputStream(new FileOutputStream(new File(rep, "evrono.par")))) {
      // The activation object is written first and the trial object second, the order in which
      // lecture_params reads them.
      o.writeObject(new ClassActivation());
      o.writeObject(sha);
    }
    // Uses a separate JVM because the program ends by calling System.exit, which would otherwise
    // stop this test run.
    String sortie = Ihm.jvmAPart(rep, "evrono.PiloteSortie");
    assertTrue(sortie.contains("test est termin"), sortie);
  }
}
