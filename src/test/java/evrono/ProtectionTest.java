/*
 * Tests protection of a saved file. The password must be given and an account identified before
 * any data loads, an account's rights limit what it can open, and the accounts window is held open
 * when no account can manage accounts. A wrong password is also tried in a separate JVM.
 * fichierProtege runs once and builds the protected file in a temporary folder; the static fichier
 * is then reopened by each test through ouvre.
 */
package evrono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProtectionTest {

  static Main main;
  /**
   * The protected file written by fichierProtege and reopened by every test.
   */
  static File fichier;

  /**
   * Fichier enregistré avec le mot de passe « secret » et deux comptes saisis dans les fenêtres :
   * admin (tous les droits) et lecteur (affectations seulement, saisie hebdomadaire désactivée).
   */
  @BeforeAll
  static void fichierProtege() throws Exception {
    main = Ihm.demarre();
    Ihm.menu(main, "Protection", "Comptes utilisateurs");
    CadreComptes comptes = Ihm.fenetre(CadreComptes.class);
    // admin gets every right; lecteur only gets affectations and saisie hebdomadaire.
    compte(comptes, "admin", "a1", "Lecture/Ecriture Comptes", "Lecture Operations", "Ecriture Operations",
        "Lecture/Ecriture Tâches", "Lecture/Ecriture Cotraitants", "Lecture/Ecriture Affectations", "Lecture Récapitulatifs");
    compte(comptes, "lecteur", "l1", "Lecture/Ecriture Affectations", "Saisie hebdomadaire");
    Ihm.clic(comptes.jBtnValider);
    Ihm.menu(main, "Protection", "Mot de passe du fichier");
    CadreProtection p = Ihm.fenetre(CadreProtection.class);
    Ihm.edt(() -> p.jTextMotPasse.setText("secret"));
    Ihm.clic(p.jBtnValider);
    fichier = new File(Files.createTempDirectory("protection").toFile(), "agence.evr");
    Ihm.menu(main, "Fichier", "Enregistrer sous");
    Ihm.choisitFichier(fichier);
    // Waits until the file exists and the background save has ended with nothing left unsaved, so
    // no test opens a half-written file.
    Ihm.attend(() -> fichier.exists() && !Main.modif && !Main.enregistrementFichierThreadEnCours);
  }

  /**
   * A right is ticked by clicking the first showing check box whose text begins with the given
   * string, so a prefix of the label is enough.
   */
  static void compte(CadreComptes comptes, String identifiant, String motPasse, String... droits) throws Exception {
    Ihm.clic(comptes.jBtnPlus);
    CadreComptesPlus p = Ihm.fenetre(CadreComptesPlus.class);
    Ihm.edt(() -> {
      p.jTxtfIdentifiant.setText(identifiant);
      p.jTxtfMotPasse.setText(motPasse);
      p.jTxtfMotPasse2.setText(motPasse);
    });
    for (String droit : droits) {
      Ihm.clic(Ihm.cherche(p, JCheckBox.class, c -> c.isShowing() && c.getText().startsWith(droit)));
    }
    Ihm.clic(p.jBtnValider);
    // The account dialog must close before the next account is added.
    Ihm.attend(() -> !p.isDisplayable());
  }

  /** Nouveau fichier vide puis ouverture du fichier protégé : rend la fenêtre du mot de passe. */
  static CadreProtectionVerif ouvre() throws Exception {
    // Nouveau first empties the current data, so whatever appears after opening comes from the
    // protected file.
    Ihm.menu(main, "Fichier", "Nouveau");
    Ihm.menu(main, "Fichier", "Ouvrir");
    Ihm.choisitFichier(fichier);
    return Ihm.fenetre(CadreProtectionVerif.class);
  }

  static void identifie(DialogueIdentifiant d, String identifiant, String motPasse) throws Exception {
    Ihm.edt(() -> {
      d.jTxtfIdentifiant.setText(identifiant);
      d.jTxtfMotPasse.setText(motPasse);
    });
    Ihm.clic(d.jBtnValider);
  }

  @Test
  void motDePasseEtIdentificationAvantLesDonnees() throws Exception {
    CadreProtectionVerif f = ouvre();
    // Before the password is given, the title does not show the file name, so nothing has been
    // loaded.
    assertFalse(main.getTitle().contains("agence"));
    Ihm.edt(() -> f.jTextMotPasse.setText("secret"));
    Ihm.clic(f.jBtnValider);
    DialogueIdentifiant d = Ihm.fenetre(DialogueIdentifiant.class);
    identifie(d, "lecteur", "faux");
    // A wrong account password is refused and reports how many tries remain; the title still lacks
    // the file name.
    assertEquals("La validation est incorrecte. Vous n'avez plus droit qu'à 2 essai(s)", Ihm.repond("OK"));
    assertFalse(main.getTitle().contains("agence"));
    identifie(d, "lecteur", "l1");
    Ihm.attend(() -> main.getTitle().contains("agence.evr"));
    assertEquals("Utilisateur : lecteur", Main.jLblIdentifiant.getText());
  }

  @Test
  void compteSansDroitRefuseLaFenetre() throws Exception {
    CadreProtectionVerif f = ouvre();
    Ihm.edt(() -> f.jTextMotPasse.setText("secret"));
    Ihm.clic(f.jBtnValider);
    identifie(Ihm.fenetre(DialogueIdentifiant.class), "lecteur", "l1");
    Ihm.attend(() -> main.getTitle().contains("agence.evr"));
    // lecteur sees 4 tabs.
    assertEquals(4, main.jTabbedPane1.getTabCount());
    Ihm.clic(Main.pan1.jBtnPlus);
    // Adding an operation is refused with a notice, and the operation dialog never shows.
    assertEquals("Limitation de compte...", Ihm.repond("OK"));
    assertFalse(Main.dlgOperationPlus.isShowing());
  }

  /**
   * Sans compte qui ait les droits sur les comptes, Fermer garde la fenêtre des comptes ; un compte
   * rouvert par Modifier y montre son mot de passe masqué.
   */
  @Test
  void fermerGardeLesComptesSansAdministrateur() throws Exception {
    Ihm.menu(main, "Fichier", "Nouveau");
    Ihm.menu(main, "Protection", "Comptes utilisateurs");
    CadreComptes comptes = Ihm.fenetre(CadreComptes.class);
    Ihm.clic(comptes.jBtnPlus);
    CadreComptesPlus p = Ihm.fenetre(CadreComptesPlus.class);
    Ihm.edt(() -> {
      p.jTxtfIdentifiant.setText("lecteur");
      p.jTxtfMotPasse.setText("l1");
      p.jTxtfMotPasse2.setText("l1");
    });
    Ihm.clic(p.jBtnValider);
    Ihm.repond("OK");
    Ihm.revientSur(comptes.jListComptes, () -> comptes.jListComptes.getModel().getSize() == 1);
    Ihm.edt(() -> comptes.jListComptes.setSelectedIndex(0));
    Ihm.clic(comptes.jBtnModif);
    CadreComptesPlus m = Ihm.fenetre(CadreComptesPlus.class);
    // An account reopened by Modifier shows its password in a masked field.
    assertTrue(m.jTxtfMotPasse instanceof JPasswordField);
    Ihm.edt(m::dispose);

    Ihm.clic(comptes.jBtnValider);
    // Valider warns that no account holds the rights on accounts. The empty event-thread task lets
    // pending events run before the test checks that the window is still there.
    assertTrue(Ihm.repond("OK").startsWith("Attention ! Aucun compte"));
    Ihm.edt(() -> { });
    assertTrue(comptes.isDisplayable());
    Ihm.edt(comptes::dispose);
    Ihm.menu(main, "Fichier", "Nouveau");
    // Answers "N" to the question that Nouveau raises after these changes.
    Ihm.repond("N");
  }

  @Test
  void mauvaisMotDePasseArreteLeProgramme() throws Exception {
    // Runs PiloteSortie in its own JVM with the protected file and a wrong password; its output
    // must report that the program exits.
    String sortie = Ihm.jvmAPart(Files.createTempDirectory("poste").toFile(), "evrono.PiloteSortie", fichier.getPath(), "faux");
    assertTrue(sortie.contains("Sortie du programme..."), sortie);
  }
}
