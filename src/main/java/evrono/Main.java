/*
 * Builds the main Swing window and holds, in static fields, all the data of the open file:
 * operations, co-traitants, tasks, per-day assignments, accounts and settings, which other classes
 * read and change directly. jbInit wires each menu item to an adapter bound to this frame, and the
 * *_actionPerformed handlers mostly open a dialog prefilled from these tables. Saving serializes
 * the tables in a fixed order (ecritureFichier) on a worker thread, and reading restores them in
 * the same order. ouvertureFichier then sets the paths, decides the network role, and checks
 * password and identification before refreshing the display. A Swing timer saves automatically
 * while modif is set, and a server workstation merges day files dropped by client workstations
 * into journees before saving.
 */
package evrono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Fenêtre principale. Tout ce que les autres classes utilisent est statique.
 * Fichier de données (.evr) : voir ecritureFichier pour l'ordre des objets.
 */
public class Main extends JFrame {

  // Nom et version du logiciel
  static final String nomLogiciel = "Séquora";
  /**
   * numVersion is written as the first object of each data file and copied into
   * param.numVersionEvrono on every save; lectureFichier reads that first object and discards it.
   */
  static final String numVersion = "2.37";
  static final boolean bNdf = false;
  static final String sNomLogicielNdf = "Séquora NDF";
  static final String sNumVersionNdf = "2.37";

  /**
   * Number of consecutive years covered, starting at the year typed in jTextAnnee. It sizes
   * journees and iJoursModifiesRetourAffectations when the class loads (370 slots per year plus 2,
   * so 742 for 2), and it bounds the year and month lists. Changing it later does not resize
   * arrays already allocated.
   */
  static int nbAnnees = 2;
  /**
   * Saved in the data file as a raw boolean after the window settings;
   * affichePrevisualisationTachesSemaine uses it to title a column "Heures" when true and "Jours"
   * otherwise.
   */
  static boolean modeHeures = true;
  /**
   * Amount format with grouping and two decimals; the grouping and decimal symbols come from the
   * default locale of the JVM.
   */
  static DecimalFormat Monetaire = new DecimalFormat("###,###,##0.00");

  // Tables (le nombre d'éléments est dans l'élément 0)
  static OperationTableau opTab[] = new OperationTableau[1000];
  /**
   * For opTab and coTab the live counts are the static OperationTableau.nbOperations and
   * CotraitantTableau.nbCotraitants. They are copied into element 0 (nbOp, nbCo) only just before
   * saving and restored from it after reading, so code that adds entries must increment the static
   * counter, as the import helpers do.
   */
  static CotraitantTableau coTab[] = new CotraitantTableau[500];
  /**
   * In client mode connexionReseau makes this field point to the same array as coTab, so the two
   * names then share one set of objects.
   */
  static CotraitantTableau coTabServeur[] = new CotraitantTableau[500];
  /**
   * Tasks of the file; their count lives in taTab[0].nbTa and travels with the data file. taTabG
   * instead comes from the workstation parameters read by lecture_params.
   */
  static tache taTab[] = new tache[100];
  /**
   * initialiseTables fills taTabG only while its first slot is null, so the workstation tasks
   * loaded by lecture_params survive New, a failed open and a refused identification.
   */
  static tache taTabG[] = new tache[100];
  /**
   * Twelve slots, matched one to one with the twelve text fields of the agency coordinates dialog
   * by jMenuItemAgenceCoordonnees_actionPerformed.
   */
  static agence agTab[] = new agence[12];
  /**
   * Account checks apply only when comptes[0].nbComptes is above zero; indexIdentifiant then
   * selects the account whose rights are read by accesRecapitulatifs,
   * jMenuItemComptes_actionPerformed and afficheOnglets.
   */
  static ClassComptes comptes[] = new ClassComptes[100];
  static ClassChargesDiverses chargesD[] = new ClassChargesDiverses[100];
  /**
   * Twenty slots; numCotraitantImport also gives each new co-traitant twenty ClassTauxHoraire
   * objects, the size tauxHoraire(Calendar, int) walks at most through.
   */
  static ClassTauxHoraire tauxHoraire[] = new ClassTauxHoraire[20];
  /**
   * Six renamable labels read through nper(i); initialiseTables gives them fixed default names by
   * index and stores their count in perso[0].inbPersonnalisation.
   */
  static ClassPersonnalisation perso[] = new ClassPersonnalisation[6];
  /**
   * Window sizes and positions by window number, written by enregistreParametresjFrame and saved
   * in the data file.
   */
  static ClassParametresFenetres paramCadres[] = new ClassParametresFenetres[10];
  /**
   * One journeeAnnee per day number: day 1 is January 1 of the year in jTextAnnee. With nbAnnees 2
   * there are 742 slots; two years from 2024 need days 1 to 731, so the spare slots absorb leap
   * years. The import and export code number days from 1.
   */
  static journeeAnnee journees[] = new journeeAnnee[370 * nbAnnees + 2];
  /**
   * Action log filled by enregistreAction and saved at the end of the data file; element 0 carries
   * the total in iNbActions.
   */
  static ArrayList<ClassAction> actions = new ArrayList<ClassAction>();
  static int nbLignesPersoAafficher = 6;

  // Paramètres
  static parametres param;
  /**
   * Replaced by every read of a data file; the autosave timer takes its delay from
   * iTimerSauvegardeAutomatique here, in milliseconds since it is a Swing Timer delay.
   */
  static ClassParametresGeneraux paramGeneraux;
  static ClassPersonnalisationAffichageComposants persoMasquage;
  /**
   * Workstation copy of the display options, read by lecture_params; persoMasquage is the copy
   * saved with the data file.
   */
  static ClassPersonnalisationAffichageComposants persoMasquageLocal = new ClassPersonnalisationAffichageComposants();
  static ClassDossierAutomatique DA;
  /**
   * Trial state of this workstation; lecture_params replaces this default object when a parameter
   * file exists, and afficheShareware updates it and writes it back.
   */
  static ClassShareware sha = new ClassShareware();
  static ClasseGestionReseau geRe;
  /**
   * Email settings belong to the workstation: ecritureFichier writes a fresh ClassEmail in their
   * slot and lectureFichier skips that slot, so opening a file leaves this object untouched.
   */
  static ClassEmail cEmail;
  /**
   * Saved window bounds for six frames; nouveauParCadre sets x and y to -1 to mark a frame with no
   * saved position.
   */
  static ClassParametresFenetres parCadreOperations, parCadreCotraitants, parCadreAffectations,
      parCadreTaches, parCadreDetailChargesFixes, parCadreServeur;

  // Fichier ouvert
  static String nomFichierOuvert = "";
  /**
   * An empty path means the data has never been saved: enregistrement then asks for a name, and
   * the autosave timer does nothing.
   */
  static String cheminFichierOuvert = "";
  /**
   * Derived by fichierOuvert from the file path without its four-character extension; the four
   * network folders below are built inside it.
   */
  static String nomRepertoire = "";
  static String nomRepertoireClients = "";
  static String nomRepertoireAffectations = "";
  static String nomRepertoireStopServeur = "";
  static String nomRepertoireServeurPar = "";
  /**
   * The autosave timer checks enregistrementFichierThreadEnCours so that a tick during a running
   * save does not start a second one; the save thread clears it whether writing succeeded or
   * failed.
   */
  static boolean ouvertureFichierThreadEnCours = false;
  static boolean enregistrementFichierThreadEnCours = false;
  static boolean erreurEnregistrement = false;
  static int decompteTimer = 30;

  // Etat
  static boolean modif = false;
  /**
   * Identifier of the account that passed identification; it is written into every electronic
   * signature and action record.
   */
  static String user = "";
  /**
   * Index into comptes of the identified account; opening a file and New reset it to 0 along with
   * validationIdentifiant.
   */
  static int indexIdentifiant = 0;
  /**
   * verifieProtection returns this value once the identification dialog has closed, and
   * afficheOnglets applies account tab options only while it is true.
   */
  static boolean validationIdentifiant = false;
  /**
   * Reset to false before a password window opens and read after it closes; access is granted only
   * if the window has set it to true meanwhile.
   */
  static boolean validation = false;
  static String nomServeurUtilisateur = "";
  /**
   * periodeEssai reads this after the trial dialog closes and ends the program when it is still
   * false.
   */
  static boolean poursuiteTests = false;
  static boolean tachesEstimations = false;
  static boolean bHeureDebutHeureFin = false;
  static int indexCotraitantSelectionnePourAffectation = -1;
  static int indexCMBCotraitantSelectionnePourAffectation = -1;
  static int jourSelectionne;
  /**
   * Selected rows, with their count kept separately in nbLignesSelectionnees.
   */
  static int lignesSelectionnees[] = new int[0];
  static int nbLignesSelectionnees = 0;
  /**
   * Sized like journees so any day number fits; this_windowActivated resets the count of modified
   * days when it consumes bRetourAffectations.
   */
  static int iJoursModifiesRetourAffectations[] = new int[370 * nbAnnees + 2];
  static int iNbJoursModifiesRetourAffectations = 0;
  static int iNoJourRetourAffectations;
  /**
   * These two flags are raised elsewhere and consumed by this_windowActivated, which clears each
   * one before refreshing the matching lists.
   */
  static boolean bRetourAffectations = false;
  static boolean bRetourOperations = false;
  /**
   * Filled by the month choice dialog; jMenuItemExporterMois_actionPerformed sets the count to 0
   * before the dialog and stops if it is still 0, and compares each day's "MM/yyyy" text with
   * these entries.
   */
  static String moisAnneeExport[];
  static int iNbMoisAnneeExport;
  /**
   * Number of header lines to skip in a text import; the import handler sets it to -1 before its
   * dialog so that a dialog closed without confirming leaves it negative and the import stops.
   */
  static int itNbLignesHaut;

  static {
    // Static initializers run in textual order, so the table arrays above already exist and can be
    // filled here; the components declared below are not created yet, and initialiseTables does
    // not touch them.
    initialiseTables();
  }

  // Composants
  static JTextField jTextAnnee = new JTextField(String.valueOf(new GregorianCalendar().get(Calendar.YEAR)));
  static JLabel jLblIdentifiant = new JLabel("");
  /**
   * Advanced by ecritureFichier once per day written, with its maximum set to the number of days.
   */
  static JProgressBar jProgressBar1 = new JProgressBar();
  /**
   * Static so the static list methods can reach the panels; they stay null until jbInit creates
   * them, so list refreshes cannot run before the window is built.
   */
  static PanneauOperations pan1;
  static PanneauTaches pan2;
  static PanneauSalaries pan3;
  static PanneauCalendrier pan4;
  static PanneauSaisieHebdomadaire pan5;
  /**
   * Created once in jbInit after perso has its default names, since their labels come from nper().
   */
  static CadreOperationPlus dlgOperationPlus;
  static CadreDossierPlus dlgDossierPLus;
  static DialogueGestionTaches dlgGestionTache;

  JPanel contentPane;
  JPanel jPanelHaut = new JPanel();
  JLabel jLabelAnnee = new JLabel();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu jMenuFichier = new JMenu();
  JMenuItem jMenuItemNouveau = new JMenuItem();
  JMenuItem jMenuItemOuvrir = new JMenuItem();
  JMenuItem jMenuItemEnregistrer = new JMenuItem();
  JMenuItem jMenuItemEnregistrerSous = new JMenuItem();
  JMenuItem jMenuItemImporterTexte = new JMenuItem();
  JMenuItem jMenuItemExporterMois = new JMenuItem();
  JMenuItem jMenuItemQuitter = new JMenuItem();
  JMenu jMenuOutils = new JMenu();
  JMenuItem jMenuItemParametres = new JMenuItem();
  JMenuItem jMenuItemParametresImpressions = new JMenuItem();
  JMenuItem jMenuItemPersonnalisation = new JMenuItem();
  JMenuItem jMenuItemPersonnalisationAffectation = new JMenuItem();
  JMenuItem jMenuItemAgenceCoordonnees = new JMenuItem();
  JMenuItem jMenuItemChargesDiverses = new JMenuItem();
  JMenuItem jMenuItemTransfertOperation = new JMenuItem();
  JMenuItem jMenuItemTransfertTaches = new JMenuItem();
  JMenuItem jMenuItemDeplacementAffectations = new JMenuItem();
  JMenu jMenuRecapitulatifs = new JMenu();
  JMenu jMenuRecapSemaine = new JMenu();
  JMenu jMenuRecapSemaineMois = new JMenu();
  JMenu jMenuRecapPrevSemaine = new JMenu();
  JMenu jMenuRecapPrevTaches = new JMenu();
  JMenu jMenuRecap35H = new JMenu();
  JMenu jMenuRecap39H = new JMenu();
  JMenuItem jMenuItemSemaineSemaines2 = new JMenuItem();
  JMenuItem jMenuItemSemaineSemaines = new JMenuItem();
  JMenuItem jMenuItemSemaineTachesSemaine = new JMenuItem();
  JMenuItem jMenuItemSemaineTaches = new JMenuItem();
  JMenuItem jMenuItemSemaineOpTa = new JMenuItem();
  JMenuItem jMenuItemSemaineOpDo = new JMenuItem();
  JMenuItem jMenuItemSemaineOpDoHe = new JMenuItem();
  JMenuItem jMenuItemSemaineMoisSemaines2 = new JMenuItem();
  JMenuItem jMenuItemSemaineMoisSemaines = new JMenuItem();
  JMenuItem jMenuItemSemaineMoisTachesSemaine = new JMenuItem();
  JMenuItem jMenuItemSemaineMoisTaches = new JMenuItem();
  JMenuItem jMenuItemSemaineMoisOpTa = new JMenuItem();
  JMenuItem jMenuItemSemaineMoisOpDo = new JMenuItem();
  JMenuItem jMenuItemSemaineMoisOpDoHe = new JMenuItem();
  JMenuItem jMenuItemPrevSemaineOpDo = new JMenuItem();
  JMenuItem jMenuItemPrevSemaineOpDoHe = new JMenuItem();
  JMenuItem jMenuItemPrevSemaineOpDoCfCv = new JMenuItem();
  JMenuItem jMenuItemPrevSemaineOpDoCfCvM = new JMenuItem();
  JMenuItem jMenuItemPrevSemaineOpDoCfCvMTAA = new JMenuItem();
  JMenuItem jMenuItemPrevTachesSemaines2 = new JMenuItem();
  JMenuItem jMenuItemPrevTachesSemaines = new JMenuItem();
  JMenuItem jMenuItemPrevTachesTaches = new JMenuItem();
  JMenuItem jMenuItemPrevTachesOpTa = new JMenuItem();
  JMenuItem jMenuItemPrevTachesOpDo = new JMenuItem();
  JMenuItem jMenuItemPrevTachesOpDoHeures = new JMenuItem();
  JMenuItem jMenuItem35HSemaines2 = new JMenuItem();
  JMenuItem jMenuItem35HSemaines = new JMenuItem();
  JMenuItem jMenuItem35HTaches = new JMenuItem();
  JMenuItem jMenuItem35HOpTa = new JMenuItem();
  JMenuItem jMenuItem35HOpDo = new JMenuItem();
  JMenuItem jMenuItem39HSemaines2 = new JMenuItem();
  JMenuItem jMenuItem39HSemaines = new JMenuItem();
  JMenuItem jMenuItem39HTaches = new JMenuItem();
  JMenuItem jMenuItem39HOpTa = new JMenuItem();
  JMenuItem jMenuItem39HOpDo = new JMenuItem();
  JMenuItem jMenuItemMois = new JMenuItem();
  JMenuItem jMenuItemAnnee = new JMenuItem();
  JMenuItem jMenuItemMoisChargesD = new JMenuItem();
  JMenuItem jMenuItemMoisOperation = new JMenuItem();
  JMenuItem jMenuItemMoisOperationToutes = new JMenuItem();
  JMenuItem jMenuItemMoisOperationToutesCommentaires = new JMenuItem();
  JMenuItem jMenuItemOperationsDossiers = new JMenuItem();
  JMenuItem jMenuItemOperationsDossiersJour = new JMenuItem();
  JMenuItem jMenuItemChargesOperationsDossiersJour = new JMenuItem();
  JMenu jMenuProtection = new JMenu();
  JMenuItem jMenuItemComptes = new JMenuItem();
  JMenuItem jMenuItemMotPasse = new JMenuItem();
  JMenuItem jMenuItemMotPasseRecapitulatifs = new JMenuItem();
  JMenu jMenuReseau = new JMenu();
  JMenuItem jMenuItemServeur = new JMenuItem();
  JMenuItem jMenuItemParametresEmails = new JMenuItem();
  JMenu jMenuSupport = new JMenu();
  JMenuItem jMenuItemClesActivation = new JMenuItem();
  /**
   * Autosave timer created and started at the end of jbInit; ouvertureFichier resets its delay
   * from the settings of the file just read.
   */
  Timer timerSauvegarde;

  /**
   * Order matters: workstation parameters are read first because periodeEssai needs the trial
   * state in sha, and periodeEssai may end the program before any window is built. The file to
   * open comes from the system property evrono.fichier, or else from the first startup argument.
   */
  public Main() {
    // Closing the window does nothing by itself, so closing goes through this_windowClosing and
    // quitter, where the user can still cancel.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    lecture_params();
    periodeEssai();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setSize(new Dimension(900, 650));
    // System.getProperty returns the property when set, otherwise the supplied default, here the
    // first element of Application.argumentsDemarrage.
    String fichier = System.getProperty("evrono.fichier", Application.argumentsDemarrage[0]);
    if (fichier != null && fichier.length() > 0) ouvertureFichier(fichier);
    // Deferred with invokeLater so the task type dialog appears after construction has returned,
    // once the frame can be shown and used as the dialog owner.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        choixTypesTaches();
      }
    });
  }

  /**
   * Builds the menus, the top strip and the tabs, creates the shared panels and dialogs, starts
   * the autosave timer and loads the window icon; it reads paramGeneraux, so initialiseTables must
   * have run first.
   */
  private void jbInit() throws Exception {
    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(new BorderLayout());
    setJMenuBar(jMenuBar1);
    this.addWindowListener(new Main_this_windowAdapter(this));

    // Every menu item gets its own adapter bound to this frame; the label texts set here are also
    // read back with getText to build the titles of the recap windows.
    jMenuFichier.setText("Fichier");
    jMenuItemNouveau.setText("Nouveau");
    jMenuItemNouveau.addActionListener(new Main_jMenuItemNouveau_actionAdapter(this));
    jMenuItemOuvrir.setText("Ouvrir...");
    jMenuItemOuvrir.addActionListener(new Main_jMenuItemOuvrir_actionAdapter(this));
    jMenuItemEnregistrer.setText("Enregistrer");
    jMenuItemEnregistrer.addActionListener(new Main_jMenuItemEnregistrer_actionAdapter(this));
    jMenuItemEnregistrerSous.setText("Enregistrer sous...");
    jMenuItemEnregistrerSous.addActionListener(new Main_jMenuItemEnregistrerSous_actionAdapter(this));
    jMenuItemImporterTexte.setText("Importer un fichier texte...");
    jMenuItemImporterTexte.addActionListener(new Main_jMenuItemImporterTexte_actionAdapter(this));
    jMenuItemExporterMois.setText("Exporter des mois...");
    jMenuItemExporterMois.addActionListener(new Main_jMenuItemExporterMois_actionAdapter(this));
    jMenuItemQuitter.setText("Quitter");
    jMenuItemQuitter.addActionListener(new Main_jMenuItemQuitter_actionAdapter(this));
    jMenuFichier.add(jMenuItemNouveau);
    jMenuFichier.add(jMenuItemOuvrir);
    jMenuFichier.add(jMenuItemEnregistrer);
    jMenuFichier.add(jMenuItemEnregistrerSous);
    jMenuFichier.add(jMenuItemImporterTexte);
    jMenuFichier.add(jMenuItemExporterMois);
    jMenuFichier.addSeparator();
    jMenuFichier.add(jMenuItemQuitter);
    jMenuBar1.add(jMenuFichier);
    jMenuOutils.setText("Outils");
    jMenuItemParametres.setText("Paramètres généraux");
    jMenuItemParametres.addActionListener(new Main_jMenuItemParametres_actionAdapter(this));
    jMenuItemParametresImpressions.setText("Paramètres impressions");
    jMenuItemParametresImpressions.addActionListener(new Main_jMenuItemParametresImpressions_actionAdapter(this));
    jMenuItemPersonnalisation.setText("Personnalisation");
    jMenuItemPersonnalisation.addActionListener(new Main_jMenuItemPersonnalisation_actionAdapter(this));
    jMenuItemPersonnalisationAffectation.setText("Personnalisation fenêtre affectation");
    jMenuItemPersonnalisationAffectation.addActionListener(new Main_jMenuItemPersonnalisationAffectation_actionAdapter(this));
    jMenuItemAgenceCoordonnees.setText("Coordonnées agence");
    jMenuItemAgenceCoordonnees.addActionListener(new Main_jMenuItemAgenceCoordonnees_actionAdapter(this));
    jMenuItemChargesDiverses.setText("Charges diverses");
    jMenuItemChargesDiverses.addActionListener(new Main_jMenuItemChargesDiverses_actionAdapter(this));
    jMenuItemTransfertOperation.setText("Transfert d'opération");
    jMenuItemTransfertOperation.addActionListener(new Main_jMenuItemTransfertOperation_actionAdapter(this));
    jMenuItemTransfertTaches.setText("Transferts de tâches");
    jMenuItemTransfertTaches.addActionListener(new Main_jMenuItemTransfertTaches_actionAdapter(this));
    jMenuItemDeplacementAffectations.setText("Déplacement des affectations");
    jMenuItemDeplacementAffectations.addActionListener(new Main_jMenuItemDeplacementAffectations_actionAdapter(this));
    jMenuOutils.add(jMenuItemParametres);
    jMenuOutils.add(jMenuItemParametresImpressions);
    jMenuOutils.add(jMenuItemPersonnalisation);
    jMenuOutils.add(jMenuItemPersonnalisationAffectation);
    jMenuOutils.add(jMenuItemAgenceCoordonnees);
    jMenuOutils.add(jMenuItemChargesDiverses);
    jMenuOutils.add(jMenuItemTransfertOperation);
    jMenuOutils.add(jMenuItemTransfertTaches);
    jMenuOutils.add(jMenuItemDeplacementAffectations);
    jMenuItemParametresEmails.setText("Paramètres d'emails");
    jMenuItemParametresEmails.addActionListener(new Main_jMenuItemParametresEmails_actionAdapter(this));
    jMenuOutils.add(jMenuItemParametresEmails);
    // The submenu and item labels below are joined as "submenu - item" to title the windows opened
    // by the recap handlers.
    jMenuRecapitulatifs.setText("Récapitulatifs");
    jMenuRecapSemaine.setText("Fiche hebdomadaire");
    jMenuRecapSemaineMois.setText("Fiche semaine / mois");
    jMenuRecapPrevSemaine.setText("Prévisionnel / réalisé");
    jMenuRecapPrevTaches.setText("Prévisionnel / réalisé par tâches");
    jMenuRecap35H.setText("Fiche 35 heures");
    jMenuRecap39H.setText("Fiche 39 heures");
    jMenuItemSemaineSemaines2.setText("Semaine (saisie quotidienne)");
    jMenuItemSemaineSemaines2.addActionListener(new Main_jMenuItemSemaineSemaines2_actionAdapter(this));
    jMenuItemSemaineSemaines.setText("Semaine (saisie hebdomadaire)");
    jMenuItemSemaineSemaines.addActionListener(new Main_jMenuItemSemaineSemaines_actionAdapter(this));
    jMenuItemSemaineTachesSemaine.setText("Tâches par semaine");
    jMenuItemSemaineTachesSemaine.addActionListener(new Main_jMenuItemSemaineTachesSemaine_actionAdapter(this));
    jMenuItemSemaineTaches.setText("Tâches sur une période");
    jMenuItemSemaineTaches.addActionListener(new Main_jMenuItemSemaineTaches_actionAdapter(this));
    jMenuItemSemaineOpTa.setText("Opérations - tâches");
    jMenuItemSemaineOpTa.addActionListener(new Main_jMenuItemSemaineOpTa_actionAdapter(this));
    jMenuItemSemaineOpDo.setText("Opérations - dossiers");
    jMenuItemSemaineOpDo.addActionListener(new Main_jMenuItemSemaineOpDo_actionAdapter(this));
    jMenuItemSemaineOpDoHe.setText("Opérations - dossiers (heures)");
    jMenuItemSemaineOpDoHe.addActionListener(new Main_jMenuItemSemaineOpDoHe_actionAdapter(this));
    jMenuItemSemaineMoisSemaines2.setText("Mois (saisie quotidienne)");
    jMenuItemSemaineMoisSemaines2.addActionListener(new Main_jMenuItemSemaineMoisSemaines2_actionAdapter(this));
    jMenuItemSemaineMoisSemaines.setText("Semaine (saisie hebdomadaire)");
    jMenuItemSemaineMoisSemaines.addActionListener(new Main_jMenuItemSemaineMoisSemaines_actionAdapter(this));
    jMenuItemSemaineMoisTachesSemaine.setText("Tâches par semaine");
    jMenuItemSemaineMoisTachesSemaine.addActionListener(new Main_jMenuItemSemaineMoisTachesSemaine_actionAdapter(this));
    jMenuItemSemaineMoisTaches.setText("Tâches");
    jMenuItemSemaineMoisTaches.addActionListener(new Main_jMenuItemSemaineMoisTaches_actionAdapter(this));
    jMenuItemSemaineMoisOpTa.setText("Opérations - tâches");
    jMenuItemSemaineMoisOpTa.addActionListener(new Main_jMenuItemSemaineMoisOpTa_actionAdapter(this));
    jMenuItemSemaineMoisOpDo.setText("Opérations - dossiers");
    jMenuItemSemaineMoisOpDo.addActionListener(new Main_jMenuItemSemaineMoisOpDo_actionAdapter(this));
    jMenuItemSemaineMoisOpDoHe.setText("Opérations - dossiers (heures)");
    jMenuItemSemaineMoisOpDoHe.addActionListener(new Main_jMenuItemSemaineMoisOpDoHe_actionAdapter(this));
    jMenuItemPrevSemaineOpDo.setText("Opérations - dossiers");
    jMenuItemPrevSemaineOpDo.addActionListener(new Main_jMenuItemPrevSemaineOpDo_actionAdapter(this));
    jMenuItemPrevSemaineOpDoHe.setText("Opérations - dossiers (heures)");
    jMenuItemPrevSemaineOpDoHe.addActionListener(new Main_jMenuItemPrevSemaineOpDoHe_actionAdapter(this));
    jMenuItemPrevSemaineOpDoCfCv.setText("Opérations - dossiers : charges fixes et variables");
    jMenuItemPrevSemaineOpDoCfCv.addActionListener(new Main_jMenuItemPrevSemaineOpDoCfCv_actionAdapter(this));
    jMenuItemPrevSemaineOpDoCfCvM.setText("Opérations - dossiers : charges et marges");
    jMenuItemPrevSemaineOpDoCfCvM.addActionListener(new Main_jMenuItemPrevSemaineOpDoCfCvM_actionAdapter(this));
    jMenuItemPrevSemaineOpDoCfCvMTAA.setText("Opérations - dossiers : charges, marges et taux");
    jMenuItemPrevSemaineOpDoCfCvMTAA.addActionListener(new Main_jMenuItemPrevSemaineOpDoCfCvMTAA_actionAdapter(this));
    jMenuItemPrevTachesSemaines2.setText("Semaine (saisie quotidienne)");
    jMenuItemPrevTachesSemaines2.addActionListener(new Main_jMenuItemPrevTachesSemaines2_actionAdapter(this));
    jMenuItemPrevTachesSemaines.setText("Semaine (saisie hebdomadaire)");
    jMenuItemPrevTachesSemaines.addActionListener(new Main_jMenuItemPrevTachesSemaines_actionAdapter(this));
    jMenuItemPrevTachesTaches.setText("Tâches");
    jMenuItemPrevTachesTaches.addActionListener(new Main_jMenuItemPrevTachesTaches_actionAdapter(this));
    jMenuItemPrevTachesOpTa.setText("Opérations - tâches");
    jMenuItemPrevTachesOpTa.addActionListener(new Main_jMenuItemPrevTachesOpTa_actionAdapter(this));
    jMenuItemPrevTachesOpDo.setText("Opérations - dossiers");
    jMenuItemPrevTachesOpDo.addActionListener(new Main_jMenuItemPrevTachesOpDo_actionAdapter(this));
    jMenuItemPrevTachesOpDoHeures.setText("Opérations - dossiers (heures)");
    jMenuItemPrevTachesOpDoHeures.addActionListener(new Main_jMenuItemPrevTachesOpDoHeures_actionAdapter(this));
    jMenuItem35HSemaines2.setText("Semaine (saisie quotidienne)");
    jMenuItem35HSemaines2.addActionListener(new Main_jMenuItem35HSemaines2_actionAdapter(this));
    jMenuItem35HSemaines.setText("Semaine (saisie hebdomadaire)");
    jMenuItem35HSemaines.addActionListener(new Main_jMenuItem35HSemaines_actionAdapter(this));
    jMenuItem35HTaches.setText("Tâches");
    jMenuItem35HTaches.addActionListener(new Main_jMenuItem35HTaches_actionAdapter(this));
    jMenuItem35HOpTa.setText("Opérations - tâches");
    jMenuItem35HOpTa.addActionListener(new Main_jMenuItem35HOpTa_actionAdapter(this));
    jMenuItem35HOpDo.setText("Opérations - dossiers");
    jMenuItem35HOpDo.addActionListener(new Main_jMenuItem35HOpDo_actionAdapter(this));
    jMenuItem39HSemaines2.setText("Semaine (saisie quotidienne)");
    jMenuItem39HSemaines2.addActionListener(new Main_jMenuItem39HSemaines2_actionAdapter(this));
    jMenuItem39HSemaines.setText("Semaine (saisie hebdomadaire)");
    jMenuItem39HSemaines.addActionListener(new Main_jMenuItem39HSemaines_actionAdapter(this));
    jMenuItem39HTaches.setText("Tâches");
    jMenuItem39HTaches.addActionListener(new Main_jMenuItem39HTaches_actionAdapter(this));
    jMenuItem39HOpTa.setText("Opérations - tâches");
    jMenuItem39HOpTa.addActionListener(new Main_jMenuItem39HOpTa_actionAdapter(this));
    jMenuItem39HOpDo.setText("Opérations - dossiers");
    jMenuItem39HOpDo.addActionListener(new Main_jMenuItem39HOpDo_actionAdapter(this));
    jMenuItemMois.setText("Fiche mensuelle");
    jMenuItemMois.addActionListener(new Main_jMenuItemMois_actionAdapter(this));
    jMenuItemAnnee.setText("Fiche annuelle");
    jMenuItemAnnee.addActionListener(new Main_jMenuItemAnnee_actionAdapter(this));
    jMenuItemMoisChargesD.setText("Charges diverses du mois");
    jMenuItemMoisChargesD.addActionListener(new Main_jMenuItemMoisChargesD_actionAdapter(this));
    jMenuItemMoisOperation.setText("Fiche mensuelle d'une opération");
    jMenuItemMoisOperation.addActionListener(new Main_jMenuItemMoisOperation_actionAdapter(this));
    jMenuItemMoisOperationToutes.setText("Fiche mensuelle de toutes les opérations");
    jMenuItemMoisOperationToutes.addActionListener(new Main_jMenuItemMoisOperationToutes_actionAdapter(this));
    jMenuItemMoisOperationToutesCommentaires.setText("Fiche mensuelle de toutes les opérations avec commentaires");
    jMenuItemMoisOperationToutesCommentaires.addActionListener(new Main_jMenuItemMoisOperationToutesCommentaires_actionAdapter(this));
    jMenuItemOperationsDossiers.setText("Opérations - dossiers par co-traitant et tâche");
    jMenuItemOperationsDossiers.addActionListener(new Main_jMenuItemOperationsDossiers_actionAdapter(this));
    jMenuItemOperationsDossiersJour.setText("Opérations - dossiers par jour");
    jMenuItemOperationsDossiersJour.addActionListener(new Main_jMenuItemOperationsDossiersJour_actionAdapter(this));
    jMenuItemChargesOperationsDossiersJour.setText("Opérations - dossiers par jour (montants)");
    jMenuItemChargesOperationsDossiersJour.addActionListener(new Main_jMenuItemChargesOperationsDossiersJour_actionAdapter(this));
    jMenuRecapSemaine.add(jMenuItemSemaineSemaines2);
    jMenuRecapSemaine.add(jMenuItemSemaineSemaines);
    jMenuRecapSemaine.add(jMenuItemSemaineTachesSemaine);
    jMenuRecapSemaine.add(jMenuItemSemaineTaches);
    jMenuRecapSemaine.add(jMenuItemSemaineOpTa);
    jMenuRecapSemaine.add(jMenuItemSemaineOpDo);
    jMenuRecapSemaine.add(jMenuItemSemaineOpDoHe);
    jMenuRecapSemaineMois.add(jMenuItemSemaineMoisSemaines2);
    jMenuRecapSemaineMois.add(jMenuItemSemaineMoisSemaines);
    jMenuRecapSemaineMois.add(jMenuItemSemaineMoisTachesSemaine);
    jMenuRecapSemaineMois.add(jMenuItemSemaineMoisTaches);
    jMenuRecapSemaineMois.add(jMenuItemSemaineMoisOpTa);
    jMenuRecapSemaineMois.add(jMenuItemSemaineMoisOpDo);
    jMenuRecapSemaineMois.add(jMenuItemSemaineMoisOpDoHe);
    jMenuRecapPrevSemaine.add(jMenuItemPrevSemaineOpDo);
    jMenuRecapPrevSemaine.add(jMenuItemPrevSemaineOpDoHe);
    jMenuRecapPrevSemaine.add(jMenuItemPrevSemaineOpDoCfCv);
    jMenuRecapPrevSemaine.add(jMenuItemPrevSemaineOpDoCfCvM);
    jMenuRecapPrevSemaine.add(jMenuItemPrevSemaineOpDoCfCvMTAA);
    jMenuRecapPrevTaches.add(jMenuItemPrevTachesSemaines2);
    jMenuRecapPrevTaches.add(jMenuItemPrevTachesSemaines);
    jMenuRecapPrevTaches.add(jMenuItemPrevTachesTaches);
    jMenuRecapPrevTaches.add(jMenuItemPrevTachesOpTa);
    jMenuRecapPrevTaches.add(jMenuItemPrevTachesOpDo);
    jMenuRecapPrevTaches.add(jMenuItemPrevTachesOpDoHeures);
    jMenuRecap35H.add(jMenuItem35HSemaines2);
    jMenuRecap35H.add(jMenuItem35HSemaines);
    jMenuRecap35H.add(jMenuItem35HTaches);
    jMenuRecap35H.add(jMenuItem35HOpTa);
    jMenuRecap35H.add(jMenuItem35HOpDo);
    jMenuRecap39H.add(jMenuItem39HSemaines2);
    jMenuRecap39H.add(jMenuItem39HSemaines);
    jMenuRecap39H.add(jMenuItem39HTaches);
    jMenuRecap39H.add(jMenuItem39HOpTa);
    jMenuRecap39H.add(jMenuItem39HOpDo);
    jMenuRecapitulatifs.add(jMenuRecapSemaine);
    jMenuRecapitulatifs.add(jMenuRecapSemaineMois);
    jMenuRecapitulatifs.add(jMenuItemMois);
    jMenuRecapitulatifs.add(jMenuItemAnnee);
    jMenuRecapitulatifs.add(jMenuItemMoisOperation);
    jMenuRecapitulatifs.add(jMenuItemMoisOperationToutes);
    jMenuRecapitulatifs.add(jMenuItemMoisOperationToutesCommentaires);
    jMenuRecapitulatifs.add(jMenuItemMoisChargesD);
    jMenuRecapitulatifs.addSeparator();
    jMenuRecapitulatifs.add(jMenuRecapPrevSemaine);
    jMenuRecapitulatifs.add(jMenuRecapPrevTaches);
    jMenuRecapitulatifs.add(jMenuRecap35H);
    jMenuRecapitulatifs.add(jMenuRecap39H);
    jMenuRecapitulatifs.addSeparator();
    jMenuRecapitulatifs.add(jMenuItemOperationsDossiers);
    jMenuRecapitulatifs.add(jMenuItemOperationsDossiersJour);
    jMenuRecapitulatifs.add(jMenuItemChargesOperationsDossiersJour);
    jMenuProtection.setText("Protection");
    jMenuItemComptes.setText("Comptes utilisateurs...");
    jMenuItemComptes.addActionListener(new Main_jMenuItemComptes_actionAdapter(this));
    jMenuItemMotPasse.setText("Mot de passe du fichier...");
    jMenuItemMotPasse.addActionListener(new Main_jMenuItemMotPasse_actionAdapter(this));
    jMenuItemMotPasseRecapitulatifs.setText("Mot de passe des récapitulatifs...");
    jMenuItemMotPasseRecapitulatifs.addActionListener(new Main_jMenuItemMotPasseRecapitulatifs_actionAdapter(this));
    jMenuProtection.add(jMenuItemComptes);
    jMenuProtection.add(jMenuItemMotPasse);
    jMenuProtection.add(jMenuItemMotPasseRecapitulatifs);
    jMenuReseau.setText("Réseau");
    jMenuItemServeur.setText("Mode serveur");
    jMenuItemServeur.addActionListener(new Main_jMenuItemServeur_actionAdapter(this));
    jMenuReseau.add(jMenuItemServeur);
    jMenuSupport.setText("Support");
    jMenuItemClesActivation.setText("Clés d'activation");
    jMenuItemClesActivation.addActionListener(new Main_jMenuItemClesActivation_actionAdapter(this));
    jMenuSupport.add(jMenuItemClesActivation);
    jMenuBar1.add(jMenuOutils);
    jMenuBar1.add(jMenuRecapitulatifs);
    jMenuBar1.add(jMenuProtection);
    jMenuBar1.add(jMenuReseau);
    jMenuBar1.add(jMenuSupport);

    // Null layout: the year label, year field, identifier label and progress bar are placed with
    // absolute bounds inside a 30-pixel-high strip.
    jPanelHaut.setLayout(null);
    jPanelHaut.setPreferredSize(new Dimension(100, 30));
    jPanelHaut.setBackground(new Color(204, 204, 255));
    jLabelAnnee.setFont(new Font("Times New Roman", 0, 12));
    jLabelAnnee.setText("Année :");
    jLabelAnnee.setBounds(new Rectangle(10, 5, 55, 20));
    jTextAnnee.setFont(new Font("Times New Roman", 0, 12));
    jTextAnnee.setBounds(new Rectangle(65, 5, 60, 20));
    // Pressing Enter in the year field triggers jTextAnnee_actionPerformed, which marks the file
    // modified and redraws everything for the new year.
    jTextAnnee.addActionListener(new Main_jTextAnnee_actionAdapter(this));
    jLblIdentifiant.setFont(new Font("Times New Roman", 0, 12));
    jLblIdentifiant.setBounds(new Rectangle(140, 5, 250, 20));
    jProgressBar1.setBounds(new Rectangle(400, 8, 200, 14));
    jPanelHaut.add(jLabelAnnee);
    jPanelHaut.add(jTextAnnee);
    jPanelHaut.add(jLblIdentifiant);
    jPanelHaut.add(jProgressBar1);

    // The panels are created before the tabs, whose titles come from nper(); afficheOnglets later
    // rebuilds these tabs with the names and account options of the opened file.
    pan1 = new PanneauOperations();
    pan2 = new PanneauTaches();
    pan3 = new PanneauSalaries();
    pan4 = new PanneauCalendrier();
    pan5 = new PanneauSaisieHebdomadaire();
    jTabbedPane1.setFont(new Font("Times New Roman", 0, 12));
    jTabbedPane1.addTab(nper(0), pan1);
    jTabbedPane1.addTab(nper(5) + "s", pan2);
    jTabbedPane1.addTab(nper(1), pan3);
    jTabbedPane1.addTab("Calendrier", pan4);
    jTabbedPane1.addTab("Saisie hebdomadaire", pan5);
    contentPane.add(jPanelHaut, BorderLayout.NORTH);
    contentPane.add(jTabbedPane1, BorderLayout.CENTER);

    // perso est chargé : les libellés de CadreOperationPlus viennent de nper()
    dlgOperationPlus = new CadreOperationPlus();
    // Built once here and kept in a static field for reuse.
    dlgGestionTache = new DialogueGestionTaches();

    // A tick saves only when autosave is not disabled, the data is modified, the file already has
    // a path and no save is running. Since the path is non-empty here, enregistrement never opens
    // the Save As dialog from the timer; on a client it returns at once.
    timerSauvegarde = new Timer(paramGeneraux.iTimerSauvegardeAutomatique, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (!paramGeneraux.bSauvegardeAutomatiqueDesactivee && modif
            && cheminFichierOuvert.length() > 0 && !enregistrementFichierThreadEnCours) {
          enregistrement();
        }
      }
    });
    timerSauvegarde.start();

    // Loads the window icon from the class path next to this class; ImageIO.read throws
    // IllegalArgumentException for a null URL, and any failure is printed and leaves the default
    // icon.
    try {
      URL url = getClass().getResource("seq1.png");
      BufferedImage image = ImageIO.read(url);
      setIconImage(image);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Fills the lists and tabs from the tables, which at this point hold either empty defaults or
    // the workstation settings only.
    rafraichitFenetre();
  }

  /**
   * Remet toutes les données du fichier à vide (tables pré-remplies, positions des cadres à -1).
   */
  static void initialiseTables() {
    int i;
    // Every slot gets a fresh object rather than null, so code that reads counts from element 0 or
    // walks past the count never meets a null; this method is also how a failed open or a refused
    // identification wipes partial data.
    for (i = 0; i < opTab.length; i++) opTab[i] = new OperationTableau();
    for (i = 0; i < coTab.length; i++) coTab[i] = new CotraitantTableau();
    for (i = 0; i < coTabServeur.length; i++) coTabServeur[i] = new CotraitantTableau();
    for (i = 0; i < taTab.length; i++) taTab[i] = new tache();
    for (i = 0; i < agTab.length; i++) {
      agTab[i] = new agence();
      agTab[i].champ = "";
    }
    for (i = 0; i < comptes.length; i++) comptes[i] = new ClassComptes();
    for (i = 0; i < chargesD.length; i++) chargesD[i] = new ClassChargesDiverses();
    for (i = 0; i < tauxHoraire.length; i++) tauxHoraire[i] = new ClassTauxHoraire();
    for (i = 0; i < paramCadres.length; i++) paramCadres[i] = new ClassParametresFenetres();
    for (i = 0; i < journees.length; i++) journees[i] = new journeeAnnee();
    // Kept when already filled, so workstation tasks loaded from the parameter file are not lost.
    if (taTabG[0] == null) {
      for (i = 0; i < taTabG.length; i++) taTabG[i] = new tache();
    }
    // The static counts must be reset together with the arrays, because listing and import loops
    // use them as bounds.
    OperationTableau.nbOperations = 0;
    CotraitantTableau.nbCotraitants = 0;

    // Default names by index: nper(0) to nper(5) give the tab and column titles used throughout,
    // for example nper(2) "Opération" and nper(5) "Tâche".
    String noms[] = {"Opérations - Clients", "Co-traitants - Personnels", "Opération", "Dossier", "Co-traitant", "Tâche"};
    for (i = 0; i < perso.length; i++) {
      perso[i] = new ClassPersonnalisation();
      perso[i].inoPersonnalisation = i;
      perso[i].sNomFenetre = "Toutes les fenêtres";
      perso[i].sPersonnalisation = noms[i];
      perso[i].sNouvelleValeur = "";
    }
    // Element 0 also carries the number of entries, here 6.
    perso[0].inbPersonnalisation = perso.length;

    // A new parameter object with the current year and an empty password, so verifieProtection
    // skips the file password for a fresh file.
    param = new parametres();
    param.annee = String.valueOf(new GregorianCalendar().get(Calendar.YEAR));
    param.numVersionEvrono = numVersion;
    param.motPasse = "";
    paramGeneraux = new ClassParametresGeneraux();
    // intitulés des impressions par défaut, ceux de CadreParametresImpressions
    paramGeneraux.nomImpressionOperation = "Opération";
    paramGeneraux.nomImpressionDossier = "Dossier";
    paramGeneraux.nomImpressionCotraitant = "Co-traitant";
    persoMasquage = new ClassPersonnalisationAffichageComposants();
    DA = new ClassDossierAutomatique();
    geRe = new ClasseGestionReseau();
    // Created only when missing, so the email settings of the workstation are kept across New and
    // failed opens.
    if (cEmail == null) cEmail = new ClassEmail(); // paramètres du poste (lecture_params)
    // Each window starts with no saved position (-1), which tells the frames to use their default
    // placement.
    parCadreOperations = nouveauParCadre();
    parCadreCotraitants = nouveauParCadre();
    parCadreAffectations = nouveauParCadre();
    parCadreTaches = nouveauParCadre();
    parCadreDetailChargesFixes = nouveauParCadre();
    parCadreServeur = nouveauParCadre();
    // A new empty log; the first enregistreAction call sets the count on its own element 0.
    actions = new ArrayList<ClassAction>();
    modif = false;
  }

  /**
   * Returns window settings whose x and y are -1; its size fields keep the defaults of
   * ClassParametresFenetres.
   */
  static ClassParametresFenetres nouveauParCadre() {
    ClassParametresFenetres p = new ClassParametresFenetres();
    p.xPos = -1;
    p.yPos = -1;
    return p;
  }

  // ------------------------------------------------------------------ fichier de données

  /**
   * Ordre : version, param, paramGeneraux, opTab, coTab, taTab, agTab, comptes, chargesD, perso,
   * persoMasquage, DA, cEmail, geRe, paramCadres, les six parCadre*, modeHeures (boolean),
   * nombre de jours (int) puis chaque journeeAnnee, actions.
   */
  static void ecritureFichier(String chemin) throws IOException {
    // Only the arrays are serialized, not the static counters, so the counts are copied into
    // element 0 here and put back by lectureFichier.
    opTab[0].nbOp = OperationTableau.nbOperations;
    coTab[0].nbCo = CotraitantTableau.nbCotraitants;
    // The year typed in the field is saved, so reopening the file restores the same day numbering.
    param.annee = jTextAnnee.getText();
    param.numVersionEvrono = numVersion;
    // The progress bar runs from 0 to the number of days and moves one step per day written.
    jProgressBar1.setMaximum(journees.length);
    jProgressBar1.setValue(0);
    // The write order below must match the read order of lectureFichier exactly; inserting,
    // removing or moving one object breaks reading of every file written in the other order.
    ObjectOutputStream o = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(chemin)));
    o.writeObject(numVersion);
    o.writeObject(param);
    o.writeObject(paramGeneraux);
    o.writeObject(opTab);
    o.writeObject(coTab);
    o.writeObject(taTab);
    o.writeObject(agTab);
    o.writeObject(comptes);
    o.writeObject(chargesD);
    o.writeObject(perso);
    o.writeObject(persoMasquage);
    o.writeObject(DA);
    // A fresh ClassEmail fills the slot so the stream order stays fixed while the real email
    // settings stay on this workstation.
    o.writeObject(new ClassEmail()); // cEmail reste dans les paramètres du poste
    o.writeObject(geRe);
    o.writeObject(paramCadres);
    o.writeObject(parCadreOperations);
    o.writeObject(parCadreCotraitants);
    o.writeObject(parCadreAffectations);
    o.writeObject(parCadreTaches);
    o.writeObject(parCadreDetailChargesFixes);
    o.writeObject(parCadreServeur);
    // Primitive values inside the object stream; the reader must use readBoolean and readInt at
    // the same positions.
    o.writeBoolean(modeHeures);
    // The day count goes first so the reader knows how many journeeAnnee objects follow.
    o.writeInt(journees.length);
    for (int i = 0; i < journees.length; i++) {
      o.writeObject(journees[i]);
      jProgressBar1.setValue(i + 1);
    }
    o.writeObject(actions);
    // Closing flushes the buffered stream; until then the file on disk may be incomplete.
    o.close();
  }

  /**
   * Reads objects in the order written by ecritureFichier and casts each; a different order or an
   * older layout throws ClassCastException or an end-of-stream error part way, after some tables
   * have already been replaced. If the file holds more days than journees has slots, the loop
   * throws ArrayIndexOutOfBoundsException; if fewer, the remaining slots keep their previous
   * content.
   */
  static void lectureFichier(String chemin) throws Exception {
    ObjectInputStream o = new ObjectInputStream(new BufferedInputStream(new FileInputStream(chemin)));
    o.readObject();
    param = (parametres) o.readObject();
    paramGeneraux = (ClassParametresGeneraux) o.readObject();
    opTab = (OperationTableau[]) o.readObject();
    coTab = (CotraitantTableau[]) o.readObject();
    taTab = (tache[]) o.readObject();
    agTab = (agence[]) o.readObject();
    comptes = (ClassComptes[]) o.readObject();
    chargesD = (ClassChargesDiverses[]) o.readObject();
    perso = (ClassPersonnalisation[]) o.readObject();
    persoMasquage = (ClassPersonnalisationAffichageComposants) o.readObject();
    DA = (ClassDossierAutomatique) o.readObject();
    o.readObject(); // cEmail : paramètres du poste
    geRe = (ClasseGestionReseau) o.readObject();
    paramCadres = (ClassParametresFenetres[]) o.readObject();
    parCadreOperations = (ClassParametresFenetres) o.readObject();
    parCadreCotraitants = (ClassParametresFenetres) o.readObject();
    parCadreAffectations = (ClassParametresFenetres) o.readObject();
    parCadreTaches = (ClassParametresFenetres) o.readObject();
    parCadreDetailChargesFixes = (ClassParametresFenetres) o.readObject();
    parCadreServeur = (ClassParametresFenetres) o.readObject();
    modeHeures = o.readBoolean();
    int nbJours = o.readInt();
    for (int i = 0; i < nbJours; i++) journees[i] = (journeeAnnee) o.readObject();
    // The object is cast to ArrayList<ClassAction> without checking its element type.
    actions = (ArrayList<ClassAction>) o.readObject();
    o.close();
    // Restores the static counters from element 0, where ecritureFichier stored them.
    OperationTableau.nbOperations = opTab[0].nbOp;
    CotraitantTableau.nbCotraitants = coTab[0].nbCo;
  }

  /**
   * Reads the file, sets the paths, decides the network role, restores the year and timer delay,
   * then asks for password and identification before showing data. The steps run in this order
   * because connexionReseau needs the folders set by fichierOuvert, and the protection check needs
   * the accounts and password read from the file.
   */
  void ouvertureFichier(String chemin) {
    ouvertureFichierThreadEnCours = true;
    try {
      lectureFichier(chemin);
    }
    catch (Exception e) {
      e.printStackTrace();
      initialiseTables();
      chemin = "";
      JOptionPane.showMessageDialog(null, "Impossible de lire ce fichier.", "Attention !", JOptionPane.INFORMATION_MESSAGE);
    }
    ouvertureFichierThreadEnCours = false;
    // connexionReseau runs after fichierOuvert because it builds its paths from nomRepertoire and
    // the other folder fields.
    fichierOuvert(chemin);
    connexionReseau();
    if (param.annee != null && param.annee.length() > 0) jTextAnnee.setText(param.annee);
    // The new settings may hold a different autosave interval; setDelay applies it from the next
    // tick.
    timerSauvegarde.setDelay(paramGeneraux.iTimerSauvegardeAutomatique);
    validationIdentifiant = false;
    indexIdentifiant = 0;
    jLblIdentifiant.setText("");
    // mot de passe et identification avant l'affichage des données
    if (!verifieProtection()) {
      supprimeFichierReseau();
      initialiseTables();
      fichierOuvert("");
    }
    rafraichitFenetre();
    // Opening does not count as a change, so modif is cleared after the refresh.
    modif = false;
  }

  /**
   * Chemin du fichier de données et dossiers associés (chemin sans son extension de 4 caractères).
   */
  void fichierOuvert(String chemin) {
    // The client marker of the previous file is removed first, while nomRepertoireClients still
    // points to that file's folder, and the client flag is cleared before the new path is taken.
    // For example "D:/data/plan.evr" gives the name "plan.evr", nomRepertoire "D:/data/plan" and
    // nomRepertoireClients "D:/data/plan/clients"; a path of four characters or fewer, including
    // "", leaves all folders empty.
    supprimeFichierReseau();
    Application.client = false;
    cheminFichierOuvert = chemin;
    nomFichierOuvert = new File(chemin).getName();
    nomRepertoire = "";
    nomRepertoireClients = "";
    nomRepertoireAffectations = "";
    nomRepertoireStopServeur = "";
    nomRepertoireServeurPar = "";
    if (chemin.length() > 4) {
      nomRepertoire = chemin.substring(0, chemin.length() - 4);
      nomRepertoireClients = nomRepertoire + "/clients";
      nomRepertoireAffectations = nomRepertoire + "/Affectations";
      nomRepertoireStopServeur = nomRepertoire + "/StopServeur";
      nomRepertoireServeurPar = nomRepertoire + "/ServeurPar";
    }
  }

  /**
   * Title made of the program name, " V " and the version, then " - " and the file name when one
   * is open, and the server workstation name when this workstation is a client.
   */
  void afficheTitre() {
    String titre = nomLogiciel + " V " + numVersion;
    if (nomFichierOuvert.length() > 0) titre += " - " + nomFichierOuvert;
    if (Application.client) titre += " (client de " + nomServeurUtilisateur + ")";
    setTitle(titre);
  }

  /**
   * Redraws the whole window from the static tables: title, tabs, operation and co-traitant lists,
   * task list, calendar and week list. Each task line joins code, abbreviation and denomination
   * with spaces, with a null denomination shown as empty text.
   */
  void rafraichitFenetre() {
    afficheTitre();
    afficheOnglets();
    remplitListeOperations();
    afficheListeCotraitant();
    DefaultListModel listModel = new DefaultListModel();
    for (int i = 0; i < taTab[0].nbTa; i++) {
      String sDenomination = "";
      if (taTab[i].denomination != null) sDenomination = taTab[i].denomination;
      listModel.addElement(taTab[i].code + " " + taTab[i].abreviation + " " + sDenomination);
    }
    pan2.jListTaches.setModel(listModel);
    pan4.insereCalendrier(false);
    // afficheListeSemaine met modif à vrai : un simple affichage ne modifie pas le fichier
    boolean bModif = modif;
    pan5.afficheListeSemaine();
    modif = bModif;
  }

  /**
   * Enregistre dans un thread ; la boîte modale DialogueSauvegardeEnCours se ferme à la fin.
   */
  void enregistrement() {
    if (Application.client) return; // le serveur enregistre le fichier partagé
    // With no path, Save As asks for a name and calls back into this method once the path is set;
    // cancelling that dialog saves nothing and leaves modif as it was.
    if (cheminFichierOuvert.length() == 0) {
      enregistrementSous();
      return;
    }
    // The error flag is reset here and read once the modal dialog has closed.
    erreurEnregistrement = false;
    enregistrementFichierThreadEnCours = true;
    // The file is written on a separate thread while the modal dialog below blocks this method;
    // the lines after setVisible(true) run only once that dialog has closed.
    Thread t = new Thread(new Runnable() {
      public void run() {
        try {
          ecritureFichier(cheminFichierOuvert);
          // modif is cleared only when writing succeeded, so a failed save still counts as unsaved
          // for demandeEnregistrement.
          modif = false;
        }
        catch (IOException e) {
          e.printStackTrace();
          erreurEnregistrement = true;
        }
        // Cleared after success and after failure, so the autosave timer is not blocked by a
        // failed save.
        enregistrementFichierThreadEnCours = false;
      }
    });
    t.start();
    DialogueSauvegardeEnCours.messageDeFin = false;
    DialogueSauvegardeEnCours dlg = new DialogueSauvegardeEnCours(this, "Enregistrement", true);
    dlg.setSize(380, 110);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
    if (erreurEnregistrement) {
      JOptionPane.showMessageDialog(null, "Erreur lors de l'enregistrement du fichier !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
    }
    afficheTitre();
  }

  /**
   * Asks for a path, then saves under it. ".evr" is added when the path does not end with it; the
   * test is case-sensitive, so "plan" becomes "plan.evr" and "plan.EVR" becomes "plan.EVR.evr".
   */
  void enregistrementSous() {
    JFileChooser choix = new JFileChooser();
    choix.setFileFilter(new FileNameExtensionFilter("Fichiers " + nomLogiciel + " (*.evr)", "evr"));
    if (choix.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
    String chemin = choix.getSelectedFile().getAbsolutePath();
    if (!chemin.endsWith(".evr")) chemin += ".evr";
    // The path is set before calling enregistrement, so that method finds a non-empty path and
    // does not come back here.
    fichierOuvert(chemin);
    enregistrement();
  }

  /**
   * Propose d'enregistrer les modifications ; faux si l'utilisateur annule.
   */
  boolean demandeEnregistrement() {
    // Nothing unsaved, or a client workstation whose file is saved by the server: the caller may
    // go on without asking.
    if (!modif || Application.client) return true;
    int reponse = JOptionPane.showConfirmDialog(null, "Le fichier a été modifié. Voulez-vous l'enregistrer ?",
        "Attention !", JOptionPane.YES_NO_CANCEL_OPTION);
    if (reponse == JOptionPane.YES_OPTION) {
      enregistrement();
      // enregistrement returns only after its modal dialog closes, so !modif reports whether
      // saving succeeded; a cancelled Save As leaves modif true and this returns false.
      return !modif;
    }
    // NO lets the caller go on without saving; CANCEL and closing the question window
    // (CLOSED_OPTION) both return false.
    return reponse == JOptionPane.NO_OPTION;
  }

  /**
   * The workstation parameters are written and the network markers removed before exit, and only
   * after the user has agreed about unsaved changes.
   */
  void quitter() {
    if (!demandeEnregistrement()) return;
    MessageDeFin.ecriture_params();
    supprimeFichierReseau();
    if (Application.serveur) arretServeur();
    System.exit(0);
  }

  /**
   * Premier démarrage : sans tâches générales, choix du type de tâches.
   */
  void choixTypesTaches() {
    // Skipped when the workstation already has general tasks, so the dialog appears on a first
    // start only.
    if (taTabG[0].nbTa > 0) return;
    DialogueChoixTypesTaches dlg = new DialogueChoixTypesTaches(this, "Choix du type de tâches", true);
    dlg.setSize(500, 250);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
    // The dialog may have filled taTabG, which lives in the workstation parameters, so they are
    // written now; if it also filled the file's own tasks, the file is marked modified.
    MessageDeFin.ecriture_params();
    if (taTab[0].nbTa > 0) modif = true;
  }

  public void jMenuItemNouveau_actionPerformed(ActionEvent e) {
    // Same reset as a failed open, plus clearing of the identification state, since a new file has
    // no accounts or password.
    if (!demandeEnregistrement()) return;
    initialiseTables();
    fichierOuvert("");
    jTextAnnee.setText(param.annee);
    validationIdentifiant = false;
    indexIdentifiant = 0;
    jLblIdentifiant.setText("");
    rafraichitFenetre();
  }

  /**
   * Asks about unsaved changes before showing the file chooser; the filter shows .evr files by
   * default.
   */
  public void jMenuItemOuvrir_actionPerformed(ActionEvent e) {
    if (!demandeEnregistrement()) return;
    JFileChooser choix = new JFileChooser();
    choix.setFileFilter(new FileNameExtensionFilter("Fichiers " + nomLogiciel + " (*.evr)", "evr"));
    if (choix.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      ouvertureFichier(choix.getSelectedFile().getAbsolutePath());
    }
  }

  public void jMenuItemEnregistrer_actionPerformed(ActionEvent e) {
    enregistrement();
  }

  public void jMenuItemEnregistrerSous_actionPerformed(ActionEvent e) {
    enregistrementSous();
  }

  // Import d'un fichier texte d'affectations et export des affectations de mois choisis
  public void jMenuItemImporterTexte_actionPerformed(ActionEvent e) {
    // The -1 sentinel tells whether the configuration dialog was confirmed: only a confirmed
    // dialog is expected to set a non-negative header line count.
    itNbLignesHaut = -1;
    DialogueImportTexte dlg = new DialogueImportTexte(this, "Configuration importation", true);
    dlg.setSize(420, 340);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
    if (itNbLignesHaut < 0) return;
    // colonnes numérotées à partir de 1 : opération, tâche, co-traitant, date, salaire, heures
    JTextField champs[] = {dlg.jTfChampOperation, dlg.jTfChampTache, dlg.jTfChampCotraitant,
        dlg.jTfChampDatesAffectations, dlg.jTfChampSalaires, dlg.jTfChampHeures};
    // The dialog fields hold 1-based column numbers turned into 0-based indexes: "1" gives 0, "3"
    // gives 2. A field that is not an integer makes Integer.parseInt throw NumberFormatException
    // out of this handler before any file is chosen.
    int col[] = new int[6];
    for (int i = 0; i < 6; i++) col[i] = Integer.parseInt(champs[i].getText().trim()) - 1;
    JFileChooser choix = new JFileChooser();
    if (choix.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
    // Day numbers are counted from January 1 of the displayed year; over nbAnnees years from 2024
    // there are 366 + 365 = 731 valid days.
    LocalDate debut = LocalDate.of(Integer.parseInt(jTextAnnee.getText().trim()), 1, 1);
    long nbJours = ChronoUnit.DAYS.between(debut, debut.plusYears(nbAnnees));
    String erreurs = "";
    try {
      BufferedReader lecteur = new BufferedReader(new FileReader(choix.getSelectedFile()));
      String ligne;
      for (int noLigne = 1; (ligne = lecteur.readLine()) != null; noLigne++) {
        if (noLigne <= itNbLignesHaut || ligne.trim().length() == 0) continue;
        try {
          // The limit -1 keeps trailing empty fields, so "A;B;;" gives four fields rather than two
          // and column indexes stay in range for short lines.
          String t[] = ligne.split(";", -1);
          String operation = t[col[0]].trim(), tache = t[col[1]].trim(), cotraitant = t[col[2]].trim();
          // Strict d/M/uuuu parsing accepts "5/3/2024" and "05/03/2024" but rejects "31/2/2024".
          // The day number is the gap from January 1 plus one: 5/3/2024 gives 31 + 29 + 4 + 1 =
          // 65.
          long jour = ChronoUnit.DAYS.between(debut, LocalDate.parse(t[col[3]].trim(), DateTimeFormatter.ofPattern("d/M/uuuu").withResolverStyle(java.time.format.ResolverStyle.STRICT))) + 1;
          // Decimal commas are accepted: "12,5" gives 12.5.
          double salaire = texteEnDouble(t[col[4]]);
          double heures = texteEnDouble(t[col[5]]);
          // Missing names, zero hours and dates outside the covered years are rejected here by
          // throwing. That exception, like a short line, a bad number or a bad date, is caught
          // below, so the line is listed in erreurs and reading goes on with the next line.
          if (operation.length() == 0 || tache.length() == 0 || cotraitant.length() == 0 || heures == 0
              || jour < 1 || jour > nbJours) throw new IllegalArgumentException();
          // comme CadreAffectation.boutonPlus : ajout en fin de journée, nombre dans l'affectation 0
          affectation af = new affectation();
          // Unknown operation, task and co-traitant names create new entries; the assignment goes
          // to the first dossier of its operation, index 0.
          af.numOperation = numOperationImport(operation);
          af.numDossier = 0;
          af.numTache = numTacheImport(tache);
          af.numCotraitant = numCotraitantImport(cotraitant, salaire);
          af.nbHeures = heures;
          af.typeAffectation = "J";
          af.signatureElectronique = signatureElectronique();
          // lectureJourneeAffectation returns the stored object itself, so writing it back below
          // stores the same object without a copy.
          journeeAnnee ja = lectureJourneeAffectation((int) jour);
          // The count sits in element 0: with nbAf 2 the new assignment goes into slot 2 and the
          // count becomes 3.
          ja.affectationJournee[ja.affectationJournee[0].nbAf] = af;
          ja.affectationJournee[0].nbAf++;
          ecritureJourneeAffectation((int) jour, ja);
        }
        catch (Exception ex) {
          erreurs += "\nligne " + noLigne + " : " + ligne;
        }
      }
      lecteur.close();
    }
    catch (IOException ex) {
      JOptionPane.showMessageDialog(null, "Impossible de lire ce fichier.", "Attention !", JOptionPane.INFORMATION_MESSAGE);
    }
    // The file is marked modified and redrawn after the read loop, including when the chosen file
    // could not be read.
    modif = true;
    rafraichitFenetre();
    if (erreurs.length() > 0) {
      JOptionPane.showMessageDialog(null, "Lignes non importées :" + erreurs, "Attention !", JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Opération de ce nom, sinon ajoutée comme par CadreOperationPlus avec un dossier automatique.
   */
  static int numOperationImport(String nom) {
    // Looks the name up without regard to case among the counted operations and returns its index;
    // an unknown name gets a new operation at index nbOperations, then the counter grows. Its
    // automatic first dossier is named "D1-" plus the first four characters: "Chantier" gives
    // "D1-Chan", "AB" gives "D1-AB". No capacity check is made against the 1000 slots of opTab.
    int n = 0;
    while (n < OperationTableau.nbOperations && !nom.equalsIgnoreCase(opTab[n].nomOperation)) n++;
    if (n == OperationTableau.nbOperations) {
      Operation op = new Operation();
      op.nomOperation = nom;
      op.dateCreation = dateCourante();
      op.signatureElectronique = signatureElectronique();
      dossiersClients dossier = new dossiersClients();
      dossier.nomDossier = "D1-" + nom.substring(0, Math.min(4, nom.length()));
      dossier.abreviationDossier = dossier.nomDossier;
      dossier.nbDo = 1;
      op.dossiersclientB[0] = dossier;
      opTab[n] = op;
      OperationTableau.nbOperations++;
    }
    return n;
  }

  /**
   * Tâche de cette abréviation ou dénomination, sinon ajoutée comme par CadreTachePLus.
   */
  static int numTacheImport(String nom) {
    // Matches the text against abbreviation or denomination without regard to case;
    // equalsIgnoreCase returns false for a null field, so such a field never matches. A new task
    // goes at index nbTa; when the table is empty that index is 0, so the count is set after
    // storing the task, on the new element 0 that now holds it.
    int n = 0;
    while (n < taTab[0].nbTa && !nom.equalsIgnoreCase(taTab[n].abreviation) && !nom.equalsIgnoreCase(taTab[n].denomination)) n++;
    if (n == taTab[0].nbTa) {
      tache ta = new tache();
      ta.abreviation = nom;
      ta.denomination = "";
      taTab[n] = ta;
      taTab[0].nbTa = n + 1;
    }
    return n;
  }

  /**
   * Co-traitant de ce nom (nom et prénom), sinon ajouté comme par CadreCotraitantPlus.
   */
  static int numCotraitantImport(String nom, double salaire) {
    // Compares the text with "nom prénom" trimmed, ignoring case, so a co-traitant with nom N and
    // empty prénom matches "N". A new co-traitant takes the whole text as its nom and the imported
    // salary as hourly salary; for an existing one the salary column is ignored.
    int n = 0;
    while (n < CotraitantTableau.nbCotraitants && !nom.equalsIgnoreCase((coTab[n].nom + " " + coTab[n].prenom).trim())) n++;
    if (n == CotraitantTableau.nbCotraitants) {
      Cotraitant co = new Cotraitant();
      co.nom = nom;
      co.dateCreation = dateCourante();
      co.salaireHoraire = salaire;
      for (int j = 0; j < 20; j++) co.tauxHoraire[j] = new ClassTauxHoraire();
      co.signatureElectronique = signatureElectronique();
      coTab[n] = co;
      CotraitantTableau.nbCotraitants++;
    }
    return n;
  }

  public void jMenuItemExporterMois_actionPerformed(ActionEvent e) {
    // Lists the months of the covered years as "MM/AAAA", from "01/2024" to "12/2025" for 2024 and
    // two years, then writes the assignments of the chosen months to a semicolon-separated file.
    int annee = Integer.parseInt(jTextAnnee.getText().trim());
    DefaultListModel listModel = new DefaultListModel();
    for (int i = 0; i < 12 * nbAnnees; i++) listModel.addElement(String.format("%02d/%d", i % 12 + 1, annee + i / 12));
    iNbMoisAnneeExport = 0;
    DialogueChoixMois dlg = new DialogueChoixMois(this, "Export des affectations", true);
    dlg.jListMois.setModel(listModel);
    dlg.setSize(190, 410);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
    // Stops when the dialog chose nothing; the dialog sets both moisAnneeExport and its count.
    if (iNbMoisAnneeExport == 0) return;
    JFileChooser choix = new JFileChooser();
    choix.setFileFilter(new FileNameExtensionFilter("fichiers export csv", "csv"));
    if (choix.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
    String chemin = choix.getSelectedFile().getPath();
    if (!chemin.endsWith(".csv")) chemin += ".csv";
    DecimalFormat decimale = new DecimalFormat("0.00");
    try {
      BufferedWriter fichier = new BufferedWriter(new FileWriter(chemin));
      fichier.write("Affectations - " + String.join(" - ", moisAnneeExport));
      fichier.newLine();
      fichier.newLine();
      // Column titles use the personalised names, so the header follows the labels chosen for the
      // file.
      fichier.write("Date;" + nper(4) + ";" + nper(2) + ";" + nper(3) + ";" + nper(5) + ";Heures;");
      fichier.newLine();
      LocalDate date = LocalDate.of(annee, 1, 1);
      // jour and date move forward together, so jour stays the day number of date; the loop stops
      // on the first day of the year after the covered period.
      for (int jour = 1; date.getYear() < annee + nbAnnees; jour++) {
        // A day is exported when its "MM/yyyy" text equals one of the chosen month entries.
        if (Arrays.asList(moisAnneeExport).contains(date.format(DateTimeFormatter.ofPattern("MM/yyyy")))) {
          journeeAnnee ja = lectureJourneeAffectation(jour);
          for (int i = 0; i < ja.affectationJournee[0].nbAf; i++) {
            affectationTableau af = ja.affectationJournee[i];
            OperationTableau op = opTab[af.numOperation];
            // One line per assignment: date, co-traitant "nom prénom" trimmed, operation, dossier,
            // task abbreviation and hours with two decimals. The decimal symbol follows the
            // default locale, and FileWriter uses the default charset.
            fichier.write(date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + ";"
                + (coTab[af.numCotraitant].nom + " " + coTab[af.numCotraitant].prenom).trim() + ";"
                + op.nomOperation + ";" + op.dossiersclientB[af.numDossier].nomDossier + ";"
                + taTab[af.numTache].abreviation + ";" + decimale.format(af.nbHeures) + ";");
            fichier.newLine();
          }
        }
        date = date.plusDays(1);
      }
      fichier.close();
    }
    catch (IOException ex) {
      JOptionPane.showMessageDialog(null, "Impossible d'écrire ce fichier.", "Attention !", JOptionPane.INFORMATION_MESSAGE);
    }
  }

  public void jMenuItemQuitter_actionPerformed(ActionEvent e) {
    quitter();
  }

  public void jTextAnnee_actionPerformed(ActionEvent e) {
    // A new year changes which days the day numbers refer to, so the file is marked modified and
    // everything is redrawn.
    modif = true;
    rafraichitFenetre();
  }

  public void this_windowClosing(WindowEvent e) {
    quitter();
  }

  /**
   * Retour d'une fenêtre d'affectations ou d'opérations : mise à jour des listes.
   */
  public void this_windowActivated(WindowEvent e) {
    // Runs when the main window becomes active again: each flag is cleared before its refresh, so
    // one return refreshes once.
    if (bRetourOperations) {
      bRetourOperations = false;
      remplitListeOperations();
    }
    if (bRetourAffectations) {
      bRetourAffectations = false;
      iNbJoursModifiesRetourAffectations = 0;
      pan4.insereCalendrier(true);
      pan5.afficheListeSemaine();
    }
  }

  // ------------------------------------------------------------------ paramètres du poste

  static String fichierParametres() {
    // The workstation parameter file sits in the user's home folder, apart from any data file.
    return System.getProperty("user.home") + File.separator + "evrono.par";
  }

  /**
   * Lit les paramètres du poste écrits par MessageDeFin.ecriture_params().
   */
  static void lecture_params() {
    // Reads in this order: activation, trial state, local display options, general tasks, email
    // settings. A failure stops at that point and leaves the remaining fields as they were; with
    // an older file lacking the email object, the first four are already loaded and cEmail keeps
    // the object created by initialiseTables.
    try {
      ObjectInputStream o = new ObjectInputStream(new FileInputStream(fichierParametres()));
      Application.activation = (ClassActivation) o.readObject();
      sha = (ClassShareware) o.readObject();
      persoMasquageLocal = (ClassPersonnalisationAffichageComposants) o.readObject();
      taTabG = (tache[]) o.readObject();
      cEmail = (ClassEmail) o.readObject(); // absent d'un fichier plus ancien
      o.close();
    }
    catch (Exception e) {
      // pas encore de paramètres sur ce poste
    }
  }

  /**
   * The trial state is saved as part of the workstation parameters, so the whole file is written
   * again.
   */
  static void enregistreShareware() {
    MessageDeFin.ecriture_params();
  }

  // ------------------------------------------------------------------ affectations

  /**
   * Journée numéro jour (1 = 1er janvier de l'année de jTextAnnee) : l'objet stocké lui-même.
   */
  static journeeAnnee lectureJourneeAffectation(int jour) {
    // Returns the stored object itself, so changes made to it are visible at once without writing
    // it back. jour must lie between 0 and journees.length - 1, otherwise
    // ArrayIndexOutOfBoundsException is thrown.
    return journees[jour];
  }

  static void ecritureJourneeAffectation(int jour, journeeAnnee ja) {
    // une journée venant d'un autre jour est copiée, pour que deux jours ne partagent pas le même objet
    if (ja != journees[jour]) ja = copieJournee(ja);
    journees[jour] = ja;
  }

  /**
   * Deep copy by writing the day to a byte array and reading it back, so nested assignment objects
   * are duplicated too; if this fails, the original object is returned and is then shared.
   */
  static journeeAnnee copieJournee(journeeAnnee ja) {
    try {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      ObjectOutputStream o = new ObjectOutputStream(b);
      o.writeObject(ja);
      o.close();
      return (journeeAnnee) new ObjectInputStream(new ByteArrayInputStream(b.toByteArray())).readObject();
    }
    catch (Exception e) {
      e.printStackTrace();
      return ja;
    }
  }

  // ------------------------------------------------------------------ listes de la fenêtre

  static void affichageListeOperations() {
    // Kept as a second name for remplitListeOperations.
    remplitListeOperations();
  }

  /**
   * Lists operation names in table order and sums their dossier counts from
   * dossiersclientB[0].nbDo. With the default names, 3 operations holding 5 dossiers read "3
   * Opérations - 5 Dossiers".
   */
  static void remplitListeOperations() {
    DefaultListModel listModel = new DefaultListModel();
    int nbDossiers = 0;
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      listModel.addElement(opTab[i].nomOperation);
      nbDossiers += opTab[i].dossiersclientB[0].nbDo;
    }
    pan1.jListOperations.setModel(listModel);
    pan1.jLabel8.setText(OperationTableau.nbOperations + " " + nper(2) + "s - " + nbDossiers + " " + nper(3) + "s");
  }

  /**
   * Same as the operation list for co-traitants, with the count label built from nper(4).
   */
  static void afficheListeCotraitant() {
    DefaultListModel listModel = new DefaultListModel();
    for (int i = 0; i < CotraitantTableau.nbCotraitants; i++) {
      listModel.addElement(coTab[i].nom + " " + coTab[i].prenom);
    }
    pan3.jListCotraitant.setModel(listModel);
    pan3.jLabel8.setText(CotraitantTableau.nbCotraitants + " " + nper(4) + "s");
  }

  /**
   * Static with the parent as argument so other windows can open the same dialog centred on
   * themselves.
   */
  static void afficheFenetreChargesDiverses(JFrame parent) {
    CadreChargesDiverses dlg = new CadreChargesDiverses();
    dlg.remplitTable();
    dlg.setSize(430, 480);
    dlg.setLocationRelativeTo(parent);
    dlg.setVisible(true);
  }

  // Menu Outils : fenêtres de paramètres (pré-remplies avec les valeurs en cours) et de transferts
  public void jMenuItemParametres_actionPerformed(ActionEvent e) {
    // Copies the current general settings and the automatic dossier numbering into the dialog
    // before it opens.
    CadreParametres dlg = new CadreParametres();
    dlg.jCheckBoxOuvertureAutomatiqueAffaire.setSelected(paramGeneraux.ouvertureAffaireAutomatique);
    dlg.jCheckBoxImpressionExterne.setSelected(paramGeneraux.impressionMac);
    dlg.jCheckBoxSuppressionSemaineS00.setSelected(paramGeneraux.SuppressionSemaineS00);
    dlg.jCbxNumerotationAutomatiqueDossiers.setSelected(DA.bDossierAutomatique);
    dlg.jTxfPartieFixe.setText(DA.sPartieFixe);
    // prochain numéro, au format (longueur) de la partie variable, comme CadreOperationPlus
    String s = String.valueOf(DA.iNoDossierActuel);
    while (s.length() < DA.sPartieVariable.length()) s = "0" + s;
    // The next number is left-padded with zeros to the length of the variable part: 7 with "000"
    // gives "007". A longer number is not cut: 1234 stays "1234".
    dlg.jTxfPartieVariable.setText(s);
    dlg.jCbxDesactivationSauvegardeAutomatique.setSelected(paramGeneraux.bSauvegardeAutomatiqueDesactivee);
    dlg.jCbxAfficheAbrevDossierRecap.setSelected(paramGeneraux.bAfficheAbrevDossierRecap);
    dlg.setSize(430, 330);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  public void jMenuItemParametresImpressions_actionPerformed(ActionEvent e) {
    // Prefills the print titles, which default to "Opération", "Dossier" and "Co-traitant".
    CadreParametresImpressions dlg = new CadreParametresImpressions();
    dlg.jTextFieldOperations.setText(paramGeneraux.nomImpressionOperation);
    dlg.jTextFieldDossiers.setText(paramGeneraux.nomImpressionDossier);
    dlg.jTextFieldCotraitants.setText(paramGeneraux.nomImpressionCotraitant);
    dlg.setSize(340, 340);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  public void jMenuItemPersonnalisation_actionPerformed(ActionEvent e) {
    CadrePersonnalisation dlg = new CadrePersonnalisation();
    dlg.setTitle("Personnalisation");
    dlg.setSize(810, 450);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  public void jMenuItemPersonnalisationAffectation_actionPerformed(ActionEvent e) {
    CadrePersonnalisationCadreAffectation dlg = new CadrePersonnalisationCadreAffectation();
    // Each box shows the current state of one element of the assignment window, read from
    // persoMasquage, the copy saved with the file.
    dlg.jCheckBoxMasquageHeureDebut.setSelected(persoMasquage.cadreAffectationMasquageHeureDebut);
    dlg.jCheckBoxMasquageHeureFin.setSelected(persoMasquage.cadreAffectationMasquageHeureFin);
    dlg.jCheckBoxMasquageBoutonImpression.setSelected(persoMasquage.cadreAffectationMasquageImpression);
    dlg.jCheckBoxMasquageBoutonCharge.setSelected(persoMasquage.cadreAffectationMasquageHeureCharges);
    dlg.jCheckBoxMasquageEstimationTache.setSelected(persoMasquage.cadreAffectationMasquageEstimationTache);
    dlg.jCheckBoxMasquageModificationAffectation.setSelected(persoMasquage.cadreAffectationMasquageModificationTache);
    dlg.jCheckBoxMasquageAbreviationOperation.setSelected(persoMasquage.cadreAffectationMasquageAbreviationOperation);
    dlg.setTitle("Personnalisation de la fenêtre d'affectation");
    dlg.setSize(540, 300);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  public void jMenuItemAgenceCoordonnees_actionPerformed(ActionEvent e) {
    CadreAgenceCoordonnees dlg = new CadreAgenceCoordonnees();
    JTextField champs[] = {dlg.jTextField1, dlg.jTextField2, dlg.jTextField3, dlg.jTextField4, dlg.jTextField5, dlg.jTextField6,
        dlg.jTextField7, dlg.jTextField8, dlg.jTextField9, dlg.jTextField10, dlg.jTextField11, dlg.jTextField12};
    // Copies the twelve agency fields into the twelve text fields, in the same order.
    for (int i = 0; i < champs.length; i++) champs[i].setText(agTab[i].champ);
    dlg.setTitle("Coordonnées de l'agence");
    dlg.setSize(600, 610);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  public void jMenuItemChargesDiverses_actionPerformed(ActionEvent e) {
    // The file is marked modified as soon as the dialog opens, whether or not anything is changed
    // in it.
    modif = true;
    afficheFenetreChargesDiverses(this);
  }

  public void jMenuItemTransfertOperation_actionPerformed(ActionEvent e) {
    CadreTransfertOperation dlg = new CadreTransfertOperation();
    // Two separate models with the same names, so the start and target boxes keep independent
    // selections.
    DefaultComboBoxModel depart = new DefaultComboBoxModel();
    DefaultComboBoxModel arrivee = new DefaultComboBoxModel();
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      depart.addElement(opTab[i].nomOperation);
      arrivee.addElement(opTab[i].nomOperation);
    }
    dlg.jComboBoxOperationDepart.setModel(depart);
    dlg.jComboBoxOperationArrivee.setModel(arrivee);
    // Here too the file is marked modified before the dialog opens.
    modif = true;
    dlg.setTitle("Transfert d'opération");
    dlg.setSize(580, 360);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  public void jMenuItemTransfertTaches_actionPerformed(ActionEvent e) {
    CadreTransfertTaches dlg = new CadreTransfertTaches();
    modif = true;
    dlg.setSize(450, 250);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  public void jMenuItemDeplacementAffectations_actionPerformed(ActionEvent e) {
    CadreDeplacementAffectations dlg = new CadreDeplacementAffectations();
    modif = true;
    dlg.setTitle("Déplacement des affectations");
    dlg.setSize(420, 300);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  static void enregistreParametresjFrame(JFrame f, int noFenetre) {
    // Stores a frame's current size and position under its number; the number must be between 0
    // and 9, the size of paramCadres.
    paramCadres[noFenetre].l = f.getWidth();
    paramCadres[noFenetre].h = f.getHeight();
    paramCadres[noFenetre].xPos = f.getX();
    paramCadres[noFenetre].yPos = f.getY();
  }

  // ------------------------------------------------------------------ utilitaires

  /**
   * Nom personnalisé n° i (0 à 5) : la nouvelle valeur si elle est saisie, sinon le nom par défaut.
   */
  static String nper(int i) {
    // Returns the user's replacement when one was typed, otherwise the default name: nper(2) gives
    // "Opération" unless a new value was set for it.
    if (perso[i].sNouvelleValeur != null && perso[i].sNouvelleValeur.length() > 0) return perso[i].sNouvelleValeur;
    return perso[i].sPersonnalisation;
  }

  static String dateString(Calendar c) {
    // Day, month and year with leading zeros, such as "05/03/2024".
    return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
  }

  static String dateCourante() {
    return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
  }

  static String heureCourante() {
    return new SimpleDateFormat("HH:mm:ss").format(new Date());
  }

  /**
   * Nombre de jours date1 - date2 (dates JJ/MM/AAAA).
   */
  static String nbJoursEcart(String date1, String date2) {
    DateTimeFormatter f = DateTimeFormatter.ofPattern("d/M/uuuu");
    return String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(date2.trim(), f), LocalDate.parse(date1.trim(), f)));
  }

  /**
   * Accepte la virgule décimale ; NumberFormatException si le texte n'est pas un nombre.
   */
  static double texteEnDouble(String s) {
    return Double.parseDouble(s.trim().replace(',', '.'));
  }

  /**
   * Taux du co-traitant en vigueur à cette date (période commencée le plus récemment), sinon son
   * salaire horaire.
   */
  static double tauxHoraire(Calendar date, int numCotraitant) {
    // Chooses, among the periods whose start date is not after the given date, the one with the
    // latest start. With periods from January 1 at 20 and June 1 at 25, July 15 gives 25, March 15
    // gives 20, and a date before January 1 gives the hourly salary. Equal starts keep the first
    // period found, since a later one must start strictly after.
    CotraitantTableau co = coTab[numCotraitant];
    double taux = co.salaireHoraire;
    Date debut = null;
    // The count of periods is read from tauxHoraire[0], so no period is used when that slot is
    // null.
    if (co.tauxHoraire[0] != null) {
      for (int i = 0; i < co.tauxHoraire[0].nbTauxHoraire; i++) {
        Date d = co.tauxHoraire[i].DateDebutApplication;
        if (d != null && !d.after(date.getTime()) && (debut == null || d.after(debut))) {
          debut = d;
          taux = co.tauxHoraire[i].dTauxHoraire;
        }
      }
    }
    return taux;
  }

  static String signatureElectronique() {
    // Gives "computer.user;identifier;dd/MM/yyyy;HH:mm:ss"; the identifier part is empty until
    // someone is identified.
    return Application.computerName + "." + Application.userName + ";" + user + ";" + dateCourante() + ";" + heureCourante();
  }

  static void enregistreAction(String nomAction, String contenu) {
    // Each record's number is its position in the list, and element 0 holds the updated total:
    // after the first call that is number 0 and total 1.
    ClassAction a = new ClassAction();
    a.iNoAction = actions.size();
    a.sNomAction = nomAction;
    a.sContenuAction = contenu;
    a.sDateAction = dateCourante();
    a.sHeureAction = heureCourante();
    a.sOrdinateur = Application.computerName;
    a.sUtilisateur = Application.userName;
    a.sIdentifiant = user;
    a.bClient = Application.client;
    a.bServeur = Application.serveur;
    actions.add(a);
    actions.get(0).iNbActions = actions.size();
  }

  // ------------------------------------------------------------------ récapitulatifs (menu Récapitulatifs)

  /**
   * Droit de lecture des récapitulatifs du compte, puis mot de passe des récapitulatifs s'il
   * existe (CadreProtectionRecapitulatifsVerif) ; faux si refusé.
   */
  static boolean accesRecapitulatifs() {
    // With accounts, the identified account needs read rights for recaps; then the recap password
    // is asked for, when one is set.
    if (comptes[0].nbComptes > 0 && !comptes[indexIdentifiant].lectureRécapitulatifs) {
      JOptionPane.showMessageDialog(null, "Limitation de compte...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    if (param.motPasseRecapitulatif == null || param.motPasseRecapitulatif.length() == 0) return true;
    // attendFermeture returns after the password window has closed, and validation then says
    // whether it accepted the password.
    validation = false;
    CadreProtectionRecapitulatifsVerif f = new CadreProtectionRecapitulatifsVerif();
    f.jTextMotPasse.setText("");
    f.setTitle("Récapitulatifs");
    f.setSize(300, 220);
    f.setLocationRelativeTo(null);
    attendFermeture(f);
    return validation;
  }

  void placeRecapitulatif(JFrame dlg, int l, int h, String titre) {
    // Centres the window over the main frame: with the frame 900 x 650 at (100, 50), an 830 x 600
    // window goes to (135, 75).
    dlg.setSize(new Dimension(l, h));
    dlg.setLocation((getWidth() - l) / 2 + getX(), (getHeight() - h) / 2 + getY());
    dlg.setTitle(titre);
  }

  static DefaultListModel listeCotraitants() {
    // Co-traitant names in table order, matching the indexes used in coTab.
    DefaultListModel l = new DefaultListModel();
    for (int t = 0; t < CotraitantTableau.nbCotraitants; t++) l.addElement(coTab[t].nom + " " + coTab[t].prenom);
    return l;
  }

  // nbAnnees années consécutives à partir de jTextAnnee
  static DefaultListModel listeAnnees() {
    // nbAnnees consecutive years as text, for example "2024" and "2025"; a non-numeric year field
    // throws NumberFormatException.
    DefaultListModel l = new DefaultListModel();
    int annee = Integer.parseInt(jTextAnnee.getText());
    for (int t = 0; t < nbAnnees; t++) l.addElement(String.valueOf(annee + t));
    return l;
  }

  // copie des semaines "Sww-aaaa" de pan5
  static DefaultListModel listeSemaines() {
    DefaultListModel l = new DefaultListModel();
    // The week entries are copied out of the week list of the weekly entry panel, in the same
    // order.
    for (int t = 0; t < pan5.jListSemaines.getModel().getSize(); t++) l.addElement(pan5.jListSemaines.getModel().getElementAt(t));
    return l;
  }

  // mois "MM/AAAA" des nbAnnees années
  static DefaultListModel listeMois() {
    DefaultListModel l = new DefaultListModel();
    int annee = Integer.parseInt(jTextAnnee.getText());
    // Same month texts as the export list, "01/2024" up to "12/2025" for two years from 2024.
    for (int t = 0; t < 12 * nbAnnees; t++) l.addElement(new DecimalFormat("00").format(t % 12 + 1) + "/" + (annee + t / 12));
    return l;
  }

  static DefaultComboBoxModel listeOperations() {
    DefaultComboBoxModel l = new DefaultComboBoxModel();
    for (int i = 0; i < OperationTableau.nbOperations; i++) l.addElement(opTab[i].nomOperation);
    // No operation is preselected, so the user has to choose one.
    l.setSelectedItem(null);
    return l;
  }

  // un couple opération - dossier par ligne, dans l'ordre de opTab
  static DefaultListModel listeOperationsDossiers() {
    DefaultListModel l = new DefaultListModel();
    for (int i = 0; i < OperationTableau.nbOperations; i++) {
      // Lines read "operation - dossier", one per counted dossier of each operation.
      for (int j = 0; j < opTab[i].dossiersclientB[0].nbDo; j++) l.addElement(opTab[i].nomOperation + " - " + opTab[i].dossiersclientB[j].nomDossier);
    }
    return l;
  }

  // Fiches par semaine : jLblType donne le type, la liste des semaines ne sert qu'aux types "Semaines" et "Semaines2"
  void afficheCotraitantsSemaine(String type, String titre) {
    // The type travels to the window in a hidden label; the week list is shown for types starting
    // with "Semaines", which covers both "Semaines" and "Semaines2".
    if (!accesRecapitulatifs()) return;
    CadreCotraitantsSemaine dlg = new CadreCotraitantsSemaine();
    dlg.jLblType.setVisible(false);
    dlg.jLblType.setText(type);
    placeRecapitulatif(dlg, 830, 600, titre);
    dlg.jListCotraitants.setModel(listeCotraitants());
    dlg.jLblAnnee.setText(jTextAnnee.getText());
    dlg.jLblTauxHoraire.setText("");
    dlg.jLabelEuros.setVisible(false);
    dlg.jListSemaines.setModel(listeSemaines());
    dlg.jListSemaines.setVisible(type.startsWith("Semaines"));
    dlg.jScrollPane2.setVisible(type.startsWith("Semaines"));
    dlg.setVisible(true);
  }

  // "Semaines2" : liste des mois "MM/AAAA"
  void afficheCotraitantsSemaineMois(String type, String titre) {
    // Same setup as afficheCotraitantsSemaine, except that "Semaines2" fills the list with months
    // and other types with weeks.
    if (!accesRecapitulatifs()) return;
    CadreCotraitantsSemaineMois dlg = new CadreCotraitantsSemaineMois();
    dlg.jLblType.setVisible(false);
    dlg.jLblType.setText(type);
    placeRecapitulatif(dlg, 830, 600, titre);
    dlg.jListCotraitants.setModel(listeCotraitants());
    dlg.jLblAnnee.setText(jTextAnnee.getText());
    dlg.jLblTauxHoraire.setText("");
    dlg.jLabelEuros.setVisible(false);
    dlg.jListSemaines.setModel(type.equals("Semaines2") ? listeMois() : listeSemaines());
    dlg.jListSemaines.setVisible(type.startsWith("Semaines"));
    dlg.jScrollPane2.setVisible(type.startsWith("Semaines"));
    dlg.setVisible(true);
  }

  // types "OpDo..." seulement : les types par semaine et "Taches", "OpTa" n'ont pas leurs colonnes dans cette fenêtre
  void affichePrevisualisationSemaine(String type, String titre) {
    // Weeks are not chosen in this window, so its week list and scroll pane are hidden for every
    // type.
    if (!accesRecapitulatifs()) return;
    CadrePrevisualisationSemaine dlg = new CadrePrevisualisationSemaine();
    dlg.jLblType.setVisible(false);
    dlg.jLblType.setText(type);
    placeRecapitulatif(dlg, 830, 600, titre);
    dlg.jListCotraitants.setModel(listeCotraitants());
    dlg.jLblAnnee.setText(jTextAnnee.getText());
    dlg.jLblTauxHoraire.setText("");
    dlg.jLabelEuros.setVisible(false);
    dlg.jListSemaines.setVisible(false);
    dlg.jScrollPane2.setVisible(false);
    dlg.setVisible(true);
  }

  // le choix d'opération et de dossier ne sert qu'aux types "OpDo" et "OpDoHeures"
  void affichePrevisualisationTachesSemaine(String type, String titre) {
    if (!accesRecapitulatifs()) return;
    CadrePrevisualisationTachesSemaine dlg = new CadrePrevisualisationTachesSemaine();
    dlg.jLblType.setVisible(false);
    dlg.jLblType.setText(type);
    // hors "OpDo", les remplissages écrivent les heures en colonne 3 et le montant en colonne 4 : la fenêtre n'a que ces colonnes
    if (!type.startsWith("OpDo")) dlg.model.setColumnIdentifiers(new Object[] {nper(2) + "s", nper(3) + "s", nper(5) + "s", modeHeures ? "Heures" : "Jours", "Montant €"});
    placeRecapitulatif(dlg, 830, 600, titre);
    dlg.jListCotraitants.setModel(listeCotraitants());
    dlg.jLblAnnee.setText(jTextAnnee.getText());
    dlg.jLblTauxHoraire.setText("");
    dlg.jLabelEuros.setVisible(false);
    dlg.jListSemaines.setModel(listeSemaines());
    dlg.jListSemaines.setVisible(type.startsWith("Semaines"));
    dlg.jScrollPane2.setVisible(type.startsWith("Semaines"));
    // The operation and dossier boxes are shown for "OpDo" and "OpDoHeures" only, though the
    // operation list is filled for every type.
    dlg.jComboBoxOperations.setModel(listeOperations());
    dlg.jComboBoxOperations.setVisible(type.startsWith("OpDo"));
    dlg.jComboBoxDossiers.setVisible(type.startsWith("OpDo"));
    dlg.setVisible(true);
  }

  void affiche35HCotraitantsSemaine(String type, String titre) {
    // Same setup as the weekly sheets, for the 35-hour windows.
    if (!accesRecapitulatifs()) return;
    Cadre35HCotraitantsSemaine dlg = new Cadre35HCotraitantsSemaine();
    dlg.jLblType.setVisible(false);
    dlg.jLblType.setText(type);
    placeRecapitulatif(dlg, 830, 600, titre);
    dlg.jListCotraitants.setModel(listeCotraitants());
    dlg.jLblAnnee.setText(jTextAnnee.getText());
    dlg.jLblTauxHoraire.setText("");
    dlg.jLabelEuros.setVisible(false);
    dlg.jListSemaines.setModel(listeSemaines());
    dlg.jListSemaines.setVisible(type.startsWith("Semaines"));
    dlg.jScrollPane2.setVisible(type.startsWith("Semaines"));
    dlg.setVisible(true);
  }

  void affiche39HCotraitantsSemaine(String type, String titre) {
    // Same setup again, for the 39-hour windows.
    if (!accesRecapitulatifs()) return;
    Cadre39HCotraitantsSemaine dlg = new Cadre39HCotraitantsSemaine();
    dlg.jLblType.setVisible(false);
    dlg.jLblType.setText(type);
    placeRecapitulatif(dlg, 830, 600, titre);
    dlg.jListCotraitants.setModel(listeCotraitants());
    dlg.jLblAnnee.setText(jTextAnnee.getText());
    dlg.jLblTauxHoraire.setText("");
    dlg.jLabelEuros.setVisible(false);
    dlg.jListSemaines.setModel(listeSemaines());
    dlg.jListSemaines.setVisible(type.startsWith("Semaines"));
    dlg.jScrollPane2.setVisible(type.startsWith("Semaines"));
    dlg.setVisible(true);
  }

  // Fiches par mois : années à choisir dans jListAnnees
  public void jMenuItemMois_actionPerformed(ActionEvent e) {
    // Monthly sheets choose years from a list of nbAnnees years, while the single-year button and
    // year label are hidden.
    if (!accesRecapitulatifs()) return;
    CadreCotraitantsMois dlg = new CadreCotraitantsMois();
    placeRecapitulatif(dlg, 1060, 740, "Fiche mensuelle d'un " + nper(4));
    dlg.jListCotraitants.setModel(listeCotraitants());
    dlg.jListAnnees.setModel(listeAnnees());
    dlg.jLblAnnee.setText("");
    dlg.jLblTauxHoraire.setText("");
    dlg.jBtnAnnee.setVisible(false);
    dlg.jLabelEuros.setVisible(false);
    dlg.setVisible(true);
  }

  // la liste des années est faite par la fenêtre à partir de sAnneeDepart et iNbAnnees
  public void jMenuItemAnnee_actionPerformed(ActionEvent e) {
    if (!accesRecapitulatifs()) return;
    // The window gets the start year and the number of years and builds its own year list from
    // them.
    CadreCotraitantsAnnee dlg = new CadreCotraitantsAnnee();
    placeRecapitulatif(dlg, 1070, 740, "Fiche annuelle d'un " + nper(4));
    dlg.sAnneeDepart = jTextAnnee.getText();
    dlg.iNbAnnees = nbAnnees;
    dlg.jListCotraitants.setModel(listeCotraitants());
    dlg.jLblAnnee.setText("");
    dlg.jLblTauxHoraire.setText("");
    dlg.jLabelEuros.setVisible(false);
    dlg.setVisible(true);
  }

  public void jMenuItemMoisChargesD_actionPerformed(ActionEvent e) {
    // Same setup as the monthly sheet, for the miscellaneous charges of a month.
    if (!accesRecapitulatifs()) return;
    CadreCotraitantsMoisChargesD dlg = new CadreCotraitantsMoisChargesD();
    placeRecapitulatif(dlg, 1060, 740, "Charges diverses du mois d'un " + nper(4));
    dlg.jListCotraitants.setModel(listeCotraitants());
    dlg.jListAnnees.setModel(listeAnnees());
    dlg.jLblAnnee.setText("");
    dlg.jLblTauxHoraire.setText("");
    dlg.jBtnAnnee.setVisible(false);
    dlg.jLabelEuros.setVisible(false);
    dlg.setVisible(true);
  }

  public void jMenuItemMoisOperation_actionPerformed(ActionEvent e) {
    // Adds an operation box with no selection, so the sheet covers one chosen operation.
    if (!accesRecapitulatifs()) return;
    CadreCotraitantsMoisOperation dlg = new CadreCotraitantsMoisOperation();
    placeRecapitulatif(dlg, 1060, 740, "Fiche mensuelle d'une " + nper(2));
    dlg.jListCotraitants.setModel(listeCotraitants());
    dlg.jListAnnees.setModel(listeAnnees());
    dlg.jComboBoxOperations.setModel(listeOperations());
    dlg.jLblAnnee.setText("");
    dlg.jLblTauxHoraire.setText("");
    dlg.jBtnAnnee.setVisible(false);
    dlg.jLabelEuros.setVisible(false);
    dlg.setVisible(true);
  }

  public void jMenuItemMoisOperationToutes_actionPerformed(ActionEvent e) {
    // Same setup as the monthly sheet, covering every operation of the co-traitant.
    if (!accesRecapitulatifs()) return;
    CadreCotraitantsMoisOperationToutes dlg = new CadreCotraitantsMoisOperationToutes();
    placeRecapitulatif(dlg, 1060, 740, "Fiche mensuelle d'un " + nper(4) + " - toutes les " + nper(2) + "s");
    dlg.jListCotraitants.setModel(listeCotraitants());
    dlg.jListAnnees.setModel(listeAnnees());
    dlg.jLblAnnee.setText("");
    dlg.jLblTauxHoraire.setText("");
    dlg.jBtnAnnee.setVisible(false);
    dlg.jLabelEuros.setVisible(false);
    dlg.setVisible(true);
  }

  public void jMenuItemMoisOperationToutesCommentaires_actionPerformed(ActionEvent e) {
    // Same as the previous sheet, with comments included.
    if (!accesRecapitulatifs()) return;
    CadreCotraitantsMoisOperationToutesCommentaires dlg = new CadreCotraitantsMoisOperationToutesCommentaires();
    placeRecapitulatif(dlg, 1060, 740, "Fiche mensuelle d'un " + nper(4) + " - toutes les " + nper(2) + "s avec commentaires");
    dlg.jListCotraitants.setModel(listeCotraitants());
    dlg.jListAnnees.setModel(listeAnnees());
    dlg.jLblAnnee.setText("");
    dlg.jLblTauxHoraire.setText("");
    dlg.jBtnAnnee.setVisible(false);
    dlg.jLabelEuros.setVisible(false);
    dlg.setVisible(true);
  }

  // Fiches par opération - dossier : "OpDo" littéral (comparé par référence à l'impression)
  public void jMenuItemOperationsDossiers_actionPerformed(ActionEvent e) {
    // The window title reuses the menu label; the start year is parsed from the year field, which
    // throws NumberFormatException on non-numeric text.
    if (!accesRecapitulatifs()) return;
    CadreOperationsDossiersCotraitantsTaches dlg = new CadreOperationsDossiersCotraitantsTaches();
    placeRecapitulatif(dlg, 810, 610, jMenuItemOperationsDossiers.getText());
    dlg.jLblType.setVisible(false);
    dlg.jLblType.setText("OpDo");
    dlg.anneeDep = Integer.parseInt(jTextAnnee.getText());
    dlg.jListOperationsDossiers.setModel(listeOperationsDossiers());
    dlg.setVisible(true);
  }

  public void jMenuItemOperationsDossiersJour_actionPerformed(ActionEvent e) {
    // Same setup as the previous handler, with a day-by-day window.
    if (!accesRecapitulatifs()) return;
    CadreOperationsDossiersCotraitantsTachesJour dlg = new CadreOperationsDossiersCotraitantsTachesJour();
    placeRecapitulatif(dlg, 810, 610, jMenuItemOperationsDossiersJour.getText());
    dlg.jLblType.setVisible(false);
    dlg.jLblType.setText("OpDo");
    dlg.anneeDep = Integer.parseInt(jTextAnnee.getText());
    dlg.jListOperationsDossiers.setModel(listeOperationsDossiers());
    dlg.setVisible(true);
  }

  public void jMenuItemChargesOperationsDossiersJour_actionPerformed(ActionEvent e) {
    // Same setup again, for the window showing amounts per day.
    if (!accesRecapitulatifs()) return;
    CadreChargesOperationsDossiersCotraitantsTachesJour dlg = new CadreChargesOperationsDossiersCotraitantsTachesJour();
    placeRecapitulatif(dlg, 810, 610, jMenuItemChargesOperationsDossiersJour.getText());
    dlg.jLblType.setVisible(false);
    dlg.jLblType.setText("OpDo");
    dlg.anneeDep = Integer.parseInt(jTextAnnee.getText());
    dlg.jListOperationsDossiers.setModel(listeOperationsDossiers());
    dlg.setVisible(true);
  }

  public void jMenuItemSemaineSemaines2_actionPerformed(ActionEvent e) {
    // Each menu item maps to a fixed type string and a title "submenu - item"; here "Semaines2"
    // with the title "Fiche hebdomadaire - Semaine (saisie quotidienne)".
    afficheCotraitantsSemaine("Semaines2", jMenuRecapSemaine.getText() + " - " + jMenuItemSemaineSemaines2.getText());
  }

  public void jMenuItemSemaineSemaines_actionPerformed(ActionEvent e) {
    afficheCotraitantsSemaine("Semaines", jMenuRecapSemaine.getText() + " - " + jMenuItemSemaineSemaines.getText());
  }

  public void jMenuItemSemaineTachesSemaine_actionPerformed(ActionEvent e) {
    afficheCotraitantsSemaine("TachesSemaine", jMenuRecapSemaine.getText() + " - " + jMenuItemSemaineTachesSemaine.getText());
  }

  public void jMenuItemSemaineTaches_actionPerformed(ActionEvent e) {
    afficheCotraitantsSemaine("Taches", jMenuRecapSemaine.getText() + " - " + jMenuItemSemaineTaches.getText());
  }

  public void jMenuItemSemaineOpTa_actionPerformed(ActionEvent e) {
    afficheCotraitantsSemaine("OpTa", jMenuRecapSemaine.getText() + " - " + jMenuItemSemaineOpTa.getText());
  }

  public void jMenuItemSemaineOpDo_actionPerformed(ActionEvent e) {
    afficheCotraitantsSemaine("OpDo", jMenuRecapSemaine.getText() + " - " + jMenuItemSemaineOpDo.getText());
  }

  public void jMenuItemSemaineOpDoHe_actionPerformed(ActionEvent e) {
    afficheCotraitantsSemaine("OpDoHe", jMenuRecapSemaine.getText() + " - " + jMenuItemSemaineOpDoHe.getText());
  }

  public void jMenuItemSemaineMoisSemaines2_actionPerformed(ActionEvent e) {
    // The item labelled "Mois (saisie quotidienne)" sends "Semaines2", for which
    // afficheCotraitantsSemaineMois lists months instead of weeks.
    afficheCotraitantsSemaineMois("Semaines2", jMenuRecapSemaineMois.getText() + " - " + jMenuItemSemaineMoisSemaines2.getText());
  }

  public void jMenuItemSemaineMoisSemaines_actionPerformed(ActionEvent e) {
    afficheCotraitantsSemaineMois("Semaines", jMenuRecapSemaineMois.getText() + " - " + jMenuItemSemaineMoisSemaines.getText());
  }

  public void jMenuItemSemaineMoisTachesSemaine_actionPerformed(ActionEvent e) {
    afficheCotraitantsSemaineMois("TachesSemaine", jMenuRecapSemaineMois.getText() + " - " + jMenuItemSemaineMoisTachesSemaine.getText());
  }

  public void jMenuItemSemaineMoisTaches_actionPerformed(ActionEvent e) {
    afficheCotraitantsSemaineMois("Taches", jMenuRecapSemaineMois.getText() + " - " + jMenuItemSemaineMoisTaches.getText());
  }

  public void jMenuItemSemaineMoisOpTa_actionPerformed(ActionEvent e) {
    afficheCotraitantsSemaineMois("OpTa", jMenuRecapSemaineMois.getText() + " - " + jMenuItemSemaineMoisOpTa.getText());
  }

  public void jMenuItemSemaineMoisOpDo_actionPerformed(ActionEvent e) {
    afficheCotraitantsSemaineMois("OpDo", jMenuRecapSemaineMois.getText() + " - " + jMenuItemSemaineMoisOpDo.getText());
  }

  public void jMenuItemSemaineMoisOpDoHe_actionPerformed(ActionEvent e) {
    afficheCotraitantsSemaineMois("OpDoHe", jMenuRecapSemaineMois.getText() + " - " + jMenuItemSemaineMoisOpDoHe.getText());
  }

  public void jMenuItemPrevSemaineOpDo_actionPerformed(ActionEvent e) {
    // The forecast types all start with "OpDo"; the suffixes select variants handled inside
    // CadrePrevisualisationSemaine.
    affichePrevisualisationSemaine("OpDo", jMenuRecapPrevSemaine.getText() + " - " + jMenuItemPrevSemaineOpDo.getText());
  }

  public void jMenuItemPrevSemaineOpDoHe_actionPerformed(ActionEvent e) {
    affichePrevisualisationSemaine("OpDoHe", jMenuRecapPrevSemaine.getText() + " - " + jMenuItemPrevSemaineOpDoHe.getText());
  }

  public void jMenuItemPrevSemaineOpDoCfCv_actionPerformed(ActionEvent e) {
    affichePrevisualisationSemaine("OpDoCfCv", jMenuRecapPrevSemaine.getText() + " - " + jMenuItemPrevSemaineOpDoCfCv.getText());
  }

  public void jMenuItemPrevSemaineOpDoCfCvM_actionPerformed(ActionEvent e) {
    affichePrevisualisationSemaine("OpDoCfCvM", jMenuRecapPrevSemaine.getText() + " - " + jMenuItemPrevSemaineOpDoCfCvM.getText());
  }

  public void jMenuItemPrevSemaineOpDoCfCvMTAA_actionPerformed(ActionEvent e) {
    affichePrevisualisationSemaine("OpDoCfCvMTAA", jMenuRecapPrevSemaine.getText() + " - " + jMenuItemPrevSemaineOpDoCfCvMTAA.getText());
  }

  public void jMenuItemPrevTachesSemaines2_actionPerformed(ActionEvent e) {
    // The task forecast types go through affichePrevisualisationTachesSemaine, which replaces the
    // columns when the type does not start with "OpDo".
    affichePrevisualisationTachesSemaine("Semaines2", jMenuRecapPrevTaches.getText() + " - " + jMenuItemPrevTachesSemaines2.getText());
  }

  public void jMenuItemPrevTachesSemaines_actionPerformed(ActionEvent e) {
    affichePrevisualisationTachesSemaine("Semaines", jMenuRecapPrevTaches.getText() + " - " + jMenuItemPrevTachesSemaines.getText());
  }

  public void jMenuItemPrevTachesTaches_actionPerformed(ActionEvent e) {
    affichePrevisualisationTachesSemaine("Taches", jMenuRecapPrevTaches.getText() + " - " + jMenuItemPrevTachesTaches.getText());
  }

  public void jMenuItemPrevTachesOpTa_actionPerformed(ActionEvent e) {
    affichePrevisualisationTachesSemaine("OpTa", jMenuRecapPrevTaches.getText() + " - " + jMenuItemPrevTachesOpTa.getText());
  }

  public void jMenuItemPrevTachesOpDo_actionPerformed(ActionEvent e) {
    affichePrevisualisationTachesSemaine("OpDo", jMenuRecapPrevTaches.getText() + " - " + jMenuItemPrevTachesOpDo.getText());
  }

  public void jMenuItemPrevTachesOpDoHeures_actionPerformed(ActionEvent e) {
    affichePrevisualisationTachesSemaine("OpDoHeures", jMenuRecapPrevTaches.getText() + " - " + jMenuItemPrevTachesOpDoHeures.getText());
  }

  public void jMenuItem35HSemaines2_actionPerformed(ActionEvent e) {
    // The 35-hour items reuse the type strings of the weekly sheets.
    affiche35HCotraitantsSemaine("Semaines2", jMenuRecap35H.getText() + " - " + jMenuItem35HSemaines2.getText());
  }

  public void jMenuItem35HSemaines_actionPerformed(ActionEvent e) {
    affiche35HCotraitantsSemaine("Semaines", jMenuRecap35H.getText() + " - " + jMenuItem35HSemaines.getText());
  }

  public void jMenuItem35HTaches_actionPerformed(ActionEvent e) {
    affiche35HCotraitantsSemaine("Taches", jMenuRecap35H.getText() + " - " + jMenuItem35HTaches.getText());
  }

  public void jMenuItem35HOpTa_actionPerformed(ActionEvent e) {
    affiche35HCotraitantsSemaine("OpTa", jMenuRecap35H.getText() + " - " + jMenuItem35HOpTa.getText());
  }

  public void jMenuItem35HOpDo_actionPerformed(ActionEvent e) {
    affiche35HCotraitantsSemaine("OpDo", jMenuRecap35H.getText() + " - " + jMenuItem35HOpDo.getText());
  }

  public void jMenuItem39HSemaines2_actionPerformed(ActionEvent e) {
    // The 39-hour items reuse the same type strings again.
    affiche39HCotraitantsSemaine("Semaines2", jMenuRecap39H.getText() + " - " + jMenuItem39HSemaines2.getText());
  }

  public void jMenuItem39HSemaines_actionPerformed(ActionEvent e) {
    affiche39HCotraitantsSemaine("Semaines", jMenuRecap39H.getText() + " - " + jMenuItem39HSemaines.getText());
  }

  public void jMenuItem39HTaches_actionPerformed(ActionEvent e) {
    affiche39HCotraitantsSemaine("Taches", jMenuRecap39H.getText() + " - " + jMenuItem39HTaches.getText());
  }

  public void jMenuItem39HOpTa_actionPerformed(ActionEvent e) {
    affiche39HCotraitantsSemaine("OpTa", jMenuRecap39H.getText() + " - " + jMenuItem39HOpTa.getText());
  }

  public void jMenuItem39HOpDo_actionPerformed(ActionEvent e) {
    affiche39HCotraitantsSemaine("OpDo", jMenuRecap39H.getText() + " - " + jMenuItem39HOpDo.getText());
  }

  // ------------------------------------------------------------------ réseau

  static void supprimeFichierReseau() {
    // Removes this workstation's marker "computer.user" from the clients folder; with no open file
    // the folder name is empty and nothing is done. File.delete reports a missing file by
    // returning false, without an exception.
    if (nomRepertoireClients.length() > 0) {
      new File(nomRepertoireClients + "/" + Application.computerName + "." + Application.userName).delete();
    }
  }

  // Réseau (serveur CadreServeur, clients du dossier partagé) et paramètres d'emails du menu Outils
  static CadreServeur cadreServeur;

  public void jMenuItemServeur_actionPerformed(ActionEvent e) {
    if (cadreServeur != null && cadreServeur.isDisplayable()) {
      cadreServeur.toFront();
      return;
    }
    // le serveur marque le fichier : ServeurPar/serveur contient "ordinateur.utilisateur"
    if (nomFichierOuvert.length() > 0 && !Application.client) {
      new File(nomRepertoireClients).mkdirs();
      new File(nomRepertoireAffectations).mkdirs();
      new File(nomRepertoireStopServeur).mkdirs();
      new File(nomRepertoireServeurPar).mkdirs();
      try {
        // The marker is a serialized String; other workstations read it with lectureObjet in
        // connexionReseau to learn who the server is.
        ObjectOutputStream o = new ObjectOutputStream(new FileOutputStream(nomRepertoireServeurPar + "/serveur"));
        o.writeObject(Application.computerName + "." + Application.userName);
        o.close();
      }
      catch (IOException ex) {
        ex.printStackTrace();
      }
      Application.serveur = true;
    }
    // Server mode is turned on even without an open file, but Application.serveur is raised only
    // when the marker was written above.
    Application.modeServeur = true;
    Application.fermeServeur = false;
    cadreServeur = new CadreServeur();
    // fermé (Quitter, Mode client, demande StopServeur) : fin du serveur, et du programme pour Quitter
    cadreServeur.addWindowListener(new WindowAdapter() {
      // windowClosed comes after the window is disposed: the server marker is removed first, then
      // the program quits when the close was a request to quit.
      public void windowClosed(WindowEvent e) {
        if (Application.serveur) arretServeur();
        if (Application.fermeServeur) quitter();
      }
    });
    cadreServeur.setTitle("Serveur " + nomLogiciel);
    cadreServeur.jCbxEmailActivite.setSelected(paramGeneraux.bEnvoiEmailActiviteAutomatique);
    // The box reflects whether a serverObligatoire file exists in the data folder.
    cadreServeur.jCbxServeurObligatoire.setSelected(new File(nomRepertoire + "/serveurObligatoire").exists());
    // A saved width above zero means saved bounds exist; otherwise the default size is centred on
    // the main window.
    if (parCadreServeur.l > 0) {
      cadreServeur.setBounds(parCadreServeur.xPos, parCadreServeur.yPos, parCadreServeur.l, parCadreServeur.h);
    }
    else {
      cadreServeur.setSize(380, 310);
      cadreServeur.setLocationRelativeTo(this);
    }
    cadreServeur.setVisible(true);
  }

  static void arretServeur() {
    // Clears the server flag and deletes the marker, so workstations opening the file afterwards
    // find no server.
    Application.serveur = false;
    new File(nomRepertoireServeurPar + "/serveur").delete();
  }

  /**
   * Fichier tenu par le serveur d'un autre poste : ce poste devient client (marqueur dans clients,
   * affectations déposées dans Affectations/ordinateur.utilisateur). Refus si le serveur est
   * obligatoire et éteint.
   */
  void connexionReseau() {
    // Three outcomes: a marker naming another workstation makes this one a client; no marker while
    // serveurObligatoire names another workstation refuses the file; otherwise, including a marker
    // naming this workstation, the file opens normally. Without a path nothing is checked.
    if (nomRepertoire.length() == 0) return;
    String moi = Application.computerName + "." + Application.userName;
    String serveur = (String) lectureObjet(nomRepertoireServeurPar + "/serveur");
    String obligatoire = (String) lectureObjet(nomRepertoire + "/serveurObligatoire");
    if (serveur != null && serveur.compareTo(moi) != 0) {
      Application.client = true;
      nomServeurUtilisateur = serveur;
      // The client shares the server's co-traitant table by reference, not by copy.
      coTabServeur = coTab;
      // mkdirs also creates the missing parents, so Affectations/computer.user is created with its
      // modif and supp subfolders.
      new File(nomRepertoireAffectations + "/" + moi + "/modif").mkdirs();
      new File(nomRepertoireAffectations + "/" + moi + "/supp").mkdirs();
      try {
        // The empty marker file in clients announces this workstation to the server.
        new File(nomRepertoireClients + "/" + moi).createNewFile();
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
    else if (serveur == null && obligatoire != null && obligatoire.compareTo(moi) != 0) {
      JOptionPane.showMessageDialog(null, "Le serveur " + nomLogiciel + " (" + obligatoire + ") est éteint : ce fichier ne peut pas être ouvert.",
          "Attention !", JOptionPane.INFORMATION_MESSAGE);
      // The file is closed again by wiping the data and clearing the path.
      initialiseTables();
      fichierOuvert("");
    }
  }

  static Object lectureObjet(String chemin) {
    // Returns the first serialized object of a file, or null when the file is missing, unreadable
    // or not a valid object stream.
    try {
      ObjectInputStream o = new ObjectInputStream(new FileInputStream(chemin));
      Object objet = o.readObject();
      o.close();
      return objet;
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * Intègre au stock des journées les fichiers "jour_n" déposés par les clients (nouvelles
   * affectations, modif/, supp/), les supprime, puis enregistre le fichier.
   */
  static void integrationAffectationsClients() {
    // Runs only on the server and only when the Affectations folder exists; listFiles returns null
    // for a missing folder.
    File postes[] = new File(nomRepertoireAffectations).listFiles();
    if (postes == null || !Application.serveur) return;
    String sousDossiers[] = {"", "/modif", "/supp"};
    boolean bIntegration = false;
    for (int p = 0; p < postes.length; p++) {
      // Subfolder positions match the types of integreAffectation: the workstation folder itself
      // holds additions (0), modif replacements (1) and supp removals (2).
      for (int s = 0; s < sousDossiers.length; s++) {
        File fichiers[] = new File(postes[p].getPath() + sousDossiers[s]).listFiles();
        if (fichiers == null) continue;
        for (int f = 0; f < fichiers.length; f++) {
          // In the pass over the workstation folder, the modif and supp folders are skipped here
          // because they are directories.
          if (!fichiers[f].isFile()) continue;
          String nom = fichiers[f].getName();
          try {
            // File names read "day_index": "45_3" gives day 45 and index 3. A name without "_"
            // makes substring throw; the exception is caught and the file stays in place.
            int jour = Integer.parseInt(nom.substring(0, nom.indexOf("_")));
            int n = Integer.parseInt(nom.substring(nom.indexOf("_") + 1));
            // lectureObjet returns null for a file it cannot read; the file is deleted only if
            // integreAffectation returns without throwing.
            integreAffectation(jour, n, (affectationTableau) lectureObjet(fichiers[f].getPath()), s);
            fichiers[f].delete();
            CadreServeur.evenementsServeurs.add(heureCourante() + " " + postes[p].getName() + sousDossiers[s] + "/" + nom);
            bIntegration = true;
          }
          catch (Exception e) {
            e.printStackTrace(); // fichier en cours d'écriture : repris au prochain décompte
          }
        }
      }
    }
    // After one or more merges the data file is saved at once and the calendar and week list are
    // redrawn.
    if (bIntegration) {
      try {
        ecritureFichier(cheminFichierOuvert);
        modif = false;
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      pan4.insereCalendrier(true);
      pan5.afficheListeSemaine();
    }
  }

  /**
   * type 0 : ajoutée en fin de journée ; 1 : remplace l'affectation n ; 2 : retire la même
   * affectation (co-traitant, opération, dossier, tâche, heures, forfait).
   */
  static void integreAffectation(int jour, int n, affectationTableau af, int type) {
    // The count sits in element 0 of the day. Type 0 puts 0 in the new object's count field before
    // storing it, then sets the count in element 0, so an empty day gets the new entry as element
    // 0 with count 1.
    journeeAnnee ja = lectureJourneeAffectation(jour);
    affectationTableau t[] = ja.affectationJournee;
    int nb = t[0].nbAf;
    if (type == 0) {
      af.nbAf = 0;
      t[nb] = af;
      t[0].nbAf = nb + 1;
    }
    // A replacement keeps the count field and the signature of the replaced entry, so replacing
    // element 0 does not lose the day's count; an index at or past the count is ignored.
    if (type == 1 && n < nb) {
      af.nbAf = t[n].nbAf;
      af.signatureElectronique = t[n].signatureElectronique;
      t[n] = af;
    }
    if (type == 2) {
      int k = 0;
      // Finds the first entry equal on all seven fields, with hours compared by exact double
      // equality; when none matches, the day is left unchanged.
      while (k < nb && !(t[k].numCotraitant == af.numCotraitant && t[k].numOperation == af.numOperation
          && t[k].numDossier == af.numDossier && t[k].numTache == af.numTache && t[k].nbHeures == af.nbHeures
          && t[k].nbHeuresSup == af.nbHeuresSup && t[k].dForfait == af.dForfait)) k++;
      // Shifts later entries left and puts a fresh object in the last used slot. With 3 entries
      // and a match at 1: slot 1 takes slot 2, slot 2 is fresh and the count becomes 2; a match at
      // 0 moves the next entry into slot 0, which then receives the count.
      if (k < nb) {
        for (int i = k; i < nb - 1; i++) t[i] = t[i + 1];
        t[nb - 1] = new affectation();
        t[0].nbAf = nb - 1;
      }
    }
    // The same object read above is stored back, so no copy is made.
    ecritureJourneeAffectation(jour, ja);
  }

  public void jMenuItemParametresEmails_actionPerformed(ActionEvent e) {
    CadreParametresEmails dlg = new CadreParametresEmails();
    dlg.setTitle("Paramètres d'emails");
    dlg.setSize(400, 320);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  // Période d'essai, clés d'activation, comptes utilisateurs et mots de passe

  /**
   * Version d'essai non activée : compte ce démarrage et ne continue qu'après « tester » ou une clef.
   */
  void periodeEssai() {
    // Only a trial build that is not activated shows the trial dialog at start-up; the program
    // ends unless the dialog has set poursuiteTests.
    if (!Application.shareware || sha.activation) return;
    afficheShareware(true);
    if (!poursuiteTests) System.exit(0);
  }

  /**
   * DialogueShareware ; l'essai finit après 4 jours ou 4 utilisations depuis sha.dateDebutTests.
   * nouvelleUtilisation : compte ce démarrage et l'enregistre sur le poste.
   */
  void afficheShareware(boolean nouvelleUtilisation) {
    // The first call records today as the trial start. The trial ends when more than 4 days have
    // passed or more than 4 uses are counted, unless activation is set; the fifth counted start
    // gives 5 uses, which ends it. Days are whole 24-hour spans between the two instants.
    Calendar aujourdhui = new GregorianCalendar();
    if (sha.dateDebutTests == null) {
      sha.dateDebutTests = aujourdhui;
      sha.jourDebutTests = aujourdhui.get(Calendar.DAY_OF_MONTH);
      sha.moisDebutTests = aujourdhui.get(Calendar.MONTH) + 1;
      sha.anneeDebutTests = aujourdhui.get(Calendar.YEAR);
    }
    if (nouvelleUtilisation) {
      // Only start-ups are counted; the activation keys menu passes false, so opening that dialog
      // is not a use.
      sha.nbUtilisations++;
      enregistreShareware();
    }
    long jours = ChronoUnit.DAYS.between(sha.dateDebutTests.toInstant(), aujourdhui.toInstant());
    DialogueShareware dlg = new DialogueShareware(this, "", true);
    dlg.jour = aujourdhui.get(Calendar.DAY_OF_MONTH);
    dlg.mois = aujourdhui.get(Calendar.MONTH) + 1;
    dlg.annee = aujourdhui.get(Calendar.YEAR);
    dlg.aujourdhui = aujourdhui;
    dlg.finTests = !sha.activation && (jours > 4 || sha.nbUtilisations > 4);
    if (dlg.finTests) {
      dlg.jLblMessageTest.setText("Votre période de test est terminée.");
      dlg.jLabel12.setText("Saisissez une clef d'activation ou de prolongation.");
    }
    else {
      // Remaining days and uses both count down from 4: started 3 days ago with 2 uses, the
      // message offers 1 more day and 2 more uses.
      dlg.jLblMessageTest.setText("Vous pouvez encore tester " + nomLogiciel + " durant " + (4 - jours) + " jour(s),");
      dlg.jLabel12.setText("dans la limite de " + (4 - sha.nbUtilisations) + " autre(s) utilisation(s).");
    }
    dlg.setSize(420, 360);
    dlg.setLocationRelativeTo(null);
    dlg.setVisible(true);
  }

  public void jMenuItemClesActivation_actionPerformed(ActionEvent e) {
    afficheShareware(false);
  }

  public void jMenuItemComptes_actionPerformed(ActionEvent e) {
    // With accounts, the identified account needs the right to edit accounts before the list
    // opens.
    if (comptes[0].nbComptes > 0 && !comptes[indexIdentifiant].ecritureComptes) {
      JOptionPane.showMessageDialog(null, "Limitation de compte...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    CadreComptes dlg = new CadreComptes();
    dlg.afficheListe();
    dlg.setSize(800, 620);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  public void jMenuItemMotPasse_actionPerformed(ActionEvent e) {
    CadreProtection dlg = new CadreProtection();
    // Prefills the current file password, which an empty string means is not set.
    dlg.jTextMotPasse.setText(param.motPasse);
    dlg.setTitle("Mot de passe du fichier");
    dlg.setSize(420, 290);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  public void jMenuItemMotPasseRecapitulatifs_actionPerformed(ActionEvent e) {
    CadreProtectionRecapitulatifs dlg = new CadreProtectionRecapitulatifs();
    // The recap password field starts empty, so its current value is not shown.
    dlg.jTextMotPasse.setText("");
    dlg.setTitle("Mot de passe des récapitulatifs");
    dlg.setSize(420, 290);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
  }

  /**
   * À l'ouverture d'un fichier : son mot de passe puis l'identification ; faux si refusé.
   */
  boolean verifieProtection() {
    // The file password is asked first and an unaccepted entry stops here; with accounts, the
    // identification dialog then decides. No password and no accounts let the file open.
    if (param.motPasse != null && param.motPasse.length() > 0) {
      validation = false;
      CadreProtectionVerif f = new CadreProtectionVerif();
      f.jTextMotPasse.setText("");
      f.setTitle(nomLogiciel);
      f.setSize(300, 220);
      f.setLocationRelativeTo(null);
      attendFermeture(f);
      if (!validation) return false;
    }
    if (comptes[0].nbComptes > 0) {
      DialogueIdentifiant dlg = new DialogueIdentifiant(this, "Identification", true);
      dlg.setSize(295, 230);
      dlg.setLocationRelativeTo(null);
      dlg.setVisible(true);
      return validationIdentifiant;
    }
    return true;
  }

  /**
   * Attend la fermeture d'une fenêtre non modale (l'affichage continue pendant l'attente).
   */
  static void attendFermeture(JFrame f) {
    // SecondaryLoop.enter blocks this code while events keep being dispatched, so the window stays
    // usable; it returns once windowClosed calls exit. DISPOSE_ON_CLOSE makes closing the window
    // dispose it, which produces that windowClosed event.
    final java.awt.SecondaryLoop boucle = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
    f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    f.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        boucle.exit();
      }
    });
    boucle.enter();
  }

  /**
   * Onglets de la fenêtre principale selon les options du compte identifié.
   */
  void afficheOnglets() {
    // Account options apply only after a successful identification in a file with accounts: the
    // first keeps only the Calendrier tab (index 3), the second removes Saisie hebdomadaire (index
    // 4), and with both just Calendrier remains.
    boolean seulementCalendrier = false;
    boolean sansSaisieHebdomadaire = false;
    if (validationIdentifiant && comptes[0].nbComptes > 0) {
      seulementCalendrier = comptes[indexIdentifiant].bNafficherQueLaSaisieDesAffectations;
      sansSaisieHebdomadaire = comptes[indexIdentifiant].bDesactiveSaisieHebdomadaire;
    }
    JPanel panneaux[] = {pan1, pan2, pan3, pan4, pan5};
    String titres[] = {nper(0), nper(5) + "s", nper(1), "Calendrier", "Saisie hebdomadaire"};
    java.awt.Component selection = jTabbedPane1.getSelectedComponent();
    // Removing every tab loses the selection, so the selected panel is saved before and selected
    // again when it is still among the new tabs.
    jTabbedPane1.removeAll();
    for (int i = 0; i < panneaux.length; i++) {
      if ((!seulementCalendrier || i == 3) && (!sansSaisieHebdomadaire || i != 4)) jTabbedPane1.addTab(titres[i], panneaux[i]);
    }
    if (selection != null && jTabbedPane1.indexOfComponent(selection) > -1) jTabbedPane1.setSelectedComponent(selection);
  }

  // après une identification ou un mot de passe, et avant de quitter sur un refus : paramètres
  // du poste (dernier identifiant) enregistrés
  static void lec(int i) {
    // Writes the workstation parameters; the argument is not read.
    MessageDeFin.ecriture_params();
  }

  // avant de quitter sur un refus : ce poste n'est plus client du fichier
  static void eec(int i) {
    // Removes this workstation's client marker for the open file; the argument is not read.
    supprimeFichierReseau();
  }
}
