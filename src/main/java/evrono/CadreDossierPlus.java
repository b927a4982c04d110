/*
 * Fills in, checks and stores one dossier of an operation in Main.opTab. The caller sets
 * premierDemarrage. The first activation after that either empties the static charge and estimate
 * tables for a new dossier, or loads the form from the stored dossier; when premierDemarrage2 is
 * also set, it takes copies of that dossier's tables. Valider checks the three numeric fields and
 * builds a new dossier object from the form plus the properties the form does not show. It then
 * totals the fixed charges, writes the dossier into the operation's array, logs a history line,
 * refreshes the operation's dossier list and records the frame geometry. Annuler only disposes the
 * frame.
 */
package evrono;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Form for creating or editing one dossier of an operation. jLblNumClient holds the 1-based
 * operation number; jLblNum holds the 1-based dossier number when editing and is empty when
 * creating. The fixed charges and estimates of the dossier being edited live in the static
 * tables below, where CadreDetailChargesFixes(+Plus) work on them.
 */
public class CadreDossierPlus extends JFrame {
  static boolean newEstimation = false;
  /**
   * Estimate count for the dossier being edited; it is set from esTab[0].nbEstimation on load and
   * reset to 0 for a new dossier.
   */
  static int nbEstimations = 0;
  /**
   * Fifty-slot estimate table; each load reassigns it rather than clearing it, so a reference
   * taken earlier keeps pointing at the old array.
   */
  static ClassEstimationTableau[] esTab = new ClassEstimationTableau[50];
  static ClassEstimationTableau es = null;
  static boolean newChargeFixe = false;
  static int nbChargesFixes = 0;
  /**
   * Fifty-slot fixed-charge table; the count sits on the element in slot 0, and Valider sums the
   * first nbCharges slots.
   */
  static ClassChargeFixe[] cfTab = new ClassChargeFixe[50];
  static ClassChargeFixe cf = null;
  static boolean retourEstimations = false;

  /**
   * The opener must set this true before showing the frame; otherwise activation only updates the
   * labels, and the form is neither loaded nor reset.
   */
  boolean premierDemarrage = false;
  /**
   * Read only when editing: true makes the load replace esTab and cfTab with copies of the stored
   * dossier's tables, and false keeps whatever the static tables already hold.
   */
  boolean premierDemarrage2 = false;

  /**
   * Exceptions from jbInit are printed and swallowed, so a failed build still returns a frame,
   * possibly with components missing.
   */
  public CadreDossierPlus() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // With a null layout, every component is placed by the absolute bounds below, and nothing
    // reflows when the frame is resized.
    this.getContentPane().setLayout(null);
    this.addWindowListener(new CadreDossierPlus_this_windowAdapter(this));
    jLblNumDossier.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblNumDossier.setText("Num\u00E9ro :");
    jLblNumDossier.setBounds(new Rectangle(20, 20, 170, 20));
    // Placeholder only: the opener must replace it with a 1-based dossier number or an empty
    // string before activation, because any other text makes parseInt fail.
    jLblNum.setText("Num");
    jLblNum.setBounds(new Rectangle(195, 20, 100, 20));
    jLblNumClient.setBounds(new Rectangle(300, 20, 100, 20));
    jLblAbreviation.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblAbreviation.setText("Abr\u00E9viation :");
    jLblAbreviation.setBounds(new Rectangle(20, 50, 170, 20));
    jTextAbreviation.setBounds(new Rectangle(195, 50, 220, 20));
    jLblNomDossier.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblNomDossier.setText("Nom :");
    jLblNomDossier.setBounds(new Rectangle(20, 78, 170, 20));
    jTextNomDossier.setBounds(new Rectangle(195, 78, 220, 20));
    jLblComplement.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblComplement.setText("Compl\u00E9ment :");
    jLblComplement.setBounds(new Rectangle(20, 106, 170, 20));
    jTextComplement.setBounds(new Rectangle(195, 106, 220, 20));
    jLblEstimation.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblEstimation.setText("Estimation HT :");
    jLblEstimation.setBounds(new Rectangle(20, 140, 170, 20));
    jTextFieldEstimation.setBounds(new Rectangle(195, 140, 220, 20));
    jLblTauxContractuel.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblTauxContractuel.setText("Taux contractuel :");
    jLblTauxContractuel.setBounds(new Rectangle(20, 168, 170, 20));
    jTextFieldTauxContractuel.setBounds(new Rectangle(195, 168, 220, 20));
    jLblTauxMarge.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblTauxMarge.setText("Taux de marge :");
    jLblTauxMarge.setBounds(new Rectangle(20, 196, 170, 20));
    jTextFieldTauxMarge.setBounds(new Rectangle(195, 196, 220, 20));
    jLblDate1.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblDate1.setText("Date 1 :");
    jLblDate1.setBounds(new Rectangle(20, 230, 170, 20));
    jTextFieldDate1.setBounds(new Rectangle(195, 230, 220, 20));
    jLblDate2.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblDate2.setText("Date 2 :");
    jLblDate2.setBounds(new Rectangle(20, 258, 170, 20));
    jTextFieldDate2.setBounds(new Rectangle(195, 258, 220, 20));
    jLblDate3.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblDate3.setText("Date 3 :");
    jLblDate3.setBounds(new Rectangle(20, 286, 170, 20));
    jTextFieldDate3.setBounds(new Rectangle(195, 286, 220, 20));
    jCheckBoxAfficherDossier.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jCheckBoxAfficherDossier.setText("Afficher ce dossier");
    // Checked by default so a new dossier is shown; when editing, the load overwrites it with the
    // stored afficherDossier.
    jCheckBoxAfficherDossier.setSelected(true);
    jCheckBoxAfficherDossier.setBounds(new Rectangle(195, 316, 220, 20));
    jBtnChargesFixes.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnChargesFixes.setText("Charges fixes...");
    jBtnChargesFixes.setBounds(new Rectangle(195, 346, 150, 24));
    jBtnChargesFixes.addMouseListener(new CadreDossierPlus_jBtnChargesFixes_mouseAdapter(this));
    jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnValider.setText("Valider");
    jBtnValider.setBounds(new Rectangle(20, 390, 101, 24));
    jBtnValider.addMouseListener(new CadreDossierPlus_jBtnValider_mouseAdapter(this));
    jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.setBounds(new Rectangle(140, 390, 101, 24));
    jBtnAnnuler.addMouseListener(new CadreDossierPlus_jBtnAnnuler_mouseAdapter(this));
    this.getContentPane().add(jLblNumDossier, null);
    this.getContentPane().add(jLblNum, null);
    this.getContentPane().add(jLblNumClient, null);
    this.getContentPane().add(jLblAbreviation, null);
    this.getContentPane().add(jTextAbreviation, null);
    this.getContentPane().add(jLblNomDossier, null);
    this.getContentPane().add(jTextNomDossier, null);
    this.getContentPane().add(jLblComplement, null);
    this.getContentPane().add(jTextComplement, null);
    this.getContentPane().add(jLblEstimation, null);
    this.getContentPane().add(jTextFieldEstimation, null);
    this.getContentPane().add(jLblTauxContractuel, null);
    this.getContentPane().add(jTextFieldTauxContractuel, null);
    this.getContentPane().add(jLblTauxMarge, null);
    this.getContentPane().add(jTextFieldTauxMarge, null);
    this.getContentPane().add(jLblDate1, null);
    this.getContentPane().add(jTextFieldDate1, null);
    this.getContentPane().add(jLblDate2, null);
    this.getContentPane().add(jTextFieldDate2, null);
    this.getContentPane().add(jLblDate3, null);
    this.getContentPane().add(jTextFieldDate3, null);
    this.getContentPane().add(jCheckBoxAfficherDossier, null);
    this.getContentPane().add(jBtnChargesFixes, null);
    this.getContentPane().add(jBtnValider, null);
    this.getContentPane().add(jBtnAnnuler, null);
    // jLblNumClient only carries the operation number.
    jLblNumClient.setVisible(false);

    // The icon is looked up relative to this class's package; a read failure is printed and the
    // default icon stays.
    URL url = CadreDossierPlus.this.getClass().getResource("seq1.png");
    BufferedImage image;
    try {
      image = ImageIO.read(url);
      this.setIconImage(image);
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  JLabel jLblNumDossier = new JLabel();
  JLabel jLblNum = new JLabel();
  JLabel jLblNumClient = new JLabel();
  JLabel jLblAbreviation = new JLabel();
  JTextField jTextAbreviation = new JTextField();
  JLabel jLblNomDossier = new JLabel();
  JTextField jTextNomDossier = new JTextField();
  JLabel jLblComplement = new JLabel();
  JTextField jTextComplement = new JTextField();
  JLabel jLblEstimation = new JLabel();
  JTextField jTextFieldEstimation = new JTextField();
  JLabel jLblTauxContractuel = new JLabel();
  JTextField jTextFieldTauxContractuel = new JTextField();
  JLabel jLblTauxMarge = new JLabel();
  JTextField jTextFieldTauxMarge = new JTextField();
  JLabel jLblDate1 = new JLabel();
  JTextField jTextFieldDate1 = new JTextField();
  JLabel jLblDate2 = new JLabel();
  JTextField jTextFieldDate2 = new JTextField();
  JLabel jLblDate3 = new JLabel();
  JTextField jTextFieldDate3 = new JTextField();
  JCheckBox jCheckBoxAfficherDossier = new JCheckBox();
  JButton jBtnChargesFixes = new JButton();
  JButton jBtnValider = new JButton();
  JButton jBtnAnnuler = new JButton();

  /**
   * The dossier is loaded from Main.opTab only on the first activation, so coming back from the
   * charges window keeps what was typed.
   */
  public void this_windowActivated(WindowEvent e) {
    jLblNumDossier.setText("Num\u00E9ro " + Main.nper(3) + " :");
    jLblNomDossier.setText("Nom " + Main.nper(3) + " :");
    // A date label is replaced only by a non-null, non-empty custom name; otherwise it keeps its
    // current text, either the default "Date n :" or an earlier custom name. Because this runs on
    // every activation, new names show up when the frame regains focus.
    if (Main.persoMasquage.sNomDate1 != null && Main.persoMasquage.sNomDate1.compareTo("") != 0) jLblDate1.setText(Main.persoMasquage.sNomDate1 + " :");
    if (Main.persoMasquage.sNomDate2 != null && Main.persoMasquage.sNomDate2.compareTo("") != 0) jLblDate2.setText(Main.persoMasquage.sNomDate2 + " :");
    if (Main.persoMasquage.sNomDate3 != null && Main.persoMasquage.sNomDate3.compareTo("") != 0) jLblDate3.setText(Main.persoMasquage.sNomDate3 + " :");

    String nb = jLblNum.getText();
    if (premierDemarrage) {
      premierDemarrage = false;
      if (nb.compareTo("") == 0) {
        // nouveau dossier : pas encore de charges fixes ni d'estimations
        cfTab = new ClassChargeFixe[50];
        nbChargesFixes = 0;
        esTab = new ClassEstimationTableau[50];
        nbEstimations = 0;
      }
      else {
        // Both labels are 1-based; for example, operation "2" and dossier "3" read
        // Main.opTab[1].dossiersclientB[2].
        int noClient = Integer.parseInt(jLblNumClient.getText()) - 1;
        int n = Integer.parseInt(nb) - 1;
        dossiersClientsTableau d = Main.opTab[noClient].dossiersclientB[n];
        jTextAbreviation.setText(d.abreviationDossier);
        jTextNomDossier.setText(d.nomDossier);
        jTextComplement.setText(d.complementDossier);
        // Numbers are shown through String.valueOf, for example 1500.0, and Valider parses them
        // back through Main.texteEnDouble.
        jTextFieldEstimation.setText(String.valueOf(d.estimationPrevisionnelleHT));
        jTextFieldTauxContractuel.setText(String.valueOf(d.tauxContractuel));
        jTextFieldTauxMarge.setText(String.valueOf(d.tauxMarge));
        jTextFieldDate1.setText(d.sDate1);
        jTextFieldDate2.setText(d.sDate2);
        jTextFieldDate3.setText(d.sDate3);
        jCheckBoxAfficherDossier.setSelected(d.afficherDossier);

        if (premierDemarrage2) {
          // Array clones are shallow: the arrays are new, but the ClassEstimationTableau and
          // ClassChargeFixe objects in them are the stored dossier's own, so changing a field of
          // one of those objects also changes the stored dossier.
          premierDemarrage2 = false;
          // Copies, so that Annuler leaves the stored dossier unchanged.
          esTab = d.tachesEstimations.clone();
          cfTab = d.chargeFixe.clone();
          // slot 0 is null while the dossier has no estimate / no charge
          try {nbEstimations = esTab[0].nbEstimation;} catch (NullPointerException npe) {nbEstimations = 0;}
          try {nbChargesFixes = cfTab[0].nbCharges;} catch (NullPointerException npe) {nbChargesFixes = 0;}
        }
      }
    }
  }

  /**
   * Any text that Main.texteEnDouble rejects with NumberFormatException is stored as 0; other
   * exceptions are not caught here.
   */
  static double lectureNombre(String s) {
    double d = 0;
    try {
      d = Main.texteEnDouble(s);
    }
    catch (NumberFormatException nfe) {
      d = 0;
    }
    return d;
  }

  /**
   * Stores the form as dossier nbDo (new, the count on slot 0 then grows by one) or as dossier
   * jLblNum-1 (edit) of operation jLblNumClient-1, then refreshes the operation's dossier list.
   */
  void bouttonValider() {
    // The 1-based operation number comes from the hidden label; a non-numeric value throws before
    // anything is checked or stored.
    int noClient = Integer.parseInt(jLblNumClient.getText()) - 1;
    String nb = jLblNum.getText();

    // This strict check runs before any write: a non-blank field that does not parse shows its
    // text in a message and returns, leaving the frame open and Main.opTab untouched. Blank fields
    // are left to lectureNombre.
    for (String s : new String[] {jTextFieldEstimation.getText(), jTextFieldTauxContractuel.getText(), jTextFieldTauxMarge.getText()}) {
      try {
        if (s.trim().length() > 0) Main.texteEnDouble(s);
      }
      catch (NumberFormatException nfe) {
        JOptionPane.showMessageDialog(this, "Nombre invalide : " + s);
        return;
      }
    }

    // A new object replaces the stored one instead of editing it in place. When editing, the
    // properties the form does not show are copied over first.
    dossiersClients doProvisoire = new dossiersClients();
    if (nb.compareTo("") != 0) {
      // reprendre les proprietes du dossier qui ne sont pas dans le formulaire
      dossiersClientsTableau d = Main.opTab[noClient].dossiersclientB[Integer.parseInt(nb) - 1];
      // nbDo must be carried over: on the element in slot 0 it holds the operation's dossier
      // count, which the insert branch reads and increments. Editing dossier 1 without this line
      // would lose that count.
      doProvisoire.nbDo = d.nbDo;
      doProvisoire.estimationPrevisionnelleTTC = d.estimationPrevisionnelleTTC;
      doProvisoire.estimationPrevisionnelleTVA = d.estimationPrevisionnelleTVA;
      doProvisoire.estimationPrevisionnelleHeures = d.estimationPrevisionnelleHeures;
      doProvisoire.bNafficherQueLesTachesDeLestimation = d.bNafficherQueLesTachesDeLestimation;
      doProvisoire.bAffichageDate1 = d.bAffichageDate1;
      doProvisoire.bAffichageDate2 = d.bAffichageDate2;
      doProvisoire.bAffichageDate3 = d.bAffichageDate3;
      doProvisoire.cColorTexte = d.cColorTexte;
      doProvisoire.cColorFond = d.cColorFond;
      doProvisoire.fPoliceDossier = d.fPoliceDossier;
    }
    doProvisoire.abreviationDossier = jTextAbreviation.getText();
    doProvisoire.nomDossier = jTextNomDossier.getText();
    doProvisoire.complementDossier = jTextComplement.getText();
    doProvisoire.estimationPrevisionnelleHT = lectureNombre(jTextFieldEstimation.getText());
    doProvisoire.tauxContractuel = lectureNombre(jTextFieldTauxContractuel.getText());
    doProvisoire.tauxMarge = lectureNombre(jTextFieldTauxMarge.getText());
    // The date names are copied from the current global settings at save time, not taken from the
    // stored dossier.
    doProvisoire.sNomDate1 = Main.persoMasquage.sNomDate1;
    doProvisoire.sNomDate2 = Main.persoMasquage.sNomDate2;
    doProvisoire.sNomDate3 = Main.persoMasquage.sNomDate3;
    doProvisoire.sDate1 = jTextFieldDate1.getText();
    doProvisoire.sDate2 = jTextFieldDate2.getText();
    doProvisoire.sDate3 = jTextFieldDate3.getText();
    doProvisoire.afficherDossier = jCheckBoxAfficherDossier.isSelected();
    // Cloned again so the stored dossier does not share arrays with the static tables, which the
    // next form reassigns or edits.
    doProvisoire.tachesEstimations = esTab.clone();
    doProvisoire.chargeFixe = cfTab.clone();

    // total des charges fixes (le nombre est sur la premiere charge)
    double total = 0;
    int nbCharges = 0;
    if (cfTab[0] != null) nbCharges = cfTab[0].nbCharges;
    for (int i = 0; i < nbCharges; i++) {
      total = total + cfTab[i].dTarifCharge;
    }
    doProvisoire.totalChargeFixe = total;

    int n;
    String sHistorique;
    if (nb.compareTo("") == 0) {
      // Insert at the index given by the count, then grow the count: with 4 dossiers at indices 0
      // to 3, the new one lands at index 4 and the count becomes 5. Storing before incrementing
      // matters when the count is 0, because the increment then lands on the new dossier that now
      // sits in slot 0.
      n = Main.opTab[noClient].dossiersclientB[0].nbDo;
      Main.opTab[noClient].dossiersclientB[n] = doProvisoire;
      Main.opTab[noClient].dossiersclientB[0].nbDo++;
      sHistorique = "+dossier;";
    }
    else {
      // An edit overwrites the same index, so the dossier keeps its position in the list.
      n = Integer.parseInt(nb) - 1;
      Main.opTab[noClient].dossiersclientB[n] = doProvisoire;
      sHistorique = "mDossier;";
    }
    // Indices in the history line are 0-based, unlike the labels. For example, editing the third
    // dossier of the second operation, named Lot A with abbreviation LA, shown and with the
    // estimate-only flag off, gives "mDossier;2;noOperation;1;Lot A;LA;true;false;".
    sHistorique = sHistorique + String.valueOf(n) + ";noOperation;" + String.valueOf(noClient) + ";"
        + doProvisoire.nomDossier + ";" + doProvisoire.abreviationDossier + ";"
        + String.valueOf(doProvisoire.afficherDossier) + ";" + String.valueOf(doProvisoire.bNafficherQueLesTachesDeLestimation) + ";";
    CadreAffectation.ajouteLigneHistorique(sHistorique);

    // The operation window's dossier list is refreshed before Main.modif is set and this frame
    // closes.
    Main.dlgOperationPlus.afficheListeDossiers(noClient);
    Main.modif = true;

    // The current size and position are stored in Main.paramCadres[1] before the frame is
    // disposed.
    Main.paramCadres[1].l = (int)this.getSize().getWidth();
    Main.paramCadres[1].h = (int)this.getSize().getHeight();
    Main.paramCadres[1].xPos = (int)this.getLocation().getX();
    Main.paramCadres[1].yPos = (int)this.getLocation().getY();
    this.dispose();
  }

  public void jBtnValider_mouseClicked(MouseEvent e) {
    bouttonValider();
  }

  public void jBtnAnnuler_mouseClicked(MouseEvent e) {
    // Nothing is written; the static tables keep the form's changes until a later first activation
    // resets or replaces them.
    this.dispose();
  }

  /**
   * Opens the fixed-charges list of this dossier; it works directly on cfTab.
   */
  public void jBtnChargesFixes_mouseClicked(MouseEvent e) {
    CadreDetailChargesFixes dlg = new CadreDetailChargesFixes();
    // A positive saved width means a geometry was recorded, and it is reused. Otherwise the 360 by
    // 540 window is centred on this frame; for example, a 450 by 460 frame at (100, 80) places it
    // at (145, 40).
    if (Main.parCadreDetailChargesFixes.l > 0) {
      dlg.setSize(Main.parCadreDetailChargesFixes.l, Main.parCadreDetailChargesFixes.h);
      dlg.setLocation(Main.parCadreDetailChargesFixes.xPos, Main.parCadreDetailChargesFixes.yPos);
    }
    else {
      dlg.setSize(new Dimension(360, 540));
      Dimension dlgSize = dlg.getSize();
      Dimension frmSize = this.getSize();
      Point loc = this.getLocation();
      dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    }
    dlg.setTitle("Charges fixes");
    // Valider totals whatever cfTab holds at the moment it is clicked, so charges must be finished
    // in this window before validating.
    dlg.setVisible(true);
  }
}
