/*
 * Drives the application through its menus and dialogs to test text import and monthly CSV export.
 * Setup starts the program, adds one co-traitant and writes a temporary file of six
 * semicolon-separated lines: a header and five records, two of them unreadable. It then imports
 * the file through the import dialog and keeps the message shown at the end. The import test
 * checks that message and the records that were created. The export test runs afterwards on the
 * same imported data and writes February to a CSV file.
 */
package evrono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Fichier / Importer un fichier texte, puis Fichier / Exporter des mois, par les menus et les boîtes.
 */
class ImportExportTest {

  static Main main;
  static int an;
  static int nbTachesAvant;
  static String tacheExistante;
  static String message;

  /** Ligne de 16 champs : opération 2, tâche 3, co-traitant 5, date 7, salaire 14, heures 16. */
  static String ligne(String op, String ta, String co, String date, String salaire, String heures) {
    // Field n goes to index n-1. Every other field holds "x" because String.join would write
    // "null" for a null element.
    String t[] = new String[16];
    Arrays.fill(t, "x");
    t[1] = op;
    t[2] = ta;
    t[4] = co;
    t[6] = date;
    t[13] = salaire;
    t[15] = heures;
    return String.join(";", t);
  }

  @BeforeAll
  static void importe() throws Exception {
    main = Ihm.demarre();
    // Read from the main window so that every date in the file falls in the year being shown.
    an = Integer.parseInt(Main.jTextAnnee.getText());
    Ihm.saisitCotraitant("Durand", "Paul", "20");
    // Taken before the import so the test can check that exactly one new task is appended at this
    // index and that the existing task is reused.
    nbTachesAvant = Main.taTab[0].nbTa;
    tacheExistante = Main.taTab[0].abreviation;
    File f = File.createTempFile("import", ".txt");
    // The third file line has "sept" as its hours and the sixth has 31 February, so both should be
    // rejected. The fifth line uses a lower-case operation name and a new co-traitant with a rate
    // of 18.
    Files.write(f.toPath(), Arrays.asList(
        ligne("Opération", "Tâche", "Co-traitant", "Date", "Salaire", "Heures"),
        ligne("Chantier Nord", tacheExistante, "Durand Paul", "03/02/" + an, "20", "7,5"),
        ligne("Chantier Nord", "Relevés", "Durand Paul", "04/02/" + an, "20", "sept"),
        ligne("Chantier Nord", "Relevés", "Durand Paul", "10/03/" + an, "20", "4"),
        ligne("chantier nord", "Relevés", "Martin Léa", "03/02/" + an, "18", "2"),
        ligne("Chantier Nord", "Relevés", "Durand Paul", "31/02/" + an, "20", "3")), Charset.defaultCharset());

    Ihm.menu(main, "Fichier", "Importer un fichier texte");
    DialogueImportTexte dlg = Ihm.fenetre(DialogueImportTexte.class);
    Ihm.edt(() -> dlg.jTfnbLignesHaut.setText("1"));
    // Queued for later so that this thread stays free to answer the file chooser.
    Ihm.plusTard(() -> Ihm.bouton(dlg, "Lancement").doClick());
    Ihm.choisitFichier(f);
    message = Ihm.repond("OK");
  }

  @Test
  void importReserveLesLignesLisiblesEtSignaleLesMauvaises() throws Exception {
    assertTrue(message.contains("ligne 3 :"), message);
    // le 31 février n'est pas reporté au 28 : la ligne est refusée
    assertTrue(message.contains("ligne 6 :"), message);
    // Two rejected lines give three pieces: "…ligne 3 : …ligne 6 : …" splits into 3, and 3 - 1 =
    // 2.
    assertEquals(2, message.split("ligne ").length - 1, message);
    assertEquals(1, OperationTableau.nbOperations);
    // Durand was added in setup and Martin Léa was created by the import.
    assertEquals(2, CotraitantTableau.nbCotraitants);
    assertEquals(nbTachesAvant + 1, Main.taTab[0].nbTa);
    assertEquals("Relevés", Main.taTab[nbTachesAvant].abreviation);

    journeeAnnee fevrier = Main.lectureJourneeAffectation(LocalDate.of(an, 2, 3).getDayOfYear());
    // February 3 holds two assignments: Durand on the existing task, with "7,5" read as 7.5, and
    // Martin on the new task.
    assertEquals(2, fevrier.affectationJournee[0].nbAf);
    assertEquals(0, fevrier.affectationJournee[0].numCotraitant);
    assertEquals(0, fevrier.affectationJournee[0].numTache);
    assertEquals(7.5, fevrier.affectationJournee[0].nbHeures);
    assertEquals(1, fevrier.affectationJournee[1].numCotraitant);
    assertEquals(nbTachesAvant, fevrier.affectationJournee[1].numTache);
    assertEquals(18.0, Main.coTab[1].salaireHoraire);
    assertEquals(0, Main.lectureJourneeAffectation(LocalDate.of(an, 2, 4).getDayOfYear()).affectationJournee[0].nbAf);
    // February 28 is empty, which shows that the 31 February line was not moved to another day.
    assertEquals(0, Main.lectureJourneeAffectation(LocalDate.of(an, 2, 28).getDayOfYear()).affectationJournee[0].nbAf);
    assertEquals(4.0, Main.lectureJourneeAffectation(LocalDate.of(an, 3, 10).getDayOfYear()).affectationJournee[0].nbHeures);
    assertEquals("Nombre d'affectations : 3", Main.pan4.jLblNbAffectations.getText());
    assertTrue(Main.modif);
  }

  @Test
  void exportDUnMoisEcritSesSeulesAffectations() throws Exception {
    Ihm.menu(main, "Fichier", "Exporter des mois");
    DialogueChoixMois dlg = Ihm.fenetre(DialogueChoixMois.class);
    Ihm.edt(() -> dlg.jListMois.setSelectedValue("02/" + an, true));
    Ihm.plusTard(() -> Ihm.bouton(dlg, "Exporter").doClick());
    // The file name has no extension; the export adds ".csv", so the test waits for that file.
    File f = new File(Files.createTempDirectory("export").toFile(), "fevrier");
    Ihm.choisitFichier(f);
    File csv = new File(f.getPath() + ".csv");
    Ihm.attend(() -> csv.exists());

    List<String> lignes = Files.readAllLines(csv.toPath(), Charset.defaultCharset());
    // Both formatters use the default locale, so 7.5 becomes "7,50" under a French locale. This
    // matches the file whatever the locale.
    String h = new DecimalFormat("0.00").format(7.5), h2 = new DecimalFormat("0.00").format(2);
    assertEquals(Arrays.asList(
        "Affectations - 02/" + an,
        "",
        "Date;Co-traitant;Opération;Dossier;Tâche;Heures;",
        "03/02/" + an + ";Durand Paul;Chantier Nord;D1-Chan;" + tacheExistante + ";" + h + ";",
        "03/02/" + an + ";Martin Léa;Chantier Nord;D1-Chan;Relevés;" + h2 + ";"), lignes);
  }
}
