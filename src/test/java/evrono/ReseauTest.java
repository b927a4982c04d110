/*
 * Runs a server instance of the application in this JVM and a ClientReseau process in a second JVM
 * over a shared temporary folder, then checks their exchange step by step. The setup writes and
 * reopens a file with one operation, one cotraitant and one task, switches to server mode, and
 * launches the client under its own user name and home. A daemon thread echoes the client's output
 * and queues its answer lines. The tests run in the declared order and share this state: each one
 * takes the next queued answer and relies on files or markers left by the ones before it.
 */
package evrono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

/**
 * Deux instances sur un même dossier : cette JVM est le serveur (CadreServeur), ClientReseau est
 * le client, lancé dans une seconde JVM.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ReseauTest {

  /**
   * Day index passed to the client as its argument; it is also the index into Main.journees and
   * the prefix of pending file names such as "10_0".
   */
  static final int JOUR = 10;
  static Main main;
  static File fichier, dossier;
  static String serveur, client;
  static Process processus;
  static PrintWriter ordres;
  /**
   * Filled by the reader thread and drained by reponse(); the queue is unbounded, so the reader
   * never blocks on a slow test.
   */
  static BlockingQueue<String> reponses = new LinkedBlockingQueue<>();

  @BeforeAll
  static void serveurEtClient() throws Exception {
    main = Ihm.demarre();
    File partage = Files.createTempDirectory("partage").toFile();
    fichier = new File(partage, "agence.evr");
    dossier = new File(partage, "agence");
    Ihm.edt(() -> {
      Main.opTab[0].nomOperation = "Mairie";
      Main.opTab[0].dossiersclientB[0] = new dossiersClientsTableau();
      Main.opTab[0].dossiersclientB[0].nbDo = 1;
      Main.opTab[0].dossiersclientB[0].nomDossier = "Plans";
      OperationTableau.nbOperations = 1;
      Main.coTab[0].nom = "Martin";
      Main.coTab[0].prenom = "Anne";
      CotraitantTableau.nbCotraitants = 1;
      Main.taTab[0].code = "ESQ";
      Main.taTab[0].abreviation = "Esquisse";
      Main.taTab[0].nbTa = 1;
      try {
        // Checked exceptions cannot leave the lambda, so they are rethrown unchecked and fail the
        // setup.
        Main.ecritureFichier(fichier.getPath());
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
      main.ouvertureFichier(fichier.getPath());
    });
    Ihm.menu(main, "Réseau", "Mode serveur");
    Ihm.fenetre(CadreServeur.class);
    // Both flags must be set before the server identity is read below.
    Ihm.attend(() -> Application.serveur && Application.afficheServeur);
    serveur = Application.computerName + "." + Application.userName;
    // The client shares the machine name but runs as "poste2", set through -Duser.name below.
    client = Application.computerName + ".poste2";

    String cp = System.getProperty("java.class.path");
    // Adds the code-source locations of the application, test and javax.mail classes, so the child
    // JVM can load them even if they are absent from java.class.path.
    for (Class<?> c : new Class<?>[] {Main.class, ReseauTest.class, javax.mail.Session.class}) {
      cp += File.pathSeparator + new File(c.getProtectionDomain().getCodeSource().getLocation().toURI());
    }
    ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
        "-Duser.name=poste2", "-Devrono.fichier=" + fichier,
        "-Duser.home=" + Files.createTempDirectory("poste2"),
        "-Devrono.serveurActivation=jdbc:mysql://127.0.0.1/app_activation", "evrono.ClientReseau", String.valueOf(JOUR));
    // The client runs in the shared folder, and stderr is merged so that a single reader sees all
    // of its output.
    processus = pb.directory(partage).redirectErrorStream(true).start();
    ordres = new PrintWriter(processus.getOutputStream(), true);
    Thread lecteur = new Thread(() -> {
      try (BufferedReader r = new BufferedReader(new InputStreamReader(processus.getInputStream()))) {
        for (String l = r.readLine(); l != null; l = r.readLine()) {
          System.out.println("client| " + l);
          // Only lines starting with ">" are answers; every other line is just echoed.
          if (l.startsWith(">")) reponses.add(l);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
    // A daemon thread does not keep the test JVM alive once the tests finish.
    lecteur.setDaemon(true);
    lecteur.start();
  }

  @AfterAll
  static void fin() {
    // The client is killed forcibly because a failed test may leave it running without having sent
    // "fin".
    if (processus != null) processus.destroyForcibly();
  }

  static String reponse() throws Exception {
    // Waits up to 60 s; on timeout a null result fails the assertion instead of hanging.
    String l = reponses.poll(60, TimeUnit.SECONDS);
    assertNotNull(l, "le client ne répond pas");
    return l;
  }

  /** Le serveur prend les fichiers en attente au prochain décompte ; relit ensuite le fichier enregistré. */
  static void decompteEtRelecture(int nbAf) throws Exception {
    // Setting the counter to 1 avoids waiting for the full countdown delay.
    Main.decompteTimer = 1;
    Ihm.attend(() -> Main.journees[JOUR].affectationJournee[0].nbAf == nbAf);
    // The filter counts plain files only, so the "supp" subfolder does not count as pending work.
    assertEquals(0, new File(dossier, "Affectations/" + client).listFiles(File::isFile).length);
    Ihm.edt(() -> {
      try {
        // Rereading from disk shows the change was saved, not only held in memory.
        Main.lectureFichier(fichier.getPath());
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    assertEquals(nbAf, Main.journees[JOUR].affectationJournee[0].nbAf);
  }

  @Test
  @Order(1)
  void leClientEstRefuseUneFonctionVerrouillee() throws Exception {
    // The first answer confirms the connection and names the server; the second is the refusal
    // while the server holds the lock.
    assertEquals(">client true " + serveur, reponse());
    assertEquals(">refus La fonction est actuellement verrouillée par " + serveur, reponse());
    // Each connected client leaves a marker file under "clients/".
    assertTrue(new File(dossier, "clients/" + client).exists());
    CadreServeur cadre = Ihm.fenetre(CadreServeur.class);
    Ihm.attend(() -> "1".equals(cadre.jLabelNbClientsConnectes.getText()));
  }

  @Test
  @Order(2)
  void lesHeuresDuClientArriventAuServeurEtDansLeFichier() throws Exception {
    assertEquals(">reserve", reponse());
    assertTrue(new File(dossier, "Affectations/" + client + "/" + JOUR + "_0").exists());
    decompteEtRelecture(1);
    assertEquals(7.0, Main.journees[JOUR].affectationJournee[0].nbHeures);
    assertEquals(0, Main.journees[JOUR].affectationJournee[0].numCotraitant);
  }

  @Test
  @Order(3)
  void laSuppressionDuClientLesRetire() throws Exception {
    // The PrintWriter autoflushes on println, so each command reaches the client at once.
    ordres.println("supprime");
    assertEquals(">supprime", reponse());
    // A deletion waits under "supp/" beside the day_index file name.
    assertTrue(new File(dossier, "Affectations/" + client + "/supp/" + JOUR + "_0").exists());
    decompteEtRelecture(0);
  }

  @Test
  @Order(4)
  void leClientQuiQuitteRetireSonMarqueur() throws Exception {
    ordres.println("fin");
    // waitFor returns false if the client has not exited within 30 s.
    assertTrue(processus.waitFor(30, TimeUnit.SECONDS));
    assertFalse(new File(dossier, "clients/" + client).exists());
  }

  @Test
  @Order(5)
  void lEmailDActiviteDe19hArriveAvecSesLignes() throws Exception {
    // Port 0 lets GreenMail choose a free port, which is read back below for the settings form.
    GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
    smtp.setUser("serveur@agence.test", "serveur@agence.test", "secret");
    smtp.start();
    try {
      Ihm.menu(main, "Outils", "Paramètres d'emails");
      CadreParametresEmails p = Ihm.fenetre(CadreParametresEmails.class);
      Ihm.edt(() -> {
        p.jTextHote.setText("127.0.0.1");
        p.jTextPort.setText(String.valueOf(smtp.getSmtp().getPort()));
        p.jCmbSecurite.setSelectedItem("Aucune");
        p.jTextExpediteur.setText("serveur@agence.test");
        p.jPasswordMotPasse.setText("secret");
        p.jTextDestinataire.setText("direction@agence.test");
        p.jBtnValider.doClick();
      });
      // les paramètres sont relus de ceux du poste
      Main.cEmail = null;
      Main.lecture_params();
      assertEquals("direction@agence.test", Main.cEmail.reciever);

      CadreServeur cadre = Ihm.fenetre(CadreServeur.class);
      Ihm.edt(() -> cadre.jCbxEmailActivite.doClick());
      assertTrue(cadre.jCbxEmailActivite.isSelected());
      // Shifting the default time zone makes local time 19:00:05 now, so the 19h check fires
      // without waiting for the real hour.
      TimeZone.setDefault(fuseau(19 * 60));

      assertTrue(smtp.waitForIncomingEmail(20000, 1));
      MimeMessage m = smtp.getReceivedMessages()[0];
      assertEquals("Séquora - activité serveur", m.getSubject());
      assertEquals("direction@agence.test", m.getAllRecipients()[0].toString());
      String corps = GreenMailUtil.getBody(m);
      // The body lists the opening event and both pending files from the earlier tests.
      assertTrue(corps.contains("Ouverture Client Serveur"), corps);
      assertTrue(corps.contains(client + "/" + JOUR + "_0"), corps);
      assertTrue(corps.contains(client + "/supp/" + JOUR + "_0"), corps);

      // passé 19h, puis le lendemain à 19h : un nouvel email
      Ihm.attend(() -> cadre.b19h);
      TimeZone.setDefault(fuseau(19 * 60 + 1));
      Ihm.attend(() -> !cadre.b19h);
      TimeZone.setDefault(fuseau(19 * 60));
      assertTrue(smtp.waitForIncomingEmail(20000, 2));
    } finally {
      smtp.stop();
    }
  }

  /** Fuseau horaire où il est {@code minutes} minutes et 5 secondes depuis minuit. */
  static TimeZone fuseau(int minutes) {
    // Worked example: at 10:00 UTC (36,000,000 ms into the day), 68,400,000 + 5,000 − 36,000,000 =
    // 32,405,000 ms, about +9 h. At 05:00 UTC the result, 50,405,000 ms, exceeds 12 h, so one day
    // is subtracted to give −35,995,000 ms.
    long decalage = minutes * 60000L + 5000 - System.currentTimeMillis() % 86400000L;
    // Keeps the offset within about ±12 h.
    if (decalage > 12 * 3600000L) decalage -= 86400000L;
    return new SimpleTimeZone((int) decalage, "19h");
  }

  /** Repasser en mode client ferme la fenêtre du serveur et arrête ses décomptes. */
  @Test
  @Order(6)
  void leModeClientArreteLeServeur() throws Exception {
    CadreServeur cadre = Ihm.fenetre(CadreServeur.class);
    // The click is queued for later, so the modal refusal box does not block this thread.
    Ihm.plusTard(() -> cadre.jMenuItemModeClient.doClick()); // un client encore listé : refus en boîte modale
    Ihm.attend(() -> !cadre.isDisplayable());
    // An unchanged counter after 2.5 s shows the countdown has stopped.
    int decompte = Main.decompteTimer;
    Thread.sleep(2500);
    assertEquals(decompte, Main.decompteTimer);
  }
}
