package evrono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.imageio.ImageIO;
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
  static final String numVersion = "2.37";
  static final boolean bNdf = false;
  static final String sNomLogicielNdf = "Séquora NDF";
  static final String sNumVersionNdf = "2.37";

  static int nbAnnees = 2;
  static boolean modeHeures = true;
  static DecimalFormat Monetaire = new DecimalFormat("###,###,##0.00");

  // Tables (le nombre d'éléments est dans l'élément 0)
  static OperationTableau opTab[] = new OperationTableau[1000];
  static CotraitantTableau coTab[] = new CotraitantTableau[500];
  static CotraitantTableau coTabServeur[] = new CotraitantTableau[500];
  static tache taTab[] = new tache[100];
  static tache taTabG[] = new tache[100];
  static agence agTab[] = new agence[12];
  static ClassComptes comptes[] = new ClassComptes[100];
  static ClassChargesDiverses chargesD[] = new ClassChargesDiverses[100];
  static ClassTauxHoraire tauxHoraire[] = new ClassTauxHoraire[20];
  static ClassPersonnalisation perso[] = new ClassPersonnalisation[6];
  static ClassParametresFenetres paramCadres[] = new ClassParametresFenetres[10];
  static journeeAnnee journees[] = new journeeAnnee[370 * nbAnnees + 2];
  static ArrayList<ClassAction> actions = new ArrayList<ClassAction>();
  static int nbLignesPersoAafficher = 6;

  // Paramètres
  static parametres param;
  static ClassParametresGeneraux paramGeneraux;
  static ClassPersonnalisationAffichageComposants persoMasquage;
  static ClassPersonnalisationAffichageComposants persoMasquageLocal = new ClassPersonnalisationAffichageComposants();
  static ClassDossierAutomatique DA;
  static ClassShareware sha = new ClassShareware();
  static ClasseGestionReseau geRe;
  static ClassEmail cEmail;
  static ClassParametresFenetres parCadreOperations, parCadreCotraitants, parCadreAffectations,
      parCadreTaches, parCadreDetailChargesFixes, parCadreServeur;

  // Fichier ouvert
  static String nomFichierOuvert = "";
  static String cheminFichierOuvert = "";
  static String nomRepertoire = "";
  static String nomRepertoireClients = "";
  static String nomRepertoireAffectations = "";
  static String nomRepertoireStopServeur = "";
  static String nomRepertoireServeurPar = "";
  static boolean ouvertureFichierThreadEnCours = false;
  static boolean enregistrementFichierThreadEnCours = false;
  static boolean erreurEnregistrement = false;
  static int decompteTimer = 30;

  // Etat
  static boolean modif = false;
  static String user = "";
  static int indexIdentifiant = 0;
  static boolean validationIdentifiant = false;
  static boolean validation = false;
  static String nomServeurUtilisateur = "";
  static boolean poursuiteTests = false;
  static boolean tachesEstimations = false;
  static boolean bHeureDebutHeureFin = false;
  static int indexCotraitantSelectionnePourAffectation = -1;
  static int indexCMBCotraitantSelectionnePourAffectation = -1;
  static int jourSelectionne;
  static int lignesSelectionnees[] = new int[0];
  static int nbLignesSelectionnees = 0;
  static int iJoursModifiesRetourAffectations[] = new int[370 * nbAnnees + 2];
  static int iNbJoursModifiesRetourAffectations = 0;
  static int iNoJourRetourAffectations;
  static boolean bRetourAffectations = false;
  static boolean bRetourOperations = false;
  static String moisAnneeExport[];
  static int iNbMoisAnneeExport;
  static int itNbLignesHaut;

  static {
    initialiseTables();
  }

  // Composants
  static JTextField jTextAnnee = new JTextField(String.valueOf(new GregorianCalendar().get(Calendar.YEAR)));
  static JLabel jLblIdentifiant = new JLabel("");
  static JProgressBar jProgressBar1 = new JProgressBar();
  static PanneauOperations pan1;
  static PanneauTaches pan2;
  static PanneauSalaries pan3;
  static PanneauCalendrier pan4;
  static PanneauSaisieHebdomadaire pan5;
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
  JMenuItem jMenuItemQuitter = new JMenuItem();
  JMenu jMenuOutils = new JMenu();
  JMenu jMenuRecapitulatifs = new JMenu();
  JMenu jMenuProtection = new JMenu();
  JMenu jMenuReseau = new JMenu();
  JMenu jMenuSupport = new JMenu();
  Timer timerSauvegarde;

  public Main() {
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    lecture_params();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setSize(new Dimension(900, 650));
    String fichier = System.getProperty("evrono.fichier", Application.argumentsDemarrage[0]);
    if (fichier != null && fichier.length() > 0) ouvertureFichier(fichier);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        choixTypesTaches();
      }
    });
  }

  private void jbInit() throws Exception {
    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(new BorderLayout());
    setJMenuBar(jMenuBar1);
    this.addWindowListener(new Main_this_windowAdapter(this));

    jMenuFichier.setText("Fichier");
    jMenuItemNouveau.setText("Nouveau");
    jMenuItemNouveau.addActionListener(new Main_jMenuItemNouveau_actionAdapter(this));
    jMenuItemOuvrir.setText("Ouvrir...");
    jMenuItemOuvrir.addActionListener(new Main_jMenuItemOuvrir_actionAdapter(this));
    jMenuItemEnregistrer.setText("Enregistrer");
    jMenuItemEnregistrer.addActionListener(new Main_jMenuItemEnregistrer_actionAdapter(this));
    jMenuItemEnregistrerSous.setText("Enregistrer sous...");
    jMenuItemEnregistrerSous.addActionListener(new Main_jMenuItemEnregistrerSous_actionAdapter(this));
    jMenuItemQuitter.setText("Quitter");
    jMenuItemQuitter.addActionListener(new Main_jMenuItemQuitter_actionAdapter(this));
    jMenuFichier.add(jMenuItemNouveau);
    jMenuFichier.add(jMenuItemOuvrir);
    jMenuFichier.add(jMenuItemEnregistrer);
    jMenuFichier.add(jMenuItemEnregistrerSous);
    jMenuFichier.addSeparator();
    jMenuFichier.add(jMenuItemQuitter);
    jMenuBar1.add(jMenuFichier);
    jMenuOutils.setText("Outils");
    jMenuRecapitulatifs.setText("Récapitulatifs");
    jMenuProtection.setText("Protection");
    jMenuReseau.setText("Réseau");
    jMenuSupport.setText("Support");
    jMenuBar1.add(jMenuOutils);
    jMenuBar1.add(jMenuRecapitulatifs);
    jMenuBar1.add(jMenuProtection);
    jMenuBar1.add(jMenuReseau);
    jMenuBar1.add(jMenuSupport);

    jPanelHaut.setLayout(null);
    jPanelHaut.setPreferredSize(new Dimension(100, 30));
    jPanelHaut.setBackground(new Color(204, 204, 255));
    jLabelAnnee.setFont(new Font("Times New Roman", 0, 12));
    jLabelAnnee.setText("Année :");
    jLabelAnnee.setBounds(new Rectangle(10, 5, 55, 20));
    jTextAnnee.setFont(new Font("Times New Roman", 0, 12));
    jTextAnnee.setBounds(new Rectangle(65, 5, 60, 20));
    jTextAnnee.addActionListener(new Main_jTextAnnee_actionAdapter(this));
    jLblIdentifiant.setFont(new Font("Times New Roman", 0, 12));
    jLblIdentifiant.setBounds(new Rectangle(140, 5, 250, 20));
    jProgressBar1.setBounds(new Rectangle(400, 8, 200, 14));
    jPanelHaut.add(jLabelAnnee);
    jPanelHaut.add(jTextAnnee);
    jPanelHaut.add(jLblIdentifiant);
    jPanelHaut.add(jProgressBar1);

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
    dlgGestionTache = new DialogueGestionTaches();

    timerSauvegarde = new Timer(paramGeneraux.iTimerSauvegardeAutomatique, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (!paramGeneraux.bSauvegardeAutomatiqueDesactivee && modif
            && cheminFichierOuvert.length() > 0 && !enregistrementFichierThreadEnCours) {
          enregistrement();
        }
      }
    });
    timerSauvegarde.start();

    try {
      URL url = getClass().getResource("seq1.png");
      BufferedImage image = ImageIO.read(url);
      setIconImage(image);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    rafraichitFenetre();
  }

  /**
   * Remet toutes les données du fichier à vide (tables pré-remplies, positions des cadres à -1).
   */
  static void initialiseTables() {
    int i;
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
    if (taTabG[0] == null) {
      for (i = 0; i < taTabG.length; i++) taTabG[i] = new tache();
    }
    OperationTableau.nbOperations = 0;
    CotraitantTableau.nbCotraitants = 0;

    String noms[] = {"Opérations - Clients", "Co-traitants - Personnels", "Opération", "Dossier", "Co-traitant", "Tâche"};
    for (i = 0; i < perso.length; i++) {
      perso[i] = new ClassPersonnalisation();
      perso[i].inoPersonnalisation = i;
      perso[i].sNomFenetre = "Toutes les fenêtres";
      perso[i].sPersonnalisation = noms[i];
      perso[i].sNouvelleValeur = "";
    }
    perso[0].inbPersonnalisation = perso.length;

    param = new parametres();
    param.annee = String.valueOf(new GregorianCalendar().get(Calendar.YEAR));
    param.numVersionEvrono = numVersion;
    param.motPasse = "";
    paramGeneraux = new ClassParametresGeneraux();
    persoMasquage = new ClassPersonnalisationAffichageComposants();
    DA = new ClassDossierAutomatique();
    geRe = new ClasseGestionReseau();
    cEmail = new ClassEmail();
    parCadreOperations = nouveauParCadre();
    parCadreCotraitants = nouveauParCadre();
    parCadreAffectations = nouveauParCadre();
    parCadreTaches = nouveauParCadre();
    parCadreDetailChargesFixes = nouveauParCadre();
    parCadreServeur = nouveauParCadre();
    actions = new ArrayList<ClassAction>();
    modif = false;
  }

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
    opTab[0].nbOp = OperationTableau.nbOperations;
    coTab[0].nbCo = CotraitantTableau.nbCotraitants;
    param.annee = jTextAnnee.getText();
    param.numVersionEvrono = numVersion;
    jProgressBar1.setMaximum(journees.length);
    jProgressBar1.setValue(0);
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
    o.writeObject(cEmail);
    o.writeObject(geRe);
    o.writeObject(paramCadres);
    o.writeObject(parCadreOperations);
    o.writeObject(parCadreCotraitants);
    o.writeObject(parCadreAffectations);
    o.writeObject(parCadreTaches);
    o.writeObject(parCadreDetailChargesFixes);
    o.writeObject(parCadreServeur);
    o.writeBoolean(modeHeures);
    o.writeInt(journees.length);
    for (int i = 0; i < journees.length; i++) {
      o.writeObject(journees[i]);
      jProgressBar1.setValue(i + 1);
    }
    o.writeObject(actions);
    o.close();
  }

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
    cEmail = (ClassEmail) o.readObject();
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
    actions = (ArrayList<ClassAction>) o.readObject();
    o.close();
    OperationTableau.nbOperations = opTab[0].nbOp;
    CotraitantTableau.nbCotraitants = coTab[0].nbCo;
  }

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
    fichierOuvert(chemin);
    if (param.annee != null && param.annee.length() > 0) jTextAnnee.setText(param.annee);
    timerSauvegarde.setDelay(paramGeneraux.iTimerSauvegardeAutomatique);
    validationIdentifiant = false;
    indexIdentifiant = 0;
    jLblIdentifiant.setText("");
    rafraichitFenetre();
    modif = false;
    if (comptes[0].nbComptes > 0) {
      DialogueIdentifiant dlg = new DialogueIdentifiant(this, "Identification", true);
      dlg.setSize(295, 230);
      dlg.setLocationRelativeTo(this);
      dlg.setVisible(true);
      if (!validationIdentifiant) {
        initialiseTables();
        fichierOuvert("");
        rafraichitFenetre();
      }
    }
  }

  /**
   * Chemin du fichier de données et dossiers associés (chemin sans son extension de 4 caractères).
   */
  void fichierOuvert(String chemin) {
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

  void afficheTitre() {
    String titre = nomLogiciel + " V " + numVersion;
    if (nomFichierOuvert.length() > 0) titre += " - " + nomFichierOuvert;
    setTitle(titre);
  }

  void rafraichitFenetre() {
    afficheTitre();
    jTabbedPane1.setTitleAt(0, nper(0));
    jTabbedPane1.setTitleAt(1, nper(5) + "s");
    jTabbedPane1.setTitleAt(2, nper(1));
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
    pan5.afficheListeSemaine();
  }

  /**
   * Enregistre dans un thread ; la boîte modale DialogueSauvegardeEnCours se ferme à la fin.
   */
  void enregistrement() {
    if (cheminFichierOuvert.length() == 0) {
      enregistrementSous();
      return;
    }
    erreurEnregistrement = false;
    enregistrementFichierThreadEnCours = true;
    Thread t = new Thread(new Runnable() {
      public void run() {
        try {
          ecritureFichier(cheminFichierOuvert);
          modif = false;
        }
        catch (IOException e) {
          e.printStackTrace();
          erreurEnregistrement = true;
        }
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

  void enregistrementSous() {
    JFileChooser choix = new JFileChooser();
    choix.setFileFilter(new FileNameExtensionFilter("Fichiers " + nomLogiciel + " (*.evr)", "evr"));
    if (choix.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
    String chemin = choix.getSelectedFile().getAbsolutePath();
    if (!chemin.endsWith(".evr")) chemin += ".evr";
    fichierOuvert(chemin);
    enregistrement();
  }

  /**
   * Propose d'enregistrer les modifications ; faux si l'utilisateur annule.
   */
  boolean demandeEnregistrement() {
    if (!modif) return true;
    int reponse = JOptionPane.showConfirmDialog(null, "Le fichier a été modifié. Voulez-vous l'enregistrer ?",
        "Attention !", JOptionPane.YES_NO_CANCEL_OPTION);
    if (reponse == JOptionPane.YES_OPTION) {
      enregistrement();
      return !modif;
    }
    return reponse == JOptionPane.NO_OPTION;
  }

  void quitter() {
    if (!demandeEnregistrement()) return;
    MessageDeFin.ecriture_params();
    supprimeFichierReseau();
    System.exit(0);
  }

  /**
   * Premier démarrage : sans tâches générales, choix du type de tâches.
   */
  void choixTypesTaches() {
    if (taTabG[0].nbTa > 0) return;
    DialogueChoixTypesTaches dlg = new DialogueChoixTypesTaches(this, "Choix du type de tâches", true);
    dlg.setSize(500, 250);
    dlg.setLocationRelativeTo(this);
    dlg.setVisible(true);
    MessageDeFin.ecriture_params();
    if (taTab[0].nbTa > 0) modif = true;
  }

  public void jMenuItemNouveau_actionPerformed(ActionEvent e) {
    if (!demandeEnregistrement()) return;
    initialiseTables();
    fichierOuvert("");
    jTextAnnee.setText(param.annee);
    validationIdentifiant = false;
    indexIdentifiant = 0;
    jLblIdentifiant.setText("");
    rafraichitFenetre();
  }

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

  public void jMenuItemQuitter_actionPerformed(ActionEvent e) {
    quitter();
  }

  public void jTextAnnee_actionPerformed(ActionEvent e) {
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
    return System.getProperty("evrono.repertoireParametres", System.getProperty("user.home"))
        + File.separator + "evrono.par";
  }

  /**
   * Lit les paramètres du poste écrits par MessageDeFin.ecriture_params().
   */
  static void lecture_params() {
    try {
      ObjectInputStream o = new ObjectInputStream(new FileInputStream(fichierParametres()));
      Application.activation = (ClassActivation) o.readObject();
      sha = (ClassShareware) o.readObject();
      persoMasquageLocal = (ClassPersonnalisationAffichageComposants) o.readObject();
      taTabG = (tache[]) o.readObject();
      o.close();
    }
    catch (Exception e) {
      // pas encore de paramètres sur ce poste
    }
  }

  static void enregistreShareware() {
    MessageDeFin.ecriture_params();
  }

  // ------------------------------------------------------------------ affectations

  /**
   * Journée numéro jour (1 = 1er janvier de l'année de jTextAnnee) : l'objet stocké lui-même.
   */
  static journeeAnnee lectureJourneeAffectation(int jour) {
    return journees[jour];
  }

  static void ecritureJourneeAffectation(int jour, journeeAnnee ja) {
    // une journée venant d'un autre jour est copiée, pour que deux jours ne partagent pas le même objet
    if (ja != journees[jour]) ja = copieJournee(ja);
    journees[jour] = ja;
  }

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
    remplitListeOperations();
  }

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

  static void afficheListeCotraitant() {
    DefaultListModel listModel = new DefaultListModel();
    for (int i = 0; i < CotraitantTableau.nbCotraitants; i++) {
      listModel.addElement(coTab[i].nom + " " + coTab[i].prenom);
    }
    pan3.jListCotraitant.setModel(listModel);
    pan3.jLabel8.setText(CotraitantTableau.nbCotraitants + " " + nper(4) + "s");
  }

  static void afficheFenetreChargesDiverses(JFrame parent) {
    CadreChargesDiverses dlg = new CadreChargesDiverses();
    dlg.remplitTable();
    dlg.setSize(430, 480);
    dlg.setLocationRelativeTo(parent);
    dlg.setVisible(true);
  }

  static void enregistreParametresjFrame(JFrame f, int noFenetre) {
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
    if (perso[i].sNouvelleValeur != null && perso[i].sNouvelleValeur.length() > 0) return perso[i].sNouvelleValeur;
    return perso[i].sPersonnalisation;
  }

  static String dateString(Calendar c) {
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
    CotraitantTableau co = coTab[numCotraitant];
    double taux = co.salaireHoraire;
    Date debut = null;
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
    return Application.computerName + "." + Application.userName + ";" + user + ";" + dateCourante() + ";" + heureCourante();
  }

  static void enregistreAction(String nomAction, String contenu) {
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

  // ------------------------------------------------------------------ réseau

  static void supprimeFichierReseau() {
    if (nomRepertoireClients.length() > 0) {
      new File(nomRepertoireClients + "/" + Application.computerName + "." + Application.userName).delete();
    }
  }

  // rôle non déductible des appelants (appelé avant de quitter) : sans effet
  static void lec(int i) {
  }

  // voir lec
  static void eec(int i) {
  }
}
