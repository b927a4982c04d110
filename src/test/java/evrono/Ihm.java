package evrono;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Aide aux tests : démarre le programme par Start.main comme un utilisateur, trouve les fenêtres
 * et clique sur les composants (les gestionnaires du programme écoutent surtout mouseClicked).
 */
final class Ihm {

  // MouseEvent s'initialise ici, avant toute fenêtre : sous X11, son initialisation par un autre fil
  // pendant qu'une fenêtre reçoit l'entrée de la souris bloque ce fil et celui d'X11 (Class.forName :
  // une méthode statique héritée, comme getMaskForButton d'InputEvent, n'initialiserait pas MouseEvent)
  static {
    // MouseEvent always exists on a JDK, so a failure here can only be rethrown; it makes every
    // later use of Ihm fail.
    try {
      Class.forName(MouseEvent.class.getName());
    }
    catch (ClassNotFoundException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Static helpers only; never instantiated.
   */
  private Ihm() {
  }

  /**
   * Created once per JVM. Every test in the same JVM then shares this temporary home folder and
   * its evrono.par.
   */
  private static File dossierPersonnel;

  /** Dossier personnel de l'utilisateur pour ce test (user.home temporaire : evrono.par neuf). */
  static File dossierPersonnel() throws Exception {
    // user.home is set only on the first call. It must happen before Start.main, which reads the
    // parameters from it.
    if (dossierPersonnel == null) {
      dossierPersonnel = Files.createTempDirectory("evrono").toFile();
      System.setProperty("user.home", dossierPersonnel.getPath());
    }
    return dossierPersonnel;
  }

  /**
   * Démarre le programme par Start.main, clique « tester » dans la boîte de la période d'essai,
   * répond "Toutes autres tâches" au premier démarrage, et rend la fenêtre principale.
   */
  static Main demarre() throws Exception {
    dossierPersonnel();
    System.setProperty("evrono.serveurActivation", "jdbc:mysql://127.0.0.1/app_activation");
    Start.main(new String[0]);
    clic(bouton(fenetre(DialogueShareware.class), "Cliquez-ici pour tester"));
    Main main = fenetre(Main.class);
    // No task type yet means the program asks for the task types first. A later start in the same
    // home folder skips this dialog.
    if (Main.taTabG[0].nbTa == 0) {
      clic(bouton(fenetre(DialogueChoixTypesTaches.class), "Toutes autres"));
      // The window is returned only once the chosen task types exist.
      attend(() -> Main.taTabG[0].nbTa > 0);
    }
    return main;
  }

  /** Exécute sur le fil de Swing et attend la fin. */
  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /**
   * Any Exception thrown by c is caught on the Swing thread and rethrown here unwrapped. Only an
   * Error reaches invokeAndWait, wrapped in InvocationTargetException.
   */
  static <T> T edt(Callable<T> c) throws Exception {
    AtomicReference<T> res = new AtomicReference<>();
    AtomicReference<Exception> err = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        res.set(c.call());
      } catch (Exception e) {
        err.set(e);
      }
    });
    if (err.get() != null) throw err.get();
    return res.get();
  }

  /** Lance sans attendre (pour ce qui ouvre une fenêtre modale). */
  static void plusTard(Runnable r) {
    SwingUtilities.invokeLater(r);
  }

  /**
   * Polls every 50 ms for at most 20 s, with the condition evaluated on the calling thread, not
   * the Swing thread. On timeout it throws AssertionError.
   */
  static void attend(BooleanSupplier condition) throws Exception {
    long fin = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > fin) throw new AssertionError("délai dépassé");
      Thread.sleep(50);
    }
    // This empty task lets the events already queued, such as those of the window that made the
    // condition true, run before returning.
    SwingUtilities.invokeAndWait(() -> { });
  }

  /** Attend une fenêtre affichée de cette classe et la rend. */
  static <T extends Window> T fenetre(Class<T> classe) throws Exception {
    // The first showing window in Window.getWindows order wins. If two of the class are showing,
    // which one is returned is not fixed.
    AtomicReference<T> trouvee = new AtomicReference<>();
    attend(() -> {
      for (Window w : Window.getWindows()) {
        if (classe.isInstance(w) && w.isShowing()) {
          trouvee.set(classe.cast(w));
          return true;
        }
      }
      return false;
    });
    return trouvee.get();
  }

  /**
   * Attend une boîte de message (JOptionPane) affichée, clique le bouton dont le texte commence
   * par {@code reponse} (le premier bouton si null), et rend le message affiché.
   */
  static String repond(String reponse) throws Exception {
    JDialog dlg = dialogue(d -> cherche(d, JOptionPane.class) != null);
    JOptionPane op = cherche(dlg, JOptionPane.class);
    // The message is read before the click closes the box. String.valueOf also turns a null or
    // non-text message into text.
    String message = String.valueOf(op.getMessage());
    // With null, the first button in depth-first component order is clicked. This works whatever
    // the button language.
    AbstractButton b = reponse == null ? cherche(dlg, AbstractButton.class) : bouton(dlg, reponse);
    edt(() -> b.doClick());
    return message;
  }

  static JDialog dialogue(Predicate<JDialog> test) throws Exception {
    AtomicReference<JDialog> trouve = new AtomicReference<>();
    attend(() -> {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && test.test((JDialog) w)) {
          trouve.set((JDialog) w);
          return true;
        }
      }
      return false;
    });
    return trouve.get();
  }

  /** Le premier bouton du conteneur dont le texte commence par {@code texte}. */
  static AbstractButton bouton(Container c, String texte) {
    // A text prefix is enough, and buttons without text are skipped. No match is a test failure,
    // never a null.
    AbstractButton b = cherche(c, AbstractButton.class, x -> x.getText() != null && x.getText().startsWith(texte));
    if (b == null) throw new AssertionError("bouton introuvable : " + texte);
    return b;
  }

  static <T extends Component> T cherche(Container c, Class<T> classe) {
    return cherche(c, classe, x -> true);
  }

  /**
   * Depth-first in getComponents order. A matching container is returned before its children are
   * searched.
   */
  static <T extends Component> T cherche(Container c, Class<T> classe, Predicate<T> test) {
    for (Component x : c.getComponents()) {
      if (classe.isInstance(x) && test.test(classe.cast(x))) return classe.cast(x);
      if (x instanceof Container) {
        T t = cherche((Container) x, classe, test);
        if (t != null) return t;
      }
    }
    // The items of a JMenu sit in its popup, not in getComponents, so they are searched here too.
    if (c instanceof javax.swing.JMenu) {
      for (Component x : ((javax.swing.JMenu) c).getMenuComponents()) {
        if (classe.isInstance(x) && test.test(classe.cast(x))) return classe.cast(x);
        if (x instanceof Container) {
          T t = cherche((Container) x, classe, test);
          if (t != null) return t;
        }
      }
    }
    return null;
  }

  /** Un clic de souris (pressé, relâché, cliqué), sans attendre ce qu'il ouvre. */
  static void clic(Component c) throws Exception {
    clics(c, 1);
  }

  static void doubleClic(Component c) throws Exception {
    clics(c, 2);
  }

  private static void clics(Component c, int n) throws Exception {
    // The clicks are posted, not waited for, so a modal window they open does not block the test
    // thread.
    plusTard(() -> {
      // The point is half the size, kept within 1 to 5 px. A 200x30 button is hit at (5,5), a 6x2
      // one at (3,1), and a zero-size one at (1,1).
      int x = Math.max(1, Math.min(5, c.getWidth() / 2)), y = Math.max(1, Math.min(5, c.getHeight() / 2));
      long t = System.currentTimeMillis();
      // All three events carry click count n. A double click is therefore one sequence with count
      // 2, not a count-1 sequence followed by a count-2 one.
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, 0, x, y, n, false, MouseEvent.BUTTON1));
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x, y, n, false, MouseEvent.BUTTON1));
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, t, 0, x, y, n, false, MouseEvent.BUTTON1));
    });
    // Returns once the posted clicks have run, or once a modal window they opened is pumping
    // events.
    SwingUtilities.invokeAndWait(() -> { });
  }

  /** Choisit un article de menu de la fenêtre principale par les textes du menu et de l'article. */
  static void menu(Main main, String menu, String article) throws Exception {
    javax.swing.JMenuBar barre = main.getJMenuBar();
    for (int i = 0; i < barre.getMenuCount(); i++) {
      javax.swing.JMenu m = barre.getMenu(i);
      // JMenuBar.getMenu can give null for an entry that is not a JMenu. Menu and article are both
      // matched by text prefix.
      if (m != null && m.getText().startsWith(menu)) {
        AbstractButton a = cherche(m, AbstractButton.class, x -> x.getText() != null && x.getText().startsWith(article));
        if (a == null) throw new AssertionError("article introuvable : " + article);
        // The click is posted because the article may open a modal window. doClick(0) skips the
        // pressed-look delay.
        plusTard(() -> a.doClick(0));
        SwingUtilities.invokeAndWait(() -> { });
        return;
      }
    }
    throw new AssertionError("menu introuvable : " + menu);
  }

  /** Saisit une opération par pan1 : +, nom, {@code nbDossiers} dossiers automatiques, OK. */
  static void saisitOperation(String nom, int nbDossiers) throws Exception {
    // The + button of pan1 gets real mouse events, not doClick, since the listeners react to
    // mouseClicked.
    clic(Main.pan1.jBtnPlus);
    CadreOperationPlus dlg = fenetre(CadreOperationPlus.class);
    edt(() -> {
      dlg.jTextOperation.setText(nom);
      for (int i = 0; i < nbDossiers; i++) dlg.jButton1.doClick();
      dlg.jBOK.doClick();
    });
  }

  /** Saisit un co-traitant par pan3 : +, nom, prénom, taux horaire, Valider. */
  static void saisitCotraitant(String nom, String prenom, String taux) throws Exception {
    edt(() -> Main.pan3.jBPlusCotraitant.doClick());
    CadreCotraitantPlus dlg = fenetre(CadreCotraitantPlus.class);
    edt(() -> {
      dlg.jTextNom.setText(nom);
      dlg.jTextPrenom.setText(prenom);
      dlg.jTextSalaireHoraire.setText(taux);
      dlg.jBValider.doClick();
    });
  }

  /**
   * Saisit des heures sur le jour n° {@code jour} (1 = 1er janvier) : double-clic sur ce jour dans
   * pan4, puis choix dans les listes de CadreAffectation (index à partir de 0), +, Valider.
   */
  static void saisitHeures(int jour, int co, int op, int dossier, int tache, String heures) throws Exception {
    javax.swing.JList liste = Main.pan4.jListDates;
    java.awt.Rectangle r = edt(() -> {
      // jour is 1-based and the list index 0-based, so jour 1 is index 0. The row is scrolled into
      // view so the clicked point lies on a shown row.
      liste.ensureIndexIsVisible(jour - 1);
      return liste.getCellBounds(jour - 1, jour - 1);
    });
    plusTard(() -> {
      long t = System.currentTimeMillis();
      // One round with click count 1, then one with count 2, all at the same time stamp. A
      // listener testing getClickCount() == 2 sees the second round.
      for (int n = 1; n <= 2; n++) {
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
          liste.dispatchEvent(new MouseEvent(liste, id, t, 0, r.x + 5, r.y + r.height / 2, n, false, MouseEvent.BUTTON1));
        }
      }
    });
    CadreAffectation dlg = fenetre(CadreAffectation.class);
    // Only the co-traitant list is waited for. The op, dossier and tache indexes must already
    // exist, or setSelectedIndex throws IllegalArgumentException.
    attend(() -> dlg.jCmbCotraitants.getItemCount() > co);
    edt(() -> {
      dlg.jCmbCotraitants.setSelectedIndex(co);
      dlg.jCmbOperations.setSelectedIndex(op);
      dlg.jCmbDossiers.setSelectedIndex(dossier);
      dlg.jCmbTaches.setSelectedIndex(tache);
      dlg.jTextHeures.setText(heures);
      dlg.jBtnPlus.doClick();
      dlg.jBtnValider.doClick();
    });
  }

  /** Attend la boîte d'un JFileChooser affichée, y choisit ce fichier et l'approuve. */
  static void choisitFichier(File f) throws Exception {
    JDialog dlg = dialogue(d -> cherche(d, javax.swing.JFileChooser.class) != null);
    javax.swing.JFileChooser choix = cherche(dlg, javax.swing.JFileChooser.class);
    // Posted because approving lets the code that opened the chooser go on, and that code may open
    // another modal box.
    plusTard(() -> {
      choix.setSelectedFile(f);
      choix.approveSelection();
    });
    SwingUtilities.invokeAndWait(() -> { });
  }

  /**
   * Lance la classe {@code classe} dans une autre JVM (mêmes classes, dossier personnel
   * {@code parametres}) et rend ce qu'elle a écrit une fois terminée ; échoue après 60 s.
   */
  static String jvmAPart(File parametres, String classe, String... args) throws Exception {
    String cp = System.getProperty("java.class.path");
    for (Class<?> c : new Class<?>[] {Main.class, Ihm.class, javax.mail.Session.class}) {
      // The code sources of the program, the tests and javax.mail are added so the child finds
      // them even when java.class.path lacks them. toURI then File decodes escaped characters such
      // as spaces.
      cp += File.pathSeparator + new File(c.getProtectionDomain().getCodeSource().getLocation().toURI());
    }
    java.util.List<String> commande = new java.util.ArrayList<>(java.util.List.of(System.getProperty("java.home") + "/bin/java",
        "-cp", cp, "-Duser.home=" + parametres,
        "-Devrono.serveurActivation=jdbc:mysql://127.0.0.1/app_activation", classe));
    commande.addAll(java.util.Arrays.asList(args));
    File sortie = File.createTempFile("jvm", ".txt");
    // Output and errors go to one file rather than a pipe, so the child cannot block on a full
    // pipe that nobody reads.
    Process p = new ProcessBuilder(commande).redirectErrorStream(true).redirectOutput(sortie).start();
    // After 60 s the child is killed, and its output so far goes into the failure message.
    if (!p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS)) {
      p.destroyForcibly();
      throw new AssertionError("toujours en marche : " + Files.readString(sortie.toPath()));
    }
    return Files.readString(sortie.toPath());
  }

  /** {@code n} clics de souris au point {@code p} du composant (une ligne de liste ou de table). */
  static void clicEn(Component c, java.awt.Point p, int n) throws Exception {
    plusTard(() -> {
      long t = System.currentTimeMillis();
      // As in saisitHeures, round k carries click count k, from 1 to n.
      for (int k = 1; k <= n; k++) {
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
          c.dispatchEvent(new MouseEvent(c, id, t, 0, p.x, p.y, k, false, MouseEvent.BUTTON1));
        }
      }
    });
    SwingUtilities.invokeAndWait(() -> { });
  }

  /**
   * L'utilisateur revient sur la fenêtre de {@code c} (elle redevient active) jusqu'à ce que la
   * condition soit vraie : le focus est redemandé tant que l'activation n'a pas eu son effet.
   */
  static void revientSur(Component c, BooleanSupplier condition) throws Exception {
    // Focus is requested again at each 50 ms poll while the condition is false, so several
    // requests can be queued.
    attend(() -> {
      if (condition.getAsBoolean()) return true;
      plusTard(c::requestFocus);
      return false;
    });
  }
}
